/*
 * Holds gold totals, brush counts, a gold reward amount and error text as fixed values.
 */
package com.solsatia.lingxiliulanqiapp.http

data class SignInResp(
    val goldAllNum: Int,
    val uid: String,
    val totalBrushTimes: Int,
    val brushTimes: Int,
    val goldRewardNum: Int,
    val errorMsg: String
)

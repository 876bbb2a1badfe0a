/*
 * Holds one withdrawal record's gold amount, price, flags and text timestamps.
 */
package com.solsatia.lingxiliulanqiapp.http

/**
 * Only id can be reassigned after construction.
 */
data class WithdrawList(
    var id: Int,
    val uid: String,
    val withdrawalGoldNum: Int,
    val price: Double,
    val isTransfer: Int,
    val exchangeCoeffient: Int,
    val expandJsonStr: String,
    val createTime: String,
    val updateTime: String
)

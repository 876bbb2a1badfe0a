/*
 * Holds one gold record: owner uid, reward type, amount and creation time.
 */
package com.solsatia.lingxiliulanqiapp.http

data class RecordList(
    val id: Int,
    val uid: String,
    val rewardType: String,
    val goldNum: Int,
    val createTime: String
)

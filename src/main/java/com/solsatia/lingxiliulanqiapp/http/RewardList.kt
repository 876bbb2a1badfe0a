/*
 * Holds one reward entry with its name, type, times, gold amount and Long timestamps.
 */
package com.solsatia.lingxiliulanqiapp.http

data class RewardList(
    val rewardName: String,
    val createTime: Long,
    val rewardType: String,
    val rewardTimes: Int,
    val updateTime: Long,
    val id: Int,
    val goldrewardnum: Int,
    val expandJsonStr: String
)

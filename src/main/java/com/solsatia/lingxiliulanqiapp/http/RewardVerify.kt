/*
 * Holds a reward check's gold total, used and available reward counts, last show time and
 * interval.
 */
package com.solsatia.lingxiliulanqiapp.http

data class RewardVerify(
    val goldAllNum: Int,
    val uid: String,
    val alreadyRewardTimes: Int,
    val availbleRewardTimes: Int,
    val ip: String,
    val deviceId: String,
    val is_show: String,
    val lastShowTimeStamp: Long,
    val rewardInterval: Int,
    val errorMsg: String
)

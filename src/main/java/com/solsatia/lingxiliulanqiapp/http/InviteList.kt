/*
 * Holds one invite entry linking uid to invitedUid with its rewardNum.
 */
package com.solsatia.lingxiliulanqiapp.http

data class InviteList(
    val id: Int,
    val uid: String,
    val invitedUid: String,
    val rewardNum: Int,
    val createTime: String,
    val updateTime: String
)

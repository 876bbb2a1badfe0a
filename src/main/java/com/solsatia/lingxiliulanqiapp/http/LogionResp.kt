/*
 * Login response carrying identity, token, gold and brush counts, and error fields.
 */
package com.solsatia.lingxiliulanqiapp.http

/**
 * Only uid and token are non-nullable; every other field may be null.
 */
data class LogionResp(
    val goldAllNum: Int?, // 当前所有金币余额
    val uid: String,
    val totalBrushTimes: Int?, // 刷新 提示次数
    val brushTimes: Int?,  // 刷次数
    val goldRewardNum: Int?, // 登录获取的金币
    val nickname: String?,
    val gender: String?,
    val headimgurl: String?,
    val token: String,
    val errcode: Int?,
    val errmsg: String?,
    val errorMsg: String?,
)

/*
 * Holds a user's gold total, invite counts, invite fee and error text.
 */
package com.solsatia.lingxiliulanqiapp.http

data class UserGoldInfo(
  val goldAllNum: Int,
  val uid: String,
  val inviteGoldNum: Int,
  val inviteNum: Int,
  val inviteFee: Double,
  val errorMsg: String
)

/*
 * Pairs an identity string with a token that may be null.
 */
package com.galrebex.Technician_Companion_App.data.entities

data class Session(
  val identity: String,
  val token: String?
)

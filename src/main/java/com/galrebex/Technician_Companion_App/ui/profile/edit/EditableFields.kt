/*
 * Nullable profile values from the edit form, which the presenter passes into edit parameters.
 */
package com.galrebex.Technician_Companion_App.ui.profile.edit

import java.io.File

data class EditableFields(
  val firstName: String?,
  val lastName: String?,
  val email: String?,
  val phone: String?,
  val language: Int?,
  val role: Int?,
  val photo: File?
)

/*
 * Snapshot of user-data loading: busy flag, language-changed flag, the loaded user config and any
 * error, both nullable.
 */
package com.galrebex.Technician_Companion_App.domain.interactor

import com.galrebex.Technician_Companion_App.data.entities.UserUiProperties

data class UserDataState(val loading: Boolean,
                         val languageUpdated: Boolean,
                         val userConfig: UserUiProperties?,
                         val error: Throwable?)

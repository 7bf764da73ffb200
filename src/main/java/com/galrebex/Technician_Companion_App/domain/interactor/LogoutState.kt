/*
 * Holds logout progress: whether it is still loading and whether it succeeded.
 */
package com.galrebex.Technician_Companion_App.domain.interactor

data class LogoutState(val isLoading: Boolean, val logoutSuccess: Boolean)

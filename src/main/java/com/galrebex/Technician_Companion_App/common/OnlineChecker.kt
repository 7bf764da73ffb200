package com.galrebex.Technician_Companion_App.common

import android.net.ConnectivityManager

/**
 * Online means the active network is connected; no active network counts as offline.
 */
class OnlineChecker(private val connectivityManager: ConnectivityManager) {

    @Suppress("DEPRECATION")
    fun isOnline(): Boolean = connectivityManager.activeNetworkInfo?.isConnected == true
}

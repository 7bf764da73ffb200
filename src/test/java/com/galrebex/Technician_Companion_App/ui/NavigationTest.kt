/*
 * Drives the main shell shown after sign-in: its five bottom-navigation tabs, their translated
 * titles and layout direction, the offline guard on every tab but Home, and the return to login
 * when the server no longer knows the stored token. The order of tabs matters: each item's index
 * is also the pager page that selecting it must show.
 */
package com.galrebex.Technician_Companion_App.ui

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import com.galrebex.Technician_Companion_App.AppTest
import com.galrebex.Technician_Companion_App.R
import com.galrebex.Technician_Companion_App.common.CustomViewPager
import com.galrebex.Technician_Companion_App.ui.login.LoginOverlayController
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowNetworkInfo
import java.net.HttpURLConnection
import java.net.URL

/** J8: the main shell after login. */
class NavigationTest : AppTest() {

    private val tabs = listOf(R.id.actionHome, R.id.actionVista, R.id.actionStats, R.id.actionProfile, R.id.actionMore)
    private val nav get() = activity.findViewById<BottomNavigationView>(R.id.navView)
    private val pager get() = activity.findViewById<CustomViewPager>(R.id.contentContainer)
    /**
     * Null until the nav view exists, so settle conditions can poll it before the shell is built.
     */
    private fun titles() = nav?.let { n -> tabs.map { n.menu.findItem(it).title.toString() } }

    @Test
    fun shellShowsTheFiveTranslatedTabsAndOpensEach() {
        signIn()
        launch()
        settle { titles() == listOf("Home", "Missions", "Ranking", "Profile", "More") }
        // English titles come with a left-to-right nav view.
        assertEquals(View.LAYOUT_DIRECTION_LTR, nav.layoutDirection)
        tabs.forEachIndexed { page, tab ->
            nav.selectedItemId = tab
            settle { pager.currentItem == page }
        }
    }

    @Test
    fun rightToLeftLanguageLaysTheShellOutRightToLeft() {
        signIn("omar", "ae", 4, 21)
        launch()
        settle { titles() == listOf("الرئيسية", "المهام", "الترتيب", "الملف الشخصي", "المزيد") }
        // Arabic titles come with a right-to-left nav view.
        assertEquals(View.LAYOUT_DIRECTION_RTL, nav.layoutDirection)
    }

    @Test
    fun offlineRefusesTabsTwoToFiveWithTheOfflineDialog() {
        signIn()
        launch()
        settle { titles()?.first() == "Home" }
        val network = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Home has already loaded online; only then does Robolectric's ConnectivityManager report
        // a disconnected Wi-Fi network as active.
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED))
        // Every tab except Home: each press must show the offline dialog and leave page 0 and the
        // Home item selected.
        for (tab in tabs.drop(1)) {
            nav.selectedItemId = tab
            settle { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
            val dialog = ShadowAlertDialog.getLatestAlertDialog()
            assertEquals("You are offline", shadowOf(dialog).message.toString())
            // The dialog is dismissed so the next press's dialog is the one found as the latest.
            dialog.dismiss()
            assertEquals(0, pager.currentItem)
            assertEquals(R.id.actionHome, nav.selectedItemId)
        }
    }

    @Test
    fun tokenTheServerNoLongerKnowsReturnsToLogin() {
        signIn()
        // An empty string when no token is stored.
        val token = app.getSharedPreferences("vista_app_prefs", Context.MODE_PRIVATE).getString("token_key", "")
        val logout = URL(server.baseUrl() + "auth/logout").openConnection() as HttpURLConnection
        logout.requestMethod = "POST"
        logout.setRequestProperty("Authorization", "Bearer $token")
        // A 204 confirms the server dropped the session before the app starts with the stale
        // token.
        assertEquals(204, logout.responseCode)
        launch()
        // singleOrNull requires the login overlay to be the only backstack entry, not one stacked
        // on the shell.
        settle { router.backstack.singleOrNull()?.controller() is LoginOverlayController }
    }
}

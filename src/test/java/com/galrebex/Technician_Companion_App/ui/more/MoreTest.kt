/*
 * Drives the More tab of a signed-in user and checks its screens against the server the app talks
 * to: the entries listed, the team profile, the notification switches and the topics they save,
 * and logging out. Every test starts with openMore, which signs in, launches, waits for the
 * activity to come back in the stored language and then selects the More tab. The call helper
 * reaches the same server with the app's stored token, so a test can set server state first or
 * check it afterwards. One test puts a server that answers 503 on the same port, to see a refused
 * logout leave the user signed in.
 */
package com.galrebex.Technician_Companion_App.ui.more

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.galrebex.Technician_Companion_App.AppTest
import com.galrebex.Technician_Companion_App.R
import com.galrebex.Technician_Companion_App.data.entities.UserData
import com.galrebex.Technician_Companion_App.ui.login.LoginOverlayController
import com.galrebex.Technician_Companion_App.ui.notification.NotificationSettingsController
import com.galrebex.Technician_Companion_App.ui.team_profile.TeamProfileController
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpServer
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.URL
import java.util.concurrent.atomic.AtomicInteger

/** J33 More, J34 team profile, J35 notification settings and J36 logout, from the More tab of alice. */
class MoreTest : AppTest() {

    /**
     * A getter, so each use reads the preferences anew; the tests read token_key, language_key and
     * identity_key here to see what the app stored.
     */
    private val prefs get() = app.getSharedPreferences("vista_app_prefs", Context.MODE_PRIVATE)

    /** The texts of a view's visible descendants, space separated. */
    private fun texts(view: View) = Regex("\"([^\"]*)\"").findAll(screen(view)).joinToString(" ") { it.groupValues[1] }

    /**
     * The controller pushed last; it is looked up on each call because pushes and pops change it.
     */
    private fun top() = router.backstack.last().controller()

    private fun openMore() {
        signIn()
        launch()
        // The app recreates the activity once it has stored the user and the user's language.
        settle { prefs.getString("language_key", "") != "" && activity.findViewById<ViewPager>(R.id.contentContainer)?.adapter != null }
        activity.findViewById<BottomNavigationView>(R.id.navView).selectedItemId = R.id.actionMore
        // Its neighbour page, the profile, has loaded the user too.
        settle { activity.findViewById<TextView>(R.id.teamName)?.text == "North Stars" &&
                activity.findViewById<TextView>(R.id.userName)?.text == "Alice Berg" }
    }

    /** A call to the server with the app's current token; the answer's status and body. */
    private fun call(method: String, path: String, json: String? = null, token: String? = prefs.getString("token_key", "")): Pair<Int, String> {
        val call = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        call.requestMethod = method
        call.setRequestProperty("Authorization", "Bearer $token")
        if (json != null) {
            call.doOutput = true
            call.setRequestProperty("Content-Type", "application/json")
            call.outputStream.use { it.write(json.toByteArray()) }
        }
        // For a status of 400 or more the body is in errorStream, which can be null, so the body
        // falls back to ""; a 401 with no body gives (401, "").
        val body = (if (call.responseCode < 400) call.inputStream else call.errorStream)?.reader()?.readText() ?: ""
        return call.responseCode to body
    }

    @Test
    fun moreShowsTheTeamAndTranslatedEntries() {
        openMore()
        // The parent of the logout button holds the More entries, listed here in screen order.
        assertEquals("North Stars Notifications Log out", texts(activity.findViewById<View>(R.id.logoutBtn).parent as View))
        // The team image arrives after the texts, so it is awaited on its own.
        settle { activity.findViewById<ImageView>(R.id.teamImage).drawable != null }
    }

    @Test
    fun teamProfileShowsTheTeamAndItsLeader() {
        openMore()
        activity.findViewById<View>(R.id.teamProfileBtn).performClick()
        // The controller is pushed before its team data arrives, so the wait needs both the
        // controller on top and the leader's name in its view.
        settle { top() is TeamProfileController && texts(top().view!!).contains("Alice Berg") }
        assertEquals("North Stars North Country Sweden 🇸🇪 Team leader Alice Berg", texts(top().view!!))
        // Its photo is changed as on the Home header: HomeTest.pickedImageBecomesTheTeamPhotoInTheHeaders goes this way.
    }

    @Test
    fun notificationSettingsShowAndSaveTheSubscriptions() {
        openMore()
        // What the login registered for this phone: news and rounds.
        assertEquals(204, call("POST", "push/sub", """{"token":"t","topics":["news","rounds"],"active":true}""").first)
        activity.findViewById<View>(R.id.notificationBtn).performClick()
        // Lambdas, not values: they look up the top controller's view on each call, so after the
        // recreation below they find the new view's switches.
        val container = { top().view!!.findViewById<ViewGroup>(R.id.parentContainer) }
        val switches = { (0 until container().childCount).map { container().getChildAt(it) }.filterIsInstance<Switch>() }
        settle { top() is NotificationSettingsController && top().view != null && switches().size == 5 }
        // The checked states follow the subscription posted above: News and Rounds on, the rest
        // off.
        assertEquals(listOf("Ranking false", "News true", "Missions false", "Rounds true", "Service messages false"),
                switches().map { "${it.text} ${it.isChecked}" })
        // Turned, the screen is drawn again; the switches of the old view have no say any more.
        activity.recreate()
        settle { top().view?.isAttachedToWindow == true && switches().size == 5 }

        // Ranking goes from off to on and News from on to off; with Rounds untouched the expected
        // topics are ranking and rounds.
        switches()[0].performClick()
        switches()[1].performClick()
        activity.onBackPressed()
        settle { top() !is NotificationSettingsController }
        // push/sub lists the topics as objects; their id fields are compared in the order the
        // server gives them.
        val saved = Gson().fromJson(call("GET", "push/sub").second, JsonObject::class.java).getAsJsonArray("topics")
        assertEquals(listOf("ranking", "rounds"), saved.map { it.asJsonObject["id"].asString })
    }

    @Test
    fun backWhileTheSubscriptionsLoadLeavesTheSettings() {
        openMore()
        activity.findViewById<View>(R.id.notificationBtn).performClick()
        // No settle after the click, so the subscriptions are still loading when back is pressed.
        assertTrue(top() is NotificationSettingsController)
        activity.onBackPressed()
        settle { top() !is NotificationSettingsController }
    }

    @Test
    fun logoutEndsTheIdentityAndShowsLogin() {
        openMore()
        // Kept before logging out, since logout removes token_key; below it shows the server no
        // longer accepts this token.
        val token = prefs.getString("token_key", "")
        activity.findViewById<View>(R.id.logoutBtn).performClick()
        settle { activity.isFinishing }
        assertEquals(401, call("GET", "auth/whoami", token = token).first)
        assertNull(prefs.getString("token_key", null))
        assertNull(prefs.getString("identity_key", null))
        assertNull(Realm.getDefaultInstance().use { it.where(UserData::class.java).findFirst() })
        // The host starts the MainActivity the app asked for.
        launch(shadowOf(activity).nextStartedActivity)
        settle { router.backstack.firstOrNull()?.controller() is LoginOverlayController }
    }

    @Test
    fun aRefusedLogoutKeepsTheUserSignedIn() {
        openMore()
        val token = prefs.getString("token_key", "")
        val port = server.port()
        server.stop()
        // The same port, because the app's base URL points at it.
        val refusing = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        val requests = AtomicInteger()
        // Each request is counted and answered 503 with no body (-1), whatever its path.
        refusing.createContext("/") { requests.incrementAndGet(); it.sendResponseHeaders(503, -1); it.close() }
        refusing.start()
        try {
            activity.findViewById<View>(R.id.logoutBtn).performClick()
            // First the logout request must reach the server, then the hidden progress bar marks
            // the app having handled the refusal.
            settle { requests.get() >= 1 }
            settle { activity.findViewById<View>(R.id.progressBar2).visibility != View.VISIBLE }
        } finally {
            refusing.stop(0)
        }
        assertFalse(activity.isFinishing)
        assertEquals(token, prefs.getString("token_key", null))
        assertNotNull(Realm.getDefaultInstance().use { it.where(UserData::class.java).findFirst() })
        // The session stays whole: the activity, the token, the stored user and the app's
        // userComponent.
        assertNotNull(app.userComponent)
    }
}

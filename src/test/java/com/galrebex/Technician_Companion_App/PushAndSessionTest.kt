/*
 * Checks push taps, device-token subscriptions and the session token's lifecycle against the local
 * backend. Each test signs in, then launches MainActivity or builds a component directly, and
 * reads the outcome from the "vista_app_prefs" preferences, Realm, the screen, or raw HTTP calls
 * made the way another device would make them. token and prefs are getters, so every read sees the
 * value stored at that moment. Only hourlyRenewStoresTheNewToken swaps RxJava's computation
 * scheduler, and its finally block resets it so later tests run on the normal one.
 */
package com.galrebex.Technician_Companion_App

import android.content.Context
import android.content.Intent
import androidx.viewpager.widget.ViewPager
import com.galrebex.Technician_Companion_App.data.VistaServiceHolder
import com.galrebex.Technician_Companion_App.data.entities.UserData
import com.galrebex.Technician_Companion_App.di.network.NetworkModule
import com.galrebex.Technician_Companion_App.ui.MainActivity
import com.galrebex.Technician_Companion_App.ui.login.LoginOverlayController
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import io.reactivex.subjects.PublishSubject
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit

class PushAndSessionTest : AppTest() {

    private val prefs get() = app.getSharedPreferences("vista_app_prefs", Context.MODE_PRIVATE)
    /**
     * Null when nothing is stored, which the logout test relies on.
     */
    private val token get() = prefs.getString("token_key", null)

    /** A call to the server as another device makes it: status and body. */
    private fun call(method: String, path: String, token: String?, body: String? = null): Pair<Int, String> {
        val c = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        if (token != null) c.setRequestProperty("Authorization", "Bearer $token")
        if (body != null) {
            // doOutput must be true before outputStream can be opened, and the body has to be
            // written before responseCode is read, because reading the code sends the request.
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/json")
            c.outputStream.use { it.write(body.toByteArray()) }
        }
        // HttpURLConnection throws from inputStream for any status of 400 or above, so those
        // statuses read errorStream instead. A missing error stream gives an empty body; for
        // example, a bodiless 401 returns (401, "").
        return c.responseCode to ((if (c.responseCode < 400) c.inputStream else c.errorStream)?.reader()?.readText() ?: "")
    }

    /**
     * Startup has reached the home feed once this news title appears anywhere in screen().
     */
    private fun homeShown() = "Round 2 is open" in screen()

    @Test
    fun pushTapOpensTheTabItsTypeNames() {
        signIn()
        // Each triple holds the intent's "type" extra and the tab and pager page it must land on:
        // new-mission gives actionVista and page 1, and ranking-published gives actionStats and
        // page 2.
        for ((type, item, page) in listOf(Triple("new-mission", R.id.actionVista, 1), Triple("ranking-published", R.id.actionStats, 2))) {
            val host = launch(Intent(app, MainActivity::class.java).putExtra("type", type))
            // Both the selected item and the pager page must match. The nav view is looked up with
            // ?. because it may not exist yet while the activity builds.
            settle {
                activity.findViewById<BottomNavigationView>(R.id.navView)?.selectedItemId == item &&
                        activity.findViewById<ViewPager>(R.id.contentContainer).currentItem == page
            }
            // Each activity is paused, stopped and destroyed before the next iteration launches
            // another, so only one MainActivity is live at a time.
            host.pause().stop().destroy()
        }
    }

    @Test
    fun tokenRefreshSubscribesTheLoggedInUsersDevice() {
        val service = Robolectric.buildService(VistaFirebaseInstanceIDService::class.java).create().get()
        service.onTokenRefresh() // no user: nothing to send
        signIn()
        // A lambda, so every call queries push/sub again with the current token and maps the
        // topics array to its id strings.
        val topics = { JsonParser.parseString(call("GET", "push/sub", token).second).asJsonObject.getAsJsonArray("topics").map { it.asJsonObject["id"].asString } }
        assertEquals(emptyList<String>(), topics())

        service.onTokenRefresh()
        // After a refresh with a user signed in, the four topics are expected in exactly this
        // order.
        assertEquals(listOf("ranking", "news", "missions", "rounds"), topics())
    }

    @Test
    fun hourlyRenewStoresTheNewToken() {
        val clock = TestScheduler()
        // With the TestScheduler as the computation scheduler, time-based Rx work only moves when
        // the clock is advanced by hand.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        try {
            signIn()
            launch()
            settle { homeShown() }
            val old = token
            // One virtual hour is what the renew timer needs, so no real waiting happens.
            clock.advanceTimeBy(1, TimeUnit.HOURS)
            settle { token != old }
            // The new token must differ from the old one and also be accepted by the server.
            assertEquals(200, call("GET", "auth/whoami", token).first)
        } finally {
            RxJavaPlugins.reset()
        }
    }

    @Test
    fun expiredTokenLogsInAgainWithTheStoredIdentity() {
        signIn()
        // commit writes synchronously, so the launch below already sees the expired value.
        prefs.edit().putString("token_key", "expired").commit()
        launch()
        settle { homeShown() }
        assertNotEquals("expired", token)
        assertEquals(200, call("GET", "auth/whoami", token).first)
    }

    @Test
    fun twoRequestsRefusedTogetherBothRetryAfterOneReLogin() {
        signIn()
        val module = NetworkModule(server.baseUrl())
        val holder = VistaServiceHolder(null)
        // The same holder goes to providesService and to the authenticator built next.
        module.providesService(module.providesRetrofit(OkHttpClient(), module.providesGson()), holder)
        val authenticator = module.providesAuthenticator(prefs, holder, PublishSubject.create())
        // A refused response for competitor/details; its request is what authenticate is asked to
        // retry.
        val refused = Response.Builder().request(Request.Builder().url(server.baseUrl() + "competitor/details").build())
                .protocol(Protocol.HTTP_1_1).code(401).message("Unauthorized").build()
        val retries = arrayOfNulls<Request>(2)
        // Each thread writes into its own slot, so the two results cannot overwrite each other.
        val threads = (0..1).map { i -> Thread { retries[i] = authenticator.authenticate(null, refused) } }
        // The second request waits while the first one logs in again.
        synchronized(module) {
            // The loop ends only when both threads are BLOCKED on a monitor. Both are then parked
            // before this block releases the module's lock and they run together.
            threads.forEach { it.start() }
            while (threads.any { it.state != Thread.State.BLOCKED }) Thread.sleep(10)
        }
        threads.forEach { it.join() }
        // Both calls must come back with a request to retry, not null.
        assertNotNull(retries[0])
        assertNotNull(retries[1])
    }

    @Test
    fun refusedReLoginReturnsToLoginAndWipesTheStore() {
        signIn()
        launch()
        // Home and the missions page with its team members' avatars have loaded.
        settle { homeShown() && "Welcome to the cup" in screen() }
        // The session ends on the server (logged out on another device), then the user opens the ranking tab.
        call("POST", "auth/logout", token, """{"identity":"${prefs.getString("identity_key", "")}"}""")
        // The tab change is the user action after the server-side logout; the assertions below
        // expect it to end in a refused re-login.
        activity.findViewById<BottomNavigationView>(R.id.navView).selectedItemId = R.id.actionStats
        // Two conditions must both hold: some activity was started, and Realm no longer has a
        // UserData. use closes each polled Realm instance.
        settle { shadowOf(app).peekNextStartedActivity() != null && Realm.getDefaultInstance().use { it.where(UserData::class.java).findFirst() == null } }

        assertNull(token)
        assertNull(prefs.getString("identity_key", null))
        // The started activity is launched for real, so its router can show the login overlay at
        // the bottom of its backstack.
        launch(shadowOf(app).nextStartedActivity)
        settle { router.backstack.firstOrNull()?.controller() is LoginOverlayController }
    }
}

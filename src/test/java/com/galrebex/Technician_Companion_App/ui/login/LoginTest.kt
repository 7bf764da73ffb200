/*
 * Walks the login journey from first start: the country list, the district form, login with wrong
 * and right passwords, the password-reset dialogs, the stored-token shortcut, and the intro video
 * with its success screen. One more test checks SlideAndFadeChangeHandler on its own.
 * openLoginForm and fill drive the spinners and text fields, and the Spinner extensions turn items
 * into names so select picks by visible text. After login, prefs, Realm, and raw GETs with the
 * stored token through get confirm what the app saved and sent. loginForm reaches the single child
 * router of the LoginOverlayController, where the form, its errors and the intro success are
 * pushed.
 */
package com.galrebex.Technician_Companion_App.ui.login

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.SurfaceTexture
import android.os.Looper
import android.view.TextureView
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.Spinner
import android.widget.TextView
import com.galrebex.Technician_Companion_App.AppTest
import com.galrebex.Technician_Companion_App.R
import com.galrebex.Technician_Companion_App.common.SlideAndFadeChangeHandler
import com.galrebex.Technician_Companion_App.data.entities.Country
import com.galrebex.Technician_Companion_App.data.entities.District
import com.galrebex.Technician_Companion_App.data.entities.Translation
import com.galrebex.Technician_Companion_App.data.entities.UserData
import com.galrebex.Technician_Companion_App.ui.NavigationController
import com.galrebex.Technician_Companion_App.ui.missions.available.VideoMissionActivity
import com.google.gson.JsonParser
import backend.BackendServer
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.net.URL
import java.time.Duration

/** J1–J7: first start, country, district, log in, reset password, intro video. */
class LoginTest : AppTest() {

    private val prefs get() = app.getSharedPreferences("vista_app_prefs", Context.MODE_PRIVATE)

    private fun <T : View> view(id: Int): T = activity.findViewById(id)

    private fun Spinner.items() = (0 until count).map {
        // Country and District items give their name; any other item type gives an empty string.
        when (val item = getItemAtPosition(it)) { is Country -> item.name; is District -> item.name; else -> "" }
    }

    /**
     * An unknown name gives an indexOf of -1, which is passed to setSelection unchanged.
     */
    private fun Spinner.select(name: String) = setSelection(items().indexOf(name))

    /**
     * A count above 1 means more than the prompt row has loaded.
     */
    private fun countriesShown(): Boolean = activity.findViewById<Spinner>(R.id.languageSpinner)?.let { it.isShown && it.count > 1 } == true

    /** J3 + J4: launches, picks [country] and presses "next"; ends on the login form with its districts. */
    private fun openLoginForm(country: String = "Sweden") {
        launch()
        settle(::countriesShown)
        view<Spinner>(R.id.languageSpinner).select(country)
        // Next stays disabled until a real country is chosen.
        settle { view<Button>(R.id.button).isEnabled }
        view<Button>(R.id.button).performClick()
        settle { activity.findViewById<Spinner>(R.id.listTypeSpinner)?.let { it.isShown && it.count > 1 } == true }
    }

    private fun fill(district: String, username: String, password: String = "") {
        view<Spinner>(R.id.listTypeSpinner).select(district)
        view<EditText>(R.id.username).setText(username)
        view<EditText>(R.id.password).setText(password)
        settle { true }
    }

    /** What the server answers the signed-in app on GET [path]. */
    private fun get(path: String) = URL(server.baseUrl() + path).openConnection().run {
        // Sends the token the app stored, or a bare "Bearer " when there is none.
        setRequestProperty("Authorization", "Bearer " + prefs.getString("token_key", ""))
        getInputStream().reader().use { JsonParser.parseReader(it).asJsonObject }
    }

    private fun shows(text: String) = screen().contains(text)

    private fun mainShellShown() = router.backstack.lastOrNull()?.controller() is NavigationController

    /**
     * single() expects the overlay to hold exactly one child router.
     */
    private fun loginForm() = (router.backstack.last().controller() as LoginOverlayController).childRouters.single()

    /** Clicks [view], waits for a new dialog, presses its OK and gives its title. */
    private fun dialogAfterClick(view: View): String {
        // The dialog from before the click is remembered, so an old dialog still reported as
        // latest is not mistaken for the new one.
        val before = ShadowAlertDialog.getLatestAlertDialog()
        view.performClick()
        settle { ShadowAlertDialog.getLatestAlertDialog()?.let { it !== before && it.isShowing } == true }
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        val title = shadowOf(dialog).title.toString()
        // OK is pressed so the next call starts with no dialog open.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        return title
    }

    /** The slide and fade that keeps the screen below (removesViewOnPush false) still brings the new one in. */
    @Test
    fun slideAndFadeKeepingTheScreenBelowShowsTheNewOne() {
        val container = FrameLayout(app)
        val from = FrameLayout(app).apply { id = R.id.container; container.addView(this) }
        val shown = View(app)
        // to is laid out at 100×100 and holds the view whose alpha and translation are checked.
        val to = FrameLayout(app).apply { addView(shown); layout(0, 0, 100, 100) }
        // false keeps the screen below; true marks the change as a push.
        SlideAndFadeChangeHandler(false).performChange(container, from, to, true) {}
        // One second of main-looper time lets the animation run to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(1f, shown.alpha)
        assertEquals(0f, shown.translationY)
    }

    @Test
    fun firstStartShowsSortedCountriesInTheDeviceLanguage() {
        launch()
        assertTrue(router.backstack.single().controller() is LoginOverlayController)
        settle(::countriesShown)
        // The prompt row comes first, then the countries in alphabetical order.
        assertEquals(listOf("SELECT YOUR COUNTRY", "Sweden", "United Arab Emirates"), view<Spinner>(R.id.languageSpinner).items())
        assertTrue(shows("\"Welcome\"") && shows("\"Next\""))
        // Before any login, the translations are the device language's (English).
        assertEquals("en", Realm.getDefaultInstance().use { it.where(Translation::class.java).findFirst()!!.language!!.isoCode })
        assertFalse(Realm.getDefaultInstance().use { it.where(Translation::class.java).findFirst()!!.language!!.equals(null) })
        assertFalse(view<Button>(R.id.button).isEnabled)
    }

    @Test
    fun failedCountryAndDistrictLoadsOfferRetry() {
        val port = server.port()
        server.stop()
        // With the server stopped, the countries fetch fails at launch.
        launch()
        settle { shows("fetchingCountriesErrorMessage") }
        // Restarting on the same port keeps the app's base URL valid.
        server = BackendServer.start(port)
        view<View>(com.google.android.material.R.id.snackbar_action).performClick()
        settle(::countriesShown)
        assertTrue(shows("\"Welcome\""))

        // A second outage makes the district fetch after Next fail instead.
        server.stop()
        view<Spinner>(R.id.languageSpinner).select("Sweden")
        settle { view<Button>(R.id.button).isEnabled }
        view<Button>(R.id.button).performClick()
        settle { shows("\"The countries could not be loaded.\"") }
        server = BackendServer.start(port)
        view<View>(com.google.android.material.R.id.snackbar_action).performClick()
        // 3 rows: the prompt and two districts.
        settle { activity.findViewById<Spinner>(R.id.listTypeSpinner)?.let { it.isShown && it.count == 3 } == true }
    }

    @Test
    fun nextOpensTheFormWithTheMarketsDistricts() {
        openLoginForm("United Arab Emirates")
        assertEquals(listOf("CHOOSE DISTRICT", "Abu Dhabi", "Dubai"), view<Spinner>(R.id.listTypeSpinner).items())
        // Pressing Next stores the chosen market's text id and numeric id.
        assertEquals("ae", prefs.getString("market_text_id_key", null))
        assertEquals(4, prefs.getInt("market_id_key", 0))
    }

    @Test
    fun formReopenedByBackFromTheIntroSuccessFollowsOnlyItsOwnFields() {
        openLoginForm()
        fill("North", "bob", "bob-pass")
        // The first form's username field, kept after back navigation has replaced the form.
        val oldUsername = view<EditText>(R.id.username)
        view<Button>(R.id.loginBtn).performClick()
        settle { shadowOf(activity).peekNextStartedActivityForResult() != null }
        // The intro result is answered OK without running the video.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
        settle { loginForm().backstack.last().controller() is FirstMissionSuccessController }
        activity.onBackPressed()
        settle { activity.findViewById<Spinner>(R.id.listTypeSpinner)?.let { it.isShown && it.count > 1 } == true }
        fill("North", "bob", "bob-pass")
        // Clearing the stale field from the first form must leave the new form's button enabled.
        oldUsername.setText("")
        assertTrue(view<Button>(R.id.loginBtn).isEnabled)
    }

    @Test
    fun loginRejectsAWrongPasswordThenOpensTheMainShell() {
        openLoginForm("United Arab Emirates")
        val button = view<Button>(R.id.loginBtn)
        fill("Dubai", "omar")
        // Login stays disabled until a password is entered.
        assertFalse(button.isEnabled)
        fill("Dubai", "omar", "wrong")
        assertTrue(button.isEnabled)
        button.performClick()
        settle { shows("\"Wrong username or password.\"") }
        // After the rejection the app stays on the form and stores no token.
        assertTrue(loginForm().backstack.last().controller() is LoginController)
        assertEquals("", prefs.getString("token_key", ""))

        fill("Dubai", "omar", "omar-pass")
        settle { button.isShown }
        button.performClick()
        settle(::mainShellShown)
        assertEquals("Omar", Realm.getDefaultInstance().use { it.where(UserData::class.java).findFirst()!!.firstName })
        // Logging in as this user switches the stored translations to Arabic.
        assertEquals("ar", Realm.getDefaultInstance().use { it.where(Translation::class.java).findFirst()!!.language!!.isoCode })
        // Login also subscribes the device to the four push topics, in this order.
        assertEquals("[ranking, news, missions, rounds]", get("push/sub")["topics"].asJsonArray.map { it.asJsonObject["id"].asString }.toString())
    }

    @Test
    fun resetPasswordNeedsAUsernameAndAnswersPerUser() {
        openLoginForm()
        val forgot = view<TextView>(R.id.forgotPasswordButton)
        // An empty username, a known user and an unknown user each answer with a different dialog
        // title.
        fill("North", "")
        assertEquals("Forgot your password?", dialogAfterClick(forgot))
        fill("North", "bob")
        assertEquals("Check your email", dialogAfterClick(forgot))
        fill("North", "nobody")
        assertEquals("Password reset failed", dialogAfterClick(forgot))
    }

    @Test
    fun storedTokenOpensTheMainShellInTheStoredLanguage() {
        signIn("omar", "ae", 4, 21)
        // commit makes the stored language visible to the launch that follows.
        prefs.edit().putString("language_key", "ar_AE").commit()
        launch()
        // No waiting is needed: with a stored token, the shell is there right after launch.
        assertTrue(mainShellShown())
        assertEquals("ar", activity.resources.configuration.locales[0].language)
        assertEquals(View.LAYOUT_DIRECTION_RTL, activity.resources.configuration.layoutDirection)
    }

    @Test
    fun firstLoginPlaysTheIntroThenShowsItsSuccess() {
        openLoginForm()
        fill("North", "bob", "bob-pass")
        view<Button>(R.id.loginBtn).performClick()
        settle { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(VideoMissionActivity::class.java.name, started.intent.component!!.className)

        // The device's part: the player knows the video, the texture view gets its surface.
        val video = Robolectric.buildActivity(VideoMissionActivity::class.java, started.intent).setup().get()
        // Here the replacement includes both slashes: "/v1/" becomes "/media/intro.mp4".
        val url = server.baseUrl().replace("/v1/", "/media/intro.mp4")
        // 3000 ms of media with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(3000, 0))
        video.findViewById<TextureView>(R.id.textureView).surfaceTextureListener!!
                .onSurfaceTextureAvailable(SurfaceTexture(0), 720, 1280)
        val collect = video.findViewById<Button>(R.id.collectBtn)
        settle { collect.isShown }
        collect.performClick()
        // Collect finishes the video activity with RESULT_OK.
        settle { video.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(video).resultCode)
        // The server's mission list must mark mission 101 as completed for competitor 1002.
        val intro = get("competitor/missions")["missions"].asJsonArray.map { it.asJsonObject }.single { it["id"].asInt == 101 }
        assertTrue(intro["memberCompletions"].asJsonArray
                .map { it.asJsonObject }.single { it["competitorId"].asInt == 1002 }["completed"].asBoolean)

        // The login activity gets the same OK result the video activity returned.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null)
        settle { loginForm().backstack.last().controller() is FirstMissionSuccessController }
        assertTrue(shows("\"You are ready\""))
        // The success screen's end button closes the overlay into the main shell.
        val close = loginForm().backstack.last().controller().view!!.findViewById<Button>(R.id.endMissionsBtn)
        close.performClick()
        settle(::mainShellShown)
    }
}

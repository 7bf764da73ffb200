package com.galrebex.Technician_Companion_App

import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.VideoView
import androidx.core.content.FileProvider
import android.content.Context
import backend.BackendServer
import com.galrebex.Technician_Companion_App.data.entities.Session
import com.google.gson.Gson
import com.bluelinelabs.conductor.Conductor
import com.bluelinelabs.conductor.Router
import com.galrebex.Technician_Companion_App.ui.MainActivity
import io.realm.Realm
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.net.HttpURLConnection
import java.net.ServerSocket
import java.net.URL
import java.net.URI
import java.time.Duration

/**
 * What the tests share: a fresh backend replacement (stubs/backend) on the port the app's `api.endpoint` setting
 * names, an empty store as on a new install, and the host's part: the main looper and its clock run on while the
 * app works, and the login video reports it is prepared as a device's player would.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun pointAppAtServer() {
            if (System.getProperty("api.endpoint") == null) {
                val port = ServerSocket(0).use { it.localPort }
                System.setProperty("api.endpoint", "http://127.0.0.1:$port/v1/")
            }
        }
    }

    lateinit var server: BackendServer
    lateinit var activity: MainActivity
    private val hosts = mutableListOf<ActivityController<MainActivity>>()
    val app: VistaApplication get() = RuntimeEnvironment.getApplication() as VistaApplication

    @Before
    fun startServer() {
        Realm.deleteRealm(null)
        // A new process on a device: FileProvider would keep the roots of the last test's data folder, and the
        // snackbar queue a snackbar of the last test whose timeout went with that test's looper.
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
        Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager")
                .apply { isAccessible = true }.set(null, null)
        // The device's player knows the app's own reward sound, which the success screens play.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.packageName + "/" + R.raw.reward),
                ShadowMediaPlayer.MediaInfo(1000, 0))
        server = BackendServer.start(URI(System.getProperty("api.endpoint")).port)
    }

    /** The test's end ends its activities too, so no late answer of this test reaches a screen of the next one. */
    @After
    fun stopServer() {
        for (launched in hosts.filter { !it.get().isDestroyed }) {
            runCatching { launched.pause() }
            runCatching { launched.stop() }
            runCatching { launched.destroy() }
        }
        server.stop()
    }

    /**
     * Leaves what a login on the login screen (J5) leaves: the server's tokens for a seeded competitor (stubs/backend/
     * data.json) and the chosen market in the app's preferences.
     */
    fun signIn(username: String = "alice", market: String = "se", marketId: Int = 3, district: Int = 12) {
        val call = URL(server.baseUrl() + "auth/competitor/login/$market/$district").openConnection() as HttpURLConnection
        call.requestMethod = "POST"
        call.doOutput = true
        call.setRequestProperty("Content-Type", "application/json")
        call.outputStream.use {
            it.write("""{"username":"$username","password":"$username-pass","deviceId":"test","tokenTypes":["IDENTITY","API_ACCESS"]}""".toByteArray())
        }
        val session = call.inputStream.reader().use { Gson().fromJson(it, Session::class.java) }
        app.getSharedPreferences("vista_app_prefs", Context.MODE_PRIVATE).edit()
                .putString("token_key", session.token).putString("identity_key", session.identity)
                .putInt("market_id_key", marketId).putString("market_text_id_key", market).commit()
    }

    /** Starts MainActivity as the launcher (or a given intent) starts it. */
    fun launch(intent: Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!): ActivityController<MainActivity> {
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        hosts.add(controller)
        activity = controller.get()
        return controller
    }

    /** Runs the main looper and its clock on until [done] holds (the network answers on other threads). */
    fun settle(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            hosts.lastOrNull()?.let { activity = it.get() } // the app recreates MainActivity once it has stored the user's language
            playLoginVideo()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out; the screen shows:\n" + screen() }
            Thread.sleep(10)
        }
    }

    private fun playLoginVideo() {
        val video = activity.findViewById<VideoView>(R.id.videoView) ?: return
        val listener = shadowOf(video).onPreparedListener ?: return
        if (video.tag == "prepared") return
        video.tag = "prepared"
        val uri = Uri.parse("android.resource://" + app.packageName + "/" + R.raw.login_background)
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, uri), ShadowMediaPlayer.MediaInfo(1000, 0))
        val player = MediaPlayer()
        player.setDataSource(app, uri)
        player.prepare()
        listener.onPrepared(player)
    }

    val router: Router get() = Conductor.attachRouter(activity, activity.findViewById(R.id.container), null)

    /** The visible views with their texts, one a line, indented by depth. */
    fun screen(view: View = activity.window.decorView, depth: Int = 0): String {
        if (view.visibility != View.VISIBLE) return ""
        val text = (view as? TextView)?.text?.let { " \"$it\"" } ?: ""
        val line = "  ".repeat(depth) + view.javaClass.simpleName +
                (if (view.id != View.NO_ID) runCatching { " #" + view.resources.getResourceEntryName(view.id) }.getOrDefault("") else "") + text + "\n"
        return line + if (view is ViewGroup) (0 until view.childCount).joinToString("") { screen(view.getChildAt(it), depth + 1) } else ""
    }
}

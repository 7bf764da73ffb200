/*
 * Checks the Ranking tab against the server: the main and league rankings, their refresh after the
 * team gains points, the details of the user's team round by round, a refresh answered after the
 * user changed the ranking type, and a refused refresh with its error dialog and retry.
 * openRanking signs in, launches and selects the tab, waiting until the list holds a header and
 * three team rows, which header, rows and marked read. pull plays a refresh gesture and ends the
 * spinner's animation by hand. Two tests stop the server and put one on its port that holds or
 * refuses every request.
 */
package com.galrebex.Technician_Companion_App.ui.stats

import android.app.AlertDialog
import android.content.Context
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.galrebex.Technician_Companion_App.AppTest
import com.galrebex.Technician_Companion_App.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.URL
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicInteger

/** J27 ranking and J28 ranking details, from the Ranking tab of alice (team North Stars). */
@Config(qualifiers = "w360dp-h1000dp")
class RankingTest : AppTest() {

    /**
     * A getter, so each use finds the list in the current activity.
     */
    private val list get() = activity.findViewById<RecyclerView>(R.id.rankingList)

    /** The texts of a view's visible descendants, space separated. */
    private fun texts(view: View) = Regex("\"([^\"]*)\"").findAll(screen(view)).joinToString(" ") { it.groupValues[1] }

    /**
     * Child 0 is the header: the user's position, the ranking's name, points or share, wildcards
     * and the two type buttons.
     */
    private fun header() = texts(list.getChildAt(0))

    /**
     * Children from 1 on are team rows; a RecyclerView has only the rows it has laid out as
     * children, and the tall test screen gives room for all three.
     */
    private fun rows() = (1 until list.childCount).map { texts(list.getChildAt(it)) }

    /** The rows shown with the team's photo behind them (the user's team). */
    private fun marked() = (1 until list.childCount).map { list.getChildAt(it) }
            .filter { it.findViewById<View>(R.id.backgroundImage).visibility == View.VISIBLE }.map { texts(it) }

    private fun openRanking() {
        signIn()
        launch()
        settle { activity.findViewById<ViewPager>(R.id.contentContainer)?.adapter != null }
        activity.findViewById<BottomNavigationView>(R.id.navView).selectedItemId = R.id.actionStats
        // Four children: the header and three teams.
        settle { list != null && list.childCount == 4 }
    }

    /**
     * A finger pulling the list down far enough to refresh. The device's drawing then runs the spinner's move into
     * place and tells the spinner view its animation ended, which starts the refresh; Robolectric draws nothing, so
     * the test tells it.
     */
    private fun pull() {
        val view = activity.findViewById<ViewGroup>(R.id.refresh)
        // One timestamp for all four events; only their action and height change.
        val t = SystemClock.uptimeMillis()
        // Down at 10, moves to 100 and 3000, up at 3000: a drag of 2990 pixels.
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 100f,
                MotionEvent.ACTION_MOVE to 3000f, MotionEvent.ACTION_UP to 3000f)) {
            val event = MotionEvent.obtain(t, t, action, 100f, y, 0)
            view.dispatchTouchEvent(event)
            // obtain takes the event from a pool, so each one is recycled after dispatch.
            event.recycle()
        }
        // The spinner is the refresh layout's one child that is not the list.
        val spinner = (0 until view.childCount).map { view.getChildAt(it) }.first { it !is RecyclerView }
        settle { spinner.animation == null }
        // getDeclaredMethod finds only methods the spinner's own class declares; isAccessible lets
        // the call through whatever its visibility.
        spinner.javaClass.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }.invoke(spinner)
    }

    /** What another member's phone does: completes a mission of the team on the server. */
    private fun completeOnServer(mission: Int) {
        // The app's token, so the completion counts for the user and so for the team.
        val token = app.getSharedPreferences("vista_app_prefs", Context.MODE_PRIVATE).getString("token_key", "")
        val call = URL(server.baseUrl() + "competitor/missions/$mission/status").openConnection() as HttpURLConnection
        call.requestMethod = "POST"
        call.doOutput = true
        call.setRequestProperty("Content-Type", "application/json")
        call.setRequestProperty("Authorization", "Bearer $token")
        call.outputStream.use { it.write("""{"completed":true}""".toByteArray()) }
        assertEquals(204, call.responseCode)
    }

    @Test
    fun mainAndLeagueRankingRefreshAfterAMissionIsCompleted() {
        openRanking()
        assertEquals("3 Main Ranking 87 points 1 Wildcard tickets Main Ranking League", header())
        assertEquals(listOf("1 Dubai Falcons 115", "2 South Sparks 105", "3 North Stars 87"), rows())
        assertEquals(listOf("3 North Stars 87"), marked())

        // Completing mission 102 takes the team from 87 to 107 points, past the team at 105, so it
        // moves from 3rd to 2nd.
        completeOnServer(102)
        pull()
        settle { rows() == listOf("1 Dubai Falcons 115", "2 North Stars 107", "3 South Sparks 105") }
        assertEquals("2 Main Ranking 107 points 1 Wildcard tickets Main Ranking League", header())
        assertEquals(listOf("2 North Stars 107"), marked())
        // The spinner has stopped once the refreshed rows are in.
        assertFalse(activity.findViewById<SwipeRefreshLayout>(R.id.refresh).isRefreshing)

        // The league ranking: the teams of the user's last league (Open), with flags and shares of the points.
        list.getChildAt(0).findViewById<View>(R.id.menuButton2).performClick()
        // Rows ending with % show the league view has replaced the main one.
        settle { rows().size == 3 && rows().all { it.endsWith("%") } }
        assertEquals("2 League 27.4% 1 Wildcard tickets Main Ranking League", header())
        assertEquals(listOf("1 🇦🇪 Dubai Falcons 29.5%", "2 🇸🇪 North Stars 27.4%",
                "3 🇸🇪 South Sparks 26.9%"), rows())
        assertEquals(listOf("2 🇸🇪 North Stars 27.4%"), marked())
    }

    @Test
    fun detailsShowTheTeamRoundByRound() {
        openRanking()
        // Child 3 is the third team row, the user's team.
        list.getChildAt(3).performClick()
        settle { router.backstack.last().controller() is RankingDetailsController }
        // Flag, name, district; ranking, total, points without the bonus, bonus, wildcards; then the wildcards of
        // rounds 1-3, and one row per round, the latest first: total, points ("-" before they are computed), bonus
        // and position.
        assertEquals("🇸🇪 North Stars North Ranking 3 Total 87 Points 62 Bonus 25 wildcard 1 " +
                "Total 1 Round 1 1 Round 2 0  - " +
                "Total 0 Points - Bonus 0 Ranking 2 " +
                "Total 87 Points 62 Bonus 25 Ranking 2", texts(router.backstack.last().controller().view!!))
    }

    @Test
    fun aRefreshOvertakenByAnotherTypeIsNotShown() {
        openRanking()
        list.getChildAt(0).findViewById<View>(R.id.menuButton2).performClick()
        settle { rows().size == 3 && rows().all { it.endsWith("%") } }
        val port = server.port()
        // Stopped so that another server can take the port the app's base URL points at.
        server.stop()
        val asked = CountDownLatch(1)
        val release = CountDownLatch(1)
        val slow = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        // asked counts down on the first request; every request then waits for release and ends in
        // 503 with no body.
        slow.createContext("/") { asked.countDown(); release.await(); it.sendResponseHeaders(503, -1); it.close() }
        slow.start()
        try {
            pull() // the league, refreshed; its answer is late
            // The league refresh has reached the server and is held there.
            settle { asked.count == 0L }
            list.getChildAt(0).findViewById<View>(R.id.menuButton1).performClick()
            // The main rows appear without any answer from the held server.
            settle { rows() == listOf("1 Dubai Falcons 115", "2 South Sparks 105", "3 North Stars 87") }
            // Lets each held request end in 503.
            release.countDown()
            val end = System.currentTimeMillis() + 1000
            // The condition turns true after one second even with no dialog, so the wait ends
            // either way.
            settle { ShadowAlertDialog.getLatestAlertDialog() != null || System.currentTimeMillis() > end }
            // The late 503 for the league ranking, which the user has left, brings no error
            // dialog.
            assertNull(ShadowAlertDialog.getLatestAlertDialog())
        } finally {
            slow.stop(0)
        }
    }

    @Test
    fun aRefusedRankingShowsTheErrorAndARetry() {
        openRanking()
        val port = server.port()
        server.stop()
        val requests = AtomicInteger()
        val refusing = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        refusing.createContext("/") {
            // Only ranking requests are counted, so other calls of the app leave the count alone.
            if (it.requestURI.path.contains("ranking")) requests.incrementAndGet()
            it.sendResponseHeaders(503, -1)
            it.close()
        }
        refusing.start()
        try {
            pull()
            settle { ShadowAlertDialog.getLatestAlertDialog() != null }
            val dialog = ShadowAlertDialog.getLatestAlertDialog()
            assertEquals("The ranking could not be loaded.", shadowOf(dialog).message)
            assertFalse(activity.findViewById<SwipeRefreshLayout>(R.id.refresh).isRefreshing)
            // The count before the retry, so the wait below needs a new ranking request.
            val refused = requests.get()
            // The neutral button is the retry.
            dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
            settle { requests.get() > refused }
        } finally {
            refusing.stop(0)
        }
    }
}

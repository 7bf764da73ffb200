/*
 * Robolectric UI tests that sign a user in, drive the main activity to the Missions or Home tab,
 * and check the mission lists, the brief, video playback, collecting and the success screen, both
 * in the views and in the JSON the test server returns. The media player shadow stores the headers
 * of the last opened source in a shared field, so a test can check what the video was requested
 * with. Helpers find Conductor controllers by walking router backstacks and child routers, and
 * they flatten each RecyclerView row into one string for comparison. A video step spans two
 * activities: playVideo builds the video activity from the intent the main activity started, and
 * collectVideo must follow it with the same player to hand the result back. Every step waits on a
 * condition given to settle before it acts.
 */
package com.galrebex.Technician_Companion_App.ui.missions

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.net.Uri
import android.os.Parcel
import android.view.MotionEvent
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.Router
import com.galrebex.Technician_Companion_App.AppTest
import com.galrebex.Technician_Companion_App.R
import com.galrebex.Technician_Companion_App.ui.MissionAvatar
import com.galrebex.Technician_Companion_App.ui.missions.active.MissionListAdapter
import com.galrebex.Technician_Companion_App.ui.missions.active.MissionListController
import com.galrebex.Technician_Companion_App.ui.missions.available.TakePhotoMissionController
import com.galrebex.Technician_Companion_App.ui.missions.available.VideoMissionActivity
import com.galrebex.Technician_Companion_App.ui.missions.collected.CollectedListController
import com.galrebex.Technician_Companion_App.ui.missions.entities.FeedbackMission
import com.galrebex.Technician_Companion_App.ui.missions.entities.Mission
import com.galrebex.Technician_Companion_App.ui.missions.entities.PhotoMission
import com.galrebex.Technician_Companion_App.ui.missions.entities.QuizMission
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.viewpagerindicator.TitlePageIndicator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.net.HttpURLConnection
import java.net.URI
import java.net.URL

/** The device's media player; it also keeps the headers the last source was opened with. */
@Implements(MediaPlayer::class)
class DevicePlayer : ShadowMediaPlayer() {
    /**
     * The field is shared by every player and every test, and nothing here resets it. It holds
     * whatever the last three-argument setDataSource call passed, including null, so a test can
     * only read it after the player has opened its source.
     */
    companion object { var headers: Map<String, String>? = null }

    /**
     * The override records the headers and then delegates. The base shadow still resolves the URI
     * against the media info that was registered with addMediaInfo.
     */
    @Implementation
    override fun setDataSource(context: Context, uri: Uri, headers: Map<String, String>?) {
        // The headers are assigned before super is called, so they are kept even if the base
        // shadow rejects the source.
        DevicePlayer.headers = headers
        super.setDataSource(context, uri, headers)
    }
}

/**
 * J15–J17, J21, J25, J26: the Missions tab, the brief, a watched video, collecting and the success screen.
 * A tall screen lays out every row of the lists.
 */
@Config(qualifiers = "h1500dp", shadows = [DevicePlayer::class])
class MissionsTest : AppTest() {

    /**
     * The method waits for two things before it selects the tab: a non-empty stored language and
     * an existing nav view. For the default Missions tab it also waits until the active list has a
     * row, so callers can read rows straight away.
     */
    private fun openTab(user: String, tab: Int = R.id.actionVista) {
        signIn(user)
        launch()
        val prefs = app.getSharedPreferences("vista_app_prefs", Context.MODE_PRIVATE)
        // The app recreates the activity once it has stored the user's language.
        settle { prefs.getString("language_key", "") != "" && activity.findViewById<View>(R.id.navView) != null }
        // Setting selectedItemId goes through the same selection listener that a tap would use.
        activity.findViewById<BottomNavigationView>(R.id.navView).selectedItemId = tab
        if (tab == R.id.actionVista) settle { rows(activeList()).isNotEmpty() }
    }

    /** The last controller of [type] on the routers, searched through their children. */
    private fun <T : Controller> find(type: Class<T>, routers: List<Router> = listOf(router)): T? {
        // The controllers are searched level by level. The last controller of the type at the
        // current level wins. Only if none matches does the search go into every child router at
        // that level. It returns null once a level has no controllers. Example: with backstack [A,
        // B] and C of the type in B's child router, the first level has no match, and the next
        // call searches [C] and returns it.
        val all = routers.flatMap { it.backstack }.map { it.controller() }
        return all.filterIsInstance(type).lastOrNull() ?: if (all.isEmpty()) null else find(type, all.flatMap { it.childRouters })
    }

    /**
     * Both list getters return null while their controller is not on any router.
     */
    private fun activeList() = find(MissionListController::class.java)?.missionList
    private fun collectedList() = find(CollectedListController::class.java)?.completedMissionList

    /**
     * The helper collects the text of every TextView under v, child by child in depth-first order.
     * It does not check visibility, so hidden labels and empty labels also appear in the row
     * strings.
     */
    private fun texts(v: View): List<String> =
            if (v is TextView) listOf(v.text.toString()) else if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else emptyList()

    /** Each row of a list as its texts joined by " | ". */
    private fun rows(list: RecyclerView?) = list?.let { (0 until it.childCount).map { i -> texts(it.getChildAt(i)).joinToString(" | ") } } ?: emptyList()

    /**
     * The title must equal a whole label, because `in` tests list membership and not substring. If
     * no row matches, first() throws, and a null list fails at the !!.
     */
    private fun click(list: RecyclerView?, title: String) =
            (0 until list!!.childCount).map { list.getChildAt(it) }.first { title in texts(it) }.performClick()

    private fun text(id: Int) = activity.findViewById<TextView>(id)?.text?.toString()

    /**
     * The helper only proceeds once the button reads exactly "Start mission". The brief of a
     * completed mission shows "Review mission" instead, so this wait would not end for such a
     * mission.
     */
    private fun start() {
        settle { text(R.id.startMissionBtn) == "Start mission" }
        activity.findViewById<View>(R.id.startMissionBtn).performClick()
    }

    /**
     * Plays the host's part for the video screen the brief started: its surface becomes ready and the mission's video
     * (only that address is known to the player) plays for a second.
     */
    private fun playVideo(file: String): VideoMissionActivity {
        val url = URI(server.baseUrl()).resolve("/media/$file").toString()
        // MediaInfo(1000, 0) gives a 1000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(1000, 0))
        // Reading nextStartedActivityForResult consumes the recorded start. If the brief has not
        // started the video screen yet, it returns null and the next line fails.
        val started = shadowOf(activity).nextStartedActivityForResult
        // setup() takes the activity through create, start, resume and visible.
        val player = Robolectric.buildActivity(VideoMissionActivity::class.java, started.intent).setup().get()
        assertFalse(player.findViewById<View>(R.id.collectBtn).isShown)
        // Calling the TextureView's listener by hand gives the activity a 720 by 1280 surface. The
        // !! fails the test if the activity installed no listener.
        player.findViewById<TextureView>(R.id.textureView).surfaceTextureListener!!
                .onSurfaceTextureAvailable(SurfaceTexture(false), 720, 1280)
        return player
    }

    /** Collects once the video has played and hands the video screen's result back to the main activity. */
    private fun collectVideo(player: VideoMissionActivity) {
        settle { player.findViewById<View>(R.id.collectBtn).isShown }
        player.findViewById<View>(R.id.collectBtn).performClick()
        // The result code is only read after the activity is finishing, so it is the code the
        // collect click set.
        settle { player.isFinishing }
        // The player's own intent is used to match the pending request, and the shadow's result
        // code is delivered with no data intent.
        shadowOf(activity).receiveResult(player.intent, shadowOf(player).resultCode, null)
    }

    /**
     * This sends a GET to the test server, with the stored token as a bearer header, and parses
     * the whole body as one JSON object. For an error status, HttpURLConnection.getInputStream
     * throws, and the test fails.
     */
    private fun get(path: String): JsonObject {
        val call = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        call.setRequestProperty("Authorization", "Bearer " + prefsToken())
        return call.inputStream.reader().use { JsonParser.parseReader(it).asJsonObject }
    }

    /**
     * The first ranking row whose entity name equals the team exactly is used. If no row matches,
     * first() throws.
     */
    private fun teamPoints(team: String) = get("ranking/public/class/techs")["rows"].asJsonArray.map { it.asJsonObject }
            .first { it["entity"].asJsonObject["name"].asString == team }["total"].asJsonObject["totalPoints"].asInt

    /** Whether the server counts the mission as completed for the user's team. */
    private fun doneOnServer(id: Int) = get("competitor/missions")["missions"].asJsonArray.map { it.asJsonObject }
            .first { it["id"].asInt == id }["completion"].asJsonObject["completed"].asBoolean

    /**
     * The token is null when nothing is stored, and the header then reads "Bearer null".
     */
    private fun prefsToken() = app.getSharedPreferences("vista_app_prefs", Context.MODE_PRIVATE).getString("token_key", null)

    @Test
    fun j15_listShowsActiveThenMissedMissionsAndTheIndicatorSwitchesPages() {
        openTab("alice")
        // The active rows come first. A "MISSED MISSIONS" row follows them, and the missed
        // missions come after it.
        assertEquals(listOf(
                " ★ 10 point - Round 1 | Welcome to the cup",
                "6 days left ★ 15 point - Round 2 | New heat pumps",
                "9 days left ★ 10 point - Round 2 | Your opinion",
                "11 days left ★ 40 point - Round 2 | Product quiz",
                "13 days left ★ 30 point - Round 2 | Tidy van",
                "17 days left ★ 30 point - Round 2 | Tool tip",
                "20 days left ★ 20 point - Round 2 | Safety first",
                "MISSED MISSIONS",
                "Round 1 | Round 1 rules"), rows(activeList()))
        // The intro is done per member: alice (green ring) has watched it, bob has not.
        val intro = activeList()!!.getChildAt(0).findViewById<ViewGroup>(R.id.missionTeamStatus)
        // createdFromResId tells which drawable resource each avatar's foreground ring was loaded
        // from, in the order of the team members' avatars.
        val rings = (0 until intro.childCount).map { shadowOf((intro.getChildAt(it) as MissionAvatar).foreground).createdFromResId }
        assertEquals(listOf(R.drawable.ic_oval_green_backport, R.drawable.ic_oval), rings)

        val pager = activity.findViewById<ViewPager>(R.id.vistaPager)
        assertEquals(listOf("Bonus missions", "Collected Bonus"), (0..1).map { pager.adapter!!.getPageTitle(it).toString() })
        val titles = activity.findViewById<TitlePageIndicator>(R.id.titles)
        // Only an ACTION_UP at y = 10 is sent. The waits that follow require a tap near the right
        // edge to move the pager to page 1, and one at x = 1 to move it back to 0.
        val tap = { x: Float -> titles.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 10f, 0)) }
        tap(titles.width - 1f)
        settle { pager.currentItem == 1 }
        tap(1f)
        settle { pager.currentItem == 0 }
    }

    @Test
    fun j15_missionsKeptInASavedStateComeBackWhole() {
        openTab("alice")
        val adapter = activeList()!!.adapter as MissionListAdapter
        val missions = adapter.activeMissions + adapter.failedMissions
        // The parcel must be rewound with setDataPosition(0) before reading; otherwise the read
        // starts after the written data.
        val parcel = Parcel.obtain().apply { writeParcelableList(missions, 0); setDataPosition(0) }
        val restored = parcel.readParcelableList(ArrayList<Mission>(), Mission::class.java.classLoader)
        // The safe casts give null for subtypes that lack a field, so missions of other kinds
        // still compare equal on those entries.
        val fields = { m: Mission -> listOf(m.title, m.isReadOnly, m.controlQustion, (m as? PhotoMission)?.mediaURL,
                (m as? FeedbackMission)?.feedbackText, (m as? QuizMission)?.quiz) }
        assertEquals(missions.map(fields), restored.map(fields))
    }

    @Test
    fun j16_collectedPageShowsCompletedMissionsAndOpensThemForReview() {
        openTab("alice")
        // Setting currentItem directly switches to the collected page without touching the
        // indicator.
        activity.findViewById<ViewPager>(R.id.vistaPager).currentItem = 1
        settle { rows(collectedList()).isNotEmpty() }
        assertEquals(listOf("ROUND 1 | Meet the jury"), rows(collectedList()))
        click(collectedList(), "Meet the jury")
        settle { text(R.id.startMissionBtn) == "Review mission" }
        assertEquals("Meet the jury", text(R.id.missionTitle))
        assertEquals("Round 1", text(R.id.missionBriefTime))
    }

    @Test
    fun j17_briefStartsTheMissionsScreenAndACompletedOneOpensReadOnly() {
        openTab("alice")
        click(activeList(), "Tidy van")
        settle { text(R.id.startMissionBtn) == "Start mission" }
        assertEquals("Show us your tidiest service van.", text(R.id.missionDescription))
        assertEquals("13 days left ★ 30 point - Round 2", text(R.id.missionBriefTime))
        activity.findViewById<View>(R.id.startMissionBtn).performClick()
        settle { find(TakePhotoMissionController::class.java) != null }

        // The first back press pops the photo screen and leaves the brief. The close button then
        // removes the brief, and the wait below checks that no MissionStepController remains.
        activity.onBackPressed()
        settle { find(TakePhotoMissionController::class.java) == null }
        activity.findViewById<View>(R.id.closeBtn).performClick()
        settle { find(MissionStepController::class.java) == null && rows(activeList()).isNotEmpty() }
        click(activeList(), "Welcome to the cup")
        // Opening a completed mission shows a dialog first. Its positive button leads on to the
        // brief in its "Review mission" state.
        val dialog = ShadowAlertDialog.getLatestDialog() as AlertDialog
        assertEquals("Mission completed!", shadowOf(dialog).title)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle { text(R.id.startMissionBtn) == "Review mission" }
        activity.findViewById<View>(R.id.startMissionBtn).performClick()
        // Watched again to the end, the video closes itself without offering to collect.
        val player = playVideo("intro.mp4")
        settle { player.isFinishing }
        // Because collecting is not offered, the activity finishes with RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(player).resultCode)
    }

    @Test
    fun j21_videoPlaysWithTheUsersTokenAndCollectingPostsItDone() {
        openTab("alice")
        click(activeList(), "Safety first")
        start()
        val player = playVideo("safety.mp4")
        assertEquals("Working safely on site", player.findViewById<TextView>(R.id.title).text)
        // The map must hold exactly this one Authorization entry, built from the token stored at
        // sign-in.
        assertEquals(mapOf("Authorization" to "Bearer " + prefsToken()), DevicePlayer.headers)
        // The server state is read before and after collecting, so the change can only come from
        // the collect click.
        assertFalse(doneOnServer(102))
        collectVideo(player)
        assertTrue(doneOnServer(102))
    }

    @Test
    fun j25_collectingFromTheHomeCardCountsInTheHomeCardPointsAndLists() {
        openTab("bob", R.id.actionHome)
        settle { text(R.id.bonusMissionText) == "Welcome to the cup" }
        // The team's total is read before collecting, as a baseline for the check after
        // collecting.
        assertEquals(87, teamPoints("North Stars"))
        activity.findViewById<View>(R.id.latestMissionView).performClick()
        start()
        collectVideo(playVideo("intro.mp4"))
        // After the video, the success screen appears. Its end button returns to the Home card,
        // which then moves on to the next mission.
        settle { activity.findViewById<View>(R.id.endMissionsBtn) != null }
        activity.findViewById<View>(R.id.endMissionsBtn).performClick()
        settle { text(R.id.bonusMissionText) == "New heat pumps" }
        // A per-member mission: bob's part completes it for the team, whose share of its 10 points grows from 5 to 10.
        assertTrue(doneOnServer(101))
        assertEquals(92, teamPoints("North Stars"))
        activity.findViewById<BottomNavigationView>(R.id.navView).selectedItemId = R.id.actionVista
        // Switching back to the Missions tab reloads both lists. The wait needs two collected
        // rows, with the newly collected mission listed first.
        settle { rows(activeList()).isNotEmpty() && rows(collectedList()).size == 2 }
        assertFalse(rows(activeList()).any { "Welcome to the cup" in it })
        assertEquals(listOf("ROUND 1 | Welcome to the cup", "ROUND 1 | Meet the jury"), rows(collectedList()))
    }

    @Test
    fun j26_successScreenShowsTheDebriefAndClosingReturnsToTheList() {
        openTab("bob")
        click(activeList(), "Welcome to the cup")
        start()
        collectVideo(playVideo("intro.mp4"))
        settle { text(R.id.missionCompleteTitle) == "You are ready" }
        assertEquals("Now go and collect bonus points with your team.", text(R.id.missionCompleteMessage))
        activity.findViewById<View>(R.id.endMissionsBtn).performClick()
        // The step screens must be gone before the active list is checked, so the rows read below
        // are those of the refreshed list.
        settle { find(MissionStepController::class.java) == null && rows(activeList()).isNotEmpty() }
        assertFalse(rows(activeList()).any { "Welcome to the cup" in it })
    }
}

/*
 * Robolectric tests that cover each kind of mission. Each test signs in, opens the Missions tab,
 * opens a mission's brief and starts it, plays through that kind's screen, and then checks the
 * success screen's text and the completion record on the test server. Device behaviour is
 * simulated with shadows: permissions are granted on the application, picked media comes back as
 * the activity's pending result, and a content provider and metadata retriever stand in for the
 * gallery. Helpers find answer buttons only among shown views, and they scroll the mission list
 * while waiting for a row.
 */
package com.galrebex.Technician_Companion_App.ui.missions.available

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.galrebex.Technician_Companion_App.AppTest
import com.galrebex.Technician_Companion_App.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import javax.imageio.ImageIO

/** J18–J20 and J22–J24: each kind of mission, reached from the Missions tab and its brief, then collected. */
class MissionKindsTest : AppTest() {

    /**
     * The getter fetches the preferences again on each access, so reads see the values the app has
     * just stored.
     */
    private val prefs get() = app.getSharedPreferences("vista_app_prefs", Context.MODE_PRIVATE)

    /**
     * The wait covers two things: the stored language and an adapter on the content pager. Because
     * missionRow scrolls on each miss, the settle loop also scrolls the list until the row
     * appears.
     */
    private fun openMission(title: String) {
        signIn()
        launch()
        settle { prefs.getString("language_key", "") != "" && activity.findViewById<ViewPager>(R.id.contentContainer)?.adapter != null }
        activity.findViewById<BottomNavigationView>(R.id.navView).selectedItemId = R.id.actionVista
        settle { missionRow(title) != null }
        missionRow(title)!!.performClick()
        settle { shown(R.id.startMissionBtn) }
        view(R.id.startMissionBtn).performClick()
    }

    /** The row of the mission [title], scrolling the list on as a user does until it shows. */
    private fun missionRow(title: String): View? {
        // The helper returns null while the list is not attached. Otherwise it compares each row's
        // titleLbl text exactly, and on a miss it scrolls down 200 px, so a polling caller sees a
        // new part of the list next time.
        val list = activity.findViewById<RecyclerView>(R.id.missionList) ?: return null
        return (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.titleLbl)?.text == title } ?: run { list.scrollBy(0, 200); null }
    }

    private fun view(id: Int): View = activity.findViewById(id)
    private fun shown(id: Int) = activity.findViewById<View>(id)?.isShown == true
    private fun text(id: Int) = activity.findViewById<TextView>(id)?.text?.toString() ?: ""

    /** The visible view showing [text] (an answer button). */
    private fun withText(text: String, v: View = activity.window.decorView): View? = when {
        // A view that is not shown is skipped together with its whole subtree, so buttons on
        // hidden screens never match. The first match in depth-first order is returned.
        !v.isShown -> null
        v is TextView && v.text.toString() == text -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { withText(text, v.getChildAt(it)) }
        else -> null
    }

    private fun answer(choice: String) {
        // The wait requires the button to be enabled, not only present, so a click is not sent
        // before answers are accepted.
        settle { withText(choice)?.isEnabled == true }
        withText(choice)!!.performClick()
    }

    /** Collects, then waits for the debrief of the success screen. */
    private fun collect(debrief: String) {
        settle { shown(R.id.collectBtn) }
        view(R.id.collectBtn).performClick()
        // The debrief only needs to be contained in the message, not equal to it.
        settle { text(R.id.missionCompleteMessage).contains(debrief) }
    }

    /** The server's completion record of a mission for alice (her team's for a team mission). */
    private fun record(id: Int): JsonObject {
        val call = URL(server.baseUrl() + "competitor/missions").openConnection() as HttpURLConnection
        // An empty token is sent when none is stored.
        call.setRequestProperty("Authorization", "Bearer " + prefs.getString("token_key", ""))
        val mission = JsonParser.parseReader(call.inputStream.reader()).asJsonObject["missions"].asJsonArray
            .map { it.asJsonObject }.first { it["id"].asInt == id }
        // A team mission gives its single team completion. Any other type gives the member
        // completion whose competitorId is 1001, and first() throws if there is none.
        return if (mission["participantType"].asString == "TEAM") mission["completion"].asJsonObject
        else mission["memberCompletions"].asJsonArray.map { it.asJsonObject }.first { it["competitorId"].asInt == 1001 }
    }

    /** The device: the user has allowed the camera and storage; the media picked comes back to the activity. */
    private fun pick(uri: Uri) {
        // The pending for-result start is consumed and answered with RESULT_OK and the URI as
        // data. This must follow the click that started picking; otherwise the intent is null.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().setData(uri))
    }

    /**
     * The tests that pick media call this before opening the mission.
     */
    private fun grantCameraAndStorage() = shadowOf(app).grantPermissions(Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    @Test
    fun quizMovesOnWithEachAnswerAndPostsTheAnswers() {
        openMission("Product quiz")
        // startsWith is used because the progress text goes on after the count.
        settle { text(R.id.progressText).startsWith("0/3") }
        answer("Heat")
        settle { text(R.id.progressText).startsWith("1/3") }
        // This checks that a choice from the first question is no longer shown.
        assertEquals(null, withText("Air only")) // the second question has two choices
        answer("Filter")
        settle { text(R.id.progressText).startsWith("2/3") }
        answer("Every three months")
        collect("Quiz done!")
        val record = record(107)
        assertTrue(record["completed"].asBoolean)
        // The record shows 2 of 3 items completed while completed is still true.
        assertEquals(2, record["completedItems"].asInt)
        assertEquals(3, record["totalItems"].asInt)
    }

    @Test
    fun photoPickedIsShownAndUploadedAfterTheControlQuestion() {
        grantCameraAndStorage()
        val photo = Uri.parse("content://media/external/images/media/3")
        // A 40 by 30 RGB image is encoded as real JPEG bytes. The registered stream returns these
        // bytes when the app opens the photo URI.
        val jpeg = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", it) }
        shadowOf(app.contentResolver).registerInputStream(photo, jpeg.toByteArray().inputStream())
        openMission("Tidy van")
        settle { shown(R.id.takePhotoBtn) }
        view(R.id.takePhotoBtn).performClick()
        pick(photo)
        // The wait needs both the continue button and a drawable in the image view, so the photo
        // has been decoded and shown before moving on.
        settle { shown(R.id.continueBtn) && (view(R.id.profileImg) as ImageView).drawable != null }
        assertEquals("Take a photo", text(R.id.missionTitle))
        view(R.id.continueBtn).performClick()
        settle { text(R.id.questionBody) == "Where do heavy parts go?" }
        answer("On the bottom shelf")
        collect("Thanks for the photo.")
        val record = record(103)
        assertTrue(record["completed"].asBoolean)
        assertNotNull(record["photo"])
    }

    @Test
    fun videoPickedShowsItsThumbnailAndIsUploaded() {
        grantCameraAndStorage()
        // The device: a camera app for videos, and the gallery's video with its file and first frame.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_VIDEO_CAPTURE),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "camera"; name = "Camera" } })
        // The file holds 2048 bytes counting 0 to 255 and repeating, because toByte keeps the low
        // 8 bits; for example, index 256 is written as 0.
        val video = File(app.filesDir, "tip.mp4").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        val picked = Uri.parse("content://media/external/video/media/7")
        // The provider answers queries for the "media" authority with a one-column DATA cursor.
        // Only the picked URI gets a row with the file path, and any other URI gets an empty
        // cursor.
        ShadowContentResolver.registerProviderInternal("media", object : ContentProvider() {
            override fun onCreate() = true
            override fun query(uri: Uri, projection: Array<String>?, s: String?, a: Array<String>?, o: String?) =
                MatrixCursor(arrayOf(MediaStore.Video.Media.DATA)).apply { if (uri == picked) addRow(arrayOf(video.path)) }
            override fun getType(uri: Uri): String? = null
            override fun insert(uri: Uri, values: ContentValues?): Uri? = null
            override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
            override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
        })
        ShadowMediaMetadataRetriever.addMetadata(video.path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320")
        ShadowMediaMetadataRetriever.addMetadata(video.path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240")
        // A 320 by 240 frame is registered at time -1 for the file's path.
        ShadowMediaMetadataRetriever.addFrame(video.path, -1, Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888))
        openMission("Tool tip")
        settle { shown(R.id.takePhotoBtn) }
        view(R.id.takePhotoBtn).performClick()
        // No collect button appears after this pick. The next click on takePhotoBtn starts a new
        // pick for the next result to answer.
        pick(Uri.parse("content://media/external/video/media/8")) // one the gallery has no file for
        assertFalse(shown(R.id.collectBtn))
        view(R.id.takePhotoBtn).performClick()
        pick(picked)
        settle { shown(R.id.collectBtn) && shown(R.id.playArrow) }
        assertNotNull((view(R.id.profileImg) as ImageView).drawable)
        collect("Great tip!")
        val record = record(104)
        assertTrue(record["completed"].asBoolean)
        assertNotNull(record["video"])
        // Reviewed: the uploaded video, of which no frame can be had here, opens.
        view(R.id.endMissionsBtn).performClick()
        settle { missionRow("Tool tip") != null }
        missionRow("Tool tip")!!.performClick()
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle { shown(R.id.startMissionBtn) }
        view(R.id.startMissionBtn).performClick()
        settle { shown(R.id.playArrow) && !shown(R.id.takePhotoBtn) }
        Thread.sleep(1000) // the frame is looked for off the main thread
        // The play arrow must still be shown after the frame lookup has had time to end without a
        // frame.
        settle { shown(R.id.playArrow) }
    }

    @Test
    fun articleIsShownAndOnlyAllRightControlAnswersCollectIt() {
        openMission("New heat pumps")
        settle { text(R.id.title) == "The new range" && shown(R.id.continueBtn) }
        // The article text is only checked for the substring, not in full.
        assertTrue(text(R.id.article).contains("R32"))
        view(R.id.continueBtn).performClick()
        answer("R22")
        settle { shown(R.id.resultText) && shown(R.id.continueBtn) }
        // After a wrong answer, the result and continue button are shown but the collect button is
        // not.
        assertFalse(shown(R.id.collectBtn))
        // Refused: continuing leads back to the brief and the mission stays open.
        view(R.id.continueBtn).performClick()
        settle { shown(R.id.startMissionBtn) }
        // The server still counts the mission as open after the refused answer. The mission is
        // then started again from the brief.
        assertFalse(record(105)["completed"].asBoolean)
        view(R.id.startMissionBtn).performClick()
        settle { text(R.id.title) == "The new range" && shown(R.id.continueBtn) }
        view(R.id.continueBtn).performClick()
        answer("R32")
        collect("Now you know the range.")
        assertTrue(record(105)["completed"].asBoolean)
    }

    @Test
    fun feedbackOfTwoCharactersOrMoreCanBeCollected() {
        openMission("Your opinion")
        settle { text(R.id.feedBackTitle) == "Feedback" }
        val field = view(R.id.feedbackField) as EditText
        field.setText("")
        // An empty field and a single character both keep the collect view hidden.
        assertFalse(shown(R.id.missionCollectView))
        field.setText("a")
        assertFalse(shown(R.id.missionCollectView))
        // Blank feedback is refused by the server: the screen stays and the mission stays open.
        field.setText("  ")
        view(R.id.collectBtn).performClick()
        // The pause gives the collect request time to be answered before the screen is checked.
        Thread.sleep(1000)
        settle { shown(R.id.collectBtn) }
        assertFalse(shown(R.id.missionCompleteMessage))
        assertFalse(record(106)["completed"].asBoolean)
        field.setText("More time for the quiz")
        collect("Thanks for your feedback.")
        val record = record(106)
        assertTrue(record["completed"].asBoolean)
        // The server stores the feedback exactly as typed.
        assertEquals("More time for the quiz", record["feedback"].asString)
    }
}

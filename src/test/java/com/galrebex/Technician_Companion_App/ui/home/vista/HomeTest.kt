/*
 * Checks the Home header card, the latest-mission card and the team photo shown in the headers,
 * with real pixel drawing. Tests sign in and launch, then read text views by id through text, or
 * compare centre-pixel colours through colour and headerColour.
 * everyMissionDoneShowsTheAllDoneTextWithTheFirstName completes the listed missions on the server
 * with complete before launching, so Home loads only the finished state. The photo test plays the
 * gallery's part by answering the picker with a red PNG written to the app's files directory.
 */
package com.galrebex.Technician_Companion_App.ui.home.vista

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.galrebex.Technician_Companion_App.AppTest
import com.galrebex.Technician_Companion_App.R
import com.galrebex.Technician_Companion_App.common.CustomViewPager
import com.galrebex.Technician_Companion_App.ui.missions.MissionStepController
import com.galrebex.Technician_Companion_App.ui.team_profile.TeamProfileController
import com.google.android.material.bottomnavigation.BottomNavigationView
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** J9–J11: the Home header card (points, position, wildcards), the latest mission card and the team photo. */
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real pixels, to tell which image a photo view shows
class HomeTest : AppTest() {

    /**
     * Null while the view is absent, which keeps settle conditions false instead of throwing.
     */
    private fun text(id: Int) = activity.findViewById<TextView>(id)?.text?.toString()
    private val nav get() = activity.findViewById<BottomNavigationView>(R.id.navView)

    /** The colour in the middle of the picture an image view shows, once it shows one. */
    private fun colour(photo: ImageView) = (photo.drawable as? BitmapDrawable)?.bitmap?.let { it.getPixel(it.width / 2, it.height / 2) }

    /** The Home header's photo colour; nothing while the activity is being recreated. */
    private fun headerColour() = activity.findViewById<ImageView?>(R.id.photo)?.let { colour(it) }

    @Test
    fun headerShowsTheTeamsPointsPositionAndWildcardsFromTheRanking() {
        signIn()
        launch()
        // Points are waited on first; the two wildcard values are read once they have arrived.
        settle { text(R.id.starValue) == "87" }
        assertEquals("3", text(R.id.wildcardValue))
        assertEquals("1", text(R.id.wildCardValue))
    }

    @Test
    fun latestMissionCardShowsTheFirstOpenMissionOpensItsBriefAndShowsAll() {
        signIn()
        launch()
        settle { text(R.id.bonusMissionText) == "New heat pumps" }
        assertEquals("Bonus mission ★ 15 point - Round 2", text(R.id.bonusMissionTitle))
        // Show all must switch to page 1 and select the Missions tab.
        activity.findViewById<View>(R.id.showAllBtn).performClick()
        settle { activity.findViewById<CustomViewPager>(R.id.contentContainer).currentItem == 1 }
        assertEquals(R.id.actionVista, nav.selectedItemId)
        // Back on Home, the card itself must open the brief of that same mission.
        nav.selectedItemId = R.id.actionHome
        settle { activity.findViewById<CustomViewPager>(R.id.contentContainer).currentItem == 0 }
        activity.findViewById<View>(R.id.latestMissionView).performClick()
        settle { router.backstack.last().controller() is MissionStepController && text(R.id.missionTitle) == "New heat pumps" }
    }

    @Test
    fun everyMissionDoneShowsTheAllDoneTextWithTheFirstName() {
        signIn()
        val token = app.getSharedPreferences("vista_app_prefs", Context.MODE_PRIVATE).getString("token_key", "")!!
        // Each mission is finished in the form the server takes for it: 103 needs both a photo
        // upload and a quiz answer, 104 a video upload, and 106 feedback.
        complete(token, 102, "{}")
        complete(token, 103, upload = "photo")
        complete(token, 103, """{"quizAnswers":{"0":"b"}}""")
        complete(token, 104, upload = "video")
        complete(token, 105, """{"quizAnswers":{"0":"a"}}""")
        complete(token, 106, """{"feedback":"More quizzes"}""")
        complete(token, 107, """{"quizAnswers":{"0":"a","1":"a","2":"b"}}""")
        launch()
        // The name is the first name of the user that signIn() signs in with no arguments.
        settle { text(R.id.bonusMissionText) == "Well done, Alice! You have finished every bonus mission for now." }
        assertEquals("Bonus missions", text(R.id.bonusMissionTitle))
        // With nothing left open, the show-all button is hidden entirely (GONE).
        assertEquals(View.GONE, activity.findViewById<View>(R.id.showAllBtn).visibility)
    }

    @Test
    fun pickedImageBecomesTheTeamPhotoInTheHeaders() {
        signIn()
        launch()
        // The header photo is drawn before leaving Home, so a later colour change can be seen.
        settle { headerColour() != null }
        nav.selectedItemId = R.id.actionMore
        settle { activity.findViewById<View>(R.id.teamProfileBtn) != null }
        activity.findViewById<View>(R.id.teamProfileBtn).performClick()
        settle { (router.backstack.last().controller() as? TeamProfileController)?.view != null }
        val teamProfile = router.backstack.last().controller().view!!
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA)
        teamProfile.findViewById<View>(R.id.photoBtn).performClick()
        // The host: the gallery answers the picker with the Uri of a red picture.
        val picker = shadowOf(activity).nextStartedActivityForResult
        // The result must come back under request code 1233.
        assertEquals(1233, picker.requestCode)
        // An 8×8 all-red picture, so once shown, its centre pixel reads 0xFFFF0000 with full
        // alpha.
        val picked = File(app.filesDir, "picked.png").also { ImageIO.write(picture(0xFF0000), "png", it) }
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        settle { colour(teamProfile.findViewById(R.id.photo)) == 0xFFFF0000.toInt() }
        // Back closes the team profile; Home is then selected so its header is drawn with the new
        // photo.
        activity.onBackPressed()
        nav.selectedItemId = R.id.actionHome
        settle { headerColour() == 0xFFFF0000.toInt() }
    }

    @Test
    fun teamWithoutPhotoShowsTheDefaultTeamPhoto() {
        signIn("layla", "ae", 4, 22)
        launch()
        // The expected colour comes from the bundled cover drawable at pixel (32, 16).
        val default = BitmapFactory.decodeResource(app.resources, R.drawable.vista_cover_photo).getPixel(32, 16)
        settle { headerColour() == default }
    }

    private fun picture(rgb: Int) = BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB).apply {
        for (x in 0 until 8) for (y in 0 until 8) setRGB(x, y, rgb)
    }

    /** Completes a mission on the server as the signed-in competitor, with answers or an upload. */
    private fun complete(token: String, mission: Int, json: String? = null, upload: String? = null) {
        // JSON answers are sent as a POST. An upload is sent as a multipart PUT, whose part is
        // named after upload; for example, "photo" sends a part named photo with file photo.bin
        // holding 3 bytes.
        val body = if (upload == null) RequestBody.create(MediaType.parse("application/json"), json!!)
        else MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart(upload, "$upload.bin", RequestBody.create(MediaType.parse("application/octet-stream"), byteArrayOf(1, 2, 3)))
                .build()
        val request = Request.Builder().url(server.baseUrl() + "competitor/missions/$mission/status")
                .header("Authorization", "Bearer $token").method(if (upload == null) "POST" else "PUT", body).build()
        // Every call must succeed; use closes the response.
        OkHttpClient().newCall(request).execute().use { assertTrue(it.isSuccessful) }
    }
}

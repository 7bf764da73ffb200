/*
 * Covers the news feed, article detail and video player against the local backend. openFeed signs
 * in and launches until both news rows and the caught-up footer show; open clicks the row with a
 * given title and returns the NewsDetailController pushed on the router. For the whole class,
 * PlayerWithHeaders replaces Robolectric's MediaPlayer shadow so the headers passed with a video
 * Uri can be checked. Several steps do by hand what a device does on its own: a finger pull, the
 * end of the spinner's animation, the system download manager and a TextureView's surface.
 */
package com.galrebex.Technician_Companion_App.ui.home.news

import android.Manifest
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.SystemClock
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.galrebex.Technician_Companion_App.AppTest
import com.galrebex.Technician_Companion_App.R
import com.galrebex.Technician_Companion_App.ui.VideoPlayerActivity
import io.noties.markwon.core.spans.LinkSpan
import io.noties.markwon.image.AsyncDrawableSpan
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.nio.file.Files
import java.net.URL

@Config(shadows = [NewsTest.PlayerWithHeaders::class])
class NewsTest : AppTest() {

    /** The device's player: what it was given to fetch, headers included (Robolectric's own drops them). */
    @Implements(MediaPlayer::class)
    class PlayerWithHeaders : ShadowMediaPlayer() {
        @Implementation
        override fun setDataSource(context: Context, uri: Uri, headers: Map<String, String>?) {
            lastHeaders = headers
            // super still runs, so the shadow keeps handling the data source, including media info
            // registered with addMediaInfo.
            super.setDataSource(context, uri, headers)
        }
        /**
         * Shared by every instance and never cleared here, so it holds whatever the most recent
         * setDataSource was given.
         */
        companion object { var lastHeaders: Map<String, String>? = null }
    }

    private val token get() = app.getSharedPreferences("vista_app_prefs", Context.MODE_PRIVATE).getString("token_key", "")

    private fun feed() = activity.findViewById<RecyclerView>(R.id.recyclerView)

    private fun openFeed() {
        signIn()
        launch()
        // A childCount of 2 means both news rows are laid out.
        settle { feed()?.childCount == 2 && "You are all caught up" in screen() }
    }

    private fun open(title: String): NewsDetailController {
        val list = feed()
        (0 until list.childCount).map { list.getChildAt(it) }
                .first { it.findViewById<TextView>(R.id.title).text == title }.performClick()
        // last() is used because the detail is pushed on top of what is already there.
        settle { router.backstack.last().controller() is NewsDetailController }
        return router.backstack.last().controller() as NewsDetailController
    }

    /** A finger pulling the page down, further than the refresh distance. */
    private fun pull(view: View) {
        val t = SystemClock.uptimeMillis()
        val x = view.width / 2f
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10f, 0))
        // Every event shares the down time t. The moves go from y 20 to 1400 in steps of 20, which
        // is 70 moves, before the lift at 1400.
        for (y in 20..1400 step 20) view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y.toFloat(), 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1500, MotionEvent.ACTION_UP, x, 1400f, 0))
    }

    /**
     * Native drawing is on for this test, which waits for real drawables on each row's image view.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun feedShowsTheNewsAndPullingFetchesThemAgain() {
        openFeed()
        val titles = (0 until feed().childCount).map { feed().getChildAt(it).findViewById<TextView>(R.id.title).text.toString() }
        assertEquals(listOf("Round 2 is open", "Welcome to the Technician Cup"), titles)
        settle { (0 until feed().childCount).all { feed().getChildAt(it).findViewById<ImageView>(R.id.image).drawable != null } }

        // A refresh is detected by the feed getting a different adapter instance from this one.
        val adapter = feed().adapter
        val swipe = activity.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
        pull(swipe)
        assertTrue(swipe.isRefreshing)
        // The spinner's animation ends; a device's drawing tells the view so, which asks the feed to refresh.
        val spinner = (0 until swipe.childCount).map { swipe.getChildAt(it) }.first { it.javaClass.simpleName == "CircleImageView" }
        // Wait until the animation is cleared, so the end callback below does not run in the
        // middle of it.
        settle { spinner.animation == null }
        // onAnimationEnd is protected on View, so it is called through reflection, the way drawing
        // would call it.
        View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }.invoke(spinner)
        settle { !swipe.isRefreshing && feed().adapter !== adapter && feed().childCount == 2 }
    }

    @Test
    fun articleRendersMarkdownPlaysVideoDownloadsFileAndCloses() {
        openFeed()
        val detail = open("Welcome to the Technician Cup")
        val view = detail.view!!
        val article = view.findViewById<TextView>(R.id.articleTextView)
        val text = article.text as Spanned
        // Sorting by start offset makes index 1 the second link in the text, the video.
        val links = text.getSpans(0, text.length, LinkSpan::class.java).sortedBy { text.getSpanStart(it) }
        assertEquals(listOf("res-rules", "res-welcome"), links.map { it.link })
        val struck = text.getSpans(0, text.length, StrikethroughSpan::class.java).single()
        assertEquals("next week", text.substring(text.getSpanStart(struck), text.getSpanEnd(struck)))
        val image = text.getSpans(0, text.length, AsyncDrawableSpan::class.java).single()
        // The expected source is the API base URL with "v1/" replaced by "media/news-17.png".
        assertEquals(server.baseUrl().replace("v1/", "media/news-17.png"), image.drawable.destination)

        // The video link opens the player with the attachment's URL.
        links[1].onClick(article)
        val video = shadowOf(activity).nextStartedActivity
        assertEquals(VideoPlayerActivity::class.java.name, video.component!!.className)
        assertEquals(server.baseUrl().replace("v1/", "media/welcome.mp4"), video.getStringExtra("VideoURL"))

        // The file button: downloaded with the token into Download/, then offered through the FileProvider.
        val storage = Files.createTempDirectory("storage") // a device's shared storage, with Download/ in it
        ShadowEnvironment.setExternalStorageDirectory(storage)
        // Both storage roots point at the same temp directory, so Download/ is created inside it.
        ShadowEnvironment.setExternalStoragePublicDirectory(storage)
        // Permissions are granted before the click, which needs them to write to shared storage.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val buttons = (0 until detail.container.childCount).map { detail.container.getChildAt(it) }.filterIsInstance<Button>()
        // Only Button children count, listed in container order.
        assertEquals(listOf("Rules.pdf", "Welcome video"), buttons.map { it.text.toString() })
        buttons[0].performClick()
        val manager = app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // Exactly one download request was queued by the click.
        assertEquals(1, shadowOf(manager).requestCount)
        val id = 0L // the first request Robolectric's download manager takes
        val request = shadowOf(shadowOf(manager).getRequest(id))
        // The queued request must carry the signed-in token as a bearer header.
        assertTrue(request.requestHeaders.any { it.first == "Authorization" && it.second == "Bearer $token" })
        // The host's download manager does its part.
        val file = File(request.destination.path!!)
        assertEquals("Download", file.parentFile!!.name)
        val call = URL(request.uri.toString()).openConnection()
        // The request's own headers are replayed, so the server serves the file as it would to the
        // download manager.
        request.requestHeaders.forEach { call.setRequestProperty(it.first, it.second) }
        file.parentFile!!.mkdirs()
        file.writeBytes(call.getInputStream().readBytes())
        // The status is set to successful before ACTION_DOWNLOAD_COMPLETE is broadcast with the
        // same id 0.
        request.status = DownloadManager.STATUS_SUCCESSFUL
        app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        settle { shadowOf(activity).peekNextStartedActivity() != null }
        val offered = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, offered.action)
        // The Uri offered to the viewer uses the app's FileProvider authority, not a file path.
        assertEquals("com.galrebex.Technician_Companion_App.files", offered.data!!.authority)
        // Reading through the content resolver must give the downloaded file's text, which shows
        // the Uri maps back to that file.
        assertEquals(file.readText(), app.contentResolver.openInputStream(offered.data!!)!!.reader().readText())

        view.findViewById<View>(R.id.closeBtn).performClick()
        // Closing must pop the detail and show the feed again.
        settle { router.backstack.last().controller() !is NewsDetailController && feed()?.isShown == true }
    }

    @Test
    fun articleWithoutAttachments() {
        openFeed()
        val detail = open("Round 2 is open")
        assertEquals("Round 2 has started. New bonus missions are waiting for you.", detail.article.text.toString())
        // An article without attachments adds no Button to the container.
        assertEquals(0, (0 until detail.container.childCount).count { detail.container.getChildAt(it) is Button })
        // Turned, the article is drawn again: it still listens for finished downloads once.
        activity.recreate()
        settle { detail.view?.isAttachedToWindow == true }
        // Exactly one receiver may exist after recreation, so drawing the view again must not
        // leave the earlier registration in place.
        assertEquals(1, shadowOf(app).registeredReceivers.count { it.intentFilter.hasAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE) })
    }

    @Test
    fun videoPlayerPlaysTheUrlWithTheToken() {
        signIn()
        launch()
        val url = server.baseUrl().replace("v1/", "media/welcome.mp4")
        // MediaInfo is 5000 ms long with no preparation delay, so the shadow player can prepare
        // and play this URL.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(5000, 0))
        val player = Robolectric.buildActivity(VideoPlayerActivity::class.java,
                Intent(app, VideoPlayerActivity::class.java).putExtra("VideoURL", url)).setup().get()
        // The host's TextureView reports its surface once drawn.
        player.videoView.surfaceTextureListener!!.onSurfaceTextureAvailable(android.graphics.SurfaceTexture(0), 320, 240)
        settle { player.isPlaying }
        // Exactly the bearer header is expected, with no other headers.
        assertEquals(mapOf("Authorization" to "Bearer $token"), PlayerWithHeaders.lastHeaders)
        // The play toggle must be checked while the video plays.
        assertTrue(player.playButton.isChecked)
    }
}

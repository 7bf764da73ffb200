/*
 * Plays one remote video full screen on a TextureView, with fading controls, a seek bar and a
 * buffering spinner. onCreate reads the URL, wires the listeners and creates a MediaPlayer. When
 * the texture's surface becomes available, loadMedia attaches it, sets the data source with an
 * optional bearer header from shared preferences and prepares asynchronously. onPrepared then
 * starts a one-second poll that drives the seek bar, and begins playback. The activity implements
 * MediaController.MediaPlayerControl itself by delegating to the nullable player, returning
 * defaults when it is null. Surface destruction releases the player and surface, and onDestroy
 * also disposes the poll.
 */
package com.galrebex.Technician_Companion_App.ui

import android.content.SharedPreferences
import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.MediaController
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.ToggleButton

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout

import butterknife.BindView
import butterknife.ButterKnife

import com.galrebex.Technician_Companion_App.R
import com.galrebex.Technician_Companion_App.VistaApplication
import com.galrebex.Technician_Companion_App.common.Constants
import com.galrebex.Technician_Companion_App.common.hide
import com.galrebex.Technician_Companion_App.common.show

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

import javax.inject.Inject

/**
 * Activity that plays back the video at the URL passed in the "VideoURL" extra.
 */
class VideoPlayerActivity : AppCompatActivity(), TextureView.SurfaceTextureListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnVideoSizeChangedListener, MediaPlayer.OnInfoListener, MediaController.MediaPlayerControl, SeekBar.OnSeekBarChangeListener {

    /**
     * ButterKnife fills these views during the bind call in onCreate, so reading them before that
     * throws UninitializedPropertyAccessException.
     */
    @BindView(R.id.textureView)
    lateinit var videoView: TextureView

    @BindView(R.id.backButton)
    lateinit var backButton: ImageButton

    @BindView(R.id.playBtn)
    lateinit var playButton: ToggleButton

    @BindView(R.id.seekBar)
    lateinit var seekBar: SeekBar

    @BindView(R.id.videoControlsContainer)
    lateinit var videoControlsContainer: ConstraintLayout

    @BindView(R.id.bufferView)
    lateinit var bufferView: ProgressBar

    /**
     * Filled by userComponent.inject in onCreate; loadMedia reads the auth token from it.
     */
    @Inject
    lateinit var sharedPrefs: SharedPreferences

    /**
     * Holds the seek-bar polling subscription started in onPrepared, and is disposed in onDestroy.
     */
    private val disposable = CompositeDisposable()
    private lateinit var videoURL: String
    /**
     * Assigned only in loadMedia after prepareAsync is queued, so onPrepared relies on loadMedia
     * having run first.
     */
    private lateinit var mediaController: MediaController
    /**
     * Null after releaseMediaPlayer, and the control methods use safe calls so they do nothing
     * then.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Wraps the TextureView's SurfaceTexture; loadMedia returns early while this is null.
     */
    private var surface: Surface? = null
    /**
     * Records the target of the last fade rather than the current alpha, so a tap during an
     * animation reverses it.
     */
    private var controlsHidden = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        setContentView(R.layout.activity_video_player)

        // The !! throws if no user component exists; injection must come before anything reads
        // sharedPrefs.
        val userComponent = (application as VistaApplication).userComponent!!
        userComponent.inject(this)

        ButterKnife.bind(this)

        // Missing extras or a missing "VideoURL" string throw a NullPointerException here.
        videoURL = this.intent.extras!!.getString("VideoURL")!!
        videoView.surfaceTextureListener = this
        seekBar.setOnSeekBarChangeListener(this)
        playButton.setOnClickListener {
            if (isPlaying) {
                pause()
            } else {
                start()
            }
        }
        backButton.setOnClickListener { close() }
        // Returning true consumes every touch event, and only ACTION_UP toggles, so one tap gives
        // exactly one toggle.
        videoView.setOnTouchListener { _: View?, motionEvent: MotionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_UP) {
                toggleControls()
            }
            true
        }
        // Controls start faded out, so the first tap shows them; only their alpha changes.
        hideControls()
        // The player exists before the surface arrives, and loadMedia needs both.
        createMediaPlayer()
    }

    private fun toggleControls() {
        if (controlsHidden) showControls()
        else hideControls()
    }

    private fun showControls() {
        controlsHidden = false
        backButton.animate().alpha(1f).setDuration(200).start()
        videoControlsContainer.animate().alpha(1f).setDuration(200).start()
    }

    private fun hideControls() {
        controlsHidden = true
        backButton.animate().alpha(0f).setDuration(200).start()
        videoControlsContainer.animate().alpha(0f).setDuration(200).start()
    }

    override fun onResume() {
        super.onResume()
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        val decorView: View = window.decorView
        // Reapplied on each resume; IMMERSIVE_STICKY lets an edge swipe show the bars briefly
        // without clearing these flags.
        decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }

    override fun onPause() {
        super.onPause()
        // Playback is not resumed in onResume, so the user must press play again.
        pause()
    }

    override fun onBackPressed() {
        close()
    }

    override fun onDestroy() {
        super.onDestroy()
        releaseMediaPlayer()
        disposable.dispose()
        if (surface != null) {
            surface!!.release()
            mediaPlayer = null
        }
    }

    private fun createMediaPlayer() {
        mediaPlayer = MediaPlayer()
    }

    private fun releaseMediaPlayer() {
        if (mediaPlayer != null) {
            // Detaches the surface before release so the player stops rendering into it.
            mediaPlayer!!.setSurface(null)
            mediaPlayer!!.release()
            mediaPlayer = null
        }
    }

    private fun loadMedia() {
        if (surface == null) {
            return
        }
        try {
            if (mediaPlayer != null) {
                // reset returns the player to the idle state, which setDataSource requires, since
                // loadMedia can run on a player that was already used.
                mediaPlayer!!.reset()
                mediaPlayer!!.setSurface(surface)
                // An empty default means no token, and the header is added only for a non-empty
                // value: token "abc" gives "Authorization: Bearer abc".
                val token = sharedPrefs.getString(Constants.AUTH_TOKEN_KEY, "")
                val headers: MutableMap<String, String> = LinkedHashMap()
                if (token != null && token.isNotEmpty()) headers["Authorization"] = "Bearer $token"
                mediaPlayer!!.setDataSource(this, Uri.parse(videoURL), headers)
                mediaPlayer!!.setOnPreparedListener(this)
                mediaPlayer!!.setOnCompletionListener(this)
                mediaPlayer!!.setOnVideoSizeChangedListener(this)
                mediaPlayer!!.setScreenOnWhilePlaying(true)
                mediaPlayer!!.setOnInfoListener(this)
                // setAudioAttributes needs API 21, so older devices set the legacy stream type
                // instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mediaPlayer!!.setAudioAttributes(
                        AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                            .build()
                    )
                } else {
                    mediaPlayer!!.setAudioStreamType(AudioManager.STREAM_MUSIC)
                }
                // Returns at once, and onPrepared starts playback when preparation finishes.
                mediaPlayer!!.prepareAsync()
                mediaController = MediaController(this)
            }
        } catch (e: Exception) {
            // Any exception from the setup calls is only logged, and nothing further is loaded.
            Log.w("TAG", "Media load failed", e)
        }
    }

    // Manipulate the view for aspect correction
    private fun resizeVideoView(videoAspect: Float) {
        // Get the width and height of videoView
        val videoViewWidth = videoView.width.toFloat()
        val videoViewHeight = videoView.height.toFloat()

        // Calculate values needed for translate-matrix
        var scaleX = 1f
        var scaleY = 1f
        // Example: a 1080x1920 view has an aspect of 0.5625 and a 16:9 video has about 1.778, so
        // scaleY = 0.5625 / 1.778 ≈ 0.316 and scaleX stays 1.
        val viewAspect = videoViewWidth / videoViewHeight
        if (videoAspect > viewAspect) {
            // horizontal black bars
            scaleY = viewAspect / videoAspect
        } else {
            // vertical black bars
            scaleX = videoAspect / viewAspect
        }

        // Offsets that keep the scaled video centered in the view
        val pivotPointX = (videoViewWidth - videoViewWidth * scaleX) / 2
        // Continuing the example, 1920 * 0.316 ≈ 607.5, so pivotPointY = (1920 - 607.5) / 2 ≈ 656
        // and pivotPointX = 0.
        val pivotPointY = (videoViewHeight - videoViewHeight * scaleY) / 2

        // Create and set transform matrix
        val matrix = Matrix()
        matrix.setScale(scaleX, scaleY)
        // The translation is post-applied after the scale, so the offsets stay in view pixels and
        // are not scaled themselves.
        matrix.postTranslate(pivotPointX, pivotPointY)
        videoView.setTransform(matrix)
    }

    private fun close() {
        // Sets the slide animation pair used for leaving this activity.
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left)
        finish()
    }

    override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, i: Int, i1: Int) {
        surface = Surface(surfaceTexture)
        loadMedia()
    }

    override fun onSurfaceTextureSizeChanged(surfaceTexture: SurfaceTexture, i: Int, i1: Int) {
        if (mediaPlayer != null) {
            // Reapplies the letterboxing for the new view size, using the player's own video
            // dimensions.
            var aspectRatio = mediaPlayer!!.videoWidth.toFloat() / mediaPlayer!!.videoHeight
            resizeVideoView(aspectRatio)

        }
    }

    override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
        if (surface != null) {
            // The player is released before the surface so it no longer holds the surface when
            // that is freed.
            releaseMediaPlayer()
            surface!!.release()
            surface = null
        }
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true
    }

    override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {

    }

    override fun onInfo(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        when (what) {
            MediaPlayer.MEDIA_INFO_BUFFERING_START -> {
                bufferView.show()
            }
            MediaPlayer.MEDIA_INFO_BUFFERING_END -> {
                bufferView.hide()
            }
        }
        // Returns true for every info code, though only buffering start and end change the UI.
        return true
    }

    override fun onPrepared(mediaPlayer: MediaPlayer) {
        // Set up seekbar
        disposable.add(Observable.interval(1, TimeUnit.SECONDS)
            .filter ({ this.mediaPlayer != null && this.mediaPlayer!!.isPlaying } )
            .subscribe( { _ ->
                seekBar.max = this.duration
                seekBar.progress = this.currentPosition
            }, { _ ->
                Log.e("Video", "Seekbar not ready")
            }))

        // Hide buffer
        bufferView.hide()

        // Points the controller at this activity's MediaPlayerControl methods rather than at the
        // MediaPlayer directly.
        mediaController.setMediaPlayer(this)

        start()
    }

    // Matrix transformation of video size
    // Issue: The video component (TextureView) doesn't re-layout its own size,
    //        instead transform it according to the width/height ratio,
    //        so we must get and check the real width/height by MediaPlayer.getVideoWidth/MediaPlayer.getVideoHeight
    override fun onVideoSizeChanged(mp: MediaPlayer, width: Int, height: Int) {
        // 0 x 0: no video, or its size is not known yet
        if (width == 0 || height == 0) return
        val videoAspect = width.toFloat() / height.toFloat()
        resizeVideoView(videoAspect)
    }

    override fun onCompletion(mp: MediaPlayer) {
        // Clears the toggle and shows the controls so the user can replay or leave.
        playButton.isChecked = false
        showControls()
    }

    override fun start() {
        // Keeps the toggle in step with the player; both the play button and onPrepared go through
        // here.
        playButton.isChecked = true
        mediaPlayer?.start()
    }

    override fun pause() {
        playButton.isChecked = false
        mediaPlayer?.pause()
    }

    override fun getDuration(): Int {
        // Returns 0 while no player exists, which would set the seek bar's max to 0.
        return mediaPlayer?.duration ?: 0
    }

    override fun getCurrentPosition(): Int {
        return mediaPlayer?.currentPosition ?: 0
    }

    override fun seekTo(ms: Int) {
        mediaPlayer?.let {
            // ms is added to the current position as an offset: at 5000 with ms 10000 and duration
            // 12000, the target 15000 is clamped to 12000.
            val position = it.currentPosition + ms
            if (position <= it.duration) {
                it.seekTo(position)
            } else {
                it.seekTo(it.duration)
            }
        }
    }

    override fun isPlaying(): Boolean {
        return mediaPlayer?.isPlaying ?: false
    }

    override fun getBufferPercentage(): Int {
        // Current implementation doesn't support this at the moment
        return 0
    }

    override fun canPause(): Boolean {
        return true
    }

    override fun canSeekBackward(): Boolean {
        return true
    }

    override fun canSeekForward(): Boolean {
        return true
    }

    override fun getAudioSessionId(): Int {
        return 0
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (fromUser) {
            // Only user drags seek; the poll's own updates arrive with fromUser false, so they do
            // not seek. progress is an absolute position in milliseconds because max is the
            // duration.
            mediaPlayer?.seekTo(progress)
        }
    }

    override fun onStartTrackingTouch(p0: SeekBar?) {

    }

    override fun onStopTrackingTouch(p0: SeekBar?) {

    }
}

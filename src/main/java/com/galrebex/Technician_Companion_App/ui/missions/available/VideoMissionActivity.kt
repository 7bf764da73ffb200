/*
 * Plays a mission's video full-screen on a TextureView and, once it has been watched, either
 * closes or shows a collect box. onCreate reads the mission from the intent, binds views and
 * creates the MediaPlayer. When the TextureView's surface becomes available, loadMedia attaches
 * it, sets the URL with an optional bearer-token header and prepares asynchronously. onPrepared
 * wires the play toggle and tap-to-toggle controls, starts playback and a one-second seek-bar
 * poll. Completion sets hasWatchedOnce, which unlocks seeking, and the collect view's callbacks
 * finish with RESULT_OK.
 */
package com.galrebex.Technician_Companion_App.ui.missions.available

import android.app.Activity
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.content.res.Configuration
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
import android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN
import android.widget.MediaController
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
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
import com.galrebex.Technician_Companion_App.ui.missions.MissionCollectData
import com.galrebex.Technician_Companion_App.ui.missions.MissionCollectView
import com.galrebex.Technician_Companion_App.ui.missions.MissionStatusListener
import com.galrebex.Technician_Companion_App.ui.missions.entities.VideoMission

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class VideoMissionActivity : AppCompatActivity(), MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener,
    MediaPlayer.OnCompletionListener, MediaPlayer.OnVideoSizeChangedListener, MediaPlayer.OnBufferingUpdateListener,
    MediaPlayer.OnInfoListener, TextureView.SurfaceTextureListener, MediaController.MediaPlayerControl,
    SeekBar.OnSeekBarChangeListener, MissionStatusListener {

    /**
     * Matched in onInfo only to choose a log message; it changes no state.
     */
    private val MEDIA_INFO_NETWORK_BANDWIDTH = 703

    /**
     * Assigned from the intent in onCreate; loadMedia reads its URL and onCompletion reads
     * isReadOnly.
     */
    private lateinit var videoMission: VideoMission
    @BindView(R.id.textureView) lateinit var videoView: TextureView
    @BindView(R.id.title) lateinit var videoTitle: TextView
    @BindView(R.id.playBtn) lateinit var playBtn: ToggleButton
    @BindView(R.id.seekBar) lateinit var seekBar: SeekBar
    @BindView(R.id.bufferView) lateinit var bufferView: ProgressBar
    @BindView(R.id.missionCollectView) lateinit var collectContainer: MissionCollectView
    @BindView(R.id.videoControlsContainer) lateinit var videoControlsContainer: ConstraintLayout
    @BindView(R.id.container) lateinit var container: ConstraintLayout
    /**
     * Filled by the userComponent injection in onCreate; supplies the auth token that loadMedia
     * reads.
     */
    @Inject lateinit var sharedPrefs: SharedPreferences

    /**
     * Holds the one-second seek-bar poll started in onPrepared; disposed in onDestroy.
     */
    private val disposable = CompositeDisposable()
    /**
     * Wraps the TextureView's SurfaceTexture; it is set in onSurfaceTextureAvailable and cleared
     * in onSurfaceTextureDestroyed, and loadMedia returns early while it is null.
     */
    private var surface: Surface? = null
    /**
     * Becomes null in releaseMediaPlayer; every use goes through ?. so calls made after release do
     * nothing.
     */
    private var mediaPlayer: MediaPlayer? = null
    private lateinit var mediaController: MediaController
    private var playerReady: Boolean = false
    private var startedPlayback: Boolean = false
    /**
     * While true, onBackPressed does nothing; it is cleared for read-only missions and when
     * loading fails.
     */
    private var disableBackButton: Boolean = false
    /**
     * Gates seek-bar touches and canSeekForward/canSeekBackward; it turns true on completion, or
     * from the start for read-only missions.
     */
    private var hasWatchedOnce = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView, because window features cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        // Only the presence of the key matters, not its value: it locks portrait and blocks back.
        intent.extras?.let {
            if (it.containsKey(Constants.LOCK_ORIENTATION_KEY)) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                disableBackButton = true
            }
        }

        setContentView(R.layout.activity_video_mission)

        (application as VistaApplication).userComponent!!.inject(this)

        // Must follow setContentView, since the @BindView fields are looked up by id in the
        // inflated layout.
        ButterKnife.bind(this)

        intent.extras?.let {
            if (it.containsKey(Constants.MISSION_BUNDLE_KEY)) {
                // The intent must carry MISSION_BUNDLE_KEY, otherwise reading videoMission below throws.
                videoMission = it.getParcelable<VideoMission>(Constants.MISSION_BUNDLE_KEY)!!
                videoTitle.text = videoMission.videoTitle
            }
        }

        // A read-only mission can be seeked from the start and always allows back, even when
        // LOCK_ORIENTATION_KEY disabled it.
        if (videoMission.isReadOnly) {
            hasWatchedOnce = true
            disableBackButton = false
        }

        // Stays hidden until onCompletion slides it in for missions that are not read-only; with
        // the listener set, its continue and success callbacks come back here.
        collectContainer.visibility = View.GONE
        collectContainer.listener = this
        collectContainer.mission = videoMission
        hideControls()
        // The surface becomes available only after the view is laid out, so the player created on
        // the next line already exists when loadMedia runs.
        videoView.surfaceTextureListener = this
        createMediaPlayer()
        seekBar.setOnSeekBarChangeListener(this)
        // Seeking by touch is blocked until the video has been watched once
        seekBar.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                // Returning true consumes the touch so the bar cannot be dragged; returning false
                // lets the drag reach onProgressChanged with fromUser set.
                return !hasWatchedOnce
            }
        })

        // The spinner stays until onPrepared hides it, and onInfo toggles it during buffering.
        bufferView.visibility = View.VISIBLE
    }

    override fun onResume() {
        super.onResume()

        // Reapplied on every resume so immersive full-screen holds after returning from another
        // screen.
        window.setFlags(FLAG_FULLSCREEN,
            FLAG_FULLSCREEN)
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                or View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Recomputes the transform for the new orientation with fromUser false, which takes the
        // swapped-dimension branch in portrait.
        mediaPlayer?.let { adjustAspectRatio(it.videoWidth, it.videoHeight, false) }
    }

    private fun hideControls() {
        // Only fades the alpha, so the controls stay in layout and clickable. The video tap
        // handler compares against alpha 1f, so a tap during the fade sees an in-between value and
        // fades them in.
        videoControlsContainer.animate().alpha(0f).setDuration(200).start()
    }

    private fun subscribeSeekBar() {
        disposable.add(Observable.interval(1, TimeUnit.SECONDS)
            // The player and the bar are only touched on the main thread, where the player is released.
            .observeOn(AndroidSchedulers.mainThread())
            .filter {
                // Skips ticks while paused or released, so the bar keeps its last position.
                mediaPlayer != null && mediaPlayer!!.isPlaying
            }
            .subscribe({
                // duration and currentPosition are this activity's MediaPlayerControl overrides,
                // which return 0 once the player is gone.
                seekBar.max = duration
                seekBar.progress = currentPosition
            }, {
                // After an error the subscription ends and the bar is no longer updated.
                Log.e("Video", "Seekbar not ready")
            })
        )
    }

    override fun onPause() {
        super.onPause()
        // The toggle is unchecked to match; onResume does not restart playback, so the user must
        // tap play again.
        mediaPlayer?.pause()
        playBtn.isChecked = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the poll before the player is released.
        disposable.dispose()
        releaseMediaPlayer()

        // Covers the case where onSurfaceTextureDestroyed has not yet released the surface.
        surface?.let {
            it.release()
            mediaPlayer = null
        }
    }

    private fun createMediaPlayer() {
        mediaPlayer = MediaPlayer()
    }

    /**
     * Detaches the surface before releasing, and nulls the field so later ?. calls skip the dead
     * player.
     */
    private fun releaseMediaPlayer() {
        mediaPlayer?.let { mp ->
            mp.setSurface(null)
            mp.release()
            mediaPlayer = null
        }
    }

    private fun startPlayback() {
        mediaPlayer?.start()
    }

    /**
     * Controls are wired only here, so the play button does nothing until the media is prepared;
     * playback then starts without a tap.
     */
    override fun onPrepared(mp: MediaPlayer) {
        playerReady = true
        subscribeSeekBar()

        playBtn.setOnClickListener { view ->
            mediaPlayer?.apply {
                if (!isPlaying) {
                    // The toggle state is set from the player's state rather than left to the
                    // click, so it stays in step with playback.
                    playBtn.isChecked = true
                    start()
                } else {
                    playBtn.isChecked = false
                    pause()
                }
            }
        }

        videoView.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                // Only ACTION_UP toggles the controls, but every event is consumed, because a view
                // must consume ACTION_DOWN to receive the rest of the gesture.
                if (event!!.action == MotionEvent.ACTION_UP) {
                    if (videoControlsContainer.alpha == 1f) {
                        hideControls()
                    } else {
                        videoControlsContainer.animate().alpha(1f).setDuration(200).start()
                    }
                }
                return true
            }
        })

        bufferView.hide()

        startPlayback()

        // mediaController is assigned in loadMedia right after prepareAsync, which returns before
        // this callback runs.
        mediaController.setMediaPlayer(this)
    }

    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        when (what) {
            MediaPlayer.MEDIA_ERROR_SERVER_DIED -> Log.w("TAG", "Media service died unexpectedly")
            MediaPlayer.MEDIA_ERROR_UNKNOWN -> Log.w("TAG", "Media service unknown")
            else -> Log.w("TAG", "Unknown media error")
        }

        // Returning true marks the error as handled, so the player does not go on to call
        // onCompletion; a failed video never unlocks seeking or shows the collect box.
        return true
    }

    override fun onCompletion(mp: MediaPlayer?) {
        hasWatchedOnce = true
        playBtn.isChecked = false

        // Read-only missions have back enabled, so onBackPressed finishes with RESULT_CANCELED.
        if (videoMission.isReadOnly) {
            onBackPressed()
        } else {
            collectContainer.showCollectBoxFromBottom()
        }
    }

    override fun onVideoSizeChanged(mp: MediaPlayer?, w: Int, h: Int) {
        adjustAspectRatio(w, h, true)
    }

    /**
     * Scales the TextureView content to fit the view while centred. Example with fromUser true, a
     * 1080x1920 view and a 1920x1080 video: proportion 0.5625, newHeight 607, which fits, so
     * newWidth is 1080. The offsets are 0 and 656.5, and the scale is 1 by about 0.316.
     */
    private fun adjustAspectRatio(videoWidth: Int, videoHeight: Int, fromUser: Boolean) {
        val containerViewWidth: Int
        val containerViewHeight: Int
        val videoProportion: Double

        // Without fromUser in portrait, the container's width and height are swapped and
        // height/width is used. Without fromUser in landscape, width/height is used instead.
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT && !fromUser) {
            containerViewWidth = videoView.height
            containerViewHeight = videoView.width
            videoProportion = videoHeight.toDouble() / videoWidth.toDouble()
        } else {
            containerViewWidth = videoView.width
            containerViewHeight = videoView.height
            videoProportion = if (fromUser) {
                videoHeight.toDouble() / videoWidth.toDouble()
            } else {
                videoWidth.toDouble() / videoHeight.toDouble()
            }
        }

        var newWidth: Int
        var newHeight = (containerViewWidth * videoProportion).toInt()

        // Fills the width when the scaled height fits; otherwise it fills the height and derives
        // the width from it.
        if (containerViewHeight > newHeight) {
            newWidth = containerViewWidth
        } else {
            newWidth = (containerViewHeight / videoProportion).toInt()
            newHeight = containerViewHeight
        }

        val xoff = (containerViewWidth - newWidth) / 2.0f
        val yoff = (containerViewHeight - newHeight) / 2.0f

        val transform = Matrix()

        // setScale replaces the matrix that was read back, so earlier transforms do not
        // accumulate.
        videoView.getTransform(transform)
        transform.setScale(newWidth.toFloat() / containerViewWidth, newHeight.toFloat() / containerViewHeight)
        // Offsets by half the leftover space on each axis to centre the scaled picture.
        transform.postTranslate(xoff, yoff)
        videoView.setTransform(transform)
    }

    override fun onBufferingUpdate(mp: MediaPlayer?, percent: Int) {
        Log.i("TAG", "Media is buffering $percent")
    }

    /**
     * Buffering start and end show and hide the spinner; every other code is only logged.
     */
    override fun onInfo(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        when (what) {
            MediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING -> {
                Log.w("TAG", "Media is too complex to decode it fast enough.")
                startedPlayback = true
            }
            MEDIA_INFO_NETWORK_BANDWIDTH -> Log.w("TAG", "Bandwidth in recent past.")
            MediaPlayer.MEDIA_INFO_BUFFERING_START -> {
                Log.w("TAG", "Start of media buffering.")
                bufferView.show()
                startedPlayback = true
            }
            MediaPlayer.MEDIA_INFO_BUFFERING_END -> {
                Log.w("TAG", "End of media buffering.")
                bufferView.hide()
                startedPlayback = true
            }
            MediaPlayer.MEDIA_INFO_BAD_INTERLEAVING -> Log.w("TAG", "Media is not properly interleaved.")
            MediaPlayer.MEDIA_INFO_NOT_SEEKABLE -> Log.w("TAG", "Stream is not seekable.")
            MediaPlayer.MEDIA_INFO_METADATA_UPDATE -> Log.w("TAG", "New set of metadata is available.")
            else -> Log.w("TAG", "Unknown playback info (" + what + ":" + extra + ").")
        }

        return true
    }

    override fun onSurfaceTextureSizeChanged(surfaceTexture: SurfaceTexture?, width: Int, height: Int) {

    }

    override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture?) {

    }

    /**
     * Releases the player together with its surface. Returning true lets the TextureView release
     * the SurfaceTexture itself.
     */
    override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture?): Boolean {
        surface?.let {
            releaseMediaPlayer()
            it.release()
            surface = null
        }
        return true
    }

    override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture?, width: Int, height: Int) {
        surface = Surface(surfaceTexture)
        loadMedia()
    }

    private fun loadMedia() {
        // Guards against calls made before a surface exists.
        if (surface == null) {
            return
        }

        startedPlayback = false

        try {
            mediaPlayer?.apply {
                // reset returns the player to its idle state so that setDataSource is legal on a
                // player that has been used before.
                reset()
                setSurface(surface)

                // A missing or empty token leaves the headers map empty, so the request is sent
                // without Authorization.
                val token = sharedPrefs.getString(Constants.AUTH_TOKEN_KEY, "")
                val headers = mutableMapOf<String, String>()
                if (token != null && token.isNotEmpty()) {
                    headers["Authorization"] = "Bearer $token"
                }

                setDataSource(this@VideoMissionActivity, Uri.parse(videoMission.videoUrl), headers)
                setOnPreparedListener(this@VideoMissionActivity)
                setOnCompletionListener(this@VideoMissionActivity)
                setOnErrorListener(this@VideoMissionActivity)
                setOnVideoSizeChangedListener(this@VideoMissionActivity)
                setScreenOnWhilePlaying(true)
                setOnBufferingUpdateListener(this@VideoMissionActivity)
                setOnInfoListener(this@VideoMissionActivity)

                // AudioAttributes need API 21; older devices fall back to the deprecated stream
                // type.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    val audioAttributes = AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .setLegacyStreamType(AudioManager.STREAM_MUSIC).build()
                    setAudioAttributes(audioAttributes)
                } else {
                    @Suppress("DEPRECATION")
                    setAudioStreamType(AudioManager.STREAM_MUSIC)
                }

                // Returns at once; onPrepared arrives later, or onError if preparation fails.
                prepareAsync()
                mediaController = MediaController(this@VideoMissionActivity)
            }
        } catch (ex: Exception) {
            Log.w("TAG", "Media load failed")
            // Nothing will play: the spinner goes and back leaves again.
            bufferView.hide()
            disableBackButton = false
        }
    }

    override fun isPlaying(): Boolean {
        return mediaPlayer?.isPlaying ?: false
    }

    /**
     * Seeking with the MediaController follows the same watched-once rule as the seek bar.
     */
    override fun canSeekForward(): Boolean {
        return hasWatchedOnce
    }

    override fun getDuration(): Int {
        return mediaPlayer?.duration ?: 0
    }

    override fun pause() {
        mediaPlayer?.pause()
    }

    // Seeks to the given position, clamped to the duration
    override fun seekTo(pos: Int) {
        // Only the upper bound is checked: pos 90000 with a duration of 60000 seeks to 60000.
        mediaPlayer?.let {
            if (pos <= it.duration) {
                it.seekTo(pos)
            } else {
                it.seekTo(it.duration)
            }
        }
    }

    override fun getCurrentPosition(): Int {
        return mediaPlayer?.currentPosition ?: 0
    }

    /**
     * Fixed at 0; onBufferingUpdate only logs the percentage.
     */
    override fun getBufferPercentage(): Int {
        return 0
    }

    override fun canPause(): Boolean {
        return true
    }

    override fun canSeekBackward(): Boolean {
        return hasWatchedOnce
    }

    override fun getAudioSessionId(): Int {
        return 0
    }

    override fun start() {
        mediaPlayer?.start()
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) { }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Filtering on fromUser stops the poll's progress updates from triggering seeks.
        if (fromUser) mediaPlayer?.seekTo(progress)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) { }

    /**
     * While back is disabled, the press is ignored entirely.
     */
    override fun onBackPressed() {
        if (!disableBackButton) {
            setResult(Activity.RESULT_CANCELED)
            finish()
            overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right)
        }
    }

    /**
     * The collected data is not read here; any continue finishes with RESULT_OK, just as success
     * does.
     */
    override fun onMissionContinue(data: MissionCollectData) {
        setResult(Activity.RESULT_OK)
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left)
        finish()
    }

    override fun onMissionSucceeded() {
        setResult(Activity.RESULT_OK)
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left)
        finish()
    }
}

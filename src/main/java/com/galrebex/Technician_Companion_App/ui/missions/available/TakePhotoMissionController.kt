/*
 * Shows one photo or video mission on a Conductor screen and lets the technician capture media for
 * it, then hands the result to a collect view. onCreateView injects dependencies, binds views,
 * fills in the texts and shows any media the mission already has. The capture button goes through
 * a permission check into takeAction, which launches either an image picker or a video capture
 * intent. onActivityResult stores the returned file in photoFile or videoFile, shows it in
 * profileImage and reveals missionCollectView. The collect view's callbacks are forwarded to the
 * parent controller when that parent is a MissionListener.
 */
package com.galrebex.Technician_Companion_App.ui.missions.available

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory

import butterknife.BindView
import butterknife.ButterKnife

import com.bluelinelabs.conductor.Controller
import com.squareup.picasso.Picasso
import com.galrebex.Technician_Companion_App.R
import com.galrebex.Technician_Companion_App.VistaApplication
import com.galrebex.Technician_Companion_App.common.BundleBuilder
import com.galrebex.Technician_Companion_App.common.Constants
import com.galrebex.Technician_Companion_App.common.ImagePicker
import com.galrebex.Technician_Companion_App.common.hide
import com.galrebex.Technician_Companion_App.ui.VideoPlayerActivity
import com.galrebex.Technician_Companion_App.ui.missions.MissionCollectData
import com.galrebex.Technician_Companion_App.ui.missions.MissionCollectView
import com.galrebex.Technician_Companion_App.ui.missions.MissionListener
import com.galrebex.Technician_Companion_App.ui.missions.MissionStatusListener
import com.galrebex.Technician_Companion_App.ui.missions.entities.Mission
import com.galrebex.Technician_Companion_App.ui.missions.entities.PhotoMission
import com.galrebex.Technician_Companion_App.ui.missions.entities.ShootVideoMission

import java.io.File

import javax.inject.Inject

import jp.wasabeef.picasso.transformations.CropSquareTransformation
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation

class TakePhotoMissionController(args: Bundle): Controller(args), MissionStatusListener {

    /**
     * Both constructors go through the Bundle, so a bundle without a PhotoMission under this key
     * throws as soon as the controller is built. The video-specific branches below depend on this
     * object's runtime type.
     */
    private val mission = args.getParcelable<PhotoMission>(Constants.MISSION_BUNDLE_KEY)!!

    @BindView(R.id.backBtn)
    lateinit var back: ImageButton

    @BindView(R.id.missionTitle)
    lateinit var missionTitle: TextView

    @BindView(R.id.missionDescLbl)
    lateinit var missionDescLbl: TextView

    @BindView(R.id.profileImg)
    lateinit var profileImage: ImageView

    @BindView(R.id.missionCollectView)
    lateinit var missionCollectView: MissionCollectView

    @BindView(R.id.takePhotoBtn)
    lateinit var takePhoto: ImageButton

    @BindView(R.id.collectBtn)
    lateinit var collectBtn: Button

    @BindView(R.id.playArrow)
    lateinit var playArrow: ImageView

    @Inject
    lateinit var picasso: Picasso

    @Inject
    lateinit var sharedPrefs: SharedPreferences

    /**
     * Set in onCreateView from parentController; it stays null when the parent is not a
     * MissionListener, and the collect callbacks are then dropped.
     */
    private var listener: MissionListener? = null

    /**
     * Set only by onActivityResult; the profile image plays videoFile when a video mission has no
     * mediaURL.
     */
    private var photoFile: File? = null
    private var videoFile: File? = null

    /**
     * Wraps the mission in the args Bundle so Conductor can recreate the controller from its
     * arguments.
     */
    constructor(mission: Mission): this(BundleBuilder(Bundle()).putParcelable(Constants.MISSION_BUNDLE_KEY, mission).build())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        val view = inflater.inflate(R.layout.controller_mission_take_photo, container, false)

        (applicationContext as VistaApplication).userComponent!!.inject(this)

        // Binding must come before any @BindView field is touched, or the lateinit fields throw.
        ButterKnife.bind(this, view)

        listener = parentController as? MissionListener

        // The collect box stays hidden until a successful capture calls showCollectBoxFromBottom.
        missionCollectView.hide()
        missionCollectView.listener = this
        missionCollectView.mission = mission

        missionTitle.text = mission.title
        missionDescLbl.text = mission.description
        // Read-only missions cannot capture new media, but their existing media is still shown and
        // can still be played.
        takePhoto.visibility = if (mission.isReadOnly) View.GONE else View.VISIBLE
        playArrow.visibility = View.GONE

        // Existing media is shown as a square crop of one frame with a play arrow for video
        // missions, or as a photo loaded by URL otherwise.
        if (mission.mediaURL != null) {
            if (mission is ShootVideoMission) {
                mission.mediaURL?.let { setVideoThumbnail(it) }
                playArrow.visibility = View.VISIBLE
            } else {
                mission.mediaURL?.let { setPhotoThumbnail(it) }
            }
        }

        setupViews()
        return view
    }

    internal fun getRequestHeaders(): Map<String, String> {

        // A missing token falls back to empty, and an empty token adds no header; a stored token
        // abc yields Authorization: Bearer abc.
        val token = sharedPrefs.getString(Constants.AUTH_TOKEN_KEY, "")

        val headers = mutableMapOf<String, String>()

        if (token != null && token.isNotEmpty()) {
            headers.put("Authorization", "Bearer ${token}")
        }

        return headers
    }

    // Grabs a frame from the remote video off the main thread, then shows a square crop of it
    private fun setVideoThumbnail(url: String) {
        Thread {
            val retriever = MediaMetadataRetriever()

            // An unreachable link throws here; the mission then shows no thumbnail.
            try {
                retriever.setDataSource(url, getRequestHeaders())
            } catch (e: RuntimeException) {
                retriever.release()
                return@Thread
            }

            // A negative time lets the retriever return any frame it treats as representative, not
            // a specific timestamp. Without a frame there is no thumbnail.
            var bitmap = retriever.getFrameAtTime(-1)
            retriever.release()
            if (bitmap == null) return@Thread

            // Views may only be touched on the main thread, so the bitmap is handed back through
            // the main looper; a controller whose view is gone by then shows nothing.
            Handler(Looper.getMainLooper()).post {
                if (view == null) return@post
                // A 1280x720 frame gives a dimension of 720, and extractThumbnail returns a
                // centred 720x720 crop.
                val dimension = Math.min(bitmap.width, bitmap.height)
                bitmap = ThumbnailUtils.extractThumbnail(bitmap, dimension, dimension)

                profileImage.setImageBitmap(bitmap)
            }
        }.start()
    }

    /**
     * Picasso loads the image asynchronously and crops it to a square before putting it into
     * profileImage.
     */
    private fun setPhotoThumbnail(url: String) {
        picasso
            .load(url)
            .transform(CropSquareTransformation())
            .into(profileImage)
    }

    private fun dispatchTakeVideoIntent() {
        // The capture intent is only used to check that some app can record video; the intent
        // actually launched comes from ImagePicker. If nothing resolves, the tap does nothing.
        Intent(MediaStore.ACTION_VIDEO_CAPTURE).also {
            it.resolveActivity(activity!!.packageManager)?.also {
                val intent = ImagePicker.getPickVideoIntent(activity!!)
                startActivityForResult(intent!!, Constants.SHOOT_VIDEO_MISSION_REQ_CODE)
            }
        }
    }

    private fun setupViews() {
        if (mission is ShootVideoMission) {
            takePhoto.setImageDrawable(ContextCompat.getDrawable(activity!!, R.drawable.ic_shoot_video_small))
        } else {
            takePhoto.setImageDrawable(ContextCompat.getDrawable(activity!!, R.drawable.ic_camera_stroke))
        }

        takePhoto.setOnClickListener {
            // Before Android M, permissions are granted at install time, so the action starts
            // straight away.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && activity != null) {
                if (ContextCompat.checkSelfPermission(activity!!, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED ||
                    ContextCompat.checkSelfPermission(activity!!, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED ||
                    ContextCompat.checkSelfPermission(activity!!, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                    // All three permissions are requested even when only one is missing;
                    // onRequestPermissionsResult resumes the action.
                    val permissionsStorage = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    requestPermissions(permissionsStorage, Constants.READ_EXT_STORAGE_PERMISSION_CODE)
                } else {
                    takeAction()
                }
            } else {
                takeAction()
            }
        }

        back.setOnClickListener {
            // Popping a controller that is already being torn down is skipped, for example after a
            // second quick tap.
            if (!isBeingDestroyed && !isDestroyed) {
                router.popCurrentController()
            }
        }
        missionCollectView.background = ContextCompat.getDrawable(activity!!, R.drawable.collect_bonus_box_bottom)

        // Taps play the mission's existing video first and the locally recorded file second; photo
        // missions ignore taps.
        profileImage.setOnClickListener {
            if (mission is ShootVideoMission) {
                if (mission.mediaURL != null) {
                    playVideo(mission.mediaURL!!)
                }
                else if (videoFile != null) {

                    var uri = ""

                    videoFile?.let {
                        uri = Uri.parse(it.absolutePath).toString()
                    }

                    playVideo(uri)
                }
            }
        }
    }

    private fun takeAction() {
        if (mission is ShootVideoMission) {
            dispatchTakeVideoIntent()
        } else {
            showPicker()
        }
    }

    private fun playVideo(url: String) {

        val intent = Intent(activity!!, VideoPlayerActivity::class.java)

        intent.putExtra("VideoURL", url)
        startActivity(intent)

        // Called right after startActivity, so the custom enter and exit animations apply to the
        // opening of the player.
        activity!!.overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    /**
     * Both collect-view callbacks pass straight through to the parent listener, if there is one.
     */
    override fun onMissionContinue(data: MissionCollectData) {
        listener?.onMissionContinueToControlQuestion(data)
    }

    override fun onMissionSucceeded() {
        listener?.onMissionCompleted()
    }

    private fun showPicker() {
        val intent = ImagePicker.getPickImageIntent(applicationContext!!)
        startActivityForResult(intent!!, Constants.CAMERA_MISSION_REQ_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results leave the screen unchanged. On success the texts switch to
        // the mission's data texts before the request code is checked.
        if (resultCode == Activity.RESULT_OK) {

            missionTitle.text = mission.dataTitle
            this.missionDescLbl.text = mission.dataText

            if (requestCode == Constants.CAMERA_MISSION_REQ_CODE) {
                // A null file from the picker skips the whole block, so the collect box stays
                // hidden.
                this.photoFile = ImagePicker.getFileFromResult(activity!!, resultCode, data)
                photoFile?.let {
                    missionCollectView.setFile(it)
                    missionCollectView.showCollectBoxFromBottom()

                    // A file that is no image leaves the picture empty.
                    var bitmap = BitmapFactory.decodeFile(it.absolutePath) ?: return@let
                    // A 3000x4000 photo gives a dimension of 3000. It is resized to a 3000x3000
                    // centre crop with a corner radius of 1500, which makes a circle.
                    val dimension = Math.min(bitmap.height, bitmap.width)

                    picasso
                        .load(it)
                        .resize(dimension, dimension)
                        .centerCrop()
                        .transform(RoundedCornersTransformation(dimension/2, 0))
                        .into(profileImage)

                    // The decoded bitmap is also saved to the device gallery, titled with the file
                    // name without its extension.
                    MediaStore.Images.Media.insertImage(activity!!.contentResolver, bitmap, it.nameWithoutExtension, "")
                }
            }
            else if (requestCode == Constants.SHOOT_VIDEO_MISSION_REQ_CODE && data != null) {
                // Only a result that carries a content URI is handled; otherwise nothing changes
                // beyond the texts.
                val dataURI = data.data
                if (dataURI != null) {
                    // A video the media store has no file for is not taken.
                    var path = getRealPathFromURI(activity!!, dataURI) ?: return
                    this.videoFile = File(path)
                    this.videoFile?.let { file -> missionCollectView.setFile(file) }

                    var bitmap = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MINI_KIND)
                    // Uses profileImage's laid-out size. A 200x150 view gives a 150x150 thumbnail,
                    // and the corner radius is max/2, which is 100.
                    val dimension = Math.min(profileImage.width, profileImage.height)
                    bitmap = ThumbnailUtils.extractThumbnail(bitmap, dimension, dimension)

                    val roundedDrawable = RoundedBitmapDrawableFactory.create(activity!!.resources, bitmap)
                    roundedDrawable.cornerRadius =
                        Math.max(profileImage.width, profileImage.height) / 2.0f

                    profileImage.setImageDrawable(roundedDrawable)

                    missionCollectView.showCollectBoxFromBottom()

                    playArrow.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first two results are checked, which are the storage read and camera
        // permissions in the order requested above; a denial leaves the screen as it was.
        if (requestCode == Constants.READ_EXT_STORAGE_PERMISSION_CODE && grantResults.size > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            takeAction()
        }
    }

    /**
     * This returns the DATA column of the first row, or null without a row or value. A null cursor
     * throws at the !! below.
     */
    private fun getRealPathFromURI(context: Context, contentUri: Uri): String? {
        // use closes the cursor even when the return inside the block exits the method.
        context
            .contentResolver
            .query(contentUri, arrayOf(MediaStore.Video.Media.DATA), null, null, null)!!
            .use {
                val column_index = it.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)
                return if (it.moveToFirst()) it.getString(column_index) else null
            }
    }
}

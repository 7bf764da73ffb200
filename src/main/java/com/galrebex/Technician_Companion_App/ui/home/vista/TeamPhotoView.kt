/*
 * Shows the team photo and lets the user replace it, acting as the view half of an MVI pair with
 * TeamPresenter. Tapping the button checks storage and camera permissions and then launches an
 * image picker through the attached controller. A file passed to uploadPhoto goes out on
 * photoSubject, and the presenter reads it through newPhotoIntent. Each TeamPhotoState that comes
 * back is drawn by showPhoto, which toggles the progress bar and loads the URL with Picasso. The
 * button does nothing until controller is set.
 */
package com.galrebex.Technician_Companion_App.ui.home.vista

import android.Manifest.permission
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import butterknife.BindView
import butterknife.ButterKnife
import com.bluelinelabs.conductor.Controller
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso
import com.galrebex.Technician_Companion_App.R
import com.galrebex.Technician_Companion_App.VistaApplication
import com.galrebex.Technician_Companion_App.common.Constants
import com.galrebex.Technician_Companion_App.common.ImagePicker
import com.galrebex.Technician_Companion_App.common.MviConstraintLayout
import com.galrebex.Technician_Companion_App.di.ui.TeamModule
import com.galrebex.Technician_Companion_App.domain.interactor.TeamPhotoState
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.io.File
import javax.inject.Inject

class TeamPhotoView : MviConstraintLayout<TeamView, TeamPresenter>, TeamView {

    @BindView(R.id.photo)
    lateinit var teamPhoto: ImageView
    @BindView(R.id.photoBtnContainer)
    internal lateinit var photoBtnContainer: CardView
    @BindView(R.id.photoBtn)
    internal lateinit var photoBtn: ImageButton
    @BindView(R.id.uploadProgress)
    internal lateinit var progress: ProgressBar

    @Inject
    internal lateinit var picasso: Picasso

    @Inject
    internal lateinit var presenter: TeamPresenter

    /**
     * Used both to request permissions and to start the picker, so their results are delivered to
     * this controller; while it is null, clicks and showPicker do nothing.
     */
    internal var controller: Controller? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Inflates view_team_photo, binds the views, then injects picasso and presenter through the
     * user component; the safe-call chain skips injection when userComponent is null.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val view = inflate(context, R.layout.view_team_photo, this)
        ButterKnife.bind(view, this)
        (context.applicationContext as VistaApplication).userComponent?.plus(TeamModule())?.inject(this)
        photoBtn.setOnClickListener({
            controller?.let {
                // Runtime permission checks are only needed from API 23; below that, or with no
                // attached activity, the picker opens directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && it.activity != null) {
                    // checkSelfPermission returns PERMISSION_DENIED when not granted, so any
                    // other value counts as granted.
                    val readPermissionGranted = ContextCompat.checkSelfPermission(it.activity!!, permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_DENIED
                    val cameraPermissionGranted = ContextCompat.checkSelfPermission(it.activity!!, permission.CAMERA) != PackageManager.PERMISSION_DENIED
                    // If either permission is missing, both are requested together and the picker
                    // is not opened on this path.
                    if (!readPermissionGranted || !cameraPermissionGranted) {
                        // request code of the storage and camera permission request
                        it.requestPermissions(arrayOf(permission.READ_EXTERNAL_STORAGE, permission.CAMERA), Constants.READ_EXT_STORAGE_PERMISSION_CODE)
                    } else {
                        showPicker()
                    }
                } else {
                    showPicker()
                }
            }
        })
    }

    /**
     * A PublishSubject does not replay, so files emitted before the presenter subscribes to
     * newPhotoIntent are lost.
     */
    private val photoSubject = PublishSubject.create<File>()

    /**
     * Hands the injected instance to the MVI base so it is the one that binds intents.
     */
    override fun createPresenter(): TeamPresenter {
        return presenter
    }

    override fun photoIntent(): Observable<Boolean> {
        // Emits a single true on subscription, which makes the presenter load the current photo
        // once each time intents are bound.
        return Observable.just(true)
    }

    override fun newPhotoIntent(): Observable<File> {
        return photoSubject
    }

    /**
     * isUploading is checked first, so an uploading state only shows the progress bar and leaves
     * the current image in place.
     */
    override fun showPhoto(teamPhotoState: TeamPhotoState) {
        if (teamPhotoState.isUploading) {
            progress.visibility = View.VISIBLE
        } else if (teamPhotoState.isNewImage) {
            progress.visibility = View.GONE
            // The new image may sit at the same URL, so the cached entry is dropped and both
            // memory and network caching are bypassed to force a fresh download.
            picasso.invalidate(teamPhotoState.photoUrl)
            picasso.load(teamPhotoState.photoUrl)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .fit()
                    .centerCrop()
                    .into(teamPhoto)
        } else {
            progress.visibility = View.GONE
            // Using the URL as the stable key lets an unchanged photo be served from Picasso's
            // cache.
            picasso.load(teamPhotoState.photoUrl)
                    .stableKey(teamPhotoState.photoUrl)
                    .fit()
                    .centerCrop()
                    .into(teamPhoto)
        }

    }

    fun showPicker() {
        controller?.let {
            // The picker intent comes from ImagePicker, and the picked image is returned through
            // the controller's activity result.
            val intent = ImagePicker.getPickImageIntent(context)
            // request code of the image pick result
            it.startActivityForResult(intent!!, 1233)
        }
    }

    fun uploadPhoto(file: File) {
        // The presenter switchMaps this file into an upload, so a newer file cancels the handling
        // of an earlier one.
        photoSubject.onNext(file)
    }
}

/*
 * Shows the technician's profile as a Mosby MVI view hosted in a Conductor controller.
 * onCreateView binds the views, injects the presenter, translator and Picasso, writes translated
 * labels and prepares a child router on the overlay for the edit screen. The presenter reads
 * profileIntent once and profileRefreshIntent each time onProfileUpdated fires, then passes every
 * ProfileState to render. The newImage flag links the two: an edit that changed the photo makes
 * the next render skip Picasso's caches.
 */
package com.galrebex.Technician_Companion_App.ui.profile

import android.graphics.Paint
import android.util.ArrayMap
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.Group

import butterknife.BindView
import butterknife.ButterKnife

import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.ControllerChangeHandler
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.internal.NoOpControllerChangeHandler
import com.hannesdorfmann.mosby3.MviController
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso
import com.galrebex.Technician_Companion_App.R
import com.galrebex.Technician_Companion_App.VistaApplication
import com.galrebex.Technician_Companion_App.common.Translator
import com.galrebex.Technician_Companion_App.common.VerticalChangeHandlerCustom
import com.galrebex.Technician_Companion_App.common.toEmoji
import com.galrebex.Technician_Companion_App.di.ui.ProfileModule
import com.galrebex.Technician_Companion_App.systemLocale
import com.galrebex.Technician_Companion_App.ui.profile.edit.EditProfileController
import com.galrebex.Technician_Companion_App.ui.profile.edit.ProfileListener

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

import javax.inject.Inject

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation

class ProfileController : MviController<ProfileView, ProfilePresenter>(), ProfileView, ProfileListener {
    /**
     * Set by onProfileUpdated and cleared by render after one cache-bypassing image load.
     */
    private var newImage = false

    @Inject
    internal lateinit var profilePresenter: ProfilePresenter

    @Inject
    internal lateinit var translator: Translator

    @Inject
    internal lateinit var picasso: Picasso

    @BindView(R.id.professionDistrict)
    lateinit var professionDistrict: TextView

    @BindView(R.id.firstDivider)
    lateinit var divider: View

    @BindView(R.id.userName)
    lateinit var userName: TextView

    @BindView(R.id.teamNameLbl)
    lateinit var teamNameView: TextView

    @BindView(R.id.profileImg)
    lateinit var profileImage: ImageView

    @BindView(R.id.emailLbl)
    lateinit var emailLbl: TextView

    @BindView(R.id.email)
    lateinit var email: TextView

    @BindView(R.id.phoneLbl)
    lateinit var phoneLbl: TextView

    @BindView(R.id.overlay)
    lateinit var overlay: FrameLayout

    @BindView(R.id.phone)
    lateinit var phone: TextView

    @BindView(R.id.loadingProfile)
    lateinit var loadingIndicator: ProgressBar

    @BindView(R.id.languageLbl)
    lateinit var languageLbl: TextView

    @BindView(R.id.language)
    lateinit var language: TextView

    @BindView(R.id.languageImg)
    lateinit var languageImg: TextView

    @BindView(R.id.changeContactInfo)
    lateinit var editBtn: Button

    @BindView(R.id.group)
    lateinit var group: Group

    /**
     * A BehaviorSubject replays its latest value to a new subscriber, so a refresh signalled
     * before the presenter subscribes is still delivered.
     */
    private val profileSubject = BehaviorSubject.create<Boolean>()

    private val changeListener = object : ControllerChangeHandler.ControllerChangeListener {
        override fun onChangeCompleted(p0: Controller?, p1: Controller?, p2: Boolean, p3: ViewGroup, p4: ControllerChangeHandler) = Unit

        // Fades the overlay out only when the edit screen is popped with a real animation; pushes
        // and no-op changes leave it unchanged.
        override fun onChangeStarted(to: Controller?, from: Controller?, isPush: Boolean, vg: ViewGroup, handler: ControllerChangeHandler) {
            if (!isPush && handler !is NoOpControllerChangeHandler) {
                overlay.animate().alpha(0f)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, vg: ViewGroup): View {
        val view = inflater.inflate(R.layout.controller_profile_v2, vg, false)
        ButterKnife.bind(this, view)

        val userComponent = (applicationContext as VistaApplication).userComponent
        userComponent!!.plus(ProfileModule()).inject(this)

        // The first read runs the lazy lookup, which translates all four keys in one call.
        languageLbl.text = translations["/term/language"]
        emailLbl.text = translations["/app/common/email"]
        phoneLbl.text = translations["/common/phoneNumberLabel"]
        editBtn.text = translations["/app/common/edit"]

        emailLbl.paintFlags = emailLbl.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        phoneLbl.paintFlags = phoneLbl.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        languageLbl.paintFlags = languageLbl.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        val resources = activity!!.resources
        val configuration = resources.configuration
        // Shows a flag emoji built from the system locale's country code.
        languageImg.text = configuration.systemLocale().country.toEmoji()

        // Pops any root controller left on the child router, so the overlay starts empty and fully
        // transparent.
        if (getChildRouter(overlay).hasRootController()) {
            getChildRouter(overlay).popCurrentController()
        }
        overlay.alpha = 0f
        // Fades the overlay in and makes the edit screen the child root; setPopsLastView(true)
        // lets that root be popped, which empties the overlay again.
        editBtn.setOnClickListener {
            overlay.animate().alpha(1f)
            getChildRouter(overlay).setPopsLastView(true)
                    .setRoot(RouterTransaction.with(EditProfileController())
                            .pushChangeHandler(VerticalChangeHandlerCustom(400))
                            .popChangeHandler(VerticalChangeHandlerCustom()))
        }

        // Removed again in onDestroyView.
        getChildRouter(overlay).addChangeListener(changeListener)

        return view
    }

    /**
     * Computed once per controller instance, on first access.
     */
    private val translations: ArrayMap<String, String> by lazy {
        translator.translate("/term/language", "/app/common/email", "/common/phoneNumberLabel", "/app/common/edit")
    }

    /**
     * Returns the injected instance, so inject must already have run.
     */
    override fun createPresenter(): ProfilePresenter {
        return profilePresenter
    }

    override fun render(state: ProfileState) {
        // Animates the visibility changes made below.
        TransitionManager.beginDelayedTransition(view as ViewGroup)
		
        // There is no else branch: the group stays hidden until a state carries userData.
        if (state.isLoading) {
            group.visibility = View.INVISIBLE
            loadingIndicator.visibility = View.VISIBLE
        }

        state.userData?.let { userData ->
            userData.profilePhoto?.let { technicianImage ->
                val size = Math.max(technicianImage.height, technicianImage.width)
                // After an edit that changed the photo, both caches are skipped so the new image
                // replaces the old one at the same URL.
                if (newImage) {
                    picasso.load(technicianImage.url)
                            .memoryPolicy(MemoryPolicy.NO_CACHE)
                            .networkPolicy(NetworkPolicy.NO_CACHE)
                            .resize(size, size).centerCrop()
                            .transform(RoundedCornersTransformation(size / 2, 0))
                            .into(profileImage)
                    newImage = false
                } else {
                    // Uses the cached image when available and shows the missing-profile drawable
                    // while loading or on failure.
                    picasso.load(technicianImage.url)
                            .placeholder(R.drawable.missing_profile_image)
                            .error(R.drawable.missing_profile_image)
                            .resize(size, size).centerCrop()
                            .transform(RoundedCornersTransformation(size / 2, 0))
                            .into(profileImage)
                }
            }
            userName.text = String.format("%s %s", userData.firstName, userData.lastName)
            // Produces text such as "translated profession - district name (district id)".
            professionDistrict.text = String.format("%s - %s (%s)", translator.translate(userData.professionKey), userData.districtName, userData.districtId)
            teamNameView.text = userData.teamName
            phone.text = userData.phoneNumber
            language.text = userData.language.name
            email.text = userData.emailAddress
            // The loading indicator is hidden only when userData is present.
            loadingIndicator.visibility = View.GONE
            group.visibility = View.VISIBLE
        }
    }

    override fun profileRefreshIntent(): Observable<Boolean> {
        return profileSubject
    }

    override fun profileIntent(): Observable<Boolean> {
        // Emits a single value, which requests the initial load.
        return Observable.just(true)
    }

    /**
     * Called by the edit screen after saving; stores the photo flag before emitting, so the render
     * that follows can already read it.
     */
    override fun onProfileUpdated(newImage: Boolean) {
        this.newImage = newImage
        profileSubject.onNext(true)
    }

    override fun onDestroyView(view: View) {
        // Detaches the listener before the view goes away, so it never animates an overlay that no
        // longer exists.
        getChildRouter(overlay).removeChangeListener(changeListener)
        super.onDestroyView(view)
    }

    companion object {
        const val TAG: String = "ProfileController"
    }
}

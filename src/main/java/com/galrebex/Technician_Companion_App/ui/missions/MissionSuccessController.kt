/*
 * Shows a mission-complete screen for the Mission in the controller's bundle. It plays a reward
 * sound and a Lottie animation chosen by mission type, then slides the animation onto the mission
 * image and fades in the debrief title, text and close button one after another. onCreateView
 * binds views, injects the translator, hides the animated views and starts the sound. This
 * controller listens to the Lottie view, so when the animation ends onAnimationEnd runs the layout
 * transition, and the transition's end callback staggers the fade-ins.
 */
package com.galrebex.Technician_Companion_App.ui.missions

import android.animation.Animator
import android.animation.ObjectAnimator
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionManager

import butterknife.BindView
import butterknife.ButterKnife

import com.airbnb.lottie.LottieAnimationView
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.ControllerChangeHandler
import com.bluelinelabs.conductor.ControllerChangeType
import com.galrebex.Technician_Companion_App.R
import com.galrebex.Technician_Companion_App.VistaApplication
import com.galrebex.Technician_Companion_App.common.BundleBuilder
import com.galrebex.Technician_Companion_App.common.Constants
import com.galrebex.Technician_Companion_App.common.Translator
import com.galrebex.Technician_Companion_App.ui.renderMarkdown
import com.galrebex.Technician_Companion_App.ui.missions.entities.FeedbackMission
import com.galrebex.Technician_Companion_App.ui.missions.entities.FirstMission
import com.galrebex.Technician_Companion_App.ui.missions.entities.Mission
import com.galrebex.Technician_Companion_App.ui.missions.entities.PhotoMission
import com.galrebex.Technician_Companion_App.ui.missions.entities.QuizMission
import com.galrebex.Technician_Companion_App.ui.missions.entities.ReadArticleMission
import com.galrebex.Technician_Companion_App.ui.missions.entities.ShootVideoMission
import com.galrebex.Technician_Companion_App.ui.missions.entities.VideoMission

import javax.inject.Inject

open class MissionSuccessController(args: Bundle) : Controller(args), Animator.AnimatorListener {

    /**
     * Uses !!, so a bundle without a Mission under MISSION_BUNDLE_KEY throws while the controller
     * is being built, including when it is recreated from saved state.
     */
    private val mission: Mission = args.getParcelable<Mission>(Constants.MISSION_BUNDLE_KEY)!!

    @Inject
    lateinit var translator: Translator

    @BindView(R.id.lottieAnimView)
    lateinit var animView: LottieAnimationView

    @BindView(R.id.constraintContainer)
    lateinit var container: ConstraintLayout

    @BindView(R.id.missionCompleteTitle)
    lateinit var missionCompleteTitle: TextView

    @BindView(R.id.missionCompleteMessage)
    lateinit var missionCompleteMsg: TextView

    @BindView(R.id.endMissionsBtn)
    lateinit var endMissionBtn: Button

    @BindView(R.id.missionImage)
    lateinit var missionImage: ImageView

    private lateinit var mp: MediaPlayer

    /**
     * The views revealed at the end, in this order; each view's index sets its start delay.
     */
    private lateinit var animaViews: Array<View>
    /**
     * Both sets are cloned from the container's starting layout in initView; constraintSet2 is
     * then edited to centre the animation on the image.
     */
    private val constraintSet1 = ConstraintSet()
    private val constraintSet2 = ConstraintSet()

    /**
     * Puts the mission into the argument bundle, so the Bundle constructor can rebuild the
     * controller from its args alone.
     */
    constructor(mission: Mission) : this(
        BundleBuilder(Bundle())
            .putParcelable(Constants.MISSION_BUNDLE_KEY, mission).build()
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        val view = inflater.inflate(R.layout.controller_mission_success, container, false)
        // Binding must come before initView and the text setters, and injection before the
        // translate call, because these lateinit fields throw if read while unset.
        ButterKnife.bind(this, view)
        (applicationContext as VistaApplication).userComponent?.inject(this)

        initView()
        missionCompleteTitle.text = mission.debriefTitle
        renderMarkdown(applicationContext!!, missionCompleteMsg, mission.debriefText)
        endMissionBtn.text = translator.translate("/app/mission/close")

        return view
    }

    private fun initView() {
        // Needs an attached activity; the !! throws otherwise.
        missionImage.setImageDrawable(activity!!.let { mission.getDrawable(it) })

        animaViews = arrayOf(missionCompleteTitle, missionCompleteMsg, endMissionBtn)

        for (item in animaViews) {
            item.alpha = 0f
            // Starts each view 100 px below its resting place; the slide in onAnimationEnd
            // animates the view from 100 to 0.
            item.translationY = item.translationY + 100f
        }

        // Stays hidden until the layout transition ends, then fades in over 300 ms.
        missionImage.alpha = 0f

        playSuccessAnim()
        // Cloned after the views are hidden; clone copies only the constraints, not alpha or
        // translation.
        constraintSet1.clone(container)
        constraintSet2.clone(container)

        endMissionBtn.setOnClickListener {
            // Pops from the parent's router, so it acts only when this controller is hosted as a
            // child; with no parent the ?. chain does nothing.
            parentController?.router?.popCurrentController()
        }
    }

    private fun playSuccessAnim() {
        // A player of an earlier view of this controller (e.g. before a rotation) is freed first.
        if (::mp.isInitialized) mp.release()
        mp = MediaPlayer.create(activity!!, R.raw.reward)
        // Start the sound and the matching Lottie animation once the player is ready
        mp.setOnPreparedListener {
            mp.start()
            // Any Mission subtype not listed here sets no new animation, and the view plays
            // whatever it already holds.
            when (mission) {
                is VideoMission, is FirstMission -> animView.setAnimation("watch-video.json")
                is ShootVideoMission -> animView.setAnimation("shoot-video.json")
                is PhotoMission -> animView.setAnimation("shoot-image.json")
                is ReadArticleMission -> animView.setAnimation("read-article.json")
                is FeedbackMission -> animView.setAnimation("submit-feedback.json")
                is QuizMission -> animView.setAnimation("perform-quiz.json")
            }
            // Registering this controller makes onAnimationEnd start the layout transition when
            // the Lottie animation finishes.
            animView.addAnimatorListener(this)
            animView.playAnimation()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mp.release()
        // Unregisters so an animation that finishes later does not call back into this destroyed
        // controller.
        animView.removeAnimatorListener(this)
    }

    override fun onChangeStarted(changeHandler: ControllerChangeHandler, changeType: ControllerChangeType) {
        super.onChangeStarted(changeHandler, changeType)

        if (changeType.isEnter) {
        }
    }

    override fun onAnimationStart(animation: Animator?) {
        // NOP
    }

    /**
     * Runs once the Lottie animation finishes. It animates the constraint change over 500 ms, and
     * the fade-ins start when that change is done.
     */
    override fun onAnimationEnd(animation: Animator?) {
        val transition: Transition = AutoTransition()
        transition.duration = 500
        transition.addListener(object : Transition.TransitionListener {
            override fun onTransitionStart(transition: Transition) {
                // NOP
            }

            override fun onTransitionEnd(transition: Transition) {
                missionImage.animate().alpha(1f).setDuration(300).start()
                // Once the image fades in, the animation view fades out quickly in 200 ms, leaving
                // only the image.
                animView.animate().alpha(0f).setDuration(200).start()
                animaViews.forEachIndexed { i, item ->
                    val alpha = ObjectAnimator.ofFloat(item, View.ALPHA, 1f)
                    alpha.duration = 250
                    // With i = 0, 1, 2, the fades start at 0, 150 and 300 ms, so the button is
                    // fully shown at 550 ms.
                    alpha.startDelay = (i * 150).toLong()
                    alpha.interpolator = AccelerateDecelerateInterpolator()

                    val translateY = ObjectAnimator.ofFloat(item, View.TRANSLATION_Y, 100f, 0f)
                    translateY.duration = 300
                    translateY.interpolator = AccelerateDecelerateInterpolator()

                    // Slides start at 0, 180 and 360 ms (i × 180), so each view begins to rise a
                    // little after its fade starts.
                    translateY.startDelay = ((i * 300 * 0.6).toLong())

                    alpha.start()
                    translateY.start()
                }
            }

            override fun onTransitionCancel(transition: Transition) {
                // NOP
            }

            override fun onTransitionPause(transition: Transition) {
                // NOP
            }

            override fun onTransitionResume(transition: Transition) {
                // NOP
            }
        })
        // Must be called before applyTo so the transition captures the old layout and animates to
        // the new one.
        TransitionManager.beginDelayedTransition(container, transition)
        // Centres the Lottie view on the image's bounds on both axes, so the animation moves onto
        // the image before the image fades in.
        constraintSet2.centerHorizontally(R.id.lottieAnimView, R.id.missionImage)
        constraintSet2.centerVertically(R.id.lottieAnimView, R.id.missionImage)
        constraintSet2.applyTo(container)
    }

    override fun onAnimationCancel(animation: Animator?) {
        // NOP
    }

    override fun onAnimationRepeat(animation: Animator?) {
        // NOP
    }

}

/*
 * Shows a brief screen for one Mission read from the controller's argument bundle: it fills the
 * image, title, markdown description, a time/points/round line and the team status, then sends the
 * start button to a screen chosen by the mission's concrete type. Video missions open a separate
 * activity, and its result comes back through onActivityResult, which tells the parent controller
 * (when it implements MissionListener) to complete the mission or go on to a control question.
 * Other mission types are pushed onto this controller's router with horizontal transitions. On a
 * push-enter change, onChangeStarted hides and offsets the text views and button, and
 * onChangeEnded animates them back in, staggered, while the image and team status scale up.
 */
package com.galrebex.Technician_Companion_App.ui.missions

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.view.animation.ScaleAnimation
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.ControllerChangeHandler
import com.bluelinelabs.conductor.ControllerChangeType
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler
import com.squareup.picasso.Picasso
import com.galrebex.Technician_Companion_App.R
import com.galrebex.Technician_Companion_App.VistaApplication
import com.galrebex.Technician_Companion_App.common.BundleBuilder
import com.galrebex.Technician_Companion_App.common.Translator
import com.galrebex.Technician_Companion_App.ui.MissionTeamStatus
import com.galrebex.Technician_Companion_App.ui.renderMarkdown
import com.galrebex.Technician_Companion_App.ui.missions.available.QuizMissionController
import com.galrebex.Technician_Companion_App.ui.missions.available.ReadArticleMissionController
import com.galrebex.Technician_Companion_App.ui.missions.available.SubmitFeedbackMissionController
import com.galrebex.Technician_Companion_App.ui.missions.available.TakePhotoMissionController
import com.galrebex.Technician_Companion_App.ui.missions.available.VideoMissionActivity
import com.galrebex.Technician_Companion_App.ui.missions.entities.FeedbackMission
import com.galrebex.Technician_Companion_App.ui.missions.entities.Mission
import com.galrebex.Technician_Companion_App.ui.missions.entities.PhotoMission
import com.galrebex.Technician_Companion_App.ui.missions.entities.QuizMission
import com.galrebex.Technician_Companion_App.ui.missions.entities.ReadArticleMission
import com.galrebex.Technician_Companion_App.ui.missions.entities.ShootVideoMission
import com.galrebex.Technician_Companion_App.ui.missions.entities.VideoMission

import javax.inject.Inject

class MissionBriefController(bundle: Bundle) : Controller(bundle) {
    /**
     * Read lazily from the arguments bundle on first access, so a controller rebuilt by Conductor
     * through the Bundle constructor gets the same mission back.
     */
    private val mission: Mission by lazy {
        bundle.getParcelable<Mission>(KEY_MISSION)
    }

    /**
     * Packs the mission into a new bundle under KEY_MISSION, which is where the lazy mission
     * property reads it back.
     */
    constructor(mission: Mission) : this(BundleBuilder(Bundle()).putParcelable(KEY_MISSION, mission).build())

    @BindView(R.id.closeBtn) lateinit var closeBtn: ImageButton
    @BindView(R.id.missionBriefImage) lateinit var imageView: ImageView
    @BindView(R.id.missionTitle) lateinit var titleTextView: TextView
    @BindView(R.id.missionDescription) lateinit var descriptionTextView: TextView
    @BindView(R.id.missionBriefTime) lateinit var timeTextView: TextView
    @BindView(R.id.startMissionBtn) lateinit var startButton: Button
    @BindView(R.id.missionTeamStatus) lateinit var missionTeamStatus: MissionTeamStatus
    @BindView(R.id.missionBriefScroll) lateinit var scrollView: ScrollView

    /**
     * Views that fade and slide in on entry; their position in the array sets each view's
     * animation delay.
     */
    private lateinit var animaViews: Array<View>

    @Inject lateinit var picasso: Picasso
    @Inject lateinit var translator: Translator

    /**
     * Views are bound and the injections done before setupView, which needs both the views and the
     * translator; animaViews needs the bound views as well.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        val v = inflater.inflate(R.layout.controller_mission_brief, container, false)
        ButterKnife.bind(this, v)
        (applicationContext as VistaApplication).userComponent!!.inject(this)
        // Array order is the stagger order: the time line first, then title, description and the
        // button last.
        animaViews = arrayOf(timeTextView, titleTextView, descriptionTextView, startButton)
        setupView()

        // Null when there is no parent controller or it doesn't implement MissionListener; every
        // later call on the listener is null-safe.
        listener = parentController as? MissionListener

        return v
    }

    private fun setupView() {

        imageView.setImageDrawable(mission.getDrawable(activity!!))

        titleTextView.text = mission.title

        renderMarkdown(applicationContext!!, descriptionTextView, mission.description)

        timeTextView.text = mission.endDate

        // Read-only missions get a review label instead of a start label.
        if (mission.isReadOnly) {
            startButton.text = translator.translate("/app/mission/reviewMission")
        } else {
            startButton.text = translator.translate("/app/mission/startMission")
        }

        // The translated template has its placeholder "roundNumber" replaced by the round, so
        // round 3 puts "3" in its place.
        val roundString = translator.translate("/app/common/round/roundLabel").replace("roundNumber", mission.round.toString())
        // Both branches overwrite the end date set above: expired missions show only the round
        // text, and the others show something like "<endDate> ★ 50 <point> - <round text>" for a
        // mission worth 50 points.
        if (mission.hasExpired) {
            timeTextView.text = roundString
        } else {
            val pointString = "${mission.points} ${translator.translate("/app/common/point")}"
            timeTextView.text = "${mission.endDate} ★ $pointString - $roundString"
        }

        startButton.setOnClickListener {
            startMission()
        }

        closeBtn.setOnClickListener {
            // Skips the pop while this controller is being torn down, and pops the current
            // controller of the parent's router rather than this one's.
            if (!isBeingDestroyed && !isDestroyed) {
                parentController?.router?.popCurrentController()
            }
        }

        // The team status is shown only for more than one member; a null list counts as zero, so
        // it stays hidden.
        if ((mission.memberStatus?.size ?: 0) > 1) {
            missionTeamStatus.setMemberStatus(mission.memberStatus)
            missionTeamStatus.visibility = View.VISIBLE
        } else {
            missionTeamStatus.visibility = View.GONE
        }

    }

    private fun startMission() {
        mission.apply {
            // The first branch that matches wins, and any mission type not listed falls through to
            // the photo controller.
            when (this) {
                is VideoMission -> {
                    // The mission goes along as an intent extra, and the result comes back to
                    // onActivityResult under REQUEST_MISSION.
                    val intent = Intent(activity!!, VideoMissionActivity::class.java)
                    intent.putExtra(KEY_MISSION, this)
                    startActivityForResult(intent, REQUEST_MISSION)
                    activity!!.overridePendingTransition(R.anim.enter, R.anim.exit)
                }
                is PhotoMission, is ShootVideoMission -> {
                    // Photo and shoot-video missions share the same capture controller.
                    router.pushController(
                            RouterTransaction.with(TakePhotoMissionController(this))
                                    .pushChangeHandler(HorizontalChangeHandler())
                                    .popChangeHandler(HorizontalChangeHandler())
                    )
                }
                is ReadArticleMission -> {
                    router.pushController(
                            RouterTransaction.with(ReadArticleMissionController(this))
                                    .pushChangeHandler(HorizontalChangeHandler())
                                    .popChangeHandler(HorizontalChangeHandler())
                    )
                }
                is FeedbackMission -> {
                    router.pushController(
                            RouterTransaction.with(SubmitFeedbackMissionController(this))
                                    .pushChangeHandler(HorizontalChangeHandler())
                                    .popChangeHandler(HorizontalChangeHandler())
                    )
                }
                is QuizMission -> {
                    router.pushController(
                            RouterTransaction.with(QuizMissionController(this))
                                    .pushChangeHandler(HorizontalChangeHandler())
                                    .popChangeHandler(HorizontalChangeHandler())
                    )
                }
                else -> {
                    router.pushController(
                            RouterTransaction.with(TakePhotoMissionController(this))
                                    .pushChangeHandler(HorizontalChangeHandler())
                                    .popChangeHandler(HorizontalChangeHandler())
                    )
                }
            }
        }
    }

    override fun onChangeStarted(changeHandler: ControllerChangeHandler, changeType: ControllerChangeType) {
        super.onChangeStarted(changeHandler, changeType)
        // Only on the push-enter change: each view starts invisible and 100 px below its current
        // offset, ready for the animators in onChangeEnded.
        if (changeType.isPush && changeType.isEnter) {
            for (v in animaViews) {
                v.alpha = 0f
                v.translationY = v.translationY + 100f
            }
        }
    }

    override fun onChangeEnded(changeHandler: ControllerChangeHandler, changeType: ControllerChangeType) {
        super.onChangeEnded(changeHandler, changeType)
        if (changeType.isPush && changeType.isEnter) {
            // Scales the image from nothing to full size around its centre, starting 200 ms in and
            // lasting 500 ms, with a strong overshoot.
            val imgAnim = ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
                duration = 500
                startOffset = 200
                interpolator = OvershootInterpolator(3f)
            }
            imageView.startAnimation(imgAnim)
            // Its 700 ms start offset lines up with the end of the image scale (200 + 500 ms).
            val teamAnim = ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
                duration = 250
                interpolator = OvershootInterpolator(5f)
                startOffset = 700
            }
            missionTeamStatus.animation = teamAnim

            animaViews.forEachIndexed { index, v ->

                val alphaAnimator = ObjectAnimator.ofFloat(v, View.ALPHA, 1f).apply {
                    duration = 250
                    // Fades are 150 ms apart by index: 0, 150, 300 and 450 ms for the four views.
                    startDelay = 150 * index.toLong()
                    interpolator = DecelerateInterpolator()
                }

                // Slides from 100 px back to 0 whatever the earlier offset was; with a 300 ms
                // duration each view starts 180 ms after the one before, so 0, 180, 360 and 540
                // ms.
                val yAnimator = ObjectAnimator.ofFloat(v, View.TRANSLATION_Y, 100f, 0f).apply {
                    duration = 300
                    interpolator = DecelerateInterpolator()
                    // each view starts moving after 60% of the previous view's move
                    startDelay = (index * (duration * 0.6)).toLong()
                }
                alphaAnimator.start()
                yAnimator.start()
            }

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result from the video activity counts; a cancelled or other result
        // changes nothing.
        if (requestCode == REQUEST_MISSION && resultCode == Activity.RESULT_OK) {
            // A mission with a control question goes on to it instead of being reported as
            // completed.
            if (mission.hasControlQuesiton) {
                listener?.onMissionContinueToControlQuestion()
            } else {
                listener?.onMissionCompleted()
            }
        }
    }

    /**
     * Set in onCreateView and cleared in onDestroy, so no reference to the parent is kept after
     * this controller is destroyed.
     */
    private var listener: MissionListener? = null

    override fun onDestroy() {
        super.onDestroy()
        listener = null
    }

    companion object {
        private const val KEY_MISSION = "mission_key"
        /**
         * Request code for the video activity, checked in onActivityResult to recognise its
         * result.
         */
        private const val REQUEST_MISSION = 643
    }

}

/*
 * Runs one mission as a small flow of screens inside a child router. The view inflates a layout
 * with a child container and a confetti container, and the child router starts at the brief screen
 * for the mission. The MissionListener callbacks then either push the question screen, with
 * horizontal slides, or replace the stack with the success screen. generateConfetti sets up three
 * looping bubble emitters over the confetti container.
 */
package com.galrebex.Technician_Companion_App.ui.missions

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import butterknife.BindView
import butterknife.ButterKnife
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler
import com.github.jinatonic.confetti.ConfettiManager
import com.github.jinatonic.confetti.ConfettiSource
import com.github.jinatonic.confetti.ConfettoGenerator
import com.github.jinatonic.confetti.confetto.BitmapConfetto
import com.galrebex.Technician_Companion_App.R
import com.galrebex.Technician_Companion_App.common.BundleBuilder
import com.galrebex.Technician_Companion_App.common.Constants
import com.galrebex.Technician_Companion_App.ui.missions.entities.Mission
import java.util.Random

class MissionStepController(bundle: Bundle) : Controller(bundle), MissionListener {
    /**
     * Read from the args bundle on first use, so it is unpacked once and the same instance goes to
     * every child controller created below.
     */
    private val mission: Mission by lazy { bundle.getParcelable<Mission>(Constants.MISSION_BUNDLE_KEY) }

    /**
     * Stores the mission in the args bundle under MISSION_BUNDLE_KEY, which the lazy read above
     * expects.
     */
    constructor(mission: Mission) : this(
        bundle = BundleBuilder(Bundle())
            .putParcelable(key = Constants.MISSION_BUNDLE_KEY, value = mission)
            .build()
    )

    @BindView(R.id.childContainer)
    lateinit var childContainer: FrameLayout

    @BindView(R.id.confettiContainer)
    lateinit var confetti: FrameLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        val view = inflater.inflate(R.layout.controller_mission_nav, container, false)
        // Binding must happen before childContainer or confetti is touched, or the lateinit
        // properties throw.
        ButterKnife.bind(this, view)


        // The listener removes itself on the first pre-draw and returns true, so it fires once and
        // that frame still draws.
        confetti.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                confetti.viewTreeObserver.removeOnPreDrawListener(this)
                return true
            }
        })
        // The brief is the root of the child stack, so it is the first screen and the bottom of
        // the back stack.
        getChildRouter(childContainer)
            .setRoot(RouterTransaction.with(MissionBriefController(mission = mission)))
        return view
    }

    private fun generateConfetti() {
        val bigRoundBitmap =
            BitmapFactory.decodeResource(activity!!.resources, R.drawable.particle_big_bubble)
        val mediRoundBitmap =
            BitmapFactory.decodeResource(activity!!.resources, R.drawable.particle_medium_bubble)
        val smallRoundBitmap =
            BitmapFactory.decodeResource(activity!!.resources, R.drawable.particle_small_bubble)

        val bigRoundBitmapConfetto = object : ConfettoGenerator {
            override fun generateConfetto(random: Random?): BitmapConfetto {
                return BitmapConfetto(bigRoundBitmap)
            }
        }

        val mediRoundBitmapConfetto = object : ConfettoGenerator {
            override fun generateConfetto(random: Random?): BitmapConfetto {
                return BitmapConfetto(mediRoundBitmap)
            }
        }

        val smallRoundBitmapConfetto = object : ConfettoGenerator {
            override fun generateConfetto(random: Random?): BitmapConfetto {
                return BitmapConfetto(smallRoundBitmap)
            }
        }

        // The size is read when the method runs; before layout both are 0 and the source collapses
        // to a point.
        val width = confetti.width
        val height = confetti.height
        // The source runs from the container's bottom-right corner (width, height) to its top-left
        // (0, 0).
        val source = ConfettiSource(width, height, 0, 0)

        // Long.MAX_VALUE keeps emission going. At rate 0.08, against 0.5 for the other two, big
        // bubbles stay sparse. Velocity 5.0 with deviation 2.5 gives speeds of about 2.5 to 7.5 on
        // each axis.
        ConfettiManager(activity, bigRoundBitmapConfetto, source, confetti)
            .setEmissionDuration(Long.MAX_VALUE)
            .setRotationalAcceleration(0.0f)
            .setEmissionRate(0.08f)
            .setNumInitialCount(4)
            .setVelocityX(5.0f, 2.5f)
            .setVelocityY(5.0f, 2.5f)
            .animate()

        // Same as the big emitter apart from the higher rate and 8 bubbles at the start.
        ConfettiManager(activity, mediRoundBitmapConfetto, source, confetti)
            .setEmissionDuration(Long.MAX_VALUE)
            .setRotationalAcceleration(0.0f)
            .setEmissionRate(0.5f)
            .setNumInitialCount(8)
            .setVelocityX(5.0f, 2.5f)
            .setVelocityY(5.0f, 2.5f)
            .animate()

        ConfettiManager(activity, smallRoundBitmapConfetto, source, confetti)
            .setEmissionDuration(Long.MAX_VALUE)
            .setRotationalAcceleration(0.0f)
            .setEmissionRate(0.5f)
            .setNumInitialCount(8)
            .setVelocityX(5.0f, 2.5f)
            .setVelocityY(5.0f, 2.5f)
            .animate()

    }

    override fun onMissionAborted() {

    }

    /**
     * data is passed on unchanged, even when null. Pushing keeps the brief underneath, so back
     * returns to it with the same horizontal slide.
     */
    override fun onMissionContinueToControlQuestion(data: MissionCollectData?) {
        getChildRouter(childContainer)
            .pushController(
                RouterTransaction.with(MissionQuestionController(mission, data))
                    .pushChangeHandler(HorizontalChangeHandler())
                    .popChangeHandler(HorizontalChangeHandler())
            )

    }

    /**
     * setRoot clears the brief and question from the stack, so back cannot return into the
     * finished mission.
     */
    override fun onMissionCompleted() {
        getChildRouter(childContainer)
            .setRoot(RouterTransaction.with(MissionSuccessController(mission = mission)))

    }

}

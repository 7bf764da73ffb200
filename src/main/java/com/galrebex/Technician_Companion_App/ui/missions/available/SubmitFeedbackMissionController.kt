/*
 * Shows one feedback mission from the argument bundle: its title, description and an input field,
 * which is disabled and pre-filled when the mission is read-only. While the user types more than
 * one character into an editable mission, a MissionCollectView slides up holding the current text.
 * That view calls back through MissionStatusListener, and the controller passes those calls on to
 * the parent controller when the parent is a MissionListener. Closing or going back asks for
 * confirmation unless the mission is read-only. The translator is injected in onCreateView, so the
 * exit dialog and its lazy translations work only after a view has been created.
 */
package com.galrebex.Technician_Companion_App.ui.missions.available

import android.app.AlertDialog
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.bluelinelabs.conductor.Controller
import com.jakewharton.rxbinding2.widget.RxTextView
import com.galrebex.Technician_Companion_App.R
import com.galrebex.Technician_Companion_App.VistaApplication
import com.galrebex.Technician_Companion_App.common.BundleBuilder
import com.galrebex.Technician_Companion_App.common.Constants
import com.galrebex.Technician_Companion_App.common.Translator
import com.galrebex.Technician_Companion_App.common.hide
import com.galrebex.Technician_Companion_App.ui.missions.MissionCollectData
import com.galrebex.Technician_Companion_App.ui.missions.MissionCollectView
import com.galrebex.Technician_Companion_App.ui.missions.MissionListener
import com.galrebex.Technician_Companion_App.ui.missions.MissionStatusListener
import com.galrebex.Technician_Companion_App.ui.missions.entities.FeedbackMission
import com.galrebex.Technician_Companion_App.ui.missions.entities.Mission

import javax.inject.Inject

class SubmitFeedbackMissionController(args: Bundle) : Controller(args), MissionStatusListener {
    //region Bind views
    @BindView(R.id.feedBackDescription)
    lateinit var description: TextView
    @BindView(R.id.feedBackTitle)
    lateinit var title: TextView

    @BindView(R.id.feedbackField)
    lateinit var feedbackField: EditText

    @BindView(R.id.missionCollectView)
    lateinit var missionCollectView: MissionCollectView

    @BindView(R.id.closeBtn)
    lateinit var closeBtn: ImageButton
    //endregion

    @Inject
    lateinit var translator: Translator
    private var listener: MissionListener? = null

    /**
     * Puts the mission into a bundle under MISSION_BUNDLE_KEY, so the bundle-based constructor,
     * which Conductor uses to recreate the controller, reads it back the same way.
     */
    constructor(mission: Mission) : this(BundleBuilder(Bundle()).putParcelable(Constants.MISSION_BUNDLE_KEY, mission).build())

    /**
     * Requires a FeedbackMission under MISSION_BUNDLE_KEY; anything else throws while the controller is
     * being constructed.
     */
    private val mission = args.getParcelable<Parcelable>(Constants.MISSION_BUNDLE_KEY)!! as FeedbackMission

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        val view = inflater.inflate(R.layout.controller_mission_submit_feedback, container, false)
        // Binding must come first, because every lateinit view field used below throws until
        // ButterKnife fills it.
        ButterKnife.bind(this@SubmitFeedbackMissionController, view)
        (applicationContext as VistaApplication).userComponent!!.inject(this)
        // The listener is looked up again each time the view is created; if the parent is not a
        // MissionListener it stays null and the mission callbacks are dropped.
        val parentController = this.parentController
        listener =
            if (parentController is MissionListener)
                parentController
            else
                null

        title.text = mission.dataTitle
        description.text = mission.dataText

        missionCollectView.mission = mission
        missionCollectView.listener = this

        if (mission.isReadOnly) {
            feedbackField.setText(mission.feedbackText)
        }

        feedbackField.setEnabled(!mission.isReadOnly)

        // Hidden at the start; after that, the text watcher below decides when it shows.
        hide(missionCollectView)

        RxTextView.afterTextChangeEvents(feedbackField).subscribe {
            missionCollectView.setText(it.editable().toString())
            // For example, "ab" (length 2) shows the box, while "a" or an empty field hides it. A
            // read-only mission always hides it.
            if (it.editable()!!.length > 1 && !mission.isReadOnly) {
                missionCollectView.showCollectBoxFromBottom()
            } else {
                hide(missionCollectView)
            }
        }

        closeBtn.setOnClickListener {
            showExitWarning()
        }
        
        return view
    }

    override fun onMissionContinue(data: MissionCollectData) {
        listener?.onMissionContinueToControlQuestion(data)
    }

    override fun onMissionSucceeded() {
        listener?.onMissionCompleted()
    }

    /**
     * Lazy, so translator is first used when the exit dialog opens, which is after onCreateView
     * has injected it.
     */
    private val translations: ArrayMap<String, String> by lazy {
        translator.translate(arrayOf(
            "/app/error/dismissChangesTitle",
            "/app/error/dismissChangesMessage",
            "/app/common/yes",
            "/app/common/no"
        ))
    }

    private fun showExitWarning() {
        // There is no unsaved input on a read-only mission, so it closes without a prompt.
        if (mission.isReadOnly) {
            router.popCurrentController()
            return
        }

        // From API 21 (LOLLIPOP) on, the dialog uses the app's Dialog style.
        val builder: AlertDialog.Builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AlertDialog.Builder(activity!!, R.style.Dialog)
        } else {
            AlertDialog.Builder(activity!!)
        }
        // The negative button is labelled "yes": it confirms throwing away the input and pops the
        // controller. The neutral "no" only closes the dialog.
        builder
            .setTitle(translations["/app/error/dismissChangesTitle"])
            .setMessage(translations["/app/error/dismissChangesMessage"])
            .setNegativeButton(translator.translate("/app/common/yes")) { dialogInterface, _ ->
                dialogInterface.dismiss()

                router.popCurrentController()
            }
            .setNeutralButton(translator.translate("/app/common/no")) { dialogInterface, _ -> dialogInterface.dismiss() }
            .show()
    }

    /**
     * Returning true consumes the back press, so the router never pops on its own; popping happens
     * only through showExitWarning.
     */
    override fun handleBack(): Boolean {
        showExitWarning()
        return true
    }
}

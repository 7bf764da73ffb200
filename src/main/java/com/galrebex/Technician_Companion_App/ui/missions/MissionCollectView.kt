/*
 * Shows the bottom box where the user either collects a mission's bonus or continues, and turns
 * finish-mission state into what is on screen. Assigning mission picks which of the two buttons
 * appears. Clicks on collect feed the presenter's finish intent, and render switches between the
 * loading, error and success views. Text, file and quiz answers are stored on the presenter and
 * passed to the listener when the user continues.
 */
package com.galrebex.Technician_Companion_App.ui.missions

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.ArrayMap
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding2.view.RxView
import com.galrebex.Technician_Companion_App.R
import com.galrebex.Technician_Companion_App.VistaApplication
import com.galrebex.Technician_Companion_App.common.hide
import com.galrebex.Technician_Companion_App.common.show
import com.galrebex.Technician_Companion_App.common.MviConstraintLayout
import com.galrebex.Technician_Companion_App.common.Translator
import com.galrebex.Technician_Companion_App.di.ui.MissionModule
import com.galrebex.Technician_Companion_App.ui.missions.entities.Mission

import io.reactivex.Observable

import java.io.File

import javax.inject.Inject

class MissionCollectView : MviConstraintLayout<FinishMissionView, FinishMissionPresenter>, FinishMissionView {

    @Inject
    lateinit var presenter: FinishMissionPresenter

    @Inject
    lateinit var translator: Translator

    @BindView(R.id.continueBtn)
    lateinit var continueBtn: Button

    @BindView(R.id.collectBtn)
    lateinit var collectBtn: Button

    @BindView(R.id.loadingIndicator)
    lateinit var loadingIndicator: ProgressBar

    @BindView(R.id.progressText)
    lateinit var loadingText: TextView

    /**
     * A null mission, or one with hasControlQuesiton true, shows continue instead of collect; a
     * mission with no control question shows collect.
     */
    var mission: Mission? = null
    set(value) {
        field = value
        setCollectable(value != null && !value.hasControlQuesiton)
    }
    /**
     * Receives the success and continue callbacks; while it is null, those events are dropped.
     */
    var listener: MissionStatusListener? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Binding has to run on the inflated layout before loadingIndicator and the other bound
        // views are touched below.
        ButterKnife.bind(View.inflate(context, R.layout.view_collect_bonus, this), this)
        setBackgroundResource(R.drawable.collect_bonus_box_bottom)
        loadingIndicator.indeterminateDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY)
        (context.applicationContext as VistaApplication).userComponent
                ?.plus(MissionModule())
                ?.inject(this)

        // These lines have to come after the injection above, because translator is only set by
        // inject.
        loadingText.text = translator.translate("/app/common/finishingMission")
        collectBtn.text = translator.translate("/app/mission/collectBonus")
        continueBtn.text = translator.translate("/app/mission/continue")
    }

    override fun createPresenter(): FinishMissionPresenter = presenter

    /**
     * The filter drops clicks while mission is null, so the later mission!! only ever sees a value
     * that has just been checked.
     */
    override fun finishMissionIntent(): Observable<Mission> =
            RxView.clicks(collectBtn)
                    .filter { mission != null }
                    .map { mission!! }

    /**
     * The order of the checks matters: isFinishing wins over an error, and an error wins over
     * success. So a state that is both finishing and failed still shows the spinner.
     */
    override fun render(finishMissionState: FinishMissionState) {
        if(finishMissionState.isFinishing){
            loadingIndicator.show()
            loadingText.show()
            collectBtn.hide()
        }else if(finishMissionState.error != null){
            loadingIndicator.hide()
            loadingText.hide()
            collectBtn.show()
            Snackbar.make(this, translator.translate("/app/common/failedFinishingMission"), Snackbar.LENGTH_LONG).show()
        }else if(finishMissionState.missionSuccess){
            // On success only the listener is told; the loading views are left as they were.
            listener?.onMissionSucceeded()
        } else if(!finishMissionState.missionSuccess && !finishMissionState.isFinishing){
            // Not collected (the server refused it): the collect button comes back for another try.
            loadingIndicator.hide()
            loadingText.hide()
            collectBtn.show()
        }
    }

    /**
     * These values are stored on the presenter rather than the view, so continueBtnClick later
     * reads back whatever was set last.
     */
    fun setFile(file: File) {
        presenter.file = file;
    }

    fun setText(text: String) {
        presenter.text = text;
    }

    fun setQuizAnswers(qAndA: ArrayMap<Int, String>) {
        presenter.qAndA = qAndA
    }

    fun setCollectable(collectable: Boolean){
        if(collectable) {
            collectBtn.visibility = VISIBLE
            continueBtn.visibility = GONE
        }
        else {
            collectBtn.visibility = GONE
            continueBtn.visibility = VISIBLE
        }
    }

    /**
     * Only non-null fields are applied, so a null field keeps the presenter's earlier value. For
     * example, data with only text set replaces the text but keeps the old file and answers.
     */
    fun setMissionCollectData(missionCollectData: MissionCollectData?) {
        missionCollectData?.text?.let { setText(it) }
        missionCollectData?.file?.let { setFile(it) }
        missionCollectData?.qAndA?.let { setQuizAnswers(it) }
    }

    /**
     * Starts one full height below its resting place and fully transparent, then slides up while
     * fading in. If it is already visible, nothing runs. If the height is still 0, it only fades.
     */
    fun showCollectBoxFromBottom(){
        if(visibility == VISIBLE)
            return
        visibility = View.VISIBLE
        translationY = height.toFloat()
        alpha = 0f
        animate().translationY(0f).alpha(1f)
    }


    @OnClick(R.id.continueBtn)
    fun continueBtnClick() {
        // Any of these presenter values may be null if the matching setter was never called.
        listener?.onMissionContinue(MissionCollectData(presenter.text, presenter.file, presenter.qAndA))
    }
}

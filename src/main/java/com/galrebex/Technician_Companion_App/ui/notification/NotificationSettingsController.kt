/*
 * Shows one switch per notification topic and sends the checked topic ids to the presenter when
 * the user goes back. On view creation it binds views, injects the presenter from the user
 * component and wires the back button. The presenter's states drive render: progress indicators,
 * building the switches, or closing the screen. Each switch's checked changes map to its topic id
 * or a blank string and are kept in a list, which handleBack combines and pushes into the subject
 * the presenter reads as update intents.
 */
package com.galrebex.Technician_Companion_App.ui.notification

import android.graphics.Color
import android.graphics.Typeface
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.Switch

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat

import butterknife.BindView
import butterknife.ButterKnife

import com.hannesdorfmann.mosby3.MviController
import com.jakewharton.rxbinding2.widget.RxCompoundButton
import com.galrebex.Technician_Companion_App.R
import com.galrebex.Technician_Companion_App.VistaApplication
import com.galrebex.Technician_Companion_App.common.toPx
import com.galrebex.Technician_Companion_App.data.repository.SubscriptionUi
import com.galrebex.Technician_Companion_App.di.ui.NotificationModule
import com.galrebex.Technician_Companion_App.ui.BlurredVistaNav

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import javax.inject.Inject

class NotificationSettingsController : MviController<NotificationView, NotificationPresenter>(), NotificationView{

    companion object {
        const val TAG = "NotificationSettingsCon"
    }

    @BindView(R.id.parentContainer)
    lateinit var parentContainer: ConstraintLayout
    @BindView(R.id.placeholder)
    lateinit var blurredVistaNav: BlurredVistaNav
    @BindView(R.id.backBtn)
    lateinit var backBtn: ImageButton
    @BindView(R.id.initialProgress)
    lateinit var initialProgress: ProgressBar
    @BindView(R.id.progressOverlay)
    lateinit var progressOverlay: FrameLayout

    /**
     * Holds the combineLatest subscription made in handleBack until onDestroyView clears it.
     */
    private val disposables = CompositeDisposable()
    /**
     * One stream per rendered switch, in topic order; it stays empty until topics render, which
     * handleBack treats as nothing to send.
     */
    private val switchObservables = mutableListOf<Observable<String>>()
    /**
     * Emits only when handleBack combines the switches, and is handed to the presenter as the
     * update intent.
     */
    private val switchSubject = PublishSubject.create<List<String>>()

    @Inject
    lateinit var presenter: NotificationPresenter

    /**
     * Returns the injected field, which is set only once onCreateView has run inject.
     */
    override fun createPresenter(): NotificationPresenter = presenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        val view = inflater.inflate(R.layout.controller_notification_settings, container, false)
        ButterKnife.bind(this, view)
        // userComponent is forced non-null, so this screen needs a user component to exist; the
        // NotificationModule subcomponent then fills the presenter field.
        val notificationComponent = (applicationContext as VistaApplication)
                .userComponent!!.plus(NotificationModule())
        notificationComponent.inject(this)
        backBtn.setOnClickListener { handleBack() }
        return view
    }

    override fun render(state: NotificationState) {
        // A state of none of these four types leaves the view unchanged.
        if (state is NotificationState.NotificationSettings) {
            initialProgress.visibility = ViewGroup.GONE
            renderSwitches(state.topics)
        } else if (state is NotificationState.Updated) {
            router.popCurrentController()
        } else if (state is NotificationState.InProgress) {
            initialProgress.visibility = ViewGroup.VISIBLE
        } else if (state is NotificationState.Updating) {
            // Switches are added to the container at runtime and would draw over the overlay, so
            // it is raised above them first.
            progressOverlay.bringToFront()
            progressOverlay.visibility = ViewGroup.VISIBLE
        }
    }

    private fun renderSwitches(topics: List<SubscriptionUi>) {

        val constraintSet = ConstraintSet()
        // Cloning keeps the container's existing constraints; the new ones are collected here and
        // applied in one pass at the end.
        constraintSet.clone(parentContainer)
        // Each switch is pinned below the previous one, starting under the nav view: with three
        // topics, switch 1 sits under the nav, 2 under 1, and 3 under 2.
        var connectedViewId = blurredVistaNav.id
        val font = Typeface.create("sans-serif-medium", Typeface.NORMAL)

        topics.forEach {
            val switch = Switch(ContextThemeWrapper(activity, R.style.SwitchStyle))
            // The switch needs an id before the ConstraintSet can refer to it.
            switch.id = View.generateViewId()
            parentContainer.addView(switch)

            switch.text = it.title
            switch.setTextColor(Color.BLACK)
            switch.typeface = font
            switch.setPadding(16.toPx, 24.toPx, 16.toPx, 24.toPx)
            switch.isChecked = it.enabled
            switch.background = ContextCompat.getDrawable(activity!!, R.drawable.list_item_drawable)

            constraintSet.connect(switch.id, ConstraintSet.TOP, connectedViewId,
                    ConstraintSet.BOTTOM, 8.toPx)
            constraintSet.connect(switch.id, ConstraintSet.START, ConstraintSet.PARENT_ID,
                    ConstraintSet.START, 8.toPx)
            constraintSet.connect(switch.id, ConstraintSet.END, ConstraintSet.PARENT_ID,
                    ConstraintSet.END, 8.toPx)
            constraintSet.constrainHeight(switch.id, ConstraintLayout.LayoutParams.WRAP_CONTENT)
            constraintSet.constrainWidth(switch.id, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT)

            // checkedChanges emits the current state on subscribe, so a checked topic yields its
            // id at once and an unchecked one a blank string that handleBack filters out.
            val switchObservable = RxCompoundButton.checkedChanges(switch)
                    .map { checked ->
                        if (checked) {
                            it.id
                        } else {
                            ""
                        }
                    }
            switchObservables.add(switchObservable)

            connectedViewId = switch.id
        }

        constraintSet.applyTo(parentContainer)
    }

    /**
     * A single true asks the presenter to load subscriptions once when intents bind.
     */
    override fun getUserSubscriptions(): Observable<Boolean> = Observable.just(true)

    override fun getUpdatedSubscriptions(): Observable<List<String>> = switchSubject

    /**
     * combineLatest needs a value from every switch, and each emits at once, so the enabled ids
     * are sent immediately with blank entries dropped. The Updated state then closes this screen.
     * With no topics (none, or not loaded yet) there is nothing to send and the screen closes at
     * once. Returns true to consume the back press.
     */
    override fun handleBack(): Boolean {
        if (switchObservables.isEmpty()) {
            router.popCurrentController()
            return true
        }
        disposables.add(
                Observable.combineLatest(switchObservables) { switches ->
                    switches.map { it as String }.filter { it.isNotBlank() }
                }
                        .subscribe {
                            switchSubject.onNext(it)
                        }
        )
        return true
    }

    override fun onDestroyView(view: View) {
        // Disposing here stops the combined subscription from pushing ids for switches whose view
        // is gone.
        disposables.clear()
        // The switches go with the view; the next view renders its own.
        switchObservables.clear()
        super.onDestroyView(view)
    }
}

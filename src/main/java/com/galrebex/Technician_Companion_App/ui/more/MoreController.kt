/*
 * Builds the "more" screen, which shows the team name and photo from the first stored UserData,
 * opens the notification or team-profile screens on tap, and runs logout through LogoutPresenter.
 * Dependencies are injected inside onCreateView after the views are bound, so the fields and the
 * presenter are usable only from then on. Logout clicks go out through logoutIntent and states
 * come back into render. On success, render clears the ranking and mission caches and restarts
 * MainActivity.
 */
package com.galrebex.Technician_Companion_App.ui.more

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import butterknife.BindView
import butterknife.ButterKnife

import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler
import com.hannesdorfmann.mosby3.MviController
import com.jakewharton.rxbinding2.view.RxView
import com.squareup.picasso.Picasso
import com.galrebex.Technician_Companion_App.R
import com.galrebex.Technician_Companion_App.VistaApplication
import com.galrebex.Technician_Companion_App.common.getHighestParent
import com.galrebex.Technician_Companion_App.common.toPx
import com.galrebex.Technician_Companion_App.common.hide
import com.galrebex.Technician_Companion_App.common.show
import com.galrebex.Technician_Companion_App.common.Translator
import com.galrebex.Technician_Companion_App.data.cache.MissionCache
import com.galrebex.Technician_Companion_App.data.cache.RankingCache
import com.galrebex.Technician_Companion_App.data.entities.UserData
import com.galrebex.Technician_Companion_App.di.ui.LogoutModule
import com.galrebex.Technician_Companion_App.domain.interactor.LogoutState
import com.galrebex.Technician_Companion_App.ui.MainActivity
import com.galrebex.Technician_Companion_App.ui.notification.NotificationSettingsController
import com.galrebex.Technician_Companion_App.ui.team_profile.TeamProfileController

import io.reactivex.Observable
import io.realm.Realm

import javax.inject.Inject

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation

class MoreController : MviController<LogoutView, LogoutPresenter>(), LogoutView {

    @Inject
    internal lateinit var logoutPresenter: LogoutPresenter
    @Inject
    internal lateinit var picasso: Picasso
    @Inject
    internal lateinit var translator: Translator
    @Inject
    internal lateinit var rankingCache: RankingCache
    @Inject
    internal lateinit var missionCache: MissionCache

    @BindView(R.id.progressBar2) lateinit var progressBar: ProgressBar
    @BindView(R.id.logoutBtn) lateinit var logoutBtn: Button
    @BindView(R.id.teamProfileBtn) lateinit var teamProfileBtn: ConstraintLayout
    @BindView(R.id.notificationBtn) lateinit var notificationBtn: ConstraintLayout
    @BindView(R.id.notiTitle) lateinit var notiTitle: TextView
    @BindView(R.id.teamImage) lateinit var teamPhoto: ImageView
    @BindView(R.id.teamName) lateinit var teamNameLbl: TextView

    /**
     * Returns the injected instance instead of building one, so it depends on the inject call in
     * onCreateView having already run; otherwise the lateinit read throws.
     */
    override fun createPresenter(): LogoutPresenter = logoutPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        val view = inflater.inflate(R.layout.controller_more, container, false)

        // Binds the @BindView fields, which must be set before the text and click listeners below
        // touch them.
        ButterKnife.bind(this, view)

        val userComponent = (applicationContext as VistaApplication).userComponent
        // Throws a NullPointerException when no user component exists. This injection also fills
        // the translator, picasso and cache fields used right after it.
        userComponent!!.plus(LogoutModule()).inject(this)

        logoutBtn.text = translator.translate("/common/logout")
        notiTitle.text = translator.translate("/app/common/notifications")

        // Opens a default Realm just for this read. Only the first UserData row is used, and its
        // values are copied into the views before the Realm is closed below.
        val realm = Realm.getDefaultInstance()
        val userData = realm.where(UserData::class.java).findFirst()
        if (userData != null) {
            teamNameLbl.text = userData.teamName
            // Requests a 75-by-75 image sized via toPx, center-cropped, with 20-pixel rounded
            // corners and no margin.
            picasso.load(userData.teamPhoto?.url)
                .resize(75.toPx, 75.toPx)
                .centerCrop()
                .transform(RoundedCornersTransformation(20, 0))
                .into(teamPhoto)
        }
        realm.close()

        notificationBtn.setOnClickListener {
            // Pushes onto the router of getHighestParent(), with horizontal slides for both push
            // and pop.
            getHighestParent().router.
            pushController(
                RouterTransaction.with(NotificationSettingsController()).pushChangeHandler(HorizontalChangeHandler()).popChangeHandler(HorizontalChangeHandler())
            )
        }

        teamProfileBtn.setOnClickListener {
            getHighestParent().router.
                pushController(
                    RouterTransaction.with(TeamProfileController()).pushChangeHandler(HorizontalChangeHandler()).popChangeHandler(HorizontalChangeHandler())
                )
        }

        return view
    }

    /**
     * Loading shows the spinner, success restarts the app, and a failed logout hides the spinner.
     */
    override fun render(logoutState: LogoutState) {
        // Checked first, so a state marked both loading and successful only shows the spinner.
        if (logoutState.isLoading) {
            progressBar.show()
        } else if (logoutState.logoutSuccess) {
            // Both caches are cleared before the new MainActivity is started.
            rankingCache.clearCache()
            missionCache.clearCache()
            progressBar.hide()
            startActivity(Intent(activity, MainActivity::class.java))
            // Finishing the current activity removes it from the back stack, leaving the new
            // MainActivity on top.
            activity?.finish()
        } else {
            progressBar.hide()
        }
    }

    /**
     * Each tap on logoutBtn emits true, and the presenter's switchMap ignores the value itself.
     */
    override fun logoutIntent(): Observable<Boolean> = RxView.clicks(logoutBtn).map { true }
}

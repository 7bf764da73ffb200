/*
 * Hosts the bottom-navigation shell: a pager of five child routers (home, missions, ranking,
 * profile, more) whose visible page is chosen only by the bottom bar. As an MVI view, it emits one
 * user-UI intent when bound and retry intents from an error dialog. The presenter answers through
 * setUserUi, which toggles the spinner, builds the pager once a user config arrives, and on 401 or
 * 403 replaces the stack with the login overlay. Injection happens in onCreateView, so translator,
 * connectionInfo and presenter are usable only after that. A notification type in args picks the
 * first tab.
 */
package com.galrebex.Technician_Companion_App.ui

import android.app.AlertDialog
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import butterknife.BindView
import butterknife.ButterKnife
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.support.RouterPagerAdapter
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.hannesdorfmann.mosby3.MviController
import com.galrebex.Technician_Companion_App.R
import com.galrebex.Technician_Companion_App.VistaApplication
import com.galrebex.Technician_Companion_App.common.BundleBuilder
import com.galrebex.Technician_Companion_App.common.Constants
import com.galrebex.Technician_Companion_App.common.CustomViewPager
import com.galrebex.Technician_Companion_App.common.OnlineChecker
import com.galrebex.Technician_Companion_App.common.Translator
import com.galrebex.Technician_Companion_App.domain.interactor.UserDataState
import com.galrebex.Technician_Companion_App.ui.home.HomeController
import com.galrebex.Technician_Companion_App.ui.login.LoginOverlayController
import com.galrebex.Technician_Companion_App.ui.missions.MissionNavController
import com.galrebex.Technician_Companion_App.ui.more.MoreController
import com.galrebex.Technician_Companion_App.ui.profile.ProfileController
import com.galrebex.Technician_Companion_App.ui.stats.RankingController
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

class NavigationController(args: Bundle?) : MviController<NavigationView, UserUiPresenter>(args), NavigationView {

    companion object {
        const val TAG = "NavigationController"
    }

    /**
     * Stores the notification type in the args Bundle under Constants.PUSH_VALUE, where pushType
     * reads it back, so the value travels with the Bundle-based primary constructor.
     */
    constructor(notificationType: NotificationType) :
            this(BundleBuilder(Bundle()).putSerializable(Constants.PUSH_VALUE, notificationType).build())

    /**
     * Read on each use: the controller outlives its view (the activity is recreated once the
     * user's translations are stored), so a cached copy would keep the untranslated keys.
     * translator is only injected in onCreateView.
     */
    private val translations: ArrayMap<String, String>
        get() = translator.translate(
                "/app/common/home",
                "/app/common/missions",
                "/app/common/ranking",
                "/app/common/profile",
                "/app/common/more",
                "/app/error/logoutErrorMessage",
                "/app/error/fetchingTranslationsErrorMessage",
                "/app/common/ok",
                "/app/common/offline",
                "/app/common/quit",
                "/app/common/quitreally",
                "/app/common/yes",
                "/app/common/no",
                "/app/common/cancel")

    /**
     * Null when args is null or holds no NotificationType under that key; setDefaultItem then
     * falls back to Home.
     */
    private val pushType: NotificationType? by lazy {
        args?.getSerializable(Constants.PUSH_VALUE) as? NotificationType
    }

    @Inject
    lateinit var presenter: UserUiPresenter

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var translator: Translator

    @BindView(R.id.loadingIndicator)
    internal lateinit var loadingIndicator: ProgressBar

    @Inject
    lateinit var connectionInfo: OnlineChecker

    /**
     * A PublishSubject keeps nothing for late subscribers, so a retry reaches the presenter only
     * while it is subscribed to retryIntent.
     */
    private var retrySubject: PublishSubject<Boolean> = PublishSubject.create()

    @BindView(R.id.contentContainer)
    internal lateinit var contentContainer: CustomViewPager

    @BindView(R.id.navView)
    internal lateinit var navView: BottomNavigationView

    private lateinit var adapter: RouterPagerAdapter

    /**
     * Order matters here: injection must come before the translations getter touches translator,
     * and binding must come before navView is used. The userComponent!! throws if no user
     * component exists yet.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {

        val view = inflater.inflate(R.layout.controller_navigation, container, false)

        (applicationContext as VistaApplication)
                .userComponent!!
                .inject(this)

        ButterKnife.bind(this, view)
        // Hands the presenter the activity of each newly created view.
        presenter.activity = activity

        // Translations
        navView.menu.findItem(R.id.actionHome).title = translations["/app/common/home"]
        navView.menu.findItem(R.id.actionVista).title = translations["/app/common/missions"]
        navView.menu.findItem(R.id.actionStats).title = translations["/app/common/ranking"]
        navView.menu.findItem(R.id.actionProfile).title = translations["/app/common/profile"]
        navView.menu.findItem(R.id.actionMore).title = translations["/app/common/more"]

        // Runs after binding because it walks navView's child views.
        disableShiftMode(navView)
        return view
    }

    /**
     * Called from setUserUi for every state that carries a userConfig, so each such state builds a
     * fresh adapter, re-attaches the listener and re-selects the default item.
     */
    private fun setupNavigation() {
        adapter = object : RouterPagerAdapter(this) {
            override fun configureRouter(router: Router, position: Int) {
                // Routers restored from saved state already have a stack; setting a root again
                // would discard it.
                if (!router.hasRootController()) {
                    // Positions follow the menu order used by the listener below, for example
                    // position 2 gives RankingController; any position from 4 up gives
                    // MoreController.
                    val page = when (position) {
                        0 -> RouterTransaction.with(HomeController())
                        1 -> RouterTransaction.with(MissionNavController())
                        2 -> RouterTransaction.with(RankingController())
                        3 -> RouterTransaction.with(ProfileController())
                        else -> RouterTransaction.with(MoreController())
                    }
                    router.setRoot(page)
                }
            }

            // Must stay equal to the number of pages the listener can select (indices 0 to 4).
            override fun getCount(): Int {
                return 5
            }
        }

        // Swiping is off, so only the bottom bar changes pages; offscreenPageLimit 1 keeps one
        // neighbouring page alive on each side.
        contentContainer.setPagingEnabled(false)
        contentContainer.offscreenPageLimit = 1
        contentContainer.adapter = adapter

        navView.setOnNavigationItemSelectedListener(object : BottomNavigationView.OnNavigationItemSelectedListener {
            override fun onNavigationItemSelected(item: MenuItem): Boolean {
                when (item.itemId) {
                    R.id.actionHome -> {
                        // false switches pages without the scroll animation.
                        contentContainer.setCurrentItem(0, false)
                    }
                    R.id.actionVista -> {
                        // Every tab but Home needs a connection; offline, the pager stays where it
                        // is and a dialog explains why.
                        if (connectionInfo.isOnline())
                            contentContainer.setCurrentItem(1, false)
                        else
                            showNotConnectedDialog()
                    }
                    R.id.actionStats -> {
                        if (connectionInfo.isOnline())
                            contentContainer.setCurrentItem(2, false)
                        else
                            showNotConnectedDialog()
                    }
                    R.id.actionProfile -> {
                        if (connectionInfo.isOnline())
                            contentContainer.setCurrentItem(3, false)
                        else
                            showNotConnectedDialog()
                    }
                    R.id.actionMore -> {
                        if (connectionInfo.isOnline())
                            contentContainer.setCurrentItem(4, false)
                        else
                            showNotConnectedDialog()
                    }
                }
                // Returning false while offline leaves the previously selected item highlighted. A
                // Home tap switches pages offline too, so its item is highlighted.
                return item.itemId == R.id.actionHome || connectionInfo.isOnline()
            }
        })

        // Runs after the listener is set, so assigning selectedItemId goes through the listener
        // and its online check. For example, a RANKING_PUBLISHED push while offline shows the
        // offline dialog and leaves page 0 visible.
        setDefaultItem()
    }

    private fun setDefaultItem() {
        var selectedItem = R.id.actionHome
        // Mission notifications open the missions tab, and a published ranking opens the stats
        // tab. Every other type, or null, keeps Home.
        when (pushType) {
            NotificationType.NEW_MISSION,
            NotificationType.MISSION_COMPLETED,
            NotificationType.MISSION_DEADLINE -> selectedItem = R.id.actionVista
            NotificationType.RANKING_PUBLISHED -> selectedItem = R.id.actionStats
            else -> {}
        }
        navView.selectedItemId = selectedItem
    }

    private fun showNotConnectedDialog() {
        // Uses the R.style.Dialog theme from Lollipop on and the default theme below it.
        // activity!! throws if the controller is not attached.
        val builder: AlertDialog.Builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            AlertDialog.Builder(activity!!, R.style.Dialog) else AlertDialog.Builder(activity!!)

        builder.setMessage(translations["/app/common/offline"])
                .setNeutralButton(translations["/app/common/ok"]) { dialog, _ -> dialog.dismiss() }
                .show()
    }

    // Prevent the bottom navigation from shifting on press
    private fun disableShiftMode(view: BottomNavigationView) {
        // The first child of BottomNavigationView is taken to be its menu view, holding one item
        // view per menu entry.
        val menuView = view.getChildAt(0) as BottomNavigationMenuView
        try {
            for (i in 0 until menuView.childCount) {
                val item = menuView.getChildAt(i) as BottomNavigationItemView
                // Non-shifting items keep a fixed width and always show their label; re-applying
                // the checked state makes each item redraw in the new mode.
                item.setShifting(false)
                // set once again checked value, so view will be updated
                item.setChecked(item.itemData.isChecked)
            }
        } catch (e: IllegalAccessException) {
        }
    }


    // MVI

    override fun createPresenter(): UserUiPresenter = presenter

    /**
     * Emits once per binding, which asks the presenter to load the user data.
     */
    override fun userUiIntent(): Observable<Boolean> = Observable.just(true)

    /**
     * Fed only by the retry button of the error dialog in setUserUi.
     */
    override fun retryIntent(): Observable<Boolean> = retrySubject

    override fun setUserUi(userDataState: UserDataState) {

        // GONE rather than INVISIBLE, so the spinner takes no layout space when idle.
        if (userDataState.loading)
            loadingIndicator.visibility = View.VISIBLE
        else
            loadingIndicator.visibility = View.GONE

        // Navigation is built only once user config is present; states without it leave the pager
        // empty.
        userDataState.userConfig?.let {
            setupNavigation()
        }

        userDataState.error?.let {
            // Auth failures are recognised by exact message text only, so "HTTP 500 Internal
            // Server Error" or a message worded differently falls to the dialog branch. setRoot
            // replaces this whole controller with the login overlay.
            if (userDataState.error?.message == "HTTP 403 Forbidden" || userDataState.error?.message == "HTTP 401 Unauthorized") {
                router.setRoot(RouterTransaction.with(LoginOverlayController()))
            } else {
                val message = translations["/app/error/fetchingTranslationsErrorMessage"]

                val builder: AlertDialog.Builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    AlertDialog.Builder(activity!!, R.style.Dialog) else AlertDialog.Builder(activity!!)

                // Cancel only dismisses the dialog. The neutral button, labelled with the
                // logoutErrorMessage translation, pushes true into retrySubject so the presenter
                // can retry.
                builder.setMessage(message)
                        .setNegativeButton(translations["/app/common/cancel"]) { dialog, _ -> dialog.dismiss() }
                        .setNeutralButton(translations["/app/error/logoutErrorMessage"]) { dialog, _ ->
                            retrySubject.onNext(true)
                            dialog.dismiss()
                        }
                        .show()
            }
        }
    }

    /**
     * Back is offered only to the child routers; returning false lets the host router or activity
     * handle it.
     */
    override fun handleBack(): Boolean {

        return childRouterCanHandleBack()
    }

    private fun childRouterCanHandleBack(): Boolean {
        // The first child router that consumes back stops the loop, so at most one child handles
        // each press.
        for (childRouter: Router in childRouters) {
            if (childRouter.handleBack())
                return true
        }
        return false
    }
}

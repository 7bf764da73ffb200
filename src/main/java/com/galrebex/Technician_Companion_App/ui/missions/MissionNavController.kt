/*
 * Shows a two-page swipeable screen with an active missions list and a collected list, and each
 * page gets its own child router. onCreateView inflates the layout and binds views. It injects the
 * translator and analytics from the user component, which must happen before the lazy titles are
 * first read. It then builds the pager adapter, links the toolbar titles to the pager and logs a
 * tap event when a center title is clicked. When Translator.IS_RTL is set, the page order, the
 * titles and the event choice are all mirrored.
 */
package com.galrebex.Technician_Companion_App.ui.missions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import butterknife.BindView
import butterknife.ButterKnife
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.support.RouterPagerAdapter
import com.google.firebase.analytics.FirebaseAnalytics
import com.galrebex.Technician_Companion_App.R
import com.galrebex.Technician_Companion_App.VistaApplication
import com.galrebex.Technician_Companion_App.common.Constants
import com.galrebex.Technician_Companion_App.common.Translator
import com.galrebex.Technician_Companion_App.common.hide
import com.galrebex.Technician_Companion_App.ui.BlurredVistaNav
import com.galrebex.Technician_Companion_App.ui.missions.active.MissionListController
import com.galrebex.Technician_Companion_App.ui.missions.collected.CollectedListController
import javax.inject.Inject

class MissionNavController : Controller() {

    @Inject
    internal lateinit var translator: Translator

    @Inject
    internal lateinit var analytics: FirebaseAnalytics

    @BindView(R.id.vistaPager)
    lateinit var missionsPager: ViewPager

    @BindView(R.id.missionToolbar)
    lateinit var toolbar: BlurredVistaNav

    /**
     * Lazy, so the translator is only touched after injection in onCreateView, and each title is
     * translated once per controller.
     */
    private val missionTitle by lazy { translator.translate("/app/common/bonusMissions") }
    private val collectedTitle by lazy { translator.translate("/app/common/bonus/collectedBonus") }

    override fun onCreateView(inflater: LayoutInflater, vg: ViewGroup): View {
        val view = inflater.inflate(R.layout.controller_vista_navigation, vg, false)
        ButterKnife.bind(this, view)
        (applicationContext as VistaApplication).userComponent!!.inject(this)

        // Page order is mirrored for right-to-left languages
        val adapter = object : RouterPagerAdapter(this) {
            override fun configureRouter(router: Router, pos: Int) {
                // A router that already has a root keeps its page, so restored child state is not
                // replaced by a fresh controller.
                if (!router.hasRootController()) {
                    val page = when (pos) {
                        0 -> if (Translator.IS_RTL) CollectedListController() else MissionListController()
                        1 -> if (Translator.IS_RTL) MissionListController() else CollectedListController()
                        else -> MissionListController()
                    }
                    router.setRoot(RouterTransaction.with(page))
                    // Keeps the root page from being popped by back navigation, so a page never
                    // ends up empty.
                    router.setPopsLastView(false)
                }
            }

            override fun getPageTitle(position: Int) = when (position) {
                0 -> if (Translator.IS_RTL) collectedTitle else missionTitle
                1 -> if (Translator.IS_RTL) missionTitle else collectedTitle
                else -> ""
            }

            override fun getCount() = 2
        }

        toolbar.header.hide()
        toolbar.titles.setOnCenterItemClickListener {
            // The collected page is at position 1, or at 0 in right-to-left layouts.
            if ((it != 0) != Translator.IS_RTL)
                analytics.logEvent(Constants.missionsCompletedMissionsTappedEvent, null)
            else analytics.logEvent(Constants.missionsBonusMissionsTappedEvent, null)
        }

        missionsPager.adapter = adapter
        toolbar.titles.setViewPager(missionsPager)

        // In right-to-left layouts the missions page is the second one
        if (Translator.IS_RTL) missionsPager.setCurrentItem(1, false)

        return view
    }
}

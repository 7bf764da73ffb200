/*
 * Shows the mission success screen with a different exit. Its end mission button replaces the
 * parent router's whole stack with a new NavigationController, and the screen uses the mission
 * background. A mission is packed into a Bundle under MISSION_BUNDLE_KEY. The Bundle constructor
 * is also the one Conductor uses when it recreates the controller.
 */
package com.galrebex.Technician_Companion_App.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bluelinelabs.conductor.RouterTransaction
import com.galrebex.Technician_Companion_App.R
import com.galrebex.Technician_Companion_App.common.BundleBuilder
import com.galrebex.Technician_Companion_App.common.Constants
import com.galrebex.Technician_Companion_App.ui.NavigationController
import com.galrebex.Technician_Companion_App.ui.missions.MissionSuccessController
import com.galrebex.Technician_Companion_App.ui.missions.entities.Mission

class FirstMissionSuccessController : MissionSuccessController {

    constructor(mission: Mission): this(BundleBuilder(Bundle()).putParcelable(Constants.MISSION_BUNDLE_KEY, mission).build())

    constructor(args: Bundle): super(args)

    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup): View {
        // The superclass inflates the layout and sets endMissionBtn and container, so they can
        // only be used after this call.
        val v = super.onCreateView(inflater, viewGroup)
        endMissionBtn.setOnClickListener(object: View.OnClickListener {
            override fun onClick(view: View) {
                // setRoot drops every controller on the parent router's stack, so Back cannot
                // return here. The !! throws if there is no parent controller.
                parentController!!.router.setRoot(RouterTransaction.with(NavigationController(null)))
            }
        })
        container.setBackgroundResource(R.drawable.mission_background)
        return v
    }

}

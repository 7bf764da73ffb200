/*
 * Dagger subcomponent that injects TeamProfileController using the bindings in TeamProfileModule.
 */
package com.galrebex.Technician_Companion_App.di.ui

import com.galrebex.Technician_Companion_App.ui.team_profile.TeamProfileController

import dagger.Subcomponent

@Subcomponent(modules = [(TeamProfileModule::class)])
interface TeamProfileComponent {

    fun inject(teamProfileController: TeamProfileController)
}

/*
 * Dagger subcomponent that injects BlurredVistaNav and TeamPhotoView using the bindings in
 * TeamModule.
 */
package com.galrebex.Technician_Companion_App.di.ui

import com.galrebex.Technician_Companion_App.ui.BlurredVistaNav
import com.galrebex.Technician_Companion_App.ui.home.vista.TeamPhotoView

import dagger.Subcomponent

@Subcomponent(modules = [(TeamModule::class)])
interface TeamComponent {

    fun inject(blurredVistaNav: BlurredVistaNav)
    fun inject(teamView: TeamPhotoView)

}

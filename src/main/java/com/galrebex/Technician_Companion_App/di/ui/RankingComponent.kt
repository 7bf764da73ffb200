/*
 * Dagger subcomponent that injects VistaHeaderController and RankingController using the bindings
 * in RankingModule.
 */
package com.galrebex.Technician_Companion_App.di.ui

import com.galrebex.Technician_Companion_App.ui.home.vista.VistaHeaderController
import com.galrebex.Technician_Companion_App.ui.stats.RankingController

import dagger.Subcomponent

@Subcomponent(modules = [(RankingModule::class)])
interface RankingComponent {

    fun inject(vistaHeaderController: VistaHeaderController)
    fun inject(rankingController: RankingController)

}

/*
 * Controller-scoped subcomponent that fills a MoreController's injected members from LogoutModule
 * and the parent graph.
 */
package com.galrebex.Technician_Companion_App.di.ui

import com.galrebex.Technician_Companion_App.ui.more.MoreController

import dagger.Subcomponent

@ControllerScope
@Subcomponent(
    modules = [LogoutModule::class]
)
interface LogoutComponent {
    fun inject(moreController: MoreController)
}

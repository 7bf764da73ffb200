/*
 * Controller-scoped subcomponent with no modules; NavigationController's injected members come
 * only from the parent graph or from injectable constructors.
 */
package com.galrebex.Technician_Companion_App.di.ui

import com.galrebex.Technician_Companion_App.ui.NavigationController

import dagger.Subcomponent

@ControllerScope
@Subcomponent
interface NavigationComponent {
    fun inject(navigationController: NavigationController)
}

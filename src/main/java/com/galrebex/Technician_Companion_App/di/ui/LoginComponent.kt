/*
 * Controller-scoped subcomponent that fills a LoginController's injected members from LoginModule.
 */
package com.galrebex.Technician_Companion_App.di.ui

import com.galrebex.Technician_Companion_App.ui.login.LoginController

import dagger.Subcomponent

@ControllerScope
@Subcomponent(
    modules = [LoginModule::class]
)
interface LoginComponent {
    fun inject(loginController: LoginController)
}

/*
 * Dagger subcomponent that injects the profile screen controller and the profile edit controller
 * using the bindings in ProfileModule.
 */
package com.galrebex.Technician_Companion_App.di.ui

import com.galrebex.Technician_Companion_App.ui.profile.ProfileController
import com.galrebex.Technician_Companion_App.ui.profile.edit.EditProfileController

import dagger.Subcomponent

@Subcomponent(modules = [(ProfileModule::class)])
interface ProfileComponent {

    fun inject(profileController: ProfileController)
    fun inject(editProfileController: EditProfileController)

}

/*
 * Controller-scoped subcomponent that fills an EditProfileController's injected members from
 * EditProfileModule and the parent graph.
 */
package com.galrebex.Technician_Companion_App.di.ui

import com.galrebex.Technician_Companion_App.ui.profile.edit.EditProfileController

import dagger.Subcomponent

@ControllerScope
@Subcomponent(
    modules = [EditProfileModule::class]
)
interface EditProfileComponent {
    fun inject(editProfileController: EditProfileController)
}

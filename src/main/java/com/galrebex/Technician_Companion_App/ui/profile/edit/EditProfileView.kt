/*
 * Defines the view side of the profile-edit loop: two intent streams feed the presenter, which
 * sends states back through render.
 */
package com.galrebex.Technician_Companion_App.ui.profile.edit

import com.hannesdorfmann.mosby3.mvp.MvpView
import com.galrebex.Technician_Companion_App.domain.interactor.EditProfileState
import io.reactivex.Observable

interface EditProfileView : MvpView {

  fun profileIntent(): Observable<Boolean>

  fun editProfileIntent(): Observable<EditableFields>

  fun render(editProfileState: EditProfileState)

}

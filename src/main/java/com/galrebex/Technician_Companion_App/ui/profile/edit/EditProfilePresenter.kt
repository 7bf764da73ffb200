/*
 * Turns the view's two intent streams into profile states. A load request or an accepted edit
 * calls the user-data use case. The merged results are rendered through Mosby's view-state
 * subscription.
 */
package com.galrebex.Technician_Companion_App.ui.profile.edit

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter
import com.galrebex.Technician_Companion_App.domain.interactor.EditParams
import com.galrebex.Technician_Companion_App.domain.interactor.EditProfileState
import com.galrebex.Technician_Companion_App.domain.interactor.PostUserDataUseCase
import io.reactivex.Observable
import javax.inject.Inject

class EditProfilePresenter @Inject constructor(
  private val postUserDataUseCase: PostUserDataUseCase
) : MviBasePresenter<EditProfileView, EditProfileState>() {

  override fun bindIntents() {

    val initialProfile = intent(EditProfileView::profileIntent)
        .switchMap {
          postUserDataUseCase.asObservable(null)
        }

    // Edits pass only when the first name is non-empty or a photo is attached. switchMap drops an
    // older request's results once a newer one starts.
    val edits = intent(EditProfileView::editProfileIntent)
        .filter { !it.firstName.isNullOrEmpty() || it.photo != null }
        .switchMap {
          postUserDataUseCase.asObservable(EditParams.forEditables(it))
        }

    val allProfileActions = Observable.merge(initialProfile, edits)

    subscribeViewState(allProfileActions, EditProfileView::render)
  }
}

package com.galrebex.Technician_Companion_App.ui.profile

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter
import com.galrebex.Technician_Companion_App.domain.interactor.GetUserUseCase
import io.reactivex.Observable
import javax.inject.Inject

class ProfilePresenter @Inject constructor(
    private val getUserUseCase: GetUserUseCase
) : MviBasePresenter<ProfileView, ProfileState>() {


    override fun bindIntents() {

        // switchMap drops a user load still running when a new intent of either kind arrives, so
        // only the newest result is rendered. The emitted Boolean is ignored.
        val refreshIntent = intent(ProfileView::profileRefreshIntent)

        val profileIntent = intent(ProfileView::profileIntent)

        // Both intents run the same load, so merging lets either one drive the single state stream
        // passed to render.
        val merged = Observable.merge(refreshIntent, profileIntent)
            .switchMap { getUserUseCase.asObservable(null) }

        // Subscribe the view state
        subscribeViewState(merged, ProfileView::render)
    }
}

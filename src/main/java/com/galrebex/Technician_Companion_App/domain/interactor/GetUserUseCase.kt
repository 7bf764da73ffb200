/*
 * Fetches user data for the profile screen and wraps it in ProfileState. A loading state comes
 * first, then one state per user data emission, or a single state holding the error.
 */
package com.galrebex.Technician_Companion_App.domain.interactor

import com.galrebex.Technician_Companion_App.domain.PostExecutionThread
import com.galrebex.Technician_Companion_App.domain.UseCase
import com.galrebex.Technician_Companion_App.domain.provider.UserProvider
import com.galrebex.Technician_Companion_App.ui.profile.ProfileState
import io.reactivex.Observable
import javax.inject.Inject

class GetUserUseCase @Inject constructor(
        postExecutionThread: PostExecutionThread,
        private val userProvider: UserProvider
) : UseCase<ProfileState, Void?>(postExecutionThread) {

    override fun buildUseCaseObservable(params: Void?): Observable<ProfileState> {
        // Uses the same getUserData arguments as GetUserDataUseCase, but without the translation
        // and UI property lookups.
        return userProvider.getUserData(false, true, null)
                .map { ProfileState(it, null, false) }
                .startWith(ProfileState(null, null, true))
                .onErrorReturn { ProfileState(null, it, false) }
    }
}

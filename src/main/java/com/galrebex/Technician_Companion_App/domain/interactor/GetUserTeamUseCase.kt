/*
 * Wraps the user's team stream in TeamViewState. It emits InProgress first, then one TeamData per
 * team emission, and an Error state instead of propagating a failure.
 */
package com.galrebex.Technician_Companion_App.domain.interactor

import com.galrebex.Technician_Companion_App.domain.PostExecutionThread
import com.galrebex.Technician_Companion_App.domain.UseCase
import com.galrebex.Technician_Companion_App.domain.provider.UserProvider
import io.reactivex.Observable
import javax.inject.Inject

class GetUserTeamUseCase @Inject constructor(
    postExecutionThread: PostExecutionThread,
    private val userProvider: UserProvider
) : UseCase<TeamViewState, Void?>(postExecutionThread) {

    override fun buildUseCaseObservable(params: Void?): Observable<TeamViewState> {
        // The explicit type argument on map lets startWith and onErrorReturn take the other
        // TeamViewState subtypes.
        return userProvider.getUsersTeam().map<TeamViewState> { TeamViewState.TeamData(it) }
            .startWith(TeamViewState.InProgress)
            .onErrorReturn { TeamViewState.Error(it) }
    }
}

/*
 * Streams EditProfileState for the profile edit flow. Null params load the editable user, and
 * non-null params optionally upload a photo before building and posting the updated profile. Both
 * branches emit a loading state first and turn any failure into an error state instead of calling
 * onError.
 */
package com.galrebex.Technician_Companion_App.domain.interactor

import com.galrebex.Technician_Companion_App.data.entities.CompetitorDetail
import com.galrebex.Technician_Companion_App.data.mapper.ProfilePostBuilder
import com.galrebex.Technician_Companion_App.domain.PostExecutionThread
import com.galrebex.Technician_Companion_App.domain.UseCase
import com.galrebex.Technician_Companion_App.domain.provider.PhotoProvider
import com.galrebex.Technician_Companion_App.domain.provider.UserProvider

import io.reactivex.Observable
import io.reactivex.functions.BiFunction

import javax.inject.Inject

class PostUserDataUseCase @Inject constructor(
    postExecutionThread: PostExecutionThread,
    private val userProvider: UserProvider,
    private val photoProvider: PhotoProvider
) : UseCase<EditProfileState, EditParams>(postExecutionThread) {

    override fun buildUseCaseObservable(params: EditParams?): Observable<EditProfileState> {
        return if (params == null)
            userProvider.getEditableUserData()
                .map { user -> EditProfileState(user, null, false, false) }
                .startWith(EditProfileState(null, null, true, false))
                .onErrorReturn { error -> EditProfileState(null, error, false, false) }
        else {
            // Zip waits for both the raw user and the upload result and keeps only the user. If
            // the upload fails, the whole chain fails, so nothing is posted without the photo.
            val initialObs = if (params.editableFields.photo != null)
                Observable.zip(
                    userProvider.getRawUserResponse(),
                    photoProvider.uploadPhoto(params.editableFields.photo, true),
                    BiFunction { user: CompetitorDetail, _ -> user })
            else userProvider.getRawUserResponse()

            // The raw user plus params become the post body. Success is signalled only by the
            // fourth constructor flag, and no user data is attached.
            initialObs.map { ProfilePostBuilder().map(it, params) }
                .flatMap { userProvider.postUserData(it) }
                .map { EditProfileState(null, null, false, true) }
                .startWith(EditProfileState(null, null, true, false))
                .onErrorReturn { error -> EditProfileState(null, error, false, false) }
        }
    }

}

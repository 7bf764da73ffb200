/*
 * Emits team photo states in two modes. With null params it emits one state holding the stored
 * team photo URL, or a default resource URI. Otherwise it uploads the file through PhotoProvider,
 * rereads the first UserData from the default Realm, and emits its team photo URL after a leading
 * state.
 */
package com.galrebex.Technician_Companion_App.domain.interactor

import com.galrebex.Technician_Companion_App.R
import com.galrebex.Technician_Companion_App.data.entities.UserData
import com.galrebex.Technician_Companion_App.domain.PostExecutionThread
import com.galrebex.Technician_Companion_App.domain.UseCase
import com.galrebex.Technician_Companion_App.domain.provider.PhotoProvider
import io.reactivex.Observable
import io.realm.Realm
import javax.inject.Inject

/**
 * Resource URI built from the drawable id; it is returned when the stored UserData has no team
 * photo.
 */
const val TEAM_PHOTO_DEFAULT: String = "android.resource://com.galrebex.Technician_Companion_App/${R.drawable.vista_cover_photo}"

class GetTeamPhotoUseCase @Inject constructor(
    postExecutionThread: PostExecutionThread,
    private val photoProvider: PhotoProvider
) : UseCase<TeamPhotoState, PhotoParams>(postExecutionThread) {

    override fun buildUseCaseObservable(params: PhotoParams?): Observable<TeamPhotoState> {
        return when (params) {
            null ->
                Observable.just(TeamPhotoState(false, getTeamPhotoUrl(), false))
            else -> photoProvider.uploadPhoto(params.file!!, false)
                .switchMap {
                    val realm: Realm = Realm.getDefaultInstance()
                    // realm.use closes the instance after copyFromRealm, so the emitted UserData
                    // is a detached copy that is still readable.
                    Observable.just(realm.use { it.copyFromRealm(it.where(UserData::class.java).findFirst()) })
            }
                .map {
                    TeamPhotoState(false, it.teamPhoto!!.url, true)
                }
                .startWith(TeamPhotoState(true, null, false))
                .onErrorReturn { TeamPhotoState(false, null, false) }
                .doOnDispose { Realm.getDefaultInstance().close() }
        }
    }

    private fun getTeamPhotoUrl(): String {

        val realm: Realm = Realm.getDefaultInstance()
        // The copy is made before close so that teamPhoto can still be read once the Realm is
        // closed.
        return realm.copyFromRealm(realm.where(UserData::class.java).findFirst()).let {
            realm.close()
            it.teamPhoto?.url ?: TEAM_PHOTO_DEFAULT
        }
    }
}

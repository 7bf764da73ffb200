/*
 * Loads user data, then zips the result of fetching translations for that user's language with the
 * user's UI properties, and emits both in one state. A loading state comes first, and any error
 * becomes a state carrying the throwable instead of an onError.
 */
package com.galrebex.Technician_Companion_App.domain.interactor

import com.galrebex.Technician_Companion_App.di.auth.AuthScope
import com.galrebex.Technician_Companion_App.domain.PostExecutionThread
import com.galrebex.Technician_Companion_App.domain.UseCase
import com.galrebex.Technician_Companion_App.domain.provider.TranslationProvider
import com.galrebex.Technician_Companion_App.domain.provider.UserProvider
import com.galrebex.Technician_Companion_App.data.entities.UserUiProperties
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import javax.inject.Inject

@AuthScope
class GetUserDataUseCase @Inject constructor(
    postExecutionThread: PostExecutionThread,
    private val userProvider: UserProvider,
    private val translationProvider: TranslationProvider
) : UseCase<UserDataState, Void?>(postExecutionThread) {

    override fun buildUseCaseObservable(params: Void?): Observable<UserDataState> {
        // flatMap starts a zip for each user data emission. Zip pairs the nth translation result
        // with the nth UI properties emission and stops when either source ends.
        return userProvider.getUserData(false, true, null).flatMap { userData ->
            Observable.zip(
                translationProvider.getTranslationForLanguage(userData.language.isoCode),
                userProvider.getUserUiProp(),
                BiFunction<Boolean, UserUiProperties, Pair<Boolean, UserUiProperties>> { translationResult, uiProp ->
                    translationResult to uiProp
                }
            )
        }
            .map { (translationResult, uiProp) ->
                UserDataState(false, translationResult, uiProp, null)
            }
            .startWith(UserDataState(true, false, null, null))
            .onErrorReturn { UserDataState(false, false, null, it) }
    }
}

/*
 * MVI presenter that loads user data on a load intent or a retry intent, merges both streams and
 * renders each state on the NavigationView. On the load path only, it sets the global RTL flag
 * from the user's language. When the stored locale differs or languageUpdated is set, it also
 * saves the new locale and recreates the attached activity.
 */
package com.galrebex.Technician_Companion_App.ui

import android.app.Activity
import android.content.SharedPreferences

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter
import com.galrebex.Technician_Companion_App.common.Constants
import com.galrebex.Technician_Companion_App.common.Translator
import com.galrebex.Technician_Companion_App.di.auth.AuthScope
import com.galrebex.Technician_Companion_App.domain.interactor.GetUserDataUseCase
import com.galrebex.Technician_Companion_App.domain.interactor.UserDataState

import io.reactivex.Observable

import javax.inject.Inject

@AuthScope
class UserUiPresenter @Inject constructor(
    private val getUserDataUseCase: GetUserDataUseCase,
    private val sharedPreferences: SharedPreferences
) : MviBasePresenter<NavigationView, UserDataState>() {

    var activity: Activity? = null

    override fun bindIntents() {
        val userUiIntent = intent(NavigationView::userUiIntent)
            .switchMap { getUserDataUseCase.asObservable(null) }
            .doOnNext { userState ->
                userState.userConfig?.let { userUiProperties ->
                    Translator.IS_RTL = userUiProperties.language.rtl
                    // The empty default means a first run with no stored locale always counts as a
                    // change.
                    val lastLanguage = sharedPreferences.getString(Constants.NEW_LANGUAGE_KEY, "")!!
                    // Store the new locale and recreate the activity when the language changed
                    if (userState.languageUpdated || lastLanguage.isEmpty() || lastLanguage != userUiProperties.locale) {
                        // commit writes synchronously, so the locale is stored before the activity
                        // is recreated.
                        sharedPreferences.edit()
                            .putString(Constants.NEW_LANGUAGE_KEY, userUiProperties.locale)
                            .commit()
                        // With no activity attached, the locale is still stored but nothing is
                        // recreated.
                        activity?.recreate()
                    }
                }
            }

        // Retries emit states without the RTL or locale handling above.
        val getUserData = intent(NavigationView::retryIntent)
            .switchMap { getUserDataUseCase.asObservable(null) }


        val intents = Observable.merge(userUiIntent, getUserData)

        subscribeViewState(intents) { view, userUiState ->
            view.setUserUi(userUiState)
        }
    }
}

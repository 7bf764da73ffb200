/*
 * Drives the login screen as a Mosby MVI presenter: three intent streams from the view are merged
 * into one stream of LoginState that the view renders. Loading the competition for the injected
 * country stores that competition's market both in memory and in SharedPreferences. Login and
 * password reset read the in-memory market, so the load intent has to emit first. Each intent uses
 * switchMap, so a new emission cancels the unfinished request of the same kind.
 */
package com.galrebex.Technician_Companion_App.ui.login

import android.content.SharedPreferences

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter
import com.galrebex.Technician_Companion_App.common.Constants
import com.galrebex.Technician_Companion_App.data.entities.Country
import com.galrebex.Technician_Companion_App.data.entities.Market
import com.galrebex.Technician_Companion_App.domain.interactor.CompetitionParams
import com.galrebex.Technician_Companion_App.domain.interactor.GetCompetitionUseCase
import com.galrebex.Technician_Companion_App.domain.interactor.LoginParams
import com.galrebex.Technician_Companion_App.domain.interactor.LoginUseCase
import com.galrebex.Technician_Companion_App.domain.interactor.ResetPasswordParams
import com.galrebex.Technician_Companion_App.domain.interactor.ResetPasswordUseCase

import io.reactivex.Observable

import javax.inject.Inject

class LoginPresenter @Inject constructor(private val getCompetitionUseCase: GetCompetitionUseCase,
                                         private val loginUseCase: LoginUseCase,
                                         private val resetPasswordCase: ResetPasswordUseCase,
                                         private val country: Country,
                                         private val sharedPreferences: SharedPreferences) : MviBasePresenter<LoginView, LoginState>() {

    /**
     * Set only through setMarket. Login and reset fired before a competition with a market has
     * loaded are dropped.
     */
    private var market: Market? = null

    /**
     * Writes the market id and textId with apply, which stores them in the background, and then
     * sets the field. A null value leaves the stored preferences unchanged but clears the
     * in-memory market, so later logins emit nothing.
     */
    private fun setMarket(value: Market?) {
        value?.let {
            val editor = sharedPreferences.edit()
            editor.putInt(Constants.MARKET_ID_KEY, value.id)
            editor.putString(Constants.MARKET_TEXT_ID_KEY, value.textId)
            editor.apply()
        }
        market = value
    }

    override fun bindIntents() {

        /**
         * ******************************************************
         *              Load Districts and language
         * ******************************************************
         * Loads the competition for the country and remembers its market
         */
        val loadTransMVI = intent(LoginView::loadDistrictAndLangIntent)
            .switchMap {
                // doOnNext runs as a side effect before the state is merged and rendered, so the
                // market is set by the time the view sees the competition.
                getCompetitionUseCase.asObservable(CompetitionParams.forCountry(country))
                    .doOnNext { state -> state.competition?.let { setMarket(it.market) } }
            }

        /**
         * ******************************************************
         *              Login
         * ******************************************************
         */
        val loginMVI = intent(LoginView::loginIntent)
            .switchMap { loginCredentials ->
                market?.let {
                // The market is read when the credentials arrive, not when the intent is bound;
                // Observable.empty completes without a state, so render is not called for that
                // attempt.
                loginUseCase.asObservable(
                    LoginParams.forCredentials(loginCredentials.username,
                        loginCredentials.password, it, loginCredentials.selectedDistrict))
                } ?: Observable.empty()
            }

        //Reset Password
        val resetPasswordMVI = intent { view ->
            view.resetPasswordIntent()
                .switchMap { loginCredentials ->
                    market?.let {
                    // Same pattern as login, minus the password; the lambda form of intent binds
                    // the view method just as the method reference does.
                    resetPasswordCase.asObservable(
                        ResetPasswordParams.forCredentials(loginCredentials.username,
                            it, loginCredentials.selectedDistrict))
                    } ?: Observable.empty()
                }
        }

        /**
         * ******************************************************
         *              Merge all
         * ******************************************************
         */
        val firstRequestObservable = Observable.merge(
            loadTransMVI,
            loginMVI,
            resetPasswordMVI)

        // Every LoginState emitted by any of the three streams goes to render, and Mosby replays
        // the latest one to a view that attaches again.
        subscribeViewState(firstRequestObservable, LoginView::render)
    }

}

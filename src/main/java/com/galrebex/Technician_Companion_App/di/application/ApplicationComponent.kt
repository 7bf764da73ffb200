/*
 * Defines the root singleton Dagger graph, built from the application, network, thread, provider
 * and cache modules. It injects the application, the Firebase instance-ID service and the main
 * activity, and exposes the ranking cache directly. Each plus operator takes a module and returns
 * a child subcomponent that inherits these singletons, so the auth, login and country graphs can
 * only be built once this component exists.
 */
package com.galrebex.Technician_Companion_App.di.application

import com.galrebex.Technician_Companion_App.VistaApplication
import com.galrebex.Technician_Companion_App.VistaFirebaseInstanceIDService
import com.galrebex.Technician_Companion_App.data.cache.RankingCache
import com.galrebex.Technician_Companion_App.di.auth.AuthComponent
import com.galrebex.Technician_Companion_App.di.auth.AuthModule
import com.galrebex.Technician_Companion_App.di.cache.CacheModule
import com.galrebex.Technician_Companion_App.di.network.NetworkModule
import com.galrebex.Technician_Companion_App.di.network.ThreadModule
import com.galrebex.Technician_Companion_App.di.provider.ProviderModule
import com.galrebex.Technician_Companion_App.di.ui.CountryComponent
import com.galrebex.Technician_Companion_App.di.ui.CountryModule
import com.galrebex.Technician_Companion_App.di.ui.LoginComponent
import com.galrebex.Technician_Companion_App.di.ui.LoginModule
import com.galrebex.Technician_Companion_App.ui.MainActivity

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(
    modules = [
        ApplicationModule::class,
        NetworkModule::class,
        ThreadModule::class,
        ProviderModule::class,
        CacheModule::class
    ]
)
interface ApplicationComponent {
    fun inject(application: VistaApplication)
    fun inject(vistaFirebaseInstanceIDService: VistaFirebaseInstanceIDService)
    fun inject(activity: MainActivity)


    /**
     * Each call builds a new AuthComponent, so its auth-scoped objects live only as long as the
     * caller keeps that instance.
     */
    operator fun plus(authModule: AuthModule) : AuthComponent
    operator fun plus(loginModule: LoginModule) : LoginComponent
    operator fun plus(countryModule: CountryModule): CountryComponent
    fun rankingCache(): RankingCache
}

/*
 * Supplies app-wide objects to the root graph from the one VistaApplication passed in at
 * construction. Every provider is singleton-scoped, so the preferences file, connectivity checker,
 * analytics instance, authentication subject and status bar height are each created once and
 * shared. The later providers take VistaApplication as a parameter, which Dagger fills through
 * providesVistaApp.
 */
package com.galrebex.Technician_Companion_App.di.application

import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager

import com.google.firebase.analytics.FirebaseAnalytics
import com.galrebex.Technician_Companion_App.VistaApplication
import com.galrebex.Technician_Companion_App.common.OnlineChecker

import dagger.Module
import dagger.Provides

import io.reactivex.subjects.PublishSubject

import javax.inject.Singleton

@Module
class ApplicationModule(private val application: VistaApplication) {

    @Provides @Singleton
    fun providesSharedPrefs(): SharedPreferences {
        return application.getSharedPreferences("vista_app_prefs", Context.MODE_PRIVATE)
    }

    @Provides @Singleton
    fun providesVistaApp(): VistaApplication {
        return application
    }

    @Provides @Singleton
    fun providesConnectionInfo(application: VistaApplication): OnlineChecker {
        val connectivityManager = application.getSystemService(Context.CONNECTIVITY_SERVICE)
                as ConnectivityManager

        return OnlineChecker(connectivityManager)
    }

    @Provides @Singleton
    fun providesAnalytics(application: VistaApplication): FirebaseAnalytics {
        return FirebaseAnalytics.getInstance(application)
    }

    /**
     * One shared subject means an emitted login state reaches every subscriber; PublishSubject
     * does not replay, so subscribers see only events sent after they subscribe.
     */
    @Provides @Singleton
    fun providesAuthenticationSubject() : PublishSubject<Boolean> {
        return PublishSubject.create<Boolean>()
    }

    @Provides @Singleton
    fun providesStatusBarHeight(vistaApplication: VistaApplication) : Int {
        // If the platform has no status_bar_height dimension the identifier is 0 and the provided
        // height stays 0 pixels; as an unqualified Int binding, any injected Int in this graph
        // receives this value.
        val resourceId: Int = vistaApplication.applicationContext.resources.getIdentifier("status_bar_height", "dimen", "android")
        var statusBarHeight = 0
        if (resourceId > 0) {
            statusBarHeight = vistaApplication.applicationContext
                    .resources.getDimensionPixelSize(resourceId)
        }
        return statusBarHeight
    }

}

/*
 * Sets up process-wide state when the app starts. It opens the default Realm database, and wipes
 * both the database and a private preferences file when a schema migration is needed. It then
 * builds the Dagger application graph and injects this object. Per-user objects live in a
 * subcomponent built from a Session. The first value on that subcomponent's authentication subject
 * sends the user to MainActivity in a fresh task, deletes all Realm data, clears the ranking cache
 * and releases the user.
 */
package com.galrebex.Technician_Companion_App

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Build
import com.galrebex.Technician_Companion_App.data.entities.Session
import com.galrebex.Technician_Companion_App.data.repository.SessionManager
import com.galrebex.Technician_Companion_App.di.application.ApplicationComponent
import com.galrebex.Technician_Companion_App.di.application.ApplicationModule
import com.galrebex.Technician_Companion_App.di.application.DaggerApplicationComponent
import com.galrebex.Technician_Companion_App.di.auth.AuthComponent
import com.galrebex.Technician_Companion_App.di.auth.AuthModule
import com.galrebex.Technician_Companion_App.di.network.NetworkModule
import com.galrebex.Technician_Companion_App.ui.MainActivity
import io.reactivex.subjects.PublishSubject
import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.exceptions.RealmMigrationNeededException
import javax.inject.Inject

class VistaApplication : Application() {
    lateinit var applicationComponent: ApplicationComponent

    /**
     * Null until createUserComponent runs, and null again after releaseUser.
     */
    var userComponent: AuthComponent? = null
    var sessionManager: SessionManager? = null

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    override fun onCreate() {
        super.onCreate()

        // Realm initialization
        Realm.init(this)
        val config = RealmConfiguration
                .Builder()
                .build()
        Realm.setDefaultConfiguration(config)

        // test if migration is needed
        var realm: Realm? = null
        try {
            // Opening the default instance acts as the probe: when the stored schema differs from
            // the current model, this throws instead of returning an instance.
            realm = Realm.getDefaultInstance()
        } catch (ex: RealmMigrationNeededException) {
            // Recovery drops the whole database rather than migrating it, and commit writes the
            // cleared preferences synchronously before startup goes on.
            Realm.deleteRealm(config)
            getSharedPreferences("vista_app_prefs", Context.MODE_PRIVATE).edit().clear().commit()
        }
        // realm stays null when the migration path was taken, so the probe instance is closed only
        // if it actually opened.
        realm?.close()

        applicationComponent = DaggerApplicationComponent
                .builder()
                .applicationModule(ApplicationModule(this))
                .networkModule(NetworkModule(System.getProperty("api.endpoint") ?: "https://api.service.example/v1/"))
                .build()
        // Must run after the graph is built, because sharedPreferences is lateinit and throws if
        // read before injection.
        applicationComponent.inject(this)
    }

    fun createUserComponent(session: Session) {
        userComponent = null
        // The previous manager is disposed before the new subcomponent replaces it.
        sessionManager?.disposeOfSession()
        userComponent = applicationComponent.plus(AuthModule(session))
        sessionManager = userComponent!!.sessionManager()
        sessionManager?.subscribe()
        // This assignment goes through the custom setter below, which attaches the logout handler
        // to the new subject.
        authenticationSubject = userComponent!!.authenticationSubject()
    }

    fun releaseUser() {
        userComponent = null
        // sessionManager still refers to the disposed manager until the next createUserComponent
        // replaces it.
        sessionManager?.disposeOfSession()
    }

    private var authenticationSubject: PublishSubject<Boolean>? = null
        set(value) {
            // take(1) makes the handler run for the first emitted value only, whether it is true
            // or false.
            value?.take(1)?.subscribe {
                val intent = Intent().apply {
                    setClass(this@VistaApplication, MainActivity::class.java)
                    action = MainActivity::class.java.name
                    // NEW_TASK is required when starting an activity from the Application context,
                    // and CLEAR_TOP removes activities above an existing MainActivity.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                }
                startActivity(intent)
                // Clear all realm data
                val realm = Realm.getDefaultInstance()
                Realm.getDefaultInstance().use { instance ->
                    instance.executeTransaction { transactionRealm ->
                        transactionRealm.deleteAll()
                    }
                }
                realm.close()
                applicationComponent.rankingCache().clearCache()
                releaseUser()
            }
        }

}

/**
 * On API 24 and newer the first entry of the locale list is used, and older versions fall back to
 * the single deprecated locale field.
 */
fun Configuration.systemLocale() =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // Nougat or above
            this.locales.get(0)
        } else {
            @Suppress("DEPRECATION")
            this.locale
        }

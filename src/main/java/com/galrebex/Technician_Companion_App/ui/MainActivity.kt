/*
 * Hosts the app's screens in a Conductor router and picks the first one: when a stored auth token
 * exists it builds a Session from the stored identity and auth tokens and has the application
 * create the user component. It then roots the router at NavigationController if that component
 * exists, otherwise at LoginOverlayController. Dependency injection must run before the
 * preferences are read, and the user component must exist before the root is chosen. Resume and
 * pause subscribe to and dispose of the session manager, destroy releases the user, and a saved
 * language wraps the base context before anything else runs.
 */
package com.galrebex.Technician_Companion_App.ui

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.bluelinelabs.conductor.Conductor
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.galrebex.Technician_Companion_App.R
import com.galrebex.Technician_Companion_App.VistaApplication
import com.galrebex.Technician_Companion_App.common.Constants
import com.galrebex.Technician_Companion_App.common.LocaleHelper
import com.galrebex.Technician_Companion_App.data.entities.Session
import com.galrebex.Technician_Companion_App.ui.login.LoginOverlayController
import javax.inject.Inject

class MainActivity : AppCompatActivity() {
    private lateinit var router: Router
    @Inject lateinit var sharedPreferences: SharedPreferences

    companion object { const val TAG = "MainActivity" }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        setupPushChannel()

        val application: VistaApplication = application as VistaApplication
        // Must come before the token check below, since reading the lateinit sharedPreferences
        // before injection throws.
        application.applicationComponent.inject(this)

        // A stored token means the user is already logged in
        if (sharedPreferences.getString(Constants.AUTH_TOKEN_KEY, "")!!.isNotEmpty()) {
            // Identity token goes first and auth token second; a missing identity token becomes an
            // empty string rather than null.
            val session = Session(
                    sharedPreferences.getString(Constants.IDENTITY_TOKEN_KEY, "")!!,
                    sharedPreferences.getString(Constants.AUTH_TOKEN_KEY, ""))

            application.createUserComponent(session)
        }

        // Passing savedInstanceState lets the router restore its back stack after recreation,
        // which is why a root is set only when none was restored.
        router = Conductor.attachRouter(this, findViewById<FrameLayout>(R.id.container), savedInstanceState)
        if (!router.hasRootController()) {
            if(application.userComponent != null) {
                val extras = intent.extras
                if (extras != null && extras.containsKey("type")) {
                    // The "type" extra, or an empty string if its value is missing, is parsed to
                    // open navigation for that notification.
                    val type: NotificationType = NotificationType.parse(intent.extras!!.getString("type", "")!!)
                    router.setRoot(RouterTransaction.with(NavigationController(type)))
                } else
                {
                   // Casting null to Bundle? selects the Bundle overload of the
                   // NavigationController constructor rather than the NotificationType one.
                   router.setRoot(RouterTransaction.with(NavigationController(null as Bundle?)))
                }
            } else {
                router.setRoot(RouterTransaction.with(LoginOverlayController()))
            }
        }
    }

    private fun setupPushChannel() {
        // Create the notification channel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager: NotificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // Creating a channel whose id already exists does not duplicate it, so running this on
            // every onCreate is harmless.
            val channel = NotificationChannel("vista_channel", getString( R.string.channel_name), NotificationManager.IMPORTANCE_HIGH).apply {
                description = getString( R.string.channel_description)
                enableLights(true)
                lightColor = Color.RED
                enableVibration(true)
                vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
            }

            notificationManager.createNotificationChannel(channel)
        }
    }

    override fun onBackPressed() {
        // handleBack returns false when the router has nothing left to pop, and only then does the
        // default behaviour finish the activity.
        if (!router.handleBack()) super.onBackPressed()
    }

    override fun attachBaseContext(newBase: Context) {
        // attachBaseContext runs before onCreate, so the injected preferences are not yet
        // available and the file is opened directly.
        val savedLanguage = newBase.getSharedPreferences("vista_app_prefs", Context.MODE_PRIVATE)
            .getString(Constants.NEW_LANGUAGE_KEY, "")!!
        if (savedLanguage.isNotEmpty()) {
            super.attachBaseContext(LocaleHelper.wrap(newBase, savedLanguage))
        } else {
            super.attachBaseContext(newBase)
        }
    }

    override fun onResume() {
        super.onResume()
        (this.application as VistaApplication).sessionManager?.subscribe()
    }

    override fun onPause() {
        super.onPause()
        (this.application as VistaApplication).sessionManager?.disposeOfSession()
    }

    override fun onDestroy() {
        (this.application as VistaApplication).releaseUser()
        super.onDestroy()
    }
}

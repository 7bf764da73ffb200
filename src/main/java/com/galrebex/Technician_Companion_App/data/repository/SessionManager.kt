/*
 * Keeps the auth token fresh by calling the refresh endpoint once an hour while the device is
 * online, then storing the new token in SharedPreferences. Calling subscribe starts the hourly
 * timer and disposeOfSession stops it. The CompositeDisposable is the shared state that keeps a
 * second timer from starting.
 */
package com.galrebex.Technician_Companion_App.data.repository

import android.content.SharedPreferences
import android.util.Log
import com.galrebex.Technician_Companion_App.common.Constants
import com.galrebex.Technician_Companion_App.common.OnlineChecker
import com.galrebex.Technician_Companion_App.data.VistaService
import com.galrebex.Technician_Companion_App.data.entities.Session
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import retrofit2.Response

class SessionManager(
    val session: Session,
    val vistaService: VistaService,
    val sharedPreferences: SharedPreferences,
    private val connectionInfo: OnlineChecker
) {

    private var disposable: CompositeDisposable = CompositeDisposable()

    //One request every hour
    fun subscribe() {
        // Repeated subscribe calls add no second timer. After disposeOfSession clears the
        // container, its size is 0 again, so a later subscribe can restart the timer.
        if (disposable.size() <= 0) {
            // interval waits one full hour before its first tick. retry resubscribes the whole
            // chain, timer included, up to 3 times. After that the error is logged and refreshing
            // stops.
            disposable.add(
                Observable.interval(1, TimeUnit.HOURS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .flatMap {
                        // Only refresh if online
                        if (connectionInfo.isOnline()) {
                            vistaService.refreshToken(emptyMap())
                        } else {
                            // Offline ticks emit nothing, and the timer keeps running.
                            Observable.empty<Response<Session>>()
                        }
                    }
                    .retry(3L)
                    .subscribe({
                        // An unsuccessful response leaves the stored token as it is.
                        if (it.isSuccessful) {
                            val editor = sharedPreferences.edit()
                            // commit writes synchronously, and this runs on an io thread.
                            editor.putString(Constants.AUTH_TOKEN_KEY, it.body()!!.token).commit()
                        }

                    }, { Log.e("SessionManagar", "Could not update token") })
            )
        }
    }

    fun disposeOfSession() {
        if (!disposable.isDisposed) {
            // clear, unlike dispose, leaves the container usable for a later subscribe.
            disposable.clear()
        }
    }
}

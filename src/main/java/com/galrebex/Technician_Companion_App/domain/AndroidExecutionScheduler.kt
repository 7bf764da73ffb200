package com.galrebex.Technician_Companion_App.domain

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * PostExecutionThread implementation which allows us to control
 * which scheduler we'll be working with. In this case, we can specify
 * Android's main thread so we can observe any returned [Observable] on
 * Android's UI thread.
 */
class AndroidExecutionScheduler : PostExecutionThread {

    /**
     * Results observed on this scheduler run on the Android main thread, so observers may update
     * views directly.
     */
    override val scheduler: Scheduler
        get() = AndroidSchedulers.mainThread()
}

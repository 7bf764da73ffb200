/*
 * Supplies Dagger with an AndroidExecutionScheduler as the PostExecutionThread; the provider is
 * unscoped, so each injection gets a new instance.
 */
package com.galrebex.Technician_Companion_App.di.network

import com.galrebex.Technician_Companion_App.domain.AndroidExecutionScheduler
import com.galrebex.Technician_Companion_App.domain.PostExecutionThread
import dagger.Module
import dagger.Provides

@Module
class ThreadModule {

    @Provides
    fun providesExecutionThread(): PostExecutionThread {
        return AndroidExecutionScheduler()
    }
}

package com.galrebex.Technician_Companion_App.domain

import io.reactivex.Scheduler

/**
 * Contract that defines how the [UseCase] should behave after its execution.
 * Despite the name, this class doesn't imply it'll be executed on a secondary
 * thread, it just implies this event is called after [UseCase] is completed.
 */
interface PostExecutionThread {
    /**
     * UseCase passes this scheduler to observeOn, so observers receive every result on it.
     */
    val scheduler: Scheduler
}

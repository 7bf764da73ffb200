package com.galrebex.Technician_Companion_App.domain

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

/**
 * Abstract class that represents a UseCase. It represent any action that can be executed
 * either in main or a background thread and returns a result to whatever called.
 * It also supports disposal to allow detaching the UseCase from whatever called it to avoid memory
 * leaks. You need to pass this class both a [T] and a [Params] class. The generic
 * [T] is the type that will be returned to whatever called this UseCase, while the [Params]
 * is a wrapper class specific to each UseCase that contains any parameter needed for the UseCase
 * execution, such as an Id.
 */
abstract class UseCase<T, in Params>(internal val postExecutionThread: PostExecutionThread) {

    /**
     * This holds every subscription started by execute, so that dispose can cancel them all
     * together.
     */
    private var disposables = CompositeDisposable()

    /**
     * Executes the current use case.
     *
     * @param observer [DisposableObserver] which will be listening to the observable
     * @param params Parameters (Optional) used to build/execute this use case.
     */
    fun execute(observer: DisposableObserver<T>, params: Params?){
        // The work is subscribed on the io scheduler, and results are delivered on
        // postExecutionThread's scheduler.
        val observable = buildUseCaseObservable(params).subscribeOn(Schedulers.io())
            .observeOn(postExecutionThread.scheduler)
        // subscribeWith returns the observer itself, and tracking it here lets dispose cancel it.
        disposables.add(observable.subscribeWith(observer))
    }

    /**
     * It will return an Observable object for a specific use case, so that outside observers can merge
     * or zip with other observables. It wont automatically dispose it, so you should hold a reference to it to
     * dispose it yourself.
     */
    fun asObservable(params: Params?): Observable<T>{
        // The scheduling matches execute, but nothing is added to disposables, so dispose() never
        // cancels these subscriptions.
        return buildUseCaseObservable(params).subscribeOn(Schedulers.io())
            .observeOn(postExecutionThread.scheduler)
    }

    /**
     * Dispose from current [CompositeDisposable]
     */
    fun dispose(){
        if(!disposables.isDisposed) {
            disposables.dispose()
            // A disposed CompositeDisposable disposes anything added to it at once, so a fresh one
            // lets execute work again after dispose.
            disposables = CompositeDisposable()
        }
    }

    /**
     * This method should be overwritten to build a [Observable] which will run
     * the use case logic.
     *
     * @param params the wrapper class containing use case's required parameters
     * @return   [Observable] specific to this use case
     */
    protected abstract fun buildUseCaseObservable(params: Params?): Observable<T>

}

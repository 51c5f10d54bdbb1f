/*
 * Holds an optional view for callbacks and runs requests off the main thread. Callbacks use
 * view?., so results that arrive after detachView are dropped.
 */
package com.bellerio.common.base

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

open class BasePresenter<V : Any> {

    var view: V? = null
        private set

    @Suppress("UNCHECKED_CAST")
    fun attachView(view: Any) {
        // This cast is unchecked, so a wrong view type fails only where the view is later used.
        this.view = view as V
    }

    fun detachView() {
        view = null
    }

    /** Runs source on an IO thread and answers on the main thread. **/
    protected fun <T : Any> request(source: Observable<T>, onSuccess: (T) -> Unit, onFailure: (Throwable) -> Unit) {
        source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(onSuccess, onFailure)
    }
}

package com.bellerio.common.base

/** Holds the view that a presenter answers, while it is attached. **/
open class BasePresenter<V : Any> {

    var view: V? = null
        private set

    @Suppress("UNCHECKED_CAST")
    fun attachView(view: Any) {
        this.view = view as V
    }

    fun detachView() {
        view = null
    }
}

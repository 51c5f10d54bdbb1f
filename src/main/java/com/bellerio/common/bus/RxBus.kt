/*
 * A process-wide event bus: each post reaches only the current subscribers, and later subscribers
 * get no replay.
 */
package com.bellerio.common.bus

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.subjects.PublishSubject

class RxBus private constructor() {

    /**
     * Serialized, so posts from several threads reach subscribers one at a time.
     */
    private val bus = PublishSubject.create<RxEvent>().toSerialized()

    fun post(event: RxEvent) = bus.onNext(event)

    fun subscribe(consumer: Consumer<RxEvent>): Disposable = bus.subscribe(consumer)

    companion object {
        private val DEFAULT = RxBus()

        fun getDefault() = DEFAULT
    }
}

package com.talsano.surveys.helpers

/**
 * A value stream: every subscriber gets each value emitted after it subscribed.
 */
class Observable<T> {
    private val observers = mutableListOf<(T) -> Unit>()

    @Synchronized
    fun subscribe(observer: (T) -> Unit) {
        observers.add(observer)
    }

    @Synchronized
    fun unsubscribe(observer: (T) -> Unit) {
        observers.remove(observer)
    }

    fun emit(value: T) {
        synchronized(this) { observers.toList() }.forEach { it(value) }
    }
}

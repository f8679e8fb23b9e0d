package com.talsano.surveys.infrastructure.storage.interfaces

import com.talsano.surveys.targeting.ActiveEvent

interface ActiveEventStore {
    fun saveActiveEvent(event: ActiveEvent?)

    fun provideActiveEvent(): ActiveEvent?
}

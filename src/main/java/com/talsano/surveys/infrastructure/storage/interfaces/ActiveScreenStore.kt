package com.talsano.surveys.infrastructure.storage.interfaces

import com.talsano.surveys.targeting.ActiveScreen

interface ActiveScreenStore {
    fun saveActiveScreens(screens: Set<ActiveScreen>)

    fun provideActiveScreens(): Set<ActiveScreen>
}

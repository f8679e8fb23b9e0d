package com.talsano.surveys.infrastructure.storage.interfaces

interface PresentationStateStore {
    fun saveAnySurveyPresentedInSession(value: Boolean)

    fun wasAnySurveyPresentedInSession(): Boolean
}

package com.welrafen.onetrust.model

/**
 * A category's consent status as the consent SDK reports it.
 */
enum class CategoryConsentStatus(val value: Int) {
    GIVEN(1),
    NOT_GIVEN(0)
}

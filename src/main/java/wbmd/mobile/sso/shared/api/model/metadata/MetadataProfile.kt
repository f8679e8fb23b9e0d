/*
 * Holds a user profile's details as a serializable data class in which every field is an optional
 * string.
 */
package wbmd.mobile.sso.shared.api.model.metadata

import kotlinx.serialization.Serializable

/**
 * Each property defaults to null, so decoding succeeds when any key is missing, and code reading
 * the profile must handle null for every field.
 */
@Serializable
internal data class MetadataProfile(
    val country: String? = null,
    val profession: String? = null,
    val specialty: String? = null,
    val occupation: String? = null,
    val homePageId: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val regEmail: String? = null,
    val gradYear: String? = null,
    val locale: String? = null,
    val nabp: String? = null,
    val medSchool: String? = null,
    val yearOfBirth: String? = null,
    val licenseNumber: String? = null,
    val institute: String? = null,
    val city: String? = null,
    val state: String? = null,
    val zip: String? = null
)

/*
 * User profile fields decoded from JSON; any missing field stays null, so callers must handle
 * null.
 */
package wbmd.mobile.sso.shared.api.model.login

import kotlinx.serialization.Serializable

@Serializable
data class Profile(
    val guid: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val email: String? = null,
    val profession: String? = null,
    val specialty: String? = null,
    val country: String? = null
)

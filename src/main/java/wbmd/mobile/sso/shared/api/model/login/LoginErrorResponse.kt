/*
 * Models a login error body; no field has a default, so decoding requires all three keys.
 */
package wbmd.mobile.sso.shared.api.model.login

import kotlinx.serialization.Serializable

@Serializable
data class LoginErrorResponse(
    val errorCode: Int,
    val errorMessage: String,
    val status: Int
)

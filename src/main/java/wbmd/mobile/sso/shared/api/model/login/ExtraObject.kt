/*
 * Models optional login extras for kotlinx.serialization; every field defaults to null, so any key
 * missing from the payload decodes as null.
 */
package wbmd.mobile.sso.shared.api.model.login

import kotlinx.serialization.Serializable

@Serializable
data class ExtraObject(
    val hpName: String? = null,
    val actDtls: List<ActDetails>? = null,
    val nid: String? = null,
    val actInst: String? = null,
    val invitationCount: Int? = null,
    val isValidEmail: Int? = null
)

/*
 * Act id, name and status; each defaults to null when absent.
 */
package wbmd.mobile.sso.shared.api.model.login

import kotlinx.serialization.Serializable

@Serializable
data class ActDetails(val actId: String? = null, val actName: String? = null, val actStatus: String? = null)

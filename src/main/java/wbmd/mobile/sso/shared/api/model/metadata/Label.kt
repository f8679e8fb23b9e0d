/*
 * A field's display text and placeholder, each null when absent.
 */
package wbmd.mobile.sso.shared.api.model.metadata

import kotlinx.serialization.Serializable

@Serializable
data class Label(val text: String? = null, val placeholder: String? = null)

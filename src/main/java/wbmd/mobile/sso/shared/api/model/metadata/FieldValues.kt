package wbmd.mobile.sso.shared.api.model.metadata

import kotlinx.serialization.Serializable

/** The choices of a selection field, as id to display text. */
@Serializable
data class FieldValues(val values: Map<String, String>? = null)

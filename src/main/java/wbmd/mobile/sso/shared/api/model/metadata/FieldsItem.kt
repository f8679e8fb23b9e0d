/*
 * Holds one form field read from metadata JSON, with its "values" key mapped to fieldValues, and
 * supplies the id, type, validations and apiManager that the Validator interface needs.
 */
package wbmd.mobile.sso.shared.api.model.metadata

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import wbmd.mobile.sso.shared.api.manager.ApiManager
import wbmd.mobile.sso.shared.api.manager.DefaultApiManager
import wbmd.mobile.sso.shared.api.validator.Validator

/**
 * Every property except id has a default, so input missing those keys still decodes, while a
 * missing id fails.
 */
@Serializable
data class FieldsItem(
    override val id: String,
    val label: Label? = null,
    override val type: String? = null,
    @SerialName("values")
    val fieldValues: FieldValues? = null,
    val show: Show? = null,
    override val validations: List<ValidationsItem?>? = null,
    val attributes: Attributes? = null,
    override val apiManager: ApiManager = DefaultApiManager()
) : Validator

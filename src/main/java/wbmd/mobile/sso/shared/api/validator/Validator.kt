package wbmd.mobile.sso.shared.api.validator

import wbmd.mobile.sso.shared.api.manager.ApiManager
import wbmd.mobile.sso.shared.api.model.metadata.ValidationsItem

/**
 * A registration form field that can be validated.
 */
interface Validator {
    val id: String
    val type: String?
    val validations: List<ValidationsItem?>?
    val apiManager: ApiManager
}

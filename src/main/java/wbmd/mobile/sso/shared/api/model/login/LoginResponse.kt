/*
 * Holds a login reply for kotlinx.serialization, with adTargetingData and adProfileData read from
 * differently named JSON keys. It can re-encode its ad targeting list and extra object as JSON
 * strings through JsonHelper.
 */
package wbmd.mobile.sso.shared.api.model.login

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import wbmd.mobile.sso.shared.utils.JsonHelper

@Serializable
data class LoginResponse(
    val accessToken: String? = null,
    @SerialName("adTargetingDfp") val adTargetingData: List<AdTargetingDfp>? = null,
    val cookiename: List<String>? = null,
    val maskedGuid: String? = null,
    val patientInstructionsStatus: String? = null,
    val profile: Profile? = null,
    val profilesegvar: String? = null,
    @SerialName("profilesegvardfp") val adProfileData: String? = null,
    val refreshToken: String? = null,
    val status: Int? = null,
    val tcids: String? = null,
    val token: String? = null,
    val authToken: String? = null,
    val extraObject: ExtraObject? = null
) {
    /**
     * Wraps the element serializer in ListSerializer because the property is a list, and returns
     * null without encoding when adTargetingData is null.
     */
    fun adTargetingDataToJsonString() = adTargetingData?.let {
        JsonHelper.safeEncodeToString(
            ListSerializer(
                AdTargetingDfp.serializer()
            ), it
        )
    }

    /**
     * Returns null when extraObject is null.
     */
    fun extraObjectToJsonString() = extraObject?.let {
        JsonHelper.safeEncodeToString(ExtraObject.serializer(), it)
    }
}

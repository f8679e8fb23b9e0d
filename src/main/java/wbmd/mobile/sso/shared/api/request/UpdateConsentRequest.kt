package wbmd.mobile.sso.shared.api.request

import android.os.Handler
import android.os.Looper
import org.json.JSONArray
import org.json.JSONObject
import wbmd.mobile.sso.shared.api.manager.ApiManager
import wbmd.mobile.sso.shared.api.manager.ApiResponse
import wbmd.mobile.sso.shared.api.manager.DefaultApiManager
import wbmd.mobile.sso.shared.api.model.UpdateConsent.ConsentInfo

/**
 * Sends the user's consent choices to the SSO service. The call runs on a background thread and
 * the completion on the main thread; its data is the service's answer.
 */
class UpdateConsentRequest(private val apiManager: ApiManager = DefaultApiManager()) {

    fun updateConsents(consents: List<ConsentInfo>, authToken: String, completion: (ApiResponse<String>) -> Unit) {
        val body = JSONObject().put("consents", JSONArray(consents.map { it.toJson() })).toString()
        val main = Handler(Looper.getMainLooper())
        Thread {
            val response = apiManager.post(PATH, authToken, body)
            main.post { completion(response) }
        }.start()
    }

    companion object {
        const val PATH = "/api/consent/update"
    }
}

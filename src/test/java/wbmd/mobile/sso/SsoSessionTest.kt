/*
 * Checks the SSO session layer on Robolectric. The first test shows KeychainManager's login state
 * following what SessionManager holds, with the stored cookie string read as a name-to-value map
 * and emptied by clear(). The second test points DefaultApiManager at a local server and sends two
 * consent choices through UpdateConsentRequest. It checks that the server stored them under the
 * token and that an empty token gets a failure.
 */
package wbmd.mobile.sso

import android.app.Application
import android.os.Looper
import com.welrafen.registration.keychain.KeychainManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import wbmd.mobile.sso.shared.api.manager.ApiResponse
import wbmd.mobile.sso.shared.api.manager.ApiResponseStatus
import wbmd.mobile.sso.shared.api.manager.DefaultApiManager
import wbmd.mobile.sso.shared.api.model.UpdateConsent.ConsentCode
import wbmd.mobile.sso.shared.api.model.UpdateConsent.ConsentInfo
import wbmd.mobile.sso.shared.api.request.UpdateConsentRequest
import wbmd.mobile.sso.shared.api.session.SessionKey
import wbmd.mobile.sso.shared.api.session.SessionManager
import wbmd.mobile.sso.standin.SsoStandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SsoSessionTest {

    @Test
    fun loginStateAndSessionCookiesFollowTheSession() {
        val app = RuntimeEnvironment.getApplication()
        // SessionManager is shared state that earlier work may have filled, so it is cleared
        // before the logged-out check.
        SessionManager.clear()
        assertFalse(KeychainManager.isUserLoggedIn(app))

        SessionManager.put(SessionKey.AUTH_TOKEN, "token-1")
        SessionManager.put(SessionKey.SESSION_COOKIES, "medsession=abc; reg=1")
        assertTrue(KeychainManager.isUserLoggedIn(app))
        // The string medsession=abc; reg=1 is expected back as two pairs: medsession to abc and
        // reg to 1.
        assertEquals(mapOf("medsession" to "abc", "reg" to "1"), SessionManager.getSessionCookies())

        SessionManager.clear()
        assertFalse(KeychainManager.isUserLoggedIn(app))
        assertEquals(emptyMap<String, String>(), SessionManager.getSessionCookies())
    }

    @Test
    fun consentChoicesReachTheServiceAndAMissingSessionIsRefused() {
        val server = SsoStandInServer(0)
        try {
            DefaultApiManager.baseUrl = server.baseUrl()
            val choices = listOf(
                ConsentInfo(true, ConsentCode.gdprPerfOptin, "read", "APP", "v1", "2026-01-01T00:00:00Z", "{}"),
                ConsentInfo(false, ConsentCode.gdprTargOptin, "read", "APP", "v1", "2026-01-01T00:00:00Z", "{}"))
            assertEquals(ApiResponseStatus.SUCCESS, send(choices, "token-1").status)
            // The server's record for token-1 holds each choice under its code name: gdprPerfOptin
            // true and gdprTargOptin false.
            assertEquals(mapOf("gdprPerfOptin" to true, "gdprTargOptin" to false), server.consentsOf("token-1"))
            assertEquals(ApiResponseStatus.FAILURE, send(choices, "").status)
        } finally {
            server.stop()
        }
    }

    /**
     * The request answers through a callback, so this polls every 20 ms, idling the main looper so
     * that posted callbacks can run, for at most 10 seconds; if no answer came, the !! throws.
     */
    private fun send(choices: List<ConsentInfo>, token: String): ApiResponse<String> {
        var response: ApiResponse<String>? = null
        UpdateConsentRequest().updateConsents(choices, token) { response = it }
        val deadline = System.currentTimeMillis() + 10_000
        while (response == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return response!!
    }
}

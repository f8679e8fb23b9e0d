/*
 * Drives OneTrustManager through its consent flow on Robolectric, idling the main looper after
 * each step so that posted work runs. The first test initialises the SDK, registers a listener for
 * two category ids and syncs. It then accepts all on the banner activity and turns one category
 * off in the preference-center dialog, checking that each change reaches the listener and the
 * stored consent. The second test syncs twice and checks that one Accept All click yields a single
 * onBannerClickedAcceptAll event.
 */
package com.welrafen.onetrust

import android.app.AlertDialog
import android.app.Application
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import com.welrafen.onetrust.listener.OneTrustConsentListener
import com.welrafen.onetrust.listener.OneTrustEventListener
import com.welrafen.onetrust.manager.OneTrustManager
import com.welrafen.onetrust.model.ClientInfo
import com.welrafen.onetrust.view.activities.CookieBannerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConsentBannerTest {

    @Test
    fun firstStartShowsTheBannerAndEachChoiceReachesTheCategories() {
        val app = RuntimeEnvironment.getApplication()
        val changes = mutableListOf<String>()
        OneTrustManager.initSDK(app)
        // Changes are recorded as id=value strings such as C0002=true, and they are sorted before
        // comparing since the two may arrive in either order.
        OneTrustManager.registerBroadcastReceiverForCategories(app, listOf("C0002", "C0004"), object : OneTrustConsentListener {
            override fun onConsentChange(value: Boolean, catId: String) { changes.add("$catId=$value") }
        })
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var synced = false
        OneTrustManager.startAndSyncSDK(host, ClientInfo("cdn.cookielaw.org", "app-id", "en"), 1000L, null) { ok, _ -> synced = ok }
        // idle() runs what the sync posted to the main looper, so the callback has fired before
        // synced is asserted.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(synced)

        // first start: no choice yet, so the banner screen opens
        assertEquals(true, OneTrustManager.startBannerActivityIfRequired(host))
        // Robolectric records a started activity rather than launching it, so the test builds the
        // banner activity from the captured intent itself.
        val bannerIntent = shadowOf(host).nextStartedActivity
        val banner = Robolectric.buildActivity(CookieBannerActivity::class.java, bannerIntent).setup().get()
        button(banner.window.decorView, "Accept All").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(banner.isFinishing)
        assertEquals(listOf("C0002=true", "C0004=true"), changes.sorted())
        assertTrue(OneTrustManager.isConsentGivenForGroupId("C0004"))
        // With a choice now stored, the banner is no longer required and the call returns false.
        assertEquals(false, OneTrustManager.startBannerActivityIfRequired(host))

        // the preference center: untick Targeting and confirm
        changes.clear()
        OneTrustManager.showPreferenceCenterUI(host)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The list must be measured and laid out before getChildAt returns rows; position 2 is the
        // third row, Targeting, which the asserts tie to C0004.
        dialog.listView.measure(0, 0)
        dialog.listView.layout(0, 0, 1080, 2000)
        dialog.listView.performItemClick(dialog.listView.getChildAt(2), 2, 2)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Only C0004 changed, so a single event arrives, and C0002 keeps its earlier true.
        assertEquals(listOf("C0004=false"), changes)
        assertFalse(OneTrustManager.isConsentGivenForGroupId("C0004"))
        assertTrue(OneTrustManager.isConsentGivenForGroupId("C0002"))
    }

    @Test
    fun aSecondSyncPassesEachChoiceOnOnce() {
        OneTrustManager.initSDK(RuntimeEnvironment.getApplication())
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        repeat(2) { OneTrustManager.startAndSyncSDK(host, ClientInfo("cdn.cookielaw.org", "app-id", "en"), 1000L, null) { _, _ -> } }
        shadowOf(Looper.getMainLooper()).idle()
        val events = mutableListOf<String>()
        // A dynamic proxy records the name of every listener method called without writing an
        // implementation; returning null is enough for methods that return nothing.
        OneTrustManager.addEventListener(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(OneTrustEventListener::class.java)) { _, method, _ ->
            events.add(method.name)
            null
        } as OneTrustEventListener)

        OneTrustManager.showBannerFragment(host)
        button(host.window.decorView, "Accept All").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, events.count { it == "onBannerClickedAcceptAll" })
    }

    /**
     * Depth-first search in child order, so the first Button with matching text wins. runCatching
     * swallows the NoSuchElementException from a subtree that lacks the button, letting the loop
     * try the next child. A match leaves through the lambda's non-local return.
     */
    private fun button(view: View, text: String): Button {
        if (view is Button && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) runCatching { return button(view.getChildAt(i), text) }
        throw NoSuchElementException(text)
    }
}

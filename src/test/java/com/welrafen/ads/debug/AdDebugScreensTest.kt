/*
 * Runs the ad debug tools end to end. Values typed on the input screen are applied to later ad
 * requests, the debug screen counts and lists the recorded requests, and the sample banner screen
 * loads the saved request. AdDebugger is passed to AdSettings.configure and also holds the
 * recorded requests in its map, keyed by an object carrying each request's parameters. The map is
 * therefore cleared before each part that counts entries.
 */
package com.welrafen.ads.debug

import android.app.Application
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.ToggleButton
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdSize
import com.welrafen.ads.R
import com.welrafen.ads.debug.sample.AdDebugActivityWithBannerAd
import com.welrafen.ads.debug.sample.model.AdDebugAdParams
import com.welrafen.ads.manager.AdManager
import com.welrafen.ads.manager.AdSettings
import com.welrafen.ads.manager.IAdListener
import com.welrafen.ads.model.AdContainer
import com.welrafen.ads.utils.AdTargetingSDKManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdDebugScreensTest {

    @Test
    fun overridesEnteredOnTheInputScreenApplyAndTheRequestsAreListed() {
        val app = RuntimeEnvironment.getApplication()
        // Targeting is switched on because, as AdManagerTest's targeting-off case shows, a load
        // with targeting off produces nothing.
        AdTargetingSDKManager.setAdTargetingEnabled(true)
        AdSettings.configure(app, AdDebugger, false)
        AdDebugger.map.clear()

        val input = Robolectric.buildActivity(AdDebugInputActivity::class.java).setup().get()
        input.findViewById<EditText>(R.id.ad_debug_input_ad_unit).setText("/9/override")
        input.findViewById<EditText>(R.id.ad_debug_input_ad_parameters).setText("{\"pos\":1006}")
        input.findViewById<EditText>(R.id.ad_debug_input_ad_banner_size).setText("[\"320x50\"]")
        // With the toggle on, the typed ad unit replaces the request's own. The load button then
        // opens the sample banner screen, which the last part of this test relies on to find the
        // saved request.
        input.findViewById<ToggleButton>(R.id.ad_debug_input_ad_unit_toggle).isChecked = true
        input.findViewById<Button>(R.id.ad_debug_input_load_banner_button).performClick()
        assertEquals(AdDebugActivityWithBannerAd::class.java.name, shadowOf(input).nextStartedActivity.component!!.className)

        // an app request: only its ad unit is overridden
        val noop = object : IAdListener {
            override fun onAdLoaded(adContainer: AdContainer) {}
            override fun onAdFailed(adContainer: AdContainer, errorCode: Int) {}
        }
        // Two app requests with the same original ad unit: one with a 300x250 size, and one with
        // no size and no format id, which the list reports as missing a size or format id.
        AdManager(null, null, null).loadAd(app, AdDebugAdParams("/1/original", 2022, arrayOf(AdSize(300, 250)), null, null), null, noop)
        AdManager(null, null, null).loadAd(app, AdDebugAdParams("/1/original", 2022, null, null, null), null, noop)
        shadowOf(Looper.getMainLooper()).idle()

        val debug = Robolectric.buildActivity(AdDebugActivity::class.java).setup().get()
        // Both requests are counted, but only the sized one served a banner.
        assertEquals("2", debug.findViewById<TextView>(R.id.ad_debug_total_param_info_requests_value).text.toString())
        assertEquals("1", debug.findViewById<TextView>(R.id.ad_debug_total_param_info_banner_served_value).text.toString())
        val list = debug.findViewById<RecyclerView>(R.id.ad_debug_recycler_view)
        // The list is measured and laid out by hand so that its rows exist as child views;
        // measure(0, 0) passes unspecified size specs.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        val rows = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.ad_debug_text).text.toString() }
        assertEquals(2, rows.size)
        assertTrue(rows.toString(), rows.all { it.contains("ad unit: /9/override") })
        assertTrue(rows.toString(), rows.any { it.contains("banner size: 300x250") } && rows.any { it.contains("Missing Ad Size or Format ID") })

        // the sample banner screen loads the saved request once the bidders have answered
        AdDebugger.map.clear()
        val sample = Robolectric.buildActivity(AdDebugActivityWithBannerAd::class.java).setup().get()
        val frame = sample.findViewById<FrameLayout>(R.id.ad_container_layout)
        val deadline = System.currentTimeMillis() + 5000
        // Polls for up to five seconds, sleeping before each idle so that background work can post
        // its results, until a view appears in the frame.
        while (frame.childCount == 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(1, frame.childCount)
        // The bidders' values arrive in the recorded request's bundle, each under the bidder's
        // name.
        val bundle = AdDebugger.map.values.single().bundle!!
        assertEquals("bid1", bundle.getString("ExampleBidder1"))
        assertEquals("bid2", bundle.getString("ExampleBidder2"))
        assertEquals("/9/override", AdDebugger.map.keys.single().adParams.adUnitID)
    }
}

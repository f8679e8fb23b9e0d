/*
 * Tests AdManager loads with one recording listener, which keeps every loaded container and every
 * failure code. Each test asserts on what arrived after draining the main looper. The cases are a
 * banner and its label change through an app event, an invalid request and a load with targeting
 * off, native custom formats, a blocker size that loads without an ad, a blocker impression watch
 * that ends with its screen, and ads placed in a list. Targeting is enabled before every test
 * because the targeting-off case shows that nothing loads without it.
 */
package com.welrafen.ads.manager

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.welrafen.ads.R
import com.welrafen.ads.bidding.AdBiddingProvider
import com.welrafen.ads.debug.sample.AdDebugListActivityWithAds
import com.welrafen.ads.debug.sample.model.AdDebugAdParams
import com.welrafen.ads.debug.sample.model.AdDebugStore
import com.welrafen.ads.model.AdContainer
import com.welrafen.ads.model.AdStatus
import com.welrafen.ads.model.WBMDAdRequest
import com.welrafen.ads.nativecustomformat.WBMDNativeAdAssembler
import com.welrafen.ads.utils.AdTargetingSDKManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdManagerTest {

    /**
     * JUnit creates a new test instance for every test, so these lists start empty each time.
     */
    private val loaded = mutableListOf<AdContainer>()
    private val failures = mutableListOf<Int>()
    /**
     * Records results in callback order; the native format test reads the loaded containers by
     * index.
     */
    private val listener = object : IAdListener {
        override fun onAdLoaded(adContainer: AdContainer) { loaded.add(adContainer) }
        override fun onAdFailed(adContainer: AdContainer, errorCode: Int) { failures.add(errorCode) }
    }

    @Before
    fun consentToTargeting() {
        AdTargetingSDKManager.setAdTargetingEnabled(true)
    }

    @Test
    fun stickyBannerLoadsAndShowsWithItsLabel() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val adRoot = FrameLayout(activity)
        activity.setContentView(adRoot)

        val params = AdDebugAdParams("/1/read/abstract", 1006, arrayOf(AdSize(320, 50)), null, hashMapOf("spon" to "1"))
        AdManager(null, null, null).loadAd(activity, params, emptyArray<AdBiddingProvider>(), listener)
        shadowOf(Looper.getMainLooper()).idle()

        val container = loaded.single()
        assertEquals(AdStatus.loaded, container.status)
        // The loaded container is not yet on screen. Its view is added to the root, and the looper
        // is drained so the label and placeholder text are attached before they are read.
        adRoot.addView(container.ad!!.adView(activity))
        shadowOf(Looper.getMainLooper()).idle()
        val texts = texts(adRoot)
        assertTrue(texts.toString(), "ADVERTISEMENT" in texts)
        assertTrue(texts.toString(), "Ad 320x50" in texts)

        // the creative's app event relabels the ad and reaches the app's listener
        val banner = findBanner(adRoot)!!
        // Sends the app event a creative would send: name "adInfo", with JSON naming the label
        // "ifi" and the colour #FF0000.
        banner.dispatchAppEvent("adInfo", "{\"bannerLabel\":\"ifi\",\"labelColor\":\"#FF0000\"}")
        shadowOf(Looper.getMainLooper()).idle()
        val label = adRoot.findViewById<TextView>(R.id.ad_container_ad_label)
        assertEquals("INFORMATION FROM INDUSTRY", label.text.toString())
        // #FF0000 with full alpha is ARGB 0xFFFF0000, which toInt() turns into the signed Int that
        // currentTextColor returns.
        assertEquals(0xFFFF0000.toInt(), label.currentTextColor)
    }

    /**
     * Depth-first search that returns the first AdManagerAdView found in child order, going into
     * nested groups, or null if there is none.
     */
    private fun findBanner(group: ViewGroup): AdManagerAdView? = (0 until group.childCount).firstNotNullOfOrNull { i ->
        when (val child = group.getChildAt(i)) {
            is AdManagerAdView -> child
            is ViewGroup -> findBanner(child)
            else -> null
        }
    }

    @Test
    fun invalidRequestFailsWithItsCodeAndTargetingOffLoadsNothing() {
        val app = RuntimeEnvironment.getApplication()
        // No sizes and no format ids make the request invalid. The failure code -99 is checked
        // before any looper idle, so it is reported synchronously.
        AdManager(null, null, null).loadAd(app, AdDebugAdParams("/1/read", 1006, null, null, null), null, listener)
        assertEquals(listOf(-99), failures)

        // Switched off here because @Before turned it on; with it off, the sized request adds
        // nothing to loaded.
        AdTargetingSDKManager.setAdTargetingEnabled(false)
        AdManager(null, null, null).loadAd(app, AdDebugAdParams("/1/read", 1006, arrayOf(AdSize(320, 50)), null, null), null, listener)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(loaded.isEmpty())
    }

    @Test
    fun nativeCustomFormatAdsShowTheirAssets() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val manager = AdManager(null, null, null)
        // Both loads go through one manager, and the assertions below read the results by index in
        // request order.
        manager.loadAd(activity, AdDebugAdParams("/1/read", 2022, null, arrayOf(WBMDNativeAdAssembler.MANUFACTURER_FORMAT_ID), null), null, listener)
        manager.loadAd(activity, AdDebugAdParams("/1/read", 2022, null, arrayOf(WBMDNativeAdAssembler.TEXT_AD_FORMAT_ID), null), null, listener)
        shadowOf(Looper.getMainLooper()).idle()

        val manufacturer = loaded[0].ad!!.adView(activity) as ViewGroup
        // label, title and body in layout order, after the container's (hidden) label
        assertEquals(listOf("ADVERTISEMENT", "Placeholder ad", "Served for /1/read"), texts(manufacturer).takeLast(3))
        val textAd = texts(loaded[1].ad!!.adView(activity) as ViewGroup)
        // Title, body and call to action must appear together in one string, so a single TextView
        // holds the whole text ad.
        assertTrue(textAd.toString(), textAd.any { it.startsWith("Placeholder ad: Served for /1/read") && it.endsWith("Learn more") })
    }

    @Test
    fun blockerSizeLoadsWithoutAnAd() {
        val conversions = object : com.welrafen.ads.IAdConversions {
            // Declares 1x3 as a blocker size, with no size conversions.
            override fun getBlockerAdSize() = arrayOf(AdSize(1, 3))
            override fun getAdConversionSizes(context: android.content.Context?) = HashMap<AdSize, AdSize>()
        }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        AdManager(null, conversions, null).loadAd(activity, AdDebugAdParams("/1/read", 2022, arrayOf(AdSize(1, 3)), null, null), null, listener)
        shadowOf(Looper.getMainLooper()).idle()
        // A request with only a blocker size ends as loaded with a null ad, so the listener
        // reports success with nothing to show.
        assertEquals(AdStatus.loaded, loaded.single().status)
        assertNull(loaded.single().ad)
    }

    @Test
    fun blockerImpressionWatchEndsWhenTheScreenIsDestroyed() {
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val adRequest = WBMDAdRequest(AdDebugAdParams("/1/read", 2022, arrayOf(AdSize(1, 1)), null, null))
        AdImpressionHandler().handle(adRequest, AdManagerAdView(screen.get()), screen.get())
        shadowOf(Looper.getMainLooper()).idle()
        // Handling the request subscribes exactly one collector to its impression flow.
        assertEquals(1, adRequest.impressionStateFlow.subscriptionCount.value)

        // closed before the impression is recorded
        screen.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        // Destroying the activity before any impression cancels that collector, and the count
        // drops back to zero.
        assertEquals(0, adRequest.impressionStateFlow.subscriptionCount.value)
    }

    @Test
    fun adsInAListLoadIntoTheirRows() {
        val app = RuntimeEnvironment.getApplication()
        // The store is written before the list screen starts, so the screen finds these settings
        // when it builds its ad rows.
        AdDebugStore(app).apply {
            adUnit = "/1/read/list"
            adParameters = "{\"pos\":2022}"
            adBannerSize = "[\"300x250\"]"
        }
        val activity = Robolectric.buildActivity(AdDebugListActivityWithAds::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.sampleList)
        // Measure and layout, then drain the looper so the ad loads complete, then lay out again
        // so that rows bound after loading show the ad. The 20000 px height makes room for every
        // row up to position 4.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        shadowOf(Looper.getMainLooper()).idle()
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)

        // Position 4 must hold the ad row, with the sample row at position 3 still showing its
        // data.
        val adRow = list.findViewHolderForAdapterPosition(4)
        assertNotNull(adRow)
        assertEquals(View.VISIBLE, adRow!!.itemView.visibility)
        assertTrue(texts(adRow.itemView as ViewGroup).toString(), "Ad 300x250" in texts(adRow.itemView as ViewGroup))
        assertEquals("Sample Data 3", (list.findViewHolderForAdapterPosition(3)!!.itemView as TextView).text.toString())
    }

    /**
     * Collects the text of every TextView in depth-first child order, hidden ones included, which
     * is why the native test skips the leading label.
     */
    private fun texts(group: ViewGroup): List<String> = (0 until group.childCount).flatMap { i ->
        when (val child = group.getChildAt(i)) {
            is TextView -> listOf(child.text.toString())
            is ViewGroup -> texts(child)
            else -> emptyList()
        }
    }
}

/*
 * Checks analytics tracking on Robolectric from end to end. The mapper turns numeric ids into
 * labels using the JSON mapping files, and those labels become user data on the shared
 * OmnitureState. OmnitureTracker's page view and action are then read back as hits from the
 * Analytics queue, in the order they were sent. The test also checks that opting out empties the
 * queue and keeps later hits out. Separately, it checks that a PulsePoint service built with
 * Retrofit delivers a pulse map to a server created with port 0.
 */
package com.welrafen.omniture

import android.app.Application
import com.adobe.mobile.Analytics
import com.adobe.mobile.Config
import com.adobe.mobile.MobilePrivacyStatus
import com.welrafen.mapper.classes.WBMDMapper
import com.welrafen.mapper.classes.WBMDMappingProvider
import com.welrafen.mapper.classes.WBMDMappingType
import com.welrafen.omniture.pulsepoint.api.PulsePointService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config as RoboConfig
import pulsepoint.standin.PulsePointStandInServer
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory

@RunWith(RobolectricTestRunner::class)
@RoboConfig(application = Application::class)
class OmnitureTrackerTest {

    @Test
    fun pageViewsAndActionsCarryTheMappedProfileAndTheReferringPage() {
        val app = RuntimeEnvironment.getApplication()
        Config.setContext(app)
        // Opt-in is set after setContext, so whatever status setContext loads is overridden before
        // any hit is sent.
        Config.setPrivacyStatus(MobilePrivacyStatus.MOBILE_PRIVACY_STATUS_OPT_IN)
        // The queue is static, and the destructuring below takes its first two entries, so
        // leftovers from earlier work would shift which hits are checked.
        Analytics.clearQueue()
        val mapper = WBMDMapper.getInstance()
        mapper.addMappingProviders(listOf(
            WBMDMappingProvider("profession_mapping.json", WBMDMappingType.PROFESSION),
            WBMDMappingProvider("specialty_mapping.json", WBMDMappingType.SPECIALTY),
            WBMDMappingProvider("country_mapping.json", WBMDMappingType.LOCATION)), app)
        // Unknown ids give null, which is why the lookups below use !!: they throw at once if a
        // mapping file lacks id 1, 2 or 3.
        assertNull(mapper.getMappedValue(WBMDMappingType.PROFESSION, "999"))

        val state = OmnitureState.instance
        // The section becomes the first segment of the page name: read plus article and abstract
        // is expected as read/article/abstract.
        state.currentSection = "read"
        state.userData = mapOf(
            "wapp.prof" to mapper.getMappedValue(WBMDMappingType.PROFESSION, "1")!!,
            "wapp.spec" to mapper.getMappedValue(WBMDMappingType.SPECIALTY, "2")!!,
            "wapp.ctry" to mapper.getMappedValue(WBMDMappingType.LOCATION, "3")!!)

        OmnitureTracker.sendPageView(listOf("article", "abstract"))
        OmnitureTracker.sendAction(Action("share", module = "abstract", link = "twitter"))

        // The first two queued hits, in send order: the page view, then the action.
        val (page, action) = Analytics.getQueuedHits()
        assertEquals("read/article/abstract", page.name)
        assertEquals("Physician", page.contextData["wapp.prof"])
        assertEquals("Infectious disease", page.contextData["wapp.spec"])
        assertEquals("United Kingdom", page.contextData["wapp.ctry"])
        assertEquals("share", action.name)
        assertEquals("Physician", action.contextData["wapp.prof"])
        // The action carries the last page name as wapp.mpage, so this holds only because the page
        // view was sent first.
        assertEquals("read/article/abstract", action.contextData["wapp.mpage"])
        assertEquals("twitter", action.contextData["wapp.mlink"])

        // opting out drops what is queued and keeps later hits out
        Config.setPrivacyStatus(MobilePrivacyStatus.MOBILE_PRIVACY_STATUS_OPT_OUT)
        OmnitureTracker.sendPageView(listOf("search"))
        // The size is zero, not one: the opt-out removed the two earlier hits, and the new page
        // view was never queued.
        assertEquals(0L, Analytics.getQueueSize())
    }

    @Test
    fun aPulseReachesThePulseEndpoint() {
        // the README's PulsePoint example, the service on the stand-in's base URL
        val standIn = PulsePointStandInServer(0)
        try {
            // The scalars converter lets the body come back as the plain string OK.
            val pulses = Retrofit.Builder().addConverterFactory(ScalarsConverterFactory.create())
                .baseUrl(standIn.baseUrl()).build().create(PulsePointService::class.java)
            val pulse = mapOf("pid" to "read-39100001", "page" to "read/article/abstract", "gdpr_consent" to "CP-test-tc")
            assertEquals("OK", pulses.sendPulse(pulse).execute().body())
            assertEquals(listOf(pulse), standIn.pulses())
        } finally {
            // Stopping in finally releases the server even when an assertion fails.
            standIn.stop()
        }
    }
}

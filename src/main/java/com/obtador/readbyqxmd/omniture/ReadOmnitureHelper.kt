package com.obtador.readbyqxmd.omniture

import com.obtador.readbyqxmd.ReadApplication
import com.obtador.readbyqxmd.managers.UserManager
import com.welrafen.mapper.classes.WBMDMapper
import com.welrafen.mapper.classes.WBMDMappingType
import com.welrafen.omniture.OmnitureState
import com.welrafen.omniture.OmnitureTracker
import com.welrafen.omniture.utils.AdvertisingInfoManager

/**
 * The app's page views. Each carries the signed-in user's profession, specialty and country (by
 * name, through the mapper) unless tracking is limited to privacy-only data, and the additional
 * data set since the last page view.
 */
object ReadOmnitureHelper {
    private const val SITE_ID = "read"
    private const val CHANNEL_ID = "read-android"
    private val PROFILE_KEYS = listOf("wapp.prof", "wapp.spec", "wapp.ctry")

    private val additionalData = HashMap<String, Any>()
    private var privacyOnly = false

    fun getSiteId(): String = SITE_ID

    fun getChannelId(): String = CHANNEL_ID

    fun setAdditionalData(data: Map<String, Any>) {
        additionalData.putAll(data)
    }

    /** With privacy-only on, page views carry no user profile data. */
    fun setOmniturePrivacyOnly(privacyOnly: Boolean) {
        this.privacyOnly = privacyOnly
    }

    /** Fetches the advertising id and adds it to the user data of later page views. */
    fun getOmnitureAdvertisingId() {
        AdvertisingInfoManager.fetchAndStoreAdvertisingID(ReadApplication.getContext()) { id ->
            setUserData(mapOf("wapp.maid" to id))
        }
    }

    @JvmStatic
    fun clearUserProfileData() {
        val state = OmnitureState.instance
        state.userData = (state.userData - PROFILE_KEYS.toSet()).toMutableMap()
    }

    @JvmStatic
    fun sendPageView(sections: List<String>) {
        clearUserProfileData()
        val user = if (privacyOnly) null else UserManager.getInstance().dbUser
        if (user != null) {
            val mapper = WBMDMapper.getInstance()
            setUserData(listOfNotNull(
                user.profession?.identifier?.let { mapper.getMappedValue(WBMDMappingType.PROFESSION, it.toString()) }?.let { "wapp.prof" to it },
                user.specialty?.identifier?.let { mapper.getMappedValue(WBMDMappingType.SPECIALTY, it.toString()) }?.let { "wapp.spec" to it },
                user.location?.identifier?.let { mapper.getMappedValue(WBMDMappingType.LOCATION, it.toString()) }?.let { "wapp.ctry" to it }
            ).toMap())
        }
        OmnitureTracker.sendPageView(sections, HashMap(additionalData))
        additionalData.clear()
    }

    private fun setUserData(data: Map<String, Any>) {
        val state = OmnitureState.instance
        state.userData = (state.userData + data).toMutableMap()
    }
}

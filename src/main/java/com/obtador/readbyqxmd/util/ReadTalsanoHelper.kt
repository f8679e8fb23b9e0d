/*
 * Forwards app events and user data to the Talsano surveys SDK through a single shared object.
 * setTalsanoUserTraits rebuilds one reused trait list from the current user and the device, then
 * hands the whole list to the SDK. The other methods pass their arguments straight through.
 */
package com.obtador.readbyqxmd.util

import android.content.Context
import android.os.Build
import com.obtador.readbyqxmd.managers.UserManager
import com.talsano.surveys.Talsano
import com.talsano.surveys.traits.UserTrait
import java.util.ArrayList
import java.util.Locale

/**
 * Thin wrapper around the Talsano SDK.
 */
object ReadTalsanoHelper {

    private val userTraits: MutableList<UserTrait> = ArrayList()
    fun init(context: Context) {
        Talsano.init(context, false)
    }

    fun setTalsanoUserTraits() {
        // With no user manager instance, the method returns without sending any traits.
        if (UserManager.getInstance() != null) {
            // The list is cleared first so each call sends only current values, never ones left
            // from an earlier user.
            userTraits.clear()
            if (UserManager.getInstance().activeUserId != null) userTraits.add(
                UserTrait(
                    "user_id",
                    UserManager.getInstance().activeUserId
                )
            )
            if (UserManager.getInstance().userEmail != null && UserManager.getInstance().userEmail
                    .isNotEmpty()
            ) userTraits.add(
                UserTrait(
                    "user_email",
                    UserManager.getInstance().userEmail
                )
            )
            // Each link in the chain is null-checked, so a user without a location or identifier
            // simply gets no location trait.
            if (UserManager.getInstance().dbUser != null && UserManager.getInstance().dbUser.location != null && UserManager.getInstance().dbUser.location.identifier != null) userTraits.add(
                UserTrait(
                    "user_location",
                    UserManager.getInstance().dbUser.location.identifier
                )
            )


            // System language
            userTraits.add(
                UserTrait(
                    "device_language",
                    Locale.getDefault().language
                )
            )
            // The device traits are added on every call, even when no user id, email or location
            // is known.
            userTraits.add(
                UserTrait(
                    "device_os",
                    "android"
                )
            )
            // System OS version
            userTraits.add(
                UserTrait(
                    "device_os_version",
                    Build.VERSION.SDK_INT
                )
            )

            Talsano.setUserTraits(userTraits)
        }
    }

    fun resetTalsano() {
        Talsano.reset()
    }

    fun invokeEvent(screenName: String, eventProperties: Map<String, String>) {
        Talsano.invokeEvent(screenName, eventProperties)
    }

    fun enterScreen(screenName: String) {
        Talsano.enterScreen(screenName)
    }

    fun leaveScreen(screenName: String) {
        Talsano.leaveScreen(screenName)
    }


}

package com.obtador.readbyqxmd.util

import android.app.Activity
import com.adobe.mobile.Config
import com.adobe.mobile.MobilePrivacyStatus

/**
 * Sets the analytics privacy status off the main thread: opted in, or opted out (which drops the
 * hits not yet sent). The work starts when the task is created.
 */
class SetOmniturePrivacyStatusTask(activity: Activity, optIn: Boolean) {
    init {
        Config.setContext(activity.applicationContext)
        Thread {
            Config.setPrivacyStatus(
                if (optIn) MobilePrivacyStatus.MOBILE_PRIVACY_STATUS_OPT_IN
                else MobilePrivacyStatus.MOBILE_PRIVACY_STATUS_OPT_OUT
            )
        }.start()
    }
}

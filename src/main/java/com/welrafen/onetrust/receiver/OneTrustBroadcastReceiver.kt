/*
 * Forwards broadcast intents to a consent listener. It reports whether the status extra marks
 * consent as given, along with the intent's action. A null intent or a null action produces no
 * callback.
 */
package com.welrafen.onetrust.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.welrafen.onetrust.listener.OneTrustConsentListener
import com.welrafen.onetrust.model.CategoryConsentStatus

public class OneTrustBroadcastReceiver(private val oneTrustConsentListener: OneTrustConsentListener)
    : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        Log.d("javaClass", "On Receive --> ${intent?.action}")
        val action = intent?.action

        if(intent != null && action != null) {
            // A missing OTT_EVENT_STATUS extra falls back to NOT_GIVEN, so it is reported as
            // false.
            oneTrustConsentListener.onConsentChange(
                intent.getIntExtra("OTT_EVENT_STATUS", CategoryConsentStatus.NOT_GIVEN.value) == CategoryConsentStatus.GIVEN.value,
                action
            )
        }
    }

    companion object
}

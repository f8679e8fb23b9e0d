package com.obtador.readbyqxmd.util;

import android.app.Activity;

import com.adobe.mobile.Config;
import com.adobe.mobile.MobilePrivacyStatus;

/**
 * Sets the analytics privacy status (opted in or out) off the main thread; it starts when built.
 */
public class SetOmniturePrivacyStatusTask {

    public SetOmniturePrivacyStatusTask(Activity activity, final boolean optIn) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Config.setPrivacyStatus(optIn ? MobilePrivacyStatus.MOBILE_PRIVACY_STATUS_OPT_IN
                        : MobilePrivacyStatus.MOBILE_PRIVACY_STATUS_OPT_OUT);
            }
        }, "SetOmniturePrivacyStatus").start();
    }
}

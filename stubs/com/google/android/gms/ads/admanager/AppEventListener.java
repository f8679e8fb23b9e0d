// Stand-in for Google Mobile Ads' AppEventListener: app events a creative sends.
package com.google.android.gms.ads.admanager;

public interface AppEventListener {
    void onAppEvent(String name, String info);
}

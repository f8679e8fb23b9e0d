// Stand-in for Google Mobile Ads' AdListener: the callbacks of one ad's life.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {}

    public void onAdFailedToLoad(LoadAdError error) {}

    public void onAdImpression() {}

    public void onAdClicked() {}

    public void onAdOpened() {}

    public void onAdClosed() {}
}

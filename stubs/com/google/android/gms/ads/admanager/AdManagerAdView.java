// Stand-in for Google Mobile Ads' AdManagerAdView: a loaded banner shows a plain placeholder box of the served size.
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.StandInAdServer;

public class AdManagerAdView extends FrameLayout {
    private String adUnitId;
    private AdSize[] adSizes = new AdSize[0];
    private AdSize servedSize;
    private AdListener adListener;
    private AppEventListener appEventListener;
    private boolean impressionRecorded;
    private boolean destroyed;

    public AdManagerAdView(Context context) {
        super(context);
        // The real view reports clicks from the creative, but here any tap on the view after a
        // load counts as a click.
        setOnClickListener(v -> {
            if (adListener != null && servedSize != null) adListener.onAdClicked();
        });
    }

    public String getAdUnitId() { return adUnitId; }

    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }

    public void setAdSizes(AdSize... sizes) {
        this.adSizes = sizes == null ? new AdSize[0] : sizes.clone();
        if (servedSize != null && adSizes.length > 0) {
            servedSize = adSizes[0];
            showPlaceholder();
        }
    }

    public AdSize[] getAdSizes() { return adSizes.clone(); }

    /** The size of the loaded creative, null until an ad is loaded. */
    public AdSize getAdSize() { return servedSize; }

    public AdListener getAdListener() { return adListener; }

    public void setAdListener(AdListener adListener) { this.adListener = adListener; }

    public AppEventListener getAppEventListener() { return appEventListener; }

    public void setAppEventListener(AppEventListener appEventListener) { this.appEventListener = appEventListener; }

    /** Loads asynchronously: the outcome reaches the listener on the main thread after this returns. */
    public void loadAd(AdManagerAdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) return;
            // The real SDK asks the ad network and can return no fill. This stub fails only for a
            // blank ad unit id or an empty size list, and otherwise always serves the first size.
            LoadAdError error = StandInAdServer.check(adUnitId, adSizes.length > 0);
            if (error != null) {
                if (adListener != null) adListener.onAdFailedToLoad(error);
                return;
            }
            serve(adSizes[0]);
            if (adListener != null) adListener.onAdLoaded();
        });
    }

    /** Puts a creative of the given size in place (used by AdLoader too). */
    public void serve(AdSize size) {
        servedSize = size;
        impressionRecorded = false;
        showPlaceholder();
        if (isAttachedToWindow()) recordImpression();
    }

    private void showPlaceholder() {
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        TextView box = new TextView(getContext());
        box.setText("Ad " + servedSize);
        box.setGravity(Gravity.CENTER);
        box.setTextColor(Color.WHITE);
        box.setBackgroundColor(Color.rgb(0x55, 0x6B, 0x8D));
        addView(box, new LayoutParams(Math.round(servedSize.getWidth() * density),
                Math.round(servedSize.getHeight() * density), Gravity.CENTER));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        recordImpression();
    }

    private void recordImpression() {
        if (servedSize != null && !impressionRecorded && !destroyed) {
            impressionRecorded = true;
            if (adListener != null) adListener.onAdImpression();
        }
    }

    /** Delivers an app event from the creative to the listener. */
    public void dispatchAppEvent(String name, String info) {
        if (appEventListener != null) appEventListener.onAppEvent(name, info);
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}

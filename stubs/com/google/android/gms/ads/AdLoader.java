// Stand-in for Google Mobile Ads' AdLoader: serves a placeholder custom-format ad when formats are registered, else a placeholder banner.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.formats.AdManagerAdViewOptions;
import com.google.android.gms.ads.formats.OnAdManagerAdViewLoadedListener;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AdLoader {
    private final Builder builder;

    private AdLoader(Builder builder) { this.builder = builder; }

    /**
     * The request argument is not read, so its targeting and extras do not change what is served,
     * unlike Google's loader, which sends them with the ad request.
     */
    public void loadAd(AdManagerAdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            boolean hasBanner = builder.bannerListener != null && builder.bannerSizes.length > 0;
            LoadAdError error = StandInAdServer.check(builder.adUnitId, hasBanner || !builder.customFormats.isEmpty());
            if (error != null) {
                if (builder.adListener != null) builder.adListener.onAdFailedToLoad(error);
                return;
            }
            // When custom formats are registered, the first one registered is always served, even
            // if banner sizes are also set; Google's loader lets the server response pick the
            // format.
            if (!builder.customFormats.isEmpty()) {
                Map.Entry<String, NativeCustomFormatAd.OnCustomFormatAdLoadedListener> format =
                        builder.customFormats.entrySet().iterator().next();
                format.getValue().onCustomFormatAdLoaded(new PlaceholderCustomFormatAd(format.getKey(),
                        builder.adUnitId, builder.clickListeners.get(format.getKey()), builder.adListener, builder.context));
            } else {
                AdManagerAdView adView = new AdManagerAdView(builder.context);
                adView.setAdUnitId(builder.adUnitId);
                adView.setAdSizes(builder.bannerSizes);
                adView.setAdListener(builder.adListener);
                adView.serve(builder.bannerSizes[0]);
                builder.bannerListener.onAdManagerAdViewLoaded(adView);
            }
        });
    }

    public static class Builder {
        private final Context context;
        private final String adUnitId;
        private OnAdManagerAdViewLoadedListener bannerListener;
        private AdSize[] bannerSizes = new AdSize[0];
        private final Map<String, NativeCustomFormatAd.OnCustomFormatAdLoadedListener> customFormats = new LinkedHashMap<>();
        private final Map<String, NativeCustomFormatAd.OnCustomClickListener> clickListeners = new LinkedHashMap<>();
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.context = context;
            this.adUnitId = adUnitId;
        }

        public Builder forAdManagerAdView(OnAdManagerAdViewLoadedListener listener, AdSize... sizes) {
            this.bannerListener = listener;
            this.bannerSizes = sizes == null ? new AdSize[0] : sizes.clone();
            return this;
        }

        public Builder forCustomFormatAd(String formatId, NativeCustomFormatAd.OnCustomFormatAdLoadedListener listener,
                                         NativeCustomFormatAd.OnCustomClickListener clickListener) {
            customFormats.put(formatId, listener);
            clickListeners.put(formatId, clickListener);
            return this;
        }

        /**
         * The options are dropped here, while Google's loader applies them to the banner views it
         * returns.
         */
        public Builder withAdManagerAdViewOptions(AdManagerAdViewOptions options) { return this; }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public AdLoader build() { return new AdLoader(this); }
    }

    /** The placeholder creative: a title and a body that name the ad unit it was served for. */
    static final class PlaceholderCustomFormatAd implements NativeCustomFormatAd {
        private final String formatId;
        private final Map<String, String> assets = new LinkedHashMap<>();
        private final OnCustomClickListener clickListener;
        private final AdListener adListener;
        private boolean impressionRecorded;

        PlaceholderCustomFormatAd(String formatId, String adUnitId, OnCustomClickListener clickListener,
                                  AdListener adListener, Context context) {
            this.formatId = formatId;
            this.clickListener = clickListener;
            this.adListener = adListener;
            assets.put("AdLabel", "advertisement");
            assets.put("Title", "Placeholder ad");
            assets.put("Body", "Served for " + adUnitId);
            assets.put("CallToActionText", "Learn more");
        }

        @Override public String getCustomFormatId() { return formatId; }

        @Override public List<String> getAvailableAssetNames() { return new ArrayList<>(assets.keySet()); }

        @Override public CharSequence getText(String assetName) { return assets.get(assetName); }

        @Override public MediaView getVideoMediaView() { return null; }

        @Override public void performClick(String assetName) {
            if (clickListener != null) clickListener.onCustomClick(this, assetName);
            if (adListener != null) adListener.onAdClicked();
        }

        @Override public void recordImpression() {
            if (!impressionRecorded) {
                impressionRecorded = true;
                if (adListener != null) adListener.onAdImpression();
            }
        }

        @Override public void destroy() {}
    }
}

// Stand-in for Google Mobile Ads' AdManagerAdViewOptions: options of banners loaded through AdLoader.
package com.google.android.gms.ads.formats;

public final class AdManagerAdViewOptions {
    private final boolean manualImpressionsEnabled;

    private AdManagerAdViewOptions(Builder builder) { this.manualImpressionsEnabled = builder.manualImpressionsEnabled; }

    public boolean getManualImpressionsEnabled() { return manualImpressionsEnabled; }

    public static final class Builder {
        private boolean manualImpressionsEnabled;

        public Builder setManualImpressionsEnabled(boolean enabled) {
            this.manualImpressionsEnabled = enabled;
            return this;
        }

        public AdManagerAdViewOptions build() { return new AdManagerAdViewOptions(this); }
    }
}

// Stand-in for Google Mobile Ads' AdManagerAdRequest: category exclusions and network extras of one request.
package com.google.android.gms.ads.admanager;

import android.os.Bundle;

import com.google.android.gms.ads.mediation.MediationExtrasReceiver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdManagerAdRequest {
    private final List<String> categoryExclusions;
    private final Map<Class<?>, Bundle> networkExtras;

    private AdManagerAdRequest(Builder builder) {
        this.categoryExclusions = Collections.unmodifiableList(new ArrayList<>(builder.categoryExclusions));
        this.networkExtras = new HashMap<>(builder.networkExtras);
    }

    public List<String> getCategoryExclusions() { return categoryExclusions; }

    public Bundle getNetworkExtrasBundle(Class<? extends MediationExtrasReceiver> adapterClass) {
        return networkExtras.get(adapterClass);
    }

    /**
     * The real builder also takes keywords, custom targeting and more, but this stub keeps only
     * category exclusions and network extras.
     */
    public static class Builder {
        private final List<String> categoryExclusions = new ArrayList<>();
        private final Map<Class<?>, Bundle> networkExtras = new HashMap<>();

        public Builder addCategoryExclusion(String category) {
            if (category != null && !category.isEmpty()) {
                categoryExclusions.add(category);
            }
            return this;
        }

        public Builder addNetworkExtrasBundle(Class<? extends MediationExtrasReceiver> adapterClass, Bundle extras) {
            networkExtras.put(adapterClass, extras);
            return this;
        }

        public AdManagerAdRequest build() { return new AdManagerAdRequest(this); }
    }
}

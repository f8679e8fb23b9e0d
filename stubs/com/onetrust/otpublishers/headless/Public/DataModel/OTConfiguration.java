// Stand-in for the OneTrust headless SDK's OTConfiguration: typefaces for the consent UI.
package com.onetrust.otpublishers.headless.Public.DataModel;

import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

public class OTConfiguration {
    private final Map<String, Typeface> typefaces;

    private OTConfiguration(OTConfigurationBuilder b) { this.typefaces = new HashMap<>(b.typefaces); }

    public Typeface getOTTypeFace(String key) { return typefaces.get(key); }

    public static class OTConfigurationBuilder {
        private final Map<String, Typeface> typefaces = new HashMap<>();

        public static OTConfigurationBuilder newInstance() { return new OTConfigurationBuilder(); }

        public OTConfigurationBuilder addOTTypeFace(String key, Typeface typeface) { typefaces.put(key, typeface); return this; }

        public OTConfiguration build() { return new OTConfiguration(this); }
    }
}

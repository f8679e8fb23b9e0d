package com.dorvolia.src.model.local;

import android.graphics.Typeface;

/**
 * The host's look for a screen: its colours and the fonts, which default to the SDK's own.
 */
public class VFSettings {

    public VFColors colors;
    public VFFonts fonts = new VFFonts();

    public VFSettings(VFColors colors) {
        this.colors = colors;
    }

    public static class VFFonts {
        public Typeface fontBold = VFDefaultFonts.getInstance().fontBoldDefault;
        public Typeface fontLight = VFDefaultFonts.getInstance().fontLightDefault;
        public Typeface fontMedium = VFDefaultFonts.getInstance().fontMediumDefault;
        public Typeface fontRegular = VFDefaultFonts.getInstance().fontRegularDefault;
        public Typeface fontSemiBold = VFDefaultFonts.getInstance().fontSemiBoldDefault;
    }
}

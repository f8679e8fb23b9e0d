/*
 * Lazily creates one shared set of typefaces. The first getInstance call loads them from font
 * resources through DorvoLia.context, and later calls return the same object with the same fonts.
 */
package com.dorvolia.src.model.local;

import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import com.galveren.dorvolia.R;
import com.dorvolia.src.DorvoLia;

public class VFDefaultFonts {

    /**
     * These fields are public and non-final, so any caller can replace a typeface, and every later
     * user of the shared instance sees the change.
     */
    public Typeface fontBoldDefault;
    public Typeface fontLightDefault;
    public Typeface fontMediumDefault;
    public Typeface fontRegularDefault;
    public Typeface fontSemiBoldDefault;

    private static VFDefaultFonts instance;

    /**
     * The first call loads the fonts through DorvoLia.context, so that context must be set
     * before then.
     */
    public static VFDefaultFonts getInstance(){
        if (instance == null) {
            instance = new VFDefaultFonts();
            instance.loadDefaultFonts();
        }
        return instance;
    }

    /**
     * ResourcesCompat.getFont loads each font synchronously and throws Resources.NotFoundException
     * for an unknown id.
     */
    private void loadDefaultFonts() {
        fontBoldDefault = ResourcesCompat.getFont(DorvoLia.context, R.font.inter_bold);
        fontLightDefault = ResourcesCompat.getFont(DorvoLia.context, R.font.inter_light);
        fontMediumDefault = ResourcesCompat.getFont(DorvoLia.context, R.font.inter_medium);
        fontRegularDefault = ResourcesCompat.getFont(DorvoLia.context, R.font.inter_regular);
        fontSemiBoldDefault = ResourcesCompat.getFont(DorvoLia.context, R.font.inter_bold);
    }

}

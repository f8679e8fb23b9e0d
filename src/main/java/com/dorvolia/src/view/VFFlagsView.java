/*
 * Shows a flag count as uppercase, warning-colored text beside a warning-tinted icon. The
 * attribute-set constructor inflates the layout and applies the default warning color and medium
 * font. setFlags writes the count followed by a singular or plural localized word, and
 * applySettings only replaces the font.
 */
package com.dorvolia.src.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.galveren.dorvolia.R;
import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.model.local.VFDefaultColors;
import com.dorvolia.src.model.local.VFDefaultFonts;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.services.translations.StringKey;

public class VFFlagsView extends LinearLayout {
    private RelativeLayout flagsHolder;
    private VFTextView flagsText;
    private VFImageView flagsImage;

    public VFFlagsView(Context context) {
        super(context);
    }

    public VFFlagsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor inflates the layout and assigns the text and icon fields that
        // setFlags and applySettings use.
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup flagsLayout = (ViewGroup) inflater.inflate(R.layout.cview_flags, this, true);
        flagsHolder = flagsLayout.findViewById(R.id.flags_holder);
        flagsImage = (VFImageView) flagsLayout.findViewById(R.id.flags_icon);
        flagsImage.setColorFilter(VFDefaultColors.getInstance().colorWarningDefault(null), PorterDuff.Mode.SRC_IN);

        flagsText = (VFTextView) flagsLayout.findViewById(R.id.flags_text);

        //TODO Flags [Replace with UI vars.]
        flagsText.setTextColor(VFDefaultColors.getInstance().colorWarningDefault(null));
        flagsText.setTypeface(VFDefaultFonts.getInstance().fontMediumDefault);
    }

    public VFFlagsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void setFlags(Long flags) {
        // The Long is unboxed for this comparison, so exactly 1 takes the singular key and every
        // other value, including 0, takes the plural one. For a count of 3, the text is the
        // number, a space and the localized plural word, all uppercased.
        if (flags == 1) {
            String flagsPlaceholder = flags + " " + DorvoLia.translationsService.getLocalizedString(StringKey.flagSingle);
            flagsText.setText(flagsPlaceholder.toUpperCase());
        } else {
            String flagsPlaceholder = flags + " " + DorvoLia.translationsService.getLocalizedString(StringKey.flags);
            flagsText.setText(flagsPlaceholder.toUpperCase());
        }
    }

    /**
     * The colors stay at the default warning color set in the constructor.
     */
    public void applySettings(VFSettings settings) {
        flagsText.setTypeface(settings.fonts.fontMedium);
    }
}

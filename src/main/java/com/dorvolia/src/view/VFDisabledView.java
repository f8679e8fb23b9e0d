/*
 * A notice with an icon and an upper-cased localized "disabled" label in the warning color. The
 * constructor colors only the label, using the null-theme default. applySettings swaps the font
 * and recolors both the label and the icon for the settings' theme. The icon is therefore tinted
 * only after applySettings runs.
 */
package com.dorvolia.src.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.galveren.dorvolia.R;
import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.model.local.VFDefaultColors;
import com.dorvolia.src.model.local.VFDefaultFonts;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.services.translations.StringKey;

public class VFDisabledView extends LinearLayout {

    private RelativeLayout disabledHolder;

    private VFImageView disabledImage;

    private VFTextView disabledText;

    public VFDisabledView(final Context context) {
        super(context);
    }

    public VFDisabledView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);

        ViewGroup viewFromXML = (ViewGroup) inflater.inflate(R.layout.cview_disabled, this, true);

        disabledHolder = (RelativeLayout) viewFromXML.findViewById(R.id.disabled_holder);
        disabledImage = (VFImageView) viewFromXML.findViewById(R.id.disabled_icon);
        disabledText = (VFTextView) viewFromXML.findViewById(R.id.disabled_text);

        disabledText.setTextColor(VFDefaultColors.getInstance().colorWarningDefault(null));
        disabledText.setTypeface(VFDefaultFonts.getInstance().fontMediumDefault);
        // toUpperCase() without arguments follows the device's default locale, not the translation
        // language.
        disabledText.setText(DorvoLia.translationsService.getLocalizedString(StringKey.disabled).toUpperCase());
    }

    public VFDisabledView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    public void applySettings(final VFSettings settings) {
        disabledText.setTypeface(settings.fonts.fontMedium);
        disabledText.setTextColor(VFDefaultColors.getInstance().colorWarningDefault(settings.colors.theme));
        // SRC_IN turns the icon into a solid shape in the warning color, matching the label.
        disabledImage.setColorFilter(VFDefaultColors.getInstance().colorWarningDefault(settings.colors.theme), PorterDuff.Mode.SRC_IN);
    }
}

/*
 * A badge with an icon and the localized author label, both tinted with the author badge color.
 * The two-argument constructor inflates the layout and applies that color and the default medium
 * font. applySettings switches the font to the settings' medium typeface and records the theme in
 * selectedTheme.
 */
package com.dorvolia.src.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.galveren.dorvolia.R;
import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.model.local.VFDefaultColors;
import com.dorvolia.src.model.local.VFDefaultFonts;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.model.local.VFTheme;
import com.dorvolia.src.services.translations.StringKey;

public class VFTrustedView extends RelativeLayout {

    private VFTextView trustedText;
    private VFImageView trustedImage;
    private RelativeLayout holderLayout;
    /**
     * Set by applySettings from s.colors.theme.
     */
    private VFTheme selectedTheme;

    public VFTrustedView(Context context) {
        super(context);
    }

    public VFTrustedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        holderLayout = (RelativeLayout) inflater.inflate(R.layout.cview_trusted, this, true);
        trustedImage = (VFImageView) holderLayout.findViewById(R.id.trusted_icon);
        // selectedTheme is still null at this point, so the badge color is looked up for a null
        // theme.
        trustedImage.setColorFilter(VFDefaultColors.getInstance().colorAuthorBadge(selectedTheme), PorterDuff.Mode.SRC_IN);
        trustedText = (VFTextView) holderLayout.findViewById(R.id.trusted_text);
        trustedText.setText(DorvoLia.translationsService.getLocalizedString(StringKey.author));
        trustedText.setTypeface(VFDefaultFonts.getInstance().fontMediumDefault);
        trustedText.setTextColor(VFDefaultColors.getInstance().colorAuthorBadge(selectedTheme));
    }

    public VFTrustedView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void applySettings(VFSettings s) {
        trustedText.setTypeface(s.fonts.fontMedium);
        selectedTheme = s.colors.theme;
    }
}

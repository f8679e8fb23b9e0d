/*
 * A warning banner with an icon and the localized spam notice in upper case. The two-argument
 * constructor inflates the layout and sets the text color and font from the defaults.
 * applySettings later swaps in the theme's warning color and the medium font, and also tints the
 * icon, which the constructor leaves untinted.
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

public class VFSpamView extends LinearLayout {

    private VFTextView spamText;
    private VFImageView spamIcon;
    private RelativeLayout spamHolder;

    public VFSpamView(Context context) {
        super(context);
    }

    public VFSpamView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup layoutHolder = (ViewGroup) inflater.inflate(R.layout.cview_spam, this, true);
        spamHolder = layoutHolder.findViewById(R.id.spam_holder);
        spamIcon = (VFImageView) layoutHolder.findViewById(R.id.spam_icon);
        spamText = (VFTextView) layoutHolder.findViewById(R.id.spam_text);

        spamText.setTextColor(VFDefaultColors.getInstance().colorWarningDefault(null));
        spamText.setTypeface(VFDefaultFonts.getInstance().fontMediumDefault);
        // toUpperCase() with no locale argument follows the case rules of the default locale.
        String spamTranslation = DorvoLia.translationsService.getLocalizedString(StringKey.spamContent).toUpperCase();
        spamText.setText(spamTranslation);
    }

    public VFSpamView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void applySettings(VFSettings s) {
        spamText.setTypeface(s.fonts.fontMedium);
        spamIcon.setColorFilter(VFDefaultColors.getInstance().colorWarningDefault(s.colors.theme), PorterDuff.Mode.SRC_IN);
        spamText.setTextColor(VFDefaultColors.getInstance().colorWarningDefault(s.colors.theme));
    }
}

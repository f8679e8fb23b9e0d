/*
 * A notice with an icon and an upper-cased localized "awaiting moderation" label. Both are colored
 * with the default warning color for a null theme. Only the two-argument constructor inflates and
 * binds the children. applySettings changes only the label's font, so the colors set at
 * construction stay.
 */
package com.dorvolia.src.view;

import android.content.Context;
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

public class VFAwaitingModerationView extends LinearLayout {

    private RelativeLayout awaitingModerationHolder;

    private VFImageView awaitingModerationImage;

    private VFTextView awaitingModerationText;

    public VFAwaitingModerationView(final Context context) {
        super(context);
    }

    public VFAwaitingModerationView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup viewFromXml = (ViewGroup) inflater.inflate(R.layout.cview_awaiting_moderation, this, true);

        awaitingModerationHolder = (RelativeLayout) viewFromXml.findViewById(R.id.awaiting_moderation_holder);
        awaitingModerationImage = (VFImageView) viewFromXml.findViewById(R.id.awaiting_moderation_icon);

        // The icon and the text share the same warning color. The theme argument is null because
        // no settings exist yet at construction.
        awaitingModerationImage.setColorFilter(VFDefaultColors.getInstance().colorWarningDefault(null));

        awaitingModerationText = (VFTextView) viewFromXml.findViewById(R.id.awaiting_moderation_text);
        awaitingModerationText.setTextColor(VFDefaultColors.getInstance().colorWarningDefault(null));
        awaitingModerationText.setTypeface(VFDefaultFonts.getInstance().fontMediumDefault);
        // toUpperCase() without arguments follows the device's default locale, not the translation
        // language.
        awaitingModerationText.setText(DorvoLia.translationsService.getLocalizedString(StringKey.awaitingModeration).toUpperCase());
    }

    public VFAwaitingModerationView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    public void applySettings(final VFSettings settings) {
        // The medium weight from settings replaces the default medium font set in the constructor.
        awaitingModerationText.setTypeface(settings.fonts.fontMedium);
    }
}

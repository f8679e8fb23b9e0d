/*
 * A badge with an icon and a localized "author" label, both tinted with the author-badge color.
 * The tint is applied once in the two-argument constructor. selectedTheme is still null at that
 * point, so the colors looked up there are the null-theme ones. applySettings swaps the label font
 * and stores the theme.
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

public class VFAuthorView extends RelativeLayout {

    private RelativeLayout holderLayout;

    private VFImageView authorImage;

    private VFTextView authorText;

    private VFTheme selectedTheme;

    public VFAuthorView(final Context context) {
        super(context);
    }

    public VFAuthorView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        holderLayout = (RelativeLayout) inflater.inflate(R.layout.cview_author, this, true);

        authorImage = (VFImageView) holderLayout.findViewById(R.id.author_icon);

        // SRC_IN keeps the icon's alpha shape and replaces its colors with the badge color, which
        // gives a solid tint.
        authorImage.setColorFilter(VFDefaultColors.getInstance().colorAuthorBadge(selectedTheme), PorterDuff.Mode.SRC_IN);

        authorText = (VFTextView) holderLayout.findViewById(R.id.author_text);
        authorText.setText(DorvoLia.translationsService.getLocalizedString(StringKey.author));
        authorText.setTypeface(VFDefaultFonts.getInstance().fontMediumDefault);
        // The label uses the same color as the icon so the two read as one badge.
        authorText.setTextColor(VFDefaultColors.getInstance().colorAuthorBadge(selectedTheme));
    }

    public VFAuthorView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    public void applySettings(final VFSettings settings) {
        authorText.setTypeface(settings.fonts.fontMedium);
        selectedTheme = settings.colors.theme;
    }
}

/*
 * Shows the localized "nothing trending" message in a secondary text color and a regular font. The
 * text, the color and the default font are set in the two-argument constructor. applySettings
 * changes only the font, to the settings' regular typeface, and leaves the color as it was set at
 * construction.
 */
package com.dorvolia.src.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.galveren.dorvolia.R;
import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.model.local.VFDefaultColors;
import com.dorvolia.src.model.local.VFDefaultFonts;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.services.translations.StringKey;

public class VFTrendingEmptyView extends LinearLayout {

    private VFTextView trendingEmptyText;
    private LinearLayout trendingEmptyLayout;

    public VFTrendingEmptyView(Context context) {
        super(context);
    }

    public VFTrendingEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        trendingEmptyLayout = (LinearLayout) inflater.inflate(R.layout.cview_trending_empty, this, true);
        trendingEmptyText = (VFTextView) trendingEmptyLayout.findViewById(R.id.trending_empty_text);
        // Secondary text color for a null theme, since no settings are available at construction.
        trendingEmptyText.setTextColor(VFDefaultColors.getInstance().colorText2Default(null));
        trendingEmptyText.setTypeface(VFDefaultFonts.getInstance().fontRegularDefault);
        String emptyTranslation = DorvoLia.translationsService.getLocalizedString(StringKey.nothingTrending);
        trendingEmptyText.setText(emptyTranslation);
    }

    public VFTrendingEmptyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void applySettings(VFSettings s) {
        trendingEmptyText.setTypeface(s.fonts.fontRegular);
    }
}

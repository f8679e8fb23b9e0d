/*
 * Displays the empty-state message for a comments list, which defaults to the localized
 * be-the-first text in bold with the default secondary text color. setText can replace that
 * message afterwards. applySettings restyles the font and color for the configured theme without
 * touching the text.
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

public class VFEmptyCommentsView extends LinearLayout {
    private LinearLayout emptyCommentsLayout;
    private VFTextView emptyCommentsText;

    public VFEmptyCommentsView(Context context) {
        super(context);
    }

    public VFEmptyCommentsView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Only this constructor inflates the layout and assigns emptyCommentsText, which both
        // setText and applySettings use.
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        emptyCommentsLayout = (LinearLayout) inflater.inflate(R.layout.cview_empty_comments, this, true);

        emptyCommentsText = emptyCommentsLayout.findViewById(R.id.empty_comments_text);
        emptyCommentsText.setTypeface(VFDefaultFonts.getInstance().fontBoldDefault);
        emptyCommentsText.setTextColor(VFDefaultColors.getInstance().colorText2Default(null));
        emptyCommentsText.setText(DorvoLia.translationsService.getLocalizedString(StringKey.beTheFirst));
    }

    /**
     * Replaces the default message set at construction, and a later applySettings keeps whatever
     * text was set here.
     */
    public void setText(String text) {
        emptyCommentsText.setText(text);
    }

    public VFEmptyCommentsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void applySettings(VFSettings settings) {
        emptyCommentsText.setTypeface(settings.fonts.fontBold);
        emptyCommentsText.setTextColor(VFDefaultColors.getInstance().colorText2Default(settings.colors.theme));
    }
}

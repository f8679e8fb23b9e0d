/*
 * Shows a localized "content removed" label in white using the regular-weight font. Only the
 * two-argument constructor inflates and binds the label, and applySettings only swaps its
 * typeface.
 */
package com.dorvolia.src.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.galveren.dorvolia.R;
import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.model.local.VFDefaultFonts;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.services.translations.StringKey;

public class VFContentRemovedView extends RelativeLayout {

    private VFTextView contentRemovedText;

    public VFContentRemovedView(final Context context) {
        super(context);
    }

    public VFContentRemovedView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);

        RelativeLayout view = (RelativeLayout) inflater.inflate(R.layout.cview_content_removed, this, true);

        contentRemovedText = (VFTextView) view.findViewById(R.id.content_removed_text);
        contentRemovedText.setText(DorvoLia.translationsService.getLocalizedString(StringKey.contentRemoved));
        // White is fixed here and applySettings does not change it, so the label color does not
        // follow the theme.
        contentRemovedText.setTextColor(Color.WHITE);
        contentRemovedText.setTypeface(VFDefaultFonts.getInstance().fontRegularDefault);
    }

    public VFContentRemovedView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    public void applySettings(final VFSettings settings) {
        // This view uses the regular weight, not medium, matching the default set in the
        // constructor.
        contentRemovedText.setTypeface(settings.fonts.fontRegular);
    }
}

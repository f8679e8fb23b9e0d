/*
 * Displays the empty-state message for the moderation list by reusing the chats empty-state layout
 * and its text view, with the localized moderation-empty message in place of the be-the-first one.
 * The attribute-set constructor sets the default bold font and secondary text color, and
 * applySettings restyles both for the configured theme.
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

public class VFEmptyModerationView extends LinearLayout {
    /**
     * The field names follow the reused chats layout, but they hold this view's inflated root and
     * its message text.
     */
    private LinearLayout emptyChatsLayout;
    private VFTextView emptyChatsText;

    public VFEmptyModerationView(Context context) {
        super(context);
    }

    public VFEmptyModerationView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Only this constructor inflates the layout, so applySettings needs a view that was built
        // with attributes.
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        emptyChatsLayout = (LinearLayout) inflater.inflate(R.layout.cview_empty_chats, this, true);

        emptyChatsText = emptyChatsLayout.findViewById(R.id.empty_chats_text);
        emptyChatsText.setTextColor(VFDefaultColors.getInstance().colorText2Default(null));
        emptyChatsText.setTypeface(VFDefaultFonts.getInstance().fontBoldDefault);
        emptyChatsText.setText(DorvoLia.translationsService.getLocalizedString(StringKey.moderationEmpty));
    }

    public VFEmptyModerationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void applySettings(VFSettings settings) {
        emptyChatsText.setTypeface(settings.fonts.fontBold);
        emptyChatsText.setTextColor(VFDefaultColors.getInstance().colorText2Default(settings.colors.theme));
    }
}

/*
 * Badge marking a moderator: the two-argument constructor inflates cview_moderator into this
 * layout, tints the icon and text with the moderator badge color, and sets the localized moderator
 * label in the default medium font. applySettings later swaps in the settings' medium font and
 * records the settings theme.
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

public class VFModeratorView extends RelativeLayout {

    private RelativeLayout holderLayout;
    private VFTextView moderatorText;
    private VFImageView moderatorImage;

    /**
     * Still null while the constructor runs, so the badge color there is looked up with a null
     * theme.
     */
    private VFTheme selectedTheme;

    public VFModeratorView(Context context) {
        super(context);
    }

    /**
     * Only this constructor inflates and finds the children, and it is the one LayoutInflater
     * calls for a view declared in XML; the other constructors leave the child fields null, which
     * applySettings would then dereference.
     */
    public VFModeratorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        holderLayout = (RelativeLayout) inflater.inflate(R.layout.cview_moderator, this, true);

        moderatorImage = holderLayout.findViewById(R.id.moderator_icon);
        moderatorImage.setColorFilter(VFDefaultColors.getInstance().colorModeratorBadge(selectedTheme), PorterDuff.Mode.SRC_IN);

        moderatorText = holderLayout.findViewById(R.id.moderator_text);
        moderatorText.setText(DorvoLia.translationsService.getLocalizedString(StringKey.moderator));
        moderatorText.setTypeface(VFDefaultFonts.getInstance().fontMediumDefault);
        moderatorText.setTextColor(VFDefaultColors.getInstance().colorModeratorBadge(selectedTheme));
    }

    public VFModeratorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void applySettings(VFSettings settings) {

        //Set theme here
        moderatorText.setTypeface(settings.fonts.fontMedium);
        this.selectedTheme = settings.colors.theme;

    }
}

/*
 * Pinned badge built from cview_pinned: the two-argument constructor sets the localized label,
 * default medium font, primary-tinted text and icon, and a rounded background. applySettings
 * switches to the settings font, recolors text and icon with the default text color for a null
 * theme, stores the settings primary colors and rebuilds the background.
 */
package com.dorvolia.src.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.galveren.dorvolia.R;
import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.model.local.VFDefaultColors;
import com.dorvolia.src.model.local.VFDefaultFonts;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.services.translations.StringKey;
import com.dorvolia.src.utils.AndroidUtils;

public class VFPinnedView extends RelativeLayout {

    private RelativeLayout pinnedHolder;
    private VFTextView pinnedText;
    private VFImageView pinnedIcon;

    private int colorPrimary;
    private int colorPrimaryLight;

    public VFPinnedView(Context context) {
        super(context);
    }

    public VFPinnedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // As inflate attaches to this view, holderLayout is this view itself and the lookups below
        // search its children.
        RelativeLayout holderLayout = (RelativeLayout) inflater.inflate(R.layout.cview_pinned, this, true);

        //Default Theme here
        colorPrimary = VFDefaultColors.getInstance().colorPrimaryDefault(null);
        colorPrimaryLight = VFDefaultColors.getInstance().colorPrimaryLightDefault(null);

        pinnedHolder = holderLayout.findViewById(R.id.pinned_holder);
        pinnedText = holderLayout.findViewById(R.id.pinned_text);
        pinnedText.setTypeface(VFDefaultFonts.getInstance().fontMediumDefault);
        pinnedText.setText(DorvoLia.translationsService.getLocalizedString(StringKey.pinned));
        pinnedText.setTextColor(VFDefaultColors.getInstance().colorPrimaryDefault(null));
        pinnedIcon = holderLayout.findViewById(R.id.pinned_icon);
        pinnedIcon.setColorFilter(VFDefaultColors.getInstance().colorPrimaryDefault(null), PorterDuff.Mode.SRC_IN);

        //Setup Defaults
        setBackground();
    }

    public VFPinnedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Each call builds a new rounded rectangle in the default pinned badge color for a null theme,
     * with 5 dp corners converted using the application context.
     */
    public void setBackground() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(VFDefaultColors.getInstance().colorPinnedBadgeDefault(null));
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(AndroidUtils.convertDpToPixel(5f, getContext().getApplicationContext()));
        pinnedHolder.setBackground(drawable);
    }

    public void applySettings(VFSettings settings) {

        //Setup Theme here
        pinnedText.setTypeface(settings.fonts.fontMedium);
        // The themed look uses the default text color resolved with a null theme, replacing the
        // constructor's primary tint.
        pinnedText.setTextColor(VFDefaultColors.getInstance().colorText1Default(null));
        pinnedIcon.setColorFilter(VFDefaultColors.getInstance().colorText1Default(null), PorterDuff.Mode.SRC_IN);
        colorPrimary = settings.colors.colorPrimary;
        colorPrimaryLight = settings.colors.colorPrimaryLight;

        // Each applySettings call replaces the holder's background with a newly built drawable.
        setBackground();
    }
}

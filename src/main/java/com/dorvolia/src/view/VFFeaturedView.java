/*
 * Renders a selectable filter chip with an icon and a localized label inside a rounded, outlined
 * holder. setFilterType and setContainerType together choose the label and whether the icon is
 * shown. setActive draws the outline and tints the icon and text. applySettings stores the primary
 * color and theme that setActive reads, then repaints. Click listeners go to the inner holder
 * child rather than to this view.
 */
package com.dorvolia.src.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.galveren.dorvolia.R;
import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.model.local.VFCommentsContainerType;
import com.dorvolia.src.model.local.VFDefaultColors;
import com.dorvolia.src.model.local.VFDefaultFonts;
import com.dorvolia.src.model.local.VFFilterType;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.model.local.VFTheme;
import com.dorvolia.src.services.translations.StringKey;
import com.dorvolia.src.utils.AndroidUtils;

public class VFFeaturedView extends RelativeLayout {
    /**
     * Starts as featured, so a label chosen before setFilterType is called treats the chip as the
     * featured filter.
     */
    private VFFilterType filterType = VFFilterType.featured;
    private VFCommentsContainerType containerType;
    private VFImageView featuredImage;
    private VFTextView featuredText;
    private RelativeLayout holderLayout;

    private int colorPrimary;
    private boolean isActive;
    /**
     * Stays null until applySettings runs, and the inactive colors are looked up with whatever
     * value it holds at that point.
     */
    private VFTheme selectedTheme;

    public VFFeaturedView(Context context) {
        super(context);
    }

    public VFFeaturedView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        colorPrimary = VFDefaultColors.getInstance().colorPrimaryDefault(null);

        holderLayout = (RelativeLayout) inflater.inflate(R.layout.cview_featured, this, true);
        featuredImage = (VFImageView) holderLayout.findViewById(R.id.featured_icon);

        featuredText = (VFTextView) holderLayout.findViewById(R.id.featured_text);
        featuredText.setText(DorvoLia.translationsService.getLocalizedString(StringKey.featured));
        featuredText.setTypeface(VFDefaultFonts.getInstance().fontMediumDefault);
    }

    public VFFeaturedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setFilterType(VFFilterType filterType) {
        this.filterType = filterType;
        // Any filter other than featured hides the icon, and the label is then recomputed from the
        // stored container type.
        int visibility = filterType == VFFilterType.featured ? View.VISIBLE : View.GONE;

        featuredImage.setVisibility(visibility);

        setContainerType(containerType);
    }

    public void setContainerType(VFCommentsContainerType containerType) {
        this.containerType = containerType;
        StringKey featuredText;

        // For example, conversations with the featured filter shows featured, conversations with
        // any other filter shows topComments, and any other container type, including null, shows
        // reviewsFeatured.
        if (containerType == VFCommentsContainerType.conversations) {
            featuredText = filterType == VFFilterType.featured ? StringKey.featured : StringKey.topComments;
        } else {
            featuredText = StringKey.reviewsFeatured;
        }

        this.featuredText.setText(DorvoLia.translationsService.getLocalizedString(featuredText));
    }

    public void setActive(boolean active) {
        isActive = active;
        // A fresh drawable is built on each call, with a 1dp stroke and 5dp corners. Only the
        // stroke color, the icon tint and the text color differ between the two states.
        GradientDrawable background = new GradientDrawable();

        if (isActive) {
            featuredImage.setColorFilter(colorPrimary, PorterDuff.Mode.SRC_IN);
            featuredText.setTextColor(colorPrimary);
            background.setStroke((int) AndroidUtils.convertDpToPixel(1, getContext()), colorPrimary);
        } else {
            featuredImage.setColorFilter(VFDefaultColors.getInstance().colorText1Default(selectedTheme), PorterDuff.Mode.SRC_IN);
            featuredText.setTextColor(VFDefaultColors.getInstance().colorText1Default(selectedTheme));
            background.setStroke((int) AndroidUtils.convertDpToPixel(1, getContext()), VFDefaultColors.getInstance().colorBorder1Default(selectedTheme));
        }

        background.setShape(GradientDrawable.RECTANGLE);
        background.setCornerRadius(AndroidUtils.convertDpToPixel(5, getContext().getApplicationContext()));

        holderLayout.setBackground(background);
    }

    public void applySettings(VFSettings settings) {
        featuredText.setTypeface(settings.fonts.fontMedium);
        colorPrimary = settings.colors.colorPrimary;
        selectedTheme = settings.colors.theme;

        // Repaints the current state so the new primary color and theme take effect immediately.
        setActive(isActive);
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        // The listener is attached to the featured_holder child and not to this view itself, so
        // taps outside that child do not trigger it.
        holderLayout.findViewById(R.id.featured_holder).setOnClickListener(l);
    }
}

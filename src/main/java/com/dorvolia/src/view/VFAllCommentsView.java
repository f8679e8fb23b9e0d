/*
 * A rounded, bordered button labeled with a localized "all comments" or "all reviews" text. Its
 * look depends on three fields: the active flag, the primary color and the theme. setActive draws
 * from whatever those fields currently hold. applySettings updates the color and theme, then
 * redraws through setActive using the stored flag. Click listeners are attached to an inner holder
 * view, not to this view.
 */
package com.dorvolia.src.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.galveren.dorvolia.R;
import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.model.local.VFCommentsContainerType;
import com.dorvolia.src.model.local.VFDefaultColors;
import com.dorvolia.src.model.local.VFDefaultFonts;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.model.local.VFTheme;
import com.dorvolia.src.services.translations.StringKey;
import com.dorvolia.src.utils.AndroidUtils;

public class VFAllCommentsView extends RelativeLayout {

    private RelativeLayout holderLayout;

    private VFTextView allCommentsText;

    /**
     * Starts as the default primary color for a null theme and is replaced by applySettings. In
     * the active state it colors both the text and the border.
     */
    private int colorPrimary;

    private boolean isActive;

    /**
     * Stays null until applySettings runs, so before that the inactive state looks up colors with
     * a null theme.
     */
    private VFTheme selectedTheme;

    public VFAllCommentsView(final Context context) {
        super(context);
    }

    public VFAllCommentsView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);

        colorPrimary = VFDefaultColors.getInstance().colorPrimaryDefault(null);

        holderLayout = (RelativeLayout) inflater.inflate(R.layout.cview_all_comments, this, true);
        allCommentsText = (VFTextView) holderLayout.findViewById(R.id.all_comments_text);
        allCommentsText.setText(DorvoLia.translationsService.getLocalizedString(StringKey.allComments));
        allCommentsText.setTypeface(VFDefaultFonts.getInstance().fontMediumDefault);
    }

    public VFAllCommentsView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setContainerType(final VFCommentsContainerType containerType) {
        // Any container type other than conversations, including null, shows the reviews label.
        allCommentsText.setText(containerType == VFCommentsContainerType.conversations ?
                DorvoLia.translationsService.getLocalizedString(StringKey.allComments) :
                DorvoLia.translationsService.getLocalizedString(StringKey.allReviews));
    }

    public void setActive(final boolean isActive) {

        this.isActive = isActive;

        // A new drawable is built on every call so that the border and text colors change
        // together.
        GradientDrawable shape = new GradientDrawable();

        if (isActive) {
            allCommentsText.setTextColor(colorPrimary);
            // The stroke is 1 dp converted to pixels and cut to a whole number, for example 3 px
            // at density 3.
            shape.setStroke((int)AndroidUtils.convertDpToPixel(1f, getContext()), colorPrimary);
        } else {
            allCommentsText.setTextColor(VFDefaultColors.getInstance().colorText1Default(selectedTheme));
            shape.setStroke(
                    (int)AndroidUtils.convertDpToPixel(1f, getContext()),
                    VFDefaultColors.getInstance().colorBorder1Default(selectedTheme)
            );
        }

        shape.setShape(GradientDrawable.RECTANGLE);
        // The 5 dp corner radius stays a float, for example 15 px at density 3.
        shape.setCornerRadius(AndroidUtils.convertDpToPixel(5f, getContext().getApplicationContext()));
        holderLayout.setBackground(shape);
    }

    public void applySettings(final VFSettings settings) {
        allCommentsText.setTypeface(settings.fonts.fontMedium);
        colorPrimary = settings.colors.colorPrimary;
        selectedTheme = settings.colors.theme;

        // Calling setActive again with the stored flag repaints the current state in the new
        // colors without resetting that state.
        setActive(isActive);
    }

    @Override
    public void setOnClickListener(final OnClickListener l) {
        // Overriding this method sends the listener to the inner holder and skips super, so this
        // outer view itself gets no listener.
        View buttonHolder = holderLayout.findViewById(R.id.all_comments_holder);
        buttonHolder.setOnClickListener(l);
    }
}

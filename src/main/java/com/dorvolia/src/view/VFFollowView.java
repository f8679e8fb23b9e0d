/*
 * Implements a follow toggle button with a localized following or follow label, a rounded outline,
 * and a loading spinner that can take the label's place. applySettings stores the settings and
 * repaints the current state. setFollowButtonActive reads those stored settings for its colors, so
 * before applySettings it only switches the label. setLoading swaps the visibility of the spinner
 * and the label, and click listeners go both to this view and to its inner holder.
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
import com.dorvolia.src.model.local.VFDefaultColors;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.services.translations.StringKey;
import com.dorvolia.src.utils.AndroidUtils;

public class VFFollowView extends RelativeLayout {
    private VFTextView followText;
    private VFLoadingView followLoading;
    private RelativeLayout followHolder;
    private boolean isActive;

    /**
     * Stays null until applySettings runs, and setFollowButtonActive skips all coloring while it
     * is null.
     */
    private VFSettings settings;

    public VFFollowView(Context context) {
        super(context);
    }

    public VFFollowView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RelativeLayout followLayout = (RelativeLayout) inflater.inflate(R.layout.cview_follow, this, true);
        
        followText = (VFTextView)followLayout.findViewById(R.id.follow_text);
        followLoading = (VFLoadingView)followLayout.findViewById(R.id.follow_loading);
        followHolder = (RelativeLayout) followLayout.findViewById(R.id.follow_holder);
    }

    public VFFollowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setFollowButtonActive(boolean isFollowActive) {
        this.isActive = isFollowActive;

        GradientDrawable followButtonBackground = new GradientDrawable();
        followButtonBackground.setShape(GradientDrawable.RECTANGLE);
        // The 1dp outline is added only when settings are available, so without them no outline is
        // drawn.
        followButtonBackground.setCornerRadius(AndroidUtils.convertDpToPixel(4, getContext()));

        // The active state uses the primary color for both text and outline; the inactive state
        // uses the theme's secondary text color for both.
        if(isFollowActive) {
            followText.setText(DorvoLia.translationsService.getLocalizedString(StringKey.following));

            if (settings != null) {
                followText.setTextColor(settings.colors.colorPrimary);
                followButtonBackground.setStroke((int) AndroidUtils.convertDpToPixel(1, getContext()), settings.colors.colorPrimary);
            }

        } else {
            if (settings != null) {
                followText.setTextColor(VFDefaultColors.getInstance().colorText2Default(settings.colors.theme));
                followButtonBackground.setStroke((int) AndroidUtils.convertDpToPixel(1, getContext()), VFDefaultColors.getInstance().colorText2Default(settings.colors.theme));
            }

            followText.setText(DorvoLia.translationsService.getLocalizedString(StringKey.follow));
        }

        followHolder.setBackground(followButtonBackground);
    }

    public void setLoading(boolean loading) {
        // The spinner and the label are never visible together, and passing false restores the
        // label.
        if (loading) {
            followLoading.setVisibility(View.VISIBLE);
            followText.setVisibility(View.GONE);
        } else {
            followLoading.setVisibility(View.GONE);
            followText.setVisibility(View.VISIBLE);
        }
    }

    public void setLoadingColor(int colorPrimary) {
        // Tints the spinner's indeterminate drawable with SRC_IN, independently of the settings
        // used for the label.
        followLoading.getIndeterminateDrawable().setColorFilter(colorPrimary, PorterDuff.Mode.SRC_IN);
    }

    public void applySettings(VFSettings settings) {
        this.settings = settings;

        followText.setTypeface(settings.fonts.fontMedium);
        // Repaints with the stored active state, so a theme change applies without the caller
        // sending that state again.
        setFollowButtonActive(isActive);
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        super.setOnClickListener(l);
        // The same listener goes on this view and on the inner holder, so taps handled by the
        // holder and taps elsewhere in this view both invoke it.
        followHolder.setOnClickListener(l);
    }
}

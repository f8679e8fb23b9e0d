/*
 * Wraps an AppCompatRatingBar built in code inside a LinearLayout; every constructor builds it, so
 * the other methods can rely on the field, and each setter and getter passes straight through to
 * it.
 */
package com.dorvolia.src.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatRatingBar;

import com.dorvolia.src.model.local.VFDefaultColors;
import com.dorvolia.src.model.local.VFSettings;

/**
 * A row of stars in the star colour, the unfilled ones in the separator colour of the theme.
 */
public class VFRatingBar extends LinearLayout {

    private AppCompatRatingBar ratingBar;

    public VFRatingBar(Context context) {
        super(context);
        setupRatingBar();
    }

    public VFRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupRatingBar();
    }

    public VFRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupRatingBar();
    }

    private void setupRatingBar() {
        ratingBar = new AppCompatRatingBar(getContext());
        // A step of 1 keeps user input to whole stars.
        ratingBar.setStepSize(1f);
        addView(ratingBar, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void applySettings(VFSettings settings) {
        // Colours apply only when applySettings is called; settings and its colors must be
        // non-null, and the star tint comes from the theme's default rather than from a settings
        // colour.
        ratingBar.setProgressTintList(ColorStateList.valueOf(VFDefaultColors.getInstance().colorStarDefault(settings.colors.theme)));
        ratingBar.setProgressBackgroundTintList(ColorStateList.valueOf(settings.colors.colorSeparator));
    }

    public double getRating() {
        // The float rating is widened to double.
        return (double) ratingBar.getRating();
    }

    public void setRating(float rating) {
        ratingBar.setRating(rating);
    }

    public void setNumStars(int numStars) {
        ratingBar.setNumStars(numStars);
    }

    public void setIsIndicator(boolean isIndicator) {
        ratingBar.setIsIndicator(isIndicator);
    }
}

/*
 * The placeholder's background is rebuilt as a fresh GradientDrawable whenever the settings or the
 * shape change, with its fill taken from the theme's default skeleton colour.
 */
package com.dorvolia.src.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.dorvolia.src.model.local.VFDefaultColors;
import com.dorvolia.src.model.local.VFSettings;

/**
 * A grey placeholder shown while content loads: a rounded bar, or a circle with setShape(SHAPE_CIRCLE).
 */
public class VFSkeletonView extends View {

    public static final int SHAPE_BAR = 0;
    public static final int SHAPE_CIRCLE = 1;

    private int shape = SHAPE_BAR;
    /**
     * Null until applySettings; while null, setShape only records the shape.
     */
    private VFSettings settings;

    public VFSkeletonView(Context context) {
        super(context);
    }

    public VFSkeletonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VFSkeletonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void applySettings(VFSettings settings) {
        this.settings = settings;
        updateBackground();
    }

    public void setShape(int shape) {
        this.shape = shape;
        updateBackground();
    }

    private void updateBackground() {
        // Without settings there is no colour to draw, so the background is left as it is.
        if (settings == null) return;
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(VFDefaultColors.getInstance().colorSkeletonBackground(settings.colors.theme));
        // Any value other than SHAPE_CIRCLE draws the bar.
        if (shape == SHAPE_CIRCLE) {
            drawable.setShape(GradientDrawable.OVAL);
        } else {
            drawable.setShape(GradientDrawable.RECTANGLE);
            // The 8 dp radius is converted to pixels, e.g. 16 px at density 2.0.
            drawable.setCornerRadius(8 * getResources().getDisplayMetrics().density);
        }
        setBackground(drawable);
    }
}

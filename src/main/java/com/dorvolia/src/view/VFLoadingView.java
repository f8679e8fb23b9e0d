/*
 * Indeterminate spinner with its own drawable: every constructor swaps in progress_bar_style and
 * tints it with the default primary color, and applySettings or setLoadingColor later re-tint it
 * with a settings or caller color.
 */
package com.dorvolia.src.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.galveren.dorvolia.R;
import com.dorvolia.src.model.local.VFDefaultColors;
import com.dorvolia.src.model.local.VFSettings;

public class VFLoadingView extends ProgressBar {

    public VFLoadingView(Context context) {
        super(context);
        initializeView();
    }

    public VFLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeView();
    }

    public VFLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeView();
    }

    /**
     * Re-tints with the settings' primary color only; no other settings field is read.
     */
    public void applySettings(VFSettings settings) {
        //Set theme here
        this.getIndeterminateDrawable().setColorFilter(
                settings.colors.colorPrimary,
                PorterDuff.Mode.SRC_IN);
    }

    public void setLoadingColor(int color) {
        // SRC_IN keeps the drawable's shape and alpha but replaces its pixels with the given
        // color.
        this.getIndeterminateDrawable().setColorFilter(
                color, android.graphics.PorterDuff.Mode.SRC_IN);
    }

    private void initializeView() {
         // The drawable must be set before the filter below, because the filter goes on whatever
         // getIndeterminateDrawable returns at that moment.
         this.setIndeterminateDrawable(ContextCompat.getDrawable(getContext(), R.drawable.progress_bar_style));
         this.setIndeterminate(true);
        this.getIndeterminateDrawable().setColorFilter(
                VFDefaultColors.getInstance().colorPrimaryDefault(null), PorterDuff.Mode.SRC_IN);
    }
}

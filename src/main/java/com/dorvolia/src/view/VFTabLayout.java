/*
 * A TabLayout whose applySettings call colours the selected-tab indicator with the primary colour
 * and the tab strip's background with the background colour; nothing changes until it is called.
 */
package com.dorvolia.src.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dorvolia.src.model.local.VFSettings;
import com.google.android.material.tabs.TabLayout;

/**
 * Tabs in the settings' fonts and primary colour.
 */
public class VFTabLayout extends TabLayout {

    public VFTabLayout(Context context) {
        super(context);
    }

    public VFTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VFTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void applySettings(VFSettings settings) {
        setSelectedTabIndicatorColor(settings.colors.colorPrimary);
        setBackgroundColor(settings.colors.colorBackground);
    }
}

/*
 * A plain View whose only styling is its background, set from the settings when applySettings is
 * called; until then it keeps whatever background it was given.
 */
package com.dorvolia.src.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dorvolia.src.model.local.VFSettings;

/**
 * A hairline in the separator colour of the settings' theme.
 */
public class VFSeparatorView extends View {

    public VFSeparatorView(Context context) {
        super(context);
    }

    public VFSeparatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VFSeparatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void applySettings(VFSettings settings) {
        setBackgroundColor(settings.colors.colorSeparator);
    }
}

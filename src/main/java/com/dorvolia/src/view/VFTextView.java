package com.dorvolia.src.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The SDK's text view; screens set its font and colour from their settings.
 */
public class VFTextView extends AppCompatTextView {

    public VFTextView(Context context) {
        super(context);
    }

    public VFTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VFTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

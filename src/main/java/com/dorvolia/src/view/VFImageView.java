package com.dorvolia.src.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The SDK's image view; icons are tinted by the screens from their settings.
 */
public class VFImageView extends AppCompatImageView {

    public VFImageView(Context context) {
        super(context);
    }

    public VFImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VFImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

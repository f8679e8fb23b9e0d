/*
 * A SwitchCompat subclass that only forwards the three standard view constructors, so it can be
 * created in code or inflated from layout XML.
 */
package com.dorvolia.src.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

public class VFSwitch extends SwitchCompat {

    public VFSwitch(Context context) {
        super(context);
    }

    public VFSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VFSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

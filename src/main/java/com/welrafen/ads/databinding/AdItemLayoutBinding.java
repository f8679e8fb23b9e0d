package com.welrafen.ads.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the frame of a list row that shows an ad. The layout binds no variables.
 */
public abstract class AdItemLayoutBinding extends ViewDataBinding {
    @NonNull public final FrameLayout adItemLayoutRoot;

    protected AdItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout adItemLayoutRoot) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adItemLayoutRoot = adItemLayoutRoot;
    }
}

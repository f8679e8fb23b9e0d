/*
 * Keeps the two views of the sample banner screen for callers: the reload button and the frame
 * that receives the ad.
 */
package com.welrafen.ads.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the sample banner screen. The layout binds no variables.
 */
public abstract class AdDebugActivityWithBannerAdBinding extends ViewDataBinding {
    @NonNull public final Button reloadAd;
    @NonNull public final FrameLayout adContainerLayout;

    /**
     * Views arrive already found by the subclass; the local field count is handed to the
     * superclass unchanged, and the subclass here passes zero.
     */
    protected AdDebugActivityWithBannerAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button reloadAd, FrameLayout adContainerLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.reloadAd = reloadAd;
        this.adContainerLayout = adContainerLayout;
    }
}

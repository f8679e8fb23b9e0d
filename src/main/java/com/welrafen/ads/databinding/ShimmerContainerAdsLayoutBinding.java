/*
 * Holds the ShimmerFrameLayout of the shimmer container layout so it can be reached after
 * inflation; the subclass supplies the view through the constructor.
 */
package com.welrafen.ads.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class ShimmerContainerAdsLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ShimmerFrameLayout imageShimmer;
    protected ShimmerContainerAdsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ShimmerFrameLayout imageShimmer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageShimmer = imageShimmer;
    }
}

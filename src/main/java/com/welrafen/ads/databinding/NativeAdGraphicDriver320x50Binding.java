/*
 * Exposes the six views of the 320x50 graphic driver layout and keeps the small graphic view model
 * for them; a subclass finds the views and implements setViewModel, while getViewModel reads back
 * the stored model.
 */
package com.welrafen.ads.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welrafen.ads.nativecustomformat.viewmodel.WBMDNativeConnectSmallGraphicAdViewModel;

/**
 * Holds the views of the 320x50 graphic driver layout and the view model bound to them.
 */
public abstract class NativeAdGraphicDriver320x50Binding extends ViewDataBinding {
    @NonNull public final LinearLayout adContainerLayout;
    @NonNull public final TextView graphicAdLabel;
    @NonNull public final TextView graphicTitle;
    @NonNull public final TextView graphicBody;
    @NonNull public final TextView graphicJobCode;
    @NonNull public final TextView graphicOpen;
    /**
     * Null until a model is set; the subclass reads it in each binding pass and on each tap.
     */
    protected WBMDNativeConnectSmallGraphicAdViewModel mViewModel;

    /**
     * Parameters are taken in the order the subclass casts its binding slots, from slot 0 to slot
     * 5.
     */
    protected NativeAdGraphicDriver320x50Binding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout adContainerLayout, TextView graphicAdLabel, TextView graphicTitle, TextView graphicBody,
        TextView graphicJobCode, TextView graphicOpen) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adContainerLayout = adContainerLayout;
        this.graphicAdLabel = graphicAdLabel;
        this.graphicTitle = graphicTitle;
        this.graphicBody = graphicBody;
        this.graphicJobCode = graphicJobCode;
        this.graphicOpen = graphicOpen;
    }

    public abstract void setViewModel(@Nullable WBMDNativeConnectSmallGraphicAdViewModel viewModel);

    @Nullable
    public WBMDNativeConnectSmallGraphicAdViewModel getViewModel() {
        return mViewModel;
    }
}

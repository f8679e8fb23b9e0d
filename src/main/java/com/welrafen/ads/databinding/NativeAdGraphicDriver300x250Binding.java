/*
 * Exposes the nine views of the 300x250 graphic driver layout and the view model bound to them. A
 * subclass finds the views, hands them to the constructor in parameter order, and implements
 * setViewModel; getViewModel only reads back what that implementation stored.
 */
package com.welrafen.ads.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welrafen.ads.nativecustomformat.viewmodel.WBMDNativeConnectLargeGraphicAdViewModel;

/**
 * Holds the views of the 300x250 graphic driver layout and the view model bound to them.
 */
public abstract class NativeAdGraphicDriver300x250Binding extends ViewDataBinding {
    @NonNull public final LinearLayout adContainerLayout;
    @NonNull public final TextView graphicAdLabelInline;
    @NonNull public final TextView graphicTitleInline;
    @NonNull public final TextView graphicBody;
    @NonNull public final TextView graphicJobCodeInline;
    @NonNull public final TextView graphicOpenInline;
    /**
     * Only the two link texts inside this container get their visibility bound; the container
     * itself is left as inflated.
     */
    @NonNull public final LinearLayout additionalLinksContainer;
    @NonNull public final TextView additionalLink1Text;
    @NonNull public final TextView additionalLink2Text;
    /**
     * Null until setViewModel stores a model; protected so the subclass can read it during a
     * binding pass and on a click.
     */
    protected WBMDNativeConnectLargeGraphicAdViewModel mViewModel;

    /**
     * Argument order must match the order in which the subclass passes its cast views, or a field
     * gets the wrong view.
     */
    protected NativeAdGraphicDriver300x250Binding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout adContainerLayout, TextView graphicAdLabelInline, TextView graphicTitleInline,
        TextView graphicBody, TextView graphicJobCodeInline, TextView graphicOpenInline,
        LinearLayout additionalLinksContainer, TextView additionalLink1Text, TextView additionalLink2Text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adContainerLayout = adContainerLayout;
        this.graphicAdLabelInline = graphicAdLabelInline;
        this.graphicTitleInline = graphicTitleInline;
        this.graphicBody = graphicBody;
        this.graphicJobCodeInline = graphicJobCodeInline;
        this.graphicOpenInline = graphicOpenInline;
        this.additionalLinksContainer = additionalLinksContainer;
        this.additionalLink1Text = additionalLink1Text;
        this.additionalLink2Text = additionalLink2Text;
    }

    public abstract void setViewModel(@Nullable WBMDNativeConnectLargeGraphicAdViewModel viewModel);

    @Nullable
    public WBMDNativeConnectLargeGraphicAdViewModel getViewModel() {
        return mViewModel;
    }
}

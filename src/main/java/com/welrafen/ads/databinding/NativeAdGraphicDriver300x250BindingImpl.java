/*
 * Fills the 300x250 layout's texts and visibilities from its view model and forwards container
 * taps to it. Setting a model or invalidating raises a bit in mDirtyFlags; executeBindings
 * snapshots and clears the bits, then redoes only what they cover.
 */
package com.welrafen.ads.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.welrafen.ads.BR;
import com.welrafen.ads.generated.callback.OnClickListener;
import com.welrafen.ads.nativecustomformat.viewmodel.WBMDNativeConnectLargeGraphicAdViewModel;
import com.welrafen.ads.utils.BindingUtilsKt;

/**
 * Binds a WBMDNativeConnectLargeGraphicAdViewModel into the 300x250 graphic driver layout; a tap
 * on the ad goes to the view model. Views are found by their binding_N tags.
 */
public class NativeAdGraphicDriver300x250BindingImpl extends NativeAdGraphicDriver300x250Binding implements OnClickListener.Listener {
    private final View.OnClickListener mCallback1;
    private long mDirtyFlags = -1L;

    public NativeAdGraphicDriver300x250BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, null));
    }

    private NativeAdGraphicDriver300x250BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[0], (TextView) bindings[1], (TextView) bindings[2],
            (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (LinearLayout) bindings[6],
            (TextView) bindings[7], (TextView) bindings[8]);
        for (Object view : bindings) ((View) view).setTag(null);
        setRootTag(root);
        // Source id 1 identifies this single click callback; it is created before invalidateAll so
        // it exists when the first pass attaches it.
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Bit 0x2 means the whole binding is stale, including the click listener; the text block
        // also runs for it, since its test mask 0x3 covers that bit.
        synchronized (this) { mDirtyFlags = 0x2L; }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { return mDirtyFlags != 0; }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((WBMDNativeConnectLargeGraphicAdViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable WBMDNativeConnectLargeGraphicAdViewModel viewModel) {
        this.mViewModel = viewModel;
        // Bit 0x1 only marks the view model as changed, so a later pass rebinds the texts but does
        // not reattach the click listener.
        synchronized (this) { mDirtyFlags |= 0x1L; }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear happen under one lock, so a setViewModel that lands during the
            // pass raises a bit again instead of being lost.
            mDirtyFlags = 0;
        }
        WBMDNativeConnectLargeGraphicAdViewModel viewModel = mViewModel;
        // Example: after construction the flags are 0x2, and a setViewModel makes them 0x3; the
        // pass binds the texts and the listener. A later setViewModel gives 0x1, which rebinds
        // only the texts. With a null model the views keep their previous text.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            TextViewBindingAdapter.setText(graphicAdLabelInline, viewModel.getAdLabel());
            TextViewBindingAdapter.setText(graphicTitleInline, viewModel.getTitleText());
            TextViewBindingAdapter.setText(graphicBody, viewModel.getBodyText());
            TextViewBindingAdapter.setText(graphicJobCodeInline, viewModel.getJobCode());
            BindingUtilsKt.bindVisibility(graphicJobCodeInline, viewModel.getJobCodeVisibility());
            TextViewBindingAdapter.setText(graphicOpenInline, viewModel.getCtaHtmlText());
            BindingUtilsKt.bindVisibility(additionalLink1Text, viewModel.getAdditionalLink1TextVisibility());
            BindingUtilsKt.bindVisibility(additionalLink2Text, viewModel.getAdditionalLink2TextVisibility());
        }
        if ((dirtyFlags & 0x2L) != 0) {
            adContainerLayout.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        WBMDNativeConnectLargeGraphicAdViewModel viewModel = mViewModel;
        // A tap with no model set does nothing; the source id is not checked, since only one
        // callback exists.
        if (viewModel != null) viewModel.onNativeAdViewTapped();
    }
}

/*
 * Binds a manufacturer ad view model to a layout of four views. setViewModel sets bit 0x1 and
 * invalidateAll sets bit 0x2. executeBindings takes and clears those bits under the object lock,
 * then writes title, body and label text and visibility. Clicks on the root layout go through
 * mCallback3 to the current view model.
 */
package com.welrafen.ads.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welrafen.ads.BR;
import com.welrafen.ads.generated.callback.OnClickListener;
import com.welrafen.ads.nativecustomformat.viewmodel.WBMDManufacturerAdViewModel;

public class NativeManufacturerLayoutBindingImpl extends NativeManufacturerLayoutBinding implements OnClickListener.Listener {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No views are looked up by id; every bound view is found through its tag, so mapBindings
        // gets a null map.
        sViewsWithIds = null;
    }
    @Nullable
    private final View.OnClickListener mCallback3;
    /**
     * Bit 0x1 marks a new view model and 0x2 a full invalidation; -1 only lasts until the
     * constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public NativeManufacturerLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private NativeManufacturerLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] becomes nativeStyleAdLayout, then label, title and body take slots 1 to 3,
        // matching the count of 4 passed to mapBindings.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[2]
            );
        // Clears the lookup tags left on the views once they have been located.
        this.body.setTag(null);
        this.label.setTag(null);
        this.nativeStyleAdLayout.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces any pending bits with 0x2, which both updates the views and reattaches the
            // click listener on the next pass.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; other ids return false and change nothing.
        if (BR.viewModel == variableId) {
            setViewModel((WBMDManufacturerAdViewModel) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable WBMDManufacturerAdViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR keeps a pending 0x2 from construction, so the first pass still sets the listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no tracked fields, a change inside the view model is not seen until setViewModel or
        // invalidateAll runs again.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing in one locked step keeps a bit set during the update for the
            // following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelLabel = null;
        java.lang.String viewModelTitle = null;
        boolean viewModelTitleVisibility = false;
        boolean viewModelBodyVisibility = false;
        boolean viewModelLabelVisibility = false;
        WBMDManufacturerAdViewModel viewModel = mViewModel;
        java.lang.String viewModelBody = null;

        // Either bit rereads every property; a null view model leaves all texts null and passes
        // false to each bindVisibility call.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.label
                    viewModelLabel = viewModel.getLabel();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.titleVisibility
                    viewModelTitleVisibility = viewModel.getTitleVisibility();
                    // read viewModel.bodyVisibility
                    viewModelBodyVisibility = viewModel.getBodyVisibility();
                    // read viewModel.labelVisibility
                    viewModelLabelVisibility = viewModel.getLabelVisibility();
                    // read viewModel.body
                    viewModelBody = viewModel.getBody();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.body, viewModelBody);
            com.welrafen.ads.utils.BindingUtilsKt.bindVisibility(this.body, viewModelBodyVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, viewModelLabel);
            com.welrafen.ads.utils.BindingUtilsKt.bindVisibility(this.label, viewModelLabelVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelTitle);
            com.welrafen.ads.utils.BindingUtilsKt.bindVisibility(this.title, viewModelTitleVisibility);
        }
        // After construction (0x2) the listener is attached; a later setViewModel alone yields
        // 0x1, skips this step and keeps the listener already set.
        if ((dirtyFlags & 0x2L) != 0) {

            this.nativeStyleAdLayout.setOnClickListener(mCallback3);
        }
    }

    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        WBMDManufacturerAdViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The null check and the call below both use the local copy, so they act on the same
        // object even if the model is replaced meanwhile.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onNativeAdViewTapped();
        }
    }
}

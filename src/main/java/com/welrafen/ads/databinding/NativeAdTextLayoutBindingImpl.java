/*
 * Connects a native text ad view model to its layout. The constructor finds ten views, clears
 * their lookup tags and schedules a first bind. setViewModel and invalidateAll set bits in
 * mDirtyFlags and request a rebind. executeBindings then takes and clears those bits under the
 * object lock, reads every view model property and pushes text and visibility into the views. A
 * click on the root layout goes through mCallback4 to _internalCallbackOnClick, which forwards the
 * tap to whichever view model is set at that moment.
 */
package com.welrafen.ads.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welrafen.ads.BR;
import com.welrafen.ads.R;
import com.welrafen.ads.generated.callback.OnClickListener;

public class NativeAdTextLayoutBindingImpl extends NativeAdTextLayoutBinding implements OnClickListener.Listener {

    /**
     * Maps the text_ad view id to slot 9 of the bindings array, so mapBindings finds that view by
     * id rather than by tag.
     */
    private static final  SparseIntArray sViewsWithIds;
    /**
     * Bit 0x1 means the view model was replaced and bit 0x2 means a full invalidation; the
     * starting -1 is overwritten by invalidateAll in the constructor, which leaves just 0x2.
     */
    private               long           mDirtyFlags = -1;
    /**
     * Single click listener for the root layout; its source id 1 reaches _internalCallbackOnClick,
     * which does not look at it.
     */
    private final         View.OnClickListener mCallback4;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_ad, 9);
    }

    public NativeAdTextLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null,  sViewsWithIds));
    }

    private NativeAdTextLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                          Object[] bindings) {
        // Slot order decides which view lands in which field: bindings[0] becomes
        // nativeStyleAdLayout and slot 9 is the text_ad layout; the 0 tells the base class that no
        // observable fields are tracked.
        super(bindingComponent, root, 0
                , (TextView) bindings[4]
                , (TextView) bindings[6]
                , (TextView) bindings[2]
                , (TextView) bindings[7]
                , (TextView) bindings[1]
                , (LinearLayout) bindings[0]
                , (android.widget.ImageView) bindings[8]
                , (TextView) bindings[3]
                , (LinearLayout) bindings[9]
                , (View) bindings[5]
        );
        // Views found through their tags get those tags cleared; the slot 9 view was found by id,
        // so it is not touched here.
        this.additionalLink1Text.setTag(null);
        this.additionalLink2Text.setTag(null);
        this.content.setTag(null);
        this.jobCode.setTag(null);
        this.label.setTag(null);
        this.nativeStyleAdLayout.setTag(null);
        this.nextArrow.setTag(null);
        this.references.setTag(null);
        this.viewDivider.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new OnClickListener(this, 1);
        // Leaves the flags at 0x2, so the first executeBindings both applies the view model data
        // and attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops a pending 0x1, which loses nothing because 0x2 alone
                // already triggers every update in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only for BR.viewModel; any other id leaves the binding unchanged and
        // reports false.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.welrafen.ads.nativecustomformat.viewmodel.WBMDNativeTextAdViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.welrafen.ads.nativecustomformat.viewmodel.WBMDNativeTextAdViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR keeps a pending 0x2, so setting the view model right after construction yields
            // 0x3 and the listener is still attached.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change inside the view model never triggers a
        // rebind here; only setViewModel or invalidateAll do.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step means a bit set while the views are
            // being updated survives for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelLabel = null;
        android.text.SpannableStringBuilder viewModelContent = null;
        boolean viewModelAdditionalLink1TextVisibility = false;
        boolean viewModelJobCodeVisibility = false;
        boolean viewModelNextArrowVisibility = false;
        android.text.SpannableStringBuilder viewModelReferencesText = null;
        boolean viewModelAdditionalLink2TextVisibility = false;
        boolean viewModelReferenceVisibility = false;
        java.lang.String viewModelJobCode = null;
        com.welrafen.ads.nativecustomformat.viewmodel.WBMDNativeTextAdViewModel viewModel = mViewModel;
        boolean viewModelLabelVisibility = false;
        boolean viewModelLinkDividerVisibility = false;

        // Mask 0x3 covers both bits, so either a new view model or a full invalidation rereads all
        // properties; with a null view model every text stays null and every visibility stays
        // false.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.label
                    viewModelLabel = viewModel.getLabel();
                    // read viewModel.content
                    viewModelContent = viewModel.getContent();
                    // read viewModel.additionalLink1TextVisibility
                    viewModelAdditionalLink1TextVisibility = viewModel.getAdditionalLink1TextVisibility();
                    // read viewModel.jobCodeVisibility
                    viewModelJobCodeVisibility = viewModel.getJobCodeVisibility();
                    // read viewModel.nextArrowVisibility
                    viewModelNextArrowVisibility = viewModel.getNextArrowVisibility();
                    // read viewModel.referencesText
                    viewModelReferencesText = viewModel.getReferencesText();
                    // read viewModel.additionalLink2TextVisibility
                    viewModelAdditionalLink2TextVisibility = viewModel.getAdditionalLink2TextVisibility();
                    // read viewModel.referenceVisibility
                    viewModelReferenceVisibility = viewModel.getReferenceVisibility();
                    // read viewModel.jobCode
                    viewModelJobCode = viewModel.getJobCode();
                    // read viewModel.labelVisibility
                    viewModelLabelVisibility = viewModel.getLabelVisibility();
                    // read viewModel.linkDividerVisibility
                    viewModelLinkDividerVisibility = viewModel.getLinkDividerVisibility();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.welrafen.ads.utils.BindingUtilsKt.bindVisibility(this.additionalLink1Text, viewModelAdditionalLink1TextVisibility);
            com.welrafen.ads.utils.BindingUtilsKt.bindVisibility(this.additionalLink2Text, viewModelAdditionalLink2TextVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.content, viewModelContent);
            com.welrafen.ads.utils.BindingUtilsKt.bindVisibility(this.jobCode, viewModelJobCodeVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.jobCode, viewModelJobCode);
            com.welrafen.ads.utils.BindingUtilsKt.bindVisibility(this.label, viewModelLabelVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, viewModelLabel);
            com.welrafen.ads.utils.BindingUtilsKt.bindVisibility(this.nextArrow, viewModelNextArrowVisibility);
            com.welrafen.ads.utils.BindingUtilsKt.bindVisibility(this.references, viewModelReferenceVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.references, viewModelReferencesText);
            com.welrafen.ads.utils.BindingUtilsKt.bindVisibility(this.viewDivider, viewModelLinkDividerVisibility);
        }
        // Only a full invalidation reattaches the listener. After construction the flags are 0x2,
        // so the listener is set; a later setViewModel alone gives 0x1, 0x1 & 0x2 is 0, and the
        // listener set earlier stays.
        if ((dirtyFlags & 0x2L) != 0) {

            this.nativeStyleAdLayout.setOnClickListener(mCallback4);
        }
    }

    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.welrafen.ads.nativecustomformat.viewmodel.WBMDNativeTextAdViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The null check and the call below use the local copy, so both act on the same object
        // even if setViewModel replaces it on another thread in between.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onNativeAdViewTapped();
        }
    }
}

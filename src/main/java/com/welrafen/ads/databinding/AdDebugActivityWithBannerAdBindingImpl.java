/*
 * Captures the banner screen's reload button and ad frame from an inflated root through an id
 * table. With no variables to bind, a binding pass does nothing but clear the dirty flag, so the
 * class mainly serves as a typed holder of views.
 */
package com.welrafen.ads.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.welrafen.ads.R;

/**
 * A binding with no variables: it finds the reload button and the ad frame (by id).
 */
public class AdDebugActivityWithBannerAdBindingImpl extends AdDebugActivityWithBannerAdBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Values are slots in the array mapBindings returns: the constructor casts slot 1 to the
        // button and slot 2 to the frame, and slot 0 is the root, hence the size of 3.
        sViewsWithIds.put(R.id.reload_ad, 1);
        sViewsWithIds.put(R.id.ad_container_layout, 2);
    }
    private long mDirtyFlags = -1L;

    public AdDebugActivityWithBannerAdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private AdDebugActivityWithBannerAdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[1], (FrameLayout) bindings[2]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every write of the flag is locked so hasPendingBindings reads a whole value.
        synchronized (this) { mDirtyFlags = 0x1L; }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { return mDirtyFlags != 0; }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
    }
}

/*
 * Declares the four views of the manufacturer ad layout and the view model slot, which subclasses
 * fill in. Subclasses pass the located views to the constructor and supply setViewModel.
 */
package com.welrafen.ads.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welrafen.ads.nativecustomformat.viewmodel.WBMDManufacturerAdViewModel;

public abstract class NativeManufacturerLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView body;
    @NonNull
    public final TextView label;
    @NonNull
    public final LinearLayout nativeStyleAdLayout;
    @NonNull
    public final TextView title;
    /**
     * Read by subclasses both when binding and when handling clicks; stays null until setViewModel
     * is called.
     */
    protected WBMDManufacturerAdViewModel mViewModel;
    protected NativeManufacturerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView body, TextView label, LinearLayout nativeStyleAdLayout, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        // The views arrive already found by the subclass and are kept for the life of the binding.
        this.body = body;
        this.label = label;
        this.nativeStyleAdLayout = nativeStyleAdLayout;
        this.title = title;
    }
    public abstract void setViewModel(@Nullable WBMDManufacturerAdViewModel viewModel);
}

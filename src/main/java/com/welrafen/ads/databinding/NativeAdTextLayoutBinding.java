/*
 * Exposes the ten views of the native text ad layout, from the label and content texts to the
 * arrow image and divider, and keeps the text ad view model for them. A subclass supplies the
 * views and implements setViewModel; getViewModel reads back mViewModel.
 */
package com.welrafen.ads.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welrafen.ads.nativecustomformat.viewmodel.WBMDNativeTextAdViewModel;

/**
 * Holds the views of the native text ad layout and the view model bound to them.
 */
public abstract class NativeAdTextLayoutBinding extends ViewDataBinding {
    @NonNull public final TextView additionalLink1Text;
    @NonNull public final TextView additionalLink2Text;
    @NonNull public final TextView content;
    @NonNull public final TextView jobCode;
    @NonNull public final TextView label;
    @NonNull public final LinearLayout nativeStyleAdLayout;
    @NonNull public final ImageView nextArrow;
    @NonNull public final TextView references;
    @NonNull public final LinearLayout textAd;
    /**
     * Typed as plain View, so any view kind can serve as the divider.
     */
    @NonNull public final View viewDivider;
    /**
     * Null until an implementation of setViewModel stores a model here.
     */
    protected WBMDNativeTextAdViewModel mViewModel;

    /**
     * Arguments are stored by position, so a subclass must pass the views in this exact order.
     */
    protected NativeAdTextLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView additionalLink1Text, TextView additionalLink2Text, TextView content, TextView jobCode,
        TextView label, LinearLayout nativeStyleAdLayout, ImageView nextArrow, TextView references,
        LinearLayout textAd, View viewDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.additionalLink1Text = additionalLink1Text;
        this.additionalLink2Text = additionalLink2Text;
        this.content = content;
        this.jobCode = jobCode;
        this.label = label;
        this.nativeStyleAdLayout = nativeStyleAdLayout;
        this.nextArrow = nextArrow;
        this.references = references;
        this.textAd = textAd;
        this.viewDivider = viewDivider;
    }

    /**
     * getViewModel reports only what this method leaves in mViewModel.
     */
    public abstract void setViewModel(@Nullable WBMDNativeTextAdViewModel viewModel);

    @Nullable
    public WBMDNativeTextAdViewModel getViewModel() {
        return mViewModel;
    }
}

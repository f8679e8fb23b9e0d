package com.welrafen.ads.utils

import android.view.View
import androidx.databinding.BindingAdapter

/**
 * Binding adapter for visibility flags: true shows the view, false removes it from the layout.
 */
@BindingAdapter("bindVisibility")
fun bindVisibility(view: View, visible: Boolean) {
    view.visibility = if (visible) View.VISIBLE else View.GONE
}

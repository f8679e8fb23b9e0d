package com.talsano.surveys.presentation.base

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Loads survey images (the theme's logo); without a url the view is hidden.
 */
class ImageLoader {
    fun load(url: String?, imageView: ImageView) {
        if (url.isNullOrBlank()) {
            imageView.visibility = View.GONE
        } else {
            imageView.visibility = View.VISIBLE
            Glide.with(imageView).load(url).into(imageView)
        }
    }
}

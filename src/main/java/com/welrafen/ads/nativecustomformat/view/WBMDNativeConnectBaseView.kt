package com.welrafen.ads.nativecustomformat.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * Base of the native ad views: inflates the layout through data binding, styles it and binds the
 * view model. Subclasses call initBinding once layoutId and their appearance are set.
 */
abstract class WBMDNativeConnectBaseView<VM, B : ViewDataBinding>(val viewModel: VM) {
    lateinit var binding: B
        private set

    abstract val layoutId: Int

    abstract fun setAdAppearance(context: Context)

    fun initBinding(context: Context) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, null, false)
        setAdAppearance(context)
        binding.executePendingBindings()
    }

    fun toView(): View = binding.root
}

/*
 * Holds one ad row of a RecyclerView and fills AdListViewHolderSupport with the inflated layout
 * root as parentView, leaving ad binding to that interface's default; create inflates the layout
 * and wraps it.
 */
package com.welrafen.ads

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.welrafen.ads.databinding.AdItemLayoutBinding
import com.welrafen.ads.list.AdListViewHolderSupport
import com.welrafen.ads.model.AdContainer

class BaseAdViewHolder(binding: AdItemLayoutBinding) : RecyclerView.ViewHolder(binding.root),
    AdListViewHolderSupport {
    override val parentView: View = binding.root
    /**
     * Starts at -1 until a position is set.
     */
    override var adPos: Int = -1

    override fun bindAd(container: AdContainer?) {
        super.bindAd(container)
    }

    companion object {

        fun create(parent: ViewGroup): BaseAdViewHolder {
            // attachToRoot is false because RecyclerView attaches item views itself.
            val binding = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(parent.context),
                R.layout.ad_item_layout, parent, false) as AdItemLayoutBinding
            return BaseAdViewHolder(binding)
        }

    }

}

/*
 * Gives one loading-indicator row its settings. The constructor finds the VFLoadingView in the
 * inflated row once, and setup passes the current VFSettings to that view on each bind.
 */
package com.dorvolia.src.adapters;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galveren.dorvolia.R;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.view.VFLoadingView;

public class HorizontalLoadingViewHolder extends RecyclerView.ViewHolder {

    private VFLoadingView loadingView;

    public HorizontalLoadingViewHolder(@NonNull View itemView) {
        super(itemView);

        loadingView = itemView.findViewById(R.id.row_horizontal_loading);
    }

    public void setup(VFSettings settings) {
        loadingView.applySettings(settings);
    }
}

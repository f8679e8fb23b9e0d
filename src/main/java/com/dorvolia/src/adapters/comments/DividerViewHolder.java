/*
 * Holds a separator row and applies the shared settings to its separator view each time the row is
 * bound.
 */
package com.dorvolia.src.adapters.comments;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galveren.dorvolia.R;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.view.VFSeparatorView;

public class DividerViewHolder extends RecyclerView.ViewHolder {
    private VFSeparatorView separatorView;
    private Context context;
    private VFSettings settings;

    public DividerViewHolder(View itemView) {
        super(itemView);
        separatorView = itemView.findViewById(R.id.row_divider_view);
    }

    /**
     * The context and settings are only stored here; the separator styling comes from
     * applySettings alone.
     */
    public void setup(Context context, VFSettings settings) {
        this.context = context;
        this.settings = settings;

        separatorView.applySettings(settings);
    }
}

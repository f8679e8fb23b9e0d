/*
 * Puts an ad view, supplied from outside, into a list row's holder layout after detaching it from
 * wherever it was shown before.
 */
package com.dorvolia.src.adapters.comments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.galveren.dorvolia.R;
import com.dorvolia.src.model.local.VFSettings;

public class AdViewHolder extends RecyclerView.ViewHolder {
    private RelativeLayout holderLayout;

    public AdViewHolder(View itemView) {
        super(itemView);
        holderLayout = itemView.findViewById(R.id.row_ad_holder);
    }

    public void setup(ViewGroup ad, VFSettings settings) {
        ViewGroup mainView = (ViewGroup) itemView;
        // Clears whatever an earlier bind left in the row; with a null ad the row stays empty.
        mainView.removeAllViews();
        if (ad != null) {
            // A View can have only one parent, and addView throws if the ad is still attached to
            // another row.
            if (ad.getParent() != null) {
                ((ViewGroup)ad.getParent()).removeView(ad);
            }

            // Full width and wrapped height let the ad set its own height inside the row.
            ad.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            holderLayout.addView(ad);
        }
    }
}

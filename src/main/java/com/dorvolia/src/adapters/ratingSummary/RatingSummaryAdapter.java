/*
 * Binds a list of summary values to rows inflated from one layout, one row per list entry in list
 * order. Every bind looks up the theme's default text and star colours and the fonts from the
 * VFSettings passed in, so the rows follow that settings instance.
 */
package com.dorvolia.src.adapters.ratingSummary;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvolia.src.model.local.VFDefaultColors;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.view.VFImageView;
import com.dorvolia.src.view.VFRatingSummaryView;
import com.dorvolia.src.view.VFTextView;
import com.galveren.dorvolia.R;

import java.util.List;

/**
 * One row per star value: the value, a star, a bar filled to its share of the votes, and the
 * number of votes.
 */
public class RatingSummaryAdapter extends RecyclerView.Adapter<RatingSummaryAdapter.ViewHolder> {

    private final Context context;
    /**
     * Held by reference, not copied; changes to this list show only after the adapter is notified,
     * and it must not be null because getItemCount reads its size.
     */
    private final List<VFRatingSummaryView.SummaryValue> summaryValues;
    private final VFSettings settings;

    public RatingSummaryAdapter(Context context, List<VFRatingSummaryView.SummaryValue> summaryValues, VFSettings settings) {
        this.context = context;
        this.summaryValues = summaryValues;
        this.settings = settings;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_rating_summary, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        VFRatingSummaryView.SummaryValue value = summaryValues.get(position);
        int textColor = VFDefaultColors.getInstance().colorText1Default(settings.colors.theme);

        holder.number.setText(value.description);
        holder.number.setTypeface(settings.fonts.fontMedium);
        holder.number.setTextColor(textColor);

        holder.starIcon.setColorFilter(VFDefaultColors.getInstance().colorStarDefault(settings.colors.theme), PorterDuff.Mode.SRC_IN);

        // The bar runs from 0 to 100, so a percentage maps straight onto it: 66.6 rounds to 67,
        // and a missing percentage shows an empty bar.
        holder.stars.setMax(100);
        holder.stars.setProgress(value.percentage == null ? 0 : (int) Math.round(value.percentage));

        // A missing vote count shows as 0 rather than failing on null.
        holder.votes.setText(String.valueOf(value.totalVotes == null ? 0 : value.totalVotes.intValue()));
        holder.votes.setTypeface(settings.fonts.fontRegular);
        holder.votes.setTextColor(textColor);
    }

    @Override
    public int getItemCount() {
        return summaryValues.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        final VFTextView number;
        final ProgressBar stars;
        final VFImageView starIcon;
        final VFTextView votes;

        /**
         * Looks the four views up once per holder, so each bind only sets their content.
         */
        ViewHolder(@NonNull View itemView) {
            super(itemView);
            number = itemView.findViewById(R.id.row_summary_number);
            stars = itemView.findViewById(R.id.row_summary_stars);
            starIcon = itemView.findViewById(R.id.row_summary_stars_icon);
            votes = itemView.findViewById(R.id.row_summary_stars_value);
        }
    }
}

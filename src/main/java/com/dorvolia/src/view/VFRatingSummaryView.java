/*
 * Ratings summary header: setup fills a read-only five-star bar with the overall rating, a title
 * from that rating and the summed vote counts, and a vertical list whose rows RatingSummaryAdapter
 * builds from the same SummaryValue items. The two-argument constructor inflates
 * cview_rating_summary and gives the list its layout manager, so setup needs a view built that
 * way.
 */
package com.dorvolia.src.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galveren.dorvolia.R;
import com.dorvolia.src.adapters.ratingSummary.RatingSummaryAdapter;
import com.dorvolia.src.model.local.VFDefaultColors;
import com.dorvolia.src.model.local.VFSettings;

import java.util.List;

public class VFRatingSummaryView extends LinearLayout {

    private LinearLayout ratingSummaryLayout;

    private VFTextView titleTextView;
    private VFRatingBar ratingBar;
    private RecyclerView ratingsList;

    public VFRatingSummaryView(Context context) {
        super(context);
    }

    public VFRatingSummaryView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        ratingSummaryLayout = (LinearLayout) inflater.inflate(R.layout.cview_rating_summary, this, true);
        titleTextView = ratingSummaryLayout.findViewById(R.id.ratings_summary_title);
        ratingBar = ratingSummaryLayout.findViewById(R.id.ratings_summary_bar);
        ratingsList = ratingSummaryLayout.findViewById(R.id.ratings_summary_list);

        setupRatingList();
    }

    public VFRatingSummaryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void setupRatingList() {
        // A RecyclerView lays out no rows without a layout manager, so it is set once here before
        // setup attaches an adapter.
        ratingsList.setLayoutManager(new LinearLayoutManager(this.getContext()));
    }

    public void setup(Float totalRating, List<SummaryValue> summaryValues, VFSettings settings) {
        ratingBar.setRating(totalRating);
        ratingBar.setIsIndicator(true);
        ratingBar.setNumStars(5);
        ratingBar.applySettings(settings);

        // Each vote count is truncated to int before summing: counts 2.7 and 3.0 give 2 + 3 = 5,
        // and an empty list gives 0.
        int total = 0;
        for (SummaryValue sValue : summaryValues) {
            total += sValue.totalVotes.intValue();
        }

        // A rating of 4.5 with 5 votes reads 4.5 based on 5 reviews; a null totalRating has
        // already failed at setRating through unboxing.
        titleTextView.setText(totalRating.toString() + " based on " + total + " reviews");
        titleTextView.setTextColor(VFDefaultColors.getInstance().colorText1Default(settings.colors.theme));
        titleTextView.setTypeface(settings.fonts.fontMedium);

        RatingSummaryAdapter adapter = new RatingSummaryAdapter(this.getContext(), summaryValues, settings);
        ratingsList.setAdapter(adapter);
    }

    /**
     * One summary row: a description label, its share as percentage and its raw vote count; the
     * constructor takes votes before percentage.
     */
    public static class SummaryValue {
        public String description;
        public Double percentage;
        public Double totalVotes;

        public SummaryValue(String description, Double totalVotes, Double percentage) {
            this.description = description;
            this.totalVotes = totalVotes;
            this.percentage = percentage;
        }
    }
}

/*
 * Shows a list of trending entries where each entry becomes either an ad row, holding a ViewGroup
 * carried by the entry, or an article row. The carousel flag, fixed at construction, picks the
 * article layout, the view ids looked up in it, the custom view types the customizer receives, and
 * whether ad rows show a separator. Callers swap the list with setTrendingContents and cap the row
 * count with setPreviewLimit; both refresh every row. Tapping an article row passes its bound
 * article to the TrendingViewHolderInterface.
 */
package com.dorvolia.src.adapters.trending;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dorvolia.src.interfaces.VFCustomUIInterface;
import com.dorvolia.src.model.local.TrendingContent;
import com.dorvolia.src.model.local.VFCustomViewType;
import com.dorvolia.src.model.local.VFDefaultColors;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.model.network.comments.trending.TrendingResponse;
import com.dorvolia.src.view.VFImageView;
import com.dorvolia.src.view.VFSeparatorView;
import com.dorvolia.src.view.VFTextView;
import com.galveren.dorvolia.R;

import java.util.List;

/**
 * Trending articles, as a horizontal carousel or a vertical list, with the host's ads between
 * them. A preview limit shows only the first rows until it is lifted.
 */
public class TrendingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder;
     * onBindViewHolder tells the two apart by holder class instead.
     */
    private static final int TYPE_ARTICLE = 0;
    private static final int TYPE_AD = 1;

    private final Context context;
    /**
     * Replaced by setTrendingContents and may be null, in which case getItemCount reports no rows.
     */
    private List<TrendingContent> trendingContents;
    private final VFSettings settings;
    private final VFCustomUIInterface customUIInterface;
    private final TrendingViewHolderInterface trendingInterface;
    private final boolean carousel;
    /**
     * Maximum number of rows shown; null shows them all.
     */
    private Integer previewLimit;

    public TrendingAdapter(Context context, List<TrendingContent> trendingContents, VFSettings settings, VFCustomUIInterface customUIInterface, TrendingViewHolderInterface trendingInterface, boolean carousel) {
        this.context = context;
        this.trendingContents = trendingContents;
        this.settings = settings;
        this.customUIInterface = customUIInterface;
        this.trendingInterface = trendingInterface;
        this.carousel = carousel;
    }

    public void setTrendingContents(List<TrendingContent> trendingContents) {
        this.trendingContents = trendingContents;
        notifyDataSetChanged();
    }

    /**
     * Refreshes every row; passing null lifts the limit.
     */
    public void setPreviewLimit(Integer previewLimit) {
        this.previewLimit = previewLimit;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // An entry with an ad becomes an ad row whatever its trending field holds, which is why
        // AdViewHolder.setup never receives a null ad.
        return trendingContents.get(position).ad != null ? TYPE_AD : TYPE_ARTICLE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_AD) {
            // Ad rows use the same horizontal ad container in both modes; only article rows depend
            // on carousel.
            return new AdViewHolder(inflater.inflate(R.layout.row_ad_container_horizontal, parent, false));
        }
        return new ArticleViewHolder(inflater.inflate(carousel ? R.layout.row_trending_carrousel : R.layout.row_trending_vertical, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TrendingContent content = trendingContents.get(position);
        if (holder instanceof AdViewHolder) {
            ((AdViewHolder) holder).setup(content.ad);
        } else {
            ((ArticleViewHolder) holder).setup(content.trending);
        }
    }

    @Override
    public int getItemCount() {
        if (trendingContents == null) return 0;
        // Example: 10 entries with a limit of 4 give 4 rows; with a limit of 20 they give all 10.
        return previewLimit == null ? trendingContents.size() : Math.min(previewLimit, trendingContents.size());
    }

    private class ArticleViewHolder extends RecyclerView.ViewHolder {

        private final VFImageView image;
        private final VFTextView title;
        private final VFTextView count;
        private final VFImageView countImage;
        /**
         * Rewritten on every bind because holders are recycled; the click listener reads it at tap
         * time, so it reports the article currently shown.
         */
        private TrendingResponse.TrendingResultResponse trending;

        ArticleViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(carousel ? R.id.row_trending_carrousel_image : R.id.row_trending_vertical_image);
            title = itemView.findViewById(carousel ? R.id.row_trending_carrousel_title : R.id.row_trending_vertical_title);
            count = itemView.findViewById(carousel ? R.id.row_trending_carrousel_count : R.id.row_trending_vertical_count);
            // Only the vertical layout is searched for a count icon, so setup must skip it when it
            // is null.
            countImage = carousel ? null : itemView.findViewById(R.id.row_trending_vertical_count_image);
            itemView.findViewById(carousel ? R.id.row_trending_carrousel_holder : R.id.row_trending_vertical_holder)
                    .setOnClickListener(v -> trendingInterface.trendingSelected(trending));
        }

        void setup(TrendingResponse.TrendingResultResponse trending) {
            this.trending = trending;
            int textColor = VFDefaultColors.getInstance().colorText1Default(settings.colors.theme);

            title.setText(trending.originTitle);
            title.setTypeface(settings.fonts.fontMedium);
            title.setTextColor(textColor);

            count.setText(String.valueOf(trending.totalVisibleContents));
            count.setTypeface(settings.fonts.fontRegular);
            count.setTextColor(textColor);
            if (countImage != null) {
                countImage.setImageResource(R.drawable.icon_comments);
                countImage.setColorFilter(textColor, PorterDuff.Mode.SRC_IN);
            }

            if (trending.originImageUrl != null) {
                Glide.with(context).asBitmap().load(trending.originImageUrl)
                        .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(4)))
                        .into(image);
            } else {
                // Cancels any load still pending for this recycled view and empties it, so an
                // article without an image does not show the previous row's picture.
                Glide.with(context).clear(image);
                image.setImageBitmap(null);
            }

            // The customizer is optional and runs after the defaults above, so its changes to
            // title, image and count override them.
            if (customUIInterface != null) {
                customUIInterface.customizeView(settings.colors.theme, carousel ? VFCustomViewType.trendingCarouselTitle : VFCustomViewType.trendingVerticalFullTitle, title);
                customUIInterface.customizeView(settings.colors.theme, carousel ? VFCustomViewType.trendingCarouselImage : VFCustomViewType.trendingVerticalFullImage, image);
                customUIInterface.customizeView(settings.colors.theme, carousel ? VFCustomViewType.trendingCarouselCount : VFCustomViewType.trendingVerticalFullCount, count);
            }
        }
    }

    private class AdViewHolder extends RecyclerView.ViewHolder {

        private final RelativeLayout holder;
        private final VFSeparatorView separator;

        AdViewHolder(@NonNull View itemView) {
            super(itemView);
            holder = itemView.findViewById(R.id.row_ad_horizontal_holder);
            separator = itemView.findViewById(R.id.row_ad_horizontal_separator);
        }

        void setup(ViewGroup ad) {
            // A recycled holder may still hold an earlier ad, so the container is emptied first.
            holder.removeAllViews();
            // Android refuses to add a view that already has a parent, so the ad is detached from
            // wherever it was last shown, such as another row.
            if (ad.getParent() instanceof ViewGroup) {
                ((ViewGroup) ad.getParent()).removeView(ad);
            }
            holder.addView(ad);
            separator.applySettings(settings);
            // Ad rows show the separator only in the vertical list.
            separator.setVisibility(carousel ? View.GONE : View.VISIBLE);
        }
    }
}

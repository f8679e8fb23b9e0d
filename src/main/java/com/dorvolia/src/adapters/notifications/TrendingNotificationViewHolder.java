/*
 * Draws a trending item inside the notification list: a cover image, a title and a comment count
 * with an icon. setup stores the item, callbacks and settings, then styles the title, the count
 * and the image in that order. After each element gets its default look, an optional
 * VFCustomUIInterface gets that view with its own VFCustomViewType so the host app can restyle it.
 * Tapping the row reports the trending result bound last through pressedTrending.
 */
package com.dorvolia.src.adapters.notifications;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.galveren.dorvolia.R;
import com.dorvolia.src.interfaces.VFCustomUIInterface;
import com.dorvolia.src.model.local.VFCustomViewType;
import com.dorvolia.src.model.local.VFDefaultColors;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.model.network.comments.trending.TrendingResponse;
import com.dorvolia.src.view.VFImageView;
import com.dorvolia.src.view.VFTextView;

public class TrendingNotificationViewHolder extends RecyclerView.ViewHolder {

    private VFImageView trendingImage;
    private VFImageView trendingCountImage;
    private VFTextView trendingTitle;
    private VFTextView trendingCount;
    private NotificationViewHolderInterface trendingViewHolderInterface;
    private TrendingResponse.TrendingResultResponse trendingResult;
    private Context context;
    private VFCustomUIInterface customUIInterface;
    private VFSettings settings;

    public TrendingNotificationViewHolder(@NonNull View itemView) {
        super(itemView);

        trendingImage = itemView.findViewById(R.id.row_notification_trending_image);
        trendingCountImage = itemView.findViewById(R.id.row_notification_trending_count_image);
        trendingTitle = itemView.findViewById(R.id.row_notification_trending_title);
        trendingCount = itemView.findViewById(R.id.row_notification_trending_count_text);

        // The listener is attached once, in the constructor, and reads the trendingResult field
        // when tapped, so after recycling it reports whatever item setup stored last; a tap before
        // the first setup passes nulls.
        itemView.findViewById(R.id.row_notification_trending_holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                trendingViewHolderInterface.pressedTrending(trendingResult);
            }
        });
    }

    public void setup(Context context,
                      TrendingResponse.TrendingResultResponse trendingResult,
                      NotificationViewHolderInterface trendingViewHolderInterface,
                      VFCustomUIInterface customUIInterface,
                      VFSettings settings){

        this.context = context;
        this.trendingViewHolderInterface = trendingViewHolderInterface;
        this.trendingResult = trendingResult;
        this.customUIInterface = customUIInterface;
        this.settings = settings;

        setupTitle();
        setupCount();
        setupImage();
    }

    private void setupImage(){
        // There are three cases: with a URL and a context, the image loads; with a URL but no
        // context, the view is blanked; with no URL, any pending Glide load is cancelled before
        // blanking, so a late result can't fill an empty row.
        if(trendingResult.originImageUrl != null){
            if(context != null) {
                // The image is center-cropped, then its corners are rounded with a 4-pixel radius,
                // a tighter corner than the 16 pixels used in regular notification previews.
                RequestOptions requestOptions = new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(4));
                Glide.with(context)
                        .asBitmap()
                        .load(trendingResult.originImageUrl)
                        .apply(requestOptions)
                        .into(trendingImage);
            }else{
                trendingImage.setImageBitmap(null);
            }
        }else{
            Glide.with(trendingImage).clear(trendingImage);
            trendingImage.setImageBitmap(null);
        }
        // The customize hook runs after the default styling, so anything the host changes
        // overrides these defaults instead of being overwritten by them.
        if(customUIInterface != null)
            customUIInterface.customizeView(settings.colors.theme, VFCustomViewType.trendingVerticalFullImage, trendingImage);
    }

    private void setupTitle(){
        trendingTitle.setTypeface(settings.fonts.fontMedium);
        trendingTitle.setTextColor(VFDefaultColors.getInstance().colorText1Default(settings.colors.theme));
        trendingTitle.setText(trendingResult.originTitle);
        if(customUIInterface != null)
            customUIInterface.customizeView(settings.colors.theme, VFCustomViewType.trendingVerticalFullTitle, trendingTitle);
    }

    private void setupCount(){
        // The icon is set and tinted on each bind with SRC_IN in the theme's primary text color,
        // so it matches the count beside it.
        trendingCountImage.setImageResource(R.drawable.icon_comments);
        trendingCountImage.setColorFilter(VFDefaultColors.getInstance().colorText1Default(settings.colors.theme), PorterDuff.Mode.SRC_IN);
        // totalVisibleContents is shown as a plain number, with no grouping or shortening: a value
        // of 1250 displays as "1250".
        trendingCount.setText(String.valueOf(trendingResult.totalVisibleContents));
        trendingCount.setTypeface(settings.fonts.fontRegular);
        trendingCount.setTextColor(VFDefaultColors.getInstance().colorText1Default(settings.colors.theme));
        if(customUIInterface != null)
            customUIInterface.customizeView(settings.colors.theme, VFCustomViewType.trendingVerticalFullCount, trendingCount);
    }
}

/*
 * Draws one row of the notification list: an avatar or icon, a styled text line, an optional
 * preview image, a relative date and a trash button. setup stores the item, callbacks and
 * settings, then runs the date, avatar, text, preview and trash helpers in turn. Each helper
 * branches on NotificationData.type: notification rows describe a user's action, broadcast rows
 * show a title and description, and other types are left mostly blank. Taps are handed to
 * NotificationViewHolderInterface: the whole row sends pressedNotification and the trash icon
 * sends deleteNotification, each with the item bound last.
 */
package com.dorvolia.src.adapters.notifications;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.galveren.dorvolia.R;
import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.interfaces.VFCustomUIInterface;
import com.dorvolia.src.model.local.NotificationData;
import com.dorvolia.src.model.local.VFDefaultColors;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.model.network.notifications.notifications.AllNotificationsResponse;
import com.dorvolia.src.services.translations.StringKey;
import com.dorvolia.src.utils.AndroidUtils;
import com.dorvolia.src.utils.CustomTypefaceSpan;
import com.dorvolia.src.utils.DateUtils;
import com.dorvolia.src.view.UserAvatarView;
import com.dorvolia.src.view.VFImageView;
import com.dorvolia.src.view.VFTextView;

public class NotificationViewHolder extends RecyclerView.ViewHolder {
    /**
     * These view fields are package-private, unlike the data fields, so other classes in this
     * package can reach them.
     */
    VFImageView userImage;
    UserAvatarView userAvatar;
    VFImageView notificationImage;
    VFImageView notificationTrash;
    private NotificationViewHolderInterface notificationViewHolderInterface;

    VFTextView notificationContent;
    VFTextView notificationDate;
    private NotificationData notificationData;
    private VFCustomUIInterface customUIInterface;
    private VFSettings settings;
    private Context context;

    public NotificationViewHolder(@NonNull View itemView) {
        super(itemView);

        userImage = itemView.findViewById(R.id.row_notification_user_image);
        userAvatar = itemView.findViewById(R.id.row_notification_avatar);
        notificationImage = itemView.findViewById(R.id.row_notification_image);
        notificationTrash = itemView.findViewById(R.id.row_notification_trash);
        notificationContent = itemView.findViewById(R.id.row_notification_content);
        notificationDate = itemView.findViewById(R.id.row_notification_date);
    }

    /**
     * settings and notificationData must be non-null, because every helper dereferences them
     * before checking anything else.
     */
    public void setup(Context context,
                      NotificationData notificationData,
                      NotificationViewHolderInterface notificationViewHolderInterface,
                      VFCustomUIInterface customUIInterface,
                      VFSettings settings){
        this.context = context;
        this.notificationData = notificationData;
        this.notificationViewHolderInterface = notificationViewHolderInterface;
        this.settings = settings;
        this.customUIInterface = customUIInterface;

        setupDate();
        setupImage();
        setupContent();
        setupContentImage();
        setupRemoveImage();

        // The listener is replaced on each bind and captures the item passed to this call, so a
        // recycled row reports its current item.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                notificationViewHolderInterface.pressedNotification(notificationData);
            }
        });
    }

    private void setupRemoveImage(){
        // The content description reuses the removeChatAction string, so screen readers announce
        // the localized remove action.
        notificationTrash.setContentDescription(DorvoLia.translationsService.getLocalizedString(StringKey.removeChatAction));
        // SRC_IN tints the icon's opaque pixels in the theme's new-comment text color and leaves
        // its shape as it is.
        notificationTrash.setColorFilter(VFDefaultColors.getInstance().colorNewCommentText(settings.colors.theme), PorterDuff.Mode.SRC_IN);
        notificationTrash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                notificationViewHolderInterface.deleteNotification(notificationData);
            }
        });
    }

    private void setupContent(){
        // A notification row needs both a user and a notification object; if either is missing,
        // the row falls through to the broadcast check and then to empty text.
        if(notificationData.type == NotificationData.NotificationDataType.notification &&
                notificationData.user != null && notificationData.notification != null){

            // The verb is chosen by notificationType. like, subscribed_user_content and
            // subscribed_page_content get a trailing space, while reply and follow do not; an
            // unrecognized type leaves the verb empty.
            String verb = "";
            if(notificationData.notification.notificationType == AllNotificationsResponse.NotificationType.like){
                verb = DorvoLia.translationsService.getLocalizedString(StringKey.likesComment) + " ";
            }else if(notificationData.notification.notificationType == AllNotificationsResponse.NotificationType.reply){
                verb = DorvoLia.translationsService.getLocalizedString(StringKey.repliedComment);
            }else if(notificationData.notification.notificationType == AllNotificationsResponse.NotificationType.follow){
                verb = DorvoLia.translationsService.getLocalizedString(StringKey.startedFollowing);
            }else if(notificationData.notification.notificationType == AllNotificationsResponse.NotificationType.subscribed_user_content){
                verb = DorvoLia.translationsService.getLocalizedString(StringKey.commented) + " ";
            }else if(notificationData.notification.notificationType == AllNotificationsResponse.NotificationType.subscribed_page_content){
                verb = DorvoLia.translationsService.getLocalizedString(StringKey.commentedOn) + " ";
            }
            // The leading space separates the verb from the name. For a like by "Ana" with the
            // verb "likes", the text so far reads "Ana likes ", and a quoted excerpt may follow.
            verb = " " + verb;

            // The quoted excerpt depends on the service. For livecomments, subscribed_user_content
            // quotes the comment's text and other types quote the origin title. For livechat, the
            // chat's origin title is preferred and its content is the fallback.
            if(notificationData.notification.service_type == AllNotificationsResponse.NotificationServiceType.livecomments){
                if(notificationData.notification.notificationType == AllNotificationsResponse.NotificationType.subscribed_user_content){
                    if  (notificationData.comment != null && notificationData.comment.content != null){
                        verb = verb + "\"" + notificationData.comment.content + "\"";
                    }
                }else{
                    if  (notificationData.comment != null &&  notificationData.comment.metadata.originTitle != null){
                        verb = verb + "\"" + notificationData.comment.metadata.originTitle + "\"";
                    }
                }

            }else if(notificationData.notification.service_type == AllNotificationsResponse.NotificationServiceType.livechat){
                if  (notificationData.chat != null && notificationData.chat.metadata.originTitle != null){
                    verb = verb + "\"" + notificationData.chat.metadata.originTitle + "\"";
                }else if  (notificationData.chat != null && notificationData.chat.content != null){
                    verb = verb + "\"" + notificationData.chat.content + "\"";
                }
            }

            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(notificationData.user.name + verb);
            // Semibold covers exactly the name; the regular span starts at the name length. With a
            // 3-character name and a 10-character verb, it runs from 3 to 13 (10 + 3).
            spannableStringBuilder.setSpan(new CustomTypefaceSpan(settings.fonts.fontSemiBold), 0, notificationData.user.name.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableStringBuilder.setSpan(new CustomTypefaceSpan(settings.fonts.fontRegular), notificationData.user.name.length(), verb.length() + notificationData.user.name.length() , Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            notificationContent.setText(spannableStringBuilder);
        }else if(notificationData.type == NotificationData.NotificationDataType.broadcast && notificationData.broadcast != null){
            // A broadcast shows its title, a blank line, then its description. The title is
            // semibold, and the regular span runs from the end of the title to the end of the
            // builder, covering the two newlines too.
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(notificationData.broadcast.target_title + "\n\n" + notificationData.broadcast.target_description);
            spannableStringBuilder.setSpan(new CustomTypefaceSpan(settings.fonts.fontSemiBold), 0, notificationData.broadcast.target_title.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableStringBuilder.setSpan(new CustomTypefaceSpan(settings.fonts.fontRegular), notificationData.broadcast.target_title.length(), spannableStringBuilder.length() , Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            notificationContent.setText(spannableStringBuilder);
        }else{
            // Clearing the text keeps a recycled row from showing the previous item's text when
            // neither kind of content is available.
            notificationContent.setText("");
        }

        // The color is set after the branch so it applies whichever text was chosen, including the
        // empty one.
        notificationContent.setTextColor(VFDefaultColors.getInstance().colorText2Default(settings.colors.theme));
    }

    private void setupContentImage(){
        // The preview URL comes from the comment's origin image for notifications and from the
        // target image for broadcasts; when it stays null, the preview is hidden.
        String imageUrl = null;

        if(notificationData.type == NotificationData.NotificationDataType.notification){
            if(notificationData.comment != null && notificationData.comment.metadata.originImageUrl != null){
                imageUrl = notificationData.comment.metadata.originImageUrl;
            }
        }else if(notificationData.type == NotificationData.NotificationDataType.broadcast){
            imageUrl = notificationData.broadcast != null && notificationData.broadcast.target_image_url != null ? notificationData.broadcast.target_image_url : null;
        }

        if(imageUrl != null){
            // The image is center-cropped to the view first, then its corners are rounded with a
            // 16-pixel radius, because RoundedCorners takes pixels, not dp.
            RequestOptions requestOptions = new RequestOptions().transforms(new CenterCrop(),new RoundedCorners(16));
            Glide.with(context)
                    .asBitmap()
                    .load(imageUrl)
                    .apply(requestOptions)
                    .into(notificationImage);
            notificationImage.setVisibility(View.VISIBLE);
        }else{
            notificationImage.setVisibility(View.GONE);
        }
    }

    private void setupImage(){

        // For a user notification, a large picture is loaded circle-cropped; without one, the
        // initials-style UserAvatarView is shown at 25dp.
        if(notificationData.type == NotificationData.NotificationDataType.notification && notificationData.user != null){
            if(notificationData.user.picLarge != null ){
                userImage.setVisibility(View.VISIBLE);
                userAvatar.setVisibility(View.GONE);
                // With a null context, no load starts, but the image view stays visible, showing
                // whatever it already held.
                if(context != null) {
                    Glide
                            .with(context)
                            .asBitmap()
                            .load(notificationData.user.picLarge)
                            .circleCrop()
                            .into(userImage);
                }
            }else{
                userAvatar.setVisibility(View.VISIBLE);
                userImage.setVisibility(View.GONE);
                userAvatar.setupForUser(notificationData.user, AndroidUtils.convertDpToPixel(25, context));
                userAvatar.applySettings(settings);
            }
        }else if(notificationData.type == NotificationData.NotificationDataType.broadcast) {
            // Clearing first cancels any pending Glide load into this view, so a user picture
            // requested by an earlier bind can't replace the newspaper icon when it arrives.
            Glide.with(userImage).clear(userImage);
            userAvatar.setVisibility(View.GONE);
            userImage.setVisibility(View.VISIBLE);
            userImage.setImageResource(R.drawable.icon_newspaper);
        }else{
            Glide.with(userImage).clear(userImage);
            userAvatar.setVisibility(View.GONE);
            userImage.setVisibility(View.GONE);
        }
    }

    private void setupDate(){

        if(notificationData.type == NotificationData.NotificationDataType.notification){
            // The date is taken from the first entry of notification.notifications, so a
            // notification row expects that list to have at least one entry.
            String dateString = DateUtils.getRelativeTimeStamp(notificationData.notification.notifications.get(0).time);
            notificationDate.setText(dateString);
        }else if(notificationData.type == NotificationData.NotificationDataType.broadcast){
            String dateString = DateUtils.getRelativeTimeStamp(notificationData.broadcast.time);
            notificationDate.setText(dateString);
        }

        // The font and color are applied on every bind, whatever the type, so restyling doesn't
        // depend on a date being set.
        notificationDate.setTypeface(settings.fonts.fontMedium);
        notificationDate.setTextColor(VFDefaultColors.getInstance().colorText2Default(settings.colors.theme));
    }



}

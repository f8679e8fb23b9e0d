/*
 * Fills one chat row from a ChatContent and the display settings, and sends taps on the avatar,
 * bubble, reply preview and show/hide toggle to a ChatViewHolderInterface. setup stores its
 * arguments in fields and then runs the setup steps in order. The steps share those fields and
 * some read view state left by earlier steps, so the order matters. Because rows are recycled,
 * each step sets the visibility of every view it handles in every branch. The adapter calls
 * setupChatInterface after setup, and the click listeners read that field only when tapped.
 */
package com.dorvolia.src.adapters.chat;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galveren.dorvolia.R;
import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.interfaces.VFCustomUIInterface;
import com.dorvolia.src.model.local.ChatContent;
import com.dorvolia.src.model.local.VFCustomViewType;
import com.dorvolia.src.model.local.VFDefaultColors;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.model.local.VFTheme;
import com.dorvolia.src.model.network.authentication.UserResponse;
import com.dorvolia.src.model.network.livechat.ChatResponse;
import com.dorvolia.src.services.translations.StringKey;
import com.dorvolia.src.utils.AndroidUtils;
import com.dorvolia.src.utils.ColorUtils;
import com.dorvolia.src.utils.DateUtils;
import com.dorvolia.src.view.UserAvatarView;
import com.dorvolia.src.view.VFImageView;
import com.dorvolia.src.view.VFTextView;

public class ChatViewHolder  extends  RecyclerView.ViewHolder {

    //region Properties
    private Context context;
    /**
     * Set by setupChatInterface; each click listener reads it when the tap happens, not when the
     * listener is built.
     */
    private ChatViewHolderInterface chatInterface;
    private RelativeLayout flagsHolder;
    private VFImageView flagsImage;
    private VFTextView nameText;
    private VFTextView contentText;
    private VFTextView dateText;
    private VFImageView userImage;
    private UserAvatarView userAvatarView;
    private RelativeLayout disabledView;
    private VFImageView disabledImage;
    private VFTextView userIndicatorText;
    private RelativeLayout userIndicatorHolder;
    private VFImageView userIndicatorImage;
    private VFTextView replyingToContent;
    private VFImageView replyingToImage;
    private VFTextView replyingToText;
    private RelativeLayout replyingToHolder;
    private RelativeLayout replyingContentHolder;
    private RelativeLayout likesHolder;
    private VFImageView likesIcon;
    private VFTextView likesText;
    private RelativeLayout dislikesHolder;
    private VFImageView dislikesIcon;
    private VFTextView dislikesText;
    private RelativeLayout contentHolder;
    private RelativeLayout chatHolder;
    private VFTextView showText;
    /**
     * Row being shown; isHidden() is a Boolean whose null means the row has no show/hide toggle,
     * while true or false gives the current toggle state.
     */
    private ChatContent chatContent;
    private VFCustomUIInterface customUIInterface;

    private VFSettings settings;
    /**
     * Stored from setup; may be null.
     */
    private UserResponse currentUser;
    private View showLine;

    //endregion

    //region Methods
    public ChatViewHolder(@NonNull View itemView) {

        super(itemView);

        this.showLine = itemView.findViewById(R.id.row_chat_show_line);
        this.showText = itemView.findViewById(R.id.row_chat_show);
        this.chatHolder = itemView.findViewById(R.id.row_chat_holder);
        this.contentHolder = itemView.findViewById(R.id.row_chat_content_holder);
        this.flagsHolder = itemView.findViewById(R.id.row_chat_flags);
        this.flagsImage = itemView.findViewById(R.id.row_chat_flags_image);
        this.nameText = itemView.findViewById(R.id.row_chat_user);
        this.contentText = itemView.findViewById(R.id.row_chat_content);
        this.dateText = itemView.findViewById(R.id.row_chat_date);
        this.userImage = itemView.findViewById(R.id.row_chat_image);
        this.userAvatarView = itemView.findViewById(R.id.row_chat_avatar);
        this.disabledView = itemView.findViewById(R.id.row_chat_disabled);
        this.disabledImage = itemView.findViewById(R.id.row_chat_disabled_image);
        this.userIndicatorText = itemView.findViewById(R.id.row_chat_indicator_text);
        this.userIndicatorHolder = itemView.findViewById(R.id.row_chat_indicator);
        this.userIndicatorImage = itemView.findViewById(R.id.row_chat_indicator_image);
        this.replyingToContent = itemView.findViewById(R.id.row_chat_replying_content);
        this.replyingToImage = itemView.findViewById(R.id.row_chat_replying_image);
        this.replyingToText = itemView.findViewById(R.id.row_chat_replying_text);
        this.replyingToHolder = itemView.findViewById(R.id.row_chat_replying_holder);
        this.replyingContentHolder = itemView.findViewById(R.id.row_chat_replying_content_holder);
        this.likesHolder = itemView.findViewById(R.id.row_chat_like_holder);
        this.likesIcon = itemView.findViewById(R.id.row_chat_like_image);
        this.likesText = itemView.findViewById(R.id.row_chat_like_text);
        this.dislikesHolder = itemView.findViewById(R.id.row_chat_dislike_holder);
        this.dislikesIcon = itemView.findViewById(R.id.row_chat_dislike_image);
        this.dislikesText = itemView.findViewById(R.id.row_chat_dislike_text);
    }

    /**
     * setupName must run after setupDisabled and setupFlags, because it sizes its padding by
     * whether their badges are visible.
     */
    public void setup(Context context, ChatContent chatContent, VFCustomUIInterface customUIInterface, @Nullable UserResponse currentUser, VFSettings settings){

        this.context = context;
        this.chatContent = chatContent;
        this.customUIInterface =  customUIInterface;
        this.settings = settings;
        this.currentUser = currentUser;

        this.setupContent();
        this.setupContentHolder();
        this.setupUser();
        this.setupDisabled();
        this.setupFlags();
        this.setupReplyingTo();
        this.setupUserIndicator();
        this.setupLike();
        this.setupDislike();
        this.setupDate();
        this.setupReplyingTo();
        this.setupName();
        this.setupShow();

    }

    /**
     * A non-null hidden flag makes the row full width and shows the divider line and the toggle
     * text. The text reads "show" while the row is hidden and "hide" while it is shown. With a
     * null flag both are GONE and the row wraps its content.
     */
    private void setupShow(){

        if (chatContent.isHidden() != null && chatContent.isHidden()){
            showText.setText(DorvoLia.translationsService.getLocalizedString(StringKey.showReportedContent));
        }
        else if (chatContent.isHidden() != null && !chatContent.isHidden()){
            showText.setText(DorvoLia.translationsService.getLocalizedString(StringKey.hideReportedContent));
        }

        ViewGroup.LayoutParams params = chatHolder.getLayoutParams();
        params.width = chatContent.isHidden() != null? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        chatHolder.setLayoutParams(params);

        showLine.setVisibility(chatContent.isHidden() != null? View.VISIBLE: View.GONE);
        showText.setVisibility(chatContent.isHidden() != null? View.VISIBLE: View.GONE);

        // A GONE view gets no taps, so this only runs when isHidden() is non-null and the negation
        // has a value to work on.
        showText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chatInterface.setChatHidden(chatContent, !chatContent.isHidden());
            }
        });

        showLine.setBackgroundColor(VFDefaultColors.getInstance().colorText1Default(settings.colors.theme));
        showText.setTextColor(VFDefaultColors.getInstance().colorText1Default(settings.colors.theme));
        showText.setTypeface(settings.fonts.fontMedium);
    }

    /**
     * A hidden row shows no avatar. A deleted message shows the default avatar and its click is
     * removed. Otherwise the user's large picture is loaded when there is one, and the generated
     * avatar view is used when there is not. Both get the same open-profile click.
     */
    private void setupUser(){

        if ((chatContent.isHidden() != null && chatContent.isHidden())){
            this.userImage.setVisibility(View.GONE);
            this.userAvatarView.setVisibility(View.GONE);
        }
        else if(chatContent.getChat().state.equals(ChatResponse.ChatState.deleted)) {
            this.userImage.setVisibility(View.VISIBLE);
            Glide.with(this.context)
                    .asBitmap()
                    .load(R.drawable.default_avatar)
                    .circleCrop()
                    .into(this.userImage);
            this.userImage.setOnClickListener(null);
            this.userAvatarView.setVisibility(View.GONE);
        }
        else {

            if (chatContent.getUser().picLarge != null) {
                this.userImage.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE, so the avatar view still takes up its space next to
                // the image.
                this.userAvatarView.setVisibility(View.INVISIBLE);
                // Clears the bitmap a recycled row may still hold before the new load finishes.
                this.userImage.setImageBitmap(null);
                if (this.context != null)
                    Glide.with(this.context)
                            .asBitmap()
                            .load(chatContent.getUser().picLarge)
                            .circleCrop()
                            .into(this.userImage);
            } else {
                this.userImage.setVisibility(View.INVISIBLE);
                this.userAvatarView.setVisibility(View.VISIBLE);
                // The generated avatar is built at 20dp, converted to pixels for this context.
                this.userAvatarView.setupForUser(chatContent.getUser(), AndroidUtils.convertDpToPixel(20, this.context));
                this.userAvatarView.applySettings(settings);
            }

            this.userAvatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    chatInterface.openProfile(chatContent.getUser());
                }
            });

            this.userImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    chatInterface.openProfile(chatContent.getUser());
                }
            });
        }
    }

    /**
     * A red badge shows when the message has at least one flag; 0 hides it.
     */
    private void setupFlags(){

        if(chatContent.getChat().totalFlags > 0){
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(VFDefaultColors.getInstance().colorErrorDefault(settings.colors.theme));
            drawable.setShape(GradientDrawable.RECTANGLE);
            drawable.setCornerRadius(AndroidUtils.convertDpToPixel(4, this.context));
            this.flagsHolder.setBackground(drawable);
            this.flagsHolder.setVisibility(View.VISIBLE);
            this.flagsImage.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        }else{
            this.flagsHolder.setVisibility(View.GONE);
        }
    }

    private void setupName(){

        // Start padding is 15dp when no badge sits before the name and 10dp when the disabled or
        // flag badge is visible.
        boolean hasFlagOrDisable = disabledView.getVisibility() == View.VISIBLE || flagsHolder.getVisibility() == View.VISIBLE;
        int padding = !hasFlagOrDisable? 15: 10;

        this.nameText.setText(chatContent.getUser().name);
        // Colour comes from the dark theme whatever the configured theme is; the customization
        // hook below can override it.
        this.nameText.setTextColor(VFDefaultColors.getInstance().colorText1Default(VFTheme.dark));
        this.nameText.setTypeface(settings.fonts.fontMedium);
        this.nameText.setPadding((int) AndroidUtils.convertDpToPixel(padding, this.context), 0,0,0);

        if (this.customUIInterface != null) {
            this.customUIInterface.customizeView(settings.colors.theme, VFCustomViewType.chatCellUserNameLabel, this.nameText);
        }
    }

    /**
     * Deleted or hidden rows get no indicator. Moderators and admins get a text label on the
     * moderator background. Users with badgeTrusted equal to 1 get a tinted icon with no
     * background. Each branch resets the other child view's visibility for recycled rows.
     */
    private void setupUserIndicator(){

        if (chatContent.getChat().state.equals(ChatResponse.ChatState.deleted) || (chatContent.isHidden() != null &&  chatContent.isHidden())){
            this.userIndicatorHolder.setVisibility(View.GONE);
        }
       else if (chatContent.getUser().isModOrAdmin()){
            this.userIndicatorHolder.setVisibility(View.VISIBLE);
            this.userIndicatorText.setVisibility(View.VISIBLE);
            this.userIndicatorHolder.setBackgroundResource(R.drawable.background_moderator);
            this.userIndicatorImage.setVisibility(View.GONE);
            this.userIndicatorText.setText("M");
            this.userIndicatorText.setTextColor(Color.WHITE);
            this.userIndicatorText.setTypeface(settings.fonts.fontBold);
        }
       else if (chatContent.getUser().badgeTrusted == 1){
            this.userIndicatorHolder.setVisibility(View.VISIBLE);
            this.userIndicatorHolder.setBackground(null);
            this.userIndicatorImage.setVisibility(View.VISIBLE);
            this.userIndicatorText.setVisibility(View.GONE);
            this.userIndicatorImage.setColorFilter(ContextCompat.getColor(this.context, R.color.vfColorPrimary), PorterDuff.Mode.SRC_IN);
        }else{
            this.userIndicatorHolder.setVisibility(View.GONE);
       }
    }

    /**
     * Shown when the dislike count is non-zero and the row is not hidden. The background uses the
     * primary colour when the chat's actions include a dislike, and gray otherwise. INVISIBLE
     * keeps the space so the content layout does not shift.
     */
    private void setupDislike(){

        if(chatContent.getChat().totalDislikes != 0 && (chatContent.isHidden() == null || !chatContent.isHidden())) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(AndroidUtils.convertDpToPixel(5, this.context));
            drawable.setColor(chatContent.getChat().actions.contains(ChatResponse.ChatAction.dislike) ? this.settings.colors.colorPrimary : Color.GRAY);

            this.dislikesHolder.setBackground(drawable);
            this.dislikesHolder.setVisibility(View.VISIBLE);

            this.dislikesText.setTextColor(Color.WHITE);
            this.dislikesText.setTypeface(this.settings.fonts.fontMedium);
            this.dislikesText.setText(String.valueOf(chatContent.getChat().totalDislikes));
            this.dislikesIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);

        }else{
            this.dislikesHolder.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Same rules as setupDislike, applied to likes and the like action.
     */
    private void setupLike(){

        if(chatContent.getChat().totalLikes != 0 && (chatContent.isHidden() == null || !chatContent.isHidden())) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(AndroidUtils.convertDpToPixel(5, this.context));
            drawable.setColor(chatContent.getChat().actions.contains(ChatResponse.ChatAction.like) ? this.settings.colors.colorPrimary : Color.GRAY);

            this.likesHolder.setBackground(drawable);
            this.likesHolder.setVisibility(View.VISIBLE);

            this.likesText.setTextColor(Color.WHITE);
            this.likesText.setTypeface(this.settings.fonts.fontMedium);
            this.likesText.setText(String.valueOf(chatContent.getChat().totalLikes));
            this.likesIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);

        }else{
            this.likesHolder.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows an error-coloured badge only when the message state is disabled.
     */
    private void setupDisabled(){

        if(chatContent.getChat().state.equals(ChatResponse.ChatState.disabled)) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(VFDefaultColors.getInstance().colorErrorDefault(settings.colors.theme));
            drawable.setShape(GradientDrawable.RECTANGLE);
            drawable.setCornerRadius(AndroidUtils.convertDpToPixel(4, this.context));
            this.disabledView.setBackground(drawable);
            this.disabledView.setVisibility(View.VISIBLE);
            this.disabledImage.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        }else{
            this.disabledView.setVisibility(View.GONE);
        }
    }

    private void setupContent(){

        // Leaves 25dp of right padding for the like/dislike badges whenever either count is above
        // zero. For example, 0 likes and 2 dislikes gives 25dp; 0 and 0 gives none.
        int padding = chatContent.getChat().totalDislikes <= 0 && chatContent.getChat().totalLikes <= 0? 0 : (int) AndroidUtils.convertDpToPixel(25, this.context);
        this.contentText.setPadding(0, 0, padding,0);
        this.contentText.setText(this.chatContent.getChat().content);
        this.contentText.setTextColor(VFDefaultColors.getInstance().colorText1Default(VFTheme.dark));
        this.contentText.setTypeface(this.settings.fonts.fontRegular);

        if (this.customUIInterface != null) {
            this.customUIInterface.customizeView(settings.colors.theme, VFCustomViewType.chatCellContentLabel, this.contentText);
        }
    }

    /**
     * Draws the bubble with the theme's bubble colour at 0.8 alpha and 5dp corners. The bubble is
     * hidden when the row is hidden, and tapping it opens the chat.
     */
    private void setupContentHolder(){

        GradientDrawable chatContainerDrawable = new GradientDrawable();
        chatContainerDrawable.setColor(ColorUtils.getColorWithAlpha(VFDefaultColors.getInstance().colorChatBubbleDefault(this.settings.colors.theme), 0.8f));
        chatContainerDrawable.setShape(GradientDrawable.RECTANGLE);
        chatContainerDrawable.setCornerRadius(AndroidUtils.convertDpToPixel(5, this.context));

        this.contentHolder.setBackground(chatContainerDrawable);
        this.contentHolder.setVisibility(chatContent.isHidden() != null && chatContent.isHidden() ? View.GONE : View.VISIBLE);
        this.contentHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chatInterface.openChat(chatContent);
            }
        });

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) contentText.getLayoutParams();
        // Text with a line break fills the bubble width; single-line text wraps so short messages
        // get a small bubble.
        params.width = chatContent.getChat().content.contains("\n") ? RelativeLayout.LayoutParams.MATCH_PARENT : RelativeLayout.LayoutParams.WRAP_CONTENT;
        contentText.setLayoutParams(params);

        if (chatContent.getReplyingTo() != null){

            // The bubble's width is known only after layout, so the reply box is resized in a
            // posted runnable; read now, getWidth() could still be 0.
            contentHolder.post(new Runnable() {
                @Override
                public void run() {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) replyingContentHolder.getLayoutParams();
                    params.width = contentHolder.getWidth();
                    replyingContentHolder.setLayoutParams(params);
                }
            });
        }
    }

    /**
     * Shows the reply header (localized prefix plus the replied-to user's name), an icon tinted to
     * the theme text colour, and the replied-to content. That content sits in a box using the
     * bubble colour lightened by 20, at 0.4 alpha, with 3dp corners. Tapping the header opens the
     * reply. Rows that are not replies hide the header.
     */
    private void setupReplyingTo(){

        if (chatContent.getReplyingTo() != null) {
            this.replyingToHolder.setVisibility(View.VISIBLE);
            this.replyingToHolder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    chatInterface.openReply(chatContent);
                }

            });
            this.replyingToImage.setImageResource(R.drawable.icon_reply);
            this.replyingToImage.setColorFilter(VFDefaultColors.getInstance().colorText1Default(settings.colors.theme), PorterDuff.Mode.SRC_IN);

            this.replyingToText.setText(DorvoLia.translationsService.getLocalizedString(StringKey.replyingTo) + " " + this.chatContent.getReplyingTo().getUser().name);
            this.replyingToText.setTextColor(VFDefaultColors.getInstance().colorText1Default(this.settings.colors.theme));
            this.replyingToText.setTypeface(this.settings.fonts.fontMedium);

            GradientDrawable replyingContentDrawable = new GradientDrawable();
            replyingContentDrawable.setColor(ColorUtils.getColorWithAlpha(ColorUtils.lightenColor(VFDefaultColors.getInstance().colorChatBubbleDefault(this.settings.colors.theme), 20), 0.4f));
            replyingContentDrawable.setShape(GradientDrawable.RECTANGLE);
            replyingContentDrawable.setCornerRadius(AndroidUtils.convertDpToPixel(3, this.context));

            this.replyingContentHolder.setBackground(replyingContentDrawable);
            this.replyingToContent.setText(this.chatContent.getReplyingTo().getChat().content);
            this.replyingToContent.setTextColor(VFDefaultColors.getInstance().colorText1Default(this.settings.colors.theme));
            this.replyingToContent.setTypeface(this.settings.fonts.fontRegular);

        }else{
            this.replyingToHolder.setVisibility(View.GONE);
        };
    }

    /**
     * Uses the same 25dp badge padding rule as setupContent. Deleted messages hide the date;
     * others show a separator character followed by a relative time. The customization hook runs
     * in both cases.
     */
    private void setupDate(){

        int padding = chatContent.getChat().totalDislikes <= 0 && chatContent.getChat().totalLikes <= 0? 0 : (int) AndroidUtils.convertDpToPixel(25, this.context);
        this.dateText.setPadding(0, 0, padding,0);

        if(chatContent.getChat().state.equals(ChatResponse.ChatState.deleted)) {
            this.dateText.setVisibility(View.GONE);
        }else{
            this.dateText.setText("\u2022 " + DateUtils.getRelativeTimeStamp(chatContent.getChat().dateCreated));
            this.dateText.setVisibility(View.VISIBLE);
            this.dateText.setTextColor(VFDefaultColors.getInstance().colorText2Default(VFTheme.dark));
            this.dateText.setTypeface(settings.fonts.fontMedium);
        }

        if (this.customUIInterface != null) {
            this.customUIInterface.customizeView(settings.colors.theme, VFCustomViewType.chatCellDateLabel, this.dateText);
        }
    }

    /**
     * The click listeners set in setup read this field, so a row tapped before this call has no
     * interface to use.
     */
    public void setupChatInterface(ChatViewHolderInterface chatInterface) {
        this.chatInterface = chatInterface;
    }
    //endregion
}

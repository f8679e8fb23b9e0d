/*
 * Binds one chat message row in a moderation list. setup stores the context, message, optional UI
 * customizer, current user and settings, then fills in the text, author name, avatar, reply
 * preview, role indicator, date, separator and flag count. Deleted messages get a default avatar,
 * no indicator and no date. RecyclerView reuses the holder for other messages, so each step sets
 * visibility, images and listeners on every path instead of relying on earlier state. Profile taps
 * go through the interface passed to setupChatInterface, which is read only when a tap happens.
 */
package com.dorvolia.src.adapters.chat;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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
import com.dorvolia.src.model.network.authentication.UserResponse;
import com.dorvolia.src.model.network.livechat.ChatResponse;
import com.dorvolia.src.services.translations.StringKey;
import com.dorvolia.src.utils.AndroidUtils;
import com.dorvolia.src.utils.DateUtils;
import com.dorvolia.src.view.UserAvatarView;
import com.dorvolia.src.view.VFFlagsView;
import com.dorvolia.src.view.VFImageView;
import com.dorvolia.src.view.VFSeparatorView;
import com.dorvolia.src.view.VFTextView;

public class ModerationChatViewHolder extends RecyclerView.ViewHolder {
    private Context context;
    private ChatContent chatContent;
    private VFCustomUIInterface customUIInterface;
    private ChatViewHolderInterface chatInterface;
    private VFFlagsView flagsView;
    private RelativeLayout chatHolder;
    private VFTextView nameText;
    private VFTextView contentText;
    private VFTextView dateText;
    private VFImageView replyingToImage;
    private UserAvatarView replyingToAvatar;
    private VFTextView replyingToText;
    private UserAvatarView userAvatarView;
    private VFImageView userImage;
    private VFTextView userIndicatorText;
    private VFImageView userIndicatorImage;
    private LinearLayout replyingToHolder;
    private RelativeLayout userIndicatorHolder;
    private VFSeparatorView separatorView;
    private VFSettings settings;
    private UserResponse currentUser;

    /**
     * Looks up every child view once, so each later bind reuses these references instead of
     * searching the layout again.
     */
    public ModerationChatViewHolder(View itemView) {
        super(itemView);
        flagsView = itemView.findViewById(R.id.row_chat_flags);
        chatHolder = itemView.findViewById(R.id.row_chat_holder);
        nameText = itemView.findViewById(R.id.row_chat_user);
        contentText = itemView.findViewById(R.id.row_chat_content);
        dateText = itemView.findViewById(R.id.row_chat_date);
        userImage = itemView.findViewById(R.id.row_chat_image);
        userAvatarView = itemView.findViewById(R.id.row_chat_avatar);
        userIndicatorText = itemView.findViewById(R.id.row_chat_indicator_text);
        userIndicatorHolder = itemView.findViewById(R.id.row_chat_indicator);
        userIndicatorImage = itemView.findViewById(R.id.row_chat_indicator_image);
        replyingToAvatar = itemView.findViewById(R.id.row_chat_replying_avatar);
        replyingToImage = itemView.findViewById(R.id.row_chat_replying_image);
        replyingToText = itemView.findViewById(R.id.row_chat_replying_text);
        replyingToHolder = itemView.findViewById(R.id.row_chat_replying_holder);
        separatorView = itemView.findViewById(R.id.row_chat_separator);
    }

    /**
     * Every step reads settings and chatContent.getChat() or getUser() without null checks, so
     * those must be non-null; customUIInterface may be null and is then skipped.
     */
    public void setup(Context context, ChatContent chatContent, VFCustomUIInterface customUIInterface, final UserResponse currentUser, VFSettings settings) {
        this.context = context;
        this.chatContent = chatContent;
        this.customUIInterface = customUIInterface;
        this.settings = settings;
        this.currentUser = currentUser;
        setupContent();
        setupName();
        setupUser();
        setupReplyingTo();
        setupUserIndicator();
        setupDate();
        setupSeparator();
        setupReplyingTo();
        setupFlags();
    }

    private void setupFlags() {
        flagsView.applySettings(settings);
        // The flag count comes from the message's totalFlags and is set after the view has taken
        // the current settings.
        flagsView.setFlags(chatContent.getChat().totalFlags);
    }

    private void setupContent() {
        contentText.setText(chatContent.getChat().content);

        // The theme's default colour and font are applied first, so the customizer called below
        // can override them.
        contentText.setTextColor(VFDefaultColors.getInstance().colorText1Default(settings.colors.theme));
        contentText.setTypeface(settings.fonts.fontLight);

        if (customUIInterface != null) {
            customUIInterface.customizeView(settings.colors.theme, VFCustomViewType.chatCellContentLabel, contentText);
        }
    }

    private void setupReplyingTo() {
        // The preview appears only when the message is a reply; otherwise the holder is hidden so
        // a reused row does not keep the previous message's preview.
        if (chatContent.getReplyingTo() != null) {
            replyingToHolder.setVisibility(View.VISIBLE);

            if (chatContent.getReplyingTo().getUser().picLarge != null) {
                replyingToImage.setVisibility(View.VISIBLE);
                replyingToAvatar.setVisibility(View.GONE);

                // Clearing the old bitmap keeps a reused row from showing the previous author's
                // picture while Glide loads the new one.
                replyingToImage.setImageBitmap(null);

                // With no context the image stays blank rather than loading.
                if (context != null) {
                    Glide.with(context)
                            .asBitmap()
                            .load(chatContent.getReplyingTo().getUser().picLarge)
                            .circleCrop()
                            .into(replyingToImage);
                }
            } else {
                replyingToImage.setVisibility(View.GONE);
                replyingToAvatar.setVisibility(View.VISIBLE);

                // The avatar is 10dp converted to pixels for this screen, with size 8 initials to
                // fit the small circle.
                replyingToAvatar.setupForUser(chatContent.getReplyingTo().getUser(), AndroidUtils.convertDpToPixel(10, context));
                replyingToAvatar.setInitialsSize(8);
                replyingToAvatar.applySettings(settings);
            }

            // Builds the localized prefix, a space, then the quoted reply text; for a reply whose
            // content is hi the line reads prefix "hi".
            replyingToText.setText(DorvoLia.translationsService.getLocalizedString(StringKey.replyingTo) + " \"" + chatContent.getReplyingTo().getChat().content + "\"");

            replyingToText.setTextColor(VFDefaultColors.getInstance().colorText1Default(settings.colors.theme));
            replyingToText.setTypeface(settings.fonts.fontRegular);
        } else {
            replyingToHolder.setVisibility(View.GONE);
        }
    }

    /**
     * Deleted messages always show the bundled default avatar, whoever wrote them, and this branch
     * clears the profile tap listeners. Other messages show the remote picture when picLarge is set,
     * or a 25dp initials avatar.
     */
    private void setupUser() {
        if (chatContent.getChat().state.equals(ChatResponse.ChatState.deleted)) {
            userImage.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .asBitmap()
                    .load(R.drawable.default_avatar)
                    .circleCrop()
                    .into(userImage);
            userAvatarView.setVisibility(View.GONE);
            // Without clearing these, a tap on a row reused for a deleted message would still run
            // the listener set for its earlier message.
            userImage.setOnClickListener(null);
            userAvatarView.setOnClickListener(null);
        } else {
            if (chatContent.getUser().picLarge != null) {
                userImage.setVisibility(View.VISIBLE);
                userAvatarView.setVisibility(View.GONE);

                // Clearing the old bitmap keeps a reused row from briefly showing the previous
                // author's picture while the new one loads.
                userImage.setImageBitmap(null);

                if (context != null) {
                    Glide.with(context)
                            .asBitmap()
                            .load(chatContent.getUser().picLarge)
                            .circleCrop()
                            .into(userImage);
                }
            } else {
                userImage.setVisibility(View.GONE);
                userAvatarView.setVisibility(View.VISIBLE);

                userAvatarView.setupForUser(chatContent.getUser(), AndroidUtils.convertDpToPixel(25, context));
                userAvatarView.applySettings(settings);
            }

            // The listener reads the chatContent and chatInterface fields when tapped, so it opens
            // the profile of whichever message is bound at that moment; chatInterface must be set
            // by then.
            userAvatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chatInterface.openProfile(chatContent.getUser());
                }
            });

            userImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chatInterface.openProfile(chatContent.getUser());
                }
            });
        }
    }

    private void setupName() {
        nameText.setText(chatContent.getUser().name);
        nameText.setTextColor(VFDefaultColors.getInstance().colorText1Default(settings.colors.theme));
        nameText.setTypeface(settings.fonts.fontMedium);

        if (customUIInterface != null) {
            customUIInterface.customizeView(settings.colors.theme, VFCustomViewType.chatCellUserNameLabel, nameText);
        }
    }

    private void setupSeparator() {
        separatorView.applySettings(settings);
    }

    private void setupUserIndicator() {
        if (chatContent.getChat().state.equals(ChatResponse.ChatState.deleted)) {
            userIndicatorHolder.setVisibility(View.GONE);
        } else {
            // Moderators and admins take precedence, so a trusted moderator gets only the
            // moderator badge.
            if (chatContent.getUser().isModOrAdmin()) {
                userIndicatorHolder.setVisibility(View.VISIBLE);
                userIndicatorText.setVisibility(View.VISIBLE);
                userIndicatorHolder.setBackgroundResource(R.drawable.background_moderator);
                userIndicatorImage.setVisibility(View.GONE);
                userIndicatorText.setText("M");
                userIndicatorText.setTextColor(Color.WHITE);
                userIndicatorText.setTypeface(settings.fonts.fontBold);
            } else if (chatContent.getUser().badgeTrusted == 1) {
                userIndicatorHolder.setVisibility(View.VISIBLE);
                // Removes the moderator background that this reused holder may still carry from an
                // earlier bind.
                userIndicatorHolder.setBackground(null);
                userIndicatorImage.setVisibility(View.VISIBLE);
                userIndicatorText.setVisibility(View.GONE);
                // SRC_IN replaces the icon's colour with the primary colour while keeping the
                // icon's shape.
                userIndicatorImage.setColorFilter(ContextCompat.getColor(context, R.color.vfColorPrimary), PorterDuff.Mode.SRC_IN);
            } else {
                userIndicatorHolder.setVisibility(View.GONE);
            }
        }
    }

    private void setupDate() {
        if (chatContent.getChat().state.equals(ChatResponse.ChatState.deleted)) {
            dateText.setVisibility(View.GONE);
        } else {
            // dateCreated is shown as a time relative to now instead of an absolute date.
            dateText.setText(DateUtils.getRelativeTimeStamp(chatContent.getChat().dateCreated));
            dateText.setVisibility(View.VISIBLE);
            dateText.setTextColor(VFDefaultColors.getInstance().colorText2Default(settings.colors.theme));
            dateText.setTypeface(settings.fonts.fontLight);
        }

        // The customizer runs even when the date is hidden for a deleted message, so it may
        // receive a GONE view.
        if (customUIInterface != null) {
            customUIInterface.customizeView(settings.colors.theme, VFCustomViewType.chatCellDateLabel, dateText);
        }
    }

    /**
     * Can be called before or after setup, but must happen before the user taps an avatar.
     */
    public void setupChatInterface(ChatViewHolderInterface chatInterface) {
        this.chatInterface = chatInterface;
    }
}

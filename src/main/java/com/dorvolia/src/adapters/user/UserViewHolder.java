/*
 * Holds the views of one user row and redraws them each time the adapter calls setup. setup stores
 * the list type, date, user or topic, callbacks and settings in fields, then runs six steps that
 * read those fields: name, separator, image, follow button, action text and badge. The adapter
 * sets either a user or a topic, and each step branches on which one is non-null. The follow
 * button shows only in the subscriptions list. When tapped, it switches to a loading state and
 * hands the topic or user to userInterface for unfollowing.
 */
package com.dorvolia.src.adapters.user;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galveren.dorvolia.R;
import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.interfaces.VFCustomUIInterface;
import com.dorvolia.src.model.local.VFDefaultColors;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.model.network.authentication.UserResponse;
import com.dorvolia.src.model.network.notifications.topics.Topic;
import com.dorvolia.src.services.translations.StringKey;
import com.dorvolia.src.utils.AndroidUtils;
import com.dorvolia.src.utils.DateUtils;
import com.dorvolia.src.view.UserAvatarView;
import com.dorvolia.src.view.VFFollowView;
import com.dorvolia.src.view.VFImageView;
import com.dorvolia.src.view.VFSeparatorView;
import com.dorvolia.src.view.VFTextView;

public class UserViewHolder extends RecyclerView.ViewHolder {
    VFSeparatorView separatorView;
    VFImageView userImage;
    UserAvatarView userAvatar;
    VFTextView userName;
    VFTextView userAction;
    VFTextView userBadge;
    RelativeLayout userBadgeHolder;
    VFFollowView followView;
    private Context context;
    private UserResponse user;
    private UserAdapter.UserListType userListType;
    private long actionDate;
    private VFCustomUIInterface customUIInterface;
    private Topic topic;
    private VFSettings settings;
    /**
     * Set by the adapter for subscription-style lists. The follow button's click handler calls it,
     * so it must be assigned before a subscriptions row is tapped.
     */
    public UserViewHolderInterface userInterface;

    /**
     * Fields are assigned before the steps run, since each step reads them instead of taking
     * arguments. settings must be non-null, because several steps read its colors or fonts.
     */
    public void setup(Context context, UserAdapter.UserListType userListType, long actionDate, UserResponse user, Topic topic, VFCustomUIInterface customUIInterface, VFSettings settings) {
        this.context = context;
        this.userListType = userListType;
        this.actionDate = actionDate;
        this.user = user;
        this.topic = topic;
        this.customUIInterface = customUIInterface;
        this.settings = settings;

        setupName();
        setupSeparator();
        setupImage();
        setupFollowView();
        setupActionDate();
        setupBadge();
    }

    private void setupFollowView() {
        // Clears a loading state left from an earlier tap, since holders are recycled across rows.
        followView.setLoading(false);
        followView.applySettings(settings);
        followView.setLoadingColor(settings.colors.colorPrimary);
        // Only the subscriptions list shows the button; subscriber and mute rows hide it.
        followView.setVisibility((userListType == UserAdapter.UserListType.subscriptions) ? View.VISIBLE : View.GONE);
        followView.setFollowButtonActive(true);
        // The listener reads topic and user when the click happens, so after a rebind it acts on
        // whatever the row shows then. Topic is checked before user.
        followView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                followView.setLoading(true);

                if (topic != null) {
                    userInterface.unfollowTopic(topic);
                } else if (user != null) {
                    userInterface.unfollowUser(user);
                }

            }
        });
    }

    private void setupSeparator() {
        separatorView.applySettings(settings);
    }

    private void setupActionDate() {
        // Both follow lists show the localized followed label, a space, and a relative time built
        // from the date. A date of 0 sets no text in these branches.
        if ((userListType == UserAdapter.UserListType.subscriptions) && (actionDate != 0)) {
            String actionTimeString = DateUtils.getRelativeTimeStamp(actionDate);
            userAction.setText(DorvoLia.translationsService.getLocalizedString(StringKey.followed) + " " + actionTimeString);
        } else if ((userListType == UserAdapter.UserListType.subscribers) && (actionDate != 0)) {
            String actionTimeString = DateUtils.getRelativeTimeStamp(actionDate);
            userAction.setText(DorvoLia.translationsService.getLocalizedString(StringKey.followed) + " " + actionTimeString);
        } else if (userListType == UserAdapter.UserListType.mute) {
            // Mute rows get the localized mutes label with a trailing space and no date.
            userAction.setText(DorvoLia.translationsService.getLocalizedString(StringKey.mutes) + " ");
        }

        // Font and color are applied in every case, after whichever text branch ran.
        userAction.setTypeface(settings.fonts.fontMedium);
        userAction.setTextColor(VFDefaultColors.getInstance().colorText2Default(settings.colors.theme));
    }

    private void setupImage() {
        // If the user has a valid image then we set the normal ImageView
        if (user != null) {
            // A user with a large picture gets a Glide circle-cropped bitmap. Without one, the
            // avatar view is used instead, sized at 25 dp converted to pixels.
            if (user.picLarge != null) {
                // Without a context the Glide load is skipped, but the image view is still made
                // visible.
                if (context != null) {
                    Glide.with(context)
                            .asBitmap()
                            .load(user.picLarge)
                            .circleCrop()
                            .into(userImage);
                }

                userImage.setVisibility(View.VISIBLE);
                userAvatar.setVisibility(View.GONE);
            } else {
                userImage.setVisibility(View.GONE);
                userAvatar.setVisibility(View.VISIBLE);
                userAvatar.setupForUser(user, AndroidUtils.convertDpToPixel(25, context));
                userAvatar.applySettings(settings);
            }
        } else if (topic != null) {
            // Clears any Glide request left on this recycled image view, so a user's picture
            // loading late cannot replace the topic icon.
            Glide.with(userImage).clear(userImage);
            userImage.setVisibility(View.VISIBLE);
            userAvatar.setVisibility(View.GONE);

            if (topic.topicType == Topic.TopicType.author) {
                userImage.setImageResource(R.drawable.icon_topic);
            } else {
                userImage.setImageResource(R.drawable.icon_topic);
            }
        }
    }

    private void setupBadge() {
        if (topic != null) {
            userBadgeHolder.setVisibility(View.VISIBLE);

            // Only the topic, author and area types set a badge label.
            if (topic.topicType == Topic.TopicType.topic) {
                userBadge.setText(DorvoLia.translationsService.getLocalizedString(StringKey.topic));
            } else if (topic.topicType == Topic.TopicType.author) {
                userBadge.setText(DorvoLia.translationsService.getLocalizedString(StringKey.author));
            } else if (topic.topicType == Topic.TopicType.area) {
                userBadge.setText(DorvoLia.translationsService.getLocalizedString(StringKey.area));
            }

            userBadge.setTypeface(settings.fonts.fontRegular);
        } else {
            // User rows hide the whole badge holder.
            userBadgeHolder.setVisibility(View.GONE);
        }
    }

    private void setupName() {
        // If both user and topic are null, the name text is left as is and only restyled.
        if (user != null) {
            userName.setText(user.name);
        } else if (topic != null) {
            userName.setText(topic.topicName);
        }

        userName.setTextColor(VFDefaultColors.getInstance().colorText1Default(settings.colors.theme));
        userName.setTypeface(settings.fonts.fontMedium);
    }

    /**
     * Looks up each child view once from the row layout, so binds need no further lookups.
     */
    public UserViewHolder(@NonNull View itemView) {
        super(itemView);
        separatorView = itemView.findViewById(R.id.row_user_separator);
        userImage = itemView.findViewById(R.id.row_user_image);
        userAvatar = itemView.findViewById(R.id.row_user_avatar);
        userName = itemView.findViewById(R.id.row_user_user);
        userAction = itemView.findViewById(R.id.row_user_action);
        userBadge = itemView.findViewById(R.id.row_user_badge);
        userBadgeHolder = itemView.findViewById(R.id.row_user_badge_holder);
        followView = itemView.findViewById(R.id.row_user_follow);
    }
}

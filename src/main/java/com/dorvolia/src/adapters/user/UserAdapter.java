/*
 * Feeds a RecyclerView of user rows in one of three modes: followed subscriptions, subscribers, or
 * muted users. The mode chosen at construction decides which list backs the rows. Subscriptions
 * and subscribers read from the SubscriptionData list, and mute reads from the UserResponse list.
 * Every row inflates the same layout, and onBindViewHolder passes the row's date, user or topic,
 * the custom UI callback and the settings into UserViewHolder.setup, which does all the drawing.
 * Only subscription-style rows get the unfollow callback attached.
 */
package com.dorvolia.src.adapters.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galveren.dorvolia.R;
import com.dorvolia.src.interfaces.VFCustomUIInterface;
import com.dorvolia.src.model.local.SubscriptionData;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.model.network.authentication.UserResponse;

import java.util.ArrayList;
import java.util.List;

public class UserAdapter extends RecyclerView.Adapter<UserViewHolder> {
    private Context context;
    private List<SubscriptionData> subscriptions;
    private UserListType userListType;
    /**
     * Starts as an empty list so a subscription-mode adapter still has a non-null mute list; only
     * the mute constructor replaces it.
     */
    private List<UserResponse> mutes = new ArrayList<>();
    private VFCustomUIInterface customUIInterface;
    private VFSettings settings;
    private UserViewHolderInterface userViewHolderInterface;

    /**
     * Builds an adapter for a subscription-style list. If mute were passed as the type,
     * getItemCount would read the empty mute list and show no rows.
     */
    public UserAdapter(
            Context context,
            List<SubscriptionData> subscriptions,
            UserListType userListType,
            VFCustomUIInterface customUIInterface,
            VFSettings settings,
            UserViewHolderInterface holderInterface) {
        this.subscriptions = new ArrayList<>();
        this.context = context;
        // The caller's list reference is kept, so the adapter shows whatever that list holds when
        // the RecyclerView next binds.
        this.subscriptions = subscriptions;
        this.customUIInterface = customUIInterface;
        this.settings = settings;
        this.userListType = userListType;
        this.userViewHolderInterface = holderInterface;
    }

    /**
     * Builds a mute-list adapter: the type is fixed to mute and no holder callback is stored, so
     * bound rows get no unfollow handler. The follow button is hidden for mute rows.
     */
    public UserAdapter(
            Context context,
            List<UserResponse> mutes,
            VFCustomUIInterface customUIInterface,
            VFSettings settings) {
        // Keeps the subscription list non-null in mute mode.
        this.subscriptions = new ArrayList<>();
        this.context = context;
        this.mutes = mutes;
        this.userListType = UserListType.mute;
        this.settings = settings;
        this.customUIInterface = customUIInterface;
    }

    @NonNull
    @Override
    public UserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_user, parent, false);
        return new UserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull UserViewHolder holder, int position) {
        if ((userListType == UserListType.subscriptions) || (userListType == UserListType.subscribers)) {
            SubscriptionData subscriptionData = subscriptions.get(position);

            // Topic subscriptions pass the topic and its creation date with a null user. Other
            // subscriptions pass the user and the subscription's date with a null topic, and the
            // holder picks what to draw by which of the two is non-null.
            if (subscriptionData.subscriptionType == SubscriptionData.SubscriptionType.topic) {
                holder.setup(context, this.userListType, subscriptionData.topic.dateCreated, null, subscriptionData.topic, customUIInterface, settings);
            } else {
                holder.setup(context, this.userListType, subscriptionData.subscription.dateCreated, subscriptionData.user, null, customUIInterface, settings);
            }

            // Set on every bind because holders are recycled; the holder's follow button calls
            // this interface to unfollow.
            holder.userInterface = userViewHolderInterface;


        } else if (userListType == UserListType.mute) {
            // Muted rows pass 0 as the date, which the holder treats as no date, showing only the
            // mutes label.
            holder.setup(context, this.userListType, 0L, mutes.get(position), null, customUIInterface, settings);
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the mode: mute counts muted users, and the other two modes count
        // subscriptions.
        if (userListType == UserListType.mute) {
            return mutes.size();
        } else {
            return subscriptions.size();
        }
    }

    // Enum to handle the different user list types
    public enum UserListType {
        mute,
        subscribers,
        subscriptions
    }
}

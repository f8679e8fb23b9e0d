/*
 * Feeds a RecyclerView from a list of NotificationData that holds two kinds of row. An entry that
 * has a trendingResponse becomes a trending row; any other entry becomes a regular notification
 * row. The kind is decided in getItemViewType, used in onCreateViewHolder to pick the layout and
 * holder class, and checked again in onBindViewHolder to pick the cast. Binding passes the shared
 * context, callback interface and settings to the holder's setup. The list is kept by reference,
 * so the caller's later changes show up once the caller notifies the adapter.
 */
package com.dorvolia.src.adapters.notifications;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galveren.dorvolia.R;
import com.dorvolia.src.interfaces.VFCustomUIInterface;
import com.dorvolia.src.model.local.NotificationData;
import com.dorvolia.src.model.local.VFSettings;

import java.util.ArrayList;
import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The empty list is only a default; the constructor always replaces it with the caller's list.
     */
    private List<NotificationData> notificationData = new ArrayList<>();
    private NotificationViewHolderInterface notificationViewHolderInterface;
    private VFCustomUIInterface customUIInterface;
    private VFSettings settings;
    private Context context;

    /**
     * These two ids are compared only with each other; onCreateViewHolder treats any value other
     * than VIEW_TYPE_NOTIFICATION as trending.
     */
    private int VIEW_TYPE_TRENDING = 1;
    private int VIEW_TYPE_NOTIFICATION = 2;

    public NotificationAdapter(Context context,
                               List<NotificationData> notificationData,
                               NotificationViewHolderInterface notificationViewHolderInterface,
                               VFCustomUIInterface customUIInterface,
                               VFSettings settings) {
        this.context = context;
        this.notificationData = notificationData;
        this.notificationViewHolderInterface = notificationViewHolderInterface;
        this.customUIInterface = customUIInterface;
        this.settings = settings;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        // The layout and holder class must match the type from getItemViewType, or the cast in
        // onBindViewHolder fails.
        if(viewType == VIEW_TYPE_NOTIFICATION){
            view = inflater.inflate(R.layout.row_notification, parent, false);
            return new NotificationViewHolder(view);
        }else{
            view = inflater.inflate(R.layout.row_notification_trending, parent, false);
            return new TrendingNotificationViewHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if(holder.getItemViewType() == VIEW_TYPE_NOTIFICATION) {
            // Reports the item as seen on every bind, so a row that is scrolled away and back is
            // reported again; the callback runs before the row is drawn.
            notificationViewHolderInterface.seenNotification(notificationData.get(position));
            ((NotificationViewHolder) holder).setup(context,
                    notificationData.get(position),
                    notificationViewHolderInterface,
                    customUIInterface,
                    settings);
        }else{
            ((TrendingNotificationViewHolder) holder).setup(context,
                    notificationData.get(position).trendingResponse,
                    notificationViewHolderInterface,
                    customUIInterface,
                    settings);
        }
    }
    @Override
    public int getItemViewType(int position) {
        // The presence of trendingResponse alone decides the kind: an entry with it set returns 1
        // (trending), and one without it returns 2 (notification).
        if(notificationData.get(position).trendingResponse == null)
            return VIEW_TYPE_NOTIFICATION;
        else{
            return VIEW_TYPE_TRENDING;
        }
    }

    @Override
    public int getItemCount() {
        return notificationData.size();
    }
}

package com.obtador.readbyqxmd.fragments.homepage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.fragments.common.FeedItemClickHandlingFragment;
import com.obtador.readbyqxmd.managers.DataManager;
import com.obtador.readbyqxmd.managers.UserManager;
import com.obtador.readbyqxmd.model.QxError;
import com.obtador.readbyqxmd.util.PermissionHelper;
import com.obtador.readbyqxmd.util.PermissionListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A feed tab of the home screen: it refreshes its feed through the DataManager task that
 * getFeedRefreshTaskId() names (on pull to refresh, and on resume when shouldRefreshFeed()),
 * rebuilds its rows when the broadcast it names arrives, and shows an empty state with a picture, a
 * title, a subtitle and an action.
 */
public abstract class HomepageFeedFragment extends FeedItemClickHandlingFragment implements PermissionListener {

    public static final String TASK_ID_REFRESH_ALL = "HomepageFeedFragment.TASK_ID_REFRESH_ALL";

    protected NotificationManagerCompat notificationManagerCompat;
    protected PermissionHelper permissionHelper;

    private BroadcastReceiver rebuildReceiver;
    private View emptyView;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_homepage_feed;
    }

    //region feed

    /** The DataManager task that refreshes this feed, or null when the tab has no feed of its own. */
    public abstract String getFeedRefreshTaskId();

    public abstract void makeFeedRefreshDataManageCall();

    /** True when the stored feed is stale and should be fetched again. */
    public abstract boolean shouldRefreshFeed();

    protected abstract void dataRefreshFinished(boolean success, List<QxError> errors, Bundle data);

    /** Starts the feed refresh unless it is already running. */
    public void refreshContent() {
        String taskId = getFeedRefreshTaskId();
        if (taskId == null) {
            setSwipeRefreshing(false);
            return;
        }
        if (!DataManager.getInstance().isTaskCurrentlyRunning(taskId)) {
            makeFeedRefreshDataManageCall();
        }
        setSwipeRefreshing(true);
    }

    @Override
    protected boolean swipeToRefreshEnabled() {
        return true;
    }

    @Override
    protected void onSwipeToRefresh() {
        refreshContent();
    }

    @Override
    protected List<String> getDataChangeTaskIdsToObserve() {
        List<String> tasks = super.getDataChangeTaskIdsToObserve();
        if (tasks == null) {
            tasks = new ArrayList<>();
        }
        if (getFeedRefreshTaskId() != null) {
            tasks.add(getFeedRefreshTaskId());
        }
        return tasks;
    }

    @Override
    public boolean dataManagerMethodFinished(String taskId, boolean success, List<QxError> errors, Bundle data) {
        if (taskId != null && taskId.equals(getFeedRefreshTaskId())) {
            setSwipeRefreshing(false);
            dataRefreshFinished(success, errors, data);
            return true;
        }
        return super.dataManagerMethodFinished(taskId, success, errors, data);
    }

    public void resetScrollToTop() {
        if (listView != null) {
            listView.scrollToPosition(0);
        }
    }

    protected void showRefreshErrorMessage(List<QxError> errors) {
        if (getContext() != null) {
            Toast.makeText(getContext(), getString(R.string.error_refresh_all, errors != null ? QxError.concatenateErrors(errors) : ""), Toast.LENGTH_LONG).show();
        }
    }

    /** Called when the home screen shows this tab. */
    public void tabBecameVisible() {
    }

    /** The local broadcast after which the rows are built again, or null. */
    protected String getBroadcastActionToTriggerRebuildRowItemsFor() {
        return null;
    }

    protected void onEditButtonPressed() {
    }

    //endregion

    //region lifecycle

    @Override
    public void onCreate(Bundle savedInstanceState) {
        notificationManagerCompat = NotificationManagerCompat.from(requireContext());
        permissionHelper = new PermissionHelper(this, this);
        super.onCreate(savedInstanceState);

        String action = getBroadcastActionToTriggerRebuildRowItemsFor();
        if (action != null) {
            rebuildReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    rebuildRowItems();
                }
            };
            LocalBroadcastManager.getInstance(requireContext()).registerReceiver(rebuildReceiver, new IntentFilter(action));
        }
    }

    @Override
    public void onDestroy() {
        if (rebuildReceiver != null && getContext() != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(rebuildReceiver);
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (UserManager.getInstance().getDbUser() != null && shouldRefreshFeed()) {
            refreshContent();
        }
    }

    /** The home feeds are the signed-in user's: with no account (onboarding shows) they stay empty. */
    @Override
    protected boolean shouldAutoBuildRowItems() {
        return UserManager.getInstance().getDbUser() != null;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        emptyView = view.findViewById(R.id.empty_view);
        ImageView imageView = view.findViewById(R.id.empty_image_view);
        Drawable drawable = getDrawableForEmptyView();
        imageView.setImageDrawable(drawable);
        imageView.setVisibility(drawable != null ? View.VISIBLE : View.GONE);
        setText(view.findViewById(R.id.empty_title_text_view), getTextForEmptyView());
        setText(view.findViewById(R.id.empty_subtitle_text_view), getTextForEmptySubtitleView());
        TextView action = getTextViewEmptyList();
        if (action != null) {
            ((LinearLayout) view.findViewById(R.id.empty_action_container)).addView(action);
        }
        updateEmptyView();
        return view;
    }

    private static void setText(TextView textView, String text) {
        textView.setText(text);
        textView.setVisibility(text != null ? View.VISIBLE : View.GONE);
    }

    //endregion

    //region empty state

    protected Drawable getDrawableForEmptyView() {
        return null;
    }

    protected String getTextForEmptySubtitleView() {
        return null;
    }

    /** A tappable text shown under the empty state, or null. */
    protected TextView getTextViewEmptyList() {
        return null;
    }

    @Override
    protected void updateEmptyView() {
        super.updateEmptyView();
        if (emptyView != null && listView != null) {
            emptyView.setVisibility(listView.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    //endregion

    //region PermissionListener

    @Override
    public void isPermissionGranted(boolean isGranted) {
    }

    @Override
    public void showNotificationsSnackbar() {
    }

    @Override
    public void shouldShowInfoPermissions(@NonNull String manifestPermission) {
    }

    //endregion
}

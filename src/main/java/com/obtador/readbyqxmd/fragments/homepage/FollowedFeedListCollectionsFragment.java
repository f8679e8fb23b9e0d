/*
 * Homepage tab that lists the user's followed label collections. rebuildRowItems reads the
 * collections from UserManager's DB user and sorts them by lowercased name. It then fills the
 * adapter with a keep-me-updated switch row, an edit row and one row per collection, and it runs
 * on create, on resume, on refreshContent and after a successful data refresh. Tapping a row opens
 * FragmentContainerActivity, either on that collection's papers or on the edit screen. The switch
 * saves the notification choice through NotificationSettings and MainActivity, or, when system
 * notifications are off, shows a popup pointing to system settings and uses
 * shouldUpdateUserNotifications to finish the change on the next resume.
 */
package com.obtador.readbyqxmd.fragments.homepage;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.button.MaterialButton;
import com.obtador.qxrecyclerview.QxRecyclerViewAdapter;
import com.obtador.qxrecyclerview.QxRecyclerViewRowItem;
import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.activities.FragmentContainerActivity;
import com.obtador.readbyqxmd.activities.MainActivity;
import com.obtador.readbyqxmd.fragments.QxMDFragment;
import com.obtador.readbyqxmd.managers.DataManager;
import com.obtador.readbyqxmd.managers.InternetConnectivityManager;
import com.obtador.readbyqxmd.managers.UserManager;
import com.obtador.readbyqxmd.model.QxError;
import com.obtador.readbyqxmd.model.db.DBLabelCollection;
import com.obtador.readbyqxmd.model.db.DBPromotion;
import com.obtador.readbyqxmd.model.headerItems.InvisibleHeaderItem;
import com.obtador.readbyqxmd.model.rowItems.common.EditItemMyFollowedItems;
import com.obtador.readbyqxmd.model.rowItems.common.KeepMeUpdatedRowItem;
import com.obtador.readbyqxmd.model.rowItems.feedItems.FollowedCollectionRowItem;
import com.obtador.readbyqxmd.omniture.ReadOmnitureHelper;
import com.obtador.readbyqxmd.util.NotificationSettings;
import com.obtador.readbyqxmd.util.ReadTalsanoHelper;
import com.obtador.readbyqxmd.util.UIUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class FollowedFeedListCollectionsFragment extends HomepageFeedFragment {

    /**
     * Kept as a field so the cancel handler and onResume can dismiss the permission popup.
     */
    private PopupWindow popupWindow;
    /**
     * Set when the user leaves for system notification settings, read in onResume and cleared by
     * updateUserNotifications.
     */
    private boolean shouldUpdateUserNotifications;
    public boolean hasPushCollectionsEnabled = false;
    /**
     * Holds the result of the last getHasUnreadItems call.
     */
    private boolean hasUnreadCollections = false;

    /**
     * Static so a caller can get the tab title without creating the fragment.
     */
    public static int getPageTitleStringId() {
        return R.string.tab_collections;
    }

    @Override
    protected String getTextForEmptyView() {
        return getString(R.string.empty_collections_title);
    }

    @Override
    protected String getTextForEmptySubtitleView() {
        return getString(R.string.empty_collections_subtitle);
    }

    @Override
    protected Drawable getDrawableForEmptyView() {
        return AppCompatResources.getDrawable(getContext(), R.drawable.no_collections);
    }

    public FollowedFeedListCollectionsFragment() { }

    public static FollowedFeedListCollectionsFragment newInstance() {
        FollowedFeedListCollectionsFragment fragment = new FollowedFeedListCollectionsFragment();
        return fragment;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
        setUserVisibleHint(false);
        // The rebuild is skipped when no user is signed in, and rebuildRowItems itself returns
        // early if the adapter does not exist yet.
        if (UserManager.getInstance().getActiveUserId() != null) {
            rebuildRowItems();
        }
    }

    @Override
    protected String getAnalyticsScreenName() {
        return "Tab_Collections";
    }

    public void sendOmniturePageView(Context context) {

        // Takes a context argument so it can be called while the fragment is detached; with a null
        // context it sends nothing. Only the first name part is lowercased, using the default
        // locale.
        if (context != null) {
            List<String> pageTrackingName = new ArrayList<>();

            pageTrackingName.add(context.getString(R.string.followed).toLowerCase());
            pageTrackingName.add(context.getString(R.string.collections));
            pageTrackingName.add(context.getString(R.string.list));

            ReadOmnitureHelper.sendPageView(pageTrackingName);
        }
    }

    @Override
    protected String getBroadcastActionToTriggerRebuildRowItemsFor() {
        return "DataManager.KEY_BROADCAST_COLLECTIONS_EDITED";
    }

    @Override
    protected void onEditButtonPressed() {
        // When offline, only a dialog appears, and its dismiss button just closes it. When online,
        // the edit-followed-collections screen opens.
        if (!InternetConnectivityManager.getInstance().isConnectedToInternet()) {

            AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                    .setTitle(R.string.no_internet)
                    .setMessage(R.string.no_internet_message)
                    .setPositiveButton(R.string.dismiss, null);

            AlertDialog dialog = builder.create();
            dialog.show();

        } else {
            Intent intent = new Intent(getActivity(), FragmentContainerActivity.class);
            intent.putExtra("EXTRA_FRAGMENT_TYPE", "EXTRA_FRAGMENT_TYPE_EDIT_FOLLOWED_COLLECTIONS");
            startActivity(intent);
        }
    }

    // MARK: HomepageFeedFragment overriden methods
    @Override
    protected DBPromotion.ScreenType getHomepageType() {
        return DBPromotion.ScreenType.LABEL_COLLECTION;
    }

    @Override
    public String getFeedRefreshTaskId() {
        return "HomepageFeedFragment.TASK_ID_REFRESH_ALL";
    }

    @Override
    public void makeFeedRefreshDataManageCall() {
        // The task id passed here is the same string that getFeedRefreshTaskId returns, so change
        // both together.
        DataManager.getInstance().refreshAll("HomepageFeedFragment.TASK_ID_REFRESH_ALL");
    }

    @Override
    public boolean shouldRefreshFeed() {
        // Whether to refresh depends on DataManager's flag for public collections.
        return DataManager.getInstance().getShouldRefreshPublicCollections();
    }

    protected void dataRefreshFinished(boolean success, List<QxError> errors, Bundle userInfo) {

        // The view mode is set back to IDLE first, ending the loading state before any result is
        // handled.
        setViewMode(QxMDFragment.ViewMode.IDLE);

        if (success) {
            rebuildRowItems();

            resetScrollToTop();

        } else {
            // Failures are shown only while the tab is visible. With no followed collections the
            // whole tab turns into the error view; otherwise the cached list is rebuilt and the
            // errors are shown as a message on top of it.
            if (getUserVisibleHint()) {

                List<DBLabelCollection> followedCollections = UserManager.getInstance().getDbUser().getLabelCollections();

                if (followedCollections == null || followedCollections.isEmpty()) {
                    setViewMode(QxMDFragment.ViewMode.ERROR, errors);

                } else {
                    rebuildRowItems();
                    showRefreshErrorMessage(errors);
                }
            }
        }
    }

    // MARK: Recycler view
    @Override
    public void onRecyclerViewRowItemClicked(QxRecyclerViewRowItem rowItem, QxRecyclerViewAdapter adapter, View view, int position) {

        if (rowItem instanceof FollowedCollectionRowItem) {
            // The row's selected state is forwarded as ARG_IS_FOLLOWING, and
            // ARG_COMMIT_CHANGES_IMMEDIATELY asks the papers screen to apply follow changes right
            // away.
            boolean isFollowingCollection = rowItem.isSelected;

            Intent intent = new Intent(getActivity(), FragmentContainerActivity.class);
            intent.putExtra("EXTRA_FRAGMENT_TYPE", "EXTRA_FRAGMENT_TYPE_FEED_COLLECTION_PAPER");
            intent.putExtra("ARG_COMMIT_CHANGES_IMMEDIATELY", true);
            intent.putExtra("ARG_IS_FOLLOWING", isFollowingCollection);
            intent.putExtra("CollectionFeedPapersFragment.KEY_COLLECTION_ID", ((FollowedCollectionRowItem) rowItem).collection.getIdentifier());
            startActivity(intent);
        } else if (rowItem instanceof EditItemMyFollowedItems) {
            onEditButtonPressed();
        }
    }

    @Override
    public void refreshContent() {
        super.refreshContent();
        rebuildRowItems();
    }

    @Override
    public void onRecyclerViewRowItemAccessoryViewClicked(QxRecyclerViewRowItem rowItem, QxRecyclerViewAdapter adapter, View view, int position) {
        if (rowItem instanceof KeepMeUpdatedRowItem) {
            SwitchCompat switchButton = null;

            // The row view is found by its adapter position through the layout manager. If that
            // row is not laid out, for example because it has scrolled off screen, the click does
            // nothing.
            View galleryCollectionRowItemView = listView.getLayoutManager().findViewByPosition(position);
            if (galleryCollectionRowItemView != null) {

                switchButton = galleryCollectionRowItemView.findViewById(KeepMeUpdatedRowItem.getSwitchButtonId());

                // When system notifications are blocked, the app-level setting cannot take effect.
                // The popup either opens system settings with request code 100, setting the
                // pending flag, or cancels and rebuilds the rows so the switch shows the stored
                // state again. The switch is also forced off immediately.
                if (!permissionHelper.areSystemNotificationsEnabled(getContext())) {
                    popupWindow = UIUtils.Companion.createNotificationsPermissionPopupWindow(getActivity(), this.getView(), true);

                    ((MaterialButton) popupWindow.getContentView().findViewById(R.id.bt_open_notification_settings)).setOnClickListener(clickedView -> {
                        shouldUpdateUserNotifications = true;
                        UIUtils.Companion.launchActionAppNotificationSettings(getActivity(), 100);
                    });
                    ((MaterialButton) popupWindow.getContentView().findViewById(R.id.bt_cancel)).setOnClickListener(clickedView -> {
                        popupWindow.dismiss();
                        rebuildRowItems();
                    });

                    if (switchButton.isChecked()) {
                        switchButton.setChecked(false);
                    }
                    return;
                }

                // With notifications allowed, the switch's new checked state is saved straight
                // away.
                if (switchButton != null)
                    if (getActivity() != null) {
                        updateUserNotifications(switchButton.isChecked());
                    }
            }
        }
    }

    /**
     * Saves the checked state as setting 2 in NotificationSettings, then asks the host, which is
     * cast to MainActivity, to update its followed notifications. The pending flag is cleared only
     * when an activity is attached.
     */
    private void updateUserNotifications(boolean isChecked) {
        if (getActivity() != null) {
            NotificationSettings.getInstance().updateNotificationSettingStatus(2, isChecked);
            ((MainActivity) getActivity()).updateNotificationsFromFollowed();
            shouldUpdateUserNotifications = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // A popup can still be on screen when the user returns from system settings.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }

        // If the user went to settings from the popup and notifications are now allowed, the
        // setting is turned on, since enabling was the goal of that trip. If they are still
        // blocked, the flag stays set for a later resume.
        if (shouldUpdateUserNotifications && notificationManagerCompat.areNotificationsEnabled()) {
            updateUserNotifications(true);
        }

        // Rebuilding here makes the switch reflect any system setting changed while the app was
        // away.
        rebuildRowItems();
    }

    @Override
    protected TextView getTextViewEmptyList() {
        // Builds a clickable "follow collections" label with a cross icon on its left. The 9dp gap
        // is converted to pixels with the display metrics, so on a density of 2.0 it becomes 18
        // px. Tapping the label goes through the same offline check as the edit button.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        TextView textViewEmptyList = new TextView(getContext());
        textViewEmptyList.setLayoutParams(params);
        textViewEmptyList.setText(getString(R.string.follow_collections));
        textViewEmptyList.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_cross, 0, 0, 0);
        textViewEmptyList.setCompoundDrawablePadding(Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 9, getResources().getDisplayMetrics())));
        textViewEmptyList.setTextAppearance(R.style.row_item_container_title_followed);

        textViewEmptyList.setOnClickListener(v -> onEditButtonPressed());
        return textViewEmptyList;
    }

    protected void rebuildRowItems() {
        // guard against call prior to initialization (for invalidating)
        if (adapter == null) {
            return;
        }

        // The adapter is cleared first. On an empty list it is still notified, so old rows
        // disappear and nothing new is added.
        adapter.reset();

        List<DBLabelCollection> dbLabelCollectionList = UserManager.getInstance().getDbUser().getLabelCollections();

        if (dbLabelCollectionList == null || dbLabelCollectionList.isEmpty()) {
            adapter.notifyDataSetChanged();
            return;
        }

        // The list is sorted in place with Locale.US lowercasing, so the order does not depend on
        // the device language. For example, "beta" and "Alpha" come out as Alpha, then beta.
        Collections.sort(dbLabelCollectionList, new Comparator<DBLabelCollection>() {
            @Override
            public int compare(DBLabelCollection firstItem, DBLabelCollection secondItem) {
                return firstItem.getName().toLowerCase(Locale.US).compareTo(secondItem.getName().toLowerCase(Locale.US));
            }
        });

        List<QxRecyclerViewRowItem> rowItems = new ArrayList<>(dbLabelCollectionList.size());
        // The switch shows as on only when the new-collections setting is enabled and the system
        // also allows notifications; if either is off, it shows as off.
        boolean keepMeUpdatedSwitched = NotificationSettings.getInstance().isNewCollectionsNotificationEnabled() && notificationManagerCompat.areNotificationsEnabled();
        rowItems.add(new KeepMeUpdatedRowItem(getContext(), getString(R.string.keep_me_updated_collections), keepMeUpdatedSwitched));

        EditItemMyFollowedItems editCollectionsRowItem = new EditItemMyFollowedItems(getContext(), getString(R.string.item_edit_collections));
        rowItems.add(editCollectionsRowItem);

        for (DBLabelCollection dbLabelCollection : dbLabelCollectionList) {
            FollowedCollectionRowItem rowItem = new FollowedCollectionRowItem(dbLabelCollection);
            rowItems.add(rowItem);
        }

        // Every row goes into a single section under an invisible header, in this order: the
        // switch, the edit row, then the sorted collections.
        adapter.addSectionWithHeaderItem(new InvisibleHeaderItem(), rowItems);
        adapter.notifyDataSetChanged();
    }

    public boolean getHasUnreadItems() {
        // With no DB user there can be no unread items, so the method returns false before
        // touching the collection list.
        if (UserManager.getInstance().getDbUser() == null)
            return false;

        hasUnreadCollections = false;

        List<DBLabelCollection> dbLabelCollectionList = UserManager.getInstance().getDbUser().getLabelCollections();

        // The loop stops at the first collection whose unread count is non-null and above zero. An
        // empty list or all-zero counts leave the result false; for example, counts of null, 0 and
        // 3 give true at the third collection.
        for (DBLabelCollection dbLabelCollection : dbLabelCollectionList){
            if (dbLabelCollection.getUnreadPaperCount() != null && dbLabelCollection.getUnreadPaperCount() > 0){
                hasUnreadCollections = true;
                break;
            } else {
                hasUnreadCollections = false;
            }
        }

        return hasUnreadCollections;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reports leaving "collections_screen" to ReadTalsanoHelper whenever the view is
        // destroyed.
        ReadTalsanoHelper.INSTANCE.leaveScreen("collections_screen");
    }

}

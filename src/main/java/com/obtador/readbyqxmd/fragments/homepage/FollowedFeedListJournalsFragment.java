/*
 * Journals tab of the home screen. Its rows are the current user's followed journals, sorted by
 * name without regard to case. Above them sit a switch row for new-journal notifications and an
 * edit row. The list is rebuilt on creation (when a user is active), on each resume, after a
 * refresh and on the journals-edited broadcast. Tapping a journal opens JournalFeedPapersFragment
 * in FragmentContainerActivity. Tapping the edit row or the empty-view text opens the edit screen.
 * The switch stores the notification setting and tells MainActivity.
 */
package com.obtador.readbyqxmd.fragments.homepage;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.SwitchCompat;

import com.obtador.qxrecyclerview.QxRecyclerViewAdapter;
import com.obtador.qxrecyclerview.QxRecyclerViewRowItem;
import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.activities.FragmentContainerActivity;
import com.obtador.readbyqxmd.activities.MainActivity;
import com.obtador.readbyqxmd.fragments.QxMDFragment;
import com.obtador.readbyqxmd.managers.DataManager;
import com.obtador.readbyqxmd.managers.UserManager;
import com.obtador.readbyqxmd.model.QxError;
import com.obtador.readbyqxmd.model.db.DBJournal;
import com.obtador.readbyqxmd.model.db.DBPromotion;
import com.obtador.readbyqxmd.model.headerItems.InvisibleHeaderItem;
import com.obtador.readbyqxmd.model.rowItems.common.EditItemMyFollowedItems;
import com.obtador.readbyqxmd.model.rowItems.common.KeepMeUpdatedRowItem;
import com.obtador.readbyqxmd.model.rowItems.feedItems.JournalRowItem;
import com.obtador.readbyqxmd.omniture.ReadOmnitureHelper;
import com.obtador.readbyqxmd.util.NotificationSettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Journals tab of the homepage. It lists the user's followed Journals by name, below a "keep me
 * updated" switch row and an edit row; a tap opens the journal's papers.
 */
public class FollowedFeedListJournalsFragment extends HomepageFeedFragment {

    /**
     * The string resource used as this page's title.
     */
    public static int getPageTitleStringId() {
        return R.string.tab_journals;
    }

    public FollowedFeedListJournalsFragment() { }

    public static FollowedFeedListJournalsFragment newInstance() {
        return new FollowedFeedListJournalsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
        // The tab starts marked as not visible; dataRefreshFinished reads this hint to decide
        // whether to show refresh failures.
        setUserVisibleHint(false);
        // The rows are built only when a user is active; rebuildRowItems also returns early when
        // there is no stored user.
        if (UserManager.getInstance().getActiveUserId() != null) {
            rebuildRowItems();
        }
    }

    @Override
    protected String getAnalyticsScreenName() {
        return "Tab_Journals";
    }

    public void sendOmniturePageView(Context context) {
        if (context != null) {
            List<String> pageTrackingName = new ArrayList<>();
            // The page name is built from three strings, with the first lowercased; nothing is
            // sent when there is no context.
            pageTrackingName.add(context.getString(R.string.followed).toLowerCase());
            pageTrackingName.add(context.getString(R.string.journals));
            pageTrackingName.add(context.getString(R.string.list));
            ReadOmnitureHelper.sendPageView(pageTrackingName);
        }
    }

    @Override
    protected String getTextForEmptyView() {
        return getString(R.string.empty_journals_title);
    }

    @Override
    protected String getTextForEmptySubtitleView() {
        return getString(R.string.empty_journals_subtitle);
    }

    @Override
    protected Drawable getDrawableForEmptyView() {
        return AppCompatResources.getDrawable(getContext(), R.drawable.no_journals);
    }

    @Override
    protected TextView getTextViewEmptyList() {
        TextView textViewEmptyList = new TextView(getContext());
        textViewEmptyList.setText(getString(R.string.follow_journals));
        textViewEmptyList.setTextAppearance(R.style.row_item_container_title_followed);
        // In the empty state, tapping this text opens the same edit screen as the edit row.
        textViewEmptyList.setOnClickListener(v -> onEditButtonPressed());
        return textViewEmptyList;
    }

    @Override
    protected String getBroadcastActionToTriggerRebuildRowItemsFor() {
        // When this broadcast is received, the rows are rebuilt.
        return "DataManager.KEY_BROADCAST_JOURNALS_EDITED";
    }

    @Override
    protected void onEditButtonPressed() {
        Intent intent = new Intent(getActivity(), FragmentContainerActivity.class);
        // The fragment type extra tells FragmentContainerActivity which screen to show.
        intent.putExtra("EXTRA_FRAGMENT_TYPE", "EXTRA_FRAGMENT_TYPE_EDIT_FOLLOWED_JOURNALS");
        startActivity(intent);
    }

    @Override
    protected DBPromotion.ScreenType getHomepageType() {
        return DBPromotion.ScreenType.JOURNAL;
    }

    @Override
    public String getFeedRefreshTaskId() {
        return "HomepageFeedFragment.TASK_ID_REFRESH_ALL";
    }

    @Override
    public void makeFeedRefreshDataManageCall() {
        DataManager.getInstance().refreshAll("HomepageFeedFragment.TASK_ID_REFRESH_ALL");
    }

    @Override
    public boolean shouldRefreshFeed() {
        return DataManager.getInstance().getShouldRefreshJournals();
    }

    @Override
    protected void dataRefreshFinished(boolean success, List<QxError> errors, Bundle userInfo) {
        setViewMode(QxMDFragment.ViewMode.IDLE);
        // A failure while the tab is hidden does nothing beyond setting IDLE. When the tab is
        // visible, the error view is shown only if no journals are followed; otherwise the stored
        // list is redrawn and a message is shown.
        if (success) {
            rebuildRowItems();
            resetScrollToTop();
        } else if (getUserVisibleHint()) {
            List<DBJournal> followed = UserManager.getInstance().getDbUser().getJournals();
            if (followed == null || followed.isEmpty()) {
                setViewMode(QxMDFragment.ViewMode.ERROR, errors);
            } else {
                rebuildRowItems();
                showRefreshErrorMessage(errors);
            }
        }
    }

    @Override
    public void onRecyclerViewRowItemClicked(QxRecyclerViewRowItem rowItem, QxRecyclerViewAdapter adapter, View view, int position) {
        if (rowItem instanceof JournalRowItem) {
            Intent intent = new Intent(getActivity(), FragmentContainerActivity.class);
            intent.putExtra("EXTRA_FRAGMENT_TYPE", "EXTRA_FRAGMENT_TYPE_FEED_JOURNAL_PAPER");
            // The extra key matches the argument key JournalFeedPapersFragment reads, and the id
            // is put as a long so that getLong finds it.
            intent.putExtra("JournalFeedPapersFragment.KEY_JOURNAL_ID", (long) ((JournalRowItem) rowItem).journal.getIdentifier());
            startActivity(intent);
        } else if (rowItem instanceof EditItemMyFollowedItems) {
            onEditButtonPressed();
        }
    }

    @Override
    public void onRecyclerViewRowItemAccessoryViewClicked(QxRecyclerViewRowItem rowItem, QxRecyclerViewAdapter adapter, View view, int position) {
        if (rowItem instanceof KeepMeUpdatedRowItem && view instanceof SwitchCompat && getActivity() != null) {
            // The switch's new checked state is stored, and then the hosting activity, cast to
            // MainActivity, refreshes notifications from the followed items.
            NotificationSettings.getInstance().updateNotificationSettingStatus(1, ((SwitchCompat) view).isChecked());
            ((MainActivity) getActivity()).updateNotificationsFromFollowed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilding on each resume picks up changes made on the edit screen.
        rebuildRowItems();
    }

    @Override
    protected void rebuildRowItems() {
        if (adapter == null || UserManager.getInstance().getDbUser() == null) {
            return;
        }
        adapter.reset();

        List<DBJournal> followed = UserManager.getInstance().getDbUser().getJournals();
        if (followed == null || followed.isEmpty()) {
            // With no followed journals, the adapter is left empty, and neither the switch row nor
            // the edit row is added.
            adapter.notifyDataSetChanged();
            return;
        }
        List<DBJournal> sorted = new ArrayList<>(followed);
        // Sorting a copy leaves the user's stored list untouched. Lowercasing with Locale.US keeps
        // the order the same whatever the device locale is. Each journal must have a non-null name
        // for this comparison.
        Collections.sort(sorted, (first, second) -> first.getName().toLowerCase(Locale.US).compareTo(second.getName().toLowerCase(Locale.US)));

        // The two extra slots are for the switch row and the edit row, which always come before
        // the journals.
        List<QxRecyclerViewRowItem> rowItems = new ArrayList<>(sorted.size() + 2);
        // The switch shows as on only when the setting is enabled and the system also allows
        // notifications for the app.
        boolean keepMeUpdatedSwitched = NotificationSettings.getInstance().isNewJournalsNotificationEnabled() && notificationManagerCompat.areNotificationsEnabled();
        rowItems.add(new KeepMeUpdatedRowItem(getContext(), getString(R.string.keep_me_updated_journals), keepMeUpdatedSwitched));
        rowItems.add(new EditItemMyFollowedItems(getContext(), getString(R.string.item_edit_journals)));
        for (DBJournal item : sorted) {
            rowItems.add(new JournalRowItem(item));
        }
        adapter.addSectionWithHeaderItem(new InvisibleHeaderItem(), rowItems);
        adapter.notifyDataSetChanged();
    }

    /** True if any followed journal has unread papers. */
    public boolean getHasUnreadItems() {
        if (UserManager.getInstance().getDbUser() == null) {
            return false;
        }
        List<DBJournal> followed = UserManager.getInstance().getDbUser().getJournals();
        if (followed == null) {
            return false;
        }
        for (DBJournal item : followed) {
            // A null unread count counts as none; the loop stops at the first journal with a
            // positive count.
            if (item.getUnreadPaperCount() != null && item.getUnreadPaperCount() > 0) {
                return true;
            }
        }
        return false;
    }
}

/*
 * Pages through a collection's followers on top of FetchingItemListFragment.
 * makeDataManagerCallToFetchPapersForPage asks DataManager for one page under a task id unique to
 * the collection, and dataFetchFinished appends each returned page to followers and records the
 * server's total. The base compares the fetched count with that total and asks for rows, either
 * the whole list or only the new tail. toRowItems builds all of them and carries each user as the
 * payload the click handler reads.
 */
package com.obtador.readbyqxmd.fragments.collections;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obtador.qxrecyclerview.QxRecyclerViewAdapter;
import com.obtador.qxrecyclerview.QxRecyclerViewRowItem;
import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.activities.FragmentContainerActivity;
import com.obtador.readbyqxmd.fragments.feeds.FetchingItemListFragment;
import com.obtador.readbyqxmd.managers.DataManager;
import com.obtador.readbyqxmd.model.QxError;
import com.obtador.readbyqxmd.model.api.response.APIExternalUser;
import com.obtador.readbyqxmd.model.api.response.APIFollowers;
import com.obtador.readbyqxmd.model.rowItems.common.SingleTextViewRowItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The users who follow a public collection, page by page. A tap opens the follower's dashboard.
 */
public class CollectionPaperFollowersListFragment extends FetchingItemListFragment {

    private static final String ARG_API_COLLECTION_ID = "ARG_API_COLLECTION_ID";

    private long collectionId;
    private final ArrayList<APIExternalUser> followers = new ArrayList<>();
    private Long totalFollowerCount;

    public CollectionPaperFollowersListFragment() {
    }

    public static CollectionPaperFollowersListFragment newInstance(long collectionId) {
        CollectionPaperFollowersListFragment fragment = new CollectionPaperFollowersListFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_API_COLLECTION_ID, collectionId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so collectionId is already set if the base asks for the task
        // id while it runs.
        collectionId = getArguments().getLong(ARG_API_COLLECTION_ID);
        super.onCreate(savedInstanceState);
        setTitle(R.string.followers);
    }

    @Override
    protected String getFeedSpecificTaskId() {
        // Adding the collection id keeps fetches for two collections' followers apart.
        return "CollectionPaperFollowersListFragment.TASK_ID_FETCH_FOLLOWERS." + collectionId;
    }

    @Override
    protected String getAnalyticsScreenName() {
        return "Collection Followers";
    }

    @Override
    protected String getTextForEmptyView() {
        return getString(R.string.empty_followers);
    }

    @Override
    protected void makeDataManagerCallToFetchPapersForPage(int page) {
        DataManager.getInstance().getLabelFollowers(page, PAGE_SIZE, collectionId, getFeedSpecificTaskId());
    }

    @Override
    protected void dataFetchFinished(String taskId, boolean success, List<QxError> errors, Bundle data) {
        super.dataFetchFinished(taskId, success, errors, data);
        if (success) {
            // With no data, or no entry under this key, page is null: nothing is appended, and the
            // total below falls back to the count already held.
            APIFollowers page = data == null ? null : data.getParcelable("DataManager.KET_API_FOLLOWERS_RESPONSE");
            if (page != null && page.users != null) {
                followers.addAll(page.users);
            }
            // Without a total the followers fetched so far are all there are.
            totalFollowerCount = page != null && page.total != null ? page.total : (long) followers.size();
        }
    }

    @Override
    protected int getCurrentlyDownloadedItemCount() {
        return followers.size();
    }

    @Override
    protected long getTotalServerPaperCount() {
        // Until the first successful page the total is unbounded, so the fetched count always
        // stays below it.
        return totalFollowerCount == null ? Long.MAX_VALUE : totalFollowerCount;
    }

    @Override
    protected List<QxRecyclerViewRowItem> getRowItemsForAllContent() {
        return toRowItems(followers);
    }

    @Override
    protected List<QxRecyclerViewRowItem> getRowItemsForNewlyDownloadedContentToAppend() {
        // Takes only the users past the rows already shown, as counted by paperCount. Example:
        // paperCount 20 with 35 followers gives users 20 to 34. If paperCount is not below the
        // size, min clamps the start and the list is empty.
        return toRowItems(followers.subList(Math.min(paperCount, followers.size()), followers.size()));
    }

    @Override
    protected List<QxRecyclerViewRowItem> getRowItemsForNewlyDownloadedContentToPrepend() {
        // Followers only ever grow at the end, so nothing is prepended.
        return new ArrayList<>();
    }

    private List<QxRecyclerViewRowItem> toRowItems(List<APIExternalUser> users) {
        List<QxRecyclerViewRowItem> rows = new ArrayList<>(users.size());
        for (APIExternalUser user : users) {
            rows.add(new SingleTextViewRowItem(getDisplayName(user), user));
        }
        return rows;
    }

    private static String getDisplayName(APIExternalUser user) {
        // getFullName must not return null, because isEmpty is called on it. Example: an empty
        // full name with a null nickname falls to genName.
        String name = user.getFullName();
        if (name.isEmpty()) {
            name = user.nickName != null ? user.nickName : user.genName;
        }
        return name;
    }

    @Override
    public void onRecyclerViewRowItemClicked(QxRecyclerViewRowItem rowItem, QxRecyclerViewAdapter adapter, View view, int position) {
        // Rows other than user rows are ignored.
        if (!(rowItem instanceof SingleTextViewRowItem) || !(((SingleTextViewRowItem) rowItem).payload instanceof APIExternalUser)) {
            return;
        }
        APIExternalUser user = (APIExternalUser) ((SingleTextViewRowItem) rowItem).payload;
        // Without an identifier there is no dashboard to open.
        if (user.identifier == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), FragmentContainerActivity.class);
        // Opens the dashboard screen for this user's id and passes the nickname along.
        intent.putExtra("EXTRA_FRAGMENT_TYPE", "EXTRA_FRAGMENT_TYPE_MY_DASHBOARD");
        intent.putExtra("KEY_PROFILE_USER_ID", user.identifier);
        intent.putExtra("KEY_PROFILE_NICKNAME", user.nickName);
        startActivity(intent);
    }
}

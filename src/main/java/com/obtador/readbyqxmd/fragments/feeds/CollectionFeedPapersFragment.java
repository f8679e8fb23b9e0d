/*
 * Shows the papers of one public label collection below a details header that lists its followers,
 * paging through them with the inherited fetching list logic. Following works in one of two modes.
 * In immediate mode the follow and unfollow calls go straight to DataManager, and the menu shows a
 * spinner until the subscription task reports back. In deferred mode only a local flag changes,
 * and it is handed back to the calling activity on back press. The collection is read from
 * DataManager in onCreate, or after the first successful page fetch if it was missing then. A
 * scroll listener and the tab visibility hook send analytics action calls for every tenth paper
 * position.
 */
package com.obtador.readbyqxmd.fragments.feeds;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obtador.qxrecyclerview.QxRecyclerViewRowItem;
import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.activities.QxMDActivity;
import com.obtador.readbyqxmd.managers.CrashLogManager;
import com.obtador.readbyqxmd.managers.DataManager;
import com.obtador.readbyqxmd.managers.UserManager;
import com.obtador.readbyqxmd.model.QxError;
import com.obtador.readbyqxmd.model.api.response.APIExternalUser;
import com.obtador.readbyqxmd.model.api.response.APIFollowers;
import com.obtador.readbyqxmd.model.db.DBExternalUser;
import com.obtador.readbyqxmd.model.db.DBLabelCollection;
import com.obtador.readbyqxmd.model.db.DBPaper;
import com.obtador.readbyqxmd.model.headerItems.InvisibleHeaderItem;
import com.obtador.readbyqxmd.model.headerItems.PreviewHeaderItem;
import com.obtador.readbyqxmd.model.rowItems.collections.LabelCollectionDetailsHeaderRowItem;
import com.obtador.readbyqxmd.omniture.ReadOmnitureHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

public class CollectionFeedPapersFragment extends FetchingPaperListFragment {
    /**
     * In deferred mode this is the pending local choice from the arguments or saved state; in
     * immediate mode it is refreshed from DataManager or the user's collections.
     */
    private boolean isFollowing;
    /**
     * Starts empty and is replaced by each successful follower response, which may be null, before
     * being passed to the details header row.
     */
    private APIFollowers followers = new APIFollowers();
    private boolean commitChangesImmediately;
    private DBLabelCollection collection;
    private RecyclerView.OnScrollListener omnitureCountScrollListener;
    /**
     * Last tenth position reported while scrolling, saved across recreation; 12 is the reset value
     * and is not a multiple of 10, so it never blocks a report.
     */
    private int scrolledItemsCount = 12;
    /**
     * Last position sent to analytics, replayed by tabBecameVisible when that position is still on
     * screen.
     */
    private int omniturePositionCalled;
    private Long collectionId;

    @Override
    protected String getFeedSpecificTaskId() {
        // Appending the collection id keeps paging tasks of different collections distinct.
        return "CollectionFeedPapersFragment.TASK_ID_FETCH_NEXT_PAGE." + this.collectionId;
    }

    @Override
    protected String getFeedSpecificSwipeToRefreshTaskId() {
        return "CollectionFeedPapersFragment.TASK_ID_SWIPE_TO_REFRESH." + this.collectionId;
    }

    @Override
    protected void makeDataManagerCallToCheckForNewPapers() {
        // Refresh fetch asks for up to 100 papers under the swipe-to-refresh task id.
        DataManager.getInstance().fetchPublicCollectionPapers(collectionId, 100, true, getFeedSpecificSwipeToRefreshTaskId(), null);
    }

    /**
     * The isFollowing argument is only read back when commitChangesImmediately is false.
     */
    public static CollectionFeedPapersFragment newInstance(Long collectionId, boolean isFollowing, boolean commitChangesImmediately) {
        CollectionFeedPapersFragment fragment = new CollectionFeedPapersFragment();
        Bundle args = new Bundle();
        args.putLong("CollectionFeedPapersFragment.KEY_COLLECTION_ID", collectionId);
        args.putBoolean("ARG_COMMIT_CHANGES_IMMEDIATELY", commitChangesImmediately);
        args.putBoolean("ARG_IS_FOLLOWING", isFollowing);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            this.collectionId = getArguments().getLong("CollectionFeedPapersFragment.KEY_COLLECTION_ID");
            this.collection = DataManager.getInstance().getLabelCollection(this.collectionId);
            commitChangesImmediately = getArguments().getBoolean("ARG_COMMIT_CHANGES_IMMEDIATELY");
            // In immediate mode the follow state is not taken from the arguments; it comes from
            // DataManager below or in onResume.
            if (!commitChangesImmediately) {
                this.isFollowing = getArguments().getBoolean("ARG_IS_FOLLOWING");
            }
        }
        if (savedInstanceState == null) {
            if (collection != null) {
                // The unread count is captured before resetUnreadPaperCount clears it, so these
                // two steps must stay in this order.
                this.unreadCount = collection.getUnreadPaperCount() == null ? 0 : collection.getUnreadPaperCount();
                if (commitChangesImmediately) {
                    this.isFollowing = DataManager.getInstance().isFollowingLabelCollection(collectionId);
                }
                this.collection.resetUnreadPaperCount();
                getLabelFollowers(collection);
            }
        } else {
            // On recreation only the deferred flag is restored; immediate mode re-derives the
            // state in onResume.
            if (!commitChangesImmediately) {
                this.isFollowing = savedInstanceState.getBoolean("ARG_IS_FOLLOWING");
            }
            scrolledItemsCount = savedInstanceState.getInt("KEY_ACTION_CALL_ITEM_POSITION");
        }

        super.onCreate(savedInstanceState);

        // Starts with an empty toolbar title; the scroll-change listener shows the name once the
        // header title leaves the screen.
        updateTitle(true);

        omnitureCountScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Adapter positions are shifted by 2 to give paper numbers, and the completely
                // visible position is shifted up by 2, so a top adapter position of 0 yields 2.
                int firstCompleteVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition() + 2;
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition() - 2;
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition() - 2;


                if (dy > 0) {// going down
                    // Scrolling down, a report fires each time the last visible paper number is a
                    // multiple of 10 that was not just reported, e.g. adapter position 22 gives
                    // 20, which differs from 12, so "20" is sent and stored.
                    if (lastVisibleItem % 10 == 0 && scrolledItemsCount != lastVisibleItem) {
                        sendOmnitureActionCallForItems(String.valueOf(lastVisibleItem), getString(R.string.omniture_collections_slot));
                        scrolledItemsCount = lastVisibleItem;
                        omniturePositionCalled = lastVisibleItem;
                    }
                } else {
                    // Back at the very top, paper "1" is reported, while 2 is recorded as the
                    // position; tabBecameVisible maps that 2 back to 1.
                    if (firstCompleteVisibleItem == 2) {
                        sendOmnitureActionCallForItems("1", getString(R.string.omniture_collections_slot));
                        omniturePositionCalled = firstCompleteVisibleItem;
                    }
                    // The > 0 check keeps paper number 0 from being reported while scrolling up.
                    if (firstVisibleItem > 0 && firstVisibleItem % 10 == 0 && scrolledItemsCount != firstVisibleItem) {
                        sendOmnitureActionCallForItems(String.valueOf(firstVisibleItem), getString(R.string.omniture_collections_slot));
                        scrolledItemsCount = firstVisibleItem;
                        omniturePositionCalled = firstVisibleItem;
                    }
                }
                // If the row for the last reported number is no longer laid out, the count resets
                // to 12 so the same tenth position can be reported again when the user scrolls
                // back to it.
                RecyclerView.ViewHolder rowItem = listView.findViewHolderForAdapterPosition(scrolledItemsCount + 2);
                if (rowItem == null) {
                    scrolledItemsCount = 12;
                }
            }
        };
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("ARG_IS_FOLLOWING", isFollowing);
        outState.putInt("KEY_ACTION_CALL_ITEM_POSITION", scrolledItemsCount);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            tabBecameVisible();
        }
    }

    @Override
    public void tabBecameVisible() {
        super.tabBecameVisible();
        // Translates the top-of-list marker 2 into the paper number 1 actually reported.
        if (omniturePositionCalled == 2) {
            omniturePositionCalled = 1;
        }
        // Replays the last report only if that paper number lies in the visible range, using the
        // same minus 2 offset, e.g. visible adapter positions 20..27 cover numbers 18..25, so 20
        // is resent.
        if (layoutManager != null && IntStream.rangeClosed(layoutManager.findFirstVisibleItemPosition() - 2, layoutManager.findLastVisibleItemPosition() - 2).boxed().collect(Collectors.toList()).contains(omniturePositionCalled)) {
            sendOmnitureActionCallForItems(String.valueOf(omniturePositionCalled), getString(R.string.omniture_collections_slot));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (listView != null && layoutManager != null) {
            // The title check applies only while adapter position 1 is the first visible row;
            // there the header's title view is tested against the screen bounds.
            listView.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                if (firstVisibleItemPosition == 1) {
                    TextView textView = v.findViewById(R.id.title_text_view);
                    Rect r = new Rect();
                    boolean isViewVisibleOnScreen = textView.getGlobalVisibleRect(r);
                    int widthpixels = Resources.getSystem().getDisplayMetrics().widthPixels;
                    int heightpixels = Resources.getSystem().getDisplayMetrics().heightPixels;
                    Rect screenRect = new Rect(0, 0, widthpixels, heightpixels);
                    boolean isWithinScreenBounds = Rect.intersects(r, screenRect);
                    // When the header title is visible the toolbar title stays empty; otherwise
                    // the collection name is shown.
                    boolean finalResult = isViewVisibleOnScreen && isWithinScreenBounds;
                    updateTitle(finalResult);
                } else {
                    updateTitle(false);
                }
            });
        }
    }

    private void updateTitle(boolean shouldUpdate) {
        if (shouldUpdate) {
            setTitle("");
        } else {
            setTitle(collection.getName());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        CrashLogManager.getInstance().leaveBreadcrumb("id: " + collectionId);

        // Sponsor data is attached only for collections whose promotion id is set and non-zero.
        if (collection != null && collection.getPromotionId() != null && collection.getPromotionId() != 0L) {
            HashMap additionalData = new HashMap<>();
            additionalData.put("wapp.sptr", "qxmd [" + collection.getCollectionId().toString() + "]");
            ReadOmnitureHelper.INSTANCE.setAdditionalData(additionalData);
        }
        if (collection != null) {
            List<String> channelHierarchy = new ArrayList<>();
            channelHierarchy.add(getString(R.string.collections));
            channelHierarchy.add(collection.getName());
            ReadOmnitureHelper.sendPageView(channelHierarchy);
        }

        if (commitChangesImmediately) {
            // If a follow or unfollow task from this screen is still running, the spinner state is
            // kept; otherwise the follow state is recomputed from the signed-in user's
            // collections.
            if (!DataManager.getInstance().isTaskCurrentlyRunning(getCollectionSpecificUpdateSubscriptionTaskId())) {
                isFollowing = false;
                for (DBLabelCollection labelCollection : UserManager.getInstance().getDbUser().getLabelCollections()) {
                    if (labelCollection.getIdentifier().equals(collectionId)) {
                        isFollowing = true;
                        break;
                    }
                }
            } else {
                isSaving = true;
            }
        }
        if (listView != null && omnitureCountScrollListener != null) {
            // Removing before adding keeps repeated resumes from registering the listener more
            // than once.
            listView.removeOnScrollListener(omnitureCountScrollListener);
            listView.addOnScrollListener(omnitureCountScrollListener);
        }
        // Rebuilds the menu so the follow title and spinner match the state set above.
        getActivity().invalidateOptionsMenu();
    }

    private String getCollectionSpecificUpdateSubscriptionTaskId() {
        // The same id is used to start, observe and match the subscription task, so these three
        // uses must stay in step.
        return "CollectionFeedPapersFragment.TASK_ID_UPDATE_SUBSCRIPTION." + this.collection;
    }

    private void getLabelFollowers(DBLabelCollection collection) {
        // Followers are fetched only when the collection reports at least one subscription, asking
        // for page 1 with 20 entries.
        if (collection.getNumberSubscriptions() != null && collection.getNumberSubscriptions() > 0) {
            DataManager.getInstance().getLabelFollowers(1, 20, collection.getIdentifier(), "CollectionFeedPapersFragment.TASK_ID_FETCH_COLLECTION_FOLLOWERS");
        }
    }

    @Override
    protected String getAnalyticsScreenName() {
        return "Followed Collection Papers";
    }

    @Override
    public boolean onBackButtonPressed() {
        // Immediate mode has already sent its changes, so no result is built.
        if (commitChangesImmediately) {
            return true;
        } else {
            Intent result = new Intent();
            result.putExtra("ARG_IS_FOLLOWING", isFollowing);
            result.putExtra("CollectionFeedPapersFragment.KEY_COLLECTION_ID", collectionId);
            // The caller gets RESULT_OK only after a follow toggle; the intent carries the final
            // flag and the collection id.
            int resultCode = hasMadeEdits ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
            ((QxMDActivity) getActivity()).finishWithResults(resultCode, result);
            return false;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // While saving, only the progress bar is shown and the menu is not inflated, so follow and
        // share are hidden until the task finishes.
        if (isSaving) {
            ((QxMDActivity) getActivity()).toolbarProgressBar.setVisibility(View.VISIBLE);
        } else {
            ((QxMDActivity) getActivity()).toolbarProgressBar.setVisibility(View.GONE);

            inflater.inflate(R.menu.menu_follow_unfollow, menu);

            MenuItem followMenuItem = menu.findItem(R.id.follow_button);
            if (isFollowing) {
                followMenuItem.setTitle(getString(R.string.unfollow));
            } else {
                followMenuItem.setTitle(getString(R.string.follow));
            }

            MenuItem share = menu.findItem(R.id.action_share);
            if (getContext() != null) {
                // Tints the share icon with the toolbar colour when a context is available.
                PorterDuffColorFilter filter = new PorterDuffColorFilter(ContextCompat.getColor(getContext(), R.color.toolbar_tint), PorterDuff.Mode.SRC_IN);
                share.getIcon().setColorFilter(filter);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.follow_button) {
            followButtonPressed();
            return true;
        } else if (itemId == R.id.action_share) {
            shareCollection();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void shareCollection() {
        if (collection == null) {
            return;
        }
        List<DBExternalUser> authors = collection.getAuthors();
        DBExternalUser authorExternalUser = null;
        String resultString = "";

        // The author text comes from the first author only: first name F and last name L give "F
        // L", a single name gives just that name, and no author gives an empty string.
        if (authors != null && authors.size() > 0) {
            authorExternalUser = authors.get(0);
        }
        if (authorExternalUser != null && authorExternalUser.getFirstName() != null) {
            resultString = resultString + authorExternalUser.getFirstName();
        }
        if (authorExternalUser != null && authorExternalUser.getLastName() != null) {
            if (!resultString.isEmpty()) {
                resultString = resultString + " ";
            }
            resultString = resultString + authorExternalUser.getLastName();
        }
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_collection_message, collection.getName(), resultString, collection.getShareUrl()));
        sendIntent.setType("text/plain");

        startActivity(Intent.createChooser(sendIntent, getString(R.string.share_collection)));
    }


    @Override
    protected void dataFetchFinished(String taskId, boolean success, List<QxError> dataErrors, Bundle extras) {
        super.dataFetchFinished(taskId, success, dataErrors, extras);
        // When the collection was missing at creation, the first successful page fetch loads it
        // and starts the follower request.
        if (collection == null) {
            if (taskId.equals(getFeedSpecificTaskId()) && success) {
                this.collection = DataManager.getInstance().getLabelCollection(collectionId);
                getLabelFollowers(collection);
                if (commitChangesImmediately) {
                    this.isFollowing = DataManager.getInstance().isFollowingLabelCollection(collectionId);
                }
            }
        } else if (taskId.equals(getFeedSpecificTaskId()) && commitChangesImmediately) {
            this.isFollowing = DataManager.getInstance().isFollowingLabelCollection(collectionId);
        }
    }

    @Override
    protected long getTotalServerPaperCount() {
        // Long.MAX_VALUE stands in while the collection is unknown, so the zero-count branch in
        // rebuildRowItems is never taken before it loads.
        return this.collection == null ? Long.MAX_VALUE : this.collection.getTotalPaperCount();
    }

    @Override
    protected List<DBPaper> getItemsForCurrentFeedItem() {
        return this.collection == null ? new ArrayList<>() : this.collection.getPapers();
    }

    @Override
    protected int getCurrentlyDownloadedItemCount() {
        return this.collection == null ? 0 : this.collection.getPapers().size();
    }

    @Override
    protected List<String> getDataChangeTaskIdsToObserve() {
        List<String> result = super.getDataChangeTaskIdsToObserve();
        if (result == null) {
            result = new ArrayList<>();
        }

        // The subscription task is observed only in immediate mode, the only mode that starts one.
        if (commitChangesImmediately) {
            result.add(getCollectionSpecificUpdateSubscriptionTaskId());
        }

        result.add("CollectionFeedPapersFragment.TASK_ID_FETCH_COLLECTION_FOLLOWERS");

        return result;
    }

    @Override
    public boolean dataManagerMethodFinished(String taskId, boolean success, List<QxError> dataErrors, Bundle extras) {
        // Finishing a subscription update clears the spinner, marks an edit, and reloads the
        // follow state; it returns true without calling the superclass.
        if (taskId.equals(getCollectionSpecificUpdateSubscriptionTaskId())) {
            isSaving = false;
            hasMadeEdits = true;
            isFollowing = DataManager.getInstance().isFollowingLabelCollection(collectionId);
            getActivity().invalidateOptionsMenu();
            return true;
        } else if (taskId.equals("CollectionFeedPapersFragment.TASK_ID_FETCH_COLLECTION_FOLLOWERS") && success) {
            APIFollowers usersList = extras.getParcelable("DataManager.KET_API_FOLLOWERS_RESPONSE");
            followers = usersList;
            // Rows are rebuilt for a null response or a non-empty follower list; an empty list
            // replaces followers but skips the rebuild.
            if (usersList != null) {
                List<APIExternalUser> users = followers.users;
                if (users != null && !users.isEmpty()) {
                    rebuildRowItems();
                }
            } else {
                rebuildRowItems();
            }
        }
        return super.dataManagerMethodFinished(taskId, success, dataErrors, extras);
    }

    @Override
    protected void makeDataManagerCallToFetchPapersForPage(int pageToFetch) {
        // Each next-page request asks for PAGE_SIZE papers under the paging task id.
        DataManager.getInstance().fetchPublicCollectionPapers(collectionId, PAGE_SIZE, false, getFeedSpecificTaskId(), null);
    }

    @Override
    protected void rebuildRowItems() {
        // The promotion id is passed only when the collection and its promotion are both present.
        String collectionPromoId = this.collection != null && this.collection.getPromotion() != null ? this.collection.getPromotion().getIdentifier() : null;
        List<QxRecyclerViewRowItem> rowItems = getRowItemsForAllContentWithPromotion(collectionId, collectionPromoId);
        // The list is rebuilt when there are rows or the server count is 0, so an empty collection
        // still shows its header; otherwise another page is requested.
        if (rowItems != null && !rowItems.isEmpty() || getTotalServerPaperCount() == 0) {
            paperCount = rowItems.size();
            adapter.reset();

            List<QxRecyclerViewRowItem> headerItems = new ArrayList<>();
            // Section 0 holds the details header behind an invisible header; section 1 holds the
            // papers, matching getSectionIndexForItems.
            headerItems.add(new LabelCollectionDetailsHeaderRowItem(this.collection, getActivity(), this.followers));
            adapter.addSectionWithHeaderItem(new InvisibleHeaderItem(), headerItems);

            if (getContext() != null) {
                // The papers section is added only when a context exists to resolve its colours.
                adapter.addSectionWithHeaderItem(new PreviewHeaderItem(getString(R.string.collection_articles), ContextCompat.getColor(getContext(), R.color.background_header_color), ContextCompat.getColor(getContext(), R.color.text_default)), rowItems);
            }
            adapter.notifyDataSetChanged();
        } else {
            fetchNextPage();
        }
    }

    private void followButtonPressed() {
        if (commitChangesImmediately) {
            if (!isFollowing) {
                DataManager.getInstance().followLabelCollection(collectionId, getCollectionSpecificUpdateSubscriptionTaskId());
            } else {
                DataManager.getInstance().unfollowLabelCollection(collectionId, getCollectionSpecificUpdateSubscriptionTaskId());
            }
            // The spinner stays up until dataManagerMethodFinished sees the subscription task.
            isSaving = true;
            getActivity().invalidateOptionsMenu();
        } else {
            hasMadeEdits = true;
            // Deferred mode only flips the flag; nothing is sent until the caller reads the
            // result.
            isFollowing = !isFollowing;
            getActivity().invalidateOptionsMenu();
        }
    }

    @Override
    protected int getIndexForPositionOfFirstItem() {
        return 3;
    }

    @Override
    protected int getSectionIndexForItems() {
        // Papers sit in section 1, after the header section added at index 0 in rebuildRowItems.
        return 1;
    }

    @Override
    protected boolean swipeToRefreshEnabled() {
        return true;
    }
}

/*
 * Shows a preview of one label collection: a header row with the collection's details, followers
 * and optional promotion, then a paged list of its papers, with a follow/unfollow and a share item
 * in the toolbar menu. onCreate reads the arguments written by newInstance and loads the
 * collection from DataManager. If the collection is not stored locally, rebuildRowItems starts a
 * page fetch, and dataFetchFinished picks up the collection once that fetch succeeds. Following
 * works in two modes: with commitChangesImmediately set, a tap calls DataManager under a
 * per-collection task id and the menu shows a progress bar until dataManagerMethodFinished sees
 * that task end. Otherwise a tap only flips isFollowing, and onBackButtonPressed hands the choice
 * back to the calling activity as a result Intent.
 */
package com.obtador.readbyqxmd.fragments.collections;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.obtador.qxrecyclerview.QxRecyclerViewRowItem;
import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.activities.QxMDActivity;
import com.obtador.readbyqxmd.fragments.feeds.FetchingItemListFragment;
import com.obtador.readbyqxmd.managers.DataManager;
import com.obtador.readbyqxmd.managers.UserManager;
import com.obtador.readbyqxmd.model.QxError;
import com.obtador.readbyqxmd.model.api.response.APIFollowers;
import com.obtador.readbyqxmd.model.api.response.APIPromotion;
import com.obtador.readbyqxmd.model.db.DBExternalUser;
import com.obtador.readbyqxmd.model.db.DBLabelCollection;
import com.obtador.readbyqxmd.model.db.DBPaper;
import com.obtador.readbyqxmd.model.db.DBPromotion;
import com.obtador.readbyqxmd.model.headerItems.InvisibleHeaderItem;
import com.obtador.readbyqxmd.model.headerItems.PreviewHeaderItem;
import com.obtador.readbyqxmd.model.rowItems.collections.LabelCollectionDetailsHeaderRowItem;
import com.obtador.readbyqxmd.model.rowItems.feedItems.PaperRowItem;
import com.obtador.readbyqxmd.omniture.ReadOmnitureHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectionPreviewPapersFragment extends FetchingItemListFragment {

    /**
     * ARG_IS_FOLLOWING and ARG_API_COLLECTION_ID double as the saved-state key and as the result
     * Intent extra keys, so a caller reading the result must use these same strings.
     */
    private static final String ARG_API_COLLECTION_ID = "ARG_API_COLLECTION_ID";
    private static final String ARG_IS_FOLLOWING = "ARG_IS_FOLLOWING";
    private static final String ARG_COMMIT_CHANGES_IMMEDIATELY = "ARG_COMMIT_CHANGES_IMMEDIATELY";
    private static final String ARG_IS_DEEP_LINKED = "ARG_IS_DEEP_LINKED";
    private static final String ARG_PROMOTED_COLLECTION = "ARG_PROMOTED_COLLECTION";
    private static final String ARG_PROMOTION_ID = "ARG_PROMOTION_ID";

    /**
     * Picks the mode: true sends follow changes to the server at once, false keeps them local
     * until the screen closes.
     */
    private boolean commitChangesImmediately;
    /**
     * In deferred mode this holds the unsaved, locally toggled choice; in immediate mode it is
     * re-read from DataManager or the user's followed collections.
     */
    private boolean isFollowing;
    private boolean isDeepLinked;
    private boolean isPromotedCollection;

    /**
     * The subscription and page task ids get the collection id appended, so a screen reacts only
     * to its own collection's tasks; the followers id has no such suffix.
     */
    private static final String TASK_ID_UPDATE_SUBSCRIPTION = "CollectionPreviewPapersFragment.TASK_ID_UPDATE_SUBSCRIPTION";
    private static final String TASK_ID_FETCH_NEXT_PAGE = "CollectionPreviewPapersFragment.TASK_ID_FETCH_NEXT_PAGE";
    private static final String TASK_ID_FETCH_COLLECTION_FOLLOWERS = "CollectionPreviewPapersFragment.TASK_ID_FETCH_COLLECTION_FOLLOWERS";

    private static final String ANALYTICS_SCREEN_NAME = "Collections_Paper_Preview";

    private long labelCollectionId;
    /**
     * Stays null until a successful page fetch when the collection is not stored locally, so
     * methods that read it either check for null or run only after it is set.
     */
    private DBLabelCollection labelCollection;
    /**
     * Starts as an empty response so the header row can be built before the followers request
     * returns.
     */
    private APIFollowers followers = new APIFollowers();
    /**
     * Lets dataFetchFinished send the analytics calls that onResume had to skip because the
     * collection was not loaded yet.
     */
    private boolean hasResumed;
    /**
     * True while a follow/unfollow task runs; onCreateOptionsMenu then shows the toolbar progress
     * bar instead of the menu items.
     */
    private boolean isSaving;
    private String promotionId;

    /**
     * labelCollectionId is unboxed by putLong, so it must not be null.
     */
    public static CollectionPreviewPapersFragment newInstance(Long labelCollectionId, boolean commitImmediately, boolean isFollowing, boolean isDeepLinked, String promotionId, boolean isPromotedCollection) {
        CollectionPreviewPapersFragment fragment = new CollectionPreviewPapersFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_API_COLLECTION_ID, labelCollectionId);
        args.putBoolean(ARG_IS_FOLLOWING, isFollowing);
        args.putBoolean(ARG_COMMIT_CHANGES_IMMEDIATELY, commitImmediately);
        args.putBoolean(ARG_IS_DEEP_LINKED, isDeepLinked);
        args.putString(ARG_PROMOTION_ID, promotionId);
        args.putBoolean(ARG_PROMOTED_COLLECTION, isPromotedCollection);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this the follow and share menu would never be created.
        setHasOptionsMenu(true);

        if (getArguments() != null) {
            labelCollectionId = getArguments().getLong(ARG_API_COLLECTION_ID);
            commitChangesImmediately = getArguments().getBoolean(ARG_COMMIT_CHANGES_IMMEDIATELY);
            // In immediate mode the argument is ignored, because the state comes from DataManager
            // below and again in onResume.
            if (!commitChangesImmediately)
                isFollowing = getArguments().getBoolean(ARG_IS_FOLLOWING);
            isDeepLinked = getArguments().getBoolean(ARG_IS_DEEP_LINKED);
            promotionId = getArguments().getString(ARG_PROMOTION_ID);
            isPromotedCollection = getArguments().getBoolean(ARG_PROMOTED_COLLECTION);
        }

        // getLong gives 0 when the id is absent, so 0 means no collection; the activity is
        // finished and nothing else runs.
        if (labelCollectionId == 0) {
            getActivity().finish();
            return;
        }

        // May return null when the collection is not stored locally; rebuildRowItems then fetches
        // it.
        labelCollection = DataManager.getInstance().getLabelCollection(labelCollectionId);
        if (labelCollection != null) {

            if (commitChangesImmediately)
                isFollowing = DataManager.getInstance().isFollowingLabelCollection(labelCollectionId);

            DataManager.getInstance().addActiveLabelCollection(labelCollection);

            //Get collection followers from server
            getLabelFollowers(labelCollection);

        }

        // Passing true sets an empty title, since the header row shows the name; this branch does
        // not read labelCollection, so it also works while that is still null.
        updateTitle(true);

        // Runs after the argument read so a restored, unsaved toggle overrides the original value;
        // in immediate mode the stored follow state wins.
        if (savedInstanceState != null && !commitChangesImmediately) {
            isFollowing = savedInstanceState.getBoolean(ARG_IS_FOLLOWING);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(ARG_IS_FOLLOWING, isFollowing);
    }

    @Override
    protected String getAnalyticsScreenName() {
        return ANALYTICS_SCREEN_NAME;
    }

    /**
     * Sends a page path of the collections label plus the collection name; labelCollection must be
     * non-null, which both callers check.
     */
    private void makeOmnitureCall() {

        List<String> pagePath = new ArrayList<>();
        pagePath.add(getString(R.string.collections));
        pagePath.add(labelCollection.getName());
        ReadOmnitureHelper.sendPageView(pagePath);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (labelCollection != null) {

            //Send action call
            makeActionCall();
            makeOmnitureCall();

        }

        // On every resume in immediate mode the follow state is recomputed from the user's
        // followed collections, unless an update task is still running; then isSaving is set so
        // the menu keeps showing progress until dataManagerMethodFinished clears it.
        if (commitChangesImmediately) {

            boolean isCurrentlySaving = DataManager.getInstance().isTaskCurrentlyRunning(getCollectionSpecificUpdateSubscriptionTaskId());
            if (!isCurrentlySaving) {

                //Determine if currently following label collection
                boolean isCurrentlyFollowing = false;
                List<DBLabelCollection> followingLabelCollections = UserManager.getInstance().getDbUser().getLabelCollections();
                for (DBLabelCollection currentLabelCollection : followingLabelCollections) {
                    if (currentLabelCollection.getIdentifier().equals(labelCollectionId)) {
                        isCurrentlyFollowing = true;
                        break;
                    }
                }

                isFollowing = isCurrentlyFollowing;

            } else {
                isSaving = true;
            }
        }

        // Rebuilds the menu so the follow title and progress bar match the state just computed.
        getActivity().invalidateOptionsMenu();


        hasResumed = true;
    }

    /**
     * Only a non-empty promotionId adds data; for promotionId "abc" the value stored under
     * "wapp.sptr" is "qxmd [abc]".
     */
    private void makeActionCall() {
        //SEND ACTION CALL
        if (promotionId != null && !promotionId.isEmpty()) { //External promoted link
            Map<String, Object> personalDataMap = new HashMap<>();
            personalDataMap.put("wapp.sptr", "qxmd [" + promotionId + "]");
            ReadOmnitureHelper.INSTANCE.setAdditionalData(personalDataMap);
        }
    }

    /**
     * In immediate mode changes were already sent, so no result is built and true is returned.
     * Otherwise the choice and id go back in an Intent with RESULT_OK only when hasMadeEdits is
     * set, else RESULT_CANCELED.
     */
    @Override
    public boolean onBackButtonPressed() {
        if (commitChangesImmediately)
            return true;

        Intent data = new Intent();
        data.putExtra(ARG_IS_FOLLOWING, isFollowing);
        data.putExtra(ARG_API_COLLECTION_ID, labelCollectionId);
        ((QxMDActivity)getActivity()).finishWithResults(hasMadeEdits ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);

        return false;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Keeps the toolbar title empty while the collection title in the header is on screen and
        // shows the name once it scrolls away.
        listView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int firstVisibleIndex = layoutManager.findFirstVisibleItemPosition();
                // Only at first-visible position 1 is the header title checked; any other position
                // shows the name in the toolbar. It counts as visible only if getGlobalVisibleRect
                // reports it and its rect intersects the full display size.
                if (firstVisibleIndex == 1) {
                    //The collection title is the thing to look for in this case
                    TextView titleView = v.findViewById(R.id.title_text_view);
                    Rect bounds = new Rect();
                    boolean visibleLocally = titleView.getGlobalVisibleRect(bounds);
                    int width = Resources.getSystem().getDisplayMetrics().widthPixels;
                    int height = Resources.getSystem().getDisplayMetrics().heightPixels;
                    Rect windowBounds = new Rect(0, 0, width, height);
                    boolean visibleOnScreen = Rect.intersects(bounds, windowBounds);

                    updateTitle(visibleLocally && visibleOnScreen);
                } else {
                    updateTitle(false);
                }
            }
        });
    }

    /**
     * true clears the title and false shows the collection name; the false branch needs
     * labelCollection to be non-null.
     */
    private void updateTitle(boolean collectionTitleVisible) {
        if (collectionTitleVisible) {
            setTitle("");
        } else {
            setTitle(labelCollection.getName());
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // While saving, the menu is not inflated at all, so the follow and share items are hidden
        // and cannot be tapped again.
        if (isSaving) {
            ((QxMDActivity) getActivity()).toolbarProgressBar.setVisibility(View.VISIBLE);
        } else {
            ((QxMDActivity) getActivity()).toolbarProgressBar.setVisibility(View.GONE);

            inflater.inflate(R.menu.menu_follow_unfollow, menu);

            final MenuItem followButton = menu.findItem(R.id.follow_button);
            // The title names the action a tap will take, so a followed collection shows
            // "unfollow".
            if (isFollowing)
                followButton.setTitle(getString(R.string.unfollow));
            else
                followButton.setTitle(getString(R.string.follow));

            MenuItem item = menu.findItem(R.id.action_share);
            // The share icon is tinted with toolbar_tint only when a context is available, e.g.
            // not while detached.
            if (getContext() != null) {
                PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(ContextCompat.getColor(getContext(), R.color.toolbar_tint), PorterDuff.Mode.SRC_IN);
                item.getIcon().setColorFilter(colorFilter);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.follow_button) {
            //Follow
            followButtonPressed();
            return true;
        } else if (id == R.id.action_share) {
            shareCollection();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the first author's name from first and last name, joined by a space only when both
     * exist: "Ann" plus null gives "Ann", and no authors gives "". The name, collection name and
     * share URL fill share_collection_message, sent through a chooser.
     */
    private void shareCollection() {
        if (labelCollection == null) {
            return;
        }

        List<DBExternalUser> authors = labelCollection.getAuthors();
        DBExternalUser firstAuthor = null;
        if (authors!=null && !authors.isEmpty()) {
            firstAuthor = authors.get(0);
        }

        String authorName = "";
        if (firstAuthor!=null && firstAuthor.getFirstName() != null) {
            authorName += firstAuthor.getFirstName();
        }

        if (firstAuthor!=null && firstAuthor.getLastName() != null) {
            if (!authorName.isEmpty()) {
                authorName += " ";
            }
            authorName += firstAuthor.getLastName();
        }

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_collection_message, labelCollection.getName(), authorName, labelCollection.getShareUrl()));
        sendIntent.setType("text/plain");
        startActivity(Intent.createChooser(sendIntent, getString(R.string.share_collection)));
    }

    /**
     * External methods
     */

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Internal methods
     */

    private String getCollectionSpecificUpdateSubscriptionTaskId() {
        // For collection 42 this gives
        // "CollectionPreviewPapersFragment.TASK_ID_UPDATE_SUBSCRIPTION.42"; onResume uses the same
        // id to detect a save that is still running.
        return TASK_ID_UPDATE_SUBSCRIPTION + "." + labelCollectionId;
    }

    @Override
    protected String getFeedSpecificTaskId() {
        return TASK_ID_FETCH_NEXT_PAGE + "." + labelCollectionId;
    }

    @Override
    protected List<String> getDataChangeTaskIdsToObserve() {
        // Extends the base list, creating one if the base returns null; the update task is
        // observed only in immediate mode, since the deferred mode never starts it.
        List<String> taskIds = super.getDataChangeTaskIdsToObserve();
        if (taskIds == null)
            taskIds = new ArrayList<>();

        if (commitChangesImmediately)
            taskIds.add(getCollectionSpecificUpdateSubscriptionTaskId());

        taskIds.add(TASK_ID_FETCH_COLLECTION_FOLLOWERS);

        return taskIds;
    }

    @Override
    protected void dataFetchFinished(String taskId, boolean success, List<QxError> errorList, Bundle returnData) {
        // Acts only on the first successful page fetch for a collection that was not stored
        // locally; once labelCollection is set, later pages skip this block.
        if (taskId.equals(getFeedSpecificTaskId()) && success && labelCollection == null) {

            labelCollection = DataManager.getInstance().getLabelCollection(labelCollectionId);
            DataManager.getInstance().addActiveLabelCollection(labelCollection);

            setTitle(getString(R.string.title_collection));

            if (commitChangesImmediately) {
                isFollowing = DataManager.getInstance().isFollowingLabelCollection(labelCollectionId);
            }

            //Get collection followers from server
            getLabelFollowers(labelCollection);

            // If onResume already ran while the collection was missing, the analytics calls are
            // sent now; if not, onResume will send them.
            if (hasResumed && labelCollection != null) {

                //Send action call
                makeActionCall();
                makeOmnitureCall();

            }

            if (promotionId != null && !promotionId.isEmpty()) {
                APIPromotion promo = new APIPromotion();
                promo.identifier = promotionId;
                promo.viewLocation = DBPromotion.ScreenType.EXTERNAL.getPromotionViewLocation();
            }


        }
    }

    @Override
    public boolean dataManagerMethodFinished(String taskId, boolean success, List<QxError> errorList, Bundle returnData) {
        // The base result is checked first; this screen's own tasks are handled only when the base
        // reports that it is not loading more content.
        boolean isLoadingMoreContent = super.dataManagerMethodFinished(taskId, success, errorList, returnData);

        if (!isLoadingMoreContent) {

            // The save has ended, so progress is cleared, the edit is recorded and the real follow
            // state is re-read rather than assumed from the request sent.
            if (taskId.equals(getCollectionSpecificUpdateSubscriptionTaskId())) {
                isSaving = false;
                hasMadeEdits = true;

                isFollowing = DataManager.getInstance().isFollowingLabelCollection(labelCollectionId);
                getActivity().invalidateOptionsMenu();

                return true;

            } else if (taskId.equals(TASK_ID_FETCH_COLLECTION_FOLLOWERS)) {

                //followers
                if (success) {
                    // The rows are rebuilt when the parcel is null or holds at least one user; an
                    // empty user list leaves the current rows.
                    followers = returnData.getParcelable("DataManager.KET_API_FOLLOWERS_RESPONSE");
                    if (followers == null || (followers.users != null && !followers.users.isEmpty())) {
                        //Notify collection header row item
                        rebuildRowItems();
                    }
                }

            }

        }

        return false;
    }

    @Override
    protected List<QxRecyclerViewRowItem> getRowItemsForAllContent() {
        return null;
    }

    @Override
    protected List<QxRecyclerViewRowItem> getRowItemsForNewlyDownloadedContentToPrepend() {
        return null;
    }

    @Override
    protected List<QxRecyclerViewRowItem> getRowItemsForNewlyDownloadedContentToAppend() {
        // Adds rows only for papers past paperCount: with paperCount 20 and 40 papers stored, rows
        // are made for indices 20 to 39. subList throws if paperCount exceeds the list size.
        List<DBPaper> allPapers = labelCollection.getPapers();
        List<DBPaper> newPapers = allPapers.subList(paperCount, allPapers.size());
        List<QxRecyclerViewRowItem> rowItems = new ArrayList<>(newPapers.size());
        for (DBPaper paper : newPapers) {
            rowItems.add(new PaperRowItem(paper));
        }

        return rowItems;
    }

    @Override
    protected long getTotalServerPaperCount() {
        // While the collection is unknown, Long.MAX_VALUE reports more content to fetch; otherwise
        // it is the collection's total paper count.
        return labelCollection == null ? Long.MAX_VALUE : labelCollection.getTotalPaperCount().intValue();
    }

    @Override
    protected int getCurrentlyDownloadedItemCount() {
        return paperCount;
    }

    @Override
    protected void makeDataManagerCallToFetchPapersForPage(int page) {
        DataManager.getInstance().fetchPublicCollectionPapers(labelCollectionId, PAGE_SIZE, false, getFeedSpecificTaskId(), promotionId);
    }

    /**
     * Asks for the first page of 20 followers only when the subscription count is above zero; the
     * reply arrives in dataManagerMethodFinished under TASK_ID_FETCH_COLLECTION_FOLLOWERS.
     */
    private void getLabelFollowers(@NonNull DBLabelCollection labelCollection) {
        if (labelCollection.getNumberSubscriptions() != null && labelCollection.getNumberSubscriptions() > 0)
            DataManager.getInstance().getLabelFollowers(1, 20, labelCollection.getIdentifier(), TASK_ID_FETCH_COLLECTION_FOLLOWERS);
    }

    @Override
    protected void rebuildRowItems() {
        // With no collection yet there is nothing to show, so the first page is fetched instead.
        if (labelCollection == null) {
            fetchNextPage();
            return;
        }

        List<DBPaper> papers = labelCollection.getPapers();

        // An empty paper list with a non-zero server count means papers still need fetching; a
        // server count of 0 goes on to show the header and an empty paper section.
        if (papers.isEmpty() && getTotalServerPaperCount() != 0) {
            fetchNextPage();
            return;
        }

        adapter.reset();

        // Resets paperCount to the rows built here so the append hook starts after them.
        paperCount = papers.size();

        List<QxRecyclerViewRowItem> headerRowItems = new ArrayList<>();
        // A promotion is passed to the header only for promoted collections; otherwise null.
        DBPromotion promo = isPromotedCollection && labelCollection != null ? labelCollection.getPromotion() : null;
        headerRowItems.add(new LabelCollectionDetailsHeaderRowItem(labelCollection, getActivity(), followers, promo));
        adapter.addSectionWithHeaderItem(new InvisibleHeaderItem(), headerRowItems);

        List<QxRecyclerViewRowItem> rowItems = new ArrayList<>(papers.size());

        for (DBPaper dbPaper : papers) {
            rowItems.add(new PaperRowItem(dbPaper, null, getContext(), labelCollectionId, promotionId));
        }

        // The paper section needs a context for its colors and is skipped without one, leaving
        // only the header section.
        if (getContext() != null) {
            adapter.addSectionWithHeaderItem(new PreviewHeaderItem(getString(R.string.collection_articles), ContextCompat.getColor(getContext(), R.color.background_header_color), ContextCompat.getColor(getContext(), R.color.text_default)), rowItems);
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * In immediate mode isSaving hides the menu until the task ends, blocking a second tap. In
     * deferred mode hasMadeEdits is set even if the user toggles back, so the back press still
     * returns RESULT_OK.
     */
    private void followButtonPressed() {
        if (commitChangesImmediately) {
            if (!isFollowing) {
                DataManager.getInstance().followLabelCollection(labelCollectionId, getCollectionSpecificUpdateSubscriptionTaskId());
            } else {
                DataManager.getInstance().unfollowLabelCollection(labelCollectionId, getCollectionSpecificUpdateSubscriptionTaskId());
            }

            isSaving = true;
            getActivity().invalidateOptionsMenu();
        } else {
            hasMadeEdits = true;
            isFollowing = !isFollowing;
            getActivity().invalidateOptionsMenu();
        }
    }


}

/*
 * Shows one saved paper collection as a list: a details row (with followers and a public/private
 * switch) above the collection's papers. onCreate looks up the collection by the id passed to
 * newInstance, starts a follower fetch and registers a local broadcast receiver. onResume then
 * either shows loading, starts a refresh, or builds the rows. DataManager results come back
 * through dataManagerMethodFinished, matched by task id strings, and lead to rebuilds, toasts or
 * the error view. Long-pressing a paper starts a multi-select action mode whose delete action
 * removes the rows at once and then asks DataManager to delete them.
 */
package com.obtador.readbyqxmd.fragments.feeds;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.obtador.qxrecyclerview.QxRecyclerRowItemViewHolder;
import com.obtador.qxrecyclerview.QxRecyclerViewAdapter;
import com.obtador.qxrecyclerview.QxRecyclerViewRowItem;
import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.fragments.PersonalCollectionEditFragment;
import com.obtador.readbyqxmd.managers.DataManager;
import com.obtador.readbyqxmd.managers.UserManager;
import com.obtador.readbyqxmd.model.QxError;
import com.obtador.readbyqxmd.model.api.response.APIFollowers;
import com.obtador.readbyqxmd.model.db.DBLabel;
import com.obtador.readbyqxmd.model.db.DBPaper;
import com.obtador.readbyqxmd.model.db.DBUser;
import com.obtador.readbyqxmd.model.headerItems.InvisibleHeaderItem;
import com.obtador.readbyqxmd.model.headerItems.PreviewHeaderItem;
import com.obtador.readbyqxmd.model.rowItems.collections.PersonalCollectionDetailsRowItem;
import com.obtador.readbyqxmd.model.rowItems.common.CenteredTextViewRowItem;
import com.obtador.readbyqxmd.model.rowItems.feedItems.PaperRowItem;
import com.obtador.readbyqxmd.omniture.ReadOmnitureHelper;

import java.util.ArrayList;
import java.util.List;

public class PersonalCollectionPapersFragment extends FetchingItemListFragment implements PersonalCollectionEditFragment.OnCollectionModifiedListener, QxRecyclerViewAdapter.OnRecyclerViewRowItemLongClickedListener, ActionMode.Callback {
    /**
     * Each id is prefixed with the class name so it cannot match another screen's task. The
     * paper-fetch id also gets the label identifier appended in getFeedSpecificTaskId, so fetches
     * for different collections stay apart.
     */
    private static final String TASK_ID_FETCH_COLLECTION_FOLLOWERS = "PersonalCollectionPapersFragment.TASK_ID_FETCH_COLLECTION_FOLLOWERS";
    private static final String TASK_ID_DELETE_PAPERS = "PersonalCollectionPapersFragment.TASK_ID_DELETE_PAPERS";
    private static final String TASK_ID_REFRESH = "PersonalCollectionPapersFragment.TASK_ID_REFRESH";
    private static final String TASK_ID_FETCH_PAPERS = "PersonalCollectionPapersFragment.TASK_ID_FETCH_PAPERS";

    /**
     * Bundle key that newInstance writes and onCreate reads the collection id from.
     */
    private static final String ARG_COLLECTION_ID = "ARG_COLLECTION_ID";

    /**
     * Set in onCreate from DataManager; nearly every method dereferences it, so it must be
     * non-null before the view lifecycle continues.
     */
    private DBLabel label;
    private String collectionId;
    /**
     * Recreated on every rebuildRowItems; the edit-label result and the switch handler update
     * whichever instance is current.
     */
    private PersonalCollectionDetailsRowItem detailsRowItem;
    /**
     * Starts as an empty response so the first details row never gets null; replaced by the
     * follower-fetch result, which may itself be null.
     */
    private APIFollowers followers = new APIFollowers();

    /**
     * Storing the id in the arguments bundle lets it survive fragment re-creation, since onCreate
     * reads it back from there.
     */
    public static PersonalCollectionPapersFragment newInstance(String collectionId) {
        PersonalCollectionPapersFragment fragment = new PersonalCollectionPapersFragment();
        Bundle args = new Bundle();
        args.putString(ARG_COLLECTION_ID, collectionId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Rows are built by onResume's own three-way choice instead of by the base class on resume.
     */
    @Override
    public boolean shouldAutoBuildRowItemsOnResume() {
        return false;
    }

    /**
     * The label identifier is appended after a dot, giving a separate fetch id for each
     * collection.
     */
    @Override
    protected String getFeedSpecificTaskId() {
        return TASK_ID_FETCH_PAPERS + "." + label.getIdentiferV2();
    }

    @Override
    protected String textForErrorView(String error) { return this.getString(R.string.general_error_message); }

    /**
     * Adds five ids to the base class's list, creating the list if the base returns null, so their
     * completions reach dataManagerMethodFinished.
     */
    @Override
    protected List<String> getDataChangeTaskIdsToObserve() {
        List<String> taskIds = super.getDataChangeTaskIdsToObserve();

        if (taskIds == null) {
            taskIds = new ArrayList<>();
        }

        taskIds.add(getTaskIdEditLabel());
        taskIds.add(getFeedSpecificTaskId());
        taskIds.add(TASK_ID_REFRESH);
        taskIds.add(TASK_ID_DELETE_PAPERS);
        taskIds.add(TASK_ID_FETCH_COLLECTION_FOLLOWERS);

        return taskIds;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When the item at adapter position 1 is the first visible one, the toolbar title is
        // blanked while a title_text_view inside the list is on screen; otherwise the label name
        // is shown, so the name never appears in two places at once.
        listView.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            int visibleItem = layoutManager.findFirstVisibleItemPosition();
            if (visibleItem == 1) {
                TextView titleTextView = (TextView)v.findViewById(R.id.title_text_view);
                Rect scrollBounds = new Rect();
                boolean viewShowing = titleTextView.getGlobalVisibleRect(scrollBounds);
                // System display metrics give the full screen size in pixels, which serves as the
                // bounds the title view must overlap.
                int screenWidth =  Resources.getSystem().getDisplayMetrics().widthPixels;
                int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
                Rect screenBounds = new Rect(0, 0, screenWidth, screenHeight);
                boolean rectIntersects = Rect.intersects(scrollBounds, screenBounds);
                updateTitle(viewShowing && rectIntersects);
            } else {
                updateTitle(false);
            }
        });
    }

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        // Rebuilds the whole list when papers in a label were edited elsewhere; registered in
        // onCreate and unregistered in onDestroy.
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("BROADCAST", "receive " + intent.getAction());
            if (intent.getAction().equals("DataManager.KEY_BROADCAST_LABEL_PAPERS_EDITED")) {
                rebuildRowItems();
            }
        }
    };

    /**
     * true blanks the toolbar title; false shows the label name.
     */
    private void updateTitle(boolean showBlankTitle) {
        if (showBlankTitle) {
            setTitle("");
        } else {
            setTitle(label.getName());
        }
    }

    /**
     * Per-label id shared by the editLabel call in the switch handler, the isTaskCurrentlyRunning
     * check in rebuildRowItems and the result branch below.
     */
    private String getTaskIdEditLabel() {
        return "PersonalCollectionEditFragment.TASK_ID_EDIT_LABEL." + label.getIdentiferV2();
    }

    /**
     * Returns false at once when the base class reports it handled the task. Of the branches
     * below, only the delete branch returns true.
     */
    @Override
    public boolean dataManagerMethodFinished(String taskId,
                                             boolean isSuccess,
                                             List<QxError> errors,
                                             Bundle bundle) {
        if(super.dataManagerMethodFinished(taskId, isSuccess, errors, bundle)) {
            return false;
        }

        if (taskId.equals(TASK_ID_REFRESH)) {
            // A failed refresh shows the full error view only when nothing is cached; with cached
            // papers, the list stays and a toast explains the failure.
            if(isSuccess) {
                setViewMode(ViewMode.IDLE);
                rebuildRowItems();
            } else {
                List<DBPaper> papers = label.getPapersOrderedByPaperId();
                if (papers == null || papers.isEmpty()) {
                    setViewMode(ViewMode.ERROR, errors);
                } else {
                    String errorMessage = getString(R.string.error_updating_collection, QxError.concatenateErrors(errors));
                    Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
                }
            }
        } else if (taskId.equals(TASK_ID_DELETE_PAPERS)) {
            // Rows were already removed in commitDeletePapers, so on failure a rebuild from stored
            // data puts them back; success needs no UI work.
            if(!isSuccess) {
                Toast.makeText(getActivity(), getString(R.string.toast_error_deleting_papers), Toast.LENGTH_SHORT).show();
                rebuildRowItems();
            }
            return true;
        } else if (taskId.equals(getTaskIdEditLabel())) {
            // Clears the switch's busy state and redraws the details row. invalidateOptionsMenu
            // makes onCreateOptionsMenu run again and re-read the public flag that decides the
            // share item.
            detailsRowItem.isUpdatingVisibility = false;
            adapter.notifyItemChanged(adapter.getPositionForRowItem(detailsRowItem));
            getActivity().invalidateOptionsMenu();

            if (isSuccess) {
                updateTitle(true);
            } else {
                String errorMessage = getString(R.string.error_updating_collection, QxError.concatenateErrors(errors));
                Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
            }
        } else if (taskId.equals(TASK_ID_FETCH_COLLECTION_FOLLOWERS)) {
            // A response with no users skips the rebuild. A null response still rebuilds, so the
            // next details row receives null followers.
            if (isSuccess) {
                followers = bundle.getParcelable("DataManager.KET_API_FOLLOWERS_RESPONSE");
                if (followers != null && (followers.users == null || followers.users.isEmpty())) { return false; }
                rebuildRowItems();
            }
        }
        return false;
    }

    /**
     * Matches only the papers-edited action that the receiver reacts to.
     */
    public IntentFilter getBroadcastIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("DataManager.KEY_BROADCAST_LABEL_PAPERS_EDITED");
        return filter;
    }

    /**
     * If the label cannot be found, the activity is finished and the method returns before the
     * receiver is registered. Followers are fetched (page 1, 20 per page) only when the label
     * reports at least one follower.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setHasOptionsMenu(true);

        if (getArguments() != null) {
            collectionId = getArguments().getString(ARG_COLLECTION_ID);
        }

        label = DataManager.getInstance().getLabel(collectionId);

        if(label == null) {
            getActivity().finish();
            return;
        } else {
            updateTitle(true);
            if (label.getFollowerCount() > 0) {
                DataManager.getInstance().getLabelFollowers(1, 20, label.getLabelCollectionId(), TASK_ID_FETCH_COLLECTION_FOLLOWERS);
            }
            // The adapter may not exist yet this early, so the long-click listener is attached
            // only if it does.
            if(adapter != null) {
                adapter.setOnLongClickListener(this);
            }
        }

        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(broadcastReceiver, getBroadcastIntentFilter());
    }

    @Override
    public void onResume() {
        // Page-view path has three parts: the saved string, a category, and the list string. The
        // three built-in collection names, matched case-insensitively, take precedence over the
        // public/private category.
        super.onResume();

        List<String> pageViewPage = new ArrayList<>();
        pageViewPage.add(getString(R.string.saved));
        if(label.getName().equalsIgnoreCase(getString(R.string.outstanding_clinical_review))) {
            pageViewPage.add("outstanding-clinical-review");
        } else if(label.getName().equalsIgnoreCase(getString(R.string.liked_papers))) {
            pageViewPage.add("liked-papers");
        } else if(label.getName().equalsIgnoreCase(getString(R.string.landmark_research))) {
            pageViewPage.add("landmark-research");
        } else if (label.getLabelPublic() != null && label.getLabelPublic()) {
            pageViewPage.add("public");
        } else {
            pageViewPage.add("private");
        }
        pageViewPage.add(getString(R.string.list));
        ReadOmnitureHelper.sendPageView(pageViewPage);

        // A refresh already in progress just shows loading, because its result arrives through
        // TASK_ID_REFRESH. A flagged label starts a refresh. Otherwise rows are built only the
        // first time, when the adapter is uninitialized.
        if (DataManager.getInstance().isTaskCurrentlyRunning(TASK_ID_REFRESH)) {
            setViewMode(ViewMode.LOADING);
        } else if ((label.getContentRequiresUpdate() != null && label.getContentRequiresUpdate()) || (label.getShouldCheckForPaperUpdates() != null && label.getShouldCheckForPaperUpdates())) {
            // Papers are re-fetched when content needs an update or when papers must switch to the
            // label paper id; the paper-update check flag alone triggers only a label refresh.
            boolean shouldUpdatePapers = (label.getContentRequiresUpdate() != null && label.getContentRequiresUpdate()) || (label.getShouldUpdatePapersToUseLabelPaperId() != null && label.getShouldUpdatePapersToUseLabelPaperId());
            refreshLabel(shouldUpdatePapers);
        } else {
            if (!adapter.getHasBeenInitialized()) {
                this.rebuildRowItems();
            }
        }
    }

    /**
     * Always shows loading, but starts the DataManager call only if no refresh is running, so
     * repeated calls never queue a second request.
     */
    private void refreshLabel(boolean alsoUpdatePapers) {
        setViewMode(ViewMode.LOADING);

        if (!DataManager.getInstance().isTaskCurrentlyRunning(TASK_ID_REFRESH)) {
            DataManager.getInstance().checkForUpdatesToLabelAndPapers(alsoUpdatePapers, label.getIdentiferV2(), TASK_ID_REFRESH);
        }
    }

    @Override
    protected String getAnalyticsScreenName() {
        return "Favorite Papers";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(broadcastReceiver);
    }

    @Override
    protected void errorViewTapped() {
        this.resetRecyclerViewAdapter();
        refreshLabel(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Share is offered only for public collections; the icon is tinted when a context is
        // available.
        if (label.getLabelPublic() != null && label.getLabelPublic()) {
            inflater.inflate(R.menu.menu_share, menu);

            MenuItem item = menu.findItem(R.id.action_share);
            if (getContext() != null) {
                PorterDuffColorFilter filter = new PorterDuffColorFilter(ContextCompat.getColor(getContext(), R.color.toolbar_tint), PorterDuff.Mode.SRC_IN);
                item.getIcon().setColorFilter(filter);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_share) {
            shareCollection();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    private void shareCollection() {
        // The author string joins first and last name with a space only when both exist: first "A"
        // and last "B" give "A B"; only last "B" gives "B"; neither gives an empty string.
        DBUser dbUser = UserManager.getInstance().getDbUser();
        String by = "";
        if (dbUser.getFirstName() != null) {
            by = by + dbUser.getFirstName();
        }
        if (dbUser.getLastName() != null) {
            if (!by.isEmpty()) {
                by = by + " ";
            }
            by = by + dbUser.getLastName();
        }

        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        // The message combines the collection name, the author string and the share URL, sent as
        // plain text through a chooser.
        String share = getString(R.string.share_collection_message, label.getName(), by, label.getShareUrl());
        sharingIntent.putExtra(Intent.EXTRA_TEXT, share);
        sharingIntent.setType("text/plain");
        this.startActivity(Intent.createChooser(sharingIntent, getString(R.string.share_collection)));
    }

    @Override
    protected long getTotalServerPaperCount() {
        // Total papers the server reports for the label; a null count counts as 0.
        return (label.getNbPaper() == null ? 0 : label.getNbPaper());
    }

    @Override
    protected int getCurrentlyDownloadedItemCount() {
        return label.getPapersOrderedByPaperId().size();
    }

    /**
     * The page argument is not used; DataManager receives the label identifier and PAGE_SIZE, and
     * reports back under the feed-specific id this fragment observes.
     */
    @Override
    protected void makeDataManagerCallToFetchPapersForPage(int page) {
        DataManager.getInstance().fetchPapersForLabel(label.getIdentiferV2(), PAGE_SIZE, getFeedSpecificTaskId());
    }

    /**
     * Supplies no rows for a full-content build; rebuildRowItems builds the whole list itself.
     */
    @Override
    protected List<QxRecyclerViewRowItem> getRowItemsForAllContent() {
        return null;
    }

    /**
     * Supplies no rows to prepend.
     */
    @Override
    protected List<QxRecyclerViewRowItem> getRowItemsForNewlyDownloadedContentToPrepend() {
        return null;
    }

    @Override
    protected List<QxRecyclerViewRowItem> getRowItemsForNewlyDownloadedContentToAppend() {
        // Rows are made only for papers after the first paperCount: with paperCount 20 and 35
        // stored, papers 20 to 34 become rows. Read status is ignored on these rows, as in
        // rebuildRowItems.
        List<DBPaper> papers = label.getPapersOrderedByPaperId();

        // fewer papers stored than already shown: rebuild the whole list
        if (paperCount > papers.size()) {
            rebuildRowItems();
            return null;
        }

        List<DBPaper> newPapers = papers.subList(paperCount, papers.size());
        List<QxRecyclerViewRowItem> rowItems = new ArrayList<>(newPapers.size());
        PaperRowItem lastRowItem = null;

        for (DBPaper paper : newPapers) {
            PaperRowItem rowItem = new PaperRowItem(paper, null, getActivity());
            rowItem.ignoreReadStatus = true;
            rowItems.add(rowItem);
        }

        return rowItems;
    }

    @Override
    public void onRecyclerViewRowItemClicked(QxRecyclerViewRowItem anItem, QxRecyclerViewAdapter aRecyclerViewAdapter, View view, int position) {

        if(aRecyclerViewAdapter.getIsEditing()) {
            // while editing, a tap toggles the selection of a paper row
            if(anItem instanceof PaperRowItem) {
                if(anItem.isEditable) {
                    anItem.isEditModeSelected = !anItem.isEditModeSelected;
                    ((QxRecyclerRowItemViewHolder) listView.getChildViewHolder(view)).setIsEditSelected(anItem.isEditModeSelected);
                    updateActionMode();
                } else {
                    showCannotEditItemToast();
                }
            }
        } else {
            super.onRecyclerViewRowItemClicked(anItem, aRecyclerViewAdapter, view, position);
        }
    }

    @Override
    public void onRecyclerViewRowItemLongClicked(QxRecyclerViewRowItem anItem, QxRecyclerViewAdapter aRecyclerViewAdapter, View view, int position) {

        // check if editing is allowed for current rowItem
        if(anItem instanceof PaperRowItem) {

            if(anItem.isEditable) {
                if(aRecyclerViewAdapter.getIsEditing()) {
                    anItem.isEditModeSelected = !anItem.isEditModeSelected;
                    ((QxRecyclerRowItemViewHolder) listView.getChildViewHolder(view)).setIsEditSelected(anItem.isEditModeSelected);
                    updateActionMode();
                } else {
                    anItem.isEditModeSelected = true;
                    updateActionMode();
                    ((QxRecyclerRowItemViewHolder) listView.getChildViewHolder(view)).setIsEditSelected(anItem.isEditModeSelected);
                }

                view.setPressed(false);
            } else {
                showCannotEditItemToast();
                view.setPressed(false);
            }
        }
    }

    @Override
    public void onRecyclerViewRowItemAccessoryViewClicked(QxRecyclerViewRowItem anItem, QxRecyclerViewAdapter aRecyclerViewAdapter, View aView, int position) {
        if (aView.getTag() != null) {
            if (aView.getTag().equals("PersonalCollectionDetailsRowItem.kAccessoryTagEditButton")) {
                PersonalCollectionEditFragment fragment = PersonalCollectionEditFragment.newInstance(label.getIdentiferV2(), null);
                fragment.show(getChildFragmentManager(), PersonalCollectionEditFragment.class.getName());
            } else if (aView.getTag().equals("PersonalCollectionDetailsRowItem.kAccessoryTagPrivatePublicSwitch")) {
                // update private/public status
                boolean newValue = ((SwitchCompat)aView).isChecked();
                // Marks the details row busy before the request. editLabel resends the current
                // name and description with only the public flag changed; the result arrives under
                // the edit-label task id.
                detailsRowItem.isUpdatingVisibility = true;
                aRecyclerViewAdapter.notifyItemChanged(aRecyclerViewAdapter.getPositionForRowItem(detailsRowItem));
                DataManager.getInstance().editLabel(label.getIdentiferV2(), label.getName(), label.getLabelDescription(), newValue, getTaskIdEditLabel());
                // Followers are re-fetched only when the collection becomes public and has
                // followers; otherwise the details row is redrawn straight away.
                if (newValue && label.getFollowerCount() > 0) {
                    // make a network call to get followers
                    DataManager.getInstance().getLabelFollowers(1, 20, label.getLabelCollectionId(), TASK_ID_FETCH_COLLECTION_FOLLOWERS);
                } else {
                    aRecyclerViewAdapter.notifyItemChanged(aRecyclerViewAdapter.getPositionForRowItem(detailsRowItem));

                }
            }
        }
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        mode.getMenuInflater().inflate(R.menu.menu_edit_delete, menu);
        MenuItem item = menu.findItem(R.id.action_delete);
        item.setVisible(true);

        Drawable icon = item.getIcon();

        if (getContext() != null) {
            PorterDuffColorFilter filter = new PorterDuffColorFilter(ContextCompat.getColor(getContext(), R.color.toolbar_tint_edit_mode), PorterDuff.Mode.SRC_IN);
            icon.setColorFilter(filter);
        }

        return true;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        if (item.getItemId() == R.id.action_delete) {
            // confirm delete
            final int numberOfItemsToBeDeleted = adapter.getEditModeSelectionCount();
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.dialog_delete_labels_title)
                    .setMessage(getResources().getQuantityString(R.plurals.confirm_paper_delete, numberOfItemsToBeDeleted, numberOfItemsToBeDeleted))
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            commitDeletePapers();
                        }
                    });
            Dialog d = builder.create();
            d.show();

            return true;
        }
        return false;
    }

    @Override
    public void rebuildRowItems() {
        List<DBPaper> papers = label.getPapersOrderedByPaperId();
        if (papers != null && !papers.isEmpty() || label.getNbPaper() == null || label.getNbPaper() <= 0) {
            adapter.reset();

            // add collection details rowItem
            List<QxRecyclerViewRowItem> rowItems = new ArrayList<>();
            // Details row goes first, in a section with an invisible header; the three built-in
            // collections hide its edit button.
            detailsRowItem = new PersonalCollectionDetailsRowItem(label, getContext(), followers);

            if(label.getName().equals(getString(R.string.outstanding_clinical_review)) || label.getName().equals(getString(R.string.landmark_research)) || label.getName().equalsIgnoreCase(getString(R.string.liked_papers))) {
                detailsRowItem.hideEditButton = true;
            }

            // Keeps the busy state if a visibility edit is still running when the list is rebuilt.
            if (DataManager.getInstance().isTaskCurrentlyRunning(getTaskIdEditLabel())) {
                detailsRowItem.isUpdatingVisibility = true;
            }
            rowItems.add(detailsRowItem);
            adapter.addSectionWithHeaderItem(new InvisibleHeaderItem(), rowItems);


            // add papers
            paperCount = papers.size();
            // paperCount records how many papers are shown, so the append step knows where new
            // papers begin. An empty collection shows a centered message row instead.
            rowItems = new ArrayList<>(papers.size());
            if (paperCount == 0) {
                CenteredTextViewRowItem item = new CenteredTextViewRowItem(getString(R.string.collection_empty), null);
                rowItems.add(item);
            } else {
                PaperRowItem lastRowItem = null;
                for (DBPaper paper : papers) {
                    PaperRowItem rowItem = new PaperRowItem(paper, null, getActivity());
                    rowItem.ignoreReadStatus = true;
                    rowItems.add(rowItem);
                }
            }
            // The paper section is added only while a context exists for its header colors.
            if (getContext() != null) {
                adapter.addSectionWithHeaderItem(
                        new PreviewHeaderItem(getString(R.string.collection_articles),
                                ContextCompat.getColor(getContext(), R.color.background_header_color),
                                ContextCompat.getColor(getContext(), R.color.text_default)),
                        rowItems);
            }
            adapter.notifyDataSetChanged();

            // With 50 papers on the server and 20 cached, the next page is fetched after the list
            // is drawn.
            if (label.getNbPaper() != null && label.getNbPaper() > papers.size()) {
                this.fetchNextPage();
            }
        } else {
            this.fetchNextPage();
        }
    }

    @Override
    public void onCollectionModified(DBLabel newCollection) {
        if(getActivity() == null) { return; }

        detailsRowItem.updateDetails(getActivity());
        adapter.notifyItemChanged(adapter.getPositionForRowItem(detailsRowItem));
        Activity act = getActivity();

        act.setTitle(newCollection.getName());
    }

    @Override
    public void onCollectionCreated(DBLabel newCollection) {

    }

    // SUPPORT

    private void commitDeletePapers() {
        // Each row's position is looked up again inside the loop, because every deletion shifts
        // the rows after it. The cast works because only paper rows can be selected in the click
        // handlers.
        List<QxRecyclerViewRowItem> items = adapter.getEditModeSelectedRowItems();

        List<Long> pmids = new ArrayList<>(items.size());

        for (QxRecyclerViewRowItem item : items) {
            int index = adapter.getPositionForRowItem(item);
            adapter.deleteRowsAtIndex(index, 1, adapter.getSectionForRowItemAtPosition(index));
            PaperRowItem paperRowItem = (PaperRowItem) item;
            pmids.add(paperRowItem.paper.getPmid());
        }

        // A count of 3 is treated as an empty paper section, so the empty-collection message is
        // inserted at index 3 in section 1.
        if (adapter.getItemCount() == 3) {
            CenteredTextViewRowItem rowItem = new CenteredTextViewRowItem(getString(R.string.collection_empty), null);
            adapter.insertRowAtIndex(rowItem, 3, 1);
        }

        // The server delete runs after the rows are gone; the delete-failure branch rebuilds the
        // list to restore them. Finishing the action mode ends selection.
        DataManager.getInstance().deletePapersFromLabel(pmids, label.getIdentiferV2(), TASK_ID_DELETE_PAPERS);
        mActionMode.finish();
    }

}

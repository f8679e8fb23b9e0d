package com.obtador.readbyqxmd.fragments.feeds;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.recyclerview.widget.RecyclerView;

import com.obtador.qxrecyclerview.QxRecyclerViewRowItem;
import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.fragments.common.FeedItemClickHandlingFragment;
import com.obtador.readbyqxmd.managers.DataManager;
import com.obtador.readbyqxmd.model.QxError;
import com.obtador.readbyqxmd.model.headerItems.InvisibleHeaderItem;
import com.obtador.readbyqxmd.model.rowItems.common.LoadingMoreItemsRowItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A list fetched page by page through the DataManager task getFeedSpecificTaskId(): the first page
 * builds the list, later pages (fetched when the list is scrolled near its end) are appended to its
 * last section with a loading row below while they come. A long press can start an edit mode (an
 * action mode) over the rows selected with isEditModeSelected.
 */
public abstract class FetchingItemListFragment extends FeedItemClickHandlingFragment implements ActionMode.Callback {

    public static final int PAGE_SIZE = 20;

    /** The number of items shown as rows. */
    protected int paperCount = 0;
    protected ActionMode mActionMode;

    protected abstract String getFeedSpecificTaskId();

    protected abstract void makeDataManagerCallToFetchPapersForPage(int page);

    protected abstract int getCurrentlyDownloadedItemCount();

    protected abstract long getTotalServerPaperCount();

    protected abstract List<QxRecyclerViewRowItem> getRowItemsForAllContent();

    protected abstract List<QxRecyclerViewRowItem> getRowItemsForNewlyDownloadedContentToAppend();

    protected abstract List<QxRecyclerViewRowItem> getRowItemsForNewlyDownloadedContentToPrepend();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter.setLoadingMoreRowItem(new LoadingMoreItemsRowItem());
    }

    //region fetching

    /** Fetches the next page unless one is being fetched or everything is here. */
    public void fetchNextPage() {
        String taskId = getFeedSpecificTaskId();
        if (taskId != null && DataManager.getInstance().isTaskCurrentlyRunning(taskId)) {
            return;
        }
        int downloaded = getCurrentlyDownloadedItemCount();
        if (downloaded >= getTotalServerPaperCount()) {
            return;
        }
        if (adapter.getRowItems().isEmpty()) {
            setViewMode(ViewMode.LOADING);
        } else {
            adapter.setIsLoadingMore(true);
        }
        makeDataManagerCallToFetchPapersForPage(downloaded / PAGE_SIZE + 1);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (dy > 0 && layoutManager != null && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 3) {
            fetchNextPage();
        }
    }

    @Override
    protected List<String> getDataChangeTaskIdsToObserve() {
        List<String> tasks = super.getDataChangeTaskIdsToObserve();
        if (tasks == null) {
            tasks = new ArrayList<>();
        }
        if (getFeedSpecificTaskId() != null) {
            tasks.add(getFeedSpecificTaskId());
        }
        return tasks;
    }

    /**
     * Hears the page fetches: dataFetchFinished runs first, then a first page builds the list and a
     * later one is appended. Returns true for a page fetch, so subclasses leave it alone.
     */
    @Override
    public boolean dataManagerMethodFinished(String taskId, boolean success, List<QxError> errors, Bundle data) {
        if (taskId == null || !taskId.equals(getFeedSpecificTaskId())) {
            return super.dataManagerMethodFinished(taskId, success, errors, data);
        }
        adapter.setIsLoadingMore(false);
        dataFetchFinished(taskId, success, errors, data);
        if (success) {
            if (adapter.getRowItems().isEmpty()) {
                rebuildRowItems();
            } else {
                appendRows(getRowItemsForNewlyDownloadedContentToAppend());
            }
            setViewMode(ViewMode.IDLE);
        }
        updateEmptyView();
        return true;
    }

    /**
     * Called when a page fetch ends, before its rows are added. On failure it shows the error view
     * for a first page, and a message for a later one.
     */
    protected void dataFetchFinished(String taskId, boolean success, List<QxError> errors, Bundle data) {
        if (!success) {
            if (adapter.getRowItems().isEmpty()) {
                setViewMode(ViewMode.ERROR, errors);
            } else {
                showErrorFetchingNextPageMessage(errors);
            }
        }
    }

    private void appendRows(List<QxRecyclerViewRowItem> rows) {
        if (rows == null || rows.isEmpty()) {
            return;
        }
        int section = adapter.getSectionForRowItemAtPosition(adapter.getItemCount() - 1);
        for (QxRecyclerViewRowItem row : rows) {
            adapter.insertRowAtIndex(row, adapter.getItemCount(), section);
        }
        paperCount += rows.size();
    }

    /** Builds the list from everything downloaded so far, or fetches the first page when there is nothing. */
    @Override
    protected void rebuildRowItems() {
        if (adapter == null) {
            return;
        }
        List<QxRecyclerViewRowItem> rows = getRowItemsForAllContent();
        adapter.reset();
        if (rows != null && !rows.isEmpty()) {
            adapter.addSectionWithHeaderItem(new InvisibleHeaderItem(), rows);
            paperCount = rows.size();
        } else {
            paperCount = 0;
        }
        adapter.notifyDataSetChanged();
        if (paperCount == 0 && getTotalServerPaperCount() != 0) {
            fetchNextPage();
        }
    }

    /** Empties the list, so that the next refresh builds it from the start. */
    protected void resetRecyclerViewAdapter() {
        adapter.reset();
        paperCount = 0;
        adapter.notifyDataSetChanged();
    }

    /** Said when a row that can't be edited is picked in edit mode. */
    protected void showCannotEditItemToast() {
        if (getContext() != null) {
            Toast.makeText(getContext(), R.string.cannot_edit_item, Toast.LENGTH_SHORT).show();
        }
    }

    protected void showErrorFetchingNextPageMessage(List<QxError> errors) {
        if (getContext() != null) {
            String message = getString(R.string.error_fetching_items) + (errors != null ? " " + QxError.concatenateErrors(errors) : "");
            Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
        }
    }

    /** Called with the text entered in the home screen's search bar while this list shows. */
    public void toolbarSearchEnterred(String searchString) {
    }

    /** Called when this list's tab comes into view. */
    public void tabBecameVisible() {
    }

    //endregion

    //region edit mode

    /** Starts, updates or ends the action mode after the edit selection changed. */
    protected void updateActionMode() {
        int count = adapter.getEditModeSelectionCount();
        if (count == 0) {
            if (mActionMode != null) {
                mActionMode.finish();
            }
            return;
        }
        if (mActionMode == null && getActivity() instanceof AppCompatActivity) {
            adapter.setIsEditing(true);
            mActionMode = ((AppCompatActivity) getActivity()).startSupportActionMode(this);
        }
        if (mActionMode != null) {
            mActionMode.setTitle(String.valueOf(count));
        }
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        mActionMode = null;
        adapter.setIsEditing(false);
    }

    //endregion
}

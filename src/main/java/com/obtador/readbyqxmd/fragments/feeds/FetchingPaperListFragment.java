package com.obtador.readbyqxmd.fragments.feeds;

import android.os.Bundle;

import com.obtador.qxrecyclerview.QxRecyclerViewRowItem;
import com.obtador.readbyqxmd.model.QxError;
import com.obtador.readbyqxmd.model.db.DBPaper;
import com.obtador.readbyqxmd.model.rowItems.feedItems.PaperRowItem;
import com.obtador.readbyqxmd.omniture.ReadOmnitureHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A paged list of the papers of one feed item (a journal, keyword or collection). Pull to refresh
 * checks for new papers through getFeedSpecificSwipeToRefreshTaskId() and puts them on top.
 */
public abstract class FetchingPaperListFragment extends FetchingItemListFragment {

    /** New papers not yet seen. */
    protected int unreadCount = 0;

    /** The papers of the feed item as stored, newest first. */
    protected abstract List<DBPaper> getItemsForCurrentFeedItem();

    protected String getFeedSpecificSwipeToRefreshTaskId() {
        return null;
    }

    protected void makeDataManagerCallToCheckForNewPapers() {
    }

    /** The adapter position of the first paper row. */
    protected int getIndexForPositionOfFirstItem() {
        return 1;
    }

    /** The section that holds the paper rows. */
    protected int getSectionIndexForItems() {
        return 0;
    }

    @Override
    protected void onSwipeToRefresh() {
        if (getFeedSpecificSwipeToRefreshTaskId() == null) {
            setSwipeRefreshing(false);
            return;
        }
        makeDataManagerCallToCheckForNewPapers();
    }

    @Override
    protected List<String> getDataChangeTaskIdsToObserve() {
        List<String> tasks = super.getDataChangeTaskIdsToObserve();
        if (getFeedSpecificSwipeToRefreshTaskId() != null) {
            tasks.add(getFeedSpecificSwipeToRefreshTaskId());
        }
        return tasks;
    }

    @Override
    public boolean dataManagerMethodFinished(String taskId, boolean success, List<QxError> errors, Bundle data) {
        if (taskId != null && taskId.equals(getFeedSpecificSwipeToRefreshTaskId())) {
            setSwipeRefreshing(false);
            if (success) {
                if (adapter.getRowItems().isEmpty()) {
                    rebuildRowItems();
                } else {
                    List<QxRecyclerViewRowItem> rows = getRowItemsForNewlyDownloadedContentToPrepend();
                    int position = getIndexForPositionOfFirstItem();
                    for (QxRecyclerViewRowItem row : rows) {
                        adapter.insertRowAtIndex(row, position++, getSectionIndexForItems());
                    }
                    paperCount += rows.size();
                    if (!rows.isEmpty()) {
                        resetScrollToTop();
                    }
                }
            } else {
                showErrorFetchingNextPageMessage(errors);
            }
            return true;
        }
        return super.dataManagerMethodFinished(taskId, success, errors, data);
    }

    protected void resetScrollToTop() {
        if (listView != null) {
            listView.scrollToPosition(0);
        }
    }

    @Override
    protected List<QxRecyclerViewRowItem> getRowItemsForAllContent() {
        return toRowItems(getItemsForCurrentFeedItem());
    }

    /** The paper rows, each carrying the collection it is shown in and that collection's promotion. */
    protected List<QxRecyclerViewRowItem> getRowItemsForAllContentWithPromotion(Long collectionId, String collectionPromotionId) {
        List<DBPaper> papers = getItemsForCurrentFeedItem();
        List<QxRecyclerViewRowItem> rows = new ArrayList<>(papers.size());
        for (DBPaper paper : papers) {
            rows.add(new PaperRowItem(paper, null, getContext(), collectionId, collectionPromotionId));
        }
        return rows;
    }

    /** The papers past the ones shown. */
    @Override
    protected List<QxRecyclerViewRowItem> getRowItemsForNewlyDownloadedContentToAppend() {
        List<DBPaper> papers = getItemsForCurrentFeedItem();
        return toRowItems(papers.subList(Math.min(paperCount, papers.size()), papers.size()));
    }

    /** The papers that arrived on top of the ones shown. */
    @Override
    protected List<QxRecyclerViewRowItem> getRowItemsForNewlyDownloadedContentToPrepend() {
        List<DBPaper> papers = getItemsForCurrentFeedItem();
        int newCount = Math.max(0, papers.size() - paperCount);
        unreadCount = newCount;
        return toRowItems(papers.subList(0, newCount));
    }

    private List<QxRecyclerViewRowItem> toRowItems(List<DBPaper> papers) {
        List<QxRecyclerViewRowItem> rows = new ArrayList<>(papers.size());
        for (DBPaper paper : papers) {
            rows.add(new PaperRowItem(paper));
        }
        return rows;
    }

    /** Reports for analytics how far the list was scrolled (position) in which slot. */
    protected void sendOmnitureActionCallForItems(String position, String slot) {
        Map<String, Object> data = new HashMap<>();
        data.put("wapp.pos", position);
        data.put("wapp.slot", slot);
        ReadOmnitureHelper.INSTANCE.setAdditionalData(data);
    }
}

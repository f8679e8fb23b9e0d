/*
 * Shows a topic's papers by reusing the user's stored paper-search results as this list. A fresh
 * creation clears those results, and each page is fetched by searching for the topic's name with
 * the task id below. A null available count means no search has reported a total yet; it is read
 * as Long.MAX_VALUE, and while it holds, the list is reported empty.
 */
package com.obtador.readbyqxmd.fragments.topics;

import android.os.Bundle;

import com.obtador.readbyqxmd.fragments.feeds.FetchingPaperListFragment;
import com.obtador.readbyqxmd.managers.DataManager;
import com.obtador.readbyqxmd.managers.UserManager;
import com.obtador.readbyqxmd.model.db.DBPaper;
import com.obtador.readbyqxmd.model.db.DBTopic;
import com.obtador.readbyqxmd.model.db.DBUser;
import com.obtador.readbyqxmd.model.search.SearchOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * The papers of one topic of the featured feed: the paper search for the topic's name, page by
 * page, newest first.
 */
public class TopicPapersFragment extends FetchingPaperListFragment {

    private static final String ARG_TOPIC_ID = "ARG_TOPIC_ID";

    /**
     * Null when there are no arguments; the task id then ends in "null".
     */
    private Long topicId;
    private DBTopic topic;

    public TopicPapersFragment() {
    }

    public static TopicPapersFragment newInstance(long topicId) {
        TopicPapersFragment fragment = new TopicPapersFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_TOPIC_ID, topicId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (getArguments() != null) {
            topicId = getArguments().getLong(ARG_TOPIC_ID);
            // The lookup may find no topic; the title is then blank, the count 0 and the list
            // empty.
            topic = DataManager.getInstance().getTopic(topicId);
        }
        if (savedInstanceState == null) {
            // The search results of the user hold this topic's papers alone from here on.
            DBUser dbUser = UserManager.getInstance().getDbUser();
            dbUser.clearSearchPapers();
            // Stores the cleared results so the list starts empty for this topic.
            dbUser.update();
        }
        // The base class is created only after the topic is loaded and the results cleared.
        super.onCreate(savedInstanceState);
        setTitle(topic == null ? " " : topic.getName());
    }

    @Override
    protected String getFeedSpecificTaskId() {
        // The topic id makes each topic's fetch a task of its own, e.g.
        // "TopicPapersFragment.TASK_ID_FETCH_NEXT_PAGE.42" for topic 42.
        return TopicPapersFragment.class.getSimpleName() + ".TASK_ID_FETCH_NEXT_PAGE." + topicId;
    }

    @Override
    protected String getAnalyticsScreenName() {
        return "Topic Papers";
    }

    @Override
    protected long getTotalServerPaperCount() {
        if (topic == null) {
            return 0;
        }
        Long count = UserManager.getInstance().getDbUser().getAvailableSearchPaperCount();
        // No count yet is reported as Long.MAX_VALUE, which getItemsForCurrentFeedItem treats as
        // "nothing fetched".
        return count == null ? Long.MAX_VALUE : count;
    }

    @Override
    protected List<DBPaper> getItemsForCurrentFeedItem() {
        // Stored search papers are hidden until a count is known, so a stale list is not shown as
        // this topic's.
        if (topic == null || getTotalServerPaperCount() == Long.MAX_VALUE) {
            return new ArrayList<>();
        }
        return UserManager.getInstance().getDbUser().getSearchPapersSorted();
    }

    @Override
    protected int getCurrentlyDownloadedItemCount() {
        // Follows the list above, so it is 0 while the count is unknown.
        return getItemsForCurrentFeedItem().size();
    }

    @Override
    protected void makeDataManagerCallToFetchPapersForPage(int pageNumber) {
        SearchOptions searchOptions = new SearchOptions();
        searchOptions.sortType = SearchOptions.SortType.PUBLICATION_DATE;
        // topic is dereferenced here, so fetching requires a topic that was found; PAGE_SIZE comes
        // from the base class.
        DataManager.getInstance().searchPapersForString(topic.getName(), pageNumber, PAGE_SIZE, searchOptions, getFeedSpecificTaskId());
    }
}

/*
 * Shows one journal's papers, fetched page by page, with the journal id taken from the fragment's
 * arguments. The journal is loaded from DataManager when the fragment is created. If the journal
 * is not stored yet, the list starts with a blank title and no papers, and the first successful
 * page fetch loads the journal and sets its title. The page number, the stop condition and the
 * rows all come from the journal's stored paper list and total paper count, through the hooks of
 * FetchingPaperListFragment.
 */
package com.obtador.readbyqxmd.fragments.feeds;

import android.os.Bundle;

import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.managers.CrashLogManager;
import com.obtador.readbyqxmd.managers.DataManager;
import com.obtador.readbyqxmd.model.QxError;
import com.obtador.readbyqxmd.model.db.DBJournal;
import com.obtador.readbyqxmd.model.db.DBPaper;
import com.obtador.readbyqxmd.omniture.ReadOmnitureHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The papers of one journal, page by page. Opened for a journal deep link or push.
 */
public class JournalFeedPapersFragment extends FetchingPaperListFragment {

  private DBJournal journal;
  private Long journalId;

  @Override
  protected String getFeedSpecificTaskId() {
    // The journal id is part of the task id, so each journal's fetch is tracked and observed on
    // its own; for journal 42 the id ends in ".42".
    return JournalFeedPapersFragment.class.getSimpleName() + ".TASK_ID_FETCH_NEXT_PAGE." + journalId;
  }

  // region Fragment Initialization

  public JournalFeedPapersFragment() {
  }

  public static JournalFeedPapersFragment newInstance(Long journalId) {
    JournalFeedPapersFragment fragment = new JournalFeedPapersFragment();
    Bundle args = new Bundle();
    // The id is unboxed into a primitive long here, so newInstance needs a non-null id; onCreate
    // reads it back under the same key.
    args.putLong("JournalFeedPapersFragment.KEY_JOURNAL_ID", journalId);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    if (getArguments() != null) {
      journalId = getArguments().getLong("JournalFeedPapersFragment.KEY_JOURNAL_ID");
      journal = DataManager.getInstance().getJournal(journalId);
    }
    // The unread count is taken only on a fresh creation, not when the fragment is recreated from
    // saved state, and then the journal is asked to reset it.
    if (savedInstanceState == null && journal != null) {
      unreadCount = journal.getUnreadPaperCount() == null ? 0 : journal.getUnreadPaperCount();
      journal.resetUnreadPaperCount();
    }
    super.onCreate(savedInstanceState);

    if (journal == null) {
      // A blank title stands until dataFetchFinished finds the journal after the first successful
      // fetch.
      setTitle(" ");
    } else {
      setTitle(journal.getName());
    }
  }

  //  endregion

  @Override
  public void onResume() {
    super.onResume();
    CrashLogManager.getInstance().leaveBreadcrumb("id: " + journalId);
    if (journal != null) {
      List<String> pageName = new ArrayList<>();
      pageName.add(getString(R.string.journal));
      ReadOmnitureHelper.sendPageView(pageName);
    }
  }

  @Override
  protected String getAnalyticsScreenName() {
    return "Followed Journal Papers";
  }

  @Override
  public boolean onBackButtonPressed() {
    // The active journal in DataManager is cleared before the default back handling runs.
    DataManager.getInstance().setActiveJournal(null);
    return super.onBackButtonPressed();
  }

  //  region DataFetcher Delegate

  @Override
  protected void dataFetchFinished(String taskId, boolean success, List<QxError> errors, Bundle data) {
    // The base handles failures first, showing the error view or a message.
    super.dataFetchFinished(taskId, success, errors, data);
    // A journal not stored at creation is stored by the first successful fetch.
    if (journal == null && taskId.equals(getFeedSpecificTaskId()) && success) {
      journal = DataManager.getInstance().getJournal(journalId);
      if (journal != null) {
        setTitle(journal.getName());
      }
    }
  }

  @Override
  protected long getTotalServerPaperCount() {
    if (journal == null || journal.getTotalPaperCount() == null) {
      // An unknown total makes fetchNextPage keep fetching, because the downloaded count never
      // reaches Long.MAX_VALUE; with 40 downloaded of 45, page 40 / 20 + 1 = 3 is fetched next.
      return Long.MAX_VALUE;
    }
    return journal.getTotalPaperCount();
  }

  @Override
  protected List<DBPaper> getItemsForCurrentFeedItem() {
    if (journal == null) {
      // An empty list lets the subList arithmetic in FetchingPaperListFragment work when there is
      // no journal.
      return new ArrayList<>();
    }
    return journal.getPapers();
  }

  @Override
  protected int getCurrentlyDownloadedItemCount() {
    if (journal == null) {
      return 0;
    }
    return journal.getPapers().size();
  }

  @Override
  protected void makeDataManagerCallToFetchPapersForPage(int pageNumber) {
    // The task id passed here is the one dataManagerMethodFinished matches to route the result.
    DataManager.getInstance().fetchJournalPapers(journalId, pageNumber, PAGE_SIZE, getFeedSpecificTaskId());
  }

  //  endregion
}

/*
 * Shows the papers of one followed keyword as a paged list on top of FetchingPaperListFragment.
 * The keyword is looked up in DataManager by an id passed in the arguments, and further pages are
 * requested under a task id unique to that keyword. While the keyword is not stored yet, the feed
 * hooks return an empty list, zero downloaded items and the largest possible total, and the title
 * is filled in once this keyword's fetch succeeds. A scroll listener sends Omniture item hits when
 * the first or last visible position lands on an unreported multiple of ten, and the last reported
 * position is sent again when the tab becomes visible.
 */
package com.obtador.readbyqxmd.fragments.feeds;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.managers.CrashLogManager;
import com.obtador.readbyqxmd.managers.DataManager;
import com.obtador.readbyqxmd.model.QxError;
import com.obtador.readbyqxmd.model.db.DBKeyword;
import com.obtador.readbyqxmd.model.db.DBPaper;
import com.obtador.readbyqxmd.omniture.ReadOmnitureHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

public class KeywordFeedPapersFragment extends FetchingPaperListFragment {

  private DBKeyword keyword;
  private Long keywordId;

  private RecyclerView.OnScrollListener omnitureCountScrollListener;
  /**
   * Saved across recreation under the key used in onSaveInstanceState, and reset to 0 once its
   * view holder is gone.
   */
  private int scrolledItemsCount = 0; //To keep track of what is the latest position or item count scrolled by the user
  /**
   * Position re-sent by tabBecameVisible; 0 stands for the top of the list.
   */
  private int omniturePositionCalled;

  @Override
  protected String getFeedSpecificTaskId() {
    // The keyword id makes the task id distinct per keyword, so dataFetchFinished can tell its own
    // fetch apart; for id 7 it ends in ".TASK_ID_FETCH_NEXT_PAGE.7".
    return KeywordFeedPapersFragment.class.getSimpleName()+".TASK_ID_FETCH_NEXT_PAGE."+keywordId;
  }

  // region Fragment Initialization

  public KeywordFeedPapersFragment() {
  }

  public static KeywordFeedPapersFragment newInstance(Long keywordId) {
    KeywordFeedPapersFragment fragment = new KeywordFeedPapersFragment();
    Bundle args = new Bundle();
    // The id is unboxed for putLong, so it must not be null; the key string must match the one
    // read in onCreate.
    args.putLong("JournalFeedPapersFragment.KEY_KEYWORD_ID", keywordId);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    if (getArguments() != null) {
      keywordId = getArguments().getLong("JournalFeedPapersFragment.KEY_KEYWORD_ID");
      keyword = DataManager.getInstance().getKeyword(keywordId);
    }

    // The unread count is read and reset on the keyword only on first creation; after recreation
    // only the saved scroll position is restored. Both happen before super.onCreate runs.
    if (savedInstanceState == null) {
      if (keyword != null) {
        unreadCount = keyword.getUnreadPaperCount() == null ? 0 : keyword.getUnreadPaperCount().intValue();
        keyword.resetUnreadPaperCount();
      }
    } else{
      scrolledItemsCount = savedInstanceState.getInt("KEY_ACTION_CALL_ITEM_POSITION");
    }
    super.onCreate(savedInstanceState);

    if (keyword == null) {
      setTitle(" ");
    } else {
      setTitle(keyword.getName());
    }

    omnitureCountScrollListener = new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int firstVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

        if (dy > 0) { //Scrolling to down
         // Example: scrolling down until the last visible position is 20 while 10 was last
         // reported sends "20" and stores 20, so later scroll events that stop at 20 send nothing.
         if (lastVisibleItemPosition % 10 == 0 && scrolledItemsCount != lastVisibleItemPosition) {
           sendOmnitureActionCallForItems(String.valueOf(lastVisibleItemPosition),getString(R.string.omniture_keywords_slot));
           scrolledItemsCount = lastVisibleItemPosition;
           omniturePositionCalled = lastVisibleItemPosition;
          }
        } else { //Scrolling to Up
         // A dy of 0 also reaches this branch, and while item 0 is fully visible, slot 1 is
         // reported rather than 0.
         if (firstVisibleItem == 0) {
           sendOmnitureActionCallForItems(String.valueOf(1),getString(R.string.omniture_keywords_slot));
           omniturePositionCalled = firstVisibleItem;
          }
         if (firstVisibleItemPosition % 10 == 0 && scrolledItemsCount != firstVisibleItemPosition) {
           sendOmnitureActionCallForItems(String.valueOf(firstVisibleItemPosition),getString(R.string.omniture_keywords_slot));
           scrolledItemsCount = firstVisibleItemPosition;
           omniturePositionCalled = firstVisibleItemPosition;
         }
        }
        //Reset the counter when the last tracked position no longer has a laid out view holder
        RecyclerView.ViewHolder latestVisibleItem = listView.findViewHolderForAdapterPosition(scrolledItemsCount);
        // Dropping to 0 lets a multiple be reported again after coming back; for example, 10 is
        // sent, its holder is recycled further down, and returning to 10 sends it once more.
        if (latestVisibleItem == null){
          scrolledItemsCount = 0;
        }
      }
    };
  }

  //  endregion

  // region Lifecycle
  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putInt("KEY_ACTION_CALL_ITEM_POSITION",scrolledItemsCount);
  }
  // endregion

  //Method to send omniture hits while swipe between tabs.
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
    // Position 0 is mapped to 1, matching the top-of-list hit sent while scrolling up.
    if (omniturePositionCalled == 0) {
      omniturePositionCalled = 1;
    }
    if (layoutManager != null) {
      // The inclusive range of visible positions decides whether the stored position is still on
      // screen; only then is the hit resent.
      List<Integer> visibleIndexList = IntStream.rangeClosed(layoutManager.findFirstVisibleItemPosition(), layoutManager.findLastVisibleItemPosition()).boxed().collect(Collectors.toList());
      if (visibleIndexList.contains(omniturePositionCalled)) {
        sendOmnitureActionCallForItems(String.valueOf(omniturePositionCalled), getString(R.string.omniture_keywords_slot));
      }
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    CrashLogManager.getInstance().leaveBreadcrumb("id: "+keywordId);
    if (keyword != null) {
      List<String> pageName = new ArrayList<>();
      pageName.add(getString(R.string.keyword));
      ReadOmnitureHelper.sendPageView(pageName);
    }
    // Removing before adding keeps repeated resumes from registering the same listener twice.
    if(listView != null && omnitureCountScrollListener != null) {
      listView.removeOnScrollListener(omnitureCountScrollListener);
      listView.addOnScrollListener(omnitureCountScrollListener);
    }
  }

  //region Analytics
  @Override
  protected String getAnalyticsScreenName() {
    return "Followed Keyword Papers";
  }
  //endregion

  //  region Behaviour
  @Override
  public boolean onBackButtonPressed() {
    // The active keyword is cleared before the base class handles the back press.
    DataManager.getInstance().setActiveKeyword(null);
    return super.onBackButtonPressed();
  }
  //  endregion

  //  region DataFetcher Delegate

  @Override
  protected void dataFetchFinished(String taskId, boolean success, List<QxError> errors, Bundle data) {
    super.dataFetchFinished(taskId, success, errors, data);
    // This only applies when the keyword was absent at creation and this keyword's own fetch
    // succeeded; it is reloaded from DataManager to set the title.
    if (keyword == null && taskId.equals(getFeedSpecificTaskId()) && success) {
      keyword = DataManager.getInstance().getKeyword(keywordId);
      setTitle(keyword.getName());
    }
  }

  @Override
  protected long getTotalServerPaperCount() {
    if (keyword == null) {
      return Long.MAX_VALUE;
    } else {
      // intValue narrows the stored total to int before it is widened back to long.
      return keyword.getTotalPaperCount().intValue();
    }
  }

  @Override
  protected List<DBPaper> getItemsForCurrentFeedItem() {
    if (keyword == null) {
      return new ArrayList<>();
    }
    return keyword.getPapers();
  }

  @Override
  protected int getCurrentlyDownloadedItemCount() {
    if (keyword == null) {
      return 0;
    }
    return keyword.getPapers().size();
  }

  @Override
  protected void makeDataManagerCallToFetchPapersForPage(int pageNumber) {
    // The same task id is passed so that completion is matched in dataFetchFinished.
    DataManager.getInstance().fetchKeywordPapers(keywordId, pageNumber, PAGE_SIZE, getFeedSpecificTaskId());
  }

  //  endregion
}

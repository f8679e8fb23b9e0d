package com.obtador.readbyqxmd.managers;

import android.content.Context;
import android.os.Bundle;

import com.obtador.readbyqxmd.model.QxError;
import com.obtador.readbyqxmd.model.api.request.APIRequest;
import com.obtador.readbyqxmd.model.api.response.APILabelCollection;
import com.obtador.readbyqxmd.model.api.response.APILabelCollectionResult;
import com.obtador.readbyqxmd.model.api.response.APIPromotion;
import com.obtador.readbyqxmd.model.api.response.APIResponse;
import com.obtador.readbyqxmd.model.db.DBComment;
import com.obtador.readbyqxmd.model.db.DBJournal;
import com.obtador.readbyqxmd.model.db.DBKeyword;
import com.obtador.readbyqxmd.model.db.DBLabelCollection;
import com.obtador.readbyqxmd.model.db.DBLabelCollectionPaper;
import com.obtador.readbyqxmd.model.db.DBPaper;
import com.obtador.readbyqxmd.model.db.DBPromotion;
import com.obtador.readbyqxmd.model.db.DBRecent;
import com.obtador.readbyqxmd.model.db.DBUser;
import com.obtador.readbyqxmd.model.search.SearchOptions;
import com.obtador.readbyqxmd.model.task.APITask;
import com.obtador.readbyqxmd.onetrust.OneTrustEventsHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Each operation queues an APITask in three steps. The request is built when the task runs, the
 * response is written to the local database on success, and completion returns a Bundle or null
 * for the caller identified by the tag.
 */
public class DataManager {

    private String lastSearchStringPapers;
    private Context context;

    /**
     * Loads one page of papers for a journal and appends it to the locally stored journal.
     */
    public void fetchJournalPapers(final Long journalId, final int page, final int limit,
                                   final String tag) {
        TaskManager.getInstance().addTask(new APITask(new APITask.OnPrepareRequestBlock() {
            @Override
            public APIRequest prepareRequest() {
                List<Long> journalIds = new ArrayList<>(1);
                journalIds.add(journalId);
                APIRequest request = APIRequest.getJournalsRequest();
                request.setJournalIDs(journalIds);
                request.setPrintPaper(true);
                // Journal pages are requested sorted by pmid. Page and limit are widened from int
                // to long.
                request.setSort("pmid");
                request.setPage((long) page);
                request.setLimit((long) limit);
                return request;
            }
        }, new APITask.OnProcessResponseBlock() {
            @Override
            public APIResponse processResponse(APIResponse response, boolean success,
                                               List<QxError> errors) {
                if (response != null && success) {
                    // Only one journal id is requested, so the first journal in the response holds
                    // the page of papers.
                    List<DBPaper> papers = DBPaper.insertAndRetrieveDbEntities(getDaoSession(),
                            response.journals.get(0).papers);
                    DBJournal journal = DataManager.getInstance().getJournal(journalId);
                    // A journal not yet stored locally is created from the response, with its
                    // unread count reset before the new page is appended.
                    if (journal == null) {
                        journal = setActiveJournal(response.journals.get(0));
                        if (null != journal) {
                            journal.resetUnreadPaperCount();
                        }
                    }
                    if (null != journal) {
                        journal.appendPapers(papers);
                    }
                }
                return response;
            }
        }, new APITask.OnCompletionBlock() {
            @Override
            public Bundle onCompletion(APIResponse response, boolean success,
                                       List<QxError> errors) {
                return null;
            }
        }, tag, context));
    }

    /**
     * Loads one page of papers for a keyword and appends it to the locally stored keyword.
     */
    public void fetchKeywordPapers(final Long keywordId, final int page, final int limit,
                                   final String tag) {
        TaskManager.getInstance().addTask(new APITask(new APITask.OnPrepareRequestBlock() {
            @Override
            public APIRequest prepareRequest() {
                List<Long> keywordIds = new ArrayList<>(1);
                keywordIds.add(keywordId);
                APIRequest request = APIRequest.getKeywordsRequest();
                request.setKeywordIDs(keywordIds);
                request.setPrintPaper(true);
                request.setPage((long) page);
                request.setLimit((long) limit);
                return request;
            }
        }, new APITask.OnProcessResponseBlock() {
            @Override
            public APIResponse processResponse(APIResponse response, boolean success,
                                               List<QxError> errors) {
                if (success && response != null) {
                    // Mirrors fetchJournalPapers: the single requested keyword is read from the
                    // first entry of the response.
                    List<DBPaper> papers = DBPaper.insertAndRetrieveDbEntities(getDaoSession(),
                            response.keywords.get(0).papers);
                    DBKeyword keyword = DataManager.getInstance().getKeyword(keywordId);
                    // A keyword missing locally is created from the response, and its unread count
                    // is reset before papers are appended.
                    if (keyword == null) {
                        keyword = setActiveKeyword(response.keywords.get(0));
                        if (null != keyword) {
                            keyword.resetUnreadPaperCount();
                        }
                    }
                    if (null != keyword) {
                        keyword.appendPapers(papers);
                    }
                }
                return response;
            }
        }, new APITask.OnCompletionBlock() {
            @Override
            public Bundle onCompletion(APIResponse response, boolean success,
                                       List<QxError> errors) {
                return null;
            }
        }, tag, context));
    }

    /**
     * Loads papers of a public collection, paging by the date papers were added, newer or older
     * than those stored locally.
     */
    public void fetchPublicCollectionPapers(final Long collectionId, final int limit,
                                            final boolean checkNewPapers, final String tag,
                                            final String promotionId) {
        // The collection is read once, when the call is made, not when the task runs. Whether it
        // existed then decides the response handling below, even if it has since been stored.
        final DBLabelCollection labelCollection = DataManager.getInstance().getLabelCollection(collectionId);
        TaskManager.getInstance().addTask(new APITask(new APITask.OnPrepareRequestBlock() {
            @Override
            public APIRequest prepareRequest() {
                List<Long> collectionIds = new ArrayList<>(1);
                collectionIds.add(collectionId);
                APIRequest request = APIRequest.getLabelCollectionsRequest();
                request.setLabelCollectionIDs(collectionIds);
                request.setPrintPaper(true);
                request.setLimit((long) limit);

                // Only a non-empty promotion id is sent. Null and "" both leave the request
                // without one.
                if(promotionId != null && !promotionId.isEmpty()){
                    request.setPromotionId(promotionId);
                }

                if (null != labelCollection) {
                    List<DBPaper> dbPapers = labelCollection.getPapers();
                    if (null != dbPapers && !dbPapers.isEmpty()) {
                        // page from the newest or the oldest stored paper's date in this collection
                        if (checkNewPapers) {
                            // A paper can belong to several collections, so only the join row for
                            // this collection supplies the date. The first stored paper gives the
                            // start date for fetching newer papers, and the boundary date itself
                            // is excluded.
                            for (DBLabelCollectionPaper labelCollectionPaper: dbPapers.get(0).getLabelCollectionPapers()) {
                                if (labelCollectionPaper.getLabelCollectionId().equals(
                                        labelCollection.getId())) {
                                    request.setStartDate(labelCollectionPaper.getDateAdded());
                                    request.setExcludeDate(true);
                                    break;
                                }
                            }
                        } else {
                            // The last stored paper gives the end date for loading older papers.
                            // The excluded date keeps that paper from coming back again.
                            for (DBLabelCollectionPaper labelCollectionPaper: dbPapers.get(dbPapers.size() - 1).getLabelCollectionPapers()) {
                                if (labelCollectionPaper.getLabelCollectionId().equals(
                                        labelCollection.getId())) {
                                    request.setEndDate(labelCollectionPaper.getDateAdded());
                                    request.setExcludeDate(true);
                                    break;
                                }
                            }
                        }
                    }
                }
                return request;
            }
        }, new APITask.OnProcessResponseBlock() {
            @Override
            public APIResponse processResponse(APIResponse response, boolean success,
                                               List<QxError> errors) {
                if (null != response && success) {
                    // With no local collection at call time, the whole collection from the
                    // response is inserted with its papers. Otherwise only the papers are inserted
                    // and linked to the collection as re-read now.
                    if (null == labelCollection) {
                        DBLabelCollection.insertAndRetrieveDbEntities(
                                getDaoSession(), response.labelCollections, true);
                    } else {
                        List<DBPaper> papers = DBPaper.insertAndRetrieveDbEntities(
                                getDaoSession(), response.labelCollections.get(0).papers);
                        DBLabelCollection collection = DataManager.getInstance().getLabelCollection(collectionId);
                        if (null != collection) {
                            collection.connectPapers(papers);
                        }
                    }

                    // Promotions are stored only when the response carries a non-empty list,
                    // whichever branch ran above.
                    ArrayList<APIPromotion> promotions = response.promotions;
                    if (null != promotions && !promotions.isEmpty()) {
                        DBPromotion.insertAndRetrieveDbEntities(getDaoSession(), response.promotions);
                    }
                }

                return response;
            }
        }, new APITask.OnCompletionBlock() {
            @Override
            public Bundle onCompletion(APIResponse response, boolean success,
                                       List<QxError> errors) {
                return null;
            }
        }, tag, context));
    }

    /**
     * Replaces the user's stored recents with the latest list from the server.
     */
    public void refreshRecents(String tag) {
        TaskManager.getInstance().addTask(new APITask(new APITask.OnPrepareRequestBlock() {
            @Override
            public APIRequest prepareRequest() {
                APIRequest request = APIRequest.getRecentsRequest();
                request.setMergePMID(true);
                // Fetches at most 20 recents, with mergePMID set on the request.
                request.setLimit(20L);
                return request;
            }
        }, new APITask.OnProcessResponseBlock() {
            @Override
            public APIResponse processResponse(APIResponse response, boolean success,
                                               List<QxError> errors) {
                if (response != null && success) {
                    DBUser dbUser = UserManager.getInstance().getDbUser();

                    dbUser.getRecents();

                    dbUser.setRecents(DBRecent.insertAndRetrieveDbEntities(getDaoSession(),
                            response.recents));
                    // The needs-refresh flag is cleared only after the recents were replaced and
                    // stored.
                    dbUser.setNeedsRecentsRefresh(false);
                    dbUser.update();
                }
                return response;
            }
        }, new APITask.OnCompletionBlock() {
            @Override
            public Bundle onCompletion(APIResponse response, boolean success,
                                       List<QxError> errors) {
                // The second flag, shouldRefreshRecents, is cleared only when the task reports
                // success. A failed refresh leaves it set so a later refresh can still happen.
                if (success) {
                    DBUser dbUser = UserManager.getInstance().getDbUser();
                    dbUser.setShouldRefreshRecents(false);
                    dbUser.update();
                }
                return null;
            }
        }, tag, context));
    }

    /**
     * Runs a paper search and stores the sorted results and total count on the user.
     */
    public void searchPapersForString(final String searchString, final int page, final int limit,
                                      final SearchOptions searchOptions, final String tag) {
        // A repeat of the search that is still in flight is dropped, compared ignoring case. The
        // guard clears only when that task's completion runs, so the same term can be searched
        // again afterwards.
        if (lastSearchStringPapers != null && lastSearchStringPapers.equalsIgnoreCase(searchString)) {
            return;
        }
        lastSearchStringPapers = searchString;
        TaskManager.getInstance().addTask(new APITask(new APITask.OnPrepareRequestBlock() {
            @Override
            public APIRequest prepareRequest() {
                APIRequest request = APIRequest.searchPapersRequest();
                request.setSearchTerm(searchString);
                request.setLimit((long) limit);
                request.setPage((long) page);
                request.setSort(searchOptions.sortType.getApiRequestValue());
                request.setPersonalizedPromotions(OneTrustEventsHandler.INSTANCE.isTargetingEventsEnabled());
                return request;
            }
        }, new APITask.OnProcessResponseBlock() {
            @Override
            public APIResponse processResponse(APIResponse response, boolean success,
                                               List<QxError> errors) {
                // Results are stored only while this task's term still exactly equals the most
                // recently started search, so an older response cannot overwrite a newer search.
                if (success && searchString.equals(lastSearchStringPapers)) {
                    List<DBPaper> dbPapers = DBPaper.insertAndRetrieveDbEntities(getDaoSession(),
                            response.papers);
                    DBUser dbUser = UserManager.getInstance().getDbUser();
                    dbUser.setSearchPapersSorted(dbPapers,true);
                    dbUser.setAvailableSearchPaperCount(response.totalFound);
                    dbUser.update();
                }
                return response;
            }
        }, new APITask.OnCompletionBlock() {
            @Override
            public Bundle onCompletion(APIResponse response, boolean success,
                                       List<QxError> errors) {
                // Clearing here, whatever the outcome, reopens the guard above for any term,
                // including one that just failed.
                lastSearchStringPapers = null;
                return null;
            }
        }, tag, context));
    }

    /**
     * Searches public collections and stores the results on the user, continuing after the last
     * stored rank.
     */
    public void searchPublicCollectionsForString(final String searchString, final int limit,
                                                 final String tag) {
        TaskManager.getInstance().addTask(new APITask(new APITask.OnPrepareRequestBlock() {
            @Override
            public APIRequest prepareRequest() {
                APIRequest request = APIRequest.getSearchLabelCollectionRequest();
                request.setLimit((long) limit);

                Long lastRank = null;
                List<DBLabelCollection> labelCollections = UserManager.getInstance().getDbUser().getSearchCollections();
                // Pagination continues from the rank of the last search result stored on the user.
                // Excluding that rank avoids repeating the boundary item, and an empty list
                // requests the first page.
                if (!labelCollections.isEmpty()) {
                    DBLabelCollection lastCollection = labelCollections.get(
                            labelCollections.size() - 1);
                    lastRank = lastCollection.getRank();
                }
                if (null != lastRank) {
                    request.setStartRank(lastRank);
                    request.setExcludeRank(true);
                }
                request.setTerm(searchString);

                return request;
            }
        }, new APITask.OnProcessResponseBlock() {
            @Override
            public APIResponse processResponse(APIResponse response, boolean success,
                                               List<QxError> errors) {
                if (success) {
                    APILabelCollectionResult result = response.labelCollectionResults.get(0);

                    List<DBLabelCollection> collections = DBLabelCollection.insertAndRetrieveDbEntities(getDaoSession(),
                            result.labelCollections, false);

                    DBUser dbUser = UserManager.getInstance().getDbUser();
                    // These results go into the user's stored search collections, which the next
                    // call reads to find its start rank.
                    dbUser.setSearchCollections(collections, true);
                    dbUser.setAvailableSearchCollectionsCount((long) result.numberResults.intValue());
                    dbUser.update();
                }
                return response;
            }
        }, new APITask.OnCompletionBlock() {
            @Override
            public Bundle onCompletion(APIResponse response, boolean success,
                                       List<QxError> errors) {
                return null;
            }
        }, tag, context));
    }

    /**
     * Searches public collections without touching local storage, paging from the caller's list.
     */
    public void searchPublicCollectionsForString(final String searchString, final ArrayList<APILabelCollection> collections, final int limit,
                                                 final String tag) {
        TaskManager.getInstance().addTask(new APITask(new APITask.OnPrepareRequestBlock() {
            @Override
            public APIRequest prepareRequest() {

                APIRequest request;
                // Regular accounts use the standard search request. Every other account type uses
                // the open variant.
                if(UserManager.getInstance().getActiveUserAccountType() == UserManager.AccountType.REGULAR) {
                    request = APIRequest.getSearchLabelCollectionRequest();
                }else{
                    request = APIRequest.getSearchLabelCollectionOpenRequest();
                }

                request.setLimit((long) limit);

                Long lastRank = null;
                // Same rank-based paging as the stored variant, but the caller's list marks the
                // position. A null or empty list starts from the first page.
                if (collections != null && !collections.isEmpty()) {
                    APILabelCollection lastCollection = collections.get(
                            collections.size() - 1);
                    lastRank = lastCollection.rank;
                }
                if (null != lastRank) {
                    request.setStartRank(lastRank);
                    request.setExcludeRank(true);
                }
                request.setTerm(searchString);

                return request;
            }
        }, new APITask.OnProcessResponseBlock() {
            @Override
            public APIResponse processResponse(APIResponse response, boolean success,
                                               List<QxError> errors) {
                // Nothing is persisted for this search. The results reach the caller only through
                // the Bundle built on completion.
                return response;
            }
        }, new APITask.OnCompletionBlock() {
            @Override
            public Bundle onCompletion(APIResponse response, boolean success,
                                       List<QxError> errors) {
                // The Bundle is null unless the response reports success. Callers read it by these
                // exact string keys, and the collection key is shared with
                // fetchLabelCollectionsForPaper.
                Bundle result = null;
                if (null != response && response.success()) {
                    APILabelCollectionResult apiResult = response.labelCollectionResults.get(0);

                    result = new Bundle();
                    result.putParcelableArrayList("DataManager.KEY_LABEL_COLLECTIONS_RESPONSE",
                            new ArrayList<>(apiResult.labelCollections));
                    result.putLong("DataManager.KEY_API_TOTAL_COUNT_RESPONSE", apiResult.numberResults.intValue());
                }
                return result;
            }
        }, tag, context));
    }

    /**
     * Stores the paper on the user and saves it right away, with no network request.
     */
    public void setCurrentlyViewingPaper(DBPaper paper) {
        DBUser dbUser = UserManager.getInstance().getDbUser();
        dbUser.setCurrentPaper(paper);
        dbUser.update();
    }

    /**
     * Fetches the collections containing a paper. The results are returned in the Bundle and not
     * stored.
     */
    public void fetchLabelCollectionsForPaper(final Long pmid,
                                              final String tag) {
        TaskManager.getInstance().addTask(new APITask(new APITask.OnPrepareRequestBlock() {
            @Override
            public APIRequest prepareRequest() {
                APIRequest request = APIRequest.getLabelCollectionsRequest();
                request.setPMID(pmid);
                return request;
            }
        }, new APITask.OnProcessResponseBlock() {
            @Override
            public APIResponse processResponse(APIResponse response, boolean success,
                                               List<QxError> errors) {
                return response;
            }
        }, new APITask.OnCompletionBlock() {
            @Override
            public Bundle onCompletion(APIResponse response, boolean success,
                                       List<QxError> errors) {
                Bundle result = null;
                if (null != response && response.success()) {
                    result = new Bundle();
                    result.putParcelableArrayList("DataManager.KEY_LABEL_COLLECTIONS_RESPONSE",
                            response.labelCollections);
                }
                return result;
            }
        }, tag, context));
    }

    /**
     * Fetches comments of a paper within an optional identifier range and attaches them to the
     * paper.
     */
    public void getCommentsForPaper(final DBPaper paper,
                                    final DBComment fromComment,
                                    final DBComment toComment,
                                    final int limit, final String tag) {
        TaskManager.getInstance().addTask(new APITask(new APITask.OnPrepareRequestBlock() {
            @Override
            public APIRequest prepareRequest() {
                APIRequest request = APIRequest.getCommentsRequest();
                request.setPMID(paper.getPmid());
                // Both bounds are optional. A null comment leaves that side of the range unset, so
                // only the limit applies.
                if (null != fromComment) {
                    request.setFromID(fromComment.getIdentifier());
                }
                if (null != toComment) {
                    request.setToID(toComment.getIdentifier());
                }
                request.setLimit((long) limit);
                return request;
            }
        }, new APITask.OnProcessResponseBlock() {
            @Override
            public APIResponse processResponse(APIResponse response, boolean success,
                                               List<QxError> errors) {
                if (response != null && success) {
                    // Fetched comments are upserted and then attached to the paper object passed
                    // in by the caller.
                    List<DBComment> comments = DBComment.insertAndRetrieveDbEntities(
                            getDaoSession(), response.comments);
                    paper.addComments(comments);
                }
                return response;
            }
        }, new APITask.OnCompletionBlock() {
            @Override
            public Bundle onCompletion(APIResponse response, boolean success,
                                       List<QxError> errors) {
                return null;
            }
        }, tag, context));
    }

    /**
     * Sends a thumb and/or report for a comment and stores the updated comment.
     */
    public void setCommentStatus(final DBComment comment, final Long thumb,
                                 final Long report, final String tag) {
        TaskManager.getInstance().addTask(new APITask(new APITask.OnPrepareRequestBlock() {
            @Override
            public APIRequest prepareRequest() {
                APIRequest request = APIRequest.setCommentStatusRequest();
                request.setCommentID(comment.getIdentifier());
                // Only non-null values are sent, so a status change can carry a thumb, a report,
                // both, or neither.
                if (null != thumb) {
                    request.setThumb(thumb);
                }
                if (null != report) {
                    request.setReport(report);
                }
                return request;
            }
        }, new APITask.OnProcessResponseBlock() {
            @Override
            public APIResponse processResponse(APIResponse response, boolean success,
                                               List<QxError> errors) {
                if (response != null && success) {
                    // The server's copy of the comment is written back so the local row reflects
                    // the new status.
                    DBComment.insertAndRetrieveDbEntities(getDaoSession(), response.comments);
                }
                return response;
            }
        }, new APITask.OnCompletionBlock() {
            @Override
            public Bundle onCompletion(APIResponse response, boolean success,
                                       List<QxError> errors) {
                return null;
            }
        }, tag, context));
    }

    /**
     * Deletes a comment on the server, then removes it locally and lowers the paper's comment
     * count.
     */
    public void deleteComment(final long pmid, final DBComment comment, final String tag) {
        TaskManager.getInstance().addTask(new APITask(new APITask.OnPrepareRequestBlock() {
            @Override
            public APIRequest prepareRequest() {
                APIRequest request = APIRequest.removeCommentRequest();
                request.setCommentID(comment.getIdentifier());
                return request;
            }
        }, new APITask.OnProcessResponseBlock() {
            @Override
            public APIResponse processResponse(APIResponse response, boolean success,
                                               List<QxError> errors) {
                // The local row is removed only after the server confirms the delete. On failure,
                // local state is left unchanged.
                if (response != null && success) {
                    List<DBComment> comments = new ArrayList<>(1);
                    comments.add(comment);
                    DBComment.deleteComments(getDaoSession(), comments);
                    DBPaper paper = DataManager.getInstance().getPaperWithPmid(pmid);
                    // A null comment count becomes 0 instead of being decremented. For example, a
                    // count of 3 becomes 2.
                    paper.setCommentCount(paper.getCommentCount() == null
                            ? 0
                            : paper.getCommentCount() - 1);
                    paper.resetComments();
                    paper.update();
                }
                return response;
            }
        }, new APITask.OnCompletionBlock() {
            @Override
            public Bundle onCompletion(APIResponse response, boolean success,
                                       List<QxError> errors) {
                return null;
            }
        }, tag, context));
    }

}

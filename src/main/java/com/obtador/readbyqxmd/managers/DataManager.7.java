package com.obtador.readbyqxmd.managers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.google.firebase.messaging.FirebaseMessaging;
import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.model.QxError;
import com.obtador.readbyqxmd.model.api.request.APIRequest;
import com.obtador.readbyqxmd.model.api.response.APIPotentialInstitution;
import com.obtador.readbyqxmd.model.api.response.APIPromotion;
import com.obtador.readbyqxmd.model.api.response.APIResponse;
import com.obtador.readbyqxmd.model.db.DBLink;
import com.obtador.readbyqxmd.model.db.DBLinkDao;
import com.obtador.readbyqxmd.model.db.DBPaper;
import com.obtador.readbyqxmd.model.db.DBUser;
import com.obtador.readbyqxmd.model.db.DBViewedItemId;
import com.obtador.readbyqxmd.model.db.DBViewedPromotionItemId;
import com.obtador.readbyqxmd.model.db.DaoSession;
import com.obtador.readbyqxmd.model.task.APITask;
import com.obtador.readbyqxmd.omniture.ReadOmnitureHelper;
import com.obtador.readbyqxmd.util.AppParameters;
import com.obtador.readbyqxmd.util.DatabaseUtil;
import com.obtador.readbyqxmd.util.Log;
import com.obtador.readbyqxmd.util.ObscuredSharedPreferences;
import com.obtador.readbyqxmd.util.SetOmniturePrivacyStatusTask;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import wbmd.mobile.sso.shared.api.session.SessionManager;

/**
 * Holds the in-memory viewed-item buffers and queues API calls through TaskManager. Each call is
 * built from prepare, process and completion blocks.
 */
@SuppressWarnings({"WeakerAccess", "unused", "SameParameterValue"})
public class DataManager {

    @SuppressWarnings("FieldCanBeLocal")
    private Context context;
    // Buffers hold ids not yet written to the DBUser. The history lists hold every id marked in
    // this instance and are used only for deduplication.
    private List<Long> viewedItemIdsCache;
    private List<String> viewedPromotionItemIdsCache;
    private List<Long> viewedItemIdsHistory;
    private List<String> viewedPromotionItemIdsHistory;
    public ArrayList<APIPotentialInstitution> potentialInstitutions;
    // Three states: null means unknown and is what resetAllPaperAvailabilities() sets.
    public Boolean institutionalHoldingsKnownCache;

    private DaoSession mDaoSession;

    // Ids are deduplicated against viewedItemIdsHistory, so each id is buffered at most once per
    // DataManager instance. The buffer is written to the DBUser only when it grows past 20. The
    // 21st distinct id flushes all 21 and starts an empty buffer. Up to 20 ids live only in memory
    // until reportViewedItems() runs.
    public void markItemViewed(Long itemPMID) {
        if (viewedItemIdsHistory.contains(itemPMID)) {
            return;
        }

        viewedItemIdsHistory.add(itemPMID);

        viewedItemIdsCache.add(itemPMID);
        if (viewedItemIdsCache.size() > 20) {
            UserManager.getInstance().getDbUser().addViewedItemIds(viewedItemIdsCache);
            viewedItemIdsCache = new ArrayList<>();
        }
    }

    // Same dedup-and-flush rule as markItemViewed(), keyed by promotion id. The buffer is
    // persisted when it passes 20 entries.
    public void markPromotionViewed(String itemPromotionId) {
        if (viewedPromotionItemIdsHistory.contains(itemPromotionId)) {
            return;
        }

        viewedPromotionItemIdsHistory.add(itemPromotionId);

        viewedPromotionItemIdsCache.add(itemPromotionId);
        if (viewedPromotionItemIdsCache.size() > 20) {
            UserManager.getInstance().getDbUser().addViewedPromotionItemIds(viewedPromotionItemIdsCache);
            viewedPromotionItemIdsCache = new ArrayList<>();
        }
    }

    // Sends the buffered viewed ids in two separate tasks, papers then promotions. Each merges the
    // ids already persisted on the DBUser with the unflushed in-memory buffer. Both sources are
    // cleared before the task is queued, so ids marked viewed while the request is in flight start
    // a new buffer and are not sent twice. Only REGULAR and TRIAL accounts report. A null DAO
    // session, as left by logout(), returns without touching either buffer.
    private void reportViewedItems() {
        if (getDaoSession() == null) {
            return;
        }

        UserManager.AccountType accountType = UserManager.getInstance().getActiveUserAccountType();
        if (accountType != UserManager.AccountType.REGULAR && accountType != UserManager.AccountType.TRIAL) {
            return;
        }
        Log.d(this, "report viewed items if available");
        final DBUser user = UserManager.getInstance().getDbUser();

        List<DBViewedItemId> itemIds = user.getViewedItemIds();

        final List<Long> itemIdsToReport = new ArrayList<>();
        for (DBViewedItemId itemId : itemIds) {
            itemIdsToReport.add(itemId.getIdentifier());
        }

        for (Long itemId : viewedItemIdsCache) {
            itemIdsToReport.add(itemId);
        }

        if (!itemIdsToReport.isEmpty()) {
            user.clearViewedItemIds();
            viewedItemIdsCache = new ArrayList<>();
            APITask.OnPrepareRequestBlock prepareRequestBlock = new APITask.OnPrepareRequestBlock() {
                @Override
                public APIRequest prepareRequest() {
                    final APIRequest request = APIRequest.addSkipPapersRequest();
                    request.setPMIDs(itemIdsToReport);
                    return request;
                }
            };
            APITask.OnProcessResponseBlock processResponseBlock = new APITask.OnProcessResponseBlock() {
                @Override
                public APIResponse processResponse(APIResponse response, boolean success, List<QxError> errors) {
                    return response;
                }
            };
            APITask.OnCompletionBlock completionBlock = new APITask.OnCompletionBlock() {
                @Override
                public Bundle onCompletion(APIResponse response, boolean success, List<QxError> errors) {
                    // The captured list holds both the persisted ids and the ids that were only in
                    // memory. On failure all of them are written to the DBUser, so the next report
                    // retries them even if the process restarts.
                    if (!success) {
                        // fail, add the items back to DB
                        user.addViewedItemIds(itemIdsToReport);
                    }
                    return null;
                }
            };

            APITask reportSkipPapers = new APITask(prepareRequestBlock, processResponseBlock, completionBlock, "TASK_ID_REPORT_PAPER_VIEWED", context);
            TaskManager.getInstance().addTask(reportSkipPapers);
        }

        List<DBViewedPromotionItemId> promotionItemIds = user.getViewedPromotionItemIds();
        final List<String> promotionItemIdsToReport = new ArrayList<>();
        for (DBViewedPromotionItemId itemId : promotionItemIds) {
            promotionItemIdsToReport.add(itemId.getIdentifier());
        }

        for (String itemId : viewedPromotionItemIdsCache) {
            promotionItemIdsToReport.add(itemId);
        }
        if (!promotionItemIdsToReport.isEmpty()) {
            user.clearViewedPromotionItemIds();
            viewedPromotionItemIdsCache = new ArrayList<>();

            APITask.OnPrepareRequestBlock prepareRequestBlock = new APITask.OnPrepareRequestBlock() {
                @Override
                public APIRequest prepareRequest() {
                    final APIRequest request = APIRequest.promotionView();
                    request.setPromotionIds(promotionItemIdsToReport);
                    return request;
                }
            };
            APITask.OnProcessResponseBlock processResponseBlock = new APITask.OnProcessResponseBlock() {
                @Override
                public APIResponse processResponse(APIResponse response, boolean success, List<QxError> errors) {
                    return response;
                }
            };
            APITask.OnCompletionBlock completionBlock = new APITask.OnCompletionBlock() {
                @Override
                public Bundle onCompletion(APIResponse response, boolean success, List<QxError> errors) {
                    // On failure every id in the captured list, persisted or in-memory, goes back
                    // to the DBUser for the next report.
                    if (!success) {
                        // fail, add the items back to DB
                        user.addViewedPromotionItemIds(promotionItemIdsToReport);
                    }
                    return null;
                }
            };

            APITask reportSkipPapers = new APITask(prepareRequestBlock, processResponseBlock, completionBlock, "TASK_ID_REPORT_PROMOTION_VIEWED", context);
            TaskManager.getInstance().addTask(reportSkipPapers);
        }
    }

    /* region fetch paper */

    @SuppressWarnings("UnnecessaryLocalVariable")
    public void fetchPaper(final Object pmId, final String tag) {
        fetchPaper(pmId, null, tag);
    }

    // promotionId is optional. When null, no promotion id is put on the request.
    @SuppressWarnings("UnnecessaryLocalVariable")
    public void fetchPaper(final Object pmId, final String promotionId, final String tag) {
        final APITask.OnPrepareRequestBlock prepareRequestBlock = new APITask.OnPrepareRequestBlock() {
            @Override
            public APIRequest prepareRequest() {
                // The account type is read when the task runs, not when fetchPaper() is called. A
                // REGULAR user gets the authenticated papers request and every other type the open
                // one.
                boolean isOnlineUser = UserManager.getInstance().getActiveUserAccountType() == UserManager.AccountType.REGULAR;
                APIRequest request;
                if (isOnlineUser) {
                    request = APIRequest.getPapersRequest();
                }
                else {
                    request = APIRequest.getPapersOpenRequest();
                }

                // A Long is sent as a PMID and a String as a DOI. Any other type sends neither
                // identifier.
                if (pmId instanceof Long){
                    request.setPMID(((Long)pmId));
                } else if (pmId instanceof String) {
                    request.setDoi((String) pmId);
                }

                if (promotionId != null) {
                    request.setPromotionId(promotionId);
                }
                return request;
            }
        };

        final APITask.OnProcessResponseBlock onProcessResponseBlock = new APITask.OnProcessResponseBlock() {
            @Override
            public APIResponse processResponse(APIResponse response, boolean success, List<QxError> errors) {
                return response;
            }
        };

        final APITask.OnCompletionBlock onCompletionBlock = new APITask.OnCompletionBlock() {
            @Override
            public Bundle onCompletion(APIResponse response, boolean success, List<QxError> errors) {
                Bundle bundle = null;
                // The bundle is null on failure. On success it may be empty: the paper key is set
                // only when at least one paper came back, and the promotion key only when
                // promotions exist. Only the first of each is passed on.
                if (response != null && success) {
                    bundle = new Bundle();
                    if (!response.papers.isEmpty()) {
                        bundle.putParcelable("KEY_API_FETCHED_PAPER", response.papers.get(0));
                    }
                    if (response.promotions != null && !response.promotions.isEmpty()) {
                        APIPromotion promotion = response.promotions.get(0);
                        bundle.putParcelable("KEY_API_FETCHED_PROMOTION", promotion);
                    }
                }
                return bundle;
            }
        };

        TaskManager.getInstance().addTask(new APITask(prepareRequestBlock, onProcessResponseBlock, onCompletionBlock, tag, context));

    }

    public void fetchRelatedOrTrendingPapers(final Object pmId, final String tag) {
        APITask.OnPrepareRequestBlock prepareRequestBlock = new APITask.OnPrepareRequestBlock() {
            @Override
            public APIRequest prepareRequest() {
                APIRequest request = APIRequest.getRelatedOrTrendingPapersRequest();
                if (pmId instanceof Long){
                    request.setPMID((Long)pmId);
                } else if (pmId instanceof String) {
                    request.setDoi((String) pmId);
                }

                DBUser user = UserManager.getInstance().getDbUser();
                // The specialty is sent only when the user has a specialty id. Otherwise the
                // request goes out without one.
                if (user.getSpecialtyId() != null) {
                    request.setSpecialtyID(user.getSpecialty().getIdentifier());
                }
                return request;
            }
        };

        final APITask.OnProcessResponseBlock onProcessResponseBlock = new APITask.OnProcessResponseBlock() {
            @Override
            public APIResponse processResponse(APIResponse response, boolean success, List<QxError> errors) {
                return response;
            }
        };

        final APITask.OnCompletionBlock onCompletionBlock = new APITask.OnCompletionBlock() {
            @Override
            public Bundle onCompletion(APIResponse response, boolean success, List<QxError> errors) {
                Bundle bundle = null;
                // This checks the response's own success(), not the task's success flag. Either
                // list may be null in the bundle if the response lacks it.
                if (response != null && response.success()) {
                    bundle = new Bundle();
                    bundle.putParcelableArrayList("DataManager.KEY_API_RELATED_PAPERS_RESPONSE", response.relatedPapers);
                    bundle.putParcelableArrayList("DataManager.KEY_API_TRENDING_PAPERS_RESPONSE", response.trendingPapers);
                }

                return bundle;
            }
        };

        TaskManager.getInstance().addTask(new APITask(prepareRequestBlock, onProcessResponseBlock, onCompletionBlock, tag, context));

    }

    /* endregion */

    /* region refresh PN Token */

    public void registerPnToken(final String token) {
        Log.d(this, "refresh token to server: " + token);

        UserManager.AccountType accountType = UserManager.getInstance().getActiveUserAccountType();
        // Only REGULAR accounts register a token. TRIAL and other types return before any request
        // is made.
        if (accountType != UserManager.AccountType.REGULAR) {
            // no need to proceed if the user is not an active online user
        	return;
        }

        APITask.OnPrepareRequestBlock prepareRequestBlock = new APITask.OnPrepareRequestBlock() {
            @Override
            public APIRequest prepareRequest() {
                final APIRequest request = APIRequest.setGcmRegistrationIdRequest();
                request.setRegistrationId(token);
                request.setEnabled(true);
                AppParameters.setDeviceAndAppParameters(request, context);
                return request;
            }
        };
        APITask.OnProcessResponseBlock onProcessResponseBlock = new APITask.OnProcessResponseBlock() {
            @Override
            public APIResponse processResponse(APIResponse response, boolean success, List<QxError> errors) {
                return response;
            }
        };
        APITask.OnCompletionBlock onCompletionBlock = new APITask.OnCompletionBlock() {
            @Override
            public Bundle onCompletion(APIResponse response, boolean success, List<QxError> errors) {

                FirebaseMessaging.getInstance().getToken().
                        addOnCompleteListener(task -> {
                            if (!task.isSuccessful()) {
                                Log.w("DataManager", "get PN Token failed " + task.getException());
                                return;
                            }

                            // Get current FCM registration token
                            String currentToken = task.getResult();
                            // The token is fetched again when the request completes. A token that
                            // rotated while the request was in flight is therefore not marked as
                            // sent, and the newer token still gets registered.
                            if (token.equals(currentToken)) {
                                // the registered pn token has not been changed in between
                                DBUser dbUser = UserManager.getInstance().getDbUser();
                                dbUser.setPnTokenSentToServer(true);
                                dbUser.update();
                            }
                        });
                return null;
            }
        };
        APITask registerPnTokenTask = new APITask(prepareRequestBlock, onProcessResponseBlock, onCompletionBlock, "TASK_ID_UPDATE_PN_TOKEN", context);
        TaskManager.getInstance().addTask(registerPnTokenTask);
    }

    /* endregion */

    /* region report share reach */

    public void reportShareReach(final Long pmId, final String shareType, final String promotionId, final String tag) {
        // A fire-and-forget report. The response is ignored and the completion returns no bundle.
        final APITask.OnPrepareRequestBlock prepareRequestBlock = new APITask.OnPrepareRequestBlock() {
            @Override
            public APIRequest prepareRequest() {
                final APIRequest request = APIRequest.addShareRequest();
                request.setPMID(pmId);
                request.setShareType(shareType);
                request.setPromotionId(promotionId);
                return request;
            }
        };

        final APITask.OnProcessResponseBlock onProcessResponseBlock = new APITask.OnProcessResponseBlock() {
            @Override
            public APIResponse processResponse(APIResponse response, boolean success, List<QxError> errors) {
                return response;
            }
        };

        final APITask.OnCompletionBlock onCompletionBlock = new APITask.OnCompletionBlock() {
            @Override
            public Bundle onCompletion(APIResponse response, boolean success, List<QxError> errors) {
                return null;
            }
        };

        APITask reportShareReach = new APITask(prepareRequestBlock, onProcessResponseBlock, onCompletionBlock, tag, context);
        TaskManager.getInstance().addTask(reportShareReach);
    }

    /* endregion */

    /* region library contact settings */

    public void updateLibraryContactDate(final String tag) {
        APITask.OnPrepareRequestBlock prepareRequestBlock = new APITask.OnPrepareRequestBlock() {
            @Override
            public APIRequest prepareRequest() {
                final APIRequest request = APIRequest.setRegisterInfoRequest();
                request.setLibrarySubscribeContactDate(new Date());
                return request;
            }
        };
        APITask.OnProcessResponseBlock processResponseBlock = new APITask.OnProcessResponseBlock() {
            @Override
            public APIResponse processResponse(APIResponse response, boolean success, List<QxError> errors) {
                // The date stored locally is the one the server returns, not the Date sent in the
                // request.
                if (response != null && success) {
                    DBUser user = UserManager.getInstance().getDbUser();
                    user.setLibrarySubscribeContactDate(response.librarySubscribeContactDate);
                    user.update();
                }
                return response;
            }
        };
        APITask.OnCompletionBlock onCompletionBlock = new APITask.OnCompletionBlock() {
            @Override
            public Bundle onCompletion(APIResponse response, boolean success, List<QxError> errors) {
                return null;
            }
        };
        APITask contactLibraryTask = new APITask(prepareRequestBlock, processResponseBlock, onCompletionBlock, tag, context);
        TaskManager.getInstance().addTask(contactLibraryTask);
    }

    /* endregion */

    /* region set access status */

    public void setAccessStatuses(final List<DBLink> links, final Long activeProxyServerId, final Long paperId, final String finalPdfUrl, final Long status, final String tag) {
        /* mark successfully accessed links */
        if (status > 0) {
            // Links are marked only for a positive status. The flag records the route that worked:
            // 1 through the active proxy, 0 direct. The local update is written at once, before
            // the server request is queued, and is kept whatever the request's outcome. status
            // must be non-null, since the comparison unboxes it.
            for (DBLink link : links) {
                if (activeProxyServerId != null) {
                    link.setSuccessLinkProxy(1);
                }
                else {
                    link.setSuccessLinkProxy(0);
                }
            }

            getDaoSession().getDBLinkDao().updateInTx(links);
        }

        APITask.OnPrepareRequestBlock prepareRequestBlock = new APITask.OnPrepareRequestBlock() {
            @Override
            public APIRequest prepareRequest() {

                // Link ids are read when the task runs, not when setAccessStatuses() is called.
                final ArrayList<String> ids = new ArrayList<>(links.size());
                for (DBLink link : links) {
                    ids.add(link.getIdentifier());
                }
                final APIRequest request = APIRequest.setAccessStatusRequest();
                request.setStatus(status);
                request.setLinkIDs(ids);
                request.setPMID(paperId);
                request.setProxyID(activeProxyServerId);

                // add pdfUrl
                if (finalPdfUrl != null) {
                    request.setPdfUrl(finalPdfUrl);
                }

                return request;
            }
        };
        APITask.OnProcessResponseBlock processResponseBlock = new APITask.OnProcessResponseBlock() {
            @Override
            public APIResponse processResponse(APIResponse response, boolean success, List<QxError> errors) {
                return response;
            }
        };
        APITask.OnCompletionBlock onCompletionBlock = new APITask.OnCompletionBlock() {
            @Override
            public Bundle onCompletion(APIResponse response, boolean success, List<QxError> errors) {
                return null;
            }
        };
        APITask setAccessStatuses = new APITask(prepareRequestBlock, processResponseBlock, onCompletionBlock, tag, context);
        TaskManager.getInstance().addTask(setAccessStatuses);
    }

    /* endregion */

    public void setProxyLoginStatus(final Long proxyId, final Long proxySettingId, final String status, final String tag) {
        // The tag passed in identifies the queued task. The response is not used and the
        // completion returns no bundle.
        APITask.OnPrepareRequestBlock prepareRequestBlock = new APITask.OnPrepareRequestBlock() {
            @Override
            public APIRequest prepareRequest() {
                final APIRequest request = APIRequest.setProxyLoginStatus();
                request.setProxyID(proxyId);
                request.setProxySettingsID(proxySettingId);
                request.setStatus(status);
                return request;
            }
        };

        APITask.OnProcessResponseBlock processResponseBlock = new APITask.OnProcessResponseBlock() {
            @Override
            public APIResponse processResponse(APIResponse response, boolean success, List<QxError> errors) {
                return response;
            }
        };

        APITask.OnCompletionBlock completionBlock = new APITask.OnCompletionBlock() {
            @Override
            public Bundle onCompletion(APIResponse response, boolean success, List<QxError> errors) {
                return null;
            }
        };
        APITask setProxyLoginStatus = new APITask(prepareRequestBlock, processResponseBlock, completionBlock, tag, context);
        TaskManager.getInstance().addTask(setProxyLoginStatus);

    }

    public void setTermsOfUseAccepted(final String tag) {
        APITask.OnPrepareRequestBlock prepareRequestBlock = new APITask.OnPrepareRequestBlock() {
            @Override
            public APIRequest prepareRequest() {
                final APIRequest request = APIRequest.setRegisterInfoRequest();
                request.setTermsOfUseAcceptedDate(new Date());
                return request;
            }
        };

        APITask.OnProcessResponseBlock processResponseBlock = new APITask.OnProcessResponseBlock() {
            @Override
            public APIResponse processResponse(APIResponse response, boolean success, List<QxError> errors) {
                // The flag is cleared only on success, so a failed request leaves the terms to be
                // shown again.
                if (success) {
                    DBUser user = UserManager.getInstance().getDbUser();
                    user.setShouldShowTermsOfUse(false);
                    user.update();
                }
                return response;
            }
        };

        APITask.OnCompletionBlock completionBlock = new APITask.OnCompletionBlock() {
            @Override
            public Bundle onCompletion(APIResponse response, boolean success, List<QxError> errors) {
                return null;
            }
        };

        APITask setTermsOfUseTask = new APITask(prepareRequestBlock, processResponseBlock, completionBlock, tag, context);
        TaskManager.getInstance().addTask(setTermsOfUseTask);
    }

    public void setPrivacyPolicyAccepted(final String tag) {
        APITask.OnPrepareRequestBlock prepareRequestBlock = new APITask.OnPrepareRequestBlock() {
            @Override
            public APIRequest prepareRequest() {
                final APIRequest request = APIRequest.setRegisterInfoRequest();
                request.setPrivacyPolicyAcceptedDate(new Date());
                return request;
            }
        };

        APITask.OnProcessResponseBlock processResponseBlock = new APITask.OnProcessResponseBlock() {
            @Override
            public APIResponse processResponse(APIResponse response, boolean success, List<QxError> errors) {
                // The flag is cleared only on success, so a failed request leaves the policy to be
                // shown again.
                if (success) {
                    DBUser user = UserManager.getInstance().getDbUser();
                    user.setShouldShowPrivacyPolicy(false);
                    user.update();
                }
                return response;
            }
        };

        APITask.OnCompletionBlock completionBlock = new APITask.OnCompletionBlock() {
            @Override
            public Bundle onCompletion(APIResponse response, boolean success, List<QxError> errors) {
                return null;
            }
        };

        APITask setPrivacyPolicyTask = new APITask(prepareRequestBlock, processResponseBlock, completionBlock, tag, context);
        TaskManager.getInstance().addTask(setPrivacyPolicyTask);
    }

    // Removes every queued task, including the viewed-item reports. Ids already cleared from their
    // buffers for a removed report are not re-added here.
    public void cancelAllTasks() {
        TaskManager.getInstance().removeAllTasks();
    }

    // The reentry flag is set and logout() runs before the analytics events are sent. The SSO
    // session is cleared last.
    public void logoutFromTheApp(Activity logginFrom) {
        DataManager.getInstance().setReentryLogin();
        CrashLogManager.getInstance().leaveBreadcrumb("logout");
        logout();
        AnalyticsManager.getInstance().trackFirebaseEvent(logginFrom.getString(R.string.in_app_msg_user_logged_out));
        AnalyticsManager.getInstance().inAppMsgTriggerEvent(logginFrom.getString(R.string.in_app_msg_user_logged_out));
        new SetOmniturePrivacyStatusTask(logginFrom, false);
        ReadOmnitureHelper.INSTANCE.setOmniturePrivacyOnly(false);
        logginFrom.getIntent().removeExtra("KEY_EXTRA_FROM_SECTION");
        SessionManager.INSTANCE.clear();

    }

    // Order matters here. Downloads and queued API tasks are dropped first, so nothing already
    // queued runs after the user is gone. The PN flag is reset while getDbUser() still returns the
    // outgoing user, before UserManager.logout(). Nulling mDaoSession makes reportViewedItems() a
    // no-op until a session is set again.
    public void logout() {
        /* cancel all outstanding pdf downloads */
        PdfDownloadManager.getInstance().cancelAllDownloads();

        cancelAllTasks();
        clearCookies();

        DBUser user = UserManager.getInstance().getDbUser();
        if (user != null) {
            /* the PN token is no longer marked as sent to the server */
            user.setPnTokenSentToServer(false);
            user.update();
        }

        potentialInstitutions.clear();
        UserManager.getInstance().logout();
        mDaoSession = null;
        setReadPapersList(new ArrayList<String>());

        AuthManager.getInstance().reset();

        AnalyticsManager.getInstance().setUserDetails();
    }

    // Clears the cached holdings flag back to unknown. Every paper without a downloaded PDF gets
    // its links reset and its availability set to 0, and its DBLink rows are deleted. Papers with
    // a PDF on disk keep their links and availability. The broadcast is synchronous, so receivers
    // have run by the time this returns.
    private void resetAllPaperAvailabilities() {
        institutionalHoldingsKnownCache = null;

        List<DBPaper> papers = DatabaseManager.getInstance().getDaoSession().getDBPaperDao().loadAll();
        List<Long> paperPmids = new ArrayList<>(papers.size());
        List<DBPaper> papersToDelete = new ArrayList<>(papers.size());
        for (DBPaper paper : papers) {
            if (paper.getPdfFilePath() == null || paper.getPdfFilePath().length() == 0) {
                paperPmids.add(paper.getId());
                paper.resetLinks();
                paper.setAvailability(0L);
                papersToDelete.add(paper);
            }
        }
        getDaoSession().getDBPaperDao().updateInTx(papersToDelete);

        List<DBLink> linksAll = DatabaseUtil.getAllWithPropertyInData(DatabaseManager.getInstance().getDaoSession().getDBLinkDao(), DBLinkDao.Properties.PaperId, paperPmids);
        DatabaseManager.getInstance().getDaoSession().getDBLinkDao().deleteInTx(linksAll);

        Intent intent = new Intent("DataManager.KEY_BROADCAST_RESET_PAPER_LINKS");
        LocalBroadcastManager.getInstance(context).sendBroadcastSync(intent);
    }

    // Like resetAllPaperAvailabilities() but leaves availability and the holdings flag alone. Only
    // papers with no PDF file path, null or empty, lose their links. Cookies are cleared last,
    // after the synchronous broadcast.
    public void resetPaperLinks() {

        List<DBPaper> papers = DatabaseManager.getInstance().getDaoSession().getDBPaperDao().loadAll();

        List<Long> paperPmids = new ArrayList<>(papers.size());
        List<String> paperUUIDs = new ArrayList<>(papers.size());
        for (DBPaper paper : papers) {
            if (paper.getPdfFilePath() == null || paper.getPdfFilePath().isEmpty()) {
                paperPmids.add(paper.getId());
                paper.resetLinks();
            }
        }

        List<DBLink> linksAll = DatabaseUtil.getAllWithPropertyInData(DatabaseManager.getInstance().getDaoSession().getDBLinkDao(), DBLinkDao.Properties.PaperId, paperPmids);
        DatabaseManager.getInstance().getDaoSession().getDBLinkDao().deleteInTx(linksAll);

        Intent intent = new Intent("DataManager.KEY_BROADCAST_RESET_PAPER_LINKS");
        LocalBroadcastManager.getInstance(context).sendBroadcastSync(intent);

        clearCookies();

    }

    public void setProxyPassword(String password) {
        ObscuredSharedPreferences pref = new ObscuredSharedPreferences(context, context.getSharedPreferences("com.obtador.readbyqxmd.data.ProxyAuthenticator", Context.MODE_PRIVATE));

        // Passwords are stored per active user, e.g. user id 42 gives the key
        // "PROXY_PASSWORD_KEY-42". commit() writes synchronously, so the value is on disk when
        // this returns.
        String key = String.format("%s-%d", "PROXY_PASSWORD_KEY", UserManager.getInstance().getActiveUserId());
        pref.edit().putString(key, password).commit();
    }

}

package com.obtador.readbyqxmd.managers;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.obtador.readbyqxmd.model.QxError;
import com.obtador.readbyqxmd.model.api.request.APIRequest;
import com.obtador.readbyqxmd.model.api.response.APIInstitution;
import com.obtador.readbyqxmd.model.api.response.APIJournal;
import com.obtador.readbyqxmd.model.api.response.APIKeyword;
import com.obtador.readbyqxmd.model.api.response.APILabelCollection;
import com.obtador.readbyqxmd.model.api.response.APIPaper;
import com.obtador.readbyqxmd.model.api.response.APIPmid;
import com.obtador.readbyqxmd.model.api.response.APIPromotion;
import com.obtador.readbyqxmd.model.api.response.APIResponse;
import com.obtador.readbyqxmd.model.db.DBComment;
import com.obtador.readbyqxmd.model.db.DBInstitution;
import com.obtador.readbyqxmd.model.db.DBJournal;
import com.obtador.readbyqxmd.model.db.DBKeyword;
import com.obtador.readbyqxmd.model.db.DBLabel;
import com.obtador.readbyqxmd.model.db.DBLabelCollection;
import com.obtador.readbyqxmd.model.db.DBLocation;
import com.obtador.readbyqxmd.model.db.DBPaper;
import com.obtador.readbyqxmd.model.db.DBProfession;
import com.obtador.readbyqxmd.model.db.DBPromotion;
import com.obtador.readbyqxmd.model.db.DBProxy;
import com.obtador.readbyqxmd.model.db.DBSpecialty;
import com.obtador.readbyqxmd.model.db.DBUser;
import com.obtador.readbyqxmd.model.task.APITask;
import com.obtador.readbyqxmd.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Queues API tasks through TaskManager and writes their results into the local database for the
 * current DBUser.
 */
public class DataManager {

    private Context context;

    public ArrayList<APIJournal> recommendJournals;
    public ArrayList<APIKeyword> recommendKeywords;
    public ArrayList<APILabelCollection> recommendLabelCollections;

    private boolean didJustRegisterOrLogin;

    public List<APIInstitution> institutions;

    /**
     * Null means not yet known, and a successful full refresh resets it to null.
     */
    public Boolean institutionalHoldingsKnownCache;


    /**
     * Reloads all user data from the server in one task. Broadcasts surround the refresh, and the
     * completion returns recommendation lists in a Bundle.
     */
    public void refreshAll(final String taskId) {

        // Sent synchronously, so receivers have run before the task is queued.
        Intent intent = new Intent("DataManager.KEY_BROADCAST_WILL_REFRESH_ALL");
        LocalBroadcastManager.getInstance(this.context).sendBroadcastSync(intent);

        // This first token fetch only logs the token or the failure. Registration happens in the
        // completion block.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(
            new OnCompleteListener<String>() {
                @Override
                public void onComplete(@NonNull Task<String> task) {
                    if (!task.isSuccessful()) {
                        Log.w("DataManager", "get PN Token failed " + task.getException());
                        return;
                    }
                    Log.d(DataManager.this, "pn token " + task.getResult());
                }
            }
        );


        TaskManager.getInstance().addTask(
                new APITask(new APITask.OnPrepareRequestBlock() {
                    @Override
                    public APIRequest prepareRequest() {
                        // Comments are deleted while the request is being prepared, before any
                        // answer arrives, so they are gone even if the request then fails.
                        DBComment.deleteAllComments(DataManager.this.getDaoSession());

                        return APIRequest.getAllInfoRequest();
                    }
                }, new APITask.OnProcessResponseBlock() {
                    @Override
                    public APIResponse processResponse(APIResponse apiResponse, boolean success, List<QxError> errors) {


                        if (apiResponse == null || !success) {
                            return apiResponse;
                        }

                        // User data is only touched after a non-null, successful response, so a
                        // failed refresh leaves the stored user as it was.
                        DBUser dbUser = UserManager.getInstance().getDbUser();


                        // for all info, the user's papers are reset before the new ones are stored
                        DBPaper.resetActiveUserPapers(DataManager.this.getDaoSession());

                        dbUser.setIsValidated(apiResponse.isValidated);
                        dbUser.setFirstName(apiResponse.firstName);
                        dbUser.setLastName(apiResponse.lastName);
                        dbUser.setNickname(apiResponse.nickName);
                        dbUser.setLibrarySubscribeContactDate(apiResponse.librarySubscribeContactDate);
                        dbUser.setDescription(apiResponse.userDescription);

                        dbUser.setZipCode(apiResponse.zipCode);

                        dbUser.setNpi(apiResponse.npi);

                        dbUser.setAvailablePaperCount(apiResponse.totalPaper);

                        dbUser.setUseDefaultURLProtocol(apiResponse.useDefaultUrlProtocol);

                        dbUser.setAnalyticsEnabled(apiResponse.analyticsEnabled);
                        dbUser.setPersonalizedAdsEnabled(apiResponse.personalizedAdsEnabled);
                        dbUser.setGdprComplianceRequired(apiResponse.gdprComplicanceRequired);
                        dbUser.setShouldShowPrivacyPolicy(apiResponse.shouldShowPrivacyPolicy);
                        dbUser.setShouldShowTermsOfUse(apiResponse.shouldShowTermsOfUse);
                        dbUser.setDidPromptForAnalyticsOptIn(apiResponse.analyticsTrackingOptInPrompted);
                        dbUser.setDidPromptForPersonalizedAdsOptIn(apiResponse.personalizedAdsOptInPrompted);
                        dbUser.setTermsOfUseUrl(apiResponse.termsOfUseUrl);
                        dbUser.setPrivacyPolicyUrl(apiResponse.privacyPolicyUrl);
                        dbUser.setDebugEnabled(apiResponse.debugEnabled);

                        dbUser.setSpecialty(DBSpecialty.insertAndRetrieveDbEntity(DataManager.this.getDaoSession(), apiResponse.specialty));
                        dbUser.setProfession(DBProfession.insertAndRetrieveDbEntity(DataManager.this.getDaoSession(), apiResponse.profession));

                        dbUser.setLocation(DBLocation.insertAndRetrieveDbEntity(DataManager.this.getDaoSession(), apiResponse.location));
                        dbUser.setInstitution(DBInstitution.insertAndRetrieveDbEntity(DataManager.this.getDaoSession(), apiResponse.institution));

                        // Without an institutions list in the response, institution proxies and
                        // proxies are both cleared rather than kept.
                        if (apiResponse.institutions != null) {
                            dbUser.setInstitutionsProxies(DBInstitution.insertAndRetrieveDbEntities(DataManager.this.getDaoSession(), apiResponse.institutions, true));

                            List<DBProxy> newDBProxies = new ArrayList<DBProxy>();
                            for (DBInstitution inst : dbUser.getInstitutionProxies()) {
                                for (DBProxy proxy : inst.getProxies()) {
                                    // Only proxies that carry a setting go into the user's proxy
                                    // list.
                                    if (proxy.getProxySetting() != null) {
                                        newDBProxies.add(proxy);
                                    }
                                }
                            }
                            dbUser.setProxies(newDBProxies);
                        } else {
                            dbUser.setInstitutionsProxies(null);
                            dbUser.setProxies(null);
                        }


                        dbUser.setPapersSorted(DBPaper.insertAndRetrieveDbEntities(DataManager.this.getDaoSession(), apiResponse.papers));

                        dbUser.setSpecialties(DBSpecialty.insertAndRetrieveDbEntities(DataManager.this.getDaoSession(), apiResponse.specialties));

                        dbUser.setJournals(DBJournal.insertAndRetrieveDbEntities(DataManager.this.getDaoSession(), apiResponse.journals));
                        dbUser.setLabelCollections(DBLabelCollection.insertAndRetrieveDbEntities(DataManager.this.getDaoSession(), apiResponse.labelCollections));

                        // This list is inserted even when empty, and only its first entry becomes
                        // the promoted collection. When none is sent, the previous promoted
                        // collection stays set.
                        List<DBLabelCollection> promotedDBLabelCollections = DBLabelCollection.insertAndRetrieveDbEntities(DataManager.this.getDaoSession(), apiResponse.promotedLabelCollections);

                        if (apiResponse.promotedLabelCollections != null && !apiResponse.promotedLabelCollections.isEmpty()) {
                            dbUser.setPromotedLabelCollection(promotedDBLabelCollections.get(0));
                        }


                        dbUser.setKeywords(DBKeyword.insertAndRetrieveDbEntities(DataManager.this.getDaoSession(), apiResponse.keywords));

                        dbUser.setLastRefreshDate(new Date());

                        // The promotion table is wiped and rebuilt from both promotion lists. If
                        // both lists are null, no promotions remain stored.
                        DBPromotion.deleteAllPromotions(DataManager.this.getDaoSession());
                        ArrayList<APIPromotion> promotions = new ArrayList<>();
                        if (apiResponse.promotions != null) {
                            promotions.addAll(apiResponse.promotions);
                        }
                        if (apiResponse.labelCollectionPromotions != null) {
                            promotions.addAll(apiResponse.labelCollectionPromotions);
                        }
                        DBPromotion.insertAndRetrieveDbEntities(DataManager.this.getDaoSession(), promotions);


                        // Recents and private collections are flagged so that their own refreshes
                        // run. refreshPersonalCollections clears the private flag on success.
                        dbUser.setShouldRefreshRecents(true);
                        dbUser.setShouldRefreshPrivateCollections(true);

                        dbUser.setConsents(apiResponse.consents);
                        dbUser.setRequiredConsents(apiResponse.requiredConsents);
                        dbUser.setConsentsToRequest(apiResponse.consentsToRequest);

                        dbUser.clearActiveLabelCollections();

                        // This single update() saves every user change made in this block, so any
                        // new change must be made before it.
                        dbUser.update();


                        return apiResponse;
                    }
                }, new APITask.OnCompletionBlock() {
                    @Override
                    public Bundle onCompletion(APIResponse apiResponse, boolean success, List<QxError> errors) {


                        if (success) {

                            // Reset to null after each successful full refresh, so a value cached
                            // before it is not reused.
                            DataManager.this.institutionalHoldingsKnownCache = null;

                            DBUser dbUser = UserManager.getInstance().getDbUser();

                            dbUser.setShouldRefreshFeatured(false);
                            dbUser.setShouldRefreshJournals(false);
                            dbUser.setShouldRefreshPublicCollections(false);
                            dbUser.setShouldRefreshKeywords(false);

                            // The token is fetched again here. Registration is skipped for an
                            // empty token, or while a TASK_ID_UPDATE_PN_TOKEN task is already
                            // running, so two registrations do not overlap.
                            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(
                                    new OnCompleteListener<String>() {
                                        @Override
                                        public void onComplete(@NonNull Task<String> task) {
                                            if (!task.isSuccessful()) {
                                                Log.w("DataManager", "get PN Token failed " + task.getException());
                                                return;
                                            }

                                            String currentPnToken = task.getResult();
                                            // register the token unless an update is already running
                                            if (!currentPnToken.isEmpty() && !DataManager.this.isTaskCurrentlyRunning("TASK_ID_UPDATE_PN_TOKEN")) {
                                                DataManager.this.registerPnToken(currentPnToken);
                                            }
                                        }
                                    }
                            );

                            if (didJustRegisterOrLogin) {
                                didJustRegisterOrLogin = false;
                            }

                            // Only names that are present are added, so the metadata map may be
                            // empty.
                            HashMap<String, String> userMetaData = new HashMap<>();

                            if (dbUser.getProfession() != null && dbUser.getProfession().getName() != null) {
                                userMetaData.put("profession", dbUser.getProfession().getName());
                            }

                            if (dbUser.getSpecialty() != null && dbUser.getSpecialty().getName() != null) {
                                userMetaData.put("specialty", dbUser.getSpecialty().getName());
                            }

                            if (dbUser.getLocation() != null && dbUser.getLocation().getName() != null) {
                                userMetaData.put("location", dbUser.getLocation().getName());
                            }

                            CrashLogManager.getInstance().addMetaData(userMetaData);

                            AnalyticsManager.getInstance().setUserDetails();

                        }

                        // Sent after success and failure alike, so listeners always see the end of
                        // a refresh.
                        Intent intent = new Intent("DataManager.KEY_BROADCAST_DID_REFRESH_ALL");
                        LocalBroadcastManager.getInstance(DataManager.this.context).sendBroadcastSync(intent);


                        Bundle data = null;

                        // A Bundle with recommendations is built only when the response reports
                        // success; otherwise null is returned.
                        if (apiResponse != null && apiResponse.success()) {
                            data = new Bundle();
                            data.putParcelableArrayList("DataManager.KEY_API_RECOMMEND_JOURNALS", apiResponse.recommendJournals);
                            data.putParcelableArrayList("DataManager.KEY_API_RECOMMEND_KEYWORDS", apiResponse.recommendKeywords);
                            data.putParcelableArrayList("DataManager.KEY_API_RECOMMEND_LABEL_COLLECTIONS", apiResponse.recommendLabelCollections);
                        }
                        return data;
                    }
                }, taskId, context)
        );
    }

    /**
     * Reloads the user's labels without paper data and flags each label for a later paper update
     * check.
     */
    public void refreshPersonalCollections(final String callback) {

        TaskManager.getInstance().addTask(
                new APITask(new APITask.OnPrepareRequestBlock() {
                    @Override
                    public APIRequest prepareRequest() {
                        APIRequest request = APIRequest.getLabelsRequest();
                        request.setPrintPaper(false);
                        return request;
                    }
                }, new APITask.OnProcessResponseBlock() {
                    @Override
                    public APIResponse processResponse(APIResponse apiResponse, boolean success, List<QxError> errors) {

                        if (!success) {
                            return apiResponse;
                        }

                        List<DBLabel> responses = DBLabel.insertAndRetrieveDbEntities(DataManager.this.getDaoSession(), apiResponse.labels, false);

                        DBUser dbUser = UserManager.getInstance().getDbUser();

                        dbUser.setLabels(responses);

                        // Every label is flagged for a paper update check, and all labels are
                        // written in one updateInTx transaction.
                        for (DBLabel paperLabel : responses) {
                            paperLabel.setShouldCheckForPaperUpdates(true);
                        }

                        DataManager.this.getDaoSession().getDBLabelDao().updateInTx(responses);

                        dbUser.setNeedsFavesRefresh(false);
                        dbUser.update();

                        return apiResponse;
                    }
                }, new APITask.OnCompletionBlock() {
                    @Override
                    public Bundle onCompletion(APIResponse apiResponse, boolean success, List<QxError> errors) {

                        // The flag stays set after a failure.
                        if (success) {
                            DBUser dbUser = UserManager.getInstance().getDbUser();
                            dbUser.setShouldRefreshPrivateCollections(false);
                        }

                        return null;
                    }
                }, callback, context)
        );
    }

    /**
     * Check for each labelPaper to verify whether read-by contents and content timestamp is updated after
     * timestamp in the DB
     *
     * @param labelId
     */
    public void checkForUpdatesToLabelAndPapers(final boolean shouldCheckForLabelChanges, final String labelId, final String taskId) {

        final DBLabel label = this.getLabel(labelId);

        // The papers are read once, when the task is queued, ordered by paper id. Every block
        // below works on this snapshot, and its last element gives the bound sent to the server.
        final List<DBPaper> papers;
        if (label == null) {
            papers = new ArrayList<>(0);
        } else {
            papers = label.getPapersOrderedByPaperId();
        }

        TaskManager taskManager = TaskManager.getInstance();

        // The two requests run in this order, and each is paired by position with the response
        // block of the same index below.
        List<APITask.OnPrepareRequestBlock> firstRequests = Arrays.asList(new APITask.OnPrepareRequestBlock[]{
                new APITask.OnPrepareRequestBlock() {
                    @Override
                    public APIRequest prepareRequest() {
                        // Returning null skips this request. The PMID check runs only when label
                        // changes are asked for and the label has local papers.
                        if (!shouldCheckForLabelChanges) {
                            return null;
                        }

                        // if there are no papers then we bail
                        if (label == null) {
                            return null;
                        }

                        if (papers.isEmpty()) {
                            return null;
                        }

                        APIRequest getLabelPMIDsRequest = APIRequest.getLabelsRequest();
                        getLabelPMIDsRequest.setPrintPaper(false);
                        getLabelPMIDsRequest.setPrintPMID(true);
                        getLabelPMIDsRequest.setLabelID(label.getIdentiferV2());
                        getLabelPMIDsRequest.setSort("label_paper_id");

                        // While the label still needs its papers moved to label paper ids, no end
                        // bound is set, so the full PMID list comes back and every local paper can
                        // get its id. Otherwise the list stops at the last local paper, and only
                        // deletions up to that point are detected.
                        if (label.getShouldUpdatePapersToUseLabelPaperId() == null || !label.getShouldUpdatePapersToUseLabelPaperId()) {
                            getLabelPMIDsRequest.setEndLabelPaperId(papers.get(papers.size() - 1).getPaperIdForLabel(label));
                        }

                        return getLabelPMIDsRequest;
                    }
                },
                new APITask.OnPrepareRequestBlock() {
                    @Override
                    public APIRequest prepareRequest() {
                        // if there are no papers then we bail
                        if (label == null) {
                            return null;
                        }

                        if (papers.isEmpty()) {
                            return null;
                        }

                        // This request is skipped until one check has completed. The completion
                        // block stores the first date, so the very first run only compares PMIDs.
                        if (label.getLastPaperUpdateCheckDate() == null) {
                            return null;
                        }

                        APIRequest papersRequest = APIRequest.getLabelsRequest();
                        papersRequest.setPrintPaper(true);
                        papersRequest.setLabelID(label.getIdentiferV2());
                        papersRequest.setSort("label_paper_id");

                        papersRequest.setEndLabelPaperId(papers.get(papers.size() - 1).getPaperIdForLabel(label));

                        papersRequest.setPaperUpdateAfterDate(label.getLastPaperUpdateCheckDate());

                        return papersRequest;
                    }
                }
        });

        List<APITask.OnProcessResponseBlock> apiResponseBlocks = Arrays.asList(new APITask.OnProcessResponseBlock[]{
                new APITask.OnProcessResponseBlock() {
                    @Override
                    public APIResponse processResponse(APIResponse apiResponse, boolean success, List<QxError> errors) {

                        if (!success) {
                            return apiResponse;
                        }

                        // Only the first label in the response is read, since the request is
                        // scoped to a single label id.
                        List<APIPmid> apiPmids = apiResponse.labels.get(0).pmids;

                        // The migration runs once, because the flag is cleared and saved right
                        // after the ids are assigned.
                        if (label.getShouldUpdatePapersToUseLabelPaperId() != null && label.getShouldUpdatePapersToUseLabelPaperId()) {
                            label.updateLabelPapersToAddPaperLabelId(apiPmids);

                            label.setShouldUpdatePapersToUseLabelPaperId(false);
                            label.update();
                        }

                        List<String> insertedPmids = new ArrayList<>(apiPmids.size());
                        for (APIPmid apiPmid : apiPmids) {
                            insertedPmids.add(apiPmid.pmid);
                        }
                        // papers no longer present on the server are removed from the label
                        List<DBPaper> papersToDelete = new ArrayList<>();
                        // Any local paper whose PMID is missing from the server list is treated as
                        // removed from the label. List.contains is linear, so the cost grows with
                        // local papers times returned PMIDs.
                        for (DBPaper paper : papers) {
                            if (!insertedPmids.contains(paper.getPmid())) {
                                papersToDelete.add(paper);
                            }
                        }

                        if (!papersToDelete.isEmpty()) {
                            label.removePapers(papersToDelete);
                        }

                        return apiResponse;
                    }
                },
                new APITask.OnProcessResponseBlock() {
                    @Override
                    public APIResponse processResponse(APIResponse apiResponse, boolean success, List<QxError> errors) {

                        if (success) {
                            List<APIPaper> paperResponses = apiResponse.labels.get(0).papers;
                            if (paperResponses != null && !paperResponses.isEmpty()) {
                                DBPaper.insertAndRetrieveDbEntities(DataManager.this.getDaoSession(), paperResponses);
                            }
                        }

                        return apiResponse;
                    }
                }
        });

        APITask.MultiRequestOnCompletionBlock completionBlock = new APITask.MultiRequestOnCompletionBlock() {
            @Override
            public Bundle onCompletion(List<APIResponse> apiResponses, boolean success, List<QxError> errors) {

                // Only a successful run moves the check date forward. After a failure, the next
                // check again asks for changes since the older date.
                if (success && label != null) {
                    label.setContentRequiresUpdate(false);
                    label.setLastPaperUpdateCheckDate(new Date());
                    label.setShouldCheckForPaperUpdates(false);
                    label.update();
                }

                return null;
            }
        };

        taskManager.addTask(
                new APITask(firstRequests, apiResponseBlocks, completionBlock, taskId, context));

    }


    /**
     * Fetches the next page of papers for a label after the last stored one, then links them to
     * the label. Nothing is requested when the label is not found.
     */
    public void fetchPapersForLabel(final String labelId, final int numToFetch, final String taskId) {

        final DBLabel label = this.getLabel(labelId);

        final List<DBPaper> papers;

        if (label == null) {
            papers = new ArrayList<>(0);
        } else {
            papers = label.getPapersOrderedByPaperId();
        }

        TaskManager taskManager = TaskManager.getInstance();

        APITask.OnPrepareRequestBlock prepareRequestBlock = new APITask.OnPrepareRequestBlock() {
            @Override
            public APIRequest prepareRequest() {

                if (label == null) {
                    return null;
                }

                APIRequest getLabelPapersRequest = APIRequest.getLabelsRequest();
                getLabelPapersRequest.setPrintPaper(true);
                getLabelPapersRequest.setLabelID(label.getIdentiferV2());
                getLabelPapersRequest.setSort("label_paper_id");

                // Pages by label paper id: the request starts after the last local paper, or at
                // the start of the label when none are stored. Example: with local ids up to 57
                // and numToFetch 20, up to 20 papers after 57 are requested.
                if (!papers.isEmpty()) {
                    getLabelPapersRequest.setStartLabelPaperIdAfter(papers.get(papers.size() - 1).getPaperIdForLabel(label));
                }

                getLabelPapersRequest.setLimit((long) numToFetch);

                return getLabelPapersRequest;
            }
        };

        APITask.OnProcessResponseBlock processResponseBlock = new APITask.OnProcessResponseBlock() {
            @Override
            public APIResponse processResponse(APIResponse apiResponse, boolean success, List<QxError> errors) {

                if (success) {
                    List<DBPaper> newDBPapers = DBPaper.insertAndRetrieveDbEntities(DataManager.this.getDaoSession(), apiResponse.labels.get(0).papers);
                    // connects the newly fetched papers to the label
                    label.connectPapers(newDBPapers);
                }
                return apiResponse;
            }
        };

        APITask.OnCompletionBlock onCompletionBlock = new APITask.OnCompletionBlock() {
            @Override
            public Bundle onCompletion(APIResponse apiResponse, boolean success, List<QxError> errors) {

                return null;
            }
        };


        // the auth key is only passed when the label already has papers
        APITask task = new APITask(prepareRequestBlock, processResponseBlock, onCompletionBlock, taskId, papers != null && !papers.isEmpty() ? UserManager.getInstance().getAuthKey() : null, context);

        taskManager.addTask(task);

    }


    /**
     * Fetches one page of featured papers into the user's sorted paper list.
     */
    public void fetchFeaturedPapers(final int page, final int limit, final String taskId) {

        APITask.OnPrepareRequestBlock prepareRequestBlock = new APITask.OnPrepareRequestBlock() {
            @Override
            public APIRequest prepareRequest() {

                APIRequest getSpecialtyPapersRequest = APIRequest.getSpecialtyPapersRequest();
                getSpecialtyPapersRequest.setPage((long) page);
                getSpecialtyPapersRequest.setLimit((long) limit);

                return getSpecialtyPapersRequest;
            }
        };

        APITask.OnProcessResponseBlock processResponseBlock = new APITask.OnProcessResponseBlock() {
            @Override
            public APIResponse processResponse(APIResponse apiResponse, boolean success, List<QxError> errors) {

                if (apiResponse != null && success) {
                    DBUser dbUser = UserManager.getInstance().getDbUser();
                    List<DBPaper> papers = dbUser.getPapersSorted();

                    List<DBPaper> newPapers = DBPaper.insertAndRetrieveDbEntities(DataManager.this.getDaoSession(), apiResponse.papers);

                    // later pages are appended to the papers already stored
                    if (page > 1 && papers != null) {
                        // Example: page 1 with limit 20 stores 20 papers, and page 2 appends 20
                        // more for 40. A page of 1 or lower, or no stored list, replaces the list
                        // instead.
                        papers.addAll(newPapers);
                        dbUser.setPapersSorted(papers);
                    } else {
                        dbUser.setPapersSorted(newPapers);
                    }

                    // Overwritten with the server total on every page.
                    dbUser.setAvailablePaperCount(apiResponse.totalPaper);

                    dbUser.update();
                }

                return apiResponse;
            }
        };

        APITask.OnCompletionBlock onCompletionBlock = new APITask.OnCompletionBlock() {
            @Override
            public Bundle onCompletion(APIResponse apiResponse, boolean success, List<QxError> errors) {

                return null;
            }
        };

        TaskManager.getInstance().addTask(new APITask(prepareRequestBlock, processResponseBlock, onCompletionBlock, taskId, UserManager.getInstance().getAuthKey(), context));
    }
}

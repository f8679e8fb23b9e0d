package com.obtador.readbyqxmd.managers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.model.QxError;
import com.obtador.readbyqxmd.model.api.request.APICompoundRequest;
import com.obtador.readbyqxmd.model.api.request.APIRequest;
import com.obtador.readbyqxmd.model.api.response.APILabel;
import com.obtador.readbyqxmd.model.api.response.APIResponse;
import com.obtador.readbyqxmd.model.db.DBComment;
import com.obtador.readbyqxmd.model.db.DBKeyword;
import com.obtador.readbyqxmd.model.db.DBLabel;
import com.obtador.readbyqxmd.model.db.DBLabelPaper;
import com.obtador.readbyqxmd.model.db.DBPaper;
import com.obtador.readbyqxmd.model.db.DBUser;
import com.obtador.readbyqxmd.model.task.APITask;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Queues server calls as APITasks on TaskManager. Each task has three blocks: one builds the
 * request, one writes successful results into the local database, and one returns an optional
 * Bundle and sends local broadcasts. Bundle keys and broadcast actions are plain strings, so
 * receivers must use exactly the same text.
 */
public class DataManager {
    private Context context;
    public void addComment(final long pmid, final String content, final String loggingTag) {
        APITask apiTask = new APITask(new APITask.OnPrepareRequestBlock() {
            @Override
            public APIRequest prepareRequest() {
                APIRequest apiRequest = APIRequest.addCommentRequest();
                apiRequest.setPMID(pmid);
                apiRequest.setContent(content);
                return apiRequest;
            }
        }, new APITask.OnProcessResponseBlock() {
            @Override
            public APIResponse processResponse(APIResponse response, boolean success, List<QxError> errors) {
                // Gated on the success flag passed in, while most other tasks here check
                // response.success().
                if (response != null && success) {
                    final List<DBComment> comments = DBComment.insertAndRetrieveDbEntities(
                            getDaoSession(),
                            response.comments);
                    
                    final DBPaper dbPaper = DataManager.getInstance().getPaperWithPmid(pmid);
                    dbPaper.addComments(comments);
                    
                    // Adds exactly one per call, however many comments came back. A null count is
                    // treated as zero, so null becomes 1 and 4 becomes 5.
                    dbPaper.setCommentCount(dbPaper.getCommentCount() != null ?
                            dbPaper.getCommentCount() + 1L : 1L);
                    dbPaper.update();
                }
                return response;
            }
        }, new APITask.OnCompletionBlock() {
            @Override
            public Bundle onCompletion(APIResponse response, boolean success, List<QxError> errors) {
                Bundle bundle = null;
                if (response != null &&
                        response.comments != null &&
                        !response.comments.isEmpty() &&
                        success) {
                    bundle = new Bundle();
                    // Only the first returned comment's identifier is passed on. The bundle is
                    // null on failure or when no comment came back.
                    bundle.putLong("DataManager.KEY_CREATED_COMMENT_IDENTIFIER", response.comments.get(0).identifier);
                }
                return bundle;
            }
        }, loggingTag, context);
        TaskManager.getInstance().addTask(apiTask);
    }
    
    public void fetchLabelsForPaper(final long pmid, final String loggingTag) {
        APITask apiTask = new APITask(new APITask.OnPrepareRequestBlock() {
            @Override
            public APIRequest prepareRequest() {
                APIRequest apiRequest = APIRequest.getLabelsRequest();
                apiRequest.setPMID(pmid);
                apiRequest.setPrintPaper(false);
                apiRequest.setPrintPMID(true);
                return apiRequest;
            }
        }, new APITask.OnProcessResponseBlock() {
            @Override
            public APIResponse processResponse(APIResponse response, boolean success, List<QxError> errors) {
                return response;
            }
        }, new APITask.OnCompletionBlock() {
            @Override
            public Bundle onCompletion(APIResponse response, boolean success, List<QxError> errors) {
                if (response != null && response.success()) {
                    DBPaper dbPaper = DataManager.this.getPaperWithPmid(pmid);                    
                    if (dbPaper != null) {
                        // Overwrites the stored count with the size of the returned list rather
                        // than adjusting it; a null list stores 0. If the paper is not stored
                        // locally, only the bundle is built.
                        dbPaper.setLabelCount((long)(response.labels == null ? 0 : response.labels.size()));
                        dbPaper.update();
                    }
                    
                    Bundle bundle = new Bundle();
                    // On success the list is empty, never null, so a receiver can tell "no labels"
                    // apart from the null bundle returned on failure.
                    ArrayList<String> labelIdentifiersString = new ArrayList<>(response.labels == null ? 0 : response.labels.size());
                    if (response.labels != null) {
                        for (APILabel label : response.labels) {
                            labelIdentifiersString.add(label.identifierV2);
                        }
                    }
                    bundle.putStringArrayList("DataManager.KEY_LABEL_IDS_RESPONSE", labelIdentifiersString);
                    
                    return bundle;
                }
                return null;
            }
        }, loggingTag, context);
        
        TaskManager.getInstance().addTask(apiTask);
    }
    
    public void editLabel(final String labelId, final String name, final String description, final boolean isPublic, final String loggingTag) {
        APITask apiTask = new APITask(new APITask.OnPrepareRequestBlock() {
            @Override
            public APIRequest prepareRequest() {
                APIRequest apiRequest = APIRequest.setLabelRequest();
                apiRequest.setPrintPaper(false);
                apiRequest.setLabelID(labelId);
                apiRequest.setIsPublic(isPublic);
                apiRequest.setLabelDescription(description);
                apiRequest.setLabelName(name);
                return apiRequest;
            }
        }, new APITask.OnProcessResponseBlock() {
            @Override
            public APIResponse processResponse(APIResponse response, boolean success, List<QxError> errors) {
                if (response != null && response.success()) {
                    DBLabel.insertAndRetrieveDbEntities(DataManager.this.getDaoSession(), response.labels, false, true);
                }
                return response;
            }
        }, new APITask.OnCompletionBlock() {
            @Override
            public Bundle onCompletion(APIResponse response, boolean success, List<QxError> errors) {
                if (success) {
                    Intent broadcastIntent = new Intent("DataManager.KEY_BROADCAST_LABELS_EDITED");
                    // Sent whenever the success flag is set, even if the response has no labels.
                    // sendBroadcastSync delivers to registered receivers before it returns.
                    LocalBroadcastManager.getInstance(DataManager.this.context).sendBroadcastSync(broadcastIntent);
                }
                return null;
            }
        }, loggingTag, context);
        
        TaskManager.getInstance().addTask(apiTask);
    }
    
    public void createLabel(final String name, final String description, final boolean isPublic, final String loggingTag) {
        APITask apiTask = new APITask(new APITask.OnPrepareRequestBlock() {
            @Override
            public APIRequest prepareRequest() {
                // Same request type as editLabel, but with no label ID and no print settings.
                APIRequest apiRequest = APIRequest.setLabelRequest();
                apiRequest.setLabelName(name);
                apiRequest.setLabelDescription(description);
                apiRequest.setIsPublic(isPublic);
                return apiRequest;
            }
        }, new APITask.OnProcessResponseBlock() {
            @Override
            public APIResponse processResponse(APIResponse response, boolean success, List<QxError> errors) {
                if (response != null && response.success()) {
                    List<DBLabel> labels = DBLabel.insertAndRetrieveDbEntities(getDaoSession(), response.labels, false);
                    
                    DBUser dbUser = UserManager.getInstance().getDbUser();
                    List<DBLabel> oldLabels = dbUser.getLabels();
                    // New labels are appended to the user's existing list. A null or empty list is
                    // simply replaced by the new ones.
                    if (oldLabels == null || oldLabels.isEmpty()) {
                        dbUser.setLabels(labels);
                    } else {
                        oldLabels.addAll(labels);
                        dbUser.setLabels(oldLabels);
                    }
                    dbUser.resetLabels();
                }
                return response;
            }
        }, new APITask.OnCompletionBlock() {
            @Override
            public Bundle onCompletion(APIResponse response, boolean success, List<QxError> errors) {
                Bundle bundle = null;
                // Unlike editLabel, the broadcast is sent only when the server returned at least
                // one label.
                if (response != null &&
                        response.success() &&
                        response.labels != null &&
                        !response.labels.isEmpty()) {
                    
                    bundle = new Bundle();
                    
                    ArrayList<String> labelIdentifiersString = new ArrayList<>(response.labels.size());
                    for (APILabel label : response.labels) {
                        labelIdentifiersString.add(label.identifierV2);
                    }
                    bundle.putStringArrayList("DataManager.KEY_LABEL_IDS_RESPONSE", labelIdentifiersString);
                    
                    Intent broadcastIntent = new Intent("DataManager.KEY_BROADCAST_LABELS_EDITED");
                    LocalBroadcastManager.getInstance(DataManager.this.context).sendBroadcastSync(broadcastIntent);
                }
                return bundle;
            }
        }, loggingTag, context);
        
        TaskManager.getInstance().addTask(apiTask);
    }
    
    public void editKeywords(final List<String> keywordsToAdd, final List<Long> identifiersToRemove, final String loggingTag) {
        APITask apiTask = new APITask(new APITask.OnPrepareRequestBlock() {
            @Override
            public APIRequest prepareRequest() {
                
                // Each part is added only when its list is non-empty. With both lists empty or
                // null, the compound request has no parts.
                APICompoundRequest apiRequest = new APICompoundRequest();
                
                if (keywordsToAdd != null && !keywordsToAdd.isEmpty()) {
                    APIRequest addRequest = APIRequest.setKeywordsRequest();
                    addRequest.setKeywordNames(keywordsToAdd);
                    apiRequest.addRequest(addRequest);
                }
                
                if (identifiersToRemove != null && !identifiersToRemove.isEmpty()) {
                    APIRequest removeRequest = APIRequest.removeKeywordsRequest();
                    removeRequest.setKeywordIDs(identifiersToRemove);
                    apiRequest.addRequest(removeRequest);
                }
                
                return apiRequest;
            }
        }, new APITask.OnProcessResponseBlock() {
            @Override
            public APIResponse processResponse(APIResponse response, boolean success, List<QxError> errors) {
                if (response != null && response.success()) {
                    List<DBKeyword> keywords = DBKeyword.insertAndRetrieveDbEntities(
                            DatabaseManager.getInstance().getDaoSession(),
                            response.keywords,
                            false);
                    
                    DBUser dbUser = UserManager.getInstance().getDbUser();
                    // The user's keywords are replaced, not merged, by the keywords in the
                    // response.
                    dbUser.setKeywords(keywords);
                }
                return response;
            }
        }, new APITask.OnCompletionBlock() {
            @Override
            public Bundle onCompletion(APIResponse response, boolean success, List<QxError> errors) {
                if (success) {
                    Intent broadcastIntent = new Intent("DataManager.KEY_BROADCAST_KEYWORDS_EDITED");
                    LocalBroadcastManager.getInstance(DataManager.this.context).sendBroadcastSync(broadcastIntent);
                }
                return null;
            }
        }, loggingTag, context);
        
        TaskManager.getInstance().addTask(apiTask);
    }
    
    public void editPaperLabels(final long identifier,
            final Set<String> identifiersToAdd,
            final Set<String> identifiersToRemove,
            final boolean addLandmarkLabelToDatabase,
            final boolean addOutstandingReviewLabelToDatabase,
            final String loggingTag) {
        APITask apiTask = new APITask(new APITask.OnPrepareRequestBlock() {
            @Override
            public APIRequest prepareRequest() {
                APICompoundRequest apiRequest = new APICompoundRequest();
                
                // Each special label is created by name, private, and attached to this paper in
                // the same compound request, ahead of the adds and removes.
                if (addLandmarkLabelToDatabase) {
                    APIRequest completionRequest = APIRequest.setLabelRequest();
                    completionRequest.setLabelName(DataManager.this.context.getString(R.string.landmark_research));
                    completionRequest.setIsPublic(false);
                    completionRequest.setPMID(identifier);
                    completionRequest.setPrintPMID(true);
                    completionRequest.setPrintPaper(false);
                    apiRequest.addRequest(completionRequest);
                }
                
                if (addOutstandingReviewLabelToDatabase) {
                    APIRequest completionRequest = APIRequest.setLabelRequest();
                    completionRequest.setLabelName(DataManager.this.context.getString(R.string.outstanding_clinical_review));
                    completionRequest.setIsPublic(false);
                    completionRequest.setPMID(identifier);
                    completionRequest.setPrintPMID(true);
                    completionRequest.setPrintPaper(false);
                    apiRequest.addRequest(completionRequest);
                }
                
                // Both sets are iterated without a null check, so callers must pass non-null sets,
                // possibly empty.
                for (String labelID : identifiersToAdd) {
                    APIRequest addRequest = APIRequest.setLabelRequest();
                    addRequest.setLabelID(labelID);
                    addRequest.setPMID(identifier);
                    addRequest.setPrintPMID(true);
                    addRequest.setPrintPaper(false);
                    apiRequest.addRequest(addRequest);
                }
                
                for (String labelID : identifiersToRemove) {
                    APIRequest removeRequest = APIRequest.removeLabelRequest();
                    removeRequest.setLabelID(labelID);
                    removeRequest.setPMID(identifier);
                    removeRequest.setPrintPMID(true);
                    removeRequest.setPrintPaper(false);
                    apiRequest.addRequest(removeRequest);
                }
                
                // Queued after every change request. printLabel is on, so the response carries
                // labels, which processResponse inserts and then searches by name.
                APIRequest labelRequest = APIRequest.getAffectedLabelRequest();
                labelRequest.setPrintPaper(false);
                labelRequest.setPrintPMID(false);
                labelRequest.setPrintLabel(true);
                apiRequest.addRequest(labelRequest);
                
                return apiRequest;
            }
        }, new APITask.OnProcessResponseBlock() {
            @Override
            public APIResponse processResponse(APIResponse response, boolean success, List<QxError> errors) {
                if (response != null && response.success()) {
                    // Delta counts what was requested, not what the server confirmed: one per add,
                    // minus one per remove, plus one per special label created. Example: 3 adds, 1
                    // remove and the landmark label give +3, so a null count becomes 3.
                    int labelCountDelta = identifiersToAdd.size() - identifiersToRemove.size();
                    if (addLandmarkLabelToDatabase)
                        labelCountDelta++;
                    
                    if (addOutstandingReviewLabelToDatabase)
                        labelCountDelta++;
                    
                    final DBPaper dbPaper = DataManager.getInstance().getPaperWithPmid(identifier);
                    Long labelCount = dbPaper.getLabelCount();
                    dbPaper.setLabelCount((labelCount == null ? 0L : labelCount) + labelCountDelta);
                    dbPaper.update();
                    
                    // Reset here, before the relation is changed below, and again at the end, so a
                    // later read does not reuse a list cached before these edits.
                    dbPaper.resetLabelPapers();
                    
                    List<DBLabel> labels = DBLabel.insertAndRetrieveDbEntities(getDaoSession(), response.labels, false);
                    
                    // Local links are cut only when personal collections are not due for a refresh
                    // and something was removed. The labels are looked up by the removed
                    // identifiers.
                    if (!shouldRefreshPersonalCollections() && !identifiersToRemove.isEmpty()) {
                        List<DBLabel> labelsToRemove = getLabels(new ArrayList<>(identifiersToRemove));
                        if (labelsToRemove != null && !labelsToRemove.isEmpty())
                            DBLabelPaper.disconnectDBLabelsAndDBPaper(getDaoSession(), labelsToRemove, dbPaper);
                    }
                    
                    if (addLandmarkLabelToDatabase || addOutstandingReviewLabelToDatabase) {
                        DBUser user = UserManager.getInstance().getDbUser();
                        List<DBLabel> oldLabels = user.getLabels();
                        // A null or empty list is replaced by a new list so the special labels can
                        // be appended to it.
                        if (oldLabels == null || oldLabels.isEmpty()) {
                            oldLabels = new ArrayList<>();
                        }
                        
                        if (addLandmarkLabelToDatabase) {
                            for (DBLabel label : labels) {
                                // Matched case-insensitively against the localized label name.
                                // Only the first match is added to the user's labels.
                                if (label.getName().equalsIgnoreCase(DataManager.this.context.getString(R.string.landmark_research))) {
                                    oldLabels.add(label);
                                    break;
                                }
                            }
                        }
                        
                        if (addOutstandingReviewLabelToDatabase) {
                            for (DBLabel label : labels) {
                                if (label.getName().equalsIgnoreCase(DataManager.this.context.getString(R.string.outstanding_clinical_review))) {
                                    oldLabels.add(label);
                                    break;
                                }
                            }
                        }
                        
                        user.setLabels(oldLabels);
                        user.resetLabels();
                    }
                    
                    dbPaper.resetLabelPapers();
                }
                return response;
            }
        }, new APITask.OnCompletionBlock() {
            @Override
            public Bundle onCompletion(APIResponse response, boolean success, List<QxError> errors) {
                if (success) {
                    // The labels broadcast goes out only when a special label was created. The
                    // label-papers broadcast goes out when any add or remove was requested. A call
                    // with only special labels sends just the first one.
                    if (addLandmarkLabelToDatabase || addOutstandingReviewLabelToDatabase) {
                        Intent intent = new Intent("DataManager.KEY_BROADCAST_LABELS_EDITED");
                        LocalBroadcastManager.getInstance(DataManager.this.context).sendBroadcastSync(intent);
                    }
                    
                    if ((identifiersToAdd != null && !identifiersToAdd.isEmpty()) || (identifiersToRemove != null && !identifiersToRemove.isEmpty())) {
                        Intent intent = new Intent("DataManager.KEY_BROADCAST_LABEL_PAPERS_EDITED");
                        LocalBroadcastManager.getInstance(DataManager.this.context).sendBroadcastSync(intent);
                    }
                }
                return null;
            }
        }, loggingTag, context);
        
        TaskManager.getInstance().addTask(apiTask);
    }
    
    public void deleteLabels(final List<String> identifiersToRemove, final String loggingTag) {
        APITask apiTask = new APITask(new APITask.OnPrepareRequestBlock() {
            @Override
            public APIRequest prepareRequest() {
                
                APICompoundRequest apiRequest = new APICompoundRequest();
                
                // No PMID is set, unlike deletePapersFromLabel, so each request names only the
                // label.
                for (String labelID : identifiersToRemove) {
                    APIRequest removeRequest = APIRequest.removeLabelRequest();
                    removeRequest.setLabelID(labelID);
                    apiRequest.addRequest(removeRequest);
                }
                
                return apiRequest;
            }
        }, new APITask.OnProcessResponseBlock() {
            @Override
            public APIResponse processResponse(APIResponse response, boolean success, List<QxError> errors) {
                if (response != null && response.success()) {
                    // Local rows are looked up by the same identifiers and deleted only after the
                    // server reports success.
                    List<DBLabel> labels = DBLabel.getLabelsWithIdentifiers(getDaoSession(), identifiersToRemove);
                    DBLabel.deleteLabels(getDaoSession(), labels);
                }
                return response;
            }
        }, new APITask.OnCompletionBlock() {
            @Override
            public Bundle onCompletion(APIResponse response, boolean success, List<QxError> errors) {
                return null;
            }
        }, loggingTag, context);
        
        TaskManager.getInstance().addTask(apiTask);
    }
    
    public void deletePapersFromLabel(final List<Long> pmids, final String labelID, final String loggingTag) {
        APITask apiTask = new APITask(new APITask.OnPrepareRequestBlock() {
            @Override
            public APIRequest prepareRequest() {
                
                APICompoundRequest apiRequest = new APICompoundRequest();
                
                // One removal per paper, all against the same label.
                for (Long pmid : pmids) {
                    APIRequest removeRequest = APIRequest.removeLabelRequest();
                    removeRequest.setLabelID(labelID);
                    removeRequest.setPMID(pmid);
                    apiRequest.addRequest(removeRequest);
                }
                
                return apiRequest;
            }
        }, new APITask.OnProcessResponseBlock() {
            @Override
            public APIResponse processResponse(APIResponse response, boolean success, List<QxError> errors) {
                if (response != null && response.success()) {
                    DBLabel label = DataManager.getInstance().getLabel(labelID);
                    List<DBPaper> papers = DBPaper.getPapersWithIdentifiers(getDaoSession(), pmids);
                    label.removePapers(papers, true);
                }
                return response;
            }
        }, new APITask.OnCompletionBlock() {
            @Override
            public Bundle onCompletion(APIResponse response, boolean success, List<QxError> errors) {
                return null;
            }
        }, loggingTag, context);
        
        TaskManager.getInstance().addTask(apiTask);
    }
    
    public void refreshLinksForPaper(final long pmid, final String loggingTag) {
        APITask apiTask = new APITask(new APITask.OnPrepareRequestBlock() {
            @Override
            public APIRequest prepareRequest() {
                APIRequest apiRequest = APIRequest.getCrawlerLinksRequest();
                apiRequest.setPMID(pmid);
                return apiRequest;
            }
        }, new APITask.OnProcessResponseBlock() {
            @Override
            public APIResponse processResponse(APIResponse response, boolean success, List<QxError> errors) {
                if (response != null && response.success()) {
                    final DBPaper dbPaper = DataManager.getInstance().getPaperWithPmid(pmid);
                    dbPaper.updateLinks(response.links);
                }
                return response;
            }
        }, new APITask.OnCompletionBlock() {
            @Override
            public Bundle onCompletion(APIResponse response, boolean success, List<QxError> errors) {
                return null;
            }
        }, loggingTag, context);
        
        TaskManager.getInstance().addTask(apiTask);
    }
    
    public void setThumbStatus(final long pmid, final long status, final String loggingTag) {
        // A liked-papers label is created by the server on the first like
        final boolean addLikedPapersLabel = DataManager.this.getLikedPapersLabel() == null && status == 1L;
        // The flag above is fixed when the call is made, before the task runs, so a label stored
        // in the meantime does not change what this task does.
        APITask apiTask = new APITask(new APITask.OnPrepareRequestBlock() {
            @Override
            public APIRequest prepareRequest() {
                APIRequest apiRequest = APIRequest.setThumbStatusRequest();
                apiRequest.setStatus(Long.valueOf(status));
                apiRequest.setPMID(pmid);
                return apiRequest;
            }
        }, new APITask.OnProcessResponseBlock() {
            @Override
            public APIResponse processResponse(APIResponse response, boolean success, List<QxError> errors) {
                if (response != null && success) {
                    final List<DBLabel> dbLabels = DBLabel.insertAndRetrieveDbEntities(getDaoSession(),
                            response.labels, false);
                    
                    if (addLikedPapersLabel) {
                        DBUser dbUser = UserManager.getInstance().getDbUser();
                        List<DBLabel> oldLabels = dbUser.getLabels();
                        for (DBLabel label : dbLabels) {
                            if (label.getName().equalsIgnoreCase(DataManager.this.context.getString(R.string.liked_papers))) {
                                oldLabels.add(label);
                                break;
                            }
                        }
                        dbUser.setLabels(oldLabels);
                    }

                    // Papers in the response are stored as well, whether or not a label was added.
                    DBPaper.insertAndRetrieveDbEntities(getDaoSession(), response.papers);
                }
                return response;
            }
        }, new APITask.OnCompletionBlock() {
            @Override
            public Bundle onCompletion(APIResponse response, boolean success, List<QxError> errors) {
                if (response != null &&
                        response.success()) {
                    
                    // On success with no labels in the response, null is returned and no broadcast
                    // is sent.
                    if (response.labels != null && !response.labels.isEmpty()) {
                        
                        Bundle bundle = new Bundle();
                        
                        ArrayList<String> labelIdentifiersString = new ArrayList<>(response.labels.size());
                        for (APILabel label : response.labels) {
                            labelIdentifiersString.add(label.identifierV2);
                        }
                        bundle.putStringArrayList("DataManager.KEY_LABEL_IDS_RESPONSE", labelIdentifiersString);
                        
                        // The labels broadcast goes out only when this call created the
                        // liked-papers label. The label-papers broadcast goes out whenever labels
                        // came back.
                        if (addLikedPapersLabel) {
                            Intent intent = new Intent("DataManager.KEY_BROADCAST_LABELS_EDITED");
                            LocalBroadcastManager.getInstance(DataManager.this.context).sendBroadcastSync(intent);
                        }
                        
                        Intent intent = new Intent("DataManager.KEY_BROADCAST_LABEL_PAPERS_EDITED");
                        LocalBroadcastManager.getInstance(DataManager.this.context).sendBroadcastSync(intent);
                        
                        return bundle;
                    }
                }
                return null;
            }
        }, loggingTag, context);
        TaskManager.getInstance().addTask(apiTask);
    }
}

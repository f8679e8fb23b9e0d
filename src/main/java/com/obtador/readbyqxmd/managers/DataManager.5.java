package com.obtador.readbyqxmd.managers;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.github.jasminb.jsonapi.exceptions.ResourceParseException;
import com.obtador.readbyqxmd.model.QxError;
import com.obtador.readbyqxmd.model.api.request.APIRequest;
import com.obtador.readbyqxmd.model.api.response.APIConsentUser;
import com.obtador.readbyqxmd.model.api.response.APIInstitution;
import com.obtador.readbyqxmd.model.api.response.APIJournal;
import com.obtador.readbyqxmd.model.api.response.APILocation;
import com.obtador.readbyqxmd.model.api.response.APINotificationSetting;
import com.obtador.readbyqxmd.model.api.response.APIProfession;
import com.obtador.readbyqxmd.model.api.response.APIResponse;
import com.obtador.readbyqxmd.model.api.response.APISpecialty;
import com.obtador.readbyqxmd.model.api.response.User;
import com.obtador.readbyqxmd.model.db.DBJournal;
import com.obtador.readbyqxmd.model.db.DBLabelCollection;
import com.obtador.readbyqxmd.model.db.DBSpecialty;
import com.obtador.readbyqxmd.model.db.DBUser;
import com.obtador.readbyqxmd.model.task.APITask;
import com.obtador.readbyqxmd.util.AppParameters;

import java.util.ArrayList;
import java.util.List;

/**
 * Issues API tasks through TaskManager and keeps registration lookups fetched from the server.
 * Results go to callers as bundles, as fields on this object, or as local broadcasts.
 */
public class DataManager {

    private Context context;

    /**
     * These fields are null until a successful fetch stores them, and each holds the list from the
     * most recent one.
     */
    public User registrationUser;
    public List<APISpecialty> registrationSpecialtiesResponse;
    public List<APIProfession> registrationProfessionsResponse;
    public List<APILocation> registrationLocationsResponse;
    public List<APIInstitution> institutions;

    /**
     * Fetches the specialties for professionId. On success the list is returned in a bundle and
     * also cached for registration.
     */
    public void getSpecialties(final Long professionId, final String requestTag) {
        final List<APISpecialty> specialties = new ArrayList<>();

        TaskManager.getInstance().addTask(new APITask(new APITask.OnPrepareRequestBlock() {
            @Override
            public APIRequest prepareRequest() {
                return APIRequest.getSpecialtiesRequest(professionId);
            }
        }, new APITask.OnProcessResponseBlock() {
            @Override
            public APIResponse processResponse(APIResponse response, boolean success, List<QxError> errors) {
                if (success) {
                    try {
                        // The argument is parsed before addAll runs, so a parse failure leaves the
                        // list empty. The parse errors are then attached to the response.
                        specialties.addAll(APISpecialty.convertJsonStringToSpecialties(response.responseString));
                    } catch (ResourceParseException e) {
                        CrashLogManager.getInstance().logHandledException(e);
                        response.addJsonApiErrors(e.getErrors());
                    }
                }
                return response;
            }
        }, new APITask.OnCompletionBlock() {
            @Override
            public Bundle onCompletion(APIResponse response, boolean success, List<QxError> errors) {
                Bundle bundle = null;

                if (response != null && success) {
                    bundle = new Bundle();
                    // The list was created as an ArrayList, so the raw cast holds. The same list
                    // object is also kept in registrationSpecialtiesResponse.
                    bundle.putParcelableArrayList("DataManager.KEY_API_SPECIALTIES_RESPONSE", (ArrayList) specialties);
                    // The field is replaced only on success, so a failed request keeps the
                    // previously fetched list.
                    registrationSpecialtiesResponse = specialties;
                }

                return bundle;
            }
        }, requestTag, context));
    }

    /**
     * Fetches the professions list. On success it is returned in a bundle and cached.
     */
    public void getRegistrationProfessions(final String requestTag) {
        final List<APIProfession> professions = new ArrayList<>();

        TaskManager.getInstance().addTask(new APITask(new APITask.OnPrepareRequestBlock() {
            @Override
            public APIRequest prepareRequest() {
                return APIRequest.getProfessionsRequest();
            }
        }, new APITask.OnProcessResponseBlock() {
            @Override
            public APIResponse processResponse(APIResponse response, boolean success, List<QxError> errors) {
                if (success) {
                    try {
                        // A parse failure leaves the list empty, and its errors are attached to
                        // the response.
                        professions.addAll(APIProfession.convertJsonStringToProfessions(response.responseString));
                    } catch (ResourceParseException e) {
                        CrashLogManager.getInstance().logHandledException(e);
                        response.addJsonApiErrors(e.getErrors());
                    }
                }
                return response;
            }
        }, new APITask.OnCompletionBlock() {
            @Override
            public Bundle onCompletion(APIResponse response, boolean success, List<QxError> errors) {
                Bundle bundle = null;

                if (response != null && success) {
                    bundle = new Bundle();
                    bundle.putParcelableArrayList("DataManager.KEY_API_PROFESSIONS_RESPONSE", (ArrayList) professions);
                    // The field is replaced only on success and shares its list with the bundle.
                    registrationProfessionsResponse = professions;
                }

                return bundle;
            }
        }, requestTag, context));
    }

    /**
     * Fetches the locations list. On success it is returned in a bundle and cached.
     */
    public void getRegistrationLocations(final String requestTag) {
        final List<APILocation> locations = new ArrayList<>();

        TaskManager.getInstance().addTask(new APITask(new APITask.OnPrepareRequestBlock() {
            @Override
            public APIRequest prepareRequest() {
                return APIRequest.getLocationsRequest();
            }
        }, new APITask.OnProcessResponseBlock() {
            @Override
            public APIResponse processResponse(APIResponse response, boolean success, List<QxError> errors) {
                if (success) {
                    try {
                        // A parse failure leaves the list empty, and its errors are attached to
                        // the response.
                        locations.addAll(APILocation.convertJsonStringToLocations(response.responseString));
                    } catch (ResourceParseException e) {
                        CrashLogManager.getInstance().logHandledException(e);
                        response.addJsonApiErrors(e.getErrors());
                    }
                }
                return response;
            }
        }, new APITask.OnCompletionBlock() {
            @Override
            public Bundle onCompletion(APIResponse response, boolean success, List<QxError> errors) {
                Bundle bundle = null;

                if (response != null && success) {
                    bundle = new Bundle();
                    bundle.putParcelableArrayList("DataManager.KEY_API_LOCATIONS_RESPONSE", (ArrayList) locations);
                    // The field is replaced only on success and shares its list with the bundle.
                    registrationLocationsResponse = locations;
                }

                return bundle;
            }
        }, requestTag, context));
    }

    /**
     * Fetches institutions and stores them in the institutions field only.
     */
    public void getProxyInstitutions(String requestTag) {
        TaskManager.getInstance().addTask(new APITask(new APITask.OnPrepareRequestBlock() {
            @Override
            public APIRequest prepareRequest() {
                APIRequest request = APIRequest.getInstitutionsRequest();
                request.setPrintProxy(false);

                return request;
            }
        }, new APITask.OnProcessResponseBlock() {
            @Override
            public APIResponse processResponse(APIResponse response, boolean success, List<QxError> errors) {
                return response;
            }
        }, new APITask.OnCompletionBlock() {
            @Override
            public Bundle onCompletion(APIResponse response, boolean success, List<QxError> errors) {
                if (response != null && success) {
                    institutions = response.institutions;
                }
                // The result is delivered only through the institutions field, never through a
                // bundle. A failed request keeps the previous value.
                return null;
            }
        }, requestTag, context));
    }

    /**
     * Builds suggested journals from the specialties of the signed-in user, or of the registration
     * user on other account types.
     */
    public void getSuggestedJournals(String requestTag) {
        TaskManager.getInstance().addTask(new APITask(new APITask.OnPrepareRequestBlock() {
            @Override
            public APIRequest prepareRequest() {
                APIRequest request;

                if (UserManager.getInstance().getActiveUserAccountType() == UserManager.AccountType.REGULAR) {
                    DBUser dbUser = UserManager.getInstance().getDbUser();
                    request = APIRequest.getSuggestedJournalsRequest();

                    List<Long> specialtyIds = new ArrayList<>();
                    // The main specialty comes first, followed by any additional specialties.
                    if (dbUser.getSpecialty() != null) {
                        specialtyIds.add(dbUser.getSpecialty().getIdentifier());
                    }
                    if (dbUser.getSpecialties() != null) {
                        for (DBSpecialty specialty : dbUser.getSpecialties()) {
                            specialtyIds.add(specialty.getIdentifier());
                        }
                    }
                    // A regular user with neither a main nor additional specialties sends the
                    // request with no specialty ids set.
                    if (!specialtyIds.isEmpty()) {
                        request.setSpecialtyIds(specialtyIds);
                    }
                } else {
                    request = APIRequest.getSpecialtiesOpenRequest();

                    List<Long> specialtyIds = new ArrayList<>();
                    // On this path registrationUser, its specialty and additionalSpecialties must
                    // all be non-null. Unlike the regular-user branch, nothing here checks for
                    // null.
                    specialtyIds.add(DataManager.getInstance().registrationUser.specialty.identifier);
                    for (APISpecialty specialty : DataManager.getInstance().registrationUser.additionalSpecialties) {
                        specialtyIds.add(specialty.identifier);
                    }
                    request.setSpecialtyIds(specialtyIds);
                }

                // specify we want the journal information printed
                request.setPrintJournal(true);
                request.setPrintCategory(false);
                request.setSpecialtyVersion(2L);
                return request;
            }
        }, new APITask.OnProcessResponseBlock() {
            @Override
            public APIResponse processResponse(APIResponse response, boolean success, List<QxError> errors) {
                return response;
            }
        }, new APITask.OnCompletionBlock() {
            @Override
            public Bundle onCompletion(APIResponse response, boolean success, List<QxError> errors) {
                // return the distinct journals of all returned specialties
                Bundle bundle = null;

                if (response != null && success) {
                    bundle = new Bundle();
                    List<APISpecialty> specialties = response.specialties;
                    List<APIJournal> journals = new ArrayList<>();
                    for (APISpecialty specialty : specialties) {
                        for (APIJournal journal : specialty.journals) {
                            // Duplicates are judged by APIJournal equality, keeping the first
                            // occurrence in specialty order. Specialties [j1, j2] and [j2, j3]
                            // give [j1, j2, j3].
                            if (!journals.contains(journal)) {
                                journals.add(journal);
                            }
                        }
                    }
                    bundle.putParcelableArrayList("DataManager.KEY_API_JOURNALS_RESPONSE", (ArrayList) journals);
                }

                return bundle;
            }
        }, requestTag, context));
    }

    /**
     * Fetches recommended label collections, excluding those already subscribed.
     */
    public void getSuggestedLabelCollections(String requestTag) {
        TaskManager.getInstance().addTask(new APITask(new APITask.OnPrepareRequestBlock() {
            @Override
            public APIRequest prepareRequest() {
                APIRequest request;

                if (UserManager.getInstance().getActiveUserAccountType() == UserManager.AccountType.REGULAR) {
                    request = APIRequest.getLabelCollectionsRecommendationsRequest();
                } else {
                    request = APIRequest.getLabelCollectionsRecommendationsOpenRequest();
                    // With no specialty chosen during registration, the open request goes out
                    // without a specialty id.
                    APISpecialty specialty = registrationUser.specialty;
                    if (specialty != null) {
                        request.setSpecialtyID(specialty.identifier);
                    }
                }

                request.setExcludeSubscribed(true);

                return request;
            }
        }, new APITask.OnProcessResponseBlock() {
            @Override
            public APIResponse processResponse(APIResponse response, boolean success, List<QxError> errors) {
                return response;
            }
        }, new APITask.OnCompletionBlock() {
            @Override
            public Bundle onCompletion(APIResponse response, boolean success, List<QxError> errors) {
                // we will return a list of label collection results to the UI
                Bundle bundle = null;

                // This uses the response's own success() rather than the success flag passed in.
                if (response != null && response.success()) {
                    bundle = new Bundle();
                    bundle.putParcelableArrayList("DataManager.KEY_API_LABEL_COLLECTION_RESULTS_RESPONSE", response.labelCollectionResults);
                }

                return bundle;
            }
        }, requestTag, context));
    }

    /**
     * Subscribes to one label collection and broadcasts the change on success.
     */
    public void followLabelCollection(final Long labelCollectionId, final String requestTag) {
        TaskManager.getInstance().addTask(new APITask(new APITask.OnPrepareRequestBlock() {
            @Override
            public APIRequest prepareRequest() {
                APIRequest request = APIRequest.setRegisterInfoRequest();

                List<Long> labelCollectionIds = new ArrayList<>(1);
                labelCollectionIds.add(labelCollectionId);
                request.setLabelCollectionIDs(labelCollectionIds);

                return request;
            }
        }, new APITask.OnProcessResponseBlock() {
            @Override
            public APIResponse processResponse(APIResponse response, boolean success, List<QxError> errors) {
                // The stored label collections are replaced with the list the response returns,
                // not built from the id that was sent.
                if (response != null && response.success()) {
                    UserManager.getInstance().getDbUser().setLabelCollections(
                            DBLabelCollection.insertAndRetrieveDbEntities(getDaoSession(), response.labelCollections, false));
                }
                return response;
            }
        }, new APITask.OnCompletionBlock() {
            @Override
            public Bundle onCompletion(APIResponse response, boolean success, List<QxError> errors) {
                // send a local broadcast that this user has changed their label collections (only if successful)
                if (success) {
                    Intent intent = new Intent("DataManager.KEY_BROADCAST_COLLECTIONS_EDITED");
                    // sendBroadcastSync runs the registered receivers before it returns, on the
                    // thread that calls onCompletion.
                    LocalBroadcastManager.getInstance(context).sendBroadcastSync(intent);
                }
                return null;
            }
        }, requestTag, context));
    }

    /**
     * Sends the full followed list minus labelCollectionId, and broadcasts the change on success.
     */
    public void unfollowLabelCollection(final Long labelCollectionId, final String requestTag) {
        TaskManager.getInstance().addTask(new APITask(new APITask.OnPrepareRequestBlock() {
            @Override
            public APIRequest prepareRequest() {
                APIRequest request = APIRequest.setRegisterInfoRequest();

                List<DBLabelCollection> dbLabelCollections = UserManager.getInstance().getDbUser().getLabelCollections();
                // The capacity is one more than the followed count, to make room for the leading
                // 0.
                List<Long> labelCollectionIds = new ArrayList<>(dbLabelCollections.size() + 1);

                // send the full list of collections still followed, without the one being removed
                labelCollectionIds.add(0L);
                for (DBLabelCollection dbLabelCollection : dbLabelCollections) {
                    // Ids are compared as Long values with equals, not by reference. A null
                    // labelCollectionId matches nothing, so every followed collection is sent.
                    if (!dbLabelCollection.getIdentifier().equals(labelCollectionId)) {
                        labelCollectionIds.add(dbLabelCollection.getIdentifier());
                    }
                }

                request.setLabelCollectionIDs(labelCollectionIds);

                return request;
            }
        }, new APITask.OnProcessResponseBlock() {
            @Override
            public APIResponse processResponse(APIResponse response, boolean success, List<QxError> errors) {
                // The stored collections become whatever the server returns after the removal.
                if (response != null && response.success()) {
                    UserManager.getInstance().getDbUser().setLabelCollections(
                            DBLabelCollection.insertAndRetrieveDbEntities(getDaoSession(), response.labelCollections, false));
                }
                return response;
            }
        }, new APITask.OnCompletionBlock() {
            @Override
            public Bundle onCompletion(APIResponse response, boolean success, List<QxError> errors) {
                // send a local broadcast that this user has changed their label collections (only if successful)
                if (success) {
                    Intent intent = new Intent("DataManager.KEY_BROADCAST_COLLECTIONS_EDITED");
                    LocalBroadcastManager.getInstance(context).sendBroadcastSync(intent);
                }
                return null;
            }
        }, requestTag, context));
    }

    public void getNotificationSettings(final String requestTag) {
        TaskManager.getInstance().addTask(new APITask(new APITask.OnPrepareRequestBlock() {
            @Override
            public APIRequest prepareRequest() {
                return APIRequest.getNotificationSettingsRequest();
            }
        }, new APITask.OnProcessResponseBlock() {
            @Override
            public APIResponse processResponse(APIResponse response, boolean success, List<QxError> errors) {
                return response;
            }
        }, new APITask.OnCompletionBlock() {
            @Override
            public Bundle onCompletion(APIResponse response, boolean success, List<QxError> errors) {
                // return the API notification settings result, if any
                Bundle bundle = null;

                if (response != null && success) {
                    bundle = new Bundle();
                    // Unlike the other result keys here, this key has no "DataManager." prefix.
                    // Readers must use it exactly.
                    bundle.putParcelableArrayList("KEY_API_NOTIFICATION_SETTINGS", response.notificationSettings);
                }

                return bundle;
            }
        }, requestTag, context));
    }

    /**
     * Sends every setting in one request; the completion returns no bundle.
     */
    public void setNotificationSettings(final List<APINotificationSetting> notificationSettings, final String requestTag) {
        TaskManager.getInstance().addTask(new APITask(new APITask.OnPrepareRequestBlock() {
            @Override
            public APIRequest prepareRequest() {
                APIRequest request = APIRequest.setNotificationSettingsRequest();

                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("[");

                // The JSON array is built by hand. An empty settings list sends "[]", and each
                // element after the first is preceded by a comma.
                for (int i = 0; i < notificationSettings.size(); i++) {
                    APINotificationSetting setting = notificationSettings.get(i);

                    String json = "";
                    if (i != 0) {
                        json += ",";
                    }
                    // The id is concatenated unquoted, so it is sent as a JSON number.
                    json += "{\"notification_id\":" + setting.notificationId;
                    // A null or false emailEnabled leaves email_setting out entirely. Id 5 with
                    // email enabled but not set, and push disabled, gives
                    // {"notification_id":5,"email_setting":0}.
                    if (setting.emailEnabled != null && setting.emailEnabled) {
                        json += ",\"email_setting\":" + (setting.emailSet ? "1" : "0");
                    }
                    // push_setting is written only when pushEnabled is true; its value is 1 or 0
                    // from pushSet.
                    if (setting.pushEnabled != null && setting.pushEnabled) {
                        json += ",\"push_setting\":" + (setting.pushSet ? "1" : "0");
                    }
                    json += "}";
                    // json should be {"notification_id":123,"email_setting":0,"push_setting":1}

                    stringBuilder.append(json);
                }
                stringBuilder.append("]");

                request.setData(stringBuilder.toString());

                return request;
            }
        }, new APITask.OnProcessResponseBlock() {
            @Override
            public APIResponse processResponse(APIResponse response, boolean success, List<QxError> errors) {
                return response;
            }
        }, new APITask.OnCompletionBlock() {
            @Override
            public Bundle onCompletion(APIResponse response, boolean success, List<QxError> errors) {
                return null;
            }
        }, requestTag, context));
    }

    /**
     * Fetches one page of followers for a single collection.
     */
    public void getLabelFollowers(final int page, final int limit, final Long collectionId, String requestTag) {
        TaskManager.getInstance().addTask(new APITask(new APITask.OnPrepareRequestBlock() {
            @Override
            public APIRequest prepareRequest() {
                List<Long> ids = new ArrayList<>();
                ids.add(collectionId);
                APIRequest request = APIRequest.getLabelFollowers();
                request.setLabelCollectionIDs(ids);
                // page and limit are widened to long as given, with no range check.
                request.setPage((long) page);
                request.setLimit((long) limit);
                return request;
            }
        }, new APITask.OnProcessResponseBlock() {
            @Override
            public APIResponse processResponse(APIResponse response, boolean success, List<QxError> errors) {
                return response;
            }
        }, new APITask.OnCompletionBlock() {
            @Override
            public Bundle onCompletion(APIResponse response, boolean success, List<QxError> errors) {
                Bundle b = null;
                if (response!=null && response.success()){
                    b = new Bundle();
                    // Readers must look up this exact key string.
                    b.putParcelable("DataManager.KET_API_FOLLOWERS_RESPONSE", response.followers);
                }
                return b;
            }
        }, requestTag, context));
    }

    public void updateConsents(final List<APIConsentUser> consents, String requestTag) {
        TaskManager.getInstance().addTask(new APITask(new APITask.OnPrepareRequestBlock() {
            @Override
            public APIRequest prepareRequest() {
                APIRequest request = APIRequest.setConsentsJson();
                // The consents are serialized when the request is prepared, so later changes to
                // the list are not sent.
                request.setConsentJson(APIConsentUser.convertToJsonApiString(consents));
                return request;
            }
        }, new APITask.OnProcessResponseBlock() {
            @Override
            public APIResponse processResponse(APIResponse response, boolean success, List<QxError> errors) {
                if(response != null && response.success()){
                    // The local user takes the consent lists from the response and is persisted
                    // with update().
                    DBUser user = UserManager.getInstance().getDbUser();
                    user.setConsents(response.consents);
                    user.setRequiredConsents(response.requiredConsents);
                    user.setConsentsToRequest(response.consentsToRequest);
                    user.update();
                }
                return response;
            }
        }, new APITask.OnCompletionBlock() {
            @Override
            public Bundle onCompletion(APIResponse response, boolean success, List<QxError> errors) {
                return null;
            }
        }, requestTag, context));
    }

    /**
     * Sends only the non-null id lists, then updates and announces only those categories.
     */
    public void setSubscriptions(final List<Long> extraSpecialtyIDs, final List<Long> journalIDs, final List<Long> labelCollectionIDs, String requestTag) {
        TaskManager.getInstance().addTask(new APITask(new APITask.OnPrepareRequestBlock() {
            @Override
            public APIRequest prepareRequest() {
                APIRequest request = APIRequest.setSubscriptions();
                if(extraSpecialtyIDs != null){
                    // The 0 is appended to the caller's own list, so the list passed in gains an
                    // element on each call. For example, [5, 9] is sent as [5, 9, 0]. A null list
                    // leaves that category out of the request.
                    extraSpecialtyIDs.add(0L);
                    request.setExtraSpecialtyIDs(extraSpecialtyIDs);
                }
                if(journalIDs != null){
                    journalIDs.add(0L);
                    request.setJournalIDs(journalIDs);
                }
                if(labelCollectionIDs != null){
                    labelCollectionIDs.add(0L);
                    request.setLabelCollectionIDs(labelCollectionIDs);
                }

                // Device and app parameters are added after the id lists are set.
                AppParameters.setDeviceAndAppParameters(request, context);

                return request;
            }
        }, new APITask.OnProcessResponseBlock() {
            @Override
            public APIResponse processResponse(APIResponse response, boolean success, List<QxError> errors) {
                // Only the categories that were sent are replaced in the local user, each with
                // what the response returns. The user is persisted once afterwards.
                if(response != null && response.success()){
                    DBUser user = UserManager.getInstance().getDbUser();
                    if(extraSpecialtyIDs != null) {
                        user.setSpecialties(DBSpecialty.insertAndRetrieveDbEntities(getDaoSession(), response.specialties));
                    }
                    if(journalIDs != null) {
                        user.setJournals(DBJournal.insertAndRetrieveDbEntities(getDaoSession(), response.journals, false));
                    }
                    if(labelCollectionIDs != null) {
                        user.setLabelCollections(DBLabelCollection.insertAndRetrieveDbEntities(getDaoSession(), response.labelCollections, false));
                    }

                    user.update();
                }

                return response;
            }
        }, new APITask.OnCompletionBlock() {
            @Override
            public Bundle onCompletion(APIResponse response, boolean success, List<QxError> errors) {
                if(success){
                    // send local broadcast(s) if necessary
                    if(extraSpecialtyIDs != null) {
                        // mark the featured results as stale so they are re-fetched
                        DBUser user = UserManager.getInstance().getDbUser();
                        // For specialties the stale flag is stored on the user; journals and
                        // collections are announced by broadcast instead.
                        user.setShouldRefreshFeatured(true);
                        user.update();
                    }
                    if(journalIDs != null) {
                        Intent intent = new Intent("DataManager.KEY_BROADCAST_JOURNALS_EDITED");
                        LocalBroadcastManager.getInstance(context).sendBroadcastSync(intent);
                    }
                    if(labelCollectionIDs != null) {
                        Intent intent = new Intent("DataManager.KEY_BROADCAST_COLLECTIONS_EDITED");
                        LocalBroadcastManager.getInstance(context).sendBroadcastSync(intent);
                    }
                }

                return null;
            }
        }, requestTag, context));
    }
}

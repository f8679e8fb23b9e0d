package com.obtador.readbyqxmd.managers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.obtador.readbyqxmd.model.QxError;
import com.obtador.readbyqxmd.model.api.request.APIRequest;
import com.obtador.readbyqxmd.model.api.response.APIInstitution;
import com.obtador.readbyqxmd.model.api.response.APIProfile;
import com.obtador.readbyqxmd.model.api.response.APIPromotion;
import com.obtador.readbyqxmd.model.api.response.APIProxy;
import com.obtador.readbyqxmd.model.api.response.APIResponse;
import com.obtador.readbyqxmd.model.db.DBInstitution;
import com.obtador.readbyqxmd.model.db.DBPaper;
import com.obtador.readbyqxmd.model.db.DBPromotion;
import com.obtador.readbyqxmd.model.db.DBProxy;
import com.obtador.readbyqxmd.model.db.DBProxySetting;
import com.obtador.readbyqxmd.model.db.DBRecent;
import com.obtador.readbyqxmd.model.db.DBUser;
import com.obtador.readbyqxmd.model.proxy.ProxyHelper;
import com.obtador.readbyqxmd.model.task.APITask;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Each public call queues one APITask on TaskManager. The task has three parts: a block that
 * builds the request, a block that writes the response into the local database, and a block that
 * returns a Bundle for the caller or null.
 */
public class DataManager {

    private Context context;

    // --------------------
    // API Calls / User Methods
    // --------------------

    public void updateSetupComplete(final String hasComplete, String method) {

        // The server call is all that happens here: no local state is changed, and the completion
        // returns no data.
        TaskManager.getInstance().addTask(new APITask(
                new APITask.OnPrepareRequestBlock() {
                    @Override
                    public APIRequest prepareRequest() {
                        return APIRequest.setSetupComplete(hasComplete);
                    }
                },
                new APITask.OnProcessResponseBlock() {
                    @Override
                    public APIResponse processResponse(APIResponse response, boolean isSuccessful, List<QxError> errors) {
                        return response;
                    }
                },
                new APITask.OnCompletionBlock() {
                    @Override
                    public Bundle onCompletion(APIResponse response, boolean isSuccessful, List<QxError> errors) {
                        return null;
                    }
                },
                method, context));
    }



    public List<APIInstitution> institutions;

    public void searchForJournals(final String searchTerm, final int limit, final int page, String method) {
        TaskManager.getInstance().addTask(new APITask(
                new APITask.OnPrepareRequestBlock() {
                    @Override
                    public APIRequest prepareRequest() {
                        APIRequest request;
                        // Regular accounts use the standard journal search; every other account
                        // type uses the open search request.
                        if (UserManager.getInstance().getActiveUserAccountType() == UserManager.AccountType.REGULAR) {
                            request = APIRequest.getSearchJournalRequest();
                        } else {
                            request = APIRequest.getSearchJournalOpenRequest();
                        }
                        request.setTerm(searchTerm);
                        request.setLimit((long)limit);
                        request.setPage((long)page);
                        return request;
                    }
                },
                new APITask.OnProcessResponseBlock() {
                    @Override
                    public APIResponse processResponse(APIResponse response, boolean isSuccessful, List<QxError> errors) {
                        return response;
                    }
                },
                new APITask.OnCompletionBlock() {
                    @Override
                    public Bundle onCompletion(APIResponse response, boolean isSuccessful, List<QxError> errors) {
                        Bundle bundle = null;
                        // The bundle is null on failure, so callers must treat null as "no
                        // results" rather than as an empty page. totalFound is the server's total,
                        // not the size of this page.
                        if (response != null && response.success()) {

                            bundle = new Bundle();
                            bundle.putParcelableArrayList("DataManager.KEY_API_JOURNALS_RESPONSE", response.journals);
                            bundle.putLong("DataManager.KEY_API_TOTAL_COUNT_RESPONSE", response.totalFound);
                        }
                        return bundle;
                    }
                },
                method, context));
    }



    /**
     * proxySettingIds are compared against each proxy's setting identifier, so they must be
     * setting ids, not proxy ids.
     */
    public void removeProxySettings(final List<Long> proxySettingIds, String method) {
        TaskManager.getInstance().addTask(new APITask(
                new APITask.OnPrepareRequestBlock() {
                    @Override
                    public APIRequest prepareRequest() {
                        APIRequest request = APIRequest.removeProxySettings();
                        request.setProxySettingsIDs(proxySettingIds);
                        return request;
                    }
                },
                new APITask.OnProcessResponseBlock() {
                    @Override
                    public APIResponse processResponse(APIResponse response, boolean isSuccessful, List<QxError> errors) {
                        // process the response into the data model and return data to the provided callback
                        if (response != null && response.success()) {

                            // Paper availability and the stored proxy password are cleared before
                            // the proxy is detached, so nothing still reflects access through the
                            // removed setting.
                            resetAllPaperAvailabilities();
                            setProxyPassword(null);

                            DBUser dbUser = UserManager.getInstance().getDbUser();
                            List<DBProxy> proxies = dbUser.getProxies();
                            List<DBInstitution> institutionsToRemove = new ArrayList<>();
                            for (DBProxy proxy : proxies) {
                                DBProxySetting proxySetting = proxy.getProxySetting();
                                // Stops at the first proxy whose setting id is in the list, so at
                                // most one proxy and one institution are detached per response,
                                // even when several ids were sent.
                                if (proxySetting != null && proxySettingIds.contains(proxySetting.getIdentifier())) {
                                    institutionsToRemove.add(proxy.getInstitution());
                                    proxy.removeProxySetting(getDaoSession());
                                    dbUser.removeProxy(proxy);
                                    break;
                                }
                            }
                            List<DBInstitution> institutionProxies = dbUser.getInstitutionProxies();
                            // Iterates over a copy because entries are removed from
                            // institutionProxies inside the loop; removing from the list being
                            // iterated would throw ConcurrentModificationException.
                            List<DBInstitution> institutionProxiesCopy = new ArrayList<>(institutionProxies);
                            for (DBInstitution institution : institutionProxiesCopy) {
                                if (institutionsToRemove.contains(institution)) {
                                    institutionProxies.remove(institution);
                                }
                            }
                            dbUser.setInstitutionsProxies(institutionProxies);
                        }
                        return response;
                    }
                },
                new APITask.OnCompletionBlock() {
                    @Override
                    public Bundle onCompletion(APIResponse response, boolean isSuccessful, List<QxError> errors) {
                        return null;
                    }
                },
                method, context));
    }


    public APIProfile profile;
    public void fetchProfileInfoForProfileUserId(final Long profileUserId, final String profileNickname, String method) {
        // With neither an id nor a nickname there is nothing to look up, and no task is queued.
        if (profileUserId == null && profileNickname == null) { return; }

        TaskManager.getInstance().addTask(new APITask(
                new APITask.OnPrepareRequestBlock() {
                    @Override
                    public APIRequest prepareRequest() {

                        // perform API request to fetch update to profile
                        APIRequest request = APIRequest.getProfileInfo();
                        if (profileUserId != null) {
                            request.setProfileUserId(profileUserId);
                        }
                        // An empty nickname is ignored. Force is set only when a nickname is sent.
                        if (profileNickname != null && !profileNickname.isEmpty()) {
                            request.setProfileNickname(profileNickname);
                            request.setForce(true);
                        }
                        return request;
                    }
                },
                new APITask.OnProcessResponseBlock() {
                    @Override
                    public APIResponse processResponse(APIResponse response, boolean isSuccessful, List<QxError> errors) {
                        return response;
                    }
                },
                new APITask.OnCompletionBlock() {
                    @Override
                    public Bundle onCompletion(APIResponse response, boolean isSuccessful, List<QxError> errors) {
                        if (response != null && isSuccessful) {

                            // Holds the most recently fetched profile; each successful fetch
                            // overwrites it and a failed one leaves it unchanged.
                            profile = response.profile;
                        }
                        return null;
                    }
                },
                method, context));
    }


    public void fetchProxiesForInstitution(final long institutionId, String method) {
        TaskManager.getInstance().addTask(new APITask(
                new APITask.OnPrepareRequestBlock() {
                    @Override
                    public APIRequest prepareRequest() {
                        APIRequest request = APIRequest.getInstitutionsRequest();
                        request.setInstitutionID(institutionId);
                        request.setPrintProxy(true);
                        return request;
                    }
                },
                new APITask.OnProcessResponseBlock() {
                    @Override
                    public APIResponse processResponse(APIResponse response, boolean isSuccessful, List<QxError> errors) {
                        // process the response into the data model and return data to the provided callback
                        if (isSuccessful) {
                            // Only the first institution in the response is read, since the
                            // request asked for a single institution id.
                            APIInstitution institutionUpdate = response.institutions.get(0);
                            List<APIProxy> proxies = new ArrayList<>();
                            for (APIProxy proxy : institutionUpdate.proxies) {
                                proxies.add(proxy);
                            }
                            // Stores the institution's proxies locally; the returned entities are
                            // not used here.
                            DBProxy.insertAndRetrieveDbEntities(getDaoSession(), proxies);
                        }
                        return response;
                    }
                },
                new APITask.OnCompletionBlock() {
                    @Override
                    public Bundle onCompletion(APIResponse response, boolean isSuccessful, List<QxError> errors) {

                        Bundle bundle = null;
                        if (response != null && isSuccessful) {

                            bundle = new Bundle();
                            // Without institutions in the response, the bundle is still returned
                            // on success, but it has no proxies key.
                            if (response.institutions != null) {
                                bundle.putParcelableArrayList("DataManager.KEY_API_PROXIES_FOR_INSTITUTION_RESPONSE", response.institutions.get(0).proxies);
                            }
                        }
                        return bundle;
                    }
                },
                method, context));
    }

    /**
     * institution should be the one that owns proxy; its proxy list is what gets updated from the
     * response and saved.
     */
    public void saveProxySettings(final APIInstitution institution, final APIProxy proxy, final String username, final String password, final String extraInput1, final String extraInput2, String method) {
        TaskManager.getInstance().addTask(new APITask(
                new APITask.OnPrepareRequestBlock() {
                    @Override
                    public APIRequest prepareRequest() {

                        APIRequest request = APIRequest.setProxySettingsRequest();
                        request.setProxyID(proxy.identifier);

                        // The login type is lowercased with Locale.US so the comparison does not
                        // depend on the device locale; for example, a Turkish locale would change
                        // how "I" is lowercased. Only the automated type sends the username and
                        // extra inputs.
                        if (proxy.loginType.toLowerCase(Locale.US).equals(ProxyHelper.ProxyLoginType.AUTOMATED.getValue())) {
                            request.setLoginType("automatic");
                            request.setUsername(username);

                            // The password is stored locally through setProxyPassword and is not
                            // put on the request; only the username and extra inputs travel with
                            // it.
                            setProxyPassword(password);

                            request.setExtraInput1(extraInput1);
                            request.setExtraInput2(extraInput2);

                        } else {
                            // Manual login sends no credentials and leaves the stored proxy
                            // password unchanged.
                            request.setLoginType("manual");
                        }

                        request.setPrintInstitution(true);

                        return request;
                    }
                },
                new APITask.OnProcessResponseBlock() {
                    @Override
                    public APIResponse processResponse(APIResponse response, boolean isSuccessful, List<QxError> errors) {
                        // process the response into the data model and return data to the provided callback
                        if (response != null && isSuccessful) {

                            resetAllPaperAvailabilities();

                            // Copies each proxySetting the server returned onto the matching proxy
                            // of the passed-in institution, matched by equals(). The institution
                            // object is then persisted with those settings, so the caller's
                            // APIInstitution is modified.
                            for (APIProxy requestProxy : institution.proxies) {

                                List<APIProxy> responseProxies = response.institutions.get(0).proxies;

                                for (APIProxy responseProxy : responseProxies) {
                                    if (responseProxy.equals(requestProxy)) {
                                        requestProxy.proxySetting = responseProxy.proxySetting;
                                    }
                                }

                            }
                            // Wraps the single institution because insertAndRetrieveDbEntities
                            // takes a list. The true flag is passed through for this insert only.
                            List<APIInstitution> institutions = new ArrayList<>(1);
                            institutions.add(institution);
                            DBUser dbUser = UserManager.getInstance().getDbUser();
                            List<DBInstitution> institutionProxies = dbUser.getInstitutionProxies();
                            // A user with no saved institution proxies starts from an empty list,
                            // so addAll below has a target.
                            if (institutionProxies == null) {
                                institutionProxies = new ArrayList<>();
                            }
                            List<DBInstitution> dbInstitutions = DBInstitution.insertAndRetrieveDbEntities(DatabaseManager.getInstance().getDaoSession(), institutions, true);

                            institutionProxies.addAll(dbInstitutions);
                            dbUser.setInstitutionsProxies(institutionProxies);

                            // Resets the cached institution relation after the write so the next
                            // getInstitutionProxies() reads the persisted rows, including the ones
                            // just inserted, instead of a stale list.
                            dbUser.resetInstitutionProxies();

                            // flatten all proxies that have settings into the user's proxy list
                            List<DBProxy> proxies = new ArrayList<>();
                            // Rebuilds the user's proxy list from every saved institution, keeping
                            // only proxies that now have a setting. Proxies without a setting are
                            // left out.
                            for (DBInstitution institution : dbUser.getInstitutionProxies()) {
                                for (DBProxy institutionProxy : institution.getProxies()) {
                                    if (institutionProxy.getProxySetting() != null) {
                                        proxies.add(institutionProxy);
                                    }
                                }
                            }
                            dbUser.setProxies(proxies);
                            // Same reason as the institution reset above: the next getProxies()
                            // must reflect the list just set.
                            dbUser.resetProxies();

                            // Saving a proxy restarts the paywalled download count: the count goes
                            // to 0 and its date to null, and update() persists both along with the
                            // relation changes above.
                            dbUser.setPaywalledArticleDownloadCount(0L);
                            dbUser.setPaywalledArticleDownloadCountDate(null);
                            dbUser.update();
                        }
                        return response;
                    }
                },
                new APITask.OnCompletionBlock() {
                    @Override
                    public Bundle onCompletion(APIResponse response, boolean isSuccessful, List<QxError> errors) {
                        return null;
                    }
                },
                method, context));
    }


    /**
     * Only the request is sent; nothing is stored and no data is returned to the caller.
     */
    public void sendResetEmail(final String email, String method) {
        TaskManager.getInstance().addTask(new APITask(
                new APITask.OnPrepareRequestBlock() {
                    @Override
                    public APIRequest prepareRequest() {
                        return APIRequest.sendResetLinkRequest(email);
                    }
                },
                new APITask.OnProcessResponseBlock() {
                    @Override
                    public APIResponse processResponse(APIResponse response, boolean isSuccessful, List<QxError> errors) {
                        return response;
                    }
                },
                new APITask.OnCompletionBlock() {
                    @Override
                    public Bundle onCompletion(APIResponse response, boolean isSuccessful, List<QxError> errors) {
                        return null;
                    }
                },
                method, context));
    }

    // --------------------
    // Paper Methods
    // --------------------

    public void markPaperHtmlRead(final DBPaper paper, final APIPromotion promotion, final DBPromotion.ScreenType screenType, final String searchTerm, String method, final Long collectionId, final String collectionPromotionId) {
        TaskManager.getInstance().addTask(new APITask(
                new APITask.OnPrepareRequestBlock() {
                    @Override
                    public APIRequest prepareRequest() {
                        final APIRequest request = APIRequest.markPaperHtmlReadRequest();
                        request.setPMID(paper.getPmid());
                        // The label-collection screen type is used only when both a non-zero
                        // collection id and a non-empty collection promotion id are given. A
                        // collection id of 5 with no promotion id still sends the id, but with the
                        // caller's screen type.
                        if (collectionId != null && collectionId != 0 && collectionPromotionId != null && !collectionPromotionId.isEmpty()) {
                            request.setScreenType(DBPromotion.ScreenType.LABEL_COLLECTION.name().toLowerCase());
                        } else {
                            request.setScreenType(screenType.toString());
                        }
                        request.setTerm(searchTerm);
                        if (collectionId != null && collectionId != 0) {
                            request.setScreenLabelCollectionId(collectionId);
                        }
                        if (collectionPromotionId != null && !collectionPromotionId.isEmpty()) {
                            request.setPromotionId(collectionPromotionId);
                        }
                        // Runs after the collection promotion id, so a non-null promotion
                        // overrides it. When both are present, the request carries
                        // promotion.identifier.
                        if (promotion != null) {
                            request.setPromotionId(promotion.identifier);
                        }
                        return request;
                    }
                },
                new APITask.OnProcessResponseBlock() {
                    @Override
                    public APIResponse processResponse(APIResponse response, boolean isSuccessful, List<QxError> errors) {
                        // process the response into the data model
                        if (response != null && isSuccessful) {
                            final DBUser dbUser = UserManager.getInstance().getDbUser();
                            List<DBRecent> recents = DBRecent.insertAndRetrieveDbEntities(getDaoSession(), response.recents);

                            dbUser.addRecent(recents.get(0));
                        }
                        return response;
                    }
                },
                new APITask.OnCompletionBlock() {
                    @Override
                    public Bundle onCompletion(APIResponse response, boolean isSuccessful, List<QxError> errors) {

                        // sendBroadcastSync delivers to registered local receivers before
                        // returning, so listeners see the change within this completion call.
                        if (isSuccessful) {
                            Intent intent = new Intent("KEY_BROADCAST_RECENTS_CHANGED");
                            LocalBroadcastManager.getInstance(context).sendBroadcastSync(intent);
                        }

                        return null;
                    }
                },
                method, context));
    }

    /**
     * duration must be in the same unit the server expects; only the upper bound is enforced here.
     */
    public void markPaperHtmlReadDuration(final DBPaper paper, final APIPromotion promotion, final Long duration, final DBPromotion.ScreenType screenType, final String searchTerm, String method) {
        TaskManager.getInstance().addTask(new APITask(
                new APITask.OnPrepareRequestBlock() {
                    @Override
                    public APIRequest prepareRequest() {
                        APIRequest request = APIRequest.markPaperHtmlReadDurationRequest();
                        request.setPMID(paper.getPmid());
                        // The duration is capped at Short.MAX_VALUE; for example, 40000 is sent as
                        // 32767 and 1200 is sent unchanged.
                        request.setDuration(duration > (Short.MAX_VALUE) ? (Short.MAX_VALUE) : duration);
                        request.setScreenType(screenType.toString());
                        request.setTerm(searchTerm);
                        if (promotion != null) {
                            request.setPromotionId(promotion.identifier);
                        }
                        return request;
                    }
                },
                new APITask.OnProcessResponseBlock() {
                    @Override
                    public APIResponse processResponse(APIResponse response, boolean isSuccessful, List<QxError> errors) {
                        return response;
                    }
                },
                new APITask.OnCompletionBlock() {
                    @Override
                    public Bundle onCompletion(APIResponse response, boolean isSuccessful, List<QxError> errors) {
                        return null;
                    }
                },
                method, context));
    }

    /**
     * Builds the same screen type and promotion fields as markPaperHtmlRead, but uses the
     * full-paper read request.
     */
    public void markPaperRead(final DBPaper paper, final APIPromotion promotion, final DBPromotion.ScreenType screenType, final String searchTerm, String method, final Long collectionId, final String collectionPromotionId) {
        TaskManager.getInstance().addTask(new APITask(
                new APITask.OnPrepareRequestBlock() {
                    @Override
                    public APIRequest prepareRequest() {
                        final APIRequest request = APIRequest.markPaperReadRequest();
                        request.setPMID(paper.getPmid());
                        if (collectionId != null && collectionId != 0 && collectionPromotionId != null && !collectionPromotionId.isEmpty()) {
                            request.setScreenType(DBPromotion.ScreenType.LABEL_COLLECTION.name().toLowerCase());
                        } else {
                            request.setScreenType(screenType.toString());
                        }
                        request.setTerm(searchTerm);
                        if (collectionId != null && collectionId != 0) {
                            request.setScreenLabelCollectionId(collectionId);
                        }
                        if (collectionPromotionId != null && !collectionPromotionId.isEmpty()) {
                            request.setPromotionId(collectionPromotionId);
                        }
                        if (promotion != null) {
                            request.setPromotionId(promotion.identifier);
                        }
                        return request;
                    }
                }, new APITask.OnProcessResponseBlock() {
            @Override
            public APIResponse processResponse(APIResponse response, boolean isSuccessful, List<QxError> errors) {
                // process the response into the data model

                if (response != null && isSuccessful) {
                    final DBUser dbUser = UserManager.getInstance().getDbUser();
                    List<DBRecent> recents = DBRecent.insertAndRetrieveDbEntities(getDaoSession(), response.recents);
                    // Only the first returned recent is added to the user; an empty list adds
                    // nothing.
                    if (!recents.isEmpty()) {
                        dbUser.addRecent(recents.get(0));
                    }
                }
                return response;
            }
        },
                new APITask.OnCompletionBlock() {
                    @Override
                    public Bundle onCompletion(APIResponse response, boolean isSuccessful, List<QxError> errors) {

                        // The recents change is broadcast whenever the call succeeded, including
                        // when no recent was added above.
                        if (isSuccessful) {
                            Intent intent = new Intent("KEY_BROADCAST_RECENTS_CHANGED");
                            LocalBroadcastManager.getInstance(context).sendBroadcastSync(intent);
                        }

                        return null;
                    }
                },
                method, context));
    }

    public void markPaperReadDuration(final DBPaper paper, final APIPromotion promotion, final Long duration, final DBPromotion.ScreenType screenType, final String searchTerm, String method) {
        TaskManager.getInstance().addTask(new APITask(
                new APITask.OnPrepareRequestBlock() {
                    @Override
                    public APIRequest prepareRequest() {
                        APIRequest request = APIRequest.markPaperReadDurationRequest();
                        request.setPMID(paper.getPmid());
                        // Same cap as the other duration calls: values above 32767 are sent as
                        // 32767.
                        request.setDuration(duration > (Short.MAX_VALUE) ? (Short.MAX_VALUE) : duration);
                        request.setScreenType(screenType.toString());
                        request.setTerm(searchTerm);
                        if (promotion != null) {
                            request.setPromotionId(promotion.identifier);
                        }
                        return request;
                    }
                },
                new APITask.OnProcessResponseBlock() {
                    @Override
                    public APIResponse processResponse(APIResponse response, boolean isSuccessful, List<QxError> errors) {
                        return response;
                    }
                },
                new APITask.OnCompletionBlock() {
                    @Override
                    public Bundle onCompletion(APIResponse response, boolean isSuccessful, List<QxError> errors) {
                        return null;
                    }
                },
                method, context));
    }



    /**
     * Unlike the other read calls, this one changes the local paper before queuing the request.
     */
    public void markAbstractRead(final DBPaper paper, final APIPromotion promotion, final DBPromotion.ScreenType screenType, final String searchTerm, String method, final Long collectionId, final String collectionPromotionId) {

        // The read flag is saved locally before the request is queued, so the paper shows as read
        // whether or not the server call later succeeds.
        paper.setAbstractReadStatus(true);
        paper.update();

        TaskManager.getInstance().addTask(new APITask(
                new APITask.OnPrepareRequestBlock() {
                    @Override
                    public APIRequest prepareRequest() {
                        APIRequest request = APIRequest.markAbstractReadRequest();
                        request.setPMID(paper.getPmid());
                        if (collectionId != null && collectionId != 0 && collectionPromotionId != null && !collectionPromotionId.isEmpty()) {
                            request.setScreenType(DBPromotion.ScreenType.LABEL_COLLECTION.name().toLowerCase());
                        } else {
                            request.setScreenType(screenType.toString());
                        }
                        request.setTerm(searchTerm);
                        if (collectionId != null && collectionId != 0) {
                            request.setScreenLabelCollectionId(collectionId);
                        }
                        if (collectionPromotionId != null && !collectionPromotionId.isEmpty()) {
                            request.setPromotionId(collectionPromotionId);
                        }
                        if (promotion != null) {
                            request.setPromotionId(promotion.identifier);
                        }
                        return request;
                    }
                },
                new APITask.OnProcessResponseBlock() {
                    @Override
                    public APIResponse processResponse(APIResponse response, boolean isSuccessful, List<QxError> errors) {
                        return response;
                    }
                },
                new APITask.OnCompletionBlock() {
                    @Override
                    public Bundle onCompletion(APIResponse response, boolean isSuccessful, List<QxError> errors) {
                        return null;
                    }
                },
                method, context));
    }

    public void markAbstractReadDuration(final DBPaper paper, final APIPromotion promotion, final Long duration, final DBPromotion.ScreenType screenType, final String searchTerm, String method) {
        TaskManager.getInstance().addTask(new APITask(
                new APITask.OnPrepareRequestBlock() {
                    @Override
                    public APIRequest prepareRequest() {
                        APIRequest request = APIRequest.markAbstractReadDurationRequest();
                        request.setPMID(paper.getPmid());
                        // Same cap as the other duration calls: values above 32767 are sent as
                        // 32767.
                        request.setDuration(duration > (Short.MAX_VALUE) ? (Short.MAX_VALUE) : duration);
                        request.setScreenType(screenType.toString());
                        request.setTerm(searchTerm);
                        if (promotion != null) {
                            request.setPromotionId(promotion.identifier);
                        }
                        return request;
                    }
                },
                new APITask.OnProcessResponseBlock() {
                    @Override
                    public APIResponse processResponse(APIResponse response, boolean isSuccessful, List<QxError> errors) {
                        return response;
                    }
                },
                new APITask.OnCompletionBlock() {
                    @Override
                    public Bundle onCompletion(APIResponse response, boolean isSuccessful, List<QxError> errors) {
                        return null;
                    }
                },
                method, context));
    }

}

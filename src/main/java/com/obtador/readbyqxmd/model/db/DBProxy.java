/*
 * Keeps the local database copy of proxy login configurations in step with proxy records received
 * from the API, using greenDAO entities and sessions. A DBProxy holds the login and URL settings
 * and links to its user, its institution and one DBProxySetting, which is loaded lazily through
 * the attached DaoSession. insertAndRetrieveDbEntities matches incoming APIProxy items to stored
 * rows by identifier and writes them in stages: proxy settings first, then new proxies, then
 * setting links, then one bulk update. deleteProxies removes proxies together with their settings
 * and calls resetProxies on the users and institutions that point to them. Instance methods that
 * touch the database need __setDaoSession to have attached a session first.
 */
package com.obtador.readbyqxmd.model.db;

import com.obtador.readbyqxmd.model.api.response.APIProxy;
import com.obtador.readbyqxmd.model.api.response.APIProxySetting;
import com.obtador.readbyqxmd.util.DatabaseUtil;
import com.obtador.readbyqxmd.util.Log;

import de.greenrobot.dao.DaoException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DBProxy {

    /**
     * Log tag used by deleteUnusedProxys when it reports how many rows it purges.
     */
    private static final String TAG = DBProxy.class.getSimpleName();

    private String extraInput1Placeholder;
    private String extraInput2Placeholder;
    private String formEntryURL;
    private String formEntryURLStep2;
    /**
     * Local row key that greenDAO uses for load, update and delete, as distinct from identifier
     * below.
     */
    private Long id;
    /**
     * Key shared with APIProxy.identifier; getInDbEntities and getProxy match on it to find a
     * stored row for an incoming record.
     */
    private Long identifier;
    private Long institutionIdentifier;
    private String jsExtraInput1Field;
    private String jsExtraInput2Field;
    private String jsFormSubmit;
    private String jsPasswordField;
    private String jsUsernameField;
    private String loginFailedURL;
    private String loginNeededURL;
    private String loginType;
    private String loginURL;
    private String modifierURL;
    private String modifierURLPrefix;
    private String name;
    private String passwordPlaceholder;
    private String prefixURL;
    private Integer proxyLoginStyle;
    private Integer proxyURLStyle;
    private String successURL;
    private String type;
    private String usernamePlaceholder;
    private String intermediateUrl;
    private String jsIntermediateUrlFormValue;
    private String jsIntermediateUrlSubmit;
    private String loginNeededJsEnabledUrl;
    private Boolean intermediateUrlComesFirst;
    private String openAthensDomain;
    private Integer athensType;
    private Integer twoStepAuthType;
    private String twoStepFormEntryUrl;
    private Boolean waitForPageLoadBeforeCheckingLogin;
    /**
     * A null value marks the proxy as unused, and deleteUnusedProxys selects rows on exactly that
     * condition.
     */
    private Long institutionId;
    /**
     * Collected by deleteProxies to find the users whose proxy lists must be reset.
     */
    private Long userId;
    /**
     * Foreign key read by getProxySetting; setProxySetting and setProxySettingId change it.
     */
    private Long proxySettingId;

    /** Used for active entity operations. */
    private transient DBProxyDao myDao;

    /**
     * No-argument constructor used by insertAndRetrieveDbEntities for records that have no stored
     * match; it starts with a null id and no session.
     */
    public DBProxy() {
    }

    /**
     * Sets every column directly, id first, without attaching a session, so getProxySetting and
     * update throw DaoException until __setDaoSession runs.
     */
    public DBProxy(Long id, String extraInput1Placeholder, String extraInput2Placeholder, String formEntryURL, String formEntryURLStep2, Long identifier, Long institutionIdentifier, String jsExtraInput1Field, String jsExtraInput2Field, String jsFormSubmit, String jsPasswordField, String jsUsernameField, String loginFailedURL, String loginNeededURL, String loginType, String loginURL, String modifierURL, String modifierURLPrefix, String name, String passwordPlaceholder, String prefixURL, Integer proxyLoginStyle, Integer proxyURLStyle, String successURL, String type, String usernamePlaceholder, String intermediateUrl, String jsIntermediateUrlFormValue, String jsIntermediateUrlSubmit, String loginNeededJsEnabledUrl, Boolean intermediateUrlComesFirst, String openAthensDomain, Integer athensType, Integer twoStepAuthType, String twoStepFormEntryUrl, Boolean waitForPageLoadBeforeCheckingLogin, Long institutionId, Long userId, Long proxySettingId) {
        this.id = id;
        this.extraInput1Placeholder = extraInput1Placeholder;
        this.extraInput2Placeholder = extraInput2Placeholder;
        this.formEntryURL = formEntryURL;
        this.formEntryURLStep2 = formEntryURLStep2;
        this.identifier = identifier;
        this.institutionIdentifier = institutionIdentifier;
        this.jsExtraInput1Field = jsExtraInput1Field;
        this.jsExtraInput2Field = jsExtraInput2Field;
        this.jsFormSubmit = jsFormSubmit;
        this.jsPasswordField = jsPasswordField;
        this.jsUsernameField = jsUsernameField;
        this.loginFailedURL = loginFailedURL;
        this.loginNeededURL = loginNeededURL;
        this.loginType = loginType;
        this.loginURL = loginURL;
        this.modifierURL = modifierURL;
        this.modifierURLPrefix = modifierURLPrefix;
        this.name = name;
        this.passwordPlaceholder = passwordPlaceholder;
        this.prefixURL = prefixURL;
        this.proxyLoginStyle = proxyLoginStyle;
        this.proxyURLStyle = proxyURLStyle;
        this.successURL = successURL;
        this.type = type;
        this.usernamePlaceholder = usernamePlaceholder;
        this.intermediateUrl = intermediateUrl;
        this.jsIntermediateUrlFormValue = jsIntermediateUrlFormValue;
        this.jsIntermediateUrlSubmit = jsIntermediateUrlSubmit;
        this.loginNeededJsEnabledUrl = loginNeededJsEnabledUrl;
        this.intermediateUrlComesFirst = intermediateUrlComesFirst;
        this.openAthensDomain = openAthensDomain;
        this.athensType = athensType;
        this.twoStepAuthType = twoStepAuthType;
        this.twoStepFormEntryUrl = twoStepFormEntryUrl;
        this.waitForPageLoadBeforeCheckingLogin = waitForPageLoadBeforeCheckingLogin;
        this.institutionId = institutionId;
        this.userId = userId;
        this.proxySettingId = proxySettingId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Passing null detaches the entity: both daoSession and myDao become null, so later lazy
        // loads and update calls throw.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getDBProxyDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getExtraInput1Placeholder() {
        return extraInput1Placeholder;
    }

    public void setExtraInput1Placeholder(String extraInput1Placeholder) {
        this.extraInput1Placeholder = extraInput1Placeholder;
    }

    public String getExtraInput2Placeholder() {
        return extraInput2Placeholder;
    }

    public void setExtraInput2Placeholder(String extraInput2Placeholder) {
        this.extraInput2Placeholder = extraInput2Placeholder;
    }

    public String getFormEntryURL() {
        return formEntryURL;
    }

    public void setFormEntryURL(String formEntryURL) {
        this.formEntryURL = formEntryURL;
    }

    public String getFormEntryURLStep2() {
        return formEntryURLStep2;
    }

    public void setFormEntryURLStep2(String formEntryURLStep2) {
        this.formEntryURLStep2 = formEntryURLStep2;
    }

    public Long getIdentifier() {
        return identifier;
    }

    public void setIdentifier(Long identifier) {
        this.identifier = identifier;
    }

    public Long getInstitutionIdentifier() {
        return institutionIdentifier;
    }

    public void setInstitutionIdentifier(Long institutionIdentifier) {
        this.institutionIdentifier = institutionIdentifier;
    }

    public String getJsExtraInput1Field() {
        return jsExtraInput1Field;
    }

    public void setJsExtraInput1Field(String jsExtraInput1Field) {
        this.jsExtraInput1Field = jsExtraInput1Field;
    }

    public String getJsExtraInput2Field() {
        return jsExtraInput2Field;
    }

    public void setJsExtraInput2Field(String jsExtraInput2Field) {
        this.jsExtraInput2Field = jsExtraInput2Field;
    }

    public String getJsFormSubmit() {
        return jsFormSubmit;
    }

    public void setJsFormSubmit(String jsFormSubmit) {
        this.jsFormSubmit = jsFormSubmit;
    }

    public String getJsPasswordField() {
        return jsPasswordField;
    }

    public void setJsPasswordField(String jsPasswordField) {
        this.jsPasswordField = jsPasswordField;
    }

    public String getJsUsernameField() {
        return jsUsernameField;
    }

    public void setJsUsernameField(String jsUsernameField) {
        this.jsUsernameField = jsUsernameField;
    }

    public String getLoginFailedURL() {
        return loginFailedURL;
    }

    public void setLoginFailedURL(String loginFailedURL) {
        this.loginFailedURL = loginFailedURL;
    }

    public String getLoginNeededURL() {
        return loginNeededURL;
    }

    public void setLoginNeededURL(String loginNeededURL) {
        this.loginNeededURL = loginNeededURL;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public String getLoginURL() {
        return loginURL;
    }

    public void setLoginURL(String loginURL) {
        this.loginURL = loginURL;
    }

    public String getModifierURL() {
        return modifierURL;
    }

    public void setModifierURL(String modifierURL) {
        this.modifierURL = modifierURL;
    }

    public String getModifierURLPrefix() {
        return modifierURLPrefix;
    }

    public void setModifierURLPrefix(String modifierURLPrefix) {
        this.modifierURLPrefix = modifierURLPrefix;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPasswordPlaceholder() {
        return passwordPlaceholder;
    }

    public void setPasswordPlaceholder(String passwordPlaceholder) {
        this.passwordPlaceholder = passwordPlaceholder;
    }

    public String getPrefixURL() {
        return prefixURL;
    }

    public void setPrefixURL(String prefixURL) {
        this.prefixURL = prefixURL;
    }

    public Integer getProxyLoginStyle() {
        return proxyLoginStyle;
    }

    public void setProxyLoginStyle(Integer proxyLoginStyle) {
        this.proxyLoginStyle = proxyLoginStyle;
    }

    public Integer getProxyURLStyle() {
        return proxyURLStyle;
    }

    public void setProxyURLStyle(Integer proxyURLStyle) {
        this.proxyURLStyle = proxyURLStyle;
    }

    public String getSuccessURL() {
        return successURL;
    }

    public void setSuccessURL(String successURL) {
        this.successURL = successURL;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUsernamePlaceholder() {
        return usernamePlaceholder;
    }

    public void setUsernamePlaceholder(String usernamePlaceholder) {
        this.usernamePlaceholder = usernamePlaceholder;
    }

    public String getIntermediateUrl() {
        return intermediateUrl;
    }

    public void setIntermediateUrl(String intermediateUrl) {
        this.intermediateUrl = intermediateUrl;
    }

    public String getJsIntermediateUrlFormValue() {
        return jsIntermediateUrlFormValue;
    }

    public void setJsIntermediateUrlFormValue(String jsIntermediateUrlFormValue) {
        this.jsIntermediateUrlFormValue = jsIntermediateUrlFormValue;
    }

    public String getJsIntermediateUrlSubmit() {
        return jsIntermediateUrlSubmit;
    }

    public void setJsIntermediateUrlSubmit(String jsIntermediateUrlSubmit) {
        this.jsIntermediateUrlSubmit = jsIntermediateUrlSubmit;
    }

    public String getLoginNeededJsEnabledUrl() {
        return loginNeededJsEnabledUrl;
    }

    public void setLoginNeededJsEnabledUrl(String loginNeededJsEnabledUrl) {
        this.loginNeededJsEnabledUrl = loginNeededJsEnabledUrl;
    }

    public Boolean getIntermediateUrlComesFirst() {
        return intermediateUrlComesFirst;
    }

    public void setIntermediateUrlComesFirst(Boolean intermediateUrlComesFirst) {
        this.intermediateUrlComesFirst = intermediateUrlComesFirst;
    }

    public String getOpenAthensDomain() {
        return openAthensDomain;
    }

    public void setOpenAthensDomain(String openAthensDomain) {
        this.openAthensDomain = openAthensDomain;
    }

    public Integer getAthensType() {
        return athensType;
    }

    public void setAthensType(Integer athensType) {
        this.athensType = athensType;
    }

    public Integer getTwoStepAuthType() {
        return twoStepAuthType;
    }

    public void setTwoStepAuthType(Integer twoStepAuthType) {
        this.twoStepAuthType = twoStepAuthType;
    }

    public String getTwoStepFormEntryUrl() {
        return twoStepFormEntryUrl;
    }

    public void setTwoStepFormEntryUrl(String twoStepFormEntryUrl) {
        this.twoStepFormEntryUrl = twoStepFormEntryUrl;
    }

    public Boolean getWaitForPageLoadBeforeCheckingLogin() {
        return waitForPageLoadBeforeCheckingLogin;
    }

    public void setWaitForPageLoadBeforeCheckingLogin(Boolean waitForPageLoadBeforeCheckingLogin) {
        this.waitForPageLoadBeforeCheckingLogin = waitForPageLoadBeforeCheckingLogin;
    }

    public Long getInstitutionId() {
        return institutionId;
    }

    public void setInstitutionId(Long institutionId) {
        this.institutionId = institutionId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    /**
     * Returns the stored key only; it never loads the related DBProxySetting.
     */
    public Long getProxySettingId() {
        return proxySettingId;
    }

    /**
     * Session used for lazy relation loads and for getInstitution; transient, so it is not part of
     * the stored or serialized state.
     */
    private transient DaoSession daoSession;
    /**
     * Cached related setting, valid only while proxySetting__resolvedKey equals proxySettingId.
     */
    private DBProxySetting proxySetting;
    /**
     * Key the cache was filled for; a mismatch with proxySettingId forces the next getProxySetting
     * to reload.
     */
    private Long proxySetting__resolvedKey;

    /**
     * To-one relationship, resolved on first access.
     */
    public DBProxySetting getProxySetting() {
        // Reads the key once so the comparison and the load below use the same value even if the
        // key is changed concurrently.
        Long __key = this.proxySettingId;
        // The cache is reused only when it was resolved for the current key: if it was resolved
        // for 5 and setProxySettingId(7) ran since, the setting is loaded again. While
        // proxySettingId is null the resolved key stays null, so every call goes back to the DAO.
        if (proxySetting__resolvedKey == null || !proxySetting__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DBProxySettingDao targetDao = daoSession.getDBProxySettingDao();
            DBProxySetting proxySettingNew = targetDao.load(__key);
            // Only the cache assignment is locked; the load runs outside the lock, so two threads
            // can both load, and the last one to assign wins.
            synchronized (this) {
                proxySetting = proxySettingNew;
            	proxySetting__resolvedKey = __key;
            }
        }
        return proxySetting;
    }

    public void setProxySetting(DBProxySetting proxySetting) {
        synchronized (this) {
            this.proxySetting = proxySetting;
            // An unsaved setting with a null id leaves proxySettingId null, which does not link
            // the row to that setting when it is written.
            proxySettingId = proxySetting == null ? null : proxySetting.getId();
            // Marks the cache as resolved for the new key so the next getProxySetting returns this
            // object without a database load.
            proxySetting__resolvedKey = proxySettingId;
        }
    }

    /** Convenient call for {@link de.greenrobot.dao.AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /**
     * Needs an attached entity, because both getProxySetting and update throw otherwise; the
     * delete itself goes through the daoSession argument, not the entity's own session.
     */
    public void removeProxySetting(DaoSession daoSession) {
        DBProxySetting proxySetting = getProxySetting();
        setProxySetting(null); // unlink this proxy setting from this proxy
        // Writing the null link before deleting the setting means the stored proxy row never
        // points at a setting row that no longer exists.
        update(); // update this proxy's proxy setting relationship to null;
        if (proxySetting != null) { // if this proxy has a proxy setting
            List<DBProxySetting> proxySettings = new ArrayList<>(1);
            proxySettings.add(proxySetting); // add proxy settings to delete list
            DBProxySetting.deleteProxySettings(daoSession, proxySettings); // delete proxy setting
        }
    }

    /**
     * Uses the daoSession field directly, so the entity must be attached. greenDAO's unique()
     * returns null when no institution has this id.
     */
    public DBInstitution getInstitution() {
        return daoSession.getDBInstitutionDao()
                .queryBuilder()
                .where(DBInstitutionDao.Properties.Id.in(getInstitutionId()))
                .unique();
    }

    /**
     * Deletes all DBProxys without an InstitutionId.
     */
    public static void deleteUnusedProxys(DaoSession daoSession) {
        // Selects every stored proxy whose institutionId is null, whatever its userId, and passes
        // them to deleteProxies.
        List<DBProxy> deletingProxys = daoSession.getDBProxyDao().queryBuilder()
                .where(DBProxyDao.Properties.InstitutionId.isNull())
                .list();
        Log.d(TAG, "Purging DBProxy: " + deletingProxys.size());
        deleteProxies(daoSession, deletingProxys);
    }

    /**
     * Returns without doing anything when there is no session or the list is null or empty. Each
     * proxy must be attached, because getProxySetting throws on a detached entity.
     */
    public static void deleteProxies(DaoSession daoSession, List<DBProxy> proxies) {
        if (daoSession == null || proxies == null || proxies.size() == 0) {
            return;
        }

        List<Long> userIds = new ArrayList<>();
        List<Long> proxyIds = new ArrayList<>();
        List<Long> institutionIds = new ArrayList<>();
        List<DBProxySetting> proxySettings = new ArrayList<>();

        // Find Pairings
        for (DBProxy proxy : proxies) {
            proxyIds.add(proxy.getId());
            // The first call may load the setting from the database; the second returns the cached
            // object.
            if (proxy.getProxySetting() != null) {
                proxySettings.add(proxy.getProxySetting());
            }
            if (proxy.getUserId() != null) {
                userIds.add(proxy.getUserId());
            }
            if (proxy.getInstitutionId() != null) {
                institutionIds.add(proxy.getInstitutionId());
            }
        }

        // Delete Proxy Settings
        if (!proxySettings.isEmpty()) {
            // Settings are deleted in one call before the proxies, using the objects resolved in
            // the loop above.
            DBProxySetting.deleteProxySettings(daoSession, proxySettings);
        }

        // Remove Proxy References from users
        if (!userIds.isEmpty()) {
            // Looks up the owning users by their ids in a single query and calls resetProxies on
            // each one, so they stop serving the deleted proxies.
            List<DBUser> dbUsers = DatabaseUtil.getAllWithPropertyInData(daoSession.getDBUserDao(), DBUserDao.Properties.Id, userIds);
            if (!dbUsers.isEmpty()) {
                for (DBUser user : dbUsers) {
                    user.resetProxies();
                }
            }
        }

        // Remove Proxy References from institutions
        if (!institutionIds.isEmpty()) {
            List<DBInstitution> dbInstitutions = DatabaseUtil.getAllWithPropertyInData(daoSession.getDBInstitutionDao(), DBInstitutionDao.Properties.Id, institutionIds);
            if (!dbInstitutions.isEmpty()) {
                for (DBInstitution inst : dbInstitutions) {
                    inst.resetProxies();
                }
            }
        }

        // Delete Proxies
        daoSession.getDBProxyDao().deleteInTx(proxies);
    }

    /**
     * Synchronized on the class, so concurrent imports run one after another rather than
     * interleaving lookups and inserts. A null session or list returns a new empty list without
     * touching the database. Each APIProxy needs a non-null identifier, because getInDbEntities
     * calls equals on it.
     */
    public static synchronized List<DBProxy> insertAndRetrieveDbEntities(DaoSession daoSession, List<APIProxy> proxies) {
        if (daoSession == null || proxies == null) {
            return new ArrayList<>();
        }

        // Collects the nested settings so they can all be written in one call before any proxy is
        // linked to them.
        List<APIProxySetting> proxySettings = new ArrayList<>();
        for (APIProxy item : proxies) {
            if (item.proxySetting != null) {
                proxySettings.add(item.proxySetting);
            }
        }

        // Find Existing Proxies
        Map<APIProxy, DBProxy> inDbEntities = getInDbEntities(daoSession, proxies);

        Map<APIProxy, DBProxy> toInsert = new HashMap<>();
        // LinkedHashMap keeps the first-appearance order of input items, and that order becomes
        // the order of the returned list.
        Map<APIProxy, DBProxy> processed = new LinkedHashMap<>();

        // Handle ProxySettings
        List<DBProxySetting> dbSettings = new ArrayList<>();
        if (proxySettings.size() > 0) {
            // Settings are stored first so that the returned entities carry identifiers and ids
            // that the link loop below can match and reference.
            dbSettings = DBProxySetting.insertAndRetrieveDbEntities(daoSession, proxySettings);
        }

        // Create or Update Proxies
        for (APIProxy item : proxies) {
            DBProxy proxy = null;
            // An item that equals one already handled reuses the same entity, so repeated input
            // yields one row whose fields end up as the last occurrence's values.
            if (processed.containsKey(item)) {
                proxy = processed.get(item);
            }
            else if (inDbEntities.containsKey(item)) {
                proxy = inDbEntities.get(item);
            }
            if (proxy == null) {
                proxy = new DBProxy();
                // Only entities without a stored match are queued for insert; matched rows are
                // changed in memory and written by the final update.
                toInsert.put(item, proxy);
            }
            proxy.setIdentifier(item.identifier);
            proxy.setName(item.name);
            proxy.setInstitutionIdentifier(item.institutionIdentifier);
            proxy.setLoginType(item.loginType);
            proxy.setLoginURL(item.loginURL);
            proxy.setPasswordPlaceholder(item.passwordPlaceholder);
            proxy.setPrefixURL(item.prefixURL);
            proxy.setSuccessURL(item.successURL);
            proxy.setType(item.type);
            proxy.setUsernamePlaceholder(item.usernamePlaceholder);
            proxy.setModifierURL(item.modifierURL);
            proxy.setLoginFailedURL(item.loginFailedURL);
            proxy.setFormEntryURL(item.formEntryURL);
            proxy.setJsUsernameField(item.jsUsernameField);
            proxy.setJsPasswordField(item.jsPasswordField);
            proxy.setJsFormSubmit(item.jsFormSubmit);
            proxy.setLoginNeededURL(item.loginNeededURL);
            proxy.setProxyURLStyle(item.proxyURLStyle);
            proxy.setProxyLoginStyle(item.proxyLoginStyle);
            proxy.setFormEntryURLStep2(item.formEntryURLStep2);
            proxy.setModifierURLPrefix(item.modifierURLPrefix);
            proxy.setJsExtraInput1Field(item.jsExtraInput1Field);
            proxy.setJsExtraInput2Field(item.jsExtraInput2Field);
            proxy.setExtraInput1Placeholder(item.extraInput1Placeholder);
            proxy.setExtraInput2Placeholder(item.extraInput2Placeholder);
            proxy.setIntermediateUrl(item.intermediateUrl);
            proxy.setJsIntermediateUrlFormValue(item.jsIntermediateUrlFormValue);
            proxy.setJsIntermediateUrlSubmit(item.jsIntermediateUrlSubmit);
            proxy.setLoginNeededJsEnabledUrl(item.loginNeededJsEnabledUrl);
            proxy.setIntermediateUrlComesFirst(item.intermediateUrlComesFirst);
            proxy.setOpenAthensDomain(item.openAthensDomain);
            proxy.setAthensType(item.athensType);
            proxy.setTwoStepAuthType(item.twoStepAuthType);
            proxy.setTwoStepFormEntryUrl(item.twoStepFormEntryUrl);
            // The API field name differs from the column name here; this is the only setter whose
            // source field is named differently.
            proxy.setWaitForPageLoadBeforeCheckingLogin(item.waitForPageLoadToCheckLogin);
            processed.put(item, proxy);
        }

        // Insert New
        if (toInsert.size() > 0) {
            // Inserting before the link loop and the final updateInTx gives new rows their keys,
            // so the bulk update can write them by id.
            daoSession.getDBProxyDao().insertInTx(new ArrayList<>(toInsert.values()));
        }

        // Relate ProxySettings
        for (Map.Entry<APIProxy, DBProxy> map : processed.entrySet()) {
            APIProxy api = map.getKey();
            DBProxy proxy = map.getValue();
            if (api.proxySetting != null) {
                for (DBProxySetting setting : dbSettings) {
                    // Matches by identifier: a proxy whose API setting has identifier 42 is linked
                    // to the stored setting with identifier 42, and the first match ends the
                    // search. If no stored setting matches, the proxy keeps whatever link it had.
                    if (setting.getIdentifier().equals(api.proxySetting.identifier)) {
                        proxy.setProxySetting(setting);
                        break;
                    }
                }
            }
            else {
                // The API sent no setting, so the link is cleared; the previously linked setting
                // row is not deleted here.
                proxy.setProxySetting(null);
            }
        }

        // Record Results and Retrieve
        List<DBProxy> results = new ArrayList<>(processed.values());
        // Writes every processed proxy, new or existing, in one transaction; this is what persists
        // the setting links made above.
        return updateEntities(daoSession, results);
    }

    /**
     * Returns a map from each incoming item to its stored row, with unmatched items left out.
     */
    private static Map<APIProxy, DBProxy> getInDbEntities(DaoSession daoSession, List<APIProxy> toCheck) {
        List<Long> identifiers = new ArrayList<>();
        for (APIProxy item : toCheck) {
            identifiers.add(item.identifier);
        }

        // One query fetches every stored row whose identifier is among the incoming ones.
        List<DBProxy> existingData = DatabaseUtil.getAllWithPropertyInData(
                daoSession.getDBProxyDao(), DBProxyDao.Properties.Identifier, identifiers);

        Map<APIProxy, DBProxy> inDb = new HashMap<>();
        for (APIProxy item : toCheck) {
            for (DBProxy existing : existingData) {
                // If several stored rows share an identifier, the last one in existingData
                // replaces earlier matches in the map.
                if (item.identifier.equals(existing.getIdentifier())) {
                    inDb.put(item, existing);
                }
            }
        }
        return inDb;
    }

    /**
     * Updates the rows in one transaction and returns the same list instance that was passed in.
     */
    private static List<DBProxy> updateEntities(DaoSession daoSession, List<DBProxy> toUpdate) {
        DBProxyDao dao = daoSession.getDBProxyDao();
        dao.updateInTx(toUpdate);
        return toUpdate;
    }

    /**
     * Returns null when no stored proxy has this identifier; if several do, the first one returned
     * by the query wins.
     */
    public static DBProxy getProxy(DaoSession daoSession, Long identifier) {
        List<Long> ids = new ArrayList<>(1);
        ids.add(identifier);
        List<DBProxy> proxys = DatabaseUtil.getAllWithPropertyInData(daoSession.getDBProxyDao(), DBProxyDao.Properties.Identifier, ids);
        return proxys.isEmpty() ? null : proxys.get(0);
    }

    /**
     * Changes only the key and leaves the cached proxySetting in place; because
     * proxySetting__resolvedKey no longer matches, the next getProxySetting reloads it.
     */
    public void setProxySettingId(Long proxySettingId) {
        this.proxySettingId = proxySettingId;
    }

}

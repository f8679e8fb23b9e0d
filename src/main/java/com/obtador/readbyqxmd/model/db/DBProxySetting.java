package com.obtador.readbyqxmd.model.db;

import com.obtador.readbyqxmd.model.api.response.APIProxySetting;
import com.obtador.readbyqxmd.util.DatabaseUtil;
import com.obtador.readbyqxmd.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Objects of this class are intended to be used internally
 * inside the DB interface to simplify database access
 */
public class DBProxySetting {

	/**
	 * Log tag for the purge message in deleteUnusedProxySettings.
	 */
	private static final String TAG = "DBProxySetting";

	private Long id;

	private String extraInput1;

	private String extraInput2;

	private Long identifier;

	private String password;

	private Long proxyIdentifier;

	private String username;

	public DBProxySetting() {
	}

	public DBProxySetting(Long id, String extraInput1, String extraInput2, Long identifier, String password, Long proxyIdentifier, String username) {
		this.id = id;
		this.extraInput1 = extraInput1;
		this.extraInput2 = extraInput2;
		this.identifier = identifier;
		this.password = password;
		this.proxyIdentifier = proxyIdentifier;
		this.username = username;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getExtraInput1() {
		return extraInput1;
	}

	public void setExtraInput1(String extraInput1) {
		this.extraInput1 = extraInput1;
	}

	public String getExtraInput2() {
		return extraInput2;
	}

	public void setExtraInput2(String extraInput2) {
		this.extraInput2 = extraInput2;
	}

	public Long getIdentifier() {
		return identifier;
	}

	public void setIdentifier(Long identifier) {
		this.identifier = identifier;
	}

	public String getPassword() {
		return password;
	}

	public Long getProxyIdentifier() {
		return proxyIdentifier;
	}

	public void setProxyIdentifier(Long proxyIdentifier) {
		this.proxyIdentifier = proxyIdentifier;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	/**
	 * Deletes all DBProxySetting objects that are not used by any DBProxy in the database
	 * @param daoSession Used for DB access
	 */
	public static void deleteUnusedProxySettings(DaoSession daoSession) {

		// Every proxy is loaded so that a setting referenced by at least one proxy is kept.
		// Proxies with no setting id add nothing to the keep list.
		List<DBProxy> usedProxies = daoSession.getDBProxyDao().loadAll();
		List<Long> proxySettingIdsInUse = new ArrayList<Long>();
		for (DBProxy proxy : usedProxies) {
			if (proxy.getProxySettingId() != null) {
				proxySettingIdsInUse.add(proxy.getProxySettingId());
			}
		}

		// Only settings whose Id is absent from the in-use list come back, and these are the ones
		// deleted.
		List<DBProxySetting> unusedProxySettings = DatabaseUtil.getAllWithPropertyNotInData(daoSession.getDBProxySettingDao(), DBProxySettingDao.Properties.Id, proxySettingIdsInUse);

		Log.d(TAG, "Purging DBProxySetting: " + unusedProxySettings.size());

		deleteProxySettings(daoSession, unusedProxySettings);
	}


	/**
	 * Deletes the given settings after detaching any DBProxy that still points at them. Does
	 * nothing when the session is null, or the list is null or empty.
	 */
	public static void deleteProxySettings(DaoSession daoSession, List<DBProxySetting> proxySettings) {
		if (daoSession != null && proxySettings != null && !proxySettings.isEmpty()) {

			//Remove any references from related objects to the proxy settings about to be deleted
			List<Long> proxySettingsIdsToBeDeleted = new ArrayList<Long>();
			for (DBProxySetting proxySetting : proxySettings) {
				proxySettingsIdsToBeDeleted.add(proxySetting.getId());
			}

			if (!proxySettingsIdsToBeDeleted.isEmpty()) {

				// Proxies are cleared and saved before the settings are removed, so no stored
				// proxy is left holding the id of a deleted setting row.
				List<DBProxy> affectedProxies = DatabaseUtil.getAllWithPropertyInData(daoSession.getDBProxyDao(), DBProxyDao.Properties.ProxySettingId, proxySettingsIdsToBeDeleted);

				if (!affectedProxies.isEmpty()) {
					for (DBProxy proxy : affectedProxies) {
						proxy.setProxySetting(null);
					}

					// All cleared proxies are written in one transaction before the delete below.
					daoSession.getDBProxyDao().updateInTx(affectedProxies);
				}
			}

			daoSession.getDBProxySettingDao().deleteInTx(proxySettings);
		}
	}


	/**
	 * Matches each API setting to a stored row by identifier and creates rows for the rest. It is
	 * synchronized so two concurrent calls cannot both treat the same identifier as new and insert
	 * it twice. It returns one entity per distinct API object, in first-seen input order. A null
	 * session or list gives an empty list.
	 */
	public static synchronized List<DBProxySetting> insertAndRetrieveDbEntities(DaoSession daoSession, List<APIProxySetting> apiEntityList) {

		if (daoSession == null || apiEntityList == null) {
			return new ArrayList<DBProxySetting>();
		}

		Map<APIProxySetting, DBProxySetting> inDbEntities = getInDbEntities(daoSession, apiEntityList);

		//New items go here
		Map<APIProxySetting, DBProxySetting> newObjects = new HashMap<APIProxySetting, DBProxySetting>();

		//We want to return a list of all items passed in, including those already in the db
		//We'll insert all the new items, so use a map to avoid duplicates
		Map<APIProxySetting, DBProxySetting> docsWithDbEquivalents = new LinkedHashMap<APIProxySetting, DBProxySetting>();

		for (APIProxySetting apiObject : apiEntityList) {

			DBProxySetting dbProxySetting = null;

			//First, check whether we've already processed an api object identical to this one in this method run
			if (docsWithDbEquivalents.containsKey(apiObject)) {

				dbProxySetting = docsWithDbEquivalents.get(apiObject);

			} else if (inDbEntities.containsKey(apiObject)) {
				//If we didn't work on something matching apiObject already, check whether it exists in the database
				dbProxySetting = inDbEntities.get(apiObject);

			} else {
				//if we can't find something in the db that matches apiObject,
				//then we need to keep track of it so we can persist it later
				newObjects.put(apiObject, null);
			}

			// Only a new object reaches here without an entity. The put below records the fresh
			// entity so that the insert further down gives it an id.
			if (dbProxySetting == null) {

				//a clean slate - create and update below
				dbProxySetting = new DBProxySetting();

				//keep track of it in case we need to persist it
				if (newObjects.containsKey(apiObject)) {
					newObjects.put(apiObject, dbProxySetting);
				}
			}

			//Setup the fields that that aren't about establishing the db relations
					 dbProxySetting.setIdentifier(apiObject.identifier);
					 dbProxySetting.setUsername(apiObject.username);
					 dbProxySetting.setProxyIdentifier(apiObject.proxyIdentifier);
					dbProxySetting.setExtraInput1(apiObject.extraInput1);
					dbProxySetting.setExtraInput2(apiObject.extraInput2);

			// A repeated API object reuses this same entity, so the map holds exactly one entry
			// per distinct object.
			docsWithDbEquivalents.put(apiObject, dbProxySetting);
		}

		//Insert new objects
		if (newObjects.size() > 0) {
			List<DBProxySetting> newObjectList = new ArrayList<DBProxySetting>(newObjects.values());
			// New rows are inserted first so that every entity has an id before the single
			// updateInTx at the end.
			daoSession.getDBProxySettingDao().insertInTx(newObjectList);
		}

		return updateEntities(daoSession, new ArrayList<DBProxySetting>(docsWithDbEquivalents.values()));
	}

	/**
	 * Loads the stored settings for the whole batch in one query, then pairs each API object with
	 * the row that has the same identifier. Every API identifier must be non-null. If several rows
	 * share an identifier, the last one scanned wins.
	 */
	private static Map<APIProxySetting, DBProxySetting> getInDbEntities(DaoSession daoSession, List<APIProxySetting> apiEntityList) {

		List<Long> identifiers = new ArrayList<Long>();
		for (APIProxySetting proxySetting : apiEntityList) {
			identifiers.add(proxySetting.identifier);
		}

		List<DBProxySetting> dbEquivalents = DatabaseUtil.getAllWithPropertyInData(daoSession.getDBProxySettingDao(), DBProxySettingDao.Properties.Identifier, identifiers);

		Map<APIProxySetting, DBProxySetting> inDbEntities = new HashMap<APIProxySetting, DBProxySetting>(); //key: apiobject, value: matching dbobject

		for (APIProxySetting apiObject : apiEntityList) {
			for (DBProxySetting dbObject :  dbEquivalents) {
				if ( apiObject.identifier.equals(dbObject.getIdentifier())) {
					inDbEntities.put(apiObject, dbObject);
				}
			}
		}

		return inDbEntities;
	}

	/**
	 * Writes all entities in one transaction and returns the same list.
	 */
	private static List<DBProxySetting> updateEntities(DaoSession daoSession, List<DBProxySetting> entities) {
		daoSession.getDBProxySettingDao().updateInTx(entities);
		return entities;
	}

	public void setPassword(String password) {
		this.password = password;
	}

}

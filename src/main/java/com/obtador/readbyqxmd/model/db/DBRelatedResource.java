package com.obtador.readbyqxmd.model.db;

import com.obtador.readbyqxmd.model.api.response.APIRelatedResource;
import com.obtador.readbyqxmd.util.DatabaseUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Objects of this class are intended to be used internally
 * inside the DB interface to simplify database access
 */
public class DBRelatedResource {

	private Long id;

	private Integer identifier;

	private String author;

	private String title;

	private String description;

	private String link;

	private String linkTitle;

	private Integer pmid;

	private Long paperId;

	public DBRelatedResource() {
	}

	public DBRelatedResource(Long id, Integer identifier, String author, String title, String description, String link, String linkTitle, Integer pmid, Long paperId) {
		this.id = id;
		this.identifier = identifier;
		this.author = author;
		this.title = title;
		this.description = description;
		this.link = link;
		this.linkTitle = linkTitle;
		this.pmid = pmid;
		this.paperId = paperId;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Integer getIdentifier() {
		return identifier;
	}

	public void setIdentifier(Integer identifier) {
		this.identifier = identifier;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getLinkTitle() {
		return linkTitle;
	}

	public void setLinkTitle(String linkTitle) {
		this.linkTitle = linkTitle;
	}

	public Integer getPmid() {
		return pmid;
	}

	public void setPmid(Integer pmid) {
		this.pmid = pmid;
	}

	public Long getPaperId() {
		return paperId;
	}

	public void setPaperId(Long paperId) {
		this.paperId = paperId;
	}


	/**
	 * Matches each API resource to a stored row by identifier and creates rows for the rest. It is
	 * synchronized so concurrent calls cannot insert the same identifier twice. It returns one
	 * entity per distinct API object, in first-seen input order. A null session or list gives an
	 * empty list.
	 */
	public static synchronized List<DBRelatedResource> insertAndRetrieveDbEntities(DaoSession daoSession, List<APIRelatedResource> apiEntityList) {

		if (daoSession == null || apiEntityList == null) {
			return new ArrayList<DBRelatedResource>();
		}

		Map<APIRelatedResource, DBRelatedResource> inDbEntities = getInDbEntities(daoSession, apiEntityList);

		//New items go here
		Map<APIRelatedResource, DBRelatedResource> newObjects = new HashMap<APIRelatedResource, DBRelatedResource>();

		//We want to return a list of all items passed in, including those already in the db
		//We'll insert all the new items, so use a map to avoid duplicates
		Map<APIRelatedResource, DBRelatedResource> docsWithDbEquivalents = new LinkedHashMap<APIRelatedResource, DBRelatedResource>();

		for (APIRelatedResource apiObject : apiEntityList) {

			DBRelatedResource dbRelatedResource = null;

			//First, check whether we've already processed an api object identical to this one in this method run
			if (docsWithDbEquivalents.containsKey(apiObject)) {

				dbRelatedResource = docsWithDbEquivalents.get(apiObject);

			} else if (inDbEntities.containsKey(apiObject)) {
				//If we didn't work on something matching apiObject already, check whether it exists in the database
				dbRelatedResource = inDbEntities.get(apiObject);

			} else {
				//if we can't find something in the db that matches apiObject,
				//then we need to keep track of it so we can persist it later
				newObjects.put(apiObject, null);
			}

			// Only a new object has no entity yet. It is recorded in newObjects so that the insert
			// gives it an id.
			if (dbRelatedResource == null) {

				//a clean slate - create and update below
				dbRelatedResource = new DBRelatedResource();

				//keep track of it in case we need to persist it
				if (newObjects.containsKey(apiObject)) {
					newObjects.put(apiObject, dbRelatedResource);
				}
			}

			//Setup the fields that that aren't about establishing the db relations
					 dbRelatedResource.setIdentifier(apiObject.identifier);
					 dbRelatedResource.setTitle(apiObject.title);
					 dbRelatedResource.setDescription(apiObject.description);
					 dbRelatedResource.setLink(apiObject.link);
					 dbRelatedResource.setLinkTitle(apiObject.linkTitle);
					 // paperId is not set here, so an existing row keeps its paper link and a new
					 // row has none.
					 dbRelatedResource.setPmid(apiObject.pmid);

			// A repeated API object maps to the same entity, so the result has no duplicates.
			docsWithDbEquivalents.put(apiObject, dbRelatedResource);
		}

		//Insert new objects
		if (newObjects.size() > 0) {
			List<DBRelatedResource> newObjectList = new ArrayList<DBRelatedResource>(newObjects.values());
			// The insert runs before the final update so that every returned entity already has an
			// id.
			daoSession.getDBRelatedResourceDao().insertInTx(newObjectList);
		}

		return updateEntities(daoSession, new ArrayList<DBRelatedResource>(docsWithDbEquivalents.values()));
	}

	/**
	 * Loads the stored rows for all the batch's identifiers in one query, then pairs them by
	 * identifier. API identifiers must be non-null. If several rows share an identifier, the last
	 * one scanned wins.
	 */
	private static Map<APIRelatedResource, DBRelatedResource> getInDbEntities(DaoSession daoSession, List<APIRelatedResource> apiEntityList) {

		List<Integer> identifiers = new ArrayList<Integer>();
		for (APIRelatedResource relatedResource : apiEntityList) {
			identifiers.add(relatedResource.identifier);
		}

		List<DBRelatedResource> dbEquivalents = DatabaseUtil.getAllWithPropertyInData(daoSession.getDBRelatedResourceDao(), DBRelatedResourceDao.Properties.Identifier, identifiers);

		Map<APIRelatedResource, DBRelatedResource> inDbEntities = new HashMap<APIRelatedResource, DBRelatedResource>(); //key: apiobject, value: matching dbobject

		for (APIRelatedResource apiObject : apiEntityList) {
			for (DBRelatedResource dbObject :  dbEquivalents) {
				// Integer.equals compares by value, so boxed identifiers above the small-integer
				// cache still match.
				if ( apiObject.identifier.equals(dbObject.identifier)) {
					inDbEntities.put(apiObject, dbObject);
				}
			}
		}

		return inDbEntities;
	}

	private static List<DBRelatedResource> updateEntities(DaoSession daoSession, List<DBRelatedResource> entities) {
		// All entities are written in one transaction, and the same list is returned.
		daoSession.getDBRelatedResourceDao().updateInTx(entities);
		return entities;
	}

}

/*
 * Maps server recent entries onto stored DBRecent rows and keeps the paper counters and links
 * around them in step. insertAndRetrieveDbEntities matches incoming items to rows by identifier
 * and inserts the unmatched ones. It then links each recent to a DBPaper found by pmid, raises
 * that paper's recent count for each new link, and finally updates every row. deleteUnusedRecents
 * selects rows with no user and hands them to deleteRecents. deleteRecents lowers paper counts and
 * resets user recents before deleting the rows. getPaper loads the linked paper lazily through the
 * session set by __setDaoSession.
 */
package com.obtador.readbyqxmd.model.db;

import com.obtador.readbyqxmd.model.api.response.APIPaper;
import com.obtador.readbyqxmd.model.api.response.APIRecent;
import com.obtador.readbyqxmd.util.DatabaseUtil;
import com.obtador.readbyqxmd.util.Log;

import de.greenrobot.dao.DaoException;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Objects of this class are intended to be used internally
 * inside the DB interface to simplify database access
 */
public class DBRecent {

	private static final String TAG = "DBRecent";

	private Long id;

	private Date created;

	private Long identifier;

	private Long userId;

	private Long paperId;

	/**
	 * Used to resolve relations
	 */
	private transient DaoSession daoSession;

	/**
	 * Used for active entity operations.
	 */
	private transient DBRecentDao myDao;

	private DBPaper paper;
	/**
	 * Key the cached paper was loaded for. getPaper reloads whenever this is null or differs from
	 * paperId, and setPaper sets both together so no reload follows.
	 */
	private Long paper__resolvedKey;


	public DBRecent() {
	}

	public DBRecent(Long id, Date created, Long identifier, Long userId, Long paperId) {
		this.id = id;
		this.created = created;
		this.identifier = identifier;
		this.userId = userId;
		this.paperId = paperId;
	}

	/** called by internal mechanisms, do not call yourself. */
	public void __setDaoSession(DaoSession daoSession) {
		this.daoSession = daoSession;
		// A null session also clears myDao, detaching the entity.
		myDao = daoSession != null ? daoSession.getDBRecentDao() : null;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Date getCreated() {
		return created;
	}

	public void setCreated(Date created) {
		this.created = created;
	}

	public Long getIdentifier() {
		return identifier;
	}

	public void setIdentifier(Long identifier) {
		this.identifier = identifier;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Long getPaperId() {
		return paperId;
	}

	/** To-one relationship, resolved on first access. */
	public DBPaper getPaper() {
		Long __key = this.paperId;
		// Reloads when nothing is cached yet or paperId has changed since, for example through
		// setPaperId. A detached entity cannot load and throws instead.
		if (paper__resolvedKey == null || !paper__resolvedKey.equals(__key)) {
			if (daoSession == null) {
				throw new DaoException("Entity is detached from DAO context");
			}
			DBPaperDao targetDao = daoSession.getDBPaperDao();
			DBPaper paperNew = targetDao.load(__key);
			// The load itself runs outside the lock; only the paired write of paper and its key is
			// guarded.
			synchronized (this) {
				paper = paperNew;
				paper__resolvedKey = __key;
			}
		}
		return paper;
	}

	public void setPaper(DBPaper paper) {
		synchronized (this) {
			this.paper = paper;
			// A paper with no id yet gives a null paperId and a null resolved key, so the next
			// getPaper reloads.
			paperId = paper == null ? null : paper.getId();
			paper__resolvedKey = paperId;
		}
	}

	/**
	 * Deletes all DBRecent objects that have no user associated with them
	 * @param daoSession Used for DB access
	 */
	public static void deleteUnusedRecents(DaoSession daoSession) {

		List<DBRecent> unusedRecents = daoSession.getDBRecentDao().queryBuilder()
				.where(DBRecentDao.Properties.UserId.isNull())
				.list();

		Log.d(TAG, "Purging DBRecent: " + unusedRecents.size());

		deleteRecents(daoSession, unusedRecents);
	}


	private static void deleteRecents(DaoSession daoSession, List<DBRecent> recentsToBeDeleted) {

		if (daoSession != null && recentsToBeDeleted != null && !recentsToBeDeleted.isEmpty()) {

			// paperIds keeps duplicates: two deleted recents on paper 7 give [7, 7], so paper 7 is
			// decremented twice below, matching the two increments made when they were linked.
			List<Long> paperIds = new ArrayList<Long>(recentsToBeDeleted.size());
			List<Long> userIds = new ArrayList<Long>(recentsToBeDeleted.size());

			for (DBRecent recent : recentsToBeDeleted) {
				if (recent.getPaperId() != null) {
					paperIds.add(recent.getPaperId());
				}
				if (recent.getUserId() != null) {
					userIds.add(recent.getUserId());
				}
			}


			//Papers were incremented for each recent pointing at them, so decrement
			//them once per deleted recent to keep those values accurate
			List<DBPaper> affectedPapers = DatabaseUtil.getAllWithPropertyInData(daoSession.getDBPaperDao(), DBPaperDao.Properties.Id, paperIds);

			if (!affectedPapers.isEmpty()) {
				// Loops over ids rather than papers, so each deleted recent costs its paper
				// exactly one decrement.
				for (Long paperId : paperIds) {
					for (DBPaper paper : affectedPapers) {
						if (paper.getId().equals(paperId)) {
							paper.decrementRecentCount();
							break;
						}
					}
				}

				// All affected papers are written in one transaction before the recents are
				// removed.
				daoSession.getDBPaperDao().updateInTx(affectedPapers);
			}

			//Reset the recents of the affected users
			List<DBUser> affectedUsers = DatabaseUtil.getAllWithPropertyInData(daoSession.getDBUserDao(), DBUserDao.Properties.Id, userIds);
			if (!affectedUsers.isEmpty()) {
				for (DBUser affectedUser : affectedUsers) {
					affectedUser.resetRecents();
				}
			}

			daoSession.getDBRecentDao().deleteInTx(recentsToBeDeleted);

		}
	}


	public static List<DBRecent> insertAndRetrieveDbEntities(DaoSession daoSession, List<APIRecent> recents) {

		if (daoSession == null || recents == null) {
			return new ArrayList<DBRecent>();
		}

		Map<APIRecent, DBRecent> inDbEntities = getInDbEntities(daoSession, recents);

		//New items go here
		Map<APIRecent, DBRecent> newObjects = new HashMap<APIRecent, DBRecent>();

		// The LinkedHashMap keeps input order. It folds API items that are equal by APIRecent's
		// equals/hashCode onto one DBRecent.
		Map<APIRecent, DBRecent> recentsWithDbEquivalents = new LinkedHashMap<APIRecent, DBRecent>();

		for (APIRecent apiRecent : recents) {

			DBRecent dbRecent = null;

			if (recentsWithDbEquivalents.containsKey(apiRecent)) {

				dbRecent = recentsWithDbEquivalents.get(apiRecent);

			} else if (inDbEntities.containsKey(apiRecent)) {

				dbRecent = inDbEntities.get(apiRecent);

			} else {
				//keep track of the recent if we had to create a new one for it
				newObjects.put(apiRecent, null);
			}

			if (dbRecent == null) {

				dbRecent = new DBRecent();

				// Only items absent from the database are queued; repeats were already resolved
				// from the map above.
				if (newObjects.containsKey(apiRecent)) {
					newObjects.put(apiRecent, dbRecent);
				}
			}

			dbRecent.setIdentifier(apiRecent.identifier);
			dbRecent.setCreated(apiRecent.created);

			recentsWithDbEquivalents.put(apiRecent, dbRecent);
		}

		//Insert new objects
		if (!newObjects.isEmpty()) {
			List<DBRecent> newObjectList = new ArrayList<DBRecent>(newObjects.values());
			// insertInTx assigns ids to the new recents. The paper link is set only afterwards, so
			// the final updateEntities is what stores it.
			daoSession.getDBRecentDao().insertInTx(newObjectList);
		}


		//Pull out the papers and manage the relations
		List<APIPaper> apiPapers = new ArrayList<APIPaper>();
		for (APIRecent recent : recents) {
			// One entry per recent, duplicates included; DBPaper.insertAndRetrieveDbEntities
			// resolves them to stored papers.
			apiPapers.add(recent.paper);
		}

		if (!apiPapers.isEmpty()) {

			List<DBPaper> paperList = DBPaper.insertAndRetrieveDbEntities(daoSession, apiPapers);
			List<DBPaper> papersToUpdate = new ArrayList<DBPaper>(paperList.size());
			Map<Long, DBPaper> papersByPmid = new HashMap<Long, DBPaper>();
			for (DBPaper paper : paperList) {
				// Papers sharing a pmid collapse to the last one returned.
				papersByPmid.put(paper.getPmid(), paper);
			}

			for (Map.Entry<APIRecent, DBRecent> entryP : recentsWithDbEquivalents.entrySet()) {

				APIRecent recentKey = entryP.getKey();
				DBRecent recentValue = entryP.getValue();
				Long pmid = recentKey.paper.pmid;

				if (papersByPmid.containsKey(pmid)) {

					DBPaper dbPaper = papersByPmid.get(pmid);

					// Checked before setPaper overwrites paperId, so a recent that already pointed
					// at this paper is not counted again. A newly created recent has a null
					// paperId, so it always counts.
					boolean alreadyLinked = dbPaper.getId() != null && dbPaper.getId().equals(recentValue.getPaperId());

					recentValue.setPaper(dbPaper);

					// Raised once per recent newly linked here. deleteRecents lowers it once per
					// deleted recent to match.
					if (!alreadyLinked) {
						dbPaper.incrementRecentCount();
					}

					papersToUpdate.add(dbPaper);
				}
			}


			if (!papersToUpdate.isEmpty()) {
				daoSession.getDBPaperDao().updateInTx(papersToUpdate);
			}
		}

		// Writes every matched or new recent, including paper links set after the insert, and
		// returns them in input order.
		return updateEntities(daoSession, new ArrayList<DBRecent>(recentsWithDbEquivalents.values()));
	}

	private static Map<APIRecent, DBRecent> getInDbEntities(DaoSession daoSession, List<APIRecent> apiEntities) {

		List<Long> identifiers = new ArrayList<Long>();
		for (APIRecent apiRecent : apiEntities) {
			identifiers.add(apiRecent.identifier);
		}

		List<DBRecent> dbEquivalents = DatabaseUtil.getAllWithPropertyInData(daoSession.getDBRecentDao(), DBRecentDao.Properties.Identifier, identifiers);

		Map<APIRecent, DBRecent> inDbEntities = new HashMap<APIRecent, DBRecent>(); //key: apiobject, value: matching dbobject

		for (APIRecent apiObject : apiEntities) {
			for (DBRecent dbObject :  dbEquivalents) {
				// If several rows share an identifier, the last one found wins.
				if ( apiObject.identifier.equals(dbObject.getIdentifier())) {
					inDbEntities.put(apiObject, dbObject);
				}
			}
		}

		return inDbEntities;
	}

	private static List<DBRecent> updateEntities(DaoSession daoSession, List<DBRecent> entities) {
		daoSession.getDBRecentDao().updateInTx(entities);
		return entities;
	}

	public void setPaperId(Long paperId) {
		// Changes only the raw id; the cached paper stays until getPaper sees the key mismatch.
		this.paperId = paperId;
	}

}

/*
 * Stores the links between specialties and journals, one row per pair, and keeps each journal's
 * specialty count in step with those rows. Connecting collects the existing links for the given
 * specialties and deletes them through deleteJournalSpecialties, which lowers the journal counts
 * and clears cached relation lists. It then matches each API specialty's journals to DBJournal
 * rows by identifier, creates the links, raises the counts, and saves journals and links in
 * transactions.
 */
package com.obtador.readbyqxmd.model.db;

import com.obtador.readbyqxmd.model.api.response.APIJournal;
import com.obtador.readbyqxmd.model.api.response.APISpecialty;
import com.obtador.readbyqxmd.util.DatabaseUtil;
import com.obtador.readbyqxmd.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DBJournalSpecialty {
	private static final String TAG = DBJournalSpecialty.class.getSimpleName();

	private Long id;
	private Long journalId;
	private Long specialtyId;

	public DBJournalSpecialty() {
	}

	public DBJournalSpecialty(Long id, Long journalId, Long specialtyId) {
		this.id = id;
		this.journalId = journalId;
		this.specialtyId = specialtyId;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getJournalId() {
		return journalId;
	}

	public void setJournalId(Long journalId) {
		this.journalId = journalId;
	}

	public Long getSpecialtyId() {
		return specialtyId;
	}

	public void setSpecialtyId(Long specialtyId) {
		this.specialtyId = specialtyId;
	}

	/**
	 * Purges links whose specialty id is null.
	 */
	public static void deleteUnusedJournalSpecialties(DaoSession session) {
		List<DBJournalSpecialty> unusedDBJournalSpecialties =
				session.getDBJournalSpecialtyDao().queryBuilder()
						.where(DBJournalSpecialtyDao.Properties.SpecialtyId.isNull())
						.list();

		Log.d(TAG, "Purging DBJournalSpecialty: " + unusedDBJournalSpecialties.size());
		deleteJournalSpecialties(session, unusedDBJournalSpecialties);
	}

	public static void deleteJournalSpecialties(DaoSession session, List<DBJournalSpecialty> dbJournalSpecialties) {
		// A null session, or a null or empty list, does nothing.
		if(session != null && dbJournalSpecialties != null && dbJournalSpecialties.size() != 0) {
			List<Long> specialtyIds = new ArrayList<>(dbJournalSpecialties.size());
			List<Long> journalIds = new ArrayList<>(dbJournalSpecialties.size());

			for (DBJournalSpecialty journalSpecialty : dbJournalSpecialties) {
				if (journalSpecialty.getJournalId() != null)
					journalIds.add(journalSpecialty.getJournalId());
				if (journalSpecialty.getSpecialtyId() != null)
					specialtyIds.add(journalSpecialty.getSpecialtyId());
			}

			List<DBJournal> dbJournals = DatabaseUtil.getAllWithPropertyInData(
					session.getDBJournalDao(), DBJournalDao.Properties.Id, journalIds);

			if(!dbJournals.isEmpty()) {
				for (DBJournal journal : dbJournals) {
					journal.resetJournalSpecialties();
				}

				// Decrement manually since the table is reset
				for (Long journalId : journalIds) {
					for (DBJournal journal : dbJournals) {
						if (journal.getId().equals(journalId)) {
							journal.decrementJournalSpecialtyCount();
							break;
						}
					}
				}

				session.getDBJournalDao().updateInTx(dbJournals);
			}

			List<DBSpecialty> dbSpecialties = DatabaseUtil.getAllWithPropertyInData(
					session.getDBSpecialtyDao(), DBSpecialtyDao.Properties.Id, specialtyIds);

			if(!dbSpecialties.isEmpty()) {
				for (DBSpecialty specialty : dbSpecialties) {
					specialty.resetJournalSpecialties();
				}
			}

			// Link rows are deleted after the adjusted counts have been saved.
			session.getDBJournalSpecialtyDao().deleteInTx(dbJournalSpecialties);
		}
	}

	public synchronized static List<DBJournalSpecialty> connectDBSpecialtiesAndDBJournals(
			DaoSession session,
			Map<APISpecialty, DBSpecialty> apiToDBSpecialtyMap,
			List<DBJournal> journals) {

		return connectDBSpecialtiesAndDBJournals(session, apiToDBSpecialtyMap, journals, true);
	}

	/**
	 * With ensureInterest, every link of the given specialties is replaced; without it, only links
	 * whose specialty and journal are both in the given sets are deleted before the new links are
	 * added.
	 */
	public synchronized static List<DBJournalSpecialty> connectDBSpecialtiesAndDBJournals(
			DaoSession session,
			Map<APISpecialty, DBSpecialty> apiToDBSpecialtyMap,
			List<DBJournal> journals,
			boolean ensureInterest) {

		List<DBJournalSpecialty> dbJournalSpecialties;
		List<DBJournalSpecialty> existingJournalSpecialties;

		List<Long> specialtyIds = new ArrayList<>();

		for(DBSpecialty dbSpecialty : apiToDBSpecialtyMap.values()) {
			specialtyIds.add(dbSpecialty.getId());
		}

		if(ensureInterest) {
			existingJournalSpecialties = DatabaseUtil.getAllWithPropertyInData(
					session.getDBJournalSpecialtyDao(), DBJournalSpecialtyDao.Properties.SpecialtyId,
					specialtyIds);
		} else {
			List<Long> journalIds = new ArrayList<>(journals.size());
			for (DBJournal dbJournal : journals) {
				journalIds.add(dbJournal.getId());
			}

			existingJournalSpecialties = DatabaseUtil.getAllWithCompoundPropertiesInData(
					session.getDBJournalSpecialtyDao(),
					DBJournalSpecialtyDao.Properties.SpecialtyId, specialtyIds,
					DBJournalSpecialtyDao.Properties.JournalId, journalIds);
		}

		deleteJournalSpecialties(session, existingJournalSpecialties);

		dbJournalSpecialties = new ArrayList<>();

		List<DBJournal> updatedDBJournals = new ArrayList<>();

		for(Map.Entry<APISpecialty, DBSpecialty> kvp : apiToDBSpecialtyMap.entrySet()) {
			APISpecialty apiSpecialty = kvp.getKey();
			DBSpecialty dbSpecialty = kvp.getValue();

			if(apiSpecialty.journals != null && apiSpecialty.journals.size() > 0) {
				for (APIJournal journal : apiSpecialty.journals) {
					for (DBJournal dbJournal : journals) {
						// Journals are matched by identifier and the first match wins; an API
						// journal with no DBJournal gets no link.
						if (journal.identifier.equals(dbJournal.getIdentifier())) {
							DBJournalSpecialty dbJournalSpecialty = new DBJournalSpecialty();
							dbJournalSpecialty.setSpecialtyId(dbSpecialty.getId());
							dbJournalSpecialty.setJournalId(dbJournal.getId());

							dbJournalSpecialties.add(dbJournalSpecialty);

							// A journal shared by several specialties is counted once per link and
							// is listed in updatedDBJournals once per link.
							dbJournal.incrementJournalSpecialtyCount();
							dbJournal.resetJournalSpecialties();

							updatedDBJournals.add(dbJournal);

							break;
						}
					}
				}
			}

			// Reset for every specialty, linked or not, so later reads query the table again.
			dbSpecialty.resetJournalSpecialties();
		}

		if(updatedDBJournals.size() > 0) {
			session.getDBJournalDao().updateInTx(updatedDBJournals);
		}

		// Links are inserted after the journals are saved; an empty list is passed through as
		// well.
		session.getDBJournalSpecialtyDao().insertInTx(dbJournalSpecialties);

		return dbJournalSpecialties;
	}
}

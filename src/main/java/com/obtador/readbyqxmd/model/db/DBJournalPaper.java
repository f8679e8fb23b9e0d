/*
 * Stores the links between journals and papers, one row per pair, each carrying the paper's pmid
 * and a flag marking it as new for that journal. Linking first deletes the matching existing links
 * through deleteJournalPapers, which lowers each paper's link count and clears cached relation
 * lists. It then builds fresh links, raising the counts, and saves papers and links in
 * transactions. connectDBJournalsAndDBPapers replaces all links of the given journals, while
 * connectAndAppendDBJournalAndDBPapers replaces only the pairs it is given and then recomputes the
 * new-paper flags through updateNewPaperStatuses.
 */
package com.obtador.readbyqxmd.model.db;

import com.obtador.readbyqxmd.model.api.response.APIJournal;
import com.obtador.readbyqxmd.model.api.response.APIPaper;
import com.obtador.readbyqxmd.util.DatabaseUtil;
import com.obtador.readbyqxmd.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class DBJournalPaper {
	private static final String TAG = DBJournalPaper.class.getSimpleName();

	private Long id;
	/**
	 * Set by updateNewPaperStatuses; links freshly inserted here carry null until it runs.
	 */
	private Boolean isNewPaper;
	/**
	 * Copy of the paper's pmid, used to order a journal's links when choosing which papers are
	 * new.
	 */
	private Long pmid;

	private Long journalId;
	private Long paperId;

	public DBJournalPaper() {
	}

	public DBJournalPaper(Long id, Boolean isNewPaper, Long pmid, Long journalId, Long paperId) {
		this.id = id;
		this.isNewPaper = isNewPaper;
		this.pmid = pmid;
		this.journalId = journalId;
		this.paperId = paperId;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Boolean getIsNewPaper() {
		return isNewPaper;
	}

	public void setIsNewPaper(Boolean isNewPaper) {
		this.isNewPaper = isNewPaper;
	}

	public Long getPmid() {
		return pmid;
	}

	public void setPmid(Long pmid) {
		this.pmid = pmid;
	}

	public Long getJournalId() {
		return journalId;
	}

	public void setJournalId(Long journalId) {
		this.journalId = journalId;
	}

	public Long getPaperId() {
		return paperId;
	}

	public void setPaperId(Long paperId) {
		this.paperId = paperId;
	}

	/**
	 * Removes links whose journal id is null, that is, links left without a journal.
	 */
	public static void deleteUnusedJournalPapers(DaoSession session) {
		List<DBJournalPaper> unusedJournalPapers =
				session.getDBJournalPaperDao().queryBuilder()
						.where(DBJournalPaperDao.Properties.JournalId.isNull())
						.list();

		Log.d(TAG, "Purging DBJournalPaper: " + unusedJournalPapers.size());
		deleteJournalPapers(session, unusedJournalPapers);
	}

	public static void deleteJournalPapers(DaoSession session, List<DBJournalPaper> journalPapers) {
		// A null session, or a null or empty list, does nothing.
		if(session != null && journalPapers != null && !journalPapers.isEmpty()) {
			List<Long> paperIds = new ArrayList<>(journalPapers.size());
			List<Long> journalIds = new ArrayList<>(journalPapers.size());

			for (DBJournalPaper journalPaper : journalPapers) {
				// Ids are collected once per link, so a paper with two links appears twice in
				// paperIds.
				if(journalPaper.getPaperId() != null) paperIds.add(journalPaper.getPaperId());
				if(journalPaper.getJournalId() != null) journalIds.add(journalPaper.getJournalId());
			}

			if(!paperIds.isEmpty()) {
				List<DBPaper> papers = DatabaseUtil.getAllWithPropertyInData(session.getDBPaperDao(),
						DBPaperDao.Properties.Id, paperIds);

				if(!papers.isEmpty()) {
					for (DBPaper paper : papers) {
						// Clears each paper's relation to its links so the next read queries the
						// table rather than showing the rows deleted below.
						paper.resetJournalPapers();
					}

					// Decrement manually since the table is reset
					for (Long paperId : paperIds) {
						// Each occurrence of an id lowers the count of its paper by one, so for
						// paperIds 5, 5, 7 paper 5 drops by two and paper 7 by one.
						for (DBPaper paper : papers) {
							if (paper.getId().equals(paperId)) {
								paper.decrementJournalPaperCount();
								break;
							}
						}
					}

					// Counts are saved here; the journals below are only reset in memory and not
					// written.
					session.getDBPaperDao().updateInTx(papers);
				}
			}

			if(!journalIds.isEmpty()) {
				List<DBJournal> journals = DatabaseUtil.getAllWithPropertyInData(
						session.getDBJournalDao(), DBJournalDao.Properties.Id, journalIds);

				for(DBJournal journal : journals) {
					journal.resetJournalPapers();
				}
			}

			// Link rows are deleted last, after the counts that describe them have been adjusted.
			session.getDBJournalPaperDao().deleteInTx(journalPapers);
		}
	}

	/**
	 * Replaces every existing link of the given journals with links rebuilt from each API
	 * journal's paper list.
	 */
	public synchronized static List<DBJournalPaper> connectDBJournalsAndDBPapers(DaoSession session,
																				 Map<APIJournal, DBJournal> apiToDBJournals,
																				 List<DBPaper> papers) {
		return connectDBJournalsAndDBPapers(session, apiToDBJournals, papers, true);
	}

	// With ensureInterest all existing links of the journals are replaced,
	// otherwise only the links between the given journals and papers.
	private synchronized static List<DBJournalPaper> connectDBJournalsAndDBPapers(
			DaoSession session,
			Map<APIJournal, DBJournal> apiToDBJournals,
			List<DBPaper> papers,
			boolean ensureInterest) {

		List<DBJournalPaper> journalPapers;
		List<DBJournalPaper> existingJournalPapers;

		List<Long> journalIds = new ArrayList<>();

		for(DBJournal dbJournal : apiToDBJournals.values()) {
			journalIds.add(dbJournal.getId());
		}

		// The branches choose which old links are deleted: all links of these journals, or only
		// those whose journal and paper are both in the given sets.
		if(ensureInterest) {
			existingJournalPapers = DatabaseUtil.getAllWithPropertyInData(
					session.getDBJournalPaperDao(), DBJournalPaperDao.Properties.JournalId,
					journalIds);
		} else {
			List<Long> paperIds = new ArrayList<>(papers.size());
			for (DBPaper dbPaper : papers) {
				paperIds.add(dbPaper.getId());
			}

			existingJournalPapers = DatabaseUtil.getAllWithCompoundPropertiesInData(
					session.getDBJournalPaperDao(), DBJournalPaperDao.Properties.JournalId,
					journalIds,	DBJournalPaperDao.Properties.PaperId, paperIds);
		}

		// Old links go first, so each paper's count is lowered before the new links raise it
		// again, keeping the count equal to its number of link rows.
		deleteJournalPapers(session, existingJournalPapers);

		journalPapers = new ArrayList<>();

		List<DBPaper> updatedPapers = new ArrayList<>();

		for(Map.Entry<APIJournal, DBJournal> kvp : apiToDBJournals.entrySet()) {
			APIJournal apiJournal = kvp.getKey();
			DBJournal dbJournal = kvp.getValue();

			if(apiJournal.papers != null && !apiJournal.papers.isEmpty()) {
				for (APIPaper apiPaper : apiJournal.papers) {
					for (DBPaper dbPaper : papers) {
						// Papers are matched to the API list by pmid and the first match wins; a
						// pmid with no DBPaper gets no link.
						if (apiPaper.pmid.equals(dbPaper.getPmid())) {
							DBJournalPaper journalPaper = new DBJournalPaper();
							journalPaper.setJournalId(dbJournal.getId());
							journalPaper.setPaperId(dbPaper.getId());
							journalPaper.setPmid(dbPaper.getPmid());

							journalPapers.add(journalPaper);

							// A paper linked from several journals is incremented once per link
							// and appears in updatedPapers once per link.
							dbPaper.incrementJournalPaperCount();
							dbPaper.resetJournalPapers();

							updatedPapers.add(dbPaper);

							break;
						}
					}
				}
			}

			// Each journal's link relation is reset even if it received no links, so later reads
			// see the rows inserted below.
			dbJournal.resetJournalPapers();
		}

		if(!updatedPapers.isEmpty()) session.getDBPaperDao().updateInTx(updatedPapers);
		// Links are inserted after the papers are saved; an empty list is passed through as well.
		session.getDBJournalPaperDao().insertInTx(journalPapers);

		return journalPapers;
	}

	/**
	 * Adds links from one journal to the given papers and leaves its other links alone; a pair
	 * already linked is deleted and recreated, so its paper's count is not raised twice.
	 */
	public synchronized static List<DBJournalPaper> connectAndAppendDBJournalAndDBPapers(
			DaoSession session,
			DBJournal journal,
			List<DBPaper> papers) {

		List<DBJournalPaper> journalPapers;
		List<DBJournalPaper> existingJournalPapers;

		List<Long> journalIds = new ArrayList<>();

		journalIds.add(journal.getId());

		List<Long> paperIds = new ArrayList<>(papers.size());
		for (DBPaper dbPaper : papers) {
			paperIds.add(dbPaper.getId());
		}

		existingJournalPapers = DatabaseUtil.getAllWithCompoundPropertiesInData(
				session.getDBJournalPaperDao(), DBJournalPaperDao.Properties.JournalId,
				journalIds, DBJournalPaperDao.Properties.PaperId, paperIds);

		deleteJournalPapers(session, existingJournalPapers);

		journalPapers = new ArrayList<>();

		List<DBPaper> updatedPapers = new ArrayList<>(papers.size());

		for (DBPaper dbPaper : papers) {
			DBJournalPaper journalPaper = new DBJournalPaper();
			journalPaper.setJournalId(journal.getId());
			journalPaper.setPaperId(dbPaper.getId());
			journalPaper.setPmid(dbPaper.getPmid());

			journalPapers.add(journalPaper);

			dbPaper.incrementJournalPaperCount();
			dbPaper.resetJournalPapers();

			updatedPapers.add(dbPaper);
		}

		journal.resetJournalPapers();

		if(!updatedPapers.isEmpty()) session.getDBPaperDao().updateInTx(updatedPapers);
		session.getDBJournalPaperDao().insertInTx(journalPapers);

		// Runs after the insert, so the journal's link list includes the new papers when flags are
		// assigned.
		updateNewPaperStatuses(session, journal);

		return journalPapers;
	}

	/**
	 * Marks as new the first newPaperCount links of the journal in ascending pmid order and the
	 * rest as not new; a null count marks none. For pmids 30, 10, 20 and a count of 2, the links
	 * for 10 and 20 become new and 30 does not.
	 */
	public static void updateNewPaperStatuses(DaoSession session, DBJournal dbJournal) {
		List<DBJournalPaper> dbJournalPapers = dbJournal.getJournalPapers();
		Integer newPaperCount = dbJournal.getNewPaperCount();

		// Sorts the list returned by getJournalPapers in place before the flags are assigned by
		// position.
		Collections.sort(dbJournalPapers, new Comparator<DBJournalPaper>() {
			@Override
			public int compare(DBJournalPaper lhs, DBJournalPaper rhs) {
				return lhs.getPmid().compareTo(rhs.getPmid());
			}
		});

		int index = 0;
		for(DBJournalPaper journalPaper : dbJournalPapers) {
			if(newPaperCount != null && index < newPaperCount){
				journalPaper.setIsNewPaper(true);
			} else {
				journalPaper.setIsNewPaper(false);
			}
			index++;
		}

		// Saves all links of the journal in one transaction, including those whose flag did not
		// change.
		session.getDBJournalPaperDao().updateInTx(dbJournalPapers);
	}
}

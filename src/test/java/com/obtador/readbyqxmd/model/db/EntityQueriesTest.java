/*
 * Exercises the query helpers of the DB entities against user7-db: label and journal paper lists,
 * a paper's comments, recent labels, journals stored from API objects, promotion deletion and the
 * viewed-item id lists of DBUser. setUp loads the database and keeps its session. Several tests
 * call unloadDatabase and then setUp again, so the assertions read through a new session over the
 * same file rather than from entities held by the old one.
 */
package com.obtador.readbyqxmd.model.db;

import com.obtador.readbyqxmd.AppTestHost;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.obtador.readbyqxmd.managers.DatabaseManager;
import com.obtador.readbyqxmd.model.api.response.APIJournal;
import com.obtador.readbyqxmd.model.api.response.APIPaper;
import com.obtador.readbyqxmd.model.api.response.APIPromotion;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EntityQueriesTest {

    private DaoSession session;

    @Before
    public void setUp() {
        DatabaseManager.getInstance().loadDatabase(RuntimeEnvironment.getApplication(), "user7-db");
        session = DatabaseManager.getInstance().getDaoSession();
    }

    @After
    public void tearDown() throws Exception {
        AppTestHost.reset();
    }

    /**
     * Inserts one titled paper per pmid in a single transaction and returns the same instances,
     * whose ids greenDAO sets on insert, so callers can link other rows to them.
     */
    private List<DBPaper> papers(long... pmids) {
        List<DBPaper> papers = new ArrayList<DBPaper>();
        for (long pmid : pmids) {
            DBPaper paper = new DBPaper();
            paper.setPmid(pmid);
            paper.setTitle("Paper " + pmid);
            papers.add(paper);
        }
        session.getDBPaperDao().insertInTx(papers);
        return papers;
    }

    @Test
    public void papersOfALabelAndAJournalAndCommentsOfAPaperAreReadBack() {
        // Papers 11 and 12 go to the label, 12 and 13 to the journal, and 13 gets the comment.
        List<DBPaper> papers = papers(11, 12, 13);
        // the server's label paper ids: 12 was labelled before 11
        papers.get(0).setLabelPaperId(20L);
        papers.get(1).setLabelPaperId(10L);

        DBLabel label = new DBLabel();
        label.setName("Reading list");
        label.setUserId(1L);
        session.getDBLabelDao().insert(label);
        // getPapersOrderedByPaperId sorts on the label paper ids set above, which is why 12 (id
        // 10) is expected before 11 (id 20).
        label.connectPapers(papers.subList(0, 2));

        DBJournal journal = new DBJournal();
        journal.setIdentifier(500L);
        journal.setName("Journal");
        session.getDBJournalDao().insert(journal);
        // The read-back list is expected to start with 12, the first paper appended.
        journal.appendPapers(papers.subList(1, 3));

        DBComment comment = new DBComment();
        comment.setContent("Good read");
        comment.setPaperId(papers.get(2).getId());
        session.getDBCommentDao().insert(comment);

        // a fresh session reads everything back from the database file
        DatabaseManager.getInstance().unloadDatabase();
        setUp();

        DBLabel storedLabel = session.getDBLabelDao().load(label.getId());
        List<DBPaper> labelPapers = storedLabel.getPapersOrderedByPaperId();
        assertEquals(2, labelPapers.size());
        assertEquals(Long.valueOf(12), labelPapers.get(0).getPmid());
        // Paper 11 is in one label, so its label paper count is 1.
        assertEquals(Long.valueOf(1), DBPaper.getPaper(session, 11L).getLabelPaperCount());

        DBJournal storedJournal = DBJournal.getJournal(session, 500L);
        List<DBPaper> journalPapers = storedJournal.getPapers();
        assertEquals(2, journalPapers.size());
        assertEquals(Long.valueOf(12), journalPapers.get(0).getPmid());

        List<DBComment> comments = DBPaper.getPaper(session, 13L).getComments();
        assertEquals(1, comments.size());
        assertEquals("Good read", comments.get(0).getContent());
    }

    @Test
    public void recentLabelsAreTheUsersLatestChangedOnes() {
        // The label at 4000 is newest but has no user id and must be left out; of the rest, newest
        // first, the limit of 2 keeps Newest (3000) and Middle (2000) and drops Old (1000).
        String[] names = {"Old", "Newest", "Middle", "Other user's"};
        long[] times = {1000L, 3000L, 2000L, 4000L};
        for (int i = 0; i < names.length; i++) {
            DBLabel label = new DBLabel();
            label.setName(names[i]);
            label.setLastModified(new Date(times[i]));
            label.setUserId(i == 3 ? null : 1L);
            session.getDBLabelDao().insert(label);
        }

        List<DBLabel> recent = DBLabel.getRecentLabels(session, 2);

        assertEquals(2, recent.size());
        assertEquals("Newest", recent.get(0).getName());
        assertEquals("Middle", recent.get(1).getName());
    }

    @Test
    public void aJournalStoredWithItsPapersTakesTheNextPage() {
        APIJournal apiJournal = new APIJournal();
        apiJournal.identifier = 600L;
        apiJournal.name = "Opened journal";
        apiJournal.papers = new ArrayList<APIPaper>();
        for (long pmid : new long[]{21, 22}) {
            APIPaper apiPaper = new APIPaper();
            apiPaper.pmid = pmid;
            apiJournal.papers.add(apiPaper);
        }
        // The journal is stored from an API object that already carries pmids 21 and 22.
        DBJournal journal = DBJournal.insertAndRetrieveDbEntities(session, Collections.singletonList(apiJournal), true).get(0);

        journal.appendPapers(papers(23));

        // Appending 23 must add to the two stored papers rather than replace them, giving 3.
        assertEquals(3, DBJournal.getJournal(session, 600L).getPapers().size());
    }

    @Test
    public void aCollectionKeepsNoLinkToItsDeletedPromotion() {
        DBLabelCollection collection = new DBLabelCollection();
        collection.setIdentifier(70L);
        session.getDBLabelCollectionDao().insert(collection);
        APIPromotion collectionPromotion = new APIPromotion();
        collectionPromotion.identifier = "P-70";
        collectionPromotion.labelCollectionId = 70L;
        // The promotion names collection 70 through labelCollectionId, linking the two.
        DBPromotion.insertAndRetrieveDbEntities(session, Collections.singletonList(collectionPromotion));

        DBPromotion.deleteAllPromotions(session);
        // the next promotion, of a paper, takes the freed row
        APIPromotion paperPromotion = new APIPromotion();
        paperPromotion.identifier = "P-41";
        paperPromotion.pmidToPromote = 41L;
        DBPromotion.insertAndRetrieveDbEntities(session, Collections.singletonList(paperPromotion));

        DatabaseManager.getInstance().unloadDatabase();
        setUp();

        // If the collection still held the deleted promotion's id it would now reach P-41, so a
        // fresh session must find no promotion.
        assertNull(session.getDBLabelCollectionDao().load(collection.getId()).getPromotion());
    }

    @Test
    public void viewedItemIdsOutliveTheSession() {
        DBUser user = new DBUser();
        session.getDBUserDao().insert(user);
        // Both lists are set after the user is inserted; the counts after reloading show they are
        // written to the database, not only kept on the object.
        user.addViewedItemIds(Arrays.asList(31L, 32L));
        user.addViewedPromotionItemIds(Arrays.asList("P-1"));

        DatabaseManager.getInstance().unloadDatabase();
        setUp();

        DBUser storedUser = session.getDBUserDao().load(user.getId());
        assertEquals(2, storedUser.getViewedItemIds().size());
        assertEquals(1, storedUser.getViewedPromotionItemIds().size());
    }
}

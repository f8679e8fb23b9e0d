/*
 * Keeps a local store of comments in step with comment data from the API, through a DAO session.
 * Comments are matched to API data by their identifier field. A batch upsert builds or reuses one
 * entity per API comment, inserts the new ones in one transaction, then updates the whole batch in
 * another. Deletion first calls resetComments on each paper that the doomed comments point to,
 * then removes the rows in one transaction. A single comment can also be looked up by identifier.
 */
package com.obtador.readbyqxmd.model.db;

import com.obtador.readbyqxmd.model.api.response.APIComment;
import com.obtador.readbyqxmd.util.DatabaseUtil;
import com.obtador.readbyqxmd.util.Log;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@NoArgsConstructor
public class DBComment {
    private static final String TAG = DBComment.class.getSimpleName();

    /**
     * Local row id, never set from API data; matching against the API always goes through
     * identifier instead.
     */
    @Getter @Setter private Long id;

    @Getter @Setter private String content;
    @Getter @Setter private Date created;
    @Getter @Setter private Long downVoteCount;
    @Getter @Setter private String firstName;
    @Getter @Setter private Long identifier;
    @Getter @Setter private Long userId;
    @Getter @Setter private Long inappropriateReportCount;
    /**
     * Has no setter, so only the full constructor assigns it; the upsert below leaves it as it
     * was.
     */
    @Getter private Boolean isUpdated;
    @Getter @Setter private String lastName;
    @Getter @Setter private String nickname;
    @Getter @Setter private Long offensiveReportCount;
    @Getter @Setter private Long pmid;
    @Getter @Setter private Long spamReportCount;
    @Getter @Setter private Long upVoteCount;
    @Getter @Setter private Boolean userReportInappropriate;
    @Getter @Setter private Boolean userReportOffensive;
    @Getter @Setter private Boolean userReportSpam;
    @Getter @Setter private Boolean userVoteDown;
    @Getter @Setter private Boolean userVoteUp;
    /**
     * Links a comment to its paper; the upsert never writes it, so an existing row keeps its paper
     * link across refreshes.
     */
    @Getter @Setter private Long paperId;

    /**
     * Assigns every field, including id and paperId, which the API mapping below does not touch.
     */
    public DBComment(Long id, String content, Date created, Long downVoteCount,
            String firstName, Long identifier, Long userId,
            Long inappropriateReportCount, Boolean isUpdated, String lastName,
            String nickname, Long offensiveReportCount, Long pmid,
            Long spamReportCount, Long upVoteCount,
            Boolean userReportInappropriate, Boolean userReportOffensive,
            Boolean userReportSpam, Boolean userVoteDown, Boolean userVoteUp,
            Long paperId) {
        this.id = id;
        this.content = content;
        this.created = created;
        this.downVoteCount = downVoteCount;
        this.firstName = firstName;
        this.identifier = identifier;
        this.userId = userId;
        this.inappropriateReportCount = inappropriateReportCount;
        this.isUpdated = isUpdated;
        this.lastName = lastName;
        this.nickname = nickname;
        this.offensiveReportCount = offensiveReportCount;
        this.pmid = pmid;
        this.spamReportCount = spamReportCount;
        this.upVoteCount = upVoteCount;
        this.userReportInappropriate = userReportInappropriate;
        this.userReportOffensive = userReportOffensive;
        this.userReportSpam = userReportSpam;
        this.userVoteDown = userVoteDown;
        this.userVoteUp = userVoteUp;
        this.paperId = paperId;
    }

    /**
     * Loads every stored row and routes it through deleteComments, so the papers these rows point
     * to get resetComments too.
     */
    public static void deleteAllComments(DaoSession daoSession) {
        List<DBComment> comments = daoSession.getDBCommentDao().loadAll();
        Log.d(TAG, "Purging DBComment: " + comments.size());
        deleteComments(daoSession, comments);
    }

    public static void deleteUnusedComments(DaoSession daoSession) {
        // Selects rows with no paper link, the ones no paper can reach.
        List<DBComment> comments = daoSession.getDBCommentDao().queryBuilder().where(DBCommentDao.Properties.PaperId.isNull()).list();
        Log.d(TAG, "Purging DBComment: " + comments.size());
        deleteComments(daoSession, comments);
    }

    public static void deleteComments(DaoSession daoSession, List<DBComment> comments) {
        // A null session, null list or empty list makes this a no-op.
        if (daoSession != null && comments != null && !comments.isEmpty()) {
            List<Long> paperIds = new ArrayList<>();
            for (DBComment comment : comments) {
                // Comments without a paper are skipped here but are still deleted below.
                if (comment.getPaperId() != null) {
                    paperIds.add(comment.getPaperId());
                }
            }

            List<DBPaper> dbPapers = DatabaseUtil.getAllWithPropertyInData(
                    daoSession.getDBPaperDao(),
                    DBPaperDao.Properties.Id,
                    paperIds);
            // Runs before the delete, so each referenced paper has resetComments called while the
            // comment rows still exist.
            for (DBPaper paper : dbPapers) {
                paper.resetComments();
            }

            daoSession.getDBCommentDao().deleteInTx(comments);
        }
    }

    /**
     * Returns an empty list for null inputs; otherwise returns one entity per distinct API
     * comment, in first-seen order. Example: API list [A(identifier 5), B(identifier 7), A] with 7
     * already stored gives a new entity for A, the stored one for B, and A's second occurrence
     * reusing A's entity, so one row is inserted and [A, B] are updated.
     */
    public static List<DBComment> insertAndRetrieveDbEntities(final DaoSession daoSession, final List<APIComment> apiComments) {
        if (daoSession == null || apiComments == null) return new ArrayList<>();

        final Map<APIComment, DBComment> inDbComments = getInDbEntities(daoSession, apiComments);
        final Map<APIComment, DBComment> newDbEntities = new HashMap<>();
        final Map<APIComment, DBComment> dbEntities = new LinkedHashMap<>();

        for (APIComment apiComment : apiComments) {
            DBComment dbComment = null;
            // Checked before the stored rows, so a repeat of an API comment in the same batch
            // reuses the entity already built for it.
            if (dbEntities.containsKey(apiComment)) {
                dbComment = dbEntities.get(apiComment);
            } else if (inDbComments.containsKey(apiComment)) {
                dbComment = inDbComments.get(apiComment);
            }

            if (dbComment == null) {
                // New entities are collected separately, so only they are inserted; stored ones
                // are only updated.
                dbComment = new DBComment();
                newDbEntities.put(apiComment, dbComment);
            }

            // Overwrites all API-sourced fields on both new and stored entities; id and paperId
            // are left untouched.
            dbComment.setIdentifier(apiComment.identifier);
            dbComment.setPmid(apiComment.pmid);
            dbComment.setUserId(apiComment.userId);
            dbComment.setContent(apiComment.content);
            dbComment.setCreated(apiComment.created);
            dbComment.setFirstName(apiComment.firstName);
            dbComment.setLastName(apiComment.lastName);
            dbComment.setNickname(apiComment.nickname);
            dbComment.setUpVoteCount(apiComment.upVoteCount);
            dbComment.setDownVoteCount(apiComment.downVoteCount);
            dbComment.setUserReportInappropriate(apiComment.userReportInappropriate);
            dbComment.setUserReportOffensive(apiComment.userReportOffensive);
            dbComment.setUserReportSpam(apiComment.userReportSpam);
            dbComment.setUserVoteDown(apiComment.userVoteDown);
            dbComment.setUserVoteUp(apiComment.userVoteUp);
            dbComment.setInappropriateReportCount(apiComment.inappropriateReportCount);
            dbComment.setOffensiveReportCount(apiComment.offensiveReportCount);
            dbComment.setSpamReportCount(apiComment.spamReportCount);

            dbEntities.put(apiComment, dbComment);
        }

        // Save
        if (!newDbEntities.isEmpty()) {
            // Inserted before the update below, so that update covers new and stored entities
            // alike.
            daoSession.getDBCommentDao().insertInTx(new ArrayList(newDbEntities.values()));
        }

        return updateEntities(daoSession, new ArrayList<>(dbEntities.values()));
    }

    /**
     * Maps each API comment to the stored row with the same identifier. Identifier is
     * dereferenced, so every API comment must carry one. If several stored rows share an
     * identifier, the last one in the query result wins.
     */
    private static Map<APIComment, DBComment> getInDbEntities(final DaoSession daoSession, final List<APIComment> apiComments) {
        List<Long> ids = new ArrayList<>();
        for (APIComment apiComment : apiComments) {
            ids.add(apiComment.identifier);
        }
        List<DBComment> inDbEntities = DatabaseUtil.getAllWithPropertyInData(
                daoSession.getDBCommentDao(),
                DBCommentDao.Properties.Identifier,
                ids);

        Map<APIComment, DBComment> result = new HashMap<>();
        for (APIComment apiComment : apiComments) {
            // Nested scan costs API count times stored-match count comparisons.
            for (DBComment dbEntity : inDbEntities) {
                if (apiComment.identifier.equals(dbEntity.getIdentifier())) {
                    result.put(apiComment, dbEntity);
                }
            }
        }
        return result;
    }

    private static List<DBComment> updateEntities(DaoSession daoSession, List<DBComment> dbEntities) {
        // Writes the whole batch in one transaction and hands back the same list instance.
        daoSession.getDBCommentDao().updateInTx(dbEntities);
        return dbEntities;
    }

    /**
     * Looks up by API identifier, not the local id; gives the first match, or null when none
     * exists.
     */
    public static DBComment getComment(final DaoSession daoSession, Long commentId) {
        List<Long> ids = new ArrayList<>(1);
        ids.add(commentId);
        List<DBComment> users = DatabaseUtil.getAllWithPropertyInData(
                daoSession.getDBCommentDao(),
                DBCommentDao.Properties.Identifier,
                ids);
        return users.isEmpty() ? null : users.get(0);
    }

    @Override
    public String toString() {
        // Prints only id, content, identifier and userId.
        return "DBComment [id=" + id + ", content=" + content
                + ", identifier=" + identifier + ", userId=" + userId + "]";
    }
}

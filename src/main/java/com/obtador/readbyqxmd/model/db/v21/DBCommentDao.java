package com.obtador.readbyqxmd.model.db.v21;

import de.greenrobot.dao.Property;

import java.util.Date;

/**
 * DBCommentDao as of this schema version, kept for its column map.
 */
public class DBCommentDao {

    /**
     * Properties of entity 'DBComment'.
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {

        /**
         * Each ordinal is the column's index for this entity and must stay in step with the order the
         * DAO reads and binds columns.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Content = new Property(1, String.class, "content", false, "CONTENT");
        /**
         * greenDAO stores a Date as epoch milliseconds in an integer column, so queries on it compare
         * millisecond values.
         */
        public final static Property Created = new Property(2, Date.class, "created", false, "CREATED");
        public final static Property DownVoteCount = new Property(3, Long.class, "downVoteCount", false, "DOWN_VOTE_COUNT");
        public final static Property FirstName = new Property(4, String.class, "firstName", false, "FIRST_NAME");
        public final static Property Identifier = new Property(5, Long.class, "identifier", false, "IDENTIFIER");
        public final static Property UserId = new Property(6, Long.class, "userId", false, "USER_ID");
        public final static Property InappropriateReportCount = new Property(7, Long.class, "inappropriateReportCount", false, "INAPPROPRIATE_REPORT_COUNT");
        /**
         * The boxed Boolean lets the column be null as well as true or false; greenDAO stores it as 0
         * or 1.
         */
        public final static Property IsUpdated = new Property(8, Boolean.class, "isUpdated", false, "IS_UPDATED");
        public final static Property LastName = new Property(9, String.class, "lastName", false, "LAST_NAME");
        public final static Property Nickname = new Property(10, String.class, "nickname", false, "NICKNAME");
        public final static Property OffensiveReportCount = new Property(11, Long.class, "offensiveReportCount", false, "OFFENSIVE_REPORT_COUNT");
        public final static Property Pmid = new Property(12, Long.class, "pmid", false, "PMID");
        public final static Property SpamReportCount = new Property(13, Long.class, "spamReportCount", false, "SPAM_REPORT_COUNT");
        public final static Property UpVoteCount = new Property(14, Long.class, "upVoteCount", false, "UP_VOTE_COUNT");
        public final static Property UserReportInappropriate = new Property(15, Boolean.class, "userReportInappropriate", false, "USER_REPORT_INAPPROPRIATE");
        public final static Property UserReportOffensive = new Property(16, Boolean.class, "userReportOffensive", false, "USER_REPORT_OFFENSIVE");
        public final static Property UserReportSpam = new Property(17, Boolean.class, "userReportSpam", false, "USER_REPORT_SPAM");
        public final static Property UserVoteDown = new Property(18, Boolean.class, "userVoteDown", false, "USER_VOTE_DOWN");
        public final static Property UserVoteUp = new Property(19, Boolean.class, "userVoteUp", false, "USER_VOTE_UP");
        /**
         * PaperId is a plain column, not a key; renaming "PAPER_ID" would break queries built from
         * this property.
         */
        public final static Property PaperId = new Property(20, Long.class, "paperId", false, "PAPER_ID");
    }
}

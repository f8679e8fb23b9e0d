package com.obtador.readbyqxmd.model.db.v39;

import de.greenrobot.dao.Property;

/**
 * DBCommentDao as of this schema version, kept for its column map.
 */
public class DBCommentDao {

    /**
     * Column map for comments. Every property uses a boxed type, so any column may be null and readers
     * must check before unboxing.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Content = new Property(1, String.class, "content", false, "CONTENT");
        /**
         * Created is a java.util.Date, which greenDAO stores as epoch milliseconds in an integer
         * column.
         */
        public final static Property Created = new Property(2, java.util.Date.class, "created", false, "CREATED");
        public final static Property DownVoteCount = new Property(3, Long.class, "downVoteCount", false, "DOWN_VOTE_COUNT");
        public final static Property FirstName = new Property(4, String.class, "firstName", false, "FIRST_NAME");
        public final static Property Identifier = new Property(5, Long.class, "identifier", false, "IDENTIFIER");
        public final static Property UserId = new Property(6, Long.class, "userId", false, "USER_ID");
        /**
         * Each report category has a Long count here, at 11 or at 13, and a matching Boolean flag at
         * 15 to 17. A new category needs both columns and fresh ordinals.
         */
        public final static Property InappropriateReportCount = new Property(7, Long.class, "inappropriateReportCount", false, "INAPPROPRIATE_REPORT_COUNT");
        public final static Property IsUpdated = new Property(8, Boolean.class, "isUpdated", false, "IS_UPDATED");
        public final static Property LastName = new Property(9, String.class, "lastName", false, "LAST_NAME");
        public final static Property Nickname = new Property(10, String.class, "nickname", false, "NICKNAME");
        public final static Property OffensiveReportCount = new Property(11, Long.class, "offensiveReportCount", false, "OFFENSIVE_REPORT_COUNT");
        /**
         * Pmid is a Long here, while the child paper table stores it as an Integer.
         */
        public final static Property Pmid = new Property(12, Long.class, "pmid", false, "PMID");
        public final static Property SpamReportCount = new Property(13, Long.class, "spamReportCount", false, "SPAM_REPORT_COUNT");
        public final static Property UpVoteCount = new Property(14, Long.class, "upVoteCount", false, "UP_VOTE_COUNT");
        public final static Property UserReportInappropriate = new Property(15, Boolean.class, "userReportInappropriate", false, "USER_REPORT_INAPPROPRIATE");
        public final static Property UserReportOffensive = new Property(16, Boolean.class, "userReportOffensive", false, "USER_REPORT_OFFENSIVE");
        public final static Property UserReportSpam = new Property(17, Boolean.class, "userReportSpam", false, "USER_REPORT_SPAM");
        public final static Property UserVoteDown = new Property(18, Boolean.class, "userVoteDown", false, "USER_VOTE_DOWN");
        public final static Property UserVoteUp = new Property(19, Boolean.class, "userVoteUp", false, "USER_VOTE_UP");
        public final static Property PaperId = new Property(20, Long.class, "paperId", false, "PAPER_ID");
    };
}

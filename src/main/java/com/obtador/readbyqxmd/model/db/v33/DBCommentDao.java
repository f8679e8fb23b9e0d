package com.obtador.readbyqxmd.model.db.v33;

import de.greenrobot.dao.Property;

import java.util.Date;

/**
 * DBCommentDao as of this schema version, kept for its column map.
 */
public class DBCommentDao {

    /**
     * Each ordinal is the column's index when a row is read from a cursor. Reordering or inserting
     * entries shifts every later index, so add new columns after PaperId.
     */
    public static class Properties {

    	/**
    	 * Only Id is flagged as primary key. Its column is "_id", the name Android cursor adapters
    	 * expect for the row id.
    	 */
    	public final static Property Id = new Property(0, Long.class, "id", true,
    			"_id");
    	public final static Property Content = new Property(1, String.class,
    			"content", false, "CONTENT");
    	/**
    	 * Date fields map to a column of their own. All fields here use boxed types, so any column can
    	 * be read back as null.
    	 */
    	public final static Property Created = new Property(2, Date.class,
    			"created", false, "CREATED");
    	public final static Property DownVoteCount = new Property(3, Long.class,
    			"downVoteCount", false,
    			"DOWN_VOTE_COUNT");
    	public final static Property FirstName = new Property(4, String.class,
    			"firstName", false, "FIRST_NAME");
    	public final static Property Identifier = new Property(5, Long.class,
    			"identifier", false, "IDENTIFIER");
    	public final static Property UserId = new Property(6, Long.class, "userId",
    			false, "USER_ID");
    	public final static Property InappropriateReportCount = new Property(7,
    			Long.class, "inappropriateReportCount", false,
    			"INAPPROPRIATE_REPORT_COUNT");
    	public final static Property IsUpdated = new Property(8, Boolean.class,
    			"isUpdated", false, "IS_UPDATED");
    	public final static Property LastName = new Property(9, String.class,
    			"lastName", false, "LAST_NAME");
    	public final static Property Nickname = new Property(10, String.class,
    			"nickname", false, "NICKNAME");
    	public final static Property OffensiveReportCount = new Property(11,
    			Long.class, "offensiveReportCount", false,
    			"OFFENSIVE_REPORT_COUNT");
    	public final static Property Pmid = new Property(12, Long.class, "pmid",
    			false, "PMID");
    	public final static Property SpamReportCount = new Property(13, Long.class,
    			"spamReportCount", false,
    			"SPAM_REPORT_COUNT");
    	public final static Property UpVoteCount = new Property(14, Long.class,
    			"upVoteCount", false, "UP_VOTE_COUNT");
    	/**
    	 * The six user flags are Boolean, not boolean, so a null column stays null instead of turning
    	 * into false.
    	 */
    	public final static Property UserReportInappropriate = new Property(15,
    			Boolean.class, "userReportInappropriate", false,
    			"USER_REPORT_INAPPROPRIATE");
    	public final static Property UserReportOffensive = new Property(16,
    			Boolean.class, "userReportOffensive", false,
    			"USER_REPORT_OFFENSIVE");
    	public final static Property UserReportSpam = new Property(17,
    			Boolean.class, "userReportSpam", false,
    			"USER_REPORT_SPAM");
    	public final static Property UserVoteDown = new Property(18, Boolean.class,
    			"userVoteDown", false, "USER_VOTE_DOWN");
    	public final static Property UserVoteUp = new Property(19, Boolean.class,
    			"userVoteUp", false, "USER_VOTE_UP");
    	/**
    	 * PaperId holds the highest ordinal, 20. New columns appended after it keep the earlier
    	 * indices valid.
    	 */
    	public final static Property PaperId = new Property(20, Long.class,
    			"paperId", false, "PAPER_ID");
    }
}

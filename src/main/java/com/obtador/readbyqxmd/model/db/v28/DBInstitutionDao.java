package com.obtador.readbyqxmd.model.db.v28;

import de.greenrobot.dao.Property;

/**
 * DBInstitutionDao as of this schema version, kept for its column map.
 */
public class DBInstitutionDao {

    /** Properties of entity DBInstitution.<br/>
     * Can be used for QueryBuilder and for referencing column names.*/
    public static class Properties {

        /**
         * All columns are boxed types, so any of them may be NULL and must be null-checked after
         * loading.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Country = new Property(1, String.class, "country", false, "COUNTRY");
        public final static Property Identifier = new Property(2, Long.class, "identifier", false, "IDENTIFIER");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property HoldingsKnown = new Property(4, Boolean.class, "holdingsKnown", false, "HOLDINGS_KNOWN");
        /**
         * Address, subject and body are independent columns, and any one may be NULL while the others
         * are set.
         */
        public final static Property LibrarySupportEmailAddress = new Property(5, String.class, "librarySupportEmailAddress", false, "LIBRARY_SUPPORT_EMAIL_ADDRESS");
        public final static Property LibrarySupportEmailSubject = new Property(6, String.class, "librarySupportEmailSubject", false, "LIBRARY_SUPPORT_EMAIL_SUBJECT");
        public final static Property LibrarySupportEmailBody = new Property(7, String.class, "librarySupportEmailBody", false, "LIBRARY_SUPPORT_EMAIL_BODY");
        /**
         * This is a Double, so the day count may be fractional, such as 1.5 days. It is stored as
         * REAL.
         */
        public final static Property IgnoreDownloadLimitForNbDaysAfterContact = new Property(8, Double.class, "ignoreDownloadLimitForNbDaysAfterContact", false, "IGNORE_DOWNLOAD_LIMIT_FOR_NB_DAYS_AFTER_CONTACT");
        public final static Property IgnoreMaxPaperCountOnLibraryContact = new Property(9, Boolean.class, "ignoreMaxPaperCountOnLibraryContact", false, "IGNORE_MAX_PAPER_COUNT_ON_LIBRARY_CONTACT");
        public final static Property ContactLibraryRequestSubscriptionEmailBody = new Property(10, String.class, "contactLibraryRequestSubscriptionEmailBody", false, "CONTACT_LIBRARY_REQUEST_SUBSCRIPTION_EMAIL_BODY");
        public final static Property ContactLibraryRequestSubscriptionEmailSubject = new Property(11, String.class, "contactLibraryRequestSubscriptionEmailSubject", false, "CONTACT_LIBRARY_REQUEST_SUBSCRIPTION_EMAIL_SUBJECT");
        /**
         * This is one TEXT column, so several addresses have to share a single string.
         */
        public final static Property ContactLibraryRequestSubscriptionEmailAddresses = new Property(12, String.class, "contactLibraryRequestSubscriptionEmailAddresses", false, "CONTACT_LIBRARY_REQUEST_SUBSCRIPTION_EMAIL_ADDRESSES");
        public final static Property MaxPaperReadAlertMessage = new Property(13, String.class, "maxPaperReadAlertMessage", false, "MAX_PAPER_READ_ALERT_MESSAGE");
        public final static Property MaxPaperReadAlertMessageShort = new Property(14, String.class, "maxPaperReadAlertMessageShort", false, "MAX_PAPER_READ_ALERT_MESSAGE_SHORT");
        public final static Property MaxPaperReadAlertMessageShortSubTitle = new Property(15, String.class, "maxPaperReadAlertMessageShortSubTitle", false, "MAX_PAPER_READ_ALERT_MESSAGE_SHORT_SUB_TITLE");
        public final static Property MaxPaperReadAlertTitle = new Property(16, String.class, "maxPaperReadAlertTitle", false, "MAX_PAPER_READ_ALERT_TITLE");
        /**
         * A NULL count reads back as null, not 0, so unboxing it directly throws NullPointerException.
         */
        public final static Property MaxPaperReadCount = new Property(17, Long.class, "maxPaperReadCount", false, "MAX_PAPER_READ_COUNT");
        /**
         * Ordinal 18 is the last column, so a new property takes ordinal 19.
         */
        public final static Property UserId = new Property(18, Long.class, "userId", false, "USER_ID");
    };
}

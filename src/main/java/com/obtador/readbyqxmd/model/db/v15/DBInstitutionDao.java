package com.obtador.readbyqxmd.model.db.v15;

import de.greenrobot.dao.Property;

/**
 * DBInstitutionDao as of this schema version, kept for its column map.
 */
public class DBInstitutionDao {

    /**
     * Column metadata for institutions, ordinals 0 to 18. Only Id is flagged as the primary key, and
     * Identifier is an ordinary nullable column.
     */
    public static class Properties {
            public final static Property Id = new Property(0, Long.class, "id", true, "_id");
            public final static Property Country = new Property(1, String.class, "country", false, "COUNTRY");
            public final static Property Identifier = new Property(2, Long.class, "identifier", false, "IDENTIFIER");
            public final static Property Name = new Property(3, String.class, "name", false, "NAME");
            public final static Property HoldingsKnown = new Property(4, Boolean.class, "holdingsKnown", false, "HOLDINGS_KNOWN");
            public final static Property LibrarySupportEmailAddress = new Property(5, String.class, "librarySupportEmailAddress", false, "LIBRARY_SUPPORT_EMAIL_ADDRESS");
            public final static Property LibrarySupportEmailSubject = new Property(6, String.class, "librarySupportEmailSubject", false, "LIBRARY_SUPPORT_EMAIL_SUBJECT");
            public final static Property LibrarySupportEmailBody = new Property(7, String.class, "librarySupportEmailBody", false, "LIBRARY_SUPPORT_EMAIL_BODY");
            /**
             * This is a Double rather than a whole-number count, so fractional day values such as 0.5
             * are kept through the REAL column.
             */
            public final static Property IgnoreDownloadLimitForNbDaysAfterContact = new Property(8, Double.class, "ignoreDownloadLimitForNbDaysAfterContact", false, "IGNORE_DOWNLOAD_LIMIT_FOR_NB_DAYS_AFTER_CONTACT");
            public final static Property IgnoreMaxPaperCountOnLibraryContact = new Property(9, Boolean.class, "ignoreMaxPaperCountOnLibraryContact", false, "IGNORE_MAX_PAPER_COUNT_ON_LIBRARY_CONTACT");
            public final static Property ContactLibraryRequestSubscriptionEmailBody = new Property(10, String.class, "contactLibraryRequestSubscriptionEmailBody", false, "CONTACT_LIBRARY_REQUEST_SUBSCRIPTION_EMAIL_BODY");
            public final static Property ContactLibraryRequestSubscriptionEmailSubject = new Property(11, String.class, "contactLibraryRequestSubscriptionEmailSubject", false, "CONTACT_LIBRARY_REQUEST_SUBSCRIPTION_EMAIL_SUBJECT");
            /**
             * The name is plural, but this is a single String column, so any list of addresses is
             * stored as one text value.
             */
            public final static Property ContactLibraryRequestSubscriptionEmailAddresses = new Property(12, String.class, "contactLibraryRequestSubscriptionEmailAddresses", false, "CONTACT_LIBRARY_REQUEST_SUBSCRIPTION_EMAIL_ADDRESSES");
            public final static Property MaxPaperReadAlertMessage = new Property(13, String.class, "maxPaperReadAlertMessage", false, "MAX_PAPER_READ_ALERT_MESSAGE");
            public final static Property MaxPaperReadAlertMessageShort = new Property(14, String.class, "maxPaperReadAlertMessageShort", false, "MAX_PAPER_READ_ALERT_MESSAGE_SHORT");
            public final static Property MaxPaperReadAlertMessageShortSubTitle = new Property(15, String.class, "maxPaperReadAlertMessageShortSubTitle", false, "MAX_PAPER_READ_ALERT_MESSAGE_SHORT_SUB_TITLE");
            public final static Property MaxPaperReadAlertTitle = new Property(16, String.class, "maxPaperReadAlertTitle", false, "MAX_PAPER_READ_ALERT_TITLE");
            /**
             * MaxPaperReadCount is a nullable Long, so an unset limit is stored as null rather than 0.
             */
            public final static Property MaxPaperReadCount = new Property(17, Long.class, "maxPaperReadCount", false, "MAX_PAPER_READ_COUNT");
            public final static Property UserId = new Property(18, Long.class, "userId", false, "USER_ID");
    };
}

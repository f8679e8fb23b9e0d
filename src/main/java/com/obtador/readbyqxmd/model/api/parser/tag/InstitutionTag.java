/*
 * Fills one APIInstitution from XML. Each constant's execute passes the parser and element name to
 * an APIParser reader of the right kind and assigns the result to one field of the institution it
 * is given. Besides plain strings, values are read through readLong for the identifier and the
 * maximum read count, and through readDouble for the day count after contact. readBoolean is used
 * for the two flags, and the two nested collections come from readProxies and readIpRanges. Every
 * override declares the same three checked exceptions as the abstract method. A repeated element
 * overwrites the earlier value.
 */
package com.obtador.readbyqxmd.model.api.parser.tag;

import com.obtador.readbyqxmd.model.api.parser.APIParser;
import com.obtador.readbyqxmd.model.api.response.APIInstitution;

import java.io.IOException;
import java.text.ParseException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public enum InstitutionTag {
    /**
     * The identifier is read through readLong, the same reader as MAX_PAPER_READ_COUNT, while the
     * direct-link identifier in this package uses readInteger.
     */
    ID {
        @Override
        public void execute(APIInstitution institution, XmlPullParser parser, String tag)
                throws XmlPullParserException, IOException, ParseException {
            institution.identifier = APIParser.readLong(parser, tag);
        }
    },
    NAME {
        @Override
        public void execute(APIInstitution institution, XmlPullParser parser, String tag)
                throws XmlPullParserException, IOException, ParseException {
            institution.name = APIParser.readString(parser, tag);
        }
    },
    COUNTRY {
        @Override
        public void execute(APIInstitution institution, XmlPullParser parser, String tag)
                throws XmlPullParserException, IOException, ParseException {
            institution.country = APIParser.readString(parser, tag);
        }
    },
    /**
     * The whole proxies value comes from one readProxies call and replaces any earlier value
     * rather than adding to it.
     */
    PROXIES {
        @Override
        public void execute(APIInstitution institution, XmlPullParser parser, String tag)
                throws XmlPullParserException, IOException, ParseException {
            institution.proxies = APIParser.readProxies(parser, tag);
        }
    },
    /**
     * How element text other than a recognised true or false is treated is decided inside
     * readBoolean, not here.
     */
    HOLDINGS_KNOWN {
        @Override
        public void execute(APIInstitution institution, XmlPullParser parser, String tag)
                throws XmlPullParserException, IOException, ParseException {
            institution.holdingsKnown = APIParser.readBoolean(parser, tag);
        }
    },
    /**
     * The library-support address, subject and body arrive as three separate elements and are
     * stored as raw strings. Nothing here assembles them into a message.
     */
    LIBRARY_SUPPORT_EMAIL_ADDRESS {
        @Override
        public void execute(APIInstitution institution, XmlPullParser parser, String tag)
                throws XmlPullParserException, IOException, ParseException {
            institution.librarySupportEmailAddress = APIParser.readString(parser, tag);
        }
    },
    LIBRARY_SUPPORT_EMAIL_SUBJECT {
        @Override
        public void execute(APIInstitution institution, XmlPullParser parser, String tag)
                throws XmlPullParserException, IOException, ParseException {
            institution.librarySupportEmailSubject = APIParser.readString(parser, tag);
        }
    },
    LIBRARY_SUPPORT_EMAIL_BODY {
        @Override
        public void execute(APIInstitution institution, XmlPullParser parser, String tag)
                throws XmlPullParserException, IOException, ParseException {
            institution.librarySupportEmailBody = APIParser.readString(parser, tag);
        }
    },
    /**
     * The read-count limit is read through readLong, independently of the four alert-text fields
     * that follow. This code does not tie the limit to those texts.
     */
    MAX_PAPER_READ_COUNT {
        @Override
        public void execute(APIInstitution institution, XmlPullParser parser, String tag)
                throws XmlPullParserException, IOException, ParseException {
            institution.maxPaperReadCount = APIParser.readLong(parser, tag);
        }
    },
    MAX_PAPER_READ_ALERT_MESSAGE {
        @Override
        public void execute(APIInstitution institution, XmlPullParser parser, String tag)
                throws XmlPullParserException, IOException, ParseException {
            institution.maxPaperReadAlertMessage = APIParser.readString(parser, tag);
        }
    },
    MAX_PAPER_READ_ALERT_MESSAGE_SHORT {
        @Override
        public void execute(APIInstitution institution, XmlPullParser parser, String tag)
                throws XmlPullParserException, IOException, ParseException {
            institution.maxPaperReadAlertMessageShort = APIParser.readString(parser, tag);
        }
    },
    MAX_PAPER_READ_ALERT_MESSAGE_SHORT_SUB_TITLE {
        @Override
        public void execute(APIInstitution institution, XmlPullParser parser, String tag)
                throws XmlPullParserException, IOException, ParseException {
            institution.maxPaperReadAlertMessageShortSubTitle = APIParser.readString(parser, tag);
        }
    },
    MAX_PAPER_READ_ALERT_TITLE {
        @Override
        public void execute(APIInstitution institution, XmlPullParser parser, String tag)
                throws XmlPullParserException, IOException, ParseException {
            institution.maxPaperReadAlertTitle = APIParser.readString(parser, tag);
        }
    },
    CONTACT_LIBRARY_REQUEST_SUBSCRIPTION_EMAIL_SUBJECT {
        @Override
        public void execute(APIInstitution institution, XmlPullParser parser, String tag)
                throws XmlPullParserException, IOException, ParseException {
            institution.contactLibraryRequestSubscriptionEmailSubject = APIParser.readString(parser, tag);
        }
    },
    CONTACT_LIBRARY_REQUEST_SUBSCRIPTION_EMAIL_BODY {
        @Override
        public void execute(APIInstitution institution, XmlPullParser parser, String tag)
                throws XmlPullParserException, IOException, ParseException {
            institution.contactLibraryRequestSubscriptionEmailBody = APIParser.readString(parser, tag);
        }
    },
    /**
     * The singular element feeds a plural-named field. The whole element text is stored as one
     * string, and this code does not split it into separate addresses.
     */
    CONTACT_LIBRARY_REQUEST_SUBSCRIPTION_EMAIL_ADDRESS {
        @Override
        public void execute(APIInstitution institution, XmlPullParser parser, String tag)
                throws XmlPullParserException, IOException, ParseException {
            institution.contactLibraryRequestSubscriptionEmailAddresses = APIParser.readString(parser, tag);
        }
    },
    /**
     * This is the only constant in this enum read through readDouble, so the field can take a
     * fractional day count such as 1.5.
     */
    IGNORE_DOWNLOAD_LIMIT_FOR_NB_DAYS_AFTER_CONTACT {
        @Override
        public void execute(APIInstitution institution, XmlPullParser parser, String tag)
                throws XmlPullParserException, IOException, ParseException {
            institution.ignoreDownloadLimitForNbDaysAfterContact = APIParser.readDouble(parser, tag);
        }
    },
    IGNORE_MAX_PAPER_COUNT_ON_LIBRARY_CONTACT {
        @Override
        public void execute(APIInstitution institution, XmlPullParser parser, String tag)
                throws XmlPullParserException, IOException, ParseException {
            institution.ignoreMaxPaperCountOnLibraryContact = APIParser.readBoolean(parser, tag);
        }
    },
    /**
     * readIpRanges parses all the ranges and they are assigned in one step, so the field holds
     * only the ranges from the last such element seen.
     */
    IP_RANGES {
        @Override
        public void execute(APIInstitution institution, XmlPullParser parser, String tag)
                throws XmlPullParserException, IOException, ParseException {
            institution.ipRanges = APIParser.readIpRanges(parser, tag);
        }
    };

    /**
     * Every override in this enum keeps this full throws clause, so callers must handle all three
     * checked exceptions for any constant.
     */
    public abstract void execute(APIInstitution institution, XmlPullParser parser, String tag)
            throws XmlPullParserException, IOException, ParseException;
}

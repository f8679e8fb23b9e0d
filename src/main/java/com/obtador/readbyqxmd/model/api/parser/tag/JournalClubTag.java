/*
 * Fills one APIJournalClub from XML. Each constant's execute reads its element with
 * APIParser.readString and assigns one field of the club it is given. Every value stays a string,
 * the identifier and event date included, and nothing here converts them. Even so, six of the
 * overrides list ParseException in their throws clause.
 */
package com.obtador.readbyqxmd.model.api.parser.tag;

import com.obtador.readbyqxmd.model.api.parser.APIParser;
import com.obtador.readbyqxmd.model.api.response.APIJournalClub;

import java.io.IOException;
import java.text.ParseException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public enum JournalClubTag {
    IDENTIFIER {
        @Override
        public void execute(APIJournalClub journal, XmlPullParser parser, String tag)
                throws XmlPullParserException, IOException {
            journal.identifier = APIParser.readString(parser, tag);
        }
    },
    TITLE {
        @Override
        public void execute(APIJournalClub journal, XmlPullParser parser, String tag)
                throws XmlPullParserException, IOException {
            journal.title = APIParser.readString(parser, tag);
        }
    },
    /**
     * The description is stored as HTML markup in a plain string. This code neither escapes nor
     * strips it, so anything that displays it receives the raw markup.
     */
    DESCRIPTION_HTML {
        @Override
        public void execute(APIJournalClub journal, XmlPullParser parser, String tag)
                throws XmlPullParserException, IOException, ParseException {
            journal.descriptionHtml = APIParser.readString(parser, tag);
        }
    },
    /**
     * The event date is stored exactly as the element holds it, so its format is not fixed here,
     * and ordering clubs by date requires parsing the text first.
     */
    EVENT_DATE {
        @Override
        public void execute(APIJournalClub journal, XmlPullParser parser, String tag)
                throws XmlPullParserException, IOException, ParseException {
            journal.eventDate = APIParser.readString(parser, tag);
        }
    },
    /**
     * The register and view targets each arrive as a link plus display text in separate elements.
     * If one of the pair is absent, a club can have a link without text or text without a link.
     */
    REGISTER_LINK {
        @Override
        public void execute(APIJournalClub journal, XmlPullParser parser, String tag)
                throws XmlPullParserException, IOException, ParseException {
            journal.registerLink = APIParser.readString(parser, tag);
        }
    },
    REGISTER_LINK_TEXT {
        @Override
        public void execute(APIJournalClub journal, XmlPullParser parser, String tag)
                throws XmlPullParserException, IOException, ParseException {
            journal.registerLinkText = APIParser.readString(parser, tag);
        }
    },
    VIEW_LINK {
        @Override
        public void execute(APIJournalClub journal, XmlPullParser parser, String tag)
                throws XmlPullParserException, IOException, ParseException {
            journal.viewLink = APIParser.readString(parser, tag);
        }
    },
    VIEW_LINK_TEXT {
        @Override
        public void execute(APIJournalClub journal, XmlPullParser parser, String tag)
                throws XmlPullParserException, IOException, ParseException {
            journal.viewLinkText = APIParser.readString(parser, tag);
        }
    };

    public abstract void execute(APIJournalClub journal, XmlPullParser parser, String tag)
            throws XmlPullParserException, IOException, ParseException;
}

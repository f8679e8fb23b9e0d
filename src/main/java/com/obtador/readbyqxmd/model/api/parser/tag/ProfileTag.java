/*
 * Fills an APIProfile from the child elements of a profile element. Most constants read a scalar
 * through APIParser and assign it. PROFESSION, SPECIALTY and LOCATION instead turn a plain text
 * element into a new nested object with only its name set, while LABEL_COLLECTIONS and COMMENTS
 * read whole nested lists. Because every constant assigns rather than merges, a repeated element
 * replaces whatever the earlier one set.
 */
package com.obtador.readbyqxmd.model.api.parser.tag;

import com.obtador.readbyqxmd.model.api.parser.APIParser;
import com.obtador.readbyqxmd.model.api.response.APILocation;
import com.obtador.readbyqxmd.model.api.response.APIProfession;
import com.obtador.readbyqxmd.model.api.response.APIProfile;
import com.obtador.readbyqxmd.model.api.response.APISpecialty;

import java.io.IOException;
import java.text.ParseException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Fills one APIProfile from the child elements of its element.
 */
public enum ProfileTag {
    /**
     * PROFILE_USER_ID is read as a long; the nickname, name parts and description below are read
     * as strings.
     */
    PROFILE_USER_ID {
        @Override
        public void execute(APIProfile data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.profile_user_id = APIParser.readLong(parser, tag);
        }
    },
    PROFILE_NICK_NAME {
        @Override
        public void execute(APIProfile data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.profile_nick_name = APIParser.readString(parser, tag);
        }
    },
    NAME_FIRST {
        @Override
        public void execute(APIProfile data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.nameFirst = APIParser.readString(parser, tag);
        }
    },
    NAME_LAST {
        @Override
        public void execute(APIProfile data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.nameLast = APIParser.readString(parser, tag);
        }
    },
    DESCRIPTION {
        @Override
        public void execute(APIProfile data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.description = APIParser.readString(parser, tag);
        }
    },
    /**
     * The profile carries the profession only as text, so a fresh APIProfession gets just its
     * name. Its identifier and categories keep the defaults the new object has, and any earlier
     * profession object on this profile is dropped.
     */
    PROFESSION {
        @Override
        public void execute(APIProfile data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            // The object is assigned before the read, so if readString throws, data.profession
            // already points to a new object whose name is unset. SPECIALTY and LOCATION below
            // follow the same order.
            data.profession = new APIProfession();
            data.profession.name = APIParser.readString(parser, tag);
        }
    },
    SPECIALTY {
        @Override
        public void execute(APIProfile data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.specialty = new APISpecialty();
            data.specialty.name = APIParser.readString(parser, tag);
        }
    },
    LOCATION {
        @Override
        public void execute(APIProfile data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.location = new APILocation();
            data.location.name = APIParser.readString(parser, tag);
        }
    },
    /**
     * Label collections and comments are read in full by APIParser and replace any list the
     * profile held before.
     */
    LABEL_COLLECTIONS {
        @Override
        public void execute(APIProfile data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.labelCollections = APIParser.readLabelCollections(parser, tag);
        }
    },
    COMMENTS {
        @Override
        public void execute(APIProfile data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.comments = APIParser.readComments(parser, tag);
        }
    };

    /**
     * Every override writes a field on data, so data must be non-null.
     */
    public abstract void execute(APIProfile data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException;
}

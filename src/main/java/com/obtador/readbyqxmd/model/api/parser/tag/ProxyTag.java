/*
 * Builds one APIProxy from the children of a proxy element. Each constant reads a single child
 * with the APIParser reader for its type (readLong, readInteger, readBoolean or readString) and
 * assigns one field of the shared data object. PROXY_SETTING instead descends into a nested
 * element through readProxySetting. No constant depends on another, so children may come in any
 * order; a missing child leaves its field as APIProxy set it, and a repeated one overwrites the
 * earlier value.
 */
package com.obtador.readbyqxmd.model.api.parser.tag;

import com.obtador.readbyqxmd.model.api.parser.APIParser;
import com.obtador.readbyqxmd.model.api.response.APIProxy;

import java.io.IOException;
import java.text.ParseException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Fills one APIProxy from the child elements of its element.
 */
public enum ProxyTag {
    /**
     * A long; ProxySettingTag's PROXY_ID is read the same way, and APIRequest sends such an id
     * under proxy_id.
     */
    ID {
        @Override
        public void execute(APIProxy data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.identifier = APIParser.readLong(parser, tag);
        }
    },
    /**
     * A long, the same kind of value APIRequest's setInstitutionID sends as institution_id.
     */
    INSTITUTION_ID {
        @Override
        public void execute(APIProxy data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.institutionIdentifier = APIParser.readLong(parser, tag);
        }
    },
    /**
     * Stored exactly as readString returns it; this enum does not trim or check it.
     */
    NAME {
        @Override
        public void execute(APIProxy data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.name = APIParser.readString(parser, tag);
        }
    },
    /**
     * TYPE and LOGIN_TYPE stay strings; nothing here maps them to fixed values, so new values from
     * the server pass through unchanged.
     */
    TYPE {
        @Override
        public void execute(APIProxy data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.type = APIParser.readString(parser, tag);
        }
    },
    LOGIN_TYPE {
        @Override
        public void execute(APIProxy data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.loginType = APIParser.readString(parser, tag);
        }
    },
    /**
     * PROXY_URLSTYLE through TWO_STEP_AUTH_TYPE are numeric codes read with readInteger; this enum
     * only stores the numbers and gives them no meaning.
     */
    PROXY_URLSTYLE {
        @Override
        public void execute(APIProxy data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.proxyURLStyle = APIParser.readInteger(parser, tag);
        }
    },
    PROXY_LOGIN_STYLE {
        @Override
        public void execute(APIProxy data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.proxyLoginStyle = APIParser.readInteger(parser, tag);
        }
    },
    /**
     * An integer code, kept apart from OPEN_ATHENS_DOMAIN further down, which is text.
     */
    ATHENS_TYPE {
        @Override
        public void execute(APIProxy data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.athensType = APIParser.readInteger(parser, tag);
        }
    },
    TWO_STEP_AUTH_TYPE {
        @Override
        public void execute(APIProxy data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.twoStepAuthType = APIParser.readInteger(parser, tag);
        }
    },
    /**
     * PREFIX_URL and the two MODIFIER constants are raw strings; the link between element and
     * field exists only in these assignments, so renaming a field means changing the line here.
     */
    PREFIX_URL {
        @Override
        public void execute(APIProxy data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.prefixURL = APIParser.readString(parser, tag);
        }
    },
    MODIFIER_URL {
        @Override
        public void execute(APIProxy data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.modifierURL = APIParser.readString(parser, tag);
        }
    },
    /**
     * The field modifierURLPrefix is spelled differently from the constant name; only this
     * assignment ties the two together.
     */
    MODIFIER_URLPREFIX {
        @Override
        public void execute(APIProxy data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.modifierURLPrefix = APIParser.readString(parser, tag);
        }
    },
    /**
     * LOGIN_URL, SUCCESS_URL, LOGIN_FAILED_URL and LOGIN_NEEDED_URL each fill one string field and
     * are not checked as addresses.
     */
    LOGIN_URL {
        @Override
        public void execute(APIProxy data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.loginURL = APIParser.readString(parser, tag);
        }
    },
    SUCCESS_URL {
        @Override
        public void execute(APIProxy data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.successURL = APIParser.readString(parser, tag);
        }
    },
    LOGIN_FAILED_URL {
        @Override
        public void execute(APIProxy data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.loginFailedURL = APIParser.readString(parser, tag);
        }
    },
    LOGIN_NEEDED_URL {
        @Override
        public void execute(APIProxy data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.loginNeededURL = APIParser.readString(parser, tag);
        }
    },
    /**
     * The field is spelled loginNeededJsEnabledUrl, with Url rather than the URL casing of its
     * neighbours, which matters when searching for it.
     */
    LOGIN_NEEDED_JS_ENABLED_URL {
        @Override
        public void execute(APIProxy data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.loginNeededJsEnabledUrl = APIParser.readString(parser, tag);
        }
    },
    /**
     * FORM_ENTRY_URL and FORM_ENTRY_URLSTEP2 fill separate fields, formEntryURL and
     * formEntryURLStep2, so one never overwrites the other.
     */
    FORM_ENTRY_URL {
        @Override
        public void execute(APIProxy data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.formEntryURL = APIParser.readString(parser, tag);
        }
    },
    FORM_ENTRY_URLSTEP2 {
        @Override
        public void execute(APIProxy data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.formEntryURLStep2 = APIParser.readString(parser, tag);
        }
    },
    /**
     * Stored in twoStepFormEntryUrl, again spelled with Url.
     */
    TWO_STEP_FORM_ENTRY_URL {
        @Override
        public void execute(APIProxy data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.twoStepFormEntryUrl = APIParser.readString(parser, tag);
        }
    },
    /**
     * The address goes into intermediateUrl; the flag read by the next constant is a separate
     * field.
     */
    INTERMEDIATE_URL {
        @Override
        public void execute(APIProxy data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.intermediateUrl = APIParser.readString(parser, tag);
        }
    },
    /**
     * One of two flags in this enum, read with readBoolean; what text counts as true is left to
     * that reader.
     */
    INTERMEDIATE_URL_COMES_FIRST {
        @Override
        public void execute(APIProxy data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.intermediateUrlComesFirst = APIParser.readBoolean(parser, tag);
        }
    },
    /**
     * JS_INTERMEDIATE_URL_FORM_VALUE and JS_INTERMEDIATE_URL_SUBMIT are stored as text; this enum
     * neither runs nor checks them.
     */
    JS_INTERMEDIATE_URL_FORM_VALUE {
        @Override
        public void execute(APIProxy data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.jsIntermediateUrlFormValue = APIParser.readString(parser, tag);
        }
    },
    JS_INTERMEDIATE_URL_SUBMIT {
        @Override
        public void execute(APIProxy data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.jsIntermediateUrlSubmit = APIParser.readString(parser, tag);
        }
    },
    /**
     * The four JS_*_FIELD constants each fill one string, one per input: username, password and
     * two extra inputs, paralleling ProxySettingTag's EXTRA_INPUT1 and EXTRA_INPUT2.
     */
    JS_USERNAME_FIELD {
        @Override
        public void execute(APIProxy data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.jsUsernameField = APIParser.readString(parser, tag);
        }
    },
    JS_PASSWORD_FIELD {
        @Override
        public void execute(APIProxy data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.jsPasswordField = APIParser.readString(parser, tag);
        }
    },
    JS_EXTRA_INPUT1_FIELD {
        @Override
        public void execute(APIProxy data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.jsExtraInput1Field = APIParser.readString(parser, tag);
        }
    },
    JS_EXTRA_INPUT2_FIELD {
        @Override
        public void execute(APIProxy data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.jsExtraInput2Field = APIParser.readString(parser, tag);
        }
    },
    /**
     * jsFormSubmit is its own field, separate from jsIntermediateUrlSubmit above.
     */
    JS_FORM_SUBMIT {
        @Override
        public void execute(APIProxy data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.jsFormSubmit = APIParser.readString(parser, tag);
        }
    },
    /**
     * The four placeholder constants fill one text field each, in the same username, password,
     * extra 1, extra 2 order as the JS fields.
     */
    USERNAME_PLACEHOLDER {
        @Override
        public void execute(APIProxy data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.usernamePlaceholder = APIParser.readString(parser, tag);
        }
    },
    PASSWORD_PLACEHOLDER {
        @Override
        public void execute(APIProxy data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.passwordPlaceholder = APIParser.readString(parser, tag);
        }
    },
    EXTRA_INPUT1_PLACEHOLDER {
        @Override
        public void execute(APIProxy data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.extraInput1Placeholder = APIParser.readString(parser, tag);
        }
    },
    EXTRA_INPUT2_PLACEHOLDER {
        @Override
        public void execute(APIProxy data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.extraInput2Placeholder = APIParser.readString(parser, tag);
        }
    },
    /**
     * Text, kept apart from the ATHENS_TYPE integer.
     */
    OPEN_ATHENS_DOMAIN {
        @Override
        public void execute(APIProxy data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.openAthensDomain = APIParser.readString(parser, tag);
        }
    },
    /**
     * The second readBoolean flag; like INTERMEDIATE_URL_COMES_FIRST it is only stored here.
     */
    WAIT_FOR_PAGE_LOAD_TO_CHECK_LOGIN {
        @Override
        public void execute(APIProxy data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.waitForPageLoadToCheckLogin = APIParser.readBoolean(parser, tag);
        }
    },
    /**
     * The only constant that reads a nested element: readProxySetting returns an APIProxySetting,
     * the type ProxySettingTag fills, and it replaces any setting assigned by an earlier
     * PROXY_SETTING child.
     */
    PROXY_SETTING {
        @Override
        public void execute(APIProxy data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
            data.proxySetting = APIParser.readProxySetting(parser, tag);
        }
    };

    /**
     * data is shared by every constant and must be non-null because each branch assigns one of its
     * fields; if a reader throws, the assignment is skipped and the field keeps its old value.
     */
    public abstract void execute(APIProxy data, XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException;
}

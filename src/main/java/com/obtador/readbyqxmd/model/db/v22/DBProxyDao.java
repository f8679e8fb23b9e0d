package com.obtador.readbyqxmd.model.db.v22;

import de.greenrobot.dao.Property;

/**
 * DBProxyDao as of this schema version, kept for its column map.
 */
public class DBProxyDao {

    /**
     * Column metadata for the proxy table, with one greenDAO Property per column. The first argument
     * is the ordinal: the position at which the DAO reads this column from a cursor and binds it into
     * insert and update statements. Ordinals must therefore run 0..38 with no gaps or repeats, in the
     * same order as the DAO's column list. A new column appended as 39 leaves the rest untouched; one
     * inserted mid-list shifts every later ordinal.
     */
    public static class Properties {
        /**
         * This is the only property flagged as primary key. Its column is "_id", the Android
         * convention that CursorAdapter relies on. This local row key is a different column from
         * Identifier at ordinal 5.
         */
        public final static Property Id = new Property(0/*ordinal*/, Long.class, "id", true, "_id");
        public final static Property ExtraInput1Placeholder = new Property(1/*ordinal*/, String.class, "extraInput1Placeholder", false, "EXTRA_INPUT1_PLACEHOLDER");
        public final static Property ExtraInput2Placeholder = new Property(2/*ordinal*/, String.class, "extraInput2Placeholder", false, "EXTRA_INPUT2_PLACEHOLDER");
        public final static Property FormEntryURL = new Property(3/*ordinal*/, String.class, "formEntryURL", false, "FORM_ENTRY_URL");
        /**
         * Column names are literal strings that must match the stored schema, so renaming the Java
         * field does not rename the column. A run of capitals is not split: "formEntryURLStep2" maps
         * to FORM_ENTRY_URLSTEP2, not FORM_ENTRY_URL_STEP2. Hand-written SQL has to use the exact
         * string given here.
         */
        public final static Property FormEntryURLStep2 = new Property(4/*ordinal*/, String.class, "formEntryURLStep2", false, "FORM_ENTRY_URLSTEP2");
        public final static Property Identifier = new Property(5/*ordinal*/, Long.class, "identifier", false, "IDENTIFIER");
        public final static Property InstitutionIdentifier = new Property(6/*ordinal*/, Long.class, "institutionIdentifier", false, "INSTITUTION_IDENTIFIER");
        public final static Property JsExtraInput1Field = new Property(7/*ordinal*/, String.class, "jsExtraInput1Field", false, "JS_EXTRA_INPUT1_FIELD");
        public final static Property JsExtraInput2Field = new Property(8/*ordinal*/, String.class, "jsExtraInput2Field", false, "JS_EXTRA_INPUT2_FIELD");
        public final static Property JsFormSubmit = new Property(9/*ordinal*/, String.class, "jsFormSubmit", false, "JS_FORM_SUBMIT");
        public final static Property JsPasswordField = new Property(10/*ordinal*/, String.class, "jsPasswordField", false, "JS_PASSWORD_FIELD");
        public final static Property JsUsernameField = new Property(11/*ordinal*/, String.class, "jsUsernameField", false, "JS_USERNAME_FIELD");
        public final static Property LoginFailedURL = new Property(12/*ordinal*/, String.class, "loginFailedURL", false, "LOGIN_FAILED_URL");
        public final static Property LoginNeededURL = new Property(13/*ordinal*/, String.class, "loginNeededURL", false, "LOGIN_NEEDED_URL");
        public final static Property LoginType = new Property(14/*ordinal*/, String.class, "loginType", false, "LOGIN_TYPE");
        public final static Property LoginURL = new Property(15/*ordinal*/, String.class, "loginURL", false, "LOGIN_URL");
        public final static Property ModifierURL = new Property(16/*ordinal*/, String.class, "modifierURL", false, "MODIFIER_URL");
        /**
         * The same applies here: the column is MODIFIER_URLPREFIX, with no underscore between URL and
         * PREFIX.
         */
        public final static Property ModifierURLPrefix = new Property(17/*ordinal*/, String.class, "modifierURLPrefix", false, "MODIFIER_URLPREFIX");
        public final static Property Name = new Property(18/*ordinal*/, String.class, "name", false, "NAME");
        public final static Property PasswordPlaceholder = new Property(19/*ordinal*/, String.class, "passwordPlaceholder", false, "PASSWORD_PLACEHOLDER");
        public final static Property PrefixURL = new Property(20/*ordinal*/, String.class, "prefixURL", false, "PREFIX_URL");
        /**
         * The type is boxed Integer, so the column can hold null, and code unboxing it must handle
         * that case.
         */
        public final static Property ProxyLoginStyle = new Property(21/*ordinal*/, Integer.class, "proxyLoginStyle", false, "PROXY_LOGIN_STYLE");
        public final static Property ProxyURLStyle = new Property(22/*ordinal*/, Integer.class, "proxyURLStyle", false, "PROXY_URLSTYLE");
        public final static Property SuccessURL = new Property(23/*ordinal*/, String.class, "successURL", false, "SUCCESS_URL");
        public final static Property Type = new Property(24/*ordinal*/, String.class, "type", false, "TYPE");
        public final static Property UsernamePlaceholder = new Property(25/*ordinal*/, String.class, "usernamePlaceholder", false, "USERNAME_PLACEHOLDER");
        public final static Property IntermediateUrl = new Property(26/*ordinal*/, String.class, "intermediateUrl", false, "INTERMEDIATE_URL");
        public final static Property JsIntermediateUrlFormValue = new Property(27/*ordinal*/, String.class, "jsIntermediateUrlFormValue", false, "JS_INTERMEDIATE_URL_FORM_VALUE");
        public final static Property JsIntermediateUrlSubmit = new Property(28/*ordinal*/, String.class, "jsIntermediateUrlSubmit", false, "JS_INTERMEDIATE_URL_SUBMIT");
        public final static Property LoginNeededJsEnabledUrl = new Property(29/*ordinal*/, String.class, "loginNeededJsEnabledUrl", false, "LOGIN_NEEDED_JS_ENABLED_URL");
        /**
         * Boxed Boolean gives three states: true, false and null.
         */
        public final static Property IntermediateUrlComesFirst = new Property(30/*ordinal*/, Boolean.class, "intermediateUrlComesFirst", false, "INTERMEDIATE_URL_COMES_FIRST");
        public final static Property OpenAthensDomain = new Property(31/*ordinal*/, String.class, "openAthensDomain", false, "OPEN_ATHENS_DOMAIN");
        public final static Property AthensType = new Property(32/*ordinal*/, Integer.class, "athensType", false, "ATHENS_TYPE");
        public final static Property TwoStepAuthType = new Property(33/*ordinal*/, Integer.class, "twoStepAuthType", false, "TWO_STEP_AUTH_TYPE");
        public final static Property TwoStepFormEntryUrl = new Property(34/*ordinal*/, String.class, "twoStepFormEntryUrl", false, "TWO_STEP_FORM_ENTRY_URL");
        public final static Property WaitForPageLoadBeforeCheckingLogin = new Property(35/*ordinal*/, Boolean.class, "waitForPageLoadBeforeCheckingLogin", false, "WAIT_FOR_PAGE_LOAD_BEFORE_CHECKING_LOGIN");
        /**
         * InstitutionId is a separate column from InstitutionIdentifier at ordinal 6, and likewise
         * Identifier is separate from Id. A query must name the one it means, since both hold Long
         * values.
         */
        public final static Property InstitutionId = new Property(36/*ordinal*/, Long.class, "institutionId", false, "INSTITUTION_ID");
        public final static Property UserId = new Property(37/*ordinal*/, Long.class, "userId", false, "USER_ID");
        public final static Property ProxySettingId = new Property(38/*ordinal*/, Long.class, "proxySettingId", false, "PROXY_SETTING_ID");
    };
}

package com.obtador.readbyqxmd.model.db.v23;

import de.greenrobot.dao.Property;

/**
 * DBProxyDao as of this schema version, kept for its column map.
 */
public class DBProxyDao {

    /**
     * Column metadata for the proxy table that greenDAO uses for queries and entity binding. Each
     * ordinal is the column's position in cursor and bind order, so ordinals run 0 to 38 with no gaps.
     * Inserting a property in the middle would shift every later index.
     */
    public static class Properties {
        /**
         * This is the only primary key, kept in _id, the column name Android cursor adapters require.
         * It is Long rather than long so a new entity can hold null until insert assigns the key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ExtraInput1Placeholder = new Property(1, String.class, "extraInput1Placeholder", false, "EXTRA_INPUT1_PLACEHOLDER");
        public final static Property ExtraInput2Placeholder = new Property(2, String.class, "extraInput2Placeholder", false, "EXTRA_INPUT2_PLACEHOLDER");
        public final static Property FormEntryURL = new Property(3, String.class, "formEntryURL", false, "FORM_ENTRY_URL");
        /**
         * The column name is stored exactly as written, FORM_ENTRY_URLSTEP2, with no underscore before
         * STEP2. Queries and raw SQL must use this spelling, and renaming it would stop matching
         * columns already on disk.
         */
        public final static Property FormEntryURLStep2 = new Property(4, String.class, "formEntryURLStep2", false, "FORM_ENTRY_URLSTEP2");
        /**
         * Identifier is a separate column from the _id primary key, so a lookup by one value must not
         * use the other property.
         */
        public final static Property Identifier = new Property(5, Long.class, "identifier", false, "IDENTIFIER");
        public final static Property InstitutionIdentifier = new Property(6, Long.class, "institutionIdentifier", false, "INSTITUTION_IDENTIFIER");
        public final static Property JsExtraInput1Field = new Property(7, String.class, "jsExtraInput1Field", false, "JS_EXTRA_INPUT1_FIELD");
        public final static Property JsExtraInput2Field = new Property(8, String.class, "jsExtraInput2Field", false, "JS_EXTRA_INPUT2_FIELD");
        public final static Property JsFormSubmit = new Property(9, String.class, "jsFormSubmit", false, "JS_FORM_SUBMIT");
        public final static Property JsPasswordField = new Property(10, String.class, "jsPasswordField", false, "JS_PASSWORD_FIELD");
        public final static Property JsUsernameField = new Property(11, String.class, "jsUsernameField", false, "JS_USERNAME_FIELD");
        public final static Property LoginFailedURL = new Property(12, String.class, "loginFailedURL", false, "LOGIN_FAILED_URL");
        public final static Property LoginNeededURL = new Property(13, String.class, "loginNeededURL", false, "LOGIN_NEEDED_URL");
        public final static Property LoginType = new Property(14, String.class, "loginType", false, "LOGIN_TYPE");
        public final static Property LoginURL = new Property(15, String.class, "loginURL", false, "LOGIN_URL");
        public final static Property ModifierURL = new Property(16, String.class, "modifierURL", false, "MODIFIER_URL");
        public final static Property ModifierURLPrefix = new Property(17, String.class, "modifierURLPrefix", false, "MODIFIER_URLPREFIX");
        public final static Property Name = new Property(18, String.class, "name", false, "NAME");
        public final static Property PasswordPlaceholder = new Property(19, String.class, "passwordPlaceholder", false, "PASSWORD_PLACEHOLDER");
        public final static Property PrefixURL = new Property(20, String.class, "prefixURL", false, "PREFIX_URL");
        /**
         * This is Integer rather than int, so the stored value may be null. The same holds for
         * ProxyURLStyle, AthensType and TwoStepAuthType, so callers must check before unboxing.
         */
        public final static Property ProxyLoginStyle = new Property(21, Integer.class, "proxyLoginStyle", false, "PROXY_LOGIN_STYLE");
        public final static Property ProxyURLStyle = new Property(22, Integer.class, "proxyURLStyle", false, "PROXY_URLSTYLE");
        public final static Property SuccessURL = new Property(23, String.class, "successURL", false, "SUCCESS_URL");
        public final static Property Type = new Property(24, String.class, "type", false, "TYPE");
        public final static Property UsernamePlaceholder = new Property(25, String.class, "usernamePlaceholder", false, "USERNAME_PLACEHOLDER");
        public final static Property IntermediateUrl = new Property(26, String.class, "intermediateUrl", false, "INTERMEDIATE_URL");
        public final static Property JsIntermediateUrlFormValue = new Property(27, String.class, "jsIntermediateUrlFormValue", false, "JS_INTERMEDIATE_URL_FORM_VALUE");
        public final static Property JsIntermediateUrlSubmit = new Property(28, String.class, "jsIntermediateUrlSubmit", false, "JS_INTERMEDIATE_URL_SUBMIT");
        public final static Property LoginNeededJsEnabledUrl = new Property(29, String.class, "loginNeededJsEnabledUrl", false, "LOGIN_NEEDED_JS_ENABLED_URL");
        /**
         * This is a boxed Boolean column, so a row may hold null, which matches neither eq(true) nor
         * eq(false) in a query.
         */
        public final static Property IntermediateUrlComesFirst = new Property(30, Boolean.class, "intermediateUrlComesFirst", false, "INTERMEDIATE_URL_COMES_FIRST");
        public final static Property OpenAthensDomain = new Property(31, String.class, "openAthensDomain", false, "OPEN_ATHENS_DOMAIN");
        public final static Property AthensType = new Property(32, Integer.class, "athensType", false, "ATHENS_TYPE");
        public final static Property TwoStepAuthType = new Property(33, Integer.class, "twoStepAuthType", false, "TWO_STEP_AUTH_TYPE");
        public final static Property TwoStepFormEntryUrl = new Property(34, String.class, "twoStepFormEntryUrl", false, "TWO_STEP_FORM_ENTRY_URL");
        public final static Property WaitForPageLoadBeforeCheckingLogin = new Property(35, Boolean.class, "waitForPageLoadBeforeCheckingLogin", false, "WAIT_FOR_PAGE_LOAD_BEFORE_CHECKING_LOGIN");
        public final static Property InstitutionId = new Property(36, Long.class, "institutionId", false, "INSTITUTION_ID");
        public final static Property UserId = new Property(37, Long.class, "userId", false, "USER_ID");
        public final static Property ProxySettingId = new Property(38, Long.class, "proxySettingId", false, "PROXY_SETTING_ID");
    }
}

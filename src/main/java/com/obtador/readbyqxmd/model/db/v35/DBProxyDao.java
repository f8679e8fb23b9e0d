package com.obtador.readbyqxmd.model.db.v35;

import de.greenrobot.dao.Property;

/**
 * DBProxyDao as of this schema version, kept for its column map.
 */
public class DBProxyDao {

    /**
     * Column metadata for the proxy table, in the same Property layout as the other DAO property
     * classes in this package.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 38 must match the DAO's column order. Column names are fixed strings, so
         * "FORM_ENTRY_URLSTEP2", "MODIFIER_URLPREFIX" and "PROXY_URLSTYLE" must be kept exactly as
         * spelled, or queries name columns the table lacks. Identifier and InstitutionIdentifier are
         * separate columns from Id and InstitutionId, so filtering on the wrong one matches different
         * rows. The Integer and Boolean types are boxed and may read back null.
         */
        public final static Property
                Id = new Property(0, Long.class, "id", true, "_id"),
                ExtraInput1Placeholder = new Property(1, String.class, "extraInput1Placeholder", false, "EXTRA_INPUT1_PLACEHOLDER"),
                ExtraInput2Placeholder = new Property(2, String.class, "extraInput2Placeholder", false, "EXTRA_INPUT2_PLACEHOLDER"),
                FormEntryURL = new Property(3, String.class, "formEntryURL", false, "FORM_ENTRY_URL"),
                FormEntryURLStep2 = new Property(4, String.class, "formEntryURLStep2", false, "FORM_ENTRY_URLSTEP2"),
                Identifier = new Property(5, Long.class, "identifier", false, "IDENTIFIER"),
                InstitutionIdentifier = new Property(6, Long.class, "institutionIdentifier", false, "INSTITUTION_IDENTIFIER"),
                JsExtraInput1Field = new Property(7, String.class, "jsExtraInput1Field", false, "JS_EXTRA_INPUT1_FIELD"),
                JsExtraInput2Field = new Property(8, String.class, "jsExtraInput2Field", false, "JS_EXTRA_INPUT2_FIELD"),
                JsFormSubmit = new Property(9, String.class, "jsFormSubmit", false, "JS_FORM_SUBMIT"),
                JsPasswordField = new Property(10, String.class, "jsPasswordField", false, "JS_PASSWORD_FIELD"),
                JsUsernameField = new Property(11, String.class, "jsUsernameField", false, "JS_USERNAME_FIELD"),
                LoginFailedURL = new Property(12, String.class, "loginFailedURL", false, "LOGIN_FAILED_URL"),
                LoginNeededURL = new Property(13, String.class, "loginNeededURL", false, "LOGIN_NEEDED_URL"),
                LoginType = new Property(14, String.class, "loginType", false, "LOGIN_TYPE"),
                LoginURL = new Property(15, String.class, "loginURL", false, "LOGIN_URL"),
                ModifierURL = new Property(16, String.class, "modifierURL", false, "MODIFIER_URL"),
                ModifierURLPrefix = new Property(17, String.class, "modifierURLPrefix", false, "MODIFIER_URLPREFIX"),
                Name = new Property(18, String.class, "name", false, "NAME"),
                PasswordPlaceholder = new Property(19, String.class, "passwordPlaceholder", false, "PASSWORD_PLACEHOLDER"),
                PrefixURL = new Property(20, String.class, "prefixURL", false, "PREFIX_URL"),
                ProxyLoginStyle = new Property(21, Integer.class, "proxyLoginStyle", false, "PROXY_LOGIN_STYLE"),
                ProxyURLStyle = new Property(22, Integer.class, "proxyURLStyle", false, "PROXY_URLSTYLE"),
                SuccessURL = new Property(23, String.class, "successURL", false, "SUCCESS_URL"),
                Type = new Property(24, String.class, "type", false, "TYPE"),
                UsernamePlaceholder = new Property(25, String.class, "usernamePlaceholder", false, "USERNAME_PLACEHOLDER"),
                IntermediateUrl = new Property(26, String.class, "intermediateUrl", false, "INTERMEDIATE_URL"),
                JsIntermediateUrlFormValue = new Property(27, String.class, "jsIntermediateUrlFormValue", false, "JS_INTERMEDIATE_URL_FORM_VALUE"),
                JsIntermediateUrlSubmit = new Property(28, String.class, "jsIntermediateUrlSubmit", false, "JS_INTERMEDIATE_URL_SUBMIT"),
                LoginNeededJsEnabledUrl = new Property(29, String.class, "loginNeededJsEnabledUrl", false, "LOGIN_NEEDED_JS_ENABLED_URL"),
                IntermediateUrlComesFirst = new Property(30, Boolean.class, "intermediateUrlComesFirst", false, "INTERMEDIATE_URL_COMES_FIRST"),
                OpenAthensDomain = new Property(31, String.class, "openAthensDomain", false, "OPEN_ATHENS_DOMAIN"),
                AthensType = new Property(32, Integer.class, "athensType", false, "ATHENS_TYPE"),
                TwoStepAuthType = new Property(33, Integer.class, "twoStepAuthType", false, "TWO_STEP_AUTH_TYPE"),
                TwoStepFormEntryUrl = new Property(34, String.class, "twoStepFormEntryUrl", false, "TWO_STEP_FORM_ENTRY_URL"),
                WaitForPageLoadBeforeCheckingLogin = new Property(35, Boolean.class, "waitForPageLoadBeforeCheckingLogin", false, "WAIT_FOR_PAGE_LOAD_BEFORE_CHECKING_LOGIN"),
                InstitutionId = new Property(36, Long.class, "institutionId", false, "INSTITUTION_ID"),
                UserId = new Property(37, Long.class, "userId", false, "USER_ID"),
                ProxySettingId = new Property(38, Long.class, "proxySettingId", false, "PROXY_SETTING_ID");
    }
}

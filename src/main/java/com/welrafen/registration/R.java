package com.welrafen.registration;

public final class R {
    /**
     * ID of a string-array resource; it must match the packaged resource table.
     */
    public static final class array {
        public static final int sso_other_professional_apps = 2130903051;
    }

    /**
     * Color resource IDs. Each field is a compile-time constant, so callers copy the value when they
     * are compiled. A value that no longer matches the packaged resource table makes a lookup fail or
     * return a different color.
     */
    public static final class color {
        public static final int action_accent = 2131099685;

        public static final int wbmd_reg_asterisk = 2131101033;

        public static final int wbmd_reg_background = 2131101034;

        public static final int wbmd_reg_balloon_bg = 2131101035;

        public static final int wbmd_reg_balloon_text = 2131101036;

        public static final int wbmd_reg_checkbox_link_color = 2131101041;

        public static final int wbmd_reg_checkbox_tint = 2131101042;

        public static final int wbmd_reg_field_active_underline = 2131101052;

        public static final int wbmd_reg_field_error_text = 2131101054;

        public static final int wbmd_reg_field_error_underline = 2131101055;

        public static final int wbmd_reg_field_underline = 2131101057;

        public static final int wbmd_reg_snackbar_background = 2131101073;

        public static final int wbmd_reg_status_bar = 2131101074;

        public static final int wbmd_reg_text = 2131101077;

        public static final int wbmd_reg_text_color_dialog = 2131101081;

        public static final int wbmd_sso_error_action_link = 2131101090;

        public static final int wbmd_sso_error_action_txt = 2131101091;
    }

    /**
     * Drawable resource IDs; they must agree with the packaged resource table.
     */
    public static final class drawable {
        public static final int npi_text_field_bg = 2131231272;

        public static final int npi_text_field_error_bg = 2131231273;

        public static final int reg_field_bg = 2131231541;

        public static final int reg_field_error_bg = 2131231542;

        public static final int white_close_x = 2131231607;
    }

    /**
     * Font resource IDs; callers copy these constants when they are compiled.
     */
    public static final class font {
        public static final int wbmd_reg_roboto_bold = 2131296303;

        public static final int wbmd_reg_roboto_regular = 2131296306;
    }

    /**
     * View IDs are searched for within a specific inflated hierarchy. A lookup returns null when that
     * hierarchy has no view with the ID. One ID can appear in several layouts, so the hierarchy
     * searched decides which view is found. The values are compile-time constants copied into callers,
     * so a renumbered ID needs every user recompiled.
     */
    public static final class id {
        public static final int accountLink = 2131361865;

        public static final int action_text2 = 2131361891;

        /**
         * Separate from sign_in_with_apple_button; the two IDs are distinct ints and cannot be swapped
         * in lookups.
         */
        public static final int apple_login_button = 2131362015;

        public static final int backForm = 2131362043;

        public static final int buttonProgressBar = 2131362141;

        public static final int checkbox_wrapper = 2131362224;

        public static final int contactSupport = 2131362312;

        public static final int continue_progress = 2131362324;

        public static final int divider = 2131362430;

        public static final int email = 2131362477;

        public static final int enter_npi_field_layout = 2131362497;

        public static final int error_root_view = 2131362498;

        public static final int error_text = 2131362499;

        public static final int error_wrap = 2131362502;

        public static final int essentialDrug = 2131362504;

        /**
         * Separate from fb_login_button; a lookup with the wrong one of the two returns null or
         * another view.
         */
        public static final int facebook_login_button = 2131362514;

        public static final int fb_login_button = 2131362517;

        public static final int fields_list = 2131362524;

        public static final int fragment_container = 2131362581;

        public static final int freeCme = 2131362618;

        public static final int google_sign_in_button = 2131362637;

        public static final int iv_password_rules_info = 2131362783;

        public static final int iv_title = 2131362784;

        public static final int keychain_continue_button = 2131362796;

        public static final int keychain_not_you = 2131362797;

        public static final int keychain_username = 2131362798;

        public static final int latestMedicalNews = 2131362810;

        public static final int layout_benefits = 2131362813;

        public static final int ll_action = 2131362857;

        public static final int message = 2131362910;

        public static final int needHelp = 2131362979;

        public static final int npi_entry_view = 2131363039;

        public static final int number_entry_view = 2131363040;

        public static final int number_field_layout = 2131363041;

        public static final int password_entry_view = 2131363193;

        public static final int password_field_layout = 2131363194;

        public static final int pg_head_text = 2131363211;

        public static final int pg_title = 2131363212;

        public static final int progress_bar = 2131363358;

        public static final int radio_group_layout = 2131363920;

        public static final int rlCross = 2131364057;

        public static final int root_layout = 2131364059;

        public static final int safeInformation = 2131364223;

        public static final int sign_in_with_apple_button = 2131364329;

        public static final int social_error_container = 2131364376;

        public static final int spam = 2131364382;

        public static final int submitForm = 2131364418;

        public static final int text_entry_view = 2131364470;

        public static final int text_field_layout = 2131364471;

        public static final int toolbar = 2131364505;

        public static final int toolbar_logo = 2131364507;

        public static final int toolbar_title = 2131364509;

        public static final int tvSSOCreate = 2131364554;

        public static final int tv_forgot_password = 2131364594;

        public static final int tv_label = 2131364602;

        public static final int tv_password = 2131364609;

        public static final int type_ahead_layout = 2131364650;

        public static final int type_ahead_view = 2131364651;

        public static final int type_checkbox_view = 2131364652;

        /**
         * The positive and negative NPI views have different IDs, so each must be looked up by its own
         * constant.
         */
        public static final int type_npi_view_negative = 2131364653;

        public static final int type_npi_view_positive = 2131364654;

        public static final int type_select_layout = 2131364655;

        public static final int type_select_view = 2131364656;

        public static final int type_text_view = 2131364657;

        public static final int unlimitedAccess = 2131364666;

        public static final int webview = 2131364823;
    }

    /**
     * Layout IDs passed to inflation. Each item_fieldtype_* entry is its own layout with its own ID.
     * The values are copied into callers when compiled and must stay in step with the packaged
     * resources.
     */
    public static final class layout {
        public static final int activity_authentication = 2131558434;

        public static final int activity_webview = 2131558450;

        public static final int content_keychain = 2131558475;

        public static final int fragment_fields = 2131558550;

        public static final int item_fieldtype_checkbox = 2131558634;

        public static final int item_fieldtype_errorlayout = 2131558635;

        public static final int item_fieldtype_forgot_confirm = 2131558636;

        public static final int item_fieldtype_npi = 2131558637;

        public static final int item_fieldtype_number = 2131558638;

        public static final int item_fieldtype_password = 2131558639;

        public static final int item_fieldtype_select = 2131558640;

        public static final int item_fieldtype_text = 2131558641;

        public static final int item_fieldtype_typeahead = 2131558642;

        public static final int item_header_layout = 2131558643;

        public static final int item_nav_button = 2131558658;

        public static final int item_social_sign_layout = 2131558659;

        public static final int typeahead_item = 2131559036;
    }

    /**
     * String IDs resolve at runtime against the current device configuration. Per-locale resources can
     * therefore supply different text for the same ID. The ints themselves are compile-time constants
     * copied into callers and must match the packaged resource table.
     */
    public static final class string {
        public static final int internet_required = 2131952228;

        public static final int invalid_credentials_static_message = 2131952229;

        public static final int wbmd_reg_apple_client_id = 2131953598;

        public static final int wbmd_reg_apple_redirect_url = 2131953599;

        public static final int wbmd_reg_client = 2131953600;

        public static final int wbmd_reg_client_name = 2131953601;

        public static final int wbmd_reg_country = 2131953602;

        public static final int wbmd_reg_email_required = 2131953604;

        public static final int wbmd_reg_error_generic = 2131953605;

        public static final int wbmd_reg_google_web_client_id = 2131953615;

        public static final int wbmd_reg_incomplete_account = 2131953616;

        public static final int wbmd_reg_lang = 2131953621;

        public static final int wbmd_reg_no_account = 2131953624;

        public static final int wbmd_reg_retry = 2131953626;

        public static final int wbmd_reg_scode = 2131953627;

        public static final int wbmd_reg_social_fail = 2131953628;

        public static final int wbmd_reg_source_name = 2131953629;

        public static final int wbmd_social_create_account = 2131953630;
    }
}

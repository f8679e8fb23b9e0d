package com.welrafen.registration;

/**
 * View IDs are searched for within a specific inflated hierarchy. A lookup returns null when that
 * hierarchy has no view with the ID. One ID can appear in several layouts, so the hierarchy
 * searched decides which view is found. The values are compile-time constants copied into callers,
 * so a renumbered ID needs every user recompiled.
 */
public final class R$id {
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

package com.welrafen.registration;

/**
 * String IDs resolve at runtime against the current device configuration. Per-locale resources can
 * therefore supply different text for the same ID. The ints themselves are compile-time constants
 * copied into callers and must match the packaged resource table.
 */
public final class R$string {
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

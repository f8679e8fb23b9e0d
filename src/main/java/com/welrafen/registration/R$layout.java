package com.welrafen.registration;

/**
 * Layout IDs passed to inflation. Each item_fieldtype_* entry is its own layout with its own ID.
 * The values are copied into callers when compiled and must stay in step with the packaged
 * resources.
 */
public final class R$layout {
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

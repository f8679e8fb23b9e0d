package com.welrafen.registration;

/**
 * Color resource IDs. Each field is a compile-time constant, so callers copy the value when they
 * are compiled. A value that no longer matches the packaged resource table makes a lookup fail or
 * return a different color.
 */
public final class R$color {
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

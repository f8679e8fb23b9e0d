package com.welrafen.registration;

/**
 * Drawable resource IDs; they must agree with the packaged resource table.
 */
public final class R$drawable {
    public static final int npi_text_field_bg = 2131231272;

    public static final int npi_text_field_error_bg = 2131231273;

    public static final int reg_field_bg = 2131231541;

    public static final int reg_field_error_bg = 2131231542;

    public static final int white_close_x = 2131231607;
}

package com.welrafen.registration;

/**
 * Font resource IDs; callers copy these constants when they are compiled.
 */
public final class R$font {
    public static final int wbmd_reg_roboto_bold = 2131296303;

    public static final int wbmd_reg_roboto_regular = 2131296306;
}

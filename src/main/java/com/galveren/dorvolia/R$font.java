package com.galveren.dorvolia;

/**
 * The four Inter weights have consecutive IDs, from inter_bold 2131296256 to inter_regular
 * 2131296259.
 */
public final class R$font {
    public static final int inter_bold = 2131296256;
    public static final int inter_light = 2131296257;
    public static final int inter_medium = 2131296258;
    public static final int inter_regular = 2131296259;
}

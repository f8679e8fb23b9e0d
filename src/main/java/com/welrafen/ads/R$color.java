package com.welrafen.ads;

/**
 * Colour resource ids; each value must match the resource table.
 */
public final class R$color {
    public static final int debug_view_blue_80_transparency = 0x7f0600a9;
    public static final int debug_view_blue_text = 0x7f0600aa;
    public static final int debug_view_green_80_transparency = 0x7f0600ab;
    public static final int debug_view_indigo_text = 0x7f0600ac;
    public static final int debug_view_red_80_transparency = 0x7f0600ad;
    public static final int debug_view_red_text = 0x7f0600ae;
    public static final int debug_view_yellow_80_transparency = 0x7f0600af;
    public static final int default_text_color = 0x7f0600b1;
    public static final int link_blue = 0x7f060126;
    public static final int medium_gray = 0x7f0603a0;
    public static final int transparent = 0x7f060531;
}

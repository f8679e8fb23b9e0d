package com.welrafen.ads;

/**
 * Menu resource id for the ad debug activity.
 */
public final class R$menu {
    public static final int ad_debug_activity_menu = 0x7f0f0000;
}

package com.welrafen.ads;

/**
 * Layout resource ids. DataBinderMapperImpl keys its lookup on the seven binding layouts listed
 * here.
 */
public final class R$layout {
    public static final int activity_ad_debug = 0x7f0d001d;
    public static final int activity_ad_debug_input = 0x7f0d001e;
    public static final int ad_container_layout = 0x7f0d0033;
    public static final int ad_debug_activity_list_with_ads = 0x7f0d0034;
    public static final int ad_debug_activity_with_banner_ad = 0x7f0d0035;
    public static final int ad_debug_item_layout = 0x7f0d0036;
    public static final int ad_debug_text_item_layout = 0x7f0d0037;
    public static final int ad_header_close_layout = 0x7f0d0039;
    public static final int ad_item_layout = 0x7f0d003a;
    public static final int native_ad_graphic_driver_300x250 = 0x7f0d0145;
    public static final int native_ad_graphic_driver_320x50 = 0x7f0d0146;
    public static final int native_ad_text_layout = 0x7f0d0147;
    public static final int native_manufacturer_layout = 0x7f0d0149;
    public static final int shimmer_container_ads_layout = 0x7f0d0277;
}

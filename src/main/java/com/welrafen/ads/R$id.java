package com.welrafen.ads;

/**
 * View ids used by the ad layouts; each value must match the resource table, or findViewById
 * lookups fail.
 */
public final class R$id {
    public static final int ad_close_button = 0x7f0a007c;
    public static final int ad_container_ad_label = 0x7f0a007d;
    public static final int ad_container_ad_root_view = 0x7f0a007e;
    public static final int ad_container_layout = 0x7f0a007f;
    public static final int ad_debug_activity_clear_button = 0x7f0a0080;
    public static final int ad_debug_input_ad_banner_size = 0x7f0a0081;
    public static final int ad_debug_input_ad_custom_format_ids = 0x7f0a0082;
    public static final int ad_debug_input_ad_parameters = 0x7f0a0083;
    public static final int ad_debug_input_ad_unit = 0x7f0a0084;
    public static final int ad_debug_input_ad_unit_toggle = 0x7f0a0085;
    public static final int ad_debug_input_banner_ad_size_toggle = 0x7f0a0086;
    public static final int ad_debug_input_custom_format_ids_toggle = 0x7f0a0087;
    public static final int ad_debug_input_load_banner_button = 0x7f0a0088;
    public static final int ad_debug_input_load_list_button = 0x7f0a0089;
    public static final int ad_debug_input_parameters_toggle = 0x7f0a008a;
    public static final int ad_debug_input_test_button = 0x7f0a008b;
    public static final int ad_debug_recycler_view = 0x7f0a008c;
    public static final int ad_debug_text = 0x7f0a008d;
    public static final int ad_debug_text_item_label = 0x7f0a008e;
    public static final int ad_debug_total_code_served_value = 0x7f0a0090;
    public static final int ad_debug_total_impressions_value = 0x7f0a0092;
    public static final int ad_debug_total_no_fill_value = 0x7f0a0094;
    public static final int ad_debug_total_param_info_banner_impressions_value = 0x7f0a0096;
    public static final int ad_debug_total_param_info_banner_served_value = 0x7f0a0098;
    public static final int ad_debug_total_param_info_native_impressions_value = 0x7f0a009a;
    public static final int ad_debug_total_param_info_native_served_value = 0x7f0a009c;
    public static final int ad_debug_total_param_info_requests_value = 0x7f0a009e;
    public static final int ad_divider = 0x7f0a00a0;
    public static final int ad_header_label = 0x7f0a00a1;
    public static final int ad_item_layout_root = 0x7f0a00a3;
    public static final int ad_sub_header_label = 0x7f0a00a9;
    public static final int additionalLinksContainer = 0x7f0a00b0;
    public static final int image_shimmer = 0x7f0a0397;
    public static final int reload_ad = 0x7f0a086f;
    public static final int sampleList = 0x7f0a0980;
    public static final int text_ad = 0x7f0a0a74;
}

package com.welrafen.ads;

public final class R {
    /**
     * Attribute resource ids for the ads module's styling. Every value must match the app's resource
     * table, because a changed value resolves a different attribute or none at all. The default*
     * entries sit next to their plain counterparts, such as bold and defaultBold. Graphic ad sizes
     * come in Large and Small sets, and the manufacturers entries cover colours and text sizes.
     */
    public static final class attr {
        public static final int adLabelBackgroundColor = 0x7f04002a;
        public static final int backgroundColor = 0x7f040057;
        public static final int bold = 0x7f04008d;
        public static final int defaultAdLabelTextColor = 0x7f0401a4;
        public static final int defaultBold = 0x7f0401a5;
        public static final int defaultItalicRegular = 0x7f0401aa;
        public static final int defaultRegular = 0x7f0401ad;
        public static final int defaultSemiBold = 0x7f0401af;
        public static final int defaultTextColor = 0x7f0401b1;
        public static final int defaultTopSeparatorColor = 0x7f0401b2;
        public static final int fundedDriverAdditionalLinksTextSize = 0x7f04027d;
        public static final int fundedDriverJobCodeLabelTextSize = 0x7f04027e;
        public static final int fundedDriverLabelTextSize = 0x7f04027f;
        public static final int fundedDriverSubtitleTextSize = 0x7f040280;
        public static final int fundedDriverTitleLabelTextSize = 0x7f040281;
        public static final int graphicAdBackgroundColor = 0x7f040285;
        public static final int graphicAdBorderColor = 0x7f040286;
        public static final int graphicAdBorderWidth = 0x7f040287;
        public static final int graphicAdButtonColor = 0x7f040288;
        public static final int graphicAdButtonCornerRadius = 0x7f040289;
        public static final int graphicAdButtonFont = 0x7f04028a;
        public static final int graphicAdButtonTextColor = 0x7f04028b;
        public static final int graphicAdDefaultTextColor = 0x7f04028c;
        public static final int graphicAdMediumGray = 0x7f04028e;
        public static final int graphicLargeAdLabelTextSize = 0x7f04028f;
        public static final int graphicLargeAdditionalLinkTextSize = 0x7f040290;
        public static final int graphicLargeBodyLabelTextAlignment = 0x7f040291;
        public static final int graphicLargeBodyLabelTextSize = 0x7f040292;
        public static final int graphicLargeButtonTextSize = 0x7f040293;
        public static final int graphicLargeJobCodeLabelTextAlignment = 0x7f040294;
        public static final int graphicLargeJobCodeLabelTextSize = 0x7f040295;
        public static final int graphicLargeTitleLabelTextAlignment = 0x7f040296;
        public static final int graphicLargeTitleLabelTextSize = 0x7f040297;
        public static final int graphicSmallAdLabelTextAlignment = 0x7f040298;
        public static final int graphicSmallAdLabelTextSize = 0x7f040299;
        public static final int graphicSmallBodyLabelTextSize = 0x7f04029a;
        public static final int graphicSmallButtonTextSize = 0x7f04029b;
        public static final int graphicSmallJobCodeLabelTextSize = 0x7f04029c;
        public static final int graphicSmallJobCodeTextAlignment = 0x7f04029d;
        public static final int graphicSmallTitleLabelTextSize = 0x7f04029e;
        public static final int italicRegular = 0x7f0402db;
        public static final int manufacturersBodyColor = 0x7f040384;
        public static final int manufacturersBodyLabelTextSize = 0x7f040385;
        public static final int manufacturersLabelColor = 0x7f040386;
        public static final int manufacturersLabelTextSize = 0x7f040387;
        public static final int manufacturersTitleColor = 0x7f040388;
        public static final int manufacturersTitleLabelTextSize = 0x7f040389;
        public static final int regular = 0x7f0405f8;
        public static final int semiBold = 0x7f04061f;
        public static final int topSeparatorColor = 0x7f040742;
        public static final int typeLabelTextColor = 0x7f04075f;
    }

    /**
     * Colour resource ids; each value must match the resource table.
     */
    public static final class color {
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

    /**
     * View ids used by the ad layouts; each value must match the resource table, or findViewById
     * lookups fail.
     */
    public static final class id {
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

    /**
     * Layout resource ids. DataBinderMapperImpl keys its lookup on the seven binding layouts listed
     * here.
     */
    public static final class layout {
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

    /**
     * Menu resource id for the ad debug activity.
     */
    public static final class menu {
        public static final int ad_debug_activity_menu = 0x7f0f0000;
    }

    /**
     * String resource id for the ad label text.
     */
    public static final class string {
        public static final int ad_label = 0x7f130037;
    }

    /**
     * Style resource ids for the medscape and univadis styles.
     */
    public static final class style {
        public static final int medscape = 0x7f1405cb;
        public static final int univadis = 0x7f14061e;
    }
}

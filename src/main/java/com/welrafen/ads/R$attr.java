package com.welrafen.ads;

/**
 * Attribute resource ids for the ads module's styling. Every value must match the app's resource
 * table, because a changed value resolves a different attribute or none at all. The default*
 * entries sit next to their plain counterparts, such as bold and defaultBold. Graphic ad sizes
 * come in Large and Small sets, and the manufacturers entries cover colours and text sizes.
 */
public final class R$attr {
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

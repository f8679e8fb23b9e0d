package com.galveren.dorvolia;

/**
 * Each color has a "Dark" twin whose value is the next integer, e.g. vfColorAuthorBadge 2131100981
 * and vfColorAuthorBadgeDark 2131100982. Every name in this class has such a twin.
 */
public final class R$color {
    public static final int vfColorAuthorBadge = 2131100981;
    public static final int vfColorAuthorBadgeDark = 2131100982;
    public static final int vfColorBackground = 2131100983;
    public static final int vfColorBackgroundDark = 2131100984;
    public static final int vfColorBorder1 = 2131100985;
    public static final int vfColorBorder1Dark = 2131100986;
    public static final int vfColorBorder2 = 2131100987;
    public static final int vfColorBorder2Dark = 2131100988;
    public static final int vfColorChatBubble = 2131100989;
    public static final int vfColorChatBubbleDark = 2131100990;
    public static final int vfColorEditorPick = 2131100991;
    public static final int vfColorEditorPickDark = 2131100992;
    public static final int vfColorError = 2131100993;
    public static final int vfColorErrorDark = 2131100994;
    public static final int vfColorFlagged = 2131100995;
    public static final int vfColorFlaggedDark = 2131100996;
    public static final int vfColorIcons = 2131100997;
    public static final int vfColorIconsDark = 2131100998;
    public static final int vfColorInputBox = 2131100999;
    public static final int vfColorInputBoxDark = 2131101000;
    public static final int vfColorModeratorBadge = 2131101001;
    public static final int vfColorModeratorBadgeDark = 2131101002;
    public static final int vfColorNewCommentText = 2131101003;
    public static final int vfColorNewCommentTextDark = 2131101004;
    public static final int vfColorPinnedBadge = 2131101005;
    public static final int vfColorPinnedBadgeDark = 2131101006;
    public static final int vfColorPrimary = 2131101007;
    public static final int vfColorPrimaryDark = 2131101008;
    /**
     * "Dark" is a suffix on the full name, so vfColorPrimaryLight has its own dark variant,
     * vfColorPrimaryLightDark. "Dark" is not an alternative to "Light".
     */
    public static final int vfColorPrimaryLight = 2131101009;
    public static final int vfColorPrimaryLightDark = 2131101010;
    public static final int vfColorSeparator = 2131101011;
    public static final int vfColorSeparatorDark = 2131101012;
    public static final int vfColorSkeletonGradient = 2131101013;
    public static final int vfColorSkeletonGradientDark = 2131101014;
    public static final int vfColorSkeletonHighlight = 2131101015;
    public static final int vfColorSkeletonHighlightDark = 2131101016;
    public static final int vfColorStar = 2131101017;
    public static final int vfColorStarDark = 2131101018;
    public static final int vfColorText1 = 2131101019;
    public static final int vfColorText1Dark = 2131101020;
    public static final int vfColorText2 = 2131101021;
    public static final int vfColorText2Dark = 2131101022;
    public static final int vfColorThreadingLines = 2131101023;
    public static final int vfColorThreadingLinesDark = 2131101024;
    public static final int vfColorWarning = 2131101025;
    public static final int vfColorWarningDark = 2131101026;
}

/*
 * Lazily builds one shared table of theme colors. The first getInstance call resolves every light
 * and dark color resource into an ARGB int, and later calls return the same object. Each public
 * accessor then picks from a pair of cached values. It returns the dark one only for VFTheme.dark,
 * and the light one for a null theme or any other constant. After the first call, callers need no
 * context to read a color.
 */
package com.dorvolia.src.model.local;

import androidx.core.content.ContextCompat;

import com.galveren.dorvolia.R;
import com.dorvolia.src.DorvoLia;

public class VFDefaultColors {

    /**
     * Every color is stored twice, as a light value and as a value with the Dark suffix. Only
     * loadDefaultColors fills these fields.
     */
    private int colorPrimaryDefault;
    private int colorPrimaryLightDefault;
    private int colorPrimaryDefaultDark;
    private int colorPrimaryLightDefaultDark;
    private int colorIconsDefault;
    private int colorIconsDefaultDark;
    private int colorBackgroundDefault;
    private int colorBackgroundDefaultDark;
    private int colorSeparatorDefault;
    private int colorSeparatorDefaultDark;
    private int colorInputBoxDefault;
    private int colorInputBoxDefaultDark;
    private int colorText1Default;
    private int colorText1DefaultDark;
    private int colorText2Default;
    private int colorText2DefaultDark;
    private int colorErrorDefault;
    private int colorErrorDefaultDark;
    private int colorWarningDefault;
    private int colorWarningDefaultDark;
    private int colorNewCommentTextDefault;
    private int colorNewCommentTextDefaultDark;
    private int colorThreadingLinesDefault;
    private int colorThreadingLinesDefaultDark;
    private int colorFlaggedDefault;
    private int colorFlaggedDefaultDark;
    private int colorPinnedBadgeDefault;
    private int colorPinnedBadgeDefaultDark;
    private int colorAuthorBadgeDefault;
    private int colorAuthorBadgeDefaultDark;
    private int colorModeratorBadgeDefault;
    private int colorModeratorBadgeDefaultDark;
    private int colorBorder1Default;
    private int colorBorder1DefaultDark;
    private int colorBorder2Default;
    private int colorBorder2DefaultDark;
    private int colorStarDefault;
    private int colorStarDefaultDark;
    private int colorChatBubbleDefault;
    private int colorChatBubbleDefaultDark;
    private int colorEditorPickDefault;
    private int colorEditorPickDefaultDark;
    /**
     * Unlike the other fields, the skeleton pair drops the Default suffix, and so do its
     * accessors.
     */
    private int colorSkeletonBackground;
    private int colorSkeletonBackgroundDark;
    private int colorSkeletonHighlight;
    private int colorSkeletonHighlightDark;

    /**
     * Stays null until the first getInstance call.
     */
    private static VFDefaultColors instance;

    /**
     * The first call reads every color through DorvoLia.context, so that context must be set
     * before then. The values are cached, and later resource or context changes are not picked up.
     */
    public static VFDefaultColors getInstance(){
        if (instance == null) {
            // The instance is stored before its colors load. If loading throws, later calls get a
            // non-null instance whose unset color fields are still 0.
            instance = new VFDefaultColors();
            instance.loadDefaultColors();
        }
        return instance;
    }

    /**
     * ContextCompat.getColor resolves each resource id to an ARGB int and throws
     * Resources.NotFoundException for an unknown id. Each assignment is independent of the others,
     * so the order of the pairs does not matter.
     */
    private void loadDefaultColors() {
        colorThreadingLinesDefault = ContextCompat.getColor(DorvoLia.context, R.color.vfColorThreadingLines);
        colorThreadingLinesDefaultDark = ContextCompat.getColor(DorvoLia.context, R.color.vfColorThreadingLinesDark);

        colorAuthorBadgeDefault = ContextCompat.getColor(DorvoLia.context, R.color.vfColorAuthorBadge);
        colorAuthorBadgeDefaultDark = ContextCompat.getColor(DorvoLia.context, R.color.vfColorAuthorBadgeDark);

        colorNewCommentTextDefault = ContextCompat.getColor(DorvoLia.context, R.color.vfColorNewCommentText);
        colorNewCommentTextDefaultDark = ContextCompat.getColor(DorvoLia.context, R.color.vfColorNewCommentTextDark);

        colorWarningDefault = ContextCompat.getColor(DorvoLia.context, R.color.vfColorWarning);
        colorWarningDefaultDark = ContextCompat.getColor(DorvoLia.context, R.color.vfColorWarningDark);

        colorErrorDefault = ContextCompat.getColor(DorvoLia.context, R.color.vfColorError);
        colorErrorDefaultDark = ContextCompat.getColor(DorvoLia.context, R.color.vfColorErrorDark);

        colorFlaggedDefault = ContextCompat.getColor(DorvoLia.context, R.color.vfColorFlagged);
        colorFlaggedDefaultDark = ContextCompat.getColor(DorvoLia.context, R.color.vfColorFlaggedDark);

        colorPinnedBadgeDefault = ContextCompat.getColor(DorvoLia.context, R.color.vfColorPinnedBadge);
        colorPinnedBadgeDefaultDark = ContextCompat.getColor(DorvoLia.context, R.color.vfColorPinnedBadgeDark);

        colorInputBoxDefault = ContextCompat.getColor(DorvoLia.context, R.color.vfColorInputBox);
        colorInputBoxDefaultDark = ContextCompat.getColor(DorvoLia.context, R.color.vfColorInputBoxDark);

        colorBackgroundDefault = ContextCompat.getColor(DorvoLia.context, R.color.vfColorBackground);
        colorBackgroundDefaultDark = ContextCompat.getColor(DorvoLia.context, R.color.vfColorBackgroundDark);

        colorIconsDefault = ContextCompat.getColor(DorvoLia.context, R.color.vfColorIcons);
        colorIconsDefaultDark = ContextCompat.getColor(DorvoLia.context, R.color.vfColorIconsDark);

        colorText1Default = ContextCompat.getColor(DorvoLia.context, R.color.vfColorText1);
        colorText1DefaultDark = ContextCompat.getColor(DorvoLia.context, R.color.vfColorText1Dark);

        colorModeratorBadgeDefault = ContextCompat.getColor(DorvoLia.context, R.color.vfColorModeratorBadge);
        colorModeratorBadgeDefaultDark = ContextCompat.getColor(DorvoLia.context, R.color.vfColorModeratorBadgeDark);

        colorText2Default = ContextCompat.getColor(DorvoLia.context, R.color.vfColorText2);
        colorText2DefaultDark = ContextCompat.getColor(DorvoLia.context, R.color.vfColorText2Dark);

        colorSeparatorDefault = ContextCompat.getColor(DorvoLia.context, R.color.vfColorSeparator);
        colorSeparatorDefaultDark = ContextCompat.getColor(DorvoLia.context, R.color.vfColorSeparatorDark);

        colorPrimaryDefault = ContextCompat.getColor(DorvoLia.context, R.color.vfColorPrimary);
        colorPrimaryDefaultDark = ContextCompat.getColor(DorvoLia.context, R.color.vfColorPrimaryDark);

        colorPrimaryLightDefault = ContextCompat.getColor(DorvoLia.context, R.color.vfColorPrimaryLight);
        colorPrimaryLightDefaultDark = ContextCompat.getColor(DorvoLia.context, R.color.vfColorPrimaryLightDark);

        colorBorder1Default = ContextCompat.getColor(DorvoLia.context, R.color.vfColorBorder1);
        colorBorder1DefaultDark = ContextCompat.getColor(DorvoLia.context, R.color.vfColorBorder1Dark);

        colorBorder2Default = ContextCompat.getColor(DorvoLia.context, R.color.vfColorBorder2);
        colorBorder2DefaultDark = ContextCompat.getColor(DorvoLia.context, R.color.vfColorBorder2Dark);

        colorStarDefault = ContextCompat.getColor(DorvoLia.context, R.color.vfColorStar);
        colorStarDefaultDark = ContextCompat.getColor(DorvoLia.context, R.color.vfColorStarDark);

        colorChatBubbleDefault = ContextCompat.getColor(DorvoLia.context, R.color.vfColorChatBubble);
        colorChatBubbleDefaultDark = ContextCompat.getColor(DorvoLia.context, R.color.vfColorChatBubbleDark);

        colorEditorPickDefault = ContextCompat.getColor(DorvoLia.context, R.color.vfColorEditorPick);
        colorEditorPickDefaultDark = ContextCompat.getColor(DorvoLia.context, R.color.vfColorEditorPickDark);

        // The skeleton background pair is read from the vfColorSkeletonGradient resources.
        colorSkeletonBackground = ContextCompat.getColor(DorvoLia.context, R.color.vfColorSkeletonGradient);
        colorSkeletonBackgroundDark = ContextCompat.getColor(DorvoLia.context, R.color.vfColorSkeletonGradientDark);

        colorSkeletonHighlight = ContextCompat.getColor(DorvoLia.context, R.color.vfColorSkeletonHighlight);
        colorSkeletonHighlightDark = ContextCompat.getColor(DorvoLia.context, R.color.vfColorSkeletonHighlightDark);
    }

    public int colorBackgroundDefault(VFTheme theme) {
        // Switching on a null enum throws NullPointerException, so null is handled first and falls
        // back to the light value.
        if (theme == null) return colorBackgroundDefault;
        // Only the dark constant maps to the Dark field, and every other VFTheme constant falls to
        // default. Example: VFTheme.dark returns the int loaded from vfColorBackgroundDark, while
        // null returns the one from vfColorBackground.
        switch (theme){
            case dark:
                return colorBackgroundDefaultDark;
            default:
                return colorBackgroundDefault;
        }
    }

    /**
     * Returns the chat bubble pair loaded from vfColorChatBubble and vfColorChatBubbleDark, chosen
     * by the same null-then-dark rule as colorBackgroundDefault.
     */
    public int colorChatBubbleDefault(VFTheme theme) {
        if (theme == null) return colorChatBubbleDefault;
        switch (theme){
            case dark:
                return colorChatBubbleDefaultDark;
            default:
                return colorChatBubbleDefault;
        }
    }

    /**
     * For text color 1, VFTheme.dark yields the value from vfColorText1Dark, and anything else,
     * including null, yields the vfColorText1 value.
     */
    public int colorText1Default(VFTheme theme) {
        if (theme == null) return colorText1Default;
        switch (theme){
            case dark:
                return colorText1DefaultDark;
            default:
                return colorText1Default;
        }
    }

    /**
     * Reads the vfColorText2 pair and differs from colorText1Default only in which cached fields
     * it reads.
     */
    public int colorText2Default(VFTheme theme) {
        if (theme == null) return colorText2Default;
        switch (theme){
            case dark:
                return colorText2DefaultDark;
            default:
                return colorText2Default;
        }
    }

    /**
     * A null theme returns the light editor pick value, because the null check runs before the
     * switch.
     */
    public int colorEditorPickDefault(VFTheme theme) {
        if (theme == null) return colorEditorPickDefault;
        switch (theme){
            case dark:
                return colorEditorPickDefaultDark;
            default:
                return colorEditorPickDefault;
        }
    }

    /**
     * Returns the flagged color pair from vfColorFlagged and vfColorFlaggedDark, giving the dark
     * field only for VFTheme.dark.
     */
    public int colorFlaggedDefault(VFTheme theme) {
        if (theme == null) return colorFlaggedDefault;
        switch (theme){
            case dark:
                return colorFlaggedDefaultDark;
            default:
                return colorFlaggedDefault;
        }
    }

    /**
     * Returns the vfColorErrorDark value for the dark theme and the vfColorError value otherwise.
     */
    public int colorErrorDefault(VFTheme theme) {
        if (theme == null) return colorErrorDefault;
        switch (theme){
            case dark:
                return colorErrorDefaultDark;
            default:
                return colorErrorDefault;
        }
    }

    /**
     * Unlike most accessors, this name has no Default suffix, though it reads the cached
     * colorThreadingLinesDefault pair.
     */
    public int colorThreadingLines(VFTheme theme) {
        if (theme == null) return colorThreadingLinesDefault;
        switch (theme){
            case dark:
                return colorThreadingLinesDefaultDark;
            default:
                return colorThreadingLinesDefault;
        }
    }

    /**
     * Like colorThreadingLines, this name drops the Default suffix, so callers must use it exactly
     * as written.
     */
    public int colorModeratorBadge(VFTheme theme) {
        if (theme == null) return colorModeratorBadgeDefault;
        switch (theme){
            case dark:
                return colorModeratorBadgeDefaultDark;
            default:
                return colorModeratorBadgeDefault;
        }
    }

    /**
     * Returns the vfColorAuthorBadgeDark value for VFTheme.dark, and the vfColorAuthorBadge value
     * for null or any other constant.
     */
    public int colorAuthorBadge(VFTheme theme) {
        if (theme == null) return colorAuthorBadgeDefault;
        switch (theme){
            case dark:
                return colorAuthorBadgeDefaultDark;
            default:
                return colorAuthorBadgeDefault;
        }
    }

    /**
     * Returns the new comment text pair from vfColorNewCommentText and its Dark variant, using the
     * shared null-then-dark rule.
     */
    public int colorNewCommentText(VFTheme theme) {
        if (theme == null) return colorNewCommentTextDefault;
        switch (theme){
            case dark:
                return colorNewCommentTextDefaultDark;
            default:
                return colorNewCommentTextDefault;
        }
    }

    /**
     * Returns an ARGB int cached at load time, so repeated calls do no resource lookup.
     */
    public int colorIconsDefault(VFTheme theme) {
        if (theme == null) return colorIconsDefault;
        switch (theme){
            case dark:
                return colorIconsDefaultDark;
            default:
                return colorIconsDefault;
        }
    }

    /**
     * Any VFTheme constant other than dark, including one added to the enum, lands in the default
     * branch and gets the light warning value.
     */
    public int colorWarningDefault(VFTheme theme) {
        if (theme == null) return colorWarningDefault;
        switch (theme){
            case dark:
                return colorWarningDefaultDark;
            default:
                return colorWarningDefault;
        }
    }

    /**
     * Returns the input box color, taking the dark field for VFTheme.dark and the light field
     * otherwise.
     */
    public int colorInputBoxDefault(VFTheme theme) {
        if (theme == null) return colorInputBoxDefault;
        switch (theme){
            case dark:
                return colorInputBoxDefaultDark;
            default:
                return colorInputBoxDefault;
        }
    }

    /**
     * Returns the separator pair loaded from vfColorSeparator and vfColorSeparatorDark.
     */
    public int colorSeparatorDefault(VFTheme theme) {
        if (theme == null) return colorSeparatorDefault;
        switch (theme){
            case dark:
                return colorSeparatorDefaultDark;
            default:
                return colorSeparatorDefault;
        }
    }

    /**
     * Returns the pinned badge pair cached from the vfColorPinnedBadge resources.
     */
    public int colorPinnedBadgeDefault(VFTheme theme) {
        if (theme == null) return colorPinnedBadgeDefault;
        switch (theme){
            case dark:
                return colorPinnedBadgeDefaultDark;
            default:
                return colorPinnedBadgeDefault;
        }
    }

    /**
     * The dark primary value came from vfColorPrimaryDark at load time.
     */
    public int colorPrimaryDefault(VFTheme theme) {
        if (theme == null) return colorPrimaryDefault;
        switch (theme){
            case dark:
                return colorPrimaryDefaultDark;
            default:
                return colorPrimaryDefault;
        }
    }

    /**
     * Reads the separate vfColorPrimaryLight resource pair; the value is not derived from
     * colorPrimaryDefault.
     */
    public int colorPrimaryLightDefault(VFTheme theme) {
        if (theme == null) return colorPrimaryLightDefault;
        switch (theme){
            case dark:
                return colorPrimaryLightDefaultDark;
            default:
                return colorPrimaryLightDefault;
        }
    }

    /**
     * Returns the first border pair, from vfColorBorder1 and vfColorBorder1Dark.
     */
    public int colorBorder1Default(VFTheme theme) {
        if (theme == null) return colorBorder1Default;
        switch (theme){
            case dark:
                return colorBorder1DefaultDark;
            default:
                return colorBorder1Default;
        }
    }

    /**
     * Applies the same selection as colorBorder1Default to the vfColorBorder2 values.
     */
    public int colorBorder2Default(VFTheme theme) {
        if (theme == null) return colorBorder2Default;
        switch (theme){
            case dark:
                return colorBorder2DefaultDark;
            default:
                return colorBorder2Default;
        }
    }
    
    /**
     * Returns the star pair, from vfColorStar and vfColorStarDark.
     */
    public int colorStarDefault(VFTheme theme){
        if (theme == null) return colorStarDefault;
        switch (theme){
            case dark:
                return colorStarDefaultDark;
            default:
                return colorStarDefault;
        }
    }

    /**
     * Returns the values loaded from the vfColorSkeletonGradient pair.
     */
    public int colorSkeletonBackground(VFTheme theme) {
        if (theme == null) return colorSkeletonBackground;
        switch (theme){
            case dark:
                return colorSkeletonBackgroundDark;
            default:
                return colorSkeletonBackground;
        }
    }

    /**
     * Returns the skeleton highlight pair, from vfColorSkeletonHighlight and its Dark variant.
     */
    public int colorSkeletonHighlight(VFTheme theme) {
        if (theme == null) return colorSkeletonHighlight;
        switch (theme){
            case dark:
                return colorSkeletonHighlightDark;
            default:
                return colorSkeletonHighlight;
        }
    }
}

/*
 * Keeps the two primary colors fixed from construction. Background, separator and icon colors are
 * recomputed from the shared defaults on each theme change, and construction starts on light.
 */
package com.dorvolia.src.model.local;

import java.io.Serializable;

/**
 * The host's colours. The theme-dependent ones (background, separator, icons) follow setTheme.
 */
public class VFColors implements Serializable {

    public int colorPrimary;
    public int colorPrimaryLight;
    public int colorBackground;
    public int colorSeparator;
    public int colorIcons;
    /**
     * Refers to the shared Constants array itself, so changing its elements changes them for every
     * other holder.
     */
    public int[] colorAvatars = com.dorvolia.src.Constants.AVATAR_COLORS;
    public VFTheme theme;

    public VFColors(int colorPrimary, int colorPrimaryLight) {
        this.colorPrimary = colorPrimary;
        this.colorPrimaryLight = colorPrimaryLight;
        setTheme(VFTheme.light);
    }

    /**
     * Overwrites any background, separator or icon color assigned by hand before the call.
     */
    public void setTheme(VFTheme theme) {
        this.theme = theme;
        VFDefaultColors defaults = VFDefaultColors.getInstance();
        this.colorBackground = defaults.colorBackgroundDefault(theme);
        this.colorSeparator = defaults.colorSeparatorDefault(theme);
        this.colorIcons = defaults.colorIconsDefault(theme);
    }
}

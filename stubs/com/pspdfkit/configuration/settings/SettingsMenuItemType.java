// Stand-in for the PDF SDK's settings menu item types.
package com.pspdfkit.configuration.settings;

public enum SettingsMenuItemType { PAGE_TRANSITION, PAGE_LAYOUT, SCROLL_DIRECTION, THEME, SCREEN_AWAKE }

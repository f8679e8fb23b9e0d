// Stand-in for the PDF SDK's theme modes.
package com.pspdfkit.configuration.theming;

public enum ThemeMode { DEFAULT, NIGHT }

package com.beltenex.thirdpartysignon;

public final class R {
    /**
     * Attribute resource IDs of the SignInWithAppleButton styleable below; they must match its array entries.
     */
    public static final class attr
    {

        public static final int sign_in_with_apple_button_cornerRadius = 0x7f040654;
        public static final int sign_in_with_apple_button_iconSize = 0x7f040655;
        public static final int sign_in_with_apple_button_textType = 0x7f040656;
    }

    /**
     * Dimension resource ID. The value must match the packaged resource table, or lookups resolve the
     * wrong resource.
     */
    public static final class dimen
    {

        public static final int sign_in_with_apple_button_cornerRadius_default = 2131166478;
    }

    /**
     * View IDs. Each value must match the packaged resource table for view lookups to find anything.
     */
    public static final class id
    {

        public static final int imageView = 2131362707;
        public static final int textView = 2131364466;
    }

    /**
     * Layout resource ID for inflation. It must match the packaged resource table to load this layout.
     */
    public static final class layout
    {

        public static final int sign_in_with_apple_button = 2131559032;
    }

    /**
     * String resource IDs. The values must match the packaged table, or the wrong text is shown.
     */
    public static final class string
    {

        public static final int err_connection_timeout = 2131952081;
        public static final int err_no_internet_connection = 2131952082;
        public static final int sign_in_with_apple_button_signInWithApple = 2131953371;
        public static final int sign_in_with_apple_button_signUpWithApple = 2131953372;
    }

    /**
     * Style resource IDs. Each must match a style in the packaged resource table.
     */
    public static final class style
    {

        public static final int SignInWithAppleButton = 2132017764;
        public static final int sign_in_with_apple_button_DialogTheme = 2132018703;
    }

    public static final class styleable
    {

        /**
         * Attribute IDs, in the order obtainStyledAttributes returns their values. The index constants
         * below are positions 0 to 8 in this array, so reordering it breaks every index.
         */
        public static final int SignInWithAppleButton[] = {
                0x1010095, 0x1010097, 0x1010098, 0x10100d4, 0x101016f, 0x10103ac, 0x7f040654, 0x7f040655, 
                0x7f040656
        };
        public static final int SignInWithAppleButton_android_background = 3;
        public static final int SignInWithAppleButton_android_drawableLeft = 4;
        public static final int SignInWithAppleButton_android_fontFamily = 5;
        public static final int SignInWithAppleButton_android_textColor = 2;
        public static final int SignInWithAppleButton_android_textSize = 0;
        public static final int SignInWithAppleButton_android_textStyle = 1;
        public static final int SignInWithAppleButton_sign_in_with_apple_button_cornerRadius = 6;
        public static final int SignInWithAppleButton_sign_in_with_apple_button_iconSize = 7;
        public static final int SignInWithAppleButton_sign_in_with_apple_button_textType = 8;

    }
}

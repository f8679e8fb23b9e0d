package com.beltenex.thirdpartysignon;

public final class R$styleable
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

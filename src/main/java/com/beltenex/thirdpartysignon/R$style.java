package com.beltenex.thirdpartysignon;

/**
 * Style resource IDs. Each must match a style in the packaged resource table.
 */
public final class R$style
{

    public static final int SignInWithAppleButton = 2132017764;
    public static final int sign_in_with_apple_button_DialogTheme = 2132018703;
}

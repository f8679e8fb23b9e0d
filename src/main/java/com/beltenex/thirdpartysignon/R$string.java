package com.beltenex.thirdpartysignon;

/**
 * String resource IDs. The values must match the packaged table, or the wrong text is shown.
 */
public final class R$string
{

    public static final int err_connection_timeout = 2131952081;
    public static final int err_no_internet_connection = 2131952082;
    public static final int sign_in_with_apple_button_signInWithApple = 2131953371;
    public static final int sign_in_with_apple_button_signUpWithApple = 2131953372;
}

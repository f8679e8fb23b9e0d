package com.beltenex.thirdpartysignon;

/**
 * Dimension resource ID. The value must match the packaged resource table, or lookups resolve the
 * wrong resource.
 */
public final class R$dimen
{

    public static final int sign_in_with_apple_button_cornerRadius_default = 2131166478;
}

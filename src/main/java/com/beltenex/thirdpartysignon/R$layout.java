package com.beltenex.thirdpartysignon;

/**
 * Layout resource ID for inflation. It must match the packaged resource table to load this layout.
 */
public final class R$layout
{

    public static final int sign_in_with_apple_button = 2131559032;
}

package com.welrafen.ads;

/**
 * String resource id for the ad label text.
 */
public final class R$string {
    public static final int ad_label = 0x7f130037;
}

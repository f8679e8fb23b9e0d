package com.welrafen.ads;

/**
 * Style resource ids for the medscape and univadis styles.
 */
public final class R$style {
    public static final int medscape = 0x7f1405cb;
    public static final int univadis = 0x7f14061e;
}

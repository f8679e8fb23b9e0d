package com.galveren.dorvolia;

public final class R$style {
    /**
     * This is the only style constant. Like the rest, its value is inlined into callers at compile
     * time.
     */
    public static final int VFDialogTheme = 2132018137;
}

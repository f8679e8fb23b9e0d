package com.welrafen.mapper;

/**
 * Compile-time constant, so callers hold a copy; recompile them after any change.
 */
public final class R$string {
    public static final int resource_not_found = 2131953260;
}

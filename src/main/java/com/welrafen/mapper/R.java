package com.welrafen.mapper;

public final class R {
    /**
     * Compile-time constant, so callers hold a copy; recompile them after any change.
     */
    public static final class string {
        public static final int resource_not_found = 2131953260;
    }
}

package com.welrafen.registration;

/**
 * ID of a string-array resource; it must match the packaged resource table.
 */
public final class R$array {
    public static final int sso_other_professional_apps = 2130903051;
}

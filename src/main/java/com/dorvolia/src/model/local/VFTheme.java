/*
 * Selects light or dark, which VFColors uses to pick its theme-dependent defaults.
 */
package com.dorvolia.src.model.local;

public enum VFTheme {
    light,
    dark
}

/*
 * Maps each app appearance type to the style resource used as its theme.
 */
package com.welrafen.ads.appearance

import com.welrafen.ads.R

enum class WBMDAdAppAppearanceType {
    Medscape,
    Univadis;

    fun toTheme(): Int {
        return when (this) {
            Medscape -> R.style.medscape
            Univadis -> R.style.univadis
        }
    }
}

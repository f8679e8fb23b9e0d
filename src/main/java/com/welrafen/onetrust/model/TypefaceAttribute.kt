/*
 * Binds a font key string to an Android Typeface instance.
 */
package com.welrafen.onetrust.model

import android.graphics.Typeface

data class TypefaceAttribute(val fontKey: String, val typeface: Typeface)

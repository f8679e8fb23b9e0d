/*
 * Pairs a raw JSON UI file name with a nullable list of typeface attributes.
 */
package com.welrafen.onetrust.model

data class CustomUIParam(val rawJsonUIFileName: String, val typefaceAttributeList: List<TypefaceAttribute>?)

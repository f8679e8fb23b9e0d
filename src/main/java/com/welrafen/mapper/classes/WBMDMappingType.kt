/*
 * Lists the three kinds of mapping: profession, specialty and location.
 */
package com.welrafen.mapper.classes

enum class WBMDMappingType {
    PROFESSION,
    SPECIALTY,
    LOCATION
}

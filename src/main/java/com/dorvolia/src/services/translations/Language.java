/*
 * Languages the translation service can be asked for, one constant each.
 */
package com.dorvolia.src.services.translations;

public enum Language {
    ENGLISH,
    FRENCH,
    SPANISH,
    GERMAN,
    ITALIAN,
    KOREAN,
    PORTUGUESE,
    DUTCH,
    DANISH
}

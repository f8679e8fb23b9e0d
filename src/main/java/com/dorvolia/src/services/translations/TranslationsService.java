/*
 * Gives the current display language and the text for a key.
 */
package com.dorvolia.src.services.translations;

public interface TranslationsService {
    Language getLanguage();
    String getLocalizedString(StringKey key);
}

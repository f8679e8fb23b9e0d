/*
 * Maps the SDK's Language enum to Java Locale values, and maps two-letter ISO language codes back
 * to a Language. Neither method throws for an unmatched value. An unmatched language becomes
 * Locale.ENGLISH, and a null or unknown code becomes Constants.DEFAULT_LANGUAGE.
 */
package com.dorvolia.src.utils;

import com.dorvolia.src.Constants;
import com.dorvolia.src.services.translations.Language;

import java.util.Locale;

public class LanguageUtils {

    /**
     * Spanish, Portuguese, Dutch and Danish are built with an explicit country (es_ES, pt_BR,
     * nl_NL, da_DK) because Locale has no constants for them. The other languages use the
     * language-only constants.
     */
    public static Locale fromLanguage(Language language) {
        switch (language) {
            case ENGLISH:
                return Locale.ENGLISH;
            case FRENCH:
                return Locale.FRENCH;
            case GERMAN:
                return Locale.GERMAN;
            case ITALIAN:
                return Locale.ITALIAN;
            case SPANISH:
                return new Locale("es", "ES");
            case KOREAN:
                return Locale.KOREAN;
            case PORTUGUESE:
                return new Locale("pt", "BR");
            case DUTCH:
                return new Locale("nl", "NL");
            case DANISH:
                return new Locale("da", "DK");
            default:
                return Locale.ENGLISH;
        }
    }

    public static Language fromISOCode(String isoLanguage) {

        // This check has to come before the switch, because switching on a null String throws
        // NullPointerException. Matching is exact and case-sensitive, so "EN" or "en-US" falls
        // through to the default.
        if (isoLanguage == null) {
            return Constants.DEFAULT_LANGUAGE;
        }

        switch (isoLanguage) {
            case "en":
                return Language.ENGLISH;
            case "fr":
                return Language.FRENCH;
            case "es":
                return Language.SPANISH;
            case "de":
                return Language.GERMAN;
            case "it":
                return Language.ITALIAN;
            case "ko":
                return Language.KOREAN;
            case "pt":
                return Language.PORTUGUESE;
            case "nl":
                return Language.DUTCH;
            case "da":
                return Language.DANISH;
            default:
                return Constants.DEFAULT_LANGUAGE;
        }
    }
}

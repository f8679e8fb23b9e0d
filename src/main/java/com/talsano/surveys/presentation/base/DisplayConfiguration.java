/*
 * Holds seven immutable display flags, set once through the constructor. The fields are boxed
 * Booleans, so any of them can be null, and reading one directly in a condition would then throw
 * NullPointerException.
 */
package com.talsano.surveys.presentation.base;

public class DisplayConfiguration {
    public final Boolean isSmallPopup;
    public final Boolean shouldShowContent;
    public final Boolean shouldShowTitles;
    public final Boolean hasSubmitBackground;
    public final Boolean shouldShowScrollTopGradient;
    public final Boolean packContentAndSubmitTogether;
    public final Boolean isSubmitInitiallyEnabled;

    /**
     * All seven parameters share the same type, so swapped arguments still compile. Callers must
     * follow the declared parameter order exactly.
     */
    public DisplayConfiguration(Boolean isSmallPopup,
                                Boolean shouldShowContent,
                                Boolean shouldShowTitles,
                                Boolean hasSubmitBackground,
                                Boolean shouldShowScrollTopGradient,
                                Boolean packContentAndSubmitTogether,
                                Boolean isSubmitInitiallyEnabled
    ) {
        this.isSmallPopup = isSmallPopup;
        this.shouldShowContent = shouldShowContent;
        this.shouldShowTitles = shouldShowTitles;
        this.hasSubmitBackground = hasSubmitBackground;
        this.shouldShowScrollTopGradient = shouldShowScrollTopGradient;
        this.packContentAndSubmitTogether = packContentAndSubmitTogether;
        this.isSubmitInitiallyEnabled = isSubmitInitiallyEnabled;
    }
}

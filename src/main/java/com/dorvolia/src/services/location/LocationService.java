/*
 * Declares a country-code source that is set up, refreshed on request and then read.
 */
package com.dorvolia.src.services.location;

public interface LocationService {
    void initialize();
    void requestLocation();
    String getCountryCode();
}

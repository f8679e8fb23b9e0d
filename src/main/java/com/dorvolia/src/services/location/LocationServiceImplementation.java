/*
 * Keeps one cached country code. initialize fetches the telephony service, requestLocation
 * computes the code, and getCountryCode returns it, which stays null until requestLocation has
 * run.
 */
package com.dorvolia.src.services.location;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.dorvolia.src.DorvoLia;

import java.util.Locale;

/**
 * Coarse location for analytics: the country of the network, else of the device locale. No
 * position is requested.
 */
public class LocationServiceImplementation implements LocationService {

    private static LocationServiceImplementation instance;
    private TelephonyManager telephonyManager;
    private String countryCode;

    public static LocationServiceImplementation getInstance() {
        if (instance == null) {
            instance = new LocationServiceImplementation();
        }
        return instance;
    }

    @Override
    public void initialize() {
        telephonyManager = (TelephonyManager) DorvoLia.context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    @Override
    public void requestLocation() {
        // If initialize was never called, the manager is null and the locale is used; an empty
        // network ISO code also falls back to the locale.
        String networkCountry = telephonyManager != null ? telephonyManager.getNetworkCountryIso() : null;
        // For example, a network code "de" becomes "DE". Locale.ROOT keeps the upper-casing the
        // same whatever the device language is.
        countryCode = (networkCountry != null && !networkCountry.isEmpty()) ? networkCountry.toUpperCase(Locale.ROOT) : Locale.getDefault().getCountry();
    }

    @Override
    public String getCountryCode() {
        return countryCode;
    }
}

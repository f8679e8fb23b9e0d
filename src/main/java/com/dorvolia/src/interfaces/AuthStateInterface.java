/*
 * Callback with one no-argument method, signalling that the authentication state changed.
 */
package com.dorvolia.src.interfaces;

public interface AuthStateInterface {
    void authStateChanged();
}

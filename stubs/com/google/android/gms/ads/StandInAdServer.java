// Stand-in for the ad server behind Google Mobile Ads: decides whether a request can be filled.
package com.google.android.gms.ads;

public final class StandInAdServer {
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final String DOMAIN = "com.google.android.gms.ads";

    private StandInAdServer() {}

    /** Null when the request can be filled; otherwise the error the load reports. */
    public static LoadAdError check(String adUnitId, boolean hasFormat) {
        if (adUnitId == null || adUnitId.trim().isEmpty()) {
            return new LoadAdError(ERROR_CODE_INVALID_REQUEST, "Invalid request: missing ad unit id", DOMAIN, null, null);
        }
        if (!hasFormat) {
            return new LoadAdError(ERROR_CODE_INVALID_REQUEST, "Invalid request: no ad size or format", DOMAIN, null, null);
        }
        return null;
    }
}

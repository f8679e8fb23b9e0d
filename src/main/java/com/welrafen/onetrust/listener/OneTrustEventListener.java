package com.welrafen.onetrust.listener;

/**
 * The consent UI's events, passed on to the app. Declared in Java so that implementations may
 * take the ids as nullable or non-null strings.
 */
public interface OneTrustEventListener {
    void onShowBanner();

    void onHideBanner();

    void onBannerClickedRejectAll();

    void onBannerClickedAcceptAll();

    void onShowPreferenceCenter();

    void onHidePreferenceCenter();

    void onPreferenceCenterAcceptAll();

    void onPreferenceCenterRejectAll();

    void onPreferenceCenterConfirmChoices();

    void onShowVendorList();

    void onHideVendorList();

    void onVendorConfirmChoices();

    void allSDKViewsDismissed(String interactionType);

    void onPreferenceCenterPurposeConsentChanged(String purposeId, int consentStatus);

    void onPreferenceCenterPurposeLegitimateInterestChanged(String purposeId, int legitInterestStatus);

    void onVendorListVendorConsentChanged(String vendorId, int consentStatus);

    void onVendorListVendorLegitimateInterestChanged(String vendorId, int legitInterestStatus);
}

// Stand-in for the OneTrust headless SDK's Google consent mode types and their status.
package com.onetrust.otpublishers.headless.gcm.consent;

public class OTGCMConsentType {
    private final OTGCMConsentStatus analyticsStorage;
    private final OTGCMConsentStatus adStorage;
    private final OTGCMConsentStatus adUserData;
    private final OTGCMConsentStatus adPersonalization;

    public OTGCMConsentType(OTGCMConsentStatus analyticsStorage, OTGCMConsentStatus adStorage,
                            OTGCMConsentStatus adUserData, OTGCMConsentStatus adPersonalization) {
        this.analyticsStorage = analyticsStorage;
        this.adStorage = adStorage;
        this.adUserData = adUserData;
        this.adPersonalization = adPersonalization;
    }

    public OTGCMConsentStatus getAnalyticsStorage() { return analyticsStorage; }

    public OTGCMConsentStatus getAdStorage() { return adStorage; }

    public OTGCMConsentStatus getAdUserData() { return adUserData; }

    public OTGCMConsentStatus getAdPersonalization() { return adPersonalization; }
}

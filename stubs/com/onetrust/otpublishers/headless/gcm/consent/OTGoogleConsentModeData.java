// Stand-in for the OneTrust headless SDK's Google consent mode data.
package com.onetrust.otpublishers.headless.gcm.consent;

public class OTGoogleConsentModeData {
    private final OTGCMConsentType consentType;

    public OTGoogleConsentModeData(OTGCMConsentType consentType) { this.consentType = consentType; }

    public OTGCMConsentType getConsentType() { return consentType; }
}

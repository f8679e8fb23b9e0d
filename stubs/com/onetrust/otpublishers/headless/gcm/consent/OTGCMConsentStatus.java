// Stand-in for the OneTrust headless SDK's Google consent mode status.
package com.onetrust.otpublishers.headless.gcm.consent;

public enum OTGCMConsentStatus { GRANTED, DENIED, UNKNOWN }

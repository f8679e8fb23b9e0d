// Stand-in for the OneTrust headless SDK's OTProfileSyncParams.
package com.onetrust.otpublishers.headless.Public.DataModel;

public class OTProfileSyncParams {
    private final String syncProfile;
    private final String identifier;

    private OTProfileSyncParams(OTProfileSyncParamsBuilder b) {
        this.syncProfile = b.syncProfile;
        this.identifier = b.identifier;
    }

    public String getSyncProfile() { return syncProfile; }

    public String getIdentifier() { return identifier; }

    public static class OTProfileSyncParamsBuilder {
        private String syncProfile;
        private String identifier;

        public static OTProfileSyncParamsBuilder newInstance() { return new OTProfileSyncParamsBuilder(); }

        public OTProfileSyncParamsBuilder setSyncProfile(String syncProfile) { this.syncProfile = syncProfile; return this; }

        public OTProfileSyncParamsBuilder setIdentifier(String identifier) { this.identifier = identifier; return this; }

        public OTProfileSyncParams build() { return new OTProfileSyncParams(this); }
    }
}

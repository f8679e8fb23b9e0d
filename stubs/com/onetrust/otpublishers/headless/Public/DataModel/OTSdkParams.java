// Stand-in for the OneTrust headless SDK's OTSdkParams.
package com.onetrust.otpublishers.headless.Public.DataModel;

public class OTSdkParams {
    private final String countryCode;
    private final String bannerHeightRatio;
    private final OTProfileSyncParams profileSyncParams;
    private final String createProfile;

    private OTSdkParams(SdkParamsBuilder b) {
        this.countryCode = b.countryCode;
        this.bannerHeightRatio = b.bannerHeightRatio;
        this.profileSyncParams = b.profileSyncParams;
        this.createProfile = b.createProfile;
    }

    public String getOTCountryCode() { return countryCode; }

    public String getOtBannerHeightRatio() { return bannerHeightRatio; }

    public OTProfileSyncParams getProfileSyncParams() { return profileSyncParams; }

    public String getCreateProfile() { return createProfile; }

    public static class SdkParamsBuilder {
        private String countryCode;
        private String bannerHeightRatio;
        private OTProfileSyncParams profileSyncParams;
        private String createProfile;

        public static SdkParamsBuilder newInstance() { return new SdkParamsBuilder(); }

        public SdkParamsBuilder setOTCountryCode(String countryCode) { this.countryCode = countryCode; return this; }

        public SdkParamsBuilder setOtBannerHeightRatio(String ratio) { this.bannerHeightRatio = ratio; return this; }

        public SdkParamsBuilder setProfileSyncParams(OTProfileSyncParams params) { this.profileSyncParams = params; return this; }

        public SdkParamsBuilder shouldCreateProfile(String createProfile) { this.createProfile = createProfile; return this; }

        public OTSdkParams build() { return new OTSdkParams(this); }
    }
}

// Stand-in for the OneTrust headless SDK's OTUXParams: UI texts and colours as JSON.
package com.onetrust.otpublishers.headless.Public.DataModel;

import org.json.JSONObject;

public class OTUXParams {
    private final JSONObject uxParams;

    private OTUXParams(OTUXParamsBuilder b) { this.uxParams = b.uxParams; }

    public JSONObject getUxParam() { return uxParams; }

    public static class OTUXParamsBuilder {
        private JSONObject uxParams;

        public static OTUXParamsBuilder newInstance() { return new OTUXParamsBuilder(); }

        public OTUXParamsBuilder setUXParams(JSONObject params) { this.uxParams = params; return this; }

        public OTUXParams build() { return new OTUXParams(this); }
    }
}

// Stand-in for Google Mobile Ads' ResponseInfo: which adapter answered a request.
package com.google.android.gms.ads;

public class ResponseInfo {
    private final String responseId;

    public ResponseInfo(String responseId) { this.responseId = responseId; }

    public String getResponseId() { return responseId; }
}

/*
 * Names the text assets of the Native Connect format. Each key is passed to
 * NativeCustomFormatAd.getText by the string extension, so it must match the asset name exactly as
 * the format spells it.
 */
package com.welrafen.ads.nativecustomformat.model

/**
 * Asset names of the Native Connect custom format.
 */
enum class WBMDNativeConnectAdModel(val key: String) {
    AdLabel("AdLabel"),
    Title("Title"),
    Label("Label"),
    Body("Body"),
    Subtitle("Subtitle"),
    JobCode("JobCode"),
    References("References"),
    CallToActionText("CallToActionText"),
    /**
     * Additional links come as pairs of text and click URL, numbered 1 and 2.
     */
    AdditionalLink1text("AdditionalLink1text"),
    AdditionalLink1ClickURL("AdditionalLink1ClickURL"),
    AdditionalLink2text("AdditionalLink2text"),
    AdditionalLink2ClickURL("AdditionalLink2ClickURL")
}

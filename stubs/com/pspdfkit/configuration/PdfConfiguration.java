// Stand-in for the PDF SDK's viewer configuration: the app builds the default one and hands it to PdfFragment.
package com.pspdfkit.configuration;

public class PdfConfiguration {
    public static class Builder {
        public PdfConfiguration build() {
            return new PdfConfiguration();
        }
    }
}

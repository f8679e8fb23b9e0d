// Stand-in for the PDF SDK's save options (only incremental saving is modelled).
package com.pspdfkit.document;

public class DocumentSaveOptions {
    private boolean incremental;

    public DocumentSaveOptions(boolean incremental) {
        this.incremental = incremental;
    }

    public boolean isIncremental() {
        return incremental;
    }

    public void setIncremental(boolean incremental) {
        this.incremental = incremental;
    }
}

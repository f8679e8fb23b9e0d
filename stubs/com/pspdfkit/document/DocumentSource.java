// Stand-in for the PDF SDK's document source: where a document was opened from.
package com.pspdfkit.document;

import android.net.Uri;

import androidx.annotation.Nullable;

public class DocumentSource {
    @Nullable private final Uri fileUri;

    public DocumentSource(@Nullable Uri fileUri) {
        this.fileUri = fileUri;
    }

    /** The file the document was opened from, or null for other sources. */
    @Nullable
    public Uri getFileUri() {
        return fileUri;
    }
}

// Stand-in for the PDF SDK's document: a file on disk (no PDF engine); its bytes are what gets saved.
package com.pspdfkit.document;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public class PdfDocument {

    /** The SDK-internal side of a document. */
    public final class Internal {
        /** The scheduler that document work of the given priority runs on. */
        @NonNull
        public Scheduler getScheduler(int priority) {
            return Schedulers.io();
        }

        @NonNull
        public DocumentSaveOptions toNativeSaveOptions(@NonNull DocumentSaveOptions options) {
            return new DocumentSaveOptions(options.isIncremental());
        }
    }

    @NonNull private final DocumentSource documentSource;
    private final Internal internal = new Internal();

    public PdfDocument(@NonNull Uri fileUri) {
        this.documentSource = new DocumentSource(fileUri);
    }

    @NonNull
    public DocumentSource getDocumentSource() {
        return documentSource;
    }

    /** A document can be saved in place when its file exists and can be written. */
    public boolean isValidForEditing() {
        Uri uri = documentSource.getFileUri();
        return uri != null && uri.getPath() != null && new File(uri.getPath()).canWrite();
    }

    /** Nothing is kept in memory by this stand-in, so there is never anything to save. */
    public boolean saveIfModified() {
        return false;
    }

    @NonNull
    public DocumentSaveOptions getDefaultDocumentSaveOptions() {
        return new DocumentSaveOptions(true);
    }

    @NonNull
    public Internal getInternal() {
        return internal;
    }

    /** The document's current bytes. */
    @NonNull
    public byte[] getBytes() throws IOException {
        return Files.readAllBytes(new File(documentSource.getFileUri().getPath()).toPath());
    }
}

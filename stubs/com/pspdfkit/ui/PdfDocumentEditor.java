// Stand-in for the PDF SDK's document editor: writes the document (all of it; no page engine) to a path.
package com.pspdfkit.ui;

import androidx.annotation.NonNull;

import com.pspdfkit.document.DocumentSaveOptions;
import com.pspdfkit.document.PdfDocument;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Set;

public class PdfDocumentEditor {

    @NonNull private final PdfDocument document;

    public PdfDocumentEditor(@NonNull PdfDocument document) {
        this.document = document;
    }

    @NonNull
    public PdfDocument getDocument() {
        return document;
    }

    public boolean writeToFilePath(@NonNull String path, @NonNull DocumentSaveOptions options) {
        try {
            // The save options are never read. The document's bytes are written to the path
            // exactly as they are.
            Files.write(new File(path).toPath(), document.getBytes());
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public boolean exportPagesToFilePath(@NonNull Set<Integer> pages, @NonNull String path, @NonNull DocumentSaveOptions options) {
        return !pages.isEmpty() && writeToFilePath(path, options);
    }
}

package com.pspdfkit.listeners;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.pspdfkit.ui.PdfDocumentEditor;

import java.util.HashSet;

/**
 * What the document editor asks its host to do: save when done, export pages, and write to the
 * destination the user picked.
 */
public interface PdfDocumentEditorListener {

    interface OnFileWriteCompleteListener {
        void onFileWriteComplete(Uri fileUri);
    }

    void onDone(Context context, PdfDocumentEditor documentEditor, View anchorView, boolean includeSaveInMenuShownByDefault, OnFileWriteCompleteListener onFileWriteCompleteListener);

    void onExportPages(Context context, PdfDocumentEditor documentEditor, HashSet<Integer> selectedPages, OnFileWriteCompleteListener onFileWriteCompleteListener);

    void onFileChooserResult(Context context, Uri destinationUri, int requestId, OnFileWriteCompleteListener onFileWriteCompleteListener);
}

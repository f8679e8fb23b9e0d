/*
 * A download reports status and progress through this interface, using the status and fail types
 * of managers.PdfDownloadManager.
 */
package com.obtador.readbyqxmd.model.download;

import com.obtador.readbyqxmd.managers.PdfDownloadManager;

/**
 * Receives the status and progress of one PdfDownload.
 */
public interface PdfDownloadStatusChangedListener {
    void onStatusChanged(PdfDownload pdfDownload, PdfDownloadManager.PdfDownloadStatus status, PdfDownloadManager.PdfDownloadFailType failType);

    void onProgressChanged(PdfDownload pdfDownload, long bytesRead, long contentLength);
}

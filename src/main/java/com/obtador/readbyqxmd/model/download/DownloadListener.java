package com.obtador.readbyqxmd.model.download;

import com.obtador.readbyqxmd.managers.download.PdfDownloadManager;

/**
 * Status and progress of a download, as the older managers.download.PdfDownloadManager reports
 * them. The current manager uses PdfDownloadStatusChangedListener.
 */
public interface DownloadListener {
    void onStatusChanged(PdfDownload download, PdfDownloadManager.PdfDownloadStatus status, PdfDownloadManager.PdfDownloadFailType failType);

    void onProgress(PdfDownload download, long bytesDownloaded, long totalBytes);
}

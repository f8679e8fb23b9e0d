package com.obtador.readbyqxmd.model.download;

/**
 * Handed to a download by the older managers.download.PdfDownloadManager; it calls no member.
 */
public interface DownloadCallback {
}

package com.pspdfkit.framework;

import android.content.Context;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers of the SDK.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * Creates an empty file with the given extension in the app's cache directory and returns its
     * path, or null when it cannot be created.
     */
    @Nullable
    public static String createTemporaryFilePath(Context context, String extension) {
        try {
            return File.createTempFile("pspdf", "." + extension, context.getCacheDir()).getAbsolutePath();
        } catch (IOException e) {
            PdfLog.logException("PSPDFKit.FileUtils", e, "Could not create a temporary file.");
            return null;
        }
    }

    public static void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        out.flush();
    }
}

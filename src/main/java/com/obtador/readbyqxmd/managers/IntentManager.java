/*
 * Every public method here builds an Intent and passes it to start, which catches
 * ActivityNotFoundException so that a device with no matching app logs the error instead of
 * crashing. The two PDF methods first resolve a content Uri through pdfUri and return without
 * doing anything when it is null. Sending, exporting and general sharing go through a chooser.
 * Viewing a file and the two web share links start the matching app directly.
 */
package com.obtador.readbyqxmd.managers;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;

import com.obtador.readbyqxmd.util.FileStorageManager;

/**
 * Hands content to other apps: e-mail, sharing and opening or exporting a downloaded PDF.
 */
public class IntentManager {

    /**
     * Opens a mail app with the message filled in; the body is HTML. An attachment is sent as a
     * PDF.
     */
    public static void sendEmail(Activity activity, String[] to, String subject, String html, Uri attachment) {
        // mailto: with SENDTO offers only mail apps, but that form cannot carry a stream, so a
        // message with an attachment falls back to SEND with the PDF type, which any app accepting
        // PDFs can receive.
        Intent intent = new Intent(attachment == null ? Intent.ACTION_SENDTO : Intent.ACTION_SEND);
        if (attachment == null) {
            intent.setData(Uri.parse("mailto:"));
        } else {
            intent.setType("application/pdf");
            intent.putExtra(Intent.EXTRA_STREAM, attachment);
            // Without this grant the receiving app cannot read the content Uri put in
            // EXTRA_STREAM.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        if (to != null) {
            intent.putExtra(Intent.EXTRA_EMAIL, to);
        }
        if (subject != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        if (html != null) {
            // Both forms are set: styled plain text for apps that read only EXTRA_TEXT, and the
            // raw HTML for those that read EXTRA_HTML_TEXT.
            intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
            intent.putExtra(Intent.EXTRA_HTML_TEXT, html);
        }
        start(activity, Intent.createChooser(intent, null));
    }

    public static void shareToTwitter(Activity activity, String text) {
        // Uri.encode escapes the text so that characters such as '&' or '#' cannot end the query
        // parameter early; for example, "a&b" becomes "a%26b".
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://twitter.com/intent/tweet?text=" + Uri.encode(text)));
        start(activity, intent);
    }

    public static void shareToFacebook(Activity activity, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.facebook.com/sharer/sharer.php?u=" + Uri.encode(url)));
        start(activity, intent);
    }

    public static void shareGeneral(Activity activity, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        start(activity, Intent.createChooser(intent, null));
    }

    /**
     * Opens a downloaded PDF in a PDF viewer app.
     */
    public static void openPdf(Activity activity, String path) {
        // The Uri is resolved for the current database user.
        Uri uri = pdfUri(activity, path);
        // A null Uri ends the call quietly, with no message shown to the user.
        if (uri == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/pdf");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(activity, intent);
    }

    /**
     * Sends a downloaded PDF to another app (files, cloud storage, reference managers).
     */
    public static void exportPdf(Activity activity, String path) {
        Uri uri = pdfUri(activity, path);
        if (uri == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("application/pdf");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(activity, Intent.createChooser(intent, null));
    }

    private static Uri pdfUri(Activity activity, String path) {
        return FileStorageManager.getInstance().getUri(path, UserManager.getInstance().getDbUser(), activity);
    }

    private static void start(Activity activity, Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            CrashLogManager.getInstance().logHandledException(e);
        }
    }
}

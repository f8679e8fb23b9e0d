/*
 * Tests the default document editor listener's two save paths on a real AppCompat activity under
 * Robolectric: saving in place on "Done", and exporting selected pages to a file the user picks.
 * Each path reports the written Uri through a callback. The test captures that Uri in an
 * AtomicReference and waits for it by repeatedly draining the main looper, because the callback
 * may arrive after the listener method returns. When the export targets an existing file, the
 * listener must open a confirmation dialog and leave the file untouched until the dialog's
 * positive button is pressed.
 */
package com.pspdfkit.listeners;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.ui.PdfDocumentEditor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DefaultDocumentEditorListenerTest {

    @Test
    public void savingWritesTheDocumentAndReplacingAFileAsksFirst() throws Exception {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme must be set before setup() creates the activity, because AppCompat widgets and
        // the AlertDialog shown later require an AppCompat theme.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        AppCompatActivity activity = controller.setup().get();
        File source = new File(activity.getCacheDir(), "paper.pdf");
        // The source holds a short marker string, and the later assertions compare file bytes, so
        // only this content matters.
        Files.write(source.toPath(), "%PDF edited".getBytes(StandardCharsets.UTF_8));
        PdfDocumentEditor editor = new PdfDocumentEditor(new PdfDocument(Uri.fromFile(source)));
        DefaultDocumentEditorListener listener = new DefaultDocumentEditorListener();
        AtomicReference<Uri> written = new AtomicReference<>();

        // "Done" without the menu saves in place: written to a temporary file, moved over the original
        listener.onDone(activity, editor, null, false, written::set);
        await(written);
        // An in-place save reports the source file's own Uri and leaves its content as it was
        // written.
        assertEquals(Uri.fromFile(source), written.get());
        assertEquals("%PDF edited", new String(Files.readAllBytes(source.toPath()), StandardCharsets.UTF_8));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // export to a picked file that exists: nothing is written before the user says "Replace"
        File existing = new File(activity.getCacheDir(), "existing.pdf");
        Files.write(existing.toPath(), "old".getBytes(StandardCharsets.UTF_8));
        listener.onExportPages(activity, editor, new HashSet<>(Collections.singleton(0)), written::set);
        // The file picker is started asynchronously, so this loop drains the main looper and polls
        // for an activity started for result, for at most 500 rounds of 10 ms.
        ShadowActivity.IntentForResult picker = null;
        for (int i = 0; i < 500 && picker == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            picker = shadowOf(activity).getNextStartedActivityForResult();
            Thread.sleep(10);
        }
        assertNotNull(picker);
        // The test passes this same request code back into onFileChooserResult, so the picked Uri
        // arrives as the answer to the picker request.
        assertEquals(999, picker.requestCode);

        // Cleared so that await below waits for the export's own callback instead of returning at
        // once with the Uri from the earlier save.
        written.set(null);
        listener.onFileChooserResult(activity, Uri.fromFile(existing), 999, written::set);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AlertDialog && dialog.isShowing());
        // While the dialog waits for an answer, the existing file still holds its old bytes.
        assertEquals("old", new String(Files.readAllBytes(existing.toPath()), StandardCharsets.UTF_8));
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(written);
        // After "Replace", the picked file is byte-for-byte equal to the source.
        assertArrayEquals(Files.readAllBytes(source.toPath()), Files.readAllBytes(existing.toPath()));
    }

    /**
     * Polls up to 500 times, draining the main looper and sleeping 10 ms each round, so it waits
     * roughly five seconds plus idle time. If no Uri was delivered by then, it fails the test.
     */
    private static void await(AtomicReference<Uri> written) throws InterruptedException {
        for (int i = 0; i < 500 && written.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull(written.get());
    }
}

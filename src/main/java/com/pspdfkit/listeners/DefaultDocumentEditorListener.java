package com.pspdfkit.listeners;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import androidx.documentfile.provider.DocumentFile;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.pspdfkit.R;
import com.pspdfkit.document.DocumentSaveOptions;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.framework.DocumentManager;
import com.pspdfkit.framework.FileUtils;
import com.pspdfkit.framework.ProgressDialogHelper;
import com.pspdfkit.framework.ReplaceFileDialog.ReplaceConfirmationListener;
import com.pspdfkit.framework.ResourceStrings;
import com.pspdfkit.framework.PdfLog;
import com.pspdfkit.framework.ResultObserver;
import com.pspdfkit.ui.PdfDocumentEditor;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.concurrent.Callable;

/**
 * The default implementation of the {@link PdfDocumentEditorListener}. Can be extended to change
 * some of its functionality and delegate everything else back to this default implementation.
 */
public class DefaultDocumentEditorListener implements PdfDocumentEditorListener {

    private static final String LOG_TAG = "PSPDFKit.DefaultDocumentEditorListener";


    /**
     * Should be set in the initial callback and only read in the second part which is done after the
     * user's file picker selection.
     */
    private String temporaryProcessedFilePath = null;

    /**
     * Each public callback delegates to the handler held here; the setters replace it, and a
     * handler set to null makes the matching callback throw NullPointerException.
     */
    private OnDoneHandler onDoneHandler;
    private OnExportHandler onExportHandler;
    private OnFileChooserResultHandler onFileChooserResultHandler;

    public interface OnDoneHandler {
        void onDone(Context context, PdfDocumentEditor documentEditor, View anchorView, boolean includeSaveInMenuShownByDefault, OnFileWriteCompleteListener onFileWriteCompleteListener);
    }

    public interface OnExportHandler {
        void onExportPages(Context context, PdfDocumentEditor documentEditor, HashSet<Integer> selectedPages, OnFileWriteCompleteListener onFileWriteCompleteListener);
    }

    public interface OnFileChooserResultHandler {
        void onFileChooserResult(Context context, Uri destinationUri, int requestId, OnFileWriteCompleteListener onFileWriteCompleteListener);
    }

    public DefaultDocumentEditorListener() {
        onDoneHandler = getDefaultOnDoneHandler();
        onExportHandler = getDefaultOnExportHandler();
        onFileChooserResultHandler = getDefaultOnFileChooserResultHandler();
    }

    public OnDoneHandler getOnDoneHandler() {
        return onDoneHandler;
    }

    public DefaultDocumentEditorListener setOnDoneHandler(OnDoneHandler onDoneHandler) {
        this.onDoneHandler = onDoneHandler;
        return this;
    }

    public OnExportHandler getOnExportHandler() {
        return onExportHandler;
    }

    public DefaultDocumentEditorListener setOnExportHandler(OnExportHandler onExportHandler) {
        this.onExportHandler = onExportHandler;
        return this;
    }

    public OnFileChooserResultHandler getOnFileChooserResultHandler() {
        return onFileChooserResultHandler;
    }

    public DefaultDocumentEditorListener setOnFileChooserResultHandler(OnFileChooserResultHandler onFileChooserResultHandler) {
        this.onFileChooserResultHandler = onFileChooserResultHandler;
        return this;
    }

    @Override
    public void onDone(Context context, PdfDocumentEditor documentEditor, View anchorView, boolean includeSaveInMenuShownByDefault, OnFileWriteCompleteListener onFileWriteCompleteListener) {
        onDoneHandler.onDone(context, documentEditor, anchorView, includeSaveInMenuShownByDefault, onFileWriteCompleteListener);
    }

    @Override
    public void onExportPages(Context context, PdfDocumentEditor documentEditor, HashSet<Integer> selectedPages, OnFileWriteCompleteListener onFileWriteCompleteListener) {
        onExportHandler.onExportPages(context, documentEditor, selectedPages, onFileWriteCompleteListener);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void onFileChooserResult(Context context, Uri destinationUri, int requestId, OnFileWriteCompleteListener onFileWriteCompleteListener) {
        onFileChooserResultHandler.onFileChooserResult(context, destinationUri, requestId, onFileWriteCompleteListener);
    }

    /**
     * Default implementation of the {@link OnDoneHandler}.
     */
    private OnDoneHandler getDefaultOnDoneHandler() {
        return new OnDoneHandler() {
            @Override
            public void onDone(Context context, PdfDocumentEditor documentEditor, View anchorView, boolean includeSaveInMenuShownByDefault, OnFileWriteCompleteListener onFileWriteCompleteListener) {
                // The popup's save-as option depends on ACTION_CREATE_DOCUMENT, which needs
                // KitKat. With no menu wanted and no file URI on the document source, this does
                // nothing and the listener is not called.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && includeSaveInMenuShownByDefault) {
                    // Show a popup menu with save options.
                    showSavePopupMenu(context, documentEditor, anchorView, onFileWriteCompleteListener);
                } else if (documentEditor.getDocument().getDocumentSource().getFileUri() != null) {
                    // Save directly to the file we've opened the document editor in.
                    saveDocumentInPlace(context, documentEditor, onFileWriteCompleteListener);
                    return;
                }
            }
        };
    }

    /**
     * Default implementation of the {@link OnExportHandler}.
     */
    private OnExportHandler getDefaultOnExportHandler() {
        return new OnExportHandler() {
            @Override
            public void onExportPages(Context context, PdfDocumentEditor documentEditor, HashSet<Integer> selectedPages, OnFileWriteCompleteListener onFileWriteCompleteListener) {
                // Export only writes a temporary file and opens the picker; the write to the
                // chosen location happens in onFileChooserResult.
                saveDocumentToDestination(context, documentEditor, selectedPages);
            }
        };
    }

    /**
     * Default implementation of the {@link OnFileChooserResultHandler}.
     */
    private OnFileChooserResultHandler getDefaultOnFileChooserResultHandler() {
        return new OnFileChooserResultHandler() {
            @Override
            public void onFileChooserResult(final Context context, final Uri destinationUri, final int requestId, final OnFileWriteCompleteListener onFileWriteCompleteListener) {
                // Validation can answer at once or only after the user responds to the replace
                // dialog; the write to the destination starts only inside this callback.
                isSelectedDestinationUriValid(context, destinationUri, new UriValidationListener() {
                    @Override
                    public void onUriValidated(boolean isAccepted) {
                        // Check if we actually have a temporary file to move.
                        if (temporaryProcessedFilePath == null) {
                            PdfLog.logError(LOG_TAG, "Temporary processed file path doesn't exist!");
                            return;
                        }

                        if (!isAccepted) {
                            return;
                        }

                        final ProgressDialogHelper progressDialogHelper = new ProgressDialogHelper();
                        // requestId 999 is the code openFileChooser receives for page exports, so
                        // only an export result shows the exporting label; every other code,
                        // including 998 for save-as, shows saving.
                        progressDialogHelper.show(context, requestId == 999 ? R.string.pspdf__exporting : R.string.pspdf__saving);

                        // The move runs on the document manager's thread pool and reports back on
                        // the main thread; success dismisses the dialog and passes destinationUri
                        // to the listener, while an error switches the dialog to the failure
                        // message.
                        moveCachedDocumentToDestination(context, temporaryProcessedFilePath, destinationUri)
                                .subscribeOn(DocumentManager.getThreadPool().getPriorityScheduler(5))
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action() {
                                    @Override
                                    public void run() {
                                        progressDialogHelper.dismiss();
                                        onFileWriteCompleteListener.onFileWriteComplete(destinationUri);
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable e) {
                                        progressDialogHelper.showError(context, R.string.pspdf__document_could_not_be_saved);
                                    }
                                });
                    }
                });
            }
        };
    }

    /**
     * Checks, using {@link UriValidationListener} if an already existing file is selected. If it
     * is, display a dialog that warns the user that this will overwrite the file.
     *
     * @param destinationUri Uri provided by the result of the {@link android.app.Activity#onActivityResult(int, int, Intent)}
     * @param uriValidationListener {@link UriValidationListener} which provides a callback when the URI is valid.
     */
    protected void isSelectedDestinationUriValid(final Context context, Uri destinationUri, final UriValidationListener uriValidationListener) {
        // A URI that does not resolve to an existing document is retried below as a local file
        // path.
        DocumentFile destinationFile = DocumentFile.fromSingleUri(context, destinationUri);
        if (!destinationFile.exists()) {
            // No valid local uri: try creating empty file and see if we get a valid uri.
            File localFile = new File(destinationUri.getPath());
            try {
                // A file created here is empty, so the size check below accepts it without showing
                // the replace dialog.
                boolean created = localFile.exists() || localFile.createNewFile();
                // When the path neither exists nor can be created, or creation throws, the URI is
                // accepted without a prompt and the write goes ahead.
                if (created) {
                    destinationFile = DocumentFile.fromFile(localFile);
                } else {
                    // Unknown uri.
                    uriValidationListener.onUriValidated(true);
                    return;
                }
            } catch (IOException e) {
                // Unknown uri.
                uriValidationListener.onUriValidated(true);
                return;
            }
        }
        // Directories and anything that still does not exist fall to the else branch and are
        // accepted.
        if (destinationFile.exists() && destinationFile.isFile()) {
            // Check if an existing file has been selected.
            long existingFileSize = destinationFile.length();
            // Zero-length files are overwritten without asking; only a file whose content would be
            // lost triggers the replace dialog.
            if (existingFileSize > 0) {
                final String destinationName = destinationFile.getName();

                // Add a replace dialog.
                final ReplaceConfirmationListener replaceConfirmationListener = new ReplaceConfirmationListener() {
                    @Override
                    public void onReplaceConfirmed() {
                        uriValidationListener.onUriValidated(true);
                    }

                    @Override
                    public void onReplaceCancelled() {
                        uriValidationListener.onUriValidated(false);
                    }
                };

                String replaceMessage = ResourceStrings.getString(context, R.string.pspdf__replace_file_message, null, destinationName);
                // Dismissing the dialog by cancelling rather than pressing a button calls neither
                // listener method, so no write happens.
                new AlertDialog.Builder(context)
                        .setMessage(replaceMessage)
                        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                replaceConfirmationListener.onReplaceCancelled();
                            }
                        })
                        .setPositiveButton(R.string.pspdf__replace, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                replaceConfirmationListener.onReplaceConfirmed();
                            }
                        })
                        .setCancelable(true)
                        .show();
            } else {
                uriValidationListener.onUriValidated(true);
            }
        } else {
            // Unknown uri.
            uriValidationListener.onUriValidated(true);
        }
    }

    /**
     * Shows a {@link PopupMenu} which has options to "save as" or "save".
     *
     * @param view Anchor {@link View} used for the position of {@link PopupMenu}.
     * @param onFileWriteCompleteListener {@link OnFileWriteCompleteListener} which provides a callback when the process is finished.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    protected void showSavePopupMenu(final Context context, final PdfDocumentEditor documentEditor, final View view, final OnFileWriteCompleteListener onFileWriteCompleteListener) {
        PopupMenu popup = new PopupMenu(view.getContext(), view);

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.pspdf__menu_document_editor_save) {
                    saveDocumentInPlace(context, documentEditor, onFileWriteCompleteListener);
                } else if (item.getItemId() == R.id.pspdf__menu_document_editor_save_as) {
                    saveDocumentToDestination(context, documentEditor, null);
                }
                return false;
            }
        });

        popup.inflate(R.menu.pspdf__menu_document_editor_save);

        // If the document isn't valid for editing, remove the "save in place" option.
        if (!documentEditor.getDocument().isValidForEditing()) {
            Menu menu = popup.getMenu();
            menu.removeItem(R.id.pspdf__menu_document_editor_save);
        }

        popup.show();
    }

    /**
     * Opens file chooser for selecting the location where the file will be saved.
     *
     * @param requestCode Request code which will get passed back to {@link android.app.Activity#onActivityResult(int, int, Intent)}.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    protected void openFileChooser(Context context, int requestCode) {
        // The context must be an AppCompatActivity; any other context throws ClassCastException
        // here.
        final AppCompatActivity activity = (AppCompatActivity) context;
        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("application/pdf");

        try {
            // The picked URI comes back through the activity's onActivityResult with this request
            // code, not through this method.
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException exception) {
            Toast.makeText(context, R.string.pspdf__document_could_not_be_saved, Toast.LENGTH_SHORT).show();
            PdfLog.logException("PSPDFKit.DefaultDocumentEditorListener", exception, "Activity with file storage access not found. The document cannot be saved nor exported.");
        }
    }

    /**
     * Saves the current state of the documentEditor to a destination that the user selects with the
     * file picker {@link #openFileChooser(Context, int)}.
     *
     * @param exportOnly If set, export only the pages selected in this {@link java.util.HashSet}.
     */
    protected void saveDocumentToDestination(final Context context, final PdfDocumentEditor documentEditor, HashSet<Integer> exportOnly) {
        final boolean isExport = exportOnly != null;
        final ProgressDialogHelper progressDialogHelper = new ProgressDialogHelper();
        // The progress dialog is dismissed before the picker opens, and onFileChooserResult shows
        // a new one for the move.
        progressDialogHelper.show(context, isExport ? R.string.pspdf__exporting : R.string.pspdf__saving);

        saveDocumentToTemporaryFile(context, documentEditor, exportOnly)
                .subscribeOn(documentEditor.getDocument().getInternal().getScheduler(3))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String newFilePath) {
                        // Select a path using the system's file picker.
                        temporaryProcessedFilePath = newFilePath;
                        progressDialogHelper.dismiss();
                        // 999 marks an export and 998 a save-as; onFileChooserResult compares
                        // requestId against 999 to choose between the exporting and saving labels,
                        // so these two values must stay in step with that check.
                        openFileChooser(context, isExport ? 999 : 998);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        progressDialogHelper.showError(context, R.string.pspdf__document_could_not_be_saved);
                    }
                });
    }

    /**
     * Saves the current state of the documentEditor to the location where it was opened.
     */
    protected void saveDocumentInPlace(final Context context,
                                       final PdfDocumentEditor documentEditor,
                                       final OnFileWriteCompleteListener listener) {

        final ProgressDialogHelper progressDialogHelper = new ProgressDialogHelper();
        progressDialogHelper.show(context, R.string.pspdf__saving);

        // The edited document is written to a temporary file first; the map step then moves that
        // file over the path it was opened from.
        saveDocumentToTemporaryFile(context, documentEditor, null)
                .map(new Function<String, Uri>() {
                    @Override
                    public Uri apply(String newFilePath) {
                        // Move the temporary file over the original file.
                        Uri fileUri = documentEditor.getDocument().getDocumentSource().getFileUri();
                        // blockingAwait runs the move on the current worker thread, so onSuccess
                        // fires only after the original has been replaced, and a move failure
                        // becomes this chain's error.
                        moveCachedDocumentToDestination(context, newFilePath, fileUri).blockingAwait();
                        return fileUri;
                    }
                })
                .subscribeOn(documentEditor.getDocument().getInternal().getScheduler(3))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<Uri>() {
                    @Override
                    public void onSuccess(Uri result) {
                        // Dismiss progress dialog and notify listener about successful save.
                        progressDialogHelper.dismiss();
                        listener.onFileWriteComplete(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressDialogHelper.showError(context, R.string.pspdf__document_could_not_be_saved);
                    }
                });
    }

    /**
     * Saves the current state of the documentEditor to a temporary file and returns the path of
     * created file.
     *
     * @param exportOnly If set, export only the pages selected in this {@link java.util.HashSet}.
     *
     * @return The path of the temporary file.
     */
    protected Single<String> saveDocumentToTemporaryFile(final Context context, final PdfDocumentEditor documentEditor, final HashSet<Integer> exportOnly) {
        return Single.fromCallable(new Callable<String>() {
            @Override
            public String call() throws IOException {
                PdfDocument document = documentEditor.getDocument();

                // Make sure the document is saved before exporting it.
                document.saveIfModified();

                // Generate a temporary file path for saving the file.
                String documentPath = FileUtils.createTemporaryFilePath(context, "pdf");
                // A null path becomes an IOException so the Single fails and the caller's error
                // handling runs instead of writing to a null path.
                if (documentPath == null) {
                    throw new IOException("Failed to create temporary file.");
                }

                // A non-incremental save writes one complete file rather than appending changes to
                // an existing one, since the output goes to a fresh temporary path.
                DocumentSaveOptions options = document.getDefaultDocumentSaveOptions();
                // Always do a full, non-incremental save.
                options.setIncremental(false);

                if (exportOnly != null) {
                    // A false return from the editor is turned into an IOException so the Single
                    // fails instead of emitting a path to an unwritten file.
                    if (!documentEditor.exportPagesToFilePath(exportOnly, documentPath, document.getInternal().toNativeSaveOptions(options))) {
                        throw new IOException("Failed to export file to new destination.");
                    }
                } else {
                    if (!documentEditor.writeToFilePath(documentPath, document.getInternal().toNativeSaveOptions(options))) {
                        throw new IOException("Failed to save file to new destination.");
                    }
                }

                // Blocks until the refresh completes, so the temporary path is emitted only
                // afterwards.
                DocumentManager.getInstance().refresh(document).blockingAwait();

                return documentPath;
            }
        });
    }

    /**
     * Moves or copies a temporary file to the location specified in the {@link Uri}.
     *
     * @return A {@link Completable} that moves or copies the file.
     */
    protected Completable moveCachedDocumentToDestination(final Context context,
                                                          final String cachedDocumentPath,
                                                          final Uri destinationUri) {
        return Completable.fromAction(new Action()
        {
            @Override
            public void run() throws IOException {
                boolean shouldCopyDocument = true;
                // For file URIs a rename is tried first; renameTo returns false when it cannot
                // move the file, for example across filesystems, and the copy below runs instead.
                if ("file".equalsIgnoreCase(destinationUri.getScheme())) {
                    File outputFile = new File(destinationUri.getPath());
                    File tempFile = new File(cachedDocumentPath);
                    // Try to move the file instead of copying.
                    shouldCopyDocument = !tempFile.renameTo(outputFile);
                    // The message is built but not logged.
                    new StringBuilder("Source document is a file, move ").append(tempFile).append(" -> ").append(outputFile).append(" [").append(!shouldCopyDocument).append("]");
                }

                // After a copy the temporary file stays at cachedDocumentPath; only a successful
                // rename removes it from there.
                if (shouldCopyDocument) {
                    // Copy the file to the selected destination.
                    ContentResolver contentResolver = context.getContentResolver();
                    FileInputStream sourceStream = new FileInputStream(cachedDocumentPath);
                    OutputStream destinationStream = null;
                    try {
                        destinationStream = contentResolver.openOutputStream(destinationUri,"wt");
                        // A null stream is turned into an IOException so the Completable fails;
                        // the finally block still closes the source stream.
                        if (destinationStream == null) {
                            throw new IOException("Couldn't open output stream!");
                        }
                        FileUtils.copyStream(sourceStream, destinationStream);
                    } finally {
                        // The source is closed even when the copy throws, and the destination only
                        // if it was opened.
                        sourceStream.close();
                        if (destinationStream != null) {
                            destinationStream.close();
                        }
                    }
                    // The message is built but not logged.
                    new StringBuilder("Source document is an URI, copy ").append(cachedDocumentPath).append(" -> ").append(destinationUri);
                }
            }
        });
    }

    public interface UriValidationListener {
        void onUriValidated(boolean isValid);
    }
}

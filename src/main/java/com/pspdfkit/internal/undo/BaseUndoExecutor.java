package com.pspdfkit.internal.undo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.internal.utilities.Preconditions;
import com.pspdfkit.undo.exceptions.RedoEditFailedException;
import com.pspdfkit.undo.exceptions.UndoEditFailedException;
import com.pspdfkit.utils.PdfLog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

/**
 * Basic implementation of the {@link UndoExecutor} adds null checks and a way to inject a
 * listener that gets notified when undo and redo operations are performed.
 *
 * @param <T> The type of {@link UndoEdit} supported by the executor.
 */
public abstract class BaseUndoExecutor<T extends UndoEdit> implements UndoExecutor<T> {

    /**
     * Tag passed to PdfLog when a listener throws.
     */
    private final String logTag = "PSPDF.BaseUndoExecutor";

    /**
     * Called whenever an undo or redo operation is performed by an {@link UndoExecutor}.
     */
    public interface UndoExecutorListener<T extends UndoEdit> {
        /**
         * Will be called for each execution of an undo or redo operation.
         *
         * @param executor The executor which performed the operation.
         * @param edit The edit which was executed.
         */
        void onExecuted(@NonNull final BaseUndoExecutor<? extends T> executor, @NonNull final T edit);
    }

    /**
     * Returned by getEditClass; never null once construction succeeds.
     */
    @NonNull private final Class<T> editClass;
    /**
     * Null means notifyListener does nothing.
     */
    @Nullable private final UndoExecutorListener<? super T> listener;

    /**
     * @param editClass The type of {@link UndoEdit} supported by this executor.
     */
    protected BaseUndoExecutor(@NonNull final Class<T> editClass) {
        this(editClass, null);
    }

    /**
     * @param editClass The type of {@link UndoEdit} supported by this executor.
     * @param listener When not {@code null} this listener will be notified whenever an undo or redo
     *                 operation is performed.
     */
    protected BaseUndoExecutor(@NonNull final Class<T> editClass, @Nullable final UndoExecutorListener<? super T> listener) {
        // Fails at construction rather than later, when getEditClass is called.
        Preconditions.requireArgumentNotNull(editClass, "editClass");
        this.editClass = editClass;
        this.listener = listener;
    }

    @Override
    @NonNull
    public final Class<T> getEditClass() {
        return editClass;
    }

    /**
     * Final, so subclasses change behaviour only through doRedo. The listener is told only if
     * doRedo returns normally; a thrown RedoEditFailedException skips the notification.
     */
    @Override
    public final void redo(@NonNull final T edit) throws RedoEditFailedException {
        doRedo(edit);
        notifyListener(edit);
    }

    /**
     * Same as redo: the listener is skipped when doUndo throws.
     */
    @Override
    public final void undo(@NonNull final T edit) throws UndoEditFailedException {
        doUndo(edit);
        notifyListener(edit);
    }

    /**
     * Undoes the provided edit. The implementation of this only needs to care about undoing a specific {@link UndoEdit}.
     *
     * @param edit Previously notified as an action to be performed for undo.
     */
    protected abstract void doUndo(@NonNull final T edit) throws UndoEditFailedException;

    /**
     * Redoes the provided edit. The implementation of this only needs to care about redoing a specific {@link UndoEdit}.
     *
     * @param edit Previously notified as an action to be performed for undo/redo.
     */
    protected abstract void doRedo(@NonNull final T edit) throws RedoEditFailedException;

    /**
     * Notifies any registered listener on the main thread. If no listener is registered, the call will be ignored.
     */
    private void notifyListener(@NonNull final T edit) {
        // Without a listener no Observable is built.
        if (listener == null) { return; }
        // The listener runs later on the main thread, even when undo or redo was called there, so
        // it may run after undo or redo has returned.
        Observable.just(listener)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener -> {
                    // Listener exceptions are logged and swallowed, so they never reach the caller
                    // of undo or redo.
                    try {
                        listener.onExecuted(BaseUndoExecutor.this, edit);
                    } catch (Exception exception) {
                        PdfLog.e(logTag, exception, "UndoExecutorListener listener threw unexpected exception");
                    }
                });
    }
}

package com.pspdfkit.internal.undo;

import androidx.annotation.NonNull;

import com.pspdfkit.undo.exceptions.RedoEditFailedException;
import com.pspdfkit.undo.exceptions.UndoEditFailedException;

/**
 * Undo executors perform the undo and redo operations for the edits they handle.
 *
 * @param <E> The edit class handled by this executor.
 */
public interface UndoExecutor<E extends UndoEdit> {

    /**
     * @return The edit class handled by this executor instance.
     */
    @NonNull
    Class<? extends UndoEdit> getEditClass();

    /**
     * Returns {@code true} if this UndoExecutor supports the given EditClass.
     *
     * The default implementation returns {@code false}.
     *
     * @param editClass The class to check for compatibility.
     * @param <T> The type of the provided EditClass.
     * @return Whether the given EditClass is supported by this executor.
     */
    default <T extends E> boolean supportsEditClass(@NonNull Class<T> editClass) {
        // An executor is asked about other edit classes only if it overrides this.
        return false;
    }

    /**
     * Check if it is possible to undo the given edit.
     *
     * @param edit The edit that could be undone.
     *
     * @return {@code true} if the edit can be undone.
     */
    boolean canUndo(@NonNull E edit);

    /**
     * Check if it is possible to redo the given edit.
     *
     * @param edit The edit that could be redone.
     *
     * @return {@code true} if the edit can be redone.
     */
    boolean canRedo(@NonNull E edit);

    /**
     * Called when an undo operation is requested.
     *
     * The implementation may throw an exception if the undo operation failed.
     *
     * @param edit The specific edit to undo.
     */
    void undo(@NonNull E edit) throws UndoEditFailedException;

    /**
     * Called when a redo operation is requested.
     *
     * The implementation may throw an exception if the redo operation failed.
     *
     * @param edit The specific edit to redo.
     */
    void redo(@NonNull E edit) throws RedoEditFailedException;
}

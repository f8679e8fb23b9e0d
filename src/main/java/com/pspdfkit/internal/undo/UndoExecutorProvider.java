package com.pspdfkit.internal.undo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Finds the executor that undoes and redoes a given edit.
 */
public interface UndoExecutorProvider {

    /** Returns null when no executor handles the edit's class. */
    @Nullable
    UndoExecutor getExecutorForEdit(@NonNull UndoEdit edit);
}

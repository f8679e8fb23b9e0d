/*
 * Undoes and redoes a group of edits as one unit by handing each member edit to the executor that
 * the provider returns for it. Undo walks the list from last to first and redo walks it from first
 * to last. canUndo and canRedo check only the edit that would run first in that direction.
 */
package com.pspdfkit.internal.undo;

import androidx.annotation.NonNull;

import com.pspdfkit.undo.exceptions.RedoEditFailedException;
import com.pspdfkit.undo.exceptions.UndoEditFailedException;

/**
 * An UndoExecutor for performing an undo or redo action of a group of edits, so that undo and
 * redo actions affect them together. Each edit is executed by the executor responsible for it.
 */
public class EditGroupExecutor extends BaseUndoExecutor<UndoEditGroup> {

    private final UndoExecutorProvider executorProvider;

    public EditGroupExecutor(@NonNull final UndoExecutorProvider executorProvider) {
        super(UndoEditGroup.class);
        this.executorProvider = executorProvider;
    }

    @Override
    public boolean canUndo(@NonNull final UndoEditGroup edit) {
        // An empty group cannot be undone, though doUndo on it would simply loop zero times.
        if (edit.getEdits().isEmpty()) {
            return false;
        }
        // Undo starts from the last edit, so only that edit's executor is asked.
        final UndoEdit lastEdit = edit.getEdits().get(edit.getEdits().size() - 1);
        final UndoExecutor undoExecutor = executorProvider.getExecutorForEdit(lastEdit);
        return undoExecutor != null && undoExecutor.canUndo(lastEdit);
    }

    @Override
    public boolean canRedo(@NonNull final UndoEditGroup edit) {
        if (edit.getEdits().isEmpty()) {
            return false;
        }
        // Redo starts from the first edit, so only that edit is checked.
        final UndoEdit firstEdit = edit.getEdits().get(0);
        final UndoExecutor undoExecutor = executorProvider.getExecutorForEdit(firstEdit);
        return undoExecutor != null && undoExecutor.canRedo(firstEdit);
    }

    @Override
    public void doUndo(@NonNull final UndoEditGroup edit) throws UndoEditFailedException {
        // A group [A, B, C] is undone as C, B, A.
        for (int i = edit.getEdits().size() - 1; i >= 0; --i) {
            UndoEdit currentEdit = edit.getEdits().get(i);
            final UndoExecutor undoExecutor = executorProvider.getExecutorForEdit(currentEdit);
            // An exception here ends the loop, so edits already undone stay undone.
            undoExecutor.undo(currentEdit);
        }
    }

    @Override
    public void doRedo(@NonNull final UndoEditGroup edit) throws RedoEditFailedException {
        for (UndoEdit currentEdit : edit.getEdits()) {
            final UndoExecutor executor = executorProvider.getExecutorForEdit(currentEdit);
            executor.redo(currentEdit);
        }
    }
}

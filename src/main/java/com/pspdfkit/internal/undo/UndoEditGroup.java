package com.pspdfkit.internal.undo;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Edits that are undone and redone together, in the order they were made.
 */
public class UndoEditGroup implements UndoEdit {

    @NonNull private final List<UndoEdit> edits;

    public UndoEditGroup(@NonNull List<? extends UndoEdit> edits) {
        this.edits = new ArrayList<>(edits);
    }

    @NonNull
    public List<UndoEdit> getEdits() {
        return edits;
    }
}

package com.pspdfkit.internal.undo;

/**
 * One change that can be undone and redone by the {@link UndoExecutor} for its class.
 */
public interface UndoEdit {
}

package com.pspdfkit.internal.undo;

/**
 * A specialization of {@link UndoEdit} that denotes an action performed on a specific page.
 */
public abstract class PageEdit implements UndoEdit {

    /**
     * Page the edit refers to. It is fixed for the life of the edit.
     */
    public final int pageIndex;

    protected PageEdit(int pageIndex) {
        this.pageIndex = pageIndex;
    }
}

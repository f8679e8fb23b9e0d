package com.pspdfkit.internal.undo.annotations;

/**
 * A move of an annotation from one z-index of its page to another.
 */
public final class ZIndexEdit extends AnnotationEditBase {

    final int oldIndex;
    final int newIndex;

    public ZIndexEdit(int pageIndex, int objectNumber, int oldIndex, int newIndex) {
        super(pageIndex, objectNumber);
        this.oldIndex = oldIndex;
        this.newIndex = newIndex;
    }
}

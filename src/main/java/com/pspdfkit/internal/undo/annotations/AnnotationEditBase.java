package com.pspdfkit.internal.undo.annotations;

import com.pspdfkit.internal.undo.PageEdit;

/**
 * Abstract implementation of annotation-specific {@link PageEdit}, which makes sure to carry
 * the object number field as required in all annotation-based edits.
 */
public abstract class AnnotationEditBase extends PageEdit {

    /**
     * Number recorded when the edit was created. Executors resolve it through their object number
     * map before looking up the annotation.
     */
    public final int objectNumber;

    protected AnnotationEditBase(int pageIndex, int objectNumber) {
        super(pageIndex);
        this.objectNumber = objectNumber;
    }
}

package com.pspdfkit.internal.undo.annotations;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.Annotation;

/**
 * Describes a change to a single property of an {@link com.pspdfkit.annotations.Annotation},
 * storing the property key together with its old and new values.
 */
public final class PropertyEdit extends AnnotationEditBase {

    /**
     * Undo applies oldValue under this key, and redo applies newValue.
     */
    final int propertyKey;
    final Object oldValue;
    final Object newValue;

    /**
     * Creates a new PropertyEdit, storing the old and new properties of an {@link Annotation}.
     *
     * @param annotation The annotation whose property was changed.
     * @param propertyKey The key of the property that was changed.
     * @param oldValue The old value of the property.
     * @param newValue The new value of the property.
     */
    public PropertyEdit(@NonNull final Annotation annotation, final int propertyKey, @NonNull final Object oldValue, @NonNull final Object newValue) {
        // Reads the page and object number from the annotation once. The annotation itself is not
        // kept.
        this(annotation.getPageIndex(), annotation.getObjectNumber(), propertyKey, oldValue, newValue);
    }

    /**
     * Creates a new PropertyEdit, storing the old and new properties of an {@link Annotation}.
     *
     * @param pageIndex Index of the page that this edit belongs to.
     * @param objectNumber The object number of the annotation whose property was changed.
     * @param propertyKey The key of the property that was changed.
     * @param oldValue The old value of the property.
     * @param newValue The new value of the property.
     */
    public PropertyEdit(final int pageIndex, final int objectNumber, final int propertyKey, @NonNull final Object oldValue, @NonNull final Object newValue) {
        super(pageIndex, objectNumber);

        this.propertyKey = propertyKey;
        this.oldValue = oldValue;
        this.newValue = newValue;
    }
}

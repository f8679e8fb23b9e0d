package com.pspdfkit.internal.undo.annotations;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.internal.annotations.AnnotationProvider;
import com.pspdfkit.internal.annotations.properties.AnnotationProperties;
import com.pspdfkit.ui.PdfFragment;
import com.pspdfkit.undo.exceptions.RedoEditFailedException;
import com.pspdfkit.undo.exceptions.UndoEditFailedException;

/**
 * An executor which executes annotation property editing actions.
 *
 * See {@link PropertyEdit} and the {@link #doUndo} and {@link #doRedo} methods for details.
 */
public class PropertyEditExecutor extends AnnotationExecutor<PropertyEdit> {

    /**
     * Notified after every property change so the annotation is redrawn.
     */
    @NonNull private final PdfFragment pdfFragment;

    /**
     * @param annotationProvider The provider that can be used to access an annotation and apply property changes.
     * @param objectNumberMap A map from the object numbers stored in the edits to the current object numbers
     *                        of the annotations in the {@link AnnotationProvider}.
     * @param pdfFragment The PdfFragment that is notified of the changed annotation when undoing and redoing.
     * @param listener An optional listener to get notified when an property edit is executed.
     */
    public PropertyEditExecutor(
            @NonNull final AnnotationProvider annotationProvider,
            @NonNull final SparseIntArray objectNumberMap,
            @NonNull final PdfFragment pdfFragment,
            @Nullable final UndoExecutorListener<? super PropertyEdit> listener) {
        super(annotationProvider, objectNumberMap, PropertyEdit.class, listener);

        this.pdfFragment = pdfFragment;
    }

    /**
     * Only checks that the annotation can still be found. Any failure, including one from the
     * provider, counts as false.
     */
    @Override
    public boolean canUndo(@NonNull final PropertyEdit edit) {
        try {
            getAnnotationOrThrow(edit);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean canRedo(@NonNull final PropertyEdit edit) {
        try {
            getAnnotationOrThrow(edit);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Every failure, including a missing annotation, is wrapped so that callers see only
     * UndoEditFailedException.
     */
    @Override
    public void doUndo(@NonNull final PropertyEdit edit) throws UndoEditFailedException {
        try {
            final Annotation annotation = getAnnotationOrThrow(edit);
            setProperty(annotation, edit.propertyKey, edit.oldValue);
        } catch (Exception e) {
            throw new UndoEditFailedException("Could not perform undo operation.", e);
        }
    }

    /**
     * Mirror of doUndo, using newValue and RedoEditFailedException.
     */
    @Override
    public void doRedo(@NonNull final PropertyEdit edit) throws RedoEditFailedException {
        try {
            final Annotation annotation = getAnnotationOrThrow(edit);
            setProperty(annotation, edit.propertyKey, edit.newValue);
        } catch (Exception e) {
            throw new RedoEditFailedException("Could not perform redo operation.", e);
        }
    }

    /**
     * Sets the property of the given annotation and notifies the fragment that the annotation has changed.
     *
     * @param annotation The annotation whose property we want to change.
     * @param key The key of the property to change.
     * @param value The new value of the property.
     */
    private void setProperty(final Annotation annotation, final int key, final Object value) {
        // Writes straight into the annotation's live properties, then notifies the fragment.
        AnnotationProperties annotationProperties = annotation.getInternal().getProperties();
        annotationProperties.set(key, value);
        pdfFragment.notifyAnnotationHasChanged(annotation);
    }
}

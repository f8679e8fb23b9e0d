/*
 * Reverses and reapplies annotation add and remove edits on the annotation provider. Undo of an
 * add removes the annotation, and undo of a remove re-creates it from the recorded properties;
 * redo does the opposite. The provider numbers every annotation it attaches, so a re-created
 * annotation's new number is entered in the shared object-number map against the edit's number.
 */
package com.pspdfkit.internal.undo.annotations;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.SoundAnnotation;
import com.pspdfkit.annotations.StampAnnotation;
import com.pspdfkit.internal.annotations.AnnotationProvider;
import com.pspdfkit.internal.annotations.properties.AnnotationProperties;
import com.pspdfkit.undo.exceptions.RedoEditFailedException;
import com.pspdfkit.undo.exceptions.UndoEditFailedException;

/**
 * Undoes and redoes the addition and removal of annotations. A re-created annotation gets a new
 * object number, which is mapped so that later edits of the old number still find it.
 */
public class AnnotationAddRemoveExecutor extends AnnotationExecutor<AnnotationEdit> {

    public AnnotationAddRemoveExecutor(
            @NonNull final AnnotationProvider annotationProvider,
            @NonNull final SparseIntArray objectNumberMap,
            @Nullable final UndoExecutorListener<? super AnnotationEdit> listener) {
        super(annotationProvider, objectNumberMap, AnnotationEdit.class, listener);
    }

    @Override
    public boolean canUndo(@NonNull final AnnotationEdit edit) {
        // An edit can be undone only when the page matches it: an add while its annotation is
        // found, a remove while it is absent. For example, an ADD edit whose annotation was
        // already deleted returns false.
        return isAdded(edit) == (edit.operation == AnnotationEdit.EditOperation.ADD_ANNOTATION);
    }

    @Override
    public boolean canRedo(@NonNull final AnnotationEdit edit) {
        return isAdded(edit) == (edit.operation == AnnotationEdit.EditOperation.REMOVE_ANNOTATION);
    }

    @Override
    protected void doUndo(@NonNull final AnnotationEdit edit) throws UndoEditFailedException {
        // Any exception from removing or re-creating becomes the checked undo exception, naming
        // the operation and keeping the cause.
        try {
            if (edit.operation == AnnotationEdit.EditOperation.ADD_ANNOTATION) {
                remove(edit);
            } else {
                restore(edit);
            }
        } catch (Exception e) {
            throw new UndoEditFailedException("Could not undo the annotation " + edit.operation, e);
        }
    }

    @Override
    protected void doRedo(@NonNull final AnnotationEdit edit) throws RedoEditFailedException {
        try {
            if (edit.operation == AnnotationEdit.EditOperation.ADD_ANNOTATION) {
                restore(edit);
            } else {
                remove(edit);
            }
        } catch (Exception e) {
            throw new RedoEditFailedException("Could not redo the annotation " + edit.operation, e);
        }
    }

    private boolean isAdded(final AnnotationEdit edit) {
        return findAnnotation(edit) != null;
    }

    private void remove(final AnnotationEdit edit) {
        annotationProvider.removeAnnotationFromPage(getAnnotationOrThrow(edit));
    }

    private void restore(final AnnotationEdit edit) {
        // The properties are copied so that later changes to the re-created annotation do not
        // alter the properties held in the edit.
        final AnnotationProperties properties = new AnnotationProperties(edit.properties);
        final Annotation annotation;
        switch (edit.type) {
            case STAMP:
                annotation = new StampAnnotation(edit.pageIndex, properties, edit.stampBitmap);
                break;
            case SOUND:
                annotation = new SoundAnnotation(edit.pageIndex, properties, edit.audioSource);
                break;
            default:
                annotation = new Annotation(edit.type, edit.pageIndex, properties);
        }
        annotation.setAppearanceStreamGenerator(edit.appearanceStreamGenerator);
        // The provider assigns the new object number here, so this call must come before
        // getObjectNumber below. Example: the edit holds 5, the provider hands out 12, and 5 as
        // resolved is mapped to 12.
        annotationProvider.addAnnotationToPage(annotation);
        mapObjectNumber(resolveObjectNumber(edit.objectNumber), annotation.getObjectNumber());
    }
}

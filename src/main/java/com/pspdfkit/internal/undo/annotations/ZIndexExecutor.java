package com.pspdfkit.internal.undo.annotations;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.internal.annotations.AnnotationProvider;
import com.pspdfkit.undo.exceptions.RedoEditFailedException;
import com.pspdfkit.undo.exceptions.UndoEditFailedException;

import java.util.List;

/**
 * Executor used to undo and redo changes of the z-order position of an annotation on its page.
 */
public class ZIndexExecutor extends AnnotationExecutor<ZIndexEdit> {

    /**
     * Executes reordering operations of annotations on a page.
     *
     * @param annotationProvider The provider used to fetch and move annotations.
     * @param objectNumberMap A map from the object numbers stored in the edits to the current object numbers
     *                        of the annotations in the {@link AnnotationProvider}.
     * @param listener Optional listener to get notified when executed.
     */
    public ZIndexExecutor(
            @NonNull final AnnotationProvider annotationProvider,
            @NonNull final SparseIntArray objectNumberMap,
            @Nullable final UndoExecutorListener<? super ZIndexEdit> listener) {
        super(annotationProvider, objectNumberMap, ZIndexEdit.class, listener);
    }

    /**
     * The annotation must still be on the page, and both indices must be valid positions. For
     * example, with oldIndex 0 and newIndex 3 the page needs at least 4 annotations.
     */
    @Override
    public boolean canUndo(@NonNull final ZIndexEdit edit) {
        try {
            final List<Annotation> annotations = annotationProvider.getAnnotations(edit.pageIndex);
            return annotations.contains(getAnnotationOrThrow(edit)) &&
                    annotations.size() > Math.max(edit.oldIndex, edit.newIndex);
        } catch (Exception ignored) {
        }

        return false;
    }

    /**
     * Same checks as canUndo, since redo moves between the same two positions.
     */
    @Override
    public boolean canRedo(@NonNull final ZIndexEdit edit) {
        try {
            final List<Annotation> annotations = annotationProvider.getAnnotations(edit.pageIndex);
            return annotations.contains(getAnnotationOrThrow(edit)) &&
                    annotations.size() > Math.max(edit.oldIndex, edit.newIndex);
        } catch (Exception ignored) {
        }

        return false;
    }

    /**
     * Moves whatever annotation sits at newIndex back to oldIndex. The edit's object number is not
     * used here.
     */
    @Override
    protected void doUndo(@NonNull final ZIndexEdit edit) throws UndoEditFailedException {
        try {
            annotationProvider.moveAnnotation(edit.pageIndex, edit.newIndex, edit.oldIndex);
        } catch (Exception e) {
            throw new UndoEditFailedException("Could not perform undo action on z-index change.", e);
        }
    }

    /**
     * Repeats the original move from oldIndex to newIndex.
     */
    @Override
    protected void doRedo(@NonNull final ZIndexEdit edit) throws RedoEditFailedException {
        try {
            annotationProvider.moveAnnotation(edit.pageIndex, edit.oldIndex, edit.newIndex);
        } catch (Exception e) {
            throw new RedoEditFailedException("Could not perform redo action on z-index change.", e);
        }
    }
}

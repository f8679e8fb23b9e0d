package com.pspdfkit.internal.undo.annotations;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.internal.annotations.AnnotationProvider;
import com.pspdfkit.internal.undo.BaseUndoExecutor;
import com.pspdfkit.internal.utilities.Preconditions;

import java.util.Locale;

/**
 * Base class for all annotation editing executors. This annotation based executor
 * implementation provides easy access to the {@link AnnotationProvider} that can do the undo
 * action which should be done with an edit based on {@link AnnotationEditBase}.
 *
 * @param <T> The type of the annotation edits handled by the executor.
 */
public abstract class AnnotationExecutor<T extends AnnotationEditBase> extends BaseUndoExecutor<T> {

    /**
     * Used for accessing and modifying the annotations referenced by the given edits.
     */
    @NonNull protected final AnnotationProvider annotationProvider;
    /**
     * The same instance passed in is kept and updated by mapObjectNumber. Executors given the same
     * map therefore share its mappings.
     */
    private final SparseIntArray objectNumberMap;

    /**
     * Creates a new annotation executor.
     *
     * @param annotationProvider The provider to fetch annotations.
     * @param objectNumberMap The map from original object numbers to newer ones.
     * @param editClass The class of the edits handled by the executor.
     * @param listener Optional listener to get notified when executed.
     */
    AnnotationExecutor(
            @NonNull final AnnotationProvider annotationProvider,
            @NonNull final SparseIntArray objectNumberMap,
            @NonNull Class<T> editClass,
            @Nullable UndoExecutorListener<? super T> listener) {
        super(editClass, listener);

        // Both arguments are checked here, so later lookups can use them without null checks.
        Preconditions.requireArgumentNotNull(annotationProvider, "annotationProvider may not be null.");
        Preconditions.requireArgumentNotNull(objectNumberMap, "objectNumberMap may not be null.");

        this.annotationProvider = annotationProvider;
        this.objectNumberMap = objectNumberMap;
    }

    /**
     * Get the annotation corresponding to the given edit.
     * If the annotation can not be found an exception will be thrown.
     *
     * @param edit The edit that corresponds to an annotation.
     * @return The annotation or an exception if the annotation could not be found.
     */
    final Annotation getAnnotationOrThrow(final AnnotationEditBase edit) {
        final Annotation annotation = findAnnotation(edit);

        if (annotation == null) {
            throw new IllegalStateException(String.format(Locale.ENGLISH, "Annotation with object number %d on page with index %d was not found.", resolveObjectNumber(edit.objectNumber), edit.pageIndex));
        }

        return annotation;
    }

    /**
     * Finds the {@link Annotation} referenced by the given {@link AnnotationEditBase}.
     *
     * @return The found annotation, or {@code null} if it could not be found.
     */
    @Nullable
    public Annotation findAnnotation(final AnnotationEditBase edit) {
        // Looks the annotation up by the edit's page and resolved object number. Returns null when
        // nothing is found.
        return annotationProvider.getAnnotation(edit.pageIndex, resolveObjectNumber(edit.objectNumber));
    }

    /**
     * Corrects the mapping between two object numbers, so that the annotation executor can get a proper
     * annotation instance from the annotation provider for edits that store the original object number.
     *
     * @param originalObjectNumber The original object number.
     * @param newObjectNumber The new object number.
     */
    void mapObjectNumber(final int originalObjectNumber, final int newObjectNumber) {
        // Overwrites any earlier mapping for originalObjectNumber. Chains of mappings are followed
        // by resolveObjectNumber.
        objectNumberMap.put(originalObjectNumber, newObjectNumber);
    }

    /**
     * Resolves the object number that should be used to access an annotation from its original object number.
     *
     * @param objectNumber The object number stored in the annotation edit.
     * @return The object number that can be used to get the proper annotation instance from the annotation provider.
     */
    int resolveObjectNumber(final int objectNumber) {
        // An unmapped number resolves to itself. Example: with 5→9 and 9→12, resolving 5 gives 12.
        // The mappings must not form a cycle other than a number mapping to itself, or this
        // recursion never ends.
        int resolvedObjectNumber = objectNumberMap.get(objectNumber, objectNumber);

        // Follow the chain of mappings until an object number maps to itself.
        if (resolvedObjectNumber == objectNumber) {
            return resolvedObjectNumber;
        }

        return resolveObjectNumber(resolvedObjectNumber);
    }
}

package com.pspdfkit.internal.annotations;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The annotations of a document, per page and in z-order (the last one is drawn on top). Each
 * annotation attached gets a new object number.
 */
public class AnnotationProvider {

    private final SparseArray<List<Annotation>> pages = new SparseArray<>();
    private int nextObjectNumber = 1;

    @NonNull
    public List<Annotation> getAnnotations(int pageIndex) {
        return Collections.unmodifiableList(page(pageIndex));
    }

    @Nullable
    public Annotation getAnnotation(int pageIndex, int objectNumber) {
        for (Annotation annotation : page(pageIndex)) {
            if (annotation.getObjectNumber() == objectNumber) {
                return annotation;
            }
        }
        return null;
    }

    public void addAnnotationToPage(@NonNull Annotation annotation) {
        annotation.getInternal().setObjectNumber(nextObjectNumber++);
        page(annotation.getPageIndex()).add(annotation);
    }

    public void removeAnnotationFromPage(@NonNull Annotation annotation) {
        page(annotation.getPageIndex()).remove(annotation);
    }

    /** Moves the annotation at z-index fromIndex of the page to toIndex. */
    public void moveAnnotation(int pageIndex, int fromIndex, int toIndex) {
        List<Annotation> annotations = page(pageIndex);
        annotations.add(toIndex, annotations.remove(fromIndex));
    }

    private List<Annotation> page(int pageIndex) {
        List<Annotation> annotations = pages.get(pageIndex);
        if (annotations == null) {
            annotations = new ArrayList<>();
            pages.put(pageIndex, annotations);
        }
        return annotations;
    }
}

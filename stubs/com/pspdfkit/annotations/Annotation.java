// Stand-in for the PDF SDK's annotation: a page index, an object number and a property bag, no rendering.
package com.pspdfkit.annotations;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.appearance.AppearanceStreamGenerator;
import com.pspdfkit.internal.annotations.properties.AnnotationProperties;

public class Annotation {

    /** The SDK-internal side of an annotation. */
    public final class Internal {
        @NonNull
        public AnnotationProperties getProperties() {
            return properties;
        }

        /** Set by the document's annotation provider when the annotation is attached to a page. */
        public void setObjectNumber(int objectNumber) {
            Annotation.this.objectNumber = objectNumber;
        }
    }

    @NonNull private final AnnotationType type;
    private final int pageIndex;
    @NonNull private final AnnotationProperties properties;
    private final Internal internal = new Internal();
    private int objectNumber = Integer.MIN_VALUE;
    @Nullable private AppearanceStreamGenerator appearanceStreamGenerator;

    public Annotation(@NonNull AnnotationType type, int pageIndex, @NonNull AnnotationProperties properties) {
        this.type = type;
        this.pageIndex = pageIndex;
        this.properties = properties;
    }

    @NonNull
    public AnnotationType getType() {
        return type;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getObjectNumber() {
        return objectNumber;
    }

    @NonNull
    public Internal getInternal() {
        return internal;
    }

    @Nullable
    public AppearanceStreamGenerator getAppearanceStreamGenerator() {
        return appearanceStreamGenerator;
    }

    public void setAppearanceStreamGenerator(@Nullable AppearanceStreamGenerator generator) {
        this.appearanceStreamGenerator = generator;
    }
}

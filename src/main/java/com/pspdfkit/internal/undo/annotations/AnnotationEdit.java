package com.pspdfkit.internal.undo.annotations;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.SoundAnnotation;
import com.pspdfkit.annotations.StampAnnotation;
import com.pspdfkit.annotations.appearance.AppearanceStreamGenerator;
import com.pspdfkit.annotations.sound.EmbeddedAudioSource;
import com.pspdfkit.internal.annotations.properties.AnnotationProperties;

import java.util.Objects;

/**
 * An undo edit that describes the addition or removal of an annotation.
 *
 * It stores a copy of the annotation's properties, its type, its appearance stream generator,
 * and for stamp and sound annotations the bitmap or the embedded audio.
 * Use the {@link #forAddition} and {@link #forRemoval} static factory methods to create
 * edits for those change types.
 */
public final class AnnotationEdit extends AnnotationEditBase {

    /**
     * Describe how the annotation is changed by the user.
     */
    public enum EditOperation {
        /**
         * The annotation was added by the user.
         */
        ADD_ANNOTATION,
        /**
         * The annotation was removed by the user.
         */
        REMOVE_ANNOTATION
    }

    /**
     * A separate AnnotationProperties object built from the annotation's properties at the time
     * the edit is created.
     */
    @NonNull final AnnotationProperties properties;
    @NonNull final AnnotationType type;
    @Nullable final AppearanceStreamGenerator appearanceStreamGenerator;
    @Nullable final Bitmap stampBitmap;
    final EditOperation operation;
    @Nullable final EmbeddedAudioSource audioSource;

    /**
     * Private constructor: edits are created only through forAddition or forRemoval.
     */
    private AnnotationEdit(@NonNull final Annotation annotation, final EditOperation operation) {
        // The object number recorded here may later be remapped by an AnnotationExecutor.
        super(annotation.getPageIndex(), annotation.getObjectNumber());
        this.operation = operation;
        this.properties = new AnnotationProperties(annotation.getInternal().getProperties());
        this.type = annotation.getType();
        this.appearanceStreamGenerator = annotation.getAppearanceStreamGenerator();
        // The cast holds because it only runs when the type is STAMP. For any other type the
        // bitmap is null.
        this.stampBitmap = type == AnnotationType.STAMP ? ((StampAnnotation) annotation).getBitmap() : null;
        if (type == AnnotationType.SOUND) {
            final SoundAnnotation soundAnnotation = (SoundAnnotation) annotation;
            // A sound annotation without audio data gets a null audioSource.
            byte[] bytes = soundAnnotation.getAudioData();
            this.audioSource = bytes != null ? new EmbeddedAudioSource(bytes, soundAnnotation.getAudioEncoding(), soundAnnotation.getSampleRate(), soundAnnotation.getSampleSize(), soundAnnotation.getChannels(), null) : null;
        } else {
            this.audioSource = null;
        }
    }

    /**
     * @return An annotation edit describing a change where the given annotation was added.
     */
    @NonNull
    public static AnnotationEdit forAddition(@NonNull final Annotation annotation) {
        return new AnnotationEdit(annotation, EditOperation.ADD_ANNOTATION);
    }

    /**
     * @return An annotation edit describing a change where the given annotation was removed.
     */
    @NonNull
    public static AnnotationEdit forRemoval(@NonNull final Annotation annotation) {
        return new AnnotationEdit(annotation, EditOperation.REMOVE_ANNOTATION);
    }

    /**
     * Compares the stored contents and the operation, but not pageIndex or objectNumber.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof AnnotationEdit) {
            final AnnotationEdit that = (AnnotationEdit) o;
            return Objects.equals(properties, that.properties) &&
                    type == that.type &&
                    operation == that.operation &&
                    Objects.equals(stampBitmap, that.stampBitmap) &&
                    Objects.equals(audioSource, that.audioSource) &&
                    Objects.equals(appearanceStreamGenerator, that.appearanceStreamGenerator);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes a subset of the fields used by equals, so edits that are equal always hash alike.
        return Objects.hash(properties, type, operation, stampBitmap, appearanceStreamGenerator);
    }
}

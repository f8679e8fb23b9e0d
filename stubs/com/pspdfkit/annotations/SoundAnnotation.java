// Stand-in for the PDF SDK's sound annotation: an annotation holding embedded audio.
package com.pspdfkit.annotations;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.sound.AudioEncoding;
import com.pspdfkit.annotations.sound.EmbeddedAudioSource;
import com.pspdfkit.internal.annotations.properties.AnnotationProperties;

public class SoundAnnotation extends Annotation {

    @Nullable private final EmbeddedAudioSource audioSource;

    public SoundAnnotation(int pageIndex, @NonNull AnnotationProperties properties, @Nullable EmbeddedAudioSource audioSource) {
        super(AnnotationType.SOUND, pageIndex, properties);
        this.audioSource = audioSource;
    }

    @Nullable
    public byte[] getAudioData() {
        return audioSource != null ? audioSource.getAudioData() : null;
    }

    public AudioEncoding getAudioEncoding() {
        return audioSource != null ? audioSource.getAudioEncoding() : AudioEncoding.RAW;
    }

    public int getSampleRate() {
        return audioSource != null ? audioSource.getSampleRate() : 0;
    }

    public int getSampleSize() {
        return audioSource != null ? audioSource.getSampleSize() : 0;
    }

    public int getChannels() {
        return audioSource != null ? audioSource.getChannels() : 0;
    }
}

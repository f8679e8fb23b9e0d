// Stand-in for the PDF SDK's embedded audio of a sound annotation: the raw samples and their format.
package com.pspdfkit.annotations.sound;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.Objects;

public class EmbeddedAudioSource {

    @NonNull private final byte[] audioData;
    private final AudioEncoding audioEncoding;
    private final int sampleRate;
    private final int sampleSize;
    private final int channels;
    @Nullable private final String description;

    public EmbeddedAudioSource(@NonNull byte[] audioData, AudioEncoding audioEncoding, int sampleRate, int sampleSize, int channels, @Nullable String description) {
        this.audioData = audioData;
        this.audioEncoding = audioEncoding;
        this.sampleRate = sampleRate;
        this.sampleSize = sampleSize;
        this.channels = channels;
        this.description = description;
    }

    @NonNull public byte[] getAudioData() { return audioData; }
    public AudioEncoding getAudioEncoding() { return audioEncoding; }
    public int getSampleRate() { return sampleRate; }
    public int getSampleSize() { return sampleSize; }
    public int getChannels() { return channels; }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof EmbeddedAudioSource)) return false;
        EmbeddedAudioSource that = (EmbeddedAudioSource) o;
        return Arrays.equals(audioData, that.audioData) && audioEncoding == that.audioEncoding && sampleRate == that.sampleRate
                && sampleSize == that.sampleSize && channels == that.channels && Objects.equals(description, that.description);
    }

    @Override
    public int hashCode() {
        return Objects.hash(Arrays.hashCode(audioData), audioEncoding, sampleRate, sampleSize, channels, description);
    }
}

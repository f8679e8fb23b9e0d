package com.pspdfkit.internal.annotations.properties;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

/**
 * The properties of one annotation, keyed by property number. A copy holds its own map, so an edit
 * that records the properties is not changed by later changes of the annotation.
 */
public class AnnotationProperties {

    private final Map<Integer, Object> values;

    public AnnotationProperties() {
        values = new HashMap<>();
    }

    public AnnotationProperties(@NonNull AnnotationProperties other) {
        values = new HashMap<>(other.values);
    }

    public void set(int key, @Nullable Object value) {
        values.put(key, value);
    }

    @Nullable
    public Object get(int key) {
        return values.get(key);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AnnotationProperties && values.equals(((AnnotationProperties) o).values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }
}

// Stand-in for the PDF SDK's annotation type enum (only the types the SDK code and its host use).
package com.pspdfkit.annotations;

public enum AnnotationType {
    NOTE,
    STAMP,
    SOUND
}

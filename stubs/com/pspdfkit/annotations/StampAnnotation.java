// Stand-in for the PDF SDK's stamp annotation: an annotation that may carry a bitmap.
package com.pspdfkit.annotations;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.internal.annotations.properties.AnnotationProperties;

public class StampAnnotation extends Annotation {

    @Nullable private final Bitmap bitmap;

    public StampAnnotation(int pageIndex, @NonNull AnnotationProperties properties, @Nullable Bitmap bitmap) {
        super(AnnotationType.STAMP, pageIndex, properties);
        this.bitmap = bitmap;
    }

    @Nullable
    public Bitmap getBitmap() {
        return bitmap;
    }
}

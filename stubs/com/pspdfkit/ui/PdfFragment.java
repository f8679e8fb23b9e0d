// Stand-in for the PDF SDK's viewer fragment: no renderer; a changed annotation only redraws the fragment's view.
package com.pspdfkit.ui;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.pspdfkit.annotations.Annotation;

public class PdfFragment extends Fragment {
    public void notifyAnnotationHasChanged(@NonNull Annotation annotation) {
        if (getView() != null) {
            getView().invalidate();
        }
    }
}

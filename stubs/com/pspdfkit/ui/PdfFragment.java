// Stand-in for the PDF SDK's viewer fragment: no renderer; a changed annotation only redraws the fragment's view.
package com.pspdfkit.ui;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.configuration.PdfConfiguration;

public class PdfFragment extends Fragment {
    private static final String ARG_URI = "uri";

    /** No renderer: the fragment shows the document's name where its pages would be. */
    public static PdfFragment newInstance(@NonNull Uri documentUri, @NonNull PdfConfiguration configuration) {
        PdfFragment fragment = new PdfFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_URI, documentUri);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(inflater.getContext());
        Uri uri = getArguments() == null ? null : getArguments().getParcelable(ARG_URI);
        view.setText(uri == null ? "" : uri.getLastPathSegment());
        return view;
    }

    public void notifyAnnotationHasChanged(@NonNull Annotation annotation) {
        if (getView() != null) {
            getView().invalidate();
        }
    }
}

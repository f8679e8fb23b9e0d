/*
 * Shows the paper's stored PDF by adding the PDF SDK's PdfFragment as a child fragment, or a
 * message when there is no file. The child is added only when the child fragment manager does not
 * already hold one under its tag. markViewed and markReadDuration, called by the base class at
 * resume and pause, report PDF reads through DataManager.
 */
package com.obtador.readbyqxmd.fragments.viewers;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.managers.DataManager;
import com.obtador.readbyqxmd.model.api.response.APIPromotion;
import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.ui.PdfFragment;

import java.io.File;

/**
 * Shows the paper's downloaded PDF in the PDF SDK's PdfFragment; without a downloaded file it
 * says so.
 */
public class ItemPdfViewerFragment extends ItemViewerFragment {

    /**
     * Tag under which the child PdfFragment is found again after recreation.
     */
    private static final String TAG_PDF_FRAGMENT = "ItemPdfViewerFragment.TAG_PDF_FRAGMENT";
    private static final String TASK_ID_MARK_READ = "ItemPdfViewerFragment.TASK_ID_MARK_READ";

    public static ItemPdfViewerFragment newInstance(long itemId, APIPromotion promotion, String searchTerm, int screenType, long collectionId, String collectionPromotionId) {
        ItemPdfViewerFragment fragment = new ItemPdfViewerFragment();
        fragment.setArguments(ItemViewerFragment.buildArgs(itemId, promotion, searchTerm, screenType, collectionId, collectionPromotionId, false));
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_item_pdf_viewer, container, false);
        TextView messageTextView = v.findViewById(R.id.pdf_message_text_view);

        String pdfFilePath = paper == null ? null : paper.getPdfFilePath();
        // A missing paper, a missing path or a path whose file no longer exists all lead to the
        // message instead of the viewer.
        if (pdfFilePath == null || !new File(pdfFilePath).exists()) {
            messageTextView.setVisibility(View.VISIBLE);
            messageTextView.setText(R.string.pdf_not_downloaded);
            return v;
        }

        messageTextView.setVisibility(View.GONE);
        // A restored PdfFragment is kept by the child fragment manager.
        if (getChildFragmentManager().findFragmentByTag(TAG_PDF_FRAGMENT) == null) {
            // Opens the file by its file URI with the SDK's default configuration.
            PdfFragment pdfFragment = PdfFragment.newInstance(Uri.fromFile(new File(pdfFilePath)), new PdfConfiguration.Builder().build());
            getChildFragmentManager().beginTransaction()
                    .add(R.id.pdf_fragment_container, pdfFragment, TAG_PDF_FRAGMENT)
                    .commit();
        }
        return v;
    }

    @Override
    public void markViewed() {
        // Reports a PDF read, as opposed to the HTML read of ItemHtmlViewerFragment.
        DataManager.getInstance().markPaperRead(paper, promotion, screenType, searchTerm, TASK_ID_MARK_READ, collectionId, collectionPromotionId);
    }

    @Override
    public void markReadDuration(long duration) {
        DataManager.getInstance().markPaperReadDuration(paper, promotion, duration, screenType, searchTerm, TASK_ID_MARK_READ);
    }
}

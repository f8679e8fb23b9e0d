/*
 * Shows a dialog with one text field for a new keyword. When the add button is pressed, the
 * trimmed text is passed to the parent fragment if that fragment implements
 * OnKeywordCreatedListener. The cancel button only closes the dialog.
 */
package com.obtador.readbyqxmd.fragments.feeds_edit;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.obtador.readbyqxmd.R;

/**
 * Asks for a new keyword to follow. The entered text goes to the parent fragment, which
 * implements OnKeywordCreatedListener.
 */
public class CreateKeywordDialogFragment extends DialogFragment {

    public interface OnKeywordCreatedListener {
        void onKeywordCreated(String inputString);
    }

    public CreateKeywordDialogFragment() {
    }

    public static CreateKeywordDialogFragment newInstance() {
        return new CreateKeywordDialogFragment();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The view is inflated without a parent, because the AlertDialog attaches it through
        // setView.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_create_keyword, null);
        EditText keywordEditText = view.findViewById(R.id.keyword_edit_text);
        return new AlertDialog.Builder(requireActivity())
                .setTitle(R.string.create_keyword)
                .setView(view)
                .setPositiveButton(R.string.add, (dialog, which) -> {
                    String keyword = keywordEditText.getText().toString().trim();
                    // Blank or whitespace-only input is dropped. The listener must be the parent
                    // fragment, not the activity, or nothing is passed on.
                    if (!keyword.isEmpty() && getParentFragment() instanceof OnKeywordCreatedListener) {
                        ((OnKeywordCreatedListener) getParentFragment()).onKeywordCreated(keyword);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
    }
}

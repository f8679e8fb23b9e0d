/*
 * Shows an AlertDialog with the message from its arguments and a password field whose hint is the
 * given placeholder. OK hands the field's text to the listener, while Cancel, back or a tap
 * outside the dialog report a cancellation. With no listener set, each button just closes the
 * dialog. The listener is a plain field set through its setter, not kept in the arguments, so it
 * has to be set again after the dialog is re-created.
 */
package com.obtador.readbyqxmd.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.obtador.readbyqxmd.R;

/**
 * Asks for a password: shows a message and a password field with the given placeholder, and
 * hands the entry (or the cancel) to its listener.
 */
public class PasswordDialogFragment extends DialogFragment {

    private static final String ARG_MESSAGE = "PasswordDialogFragment.ARG_MESSAGE";
    private static final String ARG_PLACEHOLDER = "PasswordDialogFragment.ARG_PLACEHOLDER";

    public interface OnPasswordDialogFragmentInteractionListener {
        void onPasswordEntered(DialogFragment fragment, String password);

        void onPasswordEntryCancelled(DialogFragment fragment);
    }

    private OnPasswordDialogFragmentInteractionListener listener;

    public static PasswordDialogFragment newInstance(String message, String placeholder) {
        PasswordDialogFragment fragment = new PasswordDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_MESSAGE, message);
        args.putString(ARG_PLACEHOLDER, placeholder);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnPasswordDialogFragmentInteractionListener(OnPasswordDialogFragmentInteractionListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with a null parent because the view is handed to the AlertDialog through
        // setView.
        View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_password, null);
        final EditText passwordEditText = view.findViewById(R.id.password_edit_text);
        String placeholder = getArguments().getString(ARG_PLACEHOLDER);
        // A null or empty placeholder keeps the hint from the layout.
        if (placeholder != null && !placeholder.isEmpty()) {
            passwordEditText.setHint(placeholder);
        }

        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.password_dialog_title)
                .setMessage(getArguments().getString(ARG_MESSAGE))
                .setView(view)
                .setPositiveButton(R.string.password_dialog_ok, (dialog, which) -> {
                    if (listener != null) {
                        // The text is passed as typed, with no trimming and no check for an empty
                        // entry.
                        listener.onPasswordEntered(PasswordDialogFragment.this, passwordEditText.getText().toString());
                    }
                })
                .setNegativeButton(R.string.password_dialog_cancel, (dialog, which) -> {
                    if (listener != null) {
                        listener.onPasswordEntryCancelled(PasswordDialogFragment.this);
                    }
                })
                .create();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (listener != null) {
            listener.onPasswordEntryCancelled(this);
        }
    }
}

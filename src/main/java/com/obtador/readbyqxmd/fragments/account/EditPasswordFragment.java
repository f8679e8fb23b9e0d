/*
 * Shows a password field and a confirmation field, and acts only when back is pressed.
 * onBackButtonPressed checks the entries with UserManager, shows a dialog and keeps the screen for
 * an invalid or mismatched password, and otherwise finishes the QxMDActivity with RESULT_OK.
 * onResume reports the page view and the screen name is set for the base class's tracking.
 */
package com.obtador.readbyqxmd.fragments.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.activities.QxMDActivity;
import com.obtador.readbyqxmd.fragments.QxMDFragment;
import com.obtador.readbyqxmd.managers.UserManager;
import com.obtador.readbyqxmd.omniture.ReadOmnitureHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Edits the account password. Like the other account editors, the value goes back to the calling
 * activity, as the "ARG_PASSWORD" extra, when the user navigates back. The new password must be
 * valid and typed twice alike; empty fields go back without a change.
 */
public class EditPasswordFragment extends QxMDFragment {

    private EditText passwordEditText;
    private EditText confirmPasswordEditText;

    public EditPasswordFragment() {

    }

    public static EditPasswordFragment newInstance() {
        return new EditPasswordFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getActivity().setTitle(getString(R.string.fragment_title_edit_password));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_password, container, false);

        passwordEditText = view.findViewById(R.id.password_edit_text);
        confirmPasswordEditText = view.findViewById(R.id.confirm_password_edit_text);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The page-view path is the account string followed by the lower-cased password string.
        List<String> path = new ArrayList<>();
        path.add(getString(R.string.account));
        path.add(getString(R.string.password).toLowerCase());
        ReadOmnitureHelper.sendPageView(path);
    }

    @Override
    protected String getAnalyticsScreenName() {
        return "Edit Password";
    }

    /**
     * Back is the save action.
     */
    @Override
    public boolean onBackButtonPressed() {
        // Text is compared as typed, without trimming, so spaces count.
        String password = passwordEditText.getText().toString();
        String confirmation = confirmPasswordEditText.getText().toString();

        // Only when both fields are empty does back go through with no result set here. One empty
        // field still goes through the checks below.
        if (password.isEmpty() && confirmation.isEmpty()) {
            return true;
        }

        // Validity is checked before the match, so an invalid password shows its dialog even when
        // the confirmation differs.
        if (!UserManager.checkIfValidPassword(password)) {
            UserManager.showInvalidPasswordDialog(getActivity());
        } else if (!password.equals(confirmation)) {
            new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.oops)
                    .setMessage(R.string.edit_password_mismatch)
                    .setNegativeButton(R.string.dismiss, null)
                    .create()
                    .show();
        } else {
            Intent data = new Intent();
            data.putExtra("ARG_PASSWORD", password);
            ((QxMDActivity) getActivity()).finishWithResults(Activity.RESULT_OK, data);
        }

        // Every other path returns false, which keeps the activity from its own back handling.
        // After a dialog the user stays to correct the entries, and on success the activity is
        // already being finished.
        return false;
    }
}

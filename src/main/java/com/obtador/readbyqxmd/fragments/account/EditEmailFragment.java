/*
 * Lets the user edit an email address and hands it back to the calling activity as a result.
 * newInstance puts the starting address in the arguments, and onCreateView fills the field from
 * them. onBackButtonPressed checks the typed text with UserManager and, if it passes, finishes the
 * activity with RESULT_OK and the address under ARG_EMAIL.
 */
package com.obtador.readbyqxmd.fragments.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.activities.QxMDActivity;
import com.obtador.readbyqxmd.fragments.QxMDFragment;
import com.obtador.readbyqxmd.managers.UserManager;
import com.obtador.readbyqxmd.omniture.ReadOmnitureHelper;

import java.util.ArrayList;
import java.util.List;

public class EditEmailFragment extends QxMDFragment {

    private EditText editTextEmail;

    public EditEmailFragment() {

    }

    public static EditEmailFragment newInstance(String email) {
        EditEmailFragment fragment = new EditEmailFragment();

        Bundle args = new Bundle();
        args.putString("ARG_EMAIL", email);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getActivity().setTitle(getString(R.string.fragment_title_edit_email));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_email, container, false);

        editTextEmail = (EditText)view.findViewById(R.id.email_edit_text);

        // Runs only on first creation; after a recreate the field keeps what the user had typed
        // rather than going back to the original argument.
        if (savedInstanceState == null) {
            editTextEmail.setText(getArguments().getString("ARG_EMAIL"));
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The page-view path is the account label, then the email label in lower case.
        List<String> path = new ArrayList<>();
        path.add(getString(R.string.account));
        path.add(getString(R.string.email).toLowerCase());
        ReadOmnitureHelper.sendPageView(path);
    }

    @Override
    protected String getAnalyticsScreenName() {
        return "Edit Email";
    }

    @Override
    public boolean onBackButtonPressed() {

        String email = editTextEmail.getText().toString();

        // Invalid text shows a dialog and leaves the screen open, so the result is sent only for
        // an address that passes the check. false is returned either way.
        if (UserManager.checkIfValidEmail(email)) {
            QxMDActivity activity = (QxMDActivity)getActivity();
            Intent data = new Intent();
            data.putExtra("ARG_EMAIL", email);
            activity.finishWithResults(Activity.RESULT_OK, data);
        }
        else {
            UserManager.showInvalidEmailDialog(getActivity());
        }

        return false;

    }

}

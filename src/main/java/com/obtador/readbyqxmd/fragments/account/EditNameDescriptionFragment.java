/*
 * Lets the user edit first name, last name and a description, and returns all three to the calling
 * activity. The starting values arrive as arguments and fill the three fields on first creation.
 * onBackButtonPressed builds the result, and it finishes the activity with RESULT_OK only when
 * both names are non-empty. Otherwise an alert points out the missing name and the screen stays
 * open with the edits in place.
 */
package com.obtador.readbyqxmd.fragments.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.activities.QxMDActivity;
import com.obtador.readbyqxmd.fragments.QxMDFragment;
import com.obtador.readbyqxmd.omniture.ReadOmnitureHelper;

import java.util.ArrayList;
import java.util.List;

public class EditNameDescriptionFragment extends QxMDFragment {

    private EditText editTextFirstName;
    private EditText editTextLastName;
    private EditText editTextDescription;

    public EditNameDescriptionFragment() {

    }

    public static EditNameDescriptionFragment newInstance(String firstName, String lastName, String description) {
        EditNameDescriptionFragment fragment = new EditNameDescriptionFragment();

        Bundle args = new Bundle();
        args.putString("ARG_NAME_FIRST", firstName);
        args.putString("ARG_NAME_LAST", lastName);
        args.putString("ARG_NAME_DESCRIPTION", description);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getActivity().setTitle(getString(R.string.fragment_title_edit_name));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_name_description, container, false);

        editTextFirstName = (EditText)view.findViewById(R.id.first_name_edit_text);
        editTextLastName = (EditText)view.findViewById(R.id.last_name_edit_text);
        editTextDescription = (EditText)view.findViewById(R.id.description_edit_text);

        // Skipped on recreation, so the text the fields restore is not replaced by the original
        // arguments.
        if (savedInstanceState == null) {
            editTextFirstName.setText(getArguments().getString("ARG_NAME_FIRST"));
            editTextLastName.setText(getArguments().getString("ARG_NAME_LAST"));
            editTextDescription.setText(getArguments().getString("ARG_NAME_DESCRIPTION"));
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The page-view path is the account label, then the name label in lower case.
        List<String> path = new ArrayList<>();
        path.add(getString(R.string.account));
        path.add(getString(R.string.name).toLowerCase());
        ReadOmnitureHelper.sendPageView(path);
    }

    @Override
    protected String getAnalyticsScreenName() {
        return "Edit Name";
    }

    @Override
    public boolean onBackButtonPressed() {

        String firstName = editTextFirstName.getText().toString();
        String lastName = editTextLastName.getText().toString();
        // Only emptiness is tested, so a name of just spaces passes, and the description may be
        // empty. Example: first "Ann" with last "" shows the dialog, while "Ann" and "Lee" with no
        // description sends the result.
        if (!firstName.isEmpty() && !lastName.isEmpty()) {
            QxMDActivity activity = (QxMDActivity)getActivity();
            Intent data = new Intent();
            // The result extras use the same three keys as the arguments.
            data.putExtra("ARG_NAME_FIRST", editTextFirstName.getText().toString());
            data.putExtra("ARG_NAME_LAST", editTextLastName.getText().toString());
            data.putExtra("ARG_NAME_DESCRIPTION", editTextDescription.getText().toString());
            activity.finishWithResults(Activity.RESULT_OK, data);
        }
        else {
            // The dismiss button's listener does nothing; the alert closes when the button is
            // tapped, and the fields keep their text.
            new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.dialog_missing_name_title)
                    .setMessage(R.string.dialog_missing_name_message)
                    .setNeutralButton(R.string.dismiss, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .create().show();
        }

        // false is returned in both branches, whether or not the result was sent.
        return false;

    }

}

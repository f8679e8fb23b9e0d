/*
 * Lets the user edit an NPI number and sends it back to the calling activity. The starting value
 * comes in through newInstance and fills the field on first creation. On back, the field's text is
 * returned with RESULT_OK under ARG_NPI.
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
import com.obtador.readbyqxmd.omniture.ReadOmnitureHelper;

import java.util.ArrayList;
import java.util.List;

public class EditNpiNumberFragment extends QxMDFragment {

    private EditText editTextNpi;

    public EditNpiNumberFragment() {

    }

    public static EditNpiNumberFragment newInstance(String npi) {
        EditNpiNumberFragment fragment = new EditNpiNumberFragment();

        Bundle args = new Bundle();
        args.putString("ARG_NPI", npi);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getActivity().setTitle(getString(R.string.fragment_title_edit_npi_number));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_npi_number, container, false);

        editTextNpi = (EditText)view.findViewById(R.id.npi_edit_text);

        // Runs only on first creation, so text restored after a recreate is kept.
        if (savedInstanceState == null) {
            editTextNpi.setText(getArguments().getString("ARG_NPI"));
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The page-view path is the account label, then the npi label, which is used as is and not
        // lower-cased.
        List<String> path = new ArrayList<>();
        path.add(getString(R.string.account));
        path.add(getString(R.string.npi));
        ReadOmnitureHelper.sendPageView(path);
    }

    @Override
    protected String getAnalyticsScreenName() {
        return "Edit NPI";
    }

    @Override
    public boolean onBackButtonPressed() {

        // There is no check: any text, an empty field included, finishes the activity with
        // RESULT_OK, and false is returned afterwards.
        QxMDActivity activity = (QxMDActivity)getActivity();
        Intent data = new Intent();
        data.putExtra("ARG_NPI", editTextNpi.getText().toString());
        activity.finishWithResults(Activity.RESULT_OK, data);

        return false;

    }

}

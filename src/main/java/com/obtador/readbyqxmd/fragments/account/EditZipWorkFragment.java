/*
 * Lets the user edit a work ZIP code and returns it to the calling activity. newInstance stores
 * the current value, and onCreateView fills the field from it on first creation. The back button
 * sends the typed text back under ARG_ZIP_WORK with RESULT_OK.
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

public class EditZipWorkFragment extends QxMDFragment {

    private EditText editTextZipWork;

    public EditZipWorkFragment() {

    }

    public static EditZipWorkFragment newInstance(String zipWork) {
        EditZipWorkFragment fragment = new EditZipWorkFragment();

        Bundle args = new Bundle();
        args.putString("ARG_ZIP_WORK", zipWork);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getActivity().setTitle(getString(R.string.fragment_title_edit_zip_work));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_zip_work, container, false);

        editTextZipWork = (EditText)view.findViewById(R.id.zip_work_edit_text);

        // Runs only on first creation, so text restored after a recreate is kept.
        if (savedInstanceState == null) {
            editTextZipWork.setText(getArguments().getString("ARG_ZIP_WORK"));
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The page-view path is the account label, then the zip label as is.
        List<String> path = new ArrayList<>();
        path.add(getString(R.string.account));
        path.add(getString(R.string.zip));
        ReadOmnitureHelper.sendPageView(path);
    }

    @Override
    protected String getAnalyticsScreenName() {
        return "Edit ZIP";
    }

    @Override
    public boolean onBackButtonPressed() {

        // The text goes back unchecked, so an empty field returns an empty string; false is
        // returned after finishing.
        QxMDActivity activity = (QxMDActivity)getActivity();
        Intent data = new Intent();
        data.putExtra("ARG_ZIP_WORK", editTextZipWork.getText().toString());
        activity.finishWithResults(Activity.RESULT_OK, data);

        return false;

    }

}

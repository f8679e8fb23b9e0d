/*
 * Runs a dialog that creates a personal collection when it gets no id, or else edits the name,
 * description and public flag of an existing one or deletes it. newInstance stores the id and an
 * initial title as arguments, and onCreateDialog looks the collection up, fills the fields and
 * wires the save and delete buttons to DataManager calls tagged with task ids. While resumed, the
 * fragment listens for those ids. dataManagerMethodFinished then either shows the error and
 * re-enables saving, or reports to the parent fragment and closes the dialog. After a delete it
 * also finishes the hosting activity.
 */
package com.obtador.readbyqxmd.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;

import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.managers.DataManager;
import com.obtador.readbyqxmd.model.QxError;
import com.obtador.readbyqxmd.model.db.DBLabel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Creates a personal collection (no id) or renames, describes, shares or deletes one. The parent
 * fragment hears of the result through OnCollectionModifiedListener; a deleted collection closes
 * the screen that showed it.
 */
public class PersonalCollectionEditFragment extends DialogFragment implements DataManager.DataManagerListener {

    /**
     * Reached only through getParentFragment, so this dialog must be shown as a child of a
     * fragment that implements this for anyone to be told of a create or edit.
     */
    public interface OnCollectionModifiedListener {
        void onCollectionCreated(DBLabel createdCollection);

        void onCollectionModified(DBLabel modifiedCollection);
    }

    private static final String ARG_COLLECTION_ID = "ARG_COLLECTION_ID";
    private static final String ARG_INITIAL_TITLE = "ARG_INITIAL_TITLE";
    /**
     * The create and delete ids are fixed strings, while the edit id also carries the collection
     * id (see getTaskIdEditLabel).
     */
    private static final String TASK_ID_CREATE_LABEL = "PersonalCollectionEditFragment.TASK_ID_CREATE_LABEL";
    private static final String TASK_ID_DELETE_LABEL = "PersonalCollectionEditFragment.TASK_ID_DELETE_LABEL";

    /**
     * Null while creating.
     */
    private String collectionId;
    /**
     * Looked up at dialog creation. It is null when creating or when the lookup finds nothing, and
     * either way the dialog then takes the create path and hides delete.
     */
    private DBLabel label;
    private EditText nameEditText;
    private EditText descriptionEditText;
    private SwitchCompat publicSwitch;
    private TextView errorTextView;

    public PersonalCollectionEditFragment() {
    }

    public static PersonalCollectionEditFragment newInstance(String collectionId, String initialTitle) {
        PersonalCollectionEditFragment fragment = new PersonalCollectionEditFragment();
        Bundle args = new Bundle();
        args.putString(ARG_COLLECTION_ID, collectionId);
        args.putString(ARG_INITIAL_TITLE, initialTitle);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Appending the id keeps edits of different collections apart: id "42" gives
     * "PersonalCollectionEditFragment.TASK_ID_EDIT_LABEL.42". With no id, Java string
     * concatenation appends "null".
     */
    private String getTaskIdEditLabel() {
        // The collection's screen observes this id too.
        return "PersonalCollectionEditFragment.TASK_ID_EDIT_LABEL." + collectionId;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Read on every dialog creation, including after recreation, so collectionId and label are
        // set again before the fields and buttons use them.
        collectionId = getArguments().getString(ARG_COLLECTION_ID);
        if (collectionId != null) {
            label = DataManager.getInstance().getLabel(collectionId);
        }

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_personal_collection_edit, null);
        nameEditText = view.findViewById(R.id.name_edit_text);
        descriptionEditText = view.findViewById(R.id.description_edit_text);
        publicSwitch = view.findViewById(R.id.public_switch);
        errorTextView = view.findViewById(R.id.error_text_view);
        Button deleteButton = view.findViewById(R.id.delete_button);

        // Fields are filled only on a fresh start, because after recreation the views restore what
        // the user had typed and filling them again would overwrite it.
        if (savedInstanceState == null) {
            if (label != null) {
                nameEditText.setText(label.getName());
                descriptionEditText.setText(label.getLabelDescription());
                // getLabelPublic may be null, and Boolean.TRUE.equals treats that as not public
                // instead of failing on unboxing.
                publicSwitch.setChecked(Boolean.TRUE.equals(label.getLabelPublic()));
            } else {
                nameEditText.setText(getArguments().getString(ARG_INITIAL_TITLE));
            }
        }
        deleteButton.setVisibility(label != null ? View.VISIBLE : View.GONE);
        deleteButton.setOnClickListener(v -> new AlertDialog.Builder(requireActivity())
                .setMessage(R.string.delete_collection_confirmation)
                .setPositiveButton(R.string.delete, (dialog, which) -> {
                    // Disables save and hides any earlier error while the delete runs. The result
                    // arrives in dataManagerMethodFinished under TASK_ID_DELETE_LABEL.
                    setSaving(true);
                    DataManager.getInstance().deleteLabels(Collections.singletonList(collectionId), TASK_ID_DELETE_LABEL);
                })
                .setNegativeButton(R.string.cancel, null)
                .show());

        // The positive button gets a null listener here because the stock click handling closes
        // the dialog on any tap. The real listener is attached in the show listener, since
        // getButton only returns the button once the dialog is shown.
        AlertDialog dialog = new AlertDialog.Builder(requireActivity())
                .setTitle(label != null ? R.string.edit_collection : R.string.create_collection)
                .setView(view)
                .setPositiveButton(R.string.save, null)
                .setNegativeButton(R.string.cancel, null)
                .create();
        // The dialog stays open until the server answered the save.
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> save()));
        return dialog;
    }

    private void save() {
        // Surrounding whitespace is trimmed, so a name of only spaces counts as missing and marks
        // the field without calling the server.
        String name = nameEditText.getText().toString().trim();
        if (name.isEmpty()) {
            nameEditText.setError(getString(R.string.collection_name_missing));
            return;
        }
        String description = descriptionEditText.getText().toString().trim();
        // Save stays disabled until the result comes back, so a second tap cannot send the request
        // twice.
        setSaving(true);
        // label, not collectionId, picks the path: no loaded collection means create.
        if (label == null) {
            DataManager.getInstance().createLabel(name, description, publicSwitch.isChecked(), TASK_ID_CREATE_LABEL);
        } else {
            DataManager.getInstance().editLabel(collectionId, name, description, publicSwitch.isChecked(), getTaskIdEditLabel());
        }
    }

    /**
     * Turning saving off only re-enables the button. Filling and showing the error text is left to
     * the caller.
     */
    private void setSaving(boolean saving) {
        // When getDialog returns null the button is skipped, but the error view is still hidden.
        AlertDialog dialog = (AlertDialog) getDialog();
        if (dialog != null) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(!saving);
        }
        if (saving) {
            errorTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Built fresh on each call because the edit id depends on collectionId. onResume, onPause and
     * dataManagerMethodFinished must all see the same three ids.
     */
    private List<String> getTaskIds() {
        List<String> taskIds = new ArrayList<>();
        taskIds.add(TASK_ID_CREATE_LABEL);
        taskIds.add(TASK_ID_DELETE_LABEL);
        taskIds.add(getTaskIdEditLabel());
        return taskIds;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listening is tied to the resumed state: onPause removes the same ids, so each
        // registration is paired with a removal.
        for (String taskId : getTaskIds()) {
            DataManager.getInstance().registerDataManagerListener(this, taskId);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        for (String taskId : getTaskIds()) {
            DataManager.getInstance().deRegisterDataManagerListener(this, taskId);
        }
    }

    @Override
    public void dataManagerMethodStarted(@NonNull String methodId) {
    }

    @Override
    public void dataManagerMethodQueued(@NonNull String methodId) {
    }

    @Override
    public boolean dataManagerMethodFinished(@NonNull String methodId, boolean succeeded, @Nullable List<QxError> errors, @Nullable Bundle returnValues) {
        // Results for any other task return false, meaning this fragment did not handle them.
        // Returning true marks a result as handled here.
        if (!getTaskIds().contains(methodId)) {
            return false;
        }
        // On failure the dialog stays open: save is enabled again and the joined server errors are
        // shown under the fields.
        if (!succeeded) {
            setSaving(false);
            errorTextView.setText(getString(R.string.error_saving_collection, QxError.concatenateErrors(errors)));
            errorTextView.setVisibility(View.VISIBLE);
            return true;
        }
        // If the parent fragment does not implement the interface, the dialog still closes, just
        // without a callback.
        OnCollectionModifiedListener listener = getParentFragment() instanceof OnCollectionModifiedListener
                ? (OnCollectionModifiedListener) getParentFragment() : null;
        if (TASK_ID_CREATE_LABEL.equals(methodId)) {
            // The first returned id is read back from DataManager and passed on. A missing bundle,
            // an empty or missing list, or a label not found skips the callback but still closes
            // the dialog.
            List<String> ids = returnValues == null ? null : returnValues.getStringArrayList("DataManager.KEY_LABEL_IDS_RESPONSE");
            if (listener != null && ids != null && !ids.isEmpty()) {
                DBLabel created = DataManager.getInstance().getLabel(ids.get(0));
                if (created != null) {
                    listener.onCollectionCreated(created);
                }
            }
            // dismissAllowingStateLoss lets the dialog close even when the result arrives after
            // the state was saved, where dismiss would throw.
            dismissAllowingStateLoss();
        } else if (TASK_ID_DELETE_LABEL.equals(methodId)) {
            // A deleted collection leaves nothing to show, so the screen that showed it is
            // finished too.
            dismissAllowingStateLoss();
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else {
            // Anything else in the id list is the edit id. The collection is read again so the
            // listener gets the values as stored.
            if (listener != null) {
                DBLabel modified = DataManager.getInstance().getLabel(collectionId);
                if (modified != null) {
                    listener.onCollectionModified(modified);
                }
            }
            dismissAllowingStateLoss();
        }
        return true;
    }
}

/*
 * Builds its rows once from the current user's filtered consent list and keeps the user's toggles
 * in those row items across rebuilds. On done, each row becomes an APIConsentUser answer. The
 * answers go to DataManager.updateConsents under one task id, which is added to the ids the base
 * list fragment observes. Its result ends the saving state and either finishes the activity or
 * shows the server errors.
 */
package com.obtador.readbyqxmd.fragments.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.obtador.qxrecyclerview.QxRecyclerViewAdapter;
import com.obtador.qxrecyclerview.QxRecyclerViewRowItem;
import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.activities.QxMDActivity;
import com.obtador.readbyqxmd.fragments.common.QxRecyclerViewFragment;
import com.obtador.readbyqxmd.managers.DataManager;
import com.obtador.readbyqxmd.managers.UserManager;
import com.obtador.readbyqxmd.model.QxError;
import com.obtador.readbyqxmd.model.api.response.APIConsentUser;
import com.obtador.readbyqxmd.model.db.DBConsentLocation;
import com.obtador.readbyqxmd.model.db.DBUser;
import com.obtador.readbyqxmd.model.headerItems.DefaultHeaderItem;
import com.obtador.readbyqxmd.model.rowItems.common.CheckableRowItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The consents the account still has to answer, one checkbox each (preset to the default answer).
 * Done sends every answer; a consent that must be opted in to cannot be left unchecked. The
 * screen closes with RESULT_OK once the server has taken them.
 */
public class ConsentApprovalFragment extends QxRecyclerViewFragment {

    private static final String TASK_ID_UPDATE_CONSENTS = "ConsentApprovalFragment.TASK_ID_UPDATE_CONSENTS";

    /**
     * Holds the row items, and so the checked states, for the fragment's life. rebuildRowItems
     * reuses them instead of starting over.
     */
    private final List<CheckableRowItem> consentRowItems = new ArrayList<>();

    public static ConsentApprovalFragment newInstance() {
        return new ConsentApprovalFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.consent_approval_title));
        // Shows the done button without an unsaved-edits prompt.
        setShowDoneButton(true, false);
    }

    @Override
    protected List<String> getDataChangeTaskIdsToObserve() {
        List<String> taskIds = super.getDataChangeTaskIdsToObserve();
        // The base list may be null, so a new one is made to add the update task to.
        if (taskIds == null) taskIds = new ArrayList<>();
        taskIds.add(TASK_ID_UPDATE_CONSENTS);
        return taskIds;
    }

    @Override
    protected void rebuildRowItems() {
        adapter.reset();

        // Filled only while empty, so a rebuild after toggles keeps them. If the user has no
        // consents to answer, the list is read again on every rebuild.
        if (consentRowItems.isEmpty()) {
            DBUser dbUser = UserManager.getInstance().getDbUser();
            List<DBConsentLocation> consents = dbUser != null ? dbUser.getConsentsToRequestFilteredForApp() : null;
            if (consents != null) {
                for (DBConsentLocation consent : consents) {
                    // The title falls back to the label, and a non-empty subtitle is added on a
                    // second line: title "Emails" with subtitle "Weekly" gives "Emails\nWeekly".
                    String title = consent.getTitle() != null ? consent.getTitle() : consent.getLabel();
                    if (consent.getSubTitle() != null && !consent.getSubTitle().isEmpty()) {
                        title += "\n" + consent.getSubTitle();
                    }
                    CheckableRowItem rowItem = new CheckableRowItem(title, consent);
                    // A null getDefaultOptIn leaves the box unchecked.
                    rowItem.isSelected = consent.getDefaultOptIn() != null && consent.getDefaultOptIn();
                    consentRowItems.add(rowItem);
                }
            }
        }

        // The header section is added even when there are no consent rows.
        adapter.addSectionWithHeaderItem(new DefaultHeaderItem(getString(R.string.consent_approval_header), true), consentRowItems);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected String getTextForEmptyView() {
        return getString(R.string.consent_approval_empty);
    }

    @Override
    public void onRecyclerViewRowItemClicked(QxRecyclerViewRowItem rowItem, QxRecyclerViewAdapter adapter, View view, int position) {
        if (rowItem instanceof CheckableRowItem) {
            // Only the tapped row is redrawn. The checked state lives in the row item that
            // onDoneButtonPressed reads.
            rowItem.isSelected = !rowItem.isSelected;
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    protected void onDoneButtonPressed() {
        List<APIConsentUser> answers = new ArrayList<>();
        for (CheckableRowItem rowItem : consentRowItems) {
            DBConsentLocation consent = (DBConsentLocation) rowItem.payload;
            // The first required consent left unchecked stops the whole send: a dialog names it
            // and nothing goes to the server. A null getOptInRequired counts as not required.
            if (consent.getOptInRequired() != null && consent.getOptInRequired() && !rowItem.isSelected) {
                new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.oops)
                        .setMessage(getString(R.string.consent_approval_required, rowItem.getTitle()))
                        .setNegativeButton(R.string.dismiss, null)
                        .create()
                        .show();
                return;
            }
            APIConsentUser answer = new APIConsentUser();
            answer.identifier = consent.getIdentifier();
            answer.consentId = consent.getConsentId();
            answer.label = consent.getLabel();
            answer.isOptIn = rowItem.isSelected;
            // Every answer is marked explicit, including those left at their preset value.
            answer.isExplicit = true;
            answers.add(answer);
        }

        // Saving mode hides the done button and blocks back until the result arrives.
        setViewMode(ViewMode.SAVING);
        DataManager.getInstance().updateConsents(answers, TASK_ID_UPDATE_CONSENTS);
    }

    @Override
    public boolean dataManagerMethodFinished(String taskId, boolean success, List<QxError> errors, Bundle data) {
        // The base class looks first, and any result it handles is not processed again here.
        if (super.dataManagerMethodFinished(taskId, success, errors, data)) return true;
        if (taskId.equals(TASK_ID_UPDATE_CONSENTS)) {
            // Saving ends either way. On failure the checked states remain and done can be pressed
            // again.
            setViewMode(ViewMode.IDLE);
            if (success) {
                ((QxMDActivity) getActivity()).finishWithResults(Activity.RESULT_OK, new Intent());
            } else {
                showErrorSavingDialog(errors);
            }
            return true;
        }
        return false;
    }
}

/*
 * Loads the account's notification settings from the server, shows them as push and email checkbox
 * sections, and saves the whole list when Done is pressed. Fetch and save are DataManager tasks
 * identified by task ids. The fragment registers both ids for observation and handles their
 * completion in dataManagerMethodFinished. The list is kept across recreation in saved state, so a
 * fetch starts only when nothing was saved. Row clicks write straight into the
 * APINotificationSetting objects that the save call later sends.
 */
package com.obtador.readbyqxmd.fragments.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obtador.qxrecyclerview.QxRecyclerViewAdapter;
import com.obtador.qxrecyclerview.QxRecyclerViewRowItem;
import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.activities.QxMDActivity;
import com.obtador.readbyqxmd.fragments.common.QxRecyclerViewFragment;
import com.obtador.readbyqxmd.managers.DataManager;
import com.obtador.readbyqxmd.model.QxError;
import com.obtador.readbyqxmd.model.api.response.APINotificationSetting;
import com.obtador.readbyqxmd.model.headerItems.DefaultHeaderItem;
import com.obtador.readbyqxmd.model.rowItems.common.CheckableRowItem;
import com.obtador.readbyqxmd.util.NotificationSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * The account's notification settings from the server: a push and an email checkbox for each
 * notification that offers them. Done saves them all and closes the screen.
 */
public class NotificationSettingsFragment extends QxRecyclerViewFragment {

    private static final String TASK_ID_FETCH_SETTINGS = "NotificationSettingsFragment.TASK_ID_FETCH_SETTINGS";
    private static final String TASK_ID_SAVE_SETTINGS = "NotificationSettingsFragment.TASK_ID_SAVE_SETTINGS";
    private static final String KEY_SETTINGS = "NotificationSettingsFragment.KEY_SETTINGS";

    /**
     * Null until the fetch succeeds or saved state restores it; rebuildRowItems adds no rows and
     * Done does nothing while it is null.
     */
    private ArrayList<APINotificationSetting> settings;

    public static NotificationSettingsFragment newInstance() {
        return new NotificationSettingsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.settings_notifications));
        setShowDoneButton(true, true);
        // Saved state is read first so a configuration change does not refetch.
        if (savedInstanceState != null) {
            settings = savedInstanceState.getParcelableArrayList(KEY_SETTINGS);
        }
        if (settings == null) {
            // Only starts the fetch; the result arrives through dataManagerMethodFinished.
            DataManager.getInstance().getNotificationSettings(TASK_ID_FETCH_SETTINGS);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList(KEY_SETTINGS, settings);
    }

    @Override
    public void onResume() {
        super.onResume();
        // If the fetch started in onCreate is still running when the view resumes, the loading
        // view is shown; a finished fetch has already built the rows.
        if (settings == null && DataManager.getInstance().isTaskCurrentlyRunning(TASK_ID_FETCH_SETTINGS)) {
            setViewMode(ViewMode.LOADING);
        }
    }

    @Override
    protected List<String> getDataChangeTaskIdsToObserve() {
        List<String> taskIds = super.getDataChangeTaskIdsToObserve();
        // The parent may return null, so a new list is made before this screen's two ids are
        // added.
        if (taskIds == null) taskIds = new ArrayList<>();
        taskIds.add(TASK_ID_FETCH_SETTINGS);
        taskIds.add(TASK_ID_SAVE_SETTINGS);
        return taskIds;
    }

    @Override
    public boolean dataManagerMethodFinished(String taskId, boolean success, List<QxError> errors, Bundle data) {
        // Tasks the parent has handled are not processed again here.
        if (super.dataManagerMethodFinished(taskId, success, errors, data)) return true;
        if (taskId.equals(TASK_ID_FETCH_SETTINGS)) {
            // A success without data is shown as an error, the same as a failure.
            if (success && data != null) {
                settings = data.getParcelableArrayList("KEY_API_NOTIFICATION_SETTINGS");
                setViewMode(ViewMode.IDLE);
                rebuildRowItems();
            } else {
                setViewMode(ViewMode.ERROR, errors);
            }
            return true;
        } else if (taskId.equals(TASK_ID_SAVE_SETTINGS)) {
            // The saving view is cleared whatever the outcome.
            setViewMode(ViewMode.IDLE);
            if (success) {
                // After a successful save the local NotificationSettings copy is updated and
                // hasMadeEdits is cleared before the screen closes.
                NotificationSettings.getInstance().setNotificationSettings(settings);
                hasMadeEdits = false;
                ((QxMDActivity) getActivity()).finishWithResults(Activity.RESULT_OK, new Intent());
            } else {
                showErrorSavingDialog(errors);
            }
            return true;
        }
        return false;
    }

    @Override
    protected void errorViewTapped() {
        setViewMode(ViewMode.LOADING);
        DataManager.getInstance().getNotificationSettings(TASK_ID_FETCH_SETTINGS);
    }

    @Override
    protected void rebuildRowItems() {
        adapter.reset();
        if (settings != null) {
            List<QxRecyclerViewRowItem> pushRows = new ArrayList<>();
            List<QxRecyclerViewRowItem> emailRows = new ArrayList<>();
            for (APINotificationSetting setting : settings) {
                // Null flags count as false; a setting that offers both gets two rows sharing the
                // same object, told apart by tag.
                if (setting.pushEnabled != null && setting.pushEnabled) {
                    CheckableRowItem rowItem = new CheckableRowItem(setting.name, setting);
                    rowItem.tag = "push";
                    rowItem.isSelected = setting.pushSet != null && setting.pushSet;
                    pushRows.add(rowItem);
                }
                if (setting.emailEnabled != null && setting.emailEnabled) {
                    CheckableRowItem rowItem = new CheckableRowItem(setting.name, setting);
                    rowItem.tag = "email";
                    rowItem.isSelected = setting.emailSet != null && setting.emailSet;
                    emailRows.add(rowItem);
                }
            }
            if (!pushRows.isEmpty()) {
                adapter.addSectionWithHeaderItem(new DefaultHeaderItem(getString(R.string.notification_settings_push), true), pushRows);
            }
            if (!emailRows.isEmpty()) {
                // The email header's second argument is true only when email is the first section,
                // matching the true given to the push header.
                adapter.addSectionWithHeaderItem(new DefaultHeaderItem(getString(R.string.notification_settings_email), pushRows.isEmpty()), emailRows);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRecyclerViewRowItemClicked(QxRecyclerViewRowItem rowItem, QxRecyclerViewAdapter adapter, View view, int position) {
        if (!(rowItem instanceof CheckableRowItem)) {
            return;
        }
        // The payload is the setting itself, so toggling changes the object that
        // onDoneButtonPressed sends.
        APINotificationSetting setting = (APINotificationSetting) ((CheckableRowItem) rowItem).payload;
        rowItem.isSelected = !rowItem.isSelected;
        // Any row not tagged "push" is handled as an email row.
        if ("push".equals(rowItem.tag)) {
            setting.pushSet = rowItem.isSelected;
        } else {
            setting.emailSet = rowItem.isSelected;
        }
        hasMadeEdits = true;
        // Only the tapped row is redrawn; the list is not rebuilt.
        adapter.notifyItemChanged(position);
    }

    @Override
    protected void onDoneButtonPressed() {
        // Done before the fetch has finished does nothing.
        if (settings == null) {
            return;
        }
        setViewMode(ViewMode.SAVING);
        DataManager.getInstance().setNotificationSettings(settings, TASK_ID_SAVE_SETTINGS);
    }
}

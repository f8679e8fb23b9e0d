/*
 * Lists the signed-in user's saved proxies, read from UserManager's DBUser, plus a row to add an
 * institution, and runs DataManager tasks to save, remove and mark setup complete. New settings
 * arrive either as fragment arguments, saved once in onCreate, or as the chooser's result extras
 * in onActivityResult; both reach saveProxySettings as a bundle with the same keys. Each save or
 * remove puts the view in SAVING, and the DataManager callback for its task id returns it to IDLE,
 * reports any failure and rebuilds the rows. onResume puts SAVING back if a task is still running
 * after recreation.
 */
package com.obtador.readbyqxmd.fragments.proxy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.obtador.qxrecyclerview.QxRecyclerViewAdapter;
import com.obtador.qxrecyclerview.QxRecyclerViewRowItem;
import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.activities.FragmentContainerActivity;
import com.obtador.readbyqxmd.activities.MainActivity;
import com.obtador.readbyqxmd.fragments.common.QxRecyclerViewFragment;
import com.obtador.readbyqxmd.managers.DataManager;
import com.obtador.readbyqxmd.managers.UserManager;
import com.obtador.readbyqxmd.model.QxError;
import com.obtador.readbyqxmd.model.api.response.APIInstitution;
import com.obtador.readbyqxmd.model.api.response.APIProxy;
import com.obtador.readbyqxmd.model.db.DBProxy;
import com.obtador.readbyqxmd.model.db.DBUser;
import com.obtador.readbyqxmd.model.headerItems.DefaultHeaderItem;
import com.obtador.readbyqxmd.model.rowItems.common.LabelValueDeletableRowItem;
import com.obtador.readbyqxmd.model.rowItems.common.SingleTextViewRowItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Institutional access: the proxies set up for the account, each removable, and a row to add an
 * institution. Given an institution and proxy (from the proxy settings screen), it saves them
 * first. During onboarding, Done completes the setup and opens the app.
 */
public class MyProxiesFragment extends QxRecyclerViewFragment {

    /**
     * Each id is passed to DataManager when a task starts and listed in
     * getDataChangeTaskIdsToObserve, so the finished callback can be matched to its task.
     */
    private static final String TASK_ID_SAVE_PROXY = "MyProxiesFragment.TASK_ID_SAVE_PROXY";
    private static final String TASK_ID_REMOVE_PROXY = "MyProxiesFragment.TASK_ID_REMOVE_PROXY";
    private static final String TASK_ID_UPDATE_SETUP_COMPLETE = "MyProxiesFragment.TASK_ID_UPDATE_SETUP_COMPLETE";
    private static final String KEY_ONBOARDING_SETUP = "KEY_ONBOARDING_SETUP";
    /**
     * These key names match the extra names ProxySettingsFragment writes, which lets the chooser's
     * result extras be handed straight to saveProxySettings.
     */
    private static final String KEY_INSTITUTION = "KEY_INSTITUTION";
    private static final String KEY_SELECTED_PROXY = "KEY_SELECTED_PROXY";
    private static final String KEY_USERNAME = "KEY_USERNAME";
    private static final String KEY_PASSWORD = "KEY_PASSWORD";
    private static final String KEY_EXTRA_INPUT_1 = "KEY_EXTRA_INPUT_1";
    private static final String KEY_EXTRA_INPUT_2 = "KEY_EXTRA_INPUT_2";
    private static final String PAYLOAD_ADD_INSTITUTION = "MyProxiesFragment.ADD_INSTITUTION";
    /**
     * Matched in onActivityResult so that only the chooser's result triggers a save.
     */
    private static final int REQUEST_CODE_ADD_INSTITUTION = 1;

    private boolean isOnboardingSetup;

    public static MyProxiesFragment newInstance(boolean isOnboardingSetup) {
        MyProxiesFragment fragment = new MyProxiesFragment();
        Bundle args = new Bundle();
        args.putBoolean(KEY_ONBOARDING_SETUP, isOnboardingSetup);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds on the one-argument factory's bundle, so the onboarding flag is stored alongside the
     * settings.
     */
    public static MyProxiesFragment newInstance(APIInstitution institution, APIProxy proxy, String username, String password, String extraInput1, String extraInput2, boolean isOnboardingSetup) {
        MyProxiesFragment fragment = newInstance(isOnboardingSetup);
        Bundle args = fragment.getArguments();
        args.putParcelable(KEY_INSTITUTION, institution);
        args.putParcelable(KEY_SELECTED_PROXY, proxy);
        args.putString(KEY_USERNAME, username);
        args.putString(KEY_PASSWORD, password);
        args.putString(KEY_EXTRA_INPUT_1, extraInput1);
        args.putString(KEY_EXTRA_INPUT_2, extraInput2);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments or a missing key both mean the screen is not part of onboarding.
        isOnboardingSetup = getArguments() != null && getArguments().getBoolean(KEY_ONBOARDING_SETUP, false);
        setTitle(getString(R.string.nav_drawer_home_screen_institutional_access));
        if (isOnboardingSetup) {
            // Done is offered only during onboarding; onDoneButtonPressed also returns early
            // otherwise.
            setShowDoneButton(true, false);
        }

        // The settings handed over are saved once, not again after recreation.
        if (savedInstanceState == null && getArguments() != null && getArguments().containsKey(KEY_INSTITUTION)) {
            saveProxySettings(getArguments());
        }
    }

    /**
     * Reads all six values by the same keys from either source. Unless both institution and proxy
     * are present, nothing is saved and the view mode stays as it was. Credentials may be null,
     * since ProxySettingsFragment leaves them null for a proxy that is not automated.
     */
    private void saveProxySettings(Bundle settings) {
        APIInstitution institution = settings.getParcelable(KEY_INSTITUTION);
        APIProxy proxy = settings.getParcelable(KEY_SELECTED_PROXY);
        if (institution == null || proxy == null) {
            return;
        }
        setViewMode(ViewMode.SAVING);
        DataManager.getInstance().saveProxySettings(institution, proxy,
                settings.getString(KEY_USERNAME), settings.getString(KEY_PASSWORD),
                settings.getString(KEY_EXTRA_INPUT_1), settings.getString(KEY_EXTRA_INPUT_2),
                TASK_ID_SAVE_PROXY);
    }

    @Override
    public void onResume() {
        super.onResume();
        // After recreation a save or remove can still be running while the new fragment starts in
        // another view mode; checking both ids brings SAVING back.
        if (DataManager.getInstance().isTaskCurrentlyRunning(TASK_ID_SAVE_PROXY)
                || DataManager.getInstance().isTaskCurrentlyRunning(TASK_ID_REMOVE_PROXY)) {
            setViewMode(ViewMode.SAVING);
        }
    }

    @Override
    protected List<String> getDataChangeTaskIdsToObserve() {
        // The base class may return null, and its own ids are kept by appending to its list.
        List<String> taskIds = super.getDataChangeTaskIdsToObserve();
        if (taskIds == null) taskIds = new ArrayList<>();
        taskIds.add(TASK_ID_SAVE_PROXY);
        taskIds.add(TASK_ID_REMOVE_PROXY);
        taskIds.add(TASK_ID_UPDATE_SETUP_COMPLETE);
        return taskIds;
    }

    @Override
    public boolean dataManagerMethodFinished(String taskId, boolean success, List<QxError> errors, Bundle data) {
        // The base class handles its own task ids first.
        if (super.dataManagerMethodFinished(taskId, success, errors, data)) return true;
        if (taskId.equals(TASK_ID_SAVE_PROXY) || taskId.equals(TASK_ID_REMOVE_PROXY)) {
            // The view returns to IDLE even on failure, and the rows are rebuilt either way, so
            // the list shows whatever proxies the user now has.
            setViewMode(ViewMode.IDLE);
            if (!success) {
                showErrorSavingDialog(errors);
            }
            rebuildRowItems();
            return true;
        } else if (taskId.equals(TASK_ID_UPDATE_SETUP_COMPLETE)) {
            // Consumed with no UI change; onDoneButtonPressed has already opened MainActivity and
            // finished this activity.
            return true;
        }
        return false;
    }

    @Override
    protected void rebuildRowItems() {
        // Rows are rebuilt from scratch on each call.
        adapter.reset();

        DBUser dbUser = UserManager.getInstance().getDbUser();
        // With no user or no proxy list, only the add-institution row is shown.
        List<DBProxy> proxies = dbUser != null ? dbUser.getProxies() : null;
        List<QxRecyclerViewRowItem> proxyRows = new ArrayList<>();
        if (proxies != null) {
            for (DBProxy proxy : proxies) {
                // A proxy without an institution gets a null label.
                String institutionName = proxy.getInstitution() != null ? proxy.getInstitution().getName() : null;
                proxyRows.add(new LabelValueDeletableRowItem(institutionName, proxy.getName(), proxy));
            }
        }
        // The header is added only when there is at least one proxy.
        if (!proxyRows.isEmpty()) {
            adapter.addSectionWithHeaderItem(new DefaultHeaderItem(getString(R.string.my_proxies_header), true), proxyRows);
        }

        List<QxRecyclerViewRowItem> addRows = new ArrayList<>();
        // The add row always comes last; its payload marks it for the click handler.
        addRows.add(new SingleTextViewRowItem(getString(R.string.my_proxies_add_institution), PAYLOAD_ADD_INSTITUTION));
        adapter.addSectionWithoutHeaderItem(addRows);

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRecyclerViewRowItemClicked(QxRecyclerViewRowItem rowItem, QxRecyclerViewAdapter adapter, View view, int position) {
        // Only the add row reacts to a tap; proxy rows are removed through their accessory view.
        if (rowItem instanceof SingleTextViewRowItem && PAYLOAD_ADD_INSTITUTION.equals(((SingleTextViewRowItem) rowItem).payload)) {
            Intent intent = new Intent(getActivity(), FragmentContainerActivity.class);
            intent.putExtra("EXTRA_FRAGMENT_TYPE", "EXTRA_FRAGMENT_TYPE_PROXY_INSTITUTION_CHOOSER");
            // Passing false makes the settings screen return its choice as a result instead of
            // opening another instance of this screen; the chooser then forwards that result here.
            intent.putExtra(KEY_ONBOARDING_SETUP, false);
            startActivityForResult(intent, REQUEST_CODE_ADD_INSTITUTION);
        }
    }

    @Override
    public void onRecyclerViewRowItemAccessoryViewClicked(QxRecyclerViewRowItem rowItem, QxRecyclerViewAdapter adapter, View view, int position) {
        if (!(rowItem instanceof LabelValueDeletableRowItem)) {
            return;
        }
        final DBProxy proxy = (DBProxy) ((LabelValueDeletableRowItem) rowItem).payload;
        // A proxy with no setting has no identifier to remove, so the tap is ignored.
        if (proxy.getProxySetting() == null) {
            return;
        }
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.my_proxies_remove_title)
                .setMessage(getString(R.string.my_proxies_remove_message, ((LabelValueDeletableRowItem) rowItem).label))
                .setPositiveButton(R.string.delete, (dialog, which) -> {
                    setViewMode(ViewMode.SAVING);
                    // Removes just this one setting; the finished callback rebuilds the list from
                    // the user's remaining proxies.
                    DataManager.getInstance().removeProxySettings(Collections.singletonList(proxy.getProxySetting().getIdentifier()), TASK_ID_REMOVE_PROXY);
                })
                .setNegativeButton(R.string.cancel, null)
                .create()
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The chooser hands back the proxy settings chosen for the institution.
        if (requestCode == REQUEST_CODE_ADD_INSTITUTION && resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
            // Sets the class loader that the extras use to unparcel the APIInstitution and
            // APIProxy values read in saveProxySettings.
            data.setExtrasClassLoader(APIInstitution.class.getClassLoader());
            saveProxySettings(data.getExtras());
        }
    }

    @Override
    protected void onDoneButtonPressed() {
        // Done is only shown during onboarding, and outside it a press does nothing.
        if (!isOnboardingSetup) {
            return;
        }
        // The server update runs as an observed task, while the local user is marked complete at
        // once and the feeds are flagged for refresh before MainActivity opens.
        DataManager.getInstance().updateSetupComplete("1", TASK_ID_UPDATE_SETUP_COMPLETE);
        UserManager.getInstance().getDbUser().setSetupComplete(true);
        DataManager.getInstance().markFeedsNeedRefresh();

        Intent openMainActivity = new Intent(getActivity(), MainActivity.class);
        startActivity(openMainActivity);
        // Finishing stops the back button from returning to this onboarding screen.
        getActivity().finish();
    }
}

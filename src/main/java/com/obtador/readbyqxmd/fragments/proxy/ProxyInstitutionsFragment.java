/*
 * Fetches the institution list through DataManager, shows one row per institution with the
 * APIInstitution as its payload, and opens the proxy settings screen for the tapped one, passing
 * this screen's onboarding flag on. The fetched list is read from the shared
 * DataManager.institutions field, not from the callback data. A failed fetch shows the error view,
 * and a tap on it retries. A RESULT_OK from the settings screen finishes this activity with the
 * same data, which is how a chosen proxy reaches MyProxiesFragment outside onboarding.
 */
package com.obtador.readbyqxmd.fragments.proxy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obtador.qxrecyclerview.QxRecyclerViewAdapter;
import com.obtador.qxrecyclerview.QxRecyclerViewRowItem;
import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.activities.FragmentContainerActivity;
import com.obtador.readbyqxmd.activities.QxMDActivity;
import com.obtador.readbyqxmd.fragments.common.QxRecyclerViewFragment;
import com.obtador.readbyqxmd.managers.DataManager;
import com.obtador.readbyqxmd.model.QxError;
import com.obtador.readbyqxmd.model.api.response.APIInstitution;
import com.obtador.readbyqxmd.model.rowItems.common.SingleTextViewRowItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The institutions that offer library access; picking one opens its proxy settings. When those
 * are saved, this screen closes too and hands their result on.
 */
public class ProxyInstitutionsFragment extends QxRecyclerViewFragment {

    private static final String TASK_ID_FETCH_INSTITUTIONS = "ProxyInstitutionsFragment.TASK_ID_FETCH_INSTITUTIONS";
    private static final String KEY_ONBOARDING_SETUP = "KEY_ONBOARDING_SETUP";
    /**
     * Only the settings screen's result is forwarded in onActivityResult.
     */
    private static final int REQUEST_CODE_PROXY_SETTINGS = 1;

    private boolean isOnboardingSetup;

    public static ProxyInstitutionsFragment newInstance(boolean isOnboardingSetup) {
        ProxyInstitutionsFragment fragment = new ProxyInstitutionsFragment();
        Bundle args = new Bundle();
        args.putBoolean(KEY_ONBOARDING_SETUP, isOnboardingSetup);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isOnboardingSetup = getArguments() != null && getArguments().getBoolean(KEY_ONBOARDING_SETUP, false);
        setTitle(getString(R.string.proxy_institutions_title));
        // Fetched on first creation; after recreation the fetch is repeated only if DataManager no
        // longer holds a list.
        if (savedInstanceState == null || DataManager.getInstance().institutions == null) {
            DataManager.getInstance().getProxyInstitutions(TASK_ID_FETCH_INSTITUTIONS);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fetch started before recreation may still be running, so the loading state is
        // restored.
        if (DataManager.getInstance().isTaskCurrentlyRunning(TASK_ID_FETCH_INSTITUTIONS)) {
            setViewMode(ViewMode.LOADING);
        }
    }

    @Override
    protected List<String> getDataChangeTaskIdsToObserve() {
        List<String> taskIds = super.getDataChangeTaskIdsToObserve();
        // The base class may return null, and its own ids are kept by appending to its list.
        if (taskIds == null) taskIds = new ArrayList<>();
        taskIds.add(TASK_ID_FETCH_INSTITUTIONS);
        return taskIds;
    }

    @Override
    public boolean dataManagerMethodFinished(String taskId, boolean success, List<QxError> errors, Bundle data) {
        if (super.dataManagerMethodFinished(taskId, success, errors, data)) return true;
        if (taskId.equals(TASK_ID_FETCH_INSTITUTIONS)) {
            if (success) {
                setViewMode(ViewMode.IDLE);
                // Rows are built from DataManager's shared list, which the finished fetch has
                // filled in.
                rebuildRowItems();
            } else {
                setViewMode(ViewMode.ERROR, errors);
            }
            return true;
        }
        return false;
    }

    @Override
    protected void errorViewTapped() {
        // Shows loading again and repeats the same fetch under the same task id, so the same
        // callback handles the retry.
        setViewMode(ViewMode.LOADING);
        DataManager.getInstance().getProxyInstitutions(TASK_ID_FETCH_INSTITUTIONS);
    }

    @Override
    protected void rebuildRowItems() {
        adapter.reset();
        // The fetch leaves its result in DataManager's institutions field.
        List<APIInstitution> institutions = DataManager.getInstance().institutions;
        // While a fetch is still running, no section is added even if an older list exists, so
        // stale institutions are not offered.
        if (institutions != null && !DataManager.getInstance().isTaskCurrentlyRunning(TASK_ID_FETCH_INSTITUTIONS)) {
            List<QxRecyclerViewRowItem> rowItems = new ArrayList<>();
            for (APIInstitution institution : institutions) {
                rowItems.add(new SingleTextViewRowItem(institution.name, institution));
            }
            adapter.addSectionWithoutHeaderItem(rowItems);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected String getTextForEmptyView() {
        return getString(R.string.proxy_institutions_empty);
    }

    @Override
    public void onRecyclerViewRowItemClicked(QxRecyclerViewRowItem rowItem, QxRecyclerViewAdapter adapter, View view, int position) {
        // The payload check keeps the cast below from failing on rows of another kind.
        if (rowItem instanceof SingleTextViewRowItem && ((SingleTextViewRowItem) rowItem).payload instanceof APIInstitution) {
            Intent intent = new Intent(getActivity(), FragmentContainerActivity.class);
            intent.putExtra("EXTRA_FRAGMENT_TYPE", "EXTRA_FRAGMENT_TYPE_PROXY_SETTINGS");
            intent.putExtra("KEY_INSTITUTION", (APIInstitution) ((SingleTextViewRowItem) rowItem).payload);
            // The flag is passed on so the settings screen knows whether to open the institutional
            // access screen itself.
            intent.putExtra(KEY_ONBOARDING_SETUP, isOnboardingSetup);
            startActivityForResult(intent, REQUEST_CODE_PROXY_SETTINGS);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled settings screen leaves this list open; RESULT_OK closes it and forwards the
        // data, which is null during onboarding.
        if (requestCode == REQUEST_CODE_PROXY_SETTINGS && resultCode == Activity.RESULT_OK) {
            ((QxMDActivity) getActivity()).finishWithResults(Activity.RESULT_OK, data);
        }
    }
}

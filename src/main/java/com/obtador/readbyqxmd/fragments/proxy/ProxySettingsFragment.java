/*
 * Fetches the proxies for the institution named in the arguments and shows one radio button per
 * proxy, with credential fields that follow the checked proxy's login type. The proxy list is kept
 * in the saved state, so a fetch runs only when none was restored. Done checks the choice and the
 * credentials, then packs institution, proxy, credential strings and onboarding flag into one
 * intent aimed at the MY_PROXIES screen. That intent is either started directly or used as this
 * activity's result data, so both paths share the same extras.
 */
package com.obtador.readbyqxmd.fragments.proxy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.activities.FragmentContainerActivity;
import com.obtador.readbyqxmd.activities.QxMDActivity;
import com.obtador.readbyqxmd.fragments.common.DataObserverFragment;
import com.obtador.readbyqxmd.managers.DataManager;
import com.obtador.readbyqxmd.model.QxError;
import com.obtador.readbyqxmd.model.api.response.APIInstitution;
import com.obtador.readbyqxmd.model.api.response.APIProxy;
import com.obtador.readbyqxmd.model.proxy.ProxyHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The proxies of one institution: the user picks one and, for a proxy the app logs in to by itself,
 * gives the library credentials. Done hands the choice to the institutional access screen, which
 * saves it: during onboarding that screen is opened here, otherwise the choice goes back as this
 * screen's result (the extras MY_PROXIES reads).
 */
public class ProxySettingsFragment extends DataObserverFragment {

    private static final String TASK_ID_FETCH_PROXIES = "ProxySettingsFragment.TASK_ID_FETCH_PROXIES";
    /**
     * These key names match the ones MyProxiesFragment and ProxyInstitutionsFragment use, so the
     * same extras are read on either side.
     */
    private static final String KEY_INSTITUTION = "KEY_INSTITUTION";
    private static final String KEY_ONBOARDING_SETUP = "KEY_ONBOARDING_SETUP";
    /**
     * Used only for the saved instance state.
     */
    private static final String KEY_PROXIES = "ProxySettingsFragment.KEY_PROXIES";

    private APIInstitution institution;
    private boolean isOnboardingSetup;
    /**
     * Null until a fetch finishes or a list is restored; its order matches the index tags on the
     * radio buttons.
     */
    private ArrayList<APIProxy> proxies;

    private RadioGroup proxiesRadioGroup;
    private View credentialsContainer;
    private EditText usernameEditText;
    private EditText passwordEditText;
    private EditText extraInput1EditText;
    private EditText extraInput2EditText;

    public static ProxySettingsFragment newInstance(APIInstitution institution, boolean isOnboardingSetup) {
        ProxySettingsFragment fragment = new ProxySettingsFragment();
        Bundle args = new Bundle();
        args.putParcelable(KEY_INSTITUTION, institution);
        args.putBoolean(KEY_ONBOARDING_SETUP, isOnboardingSetup);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        institution = getArguments().getParcelable(KEY_INSTITUTION);
        isOnboardingSetup = getArguments().getBoolean(KEY_ONBOARDING_SETUP, false);
        // Without an institution there is nothing to fetch, so the host activity is closed.
        if (institution == null) {
            getActivity().finish();
            return;
        }
        setTitle(institution.name);
        setShowDoneButton(true, false);

        // A restored list avoids a second fetch after recreation.
        if (savedInstanceState != null) {
            proxies = savedInstanceState.getParcelableArrayList(KEY_PROXIES);
        }
        if (proxies == null) {
            DataManager.getInstance().fetchProxiesForInstitution(institution.identifier, TASK_ID_FETCH_PROXIES);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_proxy_settings, container, false);

        setContentView(rootView.findViewById(R.id.container_view));
        setLoadingView(rootView.findViewById(R.id.refreshing_view));
        setErrorView(rootView.findViewById(R.id.error_view));

        ((TextView) rootView.findViewById(R.id.title_text_view)).setText(institution != null ? institution.name : null);
        proxiesRadioGroup = rootView.findViewById(R.id.proxies_radio_group);
        credentialsContainer = rootView.findViewById(R.id.credentials_container);
        usernameEditText = rootView.findViewById(R.id.username_edit_text);
        passwordEditText = rootView.findViewById(R.id.password_edit_text);
        extraInput1EditText = rootView.findViewById(R.id.extra_input_1_edit_text);
        extraInput2EditText = rootView.findViewById(R.id.extra_input_2_edit_text);

        // Each change of the checked button refreshes which credential fields are shown.
        proxiesRadioGroup.setOnCheckedChangeListener((group, checkedId) -> updateCredentialFields());

        // Covers a list that was ready before the view, either restored or already fetched; if it
        // is still missing, this returns and the fetch callback calls it later.
        showProxies();
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // May store null if the fetch had not finished; onCreate then fetches again.
        outState.putParcelableArrayList(KEY_PROXIES, proxies);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading is shown only while there is nothing to list yet.
        if (proxies == null && DataManager.getInstance().isTaskCurrentlyRunning(TASK_ID_FETCH_PROXIES)) {
            setViewMode(ViewMode.LOADING);
        }
    }

    @Override
    protected List<String> getDataChangeTaskIdsToObserve() {
        List<String> taskIds = super.getDataChangeTaskIdsToObserve();
        if (taskIds == null) taskIds = new ArrayList<>();
        taskIds.add(TASK_ID_FETCH_PROXIES);
        return taskIds;
    }

    @Override
    public boolean dataManagerMethodFinished(String taskId, boolean success, List<QxError> errors, Bundle data) {
        if (super.dataManagerMethodFinished(taskId, success, errors, data)) return true;
        if (taskId.equals(TASK_ID_FETCH_PROXIES)) {
            if (success && data != null) {
                // The fetched proxies are read under the key DataManager puts in its result
                // bundle.
                proxies = data.getParcelableArrayList("DataManager.KEY_API_PROXIES_FOR_INSTITUTION_RESPONSE");
                // The saving step updates the institution's own proxy list from its response.
                institution.proxies = proxies;
                setViewMode(ViewMode.IDLE);
                showProxies();
            } else {
                setViewMode(ViewMode.ERROR, errors);
            }
            return true;
        }
        return false;
    }

    @Override
    protected void errorViewTapped() {
        setViewMode(ViewMode.LOADING);
        DataManager.getInstance().fetchProxiesForInstitution(institution.identifier, TASK_ID_FETCH_PROXIES);
    }

    private void showProxies() {
        if (proxiesRadioGroup == null || proxies == null) {
            return;
        }
        // Clearing first means repeated calls do not add duplicate buttons.
        proxiesRadioGroup.removeAllViews();
        for (int i = 0; i < proxies.size(); i++) {
            RadioButton radioButton = new RadioButton(getActivity());
            // A generated id lets RadioGroup track the checked button; the tag holds the list
            // index used to map it back to its proxy.
            radioButton.setId(View.generateViewId());
            radioButton.setText(proxies.get(i).name);
            radioButton.setTag(i);
            proxiesRadioGroup.addView(radioButton);
            // A single proxy is chosen already.
            if (proxies.size() == 1) {
                radioButton.setChecked(true);
            }
        }
        // Brings the fields in line with the current check, including a single proxy checked
        // automatically.
        updateCredentialFields();
    }

    /**
     * Maps the checked button's tag back to an index in proxies, or returns null when nothing is
     * checked. For example, with three proxies, checking the second button gives tag 1 and so
     * proxies.get(1).
     */
    private APIProxy getSelectedProxy() {
        int checkedId = proxiesRadioGroup.getCheckedRadioButtonId();
        if (checkedId == View.NO_ID) {
            return null;
        }
        return proxies.get((Integer) proxiesRadioGroup.findViewById(checkedId).getTag());
    }

    /**
     * Lowercasing with Locale.US keeps the comparison independent of the device locale; a null
     * proxy or a null login type counts as not automated.
     */
    private static boolean isAutomated(APIProxy proxy) {
        return proxy != null && proxy.loginType != null
                && proxy.loginType.toLowerCase(Locale.US).equals(ProxyHelper.ProxyLoginType.AUTOMATED.getValue());
    }

    /** Credentials are asked only for a proxy the app logs in to; the extra inputs only when the proxy names them. */
    private void updateCredentialFields() {
        // With nothing checked the proxy is null and the fields stay hidden.
        APIProxy proxy = getSelectedProxy();
        if (!isAutomated(proxy)) {
            credentialsContainer.setVisibility(View.GONE);
            return;
        }
        credentialsContainer.setVisibility(View.VISIBLE);
        // The proxy's own placeholders are used as hints when it has them, otherwise the app's
        // default labels.
        usernameEditText.setHint(proxy.usernamePlaceholder != null ? proxy.usernamePlaceholder : getString(R.string.proxy_username));
        passwordEditText.setHint(proxy.passwordPlaceholder != null ? proxy.passwordPlaceholder : getString(R.string.password));
        extraInput1EditText.setVisibility(proxy.extraInput1Placeholder != null ? View.VISIBLE : View.GONE);
        // The hint is set even while the field is hidden; a later selection may show it.
        extraInput1EditText.setHint(proxy.extraInput1Placeholder);
        extraInput2EditText.setVisibility(proxy.extraInput2Placeholder != null ? View.VISIBLE : View.GONE);
        extraInput2EditText.setHint(proxy.extraInput2Placeholder);
    }

    @Override
    protected void onDoneButtonPressed() {
        APIProxy proxy = getSelectedProxy();
        // A proxy must be chosen before continuing.
        if (proxy == null) {
            showMessage(R.string.proxy_settings_choose_proxy);
            return;
        }

        String username = null;
        String password = null;
        String extraInput1 = null;
        String extraInput2 = null;
        if (isAutomated(proxy)) {
            // The username is trimmed but the password is not, so a username of only spaces counts
            // as empty while spaces in a password are kept.
            username = usernameEditText.getText().toString().trim();
            password = passwordEditText.getText().toString();
            if (username.isEmpty() || password.isEmpty()) {
                showMessage(R.string.proxy_settings_missing_credentials);
                return;
            }
            // The extra inputs are read only when the proxy shows them; otherwise they stay null.
            if (proxy.extraInput1Placeholder != null) extraInput1 = extraInput1EditText.getText().toString();
            if (proxy.extraInput2Placeholder != null) extraInput2 = extraInput2EditText.getText().toString();
        }

        // These extra names are the keys MyProxiesFragment reads, whether from its arguments or
        // from a returned result.
        Intent intent = new Intent(getActivity(), FragmentContainerActivity.class);
        intent.putExtra("EXTRA_FRAGMENT_TYPE", "EXTRA_FRAGMENT_TYPE_MY_PROXIES");
        intent.putExtra(KEY_INSTITUTION, institution);
        intent.putExtra("KEY_SELECTED_PROXY", proxy);
        intent.putExtra("KEY_USERNAME", username);
        intent.putExtra("KEY_PASSWORD", password);
        intent.putExtra("KEY_EXTRA_INPUT_1", extraInput1);
        intent.putExtra("KEY_EXTRA_INPUT_2", extraInput2);
        intent.putExtra(KEY_ONBOARDING_SETUP, isOnboardingSetup);

        // During onboarding the institutional access screen is opened here and this activity
        // finishes with no data; otherwise the intent is returned as the result and is passed back
        // through the institution chooser.
        if (isOnboardingSetup) {
            startActivity(intent);
            ((QxMDActivity) getActivity()).finishWithResults(Activity.RESULT_OK, null);
        } else {
            ((QxMDActivity) getActivity()).finishWithResults(Activity.RESULT_OK, intent);
        }
    }

    /**
     * A one-button error dialog shared by both validation checks in onDoneButtonPressed.
     */
    private void showMessage(int messageResId) {
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.oops)
                .setMessage(messageResId)
                .setNegativeButton(R.string.dismiss, null)
                .create()
                .show();
    }
}

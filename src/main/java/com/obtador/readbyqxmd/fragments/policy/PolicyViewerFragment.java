/*
 * Shows an updated terms-of-use or privacy policy page in a web view and records the user's
 * acceptance. newInstance puts the URL and policy type in the arguments, and onCreate reads them
 * back. A notice dialog appears on a fresh display, and the Done button starts the matching
 * acceptance task on DataManager. dataManagerMethodFinished then finishes the activity on success,
 * or shows an error and returns to idle. Back walks the web history first, then asks before
 * leaving without accepting.
 */
package com.obtador.readbyqxmd.fragments.policy;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.activities.FragmentContainerActivity;
import com.obtador.readbyqxmd.activities.QxMDActivity;
import com.obtador.readbyqxmd.fragments.QxMDFragment;
import com.obtador.readbyqxmd.fragments.common.DataObserverFragment;
import com.obtador.readbyqxmd.managers.DataManager;
import com.obtador.readbyqxmd.model.QxError;

import java.util.ArrayList;
import java.util.List;

public class PolicyViewerFragment extends DataObserverFragment {

    /**
     * newInstance stores the ordinal, so reordering these constants would change which policy
     * existing arguments map to.
     */
    public enum PolicyType {
        TERMS_OF_USE,
        PRIVACY_POLICY
    }

    /**
     * Each policy has its own task id, registered in getDataChangeTaskIdsToObserve so results
     * reach dataManagerMethodFinished.
     */
    private static final String TASK_ID_TERMS_ACCEPTED = "PolicyViewerFragment.TASK_ID_TERMS_ACCEPTED";
    private static final String TASK_ID_PRIVACY_ACCEPTED = "PolicyViewerFragment.TASK_ID_PRIVACY_ACCEPTED";

    @Override
    protected List<String> getDataChangeTaskIdsToObserve() {
        List<String> taskIds = super.getDataChangeTaskIdsToObserve();
        if (taskIds == null)
            taskIds = new ArrayList<>();
        taskIds.add(TASK_ID_TERMS_ACCEPTED);
        taskIds.add(TASK_ID_PRIVACY_ACCEPTED);
        return taskIds;
    }

    @Override
    public boolean dataManagerMethodFinished(String taskId, boolean success, List<QxError> errorList, Bundle arguments) {
        // The base class gets the first chance to handle the result; this method returns true only
        // for its own two task ids.
        if (!super.dataManagerMethodFinished(taskId, success, errorList, arguments)) {
            if (taskId.equals(TASK_ID_TERMS_ACCEPTED)) {
                if (success) {
                    ((QxMDActivity) getActivity()).finish();
                } else {
                    // On failure, the errors are shown and the SAVING mode set in
                    // onDoneButtonPressed is undone, so Done can be tried again.
                    showErrorSavingDialog(errorList);
                    setViewMode(QxMDFragment.ViewMode.IDLE);
                }
                return true;
            } else if (taskId.equals(TASK_ID_PRIVACY_ACCEPTED)) {
                if (success) {
                    ((QxMDActivity) getActivity()).finish();
                } else {
                    showErrorSavingDialog(errorList);
                    setViewMode(QxMDFragment.ViewMode.IDLE);
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onDoneButtonPressed() {
        if (policyType.equals(PolicyType.TERMS_OF_USE)) {
            // Skipping the call while the task is running stops repeated taps from sending
            // duplicate acceptance requests.
            if (!DataManager.getInstance().isTaskCurrentlyRunning(TASK_ID_TERMS_ACCEPTED)) {
                DataManager.getInstance().setTermsOfUseAccepted(TASK_ID_TERMS_ACCEPTED);
                setViewMode(QxMDFragment.ViewMode.SAVING);
            }
        } else if (policyType.equals(PolicyType.PRIVACY_POLICY)) {
            if (!DataManager.getInstance().isTaskCurrentlyRunning(TASK_ID_PRIVACY_ACCEPTED)) {
                DataManager.getInstance().setPrivacyPolicyAccepted(TASK_ID_PRIVACY_ACCEPTED);
                setViewMode(QxMDFragment.ViewMode.SAVING);
            }
        }
    }

    @Override
    protected void createDoneButton(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_done_text, menu);
    }

    public static PolicyViewerFragment newInstance(String url, PolicyType type) {
        PolicyViewerFragment fragment = new PolicyViewerFragment();
        Bundle args = new Bundle();
        args.putString(KEY_URL, url);
        args.putInt(KEY_POLICY_TYPE, type.ordinal());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setShowDoneButton(true, false);
        url = getArguments().getString(KEY_URL);
        // A missing type reads as ordinal 0, which is TERMS_OF_USE.
        policyType = PolicyType.values()[getArguments().getInt(KEY_POLICY_TYPE, 0)];
        // With no URL, the host activity is finished, and the early return skips setting the
        // title.
        if (url == null) {
            getActivity().finish();
            return;
        }
        setTitle(getString(R.string.title_updates));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A restored fragment counts as already shown, so the onResume notice appears only on a
        // fresh creation and not after a configuration change.
        hasAppeared = (savedInstanceState != null);
        View v = inflater.inflate(R.layout.fragment_web_view, container, false);
        webView = v.findViewById(R.id.web_view);
        setContentView(webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // Only FragmentContainerActivity exposes the progress bar; other hosts get no
                // progress display.
                if (getActivity() instanceof FragmentContainerActivity) {
                    ProgressBar progressBar = ((FragmentContainerActivity) getActivity()).webLoadingProgressBar;
                    // Progress is shown as at least 15 so the bar is visibly filled from the
                    // start; for example, 5 is shown as 15 and 60 as 60, and at 100 the bar is
                    // hidden.
                    if (progress < 15)
                        progressBar.setProgress(15);
                    else
                        progressBar.setProgress(progress);
                    if (progress == 100) {
                        progressBar.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // Loading starts after both clients are set, so links open inside the view and progress
        // callbacks are received from the first page.
        webView.loadUrl(this.url);

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!hasAppeared) {
            new AlertDialog.Builder(getActivity())
                    .setTitle(this.policyType.equals(PolicyType.TERMS_OF_USE) ? R.string.dialog_terms_update_title : R.string.dialog_privacy_update_title)
                    .setMessage(this.policyType.equals(PolicyType.TERMS_OF_USE) ? R.string.dialog_terms_update_message : R.string.dialog_privacy_update_message)
                    .setPositiveButton(R.string.dismiss, null)
                    .create()
                    .show();
            hasAppeared = true;
        }
    }

    @Override
    public boolean onBackButtonPressed() {
        // Back first steps through pages visited in the web view; only on the first page does it
        // ask for confirmation, where Go back finishes the activity and Cancel just closes the
        // dialog.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            new AlertDialog.Builder(getActivity())
                    .setTitle(this.policyType.equals(PolicyType.TERMS_OF_USE) ? R.string.dialog_back_out_terms_update_title : R.string.dialog_back_out_privacy_update_title)
                    .setMessage(this.policyType.equals(PolicyType.TERMS_OF_USE) ? R.string.dialog_back_out_terms_update_message : R.string.dialog_back_out_privacy_update_message)
                    .setPositiveButton(R.string.cancel, null)
                    .setNegativeButton(R.string.go_back, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getActivity().finish();
                        }
                    })
                    .create()
                    .show();
        }
        return false;
    }

    private static final String KEY_URL = "PolicyViewerFragment.KEY_URL";
    private static final String KEY_POLICY_TYPE = "PolicyViewerFragment.KEY_POLICY_TYPE";

    /**
     * Set in onCreateView from the saved state and set to true after the notice dialog is shown.
     */
    private boolean hasAppeared;

    private PolicyType policyType;

    private String url;

    private WebView webView;

}

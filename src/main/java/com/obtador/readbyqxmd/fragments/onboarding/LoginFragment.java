/*
 * Checks the typed email and password, then starts DataManager.login under its own task id and
 * shows a saving overlay until the result reaches dataManagerMethodFinished. Success closes the
 * host activity with RESULT_OK; failure returns to the form and shows the errors in a dialog. When
 * built for a new sign-in, it prefills the address stored for the current user. The
 * forgot-password screen is opened for a result, so the address it returns replaces the typed one.
 */
package com.obtador.readbyqxmd.fragments.onboarding;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.activities.FragmentContainerActivity;
import com.obtador.readbyqxmd.activities.QxMDActivity;
import com.obtador.readbyqxmd.fragments.common.DataObserverFragment;
import com.obtador.readbyqxmd.managers.DataManager;
import com.obtador.readbyqxmd.managers.UserManager;
import com.obtador.readbyqxmd.model.QxError;
import com.obtador.readbyqxmd.omniture.ReadOmnitureHelper;
import com.obtador.readbyqxmd.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Email and password sign-in. On success the screen closes with RESULT_OK, so the welcome screen
 * (or the screen that asked for a new sign-in) goes on; a refused sign-in shows the server's error.
 */
public class LoginFragment extends DataObserverFragment {

    /**
     * A fixed id lets onResume ask DataManager whether a sign-in started earlier is still running.
     */
    private static final String TASK_ID_LOGIN = "LoginFragment.TASK_ID_LOGIN";
    private static final String KEY_IS_REAUTHING = "KEY_IS_REAUTHING";
    private static final String KEY_EMAIL = "KEY_EMAIL";
    /**
     * Matched in onActivityResult to take back the email from the forgot-password screen.
     */
    private static final int REQUEST_CODE_FORGOT_PW = 1;

    private boolean isReauthing;
    private EditText emailEditText;
    private EditText passwordEditText;

    public static LoginFragment newInstance(boolean isReauthing) {
        LoginFragment fragment = new LoginFragment();
        Bundle args = new Bundle();
        args.putBoolean(KEY_IS_REAUTHING, isReauthing);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected List<String> getDataChangeTaskIdsToObserve() {
        List<String> taskIds = super.getDataChangeTaskIdsToObserve();
        if (taskIds == null) taskIds = new ArrayList<>();
        // Adds the login task so its result reaches dataManagerMethodFinished.
        taskIds.add(TASK_ID_LOGIN);
        return taskIds;
    }

    @Override
    public boolean dataManagerMethodFinished(String taskId, boolean success, List<QxError> errors, Bundle resultBundle) {
        // The superclass gets the first chance, and only tasks it leaves unhandled are checked
        // here. True marks the login task as handled; false leaves other tasks unclaimed.
        if (super.dataManagerMethodFinished(taskId, success, errors, resultBundle)) return true;
        if (taskId.equals(TASK_ID_LOGIN)) {
            // Leaves saving mode in both cases, so after a refused sign-in the form can be used
            // again.
            setViewMode(ViewMode.IDLE);
            if (success) {
                ((QxMDActivity) getActivity()).finishWithResults(Activity.RESULT_OK, new Intent());
            } else {
                new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.login_failed_title)
                        .setMessage(QxError.concatenateErrors(errors))
                        .setNegativeButton(R.string.dismiss, null)
                        .create()
                        .show();
            }
            return true;
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, or without the flag, this counts as a first sign-in.
        isReauthing = getArguments() != null && getArguments().getBoolean(KEY_IS_REAUTHING, false);
        setTitle(getString(R.string.login_title));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_login, container, false);

        // Registers the form and the saving overlay with the base fragment; setViewMode is later
        // called to switch between them.
        setContentView(rootView.findViewById(R.id.container_view));
        setSavingOverlayView(rootView.findViewById(R.id.saving_overlay));

        emailEditText = rootView.findViewById(R.id.email_edit_text);
        passwordEditText = rootView.findViewById(R.id.password_edit_text);

        // A new sign-in is for the account already on the device.
        if (savedInstanceState == null && isReauthing && UserManager.getInstance().getUserEmail() != null) {
            emailEditText.setText(UserManager.getInstance().getUserEmail());
        }

        // The keyboard's done action submits like the login button; returning true consumes it,
        // and other actions pass through.
        passwordEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                onDoneButtonPressed();
                return true;
            }
            return false;
        });

        rootView.findViewById(R.id.login_button).setOnClickListener(v -> onDoneButtonPressed());
        rootView.findViewById(R.id.forgot_password_text_view).setOnClickListener(v -> openForgotPassword());

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // If a sign-in started earlier is still running, the overlay is shown again so the form
        // shows it is still waiting.
        if (DataManager.getInstance().isTaskCurrentlyRunning(TASK_ID_LOGIN)) {
            setViewMode(ViewMode.SAVING);
        }

        // A page view is sent on each resume.
        List<String> chapters = new ArrayList<>();
        chapters.add(getString(R.string.login_omniture));
        ReadOmnitureHelper.sendPageView(chapters);
    }

    @Override
    protected String getStringForSavingTitle() {
        return getString(R.string.logging_in);
    }

    @Override
    protected void onDoneButtonPressed() {
        String email = emailEditText.getText().toString().trim();
        String password = passwordEditText.getText().toString();

        // Checks run in order: empty email, email format, empty password. The first failure shows
        // its dialog and stops, so only one message appears.
        if (email.isEmpty()) {
            new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.oops)
                    .setMessage(R.string.login_missing_email)
                    .setNegativeButton(R.string.dismiss, null)
                    .create()
                    .show();
            return;
        }
        if (!UserManager.checkIfValidEmail(email)) {
            UserManager.showInvalidEmailDialog(getActivity());
            return;
        }
        if (password.isEmpty()) {
            new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.oops)
                    .setMessage(R.string.login_missing_password)
                    .setNegativeButton(R.string.dismiss, null)
                    .create()
                    .show();
            return;
        }

        // Reached only after all checks pass: the keyboard is hidden and the overlay shown before
        // the task starts, and its result comes back under TASK_ID_LOGIN.
        Util.closeSoftKeyboard(getActivity());
        setViewMode(ViewMode.SAVING);
        DataManager.getInstance().login(email, password, TASK_ID_LOGIN);
    }

    private void openForgotPassword() {
        Intent intent = new Intent(getActivity(), FragmentContainerActivity.class);
        intent.putExtra("EXTRA_FRAGMENT_TYPE", "EXTRA_FRAGMENT_TYPE_FORGOT_PW");
        // Passes the untrimmed text, so the reset screen starts with exactly what was typed.
        intent.putExtra(KEY_EMAIL, emailEditText.getText().toString());
        startActivityForResult(intent, REQUEST_CODE_FORGOT_PW);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The reset screen hands back the address the link went to.
        if (requestCode == REQUEST_CODE_FORGOT_PW && resultCode == Activity.RESULT_OK && data != null && emailEditText != null) {
            emailEditText.setText(data.getStringExtra(KEY_EMAIL));
        }
    }
}

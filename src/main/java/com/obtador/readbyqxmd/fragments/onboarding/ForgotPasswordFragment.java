/*
 * Lets the user request a password-reset email. The email field is prefilled from the arguments on
 * first creation. Either the Done button or the keyboard's Done action checks that the field is
 * not empty, then starts a DataManager task under TASK_ID_FORGOT_PW and shows the saving overlay.
 * The task's outcome comes back through dataManagerMethodFinished. On success it shows a dialog,
 * and dismissing that dialog finishes the activity with the email as the result; on failure it
 * shows an error dialog. onResume brings the overlay back if the task is still running when the
 * screen returns.
 */
package com.obtador.readbyqxmd.fragments.onboarding;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.activities.QxMDActivity;
import com.obtador.readbyqxmd.fragments.common.DataObserverFragment;
import com.obtador.readbyqxmd.managers.DataManager;
import com.obtador.readbyqxmd.model.QxError;
import com.obtador.readbyqxmd.omniture.ReadOmnitureHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * This fragment represents the forgot password user interface, providing the user
 * with an email address field and a reset password button.
 */
public class ForgotPasswordFragment extends DataObserverFragment {
    /**
     * Used for starting the request, for observing it, for the running-task check in onResume and
     * for matching the result, so all four places must keep the same string.
     */
    private static final String TASK_ID_FORGOT_PW = "TASK_ID_FORGOT_PW";

    /**
     * Used both as the argument key in newInstance and as the extra key in the result Intent.
     */
    private static final String KEY_EMAIL = "KEY_EMAIL";

    private EditText emailEditText;

    @Override
    protected List<String> getDataChangeTaskIdsToObserve() {
        // The base class may return null, so a fresh list is created before this fragment's task
        // id is appended.
        List<String> taskIds = super.getDataChangeTaskIdsToObserve();

        if (taskIds == null) taskIds = new ArrayList<>();

        taskIds.add(TASK_ID_FORGOT_PW);

        return taskIds;
    }

    @Override
    public boolean dataManagerMethodFinished(String taskId, boolean success, List<QxError> errors, Bundle resultBundle) {
        // A result the base class already handled counts as consumed, and this fragment does
        // nothing further with it.
        if (super.dataManagerMethodFinished(taskId, success, errors, resultBundle)) return true;
        if (taskId.equals(TASK_ID_FORGOT_PW)) {
            // The overlay is cleared before either dialog is shown, so the screen is idle whatever
            // the outcome.
            setViewMode(ViewMode.IDLE);
            if (success) {
                new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.pw_reset_dialog_title_link_sent)
                        .setMessage(getString(R.string.pw_reset_link_sent) + ".")
                        .setNegativeButton(R.string.dismiss, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Dismissing the success dialog is the only path that returns a
                                // result to the calling activity.
                                finishAndGoBack();
                            }
                        })
                        .create()
                        .show();
            } else {
                errorResettingPassword(errors);
            }
            // Returning true marks this task's result as handled; results for other ids fall
            // through and return false.
            return true;
        }
        return false;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment ForgotPasswordFragment.
     */
    public static ForgotPasswordFragment newInstance(String email) {
        ForgotPasswordFragment fragment = new ForgotPasswordFragment();
        Bundle args = new Bundle();
        args.putString(KEY_EMAIL, email);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.reset_password));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_forgot_password, container, false);

        setShowDoneButton(true, false);

        setContentView(rootView.findViewById(R.id.container_view));
        setSavingOverlayView(rootView.findViewById(R.id.saving_overlay));

        emailEditText = (EditText) rootView.findViewById(R.id.email_entry);

        // if savedInstanceState is null, that means this is a new screen we're creating
        if (savedInstanceState == null) {
            String email = getArguments().getString(KEY_EMAIL);
            emailEditText.setText(email);
        }

        // Places the cursor after any prefilled text.
        emailEditText.setSelection(emailEditText.getText().length());
        emailEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action submits; other actions return false so the keyboard's
                // default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    onDoneButtonPressed();

                    return true;
                }
                return false;
            }
        });

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers recreation while the request is in flight, so the overlay shows until the result
        // arrives.
        if (DataManager.getInstance().isTaskCurrentlyRunning(TASK_ID_FORGOT_PW)) {
            setViewMode(ViewMode.SAVING);
        }

        // The page view is reported as two chapters in order: the login section, then forgot
        // password.
        List<String> chapters = new ArrayList<>();
        chapters.add(getString(R.string.login_omniture));
        chapters.add(getString(R.string.forgot_pw));
        ReadOmnitureHelper.sendPageView(chapters);
    }

    @Override
    protected String getStringForSavingTitle() {
        // The saving overlay is shown with a blank, single-space title.
        return " ";
    }

    @Override
    protected void onDoneButtonPressed() {
        String email = emailEditText.getText().toString();

        // Only an empty field is rejected; whitespace-only text is sent as entered.
        if (email.isEmpty()) {
            new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.oops)
                    .setMessage(R.string.login_missing_email)
                    .setNegativeButton(R.string.dismiss, null)
                    .create()
                    .show();
        } else {
            sendResetEmail(email);
        }
    }

    private void sendResetEmail(String email) {
        // SAVING is set before the request starts, so the overlay covers the form at once.
        setViewMode(ViewMode.SAVING);
        DataManager.getInstance().sendResetEmail(email, TASK_ID_FORGOT_PW);
    }

    private void finishAndGoBack() {
        Intent intent = new Intent();
        // Returns whatever the field holds now, which may differ from the email originally passed
        // into newInstance.
        intent.putExtra(KEY_EMAIL, emailEditText.getText().toString());
        ((QxMDActivity) getActivity()).finishWithResults(Activity.RESULT_OK, intent);
    }

    /**
     * The generic reset-error text is followed by a blank line and then all server errors joined
     * by QxError.concatenateErrors.
     */
    private void errorResettingPassword(List<QxError> errors) {
        setViewMode(ViewMode.IDLE);
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.oops)
                .setMessage(getString(R.string.pw_reset_error) + "\n\n" + QxError.concatenateErrors(errors))
                .setNegativeButton(R.string.dismiss, null)
                .create()
                .show();
    }
}

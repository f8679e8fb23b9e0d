/*
 * Shows the welcome layout and, from its login button, starts the login screen in a
 * FragmentContainerActivity for a result. Two argument values carry state across the lifecycle:
 * whether to show a one-time SSO error dialog on resume, and an optional link string. After a
 * RESULT_OK login, any link is reopened in MainActivity as an ACTION_VIEW intent before the host
 * activity finishes. Every resume also reports a page view under two chapter names.
 */
package com.obtador.readbyqxmd.fragments.onboarding;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.activities.FragmentContainerActivity;
import com.obtador.readbyqxmd.activities.MainActivity;
import com.obtador.readbyqxmd.activities.QxMDActivity;
import com.obtador.readbyqxmd.fragments.QxMDFragment;
import com.obtador.readbyqxmd.omniture.ReadOmnitureHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The first onboarding screen: the app's name and a sign-in button. Once signed in, onboarding
 * closes with RESULT_OK and MainActivity goes on with the account; a link that opened onboarding
 * is handed to MainActivity.
 */
public class OnboardingWelcomeScreenFragment extends QxMDFragment {

    private static final String KEY_SHOW_SSO_ERROR_DIALOG = "EXTRA_KEY_SHOW_SSO_ERROR_DIALOG";
    private static final String KEY_URI = "OnboardingWelcomeScreenFragment.KEY_URI";
    /**
     * Only results under this code are acted on in onActivityResult; any other request code is
     * ignored.
     */
    private static final int REQUEST_CODE_LOGIN = 1;

    private boolean showSsoErrorDialog;
    private String uriString;

    public static OnboardingWelcomeScreenFragment newInstance() {
        return newInstance(false, null);
    }

    /**
     * Both values go into the arguments bundle so they survive recreation; a null uriString means
     * there is no link to pass on after login.
     */
    public static OnboardingWelcomeScreenFragment newInstance(boolean showSsoErrorDialog, String uriString) {
        OnboardingWelcomeScreenFragment fragment = new OnboardingWelcomeScreenFragment();
        Bundle args = new Bundle();
        args.putBoolean(KEY_SHOW_SSO_ERROR_DIALOG, showSsoErrorDialog);
        args.putString(KEY_URI, uriString);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing key reads as false, so the dialog is shown only when asked for.
            showSsoErrorDialog = getArguments().getBoolean(KEY_SHOW_SSO_ERROR_DIALOG, false);
            uriString = getArguments().getString(KEY_URI);
        }
        // The dialog is shown once, not again after recreation.
        if (savedInstanceState != null) {
            showSsoErrorDialog = false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_onboarding_welcome_screen, container, false);
        setContentView(rootView.findViewById(R.id.container_view));
        rootView.findViewById(R.id.login_button).setOnClickListener(v -> openLogin());
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (showSsoErrorDialog) {
            // Cleared before showing, so a later resume, such as the return from the login screen,
            // does not show the dialog a second time.
            showSsoErrorDialog = false;
            new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.oops)
                    .setMessage(R.string.sso_error_message)
                    .setNegativeButton(R.string.dismiss, null)
                    .create()
                    .show();
        }

        // Sent on every resume, including the return from the login screen.
        List<String> chapters = new ArrayList<>();
        chapters.add(getString(R.string.onboarding));
        chapters.add(getString(R.string.welcome_omniture));
        ReadOmnitureHelper.sendPageView(chapters);
    }

    private void openLogin() {
        Intent intent = new Intent(getActivity(), FragmentContainerActivity.class);
        intent.putExtra("EXTRA_FRAGMENT_TYPE", "EXTRA_FRAGMENT_TYPE_LOGIN");
        intent.putExtra("KEY_IS_REAUTHING", false);
        // Started from the fragment, so the login result comes back to this fragment's
        // onActivityResult under REQUEST_CODE_LOGIN.
        startActivityForResult(intent, REQUEST_CODE_LOGIN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed login leaves this screen open so the user can try again.
        if (requestCode == REQUEST_CODE_LOGIN && resultCode == Activity.RESULT_OK) {
            if (uriString != null) {
                Intent openLink = new Intent(getActivity(), MainActivity.class);
                openLink.setAction(Intent.ACTION_VIEW);
                openLink.setData(Uri.parse(uriString));
                // With CLEAR_TOP and SINGLE_TOP, a MainActivity already in the task is brought
                // forward, with the activities above it cleared, and gets the link through
                // onNewIntent instead of a second instance being created.
                openLink.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(openLink);
            }
            ((QxMDActivity) getActivity()).finishWithResults(Activity.RESULT_OK, new Intent());
        }
    }
}

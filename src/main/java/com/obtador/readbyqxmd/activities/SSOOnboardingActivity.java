package com.obtador.readbyqxmd.activities;

import android.content.Context;
import android.os.Bundle;

import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.fragments.onboarding.LoginFragment;
import com.obtador.readbyqxmd.managers.AuthManager;
import com.obtador.readbyqxmd.util.AppParameters;

/**
 * Sign-in for the account service. The sign-in itself is the app's email login; the result of the
 * login screen is this activity's result.
 */
public class SSOOnboardingActivity extends QxMDActivity {

    /**
     * Sets the sign-in up for the API environment now chosen: the session cookies made against the
     * previous one are dropped, and the session is refreshed again on the next launch.
     */
    public static void setupAuthComponent(Context context) {
        if (AuthManager.getInstance() != null) {
            AuthManager.getInstance().reset();
        }
        AppParameters.resetForceupAndAuthFlags(context);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_onboarding_container;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            addFragmentToContainer(LoginFragment.newInstance(getIntent().getBooleanExtra("KEY_IS_REAUTHING", false)), R.id.fragment_container);
        }
    }
}

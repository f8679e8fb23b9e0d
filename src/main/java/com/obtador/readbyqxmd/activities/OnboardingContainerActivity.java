package com.obtador.readbyqxmd.activities;

import android.os.Bundle;

import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.ReadApplication;
import com.obtador.readbyqxmd.fragments.onboarding.OnboardingWelcomeScreenFragment;
import com.obtador.readbyqxmd.util.AppParameters;
import com.obtador.readbyqxmd.util.RemoteStyleProvider;

public class OnboardingContainerActivity extends QxMDActivity {

    private boolean isRecreating;
    private boolean isLoggedOut = false;
    private String uriString;
    private boolean isMainActivityCreated = false;

    @Override
    public int getStatusBarColor() {
        return getStyle().statusBarColor(this, userInteractionEnabled);
    }

    @Override
    public int getActionBarColor() {
        return getStyle().actionBarColor(this, userInteractionEnabled);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        OnboardingWelcomeScreenFragment fragment = null;

        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            isRecreating = savedInstanceState.getBoolean("KEY_IS_RECREATING", false);
        }

        setBarColors(getStatusBarColor(), getActionBarColor());

        // The fragment is built only on a fresh start or when the saved state asks for recreation;
        // on other restores nothing new is added here.
        if (savedInstanceState == null || isRecreating) {
            if (isRecreating) {
                isRecreating = false;
            }

            // Without an intent there are no extras to read, so the activity closes.
            if (getIntent() == null) {
                finish();
                return;
            }

            isLoggedOut = getIntent().getBooleanExtra("EXTRA_IS_USER_LOGGED_OUT", false);

            if (!isLoggedOut) {
                initializeForceUp();

                // reset the forceup/auth flags
                AppParameters.resetForceupAndAuthFlags(this);

                // Register broadcast receiver that listens to Forceup event
                registerForceupReceiver();
            }

            // This must be read before the main-onboarding branch, because initializeForceup
            // checks it.
            isMainActivityCreated = this.getIntent().getBooleanExtra("EXTRA_IS_MAIN_ACTIVITY_CREATED", false);

            String fragmentType = getIntent().getStringExtra("EXTRA_FRAGMENT_TYPE");

            if (fragmentType == null) {
                finish();
                return;
            } else if (fragmentType.equals("EXTRA_FRAGMENT_TYPE_MAIN_ONBOARDING")) {

                // Re-initialize Forceup when MainActivity was already created
                initializeForceup();

                // check intent for incoming uri
                if (this.getIntent().getData() != null) {
                    uriString = this.getIntent().getData().toString();
                }

                // pass the incoming uri to the welcome screen fragment
                fragment = OnboardingWelcomeScreenFragment.newInstance(getIntent().getBooleanExtra("EXTRA_KEY_SHOW_SSO_ERROR_DIALOG", false), uriString);
            }

            // Only the main onboarding type creates a fragment, so any other type closes the
            // activity.
            if (fragment == null) {
                finish();
                return;
            }

            addFragmentToContainer(fragment, R.id.fragment_container);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // A restore reads this flag back to decide whether to rebuild the fragment.
        savedInstanceState.putBoolean("KEY_IS_RECREATING", isRecreating);
    }

    /**
     * returns id for layout of this activity
     * @return layout id of the activity
     */
    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_onboarding_container;
    }

    @Override
    public boolean shoudlRegisterForceupReceiver() {
        return true;
    }

    /**
     * @return remote style to be used to set colors for this activity
     */
    @Override
    public RemoteStyleProvider getStyle() {
        return ReadApplication.getRemoteStyle();
    }

    /**
     * If the user is not logged out and MainActivity was already created, resets the forceup/auth flags and initializes ForceUp
     */
    private void initializeForceup() {
        // Runs only when both hold. If the user is not logged out, onCreate has already reset the
        // flags and initialized ForceUp once, so both steps happen again here.
        if (!isLoggedOut && isMainActivityCreated) {
            AppParameters.resetForceupAndAuthFlags(this);
            initializeForceUp();
        }
    }
}

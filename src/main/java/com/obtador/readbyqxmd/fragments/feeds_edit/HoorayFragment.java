/*
 * Shows the last step of feed customization: a layout whose finish button records in UserManager
 * that the customize-feed overlay and the discover-more card are done, clears four onboarding
 * "updated" flags, and restarts MainActivity as a fresh task. Each time the fragment resumes, it
 * shows the logo in the host toolbar with no up arrow and sends a two-part page-view name to
 * ReadOmnitureHelper.
 */
package com.obtador.readbyqxmd.fragments.feeds_edit;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.activities.MainActivity;
import com.obtador.readbyqxmd.activities.QxMDActivity;
import com.obtador.readbyqxmd.managers.UserManager;
import com.obtador.readbyqxmd.omniture.ReadOmnitureHelper;

import java.util.ArrayList;
import java.util.List;

public class HoorayFragment extends Fragment {

    public HoorayFragment() {
    }

    public static HoorayFragment newInstance() {
        HoorayFragment fragment = new HoorayFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_hooray, container, false);

        TextView finishButton = view.findViewById(R.id.finish_button);

        finishButton.setActivated(true);

        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // All six flags are written before startActivity, so they are already set when the
                // new task begins.
                UserManager.getInstance().setCustomizeFeedOverlay(true);
                UserManager.getInstance().setFeedCardDiscoverMoreInteracted(true);
                UserManager.getInstance().setOnboardingSpecialtiesUpdated(false);
                UserManager.getInstance().setOnboardingKeywordsUpdated(false);
                UserManager.getInstance().setOnboardingJournalsUpdated(false);
                UserManager.getInstance().setOnboardingCollectionsUpdated(false);


                // return to homepage
                Intent intent = new Intent(getActivity(), MainActivity.class);
                // NEW_TASK combined with CLEAR_TASK wipes the existing back stack, including this
                // screen, so Back from the homepage cannot return to the finished onboarding flow.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // This runs in onResume rather than onCreateView so the toolbar is set up again whenever
        // the fragment comes back to the foreground.
        setToolbarLogo();

        List<String> pageTrackingName = new ArrayList<>();

        pageTrackingName.add(getString(R.string.onboarding));
        pageTrackingName.add(getString(R.string.finish_customize_feed));

        ReadOmnitureHelper.sendPageView(pageTrackingName);
    }

    private void setToolbarLogo() {
        // Both are null while the fragment is detached. The casts below assume the host activity
        // extends QxMDActivity; any other host would throw ClassCastException.
        if (getActivity() != null && getContext() != null) {
            Toolbar toolbar = ((QxMDActivity) getActivity()).findViewById(R.id.toolbar);

            if (toolbar != null) {
                ((QxMDActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);

                // The logo view is looked up inside the toolbar, not in this fragment's own
                // layout.
                ImageView toolbarLogo = toolbar.findViewById(R.id.toolbar_logo);
                toolbarLogo.setImageDrawable(AppCompatResources.getDrawable(getContext(), R.drawable.read_by_qmxd_logo));
                toolbarLogo.setVisibility(View.VISIBLE);
            }
        }
    }


}

/*
 * Shows an onboarding screen that offers institutional access setup. It builds a description whose
 * HTML links open in the app's own web view, adds a styled continue button that launches the
 * institution chooser, and adds a "later" link that marks setup complete and opens the main
 * screen. onCreate reads the first-setup flag, configures the toolbar and fetches the style
 * provider. onCreateView uses that provider to build the views, and onViewCreated then pads the
 * scroll view once layout has given the button its height. The setup-complete update runs as a
 * DataManager task whose id is added to the ids this fragment observes.
 */
package com.obtador.readbyqxmd.fragments.onboarding;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.activities.FragmentContainerActivity;
import com.obtador.readbyqxmd.activities.MainActivity;
import com.obtador.readbyqxmd.activities.QxMDActivity;
import com.obtador.readbyqxmd.fragments.common.DataObserverFragment;
import com.obtador.readbyqxmd.managers.DataManager;
import com.obtador.readbyqxmd.managers.UserManager;
import com.obtador.readbyqxmd.omniture.ReadOmnitureHelper;
import com.obtador.readbyqxmd.util.RemoteStyleProvider;

import java.util.ArrayList;
import java.util.List;

public class OnboardingAddInstitutionFragment extends DataObserverFragment  {

    /**
     * When true, the up arrow is hidden in both onCreate and onResume; it stays false if no
     * arguments were set.
     */
    private boolean isFirstSetup;

    private FrameLayout nextButton;

    private RemoteStyleProvider style;

    /**
     * Captured in onCreate and later passed to the style provider to build the next button.
     */
    private Context context;

    /**
     * Stores the flag under KEY_ONBOARDING_SETUP in the arguments bundle, which is where onCreate
     * reads it back.
     */
    public static OnboardingAddInstitutionFragment newInstance(boolean firstSetup) {
        Bundle args = new Bundle();

        OnboardingAddInstitutionFragment fragment = new OnboardingAddInstitutionFragment();
        args.putBoolean(KEY_ONBOARDING_SETUP, firstSetup);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
        context = getContext();
        if (getArguments() != null) {
            isFirstSetup = getArguments().getBoolean(KEY_ONBOARDING_SETUP);
        }
        // Installs the activity's toolbar as the support action bar; the up arrow is shown only
        // outside first setup, and the home button is disabled either way.
        Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
        ((QxMDActivity)getActivity()).setSupportActionBar(toolbar);
        if (((QxMDActivity)getActivity()).getSupportActionBar() != null) {
            ((QxMDActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(!isFirstSetup);
            ((QxMDActivity)getActivity()).getSupportActionBar().setHomeButtonEnabled(false);
        }

        // Must be set here because onCreateView calls style.nextButton, which would fail on a null
        // provider.
        style = ((QxMDActivity)getActivity()).getStyle();
    }

    @SuppressLint({"RestrictedApi", "SetTextI18n"})
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Defines the xml file for the fragment
        View v = inflater.inflate(R.layout.fragment_onboarding_add_institution, container, false);
        setContentView(v.findViewById(R.id.frame_layout));

        FrameLayout frameLayout = v.findViewById(R.id.frame_layout);
        // The provider may return null, so every later use of nextButton is guarded.
        nextButton = style.nextButton(context);

        TextView setupLaterTextView = frameLayout.findViewById(R.id.tv_setup_institution_later);

        setContentView(frameLayout);

        TextView textView = frameLayout.findViewById(R.id.tv_setup_institution_description);

        // Legacy-mode HTML parsing turns the string's anchors into URLSpans, and the loop below
        // swaps each one for an in-app handler.
        CharSequence text = HtmlCompat.fromHtml(getResources().getString(R.string.onboarding_setup_institutional_access), HtmlCompat.FROM_HTML_MODE_LEGACY);
        SpannableStringBuilder strBuilder = new SpannableStringBuilder(text);
        URLSpan[] spans = strBuilder.getSpans(0, text.length(), URLSpan.class);

        for(URLSpan span : spans){
            makeLinkClickable(strBuilder, span);
        }

        textView.setText(strBuilder);
        // Without LinkMovementMethod the TextView would not pass taps to its ClickableSpans, and
        // the links would do nothing.
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        if (nextButton != null) {
            nextButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.onboarding_setup_access_button_layout_background));
            TextView continueTextView = nextButton.findViewById(R.id.onboarding_continue_text_view);
            continueTextView.setText(getString(R.string.onboarding_setup_institutional_access_button));
            continueTextView.setTypeface(continueTextView.getTypeface(), Typeface.BOLD);
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

            continueTextView.setOnClickListener(clickedView -> launchInstititionChooser());

            // The button is layered over the frame's content, so updateScrollViewMargins later
            // reserves its height at the bottom of the scroll view.
            frameLayout.addView(nextButton);
        }
        if (setupLaterTextView != null) {
            // Setup is marked complete (server task, local user flag, feed refresh flag) before
            // the main activity is started.
            setupLaterTextView.setOnClickListener(clickedView -> {
                updateSetupComplete();
                openMainActivity();
            });
        }

        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Relies on the activity's findViewById locating frame_layout and its scroll_view at this
        // point.
        updateScrollViewMargins();
    }

    /**
     * Opens a link of the description in the app's web view instead of a browser.
     */
    private void makeLinkClickable(SpannableStringBuilder strBuilder, final URLSpan span) {
        // Start, end and flags are read before the URLSpan is removed, so the replacement covers
        // exactly the same characters with the same span behaviour.
        int start = strBuilder.getSpanStart(span);
        int end = strBuilder.getSpanEnd(span);
        int flags = strBuilder.getSpanFlags(span);
        ClickableSpan clickable = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), FragmentContainerActivity.class);
                intent.putExtra("EXTRA_FRAGMENT_TYPE", "EXTRA_FRAGMENT_TYPE_WEB_VIEW");
                // The URL travels as an extra, and the type string tells FragmentContainerActivity
                // to show its web view fragment.
                intent.putExtra("WebViewFragment.KEY_URL", span.getURL());
                startActivity(intent);
            }
        };
        strBuilder.setSpan(clickable, start, end, flags);
        // URLSpan is itself a ClickableSpan, so if it stayed, LinkMovementMethod would also run
        // its default handler and open an external browser.
        strBuilder.removeSpan(span);
    }

    private void updateScrollViewMargins() {
        final FrameLayout frameLayout = getActivity().findViewById(R.id.frame_layout);
        final ScrollView scrollView = frameLayout.findViewById(R.id.scroll_view);
        // Copying the current params keeps width, height and gravity; only the margins are changed
        // below.
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(scrollView.getLayoutParams());

        frameLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself so the margins are applied once, after layout has
                // given the button a real height; for example, a 56 px button gives a bottom
                // margin of 71 px and a top margin of 15 px.
                frameLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                params.bottomMargin = (nextButton != null ? nextButton.getHeight() : 0) + 15;
                params.topMargin = 15;
                scrollView.setLayoutParams(params);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // On each resume, the toolbar logo is made visible and the up-arrow rule from onCreate is
        // applied again.
        Toolbar toolbar = getActivity().findViewById(R.id.toolbar);

        if (toolbar != null) {
            ImageView logo = toolbar.findViewById(R.id.toolbar_logo);
            logo.setVisibility(View.VISIBLE);
        }
        if (((QxMDActivity)getActivity()).getSupportActionBar() != null) {
            ((QxMDActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(!isFirstSetup);
        }
        List<String> levels = new ArrayList<>();
        levels.add(getString(R.string.onboarding));
        levels.add(getString(R.string.paywaled_papers));
        // Reports a page view whose ordered levels are the onboarding string followed by the
        // paywalled papers string.
        ReadOmnitureHelper.sendPageView(levels);
    }

    private void openMainActivity()
    {
        Intent openMainActivity = new Intent(getActivity(), MainActivity.class);
        startActivity(openMainActivity);
    }

    private void launchInstititionChooser(){
        Intent launchInstitutionChooser = new Intent(getActivity(), FragmentContainerActivity.class);
        launchInstitutionChooser.putExtra("EXTRA_FRAGMENT_TYPE", "EXTRA_FRAGMENT_TYPE_PROXY_INSTITUTION_CHOOSER");
        // The chooser always receives true for the onboarding flag, whatever isFirstSetup holds.
        launchInstitutionChooser.putExtra(KEY_ONBOARDING_SETUP, true);
        startActivity(launchInstitutionChooser);
    }

    private void updateSetupComplete(){
        // Sends "1" as the setup-complete value under this fragment's task id, and sets the local
        // user flag at once without waiting for the task result.
        DataManager.getInstance().updateSetupComplete("1", TASK_ID_UPDATE_SETUP_COMPLETE);
        UserManager.getInstance().getDbUser().setSetupComplete(true);
        DataManager.getInstance().markFeedsNeedRefresh();
    }

    @Override
    protected List<String> getDataChangeTaskIdsToObserve() {
        // The base list may be null; this fragment's task id is appended so the observer receives
        // the setup-complete result.
        List<String> taskids = super.getDataChangeTaskIdsToObserve();
        if (taskids == null)
            taskids = new ArrayList<>();

        taskids.add(TASK_ID_UPDATE_SETUP_COMPLETE);
        return taskids;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saves the flag, although onCreate reads it only from the arguments.
        outState.putBoolean(KEY_ONBOARDING_SETUP, isFirstSetup);
    }

    private static final String KEY_ONBOARDING_SETUP = "KEY_ONBOARDING_SETUP";

    private static final String TASK_ID_UPDATE_SETUP_COMPLETE = "OnboardingAddInstitutionsFragment.TASK_ID_UPDATE_SETUP_COMPLETE";
}

/*
 * Runs a report dialog that slides up from the bottom: a header with back and close icons sits
 * above four panes (start, reason list, chosen reason, thanks), and only the pane matching
 * currentViewState is visible. The user moves start → optionList → optionDetail → thanks through
 * the buttons and the reason list, and the header's left icon steps back. A ReportViewModel built
 * in onCreate from the values given to newInstance holds the reasons, the selection and the submit
 * call, and this fragment acts as both its state listener and the list adapter's selection
 * listener. Views are looked up in onViewCreated, so onCreate must have run first; closing goes
 * through dismissView, which animates the sheet away before dismissing the dialog.
 */
package com.dorvolia.src.fragments.report;

import android.animation.Animator;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galveren.dorvolia.R;
import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.adapters.reportingReasons.ReportingReasonsAdapter;
import com.dorvolia.src.interfaces.ReportingReasonSelectedInterface;
import com.dorvolia.src.model.local.ReportingReason;
import com.dorvolia.src.model.local.VFDefaultColors;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.model.local.VFTheme;
import com.dorvolia.src.services.translations.StringKey;
import com.dorvolia.src.utils.AndroidUtils;
import com.dorvolia.src.utils.CustomTypefaceSpan;
import com.dorvolia.src.view.VFButton;
import com.dorvolia.src.view.VFImageView;
import com.dorvolia.src.view.VFSeparatorView;
import com.dorvolia.src.view.VFTextView;

import java.util.UUID;

/**
 * Serves as the dialog, the view model's ReportStateInterface (reportReasonSelected) and the
 * adapter's ReportingReasonSelectedInterface (reasonSelected).
 */
public class ReportFragment extends DialogFragment implements ReportViewModel.ReportStateInterface, ReportingReasonSelectedInterface {

    private ReportViewModel viewModel;
    private View rootView;

    /**
     * These identifiers and the settings are only passed on to ReportViewModelFactory in onCreate.
     */
    private UUID sectionUUID;
    private UUID commentsContainerUUID;
    private UUID contentUUID;
    private VFSettings settings;

    //views
    private VFSeparatorView headerSeparator;
    /**
     * Full-screen view behind the sheet: tapping it closes the dialog, and its alpha is raised in
     * onResume and faded out in dismissView.
     */
    private RelativeLayout backgroundView;
    private RelativeLayout startView;
    private RelativeLayout chosenView;
    private RelativeLayout listView;
    private RelativeLayout thanksView;
    /**
     * The sliding sheet holding the header and all panes; it is the view dragged in setupHolder
     * and slid out in dismissView.
     */
    private RelativeLayout holderLayout;
    private VFTextView startText;
    private VFButton startButton;
    private VFImageView leftImage;
    private VFImageView rightImage;
    private VFTextView chosenReasonTitleText;
    private VFTextView chosenReasonDescText;
    private RecyclerView reasonsListView;
    private VFTextView pickReasonText;
    private VFButton reportButton;
    private VFButton closeButton;
    private VFTextView thanksReportText;

    //animation props
    private float originalY;
    /**
     * Offset between the sheet's top and the finger, recorded on ACTION_DOWN so the sheet moves
     * with the finger on ACTION_MOVE rather than jumping its top to the finger.
     */
    private float dY;

    //current state
    private ReportViewState currentViewState;
    /**
     * The four panes. Only thanks and start hide the back icon, and the back icon handles only
     * optionList and optionDetail.
     */
    enum ReportViewState {
        thanks, optionDetail, optionList, start
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Window features must be requested before the dialog's content is set, which is why this
        // happens here rather than after inflation.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The window's own dimming is turned off; the fading backgroundView takes its place.
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // A transparent window lets the rounded top corners of holderLayout show through.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        return inflater.inflate(R.layout.fragment_report, container, false);
    }

    /**
     * The values are stored straight into fields rather than an arguments bundle, so they exist
     * only on this instance, and onCreate must run on this same instance to hand them to the
     * factory.
     */
    public static ReportFragment newInstance(UUID sectionUUID,
                                             UUID commentsContainerUUID,
                                             UUID contentUUID,
                                             VFSettings settings) {
        ReportFragment reportFragment = new ReportFragment();
        reportFragment.commentsContainerUUID = commentsContainerUUID;
        reportFragment.sectionUUID = sectionUUID;
        reportFragment.contentUUID = contentUUID;
        reportFragment.settings = settings;

        return reportFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only affects the dialog if called before it is created, so it belongs in
        // onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.VFDialogTheme);

        // The factory gets this fragment, the application context and the four values from
        // newInstance; ViewModelProvider scopes the view model to this fragment.
        ReportViewModelFactory viewModelFactory = new ReportViewModelFactory(this, null, (Application) DorvoLia.context.getApplicationContext(), sectionUUID, commentsContainerUUID, contentUUID, settings);
        viewModel = new ViewModelProvider(this, viewModelFactory).get(ReportViewModel.class);
        // Registers this fragment so the view model can call reportReasonSelected.
        viewModel.reportStateInterface = this;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.rootView = view;

        setupUI();

    }

    /**
     * The order matters: every setup method must have looked up its views before updateColors and
     * setReportViewState use them, so those two come last.
     */
    private void setupUI() {
        setupHolder();
        setupStart();
        setupHeader();
        setupList();
        setupChosen();
        setupThanks();
        setupBackground();
        updateColors();

        setReportViewState(ReportViewState.start);
    }

    private void setReportViewState(ReportViewState state) {
        currentViewState = state;

        // INVISIBLE rather than GONE keeps the icon's space, so the header layout does not shift
        // between panes.
        leftImage.setVisibility(currentViewState == ReportViewState.start || currentViewState == ReportViewState.thanks ? View.INVISIBLE : View.VISIBLE);
        startView.setVisibility(currentViewState == ReportViewState.start ? View.VISIBLE : View.INVISIBLE);
        listView.setVisibility(currentViewState == ReportViewState.optionList ? View.VISIBLE : View.INVISIBLE);
        chosenView.setVisibility(currentViewState == ReportViewState.optionDetail ? View.VISIBLE : View.INVISIBLE);
        thanksView.setVisibility(currentViewState == ReportViewState.thanks ? View.VISIBLE : View.INVISIBLE);

        // Posted so it runs after layout, when listView and holderLayout have real heights.
        listView.post(new Runnable() {
            @Override
            public void run() {
                // The Y at which the sheet sits flush with the bottom, used by ACTION_UP to snap
                // back; e.g. a root 2000 px tall and a sheet 800 px tall give 1200.
                originalY = rootView.getMeasuredHeight() - holderLayout.getHeight();

                // The start, chosen and thanks panes take listView's height and sit below the
                // header, so the sheet keeps one height whichever pane shows.
                RelativeLayout.LayoutParams startLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, listView.getHeight());
                startLayoutParams.addRule(RelativeLayout.BELOW, R.id.report_content_header);

                startView.setLayoutParams(startLayoutParams);

                RelativeLayout.LayoutParams chosenLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, listView.getHeight());
                chosenLayoutParams.addRule(RelativeLayout.BELOW, R.id.report_content_header);

                chosenView.setLayoutParams(chosenLayoutParams);

                RelativeLayout.LayoutParams thanksLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, listView.getHeight());
                thanksLayoutParams.addRule(RelativeLayout.BELOW, R.id.report_content_header);

                thanksView.setLayoutParams(thanksLayoutParams);
            }
        });
    }

    private void setupHeader() {
        headerSeparator = rootView.findViewById(R.id.report_header_separator);

        leftImage = rootView.findViewById(R.id.report_header_left);
        leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back goes list → start and detail → list; in start or thanks the click does
                // nothing.
                if (currentViewState == ReportViewState.optionList) {
                    setReportViewState(ReportViewState.start);
                }
                else if (currentViewState == ReportViewState.optionDetail) {
                    setReportViewState(ReportViewState.optionList);
                }
            }
        });
        rightImage = rootView.findViewById(R.id.report_header_right);
        rightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissView();
            }
        });
    }

    private void setupBackground() {
        backgroundView = rootView.findViewById(R.id.report_background);
        // Tapping outside the sheet closes it with the same animation as the close icon.
        backgroundView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissView();
            }
        });
    }

    private void setupStart() {
        startView = rootView.findViewById(R.id.report_content_start);
        startText = rootView.findViewById(R.id.report_content_start_text);
        // Without LinkMovementMethod the ClickableSpans set below would be drawn but would not
        // receive taps.
        startText.setMovementMethod(LinkMovementMethod.getInstance());

        // The text is title1, a blank line, the four title2 parts joined by single spaces, a
        // space, title3, a blank line, then title4. The span offsets below depend on exactly these
        // separators.
        SpannableStringBuilder str = new SpannableStringBuilder(
                DorvoLia.translationsService.getLocalizedString(StringKey.startReportTitle1) +
                        "\n\n" +
                        DorvoLia.translationsService.getLocalizedString(StringKey.startReportTitle2First) + " " +
                        DorvoLia.translationsService.getLocalizedString(StringKey.startReportTitle2Second) + " " +
                        DorvoLia.translationsService.getLocalizedString(StringKey.startReportTitle2Third) + " " +
                        DorvoLia.translationsService.getLocalizedString(StringKey.startReportTitle2Fourth) + " " +
                        DorvoLia.translationsService.getLocalizedString(StringKey.startReportTitle3) +
                        "\n\n" +
                        DorvoLia.translationsService.getLocalizedString(StringKey.startReportTitle4));

        // With L1 as title1's length and F, S, T, U as the lengths of the four title2 parts, this
        // medium-font span covers L1 to L1+F+S+T+U+5: the two newlines plus all four parts and
        // their three spaces. With L1=10, F=5, S=6, T=3, U=7, that is 10 to 36, and title2Fourth
        // ends at 36.
        str.setSpan(new CustomTypefaceSpan(viewModel.settings.fonts.fontMedium), DorvoLia.translationsService.getLocalizedString(StringKey.startReportTitle1).length(), DorvoLia.translationsService.getLocalizedString(StringKey.startReportTitle1).length() + DorvoLia.translationsService.getLocalizedString(StringKey.startReportTitle2First).length() + DorvoLia.translationsService.getLocalizedString(StringKey.startReportTitle2Second).length() + DorvoLia.translationsService.getLocalizedString(StringKey.startReportTitle2Third).length() + DorvoLia.translationsService.getLocalizedString(StringKey.startReportTitle2Fourth).length() + 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // The terms link is added only when the view model reports custom terms enabled; otherwise
        // this part stays plain medium text.
        if (viewModel.isCustomTermsEnabled()) {

            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // Opens the view model's terms URL in whatever app handles ACTION_VIEW.
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(viewModel.termsUrl()));
                    startActivity(i);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    // super sets the default link colour and underline; the colour is then
                    // replaced with the theme's text colour so the link matches the surrounding
                    // text.
                    ds.setColor(VFDefaultColors.getInstance().colorText1Default(viewModel.settings.colors.theme));
                }
            };

            // Start L1+F+S+T+5 is where title2Fourth begins (after two newlines and three spaces),
            // and the end is where it ends, so the underline and link cover just that part; with
            // the example lengths, 29 to 36.
            str.setSpan(new UnderlineSpan(), DorvoLia.translationsService.getLocalizedString(StringKey.startReportTitle1).length() + DorvoLia.translationsService.getLocalizedString(StringKey.startReportTitle2First).length() + DorvoLia.translationsService.getLocalizedString(StringKey.startReportTitle2Second).length() + DorvoLia.translationsService.getLocalizedString(StringKey.startReportTitle2Third).length() + 5, DorvoLia.translationsService.getLocalizedString(StringKey.startReportTitle1).length() + DorvoLia.translationsService.getLocalizedString(StringKey.startReportTitle2First).length() + DorvoLia.translationsService.getLocalizedString(StringKey.startReportTitle2Second).length() + DorvoLia.translationsService.getLocalizedString(StringKey.startReportTitle2Third).length() + DorvoLia.translationsService.getLocalizedString(StringKey.startReportTitle2Fourth).length() + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            str.setSpan(clickableSpan, DorvoLia.translationsService.getLocalizedString(StringKey.startReportTitle1).length() + DorvoLia.translationsService.getLocalizedString(StringKey.startReportTitle2First).length() + DorvoLia.translationsService.getLocalizedString(StringKey.startReportTitle2Second).length() + DorvoLia.translationsService.getLocalizedString(StringKey.startReportTitle2Third).length() + 5, DorvoLia.translationsService.getLocalizedString(StringKey.startReportTitle1).length() + DorvoLia.translationsService.getLocalizedString(StringKey.startReportTitle2First).length() + DorvoLia.translationsService.getLocalizedString(StringKey.startReportTitle2Second).length() + DorvoLia.translationsService.getLocalizedString(StringKey.startReportTitle2Third).length() + DorvoLia.translationsService.getLocalizedString(StringKey.startReportTitle2Fourth).length() + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (viewModel.isCustomCommunityGuidelinesEnabled()) {

            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(viewModel.communityUrl()));
                    startActivity(i);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(VFDefaultColors.getInstance().colorText1Default(viewModel.settings.colors.theme));
                }
            };

            // This span ends at L1+F+S+3, where title2Second ends, and starts at L1+F-1, four
            // characters before title2Second begins at L1+F+3; with the example lengths, 14 to 24,
            // while title2Second runs from 18 to 24.
            str.setSpan(new UnderlineSpan(), DorvoLia.translationsService.getLocalizedString(StringKey.startReportTitle1).length() + DorvoLia.translationsService.getLocalizedString(StringKey.startReportTitle2First).length() - 1, DorvoLia.translationsService.getLocalizedString(StringKey.startReportTitle1).length() + DorvoLia.translationsService.getLocalizedString(StringKey.startReportTitle2First).length() + DorvoLia.translationsService.getLocalizedString(StringKey.startReportTitle2Second).length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            str.setSpan(clickableSpan, DorvoLia.translationsService.getLocalizedString(StringKey.startReportTitle1).length() + DorvoLia.translationsService.getLocalizedString(StringKey.startReportTitle2First).length() - 1, DorvoLia.translationsService.getLocalizedString(StringKey.startReportTitle1).length() + DorvoLia.translationsService.getLocalizedString(StringKey.startReportTitle2First).length() + DorvoLia.translationsService.getLocalizedString(StringKey.startReportTitle2Second).length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }

        startText.setText(str);
        startText.setTypeface(viewModel.settings.fonts.fontRegular);

        startButton = rootView.findViewById(R.id.report_content_start_button);
        startButton.setText(DorvoLia.translationsService.getLocalizedString(StringKey.startReportAction));
        startButton.setTextColor(Color.WHITE);
        startButton.setFullSize();
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setReportViewState(ReportViewState.optionList);
            }
        });
    }

    private void setupList() {
        listView = rootView.findViewById(R.id.report_content_list);
        pickReasonText = rootView.findViewById(R.id.report_content_list_title);
        pickReasonText.setText(DorvoLia.translationsService.getLocalizedString(StringKey.reportReasonTitle));
        pickReasonText.setTypeface(viewModel.settings.fonts.fontMedium);
        reasonsListView = rootView.findViewById(R.id.report_content_list_list);
        reasonsListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter receives this fragment as its selection listener, so tapping a row calls
        // reasonSelected.
        ReportingReasonsAdapter adapter = new ReportingReasonsAdapter(requireContext(), viewModel.reportingReasons, this, viewModel.settings);
        reasonsListView.setAdapter(adapter);
    }

    private void setupChosen() {
        chosenView = rootView.findViewById(R.id.report_content_chosen);
        chosenReasonTitleText = rootView.findViewById(R.id.report_content_chosen_title);
        chosenReasonTitleText.setTypeface(viewModel.settings.fonts.fontMedium);
        chosenReasonDescText = rootView.findViewById(R.id.report_content_chosen_desc);
        chosenReasonDescText.setTypeface(viewModel.settings.fonts.fontRegular);
        reportButton = rootView.findViewById(R.id.report_content_chosen_button);
        reportButton.setText(DorvoLia.translationsService.getLocalizedString(StringKey.reportSubmit));
        reportButton.setTextColor(Color.WHITE);
        reportButton.setFullSize();
        reportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The thanks pane is shown right after submit is called, without checking any
                // result from it.
                viewModel.submit();
                setReportViewState(ReportViewState.thanks);
            }
        });
    }

    private void setupThanks() {
        thanksView = rootView.findViewById(R.id.report_content_thanks);
        thanksReportText = rootView.findViewById(R.id.report_content_thanks_desc);
        thanksReportText.setTypeface(viewModel.settings.fonts.fontRegular);
        thanksReportText.setText(DorvoLia.translationsService.getLocalizedString(StringKey.reportThanks));

        closeButton = rootView.findViewById(R.id.report_content_thanks_button);
        closeButton.setText(DorvoLia.translationsService.getLocalizedString(StringKey.reportClose));
        closeButton.setTextColor(Color.WHITE);
        closeButton.setFullSize();
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissView();
            }
        });
    }

    private void setupHolder() {
        holderLayout = rootView.findViewById(R.id.report_content);

        holderLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // DOWN, MOVE and UP that are handled return true; consuming DOWN is what keeps
                // later MOVE and UP events coming to this listener.
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The drag offset is recorded only when the touch is below the sheet's
                        // top, which is the root height minus the sheet height.
                        if (motionEvent.getRawY() > rootView.getHeight()  - view.getHeight()) {
                            dY = view.getY() - motionEvent.getRawY();
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Moves are followed only while the finger is below the sheet's top line
                        // shifted down by the navigation bar height; e.g. root 2000, sheet 800,
                        // bar 100 gives 1300.
                        if (motionEvent.getRawY() > rootView.getHeight() + AndroidUtils.getNavigationBarHeight(requireContext()) - view.getHeight()) {
                            // Dragging to within 200 px of the root's bottom (below 1800 for a
                            // 2000 px root) closes the dialog.
                            if (motionEvent.getRawY() > rootView.getHeight() - 200) {
                                dismissView();
                                return false;
                            }
                            // A zero-length animation moves the sheet at once, keeping the offset
                            // recorded on ACTION_DOWN.
                            view.animate().y(motionEvent.getRawY() + dY).setDuration(0).start();
                        } else {
                            return false;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // Releasing without closing snaps the sheet back to originalY over 200 ms.
                        view.animate().y(originalY).setDuration(200).start();
                        break;
                    default:
                        return false;
                }
                return true;
            }
        });
    }

    private void dismissView() {
        backgroundView.clearAnimation();
        // The backdrop fade and the sheet slide both last 500 ms. Only the sheet's listener acts.
        backgroundView.animate().alpha(0).setDuration(500).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        holderLayout.clearAnimation();
        // Slides the sheet down by its own height, which puts it fully off the bottom edge before
        // the dialog goes away.
        holderLayout.animate().translationY(holderLayout.getHeight()).setDuration(500).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }
            @Override
            public void onAnimationEnd(Animator animation) {
                // getDialog can be null if the dialog was already torn down before the animation
                // ended.
                if (getDialog() != null) {
                    getDialog().dismiss();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    @Override
    public void reasonSelected(ReportingReason reason) {
        viewModel.select(reason);
        setReportViewState(ReportViewState.optionDetail);
    }

    @Override
    public void onResume() {
        super.onResume();

        // A ViewPropertyAnimator starts on its own without start(); this reverses the fade to 0
        // that dismissView runs.
        backgroundView.animate().alpha(1.0f).setDuration(500);
    }

    private void setHolderLayoutBackgroundColor(int color) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(color);
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        float radius = AndroidUtils.convertDpToPixel(20f, getActivity());
        // The radii array lists x and y pairs for the top-left, top-right, bottom-right and
        // bottom-left corners, so only the top two corners are rounded by 20 dp.
        gradientDrawable.setCornerRadii(new float[]{radius,radius,radius,radius,0,0,0,0});
        holderLayout.setBackground(gradientDrawable);
    }

    private void updateColors() {
        // Returns early if called before onViewCreated has set rootView, since the views below
        // would not have been looked up yet.
        if (rootView == null) {
            return;
        }

        // Text and icons all use the theme's colorText1Default, and the separator and buttons
        // style themselves from the same settings.
        VFTheme currentTheme = viewModel.settings.colors.theme;
        setHolderLayoutBackgroundColor(VFDefaultColors.getInstance().colorBackgroundDefault(currentTheme));
        headerSeparator.applySettings(viewModel.settings);
        startText.setLinkTextColor(VFDefaultColors.getInstance().colorText1Default(viewModel.settings.colors.theme));
        startText.setTextColor(VFDefaultColors.getInstance().colorText1Default(viewModel.settings.colors.theme));
        pickReasonText.setTextColor(VFDefaultColors.getInstance().colorText1Default(viewModel.settings.colors.theme));
        chosenReasonDescText.setTextColor(VFDefaultColors.getInstance().colorText1Default(viewModel.settings.colors.theme));
        chosenReasonTitleText.setTextColor(VFDefaultColors.getInstance().colorText1Default(viewModel.settings.colors.theme));
        thanksReportText.setTextColor(VFDefaultColors.getInstance().colorText1Default(viewModel.settings.colors.theme));
        leftImage.setColorFilter(VFDefaultColors.getInstance().colorText1Default(viewModel.settings.colors.theme), PorterDuff.Mode.SRC_IN);
        rightImage.setColorFilter(VFDefaultColors.getInstance().colorText1Default(viewModel.settings.colors.theme), PorterDuff.Mode.SRC_IN);
        reportButton.applySettings(viewModel.settings);
        startButton.applySettings(viewModel.settings);
        closeButton.applySettings(viewModel.settings);
    }

    @Override
    public void reportReasonSelected(ReportingReason reason) {
        // Fills the detail pane with the reason passed in through the view model's callback.
        chosenReasonDescText.setText(reason.description);
        chosenReasonTitleText.setText(reason.title);
    }
}

/*
 * Shows the top-comments disclaimer as a bottom sheet inside a DialogFragment whose window is
 * transparent and undimmed. newInstance hands over the settings, onCreate builds the view model
 * from them, and onViewCreated wires up the text, the draggable holder and the background, then
 * applies theme colors. The holder can be dragged down and springs back on release. Dragging near
 * the bottom of the screen or tapping the background runs dismissView, which fades the background
 * and slides the holder out before closing the dialog. setTheme can be called before or after the
 * view exists.
 */
package com.dorvolia.src.fragments.topCommentsDisclaimer;

import android.animation.Animator;
import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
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

import com.galveren.dorvolia.R;
import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.model.local.VFDefaultColors;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.model.local.VFTheme;
import com.dorvolia.src.services.translations.StringKey;
import com.dorvolia.src.utils.AndroidUtils;
import com.dorvolia.src.view.VFTextView;

public class TopCommentsDisclaimerFragment extends DialogFragment {

    private TopCommentsDisclaimerViewModel viewModel;
    private VFTextView disclaimerText;
    private RelativeLayout backgroundView;
    private RelativeLayout holderLayout;
    private View rootView;
    private View scrubberView;
    private float dY;
    private float originalY;
    /**
     * Set only through newInstance; after the system recreates the fragment this field is null,
     * and the view model retained by ViewModelProvider, or its saved state, supplies the settings.
     */
    private VFSettings settings;

    public static TopCommentsDisclaimerFragment newInstance(VFSettings settings) {

        TopCommentsDisclaimerFragment fragment = new TopCommentsDisclaimerFragment();
        fragment.settings = settings;

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The window gets no title, no dimming and a transparent background, so the layout's own
        // background view is the only backdrop.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        return inflater.inflate(R.layout.fragment_top_comments_disclaimer, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(STYLE_NO_TITLE, R.style.VFDialogTheme);

        // Passes the settings field, which may be null as noted on the field; the application
        // context comes from the static DorvoLia.context.
        TopCommentsDisclaimerViewModelFactory factory = new TopCommentsDisclaimerViewModelFactory(this, null, (Application) DorvoLia.context.getApplicationContext(), settings);
        viewModel = new ViewModelProvider(this, factory).get(TopCommentsDisclaimerViewModel.class);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        rootView = view;

        setupUI();
    }

    private void setupUI() {
        setupDisclaimer();
        setupScrubber();
        setupHolder();
        setupBackground();
        // Runs last because it reads holderLayout and disclaimerText, which the setup calls above
        // assign.
        updateColors();
    }

    private void setupDisclaimer() {
        disclaimerText = rootView.findViewById(R.id.top_comments_disclaimer_text);
        disclaimerText.setText(DorvoLia.translationsService.getLocalizedString(StringKey.topCommentsDisclaimer));
        disclaimerText.setTypeface(viewModel.settings.fonts.fontMedium);
    }

    private void setupBackground() {
        backgroundView = rootView.findViewById(R.id.top_comments_disclaimer_background);

        backgroundView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissView();
            }
        });
    }

    private void setupHolder() {
        holderLayout = rootView.findViewById(R.id.top_comments_disclaimer_content);

        // Deferred with post so the Y is read after layout; read immediately, it would be the
        // pre-layout value and ACTION_UP would snap the holder to the wrong place.
        holderLayout.post(new Runnable() {
            @Override
            public void run() {
                originalY = holderLayout.getY();
            }
        });

        holderLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        // Records the offset only when the touch lies within the holder's height
                        // above the root's bottom. For example, holder Y 1400 and a touch at 1450
                        // give dY -50, so a finger at 1600 later places the holder at 1550 and
                        // keeps the grab point under the finger. Otherwise the previous dY is
                        // kept.
                        if (event.getRawY() > (rootView.getHeight() - v.getHeight())) {
                            dY = v.getY() - event.getRawY();
                        }

                        // Returning true claims the gesture, so the following MOVE and UP events
                        // arrive here.
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        // The threshold adds the navigation bar height, so moves in that extra
                        // band near the holder's top are ignored and return false.
                        if (event.getRawY() > (rootView.getHeight() + AndroidUtils.getNavigationBarHeight(requireContext()) - v.getHeight())) {

                            // Within 200 px of the root's bottom, the drag counts as a dismissal
                            // rather than a move.
                            if (event.getRawY() > (rootView.getHeight() - 200)) {//dismissing
                                dismissView();
                                return false;
                            }
                            // A zero duration makes the holder follow the finger without lag.
                            v.animate()
                                    .y(event.getRawY() + dY)
                                    .setDuration(0)
                                    .start();
                            return true;
                        }
                        return false;

                    case MotionEvent.ACTION_UP:
                        // On release, the holder animates back over 200 ms to the Y saved after
                        // layout.
                        v.animate()
                                .y(originalY)
                                .setDuration(200)
                                .start();
                        return true;

                    default:
                        return false;
                }
            }
        });
    }

    private void dismissView() {
        // Both animations run for 500 ms together, but only the holder's end listener closes the
        // dialog; the background's listener has empty bodies.
        backgroundView.clearAnimation();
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
        holderLayout.animate().translationY(holderLayout.getHeight()).setDuration(500).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The dialog may already be gone when the animation ends, so it is checked before
                // dismissing.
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
    public void onResume() {
        super.onResume();

        // ViewPropertyAnimator starts on its own, so this fade to full opacity runs on every
        // resume without a call to start.
        backgroundView.animate().alpha(1).setDuration(500);
    }

    private void setupScrubber() {
        scrubberView = rootView.findViewById(R.id.top_comments_disclaimer_view);
    }

    public void setTheme(VFTheme theme) {

        // Before onCreate the view model does not exist, so the theme goes into the settings given
        // to newInstance, which onCreate then passes to the view model; updateColors returns early
        // until the view is set up.
        if (viewModel != null) {
            viewModel.settings.colors.setTheme(theme);
        } else {
            settings.colors.setTheme(theme);
        }
        updateColors();
    }

    private void setHolderLayoutBackgroundColor(int color) {

        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        shape.setShape(GradientDrawable.RECTANGLE);
        float radius = AndroidUtils.convertDpToPixel(20, getActivity());
        // Radii come as x,y pairs for top-left, top-right, bottom-right and bottom-left, so only
        // the two top corners get the 20 dp rounding, which suits a sheet attached to the bottom
        // of the screen.
        shape.setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});

        holderLayout.setBackground(shape);
    }

    private void updateColors() {

        // Guards calls from setTheme that arrive before onViewCreated, while the views are still
        // null.
        if (rootView == null) return;

        VFTheme theme = viewModel.settings.colors.theme;
        setHolderLayoutBackgroundColor(VFDefaultColors.getInstance().colorBackgroundDefault(theme));
        disclaimerText.setTextColor(VFDefaultColors.getInstance().colorText2Default(theme));
    }
}

/*
 * Shows picker options as a bottom sheet over a transparent dialog window and routes the chosen
 * option through a view model. newInstance stores the arguments in fields, onCreate hands them to
 * a BottomPickerViewModel built by a factory, and from then on the views read everything from the
 * view model. The background fades in on resume. The sheet can be dragged and springs back on
 * release. It closes when the background is tapped, when it is dragged near the bottom, or after
 * an option is chosen. Each close slides the sheet down by its own height and dismisses the dialog
 * when the slide ends.
 */
package com.dorvolia.src.fragments.bottompicker;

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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galveren.dorvolia.R;
import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.adapters.bottomPicker.BottomPickerAdapter;
import com.dorvolia.src.interfaces.BottomPickerSelectedInterface;
import com.dorvolia.src.interfaces.VFCustomUIInterface;
import com.dorvolia.src.model.local.PickerOption;
import com.dorvolia.src.model.local.VFCustomViewType;
import com.dorvolia.src.model.local.VFDefaultColors;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.utils.AndroidUtils;

import java.util.ArrayList;
import java.util.List;

public class BottomPickerFragment extends DialogFragment implements BottomPickerSelectedInterface {
    private BottomPickerViewModel viewModel;
    private RecyclerView optionsRecyclerView;
    private TextView titleText;

    private View rootView;

    private List<PickerOption> optionList = new ArrayList<>();
    private String title;
    private BottomPickerViewModel.BottomPickerType bottomPickerType;
    private BottomPickerSelectedInterface selectedInterface;

    private VFCustomUIInterface customUIInterface;

    private RelativeLayout backgroundView;
    private RelativeLayout holderLayout;

    /**
     * Used for the background fade in and out and for the closing slide; the drag release uses its
     * own 200 ms.
     */
    private int ANIMATION_DURATION_MS = 300;

    private VFSettings settings;

    /**
     * Gap between the sheet's Y and the finger's raw Y, recorded on touch down so that moves keep
     * the grab point under the finger.
     */
    private float dY;
    /**
     * Resting Y of the sheet, read after layout so the release animation can return the sheet
     * there.
     */
    private float originalY;


    /**
     * Arguments are kept only in fields and reach the view model in onCreate, where values from
     * saved state take precedence when present.
     */
    public static BottomPickerFragment newInstance(BottomPickerSelectedInterface selectedInterface, String title, BottomPickerViewModel.BottomPickerType bottomPickerType, List<PickerOption> optionList, VFSettings settings) {
        BottomPickerFragment fragment = new BottomPickerFragment();
        fragment.settings = settings;
        fragment.selectedInterface = selectedInterface;
        fragment.optionList = optionList;
        fragment.title = title;
        fragment.bottomPickerType = bottomPickerType;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BottomPickerViewModelFactory viewModelFactory = new BottomPickerViewModelFactory(this, null, (Application) DorvoLia.context.getApplicationContext(), title, bottomPickerType, selectedInterface, optionList, settings);
        viewModel = new ViewModelProvider(this, viewModelFactory).get(BottomPickerViewModel.class);
        // Applies a callback given through setCustomUICallback before the view model existed.
        if (customUIInterface != null) {
            viewModel.customUIInterface = customUIInterface;
        }

        // Runs in onCreate, before the dialog is built, so the style and theme take effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.VFDialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Removes the title and the dim and makes the window background transparent, so only the
        // layout's own background view shows behind the sheet.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        return inflater.inflate(R.layout.dialog_bottom_picker, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        rootView = view;

        holderLayout = view.findViewById(R.id.bottom_picker_content);
        // Posted so the Y is read after the first layout pass, when the sheet has its laid-out
        // position.
        holderLayout.post(new Runnable() {
            @Override
            public void run() {
                originalY = holderLayout.getY();
            }
        });

        // Uses the theme's default background color with rounded top corners.
        setHolderLayoutBackgroundColor(VFDefaultColors.getInstance().colorBackgroundDefault(viewModel.settings.colors.theme));

        holderLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // An offset is recorded only for touches in the bottom band as tall as the
                        // sheet. For example, with a 2000 px root and an 800 px sheet, touches
                        // below raw Y 1200 count.
                        if (event.getRawY() > (rootView.getHeight() - v.getHeight())) {
                            dY = v.getY() - event.getRawY();
                        }

                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Moves count only below the sheet's top edge shifted down by the
                        // navigation bar height, and within 200 px of the root's bottom the sheet
                        // closes instead. For example, with a 2000 px root, an 800 px sheet and a
                        // 100 px bar, moves below 1300 count, and a move at 1850 closes the sheet.
                        if (event.getRawY() > (rootView.getHeight() + AndroidUtils.getNavigationBarHeight(requireContext()) - v.getHeight())) {
                            if (event.getRawY() > (rootView.getHeight() - 200)) { //Bottom Margin Hardcoded
                                dismissView();
                                return false;
                            } else {
                                // A zero duration makes the sheet follow the finger at once.
                                v.animate()
                                        .y(event.getRawY() + dY)
                                        .setDuration(0)
                                        .start();
                            }
                        }

                        break;
                    case MotionEvent.ACTION_UP:
                        // On release the sheet animates back to the resting Y captured after
                        // layout.
                        v.animate()
                                .y(originalY)
                                .setDuration(200)
                                .start();

                        break;
                    default:
                        // Other touch actions are not consumed.
                        return false;
                }
                return true;
            }
        });

        optionsRecyclerView = view.findViewById(R.id.bottom_picker_list);
        optionsRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The fragment itself is the adapter's selection callback, so a tap on an option lands in
        // bottomPickerSelected.
        optionsRecyclerView.setAdapter(new BottomPickerAdapter(viewModel.optionList, viewModel.bottomPickerType, this, viewModel.settings, viewModel.customUIInterface));

        titleText = view.findViewById(R.id.bottom_picker_title);
        titleText.setText(viewModel.title);
        titleText.setTypeface(viewModel.settings.fonts.fontRegular);
        titleText.setTextColor(VFDefaultColors.getInstance().colorText1Default(viewModel.settings.colors.theme));
        // A null title hides the label.
        titleText.setVisibility((viewModel.title == null) ? View.GONE : View.VISIBLE);

        backgroundView = view.findViewById(R.id.bottom_picker_background);
        backgroundView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissView();
            }
        });

        // Runs last so the custom callback can override the default fonts, colors and background
        // set above.
        customizeViewsIfNeeded();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Fades the background view to full opacity each time the dialog resumes.
        backgroundView.animate().alpha(1).setDuration(ANIMATION_DURATION_MS);
    }

    private void dismissView() {
        backgroundView.clearAnimation();
        // The fade-out listener does nothing; dismissal is tied only to the slide below.
        backgroundView.animate().alpha(0).setDuration(ANIMATION_DURATION_MS).setListener(new Animator.AnimatorListener() {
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
        // Slides the sheet down by its own height, off the bottom edge.
        holderLayout.animate().translationY(holderLayout.getHeight()).setDuration(ANIMATION_DURATION_MS).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // getDialog can return null when the slide ends after the fragment has lost its
                // dialog, so the dismiss is guarded.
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

    /**
     * Before onCreate there is no view model, so the callback waits in a field and is copied over
     * in onCreate. Afterwards it goes straight to the view model, and views already customized are
     * not redone.
     */
    public void setCustomUICallback(VFCustomUIInterface customUIInterface) {
        if (viewModel != null) {
            viewModel.customUIInterface = customUIInterface;
        } else {
            this.customUIInterface = customUIInterface;
        }
    }

    private void customizeViewsIfNeeded() {
        if (viewModel.customUIInterface != null) {
            viewModel.customUIInterface.customizeView(viewModel.settings.colors.theme, VFCustomViewType.bottomPickerTitleLabel, titleText);
            viewModel.customUIInterface.customizeView(viewModel.settings.colors.theme, VFCustomViewType.bottomPickerView, holderLayout);
        }
    }

    private void setHolderLayoutBackgroundColor(int backgroundColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(backgroundColor);
        drawable.setShape(GradientDrawable.RECTANGLE);
        float cornerRadius = AndroidUtils.convertDpToPixel(20, getActivity());
        // Radii come in x,y pairs for top-left, top-right, bottom-right and bottom-left, so only
        // the two top corners are rounded by 20 dp.
        float[] radius = {cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, 0, 0, 0};
        drawable.setCornerRadii(radius);
        holderLayout.setBackground(drawable);
    }

    /**
     * Order matters here. The view model first runs the option's action or marks the choice, the
     * list then redraws the new marks, the single-choice result goes to the caller, and the sheet
     * closes last.
     */
    @Override
    public void bottomPickerSelected(BottomPickerFragment fragment, PickerOption selectedOption) {
        viewModel.select(selectedOption);

        optionsRecyclerView.getAdapter().notifyDataSetChanged();

        viewModel.submitDone(this);

        dismissView();
    }
}

/*
 * Supplies the shared behaviour of the app's screens: optional layout inflation, screen tracking
 * on resume, title setting, a four-state view mode that swaps registered views, and a toolbar done
 * button with a guard for unsaved edits. Subclasses register their content, loading, error and
 * saving-overlay views, then call setViewMode. Each call shows the views of the new mode and hides
 * the rest, swaps the activity title around SAVING and rebuilds the options menu, where the done
 * button is hidden while saving. The hosting activity routes back presses to onBackButtonPressed,
 * which reads isSaving and hasMadeEdits.
 */
package com.obtador.readbyqxmd.fragments;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.managers.AnalyticsManager;
import com.obtador.readbyqxmd.model.QxError;

import java.util.List;

/**
 * Base of the app's fragments: a title, view modes (content, loading, error, saving overlay), an
 * optional done button in the toolbar, and a prompt before unsaved edits are dropped on back.
 */
public class QxMDFragment extends Fragment {

    public enum ViewMode {IDLE, LOADING, ERROR, SAVING}

    /**
     * Read by onCreateOptionsMenu. Change it only through setViewMode, so that isSaving, the views
     * and the title stay in step.
     */
    protected ViewMode viewMode = ViewMode.IDLE;
    /**
     * Set by subclasses when the user changes something. Together with promptOnUnsavedEdits, it
     * decides whether back asks first.
     */
    public boolean hasMadeEdits = false;
    /**
     * Equals viewMode == SAVING after every setViewMode call. While it is true, back presses are
     * swallowed.
     */
    public boolean isSaving = false;

    private View contentView;
    private View errorView;
    private View loadingView;
    private View savingOverlayView;
    private boolean showDoneButton = false;
    private boolean doneButtonEnabled = true;
    private boolean promptOnUnsavedEdits = false;
    /**
     * The activity title from just before SAVING began, put back when the mode leaves SAVING.
     */
    private CharSequence titleBeforeSaving;

    /** The layout that onCreateView inflates; 0 when the subclass builds its own view. */
    protected int getLayoutResourceId() {
        return 0;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A subclass that returns 0 gets the plain Fragment result and must supply its view
        // another way.
        if (getLayoutResourceId() == 0) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        return inflater.inflate(getLayoutResourceId(), container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Subclasses opt in to screen tracking by overriding getAnalyticsScreenName. The default
        // null tracks nothing.
        String screenName = getAnalyticsScreenName();
        if (screenName != null && getActivity() != null) {
            AnalyticsManager.getInstance().trackScreenName(getActivity(), screenName);
        }
    }

    protected String getAnalyticsScreenName() {
        return null;
    }

    public void setTitle(String title) {
        if (getActivity() != null) {
            getActivity().setTitle(title);
        }
    }

    public void setTitle(int titleResId) {
        if (getActivity() != null) {
            getActivity().setTitle(titleResId);
        }
    }

    //region view modes

    public void setContentView(View view) {
        this.contentView = view;
    }

    /**
     * The whole error view becomes tappable and forwards to errorViewTapped, which does nothing
     * unless overridden.
     */
    public void setErrorView(View view) {
        this.errorView = view;
        if (view != null) {
            view.setOnClickListener(v -> errorViewTapped());
        }
    }

    public void setLoadingView(View view) {
        this.loadingView = view;
    }

    public void setSavingOverlayView(View view) {
        this.savingOverlayView = view;
    }

    /**
     * Hook for rewriting the ERROR message. The argument is null when no errors were passed.
     */
    protected String textForErrorView(String errorMessage) {
        return errorMessage;
    }

    protected void errorViewTapped() {
    }

    protected String getStringForSavingTitle() {
        return getString(R.string.saving);
    }

    public void setViewMode(ViewMode mode) {
        setViewMode(mode, null);
    }

    /**
     * Example: going from IDLE to SAVING shows content and overlay, hides loading and error,
     * stores the current title and shows the saving title. Going from SAVING back to IDLE hides
     * the overlay and restores that title. Setting SAVING twice keeps the first stored title.
     */
    public void setViewMode(ViewMode mode, List<QxError> errors) {
        ViewMode previous = viewMode;
        viewMode = mode;
        isSaving = mode == ViewMode.SAVING;
        if (mode == ViewMode.ERROR) {
            // The message goes into the error view if it is a TextView, otherwise into its child
            // with id error_text_view. With neither, ERROR only changes visibility.
            TextView errorTextView = errorView instanceof TextView ? (TextView) errorView
                    : errorView != null ? errorView.findViewById(R.id.error_text_view) : null;
            if (errorTextView != null) {
                errorTextView.setText(textForErrorView(errors != null ? QxError.concatenateErrors(errors) : null));
            }
        }
        // Content stays visible underneath the saving overlay.
        show(contentView, mode == ViewMode.IDLE || mode == ViewMode.SAVING);
        show(loadingView, mode == ViewMode.LOADING);
        show(errorView, mode == ViewMode.ERROR);
        show(savingOverlayView, mode == ViewMode.SAVING);
        if (getActivity() != null) {
            if (mode == ViewMode.SAVING && previous != ViewMode.SAVING) {
                titleBeforeSaving = getActivity().getTitle();
                getActivity().setTitle(getStringForSavingTitle());
            } else if (mode != ViewMode.SAVING && previous == ViewMode.SAVING && titleBeforeSaving != null) {
                getActivity().setTitle(titleBeforeSaving);
            }
            // Rebuilding the menu lets onCreateOptionsMenu hide or show the done button for the
            // new mode.
            getActivity().invalidateOptionsMenu();
        }
    }

    /**
     * Null views are skipped, so a subclass may register only some of the four.
     */
    private static void show(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void showErrorSavingDialog(List<QxError> errors) {
        if (getActivity() == null) {
            return;
        }
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.dialog_error_general_title)
                .setMessage(getString(R.string.dialog_error_general_message, errors != null ? QxError.concatenateErrors(errors) : ""))
                .setPositiveButton(R.string.ok, null)
                .show();
    }

    //endregion

    //region done button and unsaved edits

    public void setShowDoneButton(boolean showDoneButton, boolean promptOnUnsavedEdits) {
        this.showDoneButton = showDoneButton;
        this.promptOnUnsavedEdits = promptOnUnsavedEdits;
        // The fragment must join the options menu for onCreateOptionsMenu to be called at all.
        // Invalidating rebuilds the menu right away when attached.
        setHasOptionsMenu(true);
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
    }

    /** The third flag shows the toolbar's up arrow. */
    public void setShowDoneButton(boolean showDoneButton, boolean promptOnUnsavedEdits, boolean showHomeAsUp) {
        setShowDoneButton(showDoneButton, promptOnUnsavedEdits);
        // The up arrow changes only in an AppCompatActivity that has a support action bar.
        if (getActivity() instanceof AppCompatActivity && ((AppCompatActivity) getActivity()).getSupportActionBar() != null) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(showHomeAsUp);
        }
    }

    public void setDoneButtonEnabled(boolean enabled) {
        this.doneButtonEnabled = enabled;
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
    }

    public void setPromptOnUnsavedEdits(boolean promptOnUnsavedEdits) {
        this.promptOnUnsavedEdits = promptOnUnsavedEdits;
    }

    public boolean hasMadeEdits() {
        return hasMadeEdits;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // No done button while saving. When it is shown, it takes the latest doneButtonEnabled,
        // since both setters invalidate the menu.
        if (showDoneButton && viewMode != ViewMode.SAVING) {
            createDoneButton(menu, inflater);
            MenuItem done = menu.findItem(R.id.action_done);
            if (done != null) {
                done.setEnabled(doneButtonEnabled);
            }
        }
    }

    /**
     * An override may inflate another menu, but enabling and clicks still look for the action_done
     * id.
     */
    protected void createDoneButton(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_done_text, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_done) {
            onDoneButtonPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected void onDoneButtonPressed() {
    }

    /**
     * Called by the hosting activity on back. Returns true to let the activity go back, false when
     * the fragment handled it (here: it asks before unsaved edits are dropped, or it is saving).
     */
    public boolean onBackButtonPressed() {
        // Back is refused during a save, so the screen stays until the save ends.
        if (isSaving) {
            return false;
        }
        // Asking needs both the prompt flag, from setShowDoneButton or setPromptOnUnsavedEdits,
        // and actual edits. Without an activity the press goes through.
        if (promptOnUnsavedEdits && hasMadeEdits && getActivity() != null) {
            new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.dialog_unsaved_edits_title)
                    .setMessage(R.string.dialog_unsaved_edits_message)
                    .setPositiveButton(R.string.dismiss, (dialog, which) -> {
                        // Edits are cleared first, so if the activity routes the back press below
                        // here again, this method returns true and the screen goes back.
                        hasMadeEdits = false;
                        getActivity().onBackPressed();
                    })
                    .setNegativeButton(R.string.cancel, null)
                    .show();
            return false;
        }
        return true;
    }

    /** Called when the hosting activity is about to finish because of a back press. */
    public void willBeFinished() {
    }

    //endregion
}

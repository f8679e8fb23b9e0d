/*
 * Keeps the VFSettings for the disclaimer dialog and restores its colors from the inherited
 * SavedStateHandle; a stored value replaces the constructor argument, and the result is written
 * back at once.
 */
package com.dorvolia.src.fragments.topCommentsDisclaimer;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import com.dorvolia.src.fragments.base.BaseViewModel;
import com.dorvolia.src.model.local.VFColors;
import com.dorvolia.src.model.local.VFSettings;

public class TopCommentsDisclaimerViewModel extends BaseViewModel {

    public VFSettings settings;

    public TopCommentsDisclaimerViewModel(Application application,
                                          SavedStateHandle handle,
                                          VFSettings settings) {

        super(application);

        this.settings = settings;
        savedState = handle;

        fetchFromSavedState();
        persistToSavedState();
    }

    private void fetchFromSavedState() {

        if (savedState.contains(SavedInstanceKeys.settings.toString())){
            // Only the colors are saved, so a restored VFSettings is built from the VFColors
            // alone.
            settings = new VFSettings((VFColors) savedState.get(SavedInstanceKeys.settings.toString()));
        }
    }

    private void persistToSavedState() {

        // This line dereferences settings, so a null settings with no saved value fails here.
        savedState.set(SavedInstanceKeys.settings.toString(), settings.colors);
    }

    private enum SavedInstanceKeys {
        settings
    }
}

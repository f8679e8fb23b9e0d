/*
 * Supplies the top-comments disclaimer ViewModel through the androidx saved-state factory. It
 * captures only the Application and the settings, and create pairs them with the restored
 * SavedStateHandle.
 */
package com.dorvolia.src.fragments.topCommentsDisclaimer;

import android.app.Application;
import com.dorvolia.src.fragments.base.BaseViewModel;
import com.dorvolia.src.model.local.VFColors;
import com.dorvolia.src.model.local.VFSettings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistryOwner;

import android.os.Bundle;

/**
 * Builds TopCommentsDisclaimerViewModel with the screen's arguments and its saved state.
 */
public class TopCommentsDisclaimerViewModelFactory extends AbstractSavedStateViewModelFactory {

    private final Application application;
    private final VFSettings settings;

    public TopCommentsDisclaimerViewModelFactory(@NonNull SavedStateRegistryOwner owner, @Nullable Bundle defaultArgs, Application application, VFSettings settings) {
        super(owner, defaultArgs);
        this.application = application;
        this.settings = settings;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    protected <T extends ViewModel> T create(@NonNull String key, @NonNull Class<T> modelClass, @NonNull SavedStateHandle handle) {
        // modelClass is ignored and the cast is unchecked. A new instance is built only when the
        // store holds none for the key.
        return (T) new TopCommentsDisclaimerViewModel(application, handle, settings);
    }
}

/*
 * Saved-state view model factory that always builds a BottomPickerViewModel, handing it the handle
 * the base factory creates plus the title, picker type, selection callback, options and settings
 * given to the constructor.
 */
package com.dorvolia.src.fragments.bottompicker;

import android.app.Application;
import com.dorvolia.src.fragments.base.BaseViewModel;
import com.dorvolia.src.interfaces.BottomPickerSelectedInterface;
import com.dorvolia.src.interfaces.VFCustomUIInterface;
import com.dorvolia.src.model.local.PickerOption;
import com.dorvolia.src.model.local.VFColors;
import com.dorvolia.src.model.local.VFSettings;
import java.util.ArrayList;
import java.util.List;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistryOwner;

import android.os.Bundle;

/**
 * Builds BottomPickerViewModel with the screen's arguments and its saved state.
 */
public class BottomPickerViewModelFactory extends AbstractSavedStateViewModelFactory {

    /**
     * Constructor arguments are held as given and passed unchanged to each view model this factory
     * creates.
     */
    private final Application application;
    private final String title;
    private final BottomPickerViewModel.BottomPickerType bottomPickerType;
    private final BottomPickerSelectedInterface optionSelectedInterface;
    private final List<PickerOption> optionList;
    private final VFSettings settings;

    public BottomPickerViewModelFactory(@NonNull SavedStateRegistryOwner owner, @Nullable Bundle defaultArgs, Application application, String title, BottomPickerViewModel.BottomPickerType bottomPickerType, BottomPickerSelectedInterface optionSelectedInterface, List<PickerOption> optionList, VFSettings settings) {
        // The base factory saves each handle in owner's registry and seeds a handle with no saved
        // state from defaultArgs, which may be null.
        super(owner, defaultArgs);
        this.application = application;
        this.title = title;
        this.bottomPickerType = bottomPickerType;
        this.optionSelectedInterface = optionSelectedInterface;
        this.optionList = optionList;
        this.settings = settings;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    protected <T extends ViewModel> T create(@NonNull String key, @NonNull Class<T> modelClass, @NonNull SavedStateHandle handle) {
        // modelClass and key are not consulted, so this factory must only be asked for
        // BottomPickerViewModel; the handle comes from the base factory per request.
        return (T) new BottomPickerViewModel(application, handle, title, bottomPickerType, optionSelectedInterface, optionList, settings);
    }
}

/*
 * Holds the picker's title, options, mode, settings and callbacks for BottomPickerFragment, and
 * keeps the title, options, mode and colors in a SavedStateHandle. On construction it first
 * replaces the arguments with any values already in the handle, then writes the current values
 * back, so a recreated view model keeps the earlier state. select either runs an option's own
 * action or marks as selected only the options whose title matches the chosen one. submitDone
 * reports the selected option for single pickers.
 */
package com.dorvolia.src.fragments.bottompicker;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import com.dorvolia.src.fragments.base.BaseViewModel;
import com.dorvolia.src.interfaces.BottomPickerSelectedInterface;
import com.dorvolia.src.interfaces.VFCustomUIInterface;
import com.dorvolia.src.model.local.PickerOption;
import com.dorvolia.src.model.local.VFColors;
import com.dorvolia.src.model.local.VFSettings;

import java.util.ArrayList;
import java.util.List;

public class BottomPickerViewModel extends BaseViewModel {

    public enum BottomPickerType {multiple, single}

    /**
     * The enum names, through toString, serve as the saved-state keys.
     */
    private enum SavedInstanceKeys {title, settings, bottomPickerType, optionList}

    public List<PickerOption> optionList = new ArrayList<>();
    public String title;
    public BottomPickerType bottomPickerType;
    /**
     * Not kept in the handle, so after recreation it holds whatever the factory passes in.
     */
    private BottomPickerSelectedInterface selectedInterface;

    public VFSettings settings;
    public VFCustomUIInterface customUIInterface;


    public BottomPickerViewModel(Application application, SavedStateHandle savedStateHandleIn, String title, BottomPickerType bottomPickerType, BottomPickerSelectedInterface optionSelectedInterface, List<PickerOption> optionList, VFSettings settings) {
        super(application);

        this.title = title;
        this.savedState = savedStateHandleIn;
        this.bottomPickerType = bottomPickerType;
        this.selectedInterface = optionSelectedInterface;
        this.optionList = optionList;
        this.settings = settings;

        /**To override VM from old Saved instance state
         * @see SavedStateHandle
         */
        fetchFromSavedState();
        // Written after the fetch so the handle holds the values now in use. settings must be
        // non-null here, since its colors are read to be saved.
        persistToSavedState();
    }

    private void fetchFromSavedState() {
        if (savedState.contains(SavedInstanceKeys.title.toString())) {
            title = savedState.get(SavedInstanceKeys.title.toString());
        }

        if (savedState.contains(SavedInstanceKeys.optionList.toString())) {
            optionList = savedState.get(SavedInstanceKeys.optionList.toString());
        }

        if (savedState.contains(SavedInstanceKeys.bottomPickerType.toString())) {
            bottomPickerType = savedState.get(SavedInstanceKeys.bottomPickerType.toString());
        }

        if (savedState.contains(SavedInstanceKeys.settings.toString())) {
            // Only the colors are saved, so restored settings are rebuilt from the saved colors
            // alone.
            settings = new VFSettings((VFColors) savedState.get(SavedInstanceKeys.settings.toString()));
        }
    }

    private void persistToSavedState() {
        savedState.set(SavedInstanceKeys.settings.toString(), settings.colors);
        savedState.set(SavedInstanceKeys.title.toString(), title);
        savedState.set(SavedInstanceKeys.optionList.toString(), optionList);
        savedState.set(SavedInstanceKeys.bottomPickerType.toString(), bottomPickerType);
    }

    /**
     * An option with its own action runs it and changes no marks. Otherwise marks follow the
     * title: with options A, B and C, choosing B sets B to true and A and C to false, and options
     * sharing a title are all marked.
     */
    public void select(PickerOption selectedOption) {
        if (selectedOption.pickerOptionInterface != null) {
            selectedOption.pickerOptionInterface.onAction();
        } else {
            for (int i = 0; i < optionList.size(); i++) {
                if (optionList.get(i).title.equals(selectedOption.title)) {
                    optionList.get(i).selected = true;
                } else {
                    optionList.get(i).selected = false;
                }
            }
        }
    }

    /**
     * For single pickers, the last selected option in list order is reported, or null if none is
     * selected. Multiple pickers report nothing here.
     */
    public void submitDone(BottomPickerFragment fragment) {
        if (bottomPickerType == BottomPickerType.single) {
            PickerOption selectedOption = null;

            for (int i = 0; i < optionList.size(); i++) {
                if (optionList.get(i).selected) {
                    selectedOption = optionList.get(i);
                }
            }

            if (selectedInterface != null) {
                selectedInterface.bottomPickerSelected(fragment, selectedOption);
            }
        }
    }
}

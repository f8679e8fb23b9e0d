/*
 * Callback receiving the bottom picker fragment together with the PickerOption chosen in it.
 */
package com.dorvolia.src.interfaces;

import com.dorvolia.src.fragments.bottompicker.BottomPickerFragment;
import com.dorvolia.src.model.local.PickerOption;

public interface BottomPickerSelectedInterface {
    void bottomPickerSelected(BottomPickerFragment fragment, PickerOption option);
}

/*
 * Shows a bottom picker's options in a RecyclerView. The picker type is fixed in the constructor
 * and selects both the row layout and the holder class. Because every row in one adapter shares
 * that type, onCreateViewHolder ignores viewType, and onBindViewHolder casts the holder using a
 * switch on the same type, so the two switches must stay in step. The selection callback, settings
 * and customization hook are passed unchanged to each holder on bind.
 */
package com.dorvolia.src.adapters.bottomPicker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galveren.dorvolia.R;
import com.dorvolia.src.fragments.bottompicker.BottomPickerViewModel;
import com.dorvolia.src.interfaces.BottomPickerSelectedInterface;
import com.dorvolia.src.interfaces.VFCustomUIInterface;
import com.dorvolia.src.model.local.PickerOption;
import com.dorvolia.src.model.local.VFSettings;

import java.util.List;

public class BottomPickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private VFSettings settings;
    /**
     * Set only in the constructor. That is what keeps each holder's class matching the cast in
     * onBindViewHolder.
     */
    private BottomPickerViewModel.BottomPickerType bottomPickerType;
    private List<PickerOption> options;
    private BottomPickerSelectedInterface selectedInterface;
    private VFCustomUIInterface customUIInterface;

    public BottomPickerAdapter(List<PickerOption> options,
                               BottomPickerViewModel.BottomPickerType bottomPickerType,
                               BottomPickerSelectedInterface selectedInterface,
                               VFSettings settings,
                               VFCustomUIInterface customUIInterface) {

        this.bottomPickerType = bottomPickerType;
        this.options = options;
        this.selectedInterface = selectedInterface;
        this.settings = settings;
        this.customUIInterface = customUIInterface;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // single inflates the plain label row for BottomPickerViewHolder. multiple inflates the
        // row with holder, label, icon and separator for MultipleBottomPickerViewHolder.
        switch (bottomPickerType) {

            case single:
                View view = inflater.inflate(R.layout.row_bottom_picker, parent, false);
                return new BottomPickerViewHolder(view);
            case multiple:
                view = inflater.inflate(R.layout.row_bottom_picker_1, parent, false);
                return new MultipleBottomPickerViewHolder(view);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The options list is used by reference, so the caller's list must not change without the
        // adapter being notified.
        PickerOption pickerOption = options.get(position);

        // The cast is valid because onCreateViewHolder built the holder from the same unchanged
        // bottomPickerType.
        switch (bottomPickerType) {
            case single:
                ((BottomPickerViewHolder)holder).setup(pickerOption, selectedInterface, settings, customUIInterface);
                break;
            case multiple:
                ((MultipleBottomPickerViewHolder)holder).setup(pickerOption, selectedInterface, settings, customUIInterface);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // One row per PickerOption in the list.
        return options.size();
    }
}

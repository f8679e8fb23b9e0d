/*
 * Binds one single-choice picker row made of a label and a separator. setup stores the option,
 * callback, settings and customization hook in fields before the private helpers read them. It
 * also sets a click on the whole row that reports the bound option through bottomPickerSelected,
 * with null as the first argument.
 */
package com.dorvolia.src.adapters.bottomPicker;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galveren.dorvolia.R;
import com.dorvolia.src.interfaces.BottomPickerSelectedInterface;
import com.dorvolia.src.interfaces.VFCustomUIInterface;
import com.dorvolia.src.model.local.PickerOption;
import com.dorvolia.src.model.local.VFCustomViewType;
import com.dorvolia.src.model.local.VFDefaultColors;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.view.VFSeparatorView;
import com.dorvolia.src.view.VFTextView;

public class BottomPickerViewHolder extends RecyclerView.ViewHolder {

    private VFSettings settings;
    private BottomPickerSelectedInterface selectedInterface;
    private PickerOption pickerOption;
    private VFCustomUIInterface customUIInterface;

    private VFSeparatorView separatorView;
    private VFTextView optionText;

    public BottomPickerViewHolder(@NonNull View itemView) {
        super(itemView);

        separatorView = itemView.findViewById(R.id.row_bottom_picker_separator);
        optionText = itemView.findViewById(R.id.row_sort_picker_text);
    }

    public void setup(PickerOption pickerOption,
                      BottomPickerSelectedInterface selectedInterface,
                      VFSettings settings,
                      VFCustomUIInterface customUIInterface) {

        this.settings = settings;
        this.selectedInterface = selectedInterface;
        this.pickerOption = pickerOption;
        this.customUIInterface = customUIInterface;

        // A new listener is set on every bind. A recycled row therefore reports the option it
        // currently shows, which the anonymous class captures from the setup parameters.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedInterface.bottomPickerSelected(null, pickerOption);
            }
        });

        // The separator is styled before the label. The two helpers share no state beyond the
        // fields set above.
        setupSeparator();
        setupLabel();
    }

    private void setupSeparator() {
        separatorView.applySettings(settings);
    }

    private void setupLabel() {

        optionText.setText(pickerOption.title);
        optionText.setTypeface(this.settings.fonts.fontMedium);
        // A selected option is drawn in the settings' primary color. Every other option uses the
        // theme's default text color.
        optionText.setTextColor(pickerOption.selected ? this.settings.colors.colorPrimary : VFDefaultColors.getInstance().colorText1Default(this.settings.colors.theme));

        // The optional hook runs after the font and color are applied, so it can override them for
        // the bottomPickerLabel view type.
        if (customUIInterface != null) {
            customUIInterface.customizeView(this.settings.colors.theme, VFCustomViewType.bottomPickerLabel, optionText);
        }
    }


}

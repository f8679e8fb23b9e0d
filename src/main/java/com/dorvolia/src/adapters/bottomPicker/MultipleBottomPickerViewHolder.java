/*
 * Binds one row of a picker that has an icon, a label and a separator. setup stores the option,
 * callback, settings and hook in fields, then styles the label, separator and icon from them. A
 * click on the holder layout reports the bound option through bottomPickerSelected with null as
 * the first argument. Selected rows tint both label and icon with a per-option color that falls
 * back to the settings' primary color.
 */
package com.dorvolia.src.adapters.bottomPicker;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galveren.dorvolia.R;
import com.dorvolia.src.interfaces.BottomPickerSelectedInterface;
import com.dorvolia.src.interfaces.VFCustomUIInterface;
import com.dorvolia.src.model.local.PickerOption;
import com.dorvolia.src.model.local.VFCustomViewType;
import com.dorvolia.src.model.local.VFDefaultColors;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.view.VFImageView;
import com.dorvolia.src.view.VFSeparatorView;
import com.dorvolia.src.view.VFTextView;

public class MultipleBottomPickerViewHolder extends RecyclerView.ViewHolder {

    private VFSettings settings;
    private BottomPickerSelectedInterface selectedInterface;
    private PickerOption pickerOption;
    private VFCustomUIInterface customUIInterface;

    private RelativeLayout optionHolder;
    private VFTextView optionText;
    private VFImageView optionImage;
    private VFSeparatorView optionSeparator;


    public MultipleBottomPickerViewHolder(@NonNull View itemView) {
        super(itemView);

        optionHolder = itemView.findViewById(R.id.row_bottom_picker_holder);
        optionText = itemView.findViewById(R.id.row_bottom_picker_text);
        optionImage = itemView.findViewById(R.id.row_bottom_picker_image);
        optionSeparator = itemView.findViewById(R.id.row_bottom_picker_separator);
    }

    /**
     * A selectedColor of 0 is treated as unset and falls back to colorPrimary. For example,
     * selectedColor 0 gives colorPrimary, and any non-zero color int is used as-is. This means
     * fully transparent black (0) can never be picked as a selected color.
     */
    private int getSelectedColor() {

        return pickerOption.selectedColor == 0 ? this.settings.colors.colorPrimary : pickerOption.selectedColor;
    }

    public void setup(PickerOption pickerOption,
                      BottomPickerSelectedInterface selectedInterface,
                      VFSettings settings,
                      VFCustomUIInterface customUIInterface) {

        this.settings = settings;
        this.selectedInterface = selectedInterface;
        this.pickerOption = pickerOption;
        this.customUIInterface = customUIInterface;

        // The description and click go on the holder layout, not on itemView. That layout is the
        // view that handles clicks and is read by accessibility services.
        optionHolder.setContentDescription(pickerOption.title);
        optionHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedInterface.bottomPickerSelected(null, pickerOption);
            }
        });

        // The helpers run after the fields are assigned, because each one reads pickerOption and
        // settings from them.
        setupLabel();
        setupSeparator();
        setupImage();
    }

    private void setupImage() {
        // SRC_IN keeps the icon's alpha shape and replaces its colors with the tint, so the icon
        // matches the label's selected or default color.
        optionImage.setColorFilter(pickerOption.selected ? getSelectedColor() : VFDefaultColors.getInstance().colorText1Default(this.settings.colors.theme), PorterDuff.Mode.SRC_IN);
        // pickerOption.image is used as a drawable resource id.
        optionImage.setImageResource(pickerOption.image);
    }

    private void setupSeparator() {
        optionSeparator.applySettings(settings);
    }

    private void setupLabel() {

        optionText.setText(pickerOption.title);
        optionText.setTypeface(this.settings.fonts.fontMedium);
        optionText.setTextColor(pickerOption.selected ? getSelectedColor() : VFDefaultColors.getInstance().colorText1Default(this.settings.colors.theme));

        // The customization hook is applied only to the label. The icon keeps the tint set in
        // setupImage.
        if (customUIInterface != null) {
            customUIInterface.customizeView(this.settings.colors.theme, VFCustomViewType.bottomPickerLabel, optionText);
        }
    }


}

/*
 * Shows one boolean setting as a title and a switch. The switch starts checked only when the
 * stored value is exactly "true", and each toggle goes to the switch callback, which the adapter
 * uses to store "true" or "false" back into the setting. The thumb is tinted gray when off and
 * with the settings' primary color when on, while the track stays gray in both states.
 */
package com.dorvolia.src.adapters.settings;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.CompoundButton;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.galveren.dorvolia.R;
import com.dorvolia.src.interfaces.VFCustomUIInterface;
import com.dorvolia.src.model.local.ContainerSetting;
import com.dorvolia.src.model.local.VFDefaultColors;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.view.VFSwitch;
import com.dorvolia.src.view.VFTextView;

public class SettingsSwitchViewHolder extends RecyclerView.ViewHolder {

    private Context context;
    private VFTextView settingText;
    private VFSwitch settingSwitch;

    // Injections
    private VFCustomUIInterface customUIInterface;
    private ContainerSetting containerSetting;
    private SwitchViewHolderInterface switchInterface;
    private VFSettings settings;

    public SettingsSwitchViewHolder(View itemView) {
        super(itemView);

        settingText = itemView.findViewById(R.id.row_settings_switch_text);
        settingSwitch = itemView.findViewById(R.id.row_settings_switch);

    }

    public void setSwitchInterface(SwitchViewHolderInterface switchInterface) {
        this.switchInterface = switchInterface;
    }

    public void setup(Context context, ContainerSetting containerSetting, VFCustomUIInterface customUIInterface, VFSettings settings) {

        this.context = context;
        this.containerSetting = containerSetting;
        this.customUIInterface = customUIInterface;
        this.settings = settings;

        setupText();
        setupSwitch();

    }

    private void setupText() {
        settingText.setText(containerSetting.getTitle());
        settingText.setTypeface(this.settings.fonts.fontMedium);
        settingText.setTextColor(VFDefaultColors.getInstance().colorText1Default(this.settings.colors.theme));
    }

    private void setupSwitch() {

        // equals is case-sensitive, so "TRUE", "false" or any other string leaves the switch off.
        settingSwitch.setChecked(containerSetting.value.equals("true"));
        // The listener only forwards the new state; switchInterface must be set before the user
        // toggles the switch.
        settingSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                switchInterface.onSwitchChanged(isChecked);
            }
        });

        // A ColorStateList checks its rows in order and takes the first whose states fit, so row 0
        // (not checked) and row 1 (checked) line up with the colors at the same index.
        int[][] thumbStates = new int[][] {
                new int[] { -android.R.attr.state_checked}, // unchecked
                new int[] { android.R.attr.state_checked},  // checked
        };

        int[] thumbColors = new int[] { Color.GRAY, this.settings.colors.colorPrimary};

        ColorStateList thumbList = new ColorStateList(thumbStates, thumbColors);
        DrawableCompat.setTintList(DrawableCompat.wrap(settingSwitch.getThumbDrawable()), thumbList);

        int[][] trackStates = new int[][] {
                new int[] { - android.R.attr.state_checked }, // unchecked
                new int[] { android.R.attr.state_checked } // checked
        };

        // Both entries are gray, so the track color does not change with the checked state.
        int[] trackColors = new int[] {Color.GRAY, Color.GRAY};

        ColorStateList trackList = new ColorStateList(trackStates, trackColors);
        DrawableCompat.setTintList(DrawableCompat.wrap(settingSwitch.getTrackDrawable()), trackList);
    }

    interface SwitchViewHolderInterface {
        void onSwitchChanged(boolean isChecked);
    }
}

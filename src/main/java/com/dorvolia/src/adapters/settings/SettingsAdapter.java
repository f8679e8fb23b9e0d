/*
 * Shows a list of container settings as rows of three kinds, date, text and switch, chosen per
 * item from its ContainerSettingType. getItemViewType maps each type to a view-type constant,
 * onCreateViewHolder inflates the matching row layout, and onBindViewHolder sets up the row and
 * attaches a callback. That callback writes the user's new value back into the list item as a
 * string, then calls settingsChanged on the listener. The list items therefore hold the edited
 * state, and setSettingsInterface has to be called before any row reports a change.
 */
package com.dorvolia.src.adapters.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galveren.dorvolia.R;
import com.dorvolia.src.interfaces.VFCustomUIInterface;
import com.dorvolia.src.model.local.ContainerSetting;
import com.dorvolia.src.model.local.ContainerSettingType;
import com.dorvolia.src.model.local.VFSettings;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SettingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<ContainerSetting> containerSettings = new ArrayList<>();
    private VFSettings settings;

    // Injections
    private VFCustomUIInterface customUIInterface;
    /**
     * Set only through setSettingsInterface; every row callback calls it, so it must be set before
     * the user edits a row.
     */
    private SettingsAdapterInterface settingsInterface;

    /**
     * View-type ids returned by getItemViewType and switched on when creating and binding rows;
     * each id pairs with one row layout and one holder class.
     */
    final static int VIEW_TYPE_DATE = 0;
    final static int VIEW_TYPE_TEXT = 1;
    final static int VIEW_TYPE_SWITCH = 2;

    public SettingsAdapter(Context context, List<ContainerSetting> containerSettings, VFSettings settings,
                           VFCustomUIInterface customUIInterface) {

        this.context = context;
        this.containerSettings = containerSettings;
        this.settings = settings;
        this.customUIInterface = customUIInterface;

    }

    public void setSettingsInterface(SettingsAdapterInterface settingsInterface) {
        this.settingsInterface = settingsInterface;
    }

    @Override
    public int getItemViewType(int position) {

        int type = -1;
        ContainerSettingType settingType = containerSettings.get(position).type;

        // Example: a setting whose type is booleanValue gets VIEW_TYPE_SWITCH (2) and is later
        // built as a SettingsSwitchViewHolder.
        if(settingType == ContainerSettingType.booleanValue)
            type = VIEW_TYPE_SWITCH;
        else if(settingType == ContainerSettingType.date)
            type = VIEW_TYPE_DATE;
        else if(settingType == ContainerSettingType.text)
            type = VIEW_TYPE_TEXT;

        return type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater inflater;

        inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {

            case VIEW_TYPE_DATE:

                return new SettingsDateViewHolder(inflater.inflate(R.layout.row_settings_date, parent, false));

            case VIEW_TYPE_TEXT:

                return new SettingsTextViewHolder(inflater.inflate(R.layout.row_settings_text, parent, false));

            case VIEW_TYPE_SWITCH:

                return new SettingsSwitchViewHolder(inflater.inflate(R.layout.row_settings_switch, parent, false));

        }

        return null;

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ContainerSetting containerSetting = containerSettings.get(position);
        ContainerSetting setting = containerSettings.get(position);

        // Switches on the holder's own view type, which RecyclerView keeps from creation, so each
        // cast matches the holder class created for that type.
        switch (holder.getItemViewType()) {

            case VIEW_TYPE_DATE:

                ((SettingsDateViewHolder) holder).setup(context, containerSetting, customUIInterface, settings);
                ((SettingsDateViewHolder) holder).setDateInterface(new SettingsDateViewHolder.DateViewHolderInterface() {
                    @Override
                    public void onDateSelected(Date date) {
                        // The position is read when the date is picked, not captured at bind time,
                        // so the value lands on the item the holder shows at that moment; the date
                        // is stored as milliseconds since the epoch in string form.
                        containerSettings.get(holder.getAdapterPosition()).setValue(String.valueOf(date.getTime()));
                        settingsInterface.settingsChanged();
                    }
                });

                break;

            case VIEW_TYPE_TEXT:

                ((SettingsTextViewHolder) holder).setup(context, setting, customUIInterface, settings);
                ((SettingsTextViewHolder) holder).setTextInterface(new SettingsTextViewHolder.TextViewHolderInterface() {
                    @Override
                    public void onTextChanged(String text) {
                        // The edited text replaces the stored value as is.
                        containerSettings.get(holder.getAdapterPosition()).setValue(text);
                        settingsInterface.settingsChanged();
                    }
                });

                break;

            case VIEW_TYPE_SWITCH:

                ((SettingsSwitchViewHolder) holder).setup(context, setting, customUIInterface, settings);
                ((SettingsSwitchViewHolder) holder).setSwitchInterface(new SettingsSwitchViewHolder.SwitchViewHolderInterface() {
                    @Override
                    public void onSwitchChanged(boolean isChecked) {
                        // String.valueOf gives "true" or "false", the form
                        // SettingsSwitchViewHolder compares against to set the switch.
                        containerSettings.get(holder.getAdapterPosition()).setValue(String.valueOf(isChecked));
                        settingsInterface.settingsChanged();
                    }
                });

                break;

        }

    }

    @Override
    public int getItemCount() {
        return containerSettings.size();
    }

    public interface SettingsAdapterInterface {
        void settingsChanged();
    }
}

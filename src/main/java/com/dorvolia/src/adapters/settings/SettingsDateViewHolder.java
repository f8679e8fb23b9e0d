/*
 * Shows one date setting: its title and its stored value, kept as a string of epoch milliseconds
 * and formatted as day/month/year. A tap on the row opens a date picker and then a 24-hour time
 * picker, both starting from the stored moment or from now. The chosen moment is shown in the row
 * and passed to the date callback, which the adapter uses to write it back. The dialogs use the
 * context given to setup, and setDateInterface must be called before a pick completes.
 */
package com.dorvolia.src.adapters.settings;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.galveren.dorvolia.R;
import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.interfaces.VFCustomUIInterface;
import com.dorvolia.src.model.local.ContainerSetting;
import com.dorvolia.src.model.local.VFDefaultColors;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.services.translations.StringKey;
import com.dorvolia.src.view.VFTextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SettingsDateViewHolder extends RecyclerView.ViewHolder {

    private Context context;

    private RelativeLayout holderView;
    private VFTextView dateText;
    private VFTextView valueText;

    private SimpleDateFormat format;

    // Injections
    private VFCustomUIInterface customUIInterface;
    private ContainerSetting containerSetting;
    private DateViewHolderInterface dateInterface;
    private VFSettings settings;

    public SettingsDateViewHolder(View itemView) {
        super(itemView);

        holderView = itemView.findViewById(R.id.row_settings_date_holder);
        dateText = itemView.findViewById(R.id.row_settings_date_text);
        valueText = itemView.findViewById(R.id.row_settings_date_value);

    }

    public void setup(Context context, ContainerSetting containerSetting, VFCustomUIInterface customUIInterface, VFSettings settings) {

        this.context = context;
        this.customUIInterface = customUIInterface;
        this.containerSetting = containerSetting;
        this.settings = settings;

        // Pattern dd/MM/yyyy pads day and month to two digits, so the ninth day of the fourth
        // month shows as 09/04 followed by the four-digit year.
        format = new SimpleDateFormat("dd/MM/yyyy");

        setupText();
        setupValueText();

        // Set on the holder layout, so a tap anywhere on the row opens the picker.
        holderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker();
            }
        });

    }

    public void setDateInterface(DateViewHolderInterface dateInterface) {
        this.dateInterface = dateInterface;
    }

    private void setupText() {

        dateText.setTextColor(VFDefaultColors.getInstance().colorText1Default(this.settings.colors.theme));
        dateText.setText(containerSetting.getTitle());
        dateText.setTypeface(this.settings.fonts.fontMedium);

    }

    private void setupValueText() {

        valueText.setTextColor(VFDefaultColors.getInstance().colorText1Default(this.settings.colors.theme));
        valueText.setTypeface(this.settings.fonts.fontMedium);

        // Null and "0" both count as unset and show the commentSettingsClosenot string. A
        // non-numeric value is logged and shown as unset.
        if(containerSetting.value != null && !containerSetting.value.equals("0")) {
            try {
                Date date = new Date(Long.parseLong(containerSetting.value));
                setDate(date);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                valueText.setText(DorvoLia.translationsService.getLocalizedString(StringKey.commentSettingsClosenot));
            }
        } else {
            valueText.setText(DorvoLia.translationsService.getLocalizedString(StringKey.commentSettingsClosenot));
        }
    }

    private void showDatePicker() {

        // Starts at the current moment; it keeps that value when the setting is unset (null or
        // "0") or does not parse as a number.
        final Calendar calendar = Calendar.getInstance();

        if(containerSetting.value != null && !containerSetting.value.equals("0")) {
            try {
                Date date = new Date(Long.parseLong(containerSetting.value));
                calendar.setTime(date);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        // Both dialogs open on the fields of calendar, so an existing value is preselected and an
        // unset one opens on today and the current time.
        final DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                final int day = dayOfMonth;
                // monthOfYear is zero-based, like Calendar.MONTH, so it is passed to Calendar.set
                // without adjustment: the first month arrives as 0.
                final int month = monthOfYear;
                final int year_ = year;


                // The time picker opens only after a date is confirmed; the final true selects
                // 24-hour mode.
                TimePickerDialog timePickerDialog = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

                        Calendar selectedTime = Calendar.getInstance();
                        selectedTime.set(year_, month, day);
                        selectedTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        selectedTime.set(Calendar.MINUTE, minute);
                        // The row text is updated here before the callback so the new value shows
                        // at once, without waiting for a rebind.
                        setDate(selectedTime.getTime());
                        dateInterface.onDateSelected(selectedTime.getTime());
                    }
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
                timePickerDialog.show();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        DatePicker datePicker = dialog.getDatePicker();
        // Days before today cannot be picked.
        datePicker.setMinDate(System.currentTimeMillis());
        dialog.show();
    }

    private void setDate(Date date) {
        // Shared by the initial bind and by a completed pick so both render with the same pattern.
        valueText.setText(format.format(date));
    }

    interface DateViewHolderInterface {
        void onDateSelected(Date date);
    }
}

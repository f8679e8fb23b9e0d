/*
 * Binds one reporting-reason row: each setup call stores the reason, the selection callback and
 * the settings, replaces the row's click listener so a tap passes that reason to the callback,
 * then styles the separator and fills the label from the reason's title with the regular font and
 * the theme's first text color. The three child views are looked up once in the constructor and
 * reused on every later bind, so setup must run before the row is shown.
 */
package com.dorvolia.src.adapters.reportingReasons;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galveren.dorvolia.R;
import com.dorvolia.src.interfaces.ReportingReasonSelectedInterface;
import com.dorvolia.src.model.local.ReportingReason;
import com.dorvolia.src.model.local.VFDefaultColors;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.view.VFImageView;
import com.dorvolia.src.view.VFSeparatorView;
import com.dorvolia.src.view.VFTextView;

public class ReportingReasonViewHolder extends RecyclerView.ViewHolder{

    private VFSeparatorView separatorView;
    private VFTextView optionText;
    private VFImageView optionImage;

    private ReportingReason reportingReason;
    private ReportingReasonSelectedInterface selectedInterface;
    private VFSettings settings;

    public ReportingReasonViewHolder(View itemView) {
        super(itemView);
        separatorView = itemView.findViewById(R.id.row_reporting_separator);
        optionText = itemView.findViewById(R.id.row_reporting_text);
        optionImage = itemView.findViewById(R.id.row_reporting_icon);
    }

    /**
     * Called on each bind, so a recycled row drops the listener of its earlier reason and a tap
     * always reports the reason shown now.
     */
    public void setup(ReportingReason reportingReason, ReportingReasonSelectedInterface selectedInterface, VFSettings settings) {

        this.settings = settings;
        this.selectedInterface = selectedInterface;
        this.reportingReason = reportingReason;

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedInterface.reasonSelected(reportingReason);
            }
        });



        setupSeparator();
        setupImage();
        setupLabel();
    }

    private void setupSeparator() {
        separatorView.applySettings(settings);
    }

    private void setupLabel() {

        optionText.setText(reportingReason.title);
        optionText.setTypeface(this.settings.fonts.fontRegular);
        optionText.setTextColor(VFDefaultColors.getInstance().colorText1Default(this.settings.colors.theme));
    }

    private void setupImage() {

    }
}

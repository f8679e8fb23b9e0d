/*
 * Feeds a list of reporting reasons to a RecyclerView with a single row type: onCreateViewHolder
 * inflates the reporting-reason row layout, and onBindViewHolder hands the item at each position,
 * the shared selection callback and the settings to that row's setup.
 */
package com.dorvolia.src.adapters.reportingReasons;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galveren.dorvolia.R;
import com.dorvolia.src.interfaces.ReportingReasonSelectedInterface;
import com.dorvolia.src.model.local.ReportingReason;
import com.dorvolia.src.model.local.VFSettings;

import java.util.List;

public class ReportingReasonsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<ReportingReason> options;

    private ReportingReasonSelectedInterface selectedInterface;
    private VFSettings settings;

    public ReportingReasonsAdapter(Context context, List<ReportingReason> options, ReportingReasonSelectedInterface selectedInterface, VFSettings settings) {

        this.context = context;
        this.options = options;

        this.selectedInterface = selectedInterface;
        this.settings = settings;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater inflater;

        inflater = LayoutInflater.from(parent.getContext());
        return new ReportingReasonViewHolder(inflater.inflate(R.layout.row_reporting_reason, parent, false));

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder creates only ReportingReasonViewHolder;
        // position ranges from 0 to getItemCount() - 1.
        ReportingReason reason = options.get(position);
        ((ReportingReasonViewHolder) holder).setup(reason, selectedInterface, this.settings);

    }

    @Override
    public int getItemCount() {
        // Read on every call, so the count follows the list as it is when RecyclerView asks.
        return options.size();
    }
}

/*
 * Binds the header of one of the user's own collections. onBindData stores the adapter, fills the
 * text from the DBLabel and sets up the edit button and the public switch. Their click listeners
 * pass the row's position at tap time to onAccessoryViewClicked. Changes to the public fields show
 * only when the row is bound again, and updateDetails asks the adapter to do that.
 */
package com.obtador.readbyqxmd.model.rowItems.collections;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import androidx.recyclerview.widget.RecyclerView;

import com.obtador.qxrecyclerview.QxIndexPath;
import com.obtador.qxrecyclerview.QxRecyclerRowItemViewHolder;
import com.obtador.qxrecyclerview.QxRecyclerViewAdapter;
import com.obtador.qxrecyclerview.QxRecyclerViewRowItem;
import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.model.api.response.APIFollowers;
import com.obtador.readbyqxmd.model.db.DBLabel;

/**
 * The head of one of the user's own collections: name, description, paper and follower counts, an
 * edit button and a public/private switch. Taps on the button and the switch go to the adapter's
 * accessory listener, told apart by their tags.
 */
public class PersonalCollectionDetailsRowItem extends QxRecyclerViewRowItem {

    public DBLabel label;
    public APIFollowers followers;
    /**
     * While true, the next bind disables the switch and shows the progress bar.
     */
    public boolean isUpdatingVisibility = false;
    /**
     * Read only at bind time; true removes the edit button from the layout.
     */
    public boolean hideEditButton = false;
    private Context context;
    private QxRecyclerViewAdapter adapter;

    public PersonalCollectionDetailsRowItem(DBLabel label, Context context, APIFollowers followers) {
        this.label = label;
        this.context = context;
        this.followers = followers;
    }

    /** Shows the label's stored details again, e.g. after an edit. */
    public void updateDetails(Activity activity) {
        this.context = activity;
        // Does nothing before the first bind, when adapter is still null, or once the row is gone
        // from the adapter and its position is negative.
        if (adapter != null && adapter.getPositionForRowItem(this) >= 0) {
            adapter.notifyItemChanged(adapter.getPositionForRowItem(this));
        }
    }

    @Override
    public String getTitle() {
        return label.getName();
    }

    @Override
    public int getResourceId() {
        return R.layout.row_item_personal_collection_details;
    }

    @Override
    public Class<? extends QxRecyclerRowItemViewHolder> getViewHolderClass() {
        return PersonalCollectionDetailsViewHolder.class;
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, int position, QxIndexPath indexPath, RowPosition rowPosition, QxRecyclerViewAdapter adapter) {
        this.adapter = adapter;
        PersonalCollectionDetailsViewHolder vh = (PersonalCollectionDetailsViewHolder) holder;
        vh.titleTextView.setText(label.getName());
        String description = label.getLabelDescription();
        vh.descriptionTextView.setText(description);
        vh.descriptionTextView.setVisibility(description != null && !description.isEmpty() ? View.VISIBLE : View.GONE);
        // A label with no stored count is formatted as a count of 0.
        int paperCount = label.getNbPaper() != null ? label.getNbPaper().intValue() : 0;
        vh.paperCountTextView.setText(vh.itemView.getResources().getQuantityString(R.plurals.paper_count, paperCount, paperCount));

        vh.editButton.setVisibility(hideEditButton ? View.GONE : View.VISIBLE);
        vh.editButton.setTag("PersonalCollectionDetailsRowItem.kAccessoryTagEditButton");
        // The listener reads this.adapter when tapped, not at bind time, so it uses whichever
        // adapter bound the row last.
        vh.editButton.setOnClickListener(v -> this.adapter.onAccessoryViewClicked(v, this.adapter.getPositionForRowItem(this)));

        vh.publicSwitch.setOnClickListener(null);
        // The switch shows the stored value on each bind, whatever the user last toggled; a null
        // value counts as private.
        vh.publicSwitch.setChecked(label.getLabelPublic() != null && label.getLabelPublic());
        vh.publicSwitch.setTag("PersonalCollectionDetailsRowItem.kAccessoryTagPrivatePublicSwitch");
        // Disabling the switch during an update keeps a second toggle from reaching the listener
        // before the first one is reflected in the label.
        vh.publicSwitch.setEnabled(!isUpdatingVisibility);
        vh.publicSwitch.setOnClickListener(v -> this.adapter.onAccessoryViewClicked(v, this.adapter.getPositionForRowItem(this)));
        vh.progressBar.setVisibility(isUpdatingVisibility ? View.VISIBLE : View.GONE);
    }

    public static class PersonalCollectionDetailsViewHolder extends QxRecyclerRowItemViewHolder {
        TextView titleTextView;
        TextView descriptionTextView;
        TextView paperCountTextView;
        Button editButton;
        SwitchCompat publicSwitch;
        ProgressBar progressBar;

        public PersonalCollectionDetailsViewHolder(View itemView) {
            super(itemView);
            titleTextView = itemView.findViewById(R.id.title_text_view);
            descriptionTextView = itemView.findViewById(R.id.description_text_view);
            paperCountTextView = itemView.findViewById(R.id.paper_count_text_view);
            editButton = itemView.findViewById(R.id.edit_button);
            publicSwitch = itemView.findViewById(R.id.switch_button);
            progressBar = itemView.findViewById(R.id.progress_bar);
        }
    }
}

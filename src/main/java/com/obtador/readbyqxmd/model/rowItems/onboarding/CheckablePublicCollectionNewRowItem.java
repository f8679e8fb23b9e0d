/*
 * Builds one selectable row for a public collection during onboarding. The row shows the
 * collection name, the first user's name in italics with that user's description, the collection
 * description, and a line with the paper and follower counts. The adapter calls onBindData to fill
 * a recycled holder, and the holder keeps a link back to the row item. When the user ticks the
 * checkbox, the holder's listener calls checkedChanged. That reports the click to the adapter
 * saved during the last bind, along with the row's current position.
 */
package com.obtador.readbyqxmd.model.rowItems.onboarding;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obtador.qxrecyclerview.QxIndexPath;
import com.obtador.qxrecyclerview.QxRecyclerRowItemViewHolder;
import com.obtador.qxrecyclerview.QxRecyclerViewAdapter;
import com.obtador.qxrecyclerview.QxRecyclerViewRowItem;
import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.model.api.response.APIExternalUser;
import com.obtador.readbyqxmd.model.api.response.APILabelCollection;

import java.util.List;

/**
 * The adapter and title view are captured during each bind, so they refer to whichever holder and
 * adapter last showed this item.
 */
public class CheckablePublicCollectionNewRowItem extends QxRecyclerViewRowItem {

    private TextView titleView;
    private QxRecyclerViewAdapter adapter;
    private final Context context;
    public String authors = "";
    public APILabelCollection collection;

    public CheckablePublicCollectionNewRowItem(APILabelCollection collection, Context context) {
        this.collection = collection;
        this.context = context;
    }

    @Override
    public String getTitle() {
        return collection.name;
    }

    @Override
    public Class<? extends QxRecyclerRowItemViewHolder> getViewHolderClass() {
        return CheckablePublicCollectionNewViewHolder.class;
    }

    @Override
    public void onBindData(final RecyclerView.ViewHolder holder, int position, QxIndexPath idx, RowPosition rowPositionInSection, QxRecyclerViewAdapter adapter) {
        this.adapter = adapter;
        CheckablePublicCollectionNewViewHolder viewHolder = (CheckablePublicCollectionNewViewHolder)holder;

        // The holder's listener reaches this item through this back-reference, so after recycling
        // a tick goes to the item that is now shown, not the one bound before.
        viewHolder.rowItem = this;
        titleView = viewHolder.tvCollectionTitle;

        int startIndex = 0;
        int endIndex;
        // A null count from the API is shown as 0. getQuantityString chooses the plural form from
        // the count and also formats the count into the text.
        int nSubscribers = collection.numberSubscriptions == null ? 0 : collection.numberSubscriptions;
        String followers = context.getResources().getQuantityString(R.plurals.label_follower_count, nSubscribers, nSubscribers);

        int nPapers = collection.totalPaperCount == null ? 0 : collection.totalPaperCount;
        String papers = context.getResources().getQuantityString(R.plurals.label_paper_count, nPapers, nPapers);

        viewHolder.tvCollectionTitle.setText(collection.name);

        // Both helpers read only the first user of the list. The user line is hidden only when
        // that user has neither a name nor a description, which also covers a null or empty user
        // list.
        if (getCollectionAuthors(collection.users).isEmpty() &&
            getCollectionDescription(collection.users).isEmpty()) {
            viewHolder.tvCollectionUser.setVisibility(View.GONE);
        } else {
            // startIndex is 0, so the italic span covers exactly the author name from its first
            // character to its last.
            endIndex = startIndex + getCollectionAuthors(collection.users).length();
            SpannableString uiString = new SpannableString(getCollectionAuthors(collection.users));

            CharSequence paperUserInfo = uiString;

            // author name in italics
            uiString.setSpan(new StyleSpan(Typeface.ITALIC), startIndex, endIndex, 0);

            String collectionDescription = getCollectionDescription(collection.users);
            // With a name and a description the text becomes the italic name, then " | ", then the
            // description. Without a description only the italic name is shown. TextUtils.concat
            // keeps the span on the first part.
            if (!collectionDescription.isEmpty()) {
                paperUserInfo = TextUtils.concat(uiString, " | ", collectionDescription);
            }

            viewHolder.tvCollectionUser.setVisibility(View.VISIBLE);
            viewHolder.tvCollectionUser.setText(paperUserInfo);
        }

        if(collection.description != null && !collection.description.isEmpty()) {
            viewHolder.tvCollectionText.setVisibility(View.VISIBLE);
            viewHolder.tvCollectionText.setText(collection.description);
        } else {
            viewHolder.tvCollectionText.setVisibility(View.GONE);
        }

        // Each plural string is lower-cased before joining. For example, 12 papers and 1 follower
        // give the paper text, a comma and space, then the follower text, all in lower case.
        viewHolder.tvCollectionInfo.setText(papers.toLowerCase() + ", " + followers.toLowerCase());

        // setChecked fires the checkbox listener. The flag is raised around the call so that
        // restoring the selection state during binding is not reported to the adapter as a user
        // click.
        viewHolder.ignoreCheckChange = true;
        viewHolder.checkBox.setChecked(isSelected);
        viewHolder.ignoreCheckChange = false;

        // The separator is kept in the layout but made invisible on a SINGLE row or the BOTTOM
        // row, so no line is drawn under the last row of a section. TOP and middle rows show it.
        switch (rowPositionInSection) {
            case SINGLE:
                viewHolder.separatorView.setVisibility(View.INVISIBLE);
                break;
            case BOTTOM:
                viewHolder.separatorView.setVisibility(View.INVISIBLE);
                break;
            default:
                viewHolder.separatorView.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * adapter is null until the first bind, and in that case the change is dropped. The checkbox
     * itself is passed along so the adapter can recognise the accessory by its tag.
     */
    private void checkedChanged(View v) {
        if (adapter != null) {
            adapter.onAccessoryViewClicked(v, adapter.getPositionForRowItem(this));
        }
    }

    /**
     * Returns the first user's description, or an empty string when the list is null or empty or
     * the description is null, so callers can test isEmpty without null checks.
     */
    private String getCollectionDescription(List<APIExternalUser> users) {
        String description = "";
        if (users != null && !users.isEmpty()) {
            APIExternalUser author = users.get(0);
            if (author.description != null) {
                description = author.description;
            }
        }

        return description;
    }

    /**
     * Returns the first user's full name, or an empty string for a null or empty list. Users after
     * the first are ignored.
     */
    private String getCollectionAuthors(List<APIExternalUser> users) {
        String authors = "";
        if (users != null && !users.isEmpty()) {
            APIExternalUser author = users.get(0);
            authors = author.getFullName();
        }

        return authors;
    }

    @Override
    public int getResourceId() {
        return R.layout.row_item_checkable_public_collection_new;
    }

    public final static class CheckablePublicCollectionNewViewHolder extends QxRecyclerRowItemViewHolder {

        TextView tvCollectionTitle;
        TextView tvCollectionText;
        TextView tvCollectionUser;
        TextView tvCollectionInfo;
        View separatorView;
        CheckBox checkBox;
        CheckablePublicCollectionNewRowItem rowItem;
        boolean ignoreCheckChange;

        public CheckablePublicCollectionNewViewHolder(View v) {
            super(v);
            tvCollectionTitle = v.findViewById(R.id.tv_collection_title);
            tvCollectionText = v.findViewById(R.id.tv_collection_text);
            tvCollectionInfo = v.findViewById(R.id.tv_collection_info);
            tvCollectionUser = v.findViewById(R.id.tv_collection_user);
            checkBox = v.findViewById(R.id.checkbox);
            // The adapter receives this checkbox as the clicked accessory view, and the tag marks
            // it as the checkbox accessory.
            checkBox.setTag("CheckablePublicCollectionRowItem.kAccessoryTagCheckbox");
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // ignore changes made programmatically while binding
                    if (rowItem != null && !ignoreCheckChange) {
                        rowItem.checkedChanged(compoundButton);
                    }
                }
            });
            separatorView = v.findViewById(R.id.separator_view);
        }
    }
}

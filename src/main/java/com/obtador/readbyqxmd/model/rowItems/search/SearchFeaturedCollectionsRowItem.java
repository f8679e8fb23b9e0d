/*
 * Defines a card row for one featured label collection. The card shows the collection's name, its
 * first user's name and description, the collection description, and paper and follower counts,
 * and it opens the collection when tapped. onBindData reads everything from the APILabelCollection
 * held since construction and uses the stored Context for resources. Two helpers pick the first
 * user of the list or fall back to an empty string. A tap calls openCollection, which starts
 * FragmentContainerActivity with extras naming the fragment type and the collection id.
 */
package com.obtador.readbyqxmd.model.rowItems.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obtador.qxrecyclerview.QxIndexPath;
import com.obtador.qxrecyclerview.QxRecyclerRowItemViewHolder;
import com.obtador.qxrecyclerview.QxRecyclerViewAdapter;
import com.obtador.qxrecyclerview.QxRecyclerViewRowItem;
import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.activities.FragmentContainerActivity;
import com.obtador.readbyqxmd.model.api.response.APIExternalUser;
import com.obtador.readbyqxmd.model.api.response.APILabelCollection;

import java.util.List;

public class SearchFeaturedCollectionsRowItem extends QxRecyclerViewRowItem {

    private APILabelCollection labelCollection;
    private Context            context;

    public SearchFeaturedCollectionsRowItem(APILabelCollection labelCollection, Context context) {
        this.context = context;
        this.labelCollection = labelCollection;
    }

    @Override
    public Class<? extends QxRecyclerRowItemViewHolder> getViewHolderClass() {
        return SearchFeaturedCollectionsRowItemViewHolder.class;
    }

    @Override
    public int getResourceId() {
        return R.layout.row_item_search_featured_collection_card;
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, int positionInSection, QxIndexPath indexPath, RowPosition section, QxRecyclerViewAdapter adapter) {
        SearchFeaturedCollectionsRowItemViewHolder searchFeaturedCollectionsRowItemViewHolder = (SearchFeaturedCollectionsRowItemViewHolder) holder;

        // Set on every bind so a recycled holder opens the collection of the row bound last, not
        // an earlier one.
        searchFeaturedCollectionsRowItemViewHolder.tvFeaturedCardLayout.setOnClickListener(view -> {
            openCollection(context, labelCollection);
        });

        // A null count is shown as 0; the same value selects the plural form and fills the
        // string's number argument.
        int followerCount = (labelCollection.numberSubscriptions == null) ? 0 : labelCollection.numberSubscriptions;
        String collectionFollowerCountStr = context.getResources().getQuantityString(R.plurals.label_follower_count, followerCount, followerCount);

        int paperCount = (labelCollection.totalPaperCount == null) ? 0 : labelCollection.totalPaperCount;
        String collectionPaperCountStr = context.getResources().getQuantityString(R.plurals.label_paper_count, paperCount, paperCount);

        searchFeaturedCollectionsRowItemViewHolder.tvCollectionTitle.setText(labelCollection.name);
        // The user line is hidden only when both the first user's name and description are empty,
        // which includes a null or empty user list.
        if (getCollectionAuthors(labelCollection.users).isEmpty() && getCollectionDescription(labelCollection.users).isEmpty()) {
            // Authors & topic are empty
            searchFeaturedCollectionsRowItemViewHolder.tvCollectionUser.setVisibility(View.GONE);
        } else {
            // Example: name "A B" and topic "T" give "A B | T" with only "A B" in italics; an
            // empty topic leaves just the name and no separator.
            SpannableString spannableHeader = new SpannableString(getCollectionAuthors(labelCollection.users));
            spannableHeader.setSpan(new StyleSpan(Typeface.ITALIC), 0, spannableHeader.length(), 0);
            String collectionTopic = getCollectionDescription(labelCollection.users);
            CharSequence userText = spannableHeader;
            if (!collectionTopic.isEmpty()) {
                userText = TextUtils.concat(userText, " | ", collectionTopic);
            }
            searchFeaturedCollectionsRowItemViewHolder.tvCollectionUser.setVisibility(View.VISIBLE);
            searchFeaturedCollectionsRowItemViewHolder.tvCollectionUser.setText(userText);
        }
        if (labelCollection.description != null && !labelCollection.description.isEmpty()) {
            // Visibility is set in both branches because the holder may be reused from a row whose
            // choice differed.
            searchFeaturedCollectionsRowItemViewHolder.tvCollectionText.setVisibility(View.VISIBLE);
            searchFeaturedCollectionsRowItemViewHolder.tvCollectionText.setText(labelCollection.description);
        } else {
            searchFeaturedCollectionsRowItemViewHolder.tvCollectionText.setVisibility(View.GONE);
        }
        // Both count strings are lowercased and joined as "papers, followers", with the paper
        // count first.
        searchFeaturedCollectionsRowItemViewHolder.tvCollectionInfo.setText(collectionPaperCountStr.toLowerCase() + ", " + collectionFollowerCountStr.toLowerCase());
    }

    /**
     * Returns the first user's description, or an empty string when the list is null or empty or
     * the description is null, so callers can call isEmpty without null checks.
     */
    private String getCollectionDescription(List<APIExternalUser> users) {
        if (users == null || users.isEmpty()) {
            return "";
        }
        return users.get(0).description == null ? "" : users.get(0).description;
    }

    /**
     * Returns the first user's full name, or an empty string for a null or empty list; all users
     * after the first are ignored.
     */
    private String getCollectionAuthors(List<APIExternalUser> users) {
        if (users == null || users.isEmpty()) {
            return "";
        }
        return users.get(0).getFullName();
    }

    private void openCollection(Context context, APILabelCollection collection) {
        // Uses the Context given at construction both to build the intent and to launch it.
        Intent intent = new Intent(context, FragmentContainerActivity.class);
        intent.putExtra("EXTRA_FRAGMENT_TYPE", "EXTRA_FRAGMENT_TYPE_FEED_COLLECTION_PREVIEW");
        intent.putExtra("ARG_API_COLLECTION_ID", collection.identifier);
        context.startActivity(intent);
    }

    public static final class SearchFeaturedCollectionsRowItemViewHolder extends QxRecyclerRowItemViewHolder {

        private TextView       tvCollectionTitle;
        private TextView       tvCollectionUser;
        private TextView       tvCollectionText;
        private TextView       tvCollectionInfo;
        private ImageView      tvCollectionArrow;
        private LinearLayout   tvFeaturedCardLayout;

        public SearchFeaturedCollectionsRowItemViewHolder(View itemView) {
            super(itemView);
            tvFeaturedCardLayout = itemView.findViewById(R.id.featured_collection_card_layout);
            tvCollectionTitle = itemView.findViewById(R.id.tv_collection_title);
            tvCollectionUser = itemView.findViewById(R.id.tv_collection_user);
            tvCollectionText = itemView.findViewById(R.id.tv_collection_text);
            tvCollectionInfo = itemView.findViewById(R.id.tv_collection_info);
            tvCollectionArrow = itemView.findViewById(R.id.iv_arrow);
        }
    }
}

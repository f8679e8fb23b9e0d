/*
 * Routes taps on feed rows to the matching screen: paper rows open an abstract viewer, topic rows
 * open a topic feed, and both collection row kinds open a promoted collection preview. Subclasses
 * override two hooks to supply the originating screen type and search term, which are copied into
 * the paper intent. Opening a paper from a screen whose type ordinal is 1 also raises a
 * per-session abstract counter held by DataManager, then sends an analytics event whose position
 * key depends on that counter. onResume rebinds the adapter when the user returns from a launched
 * screen.
 */
package com.obtador.readbyqxmd.fragments.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obtador.qxrecyclerview.QxRecyclerViewAdapter;
import com.obtador.qxrecyclerview.QxRecyclerViewRowItem;
import com.obtador.readbyqxmd.activities.FragmentContainerActivity;
import com.obtador.readbyqxmd.activities.ItemViewerActivity;
import com.obtador.readbyqxmd.managers.AnalyticsManager;
import com.obtador.readbyqxmd.managers.DataManager;
import com.obtador.readbyqxmd.model.api.response.APIPromotion;
import com.obtador.readbyqxmd.model.db.DBLabelCollection;
import com.obtador.readbyqxmd.model.db.DBPaper;
import com.obtador.readbyqxmd.model.db.DBPromotion;
import com.obtador.readbyqxmd.model.rowItems.collections.SearchResultCollectionRowItem;
import com.obtador.readbyqxmd.model.rowItems.feedItems.PaperRowItem;
import com.obtador.readbyqxmd.model.rowItems.feedItems.PromotedLabelCollectionRowItem;
import com.obtador.readbyqxmd.model.rowItems.topics.TopicRowItem;
import com.obtador.readbyqxmd.util.FirebaseEventsConstants;

public abstract class FeedItemClickHandlingFragment extends QxRecyclerViewFragment {

    /**
     * Defaults to NOT_SET. Only the ordinal of this value reaches the intent and the analytics
     * check, so reordering the enum constants changes what receivers see.
     */
    protected DBPromotion.ScreenType getHomepageType() {
        return DBPromotion.ScreenType.NOT_SET;
    }

    /**
     * Defaults to null, so the KEY_SEARCH_TERM extra is null unless a subclass overrides this.
     */
    protected String getSearchTerm(){
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter may not exist yet, so the refresh is skipped until it does.
        if(this.adapter != null){ this.adapter.notifyDataSetChanged(); }
    }

    @Override
    public void onRecyclerViewRowItemClicked(final QxRecyclerViewRowItem rowItem,
                                             QxRecyclerViewAdapter adapter,
                                             View v,
                                             int position)
    {
        // Without an attached activity there is no context for an intent, so the tap is dropped.
        if(getActivity() == null) { return; }

        if(rowItem instanceof PaperRowItem) {
            PaperRowItem item = (PaperRowItem)rowItem;
            long pmid;
            APIPromotion promotion = null;

            //If item has a paper, fetch pmid and promotion if there is one
            if (item.paper != null) {

                // For a stored paper, any attached promotion is wrapped as an APIPromotion so the
                // intent always carries the same promotion type.
                pmid = item.paper.getPmid();
                if(item.promotion != null) { promotion = new APIPromotion(item.promotion); }
            } else {
                // For an API-only paper, DataManager registers it as active, and the pmid is read
                // from the object it returns.
                pmid = DataManager.getInstance().addActivePaper(item.apiPaper).getPmid();
                promotion = item.apiPromotion;
            }

            //If there is no promotion yet, search for promotion by collection
            if(promotion == null && item.collectionPromotionId != null && !item.collectionPromotionId.isEmpty())
            {
                // This fallback runs only when neither the paper nor the API data supplied a
                // promotion. If the lookup returns null, promotion stays null.
                DBPromotion promotionCollection = DataManager.getInstance().getPromotion(item.collectionPromotionId);
                if(promotionCollection != null)
                {
                    promotion = new APIPromotion(promotionCollection);
                }
            }

            Intent intent = new Intent(getActivity(), ItemViewerActivity.class);
            intent.putExtra("KEY_ITEM_ID", pmid);
            intent.putExtra("EXTRA_FRAGMENT_TYPE", "EXTRA_FRAGMENT_TYPE_PAPER_ABSTRACT");
            intent.putExtra("KEY_ORIGINATING_SCREEN_TYPE_ORDINAL", this.getHomepageType().ordinal());
            intent.putExtra("KEY_SEARCH_TERM", this.getSearchTerm());
            intent.putExtra("KEY_COLLECTION_PROMOTION_ID", item.collectionPromotionId);
            intent.putExtra("KEY_COLLECTION_ID", item.collectionId);
            // When there is no promotion, the extra is left out entirely rather than stored as
            // null.
            if(promotion != null) { intent.putExtra("KEY_PROMOTION", promotion); }
            this.startActivityForResult(intent, 1);
            // The counter is raised before the event is sent because
            // sendFirebaseEventForFeatureFeed reads the updated count.
            if (this.getHomepageType().ordinal() == 1)
            {
                //Count papers viewed for feature feed for Firebase events
                DataManager.getInstance().setKeyNumAbsPerSession(DataManager.getInstance().getNumAbsPerSession() + 1);
                this.sendFirebaseEventForFeatureFeed(FirebaseEventsConstants.ABSTRACT_VIEWED, position);

            }
        }
        else if (rowItem instanceof TopicRowItem) {
            Intent intent = new Intent(getActivity(), FragmentContainerActivity.class);
            intent.putExtra("EXTRA_FRAGMENT_TYPE", "EXTRA_FRAGMENT_TYPE_FEED_TOPIC_PAPER");
            intent.putExtra("ARG_TOPIC_ID", ((TopicRowItem)rowItem).topic.getIdentifier());
            startActivity(intent);
        }
        else if (rowItem instanceof SearchResultCollectionRowItem) {
            DBLabelCollection collection = ((SearchResultCollectionRowItem)rowItem).dbLabelCollection;

            Intent intent = new Intent(getActivity(), FragmentContainerActivity.class);
            intent.putExtra("EXTRA_FRAGMENT_TYPE", "EXTRA_FRAGMENT_TYPE_FEED_COLLECTION_PREVIEW");
            intent.putExtra("ARG_API_COLLECTION_ID", collection.getIdentifier());
            intent.putExtra("ARG_COMMIT_CHANGES_IMMEDIATELY", true);
            intent.putExtra("ARG_PROMOTED_COLLECTION", true);
            // A collection without a promotion passes a null promotion id.
            intent.putExtra("ARG_PROMOTION_ID", (collection.getPromotion() != null) ? collection.getPromotion().getIdentifier() : null);
            startActivity(intent);
        }
        else if (rowItem instanceof PromotedLabelCollectionRowItem) {
            DBLabelCollection collection = ((PromotedLabelCollectionRowItem)rowItem).labelCollection;

            Intent intent = new Intent(getActivity(), FragmentContainerActivity.class);
            intent.putExtra("EXTRA_FRAGMENT_TYPE", "EXTRA_FRAGMENT_TYPE_FEED_COLLECTION_PREVIEW");
            intent.putExtra("ARG_API_COLLECTION_ID", collection.getIdentifier());
            intent.putExtra("ARG_COMMIT_CHANGES_IMMEDIATELY", true);
            intent.putExtra("ARG_PROMOTED_COLLECTION", true);
            intent.putExtra("ARG_PROMOTION_ID", (collection.getPromotion() != null) ? collection.getPromotion().getIdentifier() : null);
            startActivity(intent);
        }
    }

    /**
     * Accessory-view taps are deliberately ignored for every row type.
     */
    @Override
    public void onRecyclerViewRowItemAccessoryViewClicked(QxRecyclerViewRowItem rowItem, QxRecyclerViewAdapter adapter, View v, int position)
    { }

    /**
     * For Firebase Events - Send abstract viewed event
     */
    private void sendFirebaseEventForFeatureFeed(String kEventName, int position)
    {
        Bundle params = new Bundle();

        // The count already includes the current view. The first abstract of a session (count 1)
        // uses PAPER_POSITION_KEY, and later ones (count 2 or more) use PAPER_POSITION_RET_KEY.
        if(DataManager.getInstance().getNumAbsPerSession() > 1){
            params.putInt(FirebaseEventsConstants.PAPER_POSITION_RET_KEY, position);
        }else {
            params.putInt(FirebaseEventsConstants.PAPER_POSITION_KEY, position);
        }

        AnalyticsManager.getInstance().trackFirEvent(kEventName, params);

    }
}

/*
 * Builds a feed card that suggests journals, keywords or a single collection for the user to
 * follow, binding one shared card layout differently for each CtaCardType. onBindData reads the
 * followed items from UserManager's DBUser and filters the supplied API lists down to items not
 * yet followed. It then wires buttons to the inner OnClickListener, which sends the changed follow
 * set to DataManager and flips the button's activated state. The close, snooze, don't-suggest and
 * undo handlers swap which sibling panels of CtaCardViewHolder are visible, and they record the
 * choice through UserManager setters. getViewHolderClass and getResourceId pair the holder class
 * with the row_item_cta_card layout whose views the holder looks up.
 */
package com.obtador.readbyqxmd.model.rowItems.feedItems;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.obtador.qxrecyclerview.QxIndexPath;
import com.obtador.qxrecyclerview.QxRecyclerRowItemViewHolder;
import com.obtador.qxrecyclerview.QxRecyclerViewAdapter;
import com.obtador.qxrecyclerview.QxRecyclerViewRowItem;
import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.activities.FragmentContainerActivity;
import com.obtador.readbyqxmd.managers.DataManager;
import com.obtador.readbyqxmd.managers.UserManager;
import com.obtador.readbyqxmd.model.api.response.APIJournal;
import com.obtador.readbyqxmd.model.api.response.APIKeyword;
import com.obtador.readbyqxmd.model.api.response.APILabelCollection;
import com.obtador.readbyqxmd.model.db.DBJournal;
import com.obtador.readbyqxmd.model.db.DBKeyword;
import com.obtador.readbyqxmd.model.db.DBLabelCollection;
import com.obtador.readbyqxmd.model.db.DBUser;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class CtaCardRowItem extends QxRecyclerViewRowItem{

    /**
     * Used by click handlers long after binding: it starts FragmentContainerActivity, loads snooze
     * strings and shows Toasts, so the row item keeps this reference for as long as it lives.
     */
    private Context context;
    /**
     * Selects which branch of onBindData fills the card. It is package-private, and the close and
     * undo lambdas read it at click time.
     */
    CtaCardType type;
    /**
     * Candidate collections. This list is read only when type is COLLECTIONS, and a null or empty
     * list skips that whole branch.
     */
    private List<APILabelCollection> collections;
    /**
     * Candidate keywords. This list is read only when type is KEYWORS, and a null or empty list
     * skips that whole branch.
     */
    private List<APIKeyword> keywords;
    /**
     * Candidate journals. This list is read only when type is JOURNALS, and a null or empty list
     * skips that whole branch.
     */
    private final List<APIJournal> journals;

    /**
     * Stores all three lists by reference. Only the list matching type is consulted during
     * binding, so the other two may be passed as null.
     */
    public CtaCardRowItem(Context context, CtaCardType type, List<APILabelCollection> collections, List<APIKeyword> keywords, List<APIJournal> journals){
        super();
        this.context = context;
        this.type = type;
        this.collections = collections;
        this.keywords = keywords;
        this.journals = journals;
    }

    @NonNull
    @Override
    public Class<? extends QxRecyclerRowItemViewHolder> getViewHolderClass() {
        // Must name the holder whose constructor resolves the panels that onBindData casts to and
        // reads.
        return CtaCardRowItem.CtaCardViewHolder.class;
    }

    @Override public int getResourceId() {
        // The inflated layout must contain every id looked up by CtaCardViewHolder and by
        // onBindData, or those lookups yield null.
        return R.layout.row_item_cta_card;
    }

    @Override
    public void onBindData(@NonNull RecyclerView.ViewHolder holder, int index, @NonNull QxIndexPath indexPath, @NonNull RowPosition rowPosition, @NonNull QxRecyclerViewAdapter parentAdapter) {
        // The cast holds because getViewHolderClass names CtaCardViewHolder.
        CtaCardViewHolder ctaCardHolder = (CtaCardViewHolder) holder;
        // One Intent is shared by the follow-more lambda of this bind. Each click puts the same
        // two extras on it again before starting the activity, so repeated taps overwrite
        // identical keys.
        Intent intent = new Intent(context, FragmentContainerActivity.class);
        ConstraintLayout buttonChooserLayout = ctaCardHolder.buttonLayout;
        RelativeLayout collectionsLayout = ctaCardHolder.collectionFollowMoreLayout;
        RelativeLayout removeItemLayout = ctaCardHolder.removeItemLayout;
        // Undo, snooze, do-not-suggest and remove texts all live inside removeItemLayout, the
        // panel shown after the close icon is tapped.
        TextView undo = removeItemLayout.findViewById(R.id.undo);
        TextView snooze = removeItemLayout.findViewById(R.id.snooze);
        TextView title = ctaCardHolder.titleLayout.findViewById(R.id.title_tv);
        TextView followMoreTv = ctaCardHolder.followMoreLayout.findViewById(R.id.follow_more_tv);
        TextView dontSuggestTv = removeItemLayout.findViewById(R.id.do_not_suggest);
        TextView removeText = removeItemLayout.findViewById(R.id.remove_item_from_feed);


        ((ImageView) ctaCardHolder.titleLayout.findViewById(R.id.close_card_iv)).setOnClickListener(view -> {
            if(type == CtaCardType.JOURNALS){
                ctaCardHolder.followMoreLayout.setVisibility(View.GONE);
                ctaCardHolder.titleLayout.setVisibility(View.GONE);
                buttonChooserLayout.setVisibility(View.GONE);
                collectionsLayout.setVisibility(View.GONE);
                removeItemLayout.setVisibility(View.VISIBLE);
                dontSuggestTv.setVisibility(View.GONE);
            }else if(type == CtaCardType.COLLECTIONS){
                ctaCardHolder.followMoreLayout.setVisibility(View.GONE);
                ctaCardHolder.titleLayout.setVisibility(View.GONE);
                buttonChooserLayout.setVisibility(View.GONE);
                collectionsLayout.setVisibility(View.GONE);
                removeItemLayout.setVisibility(View.VISIBLE);
            }else if(type == CtaCardType.KEYWORS){
                ctaCardHolder.followMoreLayout.setVisibility(View.GONE);
                ctaCardHolder.titleLayout.setVisibility(View.GONE);
                buttonChooserLayout.setVisibility(View.GONE);
                collectionsLayout.setVisibility(View.GONE);
                removeItemLayout.setVisibility(View.VISIBLE);
                dontSuggestTv.setVisibility(View.GONE);
            }

        });
        // Undo in the remove panel brings back the main card for the current type. The collections
        // card restores collectionsLayout instead of the button chooser. Each type also calls its
        // setShouldShow flag with true and its expiration setter with 0.
        undo.setOnClickListener(undoView -> {
            if(type == CtaCardType.JOURNALS){

                ctaCardHolder.followMoreLayout.setVisibility(View.VISIBLE);
                ctaCardHolder.titleLayout.setVisibility(View.VISIBLE);
                buttonChooserLayout.setVisibility(View.VISIBLE);
                collectionsLayout.setVisibility(View.GONE);
                removeItemLayout.setVisibility(View.GONE);

                UserManager.getInstance().setShouldShowJournalsCtaCard(true);
                UserManager.getInstance().setJournalsCtaCardDateExpiration(0);
            }else if(type == CtaCardType.COLLECTIONS){
                ctaCardHolder.followMoreLayout.setVisibility(View.VISIBLE);
                ctaCardHolder.titleLayout.setVisibility(View.VISIBLE);
                buttonChooserLayout.setVisibility(View.GONE);
                collectionsLayout.setVisibility(View.VISIBLE);
                removeItemLayout.setVisibility(View.GONE);

                UserManager.getInstance().setShouldShowCollectionsCtaCard(true);
                UserManager.getInstance().setCollectionsCtaCardDateExpiration(0);
            }else if(type == CtaCardType.KEYWORS){
                ctaCardHolder.followMoreLayout.setVisibility(View.VISIBLE);
                ctaCardHolder.titleLayout.setVisibility(View.VISIBLE);
                buttonChooserLayout.setVisibility(View.VISIBLE);
                collectionsLayout.setVisibility(View.GONE);
                removeItemLayout.setVisibility(View.GONE);

                UserManager.getInstance().setShouldShowKeywordsCtaCard(true);
                UserManager.getInstance().setKeywordsCtaCardDateExpiration(0);
            }

        });

        // Binding requires a DBUser from UserManager, and for the active type its followed list
        // must be non-null, because the filtering loops below iterate it directly.
        DBUser user = UserManager.getInstance().getDbUser();
        List<DBLabelCollection> followedLabelCollections = user.getLabelCollections();
        List<DBKeyword> followedKeywords = user.getKeywords();
        List<DBJournal> followedJournals = user.getJournals();

        // The journals card is filled only when at least one candidate journal was supplied.
        if(type == CtaCardType.JOURNALS && journals != null && !journals.isEmpty()) {

            Button firstButton = buttonChooserLayout.findViewById(R.id.first_item);
            Button secondButton = buttonChooserLayout.findViewById(R.id.second_item);
            Button thirdButton = buttonChooserLayout.findViewById(R.id.third_item);
            Button fourthButton = buttonChooserLayout.findViewById(R.id.fourth_item);
            Button fifthButton = buttonChooserLayout.findViewById(R.id.fifth_item);
            List<APIJournal> journalsToShow = new ArrayList<>();

            // Keeps, in API order, at most four journals the user does not already follow. For
            // example, with candidates with identifiers 1, 2 and 3 and the user following 2, the
            // result is [1, 3], so only the first two buttons show. The followed id list is
            // rebuilt on each pass, but its contents are the same every time.
            for(APIJournal journal : journals) {
                List<Long> followedJournalsIds = new ArrayList<>();
                for(DBJournal j : followedJournals) {
                    followedJournalsIds.add(j.getIdentifier());
                }
                if (!followedJournalsIds.contains(journal.identifier) && journalsToShow.size() < 4) {
                    journalsToShow.add(journal);
                }
            }

            // The first four buttons are hidden before being re-shown, so a recycled holder never
            // keeps a button from a longer earlier list.
            firstButton.setVisibility(View.GONE);
            secondButton.setVisibility(View.GONE);
            thirdButton.setVisibility(View.GONE);
            fourthButton.setVisibility(View.GONE);
            // Each shown button is reset to not activated because OnClickListener reads the
            // activated flag to choose between follow and unfollow. A stale true would turn the
            // first tap into an unfollow.
            if(journalsToShow.size() > 0 && journalsToShow.get(0) != null){
                firstButton.setActivated(false);
                firstButton.setVisibility(View.VISIBLE);
                firstButton.setText(journalsToShow.get(0).name);
                firstButton.setOnClickListener(new OnClickListener(type, null, journalsToShow.get(0), null, null));
            }
            if(journalsToShow.size() > 1 && journalsToShow.get(1) != null){
                secondButton.setActivated(false);
                secondButton.setVisibility(View.VISIBLE);
                secondButton.setOnClickListener(new OnClickListener(type, null, journalsToShow.get(1), null, null));
                secondButton.setText(journalsToShow.get(1).name);

            }
            if(journalsToShow.size() > 2 && journalsToShow.get(2) != null){
                thirdButton.setActivated(false);
                thirdButton.setVisibility(View.VISIBLE);
                thirdButton.setText(journalsToShow.get(2).name);
                thirdButton.setOnClickListener(new OnClickListener(type, null, journalsToShow.get(2), null, null));
            }
            if(journalsToShow.size() > 3 && journalsToShow.get(3) != null){
                fourthButton.setActivated(false);
                fourthButton.setVisibility(View.VISIBLE);
                fourthButton.setText(journalsToShow.get(3).name);
                fourthButton.setOnClickListener(new OnClickListener(type, null, journalsToShow.get(3), null, null));
            }
            // The journals card caps at four entries, so the fifth button stays hidden here.
            fifthButton.setVisibility(View.GONE);


            // Resets the panels that close or snooze may have changed on this holder, returning to
            // title, chooser and follow-more.
            ctaCardHolder.titleLayout.setVisibility(View.VISIBLE);
            ctaCardHolder.followMoreLayout.setVisibility(View.VISIBLE);
            ctaCardHolder.wontSuggestLayout.setVisibility(View.GONE);
            ctaCardHolder.removeItemLayout.setVisibility(View.GONE);

            title.setText(R.string.row_item_cta_journals_title);
            followMoreTv.setText(R.string.row_item_cta_journals_follow_more);
            snooze.setText(R.string.row_item_cta_snooze_journals);
            removeText.setText(R.string.row_item_cta_remove_item_journals_title);

            // Despite its name this is the wont-suggest RelativeLayout panel, which is reused here
            // to show the snoozed message.
            RelativeLayout wontSuggestTv = ctaCardHolder.wontSuggestLayout;
            wontSuggestTv.setVisibility(View.GONE);
            TextView wontSuggestText = wontSuggestTv.findViewById(R.id.wont_suggest_textview);

            // Snooze calls setJournalsCtaCardDateExpiration with the current time in milliseconds
            // and keeps the should-show flag true. It then replaces the remove panel with the
            // message panel. The undo_collection button inside that panel is shared by all three
            // card types.
            snooze.setOnClickListener(v -> {
                UserManager.getInstance().setShouldShowJournalsCtaCard(true);
                UserManager.getInstance().setJournalsCtaCardDateExpiration(DateTime.now().getMillis());
                wontSuggestTv.setVisibility(View.VISIBLE);
                dontSuggestTv.setVisibility(View.GONE);
                removeItemLayout.setVisibility(View.GONE);

                View undoBtn = wontSuggestTv.findViewById(R.id.undo_collection);
                wontSuggestText.setText(context.getString(R.string.row_item_cta_journals_snoozed));
                // This undo returns to the remove panel rather than to the main card. It resets
                // the expiration to 0 and leaves the should-show flag alone.
                undoBtn.setOnClickListener(undoView -> {
                    dontSuggestTv.setVisibility(View.GONE);
                    removeItemLayout.setVisibility(View.VISIBLE);
                    wontSuggestTv.setVisibility(View.GONE);
                    UserManager.getInstance().setJournalsCtaCardDateExpiration(0);
                });
            });
            collectionsLayout.setVisibility(View.GONE);
            buttonChooserLayout.setVisibility(View.VISIBLE);
            // Opens FragmentContainerActivity with an extra naming the followed-journals edit
            // screen, plus a flag marking that the screen was opened from this card.
            followMoreTv.setOnClickListener(v -> {
                intent.putExtra("EXTRA_FRAGMENT_TYPE", "EXTRA_FRAGMENT_TYPE_EDIT_FOLLOWED_JOURNALS");
                intent.putExtra("KEY_IS_FROM_CTA_CARD", true);
                context.startActivity(intent);
            });
        }
        // The collections card shows a single collection, with a follow button, instead of the
        // multi-button chooser.
        if(type == CtaCardType.COLLECTIONS && collections != null && !collections.isEmpty()){
            TextView collectionTitle = (TextView) collectionsLayout.findViewById(R.id.collection_title);
            TextView followButton = collectionsLayout.findViewById(R.id.collection_follow_button);
            TextView collectionName = collectionsLayout.findViewById(R.id.collection_item_name);
            TextView collectionProfession = collectionsLayout.findViewById(R.id.collection_item_profession);
            TextView counterTv = collectionsLayout.findViewById(R.id.collection_counter);
            ctaCardHolder.titleLayout.setVisibility(View.VISIBLE);
            ctaCardHolder.followMoreLayout.setVisibility(View.VISIBLE);
            ctaCardHolder.wontSuggestLayout.setVisibility(View.GONE);
            ctaCardHolder.removeItemLayout.setVisibility(View.GONE);
            ctaCardHolder.buttonLayout.setVisibility(View.GONE);
            ctaCardHolder.collectionFollowMoreLayout.setVisibility(View.VISIBLE);
            dontSuggestTv.setVisibility(View.VISIBLE);
            RelativeLayout wontSuggestTv = ctaCardHolder.wontSuggestLayout;
            TextView wontSuggestText = wontSuggestTv.findViewById(R.id.wont_suggest_textview);
            title.setText(R.string.row_item_cta_collections_title);
            followMoreTv.setText(R.string.row_item_cta_collections_follow_more);
            snooze.setText(R.string.row_item_cta_snooze_collections);
            removeText.setText(R.string.row_item_cta_remove_item_collections_title);
            // Resetting the button to "Follow" and not activated clears any state left by a
            // recycled holder. OnClickListener later compares the text to the literal "Follow", so
            // these strings must stay identical.
            followButton.setText("Follow");
            followButton.setActivated(false);
            // This is the fallback choice, used when every candidate is either followed or marked
            // won't-suggest.
            APILabelCollection collection = collections.get(0);

            // Get a collection that has not been subscribed yet by checking for the first collection in collections list that is not in our db followed list.
            List<DBLabelCollection> followedCollectionsList = user.getLabelCollections();
            // Picks the first collection that the user neither follows nor has in
            // getWontSuggestCollections, which holds identifiers as strings. For example, with
            // candidates 10, 11 and 12, the user following 10 and the list holding "11",
            // collection 12 is chosen. If all three were excluded, 10 would stay as the choice.
            for (APILabelCollection processedCollection : collections){
                List<Long> followedCollectionsIds = new ArrayList<>();
                for(DBLabelCollection c : followedCollectionsList) {
                    followedCollectionsIds.add(c.getIdentifier());
                }
                if (!followedCollectionsIds.contains(processedCollection.identifier) && !UserManager.getInstance().getWontSuggestCollections().contains(String.valueOf(processedCollection.identifier))) {
                    collection = processedCollection;
                    break;
                }
            }

            // Check for collection in a list of collections followed by the user. If the collection if already followed, change the button to "Unfollow"
            for(DBLabelCollection c : followedLabelCollections) {
                if (c.getIdentifier().equals(collection.identifier)) {
                    followButton.setText("Unfollow");
                    followButton.setActivated(true);
                    break;
                }
            }

            // The title shows the chosen collection's name.
            collectionTitle.setText(collection.name);
            // Only the first listed user is shown as the collection's author, and only when the
            // user list is non-null and non-empty.
            if(collection.users != null && !collection.users.isEmpty()){
                collectionName.setText(collection.users.get(0).getFullName());
                collectionProfession.setText(collection.users.get(0).description);
            }
            // The counter text is built by concatenation; for example, 42 papers and 7
            // subscriptions give "42 papers, 7 followers".
            counterTv.setText(collection.totalPaperCount + " papers, " + collection.numberSubscriptions + " followers");

            // The listener receives the chosen collection, so follow and unfollow act on exactly
            // the collection displayed.
            followButton.setOnClickListener(new OnClickListener(type, collection.name, null,  null, collection));
            followMoreTv.setOnClickListener(v -> {
                intent.putExtra("EXTRA_FRAGMENT_TYPE", "EXTRA_FRAGMENT_TYPE_EDIT_FOLLOWED_COLLECTIONS");
                intent.putExtra("KEY_IS_FROM_CTA_CARD", true);
                context.startActivity(intent);
            });

            // An effectively final copy is needed because collection is reassigned in the loop
            // above, and lambdas can only capture unchanging locals.
            final APILabelCollection finalCollection = collection;
            // Don't-suggest passes the collection identifier, as a string, to
            // setWontSuggestCollections and shows the won't-suggest message. The card keeps
            // showing the same collection until the next bind reruns the selection loop that skips
            // it.
            dontSuggestTv.setOnClickListener(v -> {

                UserManager.getInstance().setShouldShowCollectionsCtaCard(true);
                UserManager.getInstance().setWontSuggestCollections(String.valueOf(finalCollection.identifier));
                ctaCardHolder.wontSuggestLayout.setVisibility(View.VISIBLE);
                dontSuggestTv.setVisibility(View.GONE);
                removeItemLayout.setVisibility(View.GONE);
                wontSuggestText.setText(context.getString(R.string.collection_wont_suggest));
                wontSuggestText.setVisibility(View.VISIBLE);

                View undoBtn = ctaCardHolder.wontSuggestLayout.findViewById(R.id.undo_collection);
                // Undo passes the same identifier string to removeFromWontSuggestedCollections and
                // restores the remove panel, including do_not_suggest.
                undoBtn.setOnClickListener(view -> {
                    dontSuggestTv.setVisibility(View.VISIBLE);
                    removeItemLayout.setVisibility(View.VISIBLE);
                    ctaCardHolder.wontSuggestLayout.setVisibility(View.GONE);
                    UserManager.getInstance().removeFromWontSuggestedCollections(String.valueOf(finalCollection.identifier));
                });
            });
            // Snooze for collections records the current time with
            // setCollectionsCtaCardDateExpiration. Its undo resets that value to 0 and, unlike the
            // journals and keywords undo, shows do_not_suggest again.
            snooze.setOnClickListener(view -> {

                UserManager.getInstance().setShouldShowCollectionsCtaCard(true);
                UserManager.getInstance().setCollectionsCtaCardDateExpiration(DateTime.now().getMillis());
                ctaCardHolder.wontSuggestLayout.setVisibility(View.VISIBLE);
                dontSuggestTv.setVisibility(View.GONE);
                removeItemLayout.setVisibility(View.GONE);
                wontSuggestText.setText(context.getString(R.string.collection_snooze));
                wontSuggestText.setVisibility(View.VISIBLE);

                View undoBtn = ctaCardHolder.wontSuggestLayout.findViewById(R.id.undo_collection);

                undoBtn.setOnClickListener(undoView -> {
                    dontSuggestTv.setVisibility(View.VISIBLE);
                    removeItemLayout.setVisibility(View.VISIBLE);
                    ctaCardHolder.wontSuggestLayout.setVisibility(View.GONE);
                    UserManager.getInstance().setCollectionsCtaCardDateExpiration(0);
                });
            });

        }
        // The keywords card is filled only when candidate keywords were supplied, and it may use
        // all five chooser buttons.
        if(type == CtaCardType.KEYWORS && keywords != null && !keywords.isEmpty()){
            
            Button firstButton = buttonChooserLayout.findViewById(R.id.first_item);
            Button secondButton = buttonChooserLayout.findViewById(R.id.second_item);
            Button thirdButton = buttonChooserLayout.findViewById(R.id.third_item);
            Button fourthButton = buttonChooserLayout.findViewById(R.id.fourth_item);
            Button fifthButton = buttonChooserLayout.findViewById(R.id.fifth_item);
            List<APIKeyword> keywordsToShow = new ArrayList<>();

            // Keeps, in API order, up to five keywords whose identifiers the user does not follow.
            // For example, with seven unfollowed candidates, only the first five get buttons.
            for(APIKeyword keyword : keywords) {
                List<Long> followedKeywordsIds = new ArrayList<>();
                for(DBKeyword k : followedKeywords) {
                    followedKeywordsIds.add(k.getIdentifier());
                }
                if (!followedKeywordsIds.contains(keyword.identifier) && keywordsToShow.size() < 5) {
                    keywordsToShow.add(keyword);
                }
            }

            // All five buttons are hidden first, so a shorter list leaves no stale buttons from an
            // earlier bind.
            firstButton.setVisibility(View.GONE);
            secondButton.setVisibility(View.GONE);
            thirdButton.setVisibility(View.GONE);
            fourthButton.setVisibility(View.GONE);
            fifthButton.setVisibility(View.GONE);
            if(keywordsToShow.size() > 0 && keywordsToShow.get(0) != null){
                firstButton.setActivated(false);
                firstButton.setVisibility(View.VISIBLE);
                firstButton.setText(keywordsToShow.get(0).name);
                firstButton.setOnClickListener(new OnClickListener(type, null, null,  keywordsToShow.get(0), null));
            }
            if(keywordsToShow.size() > 1 && keywordsToShow.get(1) != null){
                secondButton.setActivated(false);
                secondButton.setVisibility(View.VISIBLE);
                secondButton.setOnClickListener(new OnClickListener(type, null, null,  keywordsToShow.get(1), null));
                secondButton.setText(keywordsToShow.get(1).name);
            }
            if(keywordsToShow.size() > 2 && keywordsToShow.get(2) != null){
                thirdButton.setActivated(false);
                thirdButton.setVisibility(View.VISIBLE);
                thirdButton.setText(keywordsToShow.get(2).name);
                thirdButton.setOnClickListener(new OnClickListener(type, null, null,  keywordsToShow.get(2), null));
            }
            if(keywordsToShow.size() > 3 && keywordsToShow.get(3) != null){
                fourthButton.setActivated(false);
                fourthButton.setVisibility(View.VISIBLE);
                fourthButton.setText(keywordsToShow.get(3).name);
                fourthButton.setOnClickListener(new OnClickListener(type, null, null,  keywordsToShow.get(3), null));
            }
            if(keywordsToShow.size() > 4 && keywordsToShow.get(4) != null){
                fifthButton.setActivated(false);
                fifthButton.setVisibility(View.VISIBLE);
                fifthButton.setText(keywordsToShow.get(4).name);
                fifthButton.setOnClickListener(new OnClickListener(type, null, null,  keywordsToShow.get(4), null));
            }

            // Opens the followed-keywords edit screen through the shared Intent, marked as coming
            // from this card.
            followMoreTv.setOnClickListener(v -> {
                intent.putExtra("EXTRA_FRAGMENT_TYPE", "EXTRA_FRAGMENT_TYPE_EDIT_FOLLOWED_KEYWORDS");
                intent.putExtra("KEY_IS_FROM_CTA_CARD", true);
                context.startActivity(intent);
            });

            // Resets the panels that an earlier close or snooze may have changed on this recycled
            // holder.
            ctaCardHolder.titleLayout.setVisibility(View.VISIBLE);
            ctaCardHolder.followMoreLayout.setVisibility(View.VISIBLE);
            ctaCardHolder.wontSuggestLayout.setVisibility(View.GONE);
            ctaCardHolder.removeItemLayout.setVisibility(View.GONE);

            title.setText(R.string.row_item_cta_keywords_title);
            followMoreTv.setText(R.string.row_item_cta_keywords_follow_more);
            snooze.setText(R.string.row_item_cta_snooze_keywords);
            removeText.setText(R.string.row_item_cta_remove_item_keywords_title);

            RelativeLayout wontSuggestTv = ctaCardHolder.wontSuggestLayout;
            wontSuggestTv.setVisibility(View.GONE);
            TextView wontSuggestText = wontSuggestTv.findViewById(R.id.wont_suggest_textview);

            // Snooze for keywords stores the current time through
            // setKeywordsCtaCardDateExpiration. Its undo resets the value to 0 and returns to the
            // remove panel.
            snooze.setOnClickListener(v -> {
                UserManager.getInstance().setShouldShowKeywordsCtaCard(true);
                UserManager.getInstance().setKeywordsCtaCardDateExpiration(DateTime.now().getMillis());
                wontSuggestTv.setVisibility(View.VISIBLE);
                dontSuggestTv.setVisibility(View.GONE);
                removeItemLayout.setVisibility(View.GONE);

                View undoBtn = wontSuggestTv.findViewById(R.id.undo_collection);
                wontSuggestText.setText(context.getString(R.string.row_item_cta_keywords_snoozed));
                undoBtn.setOnClickListener(view -> {
                    dontSuggestTv.setVisibility(View.GONE);
                    removeItemLayout.setVisibility(View.VISIBLE);
                    wontSuggestTv.setVisibility(View.GONE);
                    UserManager.getInstance().setKeywordsCtaCardDateExpiration(0);
                });
            });
            // The collection panel is hidden and the chooser shown, because keywords are picked
            // with the buttons.
            collectionsLayout.setVisibility(View.GONE);
            buttonChooserLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The three card kinds, each carrying an int id of 0, 1 or 2. Callers compare constants by
     * identity, and the KEYWORS name is used as-is throughout.
     */
    public enum CtaCardType {
        JOURNALS(0), KEYWORS(1), COLLECTIONS(2);

        private int id;

        CtaCardType(int id) {
            this.id = id;
        }
    };

    /**
     * This is an inner, non-static class so that onClick can reach the outer context for Toasts.
     * Inside this file, the name OnClickListener refers to this class rather than to
     * View.OnClickListener.
     */
    public class OnClickListener implements View.OnClickListener {
        APIKeyword updatedKeyword;
        APIJournal updatedJournal;
        APILabelCollection updatedLabelColection;
        String collectionName;
        CtaCardType itemType;


        /**
         * Only the argument matching itemType is used by onClick; the callers above pass null for
         * the others.
         */
        public OnClickListener(CtaCardType itemType, String collectionName, APIJournal updatedJournal, APIKeyword updatedKeyword, APILabelCollection updatedLabelColection) {
            this.itemType = itemType;
            this.collectionName = collectionName;
            this.updatedLabelColection = updatedLabelColection;
            this.updatedJournal = updatedJournal;
            this.updatedKeyword = updatedKeyword;
        }

        @Override
        public void onClick(View v) {
            TextView actionButton = (TextView) v;
            String actionText = "unfollowed: ";
            String type ="";
            if (this.itemType == CtaCardType.JOURNALS) {
                type = "Journal ";
            } else if (this.itemType == CtaCardType.KEYWORS) {
                type = "Keyword ";
            } else if (this.itemType == CtaCardType.COLLECTIONS) {
                type = "Collection ";
            }
            // These task-id strings must match the ones passed to setSubscriptions and
            // editKeywords below, or a running update would not block new taps.
            if (!DataManager.getInstance().isTaskCurrentlyRunning("EditCollectionsFragment.TASK_ID_UPDATE_COLLECTIONS")
                    && !DataManager.getInstance().isTaskCurrentlyRunning("EditKeywordsFragment.TASK_ID_UPDATE_KEYWORDS")
                    && !DataManager.getInstance().isTaskCurrentlyRunning("EditJournalsFragment.TASK_ID_UPDATE_JOURNALS")) {
                DBUser user = UserManager.getInstance().getDbUser();
                List<DBLabelCollection> followedLabelCollections = user.getLabelCollections();
                List<DBKeyword> followedKeywords = user.getKeywords();
                List<DBJournal> followedJournals = user.getJournals();

                // Follow sends the full desired set: the current followed ids plus the new one.
                // For example, if the user follows journals 3 and 5 and taps 8, setSubscriptions
                // receives [3, 5, 8] in its journals position. Collections go in the third
                // position.
                if (!v.isActivated()) {
                    actionText = "followed: ";
                    if (this.itemType == CtaCardType.COLLECTIONS) {

                        List<Long> followedCollectionsIds = new ArrayList<>();
                        for(DBLabelCollection c : followedLabelCollections) {
                            followedCollectionsIds.add(c.getIdentifier());
                        }
                        followedCollectionsIds.add(updatedLabelColection.identifier);
                        DataManager.getInstance().setSubscriptions(null, null, followedCollectionsIds, "EditCollectionsFragment.TASK_ID_UPDATE_COLLECTIONS");
                        user.setShouldRefreshPublicCollections(true);

                    }
                    if(this.itemType == CtaCardType.KEYWORS) {

                        // Keywords are followed by name, not by identifier. The current followed
                        // names plus the tapped keyword's name go as the first editKeywords
                        // argument.
                        List<String> followedKeywordsIds = new ArrayList<>();
                        for(DBKeyword k : followedKeywords) {
                            followedKeywordsIds.add(k.getName());
                        }
                        followedKeywordsIds.add(updatedKeyword.name);
                        DataManager.getInstance().editKeywords(followedKeywordsIds, null, "EditKeywordsFragment.TASK_ID_UPDATE_KEYWORDS");
                        user.setShouldRefreshKeywords(true);

                    }
                    if(this.itemType == CtaCardType.JOURNALS) {

                        List<Long> followedJournalsIds = new ArrayList<>();
                        for(DBJournal j : followedJournals) {
                            followedJournalsIds.add(j.getIdentifier());
                        }
                        followedJournalsIds.add(updatedJournal.identifier);
                        DataManager.getInstance().setSubscriptions(null, followedJournalsIds, null, "EditJournalsFragment.TASK_ID_UPDATE_JOURNALS");
                        user.setShouldRefreshJournals(true);

                    }
                }
                else {
                    // Unfollow sends the followed set minus this item. For example, if the user
                    // follows collections 3, 5 and 8 and unfollows 5, the call receives [3, 8].
                    // Removing the last one sends an empty list.
                    if (this.itemType == CtaCardType.COLLECTIONS) {

                        List<Long> remainingCollectionsIds = new ArrayList<>();
                        for(DBLabelCollection c : followedLabelCollections) {
                            if(!c.getIdentifier().equals(updatedLabelColection.identifier)) {
                                remainingCollectionsIds.add(c.getIdentifier());
                            }
                        }
                        DataManager.getInstance().setSubscriptions(null, null, remainingCollectionsIds, "EditCollectionsFragment.TASK_ID_UPDATE_COLLECTIONS");
                        user.setShouldRefreshPublicCollections(true);

                    }
                    if(this.itemType == CtaCardType.KEYWORS) {

                        // Keyword removal sends only the removed keyword's identifier, as the
                        // second editKeywords argument, instead of the remaining set.
                        List<Long> followedKeywordsIds = new ArrayList<>();
                        followedKeywordsIds.add(updatedKeyword.identifier);
                        DataManager.getInstance().editKeywords(null, followedKeywordsIds, "EditKeywordsFragment.TASK_ID_UPDATE_KEYWORDS");
                        user.setShouldRefreshKeywords(true);

                    }
                    if(this.itemType == CtaCardType.JOURNALS) {

                        List<Long> remainingJournalsIds = new ArrayList<>();
                        for(DBJournal j : followedJournals) {
                            if(!j.getIdentifier().equals(updatedJournal.identifier)){
                                remainingJournalsIds.add(j.getIdentifier());
                            }
                        }
                        DataManager.getInstance().setSubscriptions(null, remainingJournalsIds, null, "EditJournalsFragment.TASK_ID_UPDATE_JOURNALS");
                        user.setShouldRefreshJournals(true);

                    }
                }

                // The collections message comes from the button's current label, and the label is
                // flipped between "Follow" and "Unfollow". Other types show the button text, which
                // is the journal or keyword name.
                if (this.itemType == CtaCardType.COLLECTIONS) {
                    TextView followButton = (TextView) v;
                    if (followButton.getText().equals("Follow")) {
                        followButton.setText("Unfollow");
                        actionText = "followed: ";
                    } else {
                        followButton.setText("Follow");
                        actionText = "unfollowed: ";
                    }
                    Toast.makeText(context, type+actionText+updatedLabelColection.name, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(context, type+actionText+actionButton.getText(), Toast.LENGTH_LONG).show();
                }
                // Flipping activated after the request makes the next tap perform the opposite
                // action. The state is not re-read from the user's data.
                v.setActivated(!v.isActivated());
            }
        }
    }

    /**
     * Custom ViewHolder for QxRecyclerView rows
     */
    public static final class CtaCardViewHolder extends QxRecyclerRowItemViewHolder {

        /**
         * These six sibling panels are shown and hidden by onBindData and its click handlers. The
         * outer class can read these private fields because the holder is nested.
         */
        private RelativeLayout titleLayout;
        private ConstraintLayout buttonLayout;
        private RelativeLayout followMoreLayout;
        private RelativeLayout collectionFollowMoreLayout;
        private RelativeLayout removeItemLayout;
        private RelativeLayout wontSuggestLayout;

        /**
         * Each panel is looked up once per holder. Binding then reuses these references and finds
         * the inner views within them.
         */
        public CtaCardViewHolder(@NonNull View itemView) {
            super(itemView);
            titleLayout = (RelativeLayout) itemView.findViewById(R.id.title_layout);
            buttonLayout = itemView.findViewById(R.id.item_chooser_layout);
            followMoreLayout = itemView.findViewById(R.id.follow_more_layout);
            collectionFollowMoreLayout = itemView.findViewById(R.id.collection_follow_layout);
            removeItemLayout = itemView.findViewById(R.id.remove_item_layout);
            wontSuggestLayout = itemView.findViewById(R.id.wont_suggest_layout);
        }
    }
}

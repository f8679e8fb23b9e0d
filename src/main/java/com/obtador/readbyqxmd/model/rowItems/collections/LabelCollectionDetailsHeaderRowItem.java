/*
 * Builds the header row shown above a label collection's details. The constructor precomputes
 * every display value: plural count strings, the description or its fallback text, initials
 * drawables for the author and followers, and promotion disclaimers either parsed from HTML or
 * wrapped as a full page. onBindData then only pushes those values into the holder's views. A
 * promotion switches the row to a promotion style that hides the followers, turns off the
 * read-more toggle and may pick a layout with a scrolling web disclaimer. Taps on the followers or
 * the author start FragmentContainerActivity, with extras naming the screen to show.
 */
package com.obtador.readbyqxmd.model.rowItems.collections;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obtador.qxrecyclerview.QxIndexPath;
import com.obtador.qxrecyclerview.QxRecyclerRowItemViewHolder;
import com.obtador.qxrecyclerview.QxRecyclerViewAdapter;
import com.obtador.qxrecyclerview.QxRecyclerViewRowItem;
import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.ReadApplication;
import com.obtador.readbyqxmd.activities.FragmentContainerActivity;
import com.obtador.readbyqxmd.model.api.response.APIFollowers;
import com.obtador.readbyqxmd.model.db.DBExternalUser;
import com.obtador.readbyqxmd.model.db.DBLabelCollection;
import com.obtador.readbyqxmd.model.db.DBPromotion;
import com.obtador.readbyqxmd.util.UIUtils;
import com.obtador.readbyqxmd.view.BetterLinkTextView;

import java.util.List;

import me.saket.bettermovementmethod.BetterLinkMovementMethod;

public class LabelCollectionDetailsHeaderRowItem extends QxRecyclerViewRowItem {

    public DBLabelCollection labelCollection;
    /**
     * True only when the promotion's footer disclaimer style is "scrollable". getResourceId reads
     * it to choose the layout that holds the disclaimer web view, so it must be settled in the
     * constructor before the adapter inflates the row.
     */
    public boolean containsScrollingDisclaimer;

    private Context mContext;
    private Drawable drawable;
    private QxRecyclerViewAdapter adapter;
    private DBPromotion promotion;

    private Drawable firstFollowerDrawable;
    private Drawable secondFollowerDrawable;
    private Drawable thirdFollowerDrawable;

    private String firstFollowerUrl;
    private String secondFollowerUrl;
    private String thirdFollowerUrl;
    private String userImageUrl;
    private String labelDescription;
    private String paperCountString;
    private String followerCountString;

    /**
     * The expanded state of the description lives on the row item rather than the holder, so it is
     * toggled by the read-more button and kept across rebinds of the same item.
     */
    private boolean shouldExpandReadMore;
    private int followerCount;
    private String promotionSignature;
    private Spanned promotionHeaderDisclaimer;
    private Spanned promotionFooterDisclaimer;
    /**
     * Filled in by getLabelCollectionAuthor, which both assigns and returns it.
     */
    private String authors = "";

    /**
     * Full HTML page for the scrollable footer. It is set only in the scrollable branch and
     * promotionFooterDisclaimer only in the other branch, so at most one of the two is non-null.
     */
    private String promotionFooterDisclaimerHtml;

    /**
     * Convenience constructor for a collection shown without a promotion.
     */
    public LabelCollectionDetailsHeaderRowItem(DBLabelCollection labelCollection, Context context, APIFollowers followers) {
        this(labelCollection, context, followers, null);
    }

    public LabelCollectionDetailsHeaderRowItem(DBLabelCollection labelCollection, Context context, APIFollowers followers, DBPromotion promotion) {
        this.labelCollection = labelCollection;
        this.promotion = promotion;

        // Falls back to the application context when none is given; the parameter is reassigned so
        // the rest of the constructor uses the same non-null context.
        this.mContext = context == null ? ReadApplication.getContext() : context;
        context = this.mContext;
        if(promotion != null) {
            this.promotionSignature = promotion.getSignature();
            // Missing or empty disclaimer text leaves the Spanned null, which onBindData reads as
            // "hide this view".
            if(promotion.getDisclaimerHeaderFeed() != null && !promotion.getDisclaimerHeaderFeed().isEmpty()) {
                promotionHeaderDisclaimer = HtmlCompat.fromHtml(promotion.getDisclaimerHeaderFeed(), HtmlCompat.FROM_HTML_MODE_LEGACY);
            }
            if(promotion.getDisclaimerFooterFeed() != null && !promotion.getDisclaimerFooterFeed().isEmpty()) {
                if(promotion.getDisclaimerFooterFeedStyle() != null && promotion.getDisclaimerFooterFeedStyle().equalsIgnoreCase("scrollable")) {

                    this.containsScrollingDisclaimer = true;
                    // Color resources come back as strings with an alpha prefix, e.g. "#ff112233";
                    // stripping "#ff" yields "#112233", a six-digit color usable in CSS. A color
                    // whose alpha is not ff keeps all eight digits.
                    String backgroundColor = context.getResources().getString(R.color.bkg_paper_promotion).replace("#ff", "#");
                    String colorCode = context.getResources().getString(R.color.text_default).replace("#ff", "#");
                    // Wraps the disclaimer in a viewport meta tag and a zero-margin body so the
                    // web view renders it at device width without default page margins.
                    this.promotionFooterDisclaimerHtml = "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"></head>"
                            + "<body style=\"margin: 0; padding: 0;\">" + promotion.getDisclaimerFooterFeed()
                            + "</body>";

                    // Lighter red reads better on the dark theme
                    if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
                        this.promotionFooterDisclaimerHtml = promotionFooterDisclaimerHtml.replace("#FF0000", "#e34444");
                    }

                    // Swap the hard-coded colors for the app's theme colors
                    this.promotionFooterDisclaimerHtml = promotionFooterDisclaimerHtml.replace("#000000", colorCode);
                    // Only the exact text "background-color:#FFFFFF" is replaced; any other
                    // spelling, such as a space after the colon, is left as it is.
                    this.promotionFooterDisclaimerHtml = promotionFooterDisclaimerHtml.replace("background-color:#FFFFFF", "background-color:" + backgroundColor);
                } else {
                    // Non-scrollable footers, including a null style, are parsed into a Spanned
                    // for a plain text view with link handling.
                    promotionFooterDisclaimer = HtmlCompat.fromHtml(promotion.getDisclaimerFooterFeed(), HtmlCompat.FROM_HTML_MODE_LEGACY);
                }
            }
        }

        // A null total is treated as zero, so the plural lookup gets a real quantity instead of
        // failing on unboxing.
        int labelPaperCount = labelCollection.getTotalPaperCount() == null ? 0 : labelCollection.getTotalPaperCount();
        paperCountString = context.getResources().getQuantityString(R.plurals.label_paper_count, labelPaperCount, labelPaperCount);

        // Same null-to-zero rule. followerCount also decides which avatars and click handlers
        // onBindData sets up, and it gates openFollowersScreen.
        followerCount = labelCollection.getNumberSubscriptions() == null ? 0 : labelCollection.getNumberSubscriptions().intValue();
        followerCountString = context.getResources().getQuantityString(R.plurals.label_follower_count, followerCount, followerCount);


        // labelDescription is never null after this: a missing or empty description becomes the
        // "no description" string.
        if (labelCollection.getDescription() != null && !labelCollection.getDescription().isEmpty()) {
            labelDescription = labelCollection.getDescription();
        } else {
            labelDescription = context.getString(R.string.label_no_description);
        }

        // Every avatar starts as a placeholder, which stays in place when the followers list has
        // fewer than three non-null users.
        firstFollowerDrawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.user_placeholder_eclipse_24dp, null);
        secondFollowerDrawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.user_placeholder_eclipse_24dp, null);
        thirdFollowerDrawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.user_placeholder_eclipse_24dp, null);

        // Up to three followers get initials drawables, and each index is checked against the list
        // size; with two users the third placeholder remains.
        if (followers != null && followers.users != null && !followers.users.isEmpty()) {
            if (followers.users.get(0) != null) {
                firstFollowerDrawable =  UIUtils.Companion.getUserInitialsDrawable(followers.users.get(0).firstName, followers.users.get(0).lastName, 60);
            }
            if (followers.users.size() >= 2 && followers.users.get(1) != null) {
                secondFollowerDrawable = UIUtils.Companion.getUserInitialsDrawable(followers.users.get(1).firstName, followers.users.get(1).lastName, 60);
            }
            if (followers.users.size() >= 3 && followers.users.get(2) != null) {
                thirdFollowerDrawable = UIUtils.Companion.getUserInitialsDrawable(followers.users.get(2).firstName, followers.users.get(2).lastName, 60);
            }
        }
        // Author avatar built from the first author's names, with "Anonymous" for any missing part
        // (see the two name helpers below).
        drawable = UIUtils.Companion.getUserInitialsDrawable(getLabelAuthorFirstName(), getLabeLAuthorLastName(), 90);
    }


    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public int getResourceId() {
        // The layout depends on a flag fixed in the constructor, so a given item always inflates
        // the same layout.
        if(containsScrollingDisclaimer){
            return R.layout.row_item_label_collection_details_header_scrolling_disclaimer;
        }
        return R.layout.row_item_label_collection_details_header;
    }

    @Override
    public Class<? extends QxRecyclerRowItemViewHolder> getViewHolderClass() {
        return LabelCollectionDetailsHeaderViewHolder.class;
    }

    @Override
    public void onBindData(final RecyclerView.ViewHolder holder, int section, QxIndexPath indexPath, RowPosition rowPosition, QxRecyclerViewAdapter adapter) {
        this.adapter = adapter;
        final LabelCollectionDetailsHeaderViewHolder mViewHolder = (LabelCollectionDetailsHeaderViewHolder) holder;
        mViewHolder.titleTextView.setText(labelCollection.getName());
        mViewHolder.paperCountTextView.setText(paperCountString);

        // Promotion rows hide the whole follower block, whatever followerCount is.
        if (promotion != null) {
            mViewHolder.followersView.setVisibility(View.GONE);
            mViewHolder.followerCountTextView.setVisibility(View.GONE);
        } else {
            if (followerCount > 0) {
                mViewHolder.followerCountTextView.setText(followerCountString);
                // With one follower only the first avatar stays; with two the third is hidden;
                // with three or more all three are left visible.
                if (followerCount == 1) {

                    mViewHolder.followerTwo.setVisibility(View.GONE);
                    mViewHolder.followerThree.setVisibility(View.GONE);
                }

                if (followerCount == 2) {
                    mViewHolder.followerThree.setVisibility(View.GONE);
                }

                // Both the avatar strip and the count text open the followers list;
                // openFollowersScreen checks followerCount again before starting it.
                mViewHolder.followersView.setOnClickListener(v -> openFollowersScreen(holder.itemView.getContext(), labelCollection.getIdentifier()));
                mViewHolder.followerCountTextView.setOnClickListener(v -> openFollowersScreen(holder.itemView.getContext(), labelCollection.getIdentifier()));
            } else {
                mViewHolder.followersView.setVisibility(View.GONE);
                // With zero followers the avatars are hidden and the count text shows the "no
                // followers" string instead of the plural.
                mViewHolder.followerCountTextView.setText(mViewHolder.followerCountTextView.getContext().getString(R.string.no_followers));
            }
        }

        // getLabelCollectionAuthor also updates the authors field as it builds this text.
        mViewHolder.userDetails.setText(getLabelCollectionAuthor(holder.itemView.getContext()));
        // Opens the first author's dashboard, unless openUserDashboardScreen finds no author or
        // skips that author.
        mViewHolder.userDetailsContainer.setOnClickListener(v -> openUserDashboardScreen(holder.itemView.getContext(), labelCollection));

        // The precomputed initials drawable is Glide's placeholder for the author image.
        Glide.with(holder.itemView.getContext())
                .load(userImageUrl)
                .placeholder(drawable)
                .into(mViewHolder.userImage);

        if(!labelDescription.isEmpty()) {

            mViewHolder.subTitleTextView.setVisibility(View.VISIBLE);
            mViewHolder.subTitleTextView.setText(labelDescription);
            // Only non-promotion rows get the collapsible description; promotion rows show the
            // full text with no ellipsis.
            if (promotion == null) {
                // Show "read more" only when the description is truncated
                mViewHolder.subTitleTextView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The layout is null until the text view has been measured; returning
                        // early keeps the listener registered, so it retries on the next layout
                        // pass.
                        Layout layout = mViewHolder.subTitleTextView.getLayout();
                        if(layout == null){
                            return;
                        }
                        int lines = layout.getLineCount();
                        if(lines <= 0){
                            return;
                        }
                        // Read more appears when the last laid-out line is ellipsized or there are
                        // more than three lines. For example, a long description cut by the view's
                        // line limit ellipsizes its last visible line and shows the button. Each
                        // outcome removes the listener, so the check runs once per bind.
                        if(layout.getEllipsisCount(lines-1) > 0){
                            mViewHolder.readMore.setVisibility(View.VISIBLE);
                            mViewHolder.subTitleTextView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }else if(lines > 3){
                            mViewHolder.readMore.setVisibility(View.VISIBLE);
                            mViewHolder.subTitleTextView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }else {
                            mViewHolder.readMore.setVisibility(View.GONE);
                            mViewHolder.subTitleTextView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    }
                });

                mViewHolder.readMore.setOnClickListener(view -> {
                    if (!shouldExpandReadMore) {
                        shouldExpandReadMore = true;
                        // Animates the maxLines property through its setter: 40 opens the text,
                        // and 3 collapses it back to the three-line limit tested above.
                        ObjectAnimator animation = ObjectAnimator.ofInt(mViewHolder.subTitleTextView, "maxLines", 40);
                        animation.setDuration(100).start();
                        mViewHolder.readMore.setText(R.string.read_less);

                    } else {
                        shouldExpandReadMore = false;
                        ObjectAnimator animation = ObjectAnimator.ofInt(mViewHolder.subTitleTextView, "maxLines", 3);
                        animation.setDuration(100).start();
                        mViewHolder.readMore.setText(R.string.read_more);
                        // Ellipsize is set again on collapse so the cut text ends with an
                        // ellipsis.
                        mViewHolder.subTitleTextView.setEllipsize(TextUtils.TruncateAt.END);
                    }
                });
            } else {
                // Lifts any line limit so promotion rows show the whole description.
                mViewHolder.subTitleTextView.setMaxLines(Integer.MAX_VALUE);
                mViewHolder.subTitleTextView.setEllipsize(null);
            }
        } else {
            mViewHolder.subTitleTextView.setVisibility(View.GONE);
            mViewHolder.readMore.setVisibility(View.GONE);
        }
        // A promotion with a null signature still hides the signature view.
        if (promotionSignature == null) {
            mViewHolder.promotionTextView.setVisibility(View.GONE);
        } else {
            mViewHolder.promotionTextView.setVisibility(View.VISIBLE);
            mViewHolder.promotionTextView.setText(promotionSignature);
            // Keeps the current typeface and adds italic to it.
            mViewHolder.promotionTextView.setTypeface(mViewHolder.promotionTextView.getTypeface(), Typeface.ITALIC);
        }

        if (promotionHeaderDisclaimer == null) {
            mViewHolder.disclaimerHeaderTextView.setVisibility(View.GONE);
        } else {
            mViewHolder.disclaimerHeaderTextView.setVisibility(View.VISIBLE);
            mViewHolder.disclaimerHeaderTextView.setText(promotionHeaderDisclaimer);
        }

        // The footer text view is null-checked because findViewById may not have found it in the
        // inflated layout.
        if(promotionFooterDisclaimer == null){
            if(mViewHolder.disclaimerFooterTextView != null) {
                mViewHolder.disclaimerFooterTextView.setVisibility(View.GONE);
            }
        }else{
            mViewHolder.disclaimerFooterTextView.setVisibility(View.VISIBLE);
            mViewHolder.disclaimerFooterTextView.setText(promotionFooterDisclaimer);
        }

        // Loads the page prepared in the constructor with no base URL.
        if(promotionFooterDisclaimerHtml != null) {
            mViewHolder.disclaimerScrollingFooterWebView.loadDataWithBaseURL(null,promotionFooterDisclaimerHtml, "text/html", "utf-8", null);
        }

        // Each follower image shows its initials or placeholder drawable through Glide.
        Glide.with(holder.itemView.getContext())
                .load(firstFollowerUrl)
                .placeholder(firstFollowerDrawable)
                .into(mViewHolder.followerOne);

        Glide.with(holder.itemView.getContext())
                .load(secondFollowerUrl)
                .placeholder(secondFollowerDrawable)
                .into(mViewHolder.followerTwo);

        Glide.with(holder.itemView.getContext())
                .load(thirdFollowerUrl)
                .placeholder(thirdFollowerDrawable)
                .into(mViewHolder.followerThree);

    }
    /**
     * Does nothing with zero followers. Otherwise it starts the container activity with extras
     * telling it to list the followers of the given collection id.
     */
    private void openFollowersScreen(Context context, Long collectionId) {
        if (followerCount > 0) {
            Intent intent = new Intent(context, FragmentContainerActivity.class);
            intent.putExtra("EXTRA_FRAGMENT_TYPE", "EXTRA_FRAGMENT_TYPE_FEED_COLLECTION_PAPERS_FOLLOWERS");
            intent.putExtra("ARG_API_COLLECTION_ID", collectionId);
            context.startActivity(intent);
        }
    }

    /**
     * Uses only the first author. It returns without navigating when there are no authors, the id
     * is null, or the first name equals the literal in the check, ignoring case.
     */
    private void openUserDashboardScreen(Context context, DBLabelCollection labelCollection) {
        List<DBExternalUser> labelCollectionUsers = labelCollection.getAuthors();
        if (labelCollectionUsers == null || labelCollectionUsers.isEmpty()) {
            return;
        }
        DBExternalUser externalUser = labelCollectionUsers.get(0);
        if (externalUser.getId() != null && !"QxMD".equalsIgnoreCase(externalUser.getFirstName())) {
            Intent intent = new Intent(context, FragmentContainerActivity.class);
            intent.putExtra("EXTRA_FRAGMENT_TYPE", "EXTRA_FRAGMENT_TYPE_MY_DASHBOARD");
            intent.putExtra("KEY_PROFILE_USER_ID", externalUser.getIdentifier());
            intent.putExtra("KEY_PROFILE_NICKNAME", externalUser.getNickName());
            context.startActivity(intent);
        }
    }

    /**
     * Returns the first author's first name, or "Anonymous" when there are no authors or the name
     * is null; getLabeLAuthorLastName applies the same rule to the last name. Example: a first
     * author with first "Ana" and last null gives "Ana" and "Anonymous".
     */
    private String getLabelAuthorFirstName() {
        String authorFirstName = "Anonymous";
        List<DBExternalUser> users = labelCollection.getAuthors();
        if (users == null || users.isEmpty()) {
            return authorFirstName;
        }
        DBExternalUser externalUser = users.get(0);
        if (externalUser.getFirstName() != null) {
            authorFirstName = externalUser.getFirstName();
        }
        return authorFirstName;
    }

    private String getLabeLAuthorLastName() {
        String authorLastName = "Anonymous";
        List<DBExternalUser> users = labelCollection.getAuthors();
        if (users == null || users.isEmpty()) {
            return authorLastName;
        }
        DBExternalUser externalUser = users.get(0);
        if (externalUser.getLastName() != null) {
            authorLastName = externalUser.getLastName();
        }
        return authorLastName;
    }


    /**
     * With no authors this returns a fixed literal instead of the formatted resource. With first
     * "Ana" and last "Lee", the field becomes "Ana Lee" and then goes through created_by_user.
     * With a null first name, the last name is ignored.
     */
    private String getLabelCollectionAuthor(Context context) {
        if (labelCollection.getAuthors() == null || labelCollection.getAuthors().isEmpty()) {
            return "By QxMD";
        }
        List<DBExternalUser> users = labelCollection.getAuthors();
        if (users != null && !users.isEmpty()) {
            DBExternalUser externalUser = users.get(0);
            if (externalUser.getFirstName() != null) {
                authors = externalUser.getFirstName();
                if (externalUser.getLastName() != null) {
                    authors += " " + externalUser.getLastName();
                }
            }
        }

        // Only non-empty names are wrapped in the localized "created by" format.
        if (!authors.isEmpty()) {
            authors = context.getString(R.string.created_by_user, authors);
        }
        return authors;
    }

    /**
     * Holds views for whichever layout getResourceId chose; the lookups run once per inflated
     * view.
     */
    public static final class LabelCollectionDetailsHeaderViewHolder extends QxRecyclerRowItemViewHolder {

        View collectionLayout;
        TextView titleTextView;
        TextView subTitleTextView;
        TextView readMore;
        TextView paperCountTextView;
        TextView followerCountTextView;
        LinearLayout userDetailsContainer;
        TextView userDetails;
        FrameLayout followersView;
        ImageView userImage;
        TextView promotionTextView;
        BetterLinkTextView disclaimerFooterTextView;
        WebView disclaimerScrollingFooterWebView;
        BetterLinkTextView disclaimerHeaderTextView;
        ImageView followerOne;
        ImageView followerTwo;
        ImageView followerThree;

        public LabelCollectionDetailsHeaderViewHolder(View itemView) {
            super(itemView);
            collectionLayout = itemView.findViewById(R.id.label_collection_layout);
            titleTextView = (TextView) itemView.findViewById(R.id.title_text_view);
            subTitleTextView = (TextView) itemView.findViewById(R.id.sub_title_text_view);
            readMore = (TextView) itemView.findViewById(R.id.tv_read_more);
            paperCountTextView = (TextView) itemView.findViewById(R.id.paper_count_text_view);
            followerCountTextView = (TextView) itemView.findViewById(R.id.follower_count_text_view);
            userDetailsContainer = (LinearLayout) itemView.findViewById(R.id.by_user_container);
            userDetails = (TextView) itemView.findViewById(R.id.user_details);
            followersView = (FrameLayout) itemView.findViewById(R.id.followers_view);
            userImage = (ImageView) itemView.findViewById(R.id.user_image);
            promotionTextView = (TextView) itemView.findViewById(R.id.promotion_text_view);
            // findViewById may return null for views absent from the inflated layout, so each
            // disclaimer view is checked before setup. BetterLinkMovementMethod makes links in the
            // Spanned text tappable.
            disclaimerFooterTextView = itemView.findViewById(R.id.disclaimer_footer_text_view);
            if(disclaimerFooterTextView != null) {
                disclaimerFooterTextView.setMovementMethod(BetterLinkMovementMethod.newInstance());
            }

            disclaimerScrollingFooterWebView = itemView.findViewById(R.id.scrolling_disclaimer_webview);
            if(disclaimerScrollingFooterWebView != null) {
                WebSettings webViewSettings = disclaimerScrollingFooterWebView.getSettings();

                // setInitialScale takes a percentage, so the disclaimer page starts at 125
                // percent.
                disclaimerScrollingFooterWebView.setInitialScale(125);
                webViewSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
                webViewSettings.setAllowFileAccess(true);
            }

            disclaimerHeaderTextView = itemView.findViewById(R.id.disclaimer_header_text_view);
            if(disclaimerHeaderTextView != null) {
                disclaimerHeaderTextView.setMovementMethod(BetterLinkMovementMethod.newInstance());
            }
            followerOne = (ImageView) itemView.findViewById(R.id.follower_count_image_view_1);
            followerTwo = (ImageView) itemView.findViewById(R.id.follower_count_image_view_2);
            followerThree = (ImageView) itemView.findViewById(R.id.follower_count_image_view_3);
        }

        @Override
        public void onViewAttachedToWindow() {
            titleTextView.setEnabled(false);
            titleTextView.setEnabled(true);
            subTitleTextView.setEnabled(false);
            subTitleTextView.setEnabled(true);
        }
    }
}

/*
 * Carries one promotion's placement, wording, disclaimer styles, tracking links and display
 * switches between a stored DBPromotion row, the screens and Android parcels. The DBPromotion
 * constructor copies a row field by field. equals and hashCode reduce identity to the identifier
 * string. writeToParcel and CREATOR move all twenty-nine fields through a Parcel in one fixed
 * order. Every field is public and mutable, so readers see whatever the last writer set.
 */
package com.obtador.readbyqxmd.model.api.response;

import android.os.Parcel;
import android.os.Parcelable;
import com.obtador.readbyqxmd.model.db.DBPromotion;

/**
 * A sponsored placement of a paper or a collection in a feed.
 */
public class APIPromotion implements Parcelable {

    /**
     * Key used by equals and hashCode; when it is null the object equals only itself.
     */
    public String identifier;
    public Long type;
    public Long viewLocation;
    public Long pmidToPromote;
    /**
     * Filled from the row's getLabelCollectionIdToPromote, so this field's name drops the
     * ToPromote part that the getter has.
     */
    public Long labelCollectionId;
    public String signature;
    public String spon;
    public String footer;
    public String moreInfoTitle;
    public String moreInfoText;
    public String moreInfoTextExpanded;
    public String disclaimerHeaderFeed;
    public String disclaimerHeaderFeedStyle;
    public String disclaimerFooterFeed;
    public String disclaimerFooterFeedStyle;
    public String disclaimerHeaderAbstract;
    public String disclaimerHeaderAbstractStyle;
    public String disclaimerFooterAbstract;
    public String disclaimerFooterAbstractStyle;
    public String trackingUrlAbstractView;
    public String trackingUrlHtmlClick;
    public String trackingUrlPdfClick;
    /** Comments stay on unless the promotion turns them off: the abstract reads this flag as a boolean. */
    public Boolean disableComments = false;
    public Boolean hideShares;
    public Boolean hideLikes;
    public Boolean hideRelatedCollections;
    public Boolean hideRelatedResources;
    public Boolean highlightConclusion;
    public Boolean minifyShareText;

    public APIPromotion() {
    }

    /**
     * Copies a stored row. A null row leaves every field null.
     */
    public APIPromotion(DBPromotion db) {
        // Returning early leaves identifier null, so equals matches this object only to itself,
        // while disableComments keeps its false default.
        if (db == null) {
            return;
        }
        // Each getter result is assigned as is, with no defaults filled in, so a null from the row
        // stays null here.
        identifier = db.getIdentifier();
        type = db.getType();
        viewLocation = db.getViewLocation();
        pmidToPromote = db.getPmidToPromote();
        labelCollectionId = db.getLabelCollectionIdToPromote();
        signature = db.getSignature();
        spon = db.getSpon();
        footer = db.getFooter();
        moreInfoTitle = db.getMoreInfoTitle();
        moreInfoText = db.getMoreInfoText();
        moreInfoTextExpanded = db.getMoreInfoTextExpanded();
        disclaimerHeaderFeed = db.getDisclaimerHeaderFeed();
        disclaimerHeaderFeedStyle = db.getDisclaimerHeaderFeedStyle();
        disclaimerFooterFeed = db.getDisclaimerFooterFeed();
        disclaimerFooterFeedStyle = db.getDisclaimerFooterFeedStyle();
        disclaimerHeaderAbstract = db.getDisclaimerHeaderAbstract();
        disclaimerHeaderAbstractStyle = db.getDisclaimerHeaderAbstractStyle();
        disclaimerFooterAbstract = db.getDisclaimerFooterAbstract();
        disclaimerFooterAbstractStyle = db.getDisclaimerFooterAbstractStyle();
        trackingUrlAbstractView = db.getTrackingUrlAbstractView();
        trackingUrlHtmlClick = db.getTrackingUrlHtmlClick();
        trackingUrlPdfClick = db.getTrackingUrlPdfClick();
        disableComments = db.getDisableComments();
        hideShares = db.getHideShares();
        hideLikes = db.getHideLikes();
        hideRelatedCollections = db.getHideRelatedCollections();
        hideRelatedResources = db.getHideRelatedResources();
        highlightConclusion = db.getHighlightConclusion();
        minifyShareText = db.getMinifyShareText();
    }

    /**
     * Two objects are the same promotion when their identifier match, so they can key maps and lists.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing exact classes instead of using instanceof means a subclass never equals an
        // APIPromotion with the same identifier, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        APIPromotion other = (APIPromotion) o;
        // Only the identifier counts: two promotions with identifier "p1" but different footers
        // are equal, so a HashSet keeps one of them; a null identifier matches nothing except the
        // same object, via the first check.
        return identifier != null && identifier.equals(other.identifier);
    }

    @Override
    public int hashCode() {
        // Agrees with equals: equal identifiers give equal hashes, and a null identifier hashes to
        // 0.
        return identifier == null ? 0 : identifier.hashCode();
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the parcel layout. CREATOR reads the same 29 values in the
        // same order, so adding, removing or moving a field needs the same change in both places,
        // or every later field lands in the wrong slot. writeValue tags each value with its type
        // and also records null, so null fields survive the round trip.
        dest.writeValue(identifier);
        dest.writeValue(type);
        dest.writeValue(viewLocation);
        dest.writeValue(pmidToPromote);
        dest.writeValue(labelCollectionId);
        dest.writeValue(signature);
        dest.writeValue(spon);
        dest.writeValue(footer);
        dest.writeValue(moreInfoTitle);
        dest.writeValue(moreInfoText);
        dest.writeValue(moreInfoTextExpanded);
        dest.writeValue(disclaimerHeaderFeed);
        dest.writeValue(disclaimerHeaderFeedStyle);
        dest.writeValue(disclaimerFooterFeed);
        dest.writeValue(disclaimerFooterFeedStyle);
        dest.writeValue(disclaimerHeaderAbstract);
        dest.writeValue(disclaimerHeaderAbstractStyle);
        dest.writeValue(disclaimerFooterAbstract);
        dest.writeValue(disclaimerFooterAbstractStyle);
        dest.writeValue(trackingUrlAbstractView);
        dest.writeValue(trackingUrlHtmlClick);
        dest.writeValue(trackingUrlPdfClick);
        dest.writeValue(disableComments);
        dest.writeValue(hideShares);
        dest.writeValue(hideLikes);
        dest.writeValue(hideRelatedCollections);
        dest.writeValue(hideRelatedResources);
        dest.writeValue(highlightConclusion);
        dest.writeValue(minifyShareText);
    }

    public static final Creator<APIPromotion> CREATOR = new Creator<APIPromotion>() {
        @Override
        public APIPromotion createFromParcel(Parcel in) {
            // Starts from the no-argument constructor, so disableComments holds false until the
            // parcel value overwrites it.
            APIPromotion data = new APIPromotion();
            // Each cast must match the type written at the same position: a type mismatch after a
            // reordering fails with ClassCastException, while swapped fields of the same type go
            // unnoticed.
            data.identifier = (String) in.readValue(String.class.getClassLoader());
            data.type = (Long) in.readValue(Long.class.getClassLoader());
            data.viewLocation = (Long) in.readValue(Long.class.getClassLoader());
            data.pmidToPromote = (Long) in.readValue(Long.class.getClassLoader());
            data.labelCollectionId = (Long) in.readValue(Long.class.getClassLoader());
            data.signature = (String) in.readValue(String.class.getClassLoader());
            data.spon = (String) in.readValue(String.class.getClassLoader());
            data.footer = (String) in.readValue(String.class.getClassLoader());
            data.moreInfoTitle = (String) in.readValue(String.class.getClassLoader());
            data.moreInfoText = (String) in.readValue(String.class.getClassLoader());
            data.moreInfoTextExpanded = (String) in.readValue(String.class.getClassLoader());
            data.disclaimerHeaderFeed = (String) in.readValue(String.class.getClassLoader());
            data.disclaimerHeaderFeedStyle = (String) in.readValue(String.class.getClassLoader());
            data.disclaimerFooterFeed = (String) in.readValue(String.class.getClassLoader());
            data.disclaimerFooterFeedStyle = (String) in.readValue(String.class.getClassLoader());
            data.disclaimerHeaderAbstract = (String) in.readValue(String.class.getClassLoader());
            data.disclaimerHeaderAbstractStyle = (String) in.readValue(String.class.getClassLoader());
            data.disclaimerFooterAbstract = (String) in.readValue(String.class.getClassLoader());
            data.disclaimerFooterAbstractStyle = (String) in.readValue(String.class.getClassLoader());
            data.trackingUrlAbstractView = (String) in.readValue(String.class.getClassLoader());
            data.trackingUrlHtmlClick = (String) in.readValue(String.class.getClassLoader());
            data.trackingUrlPdfClick = (String) in.readValue(String.class.getClassLoader());
            data.disableComments = (Boolean) in.readValue(Boolean.class.getClassLoader());
            data.hideShares = (Boolean) in.readValue(Boolean.class.getClassLoader());
            data.hideLikes = (Boolean) in.readValue(Boolean.class.getClassLoader());
            data.hideRelatedCollections = (Boolean) in.readValue(Boolean.class.getClassLoader());
            data.hideRelatedResources = (Boolean) in.readValue(Boolean.class.getClassLoader());
            data.highlightConclusion = (Boolean) in.readValue(Boolean.class.getClassLoader());
            data.minifyShareText = (Boolean) in.readValue(Boolean.class.getClassLoader());
            return data;
        }

        @Override
        public APIPromotion[] newArray(int size) {
            return new APIPromotion[size];
        }
    };
}

package com.obtador.readbyqxmd.model.db.v32;

import de.greenrobot.dao.Property;

/**
 * DBPromotionDao as of this schema version, kept for its column map.
 */
public class DBPromotionDao {

    /**
     * Properties of entity 'DBPromotion'.<br/>
     * Can be used for QueryBuilder and for referencing column names.<br/>
     */
    public static class Properties {

    	/**
    	 * Each Property is (position, Java type, field name, primary-key flag, column name). Positions
    	 * run 0 to 26 in column order, so a new property goes at the end with the next number rather
    	 * than in between. Only Id is the primary key, stored under the column "_id".
    	 */
    	public final static Property Id                          = new Property(0, Long.class, "id", true, "_id");
    	public final static Property Footer                      = new Property(1, String.class, "footer", false, "FOOTER");
    	/**
    	 * Boolean, Long and String are reference types, so every non-key column here can hold null and
    	 * readers must allow for it.
    	 */
    	public final static Property HighlightConclusion         = new Property(2, Boolean.class, "highlightConclusion", false, "HIGHLIGHT_CONCLUSION");
    	public final static Property Identifier                  = new Property(3, String.class, "identifier", false, "IDENTIFIER");
    	public final static Property MoreInfoText                = new Property(4, String.class, "moreInfoText", false, "MORE_INFO_TEXT");
    	public final static Property MoreInfoTextExpanded        = new Property(5, String.class, "moreInfoTextExpanded", false, "MORE_INFO_TEXT_EXPANDED");
    	public final static Property MoreInfoTitle               = new Property(6, String.class, "moreInfoTitle", false, "MORE_INFO_TITLE");
    	public final static Property PmidToPromote               = new Property(7, Long.class, "pmidToPromote", false, "PMID_TO_PROMOTE");
    	public final static Property Signature                   = new Property(8, String.class, "signature", false, "SIGNATURE");
    	public final static Property Type                        = new Property(9, Long.class, "type", false, "TYPE");
    	public final static Property ViewLocation                = new Property(10, Long.class, "viewLocation", false, "VIEW_LOCATION");
    	public final static Property DisclaimerFooterFeed        = new Property(11, String.class, "disclaimerFooterFeed", false, "DISCLAIMER_FOOTER_FEED");
    	public final static Property DisclaimerFooterFeedStyle   = new Property(12, String.class, "disclaimerFooterFeedStyle", false, "DISCLAIMER_FOOTER_FEED_STYLE");
    	public final static Property DisclaimerFooterAbstract    = new Property(13, String.class, "disclaimerFooterAbstract", false, "DISCLAIMER_FOOTER_ABSTRACT");
    	public final static Property DisclaimerFooterAbstractStyle= new Property(14, String.class, "disclaimerFooterAbstractStyle", false, "DISCLAIMER_FOOTER_ABSTRACT_STYLE");
    	public final static Property DisclaimerHeaderFeed        = new Property(15, String.class, "disclaimerHeaderFeed", false, "DISCLAIMER_HEADER_FEED");
    	public final static Property DisclaimerHeaderFeedStyle   = new Property(16, String.class, "disclaimerHeaderFeedStyle", false, "DISCLAIMER_HEADER_FEED_STYLE");
    	public final static Property DisclaimerHeaderAbstract    = new Property(17, String.class, "disclaimerHeaderAbstract", false, "DISCLAIMER_HEADER_ABSTRACT");
    	public final static Property DisclaimerHeaderAbstractStyle= new Property(18, String.class, "disclaimerHeaderAbstractStyle", false, "DISCLAIMER_HEADER_ABSTRACT_STYLE");
    	public final static Property MinifyShareText             = new Property(19, Boolean.class, "minifyShareText", false, "MINIFY_SHARE_TEXT");
    	public final static Property DisableComments             = new Property(20, Boolean.class, "disableComments", false, "DISABLE_COMMENTS");
    	public final static Property HideLikes                   = new Property(21, Boolean.class, "hideLikes", false, "HIDE_LIKES");
    	public final static Property HideShares                  = new Property(22, Boolean.class, "hideShares", false, "HIDE_SHARES");
    	public final static Property Spon                        = new Property(23, String.class, "spon", false, "SPON");
    	public final static Property TrackingUrlPdfClick         = new Property(24, String.class, "trackingUrlPdfClick", false, "TRACKING_URL_PDF_CLICK");
    	public final static Property TrackingUrlHtmlClick        = new Property(25, String.class, "trackingUrlHtmlClick", false, "TRACKING_URL_HTML_CLICK");
    	/**
    	 * A column name is the field name in upper case with an underscore before each capital, e.g.
    	 * "paperId" becomes "PAPER_ID". Changing a column string makes queries name a column that
    	 * tables already on disk do not have.
    	 */
    	public final static Property PaperId                 = new Property(26, Long.class, "paperId", false, "PAPER_ID");
    }
}

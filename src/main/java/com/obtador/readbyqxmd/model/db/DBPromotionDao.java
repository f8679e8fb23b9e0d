/*
 * Maps DBPromotion objects to rows of the DBPROMOTION SQLite table for the greenDAO framework,
 * which calls these hooks from its generic insert, update, load and query code. Writes go through
 * bindValues, which binds each non-null field to a statement parameter. Reads go through readKey
 * and the two readEntity variants, which pull the same fields back from a cursor by position.
 * After an insert, updateKeyAfterInsert copies the new row id into the entity, and attachEntity
 * hands the shared DaoSession to each entity the framework attaches. _queryDBPaper_Promotions
 * lists the promotions whose PAPER_ID equals a given value, reusing one lazily built query.
 */
package com.obtador.readbyqxmd.model.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/**
 * DAO for table DBPROMOTION.
 */
public class DBPromotionDao extends AbstractDao<DBPromotion, Long> {

    /**
     * Must match the table name written literally in createTable; renaming one without the other
     * points the framework at a table that was never created.
     */
    public static final String TABLENAME = "DBPROMOTION";

    /**
     * Properties of entity DBPromotion.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its position: it is the cursor column read at offset
         * plus that number, and one less than the statement parameter bound in bindValues. For
         * example, Footer is 1, read at offset + 1 and bound at parameter 2. The fourth argument
         * marks only Id as the primary key, stored in the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Footer = new Property(1, String.class, "footer", false, "FOOTER");
        /**
         * Boolean properties have no SQLite type of their own; they are stored in INTEGER columns
         * as 1 or 0 and decoded back in readEntity.
         */
        public final static Property HighlightConclusion = new Property(2, Boolean.class, "highlightConclusion", false, "HIGHLIGHT_CONCLUSION");
        public final static Property Identifier = new Property(3, String.class, "identifier", false, "IDENTIFIER");
        public final static Property MoreInfoText = new Property(4, String.class, "moreInfoText", false, "MORE_INFO_TEXT");
        public final static Property MoreInfoTextExpanded = new Property(5, String.class, "moreInfoTextExpanded", false, "MORE_INFO_TEXT_EXPANDED");
        public final static Property MoreInfoTitle = new Property(6, String.class, "moreInfoTitle", false, "MORE_INFO_TITLE");
        public final static Property PmidToPromote = new Property(7, Long.class, "pmidToPromote", false, "PMID_TO_PROMOTE");
        public final static Property Signature = new Property(8, String.class, "signature", false, "SIGNATURE");
        public final static Property Type = new Property(9, Long.class, "type", false, "TYPE");
        public final static Property ViewLocation = new Property(10, Long.class, "viewLocation", false, "VIEW_LOCATION");
        public final static Property DisclaimerFooterFeed = new Property(11, String.class, "disclaimerFooterFeed", false, "DISCLAIMER_FOOTER_FEED");
        public final static Property DisclaimerFooterFeedStyle = new Property(12, String.class, "disclaimerFooterFeedStyle", false, "DISCLAIMER_FOOTER_FEED_STYLE");
        public final static Property DisclaimerFooterAbstract = new Property(13, String.class, "disclaimerFooterAbstract", false, "DISCLAIMER_FOOTER_ABSTRACT");
        public final static Property DisclaimerFooterAbstractStyle = new Property(14, String.class, "disclaimerFooterAbstractStyle", false, "DISCLAIMER_FOOTER_ABSTRACT_STYLE");
        public final static Property DisclaimerHeaderFeed = new Property(15, String.class, "disclaimerHeaderFeed", false, "DISCLAIMER_HEADER_FEED");
        public final static Property DisclaimerHeaderFeedStyle = new Property(16, String.class, "disclaimerHeaderFeedStyle", false, "DISCLAIMER_HEADER_FEED_STYLE");
        public final static Property DisclaimerHeaderAbstract = new Property(17, String.class, "disclaimerHeaderAbstract", false, "DISCLAIMER_HEADER_ABSTRACT");
        public final static Property DisclaimerHeaderAbstractStyle = new Property(18, String.class, "disclaimerHeaderAbstractStyle", false, "DISCLAIMER_HEADER_ABSTRACT_STYLE");
        public final static Property MinifyShareText = new Property(19, Boolean.class, "minifyShareText", false, "MINIFY_SHARE_TEXT");
        public final static Property DisableComments = new Property(20, Boolean.class, "disableComments", false, "DISABLE_COMMENTS");
        public final static Property HideLikes = new Property(21, Boolean.class, "hideLikes", false, "HIDE_LIKES");
        public final static Property HideShares = new Property(22, Boolean.class, "hideShares", false, "HIDE_SHARES");
        public final static Property Spon = new Property(23, String.class, "spon", false, "SPON");
        public final static Property TrackingUrlPdfClick = new Property(24, String.class, "trackingUrlPdfClick", false, "TRACKING_URL_PDF_CLICK");
        public final static Property TrackingUrlHtmlClick = new Property(25, String.class, "trackingUrlHtmlClick", false, "TRACKING_URL_HTML_CLICK");
        public final static Property TrackingUrlAbstractView = new Property(26, String.class, "trackingUrlAbstractView", false, "TRACKING_URL_ABSTRACT_VIEW");
        public final static Property HideRelatedCollections = new Property(27, Boolean.class, "hideRelatedCollections", false, "HIDE_RELATED_COLLECTIONS");
        public final static Property HideRelatedResources = new Property(28, Boolean.class, "hideRelatedResources", false, "HIDE_RELATED_RESOURCES");
        /**
         * Long values here are written with bindLong and read with getLong, so the full 64-bit
         * range round-trips.
         */
        public final static Property LabelCollectionIdToPromote = new Property(29, Long.class, "labelCollectionIdToPromote", false, "LABEL_COLLECTION_ID_TO_PROMOTE");
        /**
         * The last column, position 30; _queryDBPaper_Promotions filters on it, so rows whose
         * PAPER_ID is NULL are never returned by that query.
         */
        public final static Property PaperId = new Property(30, Long.class, "paperId", false, "PAPER_ID");
    };

    /**
     * Kept only so attachEntity can pass the same session to each entity it attaches.
     */
    private DaoSession daoSession;

    /**
     * Built once on first use by _queryDBPaper_Promotions and reused afterwards; access to the
     * null check and assignment is guarded by synchronizing on this DAO.
     */
    private Query<DBPromotion> dBPaper_PromotionsQuery;

    /**
     * The session is handed to the superclass and also kept here for attachEntity.
     */
    public DBPromotionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The trailing space in "IF NOT EXISTS " is needed so the concatenated SQL reads "CREATE
        // TABLE IF NOT EXISTS 'DBPROMOTION'". Without the flag, running this against a database
        // that already has the table raises an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here must stay in step with the Property positions, the bind indexes and
        // the cursor offsets, because readEntity reads columns by position rather than by name.
        // Adding a column means updating all four places together. Only _id carries a constraint;
        // the other columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "'DBPROMOTION' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'FOOTER' TEXT," + // 1: footer
                "'HIGHLIGHT_CONCLUSION' INTEGER," + // 2: highlightConclusion
                "'IDENTIFIER' TEXT," + // 3: identifier
                "'MORE_INFO_TEXT' TEXT," + // 4: moreInfoText
                "'MORE_INFO_TEXT_EXPANDED' TEXT," + // 5: moreInfoTextExpanded
                "'MORE_INFO_TITLE' TEXT," + // 6: moreInfoTitle
                "'PMID_TO_PROMOTE' INTEGER," + // 7: pmidToPromote
                "'SIGNATURE' TEXT," + // 8: signature
                "'TYPE' INTEGER," + // 9: type
                "'VIEW_LOCATION' INTEGER," + // 10: viewLocation
                "'DISCLAIMER_FOOTER_FEED' TEXT," + // 11: disclaimerFooterFeed
                "'DISCLAIMER_FOOTER_FEED_STYLE' TEXT," + // 12: disclaimerFooterFeedStyle
                "'DISCLAIMER_FOOTER_ABSTRACT' TEXT," + // 13: disclaimerFooterAbstract
                "'DISCLAIMER_FOOTER_ABSTRACT_STYLE' TEXT," + // 14: disclaimerFooterAbstractStyle
                "'DISCLAIMER_HEADER_FEED' TEXT," + // 15: disclaimerHeaderFeed
                "'DISCLAIMER_HEADER_FEED_STYLE' TEXT," + // 16: disclaimerHeaderFeedStyle
                "'DISCLAIMER_HEADER_ABSTRACT' TEXT," + // 17: disclaimerHeaderAbstract
                "'DISCLAIMER_HEADER_ABSTRACT_STYLE' TEXT," + // 18: disclaimerHeaderAbstractStyle
                "'MINIFY_SHARE_TEXT' INTEGER," + // 19: minifyShareText
                "'DISABLE_COMMENTS' INTEGER," + // 20: disableComments
                "'HIDE_LIKES' INTEGER," + // 21: hideLikes
                "'HIDE_SHARES' INTEGER," + // 22: hideShares
                "'SPON' TEXT," + // 23: spon
                "'TRACKING_URL_PDF_CLICK' TEXT," + // 24: trackingUrlPdfClick
                "'TRACKING_URL_HTML_CLICK' TEXT," + // 25: trackingUrlHtmlClick
                "'TRACKING_URL_ABSTRACT_VIEW' TEXT," + // 26: trackingUrlAbstractView
                "'HIDE_RELATED_COLLECTIONS' INTEGER," + // 27: hideRelatedCollections
                "'HIDE_RELATED_RESOURCES' INTEGER," + // 28: hideRelatedResources
                "'LABEL_COLLECTION_ID_TO_PROMOTE' INTEGER," + // 29: labelCollectionIdToPromote
                "'PAPER_ID' INTEGER);"); // 30: paperId
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBPromotion entity) {
        // Clears parameters left over from the previous entity bound to this reused statement.
        // Each null field below is skipped rather than bound, so without this step a null field
        // would silently take the earlier entity's value instead of NULL.
        stmt.clearBindings();

        // A null id leaves parameter 1 unbound, which SQLite treats as NULL; for an INTEGER
        // PRIMARY KEY column that makes SQLite pick a new row id, which updateKeyAfterInsert then
        // stores back into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String footer = entity.getFooter();
        if (footer != null) {
            stmt.bindString(2, footer);
        }

        Boolean highlightConclusion = entity.getHighlightConclusion();
        if (highlightConclusion != null) {
            // Boolean.TRUE is stored as 1 and Boolean.FALSE as 0; a null Boolean is left unbound,
            // so the column keeps three states: 1, 0 and NULL.
            stmt.bindLong(3, highlightConclusion ? 1L: 0L);
        }

        String identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindString(4, identifier);
        }

        String moreInfoText = entity.getMoreInfoText();
        if (moreInfoText != null) {
            stmt.bindString(5, moreInfoText);
        }

        String moreInfoTextExpanded = entity.getMoreInfoTextExpanded();
        if (moreInfoTextExpanded != null) {
            stmt.bindString(6, moreInfoTextExpanded);
        }

        String moreInfoTitle = entity.getMoreInfoTitle();
        if (moreInfoTitle != null) {
            stmt.bindString(7, moreInfoTitle);
        }

        // Long values such as this are auto-unboxed by bindLong only after the null check, so a
        // null never reaches the unboxing.
        Long pmidToPromote = entity.getPmidToPromote();
        if (pmidToPromote != null) {
            stmt.bindLong(8, pmidToPromote);
        }

        String signature = entity.getSignature();
        if (signature != null) {
            stmt.bindString(9, signature);
        }

        Long type = entity.getType();
        if (type != null) {
            stmt.bindLong(10, type);
        }

        Long viewLocation = entity.getViewLocation();
        if (viewLocation != null) {
            stmt.bindLong(11, viewLocation);
        }

        String disclaimerFooterFeed = entity.getDisclaimerFooterFeed();
        if (disclaimerFooterFeed != null) {
            stmt.bindString(12, disclaimerFooterFeed);
        }

        String disclaimerFooterFeedStyle = entity.getDisclaimerFooterFeedStyle();
        if (disclaimerFooterFeedStyle != null) {
            stmt.bindString(13, disclaimerFooterFeedStyle);
        }

        String disclaimerFooterAbstract = entity.getDisclaimerFooterAbstract();
        if (disclaimerFooterAbstract != null) {
            stmt.bindString(14, disclaimerFooterAbstract);
        }

        String disclaimerFooterAbstractStyle = entity.getDisclaimerFooterAbstractStyle();
        if (disclaimerFooterAbstractStyle != null) {
            stmt.bindString(15, disclaimerFooterAbstractStyle);
        }

        String disclaimerHeaderFeed = entity.getDisclaimerHeaderFeed();
        if (disclaimerHeaderFeed != null) {
            stmt.bindString(16, disclaimerHeaderFeed);
        }

        String disclaimerHeaderFeedStyle = entity.getDisclaimerHeaderFeedStyle();
        if (disclaimerHeaderFeedStyle != null) {
            stmt.bindString(17, disclaimerHeaderFeedStyle);
        }

        String disclaimerHeaderAbstract = entity.getDisclaimerHeaderAbstract();
        if (disclaimerHeaderAbstract != null) {
            stmt.bindString(18, disclaimerHeaderAbstract);
        }

        String disclaimerHeaderAbstractStyle = entity.getDisclaimerHeaderAbstractStyle();
        if (disclaimerHeaderAbstractStyle != null) {
            stmt.bindString(19, disclaimerHeaderAbstractStyle);
        }

        Boolean minifyShareText = entity.getMinifyShareText();
        if (minifyShareText != null) {
            stmt.bindLong(20, minifyShareText ? 1L: 0L);
        }

        Boolean disableComments = entity.getDisableComments();
        if (disableComments != null) {
            stmt.bindLong(21, disableComments ? 1L: 0L);
        }

        Boolean hideLikes = entity.getHideLikes();
        if (hideLikes != null) {
            stmt.bindLong(22, hideLikes ? 1L: 0L);
        }

        Boolean hideShares = entity.getHideShares();
        if (hideShares != null) {
            stmt.bindLong(23, hideShares ? 1L: 0L);
        }

        // Used as it stands; this is a plain TEXT column bound at parameter 24, one past its
        // position 23.
        String spon = entity.getSpon();
        if (spon != null) {
            stmt.bindString(24, spon);
        }

        String trackingUrlPdfClick = entity.getTrackingUrlPdfClick();
        if (trackingUrlPdfClick != null) {
            stmt.bindString(25, trackingUrlPdfClick);
        }

        String trackingUrlHtmlClick = entity.getTrackingUrlHtmlClick();
        if (trackingUrlHtmlClick != null) {
            stmt.bindString(26, trackingUrlHtmlClick);
        }

        String trackingUrlAbstractView = entity.getTrackingUrlAbstractView();
        if (trackingUrlAbstractView != null) {
            stmt.bindString(27, trackingUrlAbstractView);
        }

        Boolean hideRelatedCollections = entity.getHideRelatedCollections();
        if (hideRelatedCollections != null) {
            stmt.bindLong(28, hideRelatedCollections ? 1L: 0L);
        }

        Boolean hideRelatedResources = entity.getHideRelatedResources();
        if (hideRelatedResources != null) {
            stmt.bindLong(29, hideRelatedResources ? 1L: 0L);
        }

        Long labelCollectionIdToPromote = entity.getLabelCollectionIdToPromote();
        if (labelCollectionIdToPromote != null) {
            stmt.bindLong(30, labelCollectionIdToPromote);
        }

        Long paperId = entity.getPaperId();
        if (paperId != null) {
            // Position 30 becomes parameter 31, the last of the 31 parameters bound in this
            // method.
            stmt.bindLong(31, paperId);
        }
    }

    @Override
    protected void attachEntity(DBPromotion entity) {
        // The superclass bookkeeping runs first, then the entity receives the session.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the column at offset + 0; a NULL there yields a null key instead of 0, which
        // getLong would return.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public DBPromotion readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the row, passing every column to the constructor in position
        // order, so the constructor's parameter order must match the Property positions. The
        // offset lets these columns start partway through a wider cursor. Each NULL column becomes
        // null rather than the 0 or false that getLong or getShort would give. Boolean columns are
        // decoded with getShort != 0, so a stored 2 or -1 also reads as true, not only 1.
        DBPromotion entity = new DBPromotion( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // footer
                cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0, // highlightConclusion
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // identifier
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // moreInfoText
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // moreInfoTextExpanded
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // moreInfoTitle
                cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // pmidToPromote
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // signature
                cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // type
                cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // viewLocation
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // disclaimerFooterFeed
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // disclaimerFooterFeedStyle
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // disclaimerFooterAbstract
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // disclaimerFooterAbstractStyle
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // disclaimerHeaderFeed
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // disclaimerHeaderFeedStyle
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // disclaimerHeaderAbstract
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // disclaimerHeaderAbstractStyle
                cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0, // minifyShareText
                cursor.isNull(offset + 20) ? null : cursor.getShort(offset + 20) != 0, // disableComments
                cursor.isNull(offset + 21) ? null : cursor.getShort(offset + 21) != 0, // hideLikes
                cursor.isNull(offset + 22) ? null : cursor.getShort(offset + 22) != 0, // hideShares
                cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // spon
                cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // trackingUrlPdfClick
                cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // trackingUrlHtmlClick
                cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // trackingUrlAbstractView
                cursor.isNull(offset + 27) ? null : cursor.getShort(offset + 27) != 0, // hideRelatedCollections
                cursor.isNull(offset + 28) ? null : cursor.getShort(offset + 28) != 0, // hideRelatedResources
                cursor.isNull(offset + 29) ? null : cursor.getLong(offset + 29), // labelCollectionIdToPromote
                cursor.isNull(offset + 30) ? null : cursor.getLong(offset + 30) // paperId
        );
        // The entity is returned without a session; attaching is left to the framework's
        // attachEntity hook.
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBPromotion entity, int offset) {
        // Refreshes an existing entity in place from the row instead of creating a new one. Every
        // field is overwritten, so a NULL column resets the matching field to null even if the
        // entity held a value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFooter(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setHighlightConclusion(cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0);
        entity.setIdentifier(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMoreInfoText(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMoreInfoTextExpanded(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMoreInfoTitle(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPmidToPromote(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setSignature(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setType(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setViewLocation(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setDisclaimerFooterFeed(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setDisclaimerFooterFeedStyle(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setDisclaimerFooterAbstract(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setDisclaimerFooterAbstractStyle(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setDisclaimerHeaderFeed(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setDisclaimerHeaderFeedStyle(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setDisclaimerHeaderAbstract(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setDisclaimerHeaderAbstractStyle(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setMinifyShareText(cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0);
        entity.setDisableComments(cursor.isNull(offset + 20) ? null : cursor.getShort(offset + 20) != 0);
        entity.setHideLikes(cursor.isNull(offset + 21) ? null : cursor.getShort(offset + 21) != 0);
        entity.setHideShares(cursor.isNull(offset + 22) ? null : cursor.getShort(offset + 22) != 0);
        entity.setSpon(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setTrackingUrlPdfClick(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setTrackingUrlHtmlClick(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setTrackingUrlAbstractView(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setHideRelatedCollections(cursor.isNull(offset + 27) ? null : cursor.getShort(offset + 27) != 0);
        entity.setHideRelatedResources(cursor.isNull(offset + 28) ? null : cursor.getShort(offset + 28) != 0);
        entity.setLabelCollectionIdToPromote(cursor.isNull(offset + 29) ? null : cursor.getLong(offset + 29));
        entity.setPaperId(cursor.isNull(offset + 30) ? null : cursor.getLong(offset + 30));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DBPromotion entity, long rowId) {
        // Stores the SQLite row id of the new row into the entity and also returns it as the key.
        // This keeps the entity and the framework's key in step after an insert that started with
        // a null id.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(DBPromotion entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true tells the framework that rows of this entity may be updated in place.
        return true;
    }

    /** Internal query to resolve the "promotions" to-many relationship of DBPaper. */
    public List<DBPromotion> _queryDBPaper_Promotions(Long paperId) {
        // The lock covers only the lazy build, so at most one query object is ever stored in the
        // field even when several threads call this at once.
        synchronized (this) {
            if (dBPaper_PromotionsQuery == null) {
                QueryBuilder<DBPromotion> queryBuilder = queryBuilder();
                // The null passed to eq is a placeholder for the query's single parameter; the
                // real value is supplied per call through setParameter.
                queryBuilder.where(Properties.PaperId.eq(null));
                dBPaper_PromotionsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread yields a query instance owned by the calling thread, so setting its
        // parameter here cannot change the value another thread is using with the shared query.
        Query<DBPromotion> query = dBPaper_PromotionsQuery.forCurrentThread();
        // Index 0 refers to the only parameter, the PAPER_ID placeholder created by eq above. For
        // example, passing 42 lists the promotions whose PAPER_ID is 42, and the list is empty
        // when none match.
        query.setParameter(0, paperId);
        return query.list();
    }

}

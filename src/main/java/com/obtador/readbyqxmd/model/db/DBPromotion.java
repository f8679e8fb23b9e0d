/*
 * Stores one promotion row and keeps the papers and label collections it points at in step with
 * it. insertAndRetrieveDbEntities takes API promotions and reuses stored rows matched by
 * identifier through getInDbEntities. It copies the API fields onto them, inserts only the new
 * ones, links each promotion to its target and saves every row through updateEntities. A promotion
 * targets a label collection when labelCollectionIdToPromote is set, and a paper by pmidToPromote
 * otherwise; deletePromotions uses the same split to detach targets before deleting rows.
 * ScreenType maps screen kinds to view-location numbers, and __setDaoSession fills the transient
 * session fields.
 */
package com.obtador.readbyqxmd.model.db;

import com.obtador.readbyqxmd.model.api.response.APIPromotion;
import com.obtador.readbyqxmd.util.DatabaseUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Mutable entity whose fields are all boxed, so any column can be null; all database work goes
 * through the static methods, which take a DaoSession argument rather than using the instance's
 * own session.
 */
public class DBPromotion {

    // *** Database ***
    private Long id;

    private String footer;

    private Boolean highlightConclusion;

    private String identifier;

    private String moreInfoText;

    private String moreInfoTextExpanded;

    private String moreInfoTitle;

    /**
     * Target paper's Pmid, used for linking only when labelCollectionIdToPromote is null; it is
     * matched against DBPaperDao.Properties.Pmid.
     */
    private Long pmidToPromote;

    private String signature;

    private Long type;

    /**
     * Each disclaimer text has a matching Style string, with feed and abstract variants for both
     * header and footer; all eight are copied one-to-one from the API fields of the same names.
     */
    private String disclaimerFooterFeed, disclaimerFooterFeedStyle;
    private String disclaimerFooterAbstract, disclaimerFooterAbstractStyle;
    private String disclaimerHeaderFeed, disclaimerHeaderFeedStyle;
    private String disclaimerHeaderAbstract, disclaimerHeaderAbstractStyle;

    /**
     * These Boolean flags are boxed, so each can be null as well as true or false; unboxing a null
     * one into a boolean throws NullPointerException.
     */
    private Boolean minifyShareText;

    private Boolean disableComments;

    private Boolean hideLikes;

    private Boolean hideShares;

    private String spon;

    private String trackingUrlPdfClick;

    private String trackingUrlHtmlClick;

    private String trackingUrlAbstractView;

    private Boolean hideRelatedCollections;

    private Boolean hideRelatedResources;

    /**
     * Nullable Long, the same numeric kind that ScreenType.getPromotionViewLocation returns;
     * copied unchanged from the API promotion.
     */
    private Long viewLocation;

    /**
     * When non-null, the promotion targets the label collection whose Identifier equals this
     * value, and pmidToPromote is not used for linking; it is filled from the API field
     * labelCollectionId.
     */
    private Long labelCollectionIdToPromote;

    /**
     * Id of the DBPaper whose Pmid equals pmidToPromote, written by insertAndRetrieveDbEntities;
     * it keeps its old value when no such paper is returned.
     */
    private Long paperId;

    /**
     * Not a constructor argument and not written by any method here; toString prints it.
     */
    private List<DBPromotionLink> links;

    /**
     * Each constant carries a fixed view-location number, and declaration order does not follow
     * those numbers (SEARCH is 2 but is declared after LABEL at 7), so ordinal() must not be used
     * in place of getPromotionViewLocation.
     */
    public static enum ScreenType {
        NOT_SET(-1),
        FEATURED(1),
        JOURNAL(4),
        KEYWORD(5),
        LABEL_COLLECTION(6),
        LABEL(7),
        SEARCH(2),
        RECENT(8),
        EXTERNAL(3);

        private int promotionViewLocation;

        ScreenType(int promotionViewLocation) {
            this.promotionViewLocation = promotionViewLocation;
        }

        /**
         * Widens the stored int to long, the primitive behind the Long viewLocation field, so the
         * two can be compared without a cast.
         */
        public long getPromotionViewLocation() {
            return promotionViewLocation;
        }

        /**
         * Gives a lowercase name only for FEATURED, SEARCH and EXTERNAL; every other constant,
         * NOT_SET included, returns null, so concatenation prints "null" and calling a method on
         * the result throws NullPointerException.
         */
        @Override
        public String toString() {
            switch (this) {
                case FEATURED:
                    return "featured";
                case SEARCH:
                    return "search";
                case EXTERNAL:
                    return "external";
                default:
                    return null;
            }
        }
    }

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient DBPromotionDao myDao;

    public DBPromotion() {
    }

    /**
     * Sets every column field except links; viewLocation comes right after type rather than in
     * field-declaration order, so callers must keep this exact argument order.
     */
    public DBPromotion(Long id, String footer, Boolean highlightConclusion, String identifier, String moreInfoText, String moreInfoTextExpanded, String moreInfoTitle, Long pmidToPromote, String signature, Long type, Long viewLocation, String disclaimerFooterFeed, String disclaimerFooterFeedStyle, String disclaimerFooterAbstract, String disclaimerFooterAbstractStyle, String disclaimerHeaderFeed, String disclaimerHeaderFeedStyle, String disclaimerHeaderAbstract, String disclaimerHeaderAbstractStyle, Boolean minifyShareText, Boolean disableComments, Boolean hideLikes, Boolean hideShares, String spon, String trackingUrlPdfClick, String trackingUrlHtmlClick, String trackingUrlAbstractView, Boolean hideRelatedCollections, Boolean hideRelatedResources, Long labelCollectionIdToPromote, Long paperId) {
        this.id = id;
        this.footer = footer;
        this.highlightConclusion = highlightConclusion;
        this.identifier = identifier;
        this.moreInfoText = moreInfoText;
        this.moreInfoTextExpanded = moreInfoTextExpanded;
        this.moreInfoTitle = moreInfoTitle;
        this.pmidToPromote = pmidToPromote;
        this.signature = signature;
        this.type = type;
        this.viewLocation = viewLocation;
        this.disclaimerFooterFeed = disclaimerFooterFeed;
        this.disclaimerFooterFeedStyle = disclaimerFooterFeedStyle;
        this.disclaimerFooterAbstract = disclaimerFooterAbstract;
        this.disclaimerFooterAbstractStyle = disclaimerFooterAbstractStyle;
        this.disclaimerHeaderFeed = disclaimerHeaderFeed;
        this.disclaimerHeaderFeedStyle = disclaimerHeaderFeedStyle;
        this.disclaimerHeaderAbstract = disclaimerHeaderAbstract;
        this.disclaimerHeaderAbstractStyle = disclaimerHeaderAbstractStyle;
        this.minifyShareText = minifyShareText;
        this.disableComments = disableComments;
        this.hideLikes = hideLikes;
        this.hideShares = hideShares;
        this.spon = spon;
        this.trackingUrlPdfClick = trackingUrlPdfClick;
        this.trackingUrlHtmlClick = trackingUrlHtmlClick;
        this.trackingUrlAbstractView = trackingUrlAbstractView;
        this.hideRelatedCollections = hideRelatedCollections;
        this.hideRelatedResources = hideRelatedResources;
        this.labelCollectionIdToPromote = labelCollectionIdToPromote;
        this.paperId = paperId;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null clears both the session and myDao; otherwise myDao is the promotion DAO of
        // that session.
        myDao = daoSession != null ? daoSession.getDBPromotionDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFooter() {
        return footer;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public Boolean getHighlightConclusion() {
        return highlightConclusion;
    }

    public void setHighlightConclusion(Boolean highlightConclusion) {
        this.highlightConclusion = highlightConclusion;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getMoreInfoText() {
        return moreInfoText;
    }

    public void setMoreInfoText(String moreInfoText) {
        this.moreInfoText = moreInfoText;
    }

    public String getMoreInfoTextExpanded() {
        return moreInfoTextExpanded;
    }

    public void setMoreInfoTextExpanded(String moreInfoTextExpanded) {
        this.moreInfoTextExpanded = moreInfoTextExpanded;
    }

    public String getMoreInfoTitle() {
        return moreInfoTitle;
    }

    public void setMoreInfoTitle(String moreInfoTitle) {
        this.moreInfoTitle = moreInfoTitle;
    }

    public Long getPmidToPromote() {
        return pmidToPromote;
    }

    public void setPmidToPromote(Long pmidToPromote) {
        this.pmidToPromote = pmidToPromote;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public Long getType() {
        return type;
    }

    public void setType(Long type) {
        this.type = type;
    }

    public Long getViewLocation() {
        return viewLocation;
    }

    public void setViewLocation(Long viewLocation) {
        this.viewLocation = viewLocation;
    }

    public String getDisclaimerFooterFeed() {
        return disclaimerFooterFeed;
    }

    public void setDisclaimerFooterFeed(String disclaimerFooterFeed) {
        this.disclaimerFooterFeed = disclaimerFooterFeed;
    }

    public String getDisclaimerFooterFeedStyle() {
        return disclaimerFooterFeedStyle;
    }

    public void setDisclaimerFooterFeedStyle(String disclaimerFooterFeedStyle) {
        this.disclaimerFooterFeedStyle = disclaimerFooterFeedStyle;
    }

    public String getDisclaimerFooterAbstract() {
        return disclaimerFooterAbstract;
    }

    public void setDisclaimerFooterAbstract(String disclaimerFooterAbstract) {
        this.disclaimerFooterAbstract = disclaimerFooterAbstract;
    }

    public String getDisclaimerFooterAbstractStyle() {
        return disclaimerFooterAbstractStyle;
    }

    public void setDisclaimerFooterAbstractStyle(String disclaimerFooterAbstractStyle) {
        this.disclaimerFooterAbstractStyle = disclaimerFooterAbstractStyle;
    }

    public String getDisclaimerHeaderFeed() {
        return disclaimerHeaderFeed;
    }

    public void setDisclaimerHeaderFeed(String disclaimerHeaderFeed) {
        this.disclaimerHeaderFeed = disclaimerHeaderFeed;
    }

    public String getDisclaimerHeaderFeedStyle() {
        return disclaimerHeaderFeedStyle;
    }

    public void setDisclaimerHeaderFeedStyle(String disclaimerHeaderFeedStyle) {
        this.disclaimerHeaderFeedStyle = disclaimerHeaderFeedStyle;
    }

    public String getDisclaimerHeaderAbstract() {
        return disclaimerHeaderAbstract;
    }

    public void setDisclaimerHeaderAbstract(String disclaimerHeaderAbstract) {
        this.disclaimerHeaderAbstract = disclaimerHeaderAbstract;
    }

    public String getDisclaimerHeaderAbstractStyle() {
        return disclaimerHeaderAbstractStyle;
    }

    public void setDisclaimerHeaderAbstractStyle(String disclaimerHeaderAbstractStyle) {
        this.disclaimerHeaderAbstractStyle = disclaimerHeaderAbstractStyle;
    }

    public Boolean getMinifyShareText() {
        return minifyShareText;
    }

    public void setMinifyShareText(Boolean minifyShareText) {
        this.minifyShareText = minifyShareText;
    }

    public Boolean getDisableComments() {
        return disableComments;
    }

    public void setDisableComments(Boolean disableComments) {
        this.disableComments = disableComments;
    }

    public Boolean getHideLikes() {
        return hideLikes;
    }

    public void setHideLikes(Boolean hideLikes) {
        this.hideLikes = hideLikes;
    }

    public Boolean getHideShares() {
        return hideShares;
    }

    public void setHideShares(Boolean hideShares) {
        this.hideShares = hideShares;
    }

    public String getSpon() {
        return spon;
    }

    public void setSpon(String spon) {
        this.spon = spon;
    }

    public String getTrackingUrlPdfClick() {
        return this.trackingUrlPdfClick;
    }

    public void setTrackingUrlPdfClick(String trackingUrlPdfClick) {
        this.trackingUrlPdfClick = trackingUrlPdfClick;
    }

    public String getTrackingUrlHtmlClick() {
        return this.trackingUrlHtmlClick;
    }

    public void setTrackingUrlHtmlClick(String trackingUrlHtmlClick) {
        this.trackingUrlHtmlClick = trackingUrlHtmlClick;
    }

    public String getTrackingUrlAbstractView() {
        return trackingUrlAbstractView;
    }

    public void setTrackingUrlAbstractView(String trackingUrlAbstractView) {
        this.trackingUrlAbstractView = trackingUrlAbstractView;
    }

    public Boolean getHideRelatedCollections() {
        return hideRelatedCollections;
    }

    public void setHideRelatedCollections(Boolean hideRelatedCollections) {
        this.hideRelatedCollections = hideRelatedCollections;
    }

    public Boolean getHideRelatedResources() {
        return hideRelatedResources;
    }

    public Long getLabelCollectionIdToPromote() {
        return labelCollectionIdToPromote;
    }

    public void setLabelCollectionIdToPromote(Long labelCollectionIdToPromote) {
        this.labelCollectionIdToPromote = labelCollectionIdToPromote;
    }

    public Long getPaperId() {
        return paperId;
    }

    public void setPaperId(Long paperId) {
        this.paperId = paperId;
    }

    /**
     * Loads every stored promotion and scans them in load order, returning the first whose
     * identifier equals the argument, or null when none match or the table is empty; no query
     * filter is used, so cost grows with table size.
     */
    public static DBPromotion getPromotionById(DaoSession daoSession, String identifier) {
        List<DBPromotion> dbPromotions = daoSession.getDBPromotionDao().loadAll();
        if (dbPromotions != null && !dbPromotions.isEmpty()) {
            for (DBPromotion dbPromotion : dbPromotions) {
                if (dbPromotion.identifier.equals(identifier)) {
                    return dbPromotion;
                }
            }
        }
        return null;
    }

    /**
     * Loads all stored promotions and hands them to deletePromotions, so their targets are
     * detached before the rows go.
     */
    public static void deleteAllPromotions(DaoSession daoSession) {
        deletePromotions(daoSession, daoSession.getDBPromotionDao().loadAll());
    }

    public static void deletePromotions(DaoSession daoSession, List<DBPromotion> dbPromotions) {
        // A null session or a null or empty list makes this a no-op.
        if (daoSession == null || dbPromotions == null || dbPromotions.isEmpty()) return;

        // Split by target kind: a promotion with no label collection id targets a paper by pmid,
        // and any other targets a label collection; for example {pmid 10, no label} and {label 7}
        // give pmids [10] and label ids [7].
        List<Long> pmidsToUnpromote = new ArrayList<>();
        List<Long> labelCollectionIdsToUnpromote = new ArrayList<>();
        for (DBPromotion dbPromotion : dbPromotions) {
            if (dbPromotion.labelCollectionIdToPromote == null) {
                pmidsToUnpromote.add(dbPromotion.getPmidToPromote());
            } else {
                labelCollectionIdsToUnpromote.add(dbPromotion.getLabelCollectionIdToPromote());
            }
        }

        if (!pmidsToUnpromote.isEmpty()) {
            // get the papers for these ids
            Iterable<DBPaper> dbPapers = DatabaseUtil.getAllWithPropertyInData(daoSession.getDBPaperDao(), DBPaperDao.Properties.Pmid, pmidsToUnpromote);
            // resetPromotions is called on each paper returned for those pmids.
            for (DBPaper dbPaper : dbPapers) {
                dbPaper.resetPromotions();
            }
        }

        if (!labelCollectionIdsToUnpromote.isEmpty()) {
            // Label collections matched by Identifier lose their promotion reference and are saved
            // in one transaction.
            Iterable<DBLabelCollection> dbLabelCollections = DatabaseUtil.getAllWithPropertyInData(daoSession.getDBLabelCollectionDao(),
                    DBLabelCollectionDao.Properties.Identifier, labelCollectionIdsToUnpromote);
            for (DBLabelCollection dbLabelCollection : dbLabelCollections) {
                dbLabelCollection.setPromotion(null);
            }
            daoSession.getDBLabelCollectionDao().updateInTx(dbLabelCollections);
        }

        // The promotion rows are deleted last, after their targets no longer refer to them.
        daoSession.getDBPromotionDao().deleteInTx(dbPromotions);
    }

    /**
     * Upserts the given API promotions, links them to their papers or label collections and
     * returns the saved entities in first-seen input order.
     */
    public static List<DBPromotion> insertAndRetrieveDbEntities(DaoSession dbSession, List<APIPromotion> apiPromotions) {
        // A null session or list returns a new empty list and touches nothing in the database.
        if (dbSession == null || apiPromotions == null)
            return new ArrayList<>();

        // Stored rows matched by identifier; updating these instead of inserting keeps one row per
        // identifier.
        final Map<APIPromotion, DBPromotion> apiToDbPromotions = getInDbEntities(dbSession, apiPromotions);
        final Map<APIPromotion, DBPromotion> newApiToDbPromotions = new HashMap<>();
        // LinkedHashMap keeps first-seen input order, which becomes the order of the returned
        // list; keys use APIPromotion's equals and hashCode, so an input equal to an earlier one
        // reuses that entity and appears only once in the result.
        final Map<APIPromotion, DBPromotion> allApiToDbPromotions = new LinkedHashMap<>();

        for (APIPromotion apiPromotion : apiPromotions) {
            DBPromotion dbPromotion;
            // Entities already handled in this call are checked first, so a repeated API promotion
            // does not create a second new row.
            if (allApiToDbPromotions.containsKey(apiPromotion)) {
                dbPromotion = allApiToDbPromotions.get(apiPromotion);
            } else if (apiToDbPromotions.containsKey(apiPromotion)) {
                dbPromotion = apiToDbPromotions.get(apiPromotion);
            } else {
                dbPromotion = null;
            }

            // Neither map had an entity, so a new one is made and remembered for the batch insert.
            if (dbPromotion == null) {
                dbPromotion = new DBPromotion();
                newApiToDbPromotions.put(apiPromotion, dbPromotion);
            }

            // Every copied API field overwrites the stored value on existing rows, including with
            // null.
            dbPromotion.setIdentifier(apiPromotion.identifier);
            dbPromotion.setSignature(apiPromotion.signature);
            dbPromotion.setMoreInfoText(apiPromotion.moreInfoText);
            dbPromotion.setMoreInfoTextExpanded(apiPromotion.moreInfoTextExpanded);
            dbPromotion.setMoreInfoTitle(apiPromotion.moreInfoTitle);
            dbPromotion.setFooter(apiPromotion.footer);
            dbPromotion.setHighlightConclusion(apiPromotion.highlightConclusion);
            dbPromotion.setType(apiPromotion.type);
            dbPromotion.setPmidToPromote(apiPromotion.pmidToPromote);
            dbPromotion.setViewLocation(apiPromotion.viewLocation);

            dbPromotion.setDisclaimerFooterFeed(apiPromotion.disclaimerFooterFeed);
            dbPromotion.setDisclaimerFooterAbstract(apiPromotion.disclaimerFooterAbstract);
            dbPromotion.setDisclaimerHeaderFeed(apiPromotion.disclaimerHeaderFeed);
            dbPromotion.setDisclaimerHeaderAbstract(apiPromotion.disclaimerHeaderAbstract);

            dbPromotion.setDisclaimerFooterFeedStyle(apiPromotion.disclaimerFooterFeedStyle);
            dbPromotion.setDisclaimerFooterAbstractStyle(apiPromotion.disclaimerFooterAbstractStyle);
            dbPromotion.setDisclaimerHeaderFeedStyle(apiPromotion.disclaimerHeaderFeedStyle);
            dbPromotion.setDisclaimerHeaderAbstractStyle(apiPromotion.disclaimerHeaderAbstractStyle);

            dbPromotion.setMinifyShareText(apiPromotion.minifyShareText);
            dbPromotion.setDisableComments(apiPromotion.disableComments);
            dbPromotion.setHideLikes(apiPromotion.hideLikes);
            dbPromotion.setHideShares(apiPromotion.hideShares);
            dbPromotion.setSpon(apiPromotion.spon);

            dbPromotion.setTrackingUrlPdfClick(apiPromotion.trackingUrlPdfClick);
            dbPromotion.setTrackingUrlHtmlClick(apiPromotion.trackingUrlHtmlClick);
            dbPromotion.setTrackingUrlAbstractView(apiPromotion.trackingUrlAbstractView);

            dbPromotion.setHideRelatedCollections(apiPromotion.hideRelatedCollections);
            // The API's labelCollectionId decides which target kind the linking steps below use.
            dbPromotion.setLabelCollectionIdToPromote(apiPromotion.labelCollectionId);

            allApiToDbPromotions.put(apiPromotion, dbPromotion);
        }

        // Only new entities are inserted, in one transaction and before linking, so every entity
        // is a stored row by the time updateEntities saves them all.
        if (!newApiToDbPromotions.isEmpty()) {
            dbSession.getDBPromotionDao().insertInTx(new ArrayList<>(newApiToDbPromotions.values()));
        }

        // Keyed by target id, so when two promotions share a pmid or label id the later one in
        // input order wins; inputs with pmids 10, 20, 10 leave key 10 mapped to the third.
        Map<Long, DBPromotion> promotionsWithPaperToBePromoted = new HashMap<>();
        Map<Long, DBPromotion> promotionsWithLabelCollectionToBePromoted = new HashMap<>();
        for (DBPromotion promotion : allApiToDbPromotions.values()) {
            if (promotion.labelCollectionIdToPromote == null) {
                promotionsWithPaperToBePromoted.put(promotion.getPmidToPromote(), promotion);
            } else {
                promotionsWithLabelCollectionToBePromoted.put(promotion.getLabelCollectionIdToPromote(), promotion);
            }
        }
        if (!promotionsWithPaperToBePromoted.isEmpty()) {
            Iterable<DBPaper> papersWithPromotion = DatabaseUtil.getAllWithPropertyInData(dbSession.getDBPaperDao(), DBPaperDao.Properties.Pmid, new ArrayList<>(promotionsWithPaperToBePromoted.keySet()));
            for (DBPaper paperWithPromotion : papersWithPromotion) {
                // Looking up the paper's pmid finds the promotion that requested that paper; the
                // promotion stores the paper's id and the paper has resetPromotions called on it.
                final DBPromotion promotionToBeSet = promotionsWithPaperToBePromoted.get(paperWithPromotion.getPmid());
                promotionToBeSet.setPaperId(paperWithPromotion.getId());
                paperWithPromotion.resetPromotions();
            }
        }
        if (!promotionsWithLabelCollectionToBePromoted.isEmpty()) {
            // Each label collection returned for those ids gets its matching promotion set, and
            // all are saved in one transaction.
            Iterable<DBLabelCollection> labelCollectionsWithPromotion = DatabaseUtil.getAllWithPropertyInData(dbSession.getDBLabelCollectionDao(), DBLabelCollectionDao.Properties.Identifier, new ArrayList<>(promotionsWithLabelCollectionToBePromoted.keySet()));
            for (DBLabelCollection labelCollectionWithPromotion : labelCollectionsWithPromotion) {
                labelCollectionWithPromotion.setPromotion(promotionsWithLabelCollectionToBePromoted.get(labelCollectionWithPromotion.getIdentifier()));
            }
            dbSession.getDBLabelCollectionDao().updateInTx(labelCollectionsWithPromotion);
        }

        // One update transaction saves every entity, persisting the copied fields and paperId, and
        // the same list is returned.
        return updateEntities(dbSession, new ArrayList<>(allApiToDbPromotions.values()));
    }

    /**
     * Fetches stored promotions whose Identifier is among the API identifiers, then pairs each API
     * promotion with a stored one by string equality. The nested loop costs API count times stored
     * count. If two stored rows share an identifier, the later one in iteration order is kept. API
     * promotions with no stored match are absent from the map.
     */
    private static Map<APIPromotion, DBPromotion> getInDbEntities(DaoSession dbSession, List<APIPromotion> apiPromotions) {
        List<String> identifiers = new ArrayList<>();
        for(APIPromotion apiPromotion : apiPromotions) {
            identifiers.add(apiPromotion.identifier);
        }

        Iterable<DBPromotion> dbPromotions = DatabaseUtil.getAllWithPropertyInData(dbSession.getDBPromotionDao(), DBPromotionDao.Properties.Identifier, identifiers);

        Map<APIPromotion, DBPromotion> apiToDbPromotions = new HashMap<>();
        for (APIPromotion apiPromotion : apiPromotions) {
            for (DBPromotion dbPromotion : dbPromotions) {
                if (apiPromotion.identifier.equals(dbPromotion.getIdentifier())) {
                    apiToDbPromotions.put(apiPromotion, dbPromotion);
                }
            }
        }
        return apiToDbPromotions;
    }

    /**
     * Saves the given entities in one transaction and returns the same list instance, not a copy.
     */
    private static List<DBPromotion> updateEntities(DaoSession dbSession, List<DBPromotion> dbPromotions) {
        dbSession.getDBPromotionDao().updateInTx(dbPromotions);
        return dbPromotions;
    }

    /**
     * Prints the core text fields, pmidToPromote, type, viewLocation and links; id, paperId,
     * labelCollectionIdToPromote, disclaimers, tracking urls and the flags are left out.
     */
    @Override
    public String toString() {
        return "DBPromotion ["
                + "footer=" + footer
                + ", highlightConclusion=" + highlightConclusion
                + ", identifier=" + identifier
                + ", moreInfoText=" + moreInfoText
                + ", moreInfoTextExpanded=" + moreInfoTextExpanded
                + ", moreInfoTitle=" + moreInfoTitle
                + ", pmidToPromote=" + pmidToPromote
                + ", signature=" + signature
                + ", type=" + type
                + ", viewLocation=" + viewLocation
                + ", links=" + links
                + "]";
    }

    /**
     * Besides the full constructor, this is the only way to set this column.
     */
    public void setHideRelatedResources(Boolean hideRelatedResources) {
        this.hideRelatedResources = hideRelatedResources;
    }

}

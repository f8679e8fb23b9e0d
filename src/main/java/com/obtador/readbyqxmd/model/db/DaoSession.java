/*
 * Builds one database session that owns a data-access object for each of the entity tables below
 * and hands them out through getters. The constructor runs in three phases. First it copies and
 * prepares a config for each DAO class from the shared map. Then it builds each DAO from its
 * prepared config plus this session. Last, it registers each DAO under its entity class. The
 * registry serves the generic entity methods inherited from the greenDAO base session, while the
 * getters give typed access to the same instances; every field is final, so nothing changes after
 * construction.
 */
package com.obtador.readbyqxmd.model.db;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * {@inheritDoc}
 * 
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the configs taken from the map passed to the constructor. Each carries
     * the identity scope chosen for this session and is the only config its matching DAO below is
     * built from, so the forty-one config fields pair one to one with the forty-one DAO fields.
     */
    private final DaoConfig dBAbstractChapterDaoConfig;
    private final DaoConfig dBAccessStatusDaoConfig;
    private final DaoConfig dBLabelCollectionDaoConfig;
    private final DaoConfig dBLabelCollectionPaperDaoConfig;
    private final DaoConfig dBExternalUserDaoConfig;
    private final DaoConfig dBLabelCollectionAuthorDaoConfig;
    private final DaoConfig dBInstitutionDaoConfig;
    private final DaoConfig dBJournalDaoConfig;
    private final DaoConfig dBJournalPaperDaoConfig;
    private final DaoConfig dBJournalSpecialtyDaoConfig;
    private final DaoConfig dBKeywordDaoConfig;
    private final DaoConfig dBKeywordPaperDaoConfig;
    private final DaoConfig dBLabelDaoConfig;
    private final DaoConfig dBLabelPaperDaoConfig;
    private final DaoConfig dBLinkDaoConfig;
    private final DaoConfig dBLocationDaoConfig;
    private final DaoConfig dBPaperDaoConfig;
    private final DaoConfig dBProfessionDaoConfig;
    private final DaoConfig dBProxyDaoConfig;
    private final DaoConfig dBProxySettingDaoConfig;
    private final DaoConfig dBRecentDaoConfig;
    private final DaoConfig dBSpecialtyDaoConfig;
    private final DaoConfig dBTopicDaoConfig;
    private final DaoConfig dBTopicPaperDaoConfig;
    private final DaoConfig dBUserDaoConfig;
    private final DaoConfig dBCategoryDaoConfig;
    private final DaoConfig dBCategoryProfessionDaoConfig;
    private final DaoConfig dBCategorySpecialtyDaoConfig;
    private final DaoConfig dBPromotionDaoConfig;
    private final DaoConfig dBPromotionLinkDaoConfig;
    private final DaoConfig dBCommentDaoConfig;
    private final DaoConfig dBViewedItemIdDaoConfig;
    private final DaoConfig dBViewedPromotionItemIdDaoConfig;
    private final DaoConfig dBIpRangeDaoConfig;
    private final DaoConfig dBConsentUserDaoConfig;
    private final DaoConfig dBConsentLocationDaoConfig;
    private final DaoConfig dBParentPaperDaoConfig;
    private final DaoConfig dBChildPaperDaoConfig;
    private final DaoConfig dBJournalClubDaoConfig;
    private final DaoConfig dBDirectLinkDaoConfig;
    private final DaoConfig dBRelatedResourceDaoConfig;

    /**
     * One DAO per entity table, each created once in the constructor with this session as owner.
     * The getters return these same instances for the life of the session, so callers never
     * receive a fresh DAO, or a fresh cache, per call.
     */
    private final DBAbstractChapterDao dBAbstractChapterDao;
    private final DBAccessStatusDao dBAccessStatusDao;
    private final DBLabelCollectionDao dBLabelCollectionDao;
    private final DBLabelCollectionPaperDao dBLabelCollectionPaperDao;
    private final DBExternalUserDao dBExternalUserDao;
    private final DBLabelCollectionAuthorDao dBLabelCollectionAuthorDao;
    private final DBInstitutionDao dBInstitutionDao;
    private final DBJournalDao dBJournalDao;
    private final DBJournalPaperDao dBJournalPaperDao;
    private final DBJournalSpecialtyDao dBJournalSpecialtyDao;
    private final DBKeywordDao dBKeywordDao;
    private final DBKeywordPaperDao dBKeywordPaperDao;
    private final DBLabelDao dBLabelDao;
    private final DBLabelPaperDao dBLabelPaperDao;
    private final DBLinkDao dBLinkDao;
    private final DBLocationDao dBLocationDao;
    private final DBPaperDao dBPaperDao;
    private final DBProfessionDao dBProfessionDao;
    private final DBProxyDao dBProxyDao;
    private final DBProxySettingDao dBProxySettingDao;
    private final DBRecentDao dBRecentDao;
    private final DBSpecialtyDao dBSpecialtyDao;
    private final DBTopicDao dBTopicDao;
    private final DBTopicPaperDao dBTopicPaperDao;
    private final DBUserDao dBUserDao;
    private final DBCategoryDao dBCategoryDao;
    private final DBCategoryProfessionDao dBCategoryProfessionDao;
    private final DBCategorySpecialtyDao dBCategorySpecialtyDao;
    private final DBPromotionDao dBPromotionDao;
    private final DBPromotionLinkDao dBPromotionLinkDao;
    private final DBCommentDao dBCommentDao;
    private final DBViewedItemIdDao dBViewedItemIdDao;
    private final DBViewedPromotionItemIdDao dBViewedPromotionItemIdDao;
    private final DBIpRangeDao dBIpRangeDao;
    private final DBConsentUserDao dBConsentUserDao;
    private final DBConsentLocationDao dBConsentLocationDao;
    private final DBParentPaperDao dBParentPaperDao;
    private final DBChildPaperDao dBChildPaperDao;
    private final DBJournalClubDao dBJournalClubDao;
	private final DBDirectLinkDao dBDirectLinkDao;
    private final DBRelatedResourceDao dBRelatedResourceDao;


    /**
     * Expects daoConfigMap to hold an entry for every DAO class read below. A missing key makes
     * get return null and the clone on that line throw a NullPointerException, so construction
     * fails outright rather than returning a partly built session. The type argument is applied to
     * every config alike, so all tables in one session share one caching policy:
     * IdentityScopeType.Session caches loaded entities by key, while None loads fresh objects each
     * time.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // Hands the open database to the base session, which keeps it for the transaction helpers
        // and the database accessor it offers. As a Java super call it has to come before any
        // field is assigned.
        super(db);

        // Cloning leaves the map entry itself untouched, so several sessions built from one map
        // each get their own config. Each then gets its own identity scope instead of all sessions
        // sharing one cache.
        dBAbstractChapterDaoConfig = daoConfigMap.get(DBAbstractChapterDao.class).clone();
        // Sets up the entity cache on this config according to type. It has to run before the
        // matching DAO is constructed below, because a greenDAO DAO takes its identity scope from
        // the config it receives when it is built; a DAO made from an uninitialised config would
        // miss the scope set here.
        dBAbstractChapterDaoConfig.initIdentityScope(type);

        dBAccessStatusDaoConfig = daoConfigMap.get(DBAccessStatusDao.class).clone();
        dBAccessStatusDaoConfig.initIdentityScope(type);

        dBLabelCollectionDaoConfig = daoConfigMap.get(DBLabelCollectionDao.class).clone();
        dBLabelCollectionDaoConfig.initIdentityScope(type);

        dBLabelCollectionPaperDaoConfig = daoConfigMap.get(DBLabelCollectionPaperDao.class).clone();
        dBLabelCollectionPaperDaoConfig.initIdentityScope(type);

        dBExternalUserDaoConfig = daoConfigMap.get(DBExternalUserDao.class).clone();
        dBExternalUserDaoConfig.initIdentityScope(type);

        dBLabelCollectionAuthorDaoConfig = daoConfigMap.get(DBLabelCollectionAuthorDao.class).clone();
        dBLabelCollectionAuthorDaoConfig.initIdentityScope(type);

        dBInstitutionDaoConfig = daoConfigMap.get(DBInstitutionDao.class).clone();
        dBInstitutionDaoConfig.initIdentityScope(type);

        dBJournalDaoConfig = daoConfigMap.get(DBJournalDao.class).clone();
        dBJournalDaoConfig.initIdentityScope(type);

        dBJournalPaperDaoConfig = daoConfigMap.get(DBJournalPaperDao.class).clone();
        dBJournalPaperDaoConfig.initIdentityScope(type);

        dBJournalSpecialtyDaoConfig = daoConfigMap.get(DBJournalSpecialtyDao.class).clone();
        dBJournalSpecialtyDaoConfig.initIdentityScope(type);

        dBKeywordDaoConfig = daoConfigMap.get(DBKeywordDao.class).clone();
        dBKeywordDaoConfig.initIdentityScope(type);

        dBKeywordPaperDaoConfig = daoConfigMap.get(DBKeywordPaperDao.class).clone();
        dBKeywordPaperDaoConfig.initIdentityScope(type);

        dBLabelDaoConfig = daoConfigMap.get(DBLabelDao.class).clone();
        dBLabelDaoConfig.initIdentityScope(type);

        dBLabelPaperDaoConfig = daoConfigMap.get(DBLabelPaperDao.class).clone();
        dBLabelPaperDaoConfig.initIdentityScope(type);

        dBLinkDaoConfig = daoConfigMap.get(DBLinkDao.class).clone();
        dBLinkDaoConfig.initIdentityScope(type);

        dBLocationDaoConfig = daoConfigMap.get(DBLocationDao.class).clone();
        dBLocationDaoConfig.initIdentityScope(type);

        // Same clone-then-scope pattern as every other block. Only this pair of calls decides
        // whether DBPaper objects loaded in this session are cached; the rest of the constructor
        // just passes the result along.
        dBPaperDaoConfig = daoConfigMap.get(DBPaperDao.class).clone();
        dBPaperDaoConfig.initIdentityScope(type);

        dBProfessionDaoConfig = daoConfigMap.get(DBProfessionDao.class).clone();
        dBProfessionDaoConfig.initIdentityScope(type);

        dBProxyDaoConfig = daoConfigMap.get(DBProxyDao.class).clone();
        dBProxyDaoConfig.initIdentityScope(type);

        dBProxySettingDaoConfig = daoConfigMap.get(DBProxySettingDao.class).clone();
        dBProxySettingDaoConfig.initIdentityScope(type);

        dBRecentDaoConfig = daoConfigMap.get(DBRecentDao.class).clone();
        dBRecentDaoConfig.initIdentityScope(type);

        dBSpecialtyDaoConfig = daoConfigMap.get(DBSpecialtyDao.class).clone();
        dBSpecialtyDaoConfig.initIdentityScope(type);

        dBTopicDaoConfig = daoConfigMap.get(DBTopicDao.class).clone();
        dBTopicDaoConfig.initIdentityScope(type);

        dBTopicPaperDaoConfig = daoConfigMap.get(DBTopicPaperDao.class).clone();
        dBTopicPaperDaoConfig.initIdentityScope(type);

        // The order of these blocks carries no meaning of its own. Each config is read from the
        // map by its own DAO class key, and no block depends on any other, so blocks can be added
        // or reordered freely.
        dBUserDaoConfig = daoConfigMap.get(DBUserDao.class).clone();
        dBUserDaoConfig.initIdentityScope(type);

        dBCategoryDaoConfig = daoConfigMap.get(DBCategoryDao.class).clone();
        dBCategoryDaoConfig.initIdentityScope(type);

        dBCategoryProfessionDaoConfig = daoConfigMap.get(DBCategoryProfessionDao.class).clone();
        dBCategoryProfessionDaoConfig.initIdentityScope(type);

        dBCategorySpecialtyDaoConfig = daoConfigMap.get(DBCategorySpecialtyDao.class).clone();
        dBCategorySpecialtyDaoConfig.initIdentityScope(type);

        dBPromotionDaoConfig = daoConfigMap.get(DBPromotionDao.class).clone();
        dBPromotionDaoConfig.initIdentityScope(type);

        dBPromotionLinkDaoConfig = daoConfigMap.get(DBPromotionLinkDao.class).clone();
        dBPromotionLinkDaoConfig.initIdentityScope(type);

        dBCommentDaoConfig = daoConfigMap.get(DBCommentDao.class).clone();
        dBCommentDaoConfig.initIdentityScope(type);

        dBViewedItemIdDaoConfig = daoConfigMap.get(DBViewedItemIdDao.class).clone();
        dBViewedItemIdDaoConfig.initIdentityScope(type);

        dBViewedPromotionItemIdDaoConfig = daoConfigMap.get(DBViewedPromotionItemIdDao.class).clone();
        dBViewedPromotionItemIdDaoConfig.initIdentityScope(type);

        dBIpRangeDaoConfig = daoConfigMap.get(DBIpRangeDao.class).clone();
        dBIpRangeDaoConfig.initIdentityScope(type);

        dBConsentUserDaoConfig = daoConfigMap.get(DBConsentUserDao.class).clone();
        dBConsentUserDaoConfig.initIdentityScope(type);

        dBConsentLocationDaoConfig = daoConfigMap.get(DBConsentLocationDao.class).clone();
        dBConsentLocationDaoConfig.initIdentityScope(type);

        dBParentPaperDaoConfig = daoConfigMap.get(DBParentPaperDao.class).clone();
        dBParentPaperDaoConfig.initIdentityScope(type);

        dBChildPaperDaoConfig = daoConfigMap.get(DBChildPaperDao.class).clone();
        dBChildPaperDaoConfig.initIdentityScope(type);

        dBJournalClubDaoConfig = daoConfigMap.get(DBJournalClubDao.class).clone();
        dBJournalClubDaoConfig.initIdentityScope(type);

        dBDirectLinkDaoConfig = daoConfigMap.get(DBDirectLinkDao.class).clone();
        dBDirectLinkDaoConfig.initIdentityScope(type);

        // Last config prepared. Adding a table means a block like this, plus a field for the
        // config and the DAO, a construction line, a registration line and a getter. Skipping any
        // one of these leaves that table only partly reachable through the session.
        dBRelatedResourceDaoConfig = daoConfigMap.get(DBRelatedResourceDao.class).clone();
        dBRelatedResourceDaoConfig.initIdentityScope(type);

        // Passing this gives each DAO a reference back to its owning session. Because this escapes
        // before the constructor finishes, any DAO constructor that read a session field assigned
        // further down would see null. Each DAO receives the config prepared above, not the raw
        // map entry.
        dBAbstractChapterDao = new DBAbstractChapterDao(dBAbstractChapterDaoConfig, this);
        dBAccessStatusDao = new DBAccessStatusDao(dBAccessStatusDaoConfig, this);
        dBLabelCollectionDao = new DBLabelCollectionDao(dBLabelCollectionDaoConfig, this);
        dBLabelCollectionPaperDao = new DBLabelCollectionPaperDao(dBLabelCollectionPaperDaoConfig, this);
        dBExternalUserDao = new DBExternalUserDao(dBExternalUserDaoConfig, this);
        dBLabelCollectionAuthorDao = new DBLabelCollectionAuthorDao(dBLabelCollectionAuthorDaoConfig, this);
        dBInstitutionDao = new DBInstitutionDao(dBInstitutionDaoConfig, this);
        dBJournalDao = new DBJournalDao(dBJournalDaoConfig, this);
        dBJournalPaperDao = new DBJournalPaperDao(dBJournalPaperDaoConfig, this);
        dBJournalSpecialtyDao = new DBJournalSpecialtyDao(dBJournalSpecialtyDaoConfig, this);
        dBKeywordDao = new DBKeywordDao(dBKeywordDaoConfig, this);
        dBKeywordPaperDao = new DBKeywordPaperDao(dBKeywordPaperDaoConfig, this);
        dBLabelDao = new DBLabelDao(dBLabelDaoConfig, this);
        dBLabelPaperDao = new DBLabelPaperDao(dBLabelPaperDaoConfig, this);
        dBLinkDao = new DBLinkDao(dBLinkDaoConfig, this);
        dBLocationDao = new DBLocationDao(dBLocationDaoConfig, this);
        // Built from the cloned and scoped config, so this DAO's cache is private to this session.
        // Two sessions made from the same map therefore each hold their own DBPaper objects for
        // the same row.
        dBPaperDao = new DBPaperDao(dBPaperDaoConfig, this);
        dBProfessionDao = new DBProfessionDao(dBProfessionDaoConfig, this);
        dBProxyDao = new DBProxyDao(dBProxyDaoConfig, this);
        dBProxySettingDao = new DBProxySettingDao(dBProxySettingDaoConfig, this);
        dBRecentDao = new DBRecentDao(dBRecentDaoConfig, this);
        dBSpecialtyDao = new DBSpecialtyDao(dBSpecialtyDaoConfig, this);
        dBTopicDao = new DBTopicDao(dBTopicDaoConfig, this);
        dBTopicPaperDao = new DBTopicPaperDao(dBTopicPaperDaoConfig, this);
        dBUserDao = new DBUserDao(dBUserDaoConfig, this);
        dBCategoryDao = new DBCategoryDao(dBCategoryDaoConfig, this);
        dBCategoryProfessionDao = new DBCategoryProfessionDao(dBCategoryProfessionDaoConfig, this);
        dBCategorySpecialtyDao = new DBCategorySpecialtyDao(dBCategorySpecialtyDaoConfig, this);
        dBPromotionDao = new DBPromotionDao(dBPromotionDaoConfig, this);
        dBPromotionLinkDao = new DBPromotionLinkDao(dBPromotionLinkDaoConfig, this);
        dBCommentDao = new DBCommentDao(dBCommentDaoConfig, this);
        dBViewedItemIdDao = new DBViewedItemIdDao(dBViewedItemIdDaoConfig, this);
        dBViewedPromotionItemIdDao = new DBViewedPromotionItemIdDao(dBViewedPromotionItemIdDaoConfig, this);
        dBIpRangeDao = new DBIpRangeDao(dBIpRangeDaoConfig, this);
        dBConsentUserDao = new DBConsentUserDao(dBConsentUserDaoConfig, this);
        dBConsentLocationDao = new DBConsentLocationDao(dBConsentLocationDaoConfig, this);
        dBParentPaperDao = new DBParentPaperDao(dBParentPaperDaoConfig, this);
        dBChildPaperDao = new DBChildPaperDao(dBChildPaperDaoConfig, this);
        dBJournalClubDao = new DBJournalClubDao(dBJournalClubDaoConfig, this);
		// Each DAO here pairs with exactly one config field of the same name stem. Handing a DAO
		// another table's config would bind it to the wrong table metadata, since the config is
		// what the DAO reads that metadata from.
		dBDirectLinkDao = new DBDirectLinkDao(dBDirectLinkDaoConfig, this);
        dBRelatedResourceDao = new DBRelatedResourceDao(dBRelatedResourceDaoConfig, this);

        // Registration maps each entity class to its DAO, so the inherited generic calls choose
        // the DAO from the object's class. For example, insert on a DBPaper instance looks up
        // DBPaper.class and lands on dBPaperDao. Each of the forty-one entity classes appears
        // exactly once in this list.
        registerDao(DBAbstractChapter.class, dBAbstractChapterDao);
        registerDao(DBAccessStatus.class, dBAccessStatusDao);
        registerDao(DBLabelCollection.class, dBLabelCollectionDao);
        registerDao(DBLabelCollectionPaper.class, dBLabelCollectionPaperDao);
        registerDao(DBExternalUser.class, dBExternalUserDao);
        registerDao(DBLabelCollectionAuthor.class, dBLabelCollectionAuthorDao);
        registerDao(DBInstitution.class, dBInstitutionDao);
        registerDao(DBJournal.class, dBJournalDao);
        registerDao(DBJournalPaper.class, dBJournalPaperDao);
        registerDao(DBJournalSpecialty.class, dBJournalSpecialtyDao);
        registerDao(DBKeyword.class, dBKeywordDao);
        registerDao(DBKeywordPaper.class, dBKeywordPaperDao);
        registerDao(DBLabel.class, dBLabelDao);
        registerDao(DBLabelPaper.class, dBLabelPaperDao);
        registerDao(DBLink.class, dBLinkDao);
        registerDao(DBLocation.class, dBLocationDao);
        // The class used as the key here must be the entity type handled by the DAO passed
        // alongside it. The generic session calls trust this pairing and hand the object straight
        // to that DAO.
        registerDao(DBPaper.class, dBPaperDao);
        registerDao(DBProfession.class, dBProfessionDao);
        registerDao(DBProxy.class, dBProxyDao);
        registerDao(DBProxySetting.class, dBProxySettingDao);
        registerDao(DBRecent.class, dBRecentDao);
        registerDao(DBSpecialty.class, dBSpecialtyDao);
        registerDao(DBTopic.class, dBTopicDao);
        registerDao(DBTopicPaper.class, dBTopicPaperDao);
        registerDao(DBUser.class, dBUserDao);
        registerDao(DBCategory.class, dBCategoryDao);
        registerDao(DBCategoryProfession.class, dBCategoryProfessionDao);
        registerDao(DBCategorySpecialty.class, dBCategorySpecialtyDao);
        registerDao(DBPromotion.class, dBPromotionDao);
        registerDao(DBPromotionLink.class, dBPromotionLinkDao);
        registerDao(DBComment.class, dBCommentDao);
        registerDao(DBViewedItemId.class, dBViewedItemIdDao);
        registerDao(DBViewedPromotionItemId.class, dBViewedPromotionItemIdDao);
        registerDao(DBIpRange.class, dBIpRangeDao);
        registerDao(DBConsentUser.class, dBConsentUserDao);
        registerDao(DBConsentLocation.class, dBConsentLocationDao);
        registerDao(DBParentPaper.class, dBParentPaperDao);
        registerDao(DBChildPaper.class, dBChildPaperDao);
        registerDao(DBJournalClub.class, dBJournalClubDao);
		registerDao(DBDirectLink.class, dBDirectLinkDao);
		// A new table needs a line here as well. Leaving it out keeps the typed getter working but
		// leaves the generic entity calls with no DAO to route that class to.
		registerDao(DBRelatedResource.class, dBRelatedResourceDao);
    }
    
    /**
     * Returns the instance built in the constructor. Once the constructor has returned it is never
     * null, and repeated calls give the same object; no database work happens here.
     */
    public DBAbstractChapterDao getDBAbstractChapterDao() {
        return dBAbstractChapterDao;
    }

    public DBAccessStatusDao getDBAccessStatusDao() {
        return dBAccessStatusDao;
    }

    public DBLabelCollectionDao getDBLabelCollectionDao() {
        return dBLabelCollectionDao;
    }

    public DBLabelCollectionPaperDao getDBLabelCollectionPaperDao() {
        return dBLabelCollectionPaperDao;
    }

    public DBExternalUserDao getDBExternalUserDao() {
        return dBExternalUserDao;
    }

    public DBLabelCollectionAuthorDao getDBLabelCollectionAuthorDao() {
        return dBLabelCollectionAuthorDao;
    }

    public DBInstitutionDao getDBInstitutionDao() {
        return dBInstitutionDao;
    }

    /**
     * Like every getter below, this only reads a final field. Callers can hold on to the result
     * for as long as they hold the session, with no need to fetch it again.
     */
    public DBJournalDao getDBJournalDao() {
        return dBJournalDao;
    }

    public DBJournalPaperDao getDBJournalPaperDao() {
        return dBJournalPaperDao;
    }

    public DBJournalSpecialtyDao getDBJournalSpecialtyDao() {
        return dBJournalSpecialtyDao;
    }

    public DBKeywordDao getDBKeywordDao() {
        return dBKeywordDao;
    }

    public DBKeywordPaperDao getDBKeywordPaperDao() {
        return dBKeywordPaperDao;
    }

    public DBLabelDao getDBLabelDao() {
        return dBLabelDao;
    }

    public DBLabelPaperDao getDBLabelPaperDao() {
        return dBLabelPaperDao;
    }

    public DBLinkDao getDBLinkDao() {
        return dBLinkDao;
    }

    public DBLocationDao getDBLocationDao() {
        return dBLocationDao;
    }

    /**
     * This is the same instance the registry uses for DBPaper objects. Typed queries through this
     * DAO and generic session calls on a DBPaper therefore go through one DAO and one identity
     * scope.
     */
    public DBPaperDao getDBPaperDao() {
        return dBPaperDao;
    }

    public DBProfessionDao getDBProfessionDao() {
        return dBProfessionDao;
    }

    public DBProxyDao getDBProxyDao() {
        return dBProxyDao;
    }

    public DBProxySettingDao getDBProxySettingDao() {
        return dBProxySettingDao;
    }

    public DBRecentDao getDBRecentDao() {
        return dBRecentDao;
    }

    public DBSpecialtyDao getDBSpecialtyDao() {
        return dBSpecialtyDao;
    }

    public DBTopicDao getDBTopicDao() {
        return dBTopicDao;
    }

    public DBTopicPaperDao getDBTopicPaperDao() {
        return dBTopicPaperDao;
    }

    /**
     * Cheap to call repeatedly: the DAO and its config were created once during construction.
     * Every call afterwards returns that stored reference unchanged.
     */
    public DBUserDao getDBUserDao() {
        return dBUserDao;
    }

    public DBCategoryDao getDBCategoryDao() {
        return dBCategoryDao;
    }

    public DBCategoryProfessionDao getDBCategoryProfessionDao() {
        return dBCategoryProfessionDao;
    }

    public DBCategorySpecialtyDao getDBCategorySpecialtyDao() {
        return dBCategorySpecialtyDao;
    }

    public DBPromotionDao getDBPromotionDao() {
        return dBPromotionDao;
    }

    public DBPromotionLinkDao getDBPromotionLinkDao() {
        return dBPromotionLinkDao;
    }

    public DBCommentDao getDBCommentDao() {
        return dBCommentDao;
    }

    /**
     * The returned DAO is bound to this session's database and identity scope. Using it after
     * switching to another session still reads and writes through this one.
     */
    public DBViewedItemIdDao getDBViewedItemIdDao() {
        return dBViewedItemIdDao;
    }

    public DBViewedPromotionItemIdDao getDBViewedPromotionItemIdDao() {
        return dBViewedPromotionItemIdDao;
    }

    public DBIpRangeDao getDBIpRangeDao() {
        return dBIpRangeDao;
    }

    public DBConsentUserDao getDBConsentUserDao() {
        return dBConsentUserDao;
    }

    public DBConsentLocationDao getDBConsentLocationDao() {
        return dBConsentLocationDao;
    }

    public DBParentPaperDao getDBParentPaperDao() {
        return dBParentPaperDao;
    }

    public DBChildPaperDao getDBChildPaperDao() {
        return dBChildPaperDao;
    }

    /**
     * Returns the DAO registered for DBJournalClub. Whether it caches loaded entities was fixed by
     * the type passed to the constructor.
     */
    public DBJournalClubDao getDBJournalClubDao() {
        return dBJournalClubDao;
    }

	/**
	 * Returns the DAO registered for DBDirectLink. It is built from its own cloned config like the
	 * rest, so it shares neither config nor cache with sessions created elsewhere.
	 */
	public DBDirectLinkDao getDBDirectLinkDao() {
		return dBDirectLinkDao;
	}

    /**
     * Returns the DAO registered for DBRelatedResource, the same object the inherited generic
     * calls reach for that entity class. Like every other getter, it returns a final field set in
     * the constructor.
     */
    public DBRelatedResourceDao getDBRelatedResourceDao() {
        return dBRelatedResourceDao;
    }
}

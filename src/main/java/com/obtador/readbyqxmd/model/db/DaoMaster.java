/*
 * Ties the schema version, table creation and DAO registration together for greenDAO.
 * createAllTables runs each DAO's createTable on one database. OpenHelper calls it from onCreate
 * and hands SCHEMA_VERSION to SQLiteOpenHelper, which compares it with the version stored in the
 * file. The constructor registers each DAO class, filling the inherited daoConfigMap. newSession
 * passes that map and the database to a DaoSession, which is how the DAOs are then reached.
 * OpenHelper does not implement onUpgrade, so moving between versions is left to a subclass.
 */
package com.obtador.readbyqxmd.model.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 40): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to SQLiteOpenHelper and to the base master; raising it makes Android call
     * onUpgrade on databases stored with a lower version.
     */
    public static final int SCHEMA_VERSION = 40;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // Tables are created one statement at a time, so with ifNotExists false any table that
        // already exists throws and the tables after it in this list are not created.
        DBAbstractChapterDao.createTable(db, ifNotExists);
        DBAccessStatusDao.createTable(db, ifNotExists);
        DBLabelCollectionDao.createTable(db, ifNotExists);
        DBLabelCollectionPaperDao.createTable(db, ifNotExists);
        DBExternalUserDao.createTable(db, ifNotExists);
        DBLabelCollectionAuthorDao.createTable(db, ifNotExists);
        DBInstitutionDao.createTable(db, ifNotExists);
        DBJournalDao.createTable(db, ifNotExists);
        DBJournalPaperDao.createTable(db, ifNotExists);
        DBJournalSpecialtyDao.createTable(db, ifNotExists);
        DBKeywordDao.createTable(db, ifNotExists);
        DBKeywordPaperDao.createTable(db, ifNotExists);
        DBLabelDao.createTable(db, ifNotExists);
        DBLabelPaperDao.createTable(db, ifNotExists);
        DBLinkDao.createTable(db, ifNotExists);
        DBLocationDao.createTable(db, ifNotExists);
        DBPaperDao.createTable(db, ifNotExists);
        DBProfessionDao.createTable(db, ifNotExists);
        DBProxyDao.createTable(db, ifNotExists);
        DBProxySettingDao.createTable(db, ifNotExists);
        DBRecentDao.createTable(db, ifNotExists);
        DBSpecialtyDao.createTable(db, ifNotExists);
        DBTopicDao.createTable(db, ifNotExists);
        DBTopicPaperDao.createTable(db, ifNotExists);
        DBUserDao.createTable(db, ifNotExists);
        DBCategoryDao.createTable(db, ifNotExists);
        DBCategoryProfessionDao.createTable(db, ifNotExists);
        DBCategorySpecialtyDao.createTable(db, ifNotExists);
        DBPromotionDao.createTable(db, ifNotExists);
        DBPromotionLinkDao.createTable(db, ifNotExists);
        DBCommentDao.createTable(db, ifNotExists);
        DBViewedItemIdDao.createTable(db, ifNotExists);
        DBViewedPromotionItemIdDao.createTable(db, ifNotExists);
        DBIpRangeDao.createTable(db, ifNotExists);
        DBConsentUserDao.createTable(db, ifNotExists);
        DBConsentLocationDao.createTable(db, ifNotExists);
        DBParentPaperDao.createTable(db, ifNotExists);
        DBChildPaperDao.createTable(db, ifNotExists);
        DBJournalClubDao.createTable(db, ifNotExists);
        DBDirectLinkDao.createTable(db, ifNotExists);
        DBRelatedResourceDao.createTable(db, ifNotExists);
    }

    /**
     * Left abstract because SQLiteOpenHelper requires onUpgrade, which this class does not supply.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // onCreate runs only for a new, empty database, so no table can exist yet and plain
            // CREATE TABLE is used.
            createAllTables(db, false);
        }
    }

    /**
     * Each registerDaoClass call adds a DaoConfig for that DAO to daoConfigMap; a DAO class left
     * out of this list cannot be obtained from any session.
     */
    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(DBAbstractChapterDao.class);
        registerDaoClass(DBAccessStatusDao.class);
        registerDaoClass(DBLabelCollectionDao.class);
        registerDaoClass(DBLabelCollectionPaperDao.class);
        registerDaoClass(DBExternalUserDao.class);
        registerDaoClass(DBLabelCollectionAuthorDao.class);
        registerDaoClass(DBInstitutionDao.class);
        registerDaoClass(DBJournalDao.class);
        registerDaoClass(DBJournalPaperDao.class);
        registerDaoClass(DBJournalSpecialtyDao.class);
        registerDaoClass(DBKeywordDao.class);
        registerDaoClass(DBKeywordPaperDao.class);
        registerDaoClass(DBLabelDao.class);
        registerDaoClass(DBLabelPaperDao.class);
        registerDaoClass(DBLinkDao.class);
        registerDaoClass(DBLocationDao.class);
        registerDaoClass(DBPaperDao.class);
        registerDaoClass(DBProfessionDao.class);
        registerDaoClass(DBProxyDao.class);
        registerDaoClass(DBProxySettingDao.class);
        registerDaoClass(DBRecentDao.class);
        registerDaoClass(DBSpecialtyDao.class);
        registerDaoClass(DBTopicDao.class);
        registerDaoClass(DBTopicPaperDao.class);
        registerDaoClass(DBUserDao.class);
        registerDaoClass(DBCategoryDao.class);
        registerDaoClass(DBCategoryProfessionDao.class);
        registerDaoClass(DBCategorySpecialtyDao.class);
        registerDaoClass(DBPromotionDao.class);
        registerDaoClass(DBPromotionLinkDao.class);
        registerDaoClass(DBCommentDao.class);
        registerDaoClass(DBViewedItemIdDao.class);
        registerDaoClass(DBViewedPromotionItemIdDao.class);
        registerDaoClass(DBIpRangeDao.class);
        registerDaoClass(DBConsentUserDao.class);
        registerDaoClass(DBConsentLocationDao.class);
        registerDaoClass(DBParentPaperDao.class);
        registerDaoClass(DBChildPaperDao.class);
        registerDaoClass(DBJournalClubDao.class);
        registerDaoClass(DBDirectLinkDao.class);
        registerDaoClass(DBRelatedResourceDao.class);
    }

    public DaoSession newSession() {
        // The Session identity scope makes loading the same key twice within one session return
        // the same object instance.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        // Lets callers choose another scope, such as IdentityScopeType.None, where each load
        // builds a fresh object.
        return new DaoSession(db, type, daoConfigMap);
    }

}

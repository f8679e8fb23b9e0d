/*
 * Maps DBProxy objects to and from rows of the DBPROXY SQLite table for greenDAO's AbstractDao,
 * keyed by a Long in the _id column. Writing goes through bindValues, which copies each of the 34
 * entity fields into a prepared statement. Reading goes through readKey and the two readEntity
 * methods, which pull the same fields back out of a Cursor. All of them rely on one shared column
 * order: each Properties entry's ordinal is the cursor column counted from offset, and one less
 * than the statement's bind index. After an insert, updateKeyAfterInsert writes the new row id
 * into the entity, and attachEntity gives each entity this DAO's session.
 */
package com.obtador.readbyqxmd.model.db.v6;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "DBPROXY".
*/
public class DBProxyDao extends de.greenrobot.dao.AbstractDao<DBProxy, Long> {

    /**
     * Name of the SQLite table this DAO reads and writes; the column names listed in Properties
     * belong to it.
     */
    public static final String TABLENAME = "DBPROXY";

    /**
     * Property constants for easy query building
     */
    public static class Properties {
        /**
         * Each Property takes, in order, its ordinal, Java type, entity field name, whether it is
         * the primary key, and the column name; only id is marked as primary key. The ordinal must
         * match both the cursor position in readEntity and the bind index minus one in bindValues,
         * so adding or reordering a column means renumbering all three places together.
         */
        public final static de.greenrobot.dao.Property id = new de.greenrobot.dao.Property(0, Long.class, "id", true, "_id");
        public final static de.greenrobot.dao.Property extraInput1Placeholder = new de.greenrobot.dao.Property(1, String.class, "extraInput1Placeholder", false, "EXTRA_INPUT1_PLACEHOLDER");
        public final static de.greenrobot.dao.Property extraInput2Placeholder = new de.greenrobot.dao.Property(2, String.class, "extraInput2Placeholder", false, "EXTRA_INPUT2_PLACEHOLDER");
        public final static de.greenrobot.dao.Property formEntryURL = new de.greenrobot.dao.Property(3, String.class, "formEntryURL", false, "FORM_ENTRY_URL");
        public final static de.greenrobot.dao.Property formEntryURLStep2 = new de.greenrobot.dao.Property(4, String.class, "formEntryURLStep2", false, "FORM_ENTRY_URLSTEP2");
        public final static de.greenrobot.dao.Property identifier = new de.greenrobot.dao.Property(5, Long.class, "identifier", false, "IDENTIFIER");
        public final static de.greenrobot.dao.Property institutionIdentifier = new de.greenrobot.dao.Property(6, Long.class, "institutionIdentifier", false, "INSTITUTION_IDENTIFIER");
        public final static de.greenrobot.dao.Property jsExtraInput1Field = new de.greenrobot.dao.Property(7, String.class, "jsExtraInput1Field", false, "JS_EXTRA_INPUT1_FIELD");
        public final static de.greenrobot.dao.Property jsExtraInput2Field = new de.greenrobot.dao.Property(8, String.class, "jsExtraInput2Field", false, "JS_EXTRA_INPUT2_FIELD");
        public final static de.greenrobot.dao.Property jsFormSubmit = new de.greenrobot.dao.Property(9, String.class, "jsFormSubmit", false, "JS_FORM_SUBMIT");
        public final static de.greenrobot.dao.Property jsPasswordField = new de.greenrobot.dao.Property(10, String.class, "jsPasswordField", false, "JS_PASSWORD_FIELD");
        public final static de.greenrobot.dao.Property jsUsernameField = new de.greenrobot.dao.Property(11, String.class, "jsUsernameField", false, "JS_USERNAME_FIELD");
        public final static de.greenrobot.dao.Property loginFailedURL = new de.greenrobot.dao.Property(12, String.class, "loginFailedURL", false, "LOGIN_FAILED_URL");
        public final static de.greenrobot.dao.Property loginNeededURL = new de.greenrobot.dao.Property(13, String.class, "loginNeededURL", false, "LOGIN_NEEDED_URL");
        public final static de.greenrobot.dao.Property loginType = new de.greenrobot.dao.Property(14, String.class, "loginType", false, "LOGIN_TYPE");
        public final static de.greenrobot.dao.Property loginURL = new de.greenrobot.dao.Property(15, String.class, "loginURL", false, "LOGIN_URL");
        public final static de.greenrobot.dao.Property modifierURL = new de.greenrobot.dao.Property(16, String.class, "modifierURL", false, "MODIFIER_URL");
        public final static de.greenrobot.dao.Property modifierURLPrefix = new de.greenrobot.dao.Property(17, String.class, "modifierURLPrefix", false, "MODIFIER_URLPREFIX");
        public final static de.greenrobot.dao.Property name = new de.greenrobot.dao.Property(18, String.class, "name", false, "NAME");
        public final static de.greenrobot.dao.Property passwordPlaceholder = new de.greenrobot.dao.Property(19, String.class, "passwordPlaceholder", false, "PASSWORD_PLACEHOLDER");
        public final static de.greenrobot.dao.Property prefixURL = new de.greenrobot.dao.Property(20, String.class, "prefixURL", false, "PREFIX_URL");
        /**
         * The two style values are Integer on the entity; bindValues widens them with bindLong and
         * readEntity reads them back with getInt.
         */
        public final static de.greenrobot.dao.Property proxyLoginStyle = new de.greenrobot.dao.Property(21, Integer.class, "proxyLoginStyle", false, "PROXY_LOGIN_STYLE");
        public final static de.greenrobot.dao.Property proxyURLStyle = new de.greenrobot.dao.Property(22, Integer.class, "proxyURLStyle", false, "PROXY_URLSTYLE");
        public final static de.greenrobot.dao.Property successURL = new de.greenrobot.dao.Property(23, String.class, "successURL", false, "SUCCESS_URL");
        public final static de.greenrobot.dao.Property type = new de.greenrobot.dao.Property(24, String.class, "type", false, "TYPE");
        public final static de.greenrobot.dao.Property usernamePlaceholder = new de.greenrobot.dao.Property(25, String.class, "usernamePlaceholder", false, "USERNAME_PLACEHOLDER");
        public final static de.greenrobot.dao.Property intermediateUrl = new de.greenrobot.dao.Property(26, String.class, "intermediateUrl", false, "INTERMEDIATE_URL");
        public final static de.greenrobot.dao.Property jsIntermediateUrlFormValue = new de.greenrobot.dao.Property(27, String.class, "jsIntermediateUrlFormValue", false, "JS_INTERMEDIATE_URL_FORM_VALUE");
        public final static de.greenrobot.dao.Property jsIntermediateUrlSubmit = new de.greenrobot.dao.Property(28, String.class, "jsIntermediateUrlSubmit", false, "JS_INTERMEDIATE_URL_SUBMIT");
        public final static de.greenrobot.dao.Property loginNeededJsEnabledUrl = new de.greenrobot.dao.Property(29, String.class, "loginNeededJsEnabledUrl", false, "LOGIN_NEEDED_JS_ENABLED_URL");
        /**
         * Boolean property: bindValues stores it as the integer 1 or 0, and readEntity turns any
         * non-zero value back into true.
         */
        public final static de.greenrobot.dao.Property intermediateUrlComesFirst = new de.greenrobot.dao.Property(30, Boolean.class, "intermediateUrlComesFirst", false, "INTERMEDIATE_URL_COMES_FIRST");
        public final static de.greenrobot.dao.Property institutionId = new de.greenrobot.dao.Property(31, Long.class, "institutionId", false, "INSTITUTION_ID");
        public final static de.greenrobot.dao.Property userId = new de.greenrobot.dao.Property(32, Long.class, "userId", false, "USER_ID");
        /**
         * Last ordinal is 33, so one DBProxy spans 34 consecutive cursor columns starting at
         * offset.
         */
        public final static de.greenrobot.dao.Property proxySettingId = new de.greenrobot.dao.Property(33, Long.class, "proxySettingId", false, "PROXY_SETTING_ID");
    }

    /**
     * Session given to the public constructor, kept here only so attachEntity can hand it to each
     * entity.
     */
    private DaoSession daoSession;


    /**
     * Passes null config and session to the base class and leaves daoSession null, so an instance
     * built this way has no table configuration and no session to attach.
     */
    protected DBProxyDao() {
        super(null, null);
    }

    /**
     * The base class receives both config and session, and the session is also stored in
     * daoSession for attachEntity.
     */
    public DBProxyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBProxy entity) {
        // The statement object is reused from one entity to the next. Clearing it first makes
        // every field skipped below for being null bind as SQL NULL instead of keeping the value
        // bound for the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves index 1 unbound, so _id is written as NULL; after an insert,
        // updateKeyAfterInsert puts the row id into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String extraInput1Placeholder = entity.getExtraInput1Placeholder();
        if (extraInput1Placeholder != null) {
            stmt.bindString(2, extraInput1Placeholder);
        }
 
        String extraInput2Placeholder = entity.getExtraInput2Placeholder();
        if (extraInput2Placeholder != null) {
            stmt.bindString(3, extraInput2Placeholder);
        }
 
        String formEntryURL = entity.getFormEntryURL();
        if (formEntryURL != null) {
            stmt.bindString(4, formEntryURL);
        }
 
        String formEntryURLStep2 = entity.getFormEntryURLStep2();
        if (formEntryURLStep2 != null) {
            stmt.bindString(5, formEntryURLStep2);
        }
 
        // Long and Integer fields go through bindLong, and every bind index is the Properties
        // ordinal plus one; for example, identifier has ordinal 5 and binds at 6.
        Long identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindLong(6, identifier);
        }
 
        Long institutionIdentifier = entity.getInstitutionIdentifier();
        if (institutionIdentifier != null) {
            stmt.bindLong(7, institutionIdentifier);
        }
 
        String jsExtraInput1Field = entity.getJsExtraInput1Field();
        if (jsExtraInput1Field != null) {
            stmt.bindString(8, jsExtraInput1Field);
        }
 
        String jsExtraInput2Field = entity.getJsExtraInput2Field();
        if (jsExtraInput2Field != null) {
            stmt.bindString(9, jsExtraInput2Field);
        }
 
        String jsFormSubmit = entity.getJsFormSubmit();
        if (jsFormSubmit != null) {
            stmt.bindString(10, jsFormSubmit);
        }
 
        String jsPasswordField = entity.getJsPasswordField();
        if (jsPasswordField != null) {
            stmt.bindString(11, jsPasswordField);
        }
 
        String jsUsernameField = entity.getJsUsernameField();
        if (jsUsernameField != null) {
            stmt.bindString(12, jsUsernameField);
        }
 
        String loginFailedURL = entity.getLoginFailedURL();
        if (loginFailedURL != null) {
            stmt.bindString(13, loginFailedURL);
        }
 
        String loginNeededURL = entity.getLoginNeededURL();
        if (loginNeededURL != null) {
            stmt.bindString(14, loginNeededURL);
        }
 
        String loginType = entity.getLoginType();
        if (loginType != null) {
            stmt.bindString(15, loginType);
        }
 
        String loginURL = entity.getLoginURL();
        if (loginURL != null) {
            stmt.bindString(16, loginURL);
        }
 
        String modifierURL = entity.getModifierURL();
        if (modifierURL != null) {
            stmt.bindString(17, modifierURL);
        }
 
        String modifierURLPrefix = entity.getModifierURLPrefix();
        if (modifierURLPrefix != null) {
            stmt.bindString(18, modifierURLPrefix);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(19, name);
        }
 
        String passwordPlaceholder = entity.getPasswordPlaceholder();
        if (passwordPlaceholder != null) {
            stmt.bindString(20, passwordPlaceholder);
        }
 
        String prefixURL = entity.getPrefixURL();
        if (prefixURL != null) {
            stmt.bindString(21, prefixURL);
        }
 
        Integer proxyLoginStyle = entity.getProxyLoginStyle();
        if (proxyLoginStyle != null) {
            stmt.bindLong(22, proxyLoginStyle);
        }
 
        Integer proxyURLStyle = entity.getProxyURLStyle();
        if (proxyURLStyle != null) {
            stmt.bindLong(23, proxyURLStyle);
        }
 
        String successURL = entity.getSuccessURL();
        if (successURL != null) {
            // Worked check of the numbering: successURL is ordinal 23, binds at index 24 here, and
            // is read from offset + 23 in readEntity.
            stmt.bindString(24, successURL);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(25, type);
        }
 
        String usernamePlaceholder = entity.getUsernamePlaceholder();
        if (usernamePlaceholder != null) {
            stmt.bindString(26, usernamePlaceholder);
        }
 
        String intermediateUrl = entity.getIntermediateUrl();
        if (intermediateUrl != null) {
            stmt.bindString(27, intermediateUrl);
        }
 
        String jsIntermediateUrlFormValue = entity.getJsIntermediateUrlFormValue();
        if (jsIntermediateUrlFormValue != null) {
            stmt.bindString(28, jsIntermediateUrlFormValue);
        }
 
        String jsIntermediateUrlSubmit = entity.getJsIntermediateUrlSubmit();
        if (jsIntermediateUrlSubmit != null) {
            stmt.bindString(29, jsIntermediateUrlSubmit);
        }
 
        String loginNeededJsEnabledUrl = entity.getLoginNeededJsEnabledUrl();
        if (loginNeededJsEnabledUrl != null) {
            stmt.bindString(30, loginNeededJsEnabledUrl);
        }
 
        Boolean intermediateUrlComesFirst = entity.getIntermediateUrlComesFirst();
        if (intermediateUrlComesFirst != null) {
            // The Boolean is stored as an integer: true binds 1 and false binds 0, while null
            // leaves the column NULL.
            stmt.bindLong(31, intermediateUrlComesFirst ? 1L: 0L);
        }
 
        Long institutionId = entity.getInstitutionId();
        if (institutionId != null) {
            stmt.bindLong(32, institutionId);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(33, userId);
        }
 
        Long proxySettingId = entity.getProxySettingId();
        if (proxySettingId != null) {
            // proxySettingId is the last field, at index 34, which matches the 34 entries in
            // Properties.
            stmt.bindLong(34, proxySettingId);
        }
    }

    @Override
    protected void attachEntity(DBProxy entity) {
        // The base class handles the entity first; then the stored session is set on it, so the
        // entity holds the same session this DAO was built with.
        super.attachEntity(entity);
        entity.setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the _id column at offset is read. Checking isNull first turns a NULL column into a
        // null key instead of reading it as a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DBProxy readEntity(Cursor cursor, int offset) {
        // Builds a new DBProxy from 34 consecutive columns starting at offset and passes them to
        // the constructor in ordinal order. Offset lets the row hold other columns before this
        // entity's: with offset 5, id comes from column 5 and proxySettingId from column 38. Every
        // column is null-checked, so SQL NULL becomes a Java null for each boxed type.
        DBProxy entity = new DBProxy( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // extraInput1Placeholder
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // extraInput2Placeholder
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // formEntryURL
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // formEntryURLStep2
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // identifier
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // institutionIdentifier
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // jsExtraInput1Field
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // jsExtraInput2Field
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // jsFormSubmit
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // jsPasswordField
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // jsUsernameField
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // loginFailedURL
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // loginNeededURL
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // loginType
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // loginURL
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // modifierURL
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // modifierURLPrefix
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // name
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // passwordPlaceholder
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // prefixURL
            cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21), // proxyLoginStyle
            cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22), // proxyURLStyle
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // successURL
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // type
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // usernamePlaceholder
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // intermediateUrl
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // jsIntermediateUrlFormValue
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // jsIntermediateUrlSubmit
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // loginNeededJsEnabledUrl
            cursor.isNull(offset + 30) ? null : cursor.getShort(offset + 30) != 0, // intermediateUrlComesFirst
            cursor.isNull(offset + 31) ? null : cursor.getLong(offset + 31), // institutionId
            cursor.isNull(offset + 32) ? null : cursor.getLong(offset + 32), // userId
            cursor.isNull(offset + 33) ? null : cursor.getLong(offset + 33) // proxySettingId
        );
        return entity;
    }
    
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBProxy entity, int offset) {
        // Refills an existing entity from the same 34 columns in the same order as the constructor
        // form. Every field is overwritten, with null wherever the column is NULL, so no earlier
        // value survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setExtraInput1Placeholder(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setExtraInput2Placeholder(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFormEntryURL(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFormEntryURLStep2(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIdentifier(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setInstitutionIdentifier(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setJsExtraInput1Field(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setJsExtraInput2Field(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setJsFormSubmit(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setJsPasswordField(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setJsUsernameField(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setLoginFailedURL(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setLoginNeededURL(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setLoginType(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setLoginURL(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setModifierURL(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setModifierURLPrefix(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setName(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setPasswordPlaceholder(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setPrefixURL(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setProxyLoginStyle(cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21));
        entity.setProxyURLStyle(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
        entity.setSuccessURL(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setType(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setUsernamePlaceholder(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setIntermediateUrl(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setJsIntermediateUrlFormValue(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setJsIntermediateUrlSubmit(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setLoginNeededJsEnabledUrl(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        // Read with getShort and compared to 0, so a stored 1 gives true, 0 gives false, and any
        // other non-zero integer also gives true.
        entity.setIntermediateUrlComesFirst(cursor.isNull(offset + 30) ? null : cursor.getShort(offset + 30) != 0);
        entity.setInstitutionId(cursor.isNull(offset + 31) ? null : cursor.getLong(offset + 31));
        entity.setUserId(cursor.isNull(offset + 32) ? null : cursor.getLong(offset + 32));
        entity.setProxySettingId(cursor.isNull(offset + 33) ? null : cursor.getLong(offset + 33));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DBProxy entity, long rowId) {
        // rowId is the id SQLite reported for the new row. It is written into the entity and
        // returned as the Long key, so the entity and the DAO hold the same key afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DBProxy entity) {
        // A null entity yields a null key instead of throwing; a non-null entity whose id was
        // never set also yields null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true tells the base class that this entity has setters. The base class may
        // then write keys and column values back into existing instances through
        // updateKeyAfterInsert and the three-argument readEntity.
        return true;
    }
    
}

/*
 * Maps DBProxy entities to rows of the DBPROXY SQLite table for greenDAO's AbstractDao, which
 * calls these hooks while it inserts, updates and loads rows. The Properties class fixes each
 * column's ordinal, Java type and column name. bindValues writes the entity's fields into a
 * prepared statement at ordinal plus one, and both readEntity methods read them back from a cursor
 * at offset plus ordinal, so the three must list the columns in the same order. Null fields become
 * SQL NULL and read back as null. After an insert the row id becomes the entity's id, and each
 * entity the base class attaches receives this DAO's session.
 */
package com.obtador.readbyqxmd.model.db.v9;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

/** 
 * DAO for table "DBPROXY".
*/
public class DBProxyDao extends de.greenrobot.dao.AbstractDao<DBProxy, Long> {

    /**
     * Name of the SQLite table this DAO reads and writes; the column names in Properties belong to
     * it.
     */
    public static final String TABLENAME = "DBPROXY";

    /**
     * Properties of entity DBProxy.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property holds the ordinal, Java type, field name, primary-key flag and column
         * name. Id is the only property marked as primary key and uses the column _id; its ordinal
         * 0 means bind index 1 and cursor position offset + 0.
         */
        public final static de.greenrobot.dao.Property Id = new de.greenrobot.dao.Property(0, Long.class, "id", true, "_id");
        public final static de.greenrobot.dao.Property ExtraInput1Placeholder = new de.greenrobot.dao.Property(1, String.class, "extraInput1Placeholder", false, "EXTRA_INPUT1_PLACEHOLDER");
        public final static de.greenrobot.dao.Property ExtraInput2Placeholder = new de.greenrobot.dao.Property(2, String.class, "extraInput2Placeholder", false, "EXTRA_INPUT2_PLACEHOLDER");
        public final static de.greenrobot.dao.Property FormEntryURL = new de.greenrobot.dao.Property(3, String.class, "formEntryURL", false, "FORM_ENTRY_URL");
        public final static de.greenrobot.dao.Property FormEntryURLStep2 = new de.greenrobot.dao.Property(4, String.class, "formEntryURLStep2", false, "FORM_ENTRY_URLSTEP2");
        /**
         * Identifier and InstitutionIdentifier are ordinary nullable Long columns, separate from
         * the primary key Id; bindValues and readEntity handle them like any other integer column.
         */
        public final static de.greenrobot.dao.Property Identifier = new de.greenrobot.dao.Property(5, Long.class, "identifier", false, "IDENTIFIER");
        public final static de.greenrobot.dao.Property InstitutionIdentifier = new de.greenrobot.dao.Property(6, Long.class, "institutionIdentifier", false, "INSTITUTION_IDENTIFIER");
        public final static de.greenrobot.dao.Property JsExtraInput1Field = new de.greenrobot.dao.Property(7, String.class, "jsExtraInput1Field", false, "JS_EXTRA_INPUT1_FIELD");
        public final static de.greenrobot.dao.Property JsExtraInput2Field = new de.greenrobot.dao.Property(8, String.class, "jsExtraInput2Field", false, "JS_EXTRA_INPUT2_FIELD");
        public final static de.greenrobot.dao.Property JsFormSubmit = new de.greenrobot.dao.Property(9, String.class, "jsFormSubmit", false, "JS_FORM_SUBMIT");
        public final static de.greenrobot.dao.Property JsPasswordField = new de.greenrobot.dao.Property(10, String.class, "jsPasswordField", false, "JS_PASSWORD_FIELD");
        public final static de.greenrobot.dao.Property JsUsernameField = new de.greenrobot.dao.Property(11, String.class, "jsUsernameField", false, "JS_USERNAME_FIELD");
        public final static de.greenrobot.dao.Property LoginFailedURL = new de.greenrobot.dao.Property(12, String.class, "loginFailedURL", false, "LOGIN_FAILED_URL");
        public final static de.greenrobot.dao.Property LoginNeededURL = new de.greenrobot.dao.Property(13, String.class, "loginNeededURL", false, "LOGIN_NEEDED_URL");
        public final static de.greenrobot.dao.Property LoginType = new de.greenrobot.dao.Property(14, String.class, "loginType", false, "LOGIN_TYPE");
        public final static de.greenrobot.dao.Property LoginURL = new de.greenrobot.dao.Property(15, String.class, "loginURL", false, "LOGIN_URL");
        public final static de.greenrobot.dao.Property ModifierURL = new de.greenrobot.dao.Property(16, String.class, "modifierURL", false, "MODIFIER_URL");
        public final static de.greenrobot.dao.Property ModifierURLPrefix = new de.greenrobot.dao.Property(17, String.class, "modifierURLPrefix", false, "MODIFIER_URLPREFIX");
        public final static de.greenrobot.dao.Property Name = new de.greenrobot.dao.Property(18, String.class, "name", false, "NAME");
        public final static de.greenrobot.dao.Property PasswordPlaceholder = new de.greenrobot.dao.Property(19, String.class, "passwordPlaceholder", false, "PASSWORD_PLACEHOLDER");
        public final static de.greenrobot.dao.Property PrefixURL = new de.greenrobot.dao.Property(20, String.class, "prefixURL", false, "PREFIX_URL");
        /**
         * Integer properties are bound with bindLong, the value widened to long, and read back
         * with getInt.
         */
        public final static de.greenrobot.dao.Property ProxyLoginStyle = new de.greenrobot.dao.Property(21, Integer.class, "proxyLoginStyle", false, "PROXY_LOGIN_STYLE");
        public final static de.greenrobot.dao.Property ProxyURLStyle = new de.greenrobot.dao.Property(22, Integer.class, "proxyURLStyle", false, "PROXY_URLSTYLE");
        public final static de.greenrobot.dao.Property SuccessURL = new de.greenrobot.dao.Property(23, String.class, "successURL", false, "SUCCESS_URL");
        public final static de.greenrobot.dao.Property Type = new de.greenrobot.dao.Property(24, String.class, "type", false, "TYPE");
        public final static de.greenrobot.dao.Property UsernamePlaceholder = new de.greenrobot.dao.Property(25, String.class, "usernamePlaceholder", false, "USERNAME_PLACEHOLDER");
        public final static de.greenrobot.dao.Property IntermediateUrl = new de.greenrobot.dao.Property(26, String.class, "intermediateUrl", false, "INTERMEDIATE_URL");
        public final static de.greenrobot.dao.Property JsIntermediateUrlFormValue = new de.greenrobot.dao.Property(27, String.class, "jsIntermediateUrlFormValue", false, "JS_INTERMEDIATE_URL_FORM_VALUE");
        public final static de.greenrobot.dao.Property JsIntermediateUrlSubmit = new de.greenrobot.dao.Property(28, String.class, "jsIntermediateUrlSubmit", false, "JS_INTERMEDIATE_URL_SUBMIT");
        public final static de.greenrobot.dao.Property LoginNeededJsEnabledUrl = new de.greenrobot.dao.Property(29, String.class, "loginNeededJsEnabledUrl", false, "LOGIN_NEEDED_JS_ENABLED_URL");
        /**
         * Boolean column stored as an integer: bindValues writes 1 or 0, and both readEntity
         * methods read any non-zero value as true.
         */
        public final static de.greenrobot.dao.Property IntermediateUrlComesFirst = new de.greenrobot.dao.Property(30, Boolean.class, "intermediateUrlComesFirst", false, "INTERMEDIATE_URL_COMES_FIRST");
        public final static de.greenrobot.dao.Property OpenAthensDomain = new de.greenrobot.dao.Property(31, String.class, "openAthensDomain", false, "OPEN_ATHENS_DOMAIN");
        public final static de.greenrobot.dao.Property AthensType = new de.greenrobot.dao.Property(32, Integer.class, "athensType", false, "ATHENS_TYPE");
        public final static de.greenrobot.dao.Property TwoStepAuthType = new de.greenrobot.dao.Property(33, Integer.class, "twoStepAuthType", false, "TWO_STEP_AUTH_TYPE");
        public final static de.greenrobot.dao.Property TwoStepFormEntryUrl = new de.greenrobot.dao.Property(34, String.class, "twoStepFormEntryUrl", false, "TWO_STEP_FORM_ENTRY_URL");
        /**
         * InstitutionId, UserId and ProxySettingId are the last three ordinals, 35 to 37, so
         * bindValues binds them at indexes 36 to 38.
         */
        public final static de.greenrobot.dao.Property InstitutionId = new de.greenrobot.dao.Property(35, Long.class, "institutionId", false, "INSTITUTION_ID");
        public final static de.greenrobot.dao.Property UserId = new de.greenrobot.dao.Property(36, Long.class, "userId", false, "USER_ID");
        public final static de.greenrobot.dao.Property ProxySettingId = new de.greenrobot.dao.Property(37, Long.class, "proxySettingId", false, "PROXY_SETTING_ID");
    };

    /**
     * Session handed to each attached entity; only the public constructor sets it.
     */
    private DaoSession daoSession;


    /**
     * Passes no config and no session to the base class, so daoSession stays null and attachEntity
     * would give entities a null session.
     */
    protected DBProxyDao() {
        super(null, null);
    }

    /**
     * Keeps the session in the base class and also in daoSession, the copy that attachEntity hands
     * to entities.
     */
    public DBProxyDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBProxy entity) {
        // The statement can be reused, so bindings from the previous entity must be cleared. Null
        // fields are skipped below, so without this step a null field would keep the earlier
        // entity's value instead of becoming SQL NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves index 1 NULL; the row id the insert produces is then copied back by
        // updateKeyAfterInsert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Each field binds at its Properties ordinal plus one, because statement indexes start at
        // 1 and ordinals at 0. For example, extraInput1Placeholder has ordinal 1 and binds at
        // index 2.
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
 
        // Long fields use bindLong and String fields use bindString; each is skipped when null, so
        // its slot stays NULL after clearBindings.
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
 
        // The Integer unboxes and widens to long for bindLong; proxyLoginStyle, ordinal 21, binds
        // at index 22.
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
 
        // True binds 1 and false binds 0, which the getShort(...) != 0 test in both readEntity
        // methods turns back into the same Boolean.
        Boolean intermediateUrlComesFirst = entity.getIntermediateUrlComesFirst();
        if (intermediateUrlComesFirst != null) {
            stmt.bindLong(31, intermediateUrlComesFirst ? 1l: 0l);
        }
 
        String openAthensDomain = entity.getOpenAthensDomain();
        if (openAthensDomain != null) {
            stmt.bindString(32, openAthensDomain);
        }
 
        Integer athensType = entity.getAthensType();
        if (athensType != null) {
            stmt.bindLong(33, athensType);
        }
 
        Integer twoStepAuthType = entity.getTwoStepAuthType();
        if (twoStepAuthType != null) {
            stmt.bindLong(34, twoStepAuthType);
        }
 
        String twoStepFormEntryUrl = entity.getTwoStepFormEntryUrl();
        if (twoStepFormEntryUrl != null) {
            stmt.bindString(35, twoStepFormEntryUrl);
        }
 
        Long institutionId = entity.getInstitutionId();
        if (institutionId != null) {
            stmt.bindLong(36, institutionId);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(37, userId);
        }
 
        // Last bind index is 38, one past the highest ordinal 37. Adding a column means extending
        // Properties, this method and both readEntity methods together, or later fields shift to
        // the wrong index.
        Long proxySettingId = entity.getProxySettingId();
        if (proxySettingId != null) {
            stmt.bindLong(38, proxySettingId);
        }
    }

    /**
     * Runs the base class attach step first, then stores this DAO's session in the entity so the
     * entity holds the same session as the DAO that loaded or inserted it.
     */
    @Override
    protected void attachEntity(DBProxy entity) {
        super.attachEntity(entity);
        entity.setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the primary key, which sits at offset + 0, offset being where this table's
        // columns start in the cursor row. A NULL _id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DBProxy readEntity(Cursor cursor, int offset) {
        // Builds a new entity through its all-fields constructor, whose argument order must match
        // the ordinals. Each NULL column becomes a null argument, so no default such as 0 stands
        // in for a missing value. For example, with offset 0 a NULL in column 21 gives
        // proxyLoginStyle null, not 0.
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
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // openAthensDomain
            cursor.isNull(offset + 32) ? null : cursor.getInt(offset + 32), // athensType
            cursor.isNull(offset + 33) ? null : cursor.getInt(offset + 33), // twoStepAuthType
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // twoStepFormEntryUrl
            cursor.isNull(offset + 35) ? null : cursor.getLong(offset + 35), // institutionId
            cursor.isNull(offset + 36) ? null : cursor.getLong(offset + 36), // userId
            cursor.isNull(offset + 37) ? null : cursor.getLong(offset + 37) // proxySettingId
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBProxy entity, int offset) {
        // Refills an existing entity in place from the same columns in the same ordinal order as
        // the constructor path. A NULL column sets the field to null, overwriting whatever value
        // the entity held before.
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
        // Any non-zero stored value reads as true, 0 as false, and NULL stays null rather than
        // false.
        entity.setIntermediateUrlComesFirst(cursor.isNull(offset + 30) ? null : cursor.getShort(offset + 30) != 0);
        entity.setOpenAthensDomain(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setAthensType(cursor.isNull(offset + 32) ? null : cursor.getInt(offset + 32));
        entity.setTwoStepAuthType(cursor.isNull(offset + 33) ? null : cursor.getInt(offset + 33));
        entity.setTwoStepFormEntryUrl(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setInstitutionId(cursor.isNull(offset + 35) ? null : cursor.getLong(offset + 35));
        entity.setUserId(cursor.isNull(offset + 36) ? null : cursor.getLong(offset + 36));
        entity.setProxySettingId(cursor.isNull(offset + 37) ? null : cursor.getLong(offset + 37));
    }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DBProxy entity, long rowId) {
        // Copies the row id of the insert into the entity's id and returns it as the key the base
        // class uses for the new row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DBProxy entity) {
        // A null entity gives a null key instead of throwing; an entity whose id was never set
        // also gives null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class run update operations for this entity type.
        return true;
    }
    
}

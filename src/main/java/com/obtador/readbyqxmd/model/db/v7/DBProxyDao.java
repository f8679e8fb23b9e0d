/*
 * Maps DBProxy objects to and from rows of the DBPROXY table using greenDAO's AbstractDao. Each
 * field has an ordinal in Properties. That ordinal is the cursor column offset when reading, and
 * one less than the statement parameter index when writing. The base class calls bindValues to
 * write an entity, readEntity to build or refresh one from a cursor row, and updateKeyAfterInsert
 * to copy a new row id back into the entity. The DAO keeps the DaoSession it was built with and
 * gives it to each entity the base class attaches. Adding or moving a column means changing
 * Properties, bindValues and both readEntity methods together, in the same order.
 */
package com.obtador.readbyqxmd.model.db.v7;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

public class DBProxyDao extends AbstractDao<DBProxy, Long> {

    /**
     * Name of the SQLite table that holds DBProxy rows; other code can use it to build raw queries
     * against this table.
     */
    public static final String TABLENAME = "DBPROXY";

    /**
     * Properties of entity DBProxy.
     */
    public static class Properties {
        /**
         * Each Property takes an ordinal, a Java type, an entity field name, a primary-key flag
         * and a column name. Only Id is flagged as the key, and it maps to the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ExtraInput1Placeholder = new Property(1, String.class, "extraInput1Placeholder", false, "EXTRA_INPUT1_PLACEHOLDER");
        public final static Property ExtraInput2Placeholder = new Property(2, String.class, "extraInput2Placeholder", false, "EXTRA_INPUT2_PLACEHOLDER");
        public final static Property FormEntryURL = new Property(3, String.class, "formEntryURL", false, "FORM_ENTRY_URL");
        /**
         * Column names are stored exactly as given here, for example FORM_ENTRY_URLSTEP2 has no
         * underscore before STEP2. Queries should use these constants rather than retyped strings.
         */
        public final static Property FormEntryURLStep2 = new Property(4, String.class, "formEntryURLStep2", false, "FORM_ENTRY_URLSTEP2");
        public final static Property Identifier = new Property(5, Long.class, "identifier", false, "IDENTIFIER");
        public final static Property InstitutionIdentifier = new Property(6, Long.class, "institutionIdentifier", false, "INSTITUTION_IDENTIFIER");
        public final static Property JsExtraInput1Field = new Property(7, String.class, "jsExtraInput1Field", false, "JS_EXTRA_INPUT1_FIELD");
        public final static Property JsExtraInput2Field = new Property(8, String.class, "jsExtraInput2Field", false, "JS_EXTRA_INPUT2_FIELD");
        public final static Property JsFormSubmit = new Property(9, String.class, "jsFormSubmit", false, "JS_FORM_SUBMIT");
        public final static Property JsPasswordField = new Property(10, String.class, "jsPasswordField", false, "JS_PASSWORD_FIELD");
        public final static Property JsUsernameField = new Property(11, String.class, "jsUsernameField", false, "JS_USERNAME_FIELD");
        public final static Property LoginFailedURL = new Property(12, String.class, "loginFailedURL", false, "LOGIN_FAILED_URL");
        public final static Property LoginNeededURL = new Property(13, String.class, "loginNeededURL", false, "LOGIN_NEEDED_URL");
        public final static Property LoginType = new Property(14, String.class, "loginType", false, "LOGIN_TYPE");
        public final static Property LoginURL = new Property(15, String.class, "loginURL", false, "LOGIN_URL");
        public final static Property ModifierURL = new Property(16, String.class, "modifierURL", false, "MODIFIER_URL");
        public final static Property ModifierURLPrefix = new Property(17, String.class, "modifierURLPrefix", false, "MODIFIER_URLPREFIX");
        public final static Property Name = new Property(18, String.class, "name", false, "NAME");
        public final static Property PasswordPlaceholder = new Property(19, String.class, "passwordPlaceholder", false, "PASSWORD_PLACEHOLDER");
        public final static Property PrefixURL = new Property(20, String.class, "prefixURL", false, "PREFIX_URL");
        /**
         * The Integer style fields are written with bindLong and read back with getInt. A stored
         * value outside the int range would not come back unchanged.
         */
        public final static Property ProxyLoginStyle = new Property(21, Integer.class, "proxyLoginStyle", false, "PROXY_LOGIN_STYLE");
        public final static Property ProxyURLStyle = new Property(22, Integer.class, "proxyURLStyle", false, "PROXY_URLSTYLE");
        public final static Property SuccessURL = new Property(23, String.class, "successURL", false, "SUCCESS_URL");
        public final static Property Type = new Property(24, String.class, "type", false, "TYPE");
        public final static Property UsernamePlaceholder = new Property(25, String.class, "usernamePlaceholder", false, "USERNAME_PLACEHOLDER");
        public final static Property IntermediateUrl = new Property(26, String.class, "intermediateUrl", false, "INTERMEDIATE_URL");
        public final static Property JsIntermediateUrlFormValue = new Property(27, String.class, "jsIntermediateUrlFormValue", false, "JS_INTERMEDIATE_URL_FORM_VALUE");
        public final static Property JsIntermediateUrlSubmit = new Property(28, String.class, "jsIntermediateUrlSubmit", false, "JS_INTERMEDIATE_URL_SUBMIT");
        public final static Property LoginNeededJsEnabledUrl = new Property(29, String.class, "loginNeededJsEnabledUrl", false, "LOGIN_NEEDED_JS_ENABLED_URL");
        /**
         * Stored as an integer column: true is written as 1, false as 0. On reading, any non-zero
         * value counts as true.
         */
        public final static Property IntermediateUrlComesFirst = new Property(30, Boolean.class, "intermediateUrlComesFirst", false, "INTERMEDIATE_URL_COMES_FIRST");
        public final static Property OpenAthensDomain = new Property(31, String.class, "openAthensDomain", false, "OPEN_ATHENS_DOMAIN");
        public final static Property InstitutionId = new Property(32, Long.class, "institutionId", false, "INSTITUTION_ID");
        public final static Property UserId = new Property(33, Long.class, "userId", false, "USER_ID");
        /**
         * Ordinal 34 is the last one, so a full DBProxy row spans 35 cursor columns starting at
         * the read offset.
         */
        public final static Property ProxySettingId = new Property(34, Long.class, "proxySettingId", false, "PROXY_SETTING_ID");
    }

    /**
     * Set only by the public constructor and handed to every entity in attachEntity.
     */
    private DaoSession daoSession;

    /**
     * Builds a DAO with no config and no session, so daoSession stays null here.
     */
    protected DBProxyDao() {
        super(null, null);
    }

    /**
     * The session goes both to the base class and to this DAO's own field, which attachEntity
     * needs later.
     */
    public DBProxyDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBProxy entity) {
        // The compiled statement is reused across entities. Clearing it first means a null field
        // leaves its parameter NULL instead of keeping the value bound for the previous entity.
        stmt.clearBindings();

        // Parameters are 1-based, so each field binds at its Properties ordinal plus one. If id is
        // null, parameter 1 stays NULL.
        Long id = entity.getId();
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

        // Long fields use bindLong; String fields use bindString. The null checks skip binding, so
        // the column gets NULL through the earlier clearBindings.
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

        // Example: Name has ordinal 18, so it binds at parameter 19 and is read back from cursor
        // column offset + 18.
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

        // The Integer widens to long here; SQLite stores it as an integer either way.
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

        // Uses the same 1 or 0 encoding that both readEntity methods decode with getShort(...) !=
        // 0.
        Boolean intermediateUrlComesFirst = entity.getIntermediateUrlComesFirst();
        if (intermediateUrlComesFirst != null) {
            stmt.bindLong(31, intermediateUrlComesFirst ? 1L: 0L);
        }

        String openAthensDomain = entity.getOpenAthensDomain();
        if (openAthensDomain != null) {
            stmt.bindString(32, openAthensDomain);
        }

        Long institutionId = entity.getInstitutionId();
        if (institutionId != null) {
            stmt.bindLong(33, institutionId);
        }

        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(34, userId);
        }

        // Parameter 35 is the last one and matches ordinal 34. The statement must therefore have
        // exactly 35 placeholders in Properties order.
        Long proxySettingId = entity.getProxySettingId();
        if (proxySettingId != null) {
            stmt.bindLong(35, proxySettingId);
        }
    }

    /**
     * After the base class registers the entity, the entity also receives this DAO's session, so
     * it holds the same session used to load or save it.
     */
    @Override
    protected void attachEntity(DBProxy entity) {
        super.attachEntity(entity);
        entity.setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is always at the start of the row's column range. A NULL _id gives a null key
        // rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public DBProxy readEntity(Cursor cursor, int offset) {
        // Values are passed to the DBProxy constructor by position, in column order 0 to 34. Each
        // NULL column becomes a null argument, never a zero, empty string or false.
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
                cursor.isNull(offset + 32) ? null : cursor.getLong(offset + 32), // institutionId
                cursor.isNull(offset + 33) ? null : cursor.getLong(offset + 33), // userId
                cursor.isNull(offset + 34) ? null : cursor.getLong(offset + 34) // proxySettingId
        );
        // Returns a new object on each call; reusing an existing instance is the job of the
        // three-argument overload below.
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBProxy entity, int offset) {
        // Overwrites every field of an existing entity from the row, including setting fields to
        // null where the column is NULL. Nothing from the entity's earlier state survives.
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
        // Example: a stored 0 becomes false, a stored 1 becomes true, and a NULL column leaves the
        // field null.
        entity.setIntermediateUrlComesFirst(cursor.isNull(offset + 30) ? null : cursor.getShort(offset + 30) != 0);
        entity.setOpenAthensDomain(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setInstitutionId(cursor.isNull(offset + 32) ? null : cursor.getLong(offset + 32));
        entity.setUserId(cursor.isNull(offset + 33) ? null : cursor.getLong(offset + 33));
        entity.setProxySettingId(cursor.isNull(offset + 34) ? null : cursor.getLong(offset + 34));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DBProxy entity, long rowId) {
        // The row id returned by the insert becomes the entity's id. Example: inserting an entity
        // with a null id that SQLite stores as row 7 leaves getId() returning 7, and 7 is returned
        // as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DBProxy entity) {
        // A null entity gives a null key instead of throwing. A new entity whose id is still null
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
        // Returning true tells the base class that existing entity objects may be updated in
        // place, which the three-argument readEntity supports.
        return true;
    }
    
}

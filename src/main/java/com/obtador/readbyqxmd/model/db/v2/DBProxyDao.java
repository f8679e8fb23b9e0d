/*
 * Maps DBProxy objects to and from rows of the DBPROXY SQLite table for greenDAO's AbstractDao,
 * keyed by a Long primary key in column _id. Each of the 29 fields occupies one column, mostly
 * text plus some Long and two Integer values. bindValues copies them into a prepared statement,
 * and readKey and the readEntity overloads read them back from a cursor at a caller-given offset.
 * updateKeyAfterInsert stores the inserted row id in the entity. attachEntity passes along
 * whatever session the chosen constructor stored. The order of Properties, bindValues and
 * readEntity must match column for column.
 */
package com.obtador.readbyqxmd.model.db.v2;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class DBProxyDao extends AbstractDao<DBProxy, Long> {
    /**
     * Set only by the two-argument constructor; the one-argument and no-argument constructors
     * leave it null, and attachEntity then hands entities null.
     */
    private DaoSession daoSession;

    protected DBProxyDao() {
        super(null, null);
    }

    /**
     * Passes only the configuration to the base class and stores no session, so entities attached
     * by this instance receive a null session.
     */
    public DBProxyDao(DaoConfig config) {
        super(config);
    }

    public DBProxyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Name of the table whose columns the Properties entries below describe.
     */
    public static final String TABLENAME = "DBPROXY";

    /**
     * Column metadata for all 29 columns: each ordinal equals the 0-based cursor column and the
     * bind index is ordinal + 1, e.g. proxyLoginStyle has ordinal 21, bind index 22 and is read at
     * offset + 21. Only proxyId is flagged as the primary key, stored in _id.
     */
    public static class Properties {
        public static final Property proxyId = new Property(0, Long.class, "id", true, "_id");
        public static final Property extraInput1Placeholder = new Property(1, String.class, "extraInput1Placeholder", false, "EXTRA_INPUT1_PLACEHOLDER");
        public static final Property extraInput2Placeholder = new Property(2, String.class, "extraInput2Placeholder", false, "EXTRA_INPUT2_PLACEHOLDER");
        public static final Property formEntryURL = new Property(3, String.class, "formEntryURL", false, "FORM_ENTRY_URL");
        public static final Property formEntryURLStep2 = new Property(4, String.class, "formEntryURLStep2", false, "FORM_ENTRY_URLSTEP2");
        public static final Property identifier = new Property(5, Long.class, "identifier", false, "IDENTIFIER");
        public static final Property institutionIdentifier = new Property(6, Long.class, "institutionIdentifier", false, "INSTITUTION_IDENTIFIER");
        public static final Property jsExtraInput1Field = new Property(7, String.class, "jsExtraInput1Field", false, "JS_EXTRA_INPUT1_FIELD");
        public static final Property jsExtraInput2Field = new Property(8, String.class, "jsExtraInput2Field", false, "JS_EXTRA_INPUT2_FIELD");
        public static final Property jsFormSubmit = new Property(9, String.class, "jsFormSubmit", false, "JS_FORM_SUBMIT");
        public static final Property jsPasswordField = new Property(10, String.class, "jsPasswordField", false, "JS_PASSWORD_FIELD");
        public static final Property jsUsernameField = new Property(11, String.class, "jsUsernameField", false, "JS_USERNAME_FIELD");
        public static final Property loginFailedURL = new Property(12, String.class, "loginFailedURL", false, "LOGIN_FAILED_URL");
        public static final Property loginNeededURL = new Property(13, String.class, "loginNeededURL", false, "LOGIN_NEEDED_URL");
        public static final Property loginType = new Property(14, String.class, "loginType", false, "LOGIN_TYPE");
        public static final Property loginURL = new Property(15, String.class, "loginURL", false, "LOGIN_URL");
        public static final Property modifierURL = new Property(16, String.class, "modifierURL", false, "MODIFIER_URL");
        public static final Property modifierURLPrefix = new Property(17, String.class, "modifierURLPrefix", false, "MODIFIER_URLPREFIX");
        public static final Property name = new Property(18, String.class, "name", false, "NAME");
        public static final Property passwordPlaceholder = new Property(19, String.class, "passwordPlaceholder", false, "PASSWORD_PLACEHOLDER");
        public static final Property prefixURL = new Property(20, String.class, "prefixURL", false, "PREFIX_URL");
        /**
         * proxyLoginStyle and proxyURLStyle are the only Integer columns; bindValues widens them
         * with bindLong and readEntity reads them with getInt.
         */
        public static final Property proxyLoginStyle = new Property(21, Integer.class, "proxyLoginStyle", false, "PROXY_LOGIN_STYLE");
        public static final Property proxyURLStyle = new Property(22, Integer.class, "proxyURLStyle", false, "PROXY_URLSTYLE");
        public static final Property successURL = new Property(23, String.class, "successURL", false, "SUCCESS_URL");
        public static final Property type = new Property(24, String.class, "type", false, "TYPE");
        public static final Property usernamePlaceholder = new Property(25, String.class, "usernamePlaceholder", false, "USERNAME_PLACEHOLDER");
        public static final Property institutionId = new Property(26, Long.class, "institutionId", false, "INSTITUTION_ID");
        public static final Property userId = new Property(27, Long.class, "userId", false, "USER_ID");
        public static final Property proxySettingId = new Property(28, Long.class, "proxySettingId", false, "PROXY_SETTING_ID");
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBProxy entity) {
        // Clears all parameters first; because each field is bound only when non-null, a reused
        // statement would otherwise keep the previous entity's value wherever this entity has
        // null.
        stmt.clearBindings();
 
        // With a null proxyId, parameter 1 stays NULL; after an insert the row id comes back into
        // the entity through updateKeyAfterInsert.
        Long proxyId = entity.getProxyId();
        if (proxyId != null) {
            stmt.bindLong(1, proxyId);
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
 
        // identifier and institutionIdentifier are numeric columns between the text ones, bound
        // with bindLong at indices 6 and 7 and read with getLong at offset + 5 and offset + 6;
        // swapping a bind call for bindString would change the value's SQLite type.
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
            // The Integer is unboxed and widened to long for binding; null skips the bind and
            // leaves the column NULL.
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
 
        // institutionId, userId and proxySettingId are the three trailing Long columns at bind
        // indices 27 to 29, matching cursor columns offset + 26 to offset + 28.
        Long institutionId = entity.getInstitutionId();
        if (institutionId != null) {
            stmt.bindLong(27, institutionId);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(28, userId);
        }
 
        Long proxySettingId = entity.getProxySettingId();
        if (proxySettingId != null) {
            // proxySettingId is the last column, bind index 29 and cursor column offset + 28; a
            // new column has to be appended at the same position in Properties, here and in both
            // readEntity overloads.
            stmt.bindLong(29, proxySettingId);
        }
    }


    /** @inheritdoc */
    @Override
    protected void attachEntity(DBProxy entity) {
        // Runs after the base attach and passes the stored session, which is null unless the
        // two-argument constructor built this DAO.
        super.attachEntity(entity);
        entity.setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of the entity's columns, so offset alone locates it; a NULL key
        // yields null.
        return cursor.isNull(offset + 0) ? null: cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DBProxy readEntity(Cursor cursor, int offset) {
        // Builds a new entity from 29 consecutive columns starting at offset, checking isNull
        // before each getter so SQL NULL becomes null. With offset 3, e.g. when three other
        // columns precede these in a row, proxyId is read from column 3 and proxySettingId from
        // column 31.
        DBProxy entity = new DBProxy(
            cursor.isNull(offset + 0) ? null: cursor.getLong(offset + 0), // proxyId
            cursor.isNull(offset + 1) ? null: cursor.getString(offset + 1), // extraInput1Placeholder
            cursor.isNull(offset + 2) ? null: cursor.getString(offset + 2), // extraInput2Placeholder
            cursor.isNull(offset + 3) ? null: cursor.getString(offset + 3), // formEntryURL
            cursor.isNull(offset + 4) ? null: cursor.getString(offset + 4), // formEntryURLStep2
            cursor.isNull(offset + 5) ? null: cursor.getLong(offset + 5), // identifier
            cursor.isNull(offset + 6) ? null: cursor.getLong(offset + 6), // institutionIdentifier
            cursor.isNull(offset + 7) ? null: cursor.getString(offset + 7), // jsExtraInput1Field
            cursor.isNull(offset + 8) ? null: cursor.getString(offset + 8), // jsExtraInput2Field
            cursor.isNull(offset + 9) ? null: cursor.getString(offset + 9), // jsFormSubmit
            cursor.isNull(offset + 10) ? null: cursor.getString(offset + 10), // jsPasswordField
            cursor.isNull(offset + 11) ? null: cursor.getString(offset + 11), // jsUsernameField
            cursor.isNull(offset + 12) ? null: cursor.getString(offset + 12), // loginFailedURL
            cursor.isNull(offset + 13) ? null: cursor.getString(offset + 13), // loginNeededURL
            cursor.isNull(offset + 14) ? null: cursor.getString(offset + 14), // loginType
            cursor.isNull(offset + 15) ? null: cursor.getString(offset + 15), // loginURL
            cursor.isNull(offset + 16) ? null: cursor.getString(offset + 16), // modifierURL
            cursor.isNull(offset + 17) ? null: cursor.getString(offset + 17), // modifierURLPrefix
            cursor.isNull(offset + 18) ? null: cursor.getString(offset + 18), // name
            cursor.isNull(offset + 19) ? null: cursor.getString(offset + 19), // passwordPlaceholder
            cursor.isNull(offset + 20) ? null: cursor.getString(offset + 20), // prefixURL
            cursor.isNull(offset + 21) ? null: cursor.getInt(offset + 21), // proxyLoginStyle
            cursor.isNull(offset + 22) ? null: cursor.getInt(offset + 22), // proxyURLStyle
            cursor.isNull(offset + 23) ? null: cursor.getString(offset + 23), // successURL
            cursor.isNull(offset + 24) ? null: cursor.getString(offset + 24), // type
            cursor.isNull(offset + 25) ? null: cursor.getString(offset + 25), // usernamePlaceholder
            cursor.isNull(offset + 26) ? null: cursor.getLong(offset + 26), // institutionId
            cursor.isNull(offset + 27) ? null: cursor.getLong(offset + 27), // userId
            cursor.isNull(offset + 28) ? null: cursor.getLong(offset + 28) // proxySettingId
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBProxy entity, int offset) {
        // Overwrites every field of an existing instance, the id included, with the same column
        // positions and null handling as the constructor path.
        entity.setProxyId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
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
        // The two Integer fields are read back with getInt, mirroring the bindLong calls at
        // indices 22 and 23.
        entity.setProxyLoginStyle(cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21));
        entity.setProxyURLStyle(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
        entity.setSuccessURL(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setType(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setUsernamePlaceholder(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setInstitutionId(cursor.isNull(offset + 26) ? null : cursor.getLong(offset + 26));
        entity.setUserId(cursor.isNull(offset + 27) ? null : cursor.getLong(offset + 27));
        entity.setProxySettingId(cursor.isNull(offset + 28) ? null : cursor.getLong(offset + 28));
    }
     
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DBProxy entity, long rowId) {
        // Makes the row id reported by the insert the entity's proxyId, e.g. rowId 5 sets proxyId
        // to 5, and returns it as the key.
        entity.setProxyId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DBProxy entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getProxyId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Always true; updateKeyAfterInsert and the in-place readEntity overload write into
        // existing instances through setters.
        return true;
    }
}

/*
 * Maps DBProxy entities to and from rows of the DBPROXY table for greenDAO's AbstractDao.
 * bindValues copies the 38 entity fields into the parameters of an insert or update statement. The
 * two readEntity methods either build a new entity from a cursor row or refill an existing one.
 * The key methods tie the "_id" column to the entity id. All three share one column order: the
 * Property with ordinal n is bound at parameter n+1 and read from cursor column offset+n. A null
 * field is left unbound and so stored as NULL, and a NULL column is read back as null. Unlike the
 * other two DAOs, this one keeps the DaoSession and hands it to each entity it attaches.
 */
package com.obtador.readbyqxmd.model.db.v10;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

/** 
 * DAO for table "DBPROXY".
*/
public class DBProxyDao extends AbstractDao<DBProxy, Long> {

    /**
     * Table name for the DBProxy rows; the queries built by the base class run against this table.
     */
    public static final String TABLENAME = "DBPROXY";

    /**
     * Passes a null config and a null session to AbstractDao. The daoSession field is also left
     * null, so attachEntity would hand entities a null session.
     */
    protected DBProxyDao() {
        super(null, null);
    }

    /**
     * The session goes to the base class and is also kept in a field of its own, because
     * attachEntity needs it to give each DBProxy a session reference.
     */
    public DBProxyDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Properties of entity DBProxy.
    */
    public static class Properties {
        /**
         * Each Property takes an ordinal, a Java type, a property name, a primary-key flag and a
         * column name. Only id is flagged as the key, and it maps to "_id". The ordinals must
         * match the positions used in bindValues and readEntity. Reordering or inserting a
         * Property without changing those methods would put values into the wrong columns.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property extraInput1Placeholder = new Property(1, String.class, "extraInput1Placeholder", false, "EXTRA_INPUT1_PLACEHOLDER");
        public final static Property extraInput2Placeholder = new Property(2, String.class, "extraInput2Placeholder", false, "EXTRA_INPUT2_PLACEHOLDER");
        public final static Property formEntryURL = new Property(3, String.class, "formEntryURL", false, "FORM_ENTRY_URL");
        public final static Property formEntryURLStep2 = new Property(4, String.class, "formEntryURLStep2", false, "FORM_ENTRY_URLSTEP2");
        /**
         * Plain Long columns, bound with bindLong and read with getLong. Nothing in this DAO links
         * these ids to other tables.
         */
        public final static Property identifier = new Property(5, Long.class, "identifier", false, "IDENTIFIER");
        public final static Property institutionIdentifier = new Property(6, Long.class, "institutionIdentifier", false, "INSTITUTION_IDENTIFIER");
        public final static Property jsExtraInput1Field = new Property(7, String.class, "jsExtraInput1Field", false, "JS_EXTRA_INPUT1_FIELD");
        public final static Property jsExtraInput2Field = new Property(8, String.class, "jsExtraInput2Field", false, "JS_EXTRA_INPUT2_FIELD");
        public final static Property jsFormSubmit = new Property(9, String.class, "jsFormSubmit", false, "JS_FORM_SUBMIT");
        public final static Property jsPasswordField = new Property(10, String.class, "jsPasswordField", false, "JS_PASSWORD_FIELD");
        public final static Property jsUsernameField = new Property(11, String.class, "jsUsernameField", false, "JS_USERNAME_FIELD");
        public final static Property loginFailedURL = new Property(12, String.class, "loginFailedURL", false, "LOGIN_FAILED_URL");
        public final static Property loginNeededURL = new Property(13, String.class, "loginNeededURL", false, "LOGIN_NEEDED_URL");
        public final static Property loginType = new Property(14, String.class, "loginType", false, "LOGIN_TYPE");
        public final static Property loginURL = new Property(15, String.class, "loginURL", false, "LOGIN_URL");
        public final static Property modifierURL = new Property(16, String.class, "modifierURL", false, "MODIFIER_URL");
        public final static Property modifierURLPrefix = new Property(17, String.class, "modifierURLPrefix", false, "MODIFIER_URLPREFIX");
        public final static Property name = new Property(18, String.class, "name", false, "NAME");
        public final static Property passwordPlaceholder = new Property(19, String.class, "passwordPlaceholder", false, "PASSWORD_PLACEHOLDER");
        public final static Property prefixURL = new Property(20, String.class, "prefixURL", false, "PREFIX_URL");
        /**
         * Integer columns are widened to long when bound and narrowed back with getInt when read.
         */
        public final static Property proxyLoginStyle = new Property(21, Integer.class, "proxyLoginStyle", false, "PROXY_LOGIN_STYLE");
        public final static Property proxyURLStyle = new Property(22, Integer.class, "proxyURLStyle", false, "PROXY_URLSTYLE");
        public final static Property successURL = new Property(23, String.class, "successURL", false, "SUCCESS_URL");
        public final static Property type = new Property(24, String.class, "type", false, "TYPE");
        public final static Property usernamePlaceholder = new Property(25, String.class, "usernamePlaceholder", false, "USERNAME_PLACEHOLDER");
        public final static Property intermediateUrl = new Property(26, String.class, "intermediateUrl", false, "INTERMEDIATE_URL");
        public final static Property jsIntermediateUrlFormValue = new Property(27, String.class, "jsIntermediateUrlFormValue", false, "JS_INTERMEDIATE_URL_FORM_VALUE");
        public final static Property jsIntermediateUrlSubmit = new Property(28, String.class, "jsIntermediateUrlSubmit", false, "JS_INTERMEDIATE_URL_SUBMIT");
        public final static Property loginNeededJsEnabledUrl = new Property(29, String.class, "loginNeededJsEnabledUrl", false, "LOGIN_NEEDED_JS_ENABLED_URL");
        /**
         * The only Boolean column. It is stored as the integer 1 or 0, because SQLite has no
         * boolean type.
         */
        public final static Property intermediateUrlComesFirst = new Property(30, Boolean.class, "intermediateUrlComesFirst", false, "INTERMEDIATE_URL_COMES_FIRST");
        public final static Property openAthensDomain = new Property(31, String.class, "openAthensDomain", false, "OPEN_ATHENS_DOMAIN");
        public final static Property athensType = new Property(32, Integer.class, "athensType", false, "ATHENS_TYPE");
        public final static Property twoStepAuthType = new Property(33, Integer.class, "twoStepAuthType", false, "TWO_STEP_AUTH_TYPE");
        public final static Property twoStepFormEntryUrl = new Property(34, String.class, "twoStepFormEntryUrl", false, "TWO_STEP_FORM_ENTRY_URL");
        /**
         * The last three columns hold ids as Longs. They take ordinals 35 to 37, so they bind at
         * parameters 36 to 38.
         */
        public final static Property institutionId = new Property(35, Long.class, "institutionId", false, "INSTITUTION_ID");
        public final static Property userId = new Property(36, Long.class, "userId", false, "USER_ID");
        public final static Property proxySettingId = new Property(37, Long.class, "proxySettingId", false, "PROXY_SETTING_ID");
    };

    /**
     * Set only by the public constructor and read only by attachEntity.
     */
    private DaoSession daoSession;

    @Override
    protected void bindValues(SQLiteStatement stmt, DBProxy entity) {
        // If the statement was bound before, clearing first resets every parameter to NULL. A
        // field that is null on this entity therefore does not keep an earlier entity's value.
        // This matters because each field below is bound only when it is non-null.
        stmt.clearBindings();
 
        // The id is bound at parameter 1 only when it is set. With a null id the key parameter
        // stays NULL, and the database assigns the key on insert; updateKeyAfterInsert then copies
        // that key back.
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
 
        // Long fields are unboxed into bindLong. The null check comes first because unboxing a
        // null Long would throw.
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
 
        // Worked example of the index rule: name is Property ordinal 18, so it binds at parameter
        // 19 here and is read from column offset+18 in both readEntity methods.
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
 
        // Integer values are unboxed and widened to long. For example, a proxyLoginStyle of 2 is
        // stored as the integer 2 in column 22.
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
 
        // The Boolean becomes 1L for true and 0L for false. A null value leaves the parameter
        // NULL, so three states are kept: true, false and unset.
        Boolean intermediateUrlComesFirst = entity.getIntermediateUrlComesFirst();
        if (intermediateUrlComesFirst != null) {
            stmt.bindLong(31, intermediateUrlComesFirst ? 1L: 0L);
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
 
        // The final parameter, 38, matches the 38 Properties. Adding a column means extending this
        // method, both readEntity methods and Properties together.
        Long proxySettingId = entity.getProxySettingId();
        if (proxySettingId != null) {
            stmt.bindLong(38, proxySettingId);
        }
    }

    /** Hands the DAO session to a loaded or inserted entity. */
    @Override
    protected void attachEntity(DBProxy entity) {
        // The base class's attach handling runs first. The session is then set on the entity so it
        // can reach the session's other DAOs.
        super.attachEntity(entity);
        entity.setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first column of this entity's block in the cursor. It returns
        // null when that column is NULL rather than getLong's 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DBProxy readEntity(Cursor cursor, int offset) {
        // Builds the entity through its all-fields constructor, in Property order. The offset is
        // where this entity's columns begin in the cursor; with offset 5, for example, name is
        // read from column 23. Each NULL column becomes null instead of the zero or empty value
        // that the typed getters would return.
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

    /**
     * Reads the same 38 columns as readEntity(Cursor, int) into an existing entity.
     */
    @Override
    public void readEntity(Cursor cursor, DBProxy entity, int offset) {
        // Uses the same column order and null handling as the constructor-based readEntity, but
        // writes through setters. Every field is overwritten, including id, so no value from the
        // entity's previous state survives.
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
        // Any nonzero stored value reads as true; a stored 2 becomes true, a 0 becomes false, and
        // NULL stays null. Reading with getShort matches the 1/0 written by bindValues.
        entity.setIntermediateUrlComesFirst(cursor.isNull(offset + 30) ? null : cursor.getShort(offset + 30) != 0);
        entity.setOpenAthensDomain(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setAthensType(cursor.isNull(offset + 32) ? null : cursor.getInt(offset + 32));
        entity.setTwoStepAuthType(cursor.isNull(offset + 33) ? null : cursor.getInt(offset + 33));
        entity.setTwoStepFormEntryUrl(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setInstitutionId(cursor.isNull(offset + 35) ? null : cursor.getLong(offset + 35));
        entity.setUserId(cursor.isNull(offset + 36) ? null : cursor.getLong(offset + 36));
        entity.setProxySettingId(cursor.isNull(offset + 37) ? null : cursor.getLong(offset + 37));
    }
    
    @Override
    protected Long updateKeyAfterInsert(DBProxy entity, long rowId) {
        // Copies the row id returned by the insert into the entity, then returns it as the key.
        // After an insert the entity carries the id the database gave it.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DBProxy entity) {
        // Returns null for a null entity and also for an entity whose id was never set, such as
        // one not yet inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    protected boolean isEntityUpdateable() {
        // Returns true; both updateKeyAfterInsert and the setter-based readEntity change an
        // existing DBProxy in place.
        return true;
    }

}

/*
 * Maps DBIpRange entities to the DBIP_RANGE SQLite table for greenDAO. Properties ties each field
 * to a column and an ordinal, createTable builds the table, bindValues writes an entity into a
 * prepared statement, and readKey and the readEntity methods read it back from a cursor starting
 * at a column offset. The key is the row id held in id, and after an insert the new row id is
 * written back into the entity. _queryDBInstitution_IpRanges returns the ranges of one institution
 * through a query built once and reused.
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
 * DAO for table DBIP_RANGE.
 */
public class DBIpRangeDao extends AbstractDao<DBIpRange, Long> {

    public static final String TABLENAME = "DBIP_RANGE";

    /**
     * Properties of entity DBIpRange.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal: readEntity reads column offset plus this value
         * and bindValues binds at this value plus one, so all three must stay in step when a
         * column is added or moved.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Identifier = new Property(1, String.class, "identifier", false, "IDENTIFIER");
        public final static Property LowerBound = new Property(2, String.class, "lowerBound", false, "LOWER_BOUND");
        public final static Property UpperBound = new Property(3, String.class, "upperBound", false, "UPPER_BOUND");
        public final static Property Cidr = new Property(4, String.class, "cidr", false, "CIDR");
        public final static Property InstitutionId = new Property(5, Long.class, "institutionId", false, "INSTITUTION_ID");
    };

    private Query<DBIpRange> dBInstitution_IpRangesQuery;

    public DBIpRangeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so it does not
        // fail on a database that already has the table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'DBIP_RANGE' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'IDENTIFIER' TEXT," + // 1: identifier
                "'LOWER_BOUND' TEXT," + // 2: lowerBound
                "'UPPER_BOUND' TEXT," + // 3: upperBound
                "'CIDR' TEXT," + // 4: cidr
                "'INSTITUTION_ID' INTEGER);"); // 5: institutionId
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBIpRange entity) {
        // Clearing first leaves every parameter NULL, so a null field is written as NULL instead
        // of keeping a value bound for the previous entity.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves the _id parameter NULL, which lets SQLite assign the INTEGER PRIMARY
        // KEY on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindString(2, identifier);
        }

        String lowerBound = entity.getLowerBound();
        if (lowerBound != null) {
            stmt.bindString(3, lowerBound);
        }

        String upperBound = entity.getUpperBound();
        if (upperBound != null) {
            stmt.bindString(4, upperBound);
        }

        String cidr = entity.getCidr();
        if (cidr != null) {
            stmt.bindString(5, cidr);
        }

        Long institutionId = entity.getInstitutionId();
        if (institutionId != null) {
            stmt.bindLong(6, institutionId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block, so it is read at the offset itself.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public DBIpRange readEntity(Cursor cursor, int offset) {
        DBIpRange entity = new DBIpRange( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // identifier
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // lowerBound
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // upperBound
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // cidr
                cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // institutionId
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBIpRange entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIdentifier(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLowerBound(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUpperBound(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCidr(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setInstitutionId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DBIpRange entity, long rowId) {
        // Storing the SQLite row id as the entity's id lets a later update or delete of the same
        // object address the inserted row.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(DBIpRange entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true permits update calls on this entity, which the DBIpRange merge uses
        // through updateInTx.
        return true;
    }

    /** Internal query to resolve the "ipRanges" to-many relationship of DBInstitution. */
    public List<DBIpRange> _queryDBInstitution_IpRanges(Long institutionId) {
        // The query is built once under the DAO's lock; the eq(null) condition only reserves
        // parameter 0, which is filled in on each call.
        synchronized (this) {
            if (dBInstitution_IpRangesQuery == null) {
                QueryBuilder<DBIpRange> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.InstitutionId.eq(null));
                dBInstitution_IpRangesQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives the calling thread its own query instance, so setting the
        // parameter here does not disturb callers on other threads.
        Query<DBIpRange> query = dBInstitution_IpRangesQuery.forCurrentThread();
        query.setParameter(0, institutionId);
        return query.list();
    }

}

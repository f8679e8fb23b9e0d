/*
 * Holds one stored abstract chapter row (label, number, text and the owning paper's row id) and
 * merges chapters received from the API into the table by their string identifier.
 * insertAndRetrieveDbEntities finds existing rows in one lookup, reuses or creates an object per
 * API item, inserts the new ones so they get row ids, then writes every returned row back.
 */
package com.obtador.readbyqxmd.model.db;

import com.obtador.readbyqxmd.model.api.response.APIAbstractChapter;
import com.obtador.readbyqxmd.util.DatabaseUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Objects of this class are intended to be used internally
 * inside the DB interface to simplify database access
 */
public class DBAbstractChapter {

    private Long id;
    private String identifier;
    private String label;
    private Integer number;
    private String text;
    /**
     * Row id of the paper this chapter belongs to; the DAO's per-paper query filters on it. The
     * merge below never sets it.
     */
    private Long paperId;

    public DBAbstractChapter() {
    }

    public DBAbstractChapter(Long id) {
        this.id = id;
    }

    public DBAbstractChapter(Long id, String identifier, String label, Integer number, String text, Long paperId) {
        this.id = id;
        this.identifier = identifier;
        this.label = label;
        this.number = number;
        this.text = text;
        this.paperId = paperId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Integer getNumber() {
        return number;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Long getPaperId() {
        return paperId;
    }

    public void setPaperId(Long paperId) {
        this.paperId = paperId;
    }


    /**
     * Stores the API objects: a row with the same identifier is updated, others are inserted.
     * Returns the rows in the order of the API list, each once.
     */
    public static List<DBAbstractChapter> insertAndRetrieveDbEntities(DaoSession daoSession, List<APIAbstractChapter> apiEntities) {
        List<DBAbstractChapter> result = new ArrayList<DBAbstractChapter>();
        if (daoSession == null || apiEntities == null) {
            return result;
        }
        List<Object> identifiers = new ArrayList<Object>(apiEntities.size());
        for (APIAbstractChapter api : apiEntities) {
            identifiers.add(api.identifier);
        }
        Map<Object, DBAbstractChapter> inDbEntities = new HashMap<Object, DBAbstractChapter>();
        // Rows already stored for any of the incoming identifiers; if two rows share an
        // identifier, the later one in this list wins in the map.
        List<DBAbstractChapter> dbEquivalents = DatabaseUtil.getAllWithPropertyInData(daoSession.getDBAbstractChapterDao(), DBAbstractChapterDao.Properties.Identifier, identifiers);
        for (DBAbstractChapter dbObject : dbEquivalents) {
            inDbEntities.put(dbObject.getIdentifier(), dbObject);
        }
        List<DBAbstractChapter> newObjects = new ArrayList<DBAbstractChapter>();
        Map<APIAbstractChapter, DBAbstractChapter> apiToDb = new HashMap<APIAbstractChapter, DBAbstractChapter>();
        for (APIAbstractChapter api : apiEntities) {
            // A null identifier never matches, so each such API item creates its own new row: two
            // items without identifiers give two inserts.
            DBAbstractChapter db = api.identifier == null ? null : inDbEntities.get(api.identifier);
            if (db == null) {
                db = new DBAbstractChapter();
                newObjects.add(db);
                if (api.identifier != null) {
                    // Registering the new object means a later API item with the same identifier
                    // reuses it: items A and B both with identifier "x" yield one row whose label
                    // and text come from B.
                    inDbEntities.put(api.identifier, db);
                }
            }
            // Only identifier, label and text are copied; number and paperId on an existing row
            // keep their stored values.
            db.setIdentifier(api.identifier);
            db.setLabel(api.label);
            db.setText(api.text);
            apiToDb.put(api, db);
            // contains finds the same object instance, keeping each row once in first-seen order.
            if (!result.contains(db)) {
                result.add(db);
            }
        }
        if (!newObjects.isEmpty()) {
            // Inserting first gives each new object its row id through updateKeyAfterInsert, which
            // the following update over the whole result needs to address every row.
            daoSession.getDBAbstractChapterDao().insertInTx(newObjects);
        }
        daoSession.getDBAbstractChapterDao().updateInTx(result);

        return result;
    }
}

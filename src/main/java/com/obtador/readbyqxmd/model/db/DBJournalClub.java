/*
 * Persists journal-club records received from the API as rows of the DBJOURNAL_CLUB table,
 * matching them to stored rows by their identifier string. insertAndRetrieveDbEntities first asks
 * getInDbEntities for the stored rows whose identifier appears in the incoming list. It then
 * creates and inserts blank entities for items with no match, copies every API field onto the
 * matched or new entity, and writes all of them back through updateEntities. The method is
 * synchronized on the class, so two calls of it do not interleave their lookup and insert steps.
 */
package com.obtador.readbyqxmd.model.db;

import com.obtador.readbyqxmd.model.api.response.APIJournalClub;
import com.obtador.readbyqxmd.util.DatabaseUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DBJournalClub {

    /**
     * Primary key; null until the DAO inserts the row and writes the generated row id back.
     */
    private Long id;
    /**
     * Key from the API used to find an existing row; it is separate from the database primary key.
     */
    private String identifier;
    private String title;
    private String descriptionHtml;
    private String eventDate;
    private String registerLink;
    private String registerLinkText;
    private String viewLink;
    private String viewLinkText;

    public DBJournalClub() {
    }

    public DBJournalClub(Long id, String identifier, String title, String descriptionHtml, String eventDate, String registerLink, String registerLinkText, String viewLink, String viewLinkText) {
        this.id = id;
        this.identifier = identifier;
        this.title = title;
        this.descriptionHtml = descriptionHtml;
        this.eventDate = eventDate;
        this.registerLink = registerLink;
        this.registerLinkText = registerLinkText;
        this.viewLink = viewLink;
        this.viewLinkText = viewLinkText;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescriptionHtml() {
        return descriptionHtml;
    }

    public void setDescriptionHtml(String descriptionHtml) {
        this.descriptionHtml = descriptionHtml;
    }

    public String getEventDate() {
        return eventDate;
    }

    public void setEventDate(String eventDate) {
        this.eventDate = eventDate;
    }

    public String getRegisterLink() {
        return registerLink;
    }

    public void setRegisterLink(String registerLink) {
        this.registerLink = registerLink;
    }

    public String getRegisterLinkText() {
        return registerLinkText;
    }

    public void setRegisterLinkText(String registerLinkText) {
        this.registerLinkText = registerLinkText;
    }

    public String getViewLink() {
        return viewLink;
    }

    public void setViewLink(String viewLink) {
        this.viewLink = viewLink;
    }

    public String getViewLinkText() {
        return viewLinkText;
    }

    public void setViewLinkText(String viewLinkText) {
        this.viewLinkText = viewLinkText;
    }

    /**
     * Returns the entities in the order each API item first appears, with ids set; a null session
     * or null list yields an empty list and touches nothing.
     */
    public synchronized static List<DBJournalClub> insertAndRetrieveDbEntities(DaoSession session, List<APIJournalClub> apiJournalClubs) {
        List<DBJournalClub> dbJournalClubs = null;

        if(session != null && apiJournalClubs != null) {
            Map<APIJournalClub, DBJournalClub> dbJournalClubsToInsert;
            Map<APIJournalClub, DBJournalClub> dbJournalClubsToUpdate;
            Map<APIJournalClub, DBJournalClub> idToInDbEntityMap = getInDbEntities(session, apiJournalClubs);
            DBJournalClub inDbEntity, tempEntity;

            dbJournalClubsToInsert = new HashMap<>();
            // A linked map, so the returned list keeps input order; it collects every entity, new
            // or existing, whose fields must be saved.
            dbJournalClubsToUpdate = new LinkedHashMap<APIJournalClub, DBJournalClub>();

            for(APIJournalClub apiJournalClub : apiJournalClubs) {
                // An item equal to one already handled reuses the same entity, so duplicates in
                // the input give one row and one list entry.
                if(dbJournalClubsToUpdate.containsKey(apiJournalClub)) {
                    inDbEntity = dbJournalClubsToUpdate.get(apiJournalClub);
                } else if(idToInDbEntityMap.containsKey(apiJournalClub)) {
                    inDbEntity = idToInDbEntityMap.get(apiJournalClub);
                } else {
                    inDbEntity = null;
                }

                // No stored row: a blank entity is created and queued for insert, and its fields
                // are filled in below along with those of matched rows.
                if(inDbEntity == null) {
                    tempEntity = new DBJournalClub();
                    dbJournalClubsToInsert.put(apiJournalClub, tempEntity);
                    inDbEntity = tempEntity;
                }

                inDbEntity.setIdentifier(apiJournalClub.identifier);
                inDbEntity.setTitle(apiJournalClub.title);
                inDbEntity.setDescriptionHtml(apiJournalClub.descriptionHtml);
                inDbEntity.setEventDate(apiJournalClub.eventDate);
                inDbEntity.setRegisterLink(apiJournalClub.registerLink);
                inDbEntity.setRegisterLinkText(apiJournalClub.registerLinkText);
                inDbEntity.setViewLink(apiJournalClub.viewLink);
                inDbEntity.setViewLinkText(apiJournalClub.viewLinkText);
                dbJournalClubsToUpdate.put(apiJournalClub, inDbEntity);
            }

            // insertInTx gives each new entity its row id, so the update that follows can address
            // it by key.
            if(dbJournalClubsToInsert.size() > 0) {
                session.getDBJournalClubDao().insertInTx(new ArrayList<DBJournalClub>(dbJournalClubsToInsert.values()));
            }

            // Inserted entities already carry their values, so for them this rewrites the same
            // data; for matched rows it stores the fresh API fields.
            dbJournalClubs = updateEntities(session, new ArrayList<DBJournalClub>(dbJournalClubsToUpdate.values()));
        } else {
            dbJournalClubs = new ArrayList<>();
        }

        return dbJournalClubs;
    }

    /**
     * Maps each API item to the stored row with the same identifier, using one IN query over all
     * identifiers; if two rows share an identifier, the one listed later by the query wins, and
     * items with no row are absent from the map.
     */
    private static Map<APIJournalClub, DBJournalClub> getInDbEntities(DaoSession session, List<APIJournalClub> apiJournalClubs) {
        List<DBJournalClub> inDbJournalClubs;
        List<String> identifiers;
        Map<APIJournalClub, DBJournalClub> apiJournalClubToInDbJournalClub;

        identifiers = new ArrayList<>();

        for(APIJournalClub apiJournalClub : apiJournalClubs) {
            identifiers.add(apiJournalClub.identifier);
        }

        inDbJournalClubs = DatabaseUtil.getAllWithPropertyInData(session.getDBJournalClubDao(), DBJournalClubDao.Properties.Identifier, identifiers);
        apiJournalClubToInDbJournalClub = new HashMap<>();

        for(APIJournalClub apiJournalClub : apiJournalClubs) {
            for(DBJournalClub journalClub : inDbJournalClubs) {
                if(apiJournalClub.identifier.equals(journalClub.getIdentifier())) {
                    apiJournalClubToInDbJournalClub.put(apiJournalClub, journalClub);
                }
            }
        }

        return apiJournalClubToInDbJournalClub;
    }


    /**
     * Writes all entities in one transaction and returns the same list, so the caller can hand it
     * straight back.
     */
    private static List<DBJournalClub> updateEntities(DaoSession session, List<DBJournalClub> entities) {
        session.getDBJournalClubDao().updateInTx(entities);
        return entities;

    }
}

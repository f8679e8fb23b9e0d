/*
 * Turns a list of API direct links into stored DBDirectLink rows, reusing a stored row when one
 * carries the same identifier and creating a row otherwise. insertAndRetrieveDbEntities drives the
 * flow: getInDbEntities finds stored rows by identifier, the loop copies API values onto each
 * entity, new entities are inserted in one transaction, and updateEntities then writes every
 * entity in a second transaction. The getters and setters are what the DAO reads and writes column
 * by column.
 */
package com.obtador.readbyqxmd.model.db;

import com.obtador.readbyqxmd.model.api.response.APIDirectLink;
import com.obtador.readbyqxmd.util.DatabaseUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DBDirectLink {
    private Long id;
    private Integer identifier;
    private String linkRank;
    private String pdfUrl;
    private String pdfLabel;
    private String htmlUrl;
    private String htmlLabel;
    /**
     * Row id of the owning paper. The batch method never sets it, so a stored row keeps its value
     * and a new row stays null until a caller sets it.
     */
    private Long paperId;

    public DBDirectLink() {
    }

    public DBDirectLink(Long id, Integer identifier, String linkRank, String pdfUrl, String pdfLabel, String htmlUrl, String htmlLabel, Long paperId) {
        this.id = id;
        this.identifier = identifier;
        this.linkRank = linkRank;
        this.pdfUrl = pdfUrl;
        this.pdfLabel = pdfLabel;
        this.htmlUrl = htmlUrl;
        this.htmlLabel = htmlLabel;
        this.paperId = paperId;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getIdentifier() {
        return this.identifier;
    }

    public void setIdentifier(Integer identifier) {
        this.identifier = identifier;
    }

    public String getLinkRank() {
        return this.linkRank;
    }

    public void setLinkRank(String linkRank) {
        this.linkRank = linkRank;
    }

    public String getPdfUrl() {
        return this.pdfUrl;
    }

    public void setPdfUrl(String pdfUrl) {
        this.pdfUrl = pdfUrl;
    }

    public String getPdfLabel() {
        return this.pdfLabel;
    }

    public void setPdfLabel(String pdfLabel) {
        this.pdfLabel = pdfLabel;
    }

    public String getHtmlUrl() {
        return this.htmlUrl;
    }

    public void setHtmlUrl(String htmlUrl) {
        this.htmlUrl = htmlUrl;
    }

    public String getHtmlLabel() {
        return this.htmlLabel;
    }

    public void setHtmlLabel(String htmlLabel) {
        this.htmlLabel = htmlLabel;
    }

    public Long getPaperId() {
        return this.paperId;
    }

    public void setPaperId(Long paperId) {
        this.paperId = paperId;
    }

    /**
     * Static and synchronized on the class, so two calls cannot interleave their lookup and
     * insert. Returns one entity per distinct API entry, in first-seen order. A null session or
     * list yields an empty list and touches nothing.
     */
    public static synchronized List<DBDirectLink> insertAndRetrieveDbEntities(DaoSession daoSession, List<APIDirectLink> apiDirectLinks) {
        if (daoSession == null || apiDirectLinks == null) {
            return new ArrayList<DBDirectLink>();
        }

        // The insert below must run before the update: the DAO writes the new row id into each
        // inserted entity, and the update addresses rows by that id.
        Map<APIDirectLink, DBDirectLink> inDbDirectLinks = getInDbEntities(daoSession, apiDirectLinks);

        Map<APIDirectLink, DBDirectLink> newDirectLinks = new HashMap<APIDirectLink, DBDirectLink>();

        // ensure that there are no duplicates
        Map<APIDirectLink, DBDirectLink> allEntities = new LinkedHashMap<APIDirectLink, DBDirectLink>(); // keep order as in original list

        for (APIDirectLink apiDirectLink : apiDirectLinks) {
            DBDirectLink dbDirectLink;

            // An entry already seen in this call reuses its entity. Two API entries that are equal
            // as map keys therefore yield one row, and the later entry's values win because they
            // are copied afterwards.
            if (allEntities.containsKey(apiDirectLink)) {
                dbDirectLink = allEntities.get(apiDirectLink);
            } else if (inDbDirectLinks.containsKey(apiDirectLink)) {
                dbDirectLink = inDbDirectLinks.get(apiDirectLink);
            } else {
                dbDirectLink = null;
            }

            // create new ones if necessary
            if (dbDirectLink == null) {
                // Only brand-new entities are collected here, so the insert never adds a second
                // row for one that is already stored.
                dbDirectLink = new DBDirectLink();
                newDirectLinks.put(apiDirectLink, dbDirectLink);
            }

            // update values
            dbDirectLink.setIdentifier(apiDirectLink.identifier);
            dbDirectLink.setLinkRank(apiDirectLink.linkRank);
            dbDirectLink.setPdfUrl(apiDirectLink.pdfUrl);
            dbDirectLink.setPdfLabel(apiDirectLink.pdfLabel);
            dbDirectLink.setHtmlUrl(apiDirectLink.htmlUrl);
            dbDirectLink.setHtmlLabel(apiDirectLink.htmlLabel);

            // LinkedHashMap keeps a key's first-seen position when a duplicate key is put again,
            // which fixes the order of the returned list.
            allEntities.put(apiDirectLink, dbDirectLink);
        }

        // batch insert new objects
        if (newDirectLinks.size() > 0) {
            // insert new ones, and retrieve IDs
            daoSession.getDBDirectLinkDao().insertInTx(new ArrayList<DBDirectLink>(newDirectLinks.values()));
        }

        // batch update
        List<DBDirectLink> dbDirectLinks = updateEntities(daoSession, new ArrayList<DBDirectLink>(allEntities.values()));
        return dbDirectLinks;
    }

    /**
     * Maps each API link to the stored row with the same identifier, and leaves API links with no
     * match out of the map. Each identifier must be non-null, because equals is called on it.
     */
    private static Map<APIDirectLink, DBDirectLink> getInDbEntities(DaoSession daoSession, List<APIDirectLink> apiDirectLinks) {
        List<Integer> identifiers = new ArrayList<Integer>();
        for (APIDirectLink apiDirectLink : apiDirectLinks) {
            identifiers.add(apiDirectLink.identifier);
        }

        List<DBDirectLink> inDbDirectLinkCandidates = DatabaseUtil.getAllWithPropertyInData(daoSession.getDBDirectLinkDao(),
                DBDirectLinkDao.Properties.Identifier, identifiers);

        Map<APIDirectLink, DBDirectLink> inDbDirectLinks = new HashMap<APIDirectLink, DBDirectLink>();
        for (APIDirectLink apiDirectLink : apiDirectLinks) {
            for (DBDirectLink dbDirectLink : inDbDirectLinkCandidates) {
                // If several stored rows share an identifier, the last candidate in the query
                // result wins, because put overwrites the earlier one.
                if (apiDirectLink.identifier.equals(dbDirectLink.identifier)) {
                    inDbDirectLinks.put(apiDirectLink, dbDirectLink);
                }
            }
        }
        return inDbDirectLinks;
    }

    private static List<DBDirectLink> updateEntities(DaoSession daoSession, List<DBDirectLink> dbDirectLinks) {
        // Writes every entity, including those just inserted, and returns the same list instance.
        daoSession.getDBDirectLinkDao().updateInTx(dbDirectLinks);
        return dbDirectLinks;
    }
}

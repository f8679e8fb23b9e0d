/*
 * Persists link entities, each identified by a string identifier and tied to a paper through
 * paperId, from API link responses. insertAndRetrieveDbEntities looks up stored rows by
 * identifier, in batches when the list is large, and reuses or creates one entity per API link. It
 * copies the API fields across, inserts the new entities and updates all of them.
 * deleteUnusedLinks and deleteLinks remove rows after clearing the cached link lists on any papers
 * that reference them.
 */
package com.obtador.readbyqxmd.model.db;

import com.obtador.readbyqxmd.model.api.response.APILink;
import com.obtador.readbyqxmd.util.DatabaseUtil;
import com.obtador.readbyqxmd.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DBLink {

    private static final String TAG = DBLink.class.getSimpleName();

    private Long id;
    private String identifier;
    private Integer successLinkProxy;
    private String type;
    private String url;
    private Boolean subscribed;
    private Long score;
    private Boolean useAthensRedirector;
    private Long paperId;

    /**
     * Public fields defaulting to zero that neither constructor nor any accessor sets, so every
     * instance starts with both at 0.
     */
    public Long typeScore = 0L;
    public Long scoreTransient = 0L;

    public DBLink() {
    }

    public DBLink(Long id, String identifier, Integer successLinkProxy, String type, String url, Boolean subscribed, Long score, Boolean useAthensRedirector, Long paperId) {
        this.id = id;
        this.identifier = identifier;
        this.successLinkProxy = successLinkProxy;
        this.type = type;
        this.url = url;
        this.subscribed = subscribed;
        this.score = score;
        this.useAthensRedirector = useAthensRedirector;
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

    public Integer getSuccessLinkProxy() {
        return successLinkProxy;
    }

    public void setSuccessLinkProxy(Integer successLinkProxy) {
        this.successLinkProxy = successLinkProxy;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Boolean getSubscribed() {
        return subscribed;
    }

    public void setSubscribed(Boolean subscribed) {
        this.subscribed = subscribed;
    }

    public Long getScore() {
        return score;
    }

    public void setScore(Long score) {
        this.score = score;
    }

    public Boolean getUseAthensRedirector() {
        return useAthensRedirector;
    }

    public void setUseAthensRedirector(Boolean useAthensRedirector) {
        this.useAthensRedirector = useAthensRedirector;
    }

    public Long getPaperId() {
        return paperId;
    }

    public void setPaperId(Long paperId) {
        this.paperId = paperId;
    }

    /**
     * Returns an empty list when the session or the list is null. The result keeps the order in
     * which each distinct APILink first appears, and APILink objects that are equal map to the
     * same entity.
     */
    public static synchronized List<DBLink> insertAndRetrieveDbEntities(DaoSession daoSession, List<APILink> apiLinks) {
        if (daoSession == null || apiLinks == null) {
            return new ArrayList<DBLink>();
        }

        List<String> identifiers = new ArrayList<String>();
        for (APILink apiLink : apiLinks) identifiers.add(apiLink.identifier);
        List<DBLink> existingDBLinks;

        if (apiLinks.size() > 999) { // sqlite can only handle 999 vars at one time
            List<List<String>> groupedIdentifiers = new ArrayList<List<String>>();
            // Splits identifiers into consecutive sublists of at most 999 each. For 2000 links the
            // ranges are 0 to 999, 999 to 1998 and 1998 to 2000, giving groups of 999, 999 and 2
            // identifiers.
            for (int i = 0; i < apiLinks.size(); i += 999) {
                int maxLen = apiLinks.size();
                if (maxLen - i > 999) maxLen = 999 + i;
                // subList returns views over identifiers, which stays unmodified while the groups
                // are queried.
                groupedIdentifiers.add(identifiers.subList(i, maxLen));
            }

            existingDBLinks = new ArrayList<DBLink>();
            for (List<String> identifiersGroup : groupedIdentifiers) {
                List<DBLink> subEntGroup = DatabaseUtil.getAllWithPropertyInData(daoSession.getDBLinkDao(), DBLinkDao.Properties.Identifier, identifiersGroup);
                if (!subEntGroup.isEmpty()) {
                    existingDBLinks.addAll(subEntGroup);
                }
            }
        } else {
            existingDBLinks = DatabaseUtil.getAllWithPropertyInData(daoSession.getDBLinkDao(), DBLinkDao.Properties.Identifier, identifiers);
        }

        List<DBLink> dbLinkForInsert = new ArrayList<DBLink>();
        Map<APILink, DBLink> dbLinks = new LinkedHashMap<APILink, DBLink>();
        for (APILink apiLink : apiLinks) {
            DBLink dbLink = null;
            if (dbLinks.containsKey(apiLink)) {
                dbLink = dbLinks.get(apiLink);
            }

            if (dbLink == null) {
                // This search covers only rows already stored, so two unequal APILink objects that
                // share an identifier not yet stored each get their own new entity.
                for (DBLink existingLink : existingDBLinks) {
                    if (existingLink.getIdentifier().equals(apiLink.identifier)) {
                        dbLink = existingLink;
                        break;
                    }
                }
            }

            if (dbLink == null) {
                dbLink = new DBLink();
                dbLinkForInsert.add(dbLink);
            }

            // Only these six fields are copied; successLinkProxy and paperId keep whatever the
            // stored row or the new entity already holds.
            dbLink.setIdentifier(apiLink.identifier);
            dbLink.setUrl(apiLink.url);
            dbLink.setType(apiLink.type);
            dbLink.setScore(apiLink.score);
            dbLink.setSubscribed(apiLink.subscribed);
            dbLink.setUseAthensRedirector(apiLink.useAthensRedirector);
            dbLinks.put(apiLink, dbLink);
        }

        // Inserting first means the update pass below covers new entities as well as reused ones,
        // since it rewrites every entity in the map.
        if (dbLinkForInsert.size() > 0) {
            daoSession.getDBLinkDao().insertInTx(dbLinkForInsert);
        }
        daoSession.getDBLinkDao().updateInTx(dbLinks.values());

        return new ArrayList<DBLink>(dbLinks.values());
    }

    /**
     * Targets rows whose paper id is null, so deleteLinks collects no paper ids for them and only
     * the delete runs.
     */
    public static void deleteUnusedLinks(DaoSession daoSession) {
        List<DBLink> links = daoSession.getDBLinkDao().queryBuilder()
                .where(DBLinkDao.Properties.PaperId.isNull())
                .list();
        Log.d(TAG, "Purging DBLink: " + links.size());
        deleteLinks(daoSession, links);
    }

    /**
     * Does nothing for a null session or a null or empty list. Referencing papers only have their
     * cached link lists reset in memory; they are not written back before the rows are deleted in
     * one transaction.
     */
    public static void deleteLinks(DaoSession daoSession, List<DBLink> links) {
        if (daoSession == null || links == null || links.isEmpty()) {
            return;
        }

        List<Long> paperIds = new ArrayList<Long>();
        for (DBLink link : links) {
            if (link.getPaperId() != null) {
                paperIds.add(link.getPaperId());
            }
        }

        if (!paperIds.isEmpty()) {
            List<DBPaper> dbPapers = DatabaseUtil.getAllWithPropertyInData(daoSession.getDBPaperDao(), DBPaperDao.Properties.Id, paperIds);
            if (!dbPapers.isEmpty()) {
                for (DBPaper paper : dbPapers) paper.resetLinks();
            }
        }
        daoSession.getDBLinkDao().deleteInTx(links);
    }
}

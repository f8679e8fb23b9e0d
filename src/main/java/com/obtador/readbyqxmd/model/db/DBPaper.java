/*
 * Stores one paper as a greenDAO entity. It holds a paper record received from the API plus local
 * state: counters of how many lists refer to it, the ids of users whose lists hold it, and the
 * path of a downloaded PDF. Child rows such as abstract chapters, links, comments and access
 * statuses are loaded lazily through the attached DaoSession, kept in list fields, and dropped by
 * the reset methods so the next read queries again. The static insertAndRetrieveDbEntities merges
 * a batch of API papers into the database by pmid and rewires their child rows to the stored paper
 * ids. deletePapers and deleteUnusedPapers detach child rows, clear user caches and remove PDF
 * files before deleting paper rows. The rest formats abstract text, citation strings and
 * publication-type labels and colours for display.
 */
package com.obtador.readbyqxmd.model.db;

import android.text.Spanned;
import android.text.TextUtils;

import androidx.core.text.HtmlCompat;

import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.managers.UserManager;
import com.obtador.readbyqxmd.model.api.response.APIAbstractChapter;
import com.obtador.readbyqxmd.model.api.response.APIAccessStatus;
import com.obtador.readbyqxmd.model.api.response.APIChildPaper;
import com.obtador.readbyqxmd.model.api.response.APIDirectLink;
import com.obtador.readbyqxmd.model.api.response.APIJournalClub;
import com.obtador.readbyqxmd.model.api.response.APILink;
import com.obtador.readbyqxmd.model.api.response.APIPaper;
import com.obtador.readbyqxmd.model.api.response.APIParentPaper;
import com.obtador.readbyqxmd.model.api.response.APIRelatedResource;
import com.obtador.readbyqxmd.model.download.PaperFilename;
import com.obtador.readbyqxmd.util.DatabaseUtil;
import com.obtador.readbyqxmd.util.FileStorageManager;
import com.obtador.readbyqxmd.util.Log;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.DaoException;
import de.greenrobot.dao.query.QueryBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Every method that reaches the database (relation getters, update, updateLinks, addComments,
 * deletePdf) needs an attached session, set through __setDaoSession. A detached instance throws
 * DaoException from the relation getters and update().
 */
public class DBPaper {
    private final static String TAG = "DBPaper";

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient DBPaperDao myDao;

    /**
     * Relation caches. Each list stays null until its getter first queries it, and goes back to
     * null when the matching reset method runs; a non-null list is returned as is without going
     * back to the database.
     */
    private List<DBAbstractChapter> abstractChapters;

    private List<DBLabelCollectionPaper> labelCollectionPapers;

    private List<DBLabelPaper> labelPapers;

    private List<DBTopicPaper> topicPapers;

    private List<DBJournalPaper> journalPapers;

    private List<DBKeywordPaper> keywordPapers;

    private List<DBAccessStatus> accessStatuses;

    private List<DBLink> links;

    private List<DBPromotion> promotions;

    private List<DBComment> comments;

    private List<DBChildPaper> childPapers;

    private List<DBDirectLink> directLinks;

    private List<DBRelatedResource> relatedResources;

    /**
     * Primary key, null until the row is inserted. Child rows refer to a paper through this value
     * in their paperId, and the relation queries are keyed on it.
     */
    private Long id;

    private Integer featuredRank;

    private Integer searchRank;

    private Integer thumbStatus;

    private Boolean isFree;

    private Boolean isNewPaper;

    private Boolean readStatus;

    private Boolean abstractReadStatus;

    /**
     * Key used to match incoming API papers to stored rows in insertAndRetrieveDbEntities, and to
     * look papers up in getPaper and getPapersWithIdentifiers.
     */
    private Long pmid;

    private Long commentCount;

    private String title;

    private String abstractString;

    private String shortAbstractString;

    private String doi;

    private String journalTitle;

    private Integer journalVolume;

    private Integer journalIssue;

    private String pagination;

    /**
     * Absolute path of the stored PDF. deletePdf, doesPdfFileExist and deletePapers read it to
     * find the file; null means no file is recorded.
     */
    private String pdfFilePath;

    private Integer journalPublicationYear;

    private Integer journalPublicationMonth;

    private Integer journalPublicationDay;

    private String journalPublicationDate;

    private Date dateAdded;

    private String authors;

    private Integer publicationTypes;

    private Long nbLabelCollection;

    /**
     * Together with labelCollectionPaperCount, keywordPaperCount, labelPaperCount, topicPaperCount
     * and recentCount, this is a reference counter kept by the increment and decrement methods.
     * deleteUnusedPapers removes a paper only while every one of these is exactly 0.
     */
    private Long journalPaperCount;

    private Long labelCollectionPaperCount;

    private Long keywordPaperCount;

    private Long labelPaperCount;

    private Long topicPaperCount;

    private Long recentCount;

    private Long availability;

    /**
     * In deleteUnusedPapers this value may be either 0 or null for the paper to count as unused;
     * the other counters must be exactly 0.
     */
    private Long labelCount;

    private Long labelPaperId;

    private String spon;

    private String preprintDisclaimer;

    private String abstractHtml;

    private Integer paperType;

    private String abbreviatedTitle;

    private String linkType;

    private String imageUrl;

    private String imageText;

    /**
     * userId, searchUserId and activePapersUserId name users whose lists hold this paper. A
     * non-null value in any of them keeps the paper out of deleteUnusedPapers.
     */
    private Long userId;

    private Long searchUserId;

    private Long activePapersUserId;

    /**
     * Foreign key read by getParentPaper. setParentPaper fills it from the parent entity's id.
     */
    private Long parentPaperPmid;

    private Long journalClubId;

    /**
     * Public flag that the full constructor does not set, so every new instance starts with it
     * false.
     */
    public boolean isDownloading = false;

    /**
     * Cached parent. It is valid only while parentPaper__resolvedKey equals parentPaperPmid;
     * getParentPaper reloads it otherwise.
     */
    private DBParentPaper parentPaper;

    /** Used to resolve relations */
    private Long parentPaper__resolvedKey;

    /**
     * Cached journal club, tied to journalClub__resolvedKey in the same way as the parent paper.
     */
    private DBJournalClub journalClub;

    /** Used to resolve relations */
    private Long journalClub__resolvedKey;

    /**
     * Used for papers first seen in insertAndRetrieveDbEntities. Every field starts null,
     * including the counters, so that method sets the counters to 0 itself.
     */
    public DBPaper() {
    }

    /**
     * Sets each persisted column in the order given. The relation caches, the session and
     * isDownloading are left as they are, so the instance stays detached until __setDaoSession
     * runs.
     */
    public DBPaper(Long id, Boolean abstractReadStatus, String authors, Long commentCount, Integer featuredRank, Boolean isFree, Boolean isNewPaper, Integer journalIssue, Integer journalPublicationDay, Integer journalPublicationMonth, Integer journalPublicationYear, String journalPublicationDate, String journalTitle, Integer journalVolume, String pagination, String pdfFilePath, Long pmid, String doi, Integer publicationTypes, Boolean readStatus, Integer searchRank, Integer thumbStatus, String title, String abstractString, String shortAbstractString, Date dateAdded, Long nbLabelCollection, Long journalPaperCount, Long labelCollectionPaperCount, Long keywordPaperCount, Long labelPaperCount, Long topicPaperCount, Long recentCount, Long availability, Long labelCount, Long labelPaperId, String spon, String preprintDisclaimer, String abstractHtml, Integer paperType, String abbreviatedTitle, String linkType, String imageUrl, String imageText, Long userId, Long searchUserId, Long activePapersUserId, Long parentPaperPmid, Long journalClubId) {
        this.id = id;
        this.abstractReadStatus = abstractReadStatus;
        this.authors = authors;
        this.commentCount = commentCount;
        this.featuredRank = featuredRank;
        this.isFree = isFree;
        this.isNewPaper = isNewPaper;
        this.journalIssue = journalIssue;
        this.journalPublicationDay = journalPublicationDay;
        this.journalPublicationMonth = journalPublicationMonth;
        this.journalPublicationYear = journalPublicationYear;
        this.journalPublicationDate = journalPublicationDate;
        this.journalTitle = journalTitle;
        this.journalVolume = journalVolume;
        this.pagination = pagination;
        this.pdfFilePath = pdfFilePath;
        this.pmid = pmid;
        this.doi = doi;
        this.publicationTypes = publicationTypes;
        this.readStatus = readStatus;
        this.searchRank = searchRank;
        this.thumbStatus = thumbStatus;
        this.title = title;
        this.abstractString = abstractString;
        this.shortAbstractString = shortAbstractString;
        this.dateAdded = dateAdded;
        this.nbLabelCollection = nbLabelCollection;
        this.journalPaperCount = journalPaperCount;
        this.labelCollectionPaperCount = labelCollectionPaperCount;
        this.keywordPaperCount = keywordPaperCount;
        this.labelPaperCount = labelPaperCount;
        this.topicPaperCount = topicPaperCount;
        this.recentCount = recentCount;
        this.availability = availability;
        this.labelCount = labelCount;
        this.labelPaperId = labelPaperId;
        this.spon = spon;
        this.preprintDisclaimer = preprintDisclaimer;
        this.abstractHtml = abstractHtml;
        this.paperType = paperType;
        this.abbreviatedTitle = abbreviatedTitle;
        this.linkType = linkType;
        this.imageUrl = imageUrl;
        this.imageText = imageText;
        this.userId = userId;
        this.searchUserId = searchUserId;
        this.activePapersUserId = activePapersUserId;
        this.parentPaperPmid = parentPaperPmid;
        this.journalClubId = journalClubId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity: myDao becomes null, and update() then throws.
        myDao = daoSession != null ? daoSession.getDBPaperDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Boolean getAbstractReadStatus() {
        return abstractReadStatus;
    }

    public void setAbstractReadStatus(Boolean abstractReadStatus) {
        this.abstractReadStatus = abstractReadStatus;
    }

    public String getAuthors() {
        return authors;
    }

    public void setAuthors(String authors) {
        this.authors = authors;
    }

    public Long getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(Long commentCount) {
        this.commentCount = commentCount;
    }

    public Integer getFeaturedRank() {
        return featuredRank;
    }

    public void setFeaturedRank(Integer featuredRank) {
        this.featuredRank = featuredRank;
    }

    public Boolean getIsFree() {
        return isFree;
    }

    public void setIsFree(Boolean isFree) {
        this.isFree = isFree;
    }

    public Boolean getIsNewPaper() {
        return isNewPaper;
    }

    public void setIsNewPaper(Boolean isNewPaper) {
        this.isNewPaper = isNewPaper;
    }

    public Integer getJournalIssue() {
        return journalIssue;
    }

    public void setJournalIssue(Integer journalIssue) {
        this.journalIssue = journalIssue;
    }

    public Integer getJournalPublicationDay() {
        return journalPublicationDay;
    }

    public void setJournalPublicationDay(Integer journalPublicationDay) {
        this.journalPublicationDay = journalPublicationDay;
    }

    public Integer getJournalPublicationMonth() {
        return journalPublicationMonth;
    }

    public void setJournalPublicationMonth(Integer journalPublicationMonth) {
        this.journalPublicationMonth = journalPublicationMonth;
    }

    public Integer getJournalPublicationYear() {
        return journalPublicationYear;
    }

    public void setJournalPublicationYear(Integer journalPublicationYear) {
        this.journalPublicationYear = journalPublicationYear;
    }

    public String getJournalPublicationDate() {
        return journalPublicationDate;
    }

    public String getJournalTitle() {
        return journalTitle;
    }

    public void setJournalTitle(String journalTitle) {
        this.journalTitle = journalTitle;
    }

    public Integer getJournalVolume() {
        return journalVolume;
    }

    public void setJournalVolume(Integer journalVolume) {
        this.journalVolume = journalVolume;
    }

    public String getPagination() {
        return pagination;
    }

    public void setPagination(String pagination) {
        this.pagination = pagination;
    }

    public String getPdfFilePath() {
        return pdfFilePath;
    }

    public void setPdfFilePath(String pdfFilePath) {
        this.pdfFilePath = pdfFilePath;
    }

    public Long getPmid() {
        return pmid;
    }

    public void setPmid(Long pmid) {
        this.pmid = pmid;
    }

    public String getDoi() {
        return doi;
    }

    public void setDoi(String doi) {
        this.doi = doi;
    }

    public Integer getPublicationTypes() {
        return publicationTypes;
    }

    public void setPublicationTypes(Integer publicationTypes) {
        this.publicationTypes = publicationTypes;
    }

    public Boolean getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(Boolean readStatus) {
        this.readStatus = readStatus;
    }

    public Integer getSearchRank() {
        return searchRank;
    }

    public void setSearchRank(Integer searchRank) {
        this.searchRank = searchRank;
    }

    public Integer getThumbStatus() {
        return thumbStatus;
    }

    public void setThumbStatus(Integer thumbStatus) {
        this.thumbStatus = thumbStatus;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAbstractString() {
        return abstractString;
    }

    public String getShortAbstractString() {
        return shortAbstractString;
    }

    public Date getDateAdded() {
        return dateAdded;
    }

    public void setDateAdded(Date dateAdded) {
        this.dateAdded = dateAdded;
    }

    public Long getNbLabelCollection() {
        return nbLabelCollection;
    }

    public void setNbLabelCollection(Long nbLabelCollection) {
        this.nbLabelCollection = nbLabelCollection;
    }

    public Long getJournalPaperCount() {
        return journalPaperCount;
    }

    public void setJournalPaperCount(Long journalPaperCount) {
        this.journalPaperCount = journalPaperCount;
    }

    public Long getLabelCollectionPaperCount() {
        return labelCollectionPaperCount;
    }

    public void setLabelCollectionPaperCount(Long labelCollectionPaperCount) {
        this.labelCollectionPaperCount = labelCollectionPaperCount;
    }

    public Long getKeywordPaperCount() {
        return keywordPaperCount;
    }

    public void setKeywordPaperCount(Long keywordPaperCount) {
        this.keywordPaperCount = keywordPaperCount;
    }

    public Long getLabelPaperCount() {
        return labelPaperCount;
    }

    public void setLabelPaperCount(Long labelPaperCount) {
        this.labelPaperCount = labelPaperCount;
    }

    public Long getTopicPaperCount() {
        return topicPaperCount;
    }

    public void setTopicPaperCount(Long topicPaperCount) {
        this.topicPaperCount = topicPaperCount;
    }

    public Long getRecentCount() {
        return recentCount;
    }

    public void setRecentCount(Long recentCount) {
        this.recentCount = recentCount;
    }

    public Long getAvailability() {
        return availability;
    }

    public void setAvailability(Long availability) {
        this.availability = availability;
    }

    public Long getLabelCount() {
        return labelCount;
    }

    public void setLabelCount(Long labelCount) {
        this.labelCount = labelCount;
    }

    public Long getLabelPaperId() {
        return labelPaperId;
    }

    public void setLabelPaperId(Long labelPaperId) {
        this.labelPaperId = labelPaperId;
    }

    public String getSpon() {
        return spon;
    }

    public void setSpon(String spon) {
        this.spon = spon;
    }

    public String getPreprintDisclaimer() {
        return preprintDisclaimer;
    }

    public void setPreprintDisclaimer(String preprintDisclaimer) {
        this.preprintDisclaimer = preprintDisclaimer;
    }

    public String getAbstractHtml() {
        return abstractHtml;
    }

    public void setAbstractHtml(String abstractHtml) {
        this.abstractHtml = abstractHtml;
    }

    public Integer getPaperType() {
        return paperType;
    }

    public void setPaperType(Integer paperType) {
        this.paperType = paperType;
    }

    public String getAbbreviatedTitle() {
        return abbreviatedTitle;
    }

    public void setAbbreviatedTitle(String abbreviatedTitle) {
        this.abbreviatedTitle = abbreviatedTitle;
    }

    public String getLinkType() {
        return linkType;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageText() {
        return imageText;
    }

    public void setImageText(String imageText) {
        this.imageText = imageText;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getSearchUserId() {
        return searchUserId;
    }

    public void setSearchUserId(Long searchUserId) {
        this.searchUserId = searchUserId;
    }

    public Long getActivePapersUserId() {
        return activePapersUserId;
    }

    public void setActivePapersUserId(Long activePapersUserId) {
        this.activePapersUserId = activePapersUserId;
    }

    public Long getParentPaperPmid() {
        return parentPaperPmid;
    }

    public Long getJournalClubId() {
        return journalClubId;
    }

    /** To-one relationship, resolved on first access. */
    public DBParentPaper getParentPaper() {
        // Reloads whenever the current foreign key differs from the key last resolved. Changing
        // parentPaperPmid directly therefore takes effect on the next call. While both keys are
        // null the condition stays true, so the lookup repeats on every call.
        Long __key = this.parentPaperPmid;
        if (parentPaper__resolvedKey == null || !parentPaper__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                // The lookup needs a session, so a detached entity cannot resolve its parent even
                // when the key is already known.
                throw new DaoException("Entity is detached from DAO context");
            }
            DBParentPaperDao targetDao = daoSession.getDBParentPaperDao();
            DBParentPaper parentPaperNew = targetDao.load(__key);
            // The load runs outside the lock. Only the pair of assignments is locked, so the
            // cached entity and its resolved key always change together.
            synchronized (this) {
                parentPaper = parentPaperNew;
            	parentPaper__resolvedKey = __key;
            }
        }
        return parentPaper;
    }

    public void setParentPaper(DBParentPaper parentPaper) {
        synchronized (this) {
            this.parentPaper = parentPaper;
            // The parent's id becomes the foreign key. Setting the resolved key to the same value
            // marks the cache as current, so the next getParentPaper returns this object without
            // querying.
            parentPaperPmid = parentPaper == null ? null : parentPaper.getId();
            parentPaper__resolvedKey = parentPaperPmid;
        }
    }

    /** To-one relationship, resolved on first access. */
    public DBJournalClub getJournalClub() {
        Long __key = this.journalClubId;
        // Same reload rule as getParentPaper, driven by journalClubId.
        if (journalClub__resolvedKey == null || !journalClub__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DBJournalClubDao targetDao = daoSession.getDBJournalClubDao();
            DBJournalClub journalClubNew = targetDao.load(__key);
            synchronized (this) {
                journalClub = journalClubNew;
            	journalClub__resolvedKey = __key;
            }
        }
        return journalClub;
    }

    public void setJournalClub(DBJournalClub journalClub) {
        synchronized (this) {
            this.journalClub = journalClub;
            // Passing null clears both the cached club and journalClubId.
            // insertAndRetrieveDbEntities relies on this for papers that no longer carry a club.
            journalClubId = journalClub == null ? null : journalClub.getId();
            journalClub__resolvedKey = journalClubId;
        }
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<DBLabelCollectionPaper> getLabelCollectionPapers() {
        // A null field means not loaded yet or reset, and only then is the database queried.
        if (labelCollectionPapers == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DBLabelCollectionPaperDao targetDao = daoSession.getDBLabelCollectionPaperDao();
            // Passes this paper's id to the target DAO's relation query. If the id is null, as it
            // is before insertion, the query runs with a null key.
            List<DBLabelCollectionPaper> labelCollectionPapersNew = targetDao._queryDBPaper_LabelCollectionPapers(id);
            synchronized (this) {
                // Checked again under the lock: if another thread stored a list first, that list
                // wins, and concurrent first calls all end with the same cached list.
                if(labelCollectionPapers == null) {
                    labelCollectionPapers = labelCollectionPapersNew;
                }
            }
        }
        return labelCollectionPapers;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetLabelCollectionPapers() {
        // Only drops the cache; the next getter call queries a fresh list.
        labelCollectionPapers = null;
    }

    /**
     * Only nulls the field. No getter for journalPapers is defined here, so nothing in this class
     * reads it.
     */
    public synchronized void resetJournalPapers() {
        journalPapers = null;
    }

    /**
     * Only nulls the field, like resetJournalPapers.
     */
    public synchronized void resetKeywordPapers() {
        keywordPapers = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<DBLabelPaper> getLabelPapers() {
        // Same lazy pattern as getLabelCollectionPapers. getPaperIdForLabel iterates this list.
        if (labelPapers == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DBLabelPaperDao targetDao = daoSession.getDBLabelPaperDao();
            List<DBLabelPaper> labelPapersNew = targetDao._queryDBPaper_LabelPapers(id);
            synchronized (this) {
                if(labelPapers == null) {
                    labelPapers = labelPapersNew;
                }
            }
        }
        return labelPapers;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetLabelPapers() {
        labelPapers = null;
    }

    /**
     * Only nulls the field; no topic-paper getter is defined here.
     */
    public synchronized void resetTopicPapers() {
        topicPapers = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<DBAbstractChapter> getAbstractChapters() {
        // Same lazy pattern. getAbstractSpanned, getAbstracTextFlat and
        // getAbstractConclusionString all read this cached list.
        if (abstractChapters == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DBAbstractChapterDao targetDao = daoSession.getDBAbstractChapterDao();
            List<DBAbstractChapter> abstractChaptersNew = targetDao._queryDBPaper_AbstractChapters(id);
            synchronized (this) {
                if(abstractChapters == null) {
                    abstractChapters = abstractChaptersNew;
                }
            }
        }
        return abstractChapters;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetAbstractChapters() {
        abstractChapters = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<DBAccessStatus> getAccessStatuses() {
        // Same lazy pattern. insertAndRetrieveDbEntities replaces these rows on every merge and
        // then resets this cache.
        if (accessStatuses == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DBAccessStatusDao targetDao = daoSession.getDBAccessStatusDao();
            List<DBAccessStatus> accessStatusesNew = targetDao._queryDBPaper_AccessStatuses(id);
            synchronized (this) {
                if(accessStatuses == null) {
                    accessStatuses = accessStatusesNew;
                }
            }
        }
        return accessStatuses;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetAccessStatuses() {
        accessStatuses = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<DBLink> getLinks() {
        // Same lazy pattern. updateLinks clears and refills the returned list in place.
        if (links == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DBLinkDao targetDao = daoSession.getDBLinkDao();
            List<DBLink> linksNew = targetDao._queryDBPaper_Links(id);
            synchronized (this) {
                if(links == null) {
                    links = linksNew;
                }
            }
        }
        return links;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetLinks() {
        links = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<DBPromotion> getPromotions() {
        // Same lazy pattern for promotions. No code here writes promotion rows.
        if (promotions == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DBPromotionDao targetDao = daoSession.getDBPromotionDao();
            List<DBPromotion> promotionsNew = targetDao._queryDBPaper_Promotions(id);
            synchronized (this) {
                if(promotions == null) {
                    promotions = promotionsNew;
                }
            }
        }
        return promotions;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetPromotions() {
        promotions = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<DBComment> getComments() {
        // Same lazy pattern. getCommentsOrdered sorts the returned list in place, which reorders
        // the cache as well.
        if (comments == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DBCommentDao targetDao = daoSession.getDBCommentDao();
            List<DBComment> commentsNew = targetDao._queryDBPaper_Comments(id);
            synchronized (this) {
                if(comments == null) {
                    comments = commentsNew;
                }
            }
        }
        return comments;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetComments() {
        comments = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<DBChildPaper> getChildPapers() {
        // Same lazy pattern for child papers.
        if (childPapers == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DBChildPaperDao targetDao = daoSession.getDBChildPaperDao();
            List<DBChildPaper> childPapersNew = targetDao._queryDBPaper_ChildPapers(id);
            synchronized (this) {
                if(childPapers == null) {
                    childPapers = childPapersNew;
                }
            }
        }
        return childPapers;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetChildPapers() {
        childPapers = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<DBDirectLink> getDirectLinks() {
        // Same lazy pattern for direct links.
        if (directLinks == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DBDirectLinkDao targetDao = daoSession.getDBDirectLinkDao();
            List<DBDirectLink> directLinksNew = targetDao._queryDBPaper_DirectLinks(id);
            synchronized (this) {
                if(directLinks == null) {
                    directLinks = directLinksNew;
                }
            }
        }
        return directLinks;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetDirectLinks() {
        directLinks = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<DBRelatedResource> getRelatedResources() {
        // Same lazy pattern for related resources.
        if (relatedResources == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DBRelatedResourceDao targetDao = daoSession.getDBRelatedResourceDao();
            List<DBRelatedResource> relatedResourcesNew = targetDao._queryDBPaper_RelatedResources(id);
            synchronized (this) {
                if(relatedResources == null) {
                    relatedResources = relatedResourcesNew;
                }
            }
        }
        return relatedResources;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetRelatedResources() {
        relatedResources = null;
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        // Uses the DAO set by __setDaoSession, not the session, so a detached entity fails here
        // before any write.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /**
     * Finds papers that nothing refers to any more and hands them to deletePapers, which also
     * removes their PDF files.
     */
    public static void deleteUnusedPapers(DaoSession daoSession) {

        QueryBuilder<DBPaper> qb = daoSession.getDBPaperDao().queryBuilder();
        // All conditions are joined with AND. In SQL a null counter does not match eq(0L), so a
        // paper with any null counter other than labelCount is kept. insertAndRetrieveDbEntities
        // sets those counters to 0 so that new papers can later match.
        List<DBPaper> papersToDelete = qb.where(
                DBPaperDao.Properties.UserId.isNull(),
                DBPaperDao.Properties.ActivePapersUserId.isNull(),
                DBPaperDao.Properties.SearchUserId.isNull(),
                qb.or(DBPaperDao.Properties.LabelCount.eq(0L), DBPaperDao.Properties.LabelCount.isNull()),
                DBPaperDao.Properties.LabelPaperCount.eq(0L),
                DBPaperDao.Properties.RecentCount.eq(0L),
                DBPaperDao.Properties.LabelCollectionPaperCount.eq(0L),
                DBPaperDao.Properties.JournalPaperCount.eq(0L),
                DBPaperDao.Properties.KeywordPaperCount.eq(0L),
                DBPaperDao.Properties.TopicPaperCount.eq(0L)).list();
        // Logs only the number of papers found.
        Log.d(TAG, "Purging DBPaper: "+papersToDelete.size());
        deletePapers(daoSession, papersToDelete);
    }

    /**
     * Removes the given papers. It first detaches each kind of child row, then refreshes user
     * caches, then deletes PDF files, and finally deletes the paper rows.
     */
    public static void deletePapers(DaoSession daoSession, List<DBPaper> papersToDelete) {

        // A null session or list, or an empty list, does nothing, so callers may pass query
        // results without checking them.
        if (daoSession == null || papersToDelete == null || papersToDelete.isEmpty()) {
            return;
        }

        // The user id lists may hold duplicates when several papers belong to the same user; they
        // are only used as an IN filter, so repeats do no harm.
        List<Long> userIds = new ArrayList<>();
        List<Long> searchUserIds = new ArrayList<>();

        List<Long> paperIds = new ArrayList<>(papersToDelete.size());
        for (DBPaper paper: papersToDelete) {
            paperIds.add(paper.getId());
            if (paper.getUserId() != null) {
                userIds.add(paper.getUserId());
            }
            if (paper.getSearchUserId() != null) {
                searchUserIds.add(paper.getSearchUserId());
            }
        }

        // Child rows are kept but their PaperId is set to null, so no row is left pointing at a
        // deleted paper id. Each child type is written in its own transaction.
        List<DBJournalPaper> dbJournalPapers = DatabaseUtil.getAllWithPropertyInData(daoSession.getDBJournalPaperDao(),
                DBJournalPaperDao.Properties.PaperId, paperIds);
        if (!dbJournalPapers.isEmpty()) {
            for (DBJournalPaper jp: dbJournalPapers) {
                jp.setPaperId(null);
            }
            daoSession.getDBJournalPaperDao().updateInTx(dbJournalPapers);
        }
        List<DBKeywordPaper> dbKeywordPapers = DatabaseUtil.getAllWithPropertyInData(daoSession.getDBKeywordPaperDao(),
                DBKeywordPaperDao.Properties.PaperId, paperIds);
        if (!dbKeywordPapers.isEmpty()) {
            for (DBKeywordPaper kp: dbKeywordPapers) {
                kp.setPaperId(null);
            }
            daoSession.getDBKeywordPaperDao().updateInTx(dbKeywordPapers);
        }

        List<DBLabelCollectionPaper> dbLabelCollectionPapers = DatabaseUtil.getAllWithPropertyInData(daoSession.getDBLabelCollectionPaperDao(),
                DBLabelCollectionPaperDao.Properties.PaperId, paperIds);
        if (!dbLabelCollectionPapers.isEmpty()) {
            for (DBLabelCollectionPaper lcp: dbLabelCollectionPapers) {
                lcp.setPaperId(null);
            }
            daoSession.getDBLabelCollectionPaperDao().updateInTx(dbLabelCollectionPapers);
        }
        List<DBAbstractChapter> dbAbstractChapters = DatabaseUtil.getAllWithPropertyInData(daoSession.getDBAbstractChapterDao(),
                DBAbstractChapterDao.Properties.PaperId, paperIds);
        if (!dbAbstractChapters.isEmpty()) {
            for (DBAbstractChapter ac: dbAbstractChapters) {
                ac.setPaperId(null);
            }
            daoSession.getDBAbstractChapterDao().updateInTx(dbAbstractChapters);
        }
        List<DBLink> dbLinks = DatabaseUtil.getAllWithPropertyInData(daoSession.getDBLinkDao(),
                DBLinkDao.Properties.PaperId, paperIds);
        if (!dbLinks.isEmpty()) {
            for (DBLink l: dbLinks) {
                l.setPaperId(null);
            }
            daoSession.getDBLinkDao().updateInTx(dbLinks);
        }
        List<DBChildPaper> dbChildPapers = DatabaseUtil.getAllWithPropertyInData(daoSession.getDBChildPaperDao(),
                DBChildPaperDao.Properties.PaperId, paperIds);
        if (!dbChildPapers.isEmpty()) {
            for (DBChildPaper cp: dbChildPapers) {
                cp.setPaperId(null);
            }
            daoSession.getDBChildPaperDao().updateInTx(dbChildPapers);
        }
        List<DBDirectLink> dbDirectLinks = DatabaseUtil.getAllWithPropertyInData(daoSession.getDBDirectLinkDao(),
                DBDirectLinkDao.Properties.PaperId, paperIds);
        if (!dbDirectLinks.isEmpty()) {
            for (DBDirectLink dl: dbDirectLinks) {
                dl.setPaperId(null);
            }
            daoSession.getDBDirectLinkDao().updateInTx(dbDirectLinks);
        }
        List<DBRelatedResource> dbRelatedResources = DatabaseUtil.getAllWithPropertyInData(daoSession.getDBRelatedResourceDao(),
                DBRelatedResourceDao.Properties.PaperId, paperIds);
        if (!dbRelatedResources.isEmpty()) {
            for (DBRelatedResource rr: dbRelatedResources) {
                rr.setPaperId(null);
            }
            daoSession.getDBRelatedResourceDao().updateInTx(dbRelatedResources);
        }
        List<DBAccessStatus> dbAccessStatuses = DatabaseUtil.getAllWithPropertyInData(daoSession.getDBAccessStatusDao(),
                DBAccessStatusDao.Properties.PaperId, paperIds);
        if (!dbAccessStatuses.isEmpty()) {
            for (DBAccessStatus as: dbAccessStatuses) {
                as.setPaperId(null);
            }
            daoSession.getDBAccessStatusDao().updateInTx(dbAccessStatuses);
        }

        List<DBComment> dbComments = DatabaseUtil.getAllWithPropertyInData(daoSession.getDBCommentDao(),
                DBCommentDao.Properties.PaperId, paperIds);
        if (!dbComments.isEmpty()) {
            for (DBComment c: dbComments) {
                c.setPaperId(null);
            }
            daoSession.getDBCommentDao().updateInTx(dbComments);
        }

        // Users whose cached paper lists may contain the deleted papers drop those caches, so
        // their next read queries again without them.
        if (!userIds.isEmpty()) {
            List<DBUser> dbUsers = DatabaseUtil.getAllWithPropertyInData(daoSession.getDBUserDao(),
                    DBUserDao.Properties.Id, userIds);
            if (!dbUsers.isEmpty()) {
                for (DBUser user: dbUsers) {
                    user.resetPapers();
                }
            }
        }
        if (!searchUserIds.isEmpty()) {
            List<DBUser> dbUsers = DatabaseUtil.getAllWithPropertyInData(daoSession.getDBUserDao(),
                    DBUserDao.Properties.Id, searchUserIds);
            if (!dbUsers.isEmpty()) {
                for (DBUser user: dbUsers) {
                    user.resetSearchPapers();
                }
            }
        }

        // Files are deleted before the rows, while the paths are still at hand. The result of
        // File.delete is not checked, so a file that cannot be removed stays on disk and the row
        // is still deleted.
        for (DBPaper paper: papersToDelete) {
            if (paper.getPdfFilePath() != null) {
                File file = new File(paper.getPdfFilePath());
                if (file.exists()) {
                    file.delete();
                }
            }
        }

        // Deletes all paper rows in one transaction, after their children were detached above.
        daoSession.getDBPaperDao().deleteInTx(papersToDelete);
    }

    /**
     * A null counter counts as 0, so the first increment on a fresh row gives 1. Only the field
     * changes; the caller must persist it, for example with update().
     */
    public void incrementJournalPaperCount() {
        long count = 0;
        if (getJournalPaperCount() != null) {
            count = getJournalPaperCount().longValue();
        }
        setJournalPaperCount(count+1);
    }

    /**
     * Floors at 0: a null or 0 count stays 0, and 3 becomes 2. Like the increments, it does not
     * write to the database.
     */
    public void decrementJournalPaperCount() {
        long count = 0;
        if (getJournalPaperCount() != null) {
            count = getJournalPaperCount().longValue();
        }
        count = count-1;
        setJournalPaperCount(count >= 0 ? count : 0L);
    }

    /**
     * Same null-as-zero increment, for label collection references.
     */
    public void incrementLabelCollectionPaperCount() {
        long count = 0;
        if (getLabelCollectionPaperCount() != null) {
            count = getLabelCollectionPaperCount().longValue();
        }
        setLabelCollectionPaperCount(count+1);
    }

    /**
     * Same floored decrement, for label collection references.
     */
    public void decrementLabelCollectionPaperCount() {
        long count = 0;
        if (getLabelCollectionPaperCount() != null) {
            count = getLabelCollectionPaperCount().longValue();
        }
        count = count-1;
        setLabelCollectionPaperCount(count >= 0 ? count : 0L);
    }

    /**
     * Same null-as-zero increment, for keyword references.
     */
    public void incrementKeywordPaperCount() {
        long count = 0;
        if (getKeywordPaperCount() != null) {
            count = getKeywordPaperCount().longValue();
        }
        setKeywordPaperCount(count+1);
    }

    /**
     * Same floored decrement, for keyword references.
     */
    public void decrementKeywordPaperCount() {
        long count = 0;
        if (getKeywordPaperCount() != null) {
            count = getKeywordPaperCount().longValue();
        }
        count = count-1;
        setKeywordPaperCount(count >= 0 ? count : 0L);
    }

    /**
     * Same null-as-zero increment, for label references.
     */
    public void incrementLabelPaperCount() {
        long count = 0;
        if (getLabelPaperCount() != null) {
            count = getLabelPaperCount().longValue();
        }
        setLabelPaperCount(count+1);
    }

    /**
     * Same floored decrement, for label references.
     */
    public void decrementLabelPaperCount() {
        long count = 0;
        if (getLabelPaperCount() != null) {
            count = getLabelPaperCount().longValue();
        }
        count = count-1;
        setLabelPaperCount(count >= 0 ? count : 0L);
    }

    /**
     * Same floored decrement for the topic counter. No matching increment is defined here.
     */
    public void decrementTopicPaperCount() {
        long count = 0;
        if (getTopicPaperCount() != null) {
            count = getTopicPaperCount().longValue();
        }
        count = count-1;
        setTopicPaperCount(count >= 0 ? count : 0L);
    }

    /**
     * Same null-as-zero increment, for the recent counter.
     */
    public void incrementRecentCount() {
        long count = 0;
        if (getRecentCount() != null) {
            count = getRecentCount().longValue();
        }
        setRecentCount(count+1);
    }

    /**
     * Same floored decrement, for the recent counter.
     */
    public void decrementRecentCount() {
        long count = 0;
        if (getRecentCount() != null) {
            count = getRecentCount().longValue();
        }
        count = count-1;
        setRecentCount(count >= 0 ? count : 0L);
    }

    /**
     * Scans the lazily loaded label-paper rows and returns the labelPaperId of the first row whose
     * label id matches the given label. It returns null when none matches, and it needs an
     * attached session.
     */
    public Long getPaperIdForLabel(DBLabel label) {

        DBLabelPaper labelPaper = null;
        for (DBLabelPaper lp: getLabelPapers()) {
            if (lp.getLabelId().equals(label.getId())) {
                labelPaper = lp;
                break;
            }
        }
        if (labelPaper != null) {
            return labelPaper.getLabelPaperId();
        }

        return null;
    }

    /**
     * Loads the collections referred to by this paper's label-collection rows and returns them
     * sorted by subscription count, highest first. Rows with a null collection id are skipped.
     */
    public List<DBLabelCollection> getLabelCollections() {
        final List<DBLabelCollectionPaper> labelCollectionPapers = getLabelCollectionPapers();

        if (labelCollectionPapers == null) {
            // getLabelCollectionPapers either returns a list or throws when detached, so in
            // practice this branch is not reached by that path.
            return null;
        }

        HashMap<Long, DBLabelCollectionPaper> labelMap = new HashMap<>();

        List<Long> labelCollectionIds = new ArrayList<>(labelCollectionPapers.size());
        for (DBLabelCollectionPaper lcp: labelCollectionPapers) {
            if (lcp.getLabelCollectionId() != null) {
                labelCollectionIds.add(lcp.getLabelCollectionId());
                labelMap.put(lcp.getLabelCollectionId(), lcp);
            }
        }

        // Uses the daoSession field directly; getLabelCollectionPapers above has already thrown if
        // it were null.
        List<DBLabelCollection> labelCollections = DatabaseUtil.getAllWithPropertyInData(daoSession.getDBLabelCollectionDao(),
                DBLabelCollectionDao.Properties.Id, labelCollectionIds);
        Collections.sort(labelCollections, new Comparator<DBLabelCollection>() {
            @Override
            public int compare(DBLabelCollection dbLabelCollection, DBLabelCollection dbLabelCollection2) {
                // The arguments are compared in reverse, which sorts in descending order: counts
                // 5, 20 and 1 come out as 20, 5 and 1.
                return dbLabelCollection2.getNumberSubscriptions().compareTo(dbLabelCollection.getNumberSubscriptions());
            }
        });
        return labelCollections;
    }

    /**
     * Clears the active-papers owner on every paper that has one, resets the cached active-paper
     * lists of those users, and then writes the papers back in one transaction.
     */
    public static void resetActiveUserPapers(DaoSession session) {

        List<DBPaper> dbPapers = session.getDBPaperDao().queryBuilder().where(DBPaperDao.Properties.ActivePapersUserId.isNotNull()).list();

        List<Long> userIds = new ArrayList<>();
        for (DBPaper paper: dbPapers) {
            // The same user id is added once per paper, so the list may repeat ids; it only feeds
            // an IN filter.
            userIds.add(paper.getActivePapersUserId());
            paper.setActivePapersUserId(null);
        }

        List<DBUser> dbUsers = session.getDBUserDao().queryBuilder().where(DBUserDao.Properties.Id.in(userIds)).list();
        for (DBUser user: dbUsers) {
            user.resetActivePapers();
        }

        // Written after the users' caches are reset, so their next read comes from the updated
        // rows.
        session.getDBPaperDao().updateInTx(dbPapers);
    }

    /**
     * Builds HTML with each chapter as a bold "Label:" prefix followed by its text, chapters
     * separated by a blank line, and parses it twice with HtmlCompat. With no chapters it returns
     * an empty Spanned.
     */
    public Spanned getAbstractSpanned() {

        if (getAbstractChapters() == null || getAbstractChapters().isEmpty()) {
            return HtmlCompat.fromHtml("", HtmlCompat.FROM_HTML_MODE_LEGACY);
        } else {
            StringBuilder sb = new StringBuilder();
            for (DBAbstractChapter chapter: getAbstractChapters()) {
                String chapterLabel = chapter.getLabel();
                String chapterText = chapter.getText();
                if (chapterLabel != null) {
                    // The label is HTML-encoded once, so a label such as "A&B" becomes "A&amp;B"
                    // before parsing.
                    sb.append("<strong>" + TextUtils.htmlEncode(chapterLabel)+ ":</strong> ");
                }
                if (chapterText != null) {
                    // Chapter text is escaped twice: angle brackets become entities here, and
                    // htmlEncode then escapes their ampersands. So "a<b" becomes "a&amp;lt;b". The
                    // two fromHtml passes in the return statement each undo one level, giving
                    // "a&lt;b" and then "a<b", so the text shows literal brackets instead of being
                    // read as tags.
                    chapterText = chapterText.replace("<", "&lt;").replace(">", "&gt;");
                    sb.append(TextUtils.htmlEncode(chapterText));
                }
                // Added after every chapter, including the last; the last one is removed below.
                sb.append("<br /><br />");
            }

            // Remove last empty lines
            int lastBrSeqIndex = sb.length();
            // "<br /><br />" is exactly 12 characters, so this removes only the separator after
            // the last chapter. The chapter list is non-empty here, so the builder always holds at
            // least those 12 characters.
            sb.delete(lastBrSeqIndex - 12, lastBrSeqIndex);

            sb.append("<br />");

            // Handle apostrophes, etc
            return HtmlCompat.fromHtml(HtmlCompat.fromHtml(sb.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY).toString(), HtmlCompat.FROM_HTML_MODE_LEGACY);
        }
    }

    /**
     * Cached flat abstract, built on first use by getAbstracTextFlat. resetAbstractChapters does
     * not clear it, so after the first call it keeps returning the text built then.
     */
    private String abstracTextFlat;

    /**
     * Joins chapters as "Label: text" lines. For chapters ("Methods", "x") and ("Results", "y")
     * the result is "Methods: x\nResults: y". A chapter without a label contributes only its text.
     */
    public String getAbstracTextFlat() {
        if (abstracTextFlat == null) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < getAbstractChapters().size(); i++) {
                DBAbstractChapter chapter = getAbstractChapters().get(i);
                String chapterLabel = chapter.getLabel();
                String chapterText = chapter.getText();
                // The newline goes before every chapter except the first, so there is no leading
                // or trailing line break.
                if (i != 0) {
                    sb.append("\n");
                }
                if (chapterLabel != null) {
                    sb.append(chapterLabel);
                    sb.append(": ");
                }
                if (chapterText != null) {
                    sb.append(chapterText);
                }
            }
            abstracTextFlat = sb.toString();
        }

        return abstracTextFlat;
    }

    /**
     * Returns the abstract from the first conclusion marker onward, or null when there are no
     * chapters or no marker is found.
     */
    public String getAbstractConclusionString() {
        if (getAbstractChapters() != null && !getAbstractChapters().isEmpty()) {
            String abstractText = getAbstracTextFlat();

            int conclusionIndex = -1;
            // For text "Methods: a\nCONCLUSIONS: b", the upper-case search finds "CONCLUSION" and
            // the result is "CONCLUSIONS: b".
            if (!abstractText.isEmpty()) {
                conclusionIndex = abstractText.indexOf("CONCLUSION");
                if (conclusionIndex < 0) {
                    // The next two searches run on a Locale.US lower-cased copy, so "Conclusion:"
                    // also matches. The index is then used on the original text.
                    conclusionIndex = abstractText.toLowerCase(Locale.US).indexOf("conclusion:");
                }
                if (conclusionIndex < 0) {
                    conclusionIndex = abstractText.toLowerCase(Locale.US).indexOf("conclusions:");
                }
                if (conclusionIndex < 0) {
                    // As the last fallback it takes the final occurrence of the bare word anywhere
                    // in the text, which may fall inside a sentence.
                    conclusionIndex = abstractText.toLowerCase(Locale.US).lastIndexOf("conclusion");
                }
            }

            if (conclusionIndex >= 0) {
                return abstractText.substring(conclusionIndex);
            }
        }

        return null;
    }

    /**
     * Merges API papers into the database and returns the stored entities. It reuses rows whose
     * pmid already exists and inserts the rest, inserts or looks up all nested child entities in
     * batches, and points child rows at the right paper id. Child rows still detached in memory
     * are deleted, and access statuses are replaced. Being static and synchronized, calls on the
     * class run one at a time.
     */
    public synchronized static List<DBPaper> insertAndRetrieveDbEntities(DaoSession daoSession, List<APIPaper> apiPapers) {

        // A null list or session yields an empty result, not null, so callers can iterate it
        // directly.
        if (apiPapers == null || daoSession == null) {
            return new ArrayList<>();
        }

        final List<Long> apiPmids = new ArrayList<>();
        final List<APILink> allChildLinks = new ArrayList<>();
        final List<APIAbstractChapter> allAbstractChapters = new ArrayList<>();
        final List<APIJournalClub> allJournalClubs = new ArrayList<>();
        final List<APIParentPaper> allParentPapers = new ArrayList<>();
        final List<APIChildPaper> allChildPapers = new ArrayList<>();
        final List<APIDirectLink> allDirectLinks = new ArrayList<>();
        final List<APIRelatedResource> allRelatedResources = new ArrayList<>();


        // Collects every pmid and flattens the nested API objects of all papers, so each child
        // type needs a single batched call below instead of one per paper.
        for (APIPaper p: apiPapers) {
            apiPmids.add(p.pmid);

            if (p.links != null) {
                allChildLinks.addAll(p.links);
            }

            if (p.abstractChapters != null) {
                allAbstractChapters.addAll(p.abstractChapters);
            }

            if (p.journalClub != null) {
                allJournalClubs.add(p.journalClub);
            }

            if (p.parentPaper != null) {
                allParentPapers.add(p.parentPaper);
            }

            if (p.childPapers != null) {
                allChildPapers.addAll(p.childPapers);
            }

            if (p.directLinks != null) {
                allDirectLinks.addAll(p.directLinks);
            }

            if (p.relatedResources != null) {
                allRelatedResources.addAll(p.relatedResources);
            }
        }

        // One lookup for all incoming pmids; papers not found here are created in the loop below.
        final List<DBPaper> existingPapers = DatabaseUtil.getAllWithPropertyInData(daoSession.getDBPaperDao(), DBPaperDao.Properties.Pmid, apiPmids);

        final List<DBPaper> dbPaperInsert = new ArrayList<>();

        // Insertion order is kept, so the returned list follows the order of first appearance in
        // apiPapers. An APIPaper key already present resolves to the DBPaper built for it earlier.
        final Map<APIPaper, DBPaper> dbMap = new LinkedHashMap<>();

        List<DBLink> allDBLinks = new ArrayList<>();
        if (allChildLinks.size() > 0) {
            // Each child helper stores or refreshes its entities and returns them, so the matching
            // below can compare identifiers against stored rows.
            allDBLinks = DBLink.insertAndRetrieveDbEntities(daoSession, allChildLinks);
        }

        List<DBAbstractChapter> allDBAbstractChapters = new ArrayList<>();
        if (allAbstractChapters.size() > 0) {
            allDBAbstractChapters = DBAbstractChapter.insertAndRetrieveDbEntities(daoSession, allAbstractChapters);
        }

        List<DBJournalClub> allDBJournalClubs = new ArrayList<>();
        if (allJournalClubs.size() > 0) {
            allDBJournalClubs = DBJournalClub.insertAndRetrieveDbEntities(daoSession, allJournalClubs);
        }

        List<DBParentPaper> allDBParentPapers = new ArrayList<>();
        if (allParentPapers.size() > 0) {
            allDBParentPapers = DBParentPaper.insertAndRetrieveDbEntities(daoSession, allParentPapers);
        }

        List<DBChildPaper> allDBChildPapers = new ArrayList<>();
        if (allChildPapers.size() > 0) {
            allDBChildPapers = DBChildPaper.insertAndRetrieveDbEntities(daoSession, allChildPapers);
        }

        List<DBDirectLink> allDBDirectLinks = new ArrayList<>();
        if (allDirectLinks.size() > 0) {
            allDBDirectLinks = DBDirectLink.insertAndRetrieveDbEntities(daoSession, allDirectLinks);
        }

        List<DBRelatedResource> allDBRelatedResources = new ArrayList<>();
        if (allRelatedResources.size() > 0) {
            allDBRelatedResources = DBRelatedResource.insertAndRetrieveDbEntities(daoSession, allRelatedResources);
        }


        for (APIPaper paper: apiPapers) {

            DBPaper dbPaper = null;
            if (dbMap.containsKey(paper)) {
                dbPaper = dbMap.get(paper);
            }

            if (dbPaper == null) {
                // Linear match by pmid. getPmid() is called on stored rows, which were found by
                // pmid and so carry a non-null value.
                for (DBPaper p : existingPapers) {
                    if (p.getPmid().equals(paper.pmid)) {
                        dbPaper = p;
                        break;
                    }
                }
            }

            // A new paper gets zero counters, so deleteUnusedPapers' eq(0L) conditions can match
            // it later. It is only queued here and inserted in one batch after the loop.
            if (dbPaper == null) {
                dbPaper = new DBPaper();
                dbPaper.setJournalPaperCount(0L);
                dbPaper.setLabelCollectionPaperCount(0L);
                dbPaper.setKeywordPaperCount(0L);
                dbPaper.setLabelPaperCount(0L);
                dbPaper.setRecentCount(0L);
                dbPaper.setTopicPaperCount(0L);
                dbPaperInsert.add(dbPaper);
            }

            // Fields are overwritten on every merge, existing rows included, so a null in the API
            // object replaces the stored value.
            dbPaper.setAuthors(paper.authors);
            dbPaper.setJournalIssue(paper.journalIssue);
            dbPaper.setJournalPublicationDay(paper.journalPublicationDay);
            dbPaper.setJournalPublicationMonth(paper.journalPublicationMonth);
            dbPaper.setJournalPublicationYear(paper.journalPublicationYear);
            dbPaper.setJournalTitle(paper.journalTitle);
            dbPaper.setJournalVolume(paper.journalVolume);
            dbPaper.setPagination(paper.pagination);
            dbPaper.setPmid(paper.pmid);
            dbPaper.setDoi(paper.doi);
            dbPaper.setReadStatus(paper.readStatus);
            dbPaper.setThumbStatus(paper.thumbStatus);
            dbPaper.setTitle(paper.title);
            dbPaper.setIsFree(paper.isFree);

            // Every merged paper, old or new, ends up with isNewPaper false.
            dbPaper.setIsNewPaper(Boolean.FALSE);

            dbPaper.setCommentCount(paper.commentCount);
            dbPaper.setAbstractReadStatus(paper.abstractReadStatus);
            dbPaper.setPublicationTypes(paper.publicationTypes);
            dbPaper.setDateAdded(paper.dateAdded);
            dbPaper.setNbLabelCollection(paper.nbLabelCollection);


            dbPaper.setAvailability(paper.availability);
            dbPaper.setLabelCount(paper.labelCount);
            dbPaper.setLabelPaperId(paper.labelPaperId);
            dbPaper.setSpon(paper.spon);
            dbPaper.setPreprintDisclaimer(paper.preprintDisclaimer);
            dbPaper.setAbstractHtml(paper.abstractHtml);
            dbPaper.setPaperType(paper.paperType);
            dbPaper.setAbbreviatedTitle(paper.abbreviatedTitle);
            dbPaper.setImageUrl(paper.imageUrl);
            dbPaper.setImageText(paper.imageText);
            dbPaper.setLinkType(paper.linkType);


            if (paper.journalClub != null) {
                for (DBJournalClub jc: allDBJournalClubs) {
                    // The club is found among the entities returned by the batch insert, by
                    // identifier. If none matches, the paper keeps its previous club link.
                    if (jc.getIdentifier().equals(paper.journalClub.identifier)) {
                        dbPaper.setJournalClub(jc);
                        break;
                    }
                }
            } else {
                // A paper without a club in the response loses any stored club link.
                dbPaper.setJournalClub(null);
            }

            if (paper.parentPaper != null) {
                for (DBParentPaper pp: allDBParentPapers) {
                    // The parent is matched by pmid among the stored parent entities;
                    // setParentPaper then takes the matched entity's id as the foreign key.
                    if (pp.getPmid().equals(paper.parentPaper.pmid)) {
                        dbPaper.setParentPaper(pp);
                        break;
                    }
                }
            } else {
                dbPaper.setParentPaper(null);
            }

            dbMap.put(paper, dbPaper);
        }

        if (dbPaperInsert.size() > 0) {
            // Insertion gives new papers their ids, which the rest of the method needs to set
            // paperId on child rows.
            daoSession.getDBPaperDao().insertInTx(dbPaperInsert);
        }

            /*
                Find all DBEntities for the current set of papers
             */
        List<Long> allDbPaperIds = new ArrayList<>(dbMap.size());
        // Built after the insert, so the list holds an id for every paper, new ones included.
        for (DBPaper p: dbMap.values()) {
            allDbPaperIds.add(p.getId());
        }
        // The current child rows of these papers are loaded and their paperId is cleared in memory
        // only. Rows that the linking loop below does not claim again stay null and are deleted
        // later.
        final List<DBLink> allReceivedLinks = DatabaseUtil.getAllWithPropertyInData(daoSession.getDBLinkDao(), DBLinkDao.Properties.PaperId, allDbPaperIds);
        for (DBLink link: allReceivedLinks) {
            link.setPaperId(null);
        }
        final List<DBChildPaper> allReceivedChildPapers = DatabaseUtil.getAllWithPropertyInData(daoSession.getDBChildPaperDao(), DBChildPaperDao.Properties.PaperId, allDbPaperIds);
        for (DBChildPaper link: allReceivedChildPapers) {
            link.setPaperId(null);
        }
        final List<DBDirectLink> allReceivedDirectLinks = DatabaseUtil.getAllWithPropertyInData(daoSession.getDBDirectLinkDao(), DBDirectLinkDao.Properties.PaperId, allDbPaperIds);
        for (DBDirectLink link: allReceivedDirectLinks) {
            link.setPaperId(null);
        }
        final List<DBRelatedResource> allReceivedRelatedResources = DatabaseUtil.getAllWithPropertyInData(daoSession.getDBRelatedResourceDao(), DBRelatedResourceDao.Properties.PaperId, allDbPaperIds);
        for (DBRelatedResource link: allReceivedRelatedResources) {
            link.setPaperId(null);
        }
        final List<DBAbstractChapter> allReceivedDBAbstactChapters = DatabaseUtil.getAllWithPropertyInData(daoSession.getDBAbstractChapterDao(), DBAbstractChapterDao.Properties.PaperId, allDbPaperIds);
        for (DBAbstractChapter chapter: allReceivedDBAbstactChapters) {
            chapter.setPaperId(null);
        }
        // Access statuses are not detached but collected whole, because every one of them is
        // deleted and replaced by the rows built from the response.
        final List<DBAccessStatus> allDBAAccessStatuses = DatabaseUtil.getAllWithPropertyInData(daoSession.getDBAccessStatusDao(), DBAccessStatusDao.Properties.PaperId, allDbPaperIds);


        final List<DBLink> dbLinkToUpdate = new ArrayList<>(allDBLinks.size());
        final List<DBChildPaper> dbChildPaperToUpdate = new ArrayList<>(allDBChildPapers.size());
        final List<DBDirectLink> dbDirectLinkToUpdate = new ArrayList<>(allDBDirectLinks.size());
        final List<DBRelatedResource> dbRelatedResourceToUpdate = new ArrayList<>(allDBRelatedResources.size());
        final List<DBAbstractChapter> dbAbstractChaptersToUpdate = new ArrayList<>(allDBAbstractChapters.size());

        List<DBAccessStatus> accessStatusInsert = new ArrayList<>();

        /*
            Link and update all/changed DBEntities for the current set of papers
         */

        for (Map.Entry<APIPaper, DBPaper> entry: dbMap.entrySet()) {
            final APIPaper paper = entry.getKey();
            final DBPaper dbPaper = entry.getValue();
            // Each API link is matched to its stored entity by identifier and pointed at this
            // paper. Only the first match is taken, and an API link with no stored match is
            // skipped.
            if (paper.links != null && !paper.links.isEmpty()) {
                for (APILink link: paper.links) {
                    for (DBLink updateLink: allDBLinks) {
                        if (updateLink.getIdentifier().equals(link.identifier)) {
                            updateLink.setPaperId(dbPaper.getId());
                            dbLinkToUpdate.add(updateLink);
                            break;
                        }
                    }
                }
            }
            // The cached relation is dropped so the next getLinks reads the rows written below.
            // The same applies after each child type in this loop.
            dbPaper.resetLinks();


            if (paper.childPapers != null && !paper.childPapers.isEmpty()) {
                for (APIChildPaper cp: paper.childPapers) {
                    for (DBChildPaper updateChild: allDBChildPapers) {
                        // Child papers are matched by pmid rather than by identifier.
                        if (updateChild.getPmid().equals(cp.pmid)) {
                            updateChild.setPaperId(dbPaper.getId());
                            dbChildPaperToUpdate.add(updateChild);
                            break;
                        }
                    }
                }
            }
            dbPaper.resetChildPapers();

            if (paper.directLinks != null && !paper.directLinks.isEmpty()) {
                for (APIDirectLink pdl: paper.directLinks) {
                    for (DBDirectLink directLink: allDBDirectLinks) {
                        if (directLink.getIdentifier().equals(pdl.identifier)) {
                            directLink.setPaperId(dbPaper.getId());
                            dbDirectLinkToUpdate.add(directLink);
                            break;
                        }
                    }
                }
            }
            dbPaper.resetDirectLinks();

            if (paper.relatedResources != null && !paper.relatedResources.isEmpty()) {
                for (APIRelatedResource r: paper.relatedResources) {
                    for (DBRelatedResource relatedResource: allDBRelatedResources) {
                        if (relatedResource.getIdentifier().equals(r.identifier)) {
                            relatedResource.setPaperId(dbPaper.getId());
                            dbRelatedResourceToUpdate.add(relatedResource);
                            break;
                        }
                    }
                }
            }
            dbPaper.resetRelatedResources();

            if (paper.abstractChapters != null && paper.abstractChapters.size() > 0) {
                for (APIAbstractChapter chapter: paper.abstractChapters) {
                    for (DBAbstractChapter ac: allDBAbstractChapters) {
                        if (ac.getIdentifier().equals(chapter.identifier)) {
                            ac.setPaperId(dbPaper.getId());
                            dbAbstractChaptersToUpdate.add(ac);
                            break;
                        }
                    }
                }
            }
            dbPaper.resetAbstractChapters();

            // New access-status rows are built from each API status, with no matching against
            // existing rows, since the old ones are all deleted.
            if (paper.accessStatuses != null && paper.accessStatuses.size() > 0) {
                for (APIAccessStatus as: paper.accessStatuses) {
                    DBAccessStatus dbAccessStatus = new DBAccessStatus();
                    dbAccessStatus.setPaperId(dbPaper.getId());
                    dbAccessStatus.setProxyIdentifier(as.proxyIdentifier);
                    dbAccessStatus.setStatus(as.status);
                    accessStatusInsert.add(dbAccessStatus);
                }
            }
            dbPaper.resetAccessStatuses();
        }

            /*
                Delete all remaining Links, DirectLinks, ChildPapers that don't belong to a Paper
                These are left over from the paper update/insert above
             */
        final List<DBLink> linkDelete = new ArrayList<>(allReceivedLinks.size());
        final List<DBChildPaper> childPaperDelete = new ArrayList<>(allReceivedChildPapers.size());
        final List<DBDirectLink> directLinkDelete = new ArrayList<>(allReceivedDirectLinks.size());
        final List<DBRelatedResource> relatedResourceDelete = new ArrayList<>(allReceivedRelatedResources.size());
        final List<DBAbstractChapter> dbAbstractChaptersDelete = new ArrayList<>(allReceivedDBAbstactChapters.size());

        // Rows whose paperId is still null in memory after the linking loop are collected here for
        // deletion.
        for (DBLink link: allReceivedLinks) {
            if (link.getPaperId() == null) {
                linkDelete.add(link);
            }
        }
        for (DBChildPaper cp: allReceivedChildPapers) {
            if (cp.getPaperId() == null) {
                childPaperDelete.add(cp);
            }
        }
        for (DBDirectLink dl: allReceivedDirectLinks) {
            if (dl.getPaperId() == null) {
                directLinkDelete.add(dl);
            }
        }
        for (DBRelatedResource rr: allReceivedRelatedResources) {
            if (rr.getPaperId() == null) {
                relatedResourceDelete.add(rr);
            }
        }
        for (DBAbstractChapter chapter: allReceivedDBAbstactChapters) {
            if (chapter.getPaperId() == null) {
                dbAbstractChaptersDelete.add(chapter);
            }
        }


        // Deletions run before the updates below, and the updates then write the new paperId
        // values.
        if (linkDelete.size() > 0) {
            daoSession.getDBLinkDao().deleteInTx(linkDelete);
        }
        if (childPaperDelete.size() > 0) {
            daoSession.getDBChildPaperDao().deleteInTx(childPaperDelete);
        }
        if (directLinkDelete.size() > 0) {
            daoSession.getDBDirectLinkDao().deleteInTx(directLinkDelete);
        }
        if (relatedResourceDelete.size() > 0) {
            daoSession.getDBRelatedResourceDao().deleteInTx(relatedResourceDelete);
        }
        if (dbAbstractChaptersDelete.size() > 0) {
            daoSession.getDBAbstractChapterDao().deleteInTx(dbAbstractChaptersDelete);
        }
        // Removes every previous access status of these papers; the replacements are inserted
        // further down.
        if (allDBAAccessStatuses.size() > 0) {
            daoSession.getDBAccessStatusDao().deleteInTx(allDBAAccessStatuses);
        }

            /*
                Update Link, DirectLink, ChildPaper entities
             */
        if (dbLinkToUpdate.size() > 0) {
            daoSession.getDBLinkDao().updateInTx(dbLinkToUpdate);
        }
        if (dbChildPaperToUpdate.size() > 0) {
            daoSession.getDBChildPaperDao().updateInTx(dbChildPaperToUpdate);
        }
        if (dbDirectLinkToUpdate.size() > 0) {
            daoSession.getDBDirectLinkDao().updateInTx(dbDirectLinkToUpdate);
        }
        if (dbRelatedResourceToUpdate.size() > 0) {
            daoSession.getDBRelatedResourceDao().updateInTx(dbRelatedResourceToUpdate);
        }
        if (dbAbstractChaptersToUpdate.size() > 0) {
            daoSession.getDBAbstractChapterDao().updateInTx(dbAbstractChaptersToUpdate);
        }
        if (accessStatusInsert.size() > 0) {
            // Inserted after the delete above, so each paper ends with exactly the statuses from
            // this response.
            daoSession.getDBAccessStatusDao().insertInTx(accessStatusInsert);
        }

            /*
                Lastly, update Papers with reference to the updated DBEntities
             */
        final ArrayList<DBPaper> papersToUpdate = new ArrayList<>(dbMap.values());
        // This final write persists the copied fields and the journal-club and parent keys for
        // every paper, including those inserted earlier in the method.
        daoSession.getDBPaperDao().updateInTx(papersToUpdate);
        return papersToUpdate;

    }

    /**
     * Replaces this paper's links with the given API links. New links are pointed at this paper,
     * old links not among them are deleted, and the cached list is rebuilt in place. A null or
     * empty argument removes all current links.
     */
    public void updateLinks(List<APILink> apiLinks) {

        if (daoSession == null) {
            throw new DaoException("Entity is detached from DAO context");
        }

        List<DBLink> dbLinks = new ArrayList<>();
        if (apiLinks != null && !apiLinks.isEmpty()) {
            dbLinks = DBLink.insertAndRetrieveDbEntities(daoSession, apiLinks);
        }

        List<DBLink> currentDBLinks = getLinks();
        List<DBLink> tempCurrentLinks = new ArrayList<>(currentDBLinks.size());
        for (DBLink link: currentDBLinks) {
            tempCurrentLinks.add(link);
            // 0L marks a link as not yet claimed. A link that appears again in dbLinks gets this
            // paper's id in the next loop, but only if it is the same instance, and anything still
            // at 0L is deleted.
            link.setPaperId(0L);
        }

        List<DBLink> tempDBLinkUpdate = new ArrayList<>(dbLinks.size());
        // Clears the cached relation list and refills it, so getLinks reflects the new set without
        // a reset.
        currentDBLinks.clear();
        for (DBLink link: dbLinks) {
            link.setPaperId(getId());
            currentDBLinks.add(link);
            tempDBLinkUpdate.add(link);
        }

        List<DBLink> linksToDelete = new ArrayList<>(tempCurrentLinks.size());
        for (DBLink link: tempCurrentLinks) {
            if (link.getPaperId().equals(0L)) {
                linksToDelete.add(link);
            }
        }

        if (linksToDelete.size() > 0) {
            daoSession.getDBLinkDao().deleteInTx(linksToDelete);
        }
        if (tempDBLinkUpdate.size() > 0) {
            daoSession.getDBLinkDao().updateInTx(tempDBLinkUpdate);
        }

        // Persists the paper row itself; this throws if the entity is detached.
        update();
    }

    /**
     * Points each given comment at this paper and writes them in one transaction, then resets the
     * comment cache so getComments sees them. The comments must already be stored rows, since they
     * are updated, not inserted.
     */
    public void addComments(List<DBComment> comments) {
        for (DBComment comment: comments) {
            comment.setPaperId(getId());
        }
        daoSession.getDBCommentDao().updateInTx(comments);
        resetComments();
        update();
    }

    /**
     * Formats as "Mon D, Y", for example month 3, day 5 gives "Mar 5, " followed by the year. Day
     * 0 drops the day, giving "Mar, " and the year.
     */
    public String getJournalPubDateAsString() {
        try {
            Calendar jpdc;
            jpdc = new GregorianCalendar(TimeZone.getTimeZone("GMT"));
            // Day 1 is set before the month, so a calendar created on the 31st does not roll over
            // into the following month when set to a shorter one.
            jpdc.set(Calendar.DAY_OF_MONTH, 1);
            // Calendar months are zero-based, so a stored month of 3 becomes index 2, which is
            // March.
            jpdc.set(Calendar.MONTH, getJournalPublicationMonth() - 1);

            int digit = getJournalPublicationDay();
            String day;
            if (digit == 0) {
                day = "";
            } else {
                day = " " + digit;
            }
            return jpdc.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.US) + day
                    + ", " + getJournalPublicationYear();
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            return "";
        }
    }

    /**
     * Same inputs and rules as getJournalPubDateAsString, but ordered year first: year, a space,
     * "Mar 5", with no comma.
     */
    public String getJournalPubDateAsStringAbstractView() {
        try {
            Calendar jpdc;
            jpdc = new GregorianCalendar(TimeZone.getTimeZone("GMT"));
            jpdc.set(Calendar.DAY_OF_MONTH, 1);
            jpdc.set(Calendar.MONTH, getJournalPublicationMonth() - 1);

            int digit = getJournalPublicationDay();
            String day;
            if (digit == 0) {
                day = "";
            } else {
                day = " " + digit;
            }
            return getJournalPublicationYear() + " "
                    + jpdc.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.US)
                    + day;
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            return "";
        }
    }

    /**
     * Joins volume, issue and pagination. Volume 12, issue 3 and pagination "45-50" give
     * "12(3):45-50". Pagination alone gives "45-50" with no colon, and nothing set gives "".
     */
    public String getJournalVolumeIssueAsString() {
        String volNum = "";
        if (getJournalVolume() != null) {
            volNum += getJournalVolume().toString();
        }

        if (getJournalIssue() != null) {
            volNum += "(" + getJournalIssue().toString() + ")";
        }

        if (getPagination() != null && !getPagination().isEmpty()) {
            if (!volNum.isEmpty()) {
                volNum += ":";
            }
            volNum += getPagination();
        }

        return volNum;
    }

    /**
     * Produces "Title. <date>;<volume>." For example "J. Y Mar 5;12(3):45-50.", where Y is the
     * year. No space follows the semicolon, and each part is skipped when its formatter returns
     * "".
     */
    public String getJournalDetailsForAbstractView() {
        String result = getJournalTitle() + ".";

        String pubDate = getJournalPubDateAsStringAbstractView();
        if (!pubDate.isEmpty()) {
            result += " " + pubDate + ";";
        }

        String volumeIssue = getJournalVolumeIssueAsString();
        if (!volumeIssue.isEmpty()) {
            result += volumeIssue + ".";
        }

        return result;
    }

    /**
     * Sorts the cached comment list in place, newest first by creation time, so later getComments
     * calls also see this order.
     */
    public List<DBComment> getCommentsOrdered() {
        List<DBComment> comments = getComments();
        if (comments == null) {
            return null;
        }

        Collections.sort(comments, new Comparator<DBComment>() {
            @Override
            public int compare(DBComment dbComment, DBComment dbComment2) {
                return dbComment2.getCreated().compareTo(dbComment.getCreated());
            }
        });
        return comments;
    }

    /**
     * The input is first passed through getPaperType, and a result of 0 or 99 gives "Summary"; any
     * other gives null.
     */
    public static String getPaperTypeText(int paperType) {
        paperType = getPaperType(paperType);
        if (paperType == 0 || paperType == 99) {
            return "Summary";
        }
        return null;
    }

    /**
     * Resolves the type the same way as getPaperTypeText; 0 means there is no colour resource.
     */
    public static int getPaperTypeColorResourceId(int paperType) {
        paperType = getPaperType(paperType);
        if (paperType == 0 || paperType == 99) {
            return R.color.paper_type_summary;
        }
        return 0;
    }

    /**
     * Reduces a bit mask to a single flag with getPublicationType, then names it. For example 6
     * reduces to 2, which gives "Review"; a mask with none of the known bits gives null.
     */
    public static String getPublicationTypeText(int publicationTypes) {
        publicationTypes = getPublicationType(publicationTypes);
        if (publicationTypes == 2) {
            return "Review";
        } else if (publicationTypes == 4) {
            return "Randomized controlled trial";
        } else if (publicationTypes == 8) {
            return "Editorial";
        } else if (publicationTypes == 16) {
            return "Comment";
        } else if (publicationTypes == 1) {
            return "Letter";
        } else if (publicationTypes == 32) {
            return "Case report";
        } else if (publicationTypes == 64) {
            return "News";
        } else if (publicationTypes == 128) {
            return "Journal article";
        } else if (publicationTypes == 256) {
            return "Clinical trial";
        } else if (publicationTypes == 512) {
            return "Multicenter study";
        } else if (publicationTypes == 1024) {
            return "Comparative study";
        } else if (publicationTypes == 2048) {
            return "Preprint";
        } else if (publicationTypes == 4096) {
            return "Conference abstract";
        } else if (publicationTypes == 8192) {
            return "Summary";
        }
        return null;
    }

    /**
     * Uses the same reduction as getPublicationTypeText and returns a colour resource for the
     * chosen flag, or 0 when no known bit is set.
     */
    public static int getPublicationTypeColorResourceId(int publicationTypes) {
        publicationTypes = getPublicationType(publicationTypes);
        if (publicationTypes == 2) {
            return R.color.paper_type_review;
        } else if (publicationTypes == 4) {
            return R.color.paper_type_randomized_controlled_trial;
        } else if (publicationTypes == 8) {
            return R.color.paper_type_editorial;
        } else if (publicationTypes == 16) {
            return R.color.paper_type_comment;
        } else if (publicationTypes == 1) {
            return R.color.paper_type_letter;
        } else if (publicationTypes == 32) {
            return R.color.paper_type_case_report;
        } else if (publicationTypes == 64) {
            return R.color.paper_type_news;
        } else if (publicationTypes == 128) {
            return R.color.paper_type_journal_article;
        } else if (publicationTypes == 256) {
            return R.color.paper_type_clinical_trial;
        } else if (publicationTypes == 512) {
            return R.color.paper_type_multicenter_study;
        } else if (publicationTypes == 1024) {
            return R.color.paper_type_comparative_study;
        } else if (publicationTypes == 2048) {
            return R.color.paper_type_preprint;
        } else if (publicationTypes == 4096) {
            return R.color.paper_type_conference_abstract;
        } else if (publicationTypes == 8192) {
            return R.color.paper_type_summary;
        }
        return 0;
    }

    /**
     * Looks for the PDF in the current user's storage, first under the full file name and then
     * under the pmid-based name. It returns the first file that exists, or null. pdfFilePath is
     * not read here.
     */
    public File getFileForPdf() {
        FileStorageManager instance = FileStorageManager.getInstance();
        File file = instance.createFile(new PaperFilename(this).getFullName(), UserManager.getInstance().getDbUser());
        // createFile may return null, so both checks guard against that before calling exists().
        boolean namedPdfFileExists = file != null && file.exists();
        boolean foundPdf = namedPdfFileExists;
        if (!foundPdf) {
            // Fall back to the file named after the pmid
            file = instance.createFile(new PaperFilename(this).getPmidName(), UserManager.getInstance().getDbUser());
            foundPdf = file != null && file.exists();
        }

        if (!foundPdf) {
            return null;
        }

        Log.d(TAG, "PDF File Path " + file.getAbsolutePath());
        return file;
    }

    /**
     * Deletes the file named by pdfFilePath if it exists, then clears the path and persists the
     * row. With no path it returns without writing.
     */
    public void deletePdf() {
        String currentPdfFilePath = getPdfFilePath();
        if (currentPdfFilePath == null) {
            return;
        }

        File currentPdfFile = new File(currentPdfFilePath);
        if (currentPdfFile != null && currentPdfFile.exists()) {
            currentPdfFile.delete();
        }

        setPdfFilePath(null);
        // Needs an attached entity, or update() throws.
        update();
    }

    /**
     * True only when a path is recorded and a file exists there. The file's content is not
     * checked.
     */
    public boolean doesPdfFileExist() {
        String currentPdfFilePath = getPdfFilePath();
        if (currentPdfFilePath == null) {
            return false;
        }

        File currentPdfFile = new File(currentPdfFilePath);
        if (currentPdfFile != null && currentPdfFile.exists()) {
            return true;
        }
        return false;
    }

    /**
     * Looks up a single paper by pmid through the same batched helper used for lists, returning
     * the first match or null.
     */
    public static DBPaper getPaper(DaoSession daoSession, Long pmid) {

        List<Long> pmids = new ArrayList<>(1);
        pmids.add(pmid);

        final List<DBPaper> papers = DatabaseUtil.getAllWithPropertyInData(daoSession.getDBPaperDao(), DBPaperDao.Properties.Pmid, pmids);
        if (papers.isEmpty()) {
            return null;
        }
        return papers.get(0);
    }

    /**
     * Queries with an IN filter on pmid; the order of the result is whatever the query returns,
     * not the order of pmids.
     */
    public static List<DBPaper> getPapersWithIdentifiers(DaoSession daoSession, List<Long> pmids) {
        final List<DBPaper> papers = daoSession.getDBPaperDao().queryBuilder().where(DBPaperDao.Properties.Pmid.in(pmids)).list();
        return papers;
    }

    /**
     * Returns every paper with a recorded PDF path, whether or not the file still exists;
     * doesPdfFileExist checks that.
     */
    public static List<DBPaper> getPapersWithPdfs(DaoSession daoSession) {
        final List<DBPaper> papers = daoSession.getDBPaperDao().queryBuilder().where(DBPaperDao.Properties.PdfFilePath.isNotNull()).list();
        return papers;
    }

    /**
     * Appends the pmid to a fixed URL; a null pmid yields the text "null" in its place.
     */
    public String getPubMedUrl() {
        return "https://www.ncbi.nlm.nih.gov/m/pubmed/" + getPmid();
    }

    @Override
    public String toString() {
        // Debug form "pmid : title", in which null fields print as "null".
        return pmid + " : " + title;
    }

    public boolean getIsPubmedPaper() {
        // pmid is unboxed here, so a null pmid throws NullPointerException.
        return pmid < 100000000L;
    }

    public static int getPaperType(int value) {
        return 0;
    }

    /** Returns the first matching publication type flag, in priority order. */
    public static int getPublicationType(int value) {
        // Bits are tested in the fixed order 2, 4, 1, 8, 16, and so on up to 8192, and the first
        // one set wins. For example 129 (1 and 128) returns 1, and 0 returns 0.
        if ((value & 2) > 0) {
            return 2;
        } else if ((value & 4) > 0) {
            return 4;
        } else if ((value & 1) > 0) {
            return 1;
        } else if ((value & 8) > 0) {
            return 8;
        } else if ((value & 16) > 0) {
            return 16;
        } else if ((value & 32) > 0) {
            return 32;
        } else if ((value & 64) > 0) {
            return 64;
        } else if ((value & 128) > 0) {
            return 128;
        } else if ((value & 256) > 0) {
            return 256;
        } else if ((value & 512) > 0) {
            return 512;
        } else if ((value & 1024) > 0) {
            return 1024;
        } else if ((value & 2048) > 0) {
            return 2048;
        } else if ((value & 4096) > 0) {
            return 4096;
        } else if ((value & 8192) > 0) {
            return 8192;
        }
        return 0;
    }

    public void setAbstractString(String abstractString) {
        this.abstractString = abstractString;
    }

    /**
     * Sets only the key. The cached club no longer matches journalClub__resolvedKey, so the next
     * getJournalClub reloads it.
     */
    public void setJournalClubId(Long journalClubId) {
        this.journalClubId = journalClubId;
    }

    public void setJournalPublicationDate(String journalPublicationDate) {
        this.journalPublicationDate = journalPublicationDate;
    }

    /**
     * Sets only the key. getParentPaper sees the mismatch with the resolved key and reloads the
     * parent on its next call.
     */
    public void setParentPaperPmid(Long parentPaperPmid) {
        this.parentPaperPmid = parentPaperPmid;
    }

    public void setShortAbstractString(String shortAbstractString) {
        this.shortAbstractString = shortAbstractString;
    }

}

/*
 * Carries the bibliographic record of a child paper: title, authors, journal, DOI, PII, PMID, and
 * article and publication dates split into day, month and year strings. Objects come from a stored
 * DBChildPaper row, from a list of rows via childPapers, or from a Parcel. writeToParcel and
 * CREATOR walk the twenty fields in one fixed order, so the two lists must be edited together
 * whenever a field is added, removed or moved.
 */
package com.obtador.readbyqxmd.model.api.response;

import android.os.Parcel;
import android.os.Parcelable;
import com.obtador.readbyqxmd.model.db.DBChildPaper;
import java.util.ArrayList;
import java.util.List;

/**
 * A later paper that comments on or corrects a paper (an erratum, a comment, a reply).
 */
public class APIChildPaper implements Parcelable {

    /**
     * Each date is held as separate strings for day, month and year, and each part is independent,
     * so any one of them can be null while the others are set.
     */
    public String articleDateDay;
    public String articleDateMonth;
    public String articleDateYear;
    public String articleTitle;
    public String authors;
    public String doi;
    public String issue;
    /**
     * Numeric fields are boxed so that a missing value stays null rather than becoming 0.
     */
    public Integer journalId;
    public String journalTitle;
    public String medlineta;
    public String nlmId;
    public String pii;
    public Integer pmid;
    public String pubDateDay;
    public String pubDateMonth;
    public String pubDateYear;
    public Integer publicationTypes;
    public Integer paperType;
    public String volume;
    public Long paperId;

    public APIChildPaper() {
    }

    /**
     * Copies a stored row. A null row leaves every field null.
     */
    public APIChildPaper(DBChildPaper db) {
        // The early return leaves all twenty fields null, and childPapers relies on this to turn a
        // null row into an empty entry instead of throwing.
        if (db == null) {
            return;
        }
        articleDateDay = db.getArticleDateDay();
        articleDateMonth = db.getArticleDateMonth();
        articleDateYear = db.getArticleDateYear();
        articleTitle = db.getArticleTitle();
        authors = db.getAuthors();
        doi = db.getDoi();
        issue = db.getIssue();
        journalId = db.getJournalId();
        journalTitle = db.getJournalTitle();
        medlineta = db.getMedlineta();
        nlmId = db.getNlmId();
        pii = db.getPii();
        pmid = db.getPmid();
        pubDateDay = db.getPubDateDay();
        pubDateMonth = db.getPubDateMonth();
        pubDateYear = db.getPubDateYear();
        publicationTypes = db.getPublicationTypes();
        paperType = db.getPaperType();
        volume = db.getVolume();
        paperId = db.getPaperId();
    }

    /**
     * Converts stored rows in order. A null list gives null.
     */
    public static ArrayList<APIChildPaper> childPapers(List<DBChildPaper> dbRows) {
        if (dbRows == null) {
            return null;
        }
        // The output keeps the input's order and length, with one object per row, including null
        // rows.
        ArrayList<APIChildPaper> list = new ArrayList<>(dbRows.size());
        for (DBChildPaper db : dbRows) {
            list.add(new APIChildPaper(db));
        }
        return list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each writeValue prefixes a type tag, so null fields are written without error and
        // readValue restores them as null.
        dest.writeValue(articleDateDay);
        dest.writeValue(articleDateMonth);
        dest.writeValue(articleDateYear);
        dest.writeValue(articleTitle);
        dest.writeValue(authors);
        dest.writeValue(doi);
        dest.writeValue(issue);
        dest.writeValue(journalId);
        dest.writeValue(journalTitle);
        dest.writeValue(medlineta);
        dest.writeValue(nlmId);
        dest.writeValue(pii);
        dest.writeValue(pmid);
        dest.writeValue(pubDateDay);
        dest.writeValue(pubDateMonth);
        dest.writeValue(pubDateYear);
        dest.writeValue(publicationTypes);
        dest.writeValue(paperType);
        dest.writeValue(volume);
        dest.writeValue(paperId);
    }

    /**
     * Android finds this factory by the exact field name CREATOR when it rebuilds an APIChildPaper
     * from a Parcel.
     */
    public static final Creator<APIChildPaper> CREATOR = new Creator<APIChildPaper>() {
        @Override
        public APIChildPaper createFromParcel(Parcel in) {
            APIChildPaper data = new APIChildPaper();
            // Reads mirror the write order position by position. A misplaced String/Integer pair
            // fails at the cast with ClassCastException. Swapping two fields of the same type,
            // such as journalId and pmid, would pass silently and put each value in the other's
            // field.
            data.articleDateDay = (String) in.readValue(String.class.getClassLoader());
            data.articleDateMonth = (String) in.readValue(String.class.getClassLoader());
            data.articleDateYear = (String) in.readValue(String.class.getClassLoader());
            data.articleTitle = (String) in.readValue(String.class.getClassLoader());
            data.authors = (String) in.readValue(String.class.getClassLoader());
            data.doi = (String) in.readValue(String.class.getClassLoader());
            data.issue = (String) in.readValue(String.class.getClassLoader());
            data.journalId = (Integer) in.readValue(Integer.class.getClassLoader());
            data.journalTitle = (String) in.readValue(String.class.getClassLoader());
            data.medlineta = (String) in.readValue(String.class.getClassLoader());
            data.nlmId = (String) in.readValue(String.class.getClassLoader());
            data.pii = (String) in.readValue(String.class.getClassLoader());
            data.pmid = (Integer) in.readValue(Integer.class.getClassLoader());
            data.pubDateDay = (String) in.readValue(String.class.getClassLoader());
            data.pubDateMonth = (String) in.readValue(String.class.getClassLoader());
            data.pubDateYear = (String) in.readValue(String.class.getClassLoader());
            data.publicationTypes = (Integer) in.readValue(Integer.class.getClassLoader());
            data.paperType = (Integer) in.readValue(Integer.class.getClassLoader());
            data.volume = (String) in.readValue(String.class.getClassLoader());
            data.paperId = (Long) in.readValue(Long.class.getClassLoader());
            return data;
        }

        @Override
        public APIChildPaper[] newArray(int size) {
            return new APIChildPaper[size];
        }
    };
}

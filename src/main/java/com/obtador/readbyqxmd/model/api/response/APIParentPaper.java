/*
 * Holds a paper's parent record as a Parcelable value object, built from a DBParentPaper or
 * rebuilt from a Parcel. The constructor copies each field by getter. parentPapers wraps the
 * constructor so that a null DB parent yields null instead of an empty object. writeToParcel sends
 * every field through writeValue, CREATOR reads them back in the same order with casts, and
 * equality rests on pmid alone.
 */
package com.obtador.readbyqxmd.model.api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.obtador.readbyqxmd.model.db.DBParentPaper;

public class APIParentPaper implements Parcelable {
	/**
	 * Convenience constructor used to convert DBParentPaper to APIParentPaper
	 * 
	 * @param parentPaper may be null
	 */
	public APIParentPaper(DBParentPaper parentPaper) {
		// A null source returns early and leaves every field null; the no-argument constructor
		// uses this to make the empty instance that CREATOR fills.
		if (parentPaper == null) {
			return;
		}
		articleDateDay = parentPaper.getArticleDateDay();
		articleDateMonth = parentPaper.getArticleDateMonth();
		articleDateYear = parentPaper.getArticleDateYear();
		articleTitle = parentPaper.getArticleTitle();
		authors = parentPaper.getAuthors();
		doi = parentPaper.getDoi();
		issue = parentPaper.getIssue();
		journalId = parentPaper.getJournalId();
		journalTitle = parentPaper.getJournalTitle();
		medlineta = parentPaper.getMedlineta();
		nlmId = parentPaper.getNlmId();
		pii = parentPaper.getPii();
		pmid = parentPaper.getPmid();
		pubDateDay = parentPaper.getPubDateDay();
		pubDateMonth = parentPaper.getPubDateMonth();
		pubDateYear = parentPaper.getPubDateYear();
		paperType = parentPaper.getPaperType();
		volume = parentPaper.getVolume();
		publicationTypes = parentPaper.getPublicationTypes();
	}
	

	/**
	 * Unlike the constructor, this maps null to null, which is how APIPaper keeps parentPaper null
	 * when the DB paper has no parent.
	 */
	public static APIParentPaper parentPapers(DBParentPaper dbParentPaper) {
		if (dbParentPaper == null) {
			return null;
		}
		return new APIParentPaper(dbParentPaper);
	}

	public APIParentPaper() {
		this(null);
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Every field, strings included, goes through writeValue, which tags each value with its
		// type so that nulls survive the round trip. The order must match createFromParcel
		// exactly.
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
		dest.writeValue(paperType);
		dest.writeValue(volume);
		dest.writeValue(publicationTypes);
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	public static final Creator<APIParentPaper> CREATOR = new Creator<APIParentPaper>() {
		
		@Override
		public APIParentPaper createFromParcel(Parcel source) {
			APIParentPaper newParentPaper = new APIParentPaper();
			// Each value is cast to the declared field type: journalId, pmid, paperType and
			// publicationTypes come back as Integer, and the rest as String.
			newParentPaper.articleDateDay = (String)source.readValue(String.class.getClassLoader());
			newParentPaper.articleDateMonth = (String)source.readValue(String.class.getClassLoader());
			newParentPaper.articleDateYear = (String)source.readValue(String.class.getClassLoader());
			newParentPaper.articleTitle = (String)source.readValue(String.class.getClassLoader());
			newParentPaper.authors = (String)source.readValue(String.class.getClassLoader());
			newParentPaper.doi = (String)source.readValue(String.class.getClassLoader());
			newParentPaper.issue = (String)source.readValue(String.class.getClassLoader());
			newParentPaper.journalId = (Integer)source.readValue(Integer.class.getClassLoader());
			newParentPaper.journalTitle = (String)source.readValue(String.class.getClassLoader());
			newParentPaper.medlineta = (String)source.readValue(String.class.getClassLoader());
			newParentPaper.nlmId = (String)source.readValue(String.class.getClassLoader());
			newParentPaper.pii = (String)source.readValue(String.class.getClassLoader());
			newParentPaper.pmid = (Integer)source.readValue(Integer.class.getClassLoader());
			newParentPaper.pubDateDay = (String)source.readValue(String.class.getClassLoader());
			newParentPaper.pubDateMonth = (String)source.readValue(String.class.getClassLoader());
			newParentPaper.pubDateYear = (String)source.readValue(String.class.getClassLoader());
			newParentPaper.paperType = (Integer) source.readValue(Integer.class.getClassLoader());
			newParentPaper.volume = (String) source.readValue(String.class.getClassLoader());
			newParentPaper.publicationTypes = (Integer) source.readValue(Integer.class.getClassLoader());
			return newParentPaper;
		}
		
		@Override
		public APIParentPaper[] newArray(int size) {
			return new APIParentPaper[size];
		}
		
	};
	
	public String articleDateDay;
	public String articleDateMonth;
	public String articleDateYear;
	public String articleTitle;
	public String authors;
	public String doi;
	public String issue;
	public Integer journalId;
	public String journalTitle;
	public String medlineta;
	public String nlmId;
	public String pii;
	/**
	 * pmid is an Integer here, while APIPaper keeps its pmid as a Long.
	 */
	public Integer pmid;
	public String pubDateDay;
	public String pubDateMonth;
	public String pubDateYear;
	public Integer paperType;
	public String volume;
	public Integer publicationTypes;
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((pmid == null) ? 0 : pmid.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		APIParentPaper other = (APIParentPaper) obj;
		if (pmid == null) {
			if (other.pmid != null)
				return false;
		}
		else if (!pmid.equals(other.pmid))
			return false;
		return true;
	}
	
}

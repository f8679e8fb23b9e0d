/*
 * Carries one paper as a Parcelable value object, filled either by copying from a DBPaper or by
 * reading back from a Parcel. When copying, nested DB collections are turned into their API types
 * by each type's static helper. writeToParcel and CREATOR.createFromParcel must visit the fields
 * in exactly the same order with matching write and read calls, because a Parcel stores no field
 * names. Equality and hashing rest on pmid alone, and papers() converts a whole DB list in one
 * call.
 */
package com.obtador.readbyqxmd.model.api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.obtador.readbyqxmd.model.db.DBPaper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class APIPaper implements Parcelable {
	/**
	 * Convenience constructor used to convert DBPaper to APIPaper
	 * 
	 * @param paper may be null
	 */
	public APIPaper(DBPaper paper) {
		// A null source returns early and leaves every field null, which is also the state the
		// no-argument constructor produces.
		if (paper == null) {
			return;
		}
		updateWithPaper(paper);
	}

	public APIPaper() {
		// Delegates with null so the object starts empty; CREATOR relies on this before it assigns
		// each field straight from the Parcel.
		this(null);
	}

	/**
	 * Overwrites each listed field from paper, so paper must be non-null or the first getter
	 * throws NullPointerException. dateAdded is not copied and keeps whatever value it already
	 * had.
	 */
	public void updateWithPaper(DBPaper paper) {
		abstractReadStatus = paper.getAbstractReadStatus();
		authors = paper.getAuthors();
		commentCount = paper.getCommentCount();
		featuredRank = paper.getFeaturedRank();
		isFree = paper.getIsFree();
		isNewPaper = paper.getIsNewPaper();
		journalIssue = paper.getJournalIssue();
		journalPublicationDay = paper.getJournalPublicationDay();
		journalPublicationMonth = paper.getJournalPublicationMonth();
		journalPublicationYear = paper.getJournalPublicationYear();
		journalTitle = paper.getJournalTitle();
		journalVolume = paper.getJournalVolume();
		pagination = paper.getPagination();
		pdfFilePath = paper.getPdfFilePath();
		pmid = paper.getPmid();
		doi = paper.getDoi();
		publicationTypes = paper.getPublicationTypes();
		readStatus = paper.getReadStatus();
		searchRank = paper.getSearchRank();
		thumbStatus = paper.getThumbStatus();
		title = paper.getTitle();
		// Nested DB entities are converted through each API type's static helper rather than
		// copied as is, so the lists hold Parcelable API objects that writeToParcel can write as
		// typed lists.
		abstractChapters = APIAbstractChapter.abstractChapters(paper.getAbstractChapters());
		accessStatuses = APIAccessStatus.accessStatuses(paper.getAccessStatuses());
		links = APILink.links(paper.getLinks());
		childPapers = APIChildPaper.childPapers(paper.getChildPapers());
		directLinks = APIDirectLink.directLinks(paper.getDirectLinks());
		// parentPapers maps a null DB parent to null, so parentPaper stays null for a paper that
		// has none.
		parentPaper = APIParentPaper.parentPapers(paper.getParentPaper());
		journalClub = APIJournalClub.journalClubs(paper.getJournalClub());
		nbLabelCollection = paper.getNbLabelCollection();
		availability = paper.getAvailability();
		labelCount = paper.getLabelCount();
		labelPaperId = paper.getLabelPaperId();
		spon = paper.getSpon();
		preprintDisclaimer = paper.getPreprintDisclaimer();
		abstractHtml = paper.getAbstractHtml();
		paperType = paper.getPaperType();
		abbreviatedTitle = paper.getAbbreviatedTitle();
		imageUrl = paper.getImageUrl();
		imageText = paper.getImageText();
		linkType = paper.getLinkType();
		relatedResources = APIRelatedResource.relatedResources(paper.getRelatedResources());

	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order of these calls is the wire format: each write must line up one to one with a
		// read in createFromParcel, so a new field has to go in at the same position in both.
		dest.writeValue(abstractReadStatus);
		dest.writeString(authors);
		dest.writeValue(commentCount);
		dest.writeValue(featuredRank);
		dest.writeValue(isFree);
		dest.writeValue(isNewPaper);
		dest.writeValue(journalIssue);
		dest.writeValue(journalPublicationDay);
		dest.writeValue(journalPublicationMonth);
		dest.writeValue(journalPublicationYear);
		dest.writeString(journalTitle);
		dest.writeValue(journalVolume);
		dest.writeString(pagination);
		dest.writeString(pdfFilePath);
		dest.writeValue(pmid);
		dest.writeString(doi);
		dest.writeValue(publicationTypes);
		dest.writeValue(readStatus);
		dest.writeValue(searchRank);
		dest.writeValue(thumbStatus);
		dest.writeString(title);
		// dateAdded goes as a raw long with 0 standing for null; a missing date writes 0 and is
		// read back as null.
		dest.writeLong(dateAdded == null ? 0 : dateAdded.getTime());
		// The reader does not map 0 back to null for this field, so a null nbLabelCollection comes
		// back as 0L after a round trip.
		dest.writeLong(nbLabelCollection == null ? 0 : nbLabelCollection);
		dest.writeValue(availability);
		dest.writeValue(labelCount);
		dest.writeValue(labelPaperId);
		dest.writeValue(spon);
		dest.writeValue(preprintDisclaimer);
		dest.writeValue(abstractHtml);
		dest.writeValue(paperType);
		dest.writeValue(abbreviatedTitle);
		dest.writeValue(linkType);
		dest.writeValue(imageUrl);
		dest.writeValue(imageText);
		// The typed lists come after all scalar values and must be read back in this same sequence
		// with the matching CREATOR.
		dest.writeTypedList(abstractChapters);
		dest.writeTypedList(accessStatuses);
		dest.writeTypedList(links);
		dest.writeTypedList(childPapers);
		dest.writeTypedList(directLinks);
		// writeParcelable records the object's class name, which lets readParcelable rebuild it
		// with the given class loader; a null object is written as null.
		dest.writeParcelable(parentPaper, flags);
		dest.writeParcelable(journalClub, flags);
		dest.writeTypedList(relatedResources);
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	public static final Creator<APIPaper> CREATOR = new Creator<APIPaper>() {
		
		@Override
		public APIPaper createFromParcel(Parcel source) {
			// Starts from an empty paper and assigns fields directly instead of going through
			// updateWithPaper.
			APIPaper newPaper = new APIPaper();
			// readValue returns Object, so each value is cast to the type that was written at that
			// position; a read out of order gives wrong data or a ClassCastException.
			newPaper.abstractReadStatus = (Boolean)source.readValue(Boolean.class.getClassLoader());
			newPaper.authors = source.readString();
			newPaper.commentCount = (Long)source.readValue(Long.class.getClassLoader());
			newPaper.featuredRank = (Integer)source.readValue(Integer.class.getClassLoader());
			newPaper.isFree = (Boolean)source.readValue(Boolean.class.getClassLoader());
			newPaper.isNewPaper = (Boolean)source.readValue(Boolean.class.getClassLoader());
			newPaper.journalIssue = (Integer)source.readValue(Integer.class.getClassLoader());
			newPaper.journalPublicationDay = (Integer)source.readValue(Integer.class.getClassLoader());
			newPaper.journalPublicationMonth = (Integer)source.readValue(Integer.class.getClassLoader());
			newPaper.journalPublicationYear = (Integer)source.readValue(Integer.class.getClassLoader());
			newPaper.journalTitle = source.readString();
			newPaper.journalVolume = (Integer)source.readValue(Integer.class.getClassLoader());
			newPaper.pagination = source.readString();
			newPaper.pdfFilePath = source.readString();
			newPaper.pmid = (Long)source.readValue(Long.class.getClassLoader());
			newPaper.doi = source.readString();
			newPaper.publicationTypes = (Integer)source.readValue(Integer.class.getClassLoader());
			newPaper.readStatus = (Boolean)source.readValue(Boolean.class.getClassLoader());
			newPaper.searchRank = (Integer)source.readValue(Integer.class.getClassLoader());
			newPaper.thumbStatus = (Integer)source.readValue(Integer.class.getClassLoader());
			newPaper.title = source.readString();
			long date = source.readLong();
			// Reverses the 0-for-null encoding: 0 becomes null, and any other value, such as 1000,
			// becomes new Date(1000). A date exactly at the epoch also reads back as null.
			newPaper.dateAdded = date == 0 ? null : new Date(date);
			newPaper.nbLabelCollection = source.readLong();
			newPaper.availability = (Long) source.readValue(Long.class.getClassLoader());
			newPaper.labelCount = (Long) source.readValue(Long.class.getClassLoader());
			newPaper.labelPaperId = (Long) source.readValue(Long.class.getClassLoader());
			newPaper.spon = (String) source.readValue(String.class.getClassLoader());
			newPaper.preprintDisclaimer = (String) source.readValue(String.class.getClassLoader());
			newPaper.abstractHtml = (String) source.readValue(String.class.getClassLoader());
			newPaper.paperType = (Integer) source.readValue(Integer.class.getClassLoader());
			newPaper.abbreviatedTitle = (String) source.readValue(String.class.getClassLoader());
			newPaper.linkType = (String) source.readValue(String.class.getClassLoader());
			newPaper.imageUrl = (String) source.readValue(String.class.getClassLoader());
			newPaper.imageText = (String) source.readValue(String.class.getClassLoader());
			// Each list is created fresh before readTypedList fills it, so after unparceling these
			// fields hold list objects rather than null.
			newPaper.abstractChapters = new ArrayList<>();
			source.readTypedList(newPaper.abstractChapters, APIAbstractChapter.CREATOR);
			newPaper.accessStatuses = new ArrayList<>();
			source.readTypedList(newPaper.accessStatuses, APIAccessStatus.CREATOR);
			newPaper.links = new ArrayList<>();
			source.readTypedList(newPaper.links, APILink.CREATOR);
			newPaper.childPapers = new ArrayList<>();
			source.readTypedList(newPaper.childPapers, APIChildPaper.CREATOR);
			newPaper.directLinks = new ArrayList<>();
			source.readTypedList(newPaper.directLinks, APIDirectLink.CREATOR);
			newPaper.parentPaper = source.readParcelable(APIParentPaper.class.getClassLoader());
			newPaper.journalClub = source.readParcelable(APIJournalClub.class.getClassLoader());
			newPaper.relatedResources = new ArrayList<>();
			source.readTypedList(newPaper.relatedResources, APIRelatedResource.CREATOR);
			return newPaper;
		}
		
		@Override
		public APIPaper[] newArray(int size) {
			return new APIPaper[size];
		}
		
	};

	/**
	 * Returns null for a null list, otherwise a list in the same order and of the same size. A
	 * null element becomes an APIPaper with all fields null.
	 */
	public static ArrayList<APIPaper> papers(List<DBPaper> dbPapers) {
		if (dbPapers == null) {
			return null;
		}
		ArrayList<APIPaper> papers = new ArrayList<>(dbPapers.size());
		for (DBPaper dbPaper : dbPapers) {
			APIPaper paper = new APIPaper(dbPaper);
			papers.add(paper);
		}
		return papers;
	}

	public Boolean abstractReadStatus;
	public String authors;
	public Long commentCount;
	public Integer featuredRank;
	public Boolean isFree;
	public Boolean isNewPaper;
	public Integer journalIssue;
	public Integer journalPublicationDay;
	public Integer journalPublicationMonth;
	public Integer journalPublicationYear;
	public String journalTitle;
	public Integer journalVolume;
	public String pagination;
	public String pdfFilePath;
	public Long pmid;
	public String doi;
	public Integer publicationTypes;
	public Boolean readStatus;
	public Integer searchRank;
	public Integer thumbStatus;
	public String title;
	public Date dateAdded;
	public Long nbLabelCollection;
	public Long availability;
	public Long labelCount;
	public Long labelPaperId;
	public String spon;
	public String preprintDisclaimer;
	public String abstractHtml;
	public Integer paperType;
	public String abbreviatedTitle;
	public String linkType;
	public String imageUrl;
	public String imageText;
	public List<APIAbstractChapter> abstractChapters;
	public List<APIAccessStatus> accessStatuses;
	public List<APILink> links;
	public List<APIChildPaper> childPapers;
	public List<APIDirectLink> directLinks;
	public APIParentPaper parentPaper;
	public APIJournalClub journalClub;
	public List<APIRelatedResource> relatedResources;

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
		APIPaper other = (APIPaper) obj;
		if (pmid == null) {
			if (other.pmid != null)
				return false;
		}
		else if (!pmid.equals(other.pmid))
			return false;
		return true;
	}

	@Override
	public String toString() {
		return "APIPaper [pmid=" + pmid + ", title=" + title + "]";
	}

}

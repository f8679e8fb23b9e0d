/*
 * Holds every setting that the search options screen edits, and carries them between components as
 * a Parcelable. writeToParcel writes the fields in a fixed order: the two enum ordinals, the two
 * dates as epoch milliseconds, the two quick filters, then the eight boolean flags as one array.
 * CREATOR reads them back in exactly that order, so a new field must go at the same place in both.
 */
package com.obtador.readbyqxmd.model.search;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.DateFormat;
import java.util.Date;

/**
 * The options of the paper search that the search options screen edits: the sort order, the
 * publication date range and the filters.
 */
public class SearchOptions implements Parcelable {

    /**
     * getApiRequestValue gives the string sent to the API, which is separate from the constant's
     * name. The constant is parcelled by its ordinal, so reordering the constants changes how a
     * parcel is read back.
     */
    public enum SortType {
        RELEVANCE("relevance"),
        PUBLICATION_DATE("date");

        private final String apiRequestValue;

        SortType(String apiRequestValue) {
            this.apiRequestValue = apiRequestValue;
        }

        public String getApiRequestValue() {
            return apiRequestValue;
        }
    }

    /**
     * Parcelled by ordinal, like SortType, so the order of these constants must stay fixed.
     */
    public enum PublicationDateRange {ALL, FIVE_YEARS, TEN_YEARS, CUSTOM}

    public SortType sortType = SortType.RELEVANCE;
    public PublicationDateRange publicationDateRange = PublicationDateRange.ALL;
    /**
     * Null means unset; parcelled as -1.
     */
    public Date publicationDateRangeStart;
    public Date publicationDateRangeEnd;

    public SearchQuickFilter clinicalQuickFilter = new SearchQuickFilter(SearchQuickFilter.Type.CLINICAL_QUERIES);
    public SearchQuickFilter medicalQuickFilter = new SearchQuickFilter(SearchQuickFilter.Type.MEDICAL_GENETICS);
    /**
     * Unlike the two quick filters above, this one is a plain flag with no category or scope.
     */
    public boolean systematicQuickFilter;

    public boolean articleTypeTrial;
    public boolean articleTypeReview;
    public boolean availabilityFree;
    public boolean trendingReaderComments;
    public boolean trendingTrendingArticles;
    public boolean speciesTypeHuman;
    public boolean speciesTypeAnimals;

    public SearchOptions() {
    }

    /** The custom range as "start - end" in the short date format, or null when it is not set. */
    public String getCustomDateRangeAsString() {
        // Both ends must be set; a custom range with only one end gives null rather than a
        // one-sided string.
        if (publicationDateRangeStart == null || publicationDateRangeEnd == null) {
            return null;
        }
        // SHORT style in the default locale, so the text follows the device's regional settings.
        DateFormat format = DateFormat.getDateInstance(DateFormat.SHORT);
        return format.format(publicationDateRangeStart) + " - " + format.format(publicationDateRangeEnd);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(sortType.ordinal());
        dest.writeInt(publicationDateRange.ordinal());
        // -1 stands for a null date, and CREATOR turns -1 back into null.
        dest.writeLong(publicationDateRangeStart == null ? -1 : publicationDateRangeStart.getTime());
        dest.writeLong(publicationDateRangeEnd == null ? -1 : publicationDateRangeEnd.getTime());
        dest.writeParcelable(clinicalQuickFilter, flags);
        dest.writeParcelable(medicalQuickFilter, flags);
        // The eight flags go in this order and are read back as indices 0 to 7 in CREATOR.
        dest.writeBooleanArray(new boolean[]{systematicQuickFilter, articleTypeTrial, articleTypeReview, availabilityFree,
                trendingReaderComments, trendingTrendingArticles, speciesTypeHuman, speciesTypeAnimals});
    }

    public static final Creator<SearchOptions> CREATOR = new Creator<SearchOptions>() {
        @Override
        public SearchOptions createFromParcel(Parcel in) {
            SearchOptions options = new SearchOptions();
            options.sortType = SortType.values()[in.readInt()];
            options.publicationDateRange = PublicationDateRange.values()[in.readInt()];
            long start = in.readLong();
            long end = in.readLong();
            options.publicationDateRangeStart = start == -1 ? null : new Date(start);
            options.publicationDateRangeEnd = end == -1 ? null : new Date(end);
            // The class loader of SearchQuickFilter lets the Parcel find that class's CREATOR.
            options.clinicalQuickFilter = in.readParcelable(SearchQuickFilter.class.getClassLoader());
            options.medicalQuickFilter = in.readParcelable(SearchQuickFilter.class.getClassLoader());
            // Sized 8 to match the array that writeToParcel writes; readBooleanArray requires the
            // written length and this length to be the same.
            boolean[] flags = new boolean[8];
            in.readBooleanArray(flags);
            options.systematicQuickFilter = flags[0];
            options.articleTypeTrial = flags[1];
            options.articleTypeReview = flags[2];
            options.availabilityFree = flags[3];
            options.trendingReaderComments = flags[4];
            options.trendingTrendingArticles = flags[5];
            options.speciesTypeHuman = flags[6];
            options.speciesTypeAnimals = flags[7];
            return options;
        }

        @Override
        public SearchOptions[] newArray(int size) {
            return new SearchOptions[size];
        }
    };
}

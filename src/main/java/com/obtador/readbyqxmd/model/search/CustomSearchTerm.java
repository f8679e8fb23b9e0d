package com.obtador.readbyqxmd.model.search;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One term of the advanced search: the field it searches (its title and its search modifier, the
 * field name in brackets) and the value entered for it.
 */
public class CustomSearchTerm implements Parcelable {

    public enum SearchTermType {TEXT, DATE}

    public SearchTermType searchTermType = SearchTermType.TEXT;
    public String title;
    /** The field name put in brackets after the value; null searches all fields. */
    public String searchModifier;
    public String value;

    public CustomSearchTerm() {
    }

    /** The term as it is searched, e.g. "heart failure"[Title]. */
    public String getSearchString() {
        String term = value.contains(" ") ? "\"" + value + "\"" : value;
        return searchModifier == null ? term : term + "[" + searchModifier + "]";
    }

    /** The terms that hold a value, joined with AND. */
    public static String getAdvancedSearchString(List<CustomSearchTerm> terms) {
        StringBuilder builder = new StringBuilder();
        for (CustomSearchTerm term : terms) {
            if (term.value == null || term.value.trim().isEmpty()) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append(" AND ");
            }
            builder.append(term.getSearchString());
        }
        return builder.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(searchTermType.ordinal());
        dest.writeString(title);
        dest.writeString(searchModifier);
        dest.writeString(value);
    }

    public static final Creator<CustomSearchTerm> CREATOR = new Creator<CustomSearchTerm>() {
        @Override
        public CustomSearchTerm createFromParcel(Parcel in) {
            CustomSearchTerm term = new CustomSearchTerm();
            term.searchTermType = SearchTermType.values()[in.readInt()];
            term.title = in.readString();
            term.searchModifier = in.readString();
            term.value = in.readString();
            return term;
        }

        @Override
        public CustomSearchTerm[] newArray(int size) {
            return new CustomSearchTerm[size];
        }
    };
}

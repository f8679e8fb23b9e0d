/*
 * Describes one quick filter. Its type fixes the list of category names, category is an index into
 * that list, and scope is a broad or narrow choice. It is parcelled as four ints in the order
 * type, enabled, category, scope, and CREATOR reads them back in that same order.
 */
package com.obtador.readbyqxmd.model.search;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A quick filter of the paper search (clinical queries or medical genetics): whether it is on, the
 * chosen category and, for clinical queries, the scope.
 */
public class SearchQuickFilter implements Parcelable {

    public enum Type {
        /**
         * Category names for each type, chosen by the category index: for example, category 1 of
         * CLINICAL_QUERIES is "Diagnosis".
         */
        CLINICAL_QUERIES(new String[]{"Therapy", "Diagnosis", "Etiology", "Prognosis", "Clinical Prediction Guides"}),
        MEDICAL_GENETICS(new String[]{"Diagnosis", "Differential Diagnosis", "Clinical Description", "Management", "Genetic Counseling", "Molecular Biology", "Population Genetics"});

        public final String[] categories;

        Type(String[] categories) {
            this.categories = categories;
        }
    }

    public enum Scope {BROAD, NARROW}

    public Type type;
    public boolean enabled;
    /**
     * Index into type.categories; it defaults to 0, the first category.
     */
    public int category;
    public Scope scope = Scope.BROAD;

    public SearchQuickFilter(Type type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type.ordinal());
        // Written as 1 or 0, and read back as true only for 1.
        dest.writeInt(enabled ? 1 : 0);
        dest.writeInt(category);
        dest.writeInt(scope.ordinal());
    }

    public static final Creator<SearchQuickFilter> CREATOR = new Creator<SearchQuickFilter>() {
        @Override
        public SearchQuickFilter createFromParcel(Parcel in) {
            // The type is read first so the constructor can take it; the reads after it follow the
            // order in writeToParcel.
            SearchQuickFilter filter = new SearchQuickFilter(Type.values()[in.readInt()]);
            filter.enabled = in.readInt() == 1;
            filter.category = in.readInt();
            filter.scope = Scope.values()[in.readInt()];
            return filter;
        }

        @Override
        public SearchQuickFilter[] newArray(int size) {
            return new SearchQuickFilter[size];
        }
    };
}

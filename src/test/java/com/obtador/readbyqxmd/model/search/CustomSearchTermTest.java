/*
 * Tests two things about custom search terms: how getAdvancedSearchString builds one query string
 * from a list of terms, and whether search options and a term list come back intact after a trip
 * through Intent extras. The second test flattens the extras into a real Parcel and reads them
 * back. That way the Parcelable write and read code of SearchOptions and CustomSearchTerm both
 * run, and the assertions check the rebuilt objects, not the ones that were put in.
 */
package com.obtador.readbyqxmd.model.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomSearchTermTest {

    /**
     * Builds a term whose title and search modifier are the same string; a null modifier gives a
     * term with no field tag.
     */
    private static CustomSearchTerm term(String modifier, String value) {
        CustomSearchTerm term = new CustomSearchTerm();
        term.title = modifier;
        term.searchModifier = modifier;
        term.value = value;
        return term;
    }

    @Test
    public void advancedTermsWithValuesAreJoinedWithAnd() {
        // The expected string shows the rules: a null modifier leaves the bare value, and a value
        // containing a space is quoted before its [modifier] tag. The Journal term, whose value is
        // a single space, is dropped instead of adding an empty clause.
        String query = CustomSearchTerm.getAdvancedSearchString(Arrays.asList(
                term(null, "asthma"), term("Title", "heart failure"), term("Journal", " "), term("Author - Last Name", "smith")));
        assertEquals("asthma AND \"heart failure\"[Title] AND smith[Author - Last Name]", query);
    }

    @Test
    public void searchOptionsAndTermsSurviveTheTripThroughAnIntent() {
        SearchOptions options = new SearchOptions();
        options.sortType = SearchOptions.SortType.PUBLICATION_DATE;
        options.clinicalQuickFilter.enabled = true;
        options.clinicalQuickFilter.category = 2;
        options.clinicalQuickFilter.scope = SearchQuickFilter.Scope.NARROW;
        options.speciesTypeHuman = true;
        Intent intent = new Intent();
        intent.putExtra("SearchOptionsFragment.KEY_SEARCH_OPTIONS", options);
        intent.putParcelableArrayListExtra("KEY_CUSTOM_SEARCH_TERMS", new ArrayList<>(Arrays.asList(term("Title", "copd"))));

        // Writing the Bundle into a Parcel and rewinding to position 0 before readBundle forces
        // every extra to be serialised and rebuilt, so later reads cannot return the original
        // references.
        Parcel parcel = Parcel.obtain();
        intent.getExtras().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Bundle extras = parcel.readBundle(getClass().getClassLoader());
        parcel.recycle();

        SearchOptions read = extras.getParcelable("SearchOptionsFragment.KEY_SEARCH_OPTIONS");
        assertEquals(SearchOptions.SortType.PUBLICATION_DATE, read.sortType);
        assertEquals("date", read.sortType.getApiRequestValue());
        assertTrue(read.clinicalQuickFilter.enabled);
        assertEquals(2, read.clinicalQuickFilter.category);
        assertEquals(SearchQuickFilter.Scope.NARROW, read.clinicalQuickFilter.scope);
        // The medical quick filter is never set, so this checks that its default type also
        // survives the round trip.
        assertEquals(SearchQuickFilter.Type.MEDICAL_GENETICS, read.medicalQuickFilter.type);
        assertTrue(read.speciesTypeHuman);
        ArrayList<CustomSearchTerm> terms = extras.getParcelableArrayList("KEY_CUSTOM_SEARCH_TERMS");
        assertEquals("copd[Title]", CustomSearchTerm.getAdvancedSearchString(terms));
    }
}

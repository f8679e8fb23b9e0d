/*
 * Edits the value of a single advanced search term received as a parcelable argument, then returns
 * it to the calling activity as a one-element list. newInstance packs the term into the arguments,
 * and onCreate unpacks it before onCreateView reads its title, type and any earlier value. Both
 * the toolbar done button and the keyboard's Done action lead to onDoneButtonPressed. There an
 * empty or whitespace-only value is refused with an inline error instead of a result.
 */
package com.obtador.readbyqxmd.fragments.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.activities.QxMDActivity;
import com.obtador.readbyqxmd.fragments.QxMDFragment;
import com.obtador.readbyqxmd.model.search.CustomSearchTerm;
import com.obtador.readbyqxmd.util.Util;

import java.util.ArrayList;

/**
 * The value of one advanced search term. Done hands the term with its value back under
 * KEY_CUSTOM_SEARCH_TERMS, the list the search screen builds its query from.
 */
public class AdvancedSearchTermValueFragment extends QxMDFragment {

    private static final String EXTRA_CUSTOM_SEARCH_TERM = "EXTRA_CUSTOM_SEARCH_TERM";

    private CustomSearchTerm customSearchTerm;
    private EditText valueEditText;

    public AdvancedSearchTermValueFragment() {
    }

    /**
     * The term travels in the fragment arguments, which the framework keeps when the fragment is
     * recreated; onCreate reads it back under the same key.
     */
    public static AdvancedSearchTermValueFragment newInstance(CustomSearchTerm customSearchTerm) {
        AdvancedSearchTermValueFragment fragment = new AdvancedSearchTermValueFragment();
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_CUSTOM_SEARCH_TERM, customSearchTerm);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onCreateView, which reads title, type and value from customSearchTerm.
        customSearchTerm = getArguments().getParcelable(EXTRA_CUSTOM_SEARCH_TERM);
        setTitle(customSearchTerm.title);
        setShowDoneButton(true, false);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_advanced_search_term_value;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        TextView titleTextView = view.findViewById(R.id.title_text_view);
        titleTextView.setText(customSearchTerm.title);
        valueEditText = view.findViewById(R.id.value_edit_text);
        // Date terms switch the keyboard to date input and show a date-format hint; every other
        // type keeps the layout's input settings.
        if (customSearchTerm.searchTermType == CustomSearchTerm.SearchTermType.DATE) {
            valueEditText.setInputType(InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_DATE);
            valueEditText.setHint(R.string.search_term_date_hint);
        }
        // A term being edited again shows its previous value; a term with a null value leaves the
        // field empty so the hint is visible.
        if (customSearchTerm.value != null) {
            valueEditText.setText(customSearchTerm.value);
        }
        // Returning true for IME_ACTION_DONE consumes the action, so the keyboard's Done behaves
        // exactly like the toolbar button; other actions return false and get default handling.
        valueEditText.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                onDoneButtonPressed();
                return true;
            }
            return false;
        });
        return view;
    }

    @Override
    protected String getAnalyticsScreenName() {
        return "Advanced Search Term";
    }

    @Override
    protected void onDoneButtonPressed() {
        // Trimming first means a value of only spaces counts as empty, and " asthma " is stored as
        // "asthma".
        String value = valueEditText.getText().toString().trim();
        if (value.isEmpty()) {
            valueEditText.setError(getString(R.string.search_term_value_missing));
            return;
        }
        customSearchTerm.value = value;
        // The result is always a list under the key the search screen reads, even though this
        // screen edits just one term.
        ArrayList<CustomSearchTerm> customSearchTerms = new ArrayList<>();
        customSearchTerms.add(customSearchTerm);
        Intent data = new Intent();
        data.putParcelableArrayListExtra("KEY_CUSTOM_SEARCH_TERMS", customSearchTerms);
        // The keyboard is closed before the activity finishes, while getActivity still returns the
        // hosting activity.
        Util.closeSoftKeyboard(getActivity());
        ((QxMDActivity) getActivity()).finishWithResults(Activity.RESULT_OK, data);
    }
}

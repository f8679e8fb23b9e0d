/*
 * Puts one of two follow-editor search screens under a toolbar that holds a search field, chosen
 * by the EXTRA_FRAGMENT_TYPE intent extra; an unknown or missing type finishes the activity at
 * once. A search from the keyboard stores the trimmed text in searchString, closes the keyboard
 * and hands the text to the hosted FetchingItemListFragment. searchString is saved with the
 * instance state and read back on re-creation, when the fragment manager brings back the hosted
 * fragment by itself.
 */
package com.obtador.readbyqxmd.activities;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.obtador.readbyqxmd.fragments.feeds.FetchingItemListFragment;
import com.obtador.readbyqxmd.fragments.feeds_edit.EditFollowedCollectionsSearchFragment;
import com.obtador.readbyqxmd.fragments.feeds_edit.EditFollowedJournalsSearchFragment;
import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.util.Util;

/**
 * Hosts the search screens of the follow editors under a toolbar with a search field. The text
 * entered there is kept in searchString, which the hosted screen reads when it fetches a page.
 */
public class SearchFragmentContainerActivity extends QxMDActivity {

    private static final String KEY_SEARCH_STRING = "SearchFragmentContainerActivity.KEY_SEARCH_STRING";

    public String searchString;

    private EditText searchEditText;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_search_fragment_container;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        searchEditText = findViewById(R.id.search_edit_text);
        // Both the keyboard's search action and a hardware Enter key-down start a search, while
        // the Enter key-up falls through and returns false. For example, typing "  heart  " and
        // pressing search sets searchString to "heart".
        searchEditText.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                search(v.getText().toString().trim());
                return true;
            }
            return false;
        });

        // On re-creation only the text is read back and no fragment is added, because the fragment
        // manager restores the one added before.
        if (savedInstanceState != null) {
            searchString = savedInstanceState.getString(KEY_SEARCH_STRING);
            return;
        }

        String fragmentType = getIntent().getStringExtra("EXTRA_FRAGMENT_TYPE");
        Fragment fragment = null;
        if ("EXTRA_FRAGMENT_TYPE_EDIT_FOLLOWED_COLLECTIONS_SEARCH".equals(fragmentType)) {
            searchEditText.setHint(R.string.search_collections_hint);
            fragment = EditFollowedCollectionsSearchFragment.newInstance(
                    getIntent().getBooleanExtra("KEY_IS_IN_REGISTRATION_MODE", false),
                    getIntent().getParcelableArrayListExtra("KEY_SELECTED_COLLECTIONS"));
        } else if ("EXTRA_FRAGMENT_TYPE_EDIT_FOLLOWED_JOURNALS_SEARCH".equals(fragmentType)) {
            searchEditText.setHint(R.string.search_journals_hint);
            fragment = EditFollowedJournalsSearchFragment.newInstance(
                    getIntent().getParcelableArrayListExtra("KEY_SELECTED_JOURNAL_IDS"));
        }

        // Any other type would leave the screen with no content, so the activity closes instead.
        if (fragment == null) {
            finish();
            return;
        }
        addFragmentToContainer(fragment, R.id.fragment_container);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that after re-creation the hosted fragment still sees the last search text.
        outState.putString(KEY_SEARCH_STRING, searchString);
    }

    /** Keeps the text and hands it to the hosted screen, which starts its search. */
    public void search(String text) {
        searchString = text;
        Util.closeSoftKeyboard(this);
        // Only a FetchingItemListFragment receives the text; with any other fragment the text is
        // only kept in searchString.
        Fragment fragment = getDefaultFragment();
        if (fragment instanceof FetchingItemListFragment) {
            ((FetchingItemListFragment) fragment).toolbarSearchEnterred(searchString);
        }
    }
}

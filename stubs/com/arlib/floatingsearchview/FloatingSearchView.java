// Stand-in for FloatingSearchView (com.arlib.floatingsearchview library): a plain search bar with a drawer button, a text field and the buttons of its menu (attribute floatingSearch_menu); no suggestions list.
package com.arlib.floatingsearchview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;

public class FloatingSearchView extends FrameLayout {

    public interface OnMenuItemClickListener {
        void onActionMenuItemSelected(MenuItem item);
    }

    public interface OnQueryChangeListener {
        void onSearchTextChanged(String oldQuery, String newQuery);
    }

    /**
     * The library calls onSuggestionClicked when a suggestion row is tapped; this stub has no
     * suggestion list and never calls it.
     */
    public interface OnSearchListener {
        void onSuggestionClicked(SearchSuggestion searchSuggestion);

        void onSearchAction(String currentQuery);
    }

    private final Button menuButton;
    private final EditText searchInput;
    private final LinearLayout menuIcons;
    private OnMenuItemClickListener menuItemClickListener;
    private OnQueryChangeListener queryChangeListener;
    private OnSearchListener searchListener;
    private boolean keepIconsHidden;
    private String oldQuery = "";

    public FloatingSearchView(Context context) {
        this(context, null);
    }

    public FloatingSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0xFFFFFFFF);
        menuButton = new Button(context);
        menuButton.setText("\u2630");
        bar.addView(menuButton, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        searchInput = new EditText(context);
        searchInput.setSingleLine(true);
        searchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        bar.addView(searchInput, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        menuIcons = new LinearLayout(context);
        bar.addView(menuIcons, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        int menuResId = 0;
        if (attrs != null) {
            // Attributes are matched by bare name, with no namespace check. Only
            // floatingSearch_menu and floatingSearch_searchHint are read, so the library's other
            // floatingSearch_ attributes have no effect here.
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("floatingSearch_menu".equals(attrs.getAttributeName(i))) {
                    menuResId = attrs.getAttributeResourceValue(i, 0);
                } else if ("floatingSearch_searchHint".equals(attrs.getAttributeName(i))) {
                    int hintResId = attrs.getAttributeResourceValue(i, 0);
                    searchInput.setHint(hintResId != 0 ? context.getString(hintResId) : attrs.getAttributeValue(i));
                }
            }
        }
        if (menuResId != 0) {
            Menu menu = new PopupMenu(context, this).getMenu();
            new android.view.MenuInflater(context).inflate(menuResId, menu);
            // Every menu item becomes a visible button, whatever its showAsAction; the library
            // keeps items that are not shown as actions in an overflow menu.
            for (int i = 0; i < menu.size(); i++) {
                final MenuItem item = menu.getItem(i);
                View button;
                if (item.getIcon() != null) {
                    ImageButton imageButton = new ImageButton(context);
                    imageButton.setImageDrawable(item.getIcon());
                    button = imageButton;
                } else {
                    Button textButton = new Button(context);
                    textButton.setText(item.getTitle());
                    button = textButton;
                }
                button.setContentDescription(item.getTitle());
                button.setOnClickListener(v -> {
                    if (menuItemClickListener != null) {
                        menuItemClickListener.onActionMenuItemSelected(item);
                    }
                });
                menuIcons.addView(button);
            }
        }

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String newQuery = s.toString();
                if (queryChangeListener != null && !newQuery.equals(oldQuery)) {
                    queryChangeListener.onSearchTextChanged(oldQuery, newQuery);
                }
                oldQuery = newQuery;
            }
        });
        searchInput.setOnEditorActionListener((v, actionId, event) -> {
            if (searchListener != null) {
                searchListener.onSearchAction(searchInput.getText().toString());
            }
            return true;
        });
    }

    public void attachNavigationDrawerToMenuButton(DrawerLayout drawerLayout) {
        menuButton.setOnClickListener(v -> drawerLayout.openDrawer(GravityCompat.START));
    }

    public void setSearchText(CharSequence text) {
        searchInput.setText(text);
    }

    public void setSearchHint(String hint) {
        searchInput.setHint(hint);
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    public void setOnQueryChangeListener(OnQueryChangeListener listener) {
        this.queryChangeListener = listener;
    }

    public void setOnSearchListener(OnSearchListener listener) {
        this.searchListener = listener;
    }

    /** While set, showMenuIcons() leaves the menu buttons hidden. */
    public void setKeepIconsHidden(boolean keepIconsHidden) {
        this.keepIconsHidden = keepIconsHidden;
    }

    public void showMenuIcons() {
        if (!keepIconsHidden) {
            menuIcons.setVisibility(View.VISIBLE);
        }
    }

    public void hideMenuIcons() {
        menuIcons.setVisibility(View.GONE);
    }
}

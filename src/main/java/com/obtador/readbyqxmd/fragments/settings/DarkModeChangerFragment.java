/*
 * Lets the user choose light, dark or system-following night mode, saves the choice on the stored
 * user and applies it through AppCompatDelegate. MODES sets the row order and the payloads. It is
 * paired by index with the title array built in rebuildRowItems. With no user or no saved mode,
 * the system-following row is checked.
 */
package com.obtador.readbyqxmd.fragments.settings;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;

import com.obtador.qxrecyclerview.QxRecyclerViewAdapter;
import com.obtador.qxrecyclerview.QxRecyclerViewRowItem;
import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.fragments.common.QxRecyclerViewFragment;
import com.obtador.readbyqxmd.managers.UserManager;
import com.obtador.readbyqxmd.model.db.DBUser;
import com.obtador.readbyqxmd.model.rowItems.common.CheckableSingleRowItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Light, dark or as the system is. The choice is the account's dark mode (an AppCompatDelegate
 * night mode), which ReadApplication applies again on every screen.
 */
public class DarkModeChangerFragment extends QxRecyclerViewFragment {

    /**
     * Order must match the titles array in rebuildRowItems: off, on, system.
     */
    private static final int[] MODES = {
            AppCompatDelegate.MODE_NIGHT_NO,
            AppCompatDelegate.MODE_NIGHT_YES,
            AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
    };

    public static DarkModeChangerFragment newInstance() {
        return new DarkModeChangerFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.settings_dark_mode));
    }

    @Override
    protected void rebuildRowItems() {
        adapter.reset();

        DBUser dbUser = UserManager.getInstance().getDbUser();
        // A missing user or an unset mode counts as MODE_NIGHT_FOLLOW_SYSTEM.
        int current = dbUser != null && dbUser.getDarkMode() != null ? dbUser.getDarkMode() : AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
        String[] titles = {getString(R.string.dark_mode_off), getString(R.string.dark_mode_on), getString(R.string.dark_mode_system)};

        List<QxRecyclerViewRowItem> rowItems = new ArrayList<>();
        for (int i = 0; i < MODES.length; i++) {
            CheckableSingleRowItem rowItem = new CheckableSingleRowItem(titles[i], MODES[i]);
            rowItem.isSelected = MODES[i] == current;
            rowItems.add(rowItem);
        }

        adapter.addSectionWithoutHeaderItem(rowItems);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRecyclerViewRowItemClicked(QxRecyclerViewRowItem rowItem, QxRecyclerViewAdapter adapter, View view, int position) {
        if (!(rowItem instanceof CheckableSingleRowItem)) {
            return;
        }
        // The payload is the AppCompatDelegate mode taken from MODES, unboxed from Integer.
        int mode = (Integer) ((CheckableSingleRowItem) rowItem).payload;

        DBUser dbUser = UserManager.getInstance().getDbUser();
        // Without a user the mode is only applied for now and is not saved.
        if (dbUser != null) {
            dbUser.setDarkMode(mode);
            dbUser.update();
        }

        // Rows are rebuilt from the stored value before the mode is applied, because
        // setDefaultNightMode can recreate running activities.
        rebuildRowItems();
        AppCompatDelegate.setDefaultNightMode(mode);
    }
}

/*
 * Settings menu with one row per settings screen; each row's payload is a fragment-type string
 * that the click handler passes to FragmentContainerActivity as EXTRA_FRAGMENT_TYPE. The debug row
 * is added only when UserManager reports an admin account.
 */
package com.obtador.readbyqxmd.fragments.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obtador.qxrecyclerview.QxRecyclerViewAdapter;
import com.obtador.qxrecyclerview.QxRecyclerViewRowItem;
import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.activities.FragmentContainerActivity;
import com.obtador.readbyqxmd.fragments.common.QxRecyclerViewFragment;
import com.obtador.readbyqxmd.managers.UserManager;
import com.obtador.readbyqxmd.model.rowItems.common.SingleTextViewRowItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The app settings menu: each row opens its settings screen (notifications, dark mode, downloaded
 * PDFs, password); admin accounts also get the debug settings.
 */
public class AppSettingsFragment extends QxRecyclerViewFragment {

    public static AppSettingsFragment newInstance() {
        return new AppSettingsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.nav_drawer_home_screen_app_settings));
    }

    @Override
    protected void rebuildRowItems() {
        // Clears the earlier rows so a rebuild does not duplicate them.
        adapter.reset();

        // The payload is the screen type that FragmentContainerActivity opens for the row.
        List<QxRecyclerViewRowItem> rowItems = new ArrayList<>();
        // Each payload string must name a fragment type that FragmentContainerActivity opens when
        // it receives it.
        rowItems.add(new SingleTextViewRowItem(getString(R.string.settings_notifications), "EXTRA_FRAGMENT_TYPE_SETTINGS_NOTIFICATIONS"));
        rowItems.add(new SingleTextViewRowItem(getString(R.string.settings_dark_mode), "EXTRA_FRAGMENT_TYPE_SETTINGS_DARK_MODE"));
        rowItems.add(new SingleTextViewRowItem(getString(R.string.settings_manage_pdfs), "EXTRA_FRAGMENT_TYPE_SETTINGS_MANAGE_PDFS"));
        rowItems.add(new SingleTextViewRowItem(getString(R.string.settings_change_password), "EXTRA_FRAGMENT_TYPE_EDIT_PASSWORD"));
        // Checked on every rebuild, so a change in account status shows the next time the rows are
        // built.
        if (UserManager.getInstance().isAdminAccount()) {
            rowItems.add(new SingleTextViewRowItem(getString(R.string.settings_debug), "EXTRA_FRAGMENT_TYPE_DEBUG_SETTINGS"));
        }

        adapter.addSectionWithoutHeaderItem(rowItems);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRecyclerViewRowItemClicked(QxRecyclerViewRowItem rowItem, QxRecyclerViewAdapter adapter, View view, int position) {
        // Rows without a String payload open nothing; the payload is passed on unchanged as the
        // screen type.
        if (rowItem instanceof SingleTextViewRowItem && ((SingleTextViewRowItem) rowItem).payload instanceof String) {
            Intent intent = new Intent(getActivity(), FragmentContainerActivity.class);
            intent.putExtra("EXTRA_FRAGMENT_TYPE", (String) ((SingleTextViewRowItem) rowItem).payload);
            startActivity(intent);
        }
    }
}

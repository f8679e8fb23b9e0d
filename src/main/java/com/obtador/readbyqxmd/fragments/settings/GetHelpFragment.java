/*
 * Help menu with up to two rows, told apart by private payload strings. The help-centre row is
 * listed only when the Zendesk SDK is initialized and opens the Zendesk URL in a web-view screen.
 * The email row composes a support email whose body includes the account's email. Clicks are
 * matched by payload, not by position, so a missing help-centre row shifts nothing.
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
import com.obtador.readbyqxmd.fragments.common.WebViewFragment;
import com.obtador.readbyqxmd.managers.IntentManager;
import com.obtador.readbyqxmd.managers.UserManager;
import com.obtador.readbyqxmd.model.rowItems.common.SingleTextViewRowItem;

import java.util.ArrayList;
import java.util.List;

import zendesk.core.Zendesk;

/**
 * Help: the help centre that Zendesk was set up with (shown in a web view), and an email to
 * support that names the account.
 */
public class GetHelpFragment extends QxRecyclerViewFragment {

    private static final String PAYLOAD_HELP_CENTRE = "GetHelpFragment.HELP_CENTRE";
    private static final String PAYLOAD_EMAIL_SUPPORT = "GetHelpFragment.EMAIL_SUPPORT";

    public static GetHelpFragment newInstance() {
        return new GetHelpFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.nav_drawer_home_screen_email_support));
    }

    @Override
    protected void rebuildRowItems() {
        adapter.reset();
        List<QxRecyclerViewRowItem> rowItems = new ArrayList<>();
        // Checked at each rebuild; without initialization only the email row is listed.
        if (Zendesk.INSTANCE.isInitialized()) {
            rowItems.add(new SingleTextViewRowItem(getString(R.string.get_help_help_centre), PAYLOAD_HELP_CENTRE));
        }
        rowItems.add(new SingleTextViewRowItem(getString(R.string.get_help_email_support), PAYLOAD_EMAIL_SUPPORT));
        adapter.addSectionWithoutHeaderItem(rowItems);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRecyclerViewRowItemClicked(QxRecyclerViewRowItem rowItem, QxRecyclerViewAdapter adapter, View view, int position) {
        if (!(rowItem instanceof SingleTextViewRowItem)) {
            return;
        }
        Object payload = ((SingleTextViewRowItem) rowItem).payload;
        // Matching by payload keeps the handler correct whether or not the help-centre row is
        // present.
        if (PAYLOAD_HELP_CENTRE.equals(payload)) {
            Intent intent = new Intent(getActivity(), FragmentContainerActivity.class);
            intent.putExtra("EXTRA_FRAGMENT_TYPE", "EXTRA_FRAGMENT_TYPE_WEB_VIEW");
            intent.putExtra(WebViewFragment.KEY_URL, Zendesk.INSTANCE.getZendeskUrl());
            intent.putExtra(WebViewFragment.KEY_TITLE, getString(R.string.get_help_help_centre));
            startActivity(intent);
        } else if (PAYLOAD_EMAIL_SUPPORT.equals(payload)) {
            // With no signed-in email, an empty string is put into the body text instead of null.
            String account = UserManager.getInstance().getUserEmail();
            String body = getString(R.string.get_help_email_body, account != null ? account : "");
            // The recipient is a one-element array holding the support address from resources.
            IntentManager.sendEmail(getActivity(), new String[]{getString(R.string.get_help_support_address)}, getString(R.string.get_help_email_subject), body, null);
        }
    }
}

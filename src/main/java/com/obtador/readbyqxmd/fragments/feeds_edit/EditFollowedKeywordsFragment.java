/*
 * Lets the user check and uncheck followed keywords and add new ones through a dialog, working in
 * one of two modes. In registration mode it edits the registration user's keyword list in place
 * and returns on back without saving. Otherwise it loads keywords from the stored user, and Done
 * compares the selection with the stored keywords case-insensitively. It then sends additions and
 * removals in one DataManager task and finishes when that task succeeds. rowItems is kept in the
 * same order as the adapter's single section, so new keywords can be inserted in sorted position
 * with an animation.
 */
package com.obtador.readbyqxmd.fragments.feeds_edit;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;

import com.obtador.qxrecyclerview.QxRecyclerViewAdapter;
import com.obtador.qxrecyclerview.QxRecyclerViewRowItem;
import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.activities.FragmentContainerActivity;
import com.obtador.readbyqxmd.activities.QxMDActivity;
import com.obtador.readbyqxmd.fragments.QxMDFragment;
import com.obtador.readbyqxmd.fragments.common.QxRecyclerViewFragment;
import com.obtador.readbyqxmd.managers.AnalyticsManager;
import com.obtador.readbyqxmd.managers.DataManager;
import com.obtador.readbyqxmd.managers.UserManager;
import com.obtador.readbyqxmd.model.QxError;
import com.obtador.readbyqxmd.model.db.DBKeyword;
import com.obtador.readbyqxmd.model.headerItems.InvisibleHeaderItem;
import com.obtador.readbyqxmd.model.rowItems.common.CheckableRowItem;
import com.obtador.readbyqxmd.model.rowItems.feedItems.ExploreFeedRowItem;
import com.obtador.readbyqxmd.omniture.ReadOmnitureHelper;
import com.obtador.readbyqxmd.util.NotificationSettings;
import com.obtador.readbyqxmd.util.RemoteStyleProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class EditFollowedKeywordsFragment extends QxRecyclerViewFragment implements CreateKeywordDialogFragment.OnKeywordCreatedListener {

    private static final String KEY_IS_IN_REGISTRATION_MODE = "KEY_IS_IN_REGISTRATION_MODE";
    private static final String KEY_IS_FROM_CTA_CARD = "KEY_IS_FROM_CTA_CARD";
    private static final String KEY_API_KEYWORDS = "KEY_API_KEYWORDS";
    private static final String KEY_SELECTED_KEYWORDS = "KEY_SELECTED_KEYWORDS";
    /**
     * Identifies the save request. It is also added to the observed task ids, so its completion
     * reaches dataManagerMethodFinished.
     */
    private static final String TASK_ID_UPDATE_KEYWORDS = "TASK_ID_UPDATE_KEYWORDS";

    private Context context;
    private RemoteStyleProvider style;

    /**
     * Set on each Done with the ids of stored keywords that are no longer selected. The completion
     * handler reads it to decide whether to prompt about notifications.
     */
    private ArrayList<Long> keywordIdsToRemove;

    /**
     * Mirrors the order of the adapter's section. onKeywordCreated scans it to find where a new
     * keyword belongs.
     */
    private List<QxRecyclerViewRowItem> rowItems;
    private boolean isInRegistrationMode = false;
    private boolean isFromCtaCard = false;

    private ArrayList<String> preselectedKeywords = new ArrayList<>();
    /**
     * In registration mode this is the same list object as the registration user's keywords, so
     * each toggle changes that user's list directly.
     */
    private ArrayList<String> selectedKeywords;
    /**
     * All keywords shown, selected or not. rebuildRowItems sorts it in place.
     */
    private ArrayList<String> keywords;

    /**
     * Records how many keywords the last save request added, for the call-to-action card count
     * once the save succeeds.
     */
    private int numberOfKeywordsToAdd = 0;

    public static EditFollowedKeywordsFragment newInstance(boolean isInRegistrationMode, boolean isFromCtaCard) {
        EditFollowedKeywordsFragment fragment = new EditFollowedKeywordsFragment();
        Bundle args = new Bundle();
        args.putBoolean(KEY_IS_IN_REGISTRATION_MODE, isInRegistrationMode);
        args.putBoolean(KEY_IS_FROM_CTA_CARD, isFromCtaCard);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getTextForEmptyView() {
        return getString(R.string.empty_add_keyword);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both flags are read from the arguments on every creation, including restores.
        isInRegistrationMode = getArguments().getBoolean(KEY_IS_IN_REGISTRATION_MODE, false);
        isFromCtaCard = getArguments().getBoolean(KEY_IS_FROM_CTA_CARD, false);

        context = getContext();

        style = ((QxMDActivity) getActivity()).getStyle();

        if (isInRegistrationMode) {
            // Without a registration user there is nothing to edit. Finish with empty lists and
            // stop before the title is set up.
            if (DataManager.getInstance().registrationUser == null) {
                keywords = new ArrayList<>();
                selectedKeywords = new ArrayList<>();
                getActivity().finish();
                return;
            }

            // keywords is a copy, but selectedKeywords aliases the registration user's list, so
            // new and toggled keywords land there.
            keywords = new ArrayList<>(DataManager.getInstance().registrationUser.keywords);

            selectedKeywords = DataManager.getInstance().registrationUser.keywords;
            preselectedKeywords.addAll(selectedKeywords);

        } else {
            // Only the normal mode gets a Done button. Registration mode ends through
            // onBackButtonPressed.
            setHasOptionsMenu(true);
            setShowDoneButton(true, true);
        }

        if (!isInRegistrationMode) {
            if (savedInstanceState == null) {
                List<DBKeyword> dbKeywords = UserManager.getInstance().getDbUser().getKeywords();

                keywords = new ArrayList<>(dbKeywords.size());
                for (DBKeyword dbKeyword : dbKeywords) {
                    keywords.add(dbKeyword.getName());
                }

                // At the start every stored keyword is shown as selected.
                selectedKeywords = new ArrayList<>(keywords);

            } else {
                // Restore reads back the lists saved in normal mode. Registration mode is not
                // saved and is reread from the registration user each time.
                keywords = savedInstanceState.getStringArrayList(KEY_API_KEYWORDS);
                selectedKeywords = savedInstanceState.getStringArrayList(KEY_SELECTED_KEYWORDS);
            }
        }

        setTitle(style.getFollowedKeywordsTitle(context));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        listView.ignoreHeadersForEmptyViewConsideration = true;

        fabButton.setImageResource(R.drawable.ic_add_24dp);
        // The floating button opens the dialog that reports back through onKeywordCreated.
        fabButton.setOnClickListener(view -> createKeyword());

        return rootView;
    }

    private void createKeyword() {
        CreateKeywordDialogFragment.newInstance().show(getChildFragmentManager(), CreateKeywordDialogFragment.class.getName());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (!isInRegistrationMode) {
            outState.putStringArrayList(KEY_API_KEYWORDS, keywords);
            outState.putStringArrayList(KEY_SELECTED_KEYWORDS, selectedKeywords);
        }
    }

    @Override
    protected String getAnalyticsScreenName() {
        return "EditKeywords";
    }

    @Override
    public void onResume() {
        super.onResume();

        List<String> omnitureEventTree = new ArrayList<>();
        omnitureEventTree.add(getString(R.string.keywords));
        omnitureEventTree.add(getString(R.string.edit));

        ReadOmnitureHelper.sendPageView(omnitureEventTree);

        // If a save started before recreation is still running, the saving state is shown again.
        // Otherwise rows are built only the first time.
        if (!isInRegistrationMode && DataManager.getInstance().isTaskCurrentlyRunning(TASK_ID_UPDATE_KEYWORDS)) {
            setViewMode(QxMDFragment.ViewMode.SAVING);
        } else {
            setViewMode(QxMDFragment.ViewMode.IDLE);

            if (!adapter.getHasBeenInitialized()) rebuildRowItems();
        }

        AnalyticsManager.getInstance().trackScreenName(getActivity(), "set_keywords_screen");
    }

    @Override
    protected void onDoneButtonPressed() {
        // Closing without any toggle or new keyword skips the comparison and the request.
        if (!hasMadeEdits) {
            getActivity().finish();
            return;
        }

        // While a save is already running, no second request is sent, but the saving view is still
        // shown.
        if (!DataManager.getInstance().isTaskCurrentlyRunning(TASK_ID_UPDATE_KEYWORDS)) {

            List<DBKeyword> dbKeywords = UserManager.getInstance().getDbUser().getKeywords();
            List<String> keywordsToAdd = new ArrayList<>();

            keywordIdsToRemove = new ArrayList<>();
            // Names are compared ignoring case. For example, with stored {Asthma, COPD} and
            // selected {asthma, Sepsis}, COPD's id is removed, Sepsis is added and Asthma stays.
            for (DBKeyword dbKeyword : dbKeywords) {

                boolean hasMatch = false;

                for (String selectedKeyword : selectedKeywords) {
                    if (dbKeyword.getName().equalsIgnoreCase(selectedKeyword)) {
                        hasMatch = true;
                        break;
                    }
                }

                if (!hasMatch) {
                    keywordIdsToRemove.add(dbKeyword.getIdentifier());
                }
            }


            for (String selectedKeyword : selectedKeywords) {

                boolean hasMatch = false;

                for (DBKeyword dbKeyword : dbKeywords) {

                    if (selectedKeyword.equalsIgnoreCase(dbKeyword.getName())) {
                        hasMatch = true;
                        break;
                    }
                }

                if (!hasMatch) {
                    keywordsToAdd.add(selectedKeyword);
                }
            }

            // If the edits cancel out, for example a keyword unchecked and checked again, the
            // fragment finishes without a request.
            if (keywordsToAdd.isEmpty() && keywordIdsToRemove.isEmpty()) {
                getActivity().finish();
                return;
            }

            numberOfKeywordsToAdd = keywordsToAdd.size();

            DataManager.getInstance().editKeywords(keywordsToAdd, keywordIdsToRemove, TASK_ID_UPDATE_KEYWORDS);
        }

        // The count reported is the whole selection, not only the additions.
        if(selectedKeywords.size() > 0){
            ((FragmentContainerActivity) getActivity()).updatePersonalizationResults(ExploreFeedRowItem.PersonalizationType.KEYWORS, selectedKeywords.size());

        }
        setViewMode(QxMDFragment.ViewMode.SAVING);
    }

    @Override
    public boolean onBackButtonPressed() {
        AnalyticsManager.getInstance().trackFirebaseEvent("clicked_keyword_back");
        if (isInRegistrationMode) {
            ((QxMDActivity) getActivity()).finishWithResults(Activity.RESULT_OK, null);

            return false;
        }

        return super.onBackButtonPressed();
    }

    @Override
    public void onRecyclerViewRowItemClicked(QxRecyclerViewRowItem rowItem, QxRecyclerViewAdapter adapter, View view, int position) {
        if (rowItem instanceof CheckableRowItem) {
            // The title is the keyword itself. Unlike the duplicate and Done checks, removal
            // matches it exactly, including case.
            String data = rowItem.getTitle();
            hasMadeEdits = true;
            rowItem.isSelected = !rowItem.isSelected;
            adapter.notifyItemChanged(position);
            if (rowItem.isSelected) {
                selectedKeywords.add(data);
            } else {
                selectedKeywords.remove(data);
            }
        }
    }

    @Override
    protected void rebuildRowItems() {
        adapter.reset();

        // Sorting ignores case, so "asthma" and "Asthma" sit together, and onKeywordCreated can
        // rely on this order.
        Collections.sort(keywords, new Comparator<String>() {
            @Override
            public int compare(String lhs, String rhs) {
                return lhs.compareToIgnoreCase(rhs);
            }
        });

        rowItems = new ArrayList<>(keywords.size());
        for (String datum : keywords) {

            QxRecyclerViewRowItem rowItem = new CheckableRowItem(datum, null);
            // The checked state uses an exact, case-sensitive match against the selection.
            if (selectedKeywords.contains(datum)) {
                rowItem.isSelected = true;
            }

            rowItems.add(rowItem);
        }

        // All keywords go into one section under an invisible header.
        adapter.addSectionWithHeaderItem(new InvisibleHeaderItem(), rowItems);

        // call notifyDataSetChanged() since adapter may previously have had no rowitems, and thus this is the
        // only way it will get the new ones.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onKeywordCreated(String inputString) {
        // A name that matches an existing keyword, ignoring case, is dropped without any change.
        for (String keyword : keywords) {
            if (inputString.equalsIgnoreCase(keyword)) {
                // input string already exists, abort
                return;
            }
        }

        // if we got this far, input string is definitely new
        hasMadeEdits = true;

        // The insertion index is the first row that sorts after the new name. For example, with
        // rows Asthma and Sepsis, "COPD" gets index 1, and "Zika" gets 2, the end.
        int indexToInsertAt = 0;
        for (QxRecyclerViewRowItem rowItem : rowItems) {
            if (rowItem instanceof CheckableRowItem && rowItem.getTitle().compareToIgnoreCase(inputString) > 0) {
                // we need to insert BEFORE the current row item
                break;
            }

            indexToInsertAt++;
        }

        // An empty list has no adapter position to insert at, so the lists are updated and the
        // whole section is rebuilt.
        if (rowItems.isEmpty()) {
            selectedKeywords.add(inputString);
            keywords.add(inputString);

            rebuildRowItems();

        } else {
            int positionOfRowItemInAdapterToShowInsertionAnimationOn;
            int sectionToInsertRowItemIn;

            // At the end, the new row goes to the adapter's item count, in the same section as the
            // current last item.
            if (indexToInsertAt == rowItems.size()) {
                // we are inserting at the end of the array
                positionOfRowItemInAdapterToShowInsertionAnimationOn = adapter.getItemCount();
                sectionToInsertRowItemIn = adapter.getSectionForRowItemAtPosition(positionOfRowItemInAdapterToShowInsertionAnimationOn - 1);

            } else {
                // Otherwise the new row takes the position and section of the row it must precede,
                // pushing that row down.
                int rowItemPositionInAdapter = adapter.getPositionForRowItem(rowItems.get(indexToInsertAt));
                int sectionRowItemIn = adapter.getSectionForRowItemAtPosition(rowItemPositionInAdapter);

                positionOfRowItemInAdapterToShowInsertionAnimationOn = rowItemPositionInAdapter;
                sectionToInsertRowItemIn = sectionRowItemIn;
            }

            QxRecyclerViewRowItem rowItem = new CheckableRowItem(inputString, null);
            // keep rowItems in the same order as the adapter so later insertions find the right spot
            rowItems.add(indexToInsertAt, rowItem);
            rowItem.isSelected = true;
            selectedKeywords.add(inputString);
            keywords.add(inputString);
            adapter.insertRowAtIndex(rowItem, positionOfRowItemInAdapterToShowInsertionAnimationOn, sectionToInsertRowItemIn);
        }
    }

    @Override
    protected List<String> getDataChangeTaskIdsToObserve() {
        List<String> taskIds = super.getDataChangeTaskIdsToObserve();
        if (taskIds == null) {
            taskIds = new ArrayList<>();
        }

        taskIds.add(TASK_ID_UPDATE_KEYWORDS);
        return taskIds;
    }

    @Override
    public boolean dataManagerMethodFinished(String taskIdentifer, boolean successful, List<QxError> errors, Bundle payload) {
        // Results the base class has handled are not processed again here.
        if (super.dataManagerMethodFinished(taskIdentifer, successful, errors, payload)) {
            return false;
        }

        // Results that arrive after the view is gone are skipped.
        if (taskIdentifer.equals(TASK_ID_UPDATE_KEYWORDS) && getView() != null) {

            if (successful) {
                // The notification prompt is considered only when the save removed nothing. It is
                // set when the entry is not from a call-to-action card and either all
                // notifications or new-keyword notifications are off.
                if (keywordIdsToRemove == null || keywordIdsToRemove.isEmpty()) {

                    if (NotificationManagerCompat.from(getContext()).areNotificationsEnabled() && !NotificationSettings.getInstance().isNewKeywordsNotificationEnabled() && !isFromCtaCard) {
                        UserManager.getInstance().setShouldPromptKeywordsPermissionsModal(true);
                    } else if (!NotificationManagerCompat.from(getContext()).areNotificationsEnabled() && !isFromCtaCard) {
                        UserManager.getInstance().setShouldPromptKeywordsPermissionsModal(true);
                    }

                    // A call-to-action card entry records how many keywords the save added.
                    if (isFromCtaCard && numberOfKeywordsToAdd > 0) {
                        DataManager.getInstance().ctaCardKeywordsItemsSaved = numberOfKeywordsToAdd;
                    }
                }

                getActivity().finish();
            } else {
                // On failure the screen goes back to idle with the selection kept, so Done can be
                // pressed again.
                showErrorSavingDialog(errors);
                setViewMode(QxMDFragment.ViewMode.IDLE);
            }
        }
        return false;
    }

    @Override
    protected boolean shouldAutoBuildRowItems() {
        // Rows are built here by rebuildRowItems and onKeywordCreated instead.
        return false;
    }

    @Override
    protected boolean shouldShowFab() {
        return true;
    }

}

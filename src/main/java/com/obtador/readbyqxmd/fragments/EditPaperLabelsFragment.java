/*
 * Lets the user choose which personal collections (labels) one paper belongs to, then sends only
 * the changes on leaving. onCreate loads the paper from the id argument. Unless labels are already
 * known or a fetch is running, onResume starts a DataManager fetch of the paper's label ids;
 * dataManagerMethodFinished stores them as a baseline and a selection and builds an optional
 * recent section plus an all-collections section. Row taps, the search box and the new-collection
 * dialog edit selectedLabelIds and the shared row lists, while two checkboxes stand in for two
 * special labels kept out of the list. Back or done compares the selection with the baseline and
 * calls editPaperLabels once.
 */
package com.obtador.readbyqxmd.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obtador.qxrecyclerview.QxRecyclerViewAdapter;
import com.obtador.qxrecyclerview.QxRecyclerViewHeaderItem;
import com.obtador.qxrecyclerview.QxRecyclerViewRowItem;
import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.activities.QxMDActivity;
import com.obtador.readbyqxmd.fragments.common.QxRecyclerViewFragment;
import com.obtador.readbyqxmd.managers.AnalyticsManager;
import com.obtador.readbyqxmd.managers.DataManager;
import com.obtador.readbyqxmd.managers.UserManager;
import com.obtador.readbyqxmd.model.QxError;
import com.obtador.readbyqxmd.model.db.DBLabel;
import com.obtador.readbyqxmd.model.db.DBPaper;
import com.obtador.readbyqxmd.model.db.DBUser;
import com.obtador.readbyqxmd.model.headerItems.DefaultHeaderItem;
import com.obtador.readbyqxmd.model.headerItems.DefaultNoTopPaddingHeaderItem;
import com.obtador.readbyqxmd.model.headerItems.InvisibleHeaderItem;
import com.obtador.readbyqxmd.model.rowItems.collections.CheckablePersonalCollectionRowItem;
import com.obtador.readbyqxmd.model.rowItems.common.SingleTextViewRowItem;
import com.obtador.readbyqxmd.omniture.ReadOmnitureHelper;
import com.obtador.readbyqxmd.util.FirebaseEventsConstants;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class EditPaperLabelsFragment extends QxRecyclerViewFragment implements
        PersonalCollectionEditFragment.OnCollectionModifiedListener {

    private EditText searchEditText;
    /**
     * Rows of the recent section, null until a recent section is built, so every use checks for
     * null. These rows are separate objects from the allRowItems rows for the same labels, which
     * is why a selection is mirrored by id when a row is tapped.
     */
    private List<CheckablePersonalCollectionRowItem> recentRowItems;
    /**
     * The same list object is stored in defaultRowItems, so rows that onCollectionCreated inserts
     * also reach the list that search restores. Search results reuse these row objects, so a row
     * toggled while filtered keeps its state after the search is cleared.
     */
    private List<CheckablePersonalCollectionRowItem> allRowItems;
    /**
     * Kept in the same order as defaultRowItems, so index i pairs a header with its rows when
     * updateListForSearchTerm restores the unfiltered sections.
     */
    private List<QxRecyclerViewHeaderItem> sectionHeaderItems;

    private List<List<CheckablePersonalCollectionRowItem>> defaultRowItems;

    private DBPaper paper;

    private CheckBox outstandingReviewCheckbox;
    private CheckBox landmarkResearchCheckbox;

    /**
     * Set once a fetch succeeds and saved across recreation, so onResume rebuilds from the saved
     * ids instead of fetching again.
     */
    private boolean hasFetchedLabels;
    /**
     * True when the view was recreated from saved state; rebuildRowItems then leaves both
     * checkboxes as the system restored them.
     */
    private boolean saveInstanceStateNotNull;

    /**
     * Label ids the paper had after the last successful fetch; onBackButtonPressed diffs the
     * selection against this baseline.
     */
    private ArrayList<String> previouslySetLabelIds;
    /**
     * Ids currently checked. Starting as a copy of the baseline means untouched labels produce no
     * edits.
     */
    private ArrayList<String> selectedLabelIds;

    /**
     * The edit task id is a fixed prefix plus the pmid, so each paper gets its own id; both
     * overloads give the same string for the same pmid.
     */
    public static String getPaperLabelEditTaskId(DBPaper paper) {
        return "EditPaperLabelsFragment.TASK_ID_EDIT_LABELS." + paper.getPmid().toString();
    }

    public static String getPaperLabelEditTaskId(Long paperId) {
        return "EditPaperLabelsFragment.TASK_ID_EDIT_LABELS." + paperId.toString();
    }

    @Override
    protected List<String> getDataChangeTaskIdsToObserve() {

        // Adds the fetch task id to the base class's list so this fragment's fetch is among the
        // observed tasks. A null list from the base class is replaced by a new one.
        List<String> dataChangeTaskIds = super.getDataChangeTaskIdsToObserve();

        if (dataChangeTaskIds == null) {
            dataChangeTaskIds = new ArrayList<>();
        }

        dataChangeTaskIds.add(getLabelFetchTaskId());

        return dataChangeTaskIds;
    }

    //region Custom ViewModes
    private String getLabelFetchTaskId() {
        // Reads the paper, so it can only run after onCreate has set it.
        return "EditPaperLabelsFragment.TASK_ID_FETCH_LABELS." + this.paper.getPmid().toString();
    }

    @Override
    protected String textForErrorView(String errorDisplayMessage) {
        // The message from the failed task is inserted into the error_fetching_labels string.
        String message = this.getString(R.string.error_fetching_labels, errorDisplayMessage);
        return message;
    }

    @Override
    protected void errorViewTapped() {
        // Tapping the error view retries the fetch.
        fetchLabels();
    }

    @Override
    public boolean dataManagerMethodFinished(String taskId, boolean success,
                                             List<QxError> errors, Bundle bundle) {

        // Tasks handled by the base class stop here. Otherwise only this paper's fetch task is
        // handled, and any other task id returns false.
        if (super.dataManagerMethodFinished(taskId, success, errors, bundle)) {
            return false;
        }
        else if (taskId.equals(getLabelFetchTaskId())) {

            if (success) {

                this.hasFetchedLabels = true;
                // The checkboxes have not been set from fetched ids yet, even if the view was
                // recreated while the fetch was running.
                this.saveInstanceStateNotNull = false;

                // If the response holds no id list, the old baseline and selection are kept and
                // the rows are still rebuilt from them.
                List<String> labelIds = bundle.getStringArrayList("DataManager.KEY_LABEL_IDS_RESPONSE");
                if (labelIds != null) {

                    // The selection is a separate copy, so toggling rows never alters the baseline
                    // used for the diff.
                    this.previouslySetLabelIds = (ArrayList<String>) labelIds;
                    this.selectedLabelIds = new ArrayList<>(this.previouslySetLabelIds);

                }

                setViewMode(ViewMode.IDLE);
                rebuildRowItems();

            } else {
                // error fetching labels
                setViewMode(ViewMode.ERROR, errors);
            }

            return true;
        }

        return false;
    }

    private void fetchLabels() {

        setViewMode(ViewMode.LOADING);
        // A fetch already running for this paper is not started twice. The loading view is still
        // shown, and the running task's result arrives through the observed task id.
        if (!DataManager.getInstance().isTaskCurrentlyRunning(getLabelFetchTaskId())) {
            DataManager.getInstance().fetchLabelsForPaper(this.paper.getPmid(), getLabelFetchTaskId());
        }
    }
    //endregion

    public static EditPaperLabelsFragment newInstance(Long paperId) {
        EditPaperLabelsFragment fragment = new EditPaperLabelsFragment();

        Bundle args = new Bundle();
        // The id travels in the fragment arguments, which are restored when the fragment is
        // recreated.
        args.putLong("KEY_PAPER_ID", paperId);

        fragment.setArguments(args);

        return fragment;
    }

    //region Fragment lifecycle
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setShowDoneButton(true, false);
        getActivity().setTitle(R.string.title_activity_edit_paper_labels);
        if (adapter != null) {
            adapter.handleExpandCollapse = false;
        }

        Bundle args = getArguments();
        // A missing id reads as 0. The host activity is then finished and paper stays null.
        Long paperId = args.getLong("KEY_PAPER_ID", 0);
        if (paperId == 0) {
            // No paper id
            getActivity().finish();
            return;
        }
        paper = DataManager.getInstance().getPaperWithPmid(paperId);

        // After recreation the baseline and selection come from saved state, so unsaved toggles
        // survive. When hasFetchedLabels is true, no new fetch is needed.
        if (savedInstanceState != null) {
            hasFetchedLabels = savedInstanceState.getBoolean("KEY_HAS_FETCHED_LABELS");
            previouslySetLabelIds = savedInstanceState.getStringArrayList("KEY_PREVIOUSLY_SET_LABEL_IDS");
            selectedLabelIds = savedInstanceState.getStringArrayList("KEY_SELECTED_LABEL_IDS");
        } else {
            previouslySetLabelIds = new ArrayList<>();
            selectedLabelIds = new ArrayList<>();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Read by rebuildRowItems and cleared once a fetch succeeds.
        saveInstanceStateNotNull = savedInstanceState != null;
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setContentView(view.findViewById(R.id.content_container));

        searchEditText = (EditText) view.findViewById(R.id.search_edit_text);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit refilters the list, and clearing the box restores the default
                // sections.
                updateListForSearchTerm(s.toString());
            }
        });

        FloatingActionButton fab = (FloatingActionButton) view.findViewById(R.id.add_folder_fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null id and a null title open the dialog for a brand-new collection.
                startCreateEditCollectionActivity(null, null);
            }
        });

        View separatorView = view.findViewById(R.id.separator_view);
        if (getContext() != null) {
            separatorView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.header_view_divider_color));
        }

        landmarkResearchCheckbox = (CheckBox) view.findViewById(R.id.landmark_research_check_box);
        outstandingReviewCheckbox = (CheckBox) view.findViewById(R.id.outstanding_review_check_box);




        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putBoolean("KEY_HAS_FETCHED_LABELS", hasFetchedLabels);
        outState.putStringArrayList("KEY_PREVIOUSLY_SET_LABEL_IDS", previouslySetLabelIds);
        outState.putStringArrayList("KEY_SELECTED_LABEL_IDS", selectedLabelIds);
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected String getAnalyticsScreenName() {
        return "Edit Paper Labels";
    }

    @Override
    public void onResume() {
        super.onResume();

        List<String> omnitureNames = new ArrayList<>();
        omnitureNames.add(getString(R.string.collections));
        omnitureNames.add(getString(R.string.save));

        ReadOmnitureHelper.sendPageView(omnitureNames);
        // While a fetch for this paper is still running, only the loading view is shown; its
        // result is handled in dataManagerMethodFinished.
        if (DataManager.getInstance().isTaskCurrentlyRunning(getLabelFetchTaskId())) {
            setViewMode(ViewMode.LOADING);
        } else {
            if (!this.hasFetchedLabels) {
                fetchLabels();
            } else {
                setViewMode(ViewMode.IDLE);

                hasFetchedLabels = true;

                // When labels are known but the adapter holds no rows, such as after recreation,
                // rows are rebuilt from the saved ids and any text left in the search box is
                // applied again.
                if (!adapter.getHasBeenInitialized()) {
                    rebuildRowItems();
                    if (!searchEditText.getText().toString().isEmpty()) {
                        updateListForSearchTerm(searchEditText.getText().toString());
                    }
                }
            }
        }
    }


    @Override
    protected void onDoneButtonPressed() {

        // Saves the edits first. A synchronous local broadcast goes out only when at least one
        // label stays selected, and then the host activity finishes with RESULT_OK.
        onBackButtonPressed();

        if (selectedLabelIds != null && selectedLabelIds.size() > 0) {
            Intent i = new Intent("PaperAbstractViewerFragment.KEY_SAVED_COLLECTION");
            LocalBroadcastManager.getInstance(getContext()).sendBroadcastSync(i);

        }
        ((QxMDActivity) getActivity()).finishWithResults(Activity.RESULT_OK, null);
    }

    @Override
    public boolean onBackButtonPressed() {

        // Sets keep ids unique. Example: baseline {A, B} and selection {B, C} give labelsToAdd {C}
        // and labelsToRemove {A}.
        Set<String> labelsToAdd = new HashSet<>();
        Set<String> labelsToRemove = new HashSet<>();
        boolean labelsHaveChanged = false;

        for (String selectedLabelId : selectedLabelIds) {

            if (previouslySetLabelIds.contains(selectedLabelId)) {
                // we're good
            } else {
                // need to be added
                labelsToAdd.add(selectedLabelId);
                labelsHaveChanged = true;
            }
        }

        for (String initialLabelId : previouslySetLabelIds) {

            if (selectedLabelIds.contains(initialLabelId)) {
                // we're good
            } else {
                // need to be removed
                labelsToRemove.add(initialLabelId);
                labelsHaveChanged = true;
            }
        }

        // The special labels follow the checkboxes, not the row list. If a box is checked but
        // DataManager has no such label locally, the addLandmark flag goes to editPaperLabels in
        // place of an id. A checked box with an existing label adds its id unless already set; an
        // unchecked box removes the id only if it was set.
        Boolean addLandmark = false;
        DBLabel landmarkResearch = DataManager.getInstance().getLandmarkResearchLabel();
        if (landmarkResearchCheckbox.isChecked()) {

            if (landmarkResearch == null) {
                addLandmark = true;

            } else {

                if (!previouslySetLabelIds.contains(landmarkResearch.getIdentiferV2())) {
                    labelsToAdd.add(landmarkResearch.getIdentiferV2());
                    labelsHaveChanged = true;
                }
            }
        } else {
            if (landmarkResearch != null) {
                if (previouslySetLabelIds.contains(landmarkResearch.getIdentiferV2()))
                {
                    labelsToRemove.add(landmarkResearch.getIdentiferV2());
                    labelsHaveChanged = true;
                }
            }
        }

        // Same rules as above, for the outstanding review checkbox and its label.
        Boolean addOutstanding = false;
        DBLabel outstandingReview = DataManager.getInstance().getOutstandingReviewLabel();
        if (outstandingReviewCheckbox.isChecked()) {

            if (outstandingReview == null) {
                addOutstanding = true;

            } else {

                if (!previouslySetLabelIds.contains(outstandingReview.getIdentiferV2())) {
                    labelsToAdd.add(outstandingReview.getIdentiferV2());
                    labelsHaveChanged = true;
                }
            }
        } else {
            if (outstandingReview != null) {
                if (previouslySetLabelIds.contains(outstandingReview.getIdentiferV2()))
                {
                    labelsToRemove.add(outstandingReview.getIdentiferV2());
                    labelsHaveChanged = true;
                }
            }
        }

        // When no id changed and neither flag is set, no edit call is made, so leaving without
        // changes sends nothing.
        if (labelsHaveChanged || addOutstanding || addLandmark) {

            // Firebase Event
            if(previouslySetLabelIds.size() == 0) {
                // This analytics event fires only when the paper had no labels before the edit.
                sendFirebaseEventForPageAction(FirebaseEventsConstants.ABS_TOOLBAR_ACTION, getString(R.string.favourite));
            }

            DataManager.getInstance().editPaperLabels(paper.getPmid(), labelsToAdd, labelsToRemove,
                    addLandmark, addOutstanding,  getPaperLabelEditTaskId(this.paper));
        }

        // The back press is always reported as handled.
        return true;
    }



    @Override
    public void onRecyclerViewRowItemClicked(final QxRecyclerViewRowItem rowItem, QxRecyclerViewAdapter adapter,
                                             View view, int position) {

        // The create row is a SingleTextViewRowItem whose payload is the search text. It therefore
        // opens the dialog with a null collection id and that text as the initial title.
        if (rowItem.tag != null && rowItem.tag.equals("TAG_CREATE_NEW_COLLECTION_ROW_ITEM")) {

            String collectionId = null;
            if (rowItem instanceof CheckablePersonalCollectionRowItem) {
                collectionId = ((CheckablePersonalCollectionRowItem)rowItem).label.getIdentiferV2();
            }

            String initialString = null;
            if (rowItem instanceof SingleTextViewRowItem) {
                initialString = (String)((SingleTextViewRowItem) rowItem).payload;
            }

            startCreateEditCollectionActivity(collectionId, initialString);

        }  else {

            // Source updated row
            boolean wasSelected = rowItem.isSelected;
            // Any other row is a collection row. Flipping isSelected and adding or removing its id
            // keeps selectedLabelIds matching what is shown.
            rowItem.isSelected = !wasSelected;

            DBLabel label = ((CheckablePersonalCollectionRowItem)rowItem).label;
            if (!wasSelected) {
                this.selectedLabelIds.add(label.getIdentiferV2());
            } else {
                this.selectedLabelIds.remove(label.getIdentiferV2());
            }

            adapter.notifyItemChanged(position);

            // update row items data
            if (recentRowItems != null && recentRowItems.contains(rowItem)) {
                // The same label can sit in both sections as two row objects. The twin in the
                // other section is found by id and given the same state, so checking a label in
                // the recent section also checks it under all collections.
                CheckablePersonalCollectionRowItem target = null;
                for (CheckablePersonalCollectionRowItem item : allRowItems) {
                    if (item.label.getIdentiferV2().equals(label.getIdentiferV2())) {
                        target = item;
                        break;
                    }
                }

                if (target != null) {
                    position = adapter.getPositionForRowItem(target);
                    target.isSelected = rowItem.isSelected;
                    adapter.notifyItemChanged(position);
                }

            } else if (recentRowItems != null && allRowItems.contains(rowItem)) {

                CheckablePersonalCollectionRowItem target = null;
                for (CheckablePersonalCollectionRowItem item : recentRowItems) {
                    if (item.label.getIdentiferV2().equals(label.getIdentiferV2())) {
                        target = item;
                        break;
                    }
                }

                if (target != null) {
                    position = adapter.getPositionForRowItem(target);
                    target.isSelected = rowItem.isSelected;
                    adapter.notifyItemChanged(position);
                }
            }
        }
    }

    @Override
    public void onRecyclerViewRowItemAccessoryViewClicked(QxRecyclerViewRowItem rowItem,
                                                          QxRecyclerViewAdapter adapter, View view,
                                                          final int position) {

        // The sender's name comes from first and last name, each optional, joined by a space only
        // when both exist: first "A" and last "B" give "A B", last "B" alone gives "B".
        if (view.getTag().equals("kAccessoryTagShare")) {

            DBLabel label = ((CheckablePersonalCollectionRowItem)rowItem).label;

            String name = "";
            DBUser user = UserManager.getInstance().getDbUser();
            if (user.getFirstName() != null) {
                name = name + user.getFirstName();
            }
            if (user.getLastName() != null) {
                if (!name.isEmpty()) {
                    name = name + " ";
                }
                name = name + user.getLastName();
            }

            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            // The text is built from the collection name, the user's name and the share URL, and
            // is offered through a chooser as plain text.
            sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_collection_message, label.getName(), name, label.getShareUrl()));
            sendIntent.setType("text/plain");
            startActivity(Intent.createChooser(sendIntent, getString(R.string.share_collection)));

        } else if (view.getTag().equals("kAccessoryTagSettings")) {

            // The settings accessory opens the dialog for this existing collection.
            startCreateEditCollectionActivity(((CheckablePersonalCollectionRowItem)rowItem).getCollectionId(), null);
        }
    }

    //endregion

    //region QxRecyclerViewFragment callbacks
    @Override
    protected String getTextForEmptyView() {
        return this.getString(R.string.empty_no_personal_collections);
    }

    @Override
    protected void rebuildRowItems() {

        // The parallel lists and the adapter start empty, so a rebuild replaces every section
        // rather than appending to them.
        defaultRowItems = new ArrayList<>();
        sectionHeaderItems = new ArrayList<>();

        adapter.reset();

        List<DBLabel> recentLabels = DataManager.getInstance().getRecentLabels(8);
        List<DBLabel> allLabels = DataManager.getInstance().getAllLabels();

        // Removal loops over a copy and deletes from the original list, which avoids a
        // ConcurrentModificationException. The two special labels are found by display name
        // against string resources and dropped because the checkboxes represent them.
        List<DBLabel> labelsToRemove = new ArrayList<DBLabel>(recentLabels);
        for (DBLabel label : labelsToRemove) {
            if (label.getName().equals(getString(R.string.landmark_research))) {
                recentLabels.remove(label);
            } else if (label.getName().equals(getString(R.string.outstanding_clinical_review))) {
                recentLabels.remove(label);
            }
        }


        labelsToRemove = new ArrayList<DBLabel>(allLabels);
        for (DBLabel label : labelsToRemove) {
            if (label.getName().equals(getString(R.string.landmark_research))) {
                allLabels.remove(label);
            } else if (label.getName().equals(getString(R.string.outstanding_clinical_review))) {
                allLabels.remove(label);
            }
        }

        // Only set from fetched ids on a fresh start or when a fetch completes. After recreation
        // the CheckBox views restore their own checked state, which may hold unsaved user changes.
        // This only ever checks a box, never unchecks one.
        if (!saveInstanceStateNotNull) {

            DBLabel label = DataManager.getInstance().getLandmarkResearchLabel();
            if (label != null && previouslySetLabelIds.contains(label.getIdentiferV2())) {
                landmarkResearchCheckbox.setChecked(true);
            }

            label = DataManager.getInstance().getOutstandingReviewLabel();
            if (label != null && previouslySetLabelIds.contains(label.getIdentiferV2())) {
                outstandingReviewCheckbox.setChecked(true);
            }
        }

        int rowCount = 0;
        // The recent section appears only when more than 10 labels remain after filtering and a
        // recent label exists. For example, 11 labels with 3 recent give two sections, while
        // exactly 10 give only all collections.
        if (allLabels.size() > 10 && !recentLabels.isEmpty()) {

            this.recentRowItems = new ArrayList<>();
            List<CheckablePersonalCollectionRowItem> rowsInSection = new ArrayList<>();
            for (DBLabel dbLabel : recentLabels) {

                CheckablePersonalCollectionRowItem item = new CheckablePersonalCollectionRowItem(dbLabel);

                // Row state comes from selectedLabelIds, not the baseline, so toggles made before
                // a rebuild are kept.
                if (selectedLabelIds.contains(dbLabel.getIdentiferV2())) {
                    item.isSelected = true;
                } else {
                    item.isSelected = false;
                }
                rowsInSection.add(item);
            }

            QxRecyclerViewHeaderItem header = new DefaultHeaderItem(getString(R.string.recent_collections), true);
            sectionHeaderItems.add(header);
            defaultRowItems.add(rowsInSection);

            adapter.addSectionWithHeaderItem(header, rowsInSection);

            this.recentRowItems = rowsInSection;
            rowCount++;
        }

        if (!allLabels.isEmpty()) {

            List<CheckablePersonalCollectionRowItem> rowsInSection = new ArrayList<>();
            for (DBLabel dbLabel : allLabels) {

                CheckablePersonalCollectionRowItem item = new CheckablePersonalCollectionRowItem(dbLabel);

                if (selectedLabelIds.contains(dbLabel.getIdentiferV2())) {
                    item.isSelected = true;
                } else {
                    item.isSelected = false;
                }

                rowsInSection.add(item);
            }

            QxRecyclerViewHeaderItem header;
            // The all-collections header has no top padding when it is the first section.
            if (rowCount != 0) {
                header = new DefaultHeaderItem(getString(R.string.all_collections));
            } else {
                header = new DefaultNoTopPaddingHeaderItem(getString(R.string.all_collections));
            }

            sectionHeaderItems.add(header);

            adapter.addSectionWithHeaderItem(header, rowsInSection);

            this.allRowItems = rowsInSection;
        } else {
            // An empty list keeps allRowItems non-null for search and onCollectionCreated, which
            // read and add to it without null checks.
            this.allRowItems = new ArrayList<>();
        }

        // Added last so its index matches the all-collections header in sectionHeaderItems.
        defaultRowItems.add(allRowItems);

        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean shouldAutoBuildRowItems() {
        // Rows are built here instead, by rebuildRowItems after a successful fetch or on resume
        // when the adapter has no rows.
        return false;
    }
    //endregion

    //region Collections
    @Override
    public void onCollectionCreated(DBLabel createdCollection) {

        // Clearing the search goes through the text watcher and restores the default sections, so
        // the positions used below refer to the full list.
        if (!searchEditText.getText().toString().isEmpty()) {
            searchEditText.setText("");
        }

        // Need to figure out where to put this collection
        int insertIndexAllCollections = 0;
        // The new row goes before the first row whose name sorts after it, ignoring case. Rows
        // "Alpha" and "Delta" with new "Beta" give index 1 and nextRowItem "Delta"; if no name
        // sorts after it, the index equals the list size.
        QxRecyclerViewRowItem nextRowItem = null;
        for (CheckablePersonalCollectionRowItem rowItem : allRowItems) {
            if (createdCollection.getName().compareToIgnoreCase(rowItem.label.getName()) < 0) {
                nextRowItem = allRowItems.get(insertIndexAllCollections);
                break;
            } else {
                insertIndexAllCollections++;
            }
        }

        QxRecyclerViewRowItem newRowItem = new CheckablePersonalCollectionRowItem(createdCollection);
        newRowItem.isSelected = true;
        // A new collection starts checked, with its id selected, so the next save adds the paper
        // to it.
        selectedLabelIds.add(createdCollection.getIdentiferV2());
        int rowIndex;
        int sectionIndex;

        if (nextRowItem != null) {
            allRowItems.add(insertIndexAllCollections, (CheckablePersonalCollectionRowItem)newRowItem);
            // The new row takes the adapter position of the row it precedes, in that row's
            // section.
            rowIndex = adapter.getPositionForRowItem(nextRowItem);
            sectionIndex = adapter.getSectionForRowItemAtPosition(rowIndex);
        } else if (this.sectionHeaderItems.isEmpty()){
            // With no sections at all, an all-collections header goes in at position 0 of section
            // 0, and the new row follows it at position 1.
            allRowItems.add(insertIndexAllCollections, (CheckablePersonalCollectionRowItem)newRowItem);
            rowIndex = 0;
            sectionIndex = 0;

            QxRecyclerViewHeaderItem header;
            if (recentRowItems != null && !recentRowItems.isEmpty()) {
                header = new DefaultHeaderItem(getString(R.string.all_collections));
            } else {
                header = new DefaultNoTopPaddingHeaderItem(getString(R.string.all_collections));
            }

            sectionHeaderItems.add(header);
            adapter.insertRowAtIndex(header, rowIndex, sectionIndex);
            rowIndex++;
        } else {
            // When the name sorts last, the row goes just after the last existing all-collections
            // row. Its section is 1 when a recent section comes first, otherwise 0.
            rowIndex = adapter.getPositionForRowItem(allRowItems.get(allRowItems.size() - 1)) + 1;
            sectionIndex = 0;
            allRowItems.add(insertIndexAllCollections, (CheckablePersonalCollectionRowItem)newRowItem);

            if (recentRowItems != null && !recentRowItems.isEmpty()) {
                sectionIndex++;
            }
        }
        adapter.insertRowAtIndex(newRowItem, rowIndex, sectionIndex);


        if (recentRowItems != null && !recentRowItems.isEmpty()) {
            // A separate row object for the same label goes to the top of the recent section,
            // taking its current first row's position.
            CheckablePersonalCollectionRowItem firstRow = recentRowItems.get(0);
            rowIndex = adapter.getPositionForRowItem(firstRow);
            sectionIndex = adapter.getSectionForRowItemAtPosition(rowIndex);

            newRowItem = new CheckablePersonalCollectionRowItem(createdCollection);
            newRowItem.isSelected = true;
            recentRowItems.add(0, (CheckablePersonalCollectionRowItem)newRowItem);

            adapter.insertRowAtIndex(newRowItem, rowIndex, sectionIndex);
        }
    }

    @Override
    public void onCollectionModified(DBLabel modifiedLabel) {

        // Rows in each section are matched by label equality and refreshed so the edited name
        // shows; -1 means that section has no such row.
        int rowIndexAllItems = -1;
        for (CheckablePersonalCollectionRowItem rowItem : allRowItems) {
            if (rowItem.label.equals(modifiedLabel)) {
                rowIndexAllItems = adapter.getPositionForRowItem(rowItem);
                break;
            }
        }

        int rowIndexRecentItems = -1;
        if (recentRowItems != null) {
            for (CheckablePersonalCollectionRowItem rowItem : recentRowItems) {
                if (rowItem.label.equals(modifiedLabel)) {
                    rowIndexRecentItems = adapter.getPositionForRowItem(rowItem);
                    break;
                }
            }
        }

        if (rowIndexAllItems != -1) {
            adapter.notifyItemChanged(rowIndexAllItems);
        }

        if (rowIndexRecentItems != -1) {
            adapter.notifyItemChanged(rowIndexRecentItems);
        }
    }

    private void startCreateEditCollectionActivity(String collectionId, String initialTitleText) {

        // The dialog is shown as a child fragment, tagged with its class name.
        PersonalCollectionEditFragment fragment = PersonalCollectionEditFragment.newInstance(collectionId, initialTitleText);

        fragment.show(getChildFragmentManager(), PersonalCollectionEditFragment.class.getName());
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_edit_paper_labels;
    }
    //endregion

    //region Search
    private void updateListForSearchTerm(String searchText) {

        // Nothing can be filtered before the first rebuild has created allRowItems.
        if (allRowItems == null) {
            return;
        }

        if (searchText == null || searchText.isEmpty()) {

            // Headers and row lists are paired by index to rebuild the default sections.
            adapter.reset();

            if (!this.allRowItems.isEmpty()) {
                for (int i = 0; i < defaultRowItems.size(); i++) {
                    List<CheckablePersonalCollectionRowItem> rowItems = defaultRowItems.get(i);
                    QxRecyclerViewHeaderItem header = sectionHeaderItems.get(i);
                    adapter.addSectionWithHeaderItem(header, rowItems);
                }
            }

            adapter.notifyDataSetChanged();
        }
        else {

            List<QxRecyclerViewRowItem> filteredRowItems = new ArrayList<>(allRowItems.size());

            // Matching is a case-insensitive substring test, and Locale.US keeps lowercasing the
            // same on every device locale: "card" matches "Cardiology". Only all-collections rows
            // are searched, so each label shows once.
            String searchTextLowerCase = searchText.toLowerCase(Locale.US);
            for (QxRecyclerViewRowItem rowItem : allRowItems) {
                if (rowItem instanceof CheckablePersonalCollectionRowItem) {
                    String rowTextLowerCase = rowItem.getTitle().toLowerCase(Locale.US);
                    if (rowTextLowerCase.contains(searchTextLowerCase)) {
                        filteredRowItems.add(rowItem);
                    }
                }
            }

            // The create row is added unless the first match equals the search text ignoring case.
            // Searching "cardio" with first match "Cardiology" still offers to create "cardio";
            // only the first match is compared.
            if (filteredRowItems.isEmpty() || !filteredRowItems.get(0).getTitle().equalsIgnoreCase(searchText)) {

                QxRecyclerViewRowItem newCollectionRowItem = new SingleTextViewRowItem(getString(R.string.create_collection_named, searchText),
                        searchText);
                newCollectionRowItem.tag = "TAG_CREATE_NEW_COLLECTION_ROW_ITEM";
                filteredRowItems.add(newCollectionRowItem);
            }

            adapter.reset();

            if (!filteredRowItems.isEmpty()) {
                // Results appear as a single section under an invisible header.
                adapter.addSectionWithHeaderItem(new InvisibleHeaderItem(), filteredRowItems);
            }
            adapter.notifyDataSetChanged();
        }
    }
    //endregion

    private void sendFirebaseEventForPageAction(String eventName, String eventFilledValue) {
        Bundle bundle = new Bundle();
        // The value is stored under the toolbar action key, and the caller supplies the event
        // name.
        bundle.putString(FirebaseEventsConstants.CLICKED_TOOLBAR_ACTION_KEY, eventFilledValue);
        AnalyticsManager.getInstance().trackFirEvent(eventName, bundle);
    }
}

/*
 * Shows the onboarding step where the user reviews the keywords, collections and journals they
 * follow, each as a case-insensitively sorted list of rows ending with an "add" row. Tapping a row
 * opens an editor activity with request code 1, 2 or 3. A successful result rebuilds the list and
 * stores a scroll target that onResume applies. The continue control either starts the
 * personalization background task and waits for onTaskResult, or opens the account-creation
 * screen. All three lists are read from the BackgroundTaskManager singleton and sorted in place
 * there.
 */
package com.obtador.readbyqxmd.fragments.onboarding;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obtador.qxrecyclerview.QxRecyclerViewRowItem;
import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.activities.FragmentContainerActivity;
import com.obtador.readbyqxmd.activities.MainActivity;
import com.obtador.readbyqxmd.activities.OnboardingContainerActivity;
import com.obtador.readbyqxmd.fragments.QxMDFragment;
import com.obtador.readbyqxmd.fragments.common.QxRecyclerViewFragment;
import com.obtador.readbyqxmd.managers.BackgroundTaskManager;
import com.obtador.readbyqxmd.model.QxError;
import com.obtador.readbyqxmd.model.api.response.FollowedCollection;
import com.obtador.readbyqxmd.model.api.response.FollowedJournal;
import com.obtador.readbyqxmd.model.headerItems.InvisibleHeaderItem;
import com.obtador.readbyqxmd.model.headerItems.OnboardingQuestionHeaderItem;
import com.obtador.readbyqxmd.model.rowItems.onboarding.OnboardingAnswerRowItem;
import com.obtador.readbyqxmd.model.rowItems.onboarding.OnboardingTitleRowItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class OnboardingSubscriptionsFragment extends QxRecyclerViewFragment {

    /**
     * Extends whatever task ids the superclass requires with the personalization task id. A null
     * list from super is replaced by a new empty one first, so the add cannot fail.
     */
    @Override
    protected List<String> getRequiredTaskIds() {
        List<String> requiredTaskIds = super.getRequiredTaskIds();
        if (requiredTaskIds == null) {
            requiredTaskIds = new ArrayList<>();
        }

        requiredTaskIds.add("TASK_ID_PERSONALIZATION");
        return requiredTaskIds;
    }

    /**
     * The result is handled here only when the superclass declined it. Returns true only for the
     * personalization id in that case, and false for everything else. On success it leaves for the
     * main screen; on failure it drops the SAVING mode set in onContinueClicked back to IDLE and
     * shows the error.
     */
    @Override
    public boolean onTaskResult(String taskId, boolean success, QxError error, Bundle resultData) {

        if (!super.onTaskResult(taskId, success, error, resultData)) {
            if (taskId.equals("TASK_ID_PERSONALIZATION")) {
                if (success) {
                    goToMain();
                }
                else {
                    setViewMode(QxMDFragment.ViewMode.IDLE);
                    showError(error);
                }

                return true;
            }
        }

        return false;
    }

    // Content
    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_onboarding_recycler_view;
    }

    // Lifecycle
    private boolean completingPersonalization;

    /**
     * The flag goes into the arguments bundle rather than a field so it survives fragment
     * recreation; onCreate reads it back.
     */
    public static OnboardingSubscriptionsFragment newInstance(boolean completingPersonalization) {
        OnboardingSubscriptionsFragment fragment = new OnboardingSubscriptionsFragment();

        Bundle args = new Bundle();
        args.putBoolean("ARG_IS_COMPLETING_PERSONALIZATION", completingPersonalization);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no current user the host activity is finished and onCreate returns before the
        // argument is read, so completingPersonalization keeps its default of false.
        if (BackgroundTaskManager.getInstance().currentUser == null) {
            getActivity().finish();
            return;
        }

        Bundle args = getArguments();
        // Reads the flag set by newInstance; a fragment built without newInstance would have null
        // arguments here.
        completingPersonalization = args.getBoolean("ARG_IS_COMPLETING_PERSONALIZATION");
    }

    // region - Client
    private TextView continueTextView;

    // Lifecycle
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        setContentView(view.findViewById(R.id.content_view));

        // In completing mode the label is set to "finish" once here, and populateSections never
        // overwrites it. In the other mode populateSections replaces it with a skip or continue
        // label.
        continueTextView = (TextView)view.findViewById(R.id.continue_text_view);
        if (completingPersonalization) {
            continueTextView.setText(getString(R.string.finish));
        }
        continueTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onContinueClicked();
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        // The scroll waits until resume because onActivityResult runs before the fragment is
        // resumed. The target is reset to -1 after use so later resumes do not jump again.
        super.onResume();

        // Scroll
        if (pendingScrollPosition != -1) {
            recyclerView.scrollToPosition(pendingScrollPosition);
            pendingScrollPosition = -1;
        }
    }

    /**
     * -1 means no scroll is pending. Any other value is an adapter position set by
     * populateSections.
     */
    private int pendingScrollPosition = -1;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result rebuilds the list; a cancelled editor leaves the current rows and
        // scroll untouched.
        if (resultCode == Activity.RESULT_OK) {
            // After editing a section, scroll to the section that follows it
            ScrollToSection scrollToSection = ScrollToSection.NONE;

            // Each request code maps to the section after the one that was edited: keywords (1)
            // scroll to collections, collections (2) to journals, and journals (3) to the bottom.
            // These codes must match the ones passed to startActivityForResult in onRowClicked.
            if (requestCode == 1) {
                scrollToSection = ScrollToSection.COLLECTIONS;
            }
            else if (requestCode == 2) {
                scrollToSection = ScrollToSection.JOURNALS;
            }
            else if (requestCode == 3) {
                scrollToSection = ScrollToSection.BOTTOM;
            }

            this.populateSections(scrollToSection);
        }
    }

    // Actions
    @Override
    public void onRowClicked(QxRecyclerViewRowItem qxRecyclerViewRowItem, com.obtador.qxrecyclerview.RowViewHolder viewHolder, View view, int position) {

        if (qxRecyclerViewRowItem instanceof OnboardingAnswerRowItem) {
            // Followed-item rows and the trailing "add" row of a section share one identifier.
            // Tapping an existing keyword therefore opens the same keyword editor as tapping "add
            // keyword".
            if (qxRecyclerViewRowItem.identifier.equals("K_ID_ADD_KEYWORD")) {

                // Keywords
                Intent intent = new Intent(getActivity(), FragmentContainerActivity.class);
                intent.putExtra("EXTRA_FRAGMENT_TYPE", "EXTRA_FRAGMENT_TYPE_EDIT_FOLLOWED_KEYWORDS");
                intent.putExtra("KEY_IS_IN_REGISTRATION_MODE", true);
                startActivityForResult(intent, 1);
            }
            else if (qxRecyclerViewRowItem.identifier.equals("K_ID_ADD_COLLECTION")) {

                // Collections
                Intent intent = new Intent(getActivity(), FragmentContainerActivity.class);
                intent.putExtra("EXTRA_FRAGMENT_TYPE", "EXTRA_FRAGMENT_TYPE_EDIT_FOLLOWED_COLLECTIONS");
                intent.putExtra("KEY_IS_IN_REGISTRATION_MODE", true);
                startActivityForResult(intent, 2);
            }
            else if (qxRecyclerViewRowItem.identifier.equals("K_ID_ADD_JOURNALS")) {

                // Journals
                Intent intent = new Intent(getActivity(), FragmentContainerActivity.class);
                intent.putExtra("EXTRA_FRAGMENT_TYPE", "EXTRA_FRAGMENT_TYPE_EDIT_FOLLOWED_JOURNALS");
                intent.putExtra("KEY_IS_IN_REGISTRATION_MODE", true);
                startActivityForResult(intent, 3);
            }
        }
    }

    /**
     * A plain reload rebuilds every section without queuing a scroll.
     */
    @Override
    protected void reloadContent() {
        this.populateSections(ScrollToSection.NONE);
    }

    // Content
    private enum ScrollToSection {
        NONE,
        COLLECTIONS,
        JOURNALS,
        BOTTOM
    }

    /**
     * Clears the adapter and rebuilds four sections in a fixed order: an invisible header holding
     * the title, then keywords, collections and journals. Scroll targets are read from the item
     * count at points between sections, so that order must not change. It also writes to
     * continueTextView, so it must run after onCreateView.
     */
    protected void populateSections(ScrollToSection scrollToSection) {
        adapter.clear();

        // Invisible header
        List headerItems = new ArrayList<>();

        // Title
        headerItems.add(new OnboardingTitleRowItem(this.getString(R.string.onboarding_subscriptions_title), null, null));

        // Add header items
        InvisibleHeaderItem invisibleHeader = new InvisibleHeaderItem();
        adapter.addSection(invisibleHeader, headerItems);

        // Keywords to follow
        List keywordsArray = new ArrayList<>();

        final List<String> followedKeywordsSorted = BackgroundTaskManager.getInstance().followedKeywords;
        // Sorts the singleton's own list, not a copy. The raw Comparator casts and hands off to
        // the typed overload, which compares ignoring case, so "apple" sorts before "Banana".
        Collections.sort(followedKeywordsSorted, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compare((String)o1, (String)o2);
            }

            public int compare(String one, String two) {
                int result = one.compareToIgnoreCase(two);
                return result;
            }
        });

        // The step counts as having content if any of the three lists is non-empty. Collections
        // and journals can only turn the flag on, never off.
        boolean shouldEnableContinueButton = !followedKeywordsSorted.isEmpty();
        for (String keyword:followedKeywordsSorted) {
            OnboardingAnswerRowItem answerRowItem = new OnboardingAnswerRowItem(keyword, true, "K_ID_ADD_KEYWORD", getActivity());
            keywordsArray.add(answerRowItem);
        }

        keywordsArray.add(new OnboardingAnswerRowItem(this.getString(R.string.add_keyword), false, "K_ID_ADD_KEYWORD", getActivity()));
        OnboardingQuestionHeaderItem keywordsQuestionHeaderItem = new OnboardingQuestionHeaderItem(getString(R.string.onboarding_keywords_to_follow_title), getString(R.string.onboarding_keywords_to_follow_sub_title));
        adapter.addSection(keywordsQuestionHeaderItem, keywordsArray);

        if (scrollToSection.equals(ScrollToSection.COLLECTIONS)) {
            // The target is computed right after the keywords section is added and before any
            // collection row exists. It is the current count plus one; for example, a count of 5
            // gives position 6.
            pendingScrollPosition = adapter.getItemCount() + 1;
        }

        // Collections to follow
        List collectionsArray = new ArrayList<>();

        final List<FollowedCollection> followedCollectionsSorted = BackgroundTaskManager.getInstance().followedCollections;
        // Same in-place, case-insensitive sort as for keywords, keyed on the collection name.
        Collections.sort(followedCollectionsSorted, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compare((FollowedCollection)o1, (FollowedCollection)o2);
            }

            public int compare(FollowedCollection one, FollowedCollection two) {
                String oneName = one.name;
                String twoName = two.name;
                int result = oneName.compareToIgnoreCase(twoName);
                return result;
            }
        });

        if (!followedCollectionsSorted.isEmpty()) {
            shouldEnableContinueButton = true;
        }

        for (FollowedCollection collection:followedCollectionsSorted) {
            OnboardingAnswerRowItem answerRowItem = new OnboardingAnswerRowItem(collection.name, true, "K_ID_ADD_COLLECTION", getActivity());
            collectionsArray.add(answerRowItem);
        }

        collectionsArray.add(new OnboardingAnswerRowItem(this.getString(R.string.add_collection), false, "K_ID_ADD_COLLECTION", getActivity()));
        OnboardingQuestionHeaderItem collectionsQuestionHeaderItem = new OnboardingQuestionHeaderItem(getString(R.string.onboarding_collections_to_follow_title), getString(R.string.onboarding_collections_to_follow_sub_title));
        adapter.addSection(collectionsQuestionHeaderItem, collectionsArray);

        if (scrollToSection.equals(ScrollToSection.JOURNALS)) {
            // Taken after the collections section is added, so it is the count at that point plus
            // one.
            pendingScrollPosition = adapter.getItemCount() + 1;
        }

        // Journals to follow
        List journalsArray = new ArrayList<>();

        final List<FollowedJournal> followedJournalsSorted = BackgroundTaskManager.getInstance().followedJournals;
        // Journals are sorted in place by name, ignoring case, like the other two lists.
        Collections.sort(followedJournalsSorted, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compare((FollowedJournal)o1, (FollowedJournal)o2);
            }

            public int compare(FollowedJournal one, FollowedJournal two) {
                String firstName = one.name;
                String secondName = two.name;
                int result = firstName.compareToIgnoreCase(secondName);
                return result;
            }
        });

        if (!followedJournalsSorted.isEmpty()) {
            shouldEnableContinueButton = true;
        }
        for (FollowedJournal journal:followedJournalsSorted) {
            OnboardingAnswerRowItem answerRowItem = new OnboardingAnswerRowItem(journal.name, true, "K_ID_ADD_JOURNALS", getActivity());
            journalsArray.add(answerRowItem);
        }

        journalsArray.add(new OnboardingAnswerRowItem(this.getString(R.string.add_journal), false, "K_ID_ADD_JOURNALS", getActivity()));
        OnboardingQuestionHeaderItem journalsQuestionHeaderItem = new OnboardingQuestionHeaderItem(getString(R.string.onboarding_journal_to_follow_title), getString(R.string.onboarding_journal_to_follow_sub_title));
        adapter.addSection(journalsQuestionHeaderItem, journalsArray);

        if (scrollToSection.equals(ScrollToSection.BOTTOM)) {
            // The bottom target is the last position once all three sections are present, i.e. the
            // item count minus one.
            pendingScrollPosition = adapter.getItemCount() - 1;
        }

        // A single full refresh after all sections are rebuilt, since clear and addSection were
        // called in a batch.
        adapter.notifyDataSetChanged();

        // Only outside completing mode does the label change: "skip" when nothing is followed,
        // "continue" otherwise.
        if (!completingPersonalization) {
            if (!shouldEnableContinueButton) {
                continueTextView.setText(R.string.skip_to_next_step);
            }
            else {
                continueTextView.setText(R.string.continue_to_next_step);
            }
        }
    }

    /**
     * In completing mode the personalization task is started only if it is not already running, so
     * repeated taps do not start a second task. The view enters SAVING either way, and the outcome
     * arrives through onTaskResult.
     */
    private void onContinueClicked() {
        if (completingPersonalization) {
            if (!BackgroundTaskManager.getInstance().isTaskRunning("TASK_ID_PERSONALIZATION")) {
                // The profile fields and the followed journal and collection lists all come from
                // the shared singleton that this screen and the editors work on.
                BackgroundTaskManager.getInstance().startTask(null, null, BackgroundTaskManager.getInstance().profession, BackgroundTaskManager.getInstance().specialty, BackgroundTaskManager.getInstance().position, BackgroundTaskManager.getInstance().location, BackgroundTaskManager.getInstance().followedJournals, BackgroundTaskManager.getInstance().followedCollections, null, null, null, null, null, null, null, "TASK_ID_PERSONALIZATION");
            }

            setViewMode(QxMDFragment.ViewMode.SAVING);
        }
        else {
            // This branch runs only when completingPersonalization is false, so the extra passed
            // on is always false here.
            Intent intent = new Intent(getActivity(), OnboardingContainerActivity.class);
            intent.putExtra("EXTRA_FRAGMENT_TYPE", "EXTRA_FRAGMENT_TYPE_CREATE_ACCOUNT");
            intent.putExtra("EXTRA_IS_COMPLETING_PERSONALIZATION", completingPersonalization);
            startActivity(intent);
        }
    }

    private void goToMain() {
        // Personalization state in the singleton is cleared before leaving. The NEW_TASK and
        // CLEAR_TASK flags together drop the onboarding activities from the task, so Back cannot
        // return to them.
        BackgroundTaskManager.getInstance().clearPersonalization();
        Intent finishIntent = new Intent(getActivity(), MainActivity.class);
        finishIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(finishIntent);
    }
    // endregion
}

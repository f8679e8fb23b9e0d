/*
 * Looks up the paper through DataManager by its id and, on the first resume, asks DataManager to
 * fetch its comments. Both that fetch and a new comment report back through
 * dataManagerMethodFinished, which rebuilds the rows from the paper's ordered comments. Posting
 * disables the button, sends the trimmed text under its own task id and, on success, reloads the
 * paper so the new comment is listed. If DataManager has no such paper, the list stays empty and
 * neither fetching nor posting happens.
 */
package com.obtador.readbyqxmd.fragments.comments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obtador.qxrecyclerview.QxRecyclerViewRowItem;
import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.fragments.common.QxRecyclerViewFragment;
import com.obtador.readbyqxmd.managers.DataManager;
import com.obtador.readbyqxmd.model.QxError;
import com.obtador.readbyqxmd.model.db.DBComment;
import com.obtador.readbyqxmd.model.db.DBPaper;
import com.obtador.readbyqxmd.model.headerItems.InvisibleHeaderItem;
import com.obtador.readbyqxmd.model.rowItems.common.SingleTextViewRowItem;
import com.obtador.readbyqxmd.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * The comments on a paper, newest first, with a field to add one.
 */
public class CommentsFragment extends QxRecyclerViewFragment {

    private static final String KEY_PAPER_ID = "KEY_PAPER_ID";
    private static final String TASK_ID_FETCH_COMMENTS = "CommentsFragment.TASK_ID_FETCH_COMMENTS";
    private static final String TASK_ID_ADD_COMMENT = "CommentsFragment.TASK_ID_ADD_COMMENT";

    private long paperId;
    private DBPaper paper;
    private EditText commentEditText;
    private Button postButton;
    private boolean hasFetchedComments;

    public CommentsFragment() {
    }

    public static CommentsFragment newInstance(long paperId) {
        CommentsFragment fragment = new CommentsFragment();
        Bundle args = new Bundle();
        args.putLong(KEY_PAPER_ID, paperId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        paperId = getArguments().getLong(KEY_PAPER_ID);
        // Null when DataManager has no paper with this id; the rest of the class checks for that.
        paper = DataManager.getInstance().getPaperWithPmid(paperId);
        setTitle(R.string.comments);
    }

    @Override
    protected int getLayoutResourceId() {
        // fragment_comments must hold the views the base looks up, as well as the comment field
        // and the post button.
        return R.layout.fragment_comments;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // super inflates fragment_comments through getLayoutResourceId, so the two views below can
        // be found in it.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        commentEditText = view.findViewById(R.id.comment_edit_text);
        postButton = view.findViewById(R.id.post_comment_button);
        postButton.setOnClickListener(v -> postComment());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetched once the fetch's listener is registered, which super.onResume does.
        if (paper != null && !hasFetchedComments) {
            // Set before the call, so later resumes, such as returning from another screen, do not
            // fetch again; the flag lives as long as this instance.
            hasFetchedComments = true;
            setViewMode(ViewMode.LOADING);
            DataManager.getInstance().getCommentsForPaper(paper, null, null, 50, TASK_ID_FETCH_COMMENTS);
        }
    }

    @Override
    protected String getAnalyticsScreenName() {
        return "Comments";
    }

    @Override
    protected String getTextForEmptyView() {
        return getString(R.string.empty_comments);
    }

    @Override
    protected List<String> getDataChangeTaskIdsToObserve() {
        // Both tasks are listed so their results reach dataManagerMethodFinished while resumed;
        // the base returns null, so nothing is inherited.
        List<String> tasks = new ArrayList<>();
        tasks.add(TASK_ID_FETCH_COMMENTS);
        tasks.add(TASK_ID_ADD_COMMENT);
        return tasks;
    }

    @Override
    protected void rebuildRowItems() {
        if (adapter == null) {
            return;
        }
        adapter.reset();
        List<QxRecyclerViewRowItem> rows = new ArrayList<>();
        if (paper != null) {
            for (DBComment comment : paper.getCommentsOrdered()) {
                // Each row reads "author: text" and carries the comment as its payload.
                rows.add(new SingleTextViewRowItem(getAuthorName(comment) + ": " + comment.getContent(), comment));
            }
        }
        if (!rows.isEmpty()) {
            adapter.addSectionWithHeaderItem(new InvisibleHeaderItem(), rows);
        }
        adapter.notifyDataSetChanged();
    }

    private String getAuthorName(DBComment comment) {
        if (comment.getNickname() != null && !comment.getNickname().isEmpty()) {
            return comment.getNickname();
        }
        // Example: no nickname, first name Ann and a null last name give "Ann " trimmed to Ann.
        // With both names null, the trimmed string is empty and the anonymous label is used.
        String name = ((comment.getFirstName() == null ? "" : comment.getFirstName()) + " "
                + (comment.getLastName() == null ? "" : comment.getLastName())).trim();
        return name.isEmpty() ? getString(R.string.anonymous) : name;
    }

    private void postComment() {
        String content = commentEditText.getText().toString().trim();
        // Text made only of spaces trims to empty and is not sent.
        if (content.isEmpty() || paper == null) {
            return;
        }
        // Kept off until the add task finishes, so one tap cannot send the same comment twice.
        postButton.setEnabled(false);
        Util.closeSoftKeyboard(getActivity());
        DataManager.getInstance().addComment(paperId, content, TASK_ID_ADD_COMMENT);
    }

    @Override
    public boolean dataManagerMethodFinished(String taskId, boolean success, List<QxError> errors, Bundle data) {
        if (TASK_ID_FETCH_COMMENTS.equals(taskId)) {
            if (success) {
                setViewMode(ViewMode.IDLE);
                rebuildRowItems();
            } else {
                setViewMode(ViewMode.ERROR, errors);
            }
            // true tells the caller the result was handled here.
            return true;
        } else if (TASK_ID_ADD_COMMENT.equals(taskId)) {
            postButton.setEnabled(true);
            if (success) {
                commentEditText.setText("");
                // Reloaded so DataManager's copy, which now holds the new comment, is the one
                // listed.
                paper = DataManager.getInstance().getPaperWithPmid(paperId);
                rebuildRowItems();
            } else if (getContext() != null) {
                Toast.makeText(getContext(), getString(R.string.error_adding_comment, QxError.concatenateErrors(errors)), Toast.LENGTH_LONG).show();
            }
            return true;
        }
        return super.dataManagerMethodFinished(taskId, success, errors, data);
    }
}

/*
 * Shows like and dislike buttons for a paper and keeps a three-state thumb status: 1 is up, -1 is
 * down, 0 is none. A bind draws the selection from the paper's stored status. A press first does
 * nothing if either vote task for this paper is still running in DataManager. Otherwise it toggles
 * the status, logs an analytics event when a vote is cast, and passes the new status to
 * DataManager under a per-paper task id. It then redraws the buttons and shows a toast at once,
 * without waiting for that task.
 */
package com.obtador.readbyqxmd.model.rowItems.paperAbstract;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.obtador.qxrecyclerview.QxIndexPath;
import com.obtador.qxrecyclerview.QxRecyclerRowItemViewHolder;
import com.obtador.qxrecyclerview.QxRecyclerViewAdapter;
import com.obtador.qxrecyclerview.QxRecyclerViewRowItem;
import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.managers.AnalyticsManager;
import com.obtador.readbyqxmd.managers.DataManager;
import com.obtador.readbyqxmd.model.db.DBPaper;
import com.obtador.readbyqxmd.util.FirebaseEventsConstants;

public class ThumbPaperRowItem extends QxRecyclerViewRowItem {
    DBPaper paper;
    /**
     * Taken from the paper's PMID at construction; it keys both the DataManager update and the
     * task ids.
     */
    Long paperId;
    Context context;

    public ThumbPaperRowItem(DBPaper paper, Context context) {
        this.context = context;
        this.paper = paper;
        this.paperId = paper.getPmid();
    }

    @Override
    public Class<? extends QxRecyclerRowItemViewHolder> getViewHolderClass() {
        return ThumbPaperRowItemViewHolder.class;
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder viewHolder, int position, final QxIndexPath indexPath, RowPosition rowPosition, final QxRecyclerViewAdapter adapter) {

        ThumbPaperRowItemViewHolder holder = (ThumbPaperRowItemViewHolder) viewHolder;

        // A null stored status counts as no vote, and the null action flag means the bind only
        // redraws, with no toast.
        updateThumbsViews(holder, paper.getThumbStatus() == null ? 0 : paper.getThumbStatus().intValue(), null, null);

        // Listeners are reattached on every bind so a recycled holder acts on this row's paper.
        holder.likeLayout.setOnClickListener(view -> thumbUpPressed(holder));
        holder.dislikeLayout.setOnClickListener(view -> thumbDownPressed(holder));
    }

    /**
     * status picks which button group is selected; isActionStart is null for a plain redraw, true
     * when a press removed a vote, and false when it cast one; isThumbUp chooses the removal toast
     * when status is 0.
     */
    private void updateThumbsViews(ThumbPaperRowItemViewHolder holder, long status, Boolean isActionStart, Boolean isThumbUp) {
        // Like button
        if (status == 1L) {
            holder.likeLayout.setSelected(true);
            holder.likeThumbImage.setSelected(true);
            holder.likeText.setSelected(true);
            holder.dislikeLayout.setSelected(false);
            holder.dislikeThumbImage.setSelected(false);
            holder.dislikeText.setSelected(false);

            // Behaviour when an action is triggered by clicking on a thumb
            if (isActionStart != null && isActionStart) {
                showActionToast(context.getString(R.string.like_removed));
            } else if (isActionStart != null) {
                // A vote was just cast by a press, so the toast confirms the new preference.
                showActionToast(context.getString(R.string.show_more_papers_like_this));
            }
            // Dislike button
        } else if (status == -1L) {
            holder.likeLayout.setSelected(false);
            holder.likeThumbImage.setSelected(false);
            holder.likeText.setSelected(false);
            holder.dislikeLayout.setSelected(true);
            holder.dislikeThumbImage.setSelected(true);
            holder.dislikeText.setSelected(true);

            // Behaviour when an action is triggered by clicking on a thumb
            if (isActionStart != null && isActionStart) {
                showActionToast(context.getString(R.string.dislike_removed));
            } else if (isActionStart != null) {
                showActionToast(context.getString(R.string.show_less_papers_like_this));
            }
            // Unselected
        } else if (status == 0L) {
            holder.likeLayout.setSelected(false);
            holder.likeThumbImage.setSelected(false);
            holder.likeText.setSelected(false);
            holder.dislikeLayout.setSelected(false);
            holder.dislikeThumbImage.setSelected(false);
            holder.dislikeText.setSelected(false);

            // Behaviour when an action is triggered by clicking on a thumb
            if (isActionStart != null && isActionStart) {
                // Unboxed safely because both press handlers pass a non-null isThumbUp whenever
                // isActionStart is non-null.
                if (isThumbUp) {
                    showActionToast(context.getString(R.string.like_removed));
                } else {
                    showActionToast(context.getString(R.string.dislike_removed));
                }
            }
        }
    }

    private void showActionToast(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    private void thumbUpPressed(final ThumbPaperRowItemViewHolder holder) {

        // Blocks a press while either the up or the down task for this paper is pending, so a like
        // and a dislike cannot be sent at the same time.
        if (DataManager.getInstance().isTaskCurrentlyRunning(getTaskIdForThumbVoteUp())
                || DataManager.getInstance().isTaskCurrentlyRunning(getTaskIdForThumbVoteDown())) {
            return;
        }

        final String taskId = getTaskIdForThumbVoteUp();
        if (DataManager.getInstance().isTaskCurrentlyRunning(taskId)) {
            return;
        }

        // Example: with a stored status of 1, the new status is 0 and wasThumbAlreadyUp is true,
        // so the redraw clears both buttons and shows "like removed". From 0 or -1, the new status
        // is 1 and the "more like this" toast appears.
        long currentStatus = paper.getThumbStatus() == null ? 0 : paper.getThumbStatus().intValue();

        long newThumbStatus;
        boolean wasThumbAlreadyUp = false;
        if (currentStatus == 1L) {
            newThumbStatus = 0L;
            wasThumbAlreadyUp = true;
        } else {
            newThumbStatus = 1L;
        }

        // Analytics are logged only when a like is cast, not when one is removed.
        if (newThumbStatus == 1L) {
            sendFirebaseEventForPageAction(FirebaseEventsConstants.ABS_TOOLBAR_ACTION, context.getString(R.string.thumb_up));
        }

        // Update thumb status
        DataManager.getInstance().setThumbStatus(paperId, newThumbStatus, taskId);

        // Update UI
        updateThumbsViews(holder, newThumbStatus, wasThumbAlreadyUp, true);
    }

    private void thumbDownPressed(final ThumbPaperRowItemViewHolder holder) {

        if (DataManager.getInstance().isTaskCurrentlyRunning(getTaskIdForThumbVoteUp())
                || DataManager.getInstance().isTaskCurrentlyRunning(getTaskIdForThumbVoteDown())) {
            return;
        }

        final String taskId = getTaskIdForThumbVoteDown();
        if (DataManager.getInstance().isTaskCurrentlyRunning(taskId)) {
            return;
        }

        long currentStatus = paper.getThumbStatus() == null ? 0 : paper.getThumbStatus().intValue();

        boolean wasThumbAlreadyDown = false;
        long newThumbStatus;
        // Mirrors the like path: an existing dislike clears to 0 with a removal toast, and any
        // other status becomes -1.
        if (currentStatus == -1L) {
            newThumbStatus = 0L;
            wasThumbAlreadyDown = true;
        } else {
            newThumbStatus = -1L;
        }

        if (newThumbStatus == -1L) {
            sendFirebaseEventForPageAction(FirebaseEventsConstants.ABS_TOOLBAR_ACTION, context.getString(R.string.thumb_down));
        }

        // Update thumb status
        DataManager.getInstance().setThumbStatus(paperId, newThumbStatus, taskId);

        // Update UI
        updateThumbsViews(holder, newThumbStatus, wasThumbAlreadyDown, false);
    }

    /**
     * The fixed prefix plus paperId gives each paper its own pair of task ids, for example
     * "...TASK_ID_THUMB_VOTE_UP.42" for paper 42, so votes on different papers do not block each
     * other.
     */
    private String getTaskIdForThumbVoteUp() {
        return "ItemViewerActivity.TASK_ID_THUMB_VOTE_UP." + paperId;
    }

    private String getTaskIdForThumbVoteDown() {
        return "ItemViewerActivity.TASK_ID_THUMB_VOTE_DOWN." + paperId;
    }

    // Send Firebase event
    private void sendFirebaseEventForPageAction(String eventName, String buttonClickedName) {
        // The pressed button's label is sent as the one parameter, under the
        // clicked-toolbar-action key.
        Bundle params = new Bundle();
        params.putString(FirebaseEventsConstants.CLICKED_TOOLBAR_ACTION_KEY, buttonClickedName);

        AnalyticsManager.getInstance().trackFirEvent(eventName, params);
    }

    @Override
    public int getResourceId() {
        return R.layout.thumb_paper_row_item;
    }

    public static final class ThumbPaperRowItemViewHolder extends QxRecyclerRowItemViewHolder {

        private LinearLayout likeLayout;
        private ImageView likeThumbImage;
        private TextView likeText;
        private LinearLayout dislikeLayout;
        private ImageView dislikeThumbImage;
        private TextView dislikeText;

        public ThumbPaperRowItemViewHolder(View view) {
            super(view);

            // Each thumb button has a layout, an icon and a label, and all three share the
            // selected state that updateThumbsViews sets.
            likeLayout  = view.findViewById(R.id.like_layout);
            likeThumbImage = view.findViewById(R.id.like_image);
            likeText = view.findViewById(R.id.like_text);
            dislikeLayout = view.findViewById(R.id.dislike_layout);
            dislikeThumbImage = view.findViewById(R.id.dislike_image);
            dislikeText = view.findViewById(R.id.dislike_text);

        }
    }
}

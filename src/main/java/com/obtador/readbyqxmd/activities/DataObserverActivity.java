/*
 * Ties a screen's DataManager subscriptions to the time it spends in the foreground, and switches
 * between content, loading and error views. onResume asks getDataChangeTaskIdsToObserve() once,
 * registers this activity for each id it returns and keeps that list. onPause deregisters exactly
 * that kept list and then clears it, so the ids removed are always the ids that were added.
 * setViewMode records the mode on every call but only changes views when activityHasViewModes() is
 * true, using the views given earlier through the three setters.
 */
package com.obtador.readbyqxmd.activities;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obtador.readbyqxmd.managers.DataManager;
import com.obtador.readbyqxmd.model.QxError;

import java.util.List;

/**
 * An activity that hears of the DataManager tasks named by getDataChangeTaskIdsToObserve() while it
 * is in the foreground, and that can switch between its content, a loading view and an error view.
 */
public abstract class DataObserverActivity extends QxMDActivity implements DataManager.DataManagerListener {

    public enum ViewMode {IDLE, LOADING, ERROR, SAVING}

    /**
     * Recorded even when activityHasViewModes() is false, so subclasses can read the current mode
     * without having any of the views set.
     */
    protected ViewMode viewMode = ViewMode.IDLE;
    public boolean isActivityForeground = false;

    private View qxContentView;
    private View errorView;
    private View loadingView;
    private List<String> observedTaskIds;

    /**
     * @return the DataManager task ids this activity wants callbacks for, or null. Subclasses add to
     * the list that super returns.
     */
    protected List<String> getDataChangeTaskIdsToObserve() {
        return null;
    }

    public IntentFilter getBroadcastIntentFilter() {
        return new IntentFilter();
    }

    @Override
    public void onResume() {
        super.onResume();
        isActivityForeground = true;
        // The list is stored rather than asked for again in onPause, so deregistration matches
        // what was registered here even if a later call would return other ids; a null list
        // registers nothing.
        observedTaskIds = getDataChangeTaskIdsToObserve();
        if (observedTaskIds != null) {
            for (String taskId : observedTaskIds) {
                DataManager.getInstance().registerDataManagerListener(this, taskId);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isActivityForeground = false;
        if (observedTaskIds != null) {
            for (String taskId : observedTaskIds) {
                DataManager.getInstance().deRegisterDataManagerListener(this, taskId);
            }
            // Cleared so that a second onPause with no onResume in between deregisters nothing.
            observedTaskIds = null;
        }
    }

    //region DataManagerListener

    @Override
    public void dataManagerMethodQueued(String taskId) {
    }

    @Override
    public void dataManagerMethodStarted(String taskId) {
    }

    /** @return true when the call was handled. */
    @Override
    public boolean dataManagerMethodFinished(String taskId, boolean success, List<QxError> errors, Bundle data) {
        // The base handles no task and returns false; subclasses override this to react to the
        // tasks they observe.
        return false;
    }

    //endregion

    //region view modes

    protected boolean activityHasViewModes() {
        return false;
    }

    protected String textForErrorView(String message) {
        return message;
    }

    protected void errorViewTapped() {
    }

    public void setQxContentView(View view) {
        this.qxContentView = view;
    }

    public void setErrorView(View view) {
        this.errorView = view;
        if (view != null) {
            // The tap goes to errorViewTapped(), so a subclass can, for example, retry from the
            // error view; a null view only clears the field.
            view.setOnClickListener(v -> errorViewTapped());
        }
    }

    public void setLoadingView(View view) {
        this.loadingView = view;
    }

    public void setViewMode(ViewMode mode) {
        setViewMode(mode, null);
    }

    public void setViewMode(ViewMode mode, List<QxError> errors) {
        this.viewMode = mode;
        if (!activityHasViewModes()) {
            return;
        }
        // Only an error view that is a TextView gets text: the errors are joined by
        // QxError.concatenateErrors and passed through textForErrorView, and with no errors
        // textForErrorView is given null.
        if (mode == ViewMode.ERROR && errorView instanceof TextView) {
            ((TextView) errorView).setText(textForErrorView(errors != null ? QxError.concatenateErrors(errors) : null));
        }
        // SAVING keeps the content visible, unlike LOADING: with SAVING the content is shown and
        // the loading and error views are hidden, while with LOADING only the loading view is
        // shown.
        show(qxContentView, mode == ViewMode.IDLE || mode == ViewMode.SAVING);
        show(loadingView, mode == ViewMode.LOADING);
        show(errorView, mode == ViewMode.ERROR);
    }

    private static void show(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    //endregion
}

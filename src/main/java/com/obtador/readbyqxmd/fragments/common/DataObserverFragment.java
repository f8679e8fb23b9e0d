package com.obtador.readbyqxmd.fragments.common;

import android.os.Bundle;

import com.obtador.readbyqxmd.fragments.QxMDFragment;
import com.obtador.readbyqxmd.managers.DataManager;
import com.obtador.readbyqxmd.model.QxError;

import java.util.List;

/**
 * A fragment that hears of the DataManager tasks named by getDataChangeTaskIdsToObserve() while it
 * is resumed.
 */
public class DataObserverFragment extends QxMDFragment implements DataManager.DataManagerListener {

    private List<String> observedTaskIds;

    /**
     * @return the task ids to observe, or null. Subclasses add to the list that super returns.
     */
    protected List<String> getDataChangeTaskIdsToObserve() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        observedTaskIds = getDataChangeTaskIdsToObserve();
        if (observedTaskIds != null) {
            for (String taskId : observedTaskIds) {
                if (taskId != null) {
                    DataManager.getInstance().registerDataManagerListener(this, taskId);
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (observedTaskIds != null) {
            for (String taskId : observedTaskIds) {
                if (taskId != null) {
                    DataManager.getInstance().deRegisterDataManagerListener(this, taskId);
                }
            }
            observedTaskIds = null;
        }
    }

    @Override
    public void dataManagerMethodQueued(String taskId) {
    }

    @Override
    public void dataManagerMethodStarted(String taskId) {
    }

    /** @return true when the call was handled here. */
    @Override
    public boolean dataManagerMethodFinished(String taskId, boolean success, List<QxError> errors, Bundle data) {
        return false;
    }
}

/*
 * Every addTask call raises a per-id count, posts a "queued" notice and submits the work to a
 * single-thread executor, so tasks run one at a time in the order they were added. On the worker
 * the task posts "started", runs execute off the main thread, then posts complete and "finished"
 * back to the main looper. Because the main looper runs posts in order, a task's "queued" notice
 * always comes before its "started" notice. Listeners are looked up again for each notice, so a
 * listener registered after queueing still gets the later ones.
 */
package com.obtador.readbyqxmd.managers;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.obtador.readbyqxmd.model.QxError;
import com.obtador.readbyqxmd.model.task.APITask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Runs the APITasks of DataManager one after another on a worker thread, and tells the listeners
 * registered with DataManager for the task's id when it is queued, started and finished (always on
 * the main thread, in that order).
 */
public class TaskManager {

    private static TaskManager ourInstance;

    /**
     * A single thread means two execute calls never overlap.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Tasks queued or running, by task id, with how many of each. */
    private final Map<String, Integer> tasksInProgress = new HashMap<>();
    /**
     * These futures let removeAllTasks cancel tasks that have not started; they are pruned in
     * finished.
     */
    private final List<Future<?>> pending = new ArrayList<>();

    public static synchronized TaskManager getInstance() {
        if (ourInstance == null) {
            ourInstance = new TaskManager();
        }
        return ourInstance;
    }

    private TaskManager() {
    }

    public void addTask(final APITask task) {
        final String taskId = task.getTaskId();
        // The count goes up before any notice is posted, so a listener told "queued" already sees
        // the id as in progress. If the same id is added twice the count is 2, and it stays in
        // progress after the first one finishes.
        synchronized (this) {
            Integer count = tasksInProgress.get(taskId);
            tasksInProgress.put(taskId, count == null ? 1 : count + 1);
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (DataManager.DataManagerListener listener : listenersFor(taskId)) {
                    listener.dataManagerMethodQueued(taskId);
                }
            }
        });
        Future<?> future = executor.submit(new Runnable() {
            @Override
            public void run() {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (DataManager.DataManagerListener listener : listenersFor(taskId)) {
                            listener.dataManagerMethodStarted(taskId);
                        }
                    }
                });
                // execute runs on the worker thread, while complete and every listener call run on
                // the main thread.
                task.execute();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Bundle bundle = null;
                        try {
                            bundle = task.complete();
                        } finally {
                            // This is in finally so the count drops even if complete throws.
                            // Listeners are told only after the count drops, so for a lone task
                            // isTaskCurrentlyInProgress already returns false inside
                            // dataManagerMethodFinished.
                            finished(taskId);
                        }
                        List<QxError> errors = task.getErrors();
                        for (DataManager.DataManagerListener listener : listenersFor(taskId)) {
                            listener.dataManagerMethodFinished(taskId, task.isSuccessful(), errors, bundle);
                        }
                    }
                });
            }
        });
        // A future added after its task has already finished stays in the list until a later
        // finished or removeAllTasks call clears it.
        synchronized (this) {
            pending.add(future);
        }
    }

    public synchronized boolean isTaskCurrentlyInProgress(String taskId) {
        return tasksInProgress.containsKey(taskId);
    }

    /**
     * Drops the tasks that have not started yet. A task already running still finishes.
     */
    public synchronized void removeAllTasks() {
        for (Future<?> future : pending) {
            // With cancel(false) a running task is not interrupted; a task that never started
            // sends no "started" or "finished" notice.
            future.cancel(false);
        }
        pending.clear();
        tasksInProgress.clear();
    }

    private synchronized void finished(String taskId) {
        Integer count = tasksInProgress.get(taskId);
        // A null count means removeAllTasks cleared the map while this task was running; the
        // remove call is then harmless.
        if (count == null || count <= 1) {
            tasksInProgress.remove(taskId);
        } else {
            tasksInProgress.put(taskId, count - 1);
        }
        // Removing done futures here keeps the list from growing with every completed task.
        pending.removeIf(Future::isDone);
    }

    /**
     * A copy, so a listener may deregister itself while being told.
     */
    private static List<DataManager.DataManagerListener> listenersFor(String taskId) {
        DataManager dataManager = DataManager.getInstance();
        // A missing DataManager or an id with no listeners both give an empty list, so the loops
        // simply do nothing.
        Set<DataManager.DataManagerListener> listeners = dataManager == null ? null : dataManager.getListenersForTaskId(taskId);
        return listeners == null ? new ArrayList<DataManager.DataManagerListener>() : new ArrayList<>(listeners);
    }
}

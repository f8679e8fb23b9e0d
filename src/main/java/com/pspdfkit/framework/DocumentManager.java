package com.pspdfkit.framework;

import androidx.annotation.NonNull;

import com.pspdfkit.document.PdfDocument;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * Shared document services: the SDK's background thread pool and the refresh of open documents.
 */
public final class DocumentManager {

    /** Background threads; a higher priority number gets threads of a higher priority. */
    public static final class ThreadPool {
        private final Scheduler[] schedulers = new Scheduler[Thread.MAX_PRIORITY + 1];

        @NonNull
        public synchronized Scheduler getPriorityScheduler(int priority) {
            int p = Math.max(Thread.MIN_PRIORITY, Math.min(Thread.MAX_PRIORITY, priority));
            if (schedulers[p] == null) {
                ExecutorService executor = Executors.newCachedThreadPool(r -> {
                    Thread thread = new Thread(r, "pspdfkit-" + p);
                    thread.setPriority(p);
                    thread.setDaemon(true);
                    return thread;
                });
                schedulers[p] = Schedulers.from(executor);
            }
            return schedulers[p];
        }
    }

    private static final DocumentManager INSTANCE = new DocumentManager();
    private static final ThreadPool THREAD_POOL = new ThreadPool();

    private DocumentManager() {
    }

    @NonNull
    public static DocumentManager getInstance() {
        return INSTANCE;
    }

    @NonNull
    public static ThreadPool getThreadPool() {
        return THREAD_POOL;
    }

    /**
     * Reloads what is cached of the document after it was written. The stand-in document keeps
     * nothing in memory, so this completes at once.
     */
    @NonNull
    public Completable refresh(@NonNull PdfDocument document) {
        return Completable.complete();
    }
}

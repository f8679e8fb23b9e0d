/*
 * Keeps one shared registry of PDF downloads, at most one per paper object, and forwards their
 * events to listeners registered per paper. Callers obtain a download through getOrStartDownload
 * or startDownload, which reuse the entry found for the same paper reference or else create a
 * PdfDownload, register it, make this manager its listener and start it. Each download reports
 * back through onStatusChanged and onProgress, which look up the paper's listener list and pass
 * the event on. Cancelled and finished downloads are released, cleaned up and dropped from the
 * registry. setContext should be called before the first new download, because the stored context
 * is handed to every PdfDownload created here.
 */
package com.obtador.readbyqxmd.managers.download;

import android.content.Context;
import android.widget.FrameLayout;

import com.obtador.readbyqxmd.managers.NetworkManager;
import com.obtador.readbyqxmd.model.db.DBPaper;
import com.obtador.readbyqxmd.model.download.DownloadCallback;
import com.obtador.readbyqxmd.model.download.DownloadListener;
import com.obtador.readbyqxmd.model.download.PdfDownload;
import com.obtador.readbyqxmd.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Class to manage paper PDF download
 */

public class PdfDownloadManager implements DownloadListener {

    private String TAG = Logger.getTag(PdfDownloadManager.class);
    private static PdfDownloadManager instance;
    /**
     * Handed to each new PdfDownload; stays null until setContext is called.
     */
    private Context context;
    private FrameLayout frameLayout;
    /**
     * Derived from the shared network client rather than built from scratch, with its own connect,
     * read and write timeouts.
     */
    private final OkHttpClient httpClient;

    /**
     * Holds downloads in creation order; startDownload checks findDownload first, so a given paper
     * reference appears here at most once.
     */
    private ArrayList<PdfDownload> downloads;
    /**
     * Looked up with DBPaper's equals and hashCode, while the downloads list is matched by
     * reference. A paper can have listeners before any download for it exists.
     */
    private HashMap<DBPaper, ArrayList<DownloadListener>> listenersByPaper;

    private PdfDownloadManager() {

        downloads = new ArrayList<>();
        listenersByPaper = new HashMap<>();
        
        // newBuilder starts from the shared client's configuration, so only the three timeouts
        // change, each set to 15 seconds.
        this.httpClient = NetworkManager.getInstance().getHttpClient().newBuilder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .build();
    }

    /**
     * The first call constructs the instance and every later call returns that same object.
     */
    public static PdfDownloadManager getInstance() {
        if (instance == null) {
            instance = new PdfDownloadManager();
        }
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public OkHttpClient getHttpClient() {
        return httpClient;
    }

    public FrameLayout getFrameLayout() {
        return frameLayout;
    }

    /**
     * States a download reports through onStatusChanged; the manager itself acts only on CANCELLED
     * and FINISHED and forwards the rest.
     */
    public enum PdfDownloadStatus {
        NONE,
        CHECKING_ACCESS_STATUS,
        AUTHENTICATING,
        LOADING,
        FINISHED,
        WAITING_FOR_TWO_FACTOR_AUTH,
        WAITING_PROXY_PASSWORD,
        WAITING_BAD_SSL_PROCEED_PERMISSION,
        FAILED,
        CANCELLED
    }

    /**
     * Passed alongside the status to listeners unchanged; the manager never inspects it.
     */
    public enum PdfDownloadFailType {
        NONE,
        CANCELLED,
        AUTO_LOGIN_AUTHENTICATING_FAILED,
        MANUAL_AUTHENTICATING_FAILED,
        CANT_AUTHENTICATE,
        NEEDS_PROXY_SETUP,
        NEEDS_MANUAL_LOGIN,
        PDF_NOT_FOUND,
        FILE_CREATION_ERROR,
        REACHED_PAYWALL_DOWNLOAD_LIMIT
    }

    /**
     * Example: a first call for a paper creates and starts a download; a second call with the same
     * paper object finds it and calls resume() instead.
     */
    public PdfDownload getOrStartDownload(DBPaper paper) {
        PdfDownload download = findDownload(paper);

        if (download == null) {
            download = startDownload(paper);
        } else {
            download.resume();
        }

        return download;
    }

    /**
     * Convenience overloads that fill in a null callback and restart = false.
     */
    public PdfDownload startDownload(DBPaper paper) {
        return startDownload(paper, null, false);
    }

    public PdfDownload startDownload(DBPaper paper, DownloadCallback callback) {
        return startDownload(paper, callback, false);
    }

    public PdfDownload startDownload(DBPaper paper, boolean restart) {
        return startDownload(paper, null, restart);
    }

    /**
     * start PDF download, or return the one already running for the paper
     */
    public PdfDownload startDownload(DBPaper paper, DownloadCallback callback, boolean restart) {
        // An existing download is returned as it is, so the callback and restart arguments of this
        // call are ignored for it.
        PdfDownload download = findDownload(paper);

        if (download != null) {
            // already exists
            return download;
        }

        download = new PdfDownload(paper, context, callback, false);
        download.restart = restart;

        // Registered and wired to this manager before start(), so findDownload already sees it and
        // any status event raised during start reaches onStatusChanged.
        downloads.add(download);
        download.setListener(this);

        download.start();

        return download;
    }

    /**
     * Uses the same reference comparison as findDownload, so it is equivalent to
     * findDownload(paper) != null.
     */
    public boolean hasDownload(DBPaper paper) {

        for (PdfDownload download : downloads) {
            if (download.paper == paper) {
                return true;
            }
        }
        return false;
    }

    public void stopDownload(DBPaper paper) {
        PdfDownload download = findDownload(paper);
        if (download != null) {
            // A download in LOADING state is left running; only other states are cancelled here.
            if (download.getStatus() != PdfDownloadStatus.LOADING) {
                download.cancel();
            }
        }
    }

    /**
     * Release and clean up happen before the entry leaves the list.
     */
    private void removeDownload(PdfDownload download) {
        download.release();
        download.cleanUp();
        downloads.remove(download);
    }

    /**
     * Linear scan returning the first entry whose paper is the same object; an equal but distinct
     * DBPaper instance does not match.
     */
    public PdfDownload findDownload(DBPaper paper) {
        for (PdfDownload d : downloads) {
            if (d.paper == paper) {
                return d;
            }
        }
        return null;
    }

    public void addListener(DBPaper paper, DownloadListener l) {

        ArrayList<DownloadListener> listeners = listenersByPaper.get(paper);
        if (listeners == null) {
            listeners = new ArrayList<>();
            listenersByPaper.put(paper, listeners);
        }

        // contains uses equals, so registering the same listener twice for a paper has no further
        // effect.
        if (!listeners.contains(l)) {
            listeners.add(l);
        }

    }

    public boolean removeListener(DBPaper paper, DownloadListener l) {
        ArrayList<DownloadListener> listeners = listenersByPaper.get(paper);
        if (listeners != null) {
            // True only when the listener was registered for this paper and has now been removed.
            return listeners.remove(l);
        }
        return false;
    }

    @Override
    public void onStatusChanged(PdfDownload download, PdfDownloadStatus status, PdfDownloadFailType failType) {
        Logger.log(TAG, "onStatusChanged: " + download.toString() + "; status " + status + "; failType " + failType);

        // CANCELLED removes the download without telling listeners; FINISHED notifies first and
        // removes afterwards, so listeners still see an unreleased download. FAILED and all other
        // states only notify, leaving the download registered, so a later getOrStartDownload
        // resumes it instead of creating a new one.
        switch (status) {
            case CANCELLED:
                removeDownload(download);
                break;
            case FINISHED:
                notifyListenersStatus(download, status, failType);
                removeDownload(download);
                break;
            case FAILED:
                notifyListenersStatus(download, status, failType);
                break;
            case WAITING_FOR_TWO_FACTOR_AUTH:
                notifyListenersStatus(download, status, failType);
                break;
            default:
                notifyListenersStatus(download, status, failType);
                break;
        }

    }

    @Override
    public void onProgress(PdfDownload download, long bytesDownloaded, long totalBytes) {

        DBPaper paper = download.paper;

        // Progress goes only to listeners of this download's paper; with none registered it is
        // dropped.
        ArrayList<DownloadListener> listeners = listenersByPaper.get(paper);
        if (listeners != null) {
            for (DownloadListener l : listeners) {
                l.onProgress(download, bytesDownloaded, totalBytes);
            }
        }

    }

    /**
     * Shared by every status branch; does nothing when the paper has no listener list.
     */
    private void notifyListenersStatus(PdfDownload download,
                                       PdfDownloadStatus status, PdfDownloadFailType failType) {

        DBPaper paper = download.paper;

        ArrayList<DownloadListener> listeners = listenersByPaper.get(paper);
        if (listeners != null) {
            for (DownloadListener l : listeners) {
                l.onStatusChanged(download, status, failType);
            }
        }

    }

}

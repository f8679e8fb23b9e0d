package com.obtador.readbyqxmd.managers;

import android.content.Context;
import android.widget.LinearLayout;

import com.obtador.readbyqxmd.model.db.DBPaper;
import com.obtador.readbyqxmd.model.download.PdfDownload;
import com.obtador.readbyqxmd.model.download.PdfDownloadStatusChangedListener;
import com.obtador.readbyqxmd.model.download.PdfLinkWrapper;
import com.obtador.readbyqxmd.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Keeps one PdfDownload per paper (by pmid) and passes its status and progress on to the screens
 * that listen for that paper. A failed download stays, so a screen that comes back shows why; a
 * finished or cancelled one is dropped.
 */
public class PdfDownloadManager implements PdfDownloadStatusChangedListener {

    private String TAG = Log.getLogTagForClass(PdfDownloadManager.class);

    private static PdfDownloadManager instance;

    private Context context;
    private LinearLayout frameLayoutForDebug;
    private OkHttpClient httpClient;

    private final HashMap<Long, PdfDownload> downloads = new HashMap<>();
    private final HashMap<Long, List<PdfDownloadStatusChangedListener>> listenersByPaper = new HashMap<>();

    public enum PdfDownloadStatus {
        NONE,
        LOADING,
        AUTHENTICATING,
        CHECKING_ACCESS_STATUS,
        WAITING_PROXY_PASSWORD,
        WAITING_BAD_SSL_PROCEED_PERMISSION,
        WAITING_FOR_CAPTCHA_CHALLENGE,
        WAITING_FOR_TWO_FACTOR_AUTH,
        FINISHED,
        FAILED,
        CANCELLED
    }

    public enum PdfDownloadFailType {
        NONE,
        CANCELLED,
        CANT_AUTHENTICATE,
        NEEDS_MANUAL_LOGIN,
        NEEDS_PROXY_SETUP,
        AUTO_LOGIN_AUTHENTICATING_FAILED,
        MANUAL_AUTHENTICATING_FAILED,
        PDF_NOT_FOUND,
        FILE_CREATION_ERROR,
        REACHED_PAYWALL_DOWNLOAD_LIMIT
    }

    private PdfDownloadManager() {
    }

    public static PdfDownloadManager getInstance() {
        if (instance == null) {
            instance = new PdfDownloadManager();
        }
        return instance;
    }

    /**
     * Every PdfDownload created later gets this context.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Built on first use from the shared client, so it reuses its connection pool and cookies; the
     * 15-second limits apply only to PDF requests.
     */
    public OkHttpClient getHttpClient() {
        if (httpClient == null) {
            httpClient = NetworkManager.getInstance().getHttpClient().newBuilder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS)
                    .build();
        }
        return httpClient;
    }

    /**
     * The abstract viewer's debug container: proxy logins stack their WebViews in it by weight.
     */
    public void setFrameLayoutForDebug(LinearLayout frameLayout) {
        this.frameLayoutForDebug = frameLayout;
    }

    public LinearLayout getFrameLayoutForDebug() {
        return frameLayoutForDebug;
    }

    public PdfDownload downloadObjectForPaper(DBPaper paper) {
        if (paper == null) {
            return null;
        }
        return downloads.get(paper.getPmid());
    }

    public boolean isItemDownloading(DBPaper paper) {
        return downloadObjectForPaper(paper) != null;
    }

    /**
     * Returns the paper's download, a failed one included (restartDownload starts that again); one
     * that was cancelled is replaced by a new one.
     * ignorePaywallDownloadLimit is set for promoted papers only, so the institution's limit on
     * paywalled downloads holds for everything else.
     */
    public PdfDownload downloadPaper(DBPaper paper, boolean ignorePaywallDownloadLimit) {
        PdfDownload download = downloadObjectForPaper(paper);
        if (download != null && download.getStatus() != PdfDownloadStatus.CANCELLED) {
            return download;
        }

        download = new PdfDownload(paper, context, null, false);
        download.ignorePaywallDownloadLimit = ignorePaywallDownloadLimit;
        return start(download);
    }

    /**
     * Downloads from the one link chosen by hand, in place of the paper's current download.
     */
    public PdfDownload downloadPaper(DBPaper paper, PdfLinkWrapper link) {
        PdfDownload previous = downloadObjectForPaper(paper);
        if (previous != null) {
            previous.cancelDownload();
        }
        return start(new PdfDownload(paper, context, link, false));
    }

    private PdfDownload start(PdfDownload download) {
        // In the map before it starts, so a status raised at once already finds it there.
        downloads.put(download.paper.getPmid(), download);
        download.setDownloadStatusChangedListener(this);
        download.startDownload();
        return download;
    }

    /**
     * Retries the paper's download from its current link, e.g. after a login; starts one when
     * there is none.
     */
    public void restartDownload(DBPaper paper) {
        PdfDownload download = downloadObjectForPaper(paper);
        if (download == null) {
            downloadPaper(paper, false);
        } else {
            download.restartDownload();
        }
    }

    /**
     * Cancels the paper's download unless its file is already coming in.
     */
    public void cancelDownloadIfNotDownloading(DBPaper paper) {
        PdfDownload download = downloadObjectForPaper(paper);
        if (download != null && download.getStatus() != PdfDownloadStatus.LOADING) {
            download.cancelDownload();
        }
    }

    public void cancelAllDownloads() {
        for (PdfDownload download : new ArrayList<>(downloads.values())) {
            download.cancelDownload();
        }
        downloads.clear();
    }

    public void addDownloadStatusChangedListener(DBPaper paper, PdfDownloadStatusChangedListener listener) {
        List<PdfDownloadStatusChangedListener> listeners = listenersByPaper.get(paper.getPmid());
        if (listeners == null) {
            listeners = new ArrayList<>();
            listenersByPaper.put(paper.getPmid(), listeners);
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeDownloadStatusChangedListener(DBPaper paper, PdfDownloadStatusChangedListener listener) {
        List<PdfDownloadStatusChangedListener> listeners = listenersByPaper.get(paper.getPmid());
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    /**
     * CANCELLED drops the download without telling the screens; FINISHED tells them, then drops
     * it.
     */
    @Override
    public void onStatusChanged(PdfDownload download, PdfDownloadStatus status, PdfDownloadFailType failType) {
        Log.d(TAG, "onStatusChanged: " + download + "; status " + status + "; failType " + failType);

        if (status == PdfDownloadStatus.CANCELLED) {
            removeDownload(download);
            return;
        }

        List<PdfDownloadStatusChangedListener> listeners = listenersByPaper.get(download.paper.getPmid());
        if (listeners != null) {
            for (PdfDownloadStatusChangedListener listener : new ArrayList<>(listeners)) {
                listener.onStatusChanged(download, status, failType);
            }
        }

        if (status == PdfDownloadStatus.FINISHED) {
            download.willBeFinished();
            removeDownload(download);
        }
    }

    @Override
    public void onProgressChanged(PdfDownload download, long bytesRead, long contentLength) {
        List<PdfDownloadStatusChangedListener> listeners = listenersByPaper.get(download.paper.getPmid());
        if (listeners != null) {
            for (PdfDownloadStatusChangedListener listener : new ArrayList<>(listeners)) {
                listener.onProgressChanged(download, bytesRead, contentLength);
            }
        }
    }

    private void removeDownload(PdfDownload download) {
        Long pmid = download.paper.getPmid();
        if (downloads.get(pmid) == download) {
            downloads.remove(pmid);
        }
    }
}

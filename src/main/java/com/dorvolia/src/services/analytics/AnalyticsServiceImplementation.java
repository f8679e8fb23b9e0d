/*
 * Events flow from the public log methods into send, which builds a JSONObject and posts it
 * asynchronously with OkHttp. Nothing is sent until initialize has set the initialized flag, or
 * while Constants.ingestorBasePath is null. Every event goes through one shared client and carries
 * the SDK version and the time it was built. addWidget fills the widgets map and removeWidget
 * empties it.
 */
package com.dorvolia.src.services.analytics;

import androidx.annotation.NonNull;

import com.dorvolia.src.Constants;
import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.model.local.VFArticleMetadata;
import com.dorvolia.src.services.auth.SessionManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends each event as one JSON object to the ingestor, tagged with the site, the visitor and, when
 * logged in, the user. Failed sends are dropped.
 */
public class AnalyticsServiceImplementation implements AnalyticsService {

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static AnalyticsServiceImplementation instance;
    /**
     * One client is shared by every event, so calls reuse its connection pool and dispatcher.
     */
    private final OkHttpClient client = new OkHttpClient();
    private final Map<UUID, String> widgets = new HashMap<>();
    /**
     * Events logged before initialize are dropped, not queued.
     */
    private boolean initialized = false;

    public static AnalyticsServiceImplementation getInstance() {
        if (instance == null) {
            instance = new AnalyticsServiceImplementation();
        }
        return instance;
    }

    @Override
    public void initialize() {
        initialized = true;
    }

    @Override
    public void addWidget(String widgetType, UUID widgetUUID) {
        // Keyed by UUID, so adding the same widget twice overwrites its type but still sends a
        // second widget_load event.
        widgets.put(widgetUUID, widgetType);
        send("widget_load", "widget_type", widgetType, "widget_uuid", widgetUUID);
    }

    @Override
    public void removeWidget(String widgetType, UUID widgetUUID) {
        // Sends no event. An unknown UUID leaves the map unchanged.
        widgets.remove(widgetUUID);
    }

    @Override
    public void logPageView(String containerId, UUID sectionUUID, UUID containerUUID, VFArticleMetadata articleMetadata) {
        // url may return null, in which case send omits the url key.
        send("page_view", "container_id", containerId, "section_uuid", sectionUUID, "content_container_uuid", containerUUID, "url", url(articleMetadata));
    }

    @Override
    public void logContainerLoad(String containerId, UUID sectionUUID, int size, UUID containerUUID, VFArticleMetadata articleMetadata, String widgetType, String product) {
        // size is boxed to Integer and stays a JSON number, so a size of 25 is sent as the number
        // 25, not as text.
        send("container_load", "container_id", containerId, "section_uuid", sectionUUID, "size", size, "content_container_uuid", containerUUID, "url", url(articleMetadata), "widget_type", widgetType, "product", product);
    }

    @Override
    public void logConversationsBellClick(String containerId, UUID sectionUUID, UUID containerUUID, VFArticleMetadata articleMetadata) {
        send("bell_click", "container_id", containerId, "section_uuid", sectionUUID, "content_container_uuid", containerUUID, "url", url(articleMetadata));
    }

    @Override
    public void logEventAttemptedAction(String action, String containerId, UUID sectionUUID, VFArticleMetadata articleMetadata) {
        send("attempted_action", "action", action, "container_id", containerId, "section_uuid", sectionUUID, "url", url(articleMetadata));
    }

    @Override
    public void logInteraction(String containerId, UUID sectionUUID, VFArticleMetadata articleMetadata, UUID containerUUID, String interactionType, String target, String product) {
        send("interaction", "container_id", containerId, "section_uuid", sectionUUID, "url", url(articleMetadata), "content_container_uuid", containerUUID, "interaction_type", interactionType, "target", target, "product", product);
    }

    @Override
    public void logLoadMoreClick(String containerId, UUID sectionUUID, String tab, UUID containerUUID, VFArticleMetadata articleMetadata) {
        send("load_more", "container_id", containerId, "section_uuid", sectionUUID, "tab", tab, "content_container_uuid", containerUUID, "url", url(articleMetadata));
    }

    @Override
    public void logSortChange(String containerId, UUID sectionUUID, VFArticleMetadata articleMetadata, String from, String to, String sort) {
        send("sort_change", "container_id", containerId, "section_uuid", sectionUUID, "url", url(articleMetadata), "from", from, "to", to, "sort", sort);
    }

    @Override
    public void logTrackAd(String containerId, UUID sectionUUID, VFArticleMetadata articleMetadata, String adType, String widgetType, String product, UUID containerUUID, Integer contentCount, Integer position, Integer paginationSize, Integer repliesSize, Integer commentCount, Integer adInterval, Integer scrollDepth, String thread) {
        // The boxed Integer fields are optional. Any passed as null is left out of the event, and
        // the rest go in as numbers.
        send("ad_load", "container_id", containerId, "section_uuid", sectionUUID, "url", url(articleMetadata), "ad_type", adType, "widget_type", widgetType, "product", product, "content_container_uuid", containerUUID, "content_count", contentCount, "position", position, "pagination_size", paginationSize, "replies_size", repliesSize, "comment_count", commentCount, "ad_interval", adInterval, "scroll_depth", scrollDepth, "thread", thread);
    }

    @Override
    public void logTrackAdView(String containerId, UUID sectionUUID, VFArticleMetadata articleMetadata, String adType, String widgetType, String product, UUID containerUUID, Integer position, Integer firstAdPosition, Integer paginationSize, Integer repliesSize, Integer commentCount, Integer adInterval, Integer scrollDepth, String thread) {
        send("ad_view", "container_id", containerId, "section_uuid", sectionUUID, "url", url(articleMetadata), "ad_type", adType, "widget_type", widgetType, "product", product, "content_container_uuid", containerUUID, "position", position, "first_ad_position", firstAdPosition, "pagination_size", paginationSize, "replies_size", repliesSize, "comment_count", commentCount, "ad_interval", adInterval, "scroll_depth", scrollDepth, "thread", thread);
    }

    @Override
    public void logTyping(UUID containerUUID, UUID targetUUID, UUID parentUUID) {
        send("typing", "content_container_uuid", containerUUID, "target_uuid", targetUUID, "parent_uuid", parentUUID);
    }

    @Override
    public void logLoginSuccess() {
        // Sends no extra fields. send adds user_uuid from SessionManager.
        send("login_success");
    }

    @Override
    public void logLoginFailure(String loginType, String reason) {
        send("login_failure", "login_type", loginType, "reason", reason);
    }

    @Override
    public void logSignup(String loginType) {
        send("signup", "login_type", loginType);
    }

    @Override
    public void logLogout() {
        send("logout");
    }

    @Override
    public void logPasswordReset(String email) {
        send("password_reset", "email", email);
    }

    private static String url(VFArticleMetadata articleMetadata) {
        // Null metadata and a null URL both give null. Otherwise the result is the URL's toString
        // form.
        return articleMetadata == null || articleMetadata.getUrl() == null ? null : articleMetadata.getUrl().toString();
    }

    /**
     * keysAndValues alternate: key, value, key, value. Null values are left out.
     */
    private void send(String type, Object... keysAndValues) {
        // Returns before building anything when analytics is not initialized or no ingestor base
        // path is set.
        if (!initialized || Constants.ingestorBasePath == null) return;
        JSONObject event = new JSONObject();
        try {
            event.put("type", type);
            // org.json's put with a null value removes the key instead of storing null, so a
            // missing site, visitor or user UUID is simply absent from the event.
            event.put("site_uuid", DorvoLia.siteUUID);
            event.put("sdk_version", Constants.VERSION_CODE_STRING);
            // Client clock in milliseconds since the epoch, taken when the event is built rather
            // than when it is delivered.
            event.put("time", System.currentTimeMillis());
            SessionManager sessionManager = SessionManager.getInstance();
            event.put("visitor_id", sessionManager.getVisitorId());
            event.put("user_uuid", sessionManager.getUserUUID());
            // Steps two at a time and runs only while a full pair remains, so a trailing key
            // without a value is ignored. For example, five varargs give pairs 0-1 and 2-3, and
            // index 4 is dropped.
            for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
                Object value = keysAndValues[i + 1];
                // Keys are cast to String, so a non-String key throws ClassCastException. Numbers
                // keep their type, and everything else, such as a UUID, is sent as its toString
                // text.
                if (value != null) event.put((String) keysAndValues[i], value instanceof Number ? value : value.toString());
            }
        } catch (JSONException e) {
            // org.json rejects non-finite numbers such as NaN with a JSONException, and the whole
            // event is then discarded.
            return;
        }
        // The path is appended directly, so ingestorBasePath must end with the path separator for
        // the request to reach the events endpoint.
        Request request = new Request.Builder()
                .url(Constants.ingestorBasePath + "events")
                .header("User-Agent", Constants.USER_AGENT)
                .post(RequestBody.create(MediaType.parse("application/json"), event.toString()))
                .build();
        // enqueue runs the call on OkHttp's dispatcher threads and returns at once, so the log
        // methods never wait on the network.
        client.newCall(request).enqueue(new Callback() {
            // Network failures are ignored and the event is lost, with no retry.
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                // Closing the response releases its connection for reuse. The status code is never
                // checked, so server errors are ignored as well.
                response.close();
            }
        });
    }
}

/*
 * Holds one WebSocket connection and a map of subscriptions keyed by random UUIDs. Subscribing
 * records the topic and sends it at once if the socket is open. onOpen sends every recorded topic
 * again, so subscriptions made before the handshake are kept. Incoming text is parsed as
 * EventResponse, and only events with an action are passed on. The map is locked on itself because
 * the socket thread and callers both use it.
 */
package com.dorvolia.src.services.network;

import com.dorvolia.src.Constants;
import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.model.local.VFCommentsContainerType;
import com.dorvolia.src.model.network.websocket.event.EventResponse;
import com.dorvolia.src.services.auth.SessionManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;
import java.net.URISyntaxException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.SSLContext;

/**
 * The real-time event feed. Each subscription names a topic (a container, a chat or the user's
 * notifications); every event the feed pushes for it reaches the WebSocketInterface, on the
 * socket's thread.
 */
public class VFWebSocket {

    public interface WebSocketInterface {
        void onNewEvent(EventResponse eventResponse);
    }

    private final Gson gson = new Gson();
    private final Map<UUID, String> subscriptions = new LinkedHashMap<>();
    private final WebSocketClient client;
    private WebSocketInterface webSocketInterface;

    /**
     * connect returns before the handshake finishes, so callers can subscribe right after
     * construction and rely on onOpen to send those topics.
     */
    public VFWebSocket() throws URISyntaxException, NoSuchAlgorithmException, KeyManagementException {
        URI uri = new URI(Constants.eventFeedBasePath);
        client = new WebSocketClient(uri) {
            @Override
            public void onOpen(ServerHandshake handshake) {
                // The lock is held while sending so that a concurrent subscribe or stop cannot
                // change the map during the loop.
                synchronized (subscriptions) {
                    for (Map.Entry<UUID, String> subscription : subscriptions.entrySet()) {
                        sendSubscribe(subscription.getKey(), subscription.getValue());
                    }
                }
            }

            @Override
            public void onMessage(String message) {
                // Messages that arrive before an interface is set are dropped, not queued.
                if (webSocketInterface == null) return;
                try {
                    EventResponse event = gson.fromJson(message, EventResponse.class);
                    // Parsed events that lack an event body or an action are ignored silently;
                    // only JSON that cannot be parsed is logged.
                    if (event != null && event.event != null && event.event.action != null) {
                        webSocketInterface.onNewEvent(event);
                    }
                } catch (JsonSyntaxException e) {
                    DorvoLia.loggingService.log("Unreadable event: " + message);
                }
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
            }

            @Override
            public void onError(Exception ex) {
                DorvoLia.loggingService.log("Event feed error: " + ex.getLocalizedMessage());
            }
        };
        if ("wss".equalsIgnoreCase(uri.getScheme())) {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Passing null for all three arguments makes the TLS context use the platform's
            // default key managers, trust managers and random source.
            sslContext.init(null, null, null);
            client.setSocketFactory(sslContext.getSocketFactory());
        }
        client.connect();
    }

    public void setWebSocketInterface(WebSocketInterface webSocketInterface) {
        this.webSocketInterface = webSocketInterface;
    }

    public UUID startSubscription(UUID containerUUID, VFCommentsContainerType containerType) {
        // A reviews container gives the topic livereviews/<uuid>, and any other type gives
        // livecomments/<uuid>.
        String service = containerType == VFCommentsContainerType.reviews ? "livereviews" : "livecomments";
        return subscribe(service + "/" + containerUUID.toString().toLowerCase());
    }

    public UUID startNotificationsSusbcription() {
        // The user UUID is read now and fixed into the topic; it is not updated if the session
        // changes later.
        return subscribe("notifications/" + SessionManager.getInstance().getUserUUID());
    }

    public UUID startChatSubscription(UUID chatContainerUUID) {
        return subscribe("livechat/" + chatContainerUUID.toString().toLowerCase());
    }

    /**
     * The entry is removed even while the socket is closed, so onOpen will not send it again; the
     * unsubscribe message is sent only on an open socket.
     */
    public void stopSubscription(UUID subscriptionUUID) {
        synchronized (subscriptions) {
            subscriptions.remove(subscriptionUUID);
        }
        if (client.isOpen()) {
            JsonObject message = new JsonObject();
            message.addProperty("action", "unsubscribe");
            message.addProperty("subscription_id", subscriptionUUID.toString());
            client.send(message.toString());
        }
    }

    /**
     * The socket is closed after the map is cleared. This class has no call that reconnects it, so
     * later subscriptions are only recorded.
     */
    public void cancel() {
        synchronized (subscriptions) {
            subscriptions.clear();
        }
        client.close();
    }

    /**
     * Remembered and sent now when the socket is open, else when it opens.
     */
    private UUID subscribe(String topic) {
        // The id is made here, not by the server, and it is the key the caller later passes to
        // stopSubscription.
        UUID subscriptionUUID = UUID.randomUUID();
        synchronized (subscriptions) {
            subscriptions.put(subscriptionUUID, topic);
        }
        if (client.isOpen()) sendSubscribe(subscriptionUUID, topic);
        return subscriptionUUID;
    }

    private void sendSubscribe(UUID subscriptionUUID, String topic) {
        JsonObject message = new JsonObject();
        message.addProperty("action", "subscribe");
        message.addProperty("subscription_id", subscriptionUUID.toString());
        message.addProperty("site", DorvoLia.siteUUID);
        message.addProperty("topic", topic);
        // The token is read at send time, so topics sent again in onOpen carry the session's
        // current token.
        message.addProperty("token", SessionManager.getInstance().getAuthToken());
        client.send(message.toString());
    }
}

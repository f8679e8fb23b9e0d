// Stand-in for the comments service's real-time event feed: a WebSocket server that relays content events to the topics clients subscribe to.
package stubserver.comments;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Clients send {"action":"subscribe","subscription_id":..,"topic":..} and get every event
 * published on that topic until they unsubscribe or close.
 */
public class EventFeed extends WebSocketServer {

    private final Map<WebSocket, Map<String, String>> subscriptions = new HashMap<>();   // id -> topic
    private final CountDownLatch started = new CountDownLatch(1);

    public EventFeed(InetSocketAddress address) {
        super(address);
    }

    public void awaitStart() throws InterruptedException {
        started.await(5, TimeUnit.SECONDS);
    }

    public synchronized boolean hasSubscriber(String topic) {
        for (Map<String, String> topics : subscriptions.values()) if (topics.containsValue(topic.toLowerCase())) return true;
        return false;
    }

    public void publish(String topic, JsonObject event) {
        String message = event.toString();
        synchronized (this) {
            for (Map.Entry<WebSocket, Map<String, String>> entry : subscriptions.entrySet()) {
                if (entry.getValue().containsValue(topic.toLowerCase()) && entry.getKey().isOpen()) entry.getKey().send(message);
            }
        }
    }

    @Override
    public synchronized void onOpen(WebSocket conn, ClientHandshake handshake) {
        subscriptions.put(conn, new HashMap<>());
    }

    @Override
    public synchronized void onClose(WebSocket conn, int code, String reason, boolean remote) {
        subscriptions.remove(conn);
    }

    @Override
    public synchronized void onMessage(WebSocket conn, String message) {
        JsonObject json = JsonParser.parseString(message).getAsJsonObject();
        Map<String, String> topics = subscriptions.get(conn);
        if (topics == null || !json.has("subscription_id")) return;
        String id = json.get("subscription_id").getAsString();
        if ("subscribe".equals(json.get("action").getAsString()) && json.has("topic")) {
            topics.put(id, json.get("topic").getAsString().toLowerCase());
        } else if ("unsubscribe".equals(json.get("action").getAsString())) {
            topics.remove(id);
        }
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
    }

    @Override
    public void onStart() {
        started.countDown();
    }
}

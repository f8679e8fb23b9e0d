// Stand-in for the SSO service's consent API (the real service can't be had): keeps each session's consent choices in memory and answers updates.
package wbmd.mobile.sso.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class SsoStandInServer {
    private final HttpServer server;
    /** Auth token to consent code to opt-in. */
    private final Map<String, Map<String, Boolean>> consents = new ConcurrentHashMap<>();

    /** Starts on the loopback address; port 0 picks a free port. */
    public SsoStandInServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/consent/update", this::updateConsent);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public Map<String, Boolean> consentsOf(String authToken) {
        Map<String, Boolean> c = consents.get(authToken);
        return c == null ? new HashMap<>() : new HashMap<>(c);
    }

    public void stop() {
        server.stop(0);
    }

    private void updateConsent(HttpExchange exchange) throws IOException {
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        if (!"POST".equals(exchange.getRequestMethod())) {
            answer(exchange, 405, "{\"status\":\"error\",\"message\":\"method not allowed\"}");
            return;
        }
        if (auth == null || !auth.startsWith("Bearer ") || auth.length() <= 7) {
            answer(exchange, 401, "{\"status\":\"error\",\"message\":\"missing session\"}");
            return;
        }
        String token = auth.substring(7);
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JSONArray list = new JSONObject(body).getJSONArray("consents");
            Map<String, Boolean> stored = consents.computeIfAbsent(token, t -> new ConcurrentHashMap<>());
            for (int i = 0; i < list.length(); i++) {
                JSONObject consent = list.getJSONObject(i);
                stored.put(consent.getString("consentCode"), consent.getBoolean("optIn"));
            }
            answer(exchange, 200, new JSONObject().put("status", "success").put("updated", list.length()).toString());
        } catch (JSONException e) {
            answer(exchange, 400, "{\"status\":\"error\",\"message\":\"invalid consent list\"}");
        }
    }

    private static void answer(HttpExchange exchange, int code, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

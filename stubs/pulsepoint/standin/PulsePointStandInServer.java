// Stand-in for PulsePoint's pulse endpoint (GET bh/sr, which PulsePointService declares): keeps each pulse's query parameters in memory.
package pulsepoint.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PulsePointStandInServer {
    private final HttpServer server;
    private final List<Map<String, String>> pulses = new ArrayList<>();

    /** Starts on the loopback address; port 0 picks a free port. */
    public PulsePointStandInServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/bh/sr", this::pulse);
        server.start();
    }

    /** The base URL to give Retrofit (ends in "/"). */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public synchronized List<Map<String, String>> pulses() {
        return new ArrayList<>(pulses);
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Every GET gets the same plain "OK" reply whatever it carries. A key given twice keeps only
     * its last value, and a key without "=" maps to an empty string.
     */
    private void pulse(HttpExchange exchange) throws IOException {
        Map<String, String> query = new LinkedHashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                String key = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
                query.put(key, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        int code = "GET".equals(exchange.getRequestMethod()) ? 200 : 405;
        if (code == 200) {
            synchronized (this) {
                pulses.add(query);
            }
        }
        byte[] body = (code == 200 ? "OK" : "method not allowed").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}

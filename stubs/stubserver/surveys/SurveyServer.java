// Stand-in for the survey service: serves one workspace's surveys from a seed file and takes the seen marks and answers.
package stubserver.surveys;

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
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Endpoints (the SDK's ApiUrlsProvider): GET workspaces/{key}/mobile_surveys_v5_0.json, POST
 * workspaces/{key}/surveys/{id}/seen.json and POST .../answered_v3.json. An answer must name a point
 * of the survey. Loopback only; the app finds it through the meta-data
 * com.talsano.surveys.surveyBaseUrl and com.talsano.surveys.respondentBaseUrl.
 */
public class SurveyServer {

    private static final Pattern CONFIG = Pattern.compile("/workspaces/([^/]+)/mobile_surveys_v5_0\\.json");
    private static final Pattern RESPONDENT = Pattern.compile("/workspaces/([^/]+)/surveys/(\\d+)/(seen|answered_v3)\\.json");

    private final JSONObject workspace;
    private final Map<Long, List<JSONObject>> answers = new HashMap<>();
    private final Map<Long, Integer> seen = new HashMap<>();
    private int configRequests;
    private HttpServer server;

    /** The seed: {"workspaceKey": "...", "surveys": [...]} (see surveys.json). */
    public SurveyServer(String seedJson) throws JSONException {
        this.workspace = new JSONObject(seedJson);
    }

    public static SurveyServer fromFile(Path seed) throws IOException, JSONException {
        return new SurveyServer(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8));
    }

    /** Starts on 127.0.0.1 at the given port (0: any free one) and returns the port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) server.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public String workspaceKey() {
        return workspace.optString("workspaceKey");
    }

    public synchronized List<JSONObject> answers(long surveyId) {
        return new ArrayList<>(answers.getOrDefault(surveyId, new ArrayList<>()));
    }

    public synchronized int seenCount(long surveyId) {
        return seen.getOrDefault(surveyId, 0);
    }

    public synchronized int configRequests() {
        return configRequests;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        int status = 404;
        String response = "{}";
        try {
            Matcher config = CONFIG.matcher(path);
            Matcher respondent = RESPONDENT.matcher(path);
            if (config.matches() && "GET".equals(exchange.getRequestMethod()) && config.group(1).equals(workspaceKey())) {
                configRequests++;
                status = 200;
                response = new JSONObject().put("surveys", workspace.getJSONArray("surveys")).toString();
            } else if (respondent.matches() && "POST".equals(exchange.getRequestMethod()) && respondent.group(1).equals(workspaceKey())) {
                long surveyId = Long.parseLong(respondent.group(2));
                JSONObject survey = findSurvey(surveyId);
                if (survey != null && respondent.group(3).equals("seen")) {
                    seen.merge(surveyId, 1, Integer::sum);
                    status = 201;
                } else if (survey != null) {
                    JSONObject answer = new JSONObject(body);
                    if (hasPoint(survey, answer.optLong("surveyPointId", -1))) {
                        answers.computeIfAbsent(surveyId, k -> new ArrayList<>()).add(answer);
                        status = 201;
                    } else {
                        status = 400;
                    }
                }
            }
        } catch (JSONException e) {
            status = 400;
        }
        byte[] bytes = response.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JSONObject findSurvey(long id) throws JSONException {
        JSONArray surveys = workspace.getJSONArray("surveys");
        for (int i = 0; i < surveys.length(); i++) {
            if (surveys.getJSONObject(i).getLong("id") == id) return surveys.getJSONObject(i);
        }
        return null;
    }

    private static boolean hasPoint(JSONObject survey, long pointId) throws JSONException {
        JSONArray points = survey.getJSONArray("points");
        for (int i = 0; i < points.length(); i++) {
            if (points.getJSONObject(i).getLong("id") == pointId) return true;
        }
        return false;
    }

    /** Runs the service until the process ends: args = seed file, port. */
    public static void main(String[] args) throws Exception {
        SurveyServer server = fromFile(Path.of(args.length > 0 ? args[0] : "stubs/stubserver/surveys/surveys.json"));
        int port = server.start(args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("survey service on http://127.0.0.1:" + port + "/ workspace " + server.workspaceKey());
    }
}

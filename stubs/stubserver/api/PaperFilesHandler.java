// Stand-in for the publishers' and the institution's servers: serves the API server replacement's papers as PDF and HTML, an EZproxy-style proxy login (and one in two steps), a VPN's set-up page, and a publisher's challenge page.
package stubserver.api;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Paths below the path it is mounted at (one instance can be mounted at several paths, e.g. a
 * proxy's "/proxy/11" and the papers' "/files"; a session holds only below the proxy's path that made it):
 * <ul>
 * <li>pdf/{pmid}: the paper's PDF, free to all;</li>
 * <li>html/{pmid}: the paper's article page, whose citation_pdf_url points at pdf/{pmid};</li>
 * <li>paywalled/pdf/{pmid}: below a proxy's path ("/proxy/{id}"), the PDF for a session of that
 * proxy; otherwise (the publisher's own link, another proxy's session) a page asking to log in;</li>
 * <li>login?url=...: the proxy's login form (GET), or, when the session is already logged in, a
 * redirect to url as served through the proxy (a url below "/files/" becomes the same path below
 * the proxy's); a POST of user and pass checks the password against the accounts given, sets the
 * session cookie (bound to the proxy's path, as an EZproxy session is to its host) and redirects
 * to url through the proxy, or to success without one; a wrong password redirects to failed,
 * which shows the form again;</li>
 * <li>success: the page a logged-in user lands on;</li>
 * <li>vpn: a VPN proxy's set-up page (its login_url), how to connect to the institution's network;</li>
 * <li>signin?url=...: a proxy's login in two steps, for the two-step accounts given: a POST of user
 * and pass with the right password redirects to code, whose form takes the account's code; a POST
 * of the right code sets the session cookie (bound to the proxy's path) and redirects to url
 * through the proxy, or to success without one; a wrong code shows the code form again;</li>
 * <li>challenge/{pmid}: the article page of a publisher that first asks a question in a challenge
 * box (no PDF address on it); a right answer marks the browser with a cookie and leads on to
 * html/{pmid}, where the PDF's address is, as this page then does; a wrong one asks again.</li>
 * </ul>
 */
public class PaperFilesHandler implements HttpHandler {

    public static final String SESSION_COOKIE = "proxy_session";

    private final Map<String, String> proxyAccounts;
    /** session token to the path of the proxy that logged it in */
    private final Map<String, String> sessions = new ConcurrentHashMap<>();

    public static final String CHALLENGE_COOKIE = "challenge_passed";

    /** user name to {password, code} of the accounts whose login takes a code as a second step */
    final Map<String, String[]> twoStepAccounts = new ConcurrentHashMap<>();
    /** a login waiting for its code (the code form's step) to the account's user name */
    private final Map<String, String> steps = new ConcurrentHashMap<>();
    /** a challenge asked (the form's question) to its answer */
    private final Map<String, String> questions = new ConcurrentHashMap<>();
    private final Set<String> passedChallenges = ConcurrentHashMap.newKeySet();
    private final java.util.Random random = new java.util.Random();

    /**
     * @param proxyAccounts user name to password of the institution proxy's accounts
     */
    public PaperFilesHandler(Map<String, String> proxyAccounts) {
        this.proxyAccounts = proxyAccounts;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String mount = exchange.getHttpContext().getPath();
            if (!mount.endsWith("/")) {
                mount = mount + "/";
            }
            String path = exchange.getRequestURI().getPath();
            String rest = path.length() >= mount.length() ? path.substring(mount.length()) : "";
            Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());

            if (rest.startsWith("pdf/")) {
                sendPdf(exchange, rest.substring("pdf/".length()));
            } else if (rest.equals("signin") && exchange.getRequestMethod().equalsIgnoreCase("POST")) {
                Map<String, String> form = parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
                String[] account = form.get("user") == null ? null : twoStepAccounts.get(form.get("user"));
                String target = URLEncoder.encode(form.get("url") == null ? "" : form.get("url"), "UTF-8");
                if (account != null && account[0].equals(form.get("pass"))) {
                    String step = UUID.randomUUID().toString();
                    steps.put(step, form.get("user"));
                    redirect(exchange, mount + "code?step=" + step + "&url=" + target);
                } else {
                    redirect(exchange, mount + "signin?failed=1&url=" + target);
                }
            } else if (rest.equals("signin")) {
                String target = query.get("url") == null ? "" : query.get("url");
                sendHtml(exchange, 200, "<html><head><title>Institution login</title></head><body>"
                        + (query.containsKey("failed") ? "<p id=\"error\">Login failed: wrong user name or password.</p>" : "")
                        + "<form id=\"login\" method=\"post\" action=\"" + mount + "signin\">"
                        + "<input type=\"text\" name=\"user\" id=\"user\">"
                        + "<input type=\"password\" name=\"pass\" id=\"pass\">"
                        + "<input type=\"hidden\" name=\"url\" value=\"" + escape(target) + "\">"
                        + "<input type=\"submit\" value=\"Next\"></form></body></html>");
            } else if (rest.equals("code") && exchange.getRequestMethod().equalsIgnoreCase("POST")) {
                Map<String, String> form = parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
                String user = form.get("step") == null ? null : steps.get(form.get("step"));
                String target = form.get("url");
                if (user != null && twoStepAccounts.get(user)[1].equals(form.get("code"))) {
                    steps.remove(form.get("step"));
                    String token = UUID.randomUUID().toString();
                    sessions.put(token, mount);
                    exchange.getResponseHeaders().add("Set-Cookie", SESSION_COOKIE + "=" + token + "; Path=" + exchange.getHttpContext().getPath());
                    redirect(exchange, target == null || target.isEmpty() ? mount + "success" : proxied(target, mount));
                } else {
                    sendHtml(exchange, 200, codeForm(mount, form.get("step"), target, true));
                }
            } else if (rest.equals("code")) {
                sendHtml(exchange, 200, codeForm(mount, query.get("step"), query.get("url"), false));
            } else if (rest.startsWith("challenge/") && exchange.getRequestMethod().equalsIgnoreCase("POST")) {
                String pmid = rest.substring("challenge/".length());
                Map<String, String> form = parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
                String answer = form.get("question") == null ? null : questions.remove(form.get("question"));
                if (answer != null && answer.equals(String.valueOf(form.get("answer")).trim())) {
                    String token = UUID.randomUUID().toString();
                    passedChallenges.add(token);
                    exchange.getResponseHeaders().add("Set-Cookie", CHALLENGE_COOKIE + "=" + token + "; Path=/");
                    redirect(exchange, mount + "html/" + pmid);
                } else {
                    sendHtml(exchange, 200, challengePage(mount, pmid, true));
                }
            } else if (rest.startsWith("challenge/")) {
                String pmid = rest.substring("challenge/".length());
                if (hasCookie(exchange, CHALLENGE_COOKIE, passedChallenges)) {
                    redirect(exchange, mount + "html/" + pmid);
                } else {
                    sendHtml(exchange, 200, challengePage(mount, pmid, false));
                }
            } else if (rest.startsWith("html/")) {
                String pmid = rest.substring("html/".length());
                sendHtml(exchange, 200, "<html><head><title>Paper " + escape(pmid) + "</title>"
                        + "<meta name=\"citation_pdf_url\" content=\"" + mount + "pdf/" + escape(pmid) + "\"></head>"
                        + "<body><h1>Paper " + escape(pmid) + "</h1><p>Full text of paper " + escape(pmid) + ".</p>"
                        + "<a href=\"" + mount + "pdf/" + escape(pmid) + "\">PDF</a></body></html>");
            } else if (rest.startsWith("paywalled/pdf/")) {
                if (mount.startsWith("/proxy/") && hasSession(exchange, mount)) {
                    sendPdf(exchange, rest.substring("paywalled/pdf/".length()));
                } else {
                    sendHtml(exchange, 200, "<html><body><h1>Subscription required</h1>"
                            + "<p>Log in through your institution to read this paper.</p></body></html>");
                }
            } else if (rest.equals("login") && exchange.getRequestMethod().equalsIgnoreCase("POST")) {
                Map<String, String> form = parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
                String user = form.get("user");
                String password = form.get("pass");
                String target = form.get("url");
                if (user != null && password != null && password.equals(proxyAccounts.get(user))) {
                    String token = UUID.randomUUID().toString();
                    sessions.put(token, mount);
                    exchange.getResponseHeaders().add("Set-Cookie", SESSION_COOKIE + "=" + token + "; Path=" + exchange.getHttpContext().getPath());
                    redirect(exchange, target == null || target.isEmpty() ? mount + "success" : proxied(target, mount));
                } else {
                    redirect(exchange, mount + "failed?url=" + URLEncoder.encode(target == null ? "" : target, "UTF-8"));
                }
            } else if (rest.equals("login") || rest.equals("failed")) {
                String target = query.get("url");
                if (rest.equals("login") && hasSession(exchange, mount) && target != null && !target.isEmpty()) {
                    redirect(exchange, proxied(target, mount));
                } else {
                    sendHtml(exchange, 200, loginForm(mount, target, rest.equals("failed")));
                }
            } else if (rest.equals("success")) {
                sendHtml(exchange, 200, "<html><body><h1>You are logged in</h1></body></html>");
            } else if (rest.equals("vpn")) {
                sendHtml(exchange, 200, "<html><head><title>VPN set-up</title></head><body><h1>Connect to the institution's network</h1>"
                        + "<p>Install the VPN client and sign in with your institution account. While it is connected, the publishers' sites"
                        + " open the papers your library subscribes to.</p></body></html>");
            } else {
                sendHtml(exchange, 404, "<html><body>Not found</body></html>");
            }
        } finally {
            exchange.close();
        }
    }

    private String loginForm(String mount, String target, boolean failed) {
        return "<html><head><title>Institution login</title></head><body>"
                + (failed ? "<p id=\"error\">Login failed: wrong user name or password.</p>" : "")
                + "<form id=\"login\" method=\"post\" action=\"" + mount + "login\">"
                + "<input type=\"text\" name=\"user\" id=\"user\">"
                + "<input type=\"password\" name=\"pass\" id=\"pass\">"
                + "<input type=\"hidden\" name=\"url\" value=\"" + escape(target == null ? "" : target) + "\">"
                + "<input type=\"submit\" value=\"Log in\"></form></body></html>";
    }

    private String codeForm(String mount, String step, String target, boolean wrong) {
        return "<html><head><title>Second step</title></head><body>"
                + (wrong ? "<p id=\"error\">Wrong code, try again.</p>" : "")
                + "<p>Enter the code from your authenticator app.</p>"
                + "<form id=\"two-step\" method=\"post\" action=\"" + mount + "code\">"
                + "<input type=\"text\" name=\"code\" id=\"code\">"
                + "<input type=\"hidden\" name=\"step\" value=\"" + escape(step == null ? "" : step) + "\">"
                + "<input type=\"hidden\" name=\"url\" value=\"" + escape(target == null ? "" : target) + "\">"
                + "<input type=\"submit\" value=\"Verify\"></form></body></html>";
    }

    private String challengePage(String mount, String pmid, boolean wrong) {
        int first = 2 + random.nextInt(8);
        int second = 2 + random.nextInt(8);
        String question = UUID.randomUUID().toString();
        questions.put(question, String.valueOf(first + second));
        return "<html><head><title>Checking your browser</title></head><body>"
                + (wrong ? "<p id=\"error\">Wrong answer, try again.</p>" : "")
                + "<div class=\"captcha-container\"><form method=\"post\" action=\"" + mount + "challenge/" + escape(pmid) + "\">"
                + "<label for=\"answer\">How much is " + first + " plus " + second + "?</label>"
                + "<input type=\"text\" name=\"answer\" id=\"answer\">"
                + "<input type=\"hidden\" name=\"question\" value=\"" + question + "\">"
                + "<input type=\"submit\" value=\"Continue\"></form></div></body></html>";
    }

    private static boolean hasCookie(HttpExchange exchange, String name, Set<String> values) {
        for (String header : exchange.getRequestHeaders().getOrDefault("Cookie", java.util.Collections.emptyList())) {
            for (String cookie : header.split(";")) {
                String[] pair = cookie.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equals(name) && values.contains(pair[1])) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The url as the proxy at mount serves it: a path below "/files/" moves below the proxy's. */
    private static String proxied(String url, String mount) {
        String path = java.net.URI.create(url).getRawPath();
        if (path == null || !path.startsWith("/files/")) {
            return url;
        }
        String query = java.net.URI.create(url).getRawQuery();
        return mount + path.substring("/files/".length()) + (query == null ? "" : "?" + query);
    }

    /** Whether the request carries a session that the proxy at mount logged in. */
    private boolean hasSession(HttpExchange exchange, String mount) {
        for (String header : exchange.getRequestHeaders().getOrDefault("Cookie", java.util.Collections.emptyList())) {
            for (String cookie : header.split(";")) {
                String[] pair = cookie.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equals(SESSION_COOKIE) && mount.equals(sessions.get(pair[1]))) {
                    return true;
                }
            }
        }
        return false;
    }

    private void sendPdf(HttpExchange exchange, String pmid) throws IOException {
        byte[] pdf = pdfWithText("Paper " + pmid);
        exchange.getResponseHeaders().add("Content-Type", "application/pdf");
        exchange.getResponseHeaders().add("Content-Disposition", "inline; filename=\"" + pmid + ".pdf\"");
        exchange.sendResponseHeaders(200, pdf.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(pdf);
        }
    }

    private void sendHtml(HttpExchange exchange, int status, String html) throws IOException {
        byte[] body = html.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private void redirect(HttpExchange exchange, String location) throws IOException {
        exchange.getResponseHeaders().add("Location", location);
        exchange.sendResponseHeaders(302, -1);
    }

    /**
     * A one-page PDF showing text, with a correct cross-reference table.
     */
    static byte[] pdfWithText(String text) {
        String safeText = text.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
        String content = "BT /F1 18 Tf 72 720 Td (" + safeText + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"
        };

        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private static Map<String, String> parseForm(String encoded) throws IOException {
        Map<String, String> values = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return values;
        }
        for (String pair : encoded.split("&")) {
            String[] keyValue = pair.split("=", 2);
            values.put(URLDecoder.decode(keyValue[0], "UTF-8"), keyValue.length > 1 ? URLDecoder.decode(keyValue[1], "UTF-8") : "");
        }
        return values;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        return out.toByteArray();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}

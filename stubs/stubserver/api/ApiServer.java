// Stand-in for the app's API server: serves every call APIRequest makes, in the XML APIParser reads (JSON:API for the registration lookups).
package stubserver.api;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.api.ApiStore.Comment;
import stubserver.api.ApiStore.Institution;
import stubserver.api.ApiStore.Journal;
import stubserver.api.ApiStore.Keyword;
import stubserver.api.ApiStore.Label;
import stubserver.api.ApiStore.Link;
import stubserver.api.ApiStore.Paper;
import stubserver.api.ApiStore.Proxy;
import stubserver.api.ApiStore.ProxySetting;
import stubserver.api.ApiStore.PublicCollection;
import stubserver.api.ApiStore.Specialty;
import stubserver.api.ApiStore.User;

/**
 * A small working API server on 127.0.0.1: POST forms in, XML out, over the data of seed.xml.
 * Logins check passwords; searches filter; follows, labels, comments and settings change the
 * calling user's state for later calls. Calls other than login/open ones need a valid auth_key.
 * Other handlers (paper files, proxy pages) can be mounted on it.
 */
public class ApiServer {

    /** The seed file, relative to the project directory unless the system property read.api.seed names another. */
    public static final String DEFAULT_SEED = "stubs/stubserver/api/seed.xml";

    private final HttpServer server;
    private final HttpsServer filesServer;
    private final String baseUrl;
    private final String filesUrl;
    private final ApiStore store;

    private interface Call {
        void handle(Params p, User user, Xml out) throws ApiException;
    }

    static class ApiException extends Exception {
        final int code;

        ApiException(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /**
     * calls is keyed by path without any open/ prefix. jsonCalls maps a registration path to the
     * lookup kind that json() switches on.
     */
    private final Map<String, Call> calls = new HashMap<>();
    private final Map<String, String> jsonCalls = new HashMap<>();

    /**
     * Starts a server on the given port of 127.0.0.1 (0 picks a free one).
     */
    public ApiServer(int port) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        // the publishers' and the institutions' sites are https, as the app asks for them
        filesServer = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        filesServer.setHttpsConfigurator(new HttpsConfigurator(LocalCertificate.sslContext()));
        filesUrl = "https://127.0.0.1:" + filesServer.getAddress().getPort();
        store = ApiStore.load(new File(System.getProperty("read.api.seed", DEFAULT_SEED)), baseUrl, filesUrl);
        registerCalls();
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        // the papers' files and the institutions' proxies (a proxy's sessions open paywalled files only below its own path)
        PaperFilesHandler files = new PaperFilesHandler(store.proxyAccounts);
        filesServer.createContext("/files", files);
        for (Institution institution : store.institutions.values()) {
            for (Proxy proxy : institution.proxies) {
                filesServer.createContext("/proxy/" + proxy.id, files);
            }
        }
        files.twoStepAccounts.putAll(store.twoStepAccounts);
        server.start();
        filesServer.start();
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    /** The https address of the papers' files and the institutions' proxies. */
    public String getFilesUrl() {
        return filesUrl;
    }

    public void mount(String path, HttpHandler handler) {
        server.createContext(path, handler);
    }

    public void shutdown() {
        server.stop(0);
        filesServer.stop(0);
    }

    @Override
    public String toString() {
        return baseUrl;
    }

    private static ApiServer running;

    /**
     * Starts the server of a run of the app, on the port named by the system property
     * read.api.port (a free one when unset), and points the app at it: the system property
     * read.api.base that APIRequest reads. Returns the running server.
     */
    public static synchronized ApiServer start() throws Exception {
        // Only the first call builds a server. Later calls return that same server and ignore any
        // new read.api.port value.
        if (running == null) {
            running = new ApiServer(Integer.getInteger("read.api.port", 0));
            System.setProperty("read.api.base", running.getBaseUrl());
        }
        return running;
    }

    /**
     * The name of the account whose med_session cookie value this is, when a sign-in issued it (a
     * user's SSO session token) on the running server, or null: the comments service replacement
     * checks its cookie logins here.
     */
    public static synchronized String signedInAccount(String medSession) {
        // A server built with the constructor alone is never consulted here, only one started
        // through start().
        if (running == null) {
            return null;
        }
        synchronized (running.store) {
            User user = running.store.userBySsoToken(medSession);
            return user == null ? null : user.firstName + " " + user.lastName;
        }
    }

    public static synchronized void stop() {
        if (running != null) {
            running.shutdown();
            running = null;
        }
    }

    /** Starts a server and keeps it running: java stubserver.api.ApiServer [port]. */
    public static void main(String[] args) throws Exception {
        ApiServer server = new ApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("API server at " + server.getBaseUrl());
    }

    // region HTTP

    static class Params {
        final Map<String, String> values;
        final String cookie;

        Params(Map<String, String> values, String cookie) {
            this.values = values;
            this.cookie = cookie;
        }

        String get(String name) {
            String value = values.get(name);
            // An empty value counts as absent, so "name=" and a missing name both read as null.
            // Every helper below builds on this.
            return value == null || value.isEmpty() ? null : value;
        }

        Long num(String name) {
            String value = get(name);
            // A value that is not a number throws NumberFormatException. serve turns that into a
            // 400 answer.
            return value == null ? null : Long.valueOf(value);
        }

        long num(String name, long defaultValue) {
            Long value = num(name);
            return value == null ? defaultValue : value;
        }

        boolean flag(String name) {
            // Only the exact text "1" is true. "true" or "yes" read as false.
            return "1".equals(get(name));
        }

        List<Long> ids(String name) {
            return ApiStore.ids(get(name));
        }

        Date date(String name) throws ApiException {
            String value = get(name);
            if (value == null) {
                return null;
            }
            try {
                return format().parse(value);
            } catch (java.text.ParseException e) {
                throw new ApiException(400, "Bad date " + value);
            }
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> values = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), values);
        // Body pairs are parsed after the query's pairs, so a name sent in both places takes the
        // body's value.
        parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), values);
        Params params = new Params(values, exchange.getRequestHeaders().getFirst("Cookie"));

        int status = 200;
        String body;
        String type = "text/xml; charset=utf-8";
        // One lock on the store serializes every call, and signedInAccount takes the same lock.
        // Handlers can therefore change the shared maps without locking of their own.
        synchronized (store) {
            try {
                // These paths need no session. The user is still looked up and is non-null when a
                // valid auth_key is sent.
                boolean open = path.startsWith("open/") || path.startsWith("login/email") || path.startsWith("login/cookie")
                        || path.startsWith("password/") || path.startsWith("registration/") || path.startsWith("institutions/potential")
                        // a label is also read by its id alone, as the app does for the first page of a label
                        || (path.equals("labels/get") && params.get("label_id") != null);
                User user = user(params);
                if (user == null && !open) {
                    throw new ApiException(401, "Your session has expired. Please log in again.");
                }
                if (jsonCalls.containsKey(path)) {
                    body = json(path, params);
                    type = "application/vnd.api+json";
                } else {
                    // A path like open/papers/get runs the same handler as papers/get. Its user is
                    // null unless an auth_key is sent.
                    Call call = calls.get(path.startsWith("open/") ? path.substring(5) : path);
                    if (call == null) {
                        throw new ApiException(404, "Unknown call " + path);
                    }
                    Xml out = new Xml();
                    // A successful XML answer starts with response 1. An error answer carries its
                    // HTTP code in that element instead.
                    out.leaf("response", 1);
                    call.handle(params, user, out);
                    body = out.end();
                }
            } catch (ApiException e) {
                status = e.code;
                Xml out = new Xml();
                out.leaf("response", e.code);
                out.leaf("responsemessage", e.getMessage());
                body = out.end();
            } catch (RuntimeException e) {
                // Unchecked failures, such as a bad number or a missing map entry, are answered
                // with 400 and the exception's text.
                status = 400;
                Xml out = new Xml();
                out.leaf("response", 400);
                out.leaf("responsemessage", "Bad request: " + e);
                body = out.end();
            }
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    private User user(Params params) {
        // A session is only a key in store.sessions. Nothing shown here removes a key, and each
        // login adds a new one.
        Long id = params.get("auth_key") == null ? null : store.sessions.get(params.get("auth_key"));
        return id == null ? null : store.users.get(id);
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static SimpleDateFormat format() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    /** Writes the elements of one answer. */
    static class Xml {
        private final StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><xml>");

        Xml open(String tag) {
            sb.append('<').append(tag).append('>');
            return this;
        }

        Xml close(String tag) {
            sb.append("</").append(tag).append('>');
            return this;
        }

        Xml leaf(String tag, Object value) {
            if (value == null) {
                return this;
            }
            // Booleans are written as 1 or 0, and dates in the UTC format. A null value writes no
            // element at all, so absent fields are left out rather than sent empty.
            String text = value instanceof Boolean ? ((Boolean) value ? "1" : "0")
                    : value instanceof Date ? format().format((Date) value) : String.valueOf(value);
            sb.append('<').append(tag).append('>').append(escape(text)).append("</").append(tag).append('>');
            return this;
        }

        Xml raw(String text) {
            sb.append(text);
            return this;
        }

        String end() {
            return sb.append("</xml>").toString();
        }

        static String escape(String text) {
            return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
        }
    }

    // endregion

    // region writers

    private void writePaper(Xml out, Paper p, User user, Long labelPaperId, Date added) {
        Journal journal = store.journals.get(p.journal);
        out.open("paper");
        out.leaf("pmid", p.pmid).leaf("doi", p.doi).leaf("articletitle", p.title).leaf("authors", p.authors);
        out.leaf("journaltitle", journal == null ? null : journal.name);
        out.leaf("medlineta", journal == null ? null : journal.abbreviation);
        out.leaf("pubdate_year", p.year).leaf("pubdate_month", p.month).leaf("pubdate_day", p.day);
        out.leaf("volume", p.volume).leaf("issue", p.issue).leaf("pagination", p.pages);
        out.leaf("is_free", p.free);
        out.open("pubtypes").leaf("pubtype", p.pubtype).close("pubtypes");
        out.open("abstract");
        int chapter = 1;
        for (String[] c : p.abstractChapters) {
            // Chapter ids are built from the pmid. For example, pmid 123 with two chapters gives
            // ids 1231 and 1232.
            out.open("chapter").leaf("id", p.pmid * 10 + chapter++).leaf("label", c[0]).leaf("text", c[1]).close("chapter");
        }
        out.close("abstract");
        out.open("links");
        for (Link link : p.links) {
            out.open("link").leaf("id", link.id).leaf("url", link.url).leaf("type", link.type)
                    .leaf("score", link.score).leaf("subscribed", link.subscribed).leaf("use_athens_redirector", false).close("link");
        }
        out.close("links");
        int comments = 0;
        for (Comment c : store.comments.values()) {
            if (c.pmid == p.pmid) {
                comments++;
            }
        }
        out.leaf("total_comment", comments);
        int inCollections = 0;
        for (PublicCollection c : store.collections.values()) {
            if (c.papers.containsKey(p.pmid)) {
                inCollections++;
            }
        }
        out.leaf("nb_label_collection", inCollections);
        out.leaf("date_added", added != null ? added : p.added);
        out.leaf("label_paper_id", labelPaperId);
        if (user != null) {
            Integer thumb = user.thumbs.get(p.pmid);
            out.leaf("user_thumb_status", thumb == null ? 0 : thumb);
            out.leaf("user_read_status", user.read.contains(p.pmid));
            out.leaf("user_abstract_status", user.abstractsRead.contains(p.pmid));
            int inLabels = 0;
            for (Label label : store.labelsOf(user)) {
                if (label.papers.containsKey(p.pmid)) {
                    inLabels++;
                }
            }
            out.leaf("nb_label", inLabels);
            out.open("user_access");
            for (ProxySetting setting : user.proxySettings.values()) {
                // The status is 1 for every proxy setting exactly when the paper is free. Which
                // proxy the setting names makes no difference.
                out.open("access").leaf("proxy_id", setting.proxy).leaf("status", p.free ? 1 : 0).close("access");
            }
            out.close("user_access");
        }
        out.close("paper");
    }

    private void writePapers(Xml out, String tag, List<Paper> papers, User user) {
        out.open(tag);
        for (Paper p : papers) {
            writePaper(out, p, user, null, null);
        }
        out.close(tag);
    }

    private void writeUserInfo(Xml out, User u) {
        out.open("userinfo");
        out.leaf("email", u.email).leaf("name_first", u.firstName).leaf("name_last", u.lastName)
                .leaf("name_nick", u.nickName).leaf("description", u.description).leaf("is_validated", true);
        writeNamed(out, "profession", store.professions.get(u.profession));
        writeNamed(out, "specialty", store.specialties.get(u.specialty));
        writeNamed(out, "location", store.locations.get(u.location));
        if (u.institution != 0) {
            writeInstitution(out, store.institutions.get(u.institution), u, false);
        }
        out.leaf("setup_complete", u.setupComplete).leaf("personalization_complete", true)
                .leaf("library_subscribe_contact_date", u.librarySubscribeContactDate)
                .leaf("gdpr_compliance_required", false).leaf("should_show_privacy_policy", u.privacyAcceptedDate == null)
                .leaf("should_show_terms_of_use", u.termsAcceptedDate == null)
                .leaf("terms_of_use_url", baseUrl + "/policies/terms").leaf("privacy_policy_url", baseUrl + "/policies/privacy")
                .leaf("analytics_tracking_enabled", true).leaf("personalized_ads_enabled", false).leaf("debug_enabled", false);
        out.close("userinfo");
    }

    private void writeNamed(Xml out, String tag, ApiStore.Named named) {
        if (named != null) {
            out.open(tag).leaf("id", named.id).leaf("name", named.name).close(tag);
        }
    }

    private void writeInstitution(Xml out, Institution i, User user, boolean withProxies) {
        out.open("institution").leaf("id", i.id).leaf("name", i.name).leaf("country", i.country);
        for (Map.Entry<String, String> field : i.fields.entrySet()) {
            out.leaf(field.getKey(), field.getValue());
        }
        if (withProxies) {
            out.open("proxies");
            for (Proxy proxy : i.proxies) {
                out.open("proxy").leaf("id", proxy.id).leaf("institution_id", i.id).leaf("name", proxy.name);
                for (Map.Entry<String, String> field : proxy.fields.entrySet()) {
                    out.leaf(field.getKey(), field.getValue());
                }
                ProxySetting setting = user == null ? null : settingFor(user, proxy.id);
                if (setting != null) {
                    out.open("proxy_setting").leaf("id", setting.id).leaf("proxy_id", setting.proxy)
                            .leaf("username", setting.username).leaf("extra_input1", setting.extraInput1)
                            .leaf("extra_input2", setting.extraInput2).close("proxy_setting");
                }
                out.close("proxy");
            }
            out.close("proxies");
        }
        out.close("institution");
    }

    private ProxySetting settingFor(User user, long proxyId) {
        for (ProxySetting setting : user.proxySettings.values()) {
            if (setting.proxy == proxyId) {
                return setting;
            }
        }
        return null;
    }

    private void writeJournal(Xml out, Journal j, List<Paper> papers, User user) {
        out.open("journal").leaf("id", j.id).leaf("name", j.name).leaf("total_paper", papersOfJournal(j.id).size());
        if (papers != null) {
            writePapers(out, "papers", papers, user);
        }
        out.close("journal");
    }

    private void writeCollection(Xml out, PublicCollection c, List<Paper> papers, User user) {
        // a public collection is published from a label and is known by that label's id as well
        out.open("label_collection").leaf("id", c.id).leaf("label_id", c.id).leaf("name", c.name).leaf("description", c.description)
                .leaf("share_url", baseUrl + "/collections/" + c.id).leaf("nb_subscription", store.followerCount(c.id))
                .leaf("total_paper", c.papers.size()).leaf("rank", c.rank);
        User author = store.users.get(c.author);
        if (author != null) {
            out.open("users");
            writeExternalUser(out, author);
            out.close("users");
        }
        if (papers != null) {
            out.open("papers");
            for (Paper p : papers) {
                writePaper(out, p, user, null, c.papers.get(p.pmid));
            }
            out.close("papers");
        }
        out.close("label_collection");
    }

    private void writeExternalUser(Xml out, User u) {
        out.open("user").leaf("id", u.id).leaf("name_first", u.firstName).leaf("name_last", u.lastName)
                .leaf("name_nick", u.nickName).leaf("description", u.description).close("user");
    }

    private void writeLabel(Xml out, Label label, User user, boolean printPaper, boolean printPmid, Params p) throws ApiException {
        out.open("label").leaf("id", label.id).leaf("id_v2", label.idV2).leaf("name", label.name)
                .leaf("description", label.description).leaf("is_public", label.isPublic)
                .leaf("share_url", baseUrl + "/labels/" + label.idV2).leaf("nb_paper", label.papers.size())
                .leaf("follower_count", store.followerCount(label.id));
        List<Map.Entry<Long, Long>> entries = new ArrayList<>(label.papers.entrySet());
        // Entries are ordered by label_paper_id, ascending.
        entries.sort(Comparator.comparing(Map.Entry::getValue));
        Long after = p.num("start_label_paper_id_after");
        Long end = p.num("end_label_paper_id");
        Date updatedAfter = p.date("paper_update_after_date");
        long limit = p.num("limit", Long.MAX_VALUE);
        List<Map.Entry<Long, Long>> selected = new ArrayList<>();
        for (Map.Entry<Long, Long> entry : entries) {
            // The limit only counts entries that passed the other tests. For example, ids 5, 8 and
            // 12 with after=5, end=12 and limit=1 select only 8.
            if ((after == null || entry.getValue() > after) && (end == null || entry.getValue() <= end)
                    && (updatedAfter == null || label.paperDates.get(entry.getKey()).after(updatedAfter))
                    && selected.size() < limit) {
                selected.add(entry);
            }
        }
        if (printPmid) {
            out.open("pmids");
            for (Map.Entry<Long, Long> entry : selected) {
                out.raw("<pmid label_paper_id=\"" + entry.getValue() + "\">" + entry.getKey() + "</pmid>");
            }
            out.close("pmids");
        }
        if (printPaper) {
            out.open("papers");
            for (Map.Entry<Long, Long> entry : selected) {
                writePaper(out, store.papers.get(entry.getKey()), user, entry.getValue(), label.paperDates.get(entry.getKey()));
            }
            out.close("papers");
        }
        out.close("label");
    }

    private void writeComment(Xml out, Comment c, User user) {
        User author = store.users.get(c.user);
        out.open("comment").leaf("id", c.id).leaf("pmid", c.pmid).leaf("user_id", c.user).leaf("content", c.content)
                .leaf("created", c.created).leaf("name_first", author.firstName).leaf("name_last", author.lastName)
                .leaf("name_nick", author.nickName).leaf("up_vote_count", c.upVotes.size())
                .leaf("down_vote_count", c.downVotes.size())
                .leaf("spam_report_count", reportCount(c, 1)).leaf("offensive_report_count", reportCount(c, 2))
                .leaf("inappropriate_report_count", reportCount(c, 3));
        if (user != null) {
            Long report = c.reports.get(user.id);
            out.leaf("user_vote_up", c.upVotes.contains(user.id)).leaf("user_vote_down", c.downVotes.contains(user.id))
                    .leaf("user_report_spam", report != null && report == 1)
                    .leaf("user_report_offensive", report != null && report == 2)
                    .leaf("user_report_inappropriate", report != null && report == 3);
        }
        out.close("comment");
    }

    private static int reportCount(Comment c, long kind) {
        int count = 0;
        for (Long report : c.reports.values()) {
            if (report == kind) {
                count++;
            }
        }
        return count;
    }

    private void writeNotificationSettings(Xml out, User user) {
        // The array is indexed by notification_id. An id outside 0 to 7 throws, and serve answers
        // that with 400.
        String[] names = {"", "Journals", "Collections", "", "", "", "", "Keywords"};
        out.open("notification_settings");
        int rank = 1;
        for (Map.Entry<Integer, boolean[]> setting : user.notifications.entrySet()) {
            out.open("notification_setting").leaf("notification_id", setting.getKey()).leaf("name", names[setting.getKey()])
                    .leaf("rank", rank++).leaf("push_enabled", true).leaf("push_setting", setting.getValue()[0])
                    .leaf("email_enabled", true).leaf("email_setting", setting.getValue()[1]).close("notification_setting");
        }
        out.close("notification_settings");
    }

    private void writeConsents(Xml out, User user) {
        out.open("current_consents");
        for (Map.Entry<String, Boolean> consent : user.consents.entrySet()) {
            out.open("current_consent").leaf("id", user.id + "-" + consent.getKey()).leaf("consent_id", consent.getKey())
                    .leaf("label", label(consent.getKey())).leaf("is_opt_in", consent.getValue()).leaf("is_explicit", true)
                    .close("current_consent");
        }
        out.close("current_consents");
        out.open("required_consents");
        for (ApiStore.Consent c : store.consents) {
            writeConsentLocation(out, "required_consent", c);
        }
        out.close("required_consents");
        out.open("consents_to_requests");
        for (ApiStore.Consent c : store.consents) {
            // Only consents the user has given no answer for are requested.
            if (!user.consents.containsKey(c.consentId)) {
                writeConsentLocation(out, "consents_to_request", c);
            }
        }
        out.close("consents_to_requests");
    }

    private String label(String consentId) {
        for (ApiStore.Consent c : store.consents) {
            if (c.consentId.equals(consentId)) {
                return c.label;
            }
        }
        return null;
    }

    private static void writeConsentLocation(Xml out, String tag, ApiStore.Consent c) {
        out.open(tag).leaf("consent_location_object_id", c.id).leaf("consent_id", c.consentId).leaf("label", c.label)
                .leaf("title", c.title).leaf("sub_title", c.subTitle).leaf("short_name", c.label)
                .leaf("default_opt_in", c.defaultOptIn).leaf("explicit_required", c.explicitRequired)
                .leaf("is_editable", true).leaf("opt_in_required", c.explicitRequired).close(tag);
    }

    private void writePromotions(Xml out, String tag, String id, boolean collections) {
        out.open(tag);
        for (ApiStore.Promotion promotion : store.promotions) {
            boolean forCollection = promotion.fields.containsKey("label_collection_id");
            // A promotion with a label_collection_id field is listed only when collections is
            // true. All other promotions are listed only when it is false.
            if ((id == null || id.equals(promotion.id)) && forCollection == collections) {
                out.open("promotion").leaf("id", promotion.id);
                for (Map.Entry<String, String> field : promotion.fields.entrySet()) {
                    out.leaf(field.getKey(), field.getValue());
                }
                out.close("promotion");
            }
        }
        out.close(tag);
    }

    // endregion

    // region queries

    private List<Paper> papersOfJournal(long journal) {
        List<Paper> list = new ArrayList<>();
        for (Paper p : store.papers.values()) {
            if (p.journal == journal) {
                list.add(p);
            }
        }
        list.sort(Comparator.comparing((Paper p) -> p.added).reversed());
        return list;
    }

    private static <T> List<T> page(List<T> all, Params p, long defaultLimit) {
        long limit = p.num("limit", defaultLimit);
        // Pages start at 1, and a page below 1 is treated as 1. For example, 45 items with limit
        // 20 and page 3 give items 40 to 44. A page past the end gives an empty list.
        long page = Math.max(1, p.num("page", 1));
        int from = (int) Math.min(all.size(), (page - 1) * limit);
        int to = (int) Math.min(all.size(), from + limit);
        return new ArrayList<>(all.subList(from, to));
    }

    private Paper paper(Params p) throws ApiException {
        // A pmid takes precedence over a doi when both are sent.
        Paper paper = p.num("pmid") != null ? store.papers.get(p.num("pmid")) : p.get("doi") != null ? store.paperByDoi(p.get("doi")) : null;
        if (paper == null) {
            throw new ApiException(404, "Paper not found");
        }
        return paper;
    }

    /**
     * Papers matching a search: every word must appear in the title, abstract, authors, journal
     * or keywords. Words may carry a field, as the advanced search's terms do: [au] or [Author - Full
     * Name], [Author - First Name], [Author - Last Name] authors, [ti] or [Title] title,
     * [Title/Abstract], [ta] or [Journal] journal, [Volume], [Issue], [Pagination] first page,
     * [Publication Type], [dp] or [Date - Publication] year or year range "2019:2021"; "free full
     * text[sb]" keeps free papers only; other fields search everything. AND between words is ignored.
     */
    List<Paper> search(String query, String sort) {
        List<String[]> terms = new ArrayList<>();
        // The alternatives match a quoted phrase with an optional [field], a run of words ending
        // in [field], or a bare word. A bare AND is dropped and never becomes a term.
        Matcher m = Pattern.compile("\"([^\"]+)\"(\\[([^\\]]+)\\])?|((?!AND\\s)[^\\s\\[]+(?:\\s+(?!AND\\s)[^\\s\\[]+)*?)\\[([^\\]]+)\\]|(\\S+)").matcher(query == null ? "" : query);
        while (m.find()) {
            if (m.group(1) != null) {
                terms.add(new String[]{m.group(1).toLowerCase(Locale.US), m.group(3)});
            } else if (m.group(4) != null) {
                terms.add(new String[]{m.group(4).toLowerCase(Locale.US), m.group(5)});
            } else if (!m.group(6).equalsIgnoreCase("AND")) {
                terms.add(new String[]{m.group(6).toLowerCase(Locale.US), null});
            }
        }
        final Map<Paper, Integer> scores = new LinkedHashMap<>();
        for (Paper p : store.papers.values()) {
            Journal journal = store.journals.get(p.journal);
            String journalName = journal == null ? "" : (journal.name + " " + journal.abbreviation).toLowerCase(Locale.US);
            int score = 0;
            // With no terms, all starts false, so an empty query matches nothing.
            boolean all = !terms.isEmpty();
            for (String[] term : terms) {
                String field = term[1] == null ? "" : term[1].toLowerCase(Locale.US);
                String text = term[0];
                boolean hit;
                switch (field) {
                    case "au": case "author - full name": case "author - first name": case "author - last name":
                        hit = p.authors.toLowerCase(Locale.US).contains(text); break;
                    case "ti": case "title": hit = p.title.toLowerCase(Locale.US).contains(text); break;
                    case "title/abstract": hit = (p.title + " " + p.abstractText()).toLowerCase(Locale.US).contains(text); break;
                    case "ta": case "journal": hit = journalName.contains(text); break;
                    case "volume": hit = text.equals(p.volume); break;
                    case "issue": hit = text.equals(p.issue); break;
                    case "pagination": hit = p.pages.startsWith(text); break;
                    case "publication type": hit = p.pubtype.contains(text); break;
                    case "dp": case "date - publication": {
                        String[] range = text.split(":");
                        // Each bound uses its first four characters as a year. "2019:2021" matches
                        // the years 2019 to 2021. A shorter bound throws, which serve answers with
                        // 400.
                        int from = Integer.parseInt(range[0].trim().substring(0, 4));
                        int to = range.length > 1 ? Integer.parseInt(range[1].trim().substring(0, 4)) : from;
                        hit = p.year >= from && p.year <= to;
                        break;
                    }
                    // A [sb] term without "free" in it matches every paper.
                    case "sb": hit = !text.contains("free") || p.free; break;
                    default: {
                        // A word found in the title and in the keywords scores 3+2=5. It adds 1
                        // more if it also appears in the abstract, authors or journal.
                        int inTitle = p.title.toLowerCase(Locale.US).contains(text) ? 3 : 0;
                        int inKeywords = p.keywords.contains(text) ? 2 : 0;
                        int inRest = (p.abstractText() + " " + p.authors + " " + journalName).toLowerCase(Locale.US).contains(text) ? 1 : 0;
                        score += inTitle + inKeywords + inRest;
                        hit = inTitle + inKeywords + inRest > 0;
                    }
                }
                all &= hit;
            }
            if (all) {
                scores.put(p, score);
            }
        }
        List<Paper> result = new ArrayList<>(scores.keySet());
        if ("date".equals(sort) || "publication_date".equals(sort) || "pubdate".equals(sort)) {
            result.sort(Comparator.comparing((Paper p) -> p.added).reversed());
        } else {
            // Higher totals come first. Ties keep store order, because the sort is stable and
            // scores keeps insertion order.
            result.sort((a, b) -> scores.get(b) - scores.get(a));
        }
        return result;
    }

    private List<Paper> featured(User user) {
        List<Long> specialties = new ArrayList<>();
        if (user != null) {
            specialties.add(user.specialty);
            specialties.addAll(user.extraSpecialties);
        }
        List<Paper> list = new ArrayList<>();
        for (Paper p : store.papers.values()) {
            for (Long s : specialties) {
                if (p.specialties.contains(s)) {
                    list.add(p);
                    break;
                }
            }
        }
        // When the user is signed out or no paper matches a specialty, every paper is listed.
        if (list.isEmpty()) {
            list.addAll(store.papers.values());
        }
        list.sort(Comparator.comparing((Paper p) -> p.added).reversed());
        return list;
    }

    // endregion

    // region calls

    private void login(User user, Params p, Xml out) {
        // Only the auth_key is stored. The session_id and any generated device_id are returned but
        // kept nowhere.
        String key = UUID.randomUUID().toString();
        store.sessions.put(key, user.id);
        out.leaf("user_id", user.id).leaf("auth_key", key).leaf("session_id", UUID.randomUUID().toString())
                .leaf("device_id", p.get("device_id") != null ? p.get("device_id") : "device-" + UUID.randomUUID())
                .leaf("email", user.email).leaf("personalization_complete", true);
        writeUserInfo(out, user);
    }

    private void registerCalls() {
        calls.put("login/email", (p, u, out) -> {
            User user = p.get("email") == null ? null : store.userByEmail(p.get("email"));
            if (user == null || !user.password.equals(p.get("password"))) {
                throw new ApiException(401, "The email or password is incorrect.");
            }
            login(user, p, out);
        });
        calls.put("login/cookie", (p, u, out) -> {
            String token = null;
            if (p.cookie != null) {
                // If med_session appears more than once, the last value wins.
                for (String cookie : p.cookie.split(";")) {
                    String[] pair = cookie.trim().split("=", 2);
                    if (pair.length == 2 && pair[0].equals("med_session")) {
                        token = pair[1];
                    }
                }
            }
            User user = token == null ? null : store.userBySsoToken(token);
            if (user == null) {
                throw new ApiException(401, "You are not signed in.");
            }
            login(user, p, out);
        });
        // Nothing is done here. The call answers 1 only because serve has already rejected an
        // unknown auth_key with 401.
        calls.put("login/check", (p, u, out) -> { });
        calls.put("password/reset", (p, u, out) -> {
            if (p.get("email") == null || store.userByEmail(p.get("email")) == null) {
                throw new ApiException(404, "No account uses this email address.");
            }
            // The reset only records the email. No password is changed.
            store.passwordResets.add(p.get("email"));
        });
        calls.put("user/all", (p, u, out) -> {
            writeUserInfo(out, u);
            out.open("institutions");
            for (Long id : u.institutions) {
                writeInstitution(out, store.institutions.get(id), u, true);
            }
            out.close("institutions");
            out.open("journals");
            for (Long id : u.journals) {
                writeJournal(out, store.journals.get(id), null, u);
            }
            out.close("journals");
            writeKeywords(out, u);
            out.open("label_collections");
            for (Long id : u.collections) {
                writeCollection(out, store.collections.get(id), null, u);
            }
            out.close("label_collections");
            out.open("specialties");
            for (Long id : u.extraSpecialties) {
                writeNamed(out, "specialty", store.specialties.get(id));
            }
            out.close("specialties");
            List<Paper> featured = featured(u);
            writePapers(out, "papers", page(featured, p, 20), u);
            out.leaf("total_paper", featured.size());
            out.leaf("use_default_urlprotocol", true);
            writePromotions(out, "promotions", null, false);
            writePromotions(out, "label_collection_promotions", null, true);
            writeConsents(out, u);
        });
        calls.put("user/set", (p, u, out) -> {
            if (p.get("label_collection_ids") != null) {
                for (Long id : p.ids("label_collection_ids")) {
                    if (id != 0 && !store.collections.containsKey(id)) {
                        throw new ApiException(404, "Collection not found");
                    }
                }
                ApiStore.applyIds(u.collections, p.ids("label_collection_ids"));
            }
            if (p.get("library_subscribe_contact_date") != null) {
                u.librarySubscribeContactDate = p.date("library_subscribe_contact_date");
            }
            if (p.get("terms_of_use_accepted_date") != null) {
                u.termsAcceptedDate = p.date("terms_of_use_accepted_date");
            }
            if (p.get("privacy_policy_accepted_date") != null) {
                u.privacyAcceptedDate = p.date("privacy_policy_accepted_date");
            }
            writeUserInfo(out, u);
            out.open("label_collections");
            for (Long id : u.collections) {
                writeCollection(out, store.collections.get(id), null, u);
            }
            out.close("label_collections");
        });
        calls.put("user/subscriptions", (p, u, out) -> {
            if (p.get("extra_specialty_ids") != null) {
                ApiStore.applyIds(u.extraSpecialties, p.ids("extra_specialty_ids"));
            }
            if (p.get("journal_ids") != null) {
                ApiStore.applyIds(u.journals, p.ids("journal_ids"));
            }
            if (p.get("label_collection_ids") != null) {
                ApiStore.applyIds(u.collections, p.ids("label_collection_ids"));
            }
            out.open("journals");
            for (Long id : u.journals) {
                writeJournal(out, store.journals.get(id), null, u);
            }
            out.close("journals");
            out.open("label_collections");
            for (Long id : u.collections) {
                writeCollection(out, store.collections.get(id), null, u);
            }
            out.close("label_collections");
            out.open("specialties");
            for (Long id : u.extraSpecialties) {
                writeNamed(out, "specialty", store.specialties.get(id));
            }
            out.close("specialties");
        });
        calls.put("user/setup_complete", (p, u, out) -> u.setupComplete = p.flag("setup_complete"));
        calls.put("user/profile", (p, u, out) -> {
            User who = u;
            if (p.num("profile_user_id") != null) {
                who = store.users.get(p.num("profile_user_id"));
            } else if (p.get("profile_nick_name") != null) {
                who = null;
                for (User candidate : store.users.values()) {
                    // The nickname is compared ignoring case, and the last matching user wins.
                    if (candidate.nickName.equalsIgnoreCase(p.get("profile_nick_name"))) {
                        who = candidate;
                    }
                }
            }
            if (who == null) {
                throw new ApiException(404, "Profile not found");
            }
            out.open("profile").leaf("profile_user_id", who.id).leaf("profile_nick_name", who.nickName)
                    .leaf("name_first", who.firstName).leaf("name_last", who.lastName).leaf("description", who.description)
                    .leaf("profession", store.professions.get(who.profession) == null ? null : store.professions.get(who.profession).name)
                    .leaf("specialty", store.specialties.get(who.specialty) == null ? null : store.specialties.get(who.specialty).name)
                    .leaf("location", store.locations.get(who.location) == null ? null : store.locations.get(who.location).name);
            out.open("label_collections");
            for (PublicCollection c : store.collections.values()) {
                if (c.author == who.id) {
                    writeCollection(out, c, null, u);
                }
            }
            out.close("label_collections");
            out.open("comments");
            for (Comment c : store.comments.values()) {
                if (c.user == who.id) {
                    writeComment(out, c, u);
                }
            }
            out.close("comments");
            out.close("profile");
        });
        // The push token is cleared unless enabled is "1".
        calls.put("user/push_token", (p, u, out) -> u.pushToken = p.flag("enabled") ? p.get("registration_id") : null);
        calls.put("notifications/get", (p, u, out) -> writeNotificationSettings(out, u));
        calls.put("notifications/set", (p, u, out) -> {
            // Each {...} object is read with integer values only. For example,
            // {"notification_id":1,"push_setting":0} turns off push for Journals.
            Matcher m = Pattern.compile("\\{([^}]*)\\}").matcher(p.get("data") == null ? "" : p.get("data"));
            while (m.find()) {
                Map<String, Integer> values = new HashMap<>();
                Matcher pair = Pattern.compile("\"(\\w+)\"\\s*:\\s*(\\d+)").matcher(m.group(1));
                while (pair.find()) {
                    values.put(pair.group(1), Integer.valueOf(pair.group(2)));
                }
                boolean[] setting = u.notifications.get(values.get("notification_id"));
                if (setting == null) {
                    throw new ApiException(404, "Unknown notification " + values.get("notification_id"));
                }
                if (values.containsKey("push_setting")) {
                    // Any value other than 1 reads as off.
                    setting[0] = values.get("push_setting") == 1;
                }
                if (values.containsKey("email_setting")) {
                    setting[1] = values.get("email_setting") == 1;
                }
            }
            writeNotificationSettings(out, u);
        });
        calls.put("consents/set", (p, u, out) -> {
            // JSON:API resources of type consent_user: {"consent_id":"...","is_opt_in":true,...}
            Matcher m = Pattern.compile("\"consent_id\"\\s*:\\s*\"([^\"]+)\"[^}]*?\"is_opt_in\"\\s*:\\s*(true|false)|\"is_opt_in\"\\s*:\\s*(true|false)[^}]*?\"consent_id\"\\s*:\\s*\"([^\"]+)\"")
                    .matcher(p.get("consent_json") == null ? "" : p.get("consent_json"));
            int found = 0;
            while (m.find()) {
                found++;
                if (m.group(1) != null) {
                    u.consents.put(m.group(1), Boolean.valueOf(m.group(2)));
                } else {
                    u.consents.put(m.group(4), Boolean.valueOf(m.group(3)));
                }
            }
            if (found == 0) {
                throw new ApiException(400, "No consents given");
            }
            writeConsents(out, u);
        });
        calls.put("papers/get", (p, u, out) -> {
            Paper paper = paper(p);
            out.open("papers");
            writePaper(out, paper, u, null, null);
            out.close("papers");
            if (p.get("promotion_id") != null) {
                writePromotions(out, "promotions", p.get("promotion_id"), false);
            }
        });
        calls.put("papers/featured", (p, u, out) -> {
            List<Paper> all = featured(u);
            writePapers(out, "papers", page(all, p, 20), u);
            out.leaf("total_paper", all.size());
        });
        calls.put("papers/search", (p, u, out) -> {
            List<Paper> found = search(p.get("search_term"), p.get("sort"));
            writePapers(out, "papers", page(found, p, 20), u);
            out.leaf("total_found", found.size());
        });
        calls.put("papers/related", (p, u, out) -> {
            Paper paper = paper(p);
            List<Paper> related = new ArrayList<>();
            for (Paper other : store.papers.values()) {
                if (other != paper && (other.journal == paper.journal || other.topic == paper.topic
                        || !java.util.Collections.disjoint(other.keywords, paper.keywords))) {
                    related.add(other);
                }
            }
            out.open("related_papers").open("related_paper").leaf("target_pmid", paper.pmid);
            // The first five related papers in store order are written.
            writePapers(out, "papers", related.subList(0, Math.min(5, related.size())), u);
            out.close("related_paper").close("related_papers");
            List<Paper> trending = new ArrayList<>();
            Long specialty = p.num("specialty_id");
            for (Paper other : store.papers.values()) {
                if (other != paper && (specialty == null || other.specialties.contains(specialty))) {
                    trending.add(other);
                }
            }
            // Papers with more readers come first.
            trending.sort(Comparator.comparing((Paper o) -> -readers(o.pmid)));
            writePapers(out, "trending_papers", trending.subList(0, Math.min(5, trending.size())), u);
        });
        calls.put("papers/links", (p, u, out) -> {
            Paper paper = paper(p);
            out.open("links");
            for (Link link : paper.links) {
                out.open("link").leaf("id", link.id).leaf("url", link.url).leaf("type", link.type)
                        .leaf("score", link.score).leaf("subscribed", link.subscribed).close("link");
            }
            out.close("links");
        });
        calls.put("papers/thumb", (p, u, out) -> {
            Paper paper = paper(p);
            int status = (int) p.num("status", 0);
            u.thumbs.put(paper.pmid, status);
            Label liked = store.likedLabel(u, status == 1);
            if (liked != null) {
                if (status == 1) {
                    addToLabel(liked, paper.pmid);
                } else {
                    liked.papers.remove(paper.pmid);
                }
                out.open("labels");
                // Empty params stop this request's paging fields from trimming the label.
                writeLabel(out, liked, u, false, true, new Params(new HashMap<>(), null));
                out.close("labels");
            }
            out.open("papers");
            writePaper(out, paper, u, null, null);
            out.close("papers");
        });
        Call record = (p, u, out) -> {
            if (u != null) {
                // These calls only log the request's values as an event. The answer is just
                // response 1.
                u.events.add(new String[]{p.get("pmid"), p.values.toString()});
            }
        };
        for (String path : new String[]{"papers/share", "papers/access_status", "papers/track_html_url", "promotions/viewed",
                "read/pdf_duration", "read/html_duration", "read/abstract_duration", "proxies/login_status"}) {
            calls.put(path, record);
        }
        calls.put("papers/viewed", (p, u, out) -> {
            for (Long pmid : p.ids("pmids")) {
                u.events.add(new String[]{String.valueOf(pmid), "viewed"});
            }
        });
        Call markRead = (p, u, out) -> {
            Paper paper = paper(p);
            u.read.add(paper.pmid);
            u.recents.remove(paper.pmid);
            u.recents.put(paper.pmid, new Date());
            writeRecents(out, u, 20);
        };
        calls.put("read/pdf", markRead);
        calls.put("read/html", markRead);
        calls.put("read/abstract", (p, u, out) -> u.abstractsRead.add(paper(p).pmid));
        calls.put("recents/get", (p, u, out) -> writeRecents(out, u, p.num("limit", 20)));
        calls.put("comments/get", (p, u, out) -> {
            Paper paper = paper(p);
            List<Comment> list = new ArrayList<>();
            for (Comment c : store.comments.values()) {
                // from_id is an exclusive upper bound and to_id an exclusive lower bound. The
                // newest id is listed first.
                if (c.pmid == paper.pmid && (p.num("from_id") == null || c.id < p.num("from_id"))
                        && (p.num("to_id") == null || c.id > p.num("to_id"))) {
                    list.add(c);
                }
            }
            list.sort(Comparator.comparing((Comment c) -> c.id).reversed());
            out.open("comments");
            for (Comment c : list.subList(0, (int) Math.min(list.size(), p.num("limit", 20)))) {
                writeComment(out, c, u);
            }
            out.close("comments");
        });
        calls.put("comments/add", (p, u, out) -> {
            Paper paper = paper(p);
            if (p.get("content") == null || p.get("content").trim().isEmpty()) {
                throw new ApiException(400, "A comment cannot be empty.");
            }
            Comment c = new Comment();
            c.id = store.nextId();
            c.pmid = paper.pmid;
            c.user = u.id;
            c.content = p.get("content").trim();
            c.created = new Date();
            store.comments.put(c.id, c);
            out.open("comments");
            writeComment(out, c, u);
            out.close("comments");
        });
        calls.put("comments/remove", (p, u, out) -> {
            Comment c = store.comments.get(p.num("comment_id", 0));
            if (c == null) {
                throw new ApiException(404, "Comment not found");
            }
            // Only the comment's author may delete it.
            if (c.user != u.id) {
                throw new ApiException(403, "You can only delete your own comments.");
            }
            store.comments.remove(c.id);
        });
        calls.put("comments/status", (p, u, out) -> {
            Comment c = store.comments.get(p.num("comment_id", 0));
            if (c == null) {
                throw new ApiException(404, "Comment not found");
            }
            Long thumb = p.num("thumb");
            if (thumb != null) {
                c.upVotes.remove(u.id);
                c.downVotes.remove(u.id);
                // A positive thumb votes up, a negative one votes down, and 0 only clears the
                // user's earlier vote.
                if (thumb > 0) {
                    c.upVotes.add(u.id);
                } else if (thumb < 0) {
                    c.downVotes.add(u.id);
                }
            }
            Long report = p.num("report");
            if (report != null) {
                // Report 0 withdraws the user's report. Kinds 1, 2 and 3 are counted by
                // writeComment as spam, offensive and inappropriate.
                if (report == 0) {
                    c.reports.remove(u.id);
                } else {
                    c.reports.put(u.id, report);
                }
            }
            out.open("comments");
            writeComment(out, c, u);
            out.close("comments");
        });
        calls.put("journals/get", (p, u, out) -> {
            out.open("journals");
            for (Long id : p.ids("journal_ids")) {
                Journal j = store.journals.get(id);
                // An unknown id fails the whole call with 404. Journals already written are
                // discarded with the rest of the answer.
                if (j == null) {
                    throw new ApiException(404, "Journal not found");
                }
                writeJournal(out, j, p.flag("print_paper") ? page(papersOfJournal(id), p, 20) : null, u);
            }
            out.close("journals");
        });
        calls.put("journals/search", (p, u, out) -> {
            List<Journal> found = new ArrayList<>();
            String term = p.get("term") == null ? "" : p.get("term").toLowerCase(Locale.US);
            for (Journal j : store.journals.values()) {
                if ((j.name + " " + j.abbreviation).toLowerCase(Locale.US).contains(term)) {
                    found.add(j);
                }
            }
            out.open("journals");
            for (Journal j : page(found, p, 20)) {
                writeJournal(out, j, null, u);
            }
            out.close("journals");
            out.leaf("total_found", found.size());
        });
        calls.put("specialties/get", (p, u, out) -> {
            List<Long> wanted = p.ids("specialty_ids");
            out.open("specialties");
            for (Specialty s : store.specialties.values()) {
                if (wanted.isEmpty() || wanted.contains(s.id)) {
                    out.open("specialty").leaf("id", s.id).leaf("name", s.name);
                    if (p.flag("print_category")) {
                        out.open("categories");
                        writeNamed(out, "category", store.categories.get(s.category));
                        out.close("categories");
                    }
                    if (p.flag("print_journal")) {
                        out.open("journals");
                        for (Journal j : store.journals.values()) {
                            if (j.specialty == s.id && !(u != null && p.flag("exclude_subscribed") && u.journals.contains(j.id))) {
                                writeJournal(out, j, null, u);
                            }
                        }
                        out.close("journals");
                    }
                    out.close("specialty");
                }
            }
            out.close("specialties");
        });
        calls.put("keywords/get", (p, u, out) -> {
            out.open("keywords");
            for (Long id : p.ids("keyword_ids")) {
                Keyword k = store.keywords.get(id);
                if (k == null) {
                    throw new ApiException(404, "Keyword not found");
                }
                // The count comes from the same search keywords/get runs, so both calls agree on
                // it.
                List<Paper> found = search(k.name, "date");
                out.open("keyword").leaf("id", k.id).leaf("name", k.name).leaf("total_paper", found.size());
                if (p.flag("print_paper")) {
                    writePapers(out, "papers", page(found, p, 20), u);
                }
                out.close("keyword");
            }
            out.close("keywords");
        });
        calls.put("keywords/set", (p, u, out) -> {
            for (String name : p.get("keyword_names") == null ? new String[0] : p.get("keyword_names").split(",")) {
                Keyword keyword = null;
                for (Keyword k : store.keywords.values()) {
                    // An existing keyword is reused when its name matches ignoring case. Otherwise
                    // a new keyword is created with the next store id.
                    if (k.name.equalsIgnoreCase(name.trim())) {
                        keyword = k;
                    }
                }
                if (keyword == null) {
                    keyword = new Keyword();
                    keyword.id = store.nextId();
                    keyword.name = name.trim();
                    store.keywords.put(keyword.id, keyword);
                }
                u.keywords.add(keyword.id);
            }
            writeKeywords(out, u);
        });
        calls.put("keywords/remove", (p, u, out) -> {
            u.keywords.removeAll(p.ids("keyword_ids"));
            writeKeywords(out, u);
        });
        calls.put("labels/get", (p, u, out) -> {
            out.open("labels");
            Long pmid = p.num("pmid");
            // Signed out, every user's labels are searched.
            for (Label label : u != null ? store.labelsOf(u) : new ArrayList<>(store.labels.values())) {
                if ((p.get("label_id") == null || label.idV2.equals(p.get("label_id")))
                        && (pmid == null || label.papers.containsKey(pmid))) {
                    writeLabel(out, label, u, p.flag("print_paper"), p.flag("print_pmid"), p);
                }
            }
            out.close("labels");
        });
        calls.put("labels/set", (p, u, out) -> {
            Label label;
            if (p.get("label_id") != null) {
                label = store.labelByIdV2(u, p.get("label_id"));
                if (label == null) {
                    throw new ApiException(404, "Collection not found");
                }
                if (p.get("label_name") != null) {
                    label.name = p.get("label_name");
                }
                // A label_description that is present but empty sets the description to null.
                if (p.values.containsKey("label_description")) {
                    label.description = p.get("label_description");
                }
                if (p.get("is_public") != null) {
                    label.isPublic = p.flag("is_public");
                }
            } else {
                if (p.get("label_name") == null) {
                    throw new ApiException(400, "A collection needs a name.");
                }
                label = null;
                // A label with the same name, ignoring case, is reused instead of being
                // duplicated.
                for (Label existing : store.labelsOf(u)) {
                    if (existing.name.equalsIgnoreCase(p.get("label_name"))) {
                        label = existing;
                    }
                }
                if (label == null) {
                    label = store.newLabel(u, p.get("label_name"), p.get("label_description"), p.flag("is_public"));
                }
            }
            if (p.num("pmid") != null) {
                addToLabel(label, paper(p).pmid);
            }
            out.open("labels");
            writeLabel(out, label, u, p.flag("print_paper"), p.flag("print_pmid"), new Params(new HashMap<>(), null));
            out.close("labels");
        });
        calls.put("labels/remove", (p, u, out) -> {
            Label label = p.get("label_id") == null ? null : store.labelByIdV2(u, p.get("label_id"));
            if (label == null) {
                throw new ApiException(404, "Collection not found");
            }
            if (p.num("pmid") != null) {
                label.papers.remove(p.num("pmid"));
                label.paperDates.remove(p.num("pmid"));
            } else {
                // Without a pmid the whole label is deleted.
                store.labels.remove(label.id);
            }
        });
        calls.put("collections/get", (p, u, out) -> {
            out.open("label_collections");
            Long pmid = p.num("pmid");
            List<Long> wanted = p.ids("label_collection_ids");
            for (PublicCollection c : store.collections.values()) {
                if (pmid != null ? c.papers.containsKey(pmid) : wanted.contains(c.id)) {
                    List<Paper> papers = null;
                    if (p.flag("print_paper")) {
                        papers = new ArrayList<>();
                        List<Map.Entry<Long, Date>> entries = new ArrayList<>(c.papers.entrySet());
                        entries.sort(Comparator.comparing((Map.Entry<Long, Date> e) -> e.getValue()).reversed());
                        Date start = p.date("start_date");
                        Date end = p.date("end_date");
                        boolean exclude = p.flag("exclude_date");
                        for (Map.Entry<Long, Date> entry : entries) {
                            Date added = entry.getValue();
                            // With exclude_date set, both bounds are strict. For example,
                            // start=end=T keeps nothing when exclude_date is set, and keeps papers
                            // added exactly at T when it is not.
                            boolean newer = start == null || (exclude ? added.after(start) : !added.before(start));
                            boolean older = end == null || (exclude ? added.before(end) : !added.after(end));
                            if (newer && older && papers.size() < p.num("limit", 20)) {
                                papers.add(store.papers.get(entry.getKey()));
                            }
                        }
                    }
                    writeCollection(out, c, papers, u);
                }
            }
            out.close("label_collections");
            if (p.get("promotion_id") != null) {
                writePromotions(out, "promotions", p.get("promotion_id"), true);
            }
        });
        calls.put("collections/search", (p, u, out) -> {
            String term = p.get("term") == null ? "" : p.get("term").toLowerCase(Locale.US);
            List<PublicCollection> found = new ArrayList<>();
            for (PublicCollection c : store.collections.values()) {
                if ((c.name + " " + c.description).toLowerCase(Locale.US).contains(term)
                        && (p.num("start_rank") == null || (p.flag("exclude_rank") ? c.rank > p.num("start_rank") : c.rank >= p.num("start_rank")))) {
                    found.add(c);
                }
            }
            found.sort(Comparator.comparing((PublicCollection c) -> c.rank));
            out.open("results");
            writeResult(out, "search", "list", null, found.subList(0, (int) Math.min(found.size(), p.num("limit", 20))), found.size(), u);
            out.close("results");
        });
        calls.put("collections/recommended", (p, u, out) -> {
            // the top collections of each of the user's specialties (the primary one, then the
            // extra ones; the registration's specialty when signed out), then those of all specialties
            java.util.Set<Long> specialties = new java.util.LinkedHashSet<>();
            if (u != null) {
                specialties.add(u.specialty);
                specialties.addAll(u.extraSpecialties);
            } else if (p.num("specialty_id") != null) {
                specialties.add(p.num("specialty_id"));
            }
            out.open("results");
            for (Long specialty : specialties) {
                List<PublicCollection> found = recommended(p, u, specialty);
                Specialty named = store.specialties.get(specialty);
                writeResult(out, "top_single_specialty", named == null ? null : named.name, specialty, found, found.size(), u);
            }
            List<PublicCollection> all = recommended(p, u, null);
            writeResult(out, "top_all_specialties", "All specialties", null, all, all.size(), u);
            out.close("results");
        });
        calls.put("collections/followers", (p, u, out) -> {
            List<Long> ids = p.ids("label_collection_ids");
            List<User> followers = new ArrayList<>();
            for (User other : store.users.values()) {
                // Only the first id given is used.
                if (!ids.isEmpty() && other.collections.contains(ids.get(0))) {
                    followers.add(other);
                }
            }
            out.open("followers").open("users");
            for (User follower : page(followers, p, 20)) {
                writeExternalUser(out, follower);
            }
            out.close("users").leaf("total", followers.size()).close("followers");
        });
        calls.put("institutions/get", (p, u, out) -> {
            out.open("institutions");
            for (Institution i : store.institutions.values()) {
                if (p.num("institution_id") == null || p.num("institution_id") == i.id) {
                    writeInstitution(out, i, u, p.flag("print_proxy"));
                }
            }
            out.close("institutions");
        });
        calls.put("proxies/set_settings", (p, u, out) -> {
            Proxy proxy = null;
            for (Institution i : store.institutions.values()) {
                for (Proxy candidate : i.proxies) {
                    // If more than one proxy has the id, the last one found wins.
                    if (candidate.id == p.num("proxy_id", 0)) {
                        proxy = candidate;
                    }
                }
            }
            if (proxy == null) {
                throw new ApiException(404, "Proxy not found");
            }
            ProxySetting setting = settingFor(u, proxy.id);
            if (setting == null) {
                setting = new ProxySetting();
                setting.id = store.nextId();
                setting.proxy = proxy.id;
                u.proxySettings.put(setting.id, setting);
            }
            setting.loginType = p.get("login_type");
            setting.username = p.get("username");
            setting.extraInput1 = p.get("extra_input1");
            setting.extraInput2 = p.get("extra_input2");
            // Saving a proxy setting also adds its institution to the user's list.
            u.institutions.add(proxy.institution);
            out.open("institutions");
            writeInstitution(out, store.institutions.get(proxy.institution), u, true);
            out.close("institutions");
        });
        calls.put("proxies/remove_settings", (p, u, out) -> {
            for (Long id : p.ids("proxy_setting_ids")) {
                ProxySetting removed = u.proxySettings.remove(id);
                // Ids removed before an unknown id stay removed, even though the call answers 404.
                if (removed == null) {
                    throw new ApiException(404, "Proxy setting not found");
                }
            }
        });

        jsonCalls.put("registration/specialties", "specialties");
        jsonCalls.put("registration/professions", "professions");
        jsonCalls.put("registration/locations", "locations");
        jsonCalls.put("institutions/potential", "institutions_domains");
    }

    private int readers(long pmid) {
        int count = 0;
        for (User user : store.users.values()) {
            // A user counts once, whether they read the paper, liked it (thumb 1), or both.
            if (user.read.contains(pmid) || Integer.valueOf(1).equals(user.thumbs.get(pmid))) {
                count++;
            }
        }
        return count;
    }

    private void addToLabel(Label label, long pmid) {
        if (!label.papers.containsKey(pmid)) {
            // Ids come from the store's shared counter, so label_paper_id rises in the order
            // papers were added.
            label.papers.put(pmid, store.nextId());
            label.paperDates.put(pmid, new Date());
        }
    }

    private void writeRecents(Xml out, User u, long limit) {
        List<Map.Entry<Long, Date>> entries = new ArrayList<>(u.recents.entrySet());
        java.util.Collections.reverse(entries);
        out.open("recents");
        for (Map.Entry<Long, Date> entry : entries.subList(0, (int) Math.min(entries.size(), limit))) {
            out.open("recent").leaf("id", entry.getKey()).leaf("created", entry.getValue());
            writePaper(out, store.papers.get(entry.getKey()), u, null, null);
            out.close("recent");
        }
        out.close("recents");
    }

    /** The user's keywords, each with its paper count (the papers keywords/get finds for it). */
    private void writeKeywords(Xml out, User u) {
        out.open("keywords");
        for (Long id : u.keywords) {
            Keyword k = store.keywords.get(id);
            out.open("keyword").leaf("id", id).leaf("name", k.name).leaf("total_paper", search(k.name, "date").size()).close("keyword");
        }
        out.close("keywords");
    }

    /** The public collections of the specialty (of all when null) by rank, less the user's when exclude_subscribed is set. */
    private List<PublicCollection> recommended(Params p, User u, Long specialty) {
        List<PublicCollection> found = new ArrayList<>();
        for (PublicCollection c : store.collections.values()) {
            if ((specialty == null || c.specialty == specialty)
                    && !(u != null && p.flag("exclude_subscribed") && u.collections.contains(c.id))) {
                found.add(c);
            }
        }
        found.sort(Comparator.comparing((PublicCollection c) -> c.rank));
        return found;
    }

    private void writeResult(Xml out, String type, String displayType, Long specialty, List<PublicCollection> collections, int total, User u) {
        out.open("result").leaf("type", type).leaf("display_type", displayType).leaf("specialty_id", specialty)
                .leaf("nb_result", total).open("label_collections");
        for (PublicCollection c : collections) {
            writeCollection(out, c, null, u);
        }
        out.close("label_collections").close("result");
    }

    /** The registration lookups, as JSON:API documents. */
    private String json(String path, Params p) {
        StringBuilder data = new StringBuilder();
        StringBuilder included = new StringBuilder();
        switch (jsonCalls.get(path)) {
            case "specialties":
                for (Specialty s : store.specialties.values()) {
                    // A specialty with profession 0 is listed for every profession.
                    if (p.num("profession_id") == null || s.profession == 0 || s.profession == p.num("profession_id")) {
                        resource(data, "specialties", s.id, "\"name\":" + quote(s.name),
                                "\"categories\":{\"data\":[{\"type\":\"categories\",\"id\":\"" + s.category + "\"}]}");
                    }
                }
                for (ApiStore.Category c : store.categories.values()) {
                    resource(included, "categories", c.id, "\"name\":" + quote(c.name), null);
                }
                break;
            case "professions":
                for (ApiStore.Profession pr : store.professions.values()) {
                    resource(data, "professions", pr.id, "\"name\":" + quote(pr.name),
                            "\"categories\":{\"data\":[{\"type\":\"categories\",\"id\":\"" + pr.category + "\"}]}");
                }
                for (ApiStore.Category c : store.categories.values()) {
                    resource(included, "categories", c.id, "\"name\":" + quote(c.name), null);
                }
                break;
            case "locations":
                for (ApiStore.Location l : store.locations.values()) {
                    resource(data, "locations", l.id, "\"name\":" + quote(l.name), null);
                }
                break;
            default:
                String term = p.get("term") == null ? "" : p.get("term").toLowerCase(Locale.US);
                for (Institution i : store.institutions.values()) {
                    // The term matches when it contains an institution's domain, as in an email
                    // address, or when it is part of the institution's name.
                    if (term.contains(i.domain) || i.name.toLowerCase(Locale.US).contains(term)) {
                        resource(data, "institutions_domains", i.id, "\"name\":" + quote(i.name) + ",\"domain\":" + quote(i.domain),
                                "\"institution\":{\"data\":{\"type\":\"institutions\",\"id\":\"" + i.id + "\"}}");
                        resource(included, "institutions", i.id, "\"name\":" + quote(i.name), null);
                    }
                }
        }
        return "{\"data\":[" + data + "],\"included\":[" + included + "]}";
    }

    private static void resource(StringBuilder into, String type, long id, String attributes, String relationships) {
        if (into.length() > 0) {
            into.append(',');
        }
        into.append("{\"type\":\"").append(type).append("\",\"id\":\"").append(id).append("\",\"attributes\":{")
                .append(attributes).append('}');
        if (relationships != null) {
            into.append(",\"relationships\":{").append(relationships).append('}');
        }
        into.append('}');
    }

    private static String quote(String text) {
        // Only backslashes and double quotes are escaped.
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    // endregion
}

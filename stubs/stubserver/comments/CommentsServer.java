// Stand-in for the comments service (accounts, comments, reviews, live chat, notifications, event feed), serving the SDK's REST calls and events on 127.0.0.1.
package stubserver.comments;

import com.dorvolia.src.model.network.authentication.UserResponse;
import com.dorvolia.src.model.network.comments.CommentResponse;
import com.dorvolia.src.model.network.comments.commentContainerById.CommentContainerByIdResponse;
import com.dorvolia.src.model.network.comments.commentsProfile.CommentsProfileResponse;
import com.dorvolia.src.model.network.comments.fetchComments.CommentsListResponse;
import com.dorvolia.src.model.network.comments.trending.TrendingResponse;
import com.dorvolia.src.model.network.livechat.ChatResponse;
import com.dorvolia.src.model.network.livechat.chatContainer.ChatContainerResponse;
import com.dorvolia.src.model.network.livechat.chatContainerById.ChatContainerByIdResponse;
import com.dorvolia.src.model.network.livechat.fetchChats.ChatListResponse;
import com.dorvolia.src.model.network.notifications.notifications.AllNotificationsResponse;
import com.dorvolia.src.model.network.notifications.users.SubscriptionResponse;
import com.dorvolia.src.model.network.notifications.users.UserSubscribersResponse;
import com.dorvolia.src.model.network.notifications.users.UserSubscriptionsResponse;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One HTTP server for every base path of the SDK (main/, livecomments/, livereviews/, chat/,
 * notifications/, ingest/, auth/, loginradius/) and one event feed socket, both on 127.0.0.1 and
 * free ports. Contents change through the API only, and every change goes out as an event to the
 * feed's subscribers.
 */
public class CommentsServer {

    public final CommentsStore store = new CommentsStore();
    private final Gson gson = new Gson();
    private HttpServer http;
    private EventFeed feed;

    public static class Reply {
        final int code;
        final Object body;

        Reply(int code, Object body) {
            this.code = code;
            this.body = body;
        }
    }

    static class Request {
        String method;
        String path;
        Map<String, String> query = new HashMap<>();
        Map<String, String> form = new HashMap<>();
        JsonObject json;
        CommentsStore.User user;
        String refreshToken;
        Matcher m;

        String q(String name) {
            return query.get(name);
        }

        String j(String name) {
            JsonElement e = json == null ? null : json.get(name);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }
    }

    public CommentsServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.start();
        feed = new EventFeed(new InetSocketAddress("127.0.0.1", 0));
        feed.setReuseAddr(true);
        feed.start();
        try {
            feed.awaitStart();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return this;
    }

    public void stop() {
        if (http != null) http.stop(0);
        try {
            if (feed != null) feed.stop(500);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public EventFeed feed() {
        return feed;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public String eventFeedUrl() {
        return "ws://127.0.0.1:" + feed.getPort() + "/eventfeed";
    }

    /**
     * Points the SDK's base paths (com.dorvolia.src.Constants, a setting) at this server.
     */
    public void pointSdkHere() {
        com.dorvolia.src.Constants.mainBasePath = baseUrl() + "main/";
        com.dorvolia.src.Constants.liveCommentsBasePath = baseUrl() + "livecomments/";
        com.dorvolia.src.Constants.liveReviewsBasePath = baseUrl() + "livereviews/";
        com.dorvolia.src.Constants.liveChatBasePath = baseUrl() + "chat/";
        com.dorvolia.src.Constants.notificationsBasePath = baseUrl() + "notifications/";
        com.dorvolia.src.Constants.ingestorBasePath = baseUrl() + "ingest/";
        com.dorvolia.src.Constants.pollsBasePath = baseUrl() + "polls/";
        com.dorvolia.src.Constants.authBaseUrl = baseUrl() + "auth";
        com.dorvolia.src.Constants.loginRadiusBasePath = baseUrl() + "loginradius/";
        com.dorvolia.src.Constants.eventFeedBasePath = eventFeedUrl();
    }

    // ---------------------------------------------------------------- plumbing

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = read(exchange);
            reply = route(request);
        } catch (RuntimeException e) {
            reply = error(500, String.valueOf(e));
        }
        if (System.getProperty("stubserver.log") != null) System.err.println("[comments] " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + reply.code);
        byte[] bytes = reply.body == null ? new byte[0] : (reply.body instanceof String ? (String) reply.body : gson.toJson(reply.body)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(reply.code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    private Request read(HttpExchange exchange) throws IOException {
        Request request = new Request();
        request.method = exchange.getRequestMethod();
        request.path = exchange.getRequestURI().getRawPath();
        parseForm(exchange.getRequestURI().getRawQuery(), request.query);
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
            body = out.toString("UTF-8");
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(body, request.form);
        } else if (type != null && type.startsWith("application/json") && !body.isEmpty()) {
            request.json = JsonParser.parseString(body).getAsJsonObject();
        }
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        if (auth != null && auth.startsWith("Bearer ")) request.user = store.userForToken(auth.substring(7));
        request.refreshToken = exchange.getRequestHeaders().getFirst("X-Refresh-Token");
        return request;
    }

    private static void parseForm(String raw, Map<String, String> into) throws IOException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private interface Handler {
        Reply handle(Request request);
    }

    private final List<Object[]> routes = new ArrayList<>();

    private void on(String method, String pattern, Handler handler) {
        routes.add(new Object[]{method, Pattern.compile(pattern.replace("{}", "([^/]+)")), handler});
    }

    private Reply route(Request request) {
        for (Object[] route : routes) {
            Matcher m = ((Pattern) route[1]).matcher(request.path);
            if (request.method.equals(route[0]) && m.matches()) {
                request.m = m;
                return ((Handler) route[2]).handle(request);
            }
        }
        return error(404, "No route for " + request.method + " " + request.path);
    }

    static Reply ok(Object body) {
        return new Reply(200, body);
    }

    static Reply error(int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("error", message);
        return new Reply(code, error);
    }

    private static final Reply UNAUTHORIZED = error(401, "Not logged in");

    // ---------------------------------------------------------------- routes

    {
        String site = "/sites/{}";
        // accounts
        on("GET", "/main" + site + "/bootstrap", r -> ok(JsonParser.parseString("{\"result\":{\"settings\":{\"sdk_enabled\":1,\"enable_comment_sort\":1,\"enable_dislikes\":1,\"enable_muting\":1,\"enable_reporting_reasons\":1,\"reporting_reasons_enable_user_disagree\":1,\"enable_top_comments_filtering\":1,\"enable_comments_trending_articles\":0,\"show_more_character_limit\":300}}}")));
        on("POST", "/main" + site + "/auth/login", this::login);
        on("POST", "/main" + site + "/auth/cookie", this::cookieLogin);
        on("POST", "/main" + site + "/auth/signup", this::signup);
        // The SDK drops its tokens before it calls this, so a logout without a session succeeds too.
        on("POST", "/main" + site + "/auth/logout", r -> {
            if (r.user != null) {
                synchronized (store) {
                    store.accessTokens.values().removeIf(id -> id == r.user.id);
                }
            }
            return ok(JsonParser.parseString("{\"success\":true}"));
        });
        on("POST", "/main" + site + "/auth/refresh", r -> {
            Long id;
            synchronized (store) {
                id = r.refreshToken == null ? null : store.refreshTokens.remove(r.refreshToken);
            }
            if (id == null) return error(401, "Session expired");
            String[] tokens = store.newSession(store.users.get(id));
            JsonObject body = new JsonObject();
            body.addProperty("access_token", tokens[0]);
            body.addProperty("refresh_token", tokens[1]);
            return ok(body);
        });
        on("POST", "/main" + site + "/auth/password-reset", r -> store.userByEmail(r.form.get("email")) == null ? error(404, "Unknown email") : new Reply(204, null));
        on("GET", "/main" + site + "/users/{}", r -> {
            CommentsStore.User user = userById(r.m.group(2));
            return user == null ? error(404, "No such user") : ok(wrap(toUser(user)));
        });
        on("POST", "/main" + site + "/users/{}/mute", r -> setMute(r, true));
        on("DELETE", "/main" + site + "/users/{}/mute", r -> setMute(r, false));
        on("GET", "/main" + site + "/mutes", r -> {
            if (r.user == null) return UNAUTHORIZED;
            List<UserResponse> muted = new ArrayList<>();
            for (String uuid : r.user.mutes) muted.add(toUser(store.userByUUID(uuid)));
            JsonObject result = new JsonObject();
            result.add("results", gson.toJsonTree(muted));
            JsonObject body = new JsonObject();
            body.add("result", result);
            return ok(body);
        });
        on("POST", "/main/batch", this::batch);
        on("POST", "/ingest/events", r -> {
            synchronized (store) {
                store.ingested.add(gson.fromJson(r.json, Map.class));
            }
            return new Reply(204, null);
        });
        // comments and reviews share one store; the base path only names the product
        for (String product : new String[]{"/livecomments", "/livereviews"}) {
            String c = product + site + "/containers/{}";
            on("GET", product + site + "/containers/by-id/{}", r -> {
                CommentsStore.Container container = store.container(decode(r.m.group(2)), false, false, null);
                return container == null ? error(404, "No such container") : ok(toContainer(container, r.user));
            });
            on("POST", product + site + "/containers", r -> ok(idOf(store.container(r.j("container_id"), false, true, null))));
            on("GET", c, r -> withContainer(r, container -> ok(toContainer(container, r.user))));
            on("PUT", c + "/settings", this::updateContainerSettings);
            on("GET", c + "/signature", r -> withContainer(r, container -> ok(JsonParser.parseString("{\"signature\":\"" + container.uuid.hashCode() + "\"}"))));
            on("GET", c + "/contents", this::listContents);
            on("POST", c + "/contents", r -> postContent(r, null));
            on("GET", c + "/contents/{}", r -> withContent(r, (container, content) -> ok(toComment(content))));
            on("PUT", c + "/contents/{}", this::editContent);
            on("DELETE", c + "/contents/{}", r -> act(r, "deleted", (content, user) -> {
                if (!user.uuid.equals(content.actorUUID) && !user.moderator) return false;
                content.state = "deleted";
                return true;
            }));
            on("GET", c + "/contents/{}/replies", this::listReplies);
            on("POST", c + "/contents/{}/replies", r -> withContent(r, (container, parent) -> postContent(r, parent)));
            on("POST", c + "/contents/{}/like", r -> act(r, "liked", (content, user) -> {
                content.dislikes.remove(user.uuid);
                boolean added = content.likes.add(user.uuid);
                if (added) store.notify(content.actorUUID, "like", "livecomments", store.containersByUUID.get(content.containerUUID), content, user.uuid);
                return true;
            }));
            on("DELETE", c + "/contents/{}/like", r -> act(r, "unliked", (content, user) -> content.likes.remove(user.uuid) || true));
            on("POST", c + "/contents/{}/dislike", r -> act(r, "disliked", (content, user) -> {
                content.likes.remove(user.uuid);
                return content.dislikes.add(user.uuid) || true;
            }));
            on("DELETE", c + "/contents/{}/dislike", r -> act(r, "undisliked", (content, user) -> content.dislikes.remove(user.uuid) || true));
            on("POST", c + "/contents/{}/flag", r -> act(r, "flagged", (content, user) -> {
                content.flags.put(user.uuid, r.j("flag_type"));
                return true;
            }));
            on("DELETE", c + "/contents/{}/flag", r -> act(r, "flags_cleared", (content, user) -> {
                if (user.moderator) content.flags.clear(); else content.flags.remove(user.uuid);
                return true;
            }));
            on("POST", c + "/contents/{}/enable", r -> moderate(r, "visible", content -> content.state = "visible"));
            on("POST", c + "/contents/{}/disable", r -> moderate(r, "disabled", content -> content.state = "disabled"));
            on("POST", c + "/contents/{}/spam", r -> moderate(r, "spammed", content -> content.state = "spam"));
            on("DELETE", c + "/contents/{}/spam", r -> moderate(r, "visible", content -> content.state = "visible"));
            on("POST", c + "/contents/{}/pin", r -> moderate(r, "pinned", content -> content.pinned = true));
            on("DELETE", c + "/contents/{}/pin", r -> moderate(r, "unpinned", content -> content.pinned = false));
            on("POST", c + "/contents/{}/pick", r -> moderate(r, "picked", content -> content.picked = true));
            on("DELETE", c + "/contents/{}/pick", r -> moderate(r, "unpicked", content -> content.picked = false));
            on("POST", c + "/contents/{}/top", r -> moderate(r, "updated", content -> content.top = true));
            on("DELETE", c + "/contents/{}/top", r -> moderate(r, "updated", content -> content.top = false));
            on("GET", c + "/moderation", r -> withContainer(r, container -> {
                if (r.user == null || !r.user.moderator) return error(403, "Moderators only");
                CommentsListResponse list = new CommentsListResponse();
                for (CommentsStore.Content content : container.contents) if (!content.flags.isEmpty() || "awaiting_moderation".equals(content.state)) list.contents.add(toComment(content));
                return ok(list);
            }));
            on("GET", product + site + "/users/{}/comments", r -> {
                CommentsStore.User author = store.userByUUID(r.m.group(2));
                if (author == null) return error(404, "No such user");
                CommentsListResponse list = new CommentsListResponse();
                synchronized (store) {
                    for (CommentsStore.Container container : store.containersByUUID.values()) {
                        if (container.chat) continue;
                        for (CommentsStore.Content content : container.contents) {
                            if (author.uuid.equals(content.actorUUID) && store.visibleTo(content, r.user) && list.contents.size() < intOr(r.q("count"), 10)) list.contents.add(toComment(content));
                        }
                    }
                }
                return ok(list);
            });
            on("GET", product + site + "/users/{}/profile", r -> {
                CommentsStore.User author = store.userByUUID(r.m.group(2));
                if (author == null) return error(404, "No such user");
                CommentsProfileResponse profile = new CommentsProfileResponse();
                int created = 0, likes = 0;
                synchronized (store) {
                    for (CommentsStore.Container container : store.containersByUUID.values()) {
                        for (CommentsStore.Content content : container.contents) {
                            if (author.uuid.equals(content.actorUUID) && "visible".equals(content.state)) {
                                created++;
                                likes += content.likes.size();
                            }
                        }
                    }
                }
                profile.contentCreated = created;
                profile.likesCreated = likes;
                return ok(profile);
            });
            on("GET", product + site + "/trending", this::trending);
        }
        // live chat
        String chat = "/chat" + site + "/chats/{}";
        on("POST", "/chat" + site + "/chats", r -> ok(idOf(store.container(r.j("container_id"), true, true, r.j("title")))));
        on("GET", "/chat" + site + "/chats/by-id/{}", r -> {
            CommentsStore.Container container = store.container(decode(r.m.group(2)), true, false, null);
            if (container == null) return error(404, "No such chat");
            ChatContainerResponse body = new ChatContainerResponse();
            body.contentContainerUUID = container.uuid;
            body.container = toChatContainer(container);
            return ok(body);
        });
        on("PUT", chat + "/settings", r -> withContainer(r, container -> {
            if (r.user == null || !r.user.moderator) return error(403, "Moderators only");
            if (r.j("title") != null) container.title = r.j("title");
            JsonObject settings = r.json.getAsJsonObject("settings");
            if (settings != null) {
                container.activationTime = settings.has("activation_time") && !settings.get("activation_time").isJsonNull() ? settings.get("activation_time").getAsLong() : null;
                container.expiryTime = settings.has("expiry_time") && !settings.get("expiry_time").isJsonNull() ? settings.get("expiry_time").getAsLong() : null;
            }
            return new Reply(204, null);
        }));
        on("GET", chat + "/messages", r -> withContainer(r, container -> ok(chatPage(container, r.q("starts_after"), intOr(r.q("count"), 20), r.user, false))));
        on("GET", chat + "/moderation", r -> withContainer(r, container -> ok(chatPage(container, r.q("starts_after"), intOr(r.q("count"), 20), r.user, true))));
        on("GET", chat + "/selection", r -> withContainer(r, container -> {
            ChatListResponse list = new ChatListResponse();
            for (String id : String.valueOf(r.q("ids")).split(",")) {
                CommentsStore.Content content = store.content(container, id);
                if (content != null) list.contents.add(toChat(content));
            }
            return ok(list);
        }));
        on("GET", chat + "/messages/{}", r -> withContent(r, (container, content) -> ok(toChat(content))));
        on("POST", chat + "/messages", r -> postContent(r, null));
        on("POST", chat + "/messages/{}/replies", r -> withContent(r, (container, parent) -> postContent(r, parent)));
        on("DELETE", chat + "/messages/{}", r -> act(r, "deleted", (content, user) -> {
            if (!user.uuid.equals(content.actorUUID) && !user.moderator) return false;
            content.state = "deleted";
            return true;
        }));
        on("POST", chat + "/messages/{}/like", r -> act(r, "liked", (content, user) -> {
            content.dislikes.remove(user.uuid);
            return content.likes.add(user.uuid) || true;
        }));
        on("DELETE", chat + "/messages/{}/like", r -> act(r, "unliked", (content, user) -> content.likes.remove(user.uuid) || true));
        on("POST", chat + "/messages/{}/dislike", r -> act(r, "disliked", (content, user) -> {
            content.likes.remove(user.uuid);
            return content.dislikes.add(user.uuid) || true;
        }));
        on("DELETE", chat + "/messages/{}/dislike", r -> act(r, "undisliked", (content, user) -> content.dislikes.remove(user.uuid) || true));
        on("POST", chat + "/messages/{}/flag", r -> act(r, "flagged", (content, user) -> {
            content.flags.put(user.uuid, "flag");
            return true;
        }));
        on("DELETE", chat + "/messages/{}/flag", r -> act(r, "flags_cleared", (content, user) -> {
            if (user.moderator) content.flags.clear(); else content.flags.remove(user.uuid);
            return true;
        }));
        on("POST", chat + "/messages/{}/enable", r -> moderate(r, "visible", content -> content.state = "visible"));
        on("POST", chat + "/messages/{}/disable", r -> moderate(r, "disabled", content -> content.state = "disabled"));
        // notifications and follows
        String n = "/notifications" + site;
        on("GET", n + "/notifications", this::notifications);
        on("POST", n + "/notifications/{}/seen", r -> withNotification(r, notification -> notification.status = "seen"));
        on("DELETE", n + "/notifications/{}", r -> {
            if (r.user == null) return UNAUTHORIZED;
            synchronized (store) {
                return r.user.notifications.removeIf(x -> x.uuid.equalsIgnoreCase(r.m.group(2))) ? new Reply(204, null) : error(404, "No such notification");
            }
        });
        on("GET", n + "/subscriptions/users", r -> {
            if (r.user == null) return UNAUTHORIZED;
            UserSubscriptionsResponse body = new UserSubscriptionsResponse(new ArrayList<>());
            synchronized (store) {
                for (String uuid : r.user.following) body.subscriptions.add(subscription(uuid, r.user.followedSince.get(uuid)));
            }
            return ok(body);
        });
        on("GET", n + "/subscribers", r -> {
            if (r.user == null) return UNAUTHORIZED;
            UserSubscribersResponse body = new UserSubscribersResponse();
            body.subscriptions = new ArrayList<>();
            synchronized (store) {
                for (CommentsStore.User other : store.users.values()) if (other.following.contains(r.user.uuid)) body.subscriptions.add(subscription(other.uuid, other.followedSince.get(r.user.uuid)));
            }
            return ok(body);
        });
        on("POST", n + "/subscriptions/users/{}", r -> {
            if (r.user == null) return UNAUTHORIZED;
            CommentsStore.User followed = store.userByUUID(r.m.group(2));
            if (followed == null) return error(404, "No such user");
            synchronized (store) {
                if (r.user.following.add(followed.uuid)) {
                    r.user.followedSince.put(followed.uuid, System.currentTimeMillis());
                    store.notify(followed.uuid, "follow", "livecomments", null, null, r.user.uuid);
                }
            }
            feed.publish("notifications/" + followed.uuid, event("notified", r.user.uuid, null, null, null));
            JsonObject body = new JsonObject();
            body.addProperty("user_uuid", followed.uuid);
            return ok(body);
        });
        on("DELETE", n + "/subscriptions/users/{}", r -> {
            if (r.user == null) return UNAUTHORIZED;
            synchronized (store) {
                r.user.following.remove(r.m.group(2).toLowerCase());
            }
            return new Reply(204, null);
        });
        on("GET", n + "/subscriptions/containers/{}", r -> {
            if (r.user == null) return UNAUTHORIZED;
            return r.user.followedContainers.contains(r.m.group(2).toLowerCase()) ? ok(containerRef(r.m.group(2))) : error(404, "Not followed");
        });
        on("POST", n + "/subscriptions/containers/{}", r -> {
            if (r.user == null) return UNAUTHORIZED;
            synchronized (store) {
                r.user.followedContainers.add(r.m.group(2).toLowerCase());
            }
            return ok(containerRef(r.m.group(2)));
        });
        on("DELETE", n + "/subscriptions/containers/{}", r -> {
            if (r.user == null) return UNAUTHORIZED;
            synchronized (store) {
                r.user.followedContainers.remove(r.m.group(2).toLowerCase());
            }
            return new Reply(204, null);
        });
        on("GET", n + "/subscriptions/topics", r -> r.user == null ? UNAUTHORIZED : ok(new ArrayList<>()));
        on("DELETE", n + "/subscriptions/topics/{}", r -> r.user == null ? UNAUTHORIZED : error(404, "No such topic"));
    }

    // ---------------------------------------------------------------- accounts

    private Reply session(CommentsStore.User user, boolean isNew) {
        String[] tokens = store.newSession(user);
        UserResponse result = toUser(user);
        result.isNewUser = isNew;
        JsonObject body = new JsonObject();
        body.add("result", gson.toJsonTree(result));
        body.addProperty("access_token", tokens[0]);
        body.addProperty("refresh_token", tokens[1]);
        return ok(body);
    }

    private Reply login(Request r) {
        CommentsStore.User user = store.userByEmail(r.j("email"));
        if (user == null || user.password == null || !user.password.equals(r.j("password"))) {
            return error(401, "Wrong email or password");
        }
        return session(user, false);
    }

    /**
     * The host's session cookie names an account of the host: only a med_session value that a
     * sign-in issued (the API server replacement's, ApiServer.signedInAccount) logs in, and the
     * first login with it makes the matching user here, under the account's name.
     */
    private Reply cookieLogin(Request r) {
        String cookie = r.j("cookie");
        if (cookie == null || cookie.isEmpty()) return error(401, "Missing cookie");
        String account = stubserver.api.ApiServer.signedInAccount(cookie);
        if (account == null) return error(401, "Invalid session cookie");
        boolean isNew;
        CommentsStore.User user;
        synchronized (store) {
            user = store.userByCookie(cookie);
            isNew = user == null;
            if (isNew) {
                user = store.addUser(account, null, null, false);
                user.cookie = cookie;
                user.loginProvider = r.j("name") == null ? "galverenDefinedCookie" : r.j("name");
            }
        }
        return session(user, isNew);
    }

    private Reply signup(Request r) {
        if (r.j("email") == null || r.j("password") == null || r.j("username") == null) return error(400, "Missing fields");
        if (store.userByEmail(r.j("email")) != null) return error(409, "Email already registered");
        CommentsStore.User user = store.addUser(r.j("username"), r.j("email"), r.j("password"), false);
        return ok(wrap(toUser(user)));
    }

    private CommentsStore.User userById(String id) {
        try {
            return store.users.get(Long.parseLong(id));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private Reply setMute(Request r, boolean mute) {
        if (r.user == null) return UNAUTHORIZED;
        CommentsStore.User other = userById(r.m.group(2));
        if (other == null) return error(404, "No such user");
        synchronized (store) {
            if (mute) r.user.mutes.add(other.uuid); else r.user.mutes.remove(other.uuid);
        }
        return ok(JsonParser.parseString("{\"success\":true}"));
    }

    private Reply batch(Request r) {
        JsonObject params = JsonParser.parseString(r.form.get("params")).getAsJsonObject();
        JsonObject responses = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : params.getAsJsonObject("requests").entrySet()) {
            String route = entry.getValue().getAsJsonObject().get("route").getAsString();
            CommentsStore.User user = route.startsWith("/users/") ? userById(route.substring(7)) : null;
            if (user != null) responses.add(entry.getKey(), gson.toJsonTree(wrap(toUser(user))));
        }
        JsonObject body = new JsonObject();
        body.add("responses", responses);
        return ok(body);
    }

    private Map<String, Object> wrap(Object result) {
        Map<String, Object> body = new HashMap<>();
        body.put("result", result);
        return body;
    }

    private UserResponse toUser(CommentsStore.User user) {
        UserResponse response = new UserResponse();
        response.id = user.id;
        response.uuid = user.uuid;
        response.name = user.name;
        response.dateCreated = user.dateCreated;
        response.isModerator = user.moderator;
        response.isAdmin = false;
        response.socialLoginProvider = user.loginProvider;
        int followers = 0;
        synchronized (store) {
            for (CommentsStore.User other : store.users.values()) if (other.following.contains(user.uuid)) followers++;
        }
        response.subscriberCount = followers;
        response.badgeTrusted = 0;
        response.customBadges = new ArrayList<>();
        return response;
    }

    // ---------------------------------------------------------------- containers and contents

    private interface ContainerAction {
        Reply apply(CommentsStore.Container container);
    }

    private interface ContentAction {
        Reply apply(CommentsStore.Container container, CommentsStore.Content content);
    }

    private interface UserChange {
        boolean apply(CommentsStore.Content content, CommentsStore.User user);
    }

    private interface ModeratorChange {
        void apply(CommentsStore.Content content);
    }

    private Reply withContainer(Request r, ContainerAction action) {
        CommentsStore.Container container;
        synchronized (store) {
            container = store.containersByUUID.get(r.m.group(2).toLowerCase());
        }
        if (container == null) return error(404, "No such container");
        synchronized (store) {
            return action.apply(container);
        }
    }

    private Reply withContent(Request r, ContentAction action) {
        return withContainer(r, container -> {
            CommentsStore.Content content = store.content(container, r.m.group(3));
            return content == null ? error(404, "No such content") : action.apply(container, content);
        });
    }

    private Reply act(Request r, String eventAction, UserChange change) {
        if (r.user == null) return UNAUTHORIZED;
        return withContent(r, (container, content) -> {
            if (!change.apply(content, r.user)) return error(403, "Not allowed");
            publish(container, content, eventAction, r.user.uuid);
            return new Reply(204, null);
        });
    }

    private Reply moderate(Request r, String eventAction, ModeratorChange change) {
        if (r.user == null) return UNAUTHORIZED;
        if (!r.user.moderator) return error(403, "Moderators only");
        return withContent(r, (container, content) -> {
            change.apply(content);
            publish(container, content, eventAction, r.user.uuid);
            return new Reply(204, null);
        });
    }

    private Reply updateContainerSettings(Request r) {
        if (r.user == null) return UNAUTHORIZED;
        if (!r.user.moderator) return error(403, "Moderators only");
        return withContainer(r, container -> {
            container.hidden = r.json.get("is_hidden").getAsBoolean();
            container.premoderation = r.json.get("is_content_premoderation_enabled").getAsBoolean();
            JsonElement expiry = r.json.get("expiry_time");
            container.expiryTime = expiry == null || expiry.isJsonNull() || expiry.getAsLong() == 0 ? null : expiry.getAsLong();
            return new Reply(204, null);
        });
    }

    private Reply postContent(Request r, CommentsStore.Content parent) {
        if (r.user == null) return UNAUTHORIZED;
        String text = r.j("content");
        if (text == null || text.trim().isEmpty()) return error(400, "Empty content");
        return withContainer(r, container -> {
            if (container.expiryTime != null && System.currentTimeMillis() > container.expiryTime) return error(403, "Container closed");
            CommentsStore.Content content = new CommentsStore.Content();
            content.containerUUID = container.uuid;
            content.parentUUID = parent == null ? container.uuid : parent.uuid;
            content.threadUUID = parent == null ? content.uuid : parent.threadUUID;
            content.actorUUID = r.user.uuid;
            content.text = text;
            if (r.json.has("rating")) content.rating = r.json.get("rating").getAsInt();
            content.state = container.premoderation && !r.user.moderator ? "awaiting_moderation" : "visible";
            JsonObject metadata = r.json.getAsJsonObject("metadata");
            if (metadata != null) {
                content.originUrl = metadata.has("url") ? metadata.get("url").getAsString() : null;
                content.originTitle = metadata.has("title") ? metadata.get("title").getAsString() : null;
                content.originSummary = metadata.has("subtitle") ? metadata.get("subtitle").getAsString() : null;
                content.originImageUrl = metadata.has("thumbnail_url") ? metadata.get("thumbnail_url").getAsString() : null;
            }
            container.contents.add(content);
            if (parent != null) store.notify(parent.actorUUID, "reply", container.chat ? "livechat" : "livecomments", container, content, r.user.uuid);
            publish(container, content, "created", r.user.uuid);
            return container.chat ? new Reply(204, null) : ok(toComment(content));
        });
    }

    private Reply editContent(Request r) {
        if (r.user == null) return UNAUTHORIZED;
        return withContent(r, (container, content) -> {
            if (!r.user.uuid.equals(content.actorUUID)) return error(403, "Only the author may edit");
            content.text = r.j("content");
            if (r.json.has("rating")) content.rating = r.json.get("rating").getAsInt();
            content.edited = true;
            publish(container, content, "updated", r.user.uuid);
            return new Reply(204, null);
        });
    }

    /**
     * A page of threads: the top-level contents after starts_after in the chosen order, each
     * followed by up to replies_count of its direct replies.
     */
    private Reply listContents(Request r) {
        return withContainer(r, container -> {
            String filter = r.q("filter");
            String user = r.q("user");
            List<CommentsStore.Content> top = new ArrayList<>();
            for (CommentsStore.Content content : container.contents) {
                if (!content.parentUUID.equals(container.uuid) || !store.visibleTo(content, r.user)) continue;
                if ("featured".equals(filter) && !content.picked) continue;
                if ("topComments".equals(filter) && !content.top) continue;
                if (user != null && !user.equalsIgnoreCase(content.actorUUID)) continue;
                top.add(content);
            }
            top.sort(order(r.q("sort_by"), container));
            top.sort(Comparator.comparing(content -> !content.pinned));
            List<CommentsStore.Content> page = page(top, r.q("starts_after"), intOr(r.q("count"), 10));
            CommentsListResponse list = new CommentsListResponse();
            int repliesCount = intOr(r.q("replies_count"), 0);
            for (CommentsStore.Content content : page) {
                list.contents.add(toComment(content));
                int added = 0;
                for (CommentsStore.Content reply : container.contents) {
                    if (added >= repliesCount) break;
                    if (reply.parentUUID.equals(content.uuid) && store.visibleTo(reply, r.user)) {
                        list.contents.add(toComment(reply));
                        added++;
                    }
                }
            }
            list.moreAvailable = !page.isEmpty() && top.indexOf(page.get(page.size() - 1)) < top.size() - 1;
            return ok(list);
        });
    }

    private Reply listReplies(Request r) {
        return withContent(r, (container, parent) -> {
            List<CommentsStore.Content> replies = new ArrayList<>();
            for (CommentsStore.Content content : container.contents) {
                if (content.parentUUID.equals(parent.uuid) && store.visibleTo(content, r.user)) replies.add(content);
            }
            List<CommentsStore.Content> page = page(replies, r.q("starts_after"), intOr(r.q("count"), 10));
            CommentsListResponse list = new CommentsListResponse();
            for (CommentsStore.Content content : page) list.contents.add(toComment(content));
            list.moreAvailable = !page.isEmpty() && replies.indexOf(page.get(page.size() - 1)) < replies.size() - 1;
            return ok(list);
        });
    }

    private Comparator<CommentsStore.Content> order(String sortBy, CommentsStore.Container container) {
        if ("oldest".equals(sortBy)) return Comparator.comparingLong(c -> c.dateCreated);
        if ("num_likes_desc".equals(sortBy)) return Comparator.comparingInt((CommentsStore.Content c) -> -c.likes.size());
        if ("num_replies_desc".equals(sortBy)) return Comparator.comparingLong((CommentsStore.Content c) -> -container.contents.stream().filter(x -> x.parentUUID.equals(c.uuid)).count());
        return Comparator.comparingLong((CommentsStore.Content c) -> -c.dateCreated).thenComparing(c -> -container.contents.indexOf(c));
    }

    private static List<CommentsStore.Content> page(List<CommentsStore.Content> all, String startsAfter, int count) {
        int from = 0;
        if (startsAfter != null && !startsAfter.isEmpty()) {
            for (int i = 0; i < all.size(); i++) if (all.get(i).uuid.equalsIgnoreCase(startsAfter)) from = i + 1;
        }
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + Math.max(count, 0), all.size())));
    }

    private static int intOr(String value, int fallback) {
        try {
            return value == null ? fallback : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String decode(String value) {
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (IOException e) {
            return value;
        }
    }

    private Reply trending(Request r) {
        TrendingResponse body = new TrendingResponse();
        List<CommentsStore.Container> containers;
        synchronized (store) {
            containers = new ArrayList<>(store.containersByUUID.values());
        }
        containers.removeIf(container -> container.chat || container.hidden);
        containers.sort(Comparator.comparingLong(container -> -visibleCount(container)));
        int count = intOr(r.q("count"), 10);
        for (CommentsStore.Container container : containers) {
            if (body.trending.size() >= count || visibleCount(container) == 0) break;
            TrendingResponse.TrendingResultResponse result = new TrendingResponse.TrendingResultResponse();
            result.containerId = container.containerId;
            result.contentContainerUUID = container.uuid;
            result.totalVisibleContents = visibleCount(container);
            for (CommentsStore.Content content : container.contents) {
                if (content.originUrl != null) {
                    result.originUrl = content.originUrl;
                    result.originTitle = content.originTitle;
                    result.originSummary = content.originSummary;
                    result.originImageUrl = content.originImageUrl;
                    break;
                }
            }
            body.trending.add(result);
        }
        return ok(body);
    }

    private int visibleCount(CommentsStore.Container container) {
        int count = 0;
        synchronized (store) {
            for (CommentsStore.Content content : container.contents) if ("visible".equals(content.state)) count++;
        }
        return count;
    }

    private JsonObject idOf(CommentsStore.Container container) {
        JsonObject body = new JsonObject();
        body.addProperty("content_container_uuid", container.uuid);
        return body;
    }

    private JsonObject containerRef(String uuid) {
        JsonObject body = new JsonObject();
        body.addProperty("content_container_uuid", uuid.toLowerCase());
        return body;
    }

    private CommentContainerByIdResponse toContainer(CommentsStore.Container container, CommentsStore.User reader) {
        CommentContainerByIdResponse body = new CommentContainerByIdResponse();
        body.containerId = container.containerId;
        body.contentContainerUUID = container.uuid;
        body.total_visible_content = visibleCount(container);
        CommentContainerByIdResponse.CommentContainerSettings settings = new CommentContainerByIdResponse.CommentContainerSettings();
        settings.isHidden = container.hidden;
        settings.isContentPremoderationEnabled = container.premoderation;
        settings.expiryTime = container.expiryTime;
        settings.isTopCommentsFilteringEnabled = true;
        body.settings = settings;
        CommentContainerByIdResponse.RatingSummary summary = new CommentContainerByIdResponse.RatingSummary();
        summary.distribution = new CommentContainerByIdResponse.RatingSummary.Distribution();
        double[] votes = new double[6];
        int total = 0;
        double sum = 0;
        for (CommentsStore.Content content : container.contents) {
            if (content.rating != null && "visible".equals(content.state) && content.rating >= 1 && content.rating <= 5) {
                votes[content.rating]++;
                total++;
                sum += content.rating;
            }
        }
        summary.totalRatings = total;
        summary.averageRating = total == 0 ? 0.0 : sum / total;
        summary.distribution.value1 = votes[1];
        summary.distribution.value2 = votes[2];
        summary.distribution.value3 = votes[3];
        summary.distribution.value4 = votes[4];
        summary.distribution.value5 = votes[5];
        body.ratingsSummary = summary;
        return body;
    }

    private CommentResponse toComment(CommentsStore.Content content) {
        CommentResponse comment = gson.fromJson(gson.toJsonTree(toChat(content)), CommentResponse.class);
        comment.threadUUID = content.threadUUID;
        comment.state = CommentResponse.CommentState.valueOf(content.state);
        comment.simplifiedState = content.state;
        comment.isPinned = content.pinned;
        comment.isPicked = content.picked;
        comment.isEdited = content.edited;
        comment.isTopCommentElegibleByMod = !content.top;
        comment.rating = content.rating;
        int replies = 0;
        CommentsStore.Container container = store.containersByUUID.get(content.containerUUID);
        for (CommentsStore.Content other : container.contents) if (content.uuid.equals(other.parentUUID) && "visible".equals(other.state)) replies++;
        comment.totalDirectReplies = replies;
        comment.metadata = new CommentResponse.CommentMetadata();
        comment.metadata.originUrl = content.originUrl;
        comment.metadata.originTitle = content.originTitle;
        comment.metadata.originSummary = content.originSummary;
        comment.metadata.originImageUrl = content.originImageUrl;
        comment.actions = new ArrayList<>();
        return comment;
    }

    private ChatResponse toChat(CommentsStore.Content content) {
        ChatResponse chat = new ChatResponse();
        chat.contentUUID = content.uuid;
        chat.contentContainerUUID = content.containerUUID;
        chat.parentUUID = content.parentUUID;
        chat.actorUUID = content.actorUUID;
        chat.content = content.text;
        chat.dateCreated = content.dateCreated;
        chat.state = "spam".equals(content.state) || "awaiting_moderation".equals(content.state) ? ChatResponse.ChatState.disabled : ChatResponse.ChatState.valueOf(content.state);
        chat.totalLikes = content.likes.size();
        chat.totalDislikes = content.dislikes.size();
        chat.totalFlags = (long) content.flags.size();
        chat.metadata = new ChatResponse.ChatMetadata();
        chat.metadata.originUrl = content.originUrl;
        chat.metadata.originTitle = content.originTitle;
        return chat;
    }

    private ChatContainerByIdResponse toChatContainer(CommentsStore.Container container) {
        ChatContainerByIdResponse body = new ChatContainerByIdResponse();
        body.containerId = container.containerId;
        body.contentContainerUUID = container.uuid;
        body.title = container.title;
        body.settings = new ChatContainerByIdResponse.ChatContainerSettings();
        // Chat times are always numbers; 0 means not set.
        body.settings.activation_time = container.activationTime == null ? 0L : container.activationTime;
        body.settings.expiryTime = container.expiryTime == null ? 0L : container.expiryTime;
        return body;
    }

    /**
     * Newest messages first, older ones after starts_after; the moderation list holds flagged
     * and disabled messages.
     */
    private ChatListResponse chatPage(CommentsStore.Container container, String startsAfter, int count, CommentsStore.User reader, boolean moderation) {
        List<CommentsStore.Content> all = new ArrayList<>();
        for (CommentsStore.Content content : container.contents) {
            if ("deleted".equals(content.state)) continue;
            if (moderation ? (!content.flags.isEmpty() || !"visible".equals(content.state)) : store.visibleTo(content, reader)) all.add(content);
        }
        all.sort(Comparator.comparingLong((CommentsStore.Content c) -> -c.dateCreated).thenComparing(c -> -container.contents.indexOf(c)));
        List<CommentsStore.Content> page = page(all, startsAfter, count);
        ChatListResponse list = new ChatListResponse();
        for (CommentsStore.Content content : page) list.contents.add(toChat(content));
        list.moreAvailable = !page.isEmpty() && all.indexOf(page.get(page.size() - 1)) < all.size() - 1;
        return list;
    }

    // ---------------------------------------------------------------- notifications

    private Reply notifications(Request r) {
        if (r.user == null) return UNAUTHORIZED;
        AllNotificationsResponse body = new AllNotificationsResponse();
        synchronized (store) {
            for (CommentsStore.Notification notification : r.user.notifications) {
                AllNotificationsResponse.NotificationResponse group = new AllNotificationsResponse.NotificationResponse();
                group.notificationType = AllNotificationsResponse.NotificationType.valueOf(notification.type);
                group.service_type = AllNotificationsResponse.NotificationServiceType.valueOf(notification.service);
                group.contentContainerUUID = notification.containerUUID;
                AllNotificationsResponse.NotificationPayload payload = new AllNotificationsResponse.NotificationPayload();
                payload.notificationUUID = notification.uuid;
                payload.time = notification.time;
                payload.contentUUID = notification.contentUUID;
                payload.actorUUID = notification.actorUUID;
                payload.status = notification.status;
                group.notifications.add(payload);
                body.notifications.add(group);
            }
        }
        return ok(body);
    }

    private interface NotificationChange {
        void apply(CommentsStore.Notification notification);
    }

    private Reply withNotification(Request r, NotificationChange change) {
        if (r.user == null) return UNAUTHORIZED;
        synchronized (store) {
            for (CommentsStore.Notification notification : r.user.notifications) {
                if (notification.uuid.equalsIgnoreCase(r.m.group(2))) {
                    change.apply(notification);
                    return new Reply(204, null);
                }
            }
        }
        return error(404, "No such notification");
    }

    private SubscriptionResponse subscription(String userUUID, Long since) {
        SubscriptionResponse subscription = new SubscriptionResponse();
        subscription.userUUID = userUUID;
        subscription.dateCreated = since == null ? System.currentTimeMillis() : since;
        return subscription;
    }

    // ---------------------------------------------------------------- events

    private JsonObject event(String action, String actorUUID, CommentsStore.Container container, CommentsStore.Content content, Object payload) {
        JsonObject event = new JsonObject();
        event.addProperty("action", action);
        event.addProperty("actor_uuid", actorUUID);
        if (container != null) event.addProperty("container_uuid", container.uuid);
        if (content != null) event.addProperty("content_uuid", content.uuid);
        if (payload != null) event.add("payload", gson.toJsonTree(payload));
        JsonObject message = new JsonObject();
        message.add("event", event);
        return message;
    }

    private void publish(CommentsStore.Container container, CommentsStore.Content content, String action, String actorUUID) {
        JsonObject payload = gson.toJsonTree(toChat(content)).getAsJsonObject();
        payload.addProperty("state", content.state);
        payload.addProperty("is_pinned", content.pinned);
        payload.addProperty("is_picked", content.picked);
        String topic = (container.chat ? "livechat/" : "livecomments/") + container.uuid;
        feed.publish(topic, event(action, actorUUID, container, content, payload));
        if (!container.chat) feed.publish("livereviews/" + container.uuid, event(action, actorUUID, container, content, payload));
        CommentsStore.Content parent = store.content(container, content.parentUUID);
        if ("created".equals(action) && parent != null && !parent.actorUUID.equals(actorUUID)) {
            feed.publish("notifications/" + parent.actorUUID, event("notified", actorUUID, container, content, null));
        }
    }
}

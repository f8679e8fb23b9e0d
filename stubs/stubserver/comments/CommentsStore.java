// Stand-in for the comments service's data: sites' users, sessions, comment and chat containers, follows, mutes and notifications, in memory.
package stubserver.comments;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The service's state. Users are numbered; a user's UUID carries the number in its low 48 bits,
 * the form the account API's routes use.
 */
public class CommentsStore {

    public static class User {
        public long id;
        public String uuid;
        public String name;
        public String email;
        public String password;
        public String cookie;
        public String loginProvider = "none";
        public boolean moderator;
        public long dateCreated = System.currentTimeMillis();
        public final Set<String> following = new HashSet<>();      // user UUIDs
        public final Map<String, Long> followedSince = new HashMap<>();
        public final Set<String> mutes = new HashSet<>();          // user UUIDs
        public final Set<String> followedContainers = new HashSet<>();
        public final List<Notification> notifications = new ArrayList<>();
    }

    public static class Content {
        public String uuid = UUID.randomUUID().toString();
        public String containerUUID;
        public String parentUUID;
        public String threadUUID;
        public String actorUUID;
        public String text;
        public Integer rating;
        public String state = "visible";
        public long dateCreated = System.currentTimeMillis();
        public boolean pinned, picked, edited, top;
        public final Set<String> likes = new HashSet<>();
        public final Set<String> dislikes = new HashSet<>();
        public final Map<String, String> flags = new LinkedHashMap<>();   // user UUID -> flag type
        public String originUrl, originTitle, originSummary, originImageUrl;
    }

    public static class Container {
        public String uuid = UUID.randomUUID().toString();
        public String containerId;
        public String title = "";
        public boolean chat;
        public boolean hidden;
        public boolean premoderation;
        public Long expiryTime;
        public Long activationTime;
        public final List<Content> contents = new ArrayList<>();
    }

    public static class Notification {
        public String uuid = UUID.randomUUID().toString();
        public String type;          // follow, like, reply
        public String service = "livecomments";
        public String containerUUID;
        public String contentUUID;
        public String actorUUID;
        public long time = System.currentTimeMillis();
        public String status = "new";
    }

    public final Map<Long, User> users = new LinkedHashMap<>();
    public final Map<String, Long> accessTokens = new HashMap<>();
    public final Map<String, Long> refreshTokens = new HashMap<>();
    public final Map<String, Container> containersByUUID = new LinkedHashMap<>();
    public final Map<String, Container> containersById = new HashMap<>();   // "c:" / "chat:" + containerId
    public final List<Map<String, Object>> ingested = new ArrayList<>();
    private long nextUserId = 1;

    public synchronized User addUser(String name, String email, String password, boolean moderator) {
        User user = new User();
        user.id = nextUserId++;
        user.uuid = new UUID(0x0000000000004000L, 0x8000000000000000L | user.id).toString();
        user.name = name;
        user.email = email;
        user.password = password;
        user.moderator = moderator;
        users.put(user.id, user);
        return user;
    }

    public synchronized User userByUUID(String uuid) {
        if (uuid == null) return null;
        for (User user : users.values()) if (user.uuid.equalsIgnoreCase(uuid)) return user;
        return null;
    }

    public synchronized User userByEmail(String email) {
        for (User user : users.values()) if (user.email != null && user.email.equalsIgnoreCase(email)) return user;
        return null;
    }

    public synchronized User userByCookie(String cookie) {
        for (User user : users.values()) if (cookie.equals(user.cookie)) return user;
        return null;
    }

    public synchronized String[] newSession(User user) {
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        accessTokens.put(access, user.id);
        refreshTokens.put(refresh, user.id);
        return new String[]{access, refresh};
    }

    public synchronized User userForToken(String accessToken) {
        Long id = accessToken == null ? null : accessTokens.get(accessToken);
        return id == null ? null : users.get(id);
    }

    public synchronized Container container(String containerId, boolean chat, boolean create, String title) {
        String key = (chat ? "chat:" : "c:") + containerId;
        Container container = containersById.get(key);
        if (container == null && create) {
            container = new Container();
            container.containerId = containerId;
            container.chat = chat;
            container.title = title == null ? "" : title;
            containersById.put(key, container);
            containersByUUID.put(container.uuid, container);
        }
        return container;
    }

    public synchronized Content content(Container container, String uuid) {
        if (container == null) return null;
        for (Content content : container.contents) if (content.uuid.equalsIgnoreCase(uuid)) return content;
        return null;
    }

    /**
     * Contents the reader may see: visible ones, and the reader's own ones awaiting moderation.
     */
    public synchronized boolean visibleTo(Content content, User reader) {
        if ("visible".equals(content.state)) return true;
        if (reader != null && reader.moderator && !"deleted".equals(content.state)) return true;
        return reader != null && reader.uuid.equals(content.actorUUID) && "awaiting_moderation".equals(content.state);
    }

    public synchronized void notify(String userUUID, String type, String service, Container container, Content content, String actorUUID) {
        User user = userByUUID(userUUID);
        if (user == null || user.uuid.equals(actorUUID)) return;
        Notification notification = new Notification();
        notification.type = type;
        notification.service = service;
        notification.containerUUID = container == null ? null : container.uuid;
        notification.contentUUID = content == null ? null : content.uuid;
        notification.actorUUID = actorUUID;
        user.notifications.add(notification);
    }
}

// Stand-in for the app's API server data: an in-memory store seeded from seed.xml, holding what users change.
package stubserver.api;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * The server's data. Seeded objects keep their ids; objects users create get ids from one counter.
 * Every method is called under the server's lock.
 */
class ApiStore {

    static class Named {
        long id;
        String name;
    }

    static class Category extends Named {
    }

    static class Specialty extends Named {
        long category;
        long profession;
    }

    static class Profession extends Named {
        long category;
    }

    static class Location extends Named {
    }

    static class Proxy extends Named {
        long institution;
        Map<String, String> fields = new LinkedHashMap<>();
    }

    static class Institution extends Named {
        String country;
        String domain;
        Map<String, String> fields = new LinkedHashMap<>();
        List<Proxy> proxies = new ArrayList<>();
    }

    static class Journal extends Named {
        String abbreviation;
        long specialty;
    }

    static class Topic extends Named {
        long specialty;
    }

    static class Link {
        String id;
        String url;
        String type;
        long score;
        boolean subscribed;
    }

    static class Paper {
        long pmid;
        String doi;
        String title;
        String authors;
        long journal;
        long topic;
        int year, month, day;
        String volume, issue, pages;
        boolean free;
        String pubtype;
        Date added;
        List<String[]> abstractChapters = new ArrayList<>();
        List<Link> links = new ArrayList<>();
        Set<Long> specialties = new LinkedHashSet<>();
        Set<String> keywords = new LinkedHashSet<>();

        String abstractText() {
            StringBuilder builder = new StringBuilder();
            for (String[] chapter : abstractChapters) {
                builder.append(chapter[1]).append(' ');
            }
            return builder.toString();
        }
    }

    static class PublicCollection extends Named {
        String description;
        long author;
        long rank;
        long specialty;
        boolean isPublic = true;
        /** pmid to the date it was added, in order */
        LinkedHashMap<Long, Date> papers = new LinkedHashMap<>();
    }

    static class Label extends Named {
        String idV2;
        long owner;
        String description;
        boolean isPublic;
        /** pmid to its label paper id, in the order added */
        LinkedHashMap<Long, Long> papers = new LinkedHashMap<>();
        Map<Long, Date> paperDates = new HashMap<>();
    }

    static class Comment {
        long id;
        long pmid;
        long user;
        String content;
        Date created;
        Set<Long> upVotes = new LinkedHashSet<>();
        Set<Long> downVotes = new LinkedHashSet<>();
        Map<Long, Long> reports = new HashMap<>();
    }

    static class Keyword extends Named {
    }

    /** A sponsored placement: its fields as the app reads them (element name to value). */
    static class Promotion {
        String id;
        Map<String, String> fields = new LinkedHashMap<>();
    }

    static class ProxySetting {
        long id;
        long proxy;
        String username, extraInput1, extraInput2, loginType;
    }

    static class Consent {
        String id;
        String consentId;
        String label;
        String title;
        String subTitle;
        boolean defaultOptIn;
        boolean explicitRequired;
    }

    static class User extends Named {
        String email;
        String password;
        String ssoToken;
        String firstName, lastName, nickName, description;
        long profession, specialty, location, institution;
        boolean setupComplete = true;
        Date librarySubscribeContactDate, termsAcceptedDate, privacyAcceptedDate;
        String pushToken;
        Set<Long> extraSpecialties = new LinkedHashSet<>();
        Set<Long> journals = new LinkedHashSet<>();
        Set<Long> keywords = new LinkedHashSet<>();
        Set<Long> collections = new LinkedHashSet<>();
        Set<Long> institutions = new LinkedHashSet<>();
        Map<Long, ProxySetting> proxySettings = new LinkedHashMap<>();
        Map<Long, Integer> thumbs = new HashMap<>();
        Set<Long> read = new LinkedHashSet<>();
        Set<Long> abstractsRead = new LinkedHashSet<>();
        LinkedHashMap<Long, Date> recents = new LinkedHashMap<>();
        Map<String, Boolean> consents = new LinkedHashMap<>();
        /** notification id to {push, email} */
        Map<Integer, boolean[]> notifications = new LinkedHashMap<>();
        List<String[]> events = new ArrayList<>();
    }

    final Map<Long, Category> categories = new LinkedHashMap<>();
    final Map<Long, Specialty> specialties = new LinkedHashMap<>();
    final Map<Long, Profession> professions = new LinkedHashMap<>();
    final Map<Long, Location> locations = new LinkedHashMap<>();
    final Map<Long, Institution> institutions = new LinkedHashMap<>();
    final Map<Long, Journal> journals = new LinkedHashMap<>();
    final Map<Long, Topic> topics = new LinkedHashMap<>();
    final Map<Long, Paper> papers = new LinkedHashMap<>();
    final Map<Long, PublicCollection> collections = new LinkedHashMap<>();
    final Map<Long, Label> labels = new LinkedHashMap<>();
    final Map<Long, Comment> comments = new LinkedHashMap<>();
    final Map<Long, Keyword> keywords = new LinkedHashMap<>();
    final Map<Long, User> users = new LinkedHashMap<>();
    /** the institution proxies' accounts: user name to password */
    final Map<String, String> proxyAccounts = new LinkedHashMap<>();
    /** the accounts of proxies whose login takes a code as a second step: user name to {password, code} */
    final Map<String, String[]> twoStepAccounts = new LinkedHashMap<>();
    final List<Consent> consents = new ArrayList<>();
    final List<Promotion> promotions = new ArrayList<>();
    /** auth key to user id */
    final Map<String, Long> sessions = new HashMap<>();
    final List<String> passwordResets = new ArrayList<>();
    private final AtomicLong ids = new AtomicLong(100000);

    long nextId() {
        return ids.incrementAndGet();
    }

    /**
     * Reads the seed file. "{base}" in attribute values becomes the server's base address, "{files}"
     * the base address of the papers' files and the proxies (PaperFilesHandler).
     */
    static ApiStore load(File seed, String base, String files) throws Exception {
        Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(seed);
        ApiStore store = new ApiStore();
        for (Element e : children(document.getDocumentElement())) {
            switch (e.getTagName()) {
                case "category": {
                    Category c = named(new Category(), e);
                    store.categories.put(c.id, c);
                    break;
                }
                case "specialty": {
                    Specialty s = named(new Specialty(), e);
                    s.category = num(e, "category");
                    s.profession = num(e, "profession");
                    store.specialties.put(s.id, s);
                    break;
                }
                case "profession": {
                    Profession p = named(new Profession(), e);
                    p.category = num(e, "category");
                    store.professions.put(p.id, p);
                    break;
                }
                case "location": {
                    Location l = named(new Location(), e);
                    store.locations.put(l.id, l);
                    break;
                }
                case "institution": {
                    Institution i = named(new Institution(), e);
                    i.country = e.getAttribute("country");
                    i.domain = e.getAttribute("domain");
                    for (Element child : children(e)) {
                        if (child.getTagName().equals("proxy")) {
                            Proxy p = named(new Proxy(), child);
                            p.institution = i.id;
                            attributes(child, p.fields, base, files, "id", "name");
                            i.proxies.add(p);
                        } else {
                            i.fields.put(child.getTagName(), child.getTextContent().trim());
                        }
                    }
                    store.institutions.put(i.id, i);
                    break;
                }
                case "journal": {
                    Journal j = named(new Journal(), e);
                    j.abbreviation = e.getAttribute("abbreviation");
                    j.specialty = num(e, "specialty");
                    store.journals.put(j.id, j);
                    break;
                }
                case "topic": {
                    Topic t = named(new Topic(), e);
                    t.specialty = num(e, "specialty");
                    store.topics.put(t.id, t);
                    break;
                }
                case "keyword": {
                    Keyword k = named(new Keyword(), e);
                    store.keywords.put(k.id, k);
                    break;
                }
                case "promotion": {
                    Promotion promotion = new Promotion();
                    promotion.id = e.getAttribute("id");
                    attributes(e, promotion.fields, base, files, "id");
                    store.promotions.add(promotion);
                    break;
                }
                case "consent": {
                    Consent c = new Consent();
                    c.id = e.getAttribute("id");
                    c.consentId = e.getAttribute("consent_id");
                    c.label = e.getAttribute("label");
                    c.title = e.getAttribute("title");
                    c.subTitle = e.getAttribute("sub_title");
                    c.defaultOptIn = "1".equals(e.getAttribute("default_opt_in"));
                    c.explicitRequired = "1".equals(e.getAttribute("explicit_required"));
                    store.consents.add(c);
                    break;
                }
                case "paper": {
                    Paper p = new Paper();
                    p.pmid = num(e, "pmid");
                    p.doi = e.getAttribute("doi");
                    p.title = e.getAttribute("title");
                    p.authors = e.getAttribute("authors");
                    p.journal = num(e, "journal");
                    p.topic = num(e, "topic");
                    String[] date = e.getAttribute("date").split("-");
                    p.year = Integer.parseInt(date[0]);
                    p.month = Integer.parseInt(date[1]);
                    p.day = Integer.parseInt(date[2]);
                    p.volume = e.getAttribute("volume");
                    p.issue = e.getAttribute("issue");
                    p.pages = e.getAttribute("pages");
                    p.free = "1".equals(e.getAttribute("free"));
                    p.pubtype = e.getAttribute("pubtype");
                    p.added = new Date(Date.UTC(p.year - 1900, p.month - 1, p.day, 12, 0, 0));
                    p.specialties.addAll(ids(e.getAttribute("specialties")));
                    p.keywords.addAll(Arrays.asList(e.getAttribute("keywords").toLowerCase().split("\\s*,\\s*")));
                    for (Element child : children(e)) {
                        if (child.getTagName().equals("chapter")) {
                            p.abstractChapters.add(new String[]{child.getAttribute("label"), child.getTextContent().trim()});
                        }
                    }
                    // every paper has its PDF and HTML on the server's files path (PaperFilesHandler);
                    // a paper that is not free has its PDF behind the proxy login
                    Link pdf = new Link();
                    pdf.id = p.pmid + "-pdf";
                    pdf.type = p.free ? "pdf_free" : "pdf_journal";
                    pdf.url = files + (p.free ? "/files/pdf/" : "/files/paywalled/pdf/") + p.pmid;
                    pdf.score = 10;
                    pdf.subscribed = !p.free;
                    Link html = new Link();
                    html.id = p.pmid + "-html";
                    html.type = p.free ? "full_free" : "full_journal";
                    html.url = files + "/files/html/" + p.pmid;
                    html.score = 5;
                    html.subscribed = !p.free;
                    // a publisher that gives the PDF's address only on the article page, after a challenge
                    // (html_to_pdf_journal, PaperFilesHandler's challenge/{pmid})
                    if ("1".equals(e.getAttribute("challenge"))) {
                        pdf.type = "html_to_pdf_journal";
                        pdf.url = files + "/files/challenge/" + p.pmid;
                    }
                    p.links.add(pdf);
                    p.links.add(html);
                    store.papers.put(p.pmid, p);
                    break;
                }
                case "collection": {
                    PublicCollection c = named(new PublicCollection(), e);
                    c.description = e.getAttribute("description");
                    c.author = num(e, "author");
                    c.rank = num(e, "rank");
                    c.specialty = num(e, "specialty");
                    long day = 0;
                    for (long pmid : ids(e.getAttribute("papers"))) {
                        c.papers.put(pmid, new Date(Date.UTC(124, 0, 1, 0, 0, 0) + (day++) * 86400000L));
                    }
                    store.collections.put(c.id, c);
                    break;
                }
                case "user": {
                    User u = named(new User(), e);
                    u.email = e.getAttribute("email");
                    u.password = e.getAttribute("password");
                    u.ssoToken = e.getAttribute("sso_token");
                    u.firstName = e.getAttribute("first_name");
                    u.lastName = e.getAttribute("last_name");
                    u.nickName = e.getAttribute("nick_name");
                    u.description = e.getAttribute("description");
                    u.profession = num(e, "profession");
                    u.specialty = num(e, "specialty");
                    u.location = num(e, "location");
                    u.institution = num(e, "institution");
                    if (u.institution != 0) {
                        u.institutions.add(u.institution);
                    }
                    u.journals.addAll(ids(e.getAttribute("journals")));
                    u.collections.addAll(ids(e.getAttribute("collections")));
                    u.keywords.addAll(ids(e.getAttribute("keywords")));
                    for (int notification : new int[]{1, 2, 7}) {
                        u.notifications.put(notification, new boolean[]{true, false});
                    }
                    store.users.put(u.id, u);
                    break;
                }
                case "proxy_account": {
                    store.proxyAccounts.put(e.getAttribute("user"), e.getAttribute("password"));
                    break;
                }
                case "two_step_account": {
                    store.twoStepAccounts.put(e.getAttribute("user"), new String[]{e.getAttribute("password"), e.getAttribute("code")});
                    break;
                }
                case "comment": {
                    Comment c = new Comment();
                    c.id = num(e, "id");
                    c.pmid = num(e, "pmid");
                    c.user = num(e, "user");
                    c.content = e.getTextContent().trim();
                    c.created = new Date(Date.UTC(124, 5, (int) (c.id % 28) + 1, 9, 0, 0));
                    store.comments.put(c.id, c);
                    break;
                }
                default:
                    throw new IllegalArgumentException("Unknown seed element " + e.getTagName());
            }
        }
        return store;
    }

    private static List<Element> children(Element parent) {
        List<Element> list = new ArrayList<>();
        NodeList nodes = parent.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            if (nodes.item(i).getNodeType() == Node.ELEMENT_NODE) {
                list.add((Element) nodes.item(i));
            }
        }
        return list;
    }

    private static <T extends Named> T named(T named, Element e) {
        named.id = num(e, "id");
        named.name = e.getAttribute("name");
        return named;
    }

    private static long num(Element e, String attribute) {
        String value = e.getAttribute(attribute);
        return value.isEmpty() ? 0 : Long.parseLong(value);
    }

    private static void attributes(Element e, Map<String, String> into, String base, String files, String... skip) {
        List<String> skipped = Arrays.asList(skip);
        for (int i = 0; i < e.getAttributes().getLength(); i++) {
            Node attribute = e.getAttributes().item(i);
            if (!skipped.contains(attribute.getNodeName())) {
                into.put(attribute.getNodeName(), attribute.getNodeValue().replace("{base}", base).replace("{files}", files));
            }
        }
    }

    static List<Long> ids(String list) {
        List<Long> result = new ArrayList<>();
        if (list == null) {
            return result;
        }
        for (String part : list.split(",")) {
            if (!part.trim().isEmpty()) {
                result.add(Long.parseLong(part.trim()));
            }
        }
        return result;
    }

    User userByEmail(String email) {
        for (User user : users.values()) {
            if (user.email.equalsIgnoreCase(email)) {
                return user;
            }
        }
        return null;
    }

    User userBySsoToken(String token) {
        for (User user : users.values()) {
            if (!user.ssoToken.isEmpty() && user.ssoToken.equals(token)) {
                return user;
            }
        }
        return null;
    }

    Paper paperByDoi(String doi) {
        for (Paper paper : papers.values()) {
            if (paper.doi.equalsIgnoreCase(doi)) {
                return paper;
            }
        }
        return null;
    }

    Label likedLabel(User user, boolean create) {
        for (Label label : labels.values()) {
            if (label.owner == user.id && label.name.equals("Liked papers")) {
                return label;
            }
        }
        return create ? newLabel(user, "Liked papers", null, false) : null;
    }

    Label newLabel(User user, String name, String description, boolean isPublic) {
        Label label = new Label();
        label.id = nextId();
        label.idV2 = String.valueOf(label.id);
        label.owner = user.id;
        label.name = name;
        label.description = description;
        label.isPublic = isPublic;
        labels.put(label.id, label);
        return label;
    }

    Label labelByIdV2(User user, String idV2) {
        for (Label label : labels.values()) {
            if (label.owner == user.id && label.idV2.equals(idV2)) {
                return label;
            }
        }
        return null;
    }

    List<Label> labelsOf(User user) {
        List<Label> list = new ArrayList<>();
        for (Label label : labels.values()) {
            if (label.owner == user.id) {
                list.add(label);
            }
        }
        return list;
    }

    int followerCount(long collection) {
        int count = 0;
        for (User user : users.values()) {
            if (user.collections.contains(collection)) {
                count++;
            }
        }
        return count;
    }

    /**
     * A followed list change: ids containing 0 replace the set with the other ids, others are
     * added to it.
     */
    static void applyIds(Set<Long> set, Collection<Long> ids) {
        if (ids.contains(0L)) {
            set.clear();
        }
        for (Long id : ids) {
            if (id != 0L) {
                set.add(id);
            }
        }
    }
}

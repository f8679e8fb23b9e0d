package com.obtador.readbyqxmd.model;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * What a link into the app asks for. The links are
 * <ul>
 * <li>{@code readbyqxmd://<type>[/<id>][?promotion=..&doi=..&q=..&ecd=..]}, where type is a
 * DeepLinkType name in lower case (paper, comment, journal, keyword, collection, journal_edit,
 * keyword_edit, collection_edit, featured, notifications, edit_profile, cme, favorites, search,
 * dashboard) and id the paper's pmid, the journal, keyword or collection id, or the dashboard's
 * nickname;</li>
 * <li>the same path under an https host, e.g. {@code https://host/paper/12345};</li>
 * <li>a paper's share link {@code https://www.paper-share.example/r/<pmid>}.</li>
 * </ul>
 * Anything else is NONE.
 */
public class DeepLinkedItem {

    public enum DeepLinkType {
        NONE,
        PAPER,
        COMMENT,
        JOURNAL,
        KEYWORD,
        COLLECTION,
        JOURNAL_EDIT,
        KEYWORD_EDIT,
        COLLECTION_EDIT,
        FEATURED,
        NOTIFICATIONS,
        EDIT_PROFILE,
        CME,
        FAVORITES,
        SEARCH,
        DASHBOARD
    }

    public DeepLinkType deepLinkType = DeepLinkType.NONE;
    public String paperId;
    public String doi;
    public String promotionId;
    public String itemIdentifier;
    public String searchTerm;
    public String nickName;
    public String ecd;

    public DeepLinkedItem(String url) {
        if (url == null) {
            return;
        }
        Uri uri = Uri.parse(url);
        List<String> segments = new ArrayList<>();
        String scheme = uri.getScheme();
        if (scheme != null && !scheme.equalsIgnoreCase("http") && !scheme.equalsIgnoreCase("https") && uri.getHost() != null) {
            segments.add(uri.getHost());
        }
        segments.addAll(uri.getPathSegments());
        if (segments.isEmpty()) {
            return;
        }

        String type = segments.get(0).toLowerCase();
        String id = segments.size() > 1 ? segments.get(1) : null;
        promotionId = uri.getQueryParameter("promotion");
        ecd = uri.getQueryParameter("ecd");

        if (type.equals("r")) {
            type = "paper";
        }
        for (DeepLinkType candidate : DeepLinkType.values()) {
            if (candidate != DeepLinkType.NONE && candidate.name().toLowerCase().equals(type)) {
                deepLinkType = candidate;
            }
        }

        switch (deepLinkType) {
            case PAPER:
            case COMMENT:
                paperId = id;
                doi = uri.getQueryParameter("doi");
                if (paperId == null && doi == null) {
                    deepLinkType = DeepLinkType.NONE;
                }
                break;
            case JOURNAL:
            case KEYWORD:
            case COLLECTION:
                itemIdentifier = id;
                // the screens read the id as a number: a link with any other id is of no use
                if (id != null && !id.matches("\\d{1,18}")) {
                    deepLinkType = DeepLinkType.NONE;
                }
                break;
            case SEARCH:
                searchTerm = uri.getQueryParameter("q");
                break;
            case DASHBOARD:
                nickName = id;
                break;
            default:
                break;
        }
    }
}

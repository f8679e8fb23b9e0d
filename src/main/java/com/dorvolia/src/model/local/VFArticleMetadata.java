/*
 * Holds read-only metadata that describes an article: its address, title, subtitle and thumbnail
 * address. The constructor sets the fields once and only getters expose them. Being Serializable,
 * it can pass through Java serialization.
 */
package com.dorvolia.src.model.local;

import java.io.Serializable;
import java.net.URL;

public class VFArticleMetadata implements Serializable {

    private URL url;
    private String title;
    private String subtitle;
    private URL thumbnailUrl;

    public VFArticleMetadata(URL url, String title, String subtitle, URL thumbnailUrl) {
        this.url = url;
        this.title = title;
        this.subtitle = subtitle;
        this.thumbnailUrl = thumbnailUrl;
    }

    public URL getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public URL getThumbnailUrl() {
        return thumbnailUrl;
    }
}

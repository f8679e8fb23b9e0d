/*
 * Carries what a press on a trending article yields: that article's metadata and a container
 * identifier.
 */
package com.dorvolia.src.model.local;

public class VFTrendingPressedAction {

    public VFArticleMetadata articleMetadata;
    public String containerId;

    public VFTrendingPressedAction(VFArticleMetadata articleMetadata, String containerId) {
        this.articleMetadata = articleMetadata;
        this.containerId = containerId;
    }
}

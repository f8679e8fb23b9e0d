/*
 * Callback delivering a TrendingContent list on success, or a no-argument failure signal.
 */
package com.dorvolia.src.interfaces;

import com.dorvolia.src.model.local.TrendingContent;

import java.util.List;

public interface TrendingLoadedInterface {
    void trendingLoaded(List<TrendingContent> trendingContents);
    void trendingFailedToLoad();
}

/*
 * Wraps one entry of a trending list so that articles and ad views can share one list.
 */
package com.dorvolia.src.model.local;

import android.view.ViewGroup;

import com.dorvolia.src.model.network.comments.trending.TrendingResponse;

import java.util.UUID;

/**
 * A trending article, or an ad placed between them.
 */
public class TrendingContent {

    public TrendingResponse.TrendingResultResponse trending;
    public ViewGroup ad;
    /**
     * Each instance draws its own random UUID when created, so two entries wrapping the same
     * article or ad still have distinct identities.
     */
    public UUID uuid = UUID.randomUUID();

    public TrendingContent(TrendingResponse.TrendingResultResponse trending, ViewGroup ad) {
        this.trending = trending;
        this.ad = ad;
    }
}

/*
 * TrendingAdapter calls trendingSelected with the bound article when a row's holder view is
 * tapped.
 */
package com.dorvolia.src.adapters.trending;

import com.dorvolia.src.model.network.comments.trending.TrendingResponse;

public interface TrendingViewHolderInterface {
    void trendingSelected(TrendingResponse.TrendingResultResponse trending);
}

/*
 * Declares the actions an implementer handles on a notification item, plus pressedTrending, which
 * takes a trending result rather than a NotificationData.
 */
package com.dorvolia.src.adapters.notifications;

import com.dorvolia.src.model.local.NotificationData;
import com.dorvolia.src.model.network.comments.trending.TrendingResponse;

public interface NotificationViewHolderInterface {
    void deleteNotification(NotificationData notification);
    void seenNotification(NotificationData notification);
    void pressedNotification(NotificationData notification);
    void pressedTrending(TrendingResponse.TrendingResultResponse trendingResult);
}

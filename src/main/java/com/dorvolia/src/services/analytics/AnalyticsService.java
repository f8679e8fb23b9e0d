/*
 * Contract for event logging, implemented by AnalyticsServiceImplementation. initialize enables
 * sending, and addWidget and removeWidget track widgets by UUID. Each log method reports one kind
 * of event with its container, section, page metadata and event-specific fields.
 */
package com.dorvolia.src.services.analytics;

import com.dorvolia.src.model.local.VFArticleMetadata;

import java.util.UUID;

public interface AnalyticsService {
    void initialize();
    /**
     * In the implementation, adding a widget also sends a widget_load event, while removing one
     * sends nothing.
     */
    void addWidget(String widgetType, UUID widgetUUID);
    void removeWidget(String widgetType, UUID widgetUUID);
    void logPageView(String containerId, UUID sectionUUID, UUID containerUUID, VFArticleMetadata articleMetadata);
    void logContainerLoad(String containerId, UUID sectionUUID, int size, UUID containerUUID, VFArticleMetadata articleMetadata, String widgetType, String product);
    void logConversationsBellClick(String containerId, UUID sectionUUID, UUID containerUUID, VFArticleMetadata articleMetadata);
    void logEventAttemptedAction(String action, String containerId, UUID sectionUUID, VFArticleMetadata articleMetadata);
    void logInteraction(String containerId, UUID sectionUUID, VFArticleMetadata articleMetadata, UUID containerUUID, String interactionType, String target, String product);
    void logLoadMoreClick(String containerId, UUID sectionUUID, String tab, UUID containerUUID, VFArticleMetadata articleMetadata);
    void logSortChange(String containerId, UUID sectionUUID, VFArticleMetadata articleMetadata, String from, String to, String sort);
    /**
     * logTrackAd and logTrackAdView take boxed numbers, so callers can pass null for an unknown
     * field. The implementation omits any such field from the event.
     */
    void logTrackAd(String containerId, UUID sectionUUID, VFArticleMetadata articleMetadata, String adType, String widgetType, String product, UUID containerUUID, Integer contentCount, Integer position, Integer paginationSize, Integer repliesSize, Integer commentCount, Integer adInterval, Integer scrollDepth, String thread);
    void logTrackAdView(String containerId, UUID sectionUUID, VFArticleMetadata articleMetadata, String adType, String widgetType, String product, UUID containerUUID, Integer position, Integer firstAdPosition, Integer paginationSize, Integer repliesSize, Integer commentCount, Integer adInterval, Integer scrollDepth, String thread);
    /**
     * Takes only UUIDs and no page metadata, so the typing event carries no url.
     */
    void logTyping(UUID containerUUID, UUID targetUUID, UUID parentUUID);
    void logLoginSuccess();
    void logLoginFailure(String loginType, String reason);
    void logSignup(String loginType);
    void logLogout();
    void logPasswordReset(String email);
}

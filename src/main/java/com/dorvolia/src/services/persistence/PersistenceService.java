/*
 * Stores small per-device facts: visit counts per container, flag marks per user and content pair,
 * and unfinished drafts per container.
 */
package com.dorvolia.src.services.persistence;

import java.util.UUID;

public interface PersistenceService {
    void initialize();
    void logVisit(String containerId);
    int getVisits(String containerId);
    void logFlaggedComment(UUID userUUID, UUID contentUUID);
    boolean getFlaggedComment(UUID userUUID, UUID contentUUID);
    /**
     * caretPosition is boxed, so callers may pass null.
     */
    void logUnfinishedContent(String content, String containerId, Integer caretPosition);
    String getUnfinishedContent(String containerId);
    void logLiveChatUnfinishedContent(String content, String containerId);
    String getUnfinishedContentLiveChat(String containerId);
}

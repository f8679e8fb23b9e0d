/*
 * Describes what to show when a notification is opened, either a profile or a piece of content.
 * The constructor sets only the type, so the user, content, container and article fields stay null
 * until assigned directly.
 */
package com.dorvolia.src.model.local;

import java.util.UUID;

public class VFNotificationPresentationAction {

    public enum VFNotificationPresentationType {
        profile,
        content
    }

    public VFNotificationPresentationType notificationPresentationType;
    public UUID userUUID;
    public UUID contentUUID;
    public UUID contentContainerUUID;
    public VFArticleMetadata articleMetadata;
    public String containerId;

    public VFNotificationPresentationAction(VFNotificationPresentationType notificationPresentationType) {
        this.notificationPresentationType = notificationPresentationType;
    }
}

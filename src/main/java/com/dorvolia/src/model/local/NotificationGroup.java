/*
 * A titled group of feed rows. The constructor stores the given list itself, so later changes to
 * that list show through the group.
 */
package com.dorvolia.src.model.local;

import java.util.List;

public class NotificationGroup {

    public String title;
    public List<NotificationData> notifications;

    public NotificationGroup(String title, List<NotificationData> notifications) {
        this.title = title;
        this.notifications = notifications;
    }
}

/*
 * Callback delivering a notification count as a single int value.
 */
package com.dorvolia.src.interfaces;

public interface NotificationsCountLoadedInterface {
    void notificationsCountLoaded(int count);
}

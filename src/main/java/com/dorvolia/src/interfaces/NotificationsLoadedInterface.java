/*
 * Two no-argument callbacks, for notifications loaded and notifications changed.
 */
package com.dorvolia.src.interfaces;

public interface NotificationsLoadedInterface {
    void notificationsLoaded();
    void notificationsChanged();
}

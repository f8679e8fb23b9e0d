/*
 * Callback with one no-argument method, invoked when the notification bell is clicked.
 */
package com.dorvolia.src.interfaces;

public interface NotificationBellClickedInterface {
    void bellClicked();
}

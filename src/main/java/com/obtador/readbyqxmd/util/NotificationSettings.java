/*
 * Keeps one shared in-memory copy of the server's per-type notification settings and answers
 * questions about it. setNotificationSettings replaces the list, the query methods scan it in
 * order, and updateNotificationSettingStatus edits entries in place. The first entry with a given
 * notificationId decides the answer.
 */
package com.obtador.readbyqxmd.util;

import com.obtador.readbyqxmd.model.api.response.APINotificationSetting;

import java.util.ArrayList;

public class NotificationSettings {

    private static NotificationSettings instance;
    private ArrayList<APINotificationSetting> notificationSettings;

    private NotificationSettings(){
        this.notificationSettings = new ArrayList<>();
    }

    public static NotificationSettings getInstance() {
        if (instance == null) {
            instance = new NotificationSettings();
        }
        return instance;
    }

    /**
     * Returns the live list, so changes a caller makes are seen by every later query.
     */
    public ArrayList<APINotificationSetting> getNotificationSettings() {
        return notificationSettings;
    }

    public void setNotificationSettings(ArrayList<APINotificationSetting> allSettings) {
        // Copies the list but not its entries, so the setting objects stay shared with the caller.
        // Passing null throws NullPointerException.
        this.notificationSettings = new ArrayList<>(allSettings);
    }

    /**
     * Returns pushSet of the first entry with notificationId 1, and false when there is no such
     * entry or the list is empty.
     */
    public boolean isNewJournalsNotificationEnabled() {
        if (notificationSettings != null && !notificationSettings.isEmpty()) {
            for (APINotificationSetting setting : notificationSettings) {
                if (setting.notificationId == 1) {
                    return setting.pushSet;
                }
            }
        }

        return false;
    }

    public boolean isNewCollectionsNotificationEnabled() {
        if (notificationSettings != null && !notificationSettings.isEmpty()) {
            for (APINotificationSetting setting : notificationSettings) {
                if (setting.notificationId == 2) {
                    return setting.pushSet;
                }
            }
        }

        return false;
    }

    public boolean isNewKeywordsNotificationEnabled() {
        if (notificationSettings != null && !notificationSettings.isEmpty()) {
            for (APINotificationSetting setting : notificationSettings) {
                if (setting.notificationId == 7) {
                    return setting.pushSet;
                }
            }
        }

        return false;
    }

    /**
     * True when at least one entry has both pushEnabled and pushSet. An empty list gives false.
     */
    public boolean isSomeNotificationEnabled() {
        if (notificationSettings != null && !notificationSettings.isEmpty()) {
            for (APINotificationSetting setting : notificationSettings) {
                if (setting.pushEnabled && setting.pushSet) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Looks only at pushSet. An empty list gives true, because no entry fails the check.
     */
    public boolean areAllNotificationsEnabled() {
        if (notificationSettings != null && !notificationSettings.isEmpty()) {
            for (APINotificationSetting setting : notificationSettings) {
                if (!setting.pushSet) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Changes only the first matching entry. An unknown id leaves every entry unchanged.
     */
    public void updateNotificationSettingStatus(int notificationId, boolean newStatus) {
        if (notificationSettings != null && !notificationSettings.isEmpty()) {
            for (APINotificationSetting setting : notificationSettings) {
                if (setting.notificationId == notificationId) {
                    setting.pushSet = newStatus;
                    return;
                }
            }
        }

    }
}

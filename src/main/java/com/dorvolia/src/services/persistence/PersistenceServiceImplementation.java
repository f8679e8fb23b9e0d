/*
 * Keeps these values in one private SharedPreferences file, under keys made of a prefix plus the
 * container ID or both UUIDs; initialize must run before any other method.
 */
package com.dorvolia.src.services.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorvolia.src.DorvoLia;

import java.util.UUID;

/**
 * Keeps visits, flagged comments and unfinished drafts in the SDK's own SharedPreferences.
 */
public class PersistenceServiceImplementation implements PersistenceService {

    private static final String PREFERENCES_NAME = "com.dorvolia.src.Persistence";
    private static PersistenceServiceImplementation instance;
    /**
     * Null until initialize assigns it, so any other method called earlier throws
     * NullPointerException.
     */
    private SharedPreferences preferences;

    public static PersistenceServiceImplementation getInstance() {
        if (instance == null) {
            instance = new PersistenceServiceImplementation();
        }
        return instance;
    }

    @Override
    public void initialize() {
        preferences = DorvoLia.context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public void logVisit(String containerId) {
        // Reads the count and writes it plus one: a container with 3 visits stores 4. apply()
        // writes to disk in the background.
        preferences.edit().putInt("visits_" + containerId, getVisits(containerId) + 1).apply();
    }

    @Override
    public int getVisits(String containerId) {
        return preferences.getInt("visits_" + containerId, 0);
    }

    @Override
    public void logFlaggedComment(UUID userUUID, UUID contentUUID) {
        // The key joins both UUIDs, so each user's flag on a comment is a separate entry; nothing
        // here sets it back to false.
        preferences.edit().putBoolean("flagged_" + userUUID + "_" + contentUUID, true).apply();
    }

    @Override
    public boolean getFlaggedComment(UUID userUUID, UUID contentUUID) {
        return preferences.getBoolean("flagged_" + userUUID + "_" + contentUUID, false);
    }

    @Override
    public void logUnfinishedContent(String content, String containerId, Integer caretPosition) {
        // A null caret is stored as 0; text and caret go in one edit, so they are saved together.
        preferences.edit().putString("draft_" + containerId, content).putInt("draft_caret_" + containerId, caretPosition == null ? 0 : caretPosition).apply();
    }

    @Override
    public String getUnfinishedContent(String containerId) {
        return preferences.getString("draft_" + containerId, null);
    }

    @Override
    public void logLiveChatUnfinishedContent(String content, String containerId) {
        preferences.edit().putString("chat_draft_" + containerId, content).apply();
    }

    @Override
    public String getUnfinishedContentLiveChat(String containerId) {
        String content = preferences.getString("chat_draft_" + containerId, null);
        // A saved empty chat draft is reported as null, while getUnfinishedContent returns an
        // empty string as stored.
        return (content == null || content.isEmpty()) ? null : content;
    }
}

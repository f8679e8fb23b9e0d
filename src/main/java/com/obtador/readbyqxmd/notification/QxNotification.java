/*
 * Turns a push message's key/value data into one notification record and maps its kind onto
 * Android channels, groups, summary texts and request codes. The constructor reads the map once
 * and sets notificationType. Every other instance method switches on that type, so the constructor
 * must run first. A map that carries KEY_SUMMARY_EXTRA_TYPE gets a SUMMARY_ type and no other
 * fields. Any other map is sorted by which id key is present. configureNotificationChannels is
 * static and registers the seven channel ids that getChannelId hands out.
 */
package com.obtador.readbyqxmd.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.ReadApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QxNotification {

    /** Data keys */
    public static final String KEY_SUMMARY_EXTRA_TYPE = "KEY_SUMMARY_EXTRA_TYPE";
    /**
     * Each value here is both what getSummaryNotificationTypeExtra returns and what the
     * constructor expects under KEY_SUMMARY_EXTRA_TYPE, so PAPER → KEY_SUMMARY_EXTRA_PAPER →
     * SUMMARY_PAPER round-trips through a new QxNotification.
     */
    public static final String KEY_SUMMARY_EXTRA_PAPER = "KEY_SUMMARY_EXTRA_PAPER";
    public static final String KEY_SUMMARY_EXTRA_COLLECTION = "KEY_SUMMARY_EXTRA_COLLECTION";
    public static final String KEY_SUMMARY_EXTRA_JOURNAL = "KEY_SUMMARY_EXTRA_JOURNAL";
    public static final String KEY_SUMMARY_EXTRA_KEYWORD = "KEY_SUMMARY_EXTRA_KEYWORD";
    public static final String KEY_SUMMARY_EXTRA_COMMENT = "KEY_SUMMARY_EXTRA_COMMENT";
    public static final String KEY_SUMMARY_EXTRA_FOLLOWER = "KEY_SUMMARY_EXTRA_FOLLOWER";

    /**
     * The constructor stores one of these in group: one per item kind, plus the general key for
     * messages with no recognised id.
     */
    public static final String KEY_GROUP_GENERAL_MESSAGE = "KEY_GROUP_GENERAL_MESSAGE";
    public static final String KEY_GROUP_COLLECTION = "KEY_GROUP_COLLECTION";
    public static final String KEY_GROUP_PAPER = "KEY_GROUP_PAPER";
    public static final String KEY_GROUP_JOURNAL = "KEY_GROUP_JOURNAL";
    public static final String KEY_GROUP_KEYWORD = "KEY_GROUP_KEYWORD";
    public static final String KEY_GROUP_FOLLOWER = "KEY_GROUP_FOLLOWER";
    public static final String KEY_GROUP_COMMENT = "KEY_GROUP_COMMENT";

    /**
     * These ids must match between getChannelId and configureNotificationChannels, because on
     * Android 8 and later a notification posted to a channel id that was never created is not
     * shown.
     */
    public static final String KEY_CHANNEL_GENERAL_MESSAGE = "KEY_CHANNEL_GENERAL_MESSAGE";
    public static final String KEY_CHANNEL_COLLECTION = "KEY_CHANNEL_COLLECTION";
    public static final String KEY_CHANNEL_PAPER = "KEY_CHANNEL_PAPER";
    public static final String KEY_CHANNEL_JOURNAL = "KEY_CHANNEL_JOURNAL";
    public static final String KEY_CHANNEL_KEYWORD = "KEY_CHANNEL_KEYWORD";
    public static final String KEY_CHANNEL_FOLLOWER = "KEY_CHANNEL_FOLLOWER";
    public static final String KEY_CHANNEL_COMMENT = "KEY_CHANNEL_COMMENT";

    /**
     * The constructor assigns the seven plain kinds from the item keys. The SUMMARY_ kinds come
     * only from a summary extra, and NONE also results from an unrecognised summary extra.
     */
    public enum NotificationType {
        NONE,
        GENERAL_MESSAGE,
        PAPER,
        COLLECTION,
        JOURNAL,
        KEYWORD,
        COMMENT,
        FOLLOWER,
        SUMMARY_PAPER,
        SUMMARY_COLLECTION,
        SUMMARY_JOURNAL,
        SUMMARY_KEYWORD,
        SUMMARY_COMMENT,
        SUMMARY_FOLLOWER
    }

    /**
     * Message properties
     */
    public NotificationType notificationType = NotificationType.NONE;
    /**
     * Set only for PAPER and COMMENT. For a COMMENT the comment's own id goes into itemIdentifier.
     */
    public String paperId;
    /**
     * Holds the value of whichever of eid, lid, cid, kid or jid chose the type. It stays null for
     * PAPER and GENERAL_MESSAGE.
     */
    public String itemIdentifier;
    /**
     * Taken from the "id" entry and 0 when that entry is absent. A summary notification keeps the
     * default 0.
     */
    public int id;
    public String title;
    public String body;
    public String group;
    /**
     * Copied only when the "ecd" entry is present and non-empty; otherwise it stays null.
     */
    public String ecd;

    /**
     * The received map is kept by reference, not copied, and the class never reads it after
     * construction.
     */
    Map<String, String> messageData;

    public QxNotification(Map<String, String> messageData) {
        this.messageData = messageData;

        // A summary map sets only the type, so id stays 0 and title, body, group and paperId stay
        // null.
        if (messageData.get(KEY_SUMMARY_EXTRA_TYPE) != null) {
            this.notificationType = getSummaryTypeFromString(messageData.get(KEY_SUMMARY_EXTRA_TYPE));

        } else {

            if (messageData.get("id") != null) {
                // Integer.valueOf parses the text, so "12" gives 12, while a non-numeric value
                // such as "abc" throws NumberFormatException out of the constructor.
                this.id = Integer.valueOf(messageData.get("id"));
            } else {
                this.id = 0;
            }
            this.title = messageData.get("title");
            this.body = messageData.get("body");
            // These defaults hold when none of the id keys below has a non-empty value.
            this.notificationType = NotificationType.GENERAL_MESSAGE;
            this.group = KEY_GROUP_GENERAL_MESSAGE;

            // The checks run in precedence order pid, lid, cid, kid, jid, and an empty string
            // counts as absent. For example, pid="10", eid="3" gives COMMENT with paperId "10" and
            // itemIdentifier "3". pid="" with cid="5" gives COLLECTION with itemIdentifier "5".
            if (messageData.get("pid") != null && !messageData.get("pid").isEmpty()) {
                if (messageData.get("eid") != null && !messageData.get("eid").isEmpty()) {
                    this.notificationType = NotificationType.COMMENT;
                    this.itemIdentifier = messageData.get("eid");
                    this.group = KEY_GROUP_COMMENT;
                } else {
                    this.notificationType = NotificationType.PAPER;
                    this.group = KEY_GROUP_PAPER;
                }
                this.paperId = messageData.get("pid");
            } else if (messageData.get("lid") != null && !messageData.get("lid").isEmpty()) {
                this.notificationType = NotificationType.FOLLOWER;
                this.itemIdentifier = messageData.get("lid");
                this.group = KEY_GROUP_FOLLOWER;
            } else if (messageData.get("cid") != null && !messageData.get("cid").isEmpty()) {
                this.notificationType = NotificationType.COLLECTION;
                this.itemIdentifier = messageData.get("cid");
                this.group = KEY_GROUP_COLLECTION;
            } else if (messageData.get("kid") != null && !messageData.get("kid").isEmpty()) {
                this.notificationType = NotificationType.KEYWORD;
                this.itemIdentifier = messageData.get("kid");
                this.group = KEY_GROUP_KEYWORD;
            } else if (messageData.get("jid") != null && !messageData.get("jid").isEmpty()) {
                this.notificationType = NotificationType.JOURNAL;
                this.itemIdentifier = messageData.get("jid");
                this.group = KEY_GROUP_JOURNAL;
            }

            if (messageData.get("ecd") != null && !messageData.get("ecd").isEmpty()) {
                this.ecd = messageData.get("ecd");
            }
        }
    }

    /**
     * Returns a fresh list on each call. It holds the ten keys the constructor reads for a
     * non-summary message; KEY_SUMMARY_EXTRA_TYPE is not among them.
     */
    public static List<String> getAllKeys() {
        List<String> keys = new ArrayList<>();
        keys.add("id");
        keys.add("title");
        keys.add("body");
        keys.add("pid");
        keys.add("eid");
        keys.add("cid");
        keys.add("kid");
        keys.add("jid");
        keys.add("lid");
        keys.add("ecd");
        return keys;
    }

    /**
     * Resolves a localized title through the application context. Only the six plain item kinds
     * have one; NONE, GENERAL_MESSAGE and every SUMMARY_ kind return null.
     */
    public String getSummaryNotificationTitle() {
        switch (this.notificationType) {
            case PAPER:
                return ReadApplication.getContext().getResources().getString(R.string.notif_summary_title_paper);
            case COLLECTION:
                return ReadApplication.getContext().getResources().getString(R.string.notif_summary_title_collection);
            case JOURNAL:
                return ReadApplication.getContext().getResources().getString(R.string.notif_summary_title_journal);
            case KEYWORD:
                return ReadApplication.getContext().getResources().getString(R.string.notif_summary_title_keyword);
            case COMMENT:
                return ReadApplication.getContext().getResources().getString(R.string.notif_summary_title_comment);
            case FOLLOWER:
                return ReadApplication.getContext().getResources().getString(R.string.notif_summary_title_follower);
            default:
                return null;
        }
    }

    /**
     * Follows the same rule as the title: a string for the six plain item kinds and null for all
     * others.
     */
    public String getSummaryNotificationMessage() {
        switch (this.notificationType) {
            case PAPER:
                return ReadApplication.getContext().getResources().getString(R.string.notif_summary_body_paper);
            case COLLECTION:
                return ReadApplication.getContext().getResources().getString(R.string.notif_summary_body_collection);
            case JOURNAL:
                return ReadApplication.getContext().getResources().getString(R.string.notif_summary_body_journal);
            case KEYWORD:
                return ReadApplication.getContext().getResources().getString(R.string.notif_summary_body_keyword);
            case COMMENT:
                return ReadApplication.getContext().getResources().getString(R.string.notif_summary_body_comment);
            case FOLLOWER:
                return ReadApplication.getContext().getResources().getString(R.string.notif_summary_body_follower);
            default:
                return null;
        }
    }

    /**
     * Gives the extra value to put under KEY_SUMMARY_EXTRA_TYPE for this kind, or null when the
     * kind has no summary.
     */
    public String getSummaryNotificationTypeExtra() {
        switch (this.notificationType) {
            case PAPER:
                return KEY_SUMMARY_EXTRA_PAPER;
            case COLLECTION:
                return KEY_SUMMARY_EXTRA_COLLECTION;
            case JOURNAL:
                return KEY_SUMMARY_EXTRA_JOURNAL;
            case KEYWORD:
                return KEY_SUMMARY_EXTRA_KEYWORD;
            case COMMENT:
                return KEY_SUMMARY_EXTRA_COMMENT;
            case FOLLOWER:
                return KEY_SUMMARY_EXTRA_FOLLOWER;
            default:
                return null;
        }
    }

    /**
     * An unknown value maps to NONE. A switch on a null String throws NullPointerException, so the
     * constructor only calls this after checking the value is non-null.
     */
    private NotificationType getSummaryTypeFromString(String extra) {
        switch (extra) {
            case KEY_SUMMARY_EXTRA_PAPER:
                return NotificationType.SUMMARY_PAPER;
            case KEY_SUMMARY_EXTRA_COLLECTION:
                return NotificationType.SUMMARY_COLLECTION;
            case KEY_SUMMARY_EXTRA_JOURNAL:
                return NotificationType.SUMMARY_JOURNAL;
            case KEY_SUMMARY_EXTRA_KEYWORD:
                return NotificationType.SUMMARY_KEYWORD;
            case KEY_SUMMARY_EXTRA_COMMENT:
                return NotificationType.SUMMARY_COMMENT;
            case KEY_SUMMARY_EXTRA_FOLLOWER:
                return NotificationType.SUMMARY_FOLLOWER;
            default:
                return NotificationType.NONE;
        }
    }

    /**
     * Numbers the plain kinds 1 to 6 in the order PAPER, COLLECTION, JOURNAL, KEYWORD, COMMENT,
     * FOLLOWER. All other kinds get 0.
     */
    public int getSummaryGroupId() {
        switch (this.notificationType) {
            case PAPER:
                return 1;
            case COLLECTION:
                return 2;
            case JOURNAL:
                return 3;
            case KEYWORD:
                return 4;
            case COMMENT:
                return 5;
            case FOLLOWER:
                return 6;
            default:
                return 0;
        }
    }

    /**
     * Uses the same 1 to 6 numbering as getSummaryGroupId, so a kind's request code equals its
     * group id.
     */
    public int getSummaryRequestCode() {
        switch (this.notificationType) {
            case PAPER:
                return 1;
            case COLLECTION:
                return 2;
            case JOURNAL:
                return 3;
            case KEYWORD:
                return 4;
            case COMMENT:
                return 5;
            case FOLLOWER:
                return 6;
            default:
                return 0;
        }
    }

    /**
     * Each plain kind and its SUMMARY_ twin share one channel, so a summary appears on the same
     * channel as the items it groups. NONE and any kind not listed fall back to the general
     * channel.
     */
    public String getChannelId() {
        switch (this.notificationType) {
            case PAPER:
            case SUMMARY_PAPER:
                return KEY_CHANNEL_PAPER;
            case COLLECTION:
            case SUMMARY_COLLECTION:
                return KEY_CHANNEL_COLLECTION;
            case JOURNAL:
            case SUMMARY_JOURNAL:
                return KEY_CHANNEL_JOURNAL;
            case KEYWORD:
            case SUMMARY_KEYWORD:
                return KEY_CHANNEL_KEYWORD;
            case COMMENT:
            case SUMMARY_COMMENT:
                return KEY_CHANNEL_COMMENT;
            case FOLLOWER:
            case SUMMARY_FOLLOWER:
                return KEY_CHANNEL_FOLLOWER;
            case NONE:
            case GENERAL_MESSAGE:
            default:
                return KEY_CHANNEL_GENERAL_MESSAGE;
        }
    }

    /**
     * Builds seven channels, all with IMPORTANCE_DEFAULT, lights on and vibration off. Each is
     * registered one by one and then again as a list. Creating a channel whose id already exists
     * updates only its name and description, so calling this repeatedly is allowed.
     * NotificationChannel requires API level 26.
     */
    public static void configureNotificationChannels() {
        Context context = ReadApplication.getContext();
        List<NotificationChannel> channels = new ArrayList<>();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationChannel channelNewPapers = new NotificationChannel(
                KEY_CHANNEL_PAPER,
                context.getString(R.string.notif_channel_title_paper),
                NotificationManager.IMPORTANCE_DEFAULT
        );
        channelNewPapers.setDescription(context.getString(R.string.notif_channel_body_paper));
        channelNewPapers.enableLights(true);
        channelNewPapers.enableVibration(false);
        manager.createNotificationChannel(channelNewPapers);
        channels.add(channelNewPapers);


        NotificationChannel channelNewCollection = new NotificationChannel(
                KEY_CHANNEL_COLLECTION,
                context.getString(R.string.notif_channel_title_collection),
                NotificationManager.IMPORTANCE_DEFAULT
        );
        channelNewCollection.setDescription(context.getString(R.string.notif_channel_body_collection));
        channelNewCollection.enableLights(true);
        channelNewCollection.enableVibration(false);
        manager.createNotificationChannel(channelNewCollection);
        channels.add(channelNewCollection);


        NotificationChannel channelNewJournal = new NotificationChannel(
                KEY_CHANNEL_JOURNAL,
                context.getString(R.string.notif_channel_title_journal),
                NotificationManager.IMPORTANCE_DEFAULT
        );
        channelNewJournal.setDescription(context.getString(R.string.notif_channel_body_journal));
        channelNewJournal.enableLights(true);
        channelNewJournal.enableVibration(false);
        manager.createNotificationChannel(channelNewJournal);
        channels.add(channelNewJournal);


        NotificationChannel channelNewKeyword = new NotificationChannel(
                KEY_CHANNEL_KEYWORD,
                context.getString(R.string.notif_channel_title_keyword),
                NotificationManager.IMPORTANCE_DEFAULT
        );
        channelNewKeyword.setDescription(context.getString(R.string.notif_channel_body_keyword));
        channelNewKeyword.enableLights(true);
        channelNewKeyword.enableVibration(false);
        manager.createNotificationChannel(channelNewKeyword);
        channels.add(channelNewKeyword);


        NotificationChannel channelNewComment = new NotificationChannel(
                KEY_CHANNEL_COMMENT,
                context.getString(R.string.notif_channel_title_comment),
                NotificationManager.IMPORTANCE_DEFAULT
        );
        channelNewComment.setDescription(context.getString(R.string.notif_channel_body_comment));
        channelNewComment.enableLights(true);
        channelNewComment.enableVibration(false);
        manager.createNotificationChannel(channelNewComment);
        channels.add(channelNewComment);


        NotificationChannel channelNewFollower = new NotificationChannel(
                KEY_CHANNEL_FOLLOWER,
                context.getString(R.string.notif_channel_title_follower),
                NotificationManager.IMPORTANCE_DEFAULT
        );
        channelNewFollower.setDescription(context.getString(R.string.notif_channel_body_follower));
        channelNewFollower.enableLights(true);
        channelNewFollower.enableVibration(false);
        manager.createNotificationChannel(channelNewFollower);
        channels.add(channelNewFollower);


        // This channel is the only one created without a description.
        NotificationChannel channelNewGeneralMessage = new NotificationChannel(
                KEY_CHANNEL_GENERAL_MESSAGE,
                context.getString(R.string.notif_channel_title_general),
                NotificationManager.IMPORTANCE_DEFAULT
        );
        channelNewGeneralMessage.enableLights(true);
        channelNewGeneralMessage.enableVibration(false);
        manager.createNotificationChannel(channelNewGeneralMessage);
        channels.add(channelNewGeneralMessage);

        // Registers the same seven channels a second time as a single batch.
        manager.createNotificationChannels(channels);
    }
}

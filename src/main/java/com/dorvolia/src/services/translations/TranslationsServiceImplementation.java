/*
 * Serves UI text from an in-memory table that maps each Language to a map from StringKey to text.
 * The constructor fills the table once. getLanguage reads the device's default locale on every
 * call, and getLocalizedString searches that language's map, then the English map, and finally
 * falls back to the key's own string form. Because the language is not cached, a locale change
 * shows up on the next lookup.
 */
package com.dorvolia.src.services.translations;

import com.dorvolia.src.utils.LanguageUtils;

import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;

/**
 * Texts by key for the device language. Only English is bundled, so every language falls back to
 * it, and a key without a text gives its own name.
 */
public class TranslationsServiceImplementation implements TranslationsService {

    /**
     * Created on the first getInstance call and returned unchanged after that.
     */
    private static TranslationsServiceImplementation instance;

    /**
     * EnumMap keyed by Language; a language with no entry gives null from get, which
     * getLocalizedString treats as missing.
     */
    private final Map<Language, Map<StringKey, String>> translations = new EnumMap<>(Language.class);

    public static TranslationsServiceImplementation getInstance() {
        if (instance == null) {
            instance = new TranslationsServiceImplementation();
        }
        return instance;
    }

    /**
     * Private, so the table is built only through getInstance; every text is put here and nothing
     * adds to the table later.
     */
    private TranslationsServiceImplementation() {
        // The puts below run in alphabetical order of key name, which has no effect: EnumMap
        // iterates in StringKey declaration order and lookups go by key.
        Map<StringKey, String> english = new EnumMap<>(StringKey.class);
        english.put(StringKey.activeConversations, "Active conversations");
        english.put(StringKey.activity, "Activity");
        english.put(StringKey.addReply, "Add a reply");
        english.put(StringKey.allComments, "All comments");
        english.put(StringKey.allReviews, "All reviews");
        english.put(StringKey.area, "Area");
        english.put(StringKey.author, "Author");
        english.put(StringKey.awaitingModeration, "Awaiting moderation");
        // Ends with a space, like bannedPostingUntil and greeting, so text appended after it reads
        // as a separate word, e.g. "Hi " followed by a name.
        english.put(StringKey.bannedMessageModerator, "Message from the moderator: ");
        english.put(StringKey.bannedPostingPermanently, "You are banned from posting");
        english.put(StringKey.bannedPostingUntil, "You are banned from posting until ");
        english.put(StringKey.beTheFirst, "Be the first to comment");
        english.put(StringKey.comment, "Comment");
        english.put(StringKey.commentFlagged, "Comment flagged");
        english.put(StringKey.commentSettingsClosenot, "Not set");
        // Texts such as commented and commentedOn begin in lower case because they are fragments
        // that sit in the middle of a sentence.
        english.put(StringKey.commented, "commented");
        english.put(StringKey.commentedOn, "commented on");
        english.put(StringKey.commentingNotAvailable, "Commenting not available");
        english.put(StringKey.commentingOn, "Commenting on");
        english.put(StringKey.comments, "Comments");
        // Several keys share one text: comments and commentsTitle both give "Comments", and
        // followers and followersTitle both give "Followers"; each key is still looked up on its
        // own.
        english.put(StringKey.commentsTitle, "Comments");
        english.put(StringKey.community, "Community");
        english.put(StringKey.contentEdited, "Content edited");
        english.put(StringKey.contentRemoved, "Content removed");
        english.put(StringKey.conversationclosed, "This conversation is closed");
        english.put(StringKey.copyLinkConsole, "Copy link to console");
        english.put(StringKey.disable, "Disable");
        english.put(StringKey.disabled, "Disabled");
        english.put(StringKey.editAction, "Edit");
        english.put(StringKey.editorPick, "Editor pick");
        english.put(StringKey.editorPicks, "Editor picks");
        english.put(StringKey.enable, "Enable");
        english.put(StringKey.featured, "Featured");
        english.put(StringKey.feed, "Feed");
        // feedbackOne and feedbackTwo split one phrase across two keys: "Tell us what you think"
        // and "about comments".
        english.put(StringKey.feedbackOne, "Tell us what you think");
        english.put(StringKey.feedbackTwo, "about comments");
        english.put(StringKey.flagAction, "Report");
        english.put(StringKey.flagActionPast, "Reported");
        english.put(StringKey.flagSingle, "flag");
        english.put(StringKey.flags, "Flags");
        english.put(StringKey.follow, "Follow");
        english.put(StringKey.followed, "Followed");
        english.put(StringKey.follower, "Follower");
        english.put(StringKey.followers, "Followers");
        english.put(StringKey.followersTitle, "Followers");
        english.put(StringKey.following, "Following");
        english.put(StringKey.greeting, "Hi ");
        english.put(StringKey.helpful, "Helpful");
        english.put(StringKey.hideReportedContent, "Hide reported content");
        english.put(StringKey.like, "Like");
        english.put(StringKey.likes, "Likes");
        english.put(StringKey.likesComment, "liked your comment");
        english.put(StringKey.liveChat, "Live chat");
        english.put(StringKey.loadMore, "Load more");
        english.put(StringKey.loadMoreComments, "Load more comments");
        english.put(StringKey.loadReplies, "Load replies");
        english.put(StringKey.login, "Log in");
        english.put(StringKey.logoutAction, "Log out");
        english.put(StringKey.moderation, "Moderation");
        english.put(StringKey.moderationEmpty, "No messages awaiting moderation");
        english.put(StringKey.moderator, "Moderator");
        english.put(StringKey.mostHelpful, "Most helpful");
        english.put(StringKey.mostLikes, "Most liked");
        english.put(StringKey.mostReplies, "Most replies");
        english.put(StringKey.muteAction, "Mute");
        english.put(StringKey.mutes, "Mutes");
        english.put(StringKey.newComment, "New comment");
        english.put(StringKey.newComments, "X new comments");
        english.put(StringKey.newest, "Newest");
        english.put(StringKey.noComments, "No comments");
        english.put(StringKey.noFollowers, "No followers");
        english.put(StringKey.noFollowing, "Not following anyone yet");
        english.put(StringKey.noMutes, "No muted users");
        english.put(StringKey.noNotifications, "No notifications");
        english.put(StringKey.nothingTrending, "Nothing trending");
        english.put(StringKey.older, "Older");
        english.put(StringKey.oldest, "Oldest");
        english.put(StringKey.or, "or");
        english.put(StringKey.pin, "Pin");
        english.put(StringKey.pinned, "Pinned");
        english.put(StringKey.postAction, "Post");
        english.put(StringKey.postPrompt, "Share your thoughts");
        english.put(StringKey.postedComment, "posted a comment on");
        english.put(StringKey.poweredBy, "Powered by");
        english.put(StringKey.privacy, "Privacy");
        english.put(StringKey.profile, "Profile");
        english.put(StringKey.removeAction, "Remove post");
        english.put(StringKey.removeChatAction, "Remove");
        english.put(StringKey.removeEditorPick, "Remove editor pick");
        english.put(StringKey.repliedComment, "replied to your comment");
        english.put(StringKey.replyAction, "Reply");
        english.put(StringKey.replyingTo, "Replying to");
        english.put(StringKey.reportClose, "Close");
        english.put(StringKey.reportDisagreeDesc, "I just disagree with this content");
        english.put(StringKey.reportDisagreeTitle, "I disagree");
        english.put(StringKey.reportHarassmentDesc, "Bullying or attacking someone");
        english.put(StringKey.reportHarassmentTitle, "Harassment");
        english.put(StringKey.reportImpersonationDesc, "Pretending to be someone else");
        english.put(StringKey.reportImpersonationTitle, "Impersonation");
        english.put(StringKey.reportInappropiateDesc, "Offensive or inappropriate content");
        english.put(StringKey.reportInappropiateTitle, "Inappropriate");
        english.put(StringKey.reportPrivateDesc, "Sharing someone's private information");
        english.put(StringKey.reportPrivateTitle, "Private information");
        english.put(StringKey.reportReasonTitle, "Why are you reporting this?");
        english.put(StringKey.reportSpamDesc, "Advertising, scams or repeated content");
        english.put(StringKey.reportSpamTitle, "Spam");
        english.put(StringKey.reportSubmit, "Submit");
        english.put(StringKey.reportThanks, "Thanks for your report. Our moderators will review it.");
        english.put(StringKey.reportThreateningDesc, "Threats of violence or harm");
        english.put(StringKey.reportThreateningTitle, "Threatening");
        english.put(StringKey.reviewsFeatured, "Featured reviews");
        english.put(StringKey.reviewsTitle, "Reviews");
        english.put(StringKey.shareAction, "Share");
        english.put(StringKey.showReportedContent, "Show reported content");
        english.put(StringKey.signUp, "Sign up");
        english.put(StringKey.someoneTyping, "Someone is typing...");
        english.put(StringKey.sortBy, "Sort by");
        // spam, spamContent and reportSpamTitle all give "Spam".
        english.put(StringKey.spam, "Spam");
        english.put(StringKey.spamContent, "Spam");
        english.put(StringKey.startReportAction, "Start report");
        english.put(StringKey.startReportTitle1, "Report content");
        // The four startReportTitle2 parts are separate keys. Taken in the order their names give
        // (First, Second, Third, Fourth) they read "Reports are kept anonymous", though they are
        // put here in alphabetical order.
        english.put(StringKey.startReportTitle2First, "Reports");
        english.put(StringKey.startReportTitle2Fourth, "anonymous");
        english.put(StringKey.startReportTitle2Second, "are");
        english.put(StringKey.startReportTitle2Third, "kept");
        english.put(StringKey.startReportTitle3, "so nobody will know you sent it.");
        english.put(StringKey.startReportTitle4, "A moderator reviews every report.");
        english.put(StringKey.startedFollowing, "started following you");
        english.put(StringKey.today, "Today");
        english.put(StringKey.topComments, "Top comments");
        english.put(StringKey.topCommentsAdd, "Add to top comments");
        english.put(StringKey.topCommentsDisclaimer, "Top comments are picked by our moderators.");
        english.put(StringKey.topCommentsExclude, "Exclude from top comments");
        english.put(StringKey.topic, "Topic");
        english.put(StringKey.unflag, "Unflag");
        english.put(StringKey.unmuteAction, "Unmute");
        english.put(StringKey.unpin, "Unpin");
        english.put(StringKey.unspam, "Unspam");
        english.put(StringKey.viewMore, "View more");
        english.put(StringKey.writeMessage, "Write a message");
        english.put(StringKey.writeReview, "Write a review");
        english.put(StringKey.yesterday, "Yesterday");
        english.put(StringKey.youPostedComment, "You posted a comment on");
        // Only ENGLISH is registered, so for the other eight Language constants translations.get
        // returns null.
        translations.put(Language.ENGLISH, english);
    }

    @Override
    public Language getLanguage() {
        // Uses only the language part of the default Locale, e.g. "fr" for fr_CA, and maps it
        // through LanguageUtils.fromISOCode; nothing is cached, so a locale change applies to the
        // next call.
        return LanguageUtils.fromISOCode(Locale.getDefault().getLanguage());
    }

    @Override
    public String getLocalizedString(StringKey key) {
        // getLanguage runs on every lookup; if it returns null, EnumMap.get(null) returns null
        // rather than throwing, so that case also reaches the English fallback.
        Map<StringKey, String> texts = translations.get(getLanguage());
        // The fallback is per key, so a language map missing just one key would still serve
        // English for that key. Example: on a French device there is no French map, so replyAction
        // resolves through English to "Reply".
        if (texts == null || !texts.containsKey(key)) {
            texts = translations.get(Language.ENGLISH);
        }
        // texts cannot be null here: it is either the language's own map or the English map, which
        // the constructor always puts.
        String text = texts.get(key);
        // A key with no English text returns key.toString(), which for an enum is the constant's
        // name unless StringKey overrides it, so a constant added without a put here shows its own
        // name on screen.
        return text != null ? text : key.toString();
    }
}

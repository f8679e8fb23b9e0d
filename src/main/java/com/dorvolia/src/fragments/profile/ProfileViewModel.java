/*
 * Holds the state behind a user's profile screen: the profile user and comment summary, their
 * recent comments, and, when the profile is the signed-in user's own, trending items, grouped
 * notifications, subscriptions, subscribers and mutes. The constructor restores the profile
 * identity and colors from the SavedStateHandle, writes them back, then calls fetchUser, which
 * starts every load; most loads are chains of nested service callbacks. Each section keeps its own
 * loading and empty flags, which the callbacks set before they call the listener fields, so the
 * view reads those flags when told that a section changed. The overridden row actions further down
 * let view holders delete or mark notifications, open trending items or notifications, and
 * unfollow topics or users.
 */
package com.dorvolia.src.fragments.profile;

import android.app.Application;
import android.text.format.DateUtils;
import android.util.Pair;

import androidx.lifecycle.SavedStateHandle;

import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.adapters.notifications.NotificationViewHolderInterface;
import com.dorvolia.src.adapters.user.UserViewHolderInterface;
import com.dorvolia.src.fragments.base.BaseViewModel;
import com.dorvolia.src.interfaces.NotificationsLoadedInterface;
import com.dorvolia.src.interfaces.VFActionsInterface;
import com.dorvolia.src.interfaces.VFCustomUIInterface;
import com.dorvolia.src.model.local.CommentContent;
import com.dorvolia.src.model.local.NotificationData;
import com.dorvolia.src.model.local.NotificationGroup;
import com.dorvolia.src.model.local.SubscriptionData;
import com.dorvolia.src.model.local.VFActionData;
import com.dorvolia.src.model.local.VFActionType;
import com.dorvolia.src.model.local.VFArticleMetadata;
import com.dorvolia.src.model.local.VFColors;
import com.dorvolia.src.model.local.VFNotificationPresentationAction;
import com.dorvolia.src.model.local.VFProfilePresentationType;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.model.local.VFTrendingPressedAction;
import com.dorvolia.src.model.local.VFTrendingSortType;
import com.dorvolia.src.model.network.authentication.UserResponse;
import com.dorvolia.src.model.network.bootstrap.BootstrapResponse;
import com.dorvolia.src.model.network.comments.CommentResponse;
import com.dorvolia.src.model.network.comments.commentContainerById.CommentContainerByIdResponse;
import com.dorvolia.src.model.network.comments.commentsProfile.CommentsProfileResponse;
import com.dorvolia.src.model.network.comments.fetchComments.CommentsListResponse;
import com.dorvolia.src.model.network.comments.trending.TrendingResponse;
import com.dorvolia.src.model.network.error.NetworkError;
import com.dorvolia.src.model.network.livechat.ChatResponse;
import com.dorvolia.src.model.network.notifications.notifications.AllNotificationsResponse;
import com.dorvolia.src.model.network.notifications.topics.Topic;
import com.dorvolia.src.model.network.notifications.users.SubscriptionResponse;
import com.dorvolia.src.model.network.notifications.users.UserSubscribersResponse;
import com.dorvolia.src.model.network.notifications.users.UserSubscriptionsResponse;
import com.dorvolia.src.model.network.users.mute.UserMutesResponse;
import com.dorvolia.src.services.auth.SessionManager;
import com.dorvolia.src.services.liveChat.LiveChatService;
import com.dorvolia.src.services.liveComments.VFLiveCommentsService;
import com.dorvolia.src.services.notifications.NotificationsService;
import com.dorvolia.src.services.translations.StringKey;
import com.dorvolia.src.services.users.VFUsersService;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * The overridden methods near the end handle row actions from view holders and report results
 * through actionCallbacks or the community listener.
 */
public class ProfileViewModel extends BaseViewModel implements NotificationViewHolderInterface, UserViewHolderInterface {

    /**
     * Identifies the profile being shown. It is passed to every per-profile request and to
     * isOwnProfile, and a value found in saved state replaces the one given to the constructor.
     */
    private UUID userUUID;
    /**
     * Set only in the getUserInfo success callback, from the numeric user.id turned into a string,
     * and null until then. For that reason getUserMutes, which sends it, is started only from that
     * callback.
     */
    private String userId; // GalverenId
    public VFProfilePresentationType presentationType;
    /**
     * The listener fields are public and are not set by the constructor, so they are still null
     * while fetchUser first runs. The guarded calls below check for null for that reason, but most
     * network callbacks call them without a check.
     */
    public ProfileCommentsLoadedInterface profileCommentsLoadedInterface;
    public ProfileLoadedInterface profileLoadedInterface;
    public ProfileCommunityLoadedInterface profileCommunityLoadedInterface;
    public VFCustomUIInterface customUIInterface;
    public VFSettings settings;
    public VFActionsInterface actionCallbacks;
    public NotificationsLoadedInterface notificationsLoadedInterface;

    /**
     * The constant names, through toString, are the keys under which the three restorable values
     * are stored in the SavedStateHandle.
     */
    static private enum SavedInstanceKeys {
        userUUID,
        presentationType,
        settings
    }

    /**
     * Bundles the two results that the profileLoaded callback needs, so the view receives them
     * together in one call.
     */
    public class ProfileData {
        public UserResponse user;
        public CommentsProfileResponse commentsProfile;

        public ProfileData(UserResponse _user, CommentsProfileResponse _commentsProfile) {
            user = _user;
            commentsProfile = _commentsProfile;
        }
    }

    /**
     * Four display groups, each built with a localized title and an empty list.
     * activeNotifications holds trending items from getTrending; the other three are date buckets
     * that createNotificationGroups fills.
     */
    public NotificationGroup todayNotifications = new NotificationGroup(DorvoLia.translationsService.getLocalizedString(StringKey.today), new ArrayList<>());
    public NotificationGroup yesterdayNotifications = new NotificationGroup(DorvoLia.translationsService.getLocalizedString(StringKey.yesterday), new ArrayList<>());
    public NotificationGroup olderNotifications = new NotificationGroup(DorvoLia.translationsService.getLocalizedString(StringKey.older), new ArrayList<>());
    public NotificationGroup activeNotifications = new NotificationGroup(DorvoLia.translationsService.getLocalizedString(StringKey.activeConversations), new ArrayList<>());
    /**
     * Each section follows the same pattern: loading starts true and empty starts false, and its
     * callbacks update these flags before they notify the listener.
     */
    public boolean notificationsEmpty = false;
    public boolean notificationsLoading = true;

    public List<CommentContent> commentContents = new ArrayList<>();
    public boolean commentsEmpty = false;
    public boolean commentsLoading = true;

    public List<SubscriptionData> userSubscriptions = new ArrayList<>();
    public boolean userSubscriptionsEmpty = false;
    public boolean userSubscriptionsLoading = true;

    public List<SubscriptionData> userSubscribers = new ArrayList<>();
    public boolean userSubscribersEmpty = false;
    public boolean userSubscribersLoading = true;

    public List<UserResponse> userMutes = new ArrayList<>();
    public boolean userMutesEmpty = false;
    public boolean userMutesLoading = true;
    /**
     * Lets the view tell a failed mutes request apart from a successful one that returned no
     * mutes; userMutesEmpty covers only the second case.
     */
    public boolean userMutesFailedToLoad = false;

    /**
     * Supplies the signed-in user's UUID and account, which isOwnProfile, isAvatarUploadEnabled,
     * isMuteEnabled and isUserMuted read on each call.
     */
    public SessionManager sessionManager = SessionManager.getInstance();


    public ProfileViewModel(
            Application application,
            SavedStateHandle savedState,
            UUID userUUID,
            VFProfilePresentationType presentationType,
            VFSettings settings
    ) {
        super(application);

        // savedState must be assigned before the two saved-state helpers below, because both read
        // it.
        this.savedState = savedState;

        this.userUUID = userUUID;
        this.presentationType = presentationType;
        this.settings = settings;

        // Values already in the handle, as after process recreation, take precedence over the
        // constructor arguments.
        this.fetchFromSavedState();

        // Writes the values now in effect back to the handle, so it holds all three keys whether
        // they were restored or new.
        this.persistToSavedState();

        // Loading starts inside the constructor, so the first listener notifications can only
        // reach listeners through later callbacks, not the synchronous calls made here.
        this.fetchUser();
    }

    /**
     * True only when a session user UUID exists and matches the profile UUID's string form
     * exactly; with no session it returns false, which disables every own-profile load.
     */
    boolean isOwnProfile() {
        String currentUserUUID = this.sessionManager.getUserUUID();
        if (currentUserUUID == null) {
            return false;
        }
        return this.userUUID.toString().equals(currentUserUUID);
    }

    /**
     * Each key is applied only when present, so a partly filled handle leaves the matching
     * constructor arguments in place.
     */
    private void fetchFromSavedState() {
        if (this.savedState.contains(SavedInstanceKeys.userUUID.toString())) {
            this.userUUID = (UUID) this.savedState.get(SavedInstanceKeys.userUUID.toString());
        }
        if (this.savedState.contains(SavedInstanceKeys.presentationType.toString())) {
            this.presentationType = (VFProfilePresentationType) this.savedState.get(SavedInstanceKeys.presentationType.toString());
        }
        if (this.savedState.contains(SavedInstanceKeys.settings.toString())) {
            // Only the colors are stored, so the restored VFSettings is rebuilt from colors alone.
            this.settings = new VFSettings((VFColors) this.savedState.get(SavedInstanceKeys.settings.toString()));
        }
    }

    /**
     * settings must be non-null here, since its colors field is read for storage.
     */
    private void persistToSavedState() {
        this.savedState.set(SavedInstanceKeys.presentationType.toString(), this.presentationType);
        this.savedState.set(SavedInstanceKeys.userUUID.toString(), this.userUUID);
        this.savedState.set(SavedInstanceKeys.settings.toString(), this.settings.colors);
    }

    interface ProfileLoadedInterface {
        void profileLoaded(ProfileData profile);
        void profileFailedToLoad();
    }

    interface ProfileCommentsLoadedInterface {
        void profileCommentsLoaded(List<CommentContent> comments);
        void profileCommentsChanged();
    }

    interface ProfileCommunityLoadedInterface {
        void profileSubscriptionsLoaded(List<SubscriptionData> subscriptions);
        void profileSubscribersLoaded(List<SubscriptionData> subscribers);
        void profileMutesLoaded(List<UserResponse> mutes);
        void profileCommunityChanged();
    }
    /**
     * Requests the profile user. Only on success does it fetch the comments profile and start the
     * mutes, subscriptions and subscribers loads. Comments and, for the own profile, trending and
     * notifications start at once, without waiting for the user.
     */
    private void fetchUser() {
        this.usersService.getUserInfo(this.userUUID, new VFUsersService.UserInfoCallback() {
            @Override
            public void onSuccess(UserResponse user) {
                // Stored before getUserMutes runs two calls later, which sends this value as the
                // user id.
                userId = String.valueOf(user.id);
                // The comments profile is requested with the site UUID and the profile UUID, and
                // profileLoaded fires only once both requests have succeeded.
                liveCommentsService.getCommentsProfile(UUID.fromString(DorvoLia.siteUUID), userUUID.toString(), new VFLiveCommentsService.CommentsProfileCallback() {
                    @Override
                    public void onSuccess(CommentsProfileResponse commentsProfileResponse) {
                        // An error status comes with no body: the fetch failed, and ends as in onError.
                        if (commentsProfileResponse == null) {
                            onError(null);
                            return;
                        }
                        ProfileData profileData = new ProfileData(user, commentsProfileResponse);
                        profileLoadedInterface.profileLoaded(profileData);
                    }

                    @Override
                    public void onError(NetworkError error) {
                        profileLoadedInterface.profileFailedToLoad();
                    }
                });
                // These three return at once unless this is the own profile; getUserMutes also
                // requires muting to be enabled.
                getUserMutes();
                getUserSubscriptions();
                getUserSubscribers();
            }

            @Override
            public void onError(NetworkError error) {
                // A failed user lookup reports failure and skips the comments profile and
                // community loads, but the comments and trending requests started below are
                // already under way.
                profileLoadedInterface.profileFailedToLoad();
            }
        });
        this.getUserComments();
        if (this.isOwnProfile()) {
            // Trending, and through it the notification list, load only on the own profile,
            // because getTrending is the one path into getNotifications apart from a successful
            // delete.
            this.getTrending();
        }
    }

    /**
     * Sends the new avatar bytes for this profile's UUID and passes the service result, success or
     * error, unchanged to the caller's callback.
     */
    public void uploadAvatar(byte[] avatar, VFUsersService.UpdateUserAvatarCallback updateUserAvatarCallback) {
        usersService.updateUserAvatar(avatar, userUUID, new VFUsersService.UpdateUserAvatarCallback() {
            @Override
            public void onSuccess(UserResponse updatedUser) {
                updateUserAvatarCallback.onSuccess(updatedUser);
            }

            @Override
            public void onError(NetworkError error) {
                updateUserAvatarCallback.onError(error);
            }
        });
    }

    /**
     * Returns false until the bootstrap response has been loaded.
     */
    public boolean isAvatarUploadEnabled() {
        if (this.bootstrapService.getBootstrapResponse() == null) {
            return false;
        }
        BootstrapResponse.BootstrapResult.BootstrapSettings bootstrapSettings = this.bootstrapService.getBootstrapResponse().settings;
        UserResponse currentUser = this.sessionManager.getCurrentUser();
        // Upload is offered only on the owner's own profile, only when cookie avatars are not
        // disabled, and only for accounts whose socialLoginProvider is "galverenDefinedCookie" or
        // "none".
        return bootstrapSettings != null && currentUser != null && this.isOwnProfile() && bootstrapSettings.disableCookieAvatars == 0 && (currentUser.socialLoginProvider.equals("galverenDefinedCookie") || currentUser.socialLoginProvider.equals("none"));
    }

    /**
     * Muting is offered only when bootstrap data with settings is loaded, a user is signed in,
     * that user is not a moderator or admin, and enableMuting equals 1.
     */
    public boolean isMuteEnabled() {
        BootstrapResponse.BootstrapResult bootstrapResponse = this.bootstrapService.getBootstrapResponse();
        if (bootstrapResponse == null) {
            return false;
        }
        BootstrapResponse.BootstrapResult.BootstrapSettings bootstrapSettings = this.bootstrapService.getBootstrapResponse().settings;
        UserResponse currentUser = this.sessionManager.getCurrentUser();
        return currentUser != null && bootstrapSettings != null && !currentUser.isModOrAdmin() && bootstrapSettings.enableMuting == 1;
    }

    /**
     * Asks whether the signed-in user, sent as their numeric id, has muted this profile. Without a
     * signed-in user it reports an error to the callback and sends no request.
     */
    public void isUserMuted(VFUsersService.UserMutedCallback callback) {
        UserResponse currentUser = this.sessionManager.getCurrentUser();
        if (currentUser != null) {
            this.usersService.isUserMuted(String.valueOf(currentUser.id), this.userUUID, callback);
        } else {
            callback.onError(new NetworkError("No current user"));
        }
    }

    /**
     * Both mute calls act on this profile's UUID and leave the outcome to the caller's callback;
     * they do not change userMutes here.
     */
    public void muteUser(VFUsersService.MuteUserCallback callback) {
        this.usersService.muteUser(this.userUUID, callback);
    }

    public void unmuteUser(VFUsersService.UnmuteUserCallback callback) {
        this.usersService.unmuteUser(this.userUUID, callback);
    }

    /**
     * Reloads the notification list. The three date groups are emptied and refilled, while
     * activeNotifications is kept, so trending items survive a reload after a delete.
     */
    private void getNotifications() {
        this.notificationsLoading = true;
        this.todayNotifications.notifications.clear();
        this.yesterdayNotifications.notifications.clear();
        this.olderNotifications.notifications.clear();

        // Guarded because the first call can come before a listener is set.
        if (this.notificationsLoadedInterface != null) {
            this.notificationsLoadedInterface.notificationsChanged();
        }

        NotificationsService.UserNotificationsCallback callback = new NotificationsService.UserNotificationsCallback() {
            @Override
            public void onSuccess(AllNotificationsResponse res) {
                // The list counts as empty only when no trending items exist and the response is
                // null or carries neither notifications nor broadcasts; trending alone is enough
                // to skip the empty state.
                if (activeNotifications.notifications.isEmpty() && (res == null || (res.notifications.size() == 0 && res.broadcasts.size() == 0))) {
                    notificationsEmpty = true;
                    notificationsLoading = false;
                    notificationsLoadedInterface.notificationsChanged();
                } else {
                    List<AllNotificationsResponse.NotificationResponse> notifications = res.notifications;
                    List<AllNotificationsResponse.BroadcastResponse> broadcasts = res.broadcasts;
                    // Starts the sequential enrichment at index 0 with a fresh list, so each
                    // reload builds its mapped notifications from scratch.
                    fetchDataForNotifications(0, notifications, new ArrayList<>(), broadcasts);
                }
            }

            @Override
            public void onError(NetworkError error) {
                notificationsLoading = false;
                notificationsLoadedInterface.notificationsChanged();
            }
        };
        this.notificationsService.getUserNotifications(callback);
    }

    /**
     * Enriches one notification group per call and then moves on through updateNotifications, so
     * the requests run one after another in server order. Every branch, including each failure,
     * ends in exactly one updateNotifications call, which keeps the chain going; a failed lookup
     * drops that item instead of stopping the list.
     */
    private void fetchDataForNotifications(int index,
                                           List<AllNotificationsResponse.NotificationResponse> allNotificationsResponse,
                                           List<NotificationData> mappedNotifications,
                                           List<AllNotificationsResponse.BroadcastResponse> broadcasts) {
        if (allNotificationsResponse.size() > index) {
            AllNotificationsResponse.NotificationResponse notificationResponse = allNotificationsResponse.get(index);

            // A group with no payloads is skipped without any request.
            if (notificationResponse.notifications.size() > 0) {
                AllNotificationsResponse.NotificationPayload notification = notificationResponse.notifications.get(0);
                // Only the first payload is used: its actor becomes the user shown, and its
                // content UUID selects the comment or chat.
                usersService.getUserInfo(UUID.fromString(notification.actorUUID), new VFUsersService.UserInfoCallback() {
                    @Override
                    public void onSuccess(UserResponse user) {
                        // Live-comment replies, likes and subscribed user or page content carry a
                        // comment, so that comment is fetched and attached to the notification.
                        if (notificationResponse.service_type == AllNotificationsResponse.NotificationServiceType.livecomments &&
                                (notificationResponse.notificationType == AllNotificationsResponse.NotificationType.reply ||
                                 notificationResponse.notificationType == AllNotificationsResponse.NotificationType.like ||
                                 notificationResponse.notificationType == AllNotificationsResponse.NotificationType.subscribed_user_content ||
                                 notificationResponse.notificationType == AllNotificationsResponse.NotificationType.subscribed_page_content)) {
                            liveCommentsService.getComment(UUID.fromString(DorvoLia.siteUUID), UUID.fromString(notificationResponse.contentContainerUUID), UUID.fromString(notification.contentUUID), null, new VFLiveCommentsService.GetCommentCallback() {
                                @Override
                                public void onSuccess(CommentResponse comment) {
                                    NotificationData newNotification = new NotificationData(NotificationData.NotificationDataType.notification, comment, null, null, user, notificationResponse);
                                    mappedNotifications.add(newNotification);
                                    updateNotifications(index, allNotificationsResponse, mappedNotifications, broadcasts);
                                }

                                @Override
                                public void onError(NetworkError error) {
                                    // When the comment cannot be fetched, the notification is left
                                    // out, but processing continues with the next index.
                                    updateNotifications(index, allNotificationsResponse, mappedNotifications, broadcasts);
                                }
                            });
                        } else {
                            // Live-chat notifications get their chat message attached instead of a
                            // comment.
                            if (notificationResponse.service_type == AllNotificationsResponse.NotificationServiceType.livechat) {
                                liveChatService.fetchSingleChat(UUID.fromString(notificationResponse.contentContainerUUID), UUID.fromString(notification.contentUUID), new LiveChatService.SingleChatCallback() {
                                    @Override
                                    public void onSuccess(ChatResponse chat) {
                                        NotificationData newNotification = new NotificationData(NotificationData.NotificationDataType.notification, null, chat, null, user, notificationResponse);
                                        mappedNotifications.add(newNotification);
                                        updateNotifications(index, allNotificationsResponse, mappedNotifications, broadcasts);
                                    }

                                    @Override
                                    public void onError(NetworkError error) {
                                        updateNotifications(index, allNotificationsResponse, mappedNotifications, broadcasts);
                                    }
                                });
                            } else {
                                // Any other notification type needs no extra content and is added
                                // with just the actor.
                                NotificationData newNotification = new NotificationData(NotificationData.NotificationDataType.notification, null, null, null, user, notificationResponse);
                                mappedNotifications.add(newNotification);
                                updateNotifications(index, allNotificationsResponse, mappedNotifications, broadcasts);
                            }
                        }
                    }

                    @Override
                    public void onError(NetworkError error) {
                        // When the actor lookup fails, the notification is dropped and the chain
                        // moves on.
                        updateNotifications(index, allNotificationsResponse, mappedNotifications, broadcasts);
                    }
                });
            } else {
                updateNotifications(index, allNotificationsResponse, mappedNotifications, broadcasts);
            }
        } else {
            // Reached only when index is past the end, which for the first call means an empty
            // notifications list; updateNotifications then goes straight to grouping, so
            // broadcasts are still shown.
            updateNotifications(index, allNotificationsResponse, mappedNotifications, broadcasts);
        }
    }


    /**
     * Decides whether the item at index was the last one. With three notifications, indices 0 and
     * 1 give 2 <= 0 and 2 <= 1, both false, so the next index is fetched; index 2 gives 2 <= 2 and
     * grouping runs. An empty list gives -1 <= 0, so grouping runs at once.
     */
    private void updateNotifications(int index,
                                     List<AllNotificationsResponse.NotificationResponse> allNotificationsResponse,
                                     List<NotificationData> mappedNotifications,
                                     List<AllNotificationsResponse.BroadcastResponse> broadcasts) {

        if (allNotificationsResponse.size() - 1 <= index) {
            this.createNotificationGroups(mappedNotifications, broadcasts);
        } else {
            this.fetchDataForNotifications(index + 1, allNotificationsResponse, mappedNotifications, broadcasts);
        }
    }

    /**
     * Sorts broadcasts and enriched notifications into today, yesterday and older buckets by
     * timestamp, then tells the listener the list is ready.
     */
    private void createNotificationGroups(List<NotificationData> mappedNotifications, List<AllNotificationsResponse.BroadcastResponse> broadcasts) {
        // The loading flag is cleared and the change reported before the buckets are filled;
        // notificationsLoaded at the end then delivers the filled groups.
        this.notificationsLoading = false;
        this.notificationsLoadedInterface.notificationsChanged();
        // Broadcasts are added first, so within each day bucket they come before the regular
        // notifications.
        for (AllNotificationsResponse.BroadcastResponse broadcast : broadcasts) {
            NotificationData newNotification = new NotificationData(NotificationData.NotificationDataType.broadcast, null, null, broadcast, null, null);
            Date date = new Date(broadcast.time);
            // The platform DateUtils.isToday takes epoch milliseconds, while the app's isYesterday
            // helper takes a Date, hence the two forms of the same time.
            if (DateUtils.isToday(broadcast.time)) {
                todayNotifications.notifications.add(newNotification);
            } else if (com.dorvolia.src.utils.DateUtils.isYesterday(date)) {
                yesterdayNotifications.notifications.add(newNotification);
            } else {
                olderNotifications.notifications.add(newNotification);
            }
        }
        for (NotificationData mappedNotification : mappedNotifications) {
            Long time = mappedNotification.notification.notifications.get(0).time;
            // A notification whose first payload has no time is left out of every bucket.
            if (mappedNotification.notification.notifications.get(0).time != null) {
                Date date = new Date(time);
                if (DateUtils.isToday(time)) {
                    todayNotifications.notifications.add(mappedNotification);
                } else if (com.dorvolia.src.utils.DateUtils.isYesterday(date)) {
                    yesterdayNotifications.notifications.add(mappedNotification);
                } else {
                    olderNotifications.notifications.add(mappedNotification);
                }
            }
        }
        this.notificationsLoadedInterface.notificationsLoaded();
    }

    /**
     * Loads trending content into activeNotifications when bootstrap data is present and its
     * enableTrayTrendingArticles setting equals 1. Whatever the outcome, getNotifications runs
     * next, so the notification list always loads after trending.
     */
    private void getTrending() {
        if (this.bootstrapService.getBootstrapResponse() != null && this.bootstrapService.getBootstrapResponse().settings.enableTrayTrendingArticles == 1) {
            // Requests up to 10 items sorted by comment count; the null and 48 arguments are
            // passed to the service unchanged.
            this.liveCommentsService.getTrendingContent(UUID.fromString(DorvoLia.siteUUID), 10, null, 48, VFTrendingSortType.comments, new VFLiveCommentsService.TrendingContentCallback() {
                @Override
                public void onSuccess(TrendingResponse trending) {
                    for (TrendingResponse.TrendingResultResponse trendingContent : trending.trending) {
                        NotificationData newNotification = new NotificationData(NotificationData.NotificationDataType.notification, trendingContent);
                        activeNotifications.notifications.add(newNotification);
                    }
                    // Trending items alone make the section non-empty, and the listener sees them
                    // before the regular notifications arrive.
                    notificationsEmpty = false;
                    notificationsLoadedInterface.notificationsLoaded();
                    notificationsLoadedInterface.notificationsChanged();
                    // Called after the trending items are added, so the empty check inside
                    // getNotifications can see them.
                    getNotifications();
                }

                @Override
                public void onError(NetworkError error) {
                    getNotifications();
                }
            });
        } else {
            getNotifications();
        }
    }

    /**
     * Loads up to 10 of the profile's recent comments for this site, then looks up their authors
     * before any are shown.
     */
    private void getUserComments() {
        this.commentsLoading = true;
        // Guarded because this runs from the constructor, when the listener field is still null.
        if (this.profileCommentsLoadedInterface != null) {
            this.profileCommentsLoadedInterface.profileCommentsChanged();
        }
        this.liveCommentsService.getUserComments(UUID.fromString(DorvoLia.siteUUID), this.userUUID, 10, new VFLiveCommentsService.GetUserCommentsCallback() {
            @Override
            public void onSuccess(CommentsListResponse comments) {
                // An error status comes with no body: the fetch failed, and ends as in onError.
                if (comments == null) {
                    onError(null);
                    return;
                }
                // Checar si hay comentarios, sino mostrar empty state
                if (comments.contents.size() == 0) {
                    commentsEmpty = true;
                    commentsLoading = false;
                    profileCommentsLoadedInterface.profileCommentsChanged();
                }
                else {
                    fetchUsersForComments(comments.contents);
                }
            }

            @Override
            public void onError(NetworkError error) {
                commentsLoading = false;
                profileCommentsLoadedInterface.profileCommentsChanged();
            }
        });
    }

    /**
     * Looks up every comment's author in a single batched request, pairing each actor UUID with
     * the site domain. The results are matched to comments by position, so entry i of the returned
     * users must belong to comment i.
     */
    private void fetchUsersForComments(List<CommentResponse> comments) {
        List<Pair<UUID, String>> commentsQuery = new ArrayList<>();

        for (int i=0;i < comments.size(); i++) {
            commentsQuery.add(new Pair<>(UUID.fromString(comments.get(i).actorUUID), DorvoLia.siteDomain));
        }
        
        this.usersService.getUsersInfo(commentsQuery, new VFUsersService.UsersInfoCallback() {
            @Override
            public void onSuccess(List<UserResponse> users) {
                // Loops over the comment count and reads users by the same index, so a shorter
                // user list would not line up.
                for (int i = 0; i < comments.size(); i++) {
                    UserResponse user = users.get(i);
                    // A comment whose author lookup returned null is left out, and the rest are
                    // still shown.
                    if (user != null) {
                        CommentResponse comment = comments.get(i);
                        CommentContent commentContent = new CommentContent(comment, user, false);
                        // Appends to the shared list, which is not cleared here; the listener
                        // receives the whole list again after each added comment.
                        commentContents.add(commentContent);
                        commentsLoading = false;
                        profileCommentsLoadedInterface.profileCommentsChanged();
                        profileCommentsLoadedInterface.profileCommentsLoaded(commentContents);
                    }
                }
            }

            @Override
            public void onError(NetworkError error) {
                //  No se pudo ontener la informacion del usuario
                commentsLoading = false;
                // If the author lookup fails, no comments are shown and only the loading flag is
                // cleared.
                profileCommentsLoadedInterface.profileCommentsChanged();
            }
        });
    }
    /**
     * Own profile only: loads the users who subscribe to this profile, then fetches their accounts
     * in one batch so each subscriber row can show a user.
     */
    private void getUserSubscribers(){
        if (!this.isOwnProfile()) {
            return;
        }

        this.userSubscribersLoading = true;
        if (this.profileCommunityLoadedInterface != null) {
            this.profileCommunityLoadedInterface.profileCommunityChanged();
        }
        this.notificationsService.getUserSubscribers(new NotificationsService.UserSubscribersCallback() {
            @Override
            public void onSuccess(UserSubscribersResponse userSubscribersResponse) {
                userSubscribersLoading = false;
                // A null response is treated the same as an empty one, and the listener receives
                // an empty list so the view can show its empty state.
                if (userSubscribersResponse == null || userSubscribersResponse.subscriptions.size() == 0) {
                    // Checar si hay usuarios subscritos, sino mostrar empty state
                    userSubscribersEmpty = true;
                    profileCommunityLoadedInterface.profileCommunityChanged();
                    profileCommunityLoadedInterface.profileSubscribersLoaded(new ArrayList<>());
                }
                else {
                    userSubscribersEmpty = false;
                    profileCommunityLoadedInterface.profileCommunityChanged();
                    List<Pair<UUID, String>> subscriptionsQuery = new ArrayList<>();
                    // Query order follows the subscriptions list, which the loop below relies on
                    // when it matches users by index.
                    for (SubscriptionResponse response : userSubscribersResponse.subscriptions) {
                        subscriptionsQuery.add(new Pair<>(UUID.fromString(response.userUUID), DorvoLia.siteDomain));
                    }
                    usersService.getUsersInfo(subscriptionsQuery, new VFUsersService.UsersInfoCallback() {
                        @Override
                        public void onSuccess(List<UserResponse> users) {
                            // Rows are matched by position; a subscriber whose user came back null
                            // is skipped, and the listener gets the whole list after each
                            // addition.
                            for (int i = 0; i < userSubscribersResponse.subscriptions.size(); i++) {
                                UserResponse user = users.get(i);
                                if (user != null) {
                                    SubscriptionResponse subscription = userSubscribersResponse.subscriptions.get(i);
                                    SubscriptionData subscriptionData = new SubscriptionData(SubscriptionData.SubscriptionType.user, null, user, subscription);
                                    userSubscribers.add(subscriptionData);
                                    profileCommunityLoadedInterface.profileSubscribersLoaded(userSubscribers);
                                }
                            }
                        }

                        // If the batch lookup fails, the list stays empty while the empty flag
                        // stays false and loading is already cleared.
                        @Override
                        public void onError(NetworkError error) {
                            //  No se pudo ontener la informacion del usuario
                        }
                    });
                }
            }

            @Override
            public void onError(NetworkError error) {
                userSubscribersLoading = false;
                profileCommunityLoadedInterface.profileCommunityChanged();
                //  No se pudo ontener la informacion del usuario
            }
        });
    }

    /**
     * Own profile only: loads followed topics first, then followed users, so the combined list
     * starts with topics. A failure in either request clears the loading flag without setting
     * empty.
     */
    private void getUserSubscriptions() {
        if (!this.isOwnProfile()) {
            return;
        }
        this.userSubscriptionsLoading = true;
        if (this.profileCommunityLoadedInterface != null) {
            this.profileCommunityLoadedInterface.profileCommunityChanged();
        }
        this.notificationsService.topicsSubscribed(new NotificationsService.TopicsSubscribedCallback() {
            @Override
            public void onSuccess(List<Topic> topics) {
                notificationsService.getUserSubscriptions(new NotificationsService.UserSubscriptionsCallback() {
                    @Override
                    public void onSuccess(UserSubscriptionsResponse userSubscriptionsResponse) {
                        userSubscriptionsLoading = false;
                        // Checar si hay usuarios subscritos, sino mostrar empty state
                        if (userSubscriptionsResponse.subscriptions.size() == 0 && topics.size() == 0) {
                            userSubscriptionsEmpty = true;
                            profileCommunityLoadedInterface.profileCommunityChanged();
                            profileCommunityLoadedInterface.profileSubscriptionsLoaded(new ArrayList<>());
                        }
                        else {
                            userSubscriptionsEmpty = false;
                            profileCommunityLoadedInterface.profileCommunityChanged();
                            // Topics are added without any lookup, and the listener receives the
                            // list after each one.
                            for (Topic topic : topics) {
                                SubscriptionData subscriptionData = new SubscriptionData(SubscriptionData.SubscriptionType.topic, topic, null, null);
                                userSubscriptions.add(subscriptionData);
                                profileCommunityLoadedInterface.profileSubscriptionsLoaded(userSubscriptions);
                            }
                            List<Pair<UUID, String>> subscriptionsQuery = new ArrayList<>();
                            for (SubscriptionResponse response : userSubscriptionsResponse.subscriptions) {
                                subscriptionsQuery.add(new Pair<>(UUID.fromString(response.userUUID), DorvoLia.siteDomain));
                            }
                            // Followed users are added only after their accounts resolve, so they
                            // appear after the topics and may arrive later.
                            usersService.getUsersInfo(subscriptionsQuery, new VFUsersService.UsersInfoCallback() {
                                @Override
                                public void onSuccess(List<UserResponse> users) {
                                    // As with subscribers, rows are matched to users by position
                                    // and null users are skipped.
                                    for (int i = 0; i < userSubscriptionsResponse.subscriptions.size(); i++) {
                                        UserResponse user = users.get(i);
                                        if (user != null) {
                                            SubscriptionResponse subscription = userSubscriptionsResponse.subscriptions.get(i);
                                            SubscriptionData subscriptionData = new SubscriptionData(SubscriptionData.SubscriptionType.user, null, user, subscription);
                                            userSubscriptions.add(subscriptionData);
                                            profileCommunityLoadedInterface.profileSubscriptionsLoaded(userSubscriptions);
                                        }
                                    }
                                }

                                @Override
                                public void onError(NetworkError error) {
                                    //  No se pudo ontener la informacion del usuario
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(NetworkError error) {
                        userSubscriptionsLoading = false;
                        profileCommunityLoadedInterface.profileCommunityChanged();
                        //  No se pudo ontener la informacion de los usuario subscritos
                    }
                });
            }

            @Override
            public void onError(NetworkError error) {
                userSubscriptionsLoading = false;
                profileCommunityLoadedInterface.profileCommunityChanged();
            }
        });
    }

    /**
     * These three pass this profile's UUID to the notifications service and leave the result to
     * the caller's callback; they do not change userSubscriptions.
     */
    public void isSubscribedToUser(NotificationsService.UserSubscribedCallback callback) {
        this.notificationsService.isSubscribedToUser(this.userUUID, callback);
    }

    public void subscribeToUser(NotificationsService.UserSubscribeCallback callback) {
        this.notificationsService.subscribeToUser(this.userUUID, callback);
    }

    public void unsuscribeFromUser(NotificationsService.UserUnsuscribeCallback callback) {
        this.notificationsService.unsuscribeFromUser(this.userUUID, callback);
    }


    /**
     * Own profile only and only when muting is enabled; it fills userMutes and reports the list to
     * the community listener.
     */
    private void getUserMutes() {
        if (!this.isOwnProfile()) {
            return;
        }
        if (!this.isMuteEnabled()) {
            return;
        }
        this.userMutesLoading = true;
        if (this.profileCommunityLoadedInterface != null) {
            this.profileCommunityLoadedInterface.profileCommunityChanged();
        }
        // Uses userId, which the getUserInfo success callback sets just before calling this
        // method.
        this.usersService.getUserMutes(this.userId, new VFUsersService.UserMutesCallback() {
            @Override
            public void onSuccess(UserMutesResponse response) {
                userMutesLoading = false;
                userMutesFailedToLoad = false;

                // Any missing level of the response, or an empty results list, counts as no mutes
                // rather than as a failure.
                if (response == null || response.result == null || response.result.results == null || response.result.results.size() == 0) {
                    userMutesEmpty = true;
                    profileCommunityLoadedInterface.profileCommunityChanged();
                    profileCommunityLoadedInterface.profileMutesLoaded(new ArrayList<>());
                }
                else {
                    userMutesEmpty = false;
                    // Appended to userMutes, while the listener receives the response list itself.
                    userMutes.addAll(response.result.results);
                    profileCommunityLoadedInterface.profileCommunityChanged();
                    profileCommunityLoadedInterface.profileMutesLoaded(response.result.results);
                }
            }

            @Override
            public void onError(NetworkError error) {
                userMutesLoading = false;
                // Marks the failure so the view can tell it apart from an empty result.
                userMutesFailedToLoad = true;
                profileCommunityLoadedInterface.profileCommunityChanged();
            }
        });
    }

    public void logout() {
        DorvoLia.auth().logout();
    }

    @Override
    public void deleteNotification(NotificationData notification) {
        // Stays null when the item is neither a regular notification with data nor a broadcast.
        UUID notification_uuid = null;
        if (notification.type == NotificationData.NotificationDataType.notification && notification.notification != null) {
            notification_uuid = UUID.fromString(notification.notification.notifications.get(0).notificationUUID);
        }
        else if (notification.broadcast != null) {
            notification_uuid = UUID.fromString(notification.broadcast.notificationUUID);
        }
        this.notificationsService.deleteNotification(notification_uuid, new NotificationsService.DeleteNotificationCallback() {
            @Override
            public void onSuccess() {
                getNotifications();
            }

            @Override
            public void onError(NetworkError error) {

            }
        });
    }

    @Override
    public void seenNotification(NotificationData notification) {
        UUID notification_uuid = null;
        if (notification.type == NotificationData.NotificationDataType.notification && notification.notification != null) {
            notification_uuid = UUID.fromString(notification.notification.notifications.get(0).notificationUUID);
            if (!notification.notification.notifications.get(0).status.equals("new")) { return;}

        }
        else if (notification.broadcast != null) {
            notification_uuid = UUID.fromString(notification.broadcast.notificationUUID);
            if (!notification.broadcast.status.equals("new")) { return;}
        }
        // The outcome is ignored, so local status values and the list are left unchanged after
        // this call.
        this.notificationsService.notificationSeen(notification_uuid, new NotificationsService.NotificationSeenCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(NetworkError error) {

            }
        });
    }

    @Override
    public void pressedTrending(TrendingResponse.TrendingResultResponse trendingResult) {
        // Without an action listener there is no one to receive the action, so nothing is built.
        if (this.actionCallbacks == null) {
            return;
        }
        VFActionData actionData = new VFActionData();
        try {
            // A missing summary becomes an empty string. Both the origin and the image URL must
            // parse; if either does not, no action is sent.
            VFArticleMetadata articleMetadata = new VFArticleMetadata(new URL(trendingResult.originUrl), trendingResult.originTitle, trendingResult.originSummary != null ? trendingResult.originSummary : "", new URL(trendingResult.originImageUrl));
            VFTrendingPressedAction trendingContentPressedAction = new VFTrendingPressedAction(articleMetadata, trendingResult.containerId);
            actionData.setTrendingPressedAction(trendingContentPressedAction);
            this.actionCallbacks.onNewAction(VFActionType.trendingArticlePressed, actionData);
        } catch (MalformedURLException e) {
            return;
        }

    }

    @Override
    public void pressedNotification(NotificationData notificationData) {
        if (this.actionCallbacks == null) {
            return;
        }
        if (notificationData.type == NotificationData.NotificationDataType.notification) {
            // DEBO PEDIR EL CONTAINER Y EL COMENTARIO
            final VFActionData actionData = new VFActionData();
            // Follow notifications open the follower's profile, identified by the attached user's
            // UUID.
            if (notificationData.notification.notificationType == AllNotificationsResponse.NotificationType.follow && notificationData.user != null) {
                VFNotificationPresentationAction notificationPresentationAction = new VFNotificationPresentationAction(VFNotificationPresentationAction.VFNotificationPresentationType.profile);
                notificationPresentationAction.userUUID = UUID.fromString(notificationData.user.uuid);
                actionData.setNotificationPresentationAction(notificationPresentationAction);
                this.actionCallbacks.onNewAction(VFActionType.notificationPressed, actionData);
            }
            else if (notificationData.comment != null) {
                // Comment notifications open the comment in its container, and both UUIDs come
                // from the attached comment.
                UUID container_uuid = UUID.fromString(notificationData.comment.contentContainerUUID);
                UUID comment_uuid = UUID.fromString(notificationData.comment.contentUUID);

                // The container is fetched first because its containerId is needed in the action;
                // the comment is then fetched for its article metadata.
                this.liveCommentsService.getCommentContainer(
                        UUID.fromString(DorvoLia.siteUUID),
                        container_uuid,
                        new VFLiveCommentsService.CommentContainerCallback() {
                            @Override
                            public void onSuccess(CommentContainerByIdResponse commentContainerResponse) {
                                liveCommentsService.getComment(
                                        UUID.fromString(DorvoLia.siteUUID),
                                        container_uuid,
                                        comment_uuid,
                                        null,
                                        new VFLiveCommentsService.GetCommentCallback() {
                                            @Override
                                            public void onSuccess(CommentResponse commentResponse) {
                                                VFNotificationPresentationAction notificationPresentationAction = new VFNotificationPresentationAction(VFNotificationPresentationAction.VFNotificationPresentationType.content);
                                                notificationPresentationAction.contentUUID = comment_uuid;
                                                notificationPresentationAction.contentContainerUUID = container_uuid;
                                                // The comment's metadata is turned into article
                                                // metadata so the host can present the article
                                                // around the comment.
                                                notificationPresentationAction.articleMetadata = commentResponse.metadata.toArticleMetadata();
                                                notificationPresentationAction.containerId = commentContainerResponse.containerId;
                                                actionData.setNotificationPresentationAction(notificationPresentationAction);
                                                actionCallbacks.onNewAction(VFActionType.notificationPressed, actionData);
                                            }

                                            // Either fetch failing means no action is sent, and no
                                            // error is reported.
                                            @Override
                                            public void onError(NetworkError error) {

                                            }
                                        });
                            }

                            @Override
                            public void onError(NetworkError error) {

                            }
                        });
            }

        }
    }

    /**
     * Logs an attempted mute or follow from the profile under the matching event name, tagged with
     * the site UUID.
     */
    public void logAttemptedAction(boolean isMute) {
        this.analyticsService.logEventAttemptedAction(
                isMute ? "profile_mute_user" : "profile_follow_user",
                null,
                UUID.fromString(DorvoLia.siteUUID),
                null);
    }

    @Override
    public void unfollowTopic(Topic topic) {
        Integer indexToRemove = null;
        // Scans the whole list, so with duplicate topic ids the last match is used; a topic not in
        // the list sends no request.
        for (int i = 0; i < this.userSubscriptions.size(); i++) {
            if (this.userSubscriptions.get(i).topic != null) {
                if (this.userSubscriptions.get(i).topic.topicId.equals(topic.topicId)) {
                    indexToRemove = i;
                }
            }
        }
        if (indexToRemove != null) {
            // The isLoading flag stops a second request for the same entry while one is still
            // pending.
            if (this.userSubscriptions.get(indexToRemove).isLoading) {
                return;
            }
            this.userSubscriptions.get(indexToRemove).isLoading = true;

            // Held by reference so the success callback removes this entry even if the list
            // changed while the request was pending.
            final SubscriptionData subscriptionToRemove = this.userSubscriptions.get(indexToRemove);
            this.notificationsService.unsubscribeTopic(topic.topicId, new NotificationsService.UnsubscribeTopicCallback() {
                @Override
                public void onSuccess(Void result) {
                    // Removes the entry found before the request was sent.
                    userSubscriptions.remove(subscriptionToRemove);
                    userSubscriptionsEmpty = userSubscriptions.isEmpty();
                    profileCommunityLoadedInterface.profileCommunityChanged();
                    profileCommunityLoadedInterface.profileSubscriptionsLoaded(userSubscriptions);
                }

                @Override
                public void onError(NetworkError error) {
                    // On failure the entry stays in the list and its busy flag is cleared so the
                    // user can try again.
                    subscriptionToRemove.isLoading = false;
                }
            });
        }
    }

    @Override
    public void unfollowUser(UserResponse user) {
        Integer indexToRemove = null;
        for (int i = 0; i < this.userSubscriptions.size(); i++) {
            if (this.userSubscriptions.get(i).user != null) {
                // The last matching entry wins, and a user not in the list sends no request.
                if (this.userSubscriptions.get(i).user.id == user.id) {
                    indexToRemove = i;
                }
            }
        }
        if (indexToRemove != null) {
            // Ignores repeated presses while this entry's request is still pending.
            if (this.userSubscriptions.get(indexToRemove).isLoading) {
                return;
            }
            this.userSubscriptions.get(indexToRemove).isLoading = true;

            final SubscriptionData subscriptionToRemove = this.userSubscriptions.get(indexToRemove);
            this.notificationsService.unsuscribeFromUser(UUID.fromString(user.uuid), new NotificationsService.UserUnsuscribeCallback() {
                @Override
                public void onSuccess() {
                    // Removal is by reference, so entries added or removed during the request do
                    // not shift the target.
                    userSubscriptions.remove(subscriptionToRemove);
                    userSubscriptionsEmpty = userSubscriptions.isEmpty();
                    profileCommunityLoadedInterface.profileCommunityChanged();
                    profileCommunityLoadedInterface.profileSubscriptionsLoaded(userSubscriptions);
                }

                @Override
                public void onError(NetworkError error) {
                    // Clearing the busy flag keeps the row, so the user can try the unfollow
                    // again.
                    subscriptionToRemove.isLoading = false;
                }
            });
        }
    }
}

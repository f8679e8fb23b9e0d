/*
 * Runs a comments or reviews widget. It loads one comment container, pages its top-level comments
 * and replies into two flat node lists (all comments, and featured or top comments), keeps both
 * lists current from websocket events, and sends user and moderator actions to the conversations
 * service or the reviews service, chosen by containerType. Loading starts in the constructor: the
 * container response comes first, then processContainerSettings opens the websocket subscriptions
 * and requests page one of both lists, and each page goes through a user lookup before its nodes
 * are built. List changes reach the host UI through setSelectedFilter, which posts the selected
 * list to the main thread. Local broadcasts about auth, notifications and muting are registered in
 * the constructor and removed in onCleared.
 */
package com.dorvolia.src.fragments.previewcomments;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.ViewGroup;

import androidx.lifecycle.SavedStateHandle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.galveren.dorvolia.R;
import com.dorvolia.src.Constants;
import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.fragments.base.BaseViewModel;
import com.dorvolia.src.fragments.bottompicker.BottomPickerFragment;
import com.dorvolia.src.interfaces.AuthStateInterface;
import com.dorvolia.src.interfaces.CommentsLoadedInterface;
import com.dorvolia.src.interfaces.NotificationsCountLoadedInterface;
import com.dorvolia.src.interfaces.VFActionsInterface;
import com.dorvolia.src.interfaces.VFAdInterface;
import com.dorvolia.src.interfaces.VFContentScrollPositionInterface;
import com.dorvolia.src.interfaces.VFCustomUIInterface;
import com.dorvolia.src.interfaces.VFLayoutInterface;
import com.dorvolia.src.model.local.CommentContent;
import com.dorvolia.src.model.local.CommentNode;
import com.dorvolia.src.model.local.PickerOption;
import com.dorvolia.src.model.local.VFActionData;
import com.dorvolia.src.model.local.VFActionType;
import com.dorvolia.src.model.local.VFArticleMetadata;
import com.dorvolia.src.model.local.VFAuthPromptType;
import com.dorvolia.src.model.local.VFColors;
import com.dorvolia.src.model.local.VFCommentsContainerType;
import com.dorvolia.src.model.local.VFDefaultColors;
import com.dorvolia.src.model.local.VFFilterType;
import com.dorvolia.src.model.local.VFNewCommentAction;
import com.dorvolia.src.model.local.VFOpenProfileAction;
import com.dorvolia.src.model.local.VFProfilePresentationType;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.model.local.VFSortType;
import com.dorvolia.src.model.network.authentication.UserResponse;
import com.dorvolia.src.model.network.bootstrap.BootstrapResponse;
import com.dorvolia.src.model.network.comments.CommentResponse;
import com.dorvolia.src.model.network.comments.commentContainerById.CommentContainerByIdResponse;
import com.dorvolia.src.model.network.comments.fetchComments.CommentsListResponse;
import com.dorvolia.src.model.network.error.NetworkError;
import com.dorvolia.src.model.network.notifications.contentContainer.ContentContainerSubscribeResponse;
import com.dorvolia.src.model.network.notifications.notifications.AllNotificationsResponse;
import com.dorvolia.src.model.network.notifications.users.UserSubscribeResponse;
import com.dorvolia.src.model.network.websocket.event.EventActionResponse;
import com.dorvolia.src.model.network.websocket.event.EventActionType;
import com.dorvolia.src.model.network.websocket.event.EventResponse;
import com.dorvolia.src.services.liveComments.VFLiveCommentsService;
import com.dorvolia.src.services.network.VFWebSocket;
import com.dorvolia.src.services.notifications.NotificationsService;
import com.dorvolia.src.services.reviews.LiveReviewsService;
import com.dorvolia.src.services.translations.StringKey;
import com.dorvolia.src.services.users.VFUsersService;

import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

public class PreviewCommentsViewModel extends BaseViewModel implements VFWebSocket.WebSocketInterface {

    /**
     * Keys for the SavedStateHandle. Each constant's toString() name is the stored key, so
     * renaming a constant means values saved under the old name are no longer found on restore.
     */
    private enum SavedInstanceKeys {
        containerId, containerType, sectionUUID, paginationSize, articleMetadata, selectedSort, settings, repliesSize, syndicationKey, featuredTabThreshold
    }

    /**
     * Server UUID of the loaded container, parsed from the first container response. It is null
     * until then, and fetchComments returns at once while it is null.
     */
    private UUID commentContainerUUID;
    /**
     * Visible comment total from the latest container response; in this class it is only passed to
     * ad analytics.
     */
    private int commentCount = 0;
    /**
     * Page size for comment and reply requests. A constructor argument of 0 keeps this default of
     * 10.
     */
    public int paginationSize = 10;
    /**
     * Running count of top-level comments created by other users. Each new one increments it, and
     * the new value goes to newCommentNotification.
     */
    public int commentsCreatedSince = 0;
    /**
     * Bound to the main looper, so callbacks posted through it run on the main thread whatever
     * thread the triggering response or event arrived on.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * conversations routes requests to the comments service; any other value routes them to the
     * reviews service.
     */
    public VFCommentsContainerType containerType;
    /**
     * Set to true by updateComments when the first load switches the view to the featured or top
     * list.
     */
    public boolean shouldReverseFilters;

    /**
     * Selects which list is published: allComments uses commentContents, and any other filter uses
     * featuredCommentContents.
     */
    private VFFilterType selectedFilter = VFFilterType.allComments;
    private VFSortType selectedSort = VFSortType.newest;

    /**
     * Flat render list for all comments: one COMMENT node per top-level comment, each followed by
     * a DIVIDER, plus AD nodes and a WRITE_REPLY node right after a parent that has replies.
     * Replies are not nodes here; they live in the children tree of each CommentContent.
     */
    public List<CommentNode> commentContents = new ArrayList<>();
    /**
     * Same node layout as commentContents, but filled by featured or topComments requests.
     */
    public List<CommentNode> featuredCommentContents = new ArrayList<>();

    /**
     * The host assigns these callbacks. commentsLoadedInterface, commentLoadingInterface and
     * filterUpdatedInterface are called without null checks, so they must be set before results
     * arrive. actionsCallback and adInterface are checked for null before use.
     */
    public VFActionsInterface actionsCallback;
    public NotificationsCountLoadedInterface notificationsCountLoadedInterface;
    public CommentsLoadedInterface commentsLoadedInterface;
    public VFCustomUIInterface customUIInterface;
    public AuthStateInterface authStateInterface;
    public NewContentNotificationInterface newContentNotificationInterface;
    public FilterUpdatedInterface filterUpdatedInterface;
    public VFContentScrollPositionInterface scrollPositionInterface;
    public CommentLoadingInterface commentLoadingInterface;
    public SharePromptInterface sharePromptInterface;
    public UserTypingInterface userTypingInterface;
    public UserCommentLoadedInterface userCommentLoadedInterface;
    public FlagReasonInterface flagReasonInterface;
    public VFLayoutInterface layoutInterface;

    /**
     * Stays null when the socket constructor throws, and is never created when the SDK is
     * disabled.
     */
    private VFWebSocket webSocket;
    public VFSettings settings;
    /**
     * Makes logContainerLoad fire only once, for the first non-paginated page.
     */
    private boolean loggedContainerLoad;
    public UUID sectionUUID;

    /**
     * Number of top-level comments before the first ad. setAdInterface replaces the default.
     */
    private int firstAdPosition = Constants.DEFAULT_FIRST_AD_POSITION;

    /**
     * Paging state is kept separately for the picked list (featured or top) and for the
     * all-comments list. seeMoreCommentsPressed and fetchComments read these flags to decide
     * whether to page and whether a request is already running.
     */
    private boolean hasMorePickedComments = true;
    private boolean isLoadingPickedComments = false;
    private boolean isLoadingMorePickedComments = false;
    private boolean hasMoreComments = true;
    private boolean isLoadingComments = false;
    private boolean isLoadingMoreComments = false;
    public String containerId;

    /**
     * Container settings from the latest container response. They are null until the first load,
     * and isTopCommentsEnabled reports false while they are null.
     */
    public CommentContainerByIdResponse.CommentContainerSettings commentContainerSettings;
    public CommentContainerByIdResponse.RatingSummary ratingSummary;
    /**
     * Ids returned by the two websocket subscriptions that processContainerSettings opens.
     */
    private UUID subscriptionUUID;
    private UUID notificationsSubscriptionUUID;

    /**
     * Number of top-level comments between ads after the first ad. A value of 0 turns ad insertion
     * off.
     */
    private int adInterval;
    public VFAdInterface adInterface;
    /**
     * User ids marked as authors. Each CommentContent is built with a flag that tells whether its
     * user's id is in this list.
     */
    private List<String> authorIds = new ArrayList<>();
    /**
     * Ad node uuids already logged as viewed, so logAdView records each ad only once.
     */
    private List<UUID> viewedAds = new ArrayList<>();

    /**
     * The signed-in user's own comment or review for this container, once loaded.
     */
    public CommentResponse currentComment;
    private int scrollDepth;
    private int repliesSize;
    /**
     * Last height passed to shouldUpdateHeight; 0 means no height has been recorded yet.
     */
    private int lastHeight;
    /**
     * Node count in the featured list above which the first load switches to the featured or top
     * tab.
     */
    private int featuredTabThreshold;
    /**
     * Makes that first-load tab switch happen only once.
     */
    private boolean performedInitialFeaturedFocus;
    /**
     * An action requested while logged out. consumePendingAction replays it after an auth change.
     */
    private VFActionData pendingAction;
    private VFActionType pendingActionType;

    /**
     * Sent with every comment and review request made by this class.
     */
    public String syndicationKey;
    private VFArticleMetadata articleMetadata;

    public UUID contentScrollUUID;

    /**
     * Resolves state in this order: constructor values with defaults (a paginationSize of 0 keeps
     * 10, a null sort keeps newest, a null section uses the site UUID), then any saved-state
     * values, which replace them, then the merged values are saved back. Throws
     * IllegalArgumentException for a null or blank containerId. When the SDK is disabled it stops
     * before any network or broadcast setup.
     */
    public PreviewCommentsViewModel(Application application,
                                    SavedStateHandle savedStateHandle,
                                    String containerId,
                                    VFCommentsContainerType containerType,
                                    VFArticleMetadata metadata,
                                    VFSettings settings,
                                    int paginationSize,
                                    VFSortType sortBy,
                                    int repliesSize,
                                    int featuredTabThreshold,
                                    UUID sectionUuid,
                                    String syndicationKey) {
        super(application);
        this.containerId = containerId;
        this.containerType = containerType;
        this.savedState = savedStateHandle;
        this.articleMetadata = metadata;
        this.settings = settings;
        this.paginationSize = paginationSize == 0 ? this.paginationSize : paginationSize;
        this.selectedSort = sortBy == null ? selectedSort : sortBy;
        this.featuredTabThreshold = featuredTabThreshold;
        this.repliesSize = repliesSize;
        this.syndicationKey = syndicationKey;
        this.sectionUUID = sectionUuid == null ? UUID.fromString(DorvoLia.siteUUID) : sectionUuid;

        // Saved state wins over constructor arguments, so a recreated view model resumes with the
        // values it had before.
        fetchFromSavedState();
        persistToSavedState();

        // Validation runs after the restore, so a restored id is the one checked.
        if (!isContainerIdValid(this.containerId)) throw new IllegalArgumentException("containerId is invalid");
        if (!isSDKEnabled()) return;

        // A socket setup failure is only printed, and webSocket stays null.
        try {
            webSocket = new VFWebSocket();
            webSocket.setWebSocketInterface(this);
        } catch (URISyntaxException | NoSuchAlgorithmException | KeyManagementException e) {
            e.printStackTrace();
        }

        // Registers the widget with analytics. onCleared removes it using the same key and
        // uniqueUUID.
        analyticsService.addWidget(containerType == VFCommentsContainerType.conversations ? "vf-conversations" : "vf-livereviews", uniqueUUID);
        persistenceService.logVisit(this.containerId);

        // Receivers are registered before the first fetch starts, so auth or mute broadcasts sent
        // during loading are received.
        setupSubscriptions();
        // false marks this as a first load: the response opens the subscriptions and requests page
        // one of both lists.
        fetchContainerData(false);

        // The notification count is fetched only for a signed-in user. authStateReceiver refreshes
        // it after a later sign-in.
        if (sessionManager.isLoggedIn()) {
            getNotifications();
        }
    }

    /**
     * Each value is restored only when its key is present; otherwise the constructor value stays.
     * Settings are saved as VFColors and rebuilt with new VFSettings(colors), so only the colors
     * carry over from saved state.
     */
    private void fetchFromSavedState() {
        if (savedState.contains(SavedInstanceKeys.containerId.toString())) {
            this.containerId = savedState.get(SavedInstanceKeys.containerId.toString());
        }

        if (savedState.contains(SavedInstanceKeys.syndicationKey.toString())) {
            this.syndicationKey = savedState.get(SavedInstanceKeys.syndicationKey.toString());
        }

        if (savedState.contains(SavedInstanceKeys.sectionUUID.toString())) {
            this.sectionUUID = savedState.get(SavedInstanceKeys.sectionUUID.toString());
        }

        if (savedState.contains(SavedInstanceKeys.articleMetadata.toString())) {
            this.articleMetadata = savedState.get(SavedInstanceKeys.articleMetadata.toString());
        }

        if (savedState.contains(SavedInstanceKeys.settings.toString())) {
            this.settings = new VFSettings((VFColors) savedState.get(SavedInstanceKeys.settings.toString()));
        }

        if (savedState.contains(SavedInstanceKeys.paginationSize.toString())) {
            this.paginationSize = savedState.get(SavedInstanceKeys.paginationSize.toString());
        }

        if (savedState.contains(SavedInstanceKeys.selectedSort.toString())) {
            this.selectedSort = savedState.get(SavedInstanceKeys.selectedSort.toString());
        }

        if (savedState.contains(SavedInstanceKeys.repliesSize.toString())) {
            this.repliesSize = savedState.get(SavedInstanceKeys.repliesSize.toString());
        }

        if (savedState.contains(SavedInstanceKeys.featuredTabThreshold.toString())) {
            this.featuredTabThreshold = savedState.get(SavedInstanceKeys.featuredTabThreshold.toString());
        }

        if (savedState.contains(SavedInstanceKeys.containerId.toString())) {
            this.containerType = savedState.get(SavedInstanceKeys.containerType.toString());
        }
    }

    /**
     * Writes every restorable field; settings contributes only its colors. It runs once, in the
     * constructor, so later changes such as a new sort are not written by this method.
     */
    private void persistToSavedState() {
        savedState.set(SavedInstanceKeys.syndicationKey.toString(), this.syndicationKey);
        savedState.set(SavedInstanceKeys.containerId.toString(), this.containerId);
        savedState.set(SavedInstanceKeys.sectionUUID.toString(), this.sectionUUID);
        savedState.set(SavedInstanceKeys.articleMetadata.toString(), this.articleMetadata);
        savedState.set(SavedInstanceKeys.paginationSize.toString(), this.paginationSize);
        savedState.set(SavedInstanceKeys.repliesSize.toString(), this.repliesSize);
        savedState.set(SavedInstanceKeys.settings.toString(), this.settings.colors);
        savedState.set(SavedInstanceKeys.selectedSort.toString(), this.selectedSort);
        savedState.set(SavedInstanceKeys.containerType.toString(), this.containerType);
        savedState.set(SavedInstanceKeys.featuredTabThreshold.toString(), this.featuredTabThreshold);
    }

    /**
     * True only when bootstrap has loaded and enableCommentSort equals 1.
     */
    public boolean isSortingEnabled() {
        BootstrapResponse.BootstrapResult bootstrap = bootstrapService.getBootstrapResponse();
        return bootstrap != null && bootstrap.settings.enableCommentSort == 1;
    }

    private boolean isContainerIdValid(String containerId) {
        return containerId != null && !containerId.trim().isEmpty();
    }

    /**
     * One receiver serves both USER_MUTED and USER_UNMUTED, and either broadcast reloads the
     * all-comments list.
     */
    private void setupSubscriptions() {
        LocalBroadcastManager.getInstance(DorvoLia.context).registerReceiver(authStateReceiver, new IntentFilter("USER_AUTH_CHANGE"));
        LocalBroadcastManager.getInstance(DorvoLia.context).registerReceiver(notificationChangeReceiver, new IntentFilter("REFRESH_NOTIFICATIONS"));
        LocalBroadcastManager.getInstance(DorvoLia.context).registerReceiver(muteChangeReceiver, new IntentFilter("USER_MUTED"));
        LocalBroadcastManager.getInstance(DorvoLia.context).registerReceiver(muteChangeReceiver, new IntentFilter("USER_UNMUTED"));
    }

    public void cleanUp() {

    }

    /**
     * Undoes the constructor's setup: removes the analytics widget, cancels the websocket and
     * unregisters the three receivers. A single unregister of muteChangeReceiver removes both of
     * its filters.
     */
    @Override
    protected void onCleared() {
        super.onCleared();

        analyticsService.removeWidget(containerType == VFCommentsContainerType.conversations ? "vf-conversations" : "vf-livereviews", uniqueUUID);

        if (webSocket != null) {
            webSocket.cancel();
        }

        LocalBroadcastManager.getInstance(DorvoLia.context).unregisterReceiver(authStateReceiver);
        LocalBroadcastManager.getInstance(DorvoLia.context).unregisterReceiver(muteChangeReceiver);
        LocalBroadcastManager.getInstance(DorvoLia.context).unregisterReceiver(notificationChangeReceiver);
    }

    /**
     * Fetches comment container and settings
     */
    public void fetchContainerData(boolean isUpdate) {
        // Both services use the same callback shape, and success and failure go to the same
        // handlers. With isUpdate set to true, the response only refreshes the settings, the count
        // and the user's review.
        if (containerType == VFCommentsContainerType.conversations) {
            liveCommentsService.getCommentContainer(sectionUUID, containerId, syndicationKey, new VFLiveCommentsService.CommentContainerCallback() {
                @Override
                public void onSuccess(CommentContainerByIdResponse result) {
                    processContainerSettings(result, isUpdate);
                }

                @Override
                public void onError(NetworkError error) {
                    commentsLoadedInterface.commentsFailedToLoad();
                }
            });
        }
        else {
            liveReviewsService.getCommentContainer(sectionUUID, containerId, syndicationKey, new LiveReviewsService.CommentContainerCallback() {
                @Override
                public void onSuccess(CommentContainerByIdResponse result) {
                    processContainerSettings(result, isUpdate);
                }

                @Override
                public void onError(NetworkError error) {
                    commentsLoadedInterface.commentsFailedToLoad();
                }
            });
        }
    }

    public boolean isLoadingConfig() {
        return bootstrapService.isLoadingConfig();
    }

    /**
     * Null data reports a load failure and stops. On a first load (isUpdate false) it parses the
     * container UUID, opens the container and notification subscriptions, then requests page one
     * of all comments and of the picked list.
     */
    private void processContainerSettings(CommentContainerByIdResponse data, boolean isUpdate) {
        if (data == null) {
            commentsLoadedInterface.commentsFailedToLoad();
            return;
        }

        // Must be assigned before isTopCommentsEnabled runs below, because that check reads these
        // settings to choose between topComments and featured.
        this.commentContainerSettings = data.settings;
        this.ratingSummary = data.ratingsSummary;

        if (!isUpdate) {
            // UUID.fromString throws if contentContainerUUID is not a valid UUID.
            commentContainerUUID = UUID.fromString(data.contentContainerUUID);
            subscriptionUUID = webSocket.startSubscription(commentContainerUUID, containerType);
            notificationsSubscriptionUUID = webSocket.startNotificationsSusbcription();

            // Both calls go ahead. The first sets isLoadingComments, but the second (featured or
            // topComments) is only blocked by the picked-list loading flags.
            fetchComments(null, VFFilterType.allComments);
            fetchComments(null, isTopCommentsEnabled() ? VFFilterType.topComments : VFFilterType.featured);
            analyticsService.logPageView(containerId, sectionUUID, commentContainerUUID, articleMetadata);
        }

        // Runs on updates as well, so creations, deletions and container refreshes update the
        // count. The boolean tells the UI whether this is the first count.
        commentCount = data.total_visible_content;
        commentsLoadedInterface.commentCountLoaded(data.total_visible_content, !isUpdate);

        fetchUserReview();
    }

    /**
     * Loads the next page for the selected filter, or switches to all comments when no more picked comments remain
     */
    public Boolean seeMoreCommentsPressed() {
        // Java reads this as (not featured and not top) or hasMorePickedComments. The all-comments
        // filter therefore always pages, while a picked filter pages only while more remain;
        // otherwise the view switches to all comments and false is returned.
        if (selectedFilter != VFFilterType.featured && selectedFilter != VFFilterType.topComments || hasMorePickedComments) {
            List<CommentNode> commentContentAltered = commentContentsToUse(selectedFilter);
            // Index of the last COMMENT node; it stays 0 when the list has none.
            int indexOfLastAvailableComment = 0;
            //avoid loading more paginations when last component is an ad
            for (int i = 0; i < commentContentAltered.size(); i++) {
                if (commentContentAltered.get(i).commentNodeType == CommentNode.CommentNodeType.COMMENT) {
                    indexOfLastAvailableComment = i;
                }
            }

            // Returns null for an empty list, where size and index are both 0.
            if (commentContentAltered.size() <= indexOfLastAvailableComment) return null;

            CommentContent lastComment = commentContentAltered.get(indexOfLastAvailableComment).commentContent;
            // A node with no comment content also ends the call, without requesting a page.
            if (lastComment == null) return null;

            // The host is notified before the page request is sent.
            if (actionsCallback != null) {
                actionsCallback.onNewAction(VFActionType.seeMoreCommentsPressed, null);
            }

            // The last comment's contentUUID is the cursor for the next page of the same filter.
            if (selectedFilter == VFFilterType.featured) {
                analyticsService.logLoadMoreClick(containerId, sectionUUID, "featured", commentContainerUUID, articleMetadata);
                fetchComments(lastComment.getComment().contentUUID, VFFilterType.featured);
            }
            else if  (selectedFilter == VFFilterType.topComments) {
                analyticsService.logLoadMoreClick(containerId, sectionUUID, "top", commentContainerUUID, articleMetadata);
                fetchComments(lastComment.getComment().contentUUID, VFFilterType.topComments);
            }
            else {
                analyticsService.logLoadMoreClick(containerId, sectionUUID, "all", commentContainerUUID, articleMetadata);
                fetchComments(lastComment.getComment().contentUUID, VFFilterType.allComments);
            }
            return true;
        }
        else {
            setSelectedFilter(VFFilterType.allComments);
        }
        return false;
    }

    /**
     * A null contentUUID asks for the first page; any other value is the cursor. Calls are dropped
     * until the container UUID is known, and while that list type is already loading. Replies per
     * comment are 0 for featured and repliesSize for the other filters.
     */
    public void fetchComments(String contentUUID, VFFilterType typeOfComments) {
        if (commentContainerUUID == null) return;

        if (typeOfComments == VFFilterType.allComments) {
            if (isLoadingComments || isLoadingMoreComments) return;
        }
        else if (typeOfComments == VFFilterType.featured || typeOfComments == VFFilterType.topComments) {
            if (isLoadingPickedComments || isLoadingMorePickedComments) return;
        }

        // The loading flag and the spinner callback depend on the page kind (first or more), not
        // on the list type, so a first picked page also sets isLoadingComments.
        if (contentUUID == null) {
            isLoadingComments = true;
            commentLoadingInterface.commentContainerLoading(true);
        } else {
            isLoadingMoreComments = true;
            commentsLoadedInterface.commentsLoadingMore(true);
        }

        if (containerType == VFCommentsContainerType.conversations) {
            // The current sort and the filter name are sent with every page request.
            liveCommentsService.getComments(sectionUUID, commentContainerUUID, paginationSize, (typeOfComments == VFFilterType.featured ? 0 : repliesSize), contentUUID, selectedSort, typeOfComments.toString(), syndicationKey, new VFLiveCommentsService.GetCommentsCallback() {
                @Override
                public void onSuccess(CommentsListResponse result) {
                    processGetComments(result, typeOfComments, contentUUID);
                }

                @Override
                public void onError(NetworkError error) {
                    clearCommentsLoading(contentUUID);
                }
            });
        }
        else {
            liveReviewsService.getComments(sectionUUID, commentContainerUUID, paginationSize, (typeOfComments == VFFilterType.featured ? 0 : repliesSize), contentUUID, selectedSort, typeOfComments.toString(), syndicationKey, new LiveReviewsService.GetCommentsCallback() {
                @Override
                public void onSuccess(CommentsListResponse result) {
                    processGetComments(result, typeOfComments, contentUUID);
                }

                @Override
                public void onError(NetworkError error) {
                    clearCommentsLoading(contentUUID);
                }
            });
        }
    }

    /**
     * Used only when a request fails. It resets the flag and the UI state that fetchComments set
     * for the same page kind.
     */
    private void clearCommentsLoading(String contentUUID) {
        if (contentUUID == null) {
            isLoadingComments = false;
            commentLoadingInterface.commentContainerLoading(false);
        } else {
            isLoadingMoreComments = false;
            commentsLoadedInterface.commentsLoadingMore(false);
        }
    }

    /**
     * An empty page ends paging for that list. A non-empty page is turned into nodes after a user
     * lookup, and updateComments then clears the loading state.
     */
    private void processGetComments(CommentsListResponse data, VFFilterType typeOfComments, String contentUUID) {
        if (data.contents.size() == 0) {
            if (typeOfComments == VFFilterType.allComments) {
                hasMoreComments = false;
                commentLoadingInterface.commentContainerCanLoadMore(false);
            }
            else {
                hasMorePickedComments = false;
            }

            // The flags reset here depend on the page kind and on the list type.
            if (contentUUID == null) {
                if (typeOfComments == VFFilterType.allComments) {
                    isLoadingComments = false;
                    commentLoadingInterface.commentContainerLoading(false);
                }
            }
            else {
                if (typeOfComments == VFFilterType.allComments) {
                    isLoadingMoreComments = false;
                    commentsLoadedInterface.commentsLoadingMore(false);
                }
                else if (typeOfComments == VFFilterType.featured || typeOfComments == VFFilterType.topComments) {
                    isLoadingMorePickedComments = false;
                    isLoadingMoreComments = false;
                    commentsLoadedInterface.commentsLoadingMore(false);
                }
            }
        }
        else {
            fetchUsersForComments(data.contents, data.moreAvailable, (contentUUID != null), typeOfComments);
        }
    }

    /**
     * Looks up the authors of a page, then builds its nodes. The callback reads users by the same
     * index as comments, so the service must return users in request order; a null user skips that
     * comment. Top-level comments are appended to the list, and replies are attached under a
     * parent found in the list.
     */
    private void fetchUsersForComments(List<CommentResponse> comments, boolean moreAvailable, boolean isPagination, VFFilterType typeOfComments) {
        List<Pair<UUID, String>> authorsData = new ArrayList<>();
        for (int i = 0; i < comments.size(); i++) {
            String url = comments.get(i).metadata.originUrl;
            try {
                // The host of the comment's origin URL is sent with each author UUID for the user
                // lookup. A malformed URL falls back to DorvoLia.siteDomain.
                String baseUrl = (new URL(url)).getHost();
                // UUID.fromString throws if actorUUID is not a valid UUID.
                authorsData.add(new Pair<>(UUID.fromString(comments.get(i).actorUUID), baseUrl));
            } catch (MalformedURLException e) {
                e.printStackTrace();
                authorsData.add(new Pair<>(UUID.fromString(comments.get(i).actorUUID), DorvoLia.siteDomain));
            }
        }

        usersService.getUsersInfo(authorsData,new VFUsersService.UsersInfoCallback() {
            @Override
            public void onSuccess(List<UserResponse> data) {
                for (int i = 0; i < comments.size(); i++) {
                    if (data.get(i) == null) continue;

                    CommentContent commentContent = new CommentContent(comments.get(i), data.get(i), authorIds.contains(String.valueOf(data.get(i).id)));
                    CommentNode node = new CommentNode(commentContent);

                    // A comment whose parent is the container itself is top-level; any other
                    // comment is a reply.
                    if (!comments.get(i).parentUUID.toString().equals(commentContainerUUID.toString())) {
                        List<CommentNode> commentContentToUse = commentContentsToUse(typeOfComments);
                        // Searches from the end of the list back, and attaches the reply to the
                        // first tree that contains its parent.
                        for (int j = commentContentToUse.size() - 1; j >= 0; j--) {
                            String parentUUID = comments.get(i).parentUUID;
                            if (commentContentToUse.get(j).commentContent == null) continue;

                            CommentContent commentParentContent = commentContentToUse.get(j).commentContent.find(UUID.fromString(parentUUID));
                            if (commentParentContent != null) {
                                // A pinned parent is passed over and the search goes on to earlier
                                // nodes. A reply with no unpinned parent in the list is not added.
                                if (commentParentContent.getComment() == null || !commentParentContent.getComment().isPinned) {
                                    commentContent.setReplyingTo(commentParentContent);
                                    // The level is one deeper than the parent's; a reply to a
                                    // top-level comment (level 0) gets level 1.
                                    commentContent.setLevel(commentParentContent.getLevel() + 1);
                                    commentParentContent.getChildren().add(commentContent);
                                    // Adds a WRITE_REPLY node after the parent when the parent has
                                    // its own node in the list.
                                    insertWriteReplyIfNeeded(typeOfComments, commentParentContent);
                                    break;
                                }
                            }
                        }
                    }
                    else {
                        // The ad check runs both before and after the comment and its divider, so
                        // an ad can land on either side of the new node.
                        insertAdIfNeeded(typeOfComments);
                        commentContent.setLevel(0);
                        commentContentsToUse(typeOfComments).add(node);
                        commentContentsToUse(typeOfComments).add(new CommentNode(CommentNode.CommentNodeType.DIVIDER));
                        insertAdIfNeeded(typeOfComments);
                    }
                }

                // Also runs when the lookup fails, so the loading state is cleared even when no
                // nodes were built.
                updateComments(comments.size(), moreAvailable, isPagination, typeOfComments);
            }

            @Override
            public void onError(NetworkError error) {
                updateComments(comments.size(), moreAvailable, isPagination, typeOfComments);
            }
        });
    }

    /**
     * Clears the loading flag for the page kind, logs the first container load once, may switch to
     * the picked tab, records whether more pages exist, and republishes the selected list.
     */
    private void updateComments(int size, boolean moreAvailable, boolean isPagination, VFFilterType typeOfComments) {
        if (!isPagination) {
            if(!this.loggedContainerLoad) {
                analyticsService.logContainerLoad(containerId, sectionUUID, size, commentContainerUUID, articleMetadata, containerType == VFCommentsContainerType.conversations ? "vf-conversations" : "vf-livereviews", containerType == VFCommentsContainerType.conversations ? "vf-conversations" : "vf-livereviews");
                this.loggedContainerLoad = true;
            }

            isLoadingComments = false;
            commentLoadingInterface.commentContainerLoading(false);
        } else {
            isLoadingMoreComments = false;
            commentsLoadedInterface.commentsLoadingMore(false);
        }

        // Switches once, on a first page, when the featured list holds more nodes than
        // featuredTabThreshold. Dividers and ads count as nodes: with a threshold of 3, two picked
        // comments make four nodes (comment, divider, comment, divider) and trigger the switch.
        if (!isPagination && featuredCommentContents.size() > featuredTabThreshold && !performedInitialFeaturedFocus) {
            shouldReverseFilters = true;
            // A first page of featured comments lands on featured; any other first page switches
            // to topComments.
            setSelectedFilter(typeOfComments == VFFilterType.featured ? VFFilterType.featured : VFFilterType.topComments);
            performedInitialFeaturedFocus = true;
        }

        // Non-empty picked pages report that more can load. seeMoreCommentsPressed moves to all
        // comments once hasMorePickedComments is false.
        if (typeOfComments == VFFilterType.featured || typeOfComments == VFFilterType.topComments) {
            hasMorePickedComments = moreAvailable;
            commentLoadingInterface.commentContainerCanLoadMore(true);
        }
        else {
            hasMoreComments = moreAvailable;
            commentLoadingInterface.commentContainerCanLoadMore(moreAvailable);
        }

        // Republishes so the UI receives the new nodes.
        setSelectedFilter(selectedFilter);
    }

    /**
     * Fetches one comment or review after a websocket event, then passes it to processComment
     * together with the event action and the actor.
     */
    private void fetchContent(UUID contentUUID, EventActionType updateType, String authorUUID) {
        if (containerType == VFCommentsContainerType.conversations) {
            fetchComment(contentUUID, updateType, authorUUID);
        }
        else {
            fetchReview(contentUUID, updateType, authorUUID);
        }
    }

    private void fetchReview(UUID contentUUID, EventActionType updateType, String authorUUID) {
        liveReviewsService.getComment(sectionUUID, commentContainerUUID, contentUUID, syndicationKey, new LiveReviewsService.GetCommentCallback() {
            @Override
            public void onSuccess(CommentResponse result) {
                processComment(result, updateType, authorUUID);
            }

            @Override
            public void onError(NetworkError error) {

            }
        });
    }

    private void fetchComment(UUID contentUUID, EventActionType updateType, String authorUUID) {
        liveCommentsService.getComment(sectionUUID, commentContainerUUID, contentUUID, syndicationKey, new VFLiveCommentsService.GetCommentCallback() {
            @Override
            public void onSuccess(CommentResponse result) {
                processComment(result, updateType, authorUUID);
            }

            @Override
            public void onError(NetworkError error) {

            }
        });
    }

    /**
     * Builds a CommentContent for the fetched comment after a user lookup. A created action
     * inserts it; any other action replaces the existing copy in both lists. For reviews, a review
     * created or updated by the signed-in user becomes currentComment.
     */
    private void processComment(CommentResponse comment, EventActionType updateType, String authorUUID) {
        if (comment == null) return;

        usersService.getUserInfo(UUID.fromString(comment.actorUUID), new VFUsersService.UserInfoCallback() {
            @Override
            public void onSuccess(UserResponse data) {
                CommentContent commentContent = new CommentContent(comment, data, authorIds.contains(String.valueOf(data.id)));
                CommentNode node = new CommentNode(commentContent);

                if (containerType == VFCommentsContainerType.reviews) {
                    if ((updateType == EventActionType.created || updateType == EventActionType.updated) && authorUUID.equals(sessionManager.getUserUUID())) {
                        currentComment = comment;
                        userCommentLoadedInterface.commentLoaded(currentComment);
                    }
                }

                // A new reply goes under the parent that findParent locates, searched only in the
                // all-comments list.
                if (updateType == EventActionType.created) {
                    boolean insertedNew = false;
                    for (int i = 0; i < commentContents.size(); i++) {
                        if (commentContents.get(i).commentContent == null) continue;
                        String parentUUID = comment.parentUUID;
                        CommentContent commentParentContent = commentContents.get(i).commentContent.findParent(UUID.fromString(parentUUID));
                        if (commentParentContent != null) {
                            commentContent.setReplyingTo(commentParentContent);
                            commentContent.setLevel(commentParentContent.getLevel() + 1);
                            commentParentContent.getChildren().add(commentContent);
                            insertWriteReplyIfNeeded(VFFilterType.allComments, commentParentContent);
                            insertedNew = true;
                            break;
                        }
                    }
                    // A new comment that found no parent goes before the first unpinned COMMENT
                    // node, which keeps pinned comments on top. Example: pinned at 0, divider at
                    // 1, unpinned at 2 puts the new node at 2 and its divider at 3. When no
                    // unpinned comment exists, the index stays 0.
                    if (!insertedNew) {
                        int pinnedCommentIndex = 0;
                        for (int i = 0; i < commentContents.size(); i++) {
                            if (commentContents.get(i).commentNodeType == CommentNode.CommentNodeType.COMMENT && !commentContents.get(i).commentContent.getComment().isPinned) {
                                pinnedCommentIndex = i;
                                break;
                            }
                        }

                        commentContents.add(pinnedCommentIndex, node);
                        commentContents.add(pinnedCommentIndex + 1, new CommentNode(CommentNode.CommentNodeType.DIVIDER));
                    }

                    // Republishes the list, then refreshes the container so the visible count
                    // includes the new comment.
                    setSelectedFilter(selectedFilter);
                    fetchContainerData(true);
                }
                else {
                    // A like by the signed-in user on a comment whose author they do not follow
                    // turns on the follow prompt.
                    if (updateType == EventActionType.liked && authorUUID.equals(sessionManager.getUserUUID())) {
                        if (!commentContent.isUserSubscribedTo()) {
                            commentContent.setShouldShowFollowPrompt(true);
                        }
                    }

                    // Marks the replacement for animation before it is swapped into both lists.
                    commentContent.animated = true;
                    updateComment(commentContents, commentContent);
                    updateComment(featuredCommentContents, commentContent);
                }
            }

            @Override
            public void onError(NetworkError error) {

            }
        });
    }

    /**
     * Adds one WRITE_REPLY node right after a parent's node. Nothing is added when the container
     * is expired, when that parent already has one, or when the parent has no node of its own in
     * the list, as with nested replies.
     */
    private void insertWriteReplyIfNeeded(VFFilterType typeOfComments, CommentContent commentContent) {
        if (commentContainerSettings.isExpired()) return;

        List<CommentNode> nodeToOperateOn = commentContentsToUse(typeOfComments);

        for (CommentNode node: nodeToOperateOn) {
            if (node.commentNodeType == CommentNode.CommentNodeType.WRITE_REPLY) {
                if (node.commentContent.getComment().contentUUID.equals(commentContent.getComment().contentUUID)) {
                    return;
                }
            }
        }

        Integer parentIndex = null;

        // Keeps the last index that matches.
        for (int i = 0; i < nodeToOperateOn.size(); i++) {
            if (nodeToOperateOn.get(i).commentContent != null && nodeToOperateOn.get(i).commentContent.getComment().contentUUID.equals(commentContent.getComment().contentUUID)) {
                parentIndex = i;
            }
        }

        if (parentIndex == null) return;

        // parentIndex + 1 places the node directly under the parent and ahead of the parent's
        // DIVIDER.
        nodeToOperateOn.add(parentIndex + 1, new CommentNode(CommentNode.CommentNodeType.WRITE_REPLY, commentContent));
    }

    /**
     * Swaps newContent in for the copy with the same contentUUID. It takes over the old children
     * and points their replyingTo at the new object, so the tree stays linked. A top-level match
     * replaces the node's content; otherwise the parent is found with findParent and the child is
     * replaced inside the parent's children list. Each match republishes the selected list.
     */
    private void updateComment(List<CommentNode> contentsToUpdate, CommentContent newContent) {
        for (int i = 0; i < contentsToUpdate.size(); i++) {
            CommentNode node = contentsToUpdate.get(i);
            if (node.commentContent == null) continue;

            if (node.commentContent.getComment().contentUUID.equals(newContent.getComment().contentUUID)) {
                newContent.setChildren(node.commentContent.getChildren());
                for (CommentContent child: newContent.getChildren()) {
                    child.setReplyingTo(newContent);
                }
                contentsToUpdate.get(i).commentContent = newContent;
                setSelectedFilter(selectedFilter);
            }
            else {
                // parentUUID must parse as a UUID; a top-level comment's parent is the container
                // UUID.
                CommentContent commentParentContent = node.commentContent.findParent(UUID.fromString(newContent.getComment().parentUUID));
                if (commentParentContent != null) {
                    newContent.setReplyingTo(commentParentContent);
                    // The level is recomputed from the parent, one deeper.
                    newContent.setLevel(commentParentContent.getLevel() + 1);
                    for (int j = 0; j < commentParentContent.getChildren().size(); j++) {
                        CommentContent parentChild = commentParentContent.getChildren().get(j);
                        if (parentChild.getComment().contentUUID.equals(newContent.getComment().contentUUID)) {
                            for (CommentContent c: parentChild.getChildren()) {
                                c.setReplyingTo(newContent);
                            }
                            newContent.setChildren(parentChild.getChildren());

                            commentParentContent.getChildren().set(j, newContent);
                        }
                    }
                    setSelectedFilter(selectedFilter);
                }
            }
        }
    }

    /**
     * Requests the next page of replies for a comment. The cursor is the last loaded child's
     * contentUUID, or null when no children are loaded, which asks for the first page. The loading
     * flag is set first so the UI can show it while the request runs.
     */
    private void fetchCommentReplies(CommentContent commentContent) {
        commentContent.setLoadingChildren(true);
        String repliesPagUUID = commentContent.getChildren().size() > 0 ? commentContent.getChildren().get(commentContent.getChildren().size() - 1).getComment().contentUUID.toString() : null;
        logInteractionEvent();

        if (containerType == VFCommentsContainerType.conversations) {
            liveCommentsService.getCommentReplies(sectionUUID, commentContainerUUID, UUID.fromString(commentContent.getComment().contentUUID), paginationSize, repliesPagUUID, syndicationKey, new VFLiveCommentsService.GetCommentsCallback() {
                @Override
                public void onSuccess(CommentsListResponse result) {
                    processNewReplies(result, commentContent);
                }

                @Override
                public void onError(NetworkError error) {

                }
            });
        }
        else {
            liveReviewsService.getCommentReplies(sectionUUID, commentContainerUUID, UUID.fromString(commentContent.getComment().contentUUID), paginationSize, repliesPagUUID, syndicationKey, new LiveReviewsService.GetCommentsCallback() {
                @Override
                public void onSuccess(CommentsListResponse result) {
                    processNewReplies(result, commentContent);
                }

                @Override
                public void onError(NetworkError error) {

                }
            });
        }
    }

    /**
     * An empty page only clears the loading flag and republishes. Otherwise the authors are looked
     * up, with the same host fallback as page loads, and each reply whose parent is this comment
     * is added as a child one level deeper. The children are re-sorted by dateCreated, oldest
     * first, after each addition.
     */
    private void processNewReplies(CommentsListResponse data, CommentContent commentContent) {
        if (data == null) return;
        if (data.contents.isEmpty()) {
            commentContent.setLoadingChildren(false);
            setSelectedFilter(selectedFilter);
            return;
        }
        else {
            List<Pair<UUID, String>> authorsData = new ArrayList<>();
            for (CommentResponse e: data.contents) {
                String url = e.metadata.originUrl;
                try {
                    String baseUrl = (new URL(url)).getHost();
                    authorsData.add(new Pair<>(UUID.fromString(e.actorUUID), baseUrl));
                } catch (MalformedURLException ex) {
                    ex.printStackTrace();
                    authorsData.add(new Pair<>(UUID.fromString(e.actorUUID), DorvoLia.siteDomain));
                }
            }

            usersService.getUsersInfo(authorsData, new VFUsersService.UsersInfoCallback() {
                @Override
                public void onSuccess(List<UserResponse> users) {
                    for (int i = 0; i < data.contents.size(); i++) {
                        // Users are read by index, matching the order of data.contents.
                        UserResponse user = users.get(i);

                        if (user == null) continue;

                        CommentResponse comment = data.contents.get(i);
                        CommentContent newContent = new CommentContent(comment, user, authorIds.contains(String.valueOf(user.id)));

                        // Replies in the page whose parent is a different comment are skipped;
                        // only direct children are attached.
                        if (newContent.getComment().parentUUID.equals(commentContent.getComment().contentUUID)) {
                            newContent.setLevel(commentContent.getLevel() + 1);
                            newContent.setReplyingTo(commentContent);
                            commentContent.getChildren().add(newContent);
                            Collections.sort(commentContent.getChildren(), new Comparator<CommentContent>() {
                                @Override
                                public int compare(CommentContent firstComment, CommentContent secondComment) {
                                    return firstComment.getComment().dateCreated.compareTo(secondComment.getComment().dateCreated);
                                }
                            });
                            // Uses the selected filter's list, so the WRITE_REPLY row goes into
                            // whichever list is showing.
                            insertWriteReplyIfNeeded(selectedFilter, commentContent);
                            commentContent.setLoadingChildren(false);
                        }
                    }

                    setSelectedFilter(selectedFilter);
                }

                @Override
                public void onError(NetworkError error) {

                }
            });
        }
    }

    //returns one of 'commentContents' or 'featuredCommentContents'
    private List<CommentNode> commentContentsToUse(VFFilterType typeOfComments) {
        return typeOfComments == VFFilterType.allComments ? commentContents : featuredCommentContents;
    }

    /**
     * Decides whether an ad goes at the end of the list. With no ad yet, one is added when the
     * number of COMMENT nodes equals firstAdPosition; after that, one is added once the COMMENT
     * nodes after the last ad reach adInterval. Example: with firstAdPosition 3 and adInterval 5,
     * an ad follows the 3rd comment, then another follows 5 more.
     */
    private void insertAdIfNeeded(VFFilterType typeOfComments) {
        //ad interval 0 == ad interface not set
        if (adInterval == 0) return;

        // lastAdIndex is one past the last AD node, with 0 meaning no ad yet. indexOfAdComponent
        // counts the existing ads and becomes the new ad's ordinal.
        int lastAdIndex = 0;
        int indexOfAdComponent = 0;
        for (int i = 0; i < commentContentsToUse(typeOfComments).size(); i++) {
            if (commentContentsToUse(typeOfComments).get(i).commentNodeType == CommentNode.CommentNodeType.AD) {
                lastAdIndex = i + 1;
                indexOfAdComponent++;
            }
        }

        if (lastAdIndex == 0) {
            // A local count of COMMENT nodes, separate from the commentCount field.
            int commentCount = 0;

            for (int i = 0; i < commentContentsToUse(typeOfComments).size(); i++) {
                if (commentContentsToUse(typeOfComments).get(i).commentNodeType == CommentNode.CommentNodeType.COMMENT) {
                    commentCount++;
                }
            }

            // An exact match is required. The check runs before and after each top-level append,
            // and each append adds one comment, so the count passes through every value.
            if (commentCount == firstAdPosition) {
                insertAd(indexOfAdComponent, typeOfComments);
            }
        }

        else {
            int postCount = 0;
            for (int i = lastAdIndex; i < commentContentsToUse(typeOfComments).size(); i++) {
                if (commentContentsToUse(typeOfComments).get(i).commentNodeType == CommentNode.CommentNodeType.COMMENT) {
                    postCount++;
                }
            }

            // postCount > adInterval - 1 is the same as postCount >= adInterval; for example, 5
            // comments after the last ad with an interval of 5 adds an ad.
            if (postCount > adInterval - 1) {
                insertAd(indexOfAdComponent, typeOfComments);
            }
        }
    }

    /**
     * Logs the ad request, asks the host for a layout with the ad's ordinal, and appends the ad
     * and a divider. A null layout adds nothing. Because the ad is appended at the end, callers
     * invoke this where the next node goes.
     */
    private void insertAd(int indexOfAdComponent, VFFilterType typeOfComments) {
        if (adInterface == null) return;

        analyticsService.logTrackAd(containerId, sectionUUID, articleMetadata, "custom", containerType == VFCommentsContainerType.conversations ? "vf-conversations" : "vf-livereviews", containerType == VFCommentsContainerType.conversations ? "vf-conversations" : "vf-livereviews", commentContainerUUID, commentContents.size(), firstAdPosition, paginationSize, repliesSize, commentCount, adInterval, scrollDepth, "main_thread");

        ViewGroup adLayout = adInterface.generateAd(null, indexOfAdComponent);

        if (adLayout == null) return;

        CommentNode node = new CommentNode(adLayout);
        commentContentsToUse(typeOfComments).add(node);
        commentContentsToUse(typeOfComments).add(new CommentNode(CommentNode.CommentNodeType.DIVIDER));
    }

    /**
     * Returns true for the first height and for any change of more than 1, and stores the new
     * height every time. Example: 500 then 501 returns false; then 503 returns true, because it is
     * compared with 501.
     */
    public boolean shouldUpdateHeight(int newHeight) {
        if (lastHeight == 0) {
            lastHeight = newHeight;
            return true;
        }

        if (Math.abs(lastHeight - newHeight) > 1) {
            lastHeight = newHeight;
            return true;
        }
        lastHeight = newHeight;

        return false;
    }

    /**
     * Logs an ad view once per node uuid; later calls for the same node return early.
     */
    public void logAdView(int indexOfAdComponent, CommentNode node) {
        if (viewedAds.contains(node.uuid)) return;
        viewedAds.add(node.uuid);

        analyticsService.logTrackAdView(containerId, sectionUUID, articleMetadata, "custom", containerType == VFCommentsContainerType.conversations ? "vf-conversations" : "vf-livereviews", containerType == VFCommentsContainerType.conversations ? "vf-conversations" : "vf-livereviews", commentContainerUUID, indexOfAdComponent, firstAdPosition, paginationSize, repliesSize, commentCount, adInterval, scrollDepth, "main_thread");
    }

    /**
     * Reads the ad interval and the first ad position from the callback. An interval of 0 keeps ad
     * insertion off. Nodes built before this call get no ads.
     */
    public void setAdInterface(VFAdInterface callback) {
        this.adInterface = callback;
        adInterval = callback.getAdInterval(null);
        firstAdPosition = callback.getFirstAdPosition(null);
    }

    /**
     * Replaces the author list. Only CommentContents built afterwards use the new ids.
     */
    public void setAuthorIds(List<String> userIds) {
        this.authorIds = userIds;
    }

    public VFFilterType getSelectedFilter() {
        return selectedFilter;
    }

    /**
     * Stores the filter and posts commentsLoaded, with that filter's list, to the main thread. It
     * then calls onFilterUpdated directly on the calling thread, so the filter callback can run
     * before the list callback. Other methods call this after changing a list in order to
     * republish it.
     */
    public void setSelectedFilter(VFFilterType selectedFilter) {
        this.selectedFilter = selectedFilter;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                commentsLoadedInterface.commentsLoaded(commentContentsToUse(selectedFilter));
            }
        });

        filterUpdatedInterface.onFilterUpdated(selectedFilter);
    }

    /**
     * Logs the old and new sort and stores the new one. Before the container loads, the stored
     * sort is simply used by the first fetch. After that, paging is reset, commentContents is
     * replaced with an empty list, and page one is fetched again; the picked list is left as it
     * is.
     */
    public void setSelectedSort(VFSortType selectedSort) {

        analyticsService.logSortChange(containerId, sectionUUID, articleMetadata, this.selectedSort.toString(), selectedSort.toString(), selectedSort.toString());

        this.selectedSort = selectedSort;
        if (commentContainerUUID == null) {
            return;
        }

        hasMoreComments = true;
        commentLoadingInterface.commentContainerCanLoadMore(true);
        commentContents = new ArrayList<>();

        fetchComments(null, VFFilterType.allComments);
    }

    public VFSortType getSelectedSort() {
        return selectedSort;
    }

    /**
     * Returns the localized label for the current sort. mostLiked reads as mostLikes for
     * conversations and as mostHelpful for reviews; bottomPickerSelected maps these labels back to
     * sorts.
     */
    public String getSelectedSortName() {
        switch (selectedSort) {
            case newest:
                return DorvoLia.translationsService.getLocalizedString(StringKey.newest);
            case oldest:
                return DorvoLia.translationsService.getLocalizedString(StringKey.oldest);
            case mostLiked:
                return containerType == VFCommentsContainerType.conversations ? DorvoLia.translationsService.getLocalizedString(StringKey.mostLikes) : DorvoLia.translationsService.getLocalizedString(StringKey.mostHelpful);
            case mostReplies:
                return DorvoLia.translationsService.getLocalizedString(StringKey.mostReplies);
            default:
                return "";
        }
    }

    /**
     * Routes websocket events. Typing is shown on the main thread, updates refetch content,
     * counter and state changes are applied in place, and creations are inserted or counted.
     * notified is ignored, and any other action refreshes the notification count.
     */
    @Override
    public void onNewEvent(EventResponse data) {
        EventActionResponse event = data.event;

        if (event.action == EventActionType.started_typing) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    userTypingInterface.userTypingStatusUpdated(true);
                }
            });
        }
        else if (event.action == EventActionType.updated) {
            // An update whose content is the container itself refreshes the container data; any
            // other update refetches that one comment.
            if (!event.contentUUID.equals(event.containerUUID)) {
                fetchContent(UUID.fromString(data.event.contentUUID), data.event.action, data.event.actorUUID);
            }
            else {
                fetchContainerData(true);
            }
        }
        else if (event.action == EventActionType.liked
                || event.action == EventActionType.disliked
                || event.action == EventActionType.unliked
                || event.action == EventActionType.undisliked
                || event.action == EventActionType.disabled
                || event.action == EventActionType.visible
                || event.action == EventActionType.spammed
                || event.action == EventActionType.pinned
                || event.action == EventActionType.unpinned
                || event.action == EventActionType.picked
                || event.action == EventActionType.unpicked
                || event.action == EventActionType.flagged
                || event.action == EventActionType.flags_cleared
        ) {
            // findComment returns the content with the UUID, top-level or nested, and the payload
            // below is applied to that content. Both lists are searched because the
            // same comment can appear in each.
            CommentContent featuredComment = findComment(UUID.fromString(event.contentUUID), featuredCommentContents);
            CommentContent comment = findComment(UUID.fromString(data.event.contentUUID), commentContents);

            // Both found copies are updated the same way; a null copy is skipped.
            List<CommentContent> comments = new ArrayList<>();
            comments.add(featuredComment);
            comments.add(comment);

            for (CommentContent currComment: comments) {
                if (currComment == null) continue;
                // Only the signed-in user's own actions change the actions list; events from other
                // users only change the payload counters below.
                if (data.event.actorUUID != null && data.event.actorUUID.equals(sessionManager.getUserUUID())) {
                    // liked first removes any existing like and then adds one, so a like that
                    // likeComment already added is not doubled when the event comes back.
                    if (data.event.action == EventActionType.liked) {
                        List<CommentResponse.CommentAction> actions = new ArrayList<>();
                        for (CommentResponse.CommentAction action: currComment.getComment().actions) {
                            if (action != CommentResponse.CommentAction.like) {
                                actions.add(action);
                            }
                        }
                        currComment.getComment().actions = actions;
                        currComment.getComment().actions.add(CommentResponse.CommentAction.like);
                    }
                    else if (data.event.action == EventActionType.undisliked) {
                        List<CommentResponse.CommentAction> actions = new ArrayList<>();
                        for (CommentResponse.CommentAction action: currComment.getComment().actions) {
                            if (action != CommentResponse.CommentAction.dislike) {
                                actions.add(action);
                            }
                        }
                        currComment.getComment().actions = actions;
                    }
                    else if (data.event.action == EventActionType.disliked) {
                        List<CommentResponse.CommentAction> actions = new ArrayList<>();
                        for (CommentResponse.CommentAction action: currComment.getComment().actions) {
                            if (action != CommentResponse.CommentAction.dislike) {
                                actions.add(action);
                            }
                        }
                        currComment.getComment().actions = actions;
                        currComment.getComment().actions.add(CommentResponse.CommentAction.dislike);
                    }
                    else if (data.event.action == EventActionType.unliked) {
                        List<CommentResponse.CommentAction> actions = new ArrayList<>();
                        for (CommentResponse.CommentAction action: currComment.getComment().actions) {
                            if (action != CommentResponse.CommentAction.like) {
                                actions.add(action);
                            }
                        }
                        currComment.getComment().actions = actions;
                    }
                    else if (data.event.action == EventActionType.flagged) {
                        if (!currComment.getComment().actions.contains(CommentResponse.CommentAction.flag)) {
                            currComment.getComment().actions.add(CommentResponse.CommentAction.flag);
                        }
                    }

                    if (data.event.action == EventActionType.liked && !currComment.isUserSubscribedTo()) {
                        currComment.setShouldShowFollowPrompt(true);
                    }
                }

                // Each payload field is applied only when present, whoever the actor is.
                if (data.event.payload.totalLikes != null) {
                    currComment.getComment().totalLikes = data.event.payload.totalLikes;
                }

                if (data.event.payload.totalDislikes != null) {
                    currComment.getComment().totalDislikes = data.event.payload.totalDislikes;
                }

                if (data.event.payload.totalFlags != null) {
                    currComment.getComment().totalFlags = data.event.payload.totalFlags;
                }

                if (data.event.payload.isPicked != null) {
                    currComment.getComment().isPicked = data.event.payload.isPicked;
                }

                if (data.event.payload.isPinned != null) {
                    currComment.getComment().isPinned = data.event.payload.isPinned;
                }

                if (data.event.payload.state != null) {
                    // valueOf throws if the state string is not a CommentState name.
                    currComment.getComment().state = CommentResponse.CommentState.valueOf(data.event.payload.state);
                }
            }

            // updateComment re-links children and republishes the list.
            if (featuredComment != null) {
                updateComment(featuredCommentContents, featuredComment);
            }

            if (comment != null) {
                updateComment(commentContents, comment);
            }
        }
        else if (event.action == EventActionType.created) {
            UserResponse user = sessionManager.getCurrentUser();
            // The signed-in user's own new content is fetched and inserted; content from other
            // users is only counted.
            if (user != null && data.event.actorUUID.equals(user.uuid)) {
                fetchContent(UUID.fromString(data.event.contentUUID), data.event.action, data.event.actorUUID);
            }
            else {
                if (data.event.payload != null) {
                    String parentUUID = data.event.payload.parentUUID;
                    // Only top-level comments from other users are counted; their replies are
                    // neither shown nor counted here.
                    if (parentUUID != null && parentUUID.equals(commentContainerUUID.toString())) {
                        commentsCreatedSince++;
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                newContentNotificationInterface.newCommentNotification(commentsCreatedSince);
                            }
                        });
                    }
                }

            }
        }
        else if (event.action == EventActionType.notified) {
            // notified events need no handling here
        }
        else {
            // Any action not handled above refreshes the notification count.
            getNotifications();
        }
    }

    /**
     * Returns the content with the UUID from the first node whose tree contains it, or null.
     */
    private CommentContent findComment(UUID uuidToFind, List<CommentNode> contentsToSearch) {
        CommentContent commentContent = null;
        for (CommentNode e: contentsToSearch) {
            if (e.commentContent != null && e.commentContent.find(uuidToFind) != null) {
                commentContent = e.commentContent.find(uuidToFind);
                break;
            }
        }
        return commentContent;
    }

    //Settings Actions

    public String feedbackUrl() {
        // Returns null until bootstrap has loaded.
        if (bootstrapService.getBootstrapResponse() == null) return null;
        return bootstrapService.getBootstrapResponse().settings.feedbackSurveySdkURL;
    }

    public boolean isFeedbackEnabled() {
        // False when bootstrap or the flag is missing; true only when the flag equals 1.
        if (bootstrapService.getBootstrapResponse() == null || bootstrapService.getBootstrapResponse().settings.feedbackSurveySdkEnabled == null) return false;
        return bootstrapService.getBootstrapResponse().settings.feedbackSurveySdkEnabled == 1;
    }

    /**
     * When logged out, asks the host for auth with the header prompt type. When logged in, opens
     * the user's own profile. Nothing happens without actionsCallback.
     */
    public void userProfileClicked() {

        if (!sessionManager.isLoggedIn()) {
            if (actionsCallback != null) {
                VFActionData actionData = new VFActionData();
                actionData.setAuthPromptType(VFAuthPromptType.header);
                actionsCallback.onNewAction(VFActionType.authPressed, actionData);
            }
        }
        else {
            if (actionsCallback == null) return;

            UUID userUUID = UUID.fromString(sessionManager.getUserUUID());
            if (userUUID != null) {
                VFActionData actionData = new VFActionData();
                actionData.setOpenProfileAction(new VFOpenProfileAction(userUUID));
                actionsCallback.onNewAction(VFActionType.openProfilePressed, actionData);
            }
        }
    }

    /**
     * Works like userProfileClicked, but opens the profile as a feed and uses the bellPressed
     * prompt. The click is logged to analytics in both cases.
     */
    public void notificationBellClicked() {
        if (!sessionManager.isLoggedIn()) {
            if (actionsCallback != null) {
                VFActionData actionData = new VFActionData();
                actionData.setAuthPromptType(VFAuthPromptType.bellPressed);
                actionsCallback.onNewAction(VFActionType.authPressed, actionData);
            }
        }
        else {
            UUID userUUID = UUID.fromString(sessionManager.getUserUUID());
            if (userUUID != null && actionsCallback != null) {
                VFActionData actionData = new VFActionData();
                actionData.setOpenProfileAction(new VFOpenProfileAction(userUUID, VFProfilePresentationType.feed));
                actionsCallback.onNewAction(VFActionType.openProfilePressed, actionData);
            }
        }

        analyticsService.logConversationsBellClick(containerId, sectionUUID, commentContainerUUID, articleMetadata);
    }

    //Callbacks

    public void loadReplies(CommentContent commentContent) {
        fetchCommentReplies(commentContent);
    }

    /**
     * The response is ignored. Local flag state changes only when a flags_cleared event arrives.
     */
    public void unflagComment(CommentResponse comment) {
        if (containerType == VFCommentsContainerType.conversations) {
            liveCommentsService.unflagComment(sectionUUID, commentContainerUUID, UUID.fromString(comment.contentUUID), syndicationKey, new VFLiveCommentsService.UnflagCommentCallback() {
                @Override
                public void onSuccess(Void result) {

                }

                @Override
                public void onError(NetworkError error) {

                }
            });
        }
        else {
            liveReviewsService.unflagComment(sectionUUID, commentContainerUUID, UUID.fromString(comment.contentUUID), syndicationKey, new LiveReviewsService.UnflagCommentCallback() {
                @Override
                public void onSuccess(Void result) {

                }

                @Override
                public void onError(NetworkError error) {

                }
            });
        }
    }

    /**
     * When bootstrap enables reporting reasons, the host collects a reason through
     * flagReasonInterface; otherwise the comment is flagged with a null reason. When logged out,
     * it logs the attempt and asks for auth.
     */
    public void flagComment(CommentResponse comment) {
        if (sessionManager.isLoggedIn()) {
            if (this.bootstrapService.getBootstrapResponse() != null && this.bootstrapService.getBootstrapResponse().settings.enableReportingReasons ==1) {
                this.flagReasonInterface.flagComment(comment);
            }
            else {
                if (containerType == VFCommentsContainerType.conversations) {
                    liveCommentsService.flagComment(sectionUUID, commentContainerUUID, UUID.fromString(comment.contentUUID), null, syndicationKey, new VFLiveCommentsService.FlagCommentCallback() {
                        @Override
                        public void onSuccess(Void result) {

                        }

                        @Override
                        public void onError(NetworkError error) {

                        }
                    });
                }
                else {
                    liveReviewsService.flagComment(sectionUUID, commentContainerUUID, UUID.fromString(comment.contentUUID), null, syndicationKey, new LiveReviewsService.FlagCommentCallback() {
                        @Override
                        public void onSuccess(Void result) {

                        }

                        @Override
                        public void onError(NetworkError error) {

                        }
                    });
                }
            }
        }
        else {
            analyticsService.logEventAttemptedAction("livecomments_comment_flag", containerId, sectionUUID, articleMetadata);
            if (actionsCallback != null) {
                VFActionData actionData = new VFActionData();
                actionData.setAuthPromptType(VFAuthPromptType.flag);
                actionsCallback.onNewAction(VFActionType.authPressed, actionData);
            }
        }
    }

    public void openProfile(UserResponse user) {
        if (actionsCallback == null) return;
        VFActionData actionData = new VFActionData();
        actionData.setOpenProfileAction(new VFOpenProfileAction(UUID.fromString(user.uuid)));
        actionsCallback.onNewAction(VFActionType.openProfilePressed, actionData);
    }

    /**
     * Sends writeNewCommentPressed with a reply action for the comment. When logged out, it also
     * saves the action so it can be replayed after sign-in.
     */
    public void replyComment(CommentResponse comment) {
        if (actionsCallback == null) return;
        VFNewCommentAction action = new VFNewCommentAction(VFNewCommentAction.VFNewCommentActionType.reply, UUID.fromString(comment.contentUUID));

        VFActionData actionData = new VFActionData();
        actionData.setNewCommentAction(action);

        if (!sessionManager.isLoggedIn()) {
            pendingAction = actionData;
            pendingActionType = VFActionType.writeNewCommentPressed;
        }
        actionsCallback.onNewAction(VFActionType.writeNewCommentPressed, actionData);
    }

    /**
     * Replays the saved action once and clears it. The action stays saved while actionsCallback is
     * null.
     */
    public void consumePendingAction() {
        if (actionsCallback == null) return;
        if (pendingAction != null) {
            actionsCallback.onNewAction(pendingActionType, pendingAction);
            pendingAction = null;
        }
    }

    /**
     * Same flow as replyComment with a create action, plus an attempted-action log when logged
     * out.
     */
    public void writeCommentPressed() {
        if (actionsCallback == null) return;
        VFActionData actionData = new VFActionData();
        actionData.setNewCommentAction(new VFNewCommentAction(VFNewCommentAction.VFNewCommentActionType.create));

        if (!sessionManager.isLoggedIn()) {
            analyticsService.logEventAttemptedAction("comment_post", containerId, sectionUUID, articleMetadata);
            pendingAction = actionData;
            pendingActionType = VFActionType.writeNewCommentPressed;
        }
        actionsCallback.onNewAction(VFActionType.writeNewCommentPressed, actionData);
    }

    /**
     * Sends an edit action for the comment. When logged out, the action is also saved for
     * consumePendingAction.
     */
    public void editComment(CommentResponse comment) {
        if (actionsCallback == null) return;

        VFNewCommentAction action = new VFNewCommentAction(VFNewCommentAction.VFNewCommentActionType.edit, UUID.fromString(comment.contentUUID));

        VFActionData actionData = new VFActionData();
        actionData.setNewCommentAction(action);

        if (!sessionManager.isLoggedIn()) {
            pendingAction = actionData;
        }
        actionsCallback.onNewAction(VFActionType.writeNewCommentPressed, actionData);
    }

    /**
     * Conversations delete through the comments service, passing the CommentContent; reviews
     * delete through deleteReview, passing the response.
     */
    public void deleteContent(CommentContent commentContentToDelete) {
        if (containerType == VFCommentsContainerType.conversations) {
            deleteComment(commentContentToDelete);
        }
        else {
            deleteReview(commentContentToDelete.getComment());
        }
    }

    /**
     * Local removal happens only after the server confirms the delete.
     */
    public void deleteReview(CommentResponse commentContentToDelete) {
        liveReviewsService.deleteComment(sectionUUID, commentContainerUUID, UUID.fromString(commentContentToDelete.contentUUID), syndicationKey, new LiveReviewsService.DeleteCommentCallback() {
            @Override
            public void onSuccess(Void result) {
                performDelete(commentContentToDelete);
            }

            @Override
            public void onError(NetworkError error) {

            }
        });
    }

    private void deleteComment(CommentContent commentContentToDelete) {
        liveCommentsService.deleteComment(sectionUUID, commentContainerUUID, UUID.fromString(commentContentToDelete.getComment().contentUUID), syndicationKey, new VFLiveCommentsService.DeleteCommentCallback() {
            @Override
            public void onSuccess(Void result) {
                performDelete(commentContentToDelete.getComment());
            }

            @Override
            public void onError(NetworkError error) {

            }
        });
    }

    /**
     * Removes or tombstones the comment in both lists, refreshes the container for the new count
     * and republishes. For conversations, it also clears currentComment when that was the deleted
     * comment.
     */
    private void performDelete(CommentResponse commentContentToDelete) {
        deleteCommentFrom(commentContentToDelete, featuredCommentContents);
        deleteCommentFrom(commentContentToDelete, commentContents);
        fetchContainerData(true);
        setSelectedFilter(selectedFilter);

        if (containerType == VFCommentsContainerType.conversations) {
            if (currentComment != null && commentContentToDelete.contentUUID.equals(this.currentComment.contentUUID)) {
                currentComment = null;
                this.userCommentLoadedInterface.commentLoaded(null);
            }
        }
    }

    /**
     * Walks the list from the end, so removals do not shift indexes not yet visited. A comment
     * that has at least one child not in the deleted state is kept and marked deleted, so its
     * replies stay reachable; otherwise it is removed. A top-level removal also drops the DIVIDER
     * after it. A nested removal lowers the parent's totalDirectReplies and, when the parent has
     * no children left, removes the parent's WRITE_REPLY node.
     */
    private void deleteCommentFrom(CommentResponse commentContentToDelete, List<CommentNode> resultArray) {
        for (int i = resultArray.size() - 1; i >= 0; i--) {
            CommentContent content = resultArray.get(i).commentContent;

            if (content != null && content.getComment().contentUUID.equals(commentContentToDelete.contentUUID)) {
                int visibleChildrenCount = 0;
                for (int j = 0; j < content.getChildren().size(); j++) {
                    if (content.getChildren().get(j).getComment().state != CommentResponse.CommentState.deleted) {
                        visibleChildrenCount++;
                    }
                }

                if (visibleChildrenCount > 0) {
                    content.getComment().state = CommentResponse.CommentState.deleted;
                    content.getComment().simplifiedState = CommentResponse.CommentState.deleted.toString();
                }
                else {
                    resultArray.remove(i);
                    // After remove(i), index i holds the node that came after the removed one.
                    if (resultArray.size() > i && resultArray.get(i).commentNodeType == CommentNode.CommentNodeType.DIVIDER) {
                        resultArray.remove(i);
                    }
                }
            }
            else if (content != null && content.findParent(UUID.fromString(commentContentToDelete.parentUUID)) != null) {
                CommentContent parent = content.findParent(UUID.fromString(commentContentToDelete.parentUUID));
                for (int j = 0; j < parent.getChildren().size(); j++) {
                    CommentContent childContent = parent.getChildren().get(j);
                    if (commentContentToDelete.contentUUID.equals(childContent.getComment().contentUUID)) {
                        int visibleChildrenCount = 0;
                        for (int k = 0; k < childContent.getChildren().size(); k++) {
                            if (childContent.getChildren().get(k).getComment().state != CommentResponse.CommentState.deleted) {
                                visibleChildrenCount++;
                            }
                        }

                        if (visibleChildrenCount > 0) {
                            childContent.getComment().state = CommentResponse.CommentState.deleted;
                            childContent.getComment().simplifiedState = CommentResponse.CommentState.deleted.toString();
                        }
                        else {
                            parent.getChildren().remove(childContent);
                            parent.getComment().totalDirectReplies = parent.getComment().totalDirectReplies - 1;
                            if (parent.getChildren().isEmpty()) {
                                Integer indexToRemove = null;
                                for (int l = 0; l < resultArray.size(); l++) {
                                    if (indexToRemove == null && resultArray.get(l).commentNodeType == CommentNode.CommentNodeType.WRITE_REPLY) {
                                        if (resultArray.get(l).commentContent.getComment().contentUUID.equals(parent.getComment().contentUUID)) {
                                            indexToRemove = l;
                                        }
                                    }
                                }

                                if (indexToRemove != null) {
                                    // The int cast calls remove by index rather than
                                    // remove(Object).
                                    resultArray.remove((int)indexToRemove);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * When logged out, asks for auth and returns false. Otherwise sends the subscribe request and
     * republishes on success, so the follow state shown in the rows refreshes.
     */
    public boolean followUser(CommentContent commentContent) {
        if (!sessionManager.isLoggedIn()) {
            if (actionsCallback != null) {
                VFActionData actionData = new VFActionData();
                actionData.setAuthPromptType(VFAuthPromptType.followUser);
                actionsCallback.onNewAction(VFActionType.authPressed, actionData);
            }
            return false;
        }

        notificationsService.subscribeToUser(UUID.fromString(commentContent.getUser().uuid), new NotificationsService.UserSubscribeCallback() {
            @Override
            public void onSuccess(UserSubscribeResponse data) {
                setSelectedFilter(selectedFilter);
            }

            @Override
            public void onError(NetworkError error) {

            }
        });
        // Returns true when the subscribe request is sent.
        return true;
    }

    /**
     * Applies the change locally before the request. A like is removed first, lowering totalLikes
     * by one; then totalDislikes rises by one and dislike is added. Example: 5 likes and 2
     * dislikes, liked by the user, become 4 and 3. Request errors are ignored. Returns true when
     * logged in, and false after an auth prompt.
     */
    public boolean dislikeComment(CommentContent comment) {
        if (sessionManager.isLoggedIn()) {
            if (comment.getComment().actions.contains(CommentResponse.CommentAction.like)) {
                comment.getComment().totalLikes = comment.getComment().totalLikes - 1;
                List<CommentResponse.CommentAction> actions = new ArrayList<>();
                for (CommentResponse.CommentAction action: comment.getComment().actions) {
                    if (action != CommentResponse.CommentAction.like) {
                        actions.add(action);
                    }
                }
                comment.getComment().actions = actions;
            }

            comment.getComment().totalDislikes ++;
            comment.getComment().actions.add(CommentResponse.CommentAction.dislike);
            updateComment(commentContents, comment);
            updateComment(featuredCommentContents, comment);

            if (containerType == VFCommentsContainerType.conversations) {
                liveCommentsService.dislikeComment(sectionUUID, commentContainerUUID, UUID.fromString(comment.getComment().contentUUID), syndicationKey, new VFLiveCommentsService.DislikeCommentCallback() {
                    @Override
                    public void onSuccess(Void result) {

                    }

                    @Override
                    public void onError(NetworkError error) {

                    }
                });
            }
            else {
                liveReviewsService.dislikeComment(sectionUUID, commentContainerUUID, UUID.fromString(comment.getComment().contentUUID), syndicationKey, new LiveReviewsService.DislikeCommentCallback() {
                    @Override
                    public void onSuccess(Void result) {

                    }

                    @Override
                    public void onError(NetworkError error) {

                    }
                });
            }

            return true;
        }
        else {
            if (actionsCallback != null) {
                VFActionData actionData = new VFActionData();
                actionData.setAuthPromptType(VFAuthPromptType.dislike);
                actionsCallback.onNewAction(VFActionType.authPressed, actionData);
            }

            analyticsService.logEventAttemptedAction("livecomments_comment_disliked", containerId, sectionUUID, articleMetadata);

            return false;
        }
    }

    /**
     * Removes the user's dislike and lowers totalDislikes only when the dislike is present; the
     * request is sent either way.
     */
    public boolean undislikeComment(CommentContent comment) {
        if (sessionManager.isLoggedIn()) {
            if (comment.getComment().actions.contains(CommentResponse.CommentAction.dislike)) {
                comment.getComment().totalDislikes = comment.getComment().totalDislikes - 1;
                List<CommentResponse.CommentAction> actions = new ArrayList<>();
                for (CommentResponse.CommentAction action: comment.getComment().actions) {
                    if (action != CommentResponse.CommentAction.dislike) {
                        actions.add(action);
                    }
                }
                comment.getComment().actions = actions;
            }
            updateComment(commentContents, comment);
            updateComment(featuredCommentContents, comment);

            if (containerType == VFCommentsContainerType.conversations) {
                liveCommentsService.undislikeComment(sectionUUID, commentContainerUUID, UUID.fromString(comment.getComment().contentUUID), syndicationKey, new VFLiveCommentsService.UndislikeCommentCallback() {
                    @Override
                    public void onSuccess(Void result) {

                    }

                    @Override
                    public void onError(NetworkError error) {

                    }
                });
            }
            else {
                liveReviewsService.undislikeComment(sectionUUID, commentContainerUUID, UUID.fromString(comment.getComment().contentUUID), syndicationKey, new LiveReviewsService.UndislikeCommentCallback() {
                    @Override
                    public void onSuccess(Void result) {

                    }

                    @Override
                    public void onError(NetworkError error) {

                    }
                });
            }

            return true;
        }
        else {
            if (actionsCallback != null) {
                VFActionData actionData = new VFActionData();
                actionData.setAuthPromptType(VFAuthPromptType.dislike);
                actionsCallback.onNewAction(VFActionType.authPressed, actionData);
            }
            return false;
        }
    }

    /**
     * Mirror of dislikeComment: a dislike is removed first, then totalLikes rises and like is
     * added. Example: 5 likes and 2 dislikes, disliked by the user, become 6 and 1.
     */
    public boolean likeComment(CommentContent comment) {
        if (sessionManager.isLoggedIn()) {
            if (comment.getComment().actions.contains(CommentResponse.CommentAction.dislike)) {
                comment.getComment().totalDislikes = comment.getComment().totalDislikes - 1;
                List<CommentResponse.CommentAction> actions = new ArrayList<>();
                for (CommentResponse.CommentAction action: comment.getComment().actions) {
                    if (action != CommentResponse.CommentAction.dislike) {
                        actions.add(action);
                    }
                }
                comment.getComment().actions = actions;
            }

            comment.getComment().totalLikes = comment.getComment().totalLikes + 1;
            comment.getComment().actions.add(CommentResponse.CommentAction.like);
            updateComment(commentContents, comment);
            updateComment(featuredCommentContents, comment);

            if (containerType == VFCommentsContainerType.conversations) {
                liveCommentsService.likeComment(sectionUUID, commentContainerUUID, UUID.fromString(comment.getComment().contentUUID), syndicationKey, new VFLiveCommentsService.LikeCommentCallback() {
                    @Override
                    public void onSuccess(Void result) {

                    }

                    @Override
                    public void onError(NetworkError error) {

                    }
                });
            }
            else {
                liveReviewsService.likeComment(sectionUUID, commentContainerUUID, UUID.fromString(comment.getComment().contentUUID), syndicationKey, new LiveReviewsService.LikeCommentCallback() {
                    @Override
                    public void onSuccess(Void result) {

                    }

                    @Override
                    public void onError(NetworkError error) {

                    }
                });
            }

            return true;
        }
        else {
            if (actionsCallback != null) {
                VFActionData actionData = new VFActionData();
                actionData.setAuthPromptType(VFAuthPromptType.like);
                actionsCallback.onNewAction(VFActionType.authPressed, actionData);
            }
            analyticsService.logEventAttemptedAction("livecomments_comment_like", containerId, sectionUUID, articleMetadata);
            return false;
        }
    }

    /**
     * Lowers totalLikes only when the like is present; the request is sent either way.
     */
    public boolean unlikeComment(CommentContent comment) {

        if (sessionManager.isLoggedIn()) {
            if (comment.getComment().actions.contains(CommentResponse.CommentAction.like)) {
                comment.getComment().totalLikes = comment.getComment().totalLikes - 1;
                List<CommentResponse.CommentAction> actions = new ArrayList<>();
                for (CommentResponse.CommentAction action: comment.getComment().actions) {
                    if (action != CommentResponse.CommentAction.like) {
                        actions.add(action);
                    }
                }
                comment.getComment().actions = actions;
            }
            updateComment(commentContents, comment);
            updateComment(featuredCommentContents, comment);

            if (containerType == VFCommentsContainerType.conversations) {
                liveCommentsService.unlikeComment(sectionUUID, commentContainerUUID, UUID.fromString(comment.getComment().contentUUID), syndicationKey, new VFLiveCommentsService.UnlikeCommentCallback() {
                    @Override
                    public void onSuccess(Void result) {

                    }

                    @Override
                    public void onError(NetworkError error) {

                    }
                });
            }
            else {
                liveReviewsService.unlikeComment(sectionUUID, commentContainerUUID, UUID.fromString(comment.getComment().contentUUID), syndicationKey, new LiveReviewsService.UnlikeCommentCallback() {
                    @Override
                    public void onSuccess(Void result) {

                    }

                    @Override
                    public void onError(NetworkError error) {

                    }
                });
            }

            return true;
        }
        else {
            if (actionsCallback != null) {
                VFActionData actionData = new VFActionData();
                actionData.setAuthPromptType(VFAuthPromptType.like);
                actionsCallback.onNewAction(VFActionType.authPressed, actionData);
            }
            return false;
        }
    }

    /**
     * Builds the share link from the comment's origin URL. The share parameter is joined with &
     * when the URL already contains ? and with ? otherwise, then a #vf- fragment with the
     * lowercased content UUID is added.
     */
    public String getTextToShare(CommentContent comment) {
    return comment.getComment().metadata.originUrl + (comment.getComment().metadata.originUrl != null && comment.getComment().metadata.originUrl.contains("?") ? "&" : "?") + "__vfz=medium%3Dcomment_share#vf-" + comment.getComment().contentUUID.toLowerCase();
}

    /**
     * Spam, unspam and disable go through the comments service whatever the container type, and
     * their responses are ignored.
     */
    public void spamComment(CommentResponse comment) {
        liveCommentsService.spamComment(sectionUUID, commentContainerUUID, UUID.fromString(comment.contentUUID), syndicationKey, new VFLiveCommentsService.SpamCommentCallback() {
            @Override
            public void onSuccess(Void result) {

            }

            @Override
            public void onError(NetworkError error) {

            }
        });
    }

    public void unspamComment(CommentResponse comment) {
        liveCommentsService.unspamComment(sectionUUID, commentContainerUUID, UUID.fromString(comment.contentUUID), syndicationKey, new VFLiveCommentsService.UnspamCommentCallback() {
            @Override
            public void onSuccess(Void result) {

            }

            @Override
            public void onError(NetworkError error) {

            }
        });
    }

    /**
     * Top-comment changes are sent only for conversations; for reviews the call does nothing.
     */
    public void removeTopComment(CommentResponse comment) {
        if (containerType == VFCommentsContainerType.conversations) {
            liveCommentsService.removeTopComment(sectionUUID, commentContainerUUID, UUID.fromString(comment.contentUUID), syndicationKey, new VFLiveCommentsService.RemoveTopCommentCallback() {
                @Override
                public void onSuccess(Void result) {

                }

                @Override
                public void onError(NetworkError error) {

                }
            });
        }
    }

    public void makeTopComment(CommentResponse comment) {
        if (containerType == VFCommentsContainerType.conversations) {
            liveCommentsService.makeTopComment(sectionUUID, commentContainerUUID, UUID.fromString(comment.contentUUID), syndicationKey, new VFLiveCommentsService.TopCommentCallback() {
                @Override
                public void onSuccess(Void result) {

                }

                @Override
                public void onError(NetworkError error) {

                }
            });
        }
    }

    public void disableComment(CommentResponse comment) {
        liveCommentsService.disableComment(sectionUUID, commentContainerUUID, UUID.fromString(comment.contentUUID), syndicationKey, new VFLiveCommentsService.DisableCommentCallback() {
            @Override
            public void onSuccess(Void result) {

            }

            @Override
            public void onError(NetworkError error) {

            }
        });
    }

    /**
     * Routed by container type; the response is ignored.
     */
    public void enableComment(CommentResponse comment) {
        if (containerType == VFCommentsContainerType.conversations) {
            liveCommentsService.enableComment(sectionUUID, commentContainerUUID, UUID.fromString(comment.contentUUID), syndicationKey, new VFLiveCommentsService.EnableCommentCallback() {
                @Override
                public void onSuccess(Void result) {

                }

                @Override
                public void onError(NetworkError error) {

                }
            });
        }
        else {
            liveReviewsService.enableComment(sectionUUID, commentContainerUUID, UUID.fromString(comment.contentUUID), syndicationKey, new LiveReviewsService.EnableCommentCallback() {
                @Override
                public void onSuccess(Void result) {

                }

                @Override
                public void onError(NetworkError error) {

                }
            });
        }
    }

    public void pinComment(CommentResponse comment) {
        if (containerType == VFCommentsContainerType.conversations) {
            liveCommentsService.pinComment(sectionUUID, commentContainerUUID, UUID.fromString(comment.contentUUID), syndicationKey, new VFLiveCommentsService.PinCommentCallback() {
                @Override
                public void onSuccess(Void result) {

                }

                @Override
                public void onError(NetworkError error) {

                }
            });
        }
        else {
            liveReviewsService.pinComment(sectionUUID, commentContainerUUID, UUID.fromString(comment.contentUUID), syndicationKey, new LiveReviewsService.PinCommentCallback() {
                @Override
                public void onSuccess(Void result) {

                }

                @Override
                public void onError(NetworkError error) {

                }
            });
        }
    }

    public void unpinComment(CommentResponse comment) {
        if (containerType == VFCommentsContainerType.conversations) {
            liveCommentsService.unpinComment(sectionUUID, commentContainerUUID, UUID.fromString(comment.contentUUID), syndicationKey, new VFLiveCommentsService.UnpinCommentCallback() {
                @Override
                public void onSuccess(Void result) {

                }

                @Override
                public void onError(NetworkError error) {

                }
            });
        }
        else {
            liveReviewsService.unpinComment(sectionUUID, commentContainerUUID, UUID.fromString(comment.contentUUID), syndicationKey, new LiveReviewsService.UnpinCommentCallback() {
                @Override
                public void onSuccess(Void result) {

                }

                @Override
                public void onError(NetworkError error) {

                }
            });
        }
    }

    public void removeEditorPickComment(CommentResponse comment) {
        if (containerType == VFCommentsContainerType.conversations) {
            liveCommentsService.removeEditorPickComment(sectionUUID, commentContainerUUID, UUID.fromString(comment.contentUUID), syndicationKey, new VFLiveCommentsService.RemoveEditorPickCommentCallback() {
                @Override
                public void onSuccess(Void result) {

                }

                @Override
                public void onError(NetworkError error) {

                }
            });
        }
        else {
            liveReviewsService.removeEditorPickComment(sectionUUID, commentContainerUUID, UUID.fromString(comment.contentUUID), syndicationKey, new LiveReviewsService.RemoveEditorPickCommentCallback() {
                @Override
                public void onSuccess(Void result) {

                }

                @Override
                public void onError(NetworkError error) {

                }
            });
        }
    }

    public void editorPickComment(CommentResponse comment) {
        if (containerType == VFCommentsContainerType.conversations) {
            liveCommentsService.editorPickComment(sectionUUID, commentContainerUUID, UUID.fromString(comment.contentUUID), syndicationKey, new VFLiveCommentsService.EditorPickCommentCallback() {
                @Override
                public void onSuccess(Void result) {

                }

                @Override
                public void onError(NetworkError error) {

                }
            });
        }
        else {
            liveReviewsService.editorPickComment(sectionUUID, commentContainerUUID, UUID.fromString(comment.contentUUID), syndicationKey, new LiveReviewsService.EditorPickCommentCallback() {
                @Override
                public void onSuccess(Void result) {

                }

                @Override
                public void onError(NetworkError error) {

                }
            });
        }
    }

    /**
     * Copies a moderation search link to the clipboard. Its filters query, a JSON array in the
     * URL, matches this content id and the livecomment service. The clip label is empty.
     */
    public void copyLinkToConsole(CommentResponse comment) {
        String linkToShare = "https://console.example/moderation/quick_search";
        String params = "?filters=[{\"field\":\"content_id\",\"operator\":\"equals\",\"values\":[\"" + comment.contentUUID + "\"]},{\"field\":\"service\",\"operator\":\"equals\",\"values\":[\"livecomment\"]}]";

        linkToShare = linkToShare + params;

        ClipboardManager clipboard = (ClipboardManager) DorvoLia.context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("", linkToShare);
        clipboard.setPrimaryClip(clip);
    }

    public void isUserSubscribedToContentContainer(NotificationsService.SubscribedContentContainerCallback callback) {
        notificationsService.isSubscribedToContentContainer(commentContainerUUID, callback);
    }

    /**
     * The callback's onSuccess runs once the request finishes, whether it succeeded or failed.
     */
    public void subscribeToContentContainer(SubscriptionChangeInterface callback) {
        notificationsService.subscribeContentContainer(commentContainerUUID, commentContainerUUID, new NotificationsService.SubscribeContentContainerCallback() {
            @Override
            public void onSuccess(ContentContainerSubscribeResponse data) {
                callback.onSuccess();
            }

            @Override
            public void onError(NetworkError error) {
                callback.onSuccess();
            }
        });
    }

    /**
     * Matches the chosen option by its localized title, using the same strings getSelectedSortName
     * returns. Both mostLikes and mostHelpful select mostLiked, and a title that matches none
     * changes nothing.
     */
    public void bottomPickerSelected(BottomPickerFragment fragment, PickerOption currOption) {
        if (currOption.title.equals(DorvoLia.translationsService.getLocalizedString(StringKey.newest))) {
            setSelectedSort(VFSortType.newest);
        }
        else if (currOption.title.equals(DorvoLia.translationsService.getLocalizedString(StringKey.oldest))) {
            setSelectedSort(VFSortType.oldest);
        }
        else if (currOption.title.equals(DorvoLia.translationsService.getLocalizedString(StringKey.mostReplies))) {
            setSelectedSort(VFSortType.mostReplies);
        }
        else if (currOption.title.equals(DorvoLia.translationsService.getLocalizedString(StringKey.mostLikes)) || currOption.title.equals(DorvoLia.translationsService.getLocalizedString(StringKey.mostHelpful))) {
            setSelectedSort(VFSortType.mostLiked);
        }
    }

    public void unsubscribeFromContentContainer(SubscriptionChangeInterface callback) {
        notificationsService.unsubscribeContentContainer(commentContainerUUID, new NotificationsService.UnsubscribeContentContainerCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError(NetworkError error) {
                callback.onSuccess();
            }
        });
    }

    //Notifications

    private void getNotifications() {
        // The count is the number of broadcasts plus the number of notification groups that have
        // at least one payload with status new. Example: 2 broadcasts and 3 groups, one with a new
        // payload, give 3. Null or fully empty data reports 0; errors report nothing.
        notificationsService.getUserNotifications(new NotificationsService.UserNotificationsCallback() {
            @Override
            public void onSuccess(AllNotificationsResponse data) {
                // && binds tighter than ||, so this means null data, or both lists empty.
                if (data == null || data.notifications.size() == 0 && data.broadcasts.size() == 0) {
                    notificationsCountLoadedInterface.notificationsCountLoaded(0);
                    return;
                }

                int broadcastCount = 0;
                for (AllNotificationsResponse.BroadcastResponse broadcast: data.broadcasts) {
                    broadcastCount ++;
                }

                int notificationsCount = 0;
                for (AllNotificationsResponse.NotificationResponse notification: data.notifications) {
                    boolean foundNewNotification = false;
                    for (AllNotificationsResponse.NotificationPayload notifPayload: notification.notifications) {
                        if (notifPayload.status.equals("new")) {
                            foundNewNotification = true;
                        }
                    }

                    if (foundNewNotification) {
                        notificationsCount++;
                    }
                }


                int totalCount = broadcastCount + notificationsCount;
                notificationsCountLoadedInterface.notificationsCountLoaded(totalCount);
            }

            @Override
            public void onError(NetworkError error) {

            }
        });
    }

    //Utility
    public int getHeightForCommentContent(CommentContent content) {
        // Counts 350 for the comment and for each comment in its reply tree, recursively; a
        // comment with two childless replies gives 1050.
        int result = 0;
        for (CommentContent childContent: content.getChildren()) {
            result += getHeightForCommentContent(childContent);
        }

        String size = content.getComment().content;
        return (int)(result + 350.0F);
    }

    /**
     * Counts rows in the selected list: one per DIVIDER, AD or WRITE_REPLY node, and for a COMMENT
     * node one plus getNumberOfChildren. Example: a comment with 2 children, plus its divider,
     * gives 4.
     */
    public int getContentSize() {
        int result = 0;

        for (int i = 0; i < commentContentsToUse(selectedFilter).size(); i++) {
            CommentNode.CommentNodeType type = commentContentsToUse(selectedFilter).get(i).commentNodeType;
            if (type == CommentNode.CommentNodeType.DIVIDER || type == CommentNode.CommentNodeType.AD || type == CommentNode.CommentNodeType.WRITE_REPLY) {
                result += 1;
            }
            else if (type == CommentNode.CommentNodeType.COMMENT) {
                result += 1;
                result += commentContentsToUse(selectedFilter).get(i).commentContent.getNumberOfChildren();
            }
        }

        return result;
    }

    /**
     * Starts at 300 and adds 350 per comment and reply, 30 per divider, 60 per write-reply row and
     * each ad layout's current height; an empty list returns 700. Example: one comment with one
     * reply, plus its divider, gives 300 + 700 + 30 = 1030.
     */
    public int getEstimatedHeight() {
        int result = 300;
        if (commentContentsToUse(selectedFilter).size() == 0) {
            return 700;
        }


        for (CommentNode node: commentContentsToUse(selectedFilter)) {
            int currentHeight = 0;
            CommentNode.CommentNodeType type = node.commentNodeType;

            if (type == CommentNode.CommentNodeType.COMMENT) {
                if (node.commentContent != null) {
                    currentHeight = getHeightForCommentContent(node.commentContent);
                }
            }
            else if (type == CommentNode.CommentNodeType.DIVIDER) {
                result += 30;
                continue;
            }
            else if (type == CommentNode.CommentNodeType.WRITE_REPLY) {
                result += 60;
                continue;
            }
            else if (type == CommentNode.CommentNodeType.AD) {
                // AD nodes with no layout add nothing.
                if (node.commentAd == null) continue;
                currentHeight = node.commentAd.getHeight();
            }

            result += currentHeight;
        }

        return result;
    }

    /**
     * Sends an authPressed action with the header prompt type when a callback is set.
     */
    public void logHeaderPressedAction() {
        if (actionsCallback != null) {
            VFActionData actionData = new VFActionData();
            actionData.setAuthPromptType(VFAuthPromptType.header);
            actionsCallback.onNewAction(VFActionType.authPressed, actionData);
        }
    }

    public void logAttemptedFollow() {
        analyticsService.logEventAttemptedAction("follow_conversation", containerId, sectionUUID, articleMetadata);
    }

    public void logTopCommentsDisclaimerInteraction() {
        analyticsService.logInteraction(containerId, sectionUUID, articleMetadata, commentContainerUUID, "click", "top-comments-disclaimer", containerType == VFCommentsContainerType.conversations ? "vf-conversations" : "vf-livereviews");
    }

    private void logInteractionEvent() {
        analyticsService.logInteraction(containerId, sectionUUID, articleMetadata, commentContainerUUID, "in-thread", "comment_replies_load", containerType == VFCommentsContainerType.conversations ? "vf-conversations" : "vf-livereviews");
    }

    /**
     * For a signed-in user and a loaded container, fetches the user's own comment through the
     * reviews service, stores it as currentComment and notifies the listener if one is set. It
     * runs after each container response and on auth changes.
     */
    private void fetchUserReview() {
        if (!sessionManager.isLoggedIn()) return;
        UUID userUUID = UUID.fromString(sessionManager.getUserUUID());
        if (userUUID == null || commentContainerUUID == null) return;

        liveReviewsService.getUserCommentForContainer(sectionUUID, commentContainerUUID, userUUID, syndicationKey, new LiveReviewsService.GetCommentCallback() {
            @Override
            public void onSuccess(CommentResponse result) {
                currentComment = result;
                if (userCommentLoadedInterface != null) {
                    userCommentLoadedInterface.commentLoaded(result);
                }
            }

            @Override
            public void onError(NetworkError error) {

            }
        });
    }

    /**
     * Builds the action sheet for a comment based on who is viewing it. Others' comments get
     * follow; the viewer's own get remove and a time-limited edit; mods and admins get moderation
     * toggles and a console link; non-mods get share; ordinary users get flag on ordinary users'
     * comments. Options appear in the order of these checks.
     */
    public List<PickerOption> generateOptions(CommentContent currComment) {
        UserResponse user = sessionManager.getCurrentUser();

        List<PickerOption> result = new ArrayList<>();

        // A logged-out viewer also gets the follow option; choosing it runs followUser, which asks
        // for auth.
        if (user == null || (!user.uuid.toString().equals(currComment.getUser().uuid))) {
            String firstOptionTitle = currComment.isUserSubscribedTo() ? DorvoLia.translationsService.getLocalizedString(StringKey.following) + " " + currComment.getUser().name : DorvoLia.translationsService.getLocalizedString(StringKey.follow) + " " + currComment.getUser().name;
            int bellResource = currComment.isUserSubscribedTo() ? R.drawable.icon_check_simple :  R.drawable.icon_plus;
            result.add(new PickerOption(firstOptionTitle, bellResource, currComment.isUserSubscribedTo(), ()->{
                if (!currComment.isUserSubscribedTo()) {
                    followUser(currComment);
                }
            }));
        }

        if (user != null && user.uuid.toString().equals(currComment.getUser().uuid) && this.commentContainerSettings.isContentRemovalEnabled) {
            result.add(new PickerOption(DorvoLia.translationsService.getLocalizedString(StringKey.removeAction), R.drawable.icon_delete, false, ()->{
                deleteContent(currComment);
            }));
        }

        if (user != null && user.uuid.toString().equals(currComment.getUser().uuid) && this.commentContainerSettings.isContentEditingEnabled) {
            // Edit is offered while the time since dateCreated, measured against the current time
            // in milliseconds, is below contentEditingDuration. Example: with a duration of
            // 300000, 120000 elapsed shows the option and 300000 elapsed hides it.
            long allowedTime = this.commentContainerSettings.contentEditingDuration;
            long switchTime = System.currentTimeMillis() - currComment.getComment().dateCreated;
            if (switchTime < allowedTime) {
                result.add(new PickerOption(DorvoLia.translationsService.getLocalizedString(StringKey.editAction), R.drawable.icon_edit, false, () -> {
                    editComment(currComment.getComment());
                }));
            }
        }

        // Mods see unflag on flagged comments that are not disabled.
        if (user != null && user.isModOrAdmin() && currComment.getComment().totalFlags != 0 && currComment.getComment().state != CommentResponse.CommentState.disabled) {
            result.add(new PickerOption(DorvoLia.translationsService.getLocalizedString(StringKey.unflag), R.drawable.icon_check_simple, false, () -> {
                unflagComment(currComment.getComment());
            }));
        }

        // Enable shows for disabled or awaiting_moderation comments, and disable for any comment
        // not disabled, so an awaiting_moderation comment offers both.
        if ((currComment.getComment().state == CommentResponse.CommentState.disabled || currComment.getComment().state == CommentResponse.CommentState.awaiting_moderation) && user != null && user.isModOrAdmin()) {
            result.add(new PickerOption(DorvoLia.translationsService.getLocalizedString(StringKey.enable), R.drawable.icon_check_simple, false, () -> {
                enableComment(currComment.getComment());
            }));
        }

        if (currComment.getComment().state != CommentResponse.CommentState.disabled && user != null && user.isModOrAdmin()) {
            result.add(new PickerOption(DorvoLia.translationsService.getLocalizedString(StringKey.disable), R.drawable.icon_close, false, () -> {
                disableComment(currComment.getComment());
            }));
        }

        // Editor pick, pin and spam each show the option that flips the comment's current state.
        if (!currComment.getComment().isPicked && user != null && user.isModOrAdmin()) {
            result.add(new PickerOption(DorvoLia.translationsService.getLocalizedString(StringKey.editorPick), R.drawable.icon_editor_pick, false, () -> {
                editorPickComment(currComment.getComment());
            }));
        }

        if (currComment.getComment().isPicked && user != null && user.isModOrAdmin()) {
            result.add(new PickerOption(DorvoLia.translationsService.getLocalizedString(StringKey.removeEditorPick), R.drawable.icon_editor_pick, false, () -> {
                removeEditorPickComment(currComment.getComment());
            }));
        }

        if (!currComment.getComment().isPinned && user != null && user.isModOrAdmin()) {
            result.add(new PickerOption(DorvoLia.translationsService.getLocalizedString(StringKey.pin), R.drawable.icon_pin, false, () -> {
                pinComment(currComment.getComment());
            }));
        }

        if (currComment.getComment().isPinned & (user != null && user.isModOrAdmin())) {
            result.add(new PickerOption(DorvoLia.translationsService.getLocalizedString(StringKey.unpin), R.drawable.icon_pin, false, () -> {
                unpinComment(currComment.getComment());
            }));
        }

        if (currComment.getComment().state != CommentResponse.CommentState.spam && user != null && user.isModOrAdmin()) {
            result.add(new PickerOption(DorvoLia.translationsService.getLocalizedString(StringKey.spam), R.drawable.icon_warning, false, () -> {
                spamComment(currComment.getComment());
            }));
        }

        if (currComment.getComment().state == CommentResponse.CommentState.spam && user != null && user.isModOrAdmin()) {
            result.add(new PickerOption(DorvoLia.translationsService.getLocalizedString(StringKey.unspam), R.drawable.icon_warning, false, () -> {
                unspamComment(currComment.getComment());
            }));
        }

        if (user == null || !user.isModOrAdmin()) {
            result.add(new PickerOption(DorvoLia.translationsService.getLocalizedString(StringKey.shareAction), R.drawable.icon_share, false, () -> {
                sharePromptInterface.sharePrompt(getTextToShare(currComment));
            }));
        }

        // The flagged state comes from the comment's actions or from the locally stored flag
        // record. An option that is already flagged does nothing when chosen.
        if (user != null && !user.uuid.equals(currComment.getUser().uuid) && !user.isModOrAdmin() && !currComment.getUser().isModOrAdmin()) {
            boolean isFlagged = currComment.getComment().actions.contains(CommentResponse.CommentAction.flag) || persistenceService.getFlaggedComment(UUID.fromString(user.uuid), UUID.fromString(currComment.getComment().contentUUID));
            result.add(new PickerOption(DorvoLia.translationsService.getLocalizedString(isFlagged ? StringKey.flagActionPast : StringKey.flagAction), R.drawable.icon_flag_unselected, isFlagged, VFDefaultColors.getInstance().colorWarningDefault(settings.colors.theme), () -> {
                if (!isFlagged) {
                    flagComment(currComment.getComment());
                }
            }));
        }

        // Shows exclude when isTopCommentElegibleByMod is set, and add otherwise.
        if (user != null && user.isModOrAdmin() && isTopCommentsEnabled()) {
            if (currComment.getComment().isTopCommentElegibleByMod) {
                result.add(new PickerOption(DorvoLia.translationsService.getLocalizedString(StringKey.topCommentsExclude),  R.drawable.icon_trophy, false,
                        () -> {
                            removeTopComment(currComment.getComment());
                        }
                ));
            }
            else {
                result.add(new PickerOption(DorvoLia.translationsService.getLocalizedString(StringKey.topCommentsAdd), R.drawable.icon_trophy, false,
                        () -> {
                            makeTopComment(currComment.getComment());
                        }
                ));
            }
        }

        if (user != null && user.isModOrAdmin()) {
            result.add(new PickerOption(DorvoLia.translationsService.getLocalizedString(StringKey.copyLinkConsole), R.drawable.icon_clipboard, false, () -> {
                copyLinkToConsole(currComment.getComment());
            }));
        }

        return result;
    }

    public boolean isActiveConversationsEnabled() {
        BootstrapResponse.BootstrapResult bootstrap = bootstrapService.getBootstrapResponse();
        // False until bootstrap has loaded; true only when the flag equals 1.
        if (bootstrap == null) return false;
        return bootstrapService.getBootstrapResponse().settings.enableCommentsTrendingArticles == 1;
    }

    public boolean isTopCommentsEnabled() {
        BootstrapResponse.BootstrapResult bootstrap = bootstrapService.getBootstrapResponse();
        // Needs both the bootstrap flag, equal to 1, and the container's own flag, so it stays
        // false until both have loaded.
        if (bootstrap == null || bootstrapService.getBootstrapResponse().settings == null) return false;
        if (this.commentContainerSettings == null || this.commentContainerSettings.isTopCommentsFilteringEnabled == null) return false;
        return bootstrapService.getBootstrapResponse().settings.enableTopCommentsFiltering == 1 && this.commentContainerSettings.isTopCommentsFilteringEnabled;
    }

    //Broadcast Receivers

    private BroadcastReceiver muteChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Re-applying the current sort reloads page one of all comments, so content is fetched
            // again after a mute change. It also logs a sort change whose old and new values are
            // the same.
            setSelectedSort(selectedSort);
        }
    };

    private BroadcastReceiver notificationChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getNotifications();
        }
    };

    private BroadcastReceiver authStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Runs in this order: UI auth state, notification count (0 when signed out), the
            // user's own review, a republish so rows reflect the new user, then any action saved
            // while logged out.
            authStateInterface.authStateChanged();

            if (!sessionManager.isLoggedIn()) {
                notificationsCountLoadedInterface.notificationsCountLoaded(0);
            }
            else {
                getNotifications();
            }

            fetchUserReview();
            setSelectedFilter(selectedFilter);
            // Runs last, so the replayed action happens after the new auth state is in place.
            consumePendingAction();
        }
    };

    //Interfaces

    public interface NewContentNotificationInterface {
        /**
         * Receives the running count of top-level comments created by other users.
         */
        void newCommentNotification(int commentCount);
        void newReplyNotification(int replyCount);
    }

    public interface CommentLoadingInterface {
        /**
         * true while a first-page request is running, false when it ends.
         */
        void commentContainerLoading(boolean loading);
        /**
         * false once the all-comments list has no more pages; non-empty picked pages send true.
         */
        void commentContainerCanLoadMore(boolean canLoad);
    }

    public interface SharePromptInterface {
        void sharePrompt(String textToShare);
    }

    public interface UserTypingInterface {
        void userTypingStatusUpdated(Boolean typing);
    }

    public interface UserCommentLoadedInterface {
        /**
         * Receives the user's own comment, or null after it is deleted.
         */
        void commentLoaded(CommentResponse comment);
    }

    public interface FlagReasonInterface {
        /**
         * Lets the host collect a reason before the comment is flagged.
         */
        void flagComment(CommentResponse comment);
    }

    public interface FilterUpdatedInterface {
        /**
         * Called synchronously from setSelectedFilter.
         */
        void onFilterUpdated(VFFilterType updatedFilter);
    }

    interface SubscriptionChangeInterface {
        /**
         * Called when a container subscribe or unsubscribe request finishes.
         */
        void onSuccess();
    }

}

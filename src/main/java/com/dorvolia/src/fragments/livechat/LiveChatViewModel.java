/*
 * Runs the live chat screen for one chat container. It fetches the container, starts a websocket
 * subscription, loads pages of chats (and, for moderators, of flagged chats), and pushes each list
 * to callbacks set by the UI. The container fetch sets chatContainerUUID, which every later page
 * request, reply lookup and chat action uses, so nothing else works until that fetch succeeds.
 * Pages pass through fetchUsersForChats, which attaches authors and parent chats, and then through
 * updateChats. Websocket events pass through onNewEvent, fetchChat and processNewChat, which edit
 * the same two lists. chatContents is kept newest first and reversed before it is published, so
 * the UI always gets oldest first.
 */
package com.dorvolia.src.fragments.livechat;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Pair;

import androidx.lifecycle.SavedStateHandle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dorvolia.src.Constants;
import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.fragments.base.BaseViewModel;
import com.dorvolia.src.interfaces.AuthStateInterface;
import com.dorvolia.src.interfaces.ChatLoadedInterface;
import com.dorvolia.src.interfaces.ChatScrollingInterface;
import com.dorvolia.src.interfaces.VFActionsInterface;
import com.dorvolia.src.interfaces.VFCustomUIInterface;
import com.dorvolia.src.model.local.ChatContent;
import com.dorvolia.src.model.local.LiveChatSection;
import com.dorvolia.src.model.local.VFActionData;
import com.dorvolia.src.model.local.VFActionType;
import com.dorvolia.src.model.local.VFArticleMetadata;
import com.dorvolia.src.model.local.VFAuthPromptType;
import com.dorvolia.src.model.local.VFColors;
import com.dorvolia.src.model.local.VFOpenProfileAction;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.model.network.authentication.UserResponse;
import com.dorvolia.src.model.network.error.NetworkError;
import com.dorvolia.src.model.network.livechat.ChatResponse;
import com.dorvolia.src.model.network.livechat.chatContainer.ChatContainerResponse;
import com.dorvolia.src.model.network.livechat.chatContainerById.ChatContainerByIdResponse;
import com.dorvolia.src.model.network.livechat.fetchChats.ChatListResponse;
import com.dorvolia.src.model.network.websocket.event.EventActionType;
import com.dorvolia.src.model.network.websocket.event.EventResponse;
import com.dorvolia.src.services.auth.SessionManager;
import com.dorvolia.src.services.liveChat.LiveChatService;
import com.dorvolia.src.services.network.VFWebSocket;
import com.dorvolia.src.services.users.VFUsersService;

import java.net.URISyntaxException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

public class LiveChatViewModel extends BaseViewModel implements VFWebSocket.WebSocketInterface {
    /**
     * Flagged chats shown to moderators. Moderation pages append to it, and processNewChat adds,
     * replaces or removes entries based on each chat's totalFlags and state.
     */
    public List<ChatContent> moderationChatContents = new ArrayList<>();
    /**
     * Kept newest first: updateChats sorts it by dateCreated descending and processNewChat inserts
     * new chats at index 0. loadMoreChats takes its paging cursor from the last element.
     */
    public List<ChatContent> chatContents = new ArrayList<>();
    public SessionManager sessionManager = SessionManager.getInstance();
    public VFCustomUIInterface customUIInterface;
    /**
     * chatLoadingInterface, chatsLoadedInterface and chatsScrollingInterface are called with no
     * null check in the loading and event paths, so the UI must set them before any fetch or event
     * completes.
     */
    public ChatLoadingInterface chatLoadingInterface;
    public ChatLoadedInterface chatsLoadedInterface;
    public ChatScrollingInterface chatsScrollingInterface;
    public AuthStateInterface authStateInterface;
    public ChatSectionDelegate chatSectionDelegate;
    public ChatConnectionInterface chatConnectionInterface;
    /**
     * Set from the container response. Until then getRemainingCharacters uses its fallback limit.
     */
    public ChatContainerByIdResponse.ChatContainerSettings containerSettings;
    public VFActionsInterface actionCallbacks;
    public VFArticleMetadata articleMetadata;

    /**
     * Changed only through setCurrentChatSection, which also notifies chatSectionDelegate.
     */
    private LiveChatSection currentChatSection = LiveChatSection.chatList;
    /**
     * Starts as the constructor argument but is replaced by a saved value if one exists. It also
     * keys the unfinished-draft storage.
     */
    String containerId;

    /**
     * Becomes false once a moderation page comes back empty, and nothing in this class sets it
     * back to true. After that, fetchModerationChats only reports that no more can load.
     */
    private boolean hasMoreModerationChats = true;
    /**
     * isLoading... marks a first-page load and isLoadingMore... marks a follow-up page. Either one
     * blocks a new request for the same section.
     */
    private boolean isLoadingModerationChats = false;
    public boolean isLoadingMoreModerationChats = false;

    /**
     * Paging flags for the main chat list, used in the same way as the moderation flags above.
     */
    private boolean hasMoreChats = true;
    private boolean isLoadingChats = false;
    public boolean isLoadingMoreChats = false;

    /**
     * Page size passed to the container request and to both page fetches.
     */
    private int limit = 10;

    /**
     * Stays null if the constructor fails to create it. onCleared checks for null before
     * cancelling it.
     */
    private VFWebSocket webSocket;
    /**
     * Identifier returned when the chat subscription starts on the socket.
     */
    private UUID subscriptionUUID;
    /**
     * Null until fetchChatContainer succeeds. It is also compared as a string with each chat's
     * parentUUID to tell top-level chats from replies.
     */
    UUID chatContainerUUID;

    /**
     * Forwards every USER_AUTH_CHANGE broadcast to authStateInterface without a null check, so
     * that callback must be set before the user's auth state can change.
     */
    private BroadcastReceiver authStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            authStateInterface.authStateChanged();
        }
    };

    /**
     * Reads the STATUS extra and treats it as connected (true) when the broadcast does not carry
     * it.
     */
    private BroadcastReceiver connectionStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(chatConnectionInterface != null){
                chatConnectionInterface.chatConnectionStatus(intent.getBooleanExtra("STATUS", true));
            }
        }
    };

    /**
     * Only its colors are written to saved state. A restored instance is rebuilt from those colors
     * alone.
     */
    public VFSettings settings;

    public LiveChatViewModel(Application application, SavedStateHandle savedState, String containerId, VFArticleMetadata articleMetadata, VFSettings settings) {
        super(application);

        this.containerId = containerId;
        this.savedState = savedState;
        this.articleMetadata = articleMetadata;
        this.settings = settings;

        // Restoring first lets saved values win over the constructor arguments. Persisting next
        // writes the values in effect, so they survive the next recreation.
        this.fetchFromSavedState();
        this.persistToSavedState();

        try {
            // Each of the three checked exceptions is only printed, and construction continues
            // with webSocket still null.
            this.webSocket = new VFWebSocket();
            this.webSocket.setWebSocketInterface(this);
        } catch (URISyntaxException | NoSuchAlgorithmException | KeyManagementException e) {
            e.printStackTrace();
        }

        // Registers this widget under uniqueUUID. onCleared removes the same name and UUID pair.
        this.analyticsService.addWidget("vf-livechat", this.uniqueUUID);

        // The container request is asynchronous, so the receivers below are registered before its
        // response arrives.
        this.fetchChatContainer();
        this.setupSubscriptions();
    }

    private void fetchFromSavedState() {
        // Each key is the name of a SavedInstanceKeys constant, as returned by toString.
        if (this.savedState.contains(SavedInstanceKeys.containerId.toString())) {
            this.containerId = this.savedState.get(SavedInstanceKeys.containerId.toString());
        }

        if (this.savedState.contains(SavedInstanceKeys.articleMetadata.toString())) {
            this.articleMetadata = this.savedState.get(SavedInstanceKeys.articleMetadata.toString());
        }

        if (this.savedState.contains(SavedInstanceKeys.settings.toString())) {
            // The saved value is the VFColors object that persistToSavedState stored, wrapped
            // again in a new VFSettings.
            this.settings = new VFSettings((VFColors) this.savedState.get(SavedInstanceKeys.settings.toString()));
        }
    }

    private void persistToSavedState() {
        this.savedState.set(SavedInstanceKeys.articleMetadata.toString(), this.articleMetadata);
        this.savedState.set(SavedInstanceKeys.settings.toString(), this.settings.colors);
        this.savedState.set(SavedInstanceKeys.containerId.toString(), this.containerId);
    }

    @Override
    protected void onCleared() {
        super.onCleared();

        // Undoes everything the constructor registered: both receivers, the socket and the
        // analytics widget.
        LocalBroadcastManager.getInstance(DorvoLia.context).unregisterReceiver(connectionStateReceiver);
        LocalBroadcastManager.getInstance(DorvoLia.context).unregisterReceiver(authStateReceiver);
        if (this.webSocket != null) {
            this.webSocket.cancel();
        }
        this.analyticsService.removeWidget("vf-livechat", this.uniqueUUID);
    }

    private void setupSubscriptions() {
        // LocalBroadcastManager delivers only broadcasts sent within this app process.
        LocalBroadcastManager.getInstance(DorvoLia.context).registerReceiver(connectionStateReceiver,
                new IntentFilter(Constants.NOTIFICATION_CONNECTION_CHANGE));
        LocalBroadcastManager.getInstance(DorvoLia.context).registerReceiver(authStateReceiver,
                new IntentFilter("USER_AUTH_CHANGE"));
    }

    /**
     * Requests the container by containerId. On success it stores the UUID and settings, starts
     * the subscription, loads the first chat page, and loads the first moderation page only when
     * canUserModerate is true. Errors are ignored.
     */
    public void fetchChatContainer() {
        this.liveChatService.getChatContainer(this.containerId, this.limit, new LiveChatService.ChatContainerCallback() {
            @Override
            public void onSuccess(ChatContainerResponse data) {
                // An error status comes with no body: the fetch failed, and ends as in onError.
                if (data == null) {
                    return;
                }
                // UUID.fromString throws IllegalArgumentException if the string is not a valid
                // UUID.
                chatContainerUUID = UUID.fromString(data.contentContainerUUID);
                containerSettings = data.container.settings;
                // chatContainerUUID is assigned before this point because the subscription and
                // both page fetches depend on it.
                subscriptionUUID = webSocket.startChatSubscription(chatContainerUUID);
                fetchChats(null);

                if (canUserModerate()) {
                    fetchModerationChats(null);
                }
            }

            @Override
            public void onError(NetworkError error) {

            }
        });
    }

    /**
     * Returns true only when a current user exists and that user reports isModOrAdmin. Without a
     * session the result is false.
     */
    public boolean canUserModerate() {
        UserResponse user = this.sessionManager.getCurrentUser();
        if (user == null) {
            return false;
        }

        if (!user.isModOrAdmin()) {
            return false;
        }

        return true;
    }

    /**
     * The last element is the oldest chat because the list is newest first, so the next page
     * starts from it. With an empty list this does nothing, so the first page must come from
     * fetchChats(null).
     */
    public void loadMoreChats() {
        if (this.chatContents.size() > 0) {
            this.fetchChats(this.chatContents.get(this.chatContents.size() - 1).getChat().contentUUID);
        }
    }

    /**
     * A null startingFrom is a first load and drives the container-wide loading indicator. Any
     * other value loads an older page and drives the moderation section's load-more indicator.
     */
    public void fetchModerationChats(String startingFrom) {
        if (this.isLoadingModerationChats || this.isLoadingMoreModerationChats) {
            return;
        }

        // Once paging has ended, each further call only repeats canLoadMore(false) to the UI and
        // sends no request.
        if (!this.hasMoreModerationChats) {
            this.chatLoadingInterface.chatContainerCanLoadMore(false);
            return;
        }

        if (startingFrom == null) {
            this.isLoadingModerationChats = true;
            this.chatLoadingInterface.chatContainerLoading(true);
        } else {
            this.isLoadingMoreModerationChats = true;
            this.chatsLoadedInterface.chatsLoadingMore(LiveChatSection.moderation, true);
        }

        this.liveChatService.fetchModerationChats(this.chatContainerUUID, this.limit, startingFrom, new LiveChatService.FetchChatsCallback() {
            @Override
            public void onSuccess(ChatListResponse data) {
                // An empty page ends paging. It clears whichever loading flag this call set and
                // republishes the current moderation list as it is.
                if(data != null){
                    if (data.contents.size() == 0) {
                        hasMoreModerationChats = false;
                        chatLoadingInterface.chatContainerCanLoadMore(false);

                        if (startingFrom == null) {
                            isLoadingModerationChats = false;
                            chatLoadingInterface.chatContainerLoading(isLoadingModerationChats);
                        } else {
                            isLoadingMoreModerationChats = false;
                            chatsLoadedInterface.chatsLoadingMore(LiveChatSection.moderation, false);
                        }

                        chatsLoadedInterface.chatsLoaded(LiveChatSection.moderation, reverseList(moderationChatContents), false);
                    } else {
                        // The third argument tells updateChats which loading flag to clear once
                        // every chat of the page has resolved.
                        fetchUsersForChats(LiveChatSection.moderation, data.contents, data.moreAvailable, startingFrom != null);
                    }
                }
            }

            @Override
            public void onError(NetworkError error) {
                // An error clears only the flag this call set. hasMoreModerationChats stays true,
                // so the same request can be tried again.
                if (startingFrom == null) {
                    isLoadingModerationChats = false;
                    chatLoadingInterface.chatContainerLoading(false);
                } else {
                    isLoadingMoreModerationChats = false;
                    chatsLoadedInterface.chatsLoadingMore(LiveChatSection.moderation, false);
                }
            }
        });
    }

    /**
     * Same paging flow as fetchModerationChats, applied to chatContents and the chatList section.
     */
    public void fetchChats(String startingFrom) {
        if (this.isLoadingChats || this.isLoadingMoreChats) {
            return;
        }

        if (!this.hasMoreChats) {
            this.chatLoadingInterface.chatContainerCanLoadMore(false);
            return;
        }

        if (startingFrom == null) {
            this.isLoadingChats = true;
            this.chatLoadingInterface.chatContainerLoading(true);
        } else {
            this.isLoadingMoreChats = true;
            this.chatsLoadedInterface.chatsLoadingMore(LiveChatSection.chatList, true);
        }

        // Uses chatContainerUUID, so it must run only after the container fetch has set that
        // value.
        this.liveChatService.fetchChats(this.chatContainerUUID, this.limit, startingFrom, new LiveChatService.FetchChatsCallback() {
            @Override
            public void onSuccess(ChatListResponse data) {
                if (data.contents.size() == 0) {
                    hasMoreChats = false;
                    chatLoadingInterface.chatContainerCanLoadMore(false);

                    if (startingFrom == null) {
                        isLoadingChats = false;
                        chatLoadingInterface.chatContainerLoading(isLoadingChats);
                    } else {
                        isLoadingMoreChats = false;
                        chatsLoadedInterface.chatsLoadingMore(LiveChatSection.chatList, false);
                    }

                    chatsLoadedInterface.chatsLoaded(LiveChatSection.chatList, reverseList(chatContents), false);
                } else {
                    fetchUsersForChats(LiveChatSection.chatList, data.contents, data.moreAvailable, startingFrom != null);
                }
            }

            @Override
            public void onError(NetworkError error) {
                if (startingFrom == null) {
                    isLoadingChats = false;
                    chatLoadingInterface.chatContainerLoading(false);
                } else {
                    isLoadingMoreChats = false;
                    chatsLoadedInterface.chatsLoadingMore(LiveChatSection.chatList, false);
                }
            }
        });
    }

    /**
     * Resolves the author of every chat in a page, and for replies also the parent chat and its
     * author, before adding them to the section's list. updateChats runs once, when every chat of
     * the page has been added or has failed.
     */
    private void fetchUsersForChats(LiveChatSection chatSection, List<ChatResponse> responses, boolean moreAvailable, boolean loadingMore) {
        List<Pair<UUID, String>> userRequest = new ArrayList<>();

        for (int index = 0; index < responses.size(); index++) {
            // One request per response, in the same order, all for DorvoLia.siteDomain. The
            // callback relies on that order to pair data.get(index) with responses.get(index).
            userRequest.add(new Pair(UUID.fromString(responses.get(index).actorUUID), DorvoLia.siteDomain));
        }

        // This is the same list object the callbacks below add to, so its size reflects every chat
        // added from this page.
        List<ChatContent> contentListToCheck = chatSection == LiveChatSection.chatList ? this.chatContents : this.moderationChatContents;
        int startingChatsCount = contentListToCheck.size();
        // A one-element array lets the lambda and the anonymous callbacks increment a shared
        // counter, since captured locals must be effectively final.
        final int[] failedCount = {0};
        // A chat that can't be added is counted as failed, so that the page still completes.
        Runnable chatSkipped = () -> {
            failedCount[0]++;
            // Example: a page of 3 where one user is null. Once 2 chats are added and 1 is
            // skipped, 2 + 1 = 3, and updateChats runs.
            if (contentListToCheck.size() - startingChatsCount + failedCount[0] == responses.size()) {
                updateChats(chatSection, moreAvailable, loadingMore);
            }
        };

        this.usersService.getUsersInfo(userRequest, new VFUsersService.UsersInfoCallback() {
            @Override
            public void onSuccess(List<UserResponse> data) {
                for (int index = 0; index < responses.size(); index++) {
                    // The users list is read by position, so it must have the same order and
                    // length as userRequest.
                    UserResponse user = data.get(index);
                    ChatResponse chatResponse = responses.get(index);

                    // A chat whose user is null is never added and is counted in failedCount
                    // instead.
                    if (user != null) {
                        // A parentUUID equal to the container UUID marks a top-level chat. Any
                        // other value is a reply, whose parent chat and parent author are fetched
                        // before the chat is added.
                        if (!chatResponse.parentUUID.toString().equals(chatContainerUUID.toString())) {
                            liveChatService.fetchSingleChat(chatContainerUUID, UUID.fromString(chatResponse.parentUUID), new LiveChatService.SingleChatCallback() {
                                @Override
                                public void onSuccess(ChatResponse replyChatResponse) {
                                    usersService.getUserInfo(UUID.fromString(replyChatResponse.actorUUID), new VFUsersService.UserInfoCallback() {
                                        @Override
                                        public void onSuccess(UserResponse replyUser) {
                                            // The parent gets no parent of its own, so only one
                                            // level of reply context is kept.
                                            ChatContent parentChat = new ChatContent(replyChatResponse, replyUser, null);
                                            ChatContent chatContent = new ChatContent(chatResponse, user, parentChat);

                                            int currentChatsCount = 0;
                                            if (chatSection == LiveChatSection.chatList) {
                                                chatContents.add(chatContent);
                                                currentChatsCount = chatContents.size();
                                            } else if (chatSection == LiveChatSection.moderation) {
                                                moderationChatContents.add(chatContent);
                                                currentChatsCount = moderationChatContents.size();
                                            }

                                            // Replies complete later than top-level chats, so
                                            // chats can be added out of response order. The page
                                            // counts as done when the list has grown by the page
                                            // size. Example: 20 chats held and a page of 10 means
                                            // updateChats runs when the size reaches 30. A failed
                                            // nested lookup is counted in failedCount instead.
                                            if (currentChatsCount - startingChatsCount + failedCount[0] == responses.size()) {
                                                updateChats(chatSection, moreAvailable, loadingMore);
                                            }
                                        }

                                        @Override
                                        public void onError(NetworkError error) {
                                            chatSkipped.run();
                                        }
                                    });
                                }

                                @Override
                                public void onError(NetworkError error) {
                                    chatSkipped.run();
                                }
                            });
                        } else {
                            // Top-level chats are added at once, in the order the page lists them.
                            ChatContent chatContent = new ChatContent(chatResponse, user, null);
                            int currentChatsCount = 0;
                            if (chatSection == LiveChatSection.chatList) {
                                chatContents.add(chatContent);
                                currentChatsCount = chatContents.size();
                            } else if (chatSection == LiveChatSection.moderation) {
                                moderationChatContents.add(chatContent);
                                currentChatsCount = moderationChatContents.size();
                            }

                            // This is the same completion check as on the reply path, so whichever
                            // chat resolves last triggers updateChats.
                            if (currentChatsCount - startingChatsCount + failedCount[0] == responses.size()) {
                                updateChats(chatSection, moreAvailable, loadingMore);
                            }
                        }
                    } else {
                        chatSkipped.run();
                    }
                }
            }

            @Override
            public void onError(NetworkError error) {
                // If the author lookup fails, nothing from the page is added. updateChats still
                // runs, so the loading flags are cleared and the current list is republished.
                updateChats(chatSection, moreAvailable, loadingMore);
            }
        });
    }

    /**
     * Events other than created are acted on only when the chat is already in chatContents. Here
     * shouldCreate is true when a match is found. The author is looked up next, then the parent
     * for replies, and the result goes to processNewChat.
     */
    private void fetchChat(ChatResponse chatResponse, EventActionType eventType, String actorUUID) {
        if (eventType != EventActionType.created) {
            boolean shouldCreate = false;

            for (ChatContent chatContent: chatContents) {
                if (chatContent.getChat().contentUUID.equals(chatResponse.contentUUID)) {
                    shouldCreate = true;
                }
            }

            if (shouldCreate == false) {
                return;
            }
        }

        usersService.getUserInfo(UUID.fromString(chatResponse.actorUUID), new VFUsersService.UserInfoCallback() {
           @Override
           public void onSuccess(UserResponse data) {
               if (!chatResponse.parentUUID.toString().equals(chatContainerUUID.toString())) {
                   // The chat counts as posted by this user when the event's actor matches the
                   // session user's UUID. processNewChat uses that to choose between scrolling and
                   // a new-chat notice.
                   findReplyForChat(eventType == EventActionType.created, actorUUID != null && actorUUID.equals(sessionManager.getUserUUID()), chatResponse, data);
               } else {
                   ChatContent chatContent = new ChatContent(chatResponse, data, null);

                   // A flagged top-level chat is marked hidden here. The reply path through
                   // findReplyForChat does not call setHidden.
                   if (eventType == EventActionType.flagged) {
                       chatContent.setHidden(true);
                   }

                   processNewChat(eventType == EventActionType.created, actorUUID != null && actorUUID.equals(sessionManager.getUserUUID()), chatContent);
               }
           }

           // If the author lookup fails, the event is dropped and no list changes.
           @Override
           public void onError(NetworkError error) {

           }
        });
    }

    /**
     * Builds a reply's parent chat and parent author and passes the result to processNewChat. A
     * failure in either lookup drops the event.
     */
    private void findReplyForChat(boolean shouldCreate, boolean wasPostedFromUser, ChatResponse originalChatResponse, UserResponse originalUserResponse) {
        this.liveChatService.fetchSingleChat(this.chatContainerUUID, UUID.fromString(originalChatResponse.parentUUID), new LiveChatService.SingleChatCallback() {
            @Override
            public void onSuccess(ChatResponse replyChatResponse) {
                usersService.getUserInfo(UUID.fromString(replyChatResponse.actorUUID), new VFUsersService.UserInfoCallback() {
                    @Override
                    public void onSuccess(UserResponse replyUser) {
                        ChatContent parentChat = new ChatContent(replyChatResponse, replyUser, null);
                        ChatContent chatContent = new ChatContent(originalChatResponse, originalUserResponse, parentChat);

                        processNewChat(shouldCreate, wasPostedFromUser, chatContent);
                    }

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

    /**
     * A created chat goes to the front, which keeps the list newest first. Any other event
     * replaces every entry with the same contentUUID. The moderation queue is then brought in
     * line, and both sections are republished.
     */
    private void processNewChat(boolean shouldCreate, boolean isFromUser, ChatContent chatContent) {
        if (shouldCreate) {
            chatContents.add(0, chatContent);
        } else {
            for (int index = 0; index < chatContents.size(); index++) {
                if (chatContents.get(index).getChat().contentUUID.equals(chatContent.getChat().contentUUID)) {
                    chatContents.set(index, chatContent);
                }
            }
        }

        // Any flag puts the chat in the moderation queue. A chat already in the queue is replaced
        // instead of appended.
        if (chatContent.getChat().totalFlags > 0) {
            boolean isQueued = false;
            for (int index = 0; index < moderationChatContents.size(); index++) {
                if (moderationChatContents.get(index).getChat().contentUUID.equals(chatContent.getChat().contentUUID)) {
                    moderationChatContents.set(index, chatContent);
                    isQueued = true;
                }
            }
            if (!isQueued) {
                moderationChatContents.add(chatContent);
            }
        } else {
            // Without flags the chat leaves the queue. The loop runs backwards so that removing an
            // entry does not shift the entries still to be checked.
            for (int index = moderationChatContents.size() - 1; index >= 0; index--) {
                if (moderationChatContents.get(index).getChat().contentUUID.equals(chatContent.getChat().contentUUID)) {
                    moderationChatContents.remove(index);
                }
            }
        }

        // Remove disabled comments
        if (chatContent.getChat().state == ChatResponse.ChatState.disabled) {
            // This runs after the flag handling, so a disabled chat leaves the queue even when it
            // still has flags.
            for (int index = moderationChatContents.size() - 1; index >= 0; index--) {
                if (moderationChatContents.get(index).getChat().contentUUID.equals(chatContent.getChat().contentUUID)) {
                    moderationChatContents.remove(index);
                }
            }
        }

        chatsLoadedInterface.chatsLoaded(LiveChatSection.moderation, reverseList(moderationChatContents), false);
        chatsLoadedInterface.chatsLoaded(LiveChatSection.chatList, reverseList(chatContents), false);

        // Only created chats move the view. The poster's own chat scrolls to the bottom, and
        // anyone else's triggers newChatPosted.
        if (shouldCreate) {
            if (isFromUser) {
                chatsScrollingInterface.scrollToBottom(LiveChatSection.chatList, true);
            } else {
                chatsLoadedInterface.newChatPosted();
            }
        }
    }

    /**
     * Clears the loading flag that matches the section and the kind of load, then sorts and
     * publishes. The sort always applies to chatContents, whichever section is passed. The
     * moderation list is published in the order its chats were added.
     */
    final void updateChats(LiveChatSection chatSection, boolean moreAvailable, boolean isLoadingMore) {
        if (isLoadingMore == false) {
            // These are the flags of the section passed in.
            if (chatSection == LiveChatSection.moderation) {
                this.isLoadingModerationChats = false;
            } else {
                this.isLoadingChats = false;
            }
            // Both sections share this single container loading indicator.
            this.chatLoadingInterface.chatContainerLoading(false);
        } else {
            if (chatSection == LiveChatSection.moderation) {
                this.isLoadingMoreModerationChats = false;
            } else {
                this.isLoadingMoreChats = false;
            }
            this.chatsLoadedInterface.chatsLoadingMore(chatSection, false);
        }

        Collections.sort(this.chatContents, new Comparator<ChatContent>() {
            @Override
            public int compare(ChatContent lhs, ChatContent rhs) {
                // rhs is compared to lhs, which gives descending order. Example: dates 1, 3, 2
                // sort to 3, 2, 1, and reverseList then publishes 1, 2, 3.
                return rhs.getChat().dateCreated.compareTo(lhs.getChat().dateCreated);
            }
        });

        this.chatLoadingInterface.chatContainerCanLoadMore(moreAvailable);
        this.chatsLoadedInterface.chatsLoaded(chatSection, reverseList(chatSection == LiveChatSection.chatList ? chatContents : moderationChatContents), true);

        if (!isLoadingMore) {
            // Only a first load scrolls to the bottom. Loading an older page leaves the scroll
            // position alone.
            chatsScrollingInterface.scrollToBottom(chatSection, true);
        }
    }

    /**
     * Returns a new list in reverse order and leaves the input unchanged. For example, [c, b, a]
     * gives [a, b, c], and an empty list gives an empty list.
     */
    private List reverseList(List chatContents) {
        List list = new ArrayList();
        for (int i = chatContents.size() - 1 ; i >= 0 ; i--) {
            list.add(chatContents.get(i));
        }

        return list;
    }

    /**
     * Does nothing when actionCallbacks is unset. Otherwise it sends an openProfilePressed action
     * carrying the given user's UUID.
     */
    public void openProfile(UserResponse userResponse) {
        if (this.actionCallbacks == null) {
            return;
        }

        final VFActionData actionData = new VFActionData();
        actionData.setOpenProfileAction(new VFOpenProfileAction(UUID.fromString(userResponse.uuid)));
        this.actionCallbacks.onNewAction(VFActionType.openProfilePressed, actionData);
    }

    /**
     * A logged-out user gets an auth prompt of type header, when callbacks are set. A logged-in
     * user gets their own profile opened.
     */
    public void userProfileClicked() {
        if (!this.sessionManager.isLoggedIn()) {
            if (this.actionCallbacks != null) {
                final VFActionData actionData = new VFActionData();
                actionData.setAuthPromptType(VFAuthPromptType.header);
                this.actionCallbacks.onNewAction(VFActionType.authPressed, actionData);
            }
            return;
        }

        if (this.actionCallbacks == null) {
            return;
        }

        UUID userUUID = UUID.fromString(this.sessionManager.getUserUUID());
        if (userUUID != null) {
            final VFActionData actionData = new VFActionData();
            actionData.setOpenProfileAction(new VFOpenProfileAction(userUUID));
            this.actionCallbacks.onNewAction(VFActionType.openProfilePressed, actionData);
        }
    }

    /**
     * The text is trimmed before both checks. Example with the 1000 fallback: a text of only
     * spaces is empty and invalid, and 1001 characters leaves -1 remaining and is also invalid.
     */
    public boolean isChatValid(String chat) {
        chat = chat.trim();
        if (chat.isEmpty()) {
            return false;
        }

        if (this.getRemainingCharacters(chat) < 0) {
            return false;
        }

        return true;
    }

    /**
     * Sends the trimmed text. The UI learns the result through onChatSent, with null on success
     * and the error message on failure. Nothing is added to the lists here; they change only when
     * websocket events arrive.
     */
    public void sendMessage(String chat, SendChatInterface interfaceRef) {
        this.liveChatService.newChat(
            this.chatContainerUUID,
            this.articleMetadata,
            chat.trim(),
            new LiveChatService.CreateChatCallback() {
                @Override
                public void onSuccess(Void data) {
                    interfaceRef.onChatSent(null);
                }

                @Override
                public void onError(NetworkError error) {
                    interfaceRef.onChatSent(error.message);
                }
            }
        );
    }

    /**
     * Returns true once the request is sent, not once it succeeds. The result is ignored, so the
     * list changes only through later events. A logged-out user gets an auth prompt with no prompt
     * type, and the method returns false.
     */
    public boolean disableChat(ChatContent chatContent) {
        if (this.sessionManager.isLoggedIn()) {
            this.liveChatService.disableChat(chatContainerUUID, UUID.fromString(chatContent.getChat().contentUUID), new LiveChatService.DisableChatCallback() {
                @Override
                public void onSuccess(Void data) {

                }

                @Override
                public void onError(NetworkError error) {

                }
            });

            return true;
        } else {
            if (this.actionCallbacks != null) {
                final VFActionData actionData = new VFActionData();
                this.actionCallbacks.onNewAction(VFActionType.authPressed, actionData);
            }

            return false;
        }
    }

    /**
     * Same login rule as disableChat. On success the chat is removed from chatContents and only
     * the chatList section is republished.
     */
    public boolean deleteChat(ChatContent chatContentToDelete) {
        if (this.sessionManager.isLoggedIn()) {
            this.liveChatService.deleteChat(chatContainerUUID, UUID.fromString(chatContentToDelete.getChat().contentUUID), new LiveChatService.DeleteChatCallback() {
                @Override
                public void onSuccess(Void data) {
                    deleteChatFromLocal(chatContentToDelete.getChat());
                    chatsLoadedInterface.chatsLoaded(LiveChatSection.chatList, reverseList(chatContents), true);
                }

                @Override
                public void onError(NetworkError error) {

                }
            });

            return true;
        } else {
            if (this.actionCallbacks != null) {
                final VFActionData actionData = new VFActionData();
                this.actionCallbacks.onNewAction(VFActionType.authPressed, actionData);
            }

            return false;
        }
    }

    /**
     * Matches entries by contentUUID and skips any null entry.
     */
    private void deleteChatFromLocal(ChatResponse chatResponse) {
        for(int i = 0; i < this.chatContents.size(); i++){
            ChatContent content = this.chatContents.get(i);
            if(content != null && content.getChat().contentUUID.equals(chatResponse.contentUUID)){
               this.chatContents.remove(i);
            }
        }
    }

    /**
     * Same flow as disableChat, using the enable request.
     */
    public boolean enableChat(ChatContent chatContent) {
        if (this.sessionManager.isLoggedIn()) {
            this.liveChatService.enableChat(chatContainerUUID, UUID.fromString(chatContent.getChat().contentUUID), new LiveChatService.EnableChatCallback() {
                @Override
                public void onSuccess(Void data) {

                }

                @Override
                public void onError(NetworkError error) {

                }
            });

            return true;
        } else {
            if (this.actionCallbacks != null) {
                final VFActionData actionData = new VFActionData();
                this.actionCallbacks.onNewAction(VFActionType.authPressed, actionData);
            }

            return false;
        }
    }

    int getRemainingCharacters(String chat) {
        // Example: with the 1000 fallback, "  hi  " trims to 2 characters and leaves 998. A
        // negative result means the text is over the limit.
        int maxChars = this.containerSettings != null ? this.containerSettings.maximum_content_length : 1000;

        return maxChars - chat.trim().length();
    }

    /**
     * Changes only the local chat object, then republishes chatList. No request is sent.
     */
    public void setChatHidden(ChatContent chatContent, Boolean isHidden) {
        chatContent.setHidden(isHidden);
        this.chatsLoadedInterface.chatsLoaded(LiveChatSection.chatList, reverseList(this.chatContents), true);
    }

    /**
     * Same flow as disableChat, except that the auth prompt for a logged-out user uses the flag
     * prompt type.
     */
    public boolean unflagChat(ChatContent chatContent) {
        if (this.sessionManager.isLoggedIn()) {
            this.liveChatService.unflagChat(chatContainerUUID, UUID.fromString(chatContent.getChat().contentUUID), new LiveChatService.UnflagChatCallback() {
                @Override
                public void onSuccess(Void data) {

                }

                @Override
                public void onError(NetworkError error) {

                }
            });

            return true;
        } else {
            if (this.actionCallbacks != null) {
                final VFActionData actionData = new VFActionData();
                actionData.setAuthPromptType(VFAuthPromptType.flag);
                this.actionCallbacks.onNewAction(VFActionType.authPressed, actionData);
            }

            return false;
        }
    }

    public void setCurrentChatSection(LiveChatSection currentChatSection) {
        this.currentChatSection = currentChatSection;

        if (this.chatSectionDelegate != null) {
            this.chatSectionDelegate.chatSectionSelected(this.currentChatSection);
        }
    }

    /**
     * Stores the draft under containerId. getResumeTyping reads it back once and then blanks it.
     */
    public void logResumeTyping(String text) {
        this.persistenceService.logLiveChatUnfinishedContent(text, this.containerId);
    }

    /**
     * When a draft exists, it is read, then overwritten with an empty string, and the value read
     * is returned. Without a draft this returns an empty string.
     */
    public String getResumeTyping() {
        String unfinishedContent = this.persistenceService.getUnfinishedContentLiveChat(this.containerId);
        if (unfinishedContent != null) {
            this.persistenceService.logLiveChatUnfinishedContent("", this.containerId);
            return unfinishedContent;
        } else {
            return "";
        }
    }

    public LiveChatSection getCurrentChatSection() {
        return this.currentChatSection;
    }

    // Web Socket

    @Override
    public void onNewEvent(EventResponse eventResponse) {
        // The payload is converted once and shared by every branch below. Branches other than
        // deleted pass it to fetchChat, which updates an existing entry, or adds a new one for
        // created.
        final ChatResponse chat = eventResponse.event.payload.toChatResponse();

        if (eventResponse.event.action == EventActionType.created) {
            fetchChat(chat, eventResponse.event.action, eventResponse.event.actorUUID);
        } else if (
                eventResponse.event.action == EventActionType.liked ||
                eventResponse.event.action == EventActionType.unliked ||
                eventResponse.event.action == EventActionType.disliked ||
                eventResponse.event.action == EventActionType.undisliked
        ) {
            // Only the session user's own reactions change the chat's action set, so only that
            // user's like or dislike state is shown as theirs.
            if (eventResponse.event.actorUUID.equals(this.sessionManager.getUserUUID())) {
                if (eventResponse.event.action == EventActionType.liked) {
                    chat.actions.add(ChatResponse.ChatAction.like);
                } else if (eventResponse.event.action == EventActionType.unliked) {
                    chat.actions.remove(ChatResponse.ChatAction.like);
                } else if (eventResponse.event.action == EventActionType.disliked) {
                    chat.actions.add(ChatResponse.ChatAction.dislike);
                } else if (eventResponse.event.action == EventActionType.undisliked) {
                    chat.actions.remove(ChatResponse.ChatAction.dislike);
                }
            }

            fetchChat(chat, eventResponse.event.action, eventResponse.event.actorUUID);
        } else if (eventResponse.event.action == EventActionType.disabled || eventResponse.event.action == EventActionType.visible) {
            fetchChat(chat, eventResponse.event.action, eventResponse.event.actorUUID);
        }
        else if(eventResponse.event.action == EventActionType.deleted){
            // Removed locally from both lists, then both sections are republished.
            deleteChatFromLocal(chat);
            for (int index = moderationChatContents.size() - 1; index >= 0; index--) {
                if (moderationChatContents.get(index).getChat().contentUUID.equals(chat.contentUUID)) {
                    moderationChatContents.remove(index);
                }
            }
            chatsLoadedInterface.chatsLoaded(LiveChatSection.moderation, reverseList(moderationChatContents), false);
            chatsLoadedInterface.chatsLoaded(LiveChatSection.chatList, reverseList(chatContents), false);
        }
        else if (eventResponse.event.action == EventActionType.flagged || eventResponse.event.action == EventActionType.flags_cleared) {
            // Same rule for flags: the flag action is added or removed only when the session user
            // is the actor.
            if (eventResponse.event.actorUUID.equals(this.sessionManager.getUserUUID())) {
                if (eventResponse.event.action == EventActionType.flagged) {
                    chat.actions.add(ChatResponse.ChatAction.flag);
                } else {
                    chat.actions.remove(ChatResponse.ChatAction.flag);
                }
            }

            fetchChat(chat, eventResponse.event.action, eventResponse.event.actorUUID);
        }
    }

    public void cleanUp() {

    }

    // Enums
    private enum SavedInstanceKeys {
        containerId,
        articleMetadata,
        settings
    }

    /**
     * A null error means the chat was sent. Otherwise the error carries the network error's
     * message.
     */
    public interface SendChatInterface {
        void onChatSent(String error);
    }

    /**
     * Both sections share this interface, so either section's first load or end of paging drives
     * the same indicators.
     */
    public interface ChatLoadingInterface {
        void chatContainerLoading(boolean isLoading);
        void chatContainerCanLoadMore(boolean canLoadMore);
    }

    public interface ChatSectionDelegate {
        void chatSectionSelected(LiveChatSection section);
    }

    /**
     * Receives the STATUS value from the connection-change broadcast.
     */
    public interface ChatConnectionInterface{
        void chatConnectionStatus(boolean isConnected);
    }
}

/*
 * Declares the live chat operations as asynchronous calls that return nothing and report back
 * through a callback object given to each call. Each operation has its own callback interface with
 * a nullable onSuccess argument and a non-null NetworkError for onError. Most operations identify
 * a chat by container UUID and chat UUID. The listing calls take the chat id as a String and, in
 * two of the three, a numeric limit. Most mutating operations use Void callbacks, so success
 * carries no data.
 */
package com.dorvolia.src.services.liveChat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorvolia.src.model.local.VFArticleMetadata;
import com.dorvolia.src.model.network.error.NetworkError;
import com.dorvolia.src.model.network.livechat.ChatResponse;
import com.dorvolia.src.model.network.livechat.chatContainer.ChatContainerResponse;
import com.dorvolia.src.model.network.livechat.fetchChats.ChatListResponse;

import java.util.UUID;

public interface LiveChatService {
    /**
     * The container is named by a plain String rather than a UUID, and limit caps how many entries
     * are requested with it.
     */
    void getChatContainer(String articleId, int limit, ChatContainerCallback callback);

    void deleteChat(UUID containerId, UUID chatId, DeleteChatCallback callback);

    void unflagChat(UUID containerId, UUID chatId, UnflagChatCallback callback);

    void flagChat(UUID containerId, UUID chatId, FlagChatCallback callback);

    void enableChat(UUID containerId, UUID chatId, EnableChatCallback callback);

    void disableChat(UUID containerId, UUID chatId, DisableChatCallback callback);

    void likeChat(UUID containerId, UUID chatId, LikeChatCallback callback);

    void unlikeChat(UUID containerId, UUID chatId, UnlikeChatCallback callback);

    void dislikeChat(UUID containerId, UUID chatId, DislikeChatCallback callback);

    void undislikeChat(UUID containerId, UUID chatId, UndislikeChatCallback callback);

    void fetchSingleChat(UUID containerId, UUID chatId, SingleChatCallback callback);

    /**
     * The reply targets an existing chat by chatId and carries the article's metadata along with
     * the message text.
     */
    void replyChat(UUID containerId, UUID chatId, VFArticleMetadata articleMetadata, String message, ReplyChatCallback callback);

    /**
     * Starts a new chat in the container; unlike replyChat, no parent chat id is needed.
     */
    void newChat(UUID containerId, VFArticleMetadata articleMetadata, String message, CreateChatCallback callback);

    /**
     * Overload without a limit; chatId is a String here, unlike the UUID parameters elsewhere.
     */
    void fetchChats(UUID containerId, String chatId, FetchChatsCallback callback);

    /**
     * Same callback type as the overload above, but also takes an integer limit.
     */
    void fetchChats(UUID containerId, int limit, String chatId, FetchChatsCallback callback);

    /**
     * Returns results through FetchChatsCallback, the same type as fetchChats, so both listings
     * share one result model.
     */
    void fetchModerationChats(UUID containerId, int limit, String chatId, FetchChatsCallback callback);

    /**
     * The timestamps are boxed Long values, so callers may pass null for either one.
     */
    void updateChatContainerSettings(UUID containerId, String chatContainerTitle, Long startTimestamp, Long endTimestamp, UpdateChatContainerCallback callback);

    /**
     * The container response given to onSuccess is nullable, so handlers must check for null
     * before reading it.
     */
    interface ChatContainerCallback {
        void onSuccess(@Nullable ChatContainerResponse chatContainer);

        void onError(@NonNull NetworkError error);
    }

    /**
     * For every Void callback, the onSuccess argument can only be null, because Void has no
     * instances; its call signals completion only.
     */
    interface DeleteChatCallback {
        void onSuccess(@Nullable Void chatDeleted);

        void onError(@NonNull NetworkError error);
    }

    interface UnflagChatCallback {
        void onSuccess(@Nullable Void chatUnflagged);

        void onError(@NonNull NetworkError error);
    }

    interface FlagChatCallback {
        void onSuccess(@Nullable Void chatFlagged);

        void onError(@NonNull NetworkError error);
    }

    interface EnableChatCallback {
        void onSuccess(@Nullable Void chatEnabled);

        void onError(@NonNull NetworkError error);
    }

    interface DisableChatCallback {
        void onSuccess(@Nullable Void chatDisabled);

        void onError(@NonNull NetworkError error);
    }

    interface LikeChatCallback {
        void onSuccess(@Nullable Void chatLiked);

        void onError(@NonNull NetworkError error);
    }

    interface UnlikeChatCallback {
        void onSuccess(@Nullable Void chatUnliked);

        void onError(@NonNull NetworkError error);
    }

    interface DislikeChatCallback {
        void onSuccess(@Nullable Void chatDisliked);

        void onError(@NonNull NetworkError error);
    }

    interface UndislikeChatCallback {
        void onSuccess(@Nullable Void chatUndisliked);

        void onError(@NonNull NetworkError error);
    }

    /**
     * Unlike the Void callbacks, this one can carry a ChatResponse; a null argument means no body
     * was parsed.
     */
    interface SingleChatCallback {
        void onSuccess(@Nullable ChatResponse chatSingle);

        void onError(@NonNull NetworkError error);
    }

    interface ReplyChatCallback {
        void onSuccess(@Nullable Void chatReplied);

        void onError(@NonNull NetworkError error);
    }

    interface CreateChatCallback {
        void onSuccess(@Nullable Void chatCreated);

        void onError(@NonNull NetworkError error);
    }

    /**
     * Shared by both fetchChats overloads and by fetchModerationChats.
     */
    interface FetchChatsCallback {
        void onSuccess(@Nullable ChatListResponse chats);

        void onError(@NonNull NetworkError error);
    }

    /**
     * Reports completion of updateChatContainerSettings; there is no payload.
     */
    interface UpdateChatContainerCallback {
        void onSuccess(@Nullable Void chatContainerUpdated);

        void onError(@NonNull NetworkError error);
    }
}

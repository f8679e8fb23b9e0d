/*
 * Runs LiveChatService over Retrofit. Each method gets a LiveChatApiService from the
 * LiveChatRestClient singleton and passes the upper-cased site UUID, the container and chat ids as
 * strings, and any request body. It then enqueues the call. onResponse passes the parsed body to
 * onSuccess, and onFailure wraps the throwable's localized message in a NetworkError for onError.
 * getChatContainer is the one chained flow: it creates the container first and fetches its
 * contents only in the create call's onResponse. Of all the methods, only deleteChat checks the
 * HTTP status; the rest hand error responses to onSuccess with a null body.
 */
package com.dorvolia.src.services.liveChat;

import androidx.annotation.NonNull;

import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.model.local.VFArticleMetadata;
import com.dorvolia.src.model.network.error.NetworkError;
import com.dorvolia.src.model.network.livechat.ChatResponse;
import com.dorvolia.src.model.network.livechat.chatContainer.ChatContainerResponse;
import com.dorvolia.src.model.network.livechat.createChat.CreateChatMetadata;
import com.dorvolia.src.model.network.livechat.createChat.CreateChatRequest;
import com.dorvolia.src.model.network.livechat.createChatContainer.CreateChatContainerRequest;
import com.dorvolia.src.model.network.livechat.createChatContainer.CreateChatContainerResponse;
import com.dorvolia.src.model.network.livechat.fetchChats.ChatListResponse;
import com.dorvolia.src.model.network.livechat.replyChat.ReplyChatMetadata;
import com.dorvolia.src.model.network.livechat.replyChat.ReplyChatRequest;
import com.dorvolia.src.model.network.livechat.updateChatContainerSettings.UpdateChatContainerSettings;
import com.dorvolia.src.model.network.livechat.updateChatContainerSettings.UpdateChatContainerSettingsRequest;
import com.dorvolia.src.services.network.clients.LiveChatRestClient;
import com.dorvolia.src.services.network.services.LiveChatApiService;

import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveChatServiceImplementation implements LiveChatService {

    /**
     * Created on the first getInstance call; the class keeps no other state, so all methods can
     * share this one instance.
     */
    private static LiveChatServiceImplementation instance;

    // MARK: - Helper methods
    public static LiveChatServiceImplementation getInstance() {
        if (instance == null) {
            instance = new LiveChatServiceImplementation();
        }
        return instance;
    }

    // MARK: - CRUD methods
    @Override
    public void getChatContainer(String containerId, int limit, ChatContainerCallback callback) {

        // Creates the container first
        Call<CreateChatContainerResponse> getChatContainer = LiveChatRestClient.getInstance()
                .createService(LiveChatApiService.class)
                .createChatContainer(DorvoLia.siteUUID.toUpperCase(),
                        new CreateChatContainerRequest(containerId, ""));

        // The create result is never read. Any HTTP response, including an error status, moves on
        // to the fetch, and only a transport failure stops the chain before the fetch. The create
        // request sends the container id with an empty string as its second argument.
        getChatContainer.enqueue(new Callback<CreateChatContainerResponse>() {
            @Override
            public void onResponse(@NonNull Call<CreateChatContainerResponse> call, @NonNull Response<CreateChatContainerResponse> response) {

                // Gets container contents with limit
                LiveChatRestClient.getInstance()
                        .createService(LiveChatApiService.class)
                        .chatContainer(DorvoLia.siteUUID.toUpperCase(), containerId, String.valueOf(limit))
                        .enqueue(new Callback<ChatContainerResponse>() {
                            // The limit is sent as its decimal string, so a limit of 20 goes out
                            // as "20".
                            @Override
                            public void onResponse(@NonNull Call<ChatContainerResponse> call, @NonNull Response<ChatContainerResponse> response) {
                                // For a non-2xx status Retrofit leaves the body null, so callers
                                // get onSuccess(null) rather than onError.
                                callback.onSuccess(response.body());
                            }

                            @Override
                            public void onFailure(@NonNull Call<ChatContainerResponse> call, @NonNull Throwable t) {
                                callback.onError(new NetworkError(t.getLocalizedMessage()));
                            }
                        });
            }

            // If the create step fails, the fetch is never sent, so the callback fires exactly
            // once from either path.
            @Override
            public void onFailure(@NonNull Call<CreateChatContainerResponse> call, @NonNull Throwable t) {
                callback.onError(new NetworkError(t.getLocalizedMessage()));
            }
        });
    }

    /**
     * This is the only method here that splits on response.isSuccessful(), so callers can tell an
     * HTTP error apart from success.
     */
    @Override
    public void deleteChat(UUID containerId, UUID chatId, DeleteChatCallback callback) {
        LiveChatRestClient.getInstance().createService(LiveChatApiService.class)
                .deleteChat(DorvoLia.siteUUID.toUpperCase(), containerId.toString(), chatId.toString())
                .enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                        // With a Void response the body is null. A successful status ends in
                        // onSuccess with null; an error status ends in onError.
                        if (response.isSuccessful()) {
                            callback.onSuccess(response.body());
                        } else {
                            // The status code goes into the NetworkError as well, so handlers can
                            // check statusCode the way the bootstrap code checks for 404.
                            callback.onError(new NetworkError("Failed to delete chat", response.code()));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                        // Here onError is reached for transport failures or errors while building
                        // or reading the request.
                        callback.onError(new NetworkError(t.getLocalizedMessage()));
                    }
                });
    }

    /**
     * There is no status check here. An error status still calls onSuccess with null, the same as
     * a real success, and only transport failures reach onError.
     */
    @Override
    public void unflagChat(UUID containerId, UUID chatId, UnflagChatCallback callback) {
        LiveChatRestClient.getInstance().createService(LiveChatApiService.class)
                .unflagChat(DorvoLia.siteUUID.toUpperCase(), containerId.toString(), chatId.toString())
                .enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                        callback.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                        callback.onError(new NetworkError(t.getLocalizedMessage()));
                    }
                });
    }

    /**
     * Same shape as unflagChat; an HTTP error response still goes to onSuccess with a null
     * argument.
     */
    @Override
    public void flagChat(UUID containerId, UUID chatId, FlagChatCallback callback) {
        LiveChatRestClient.getInstance().createService(LiveChatApiService.class)
                .flagChat(DorvoLia.siteUUID.toUpperCase(), containerId.toString(), chatId.toString())
                .enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                        callback.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                        callback.onError(new NetworkError(t.getLocalizedMessage()));
                    }
                });
    }

    /**
     * Void callback with no status check, so success and an HTTP error both end in
     * onSuccess(null).
     */
    @Override
    public void enableChat(UUID containerId, UUID chatId, EnableChatCallback callback) {
        LiveChatRestClient.getInstance().createService(LiveChatApiService.class)
                .enableChat(DorvoLia.siteUUID.toUpperCase(), containerId.toString(), chatId.toString())
                .enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                        callback.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                        callback.onError(new NetworkError(t.getLocalizedMessage()));
                    }
                });
    }

    /**
     * Mirrors enableChat with the disable endpoint and the same callback behaviour.
     */
    @Override
    public void disableChat(UUID containerId, UUID chatId, DisableChatCallback callback) {
        LiveChatRestClient.getInstance().createService(LiveChatApiService.class)
                .disableChat(DorvoLia.siteUUID.toUpperCase(), containerId.toString(), chatId.toString())
                .enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                        callback.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                        callback.onError(new NetworkError(t.getLocalizedMessage()));
                    }
                });
    }

    /**
     * Container and chat UUIDs are sent in their toString form, next to the upper-cased site UUID.
     */
    @Override
    public void likeChat(UUID containerId, UUID chatId, LikeChatCallback callback) {
        LiveChatRestClient.getInstance().createService(LiveChatApiService.class)
                .likeChat(DorvoLia.siteUUID.toUpperCase(), containerId.toString(), chatId.toString())
                .enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                        callback.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                        callback.onError(new NetworkError(t.getLocalizedMessage()));
                    }
                });
    }

    /**
     * Reverses likeChat on the same container and chat ids; the result handling is identical.
     */
    @Override
    public void unlikeChat(UUID containerId, UUID chatId, UnlikeChatCallback callback) {
        LiveChatRestClient.getInstance().createService(LiveChatApiService.class)
                .unlikeChat(DorvoLia.siteUUID.toUpperCase(), containerId.toString(), chatId.toString())
                .enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                        callback.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                        callback.onError(new NetworkError(t.getLocalizedMessage()));
                    }
                });
    }

    /**
     * Same request shape as likeChat, sent to the dislike endpoint.
     */
    @Override
    public void dislikeChat(UUID containerId, UUID chatId, DislikeChatCallback callback) {
        LiveChatRestClient.getInstance().createService(LiveChatApiService.class)
                .dislikeChat(DorvoLia.siteUUID.toUpperCase(), containerId.toString(), chatId.toString())
                .enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                        callback.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                        callback.onError(new NetworkError(t.getLocalizedMessage()));
                    }
                });
    }

    /**
     * Reverses dislikeChat; HTTP error statuses still reach onSuccess with null.
     */
    @Override
    public void undislikeChat(UUID containerId, UUID chatId, UndislikeChatCallback callback) {
        LiveChatRestClient.getInstance().createService(LiveChatApiService.class)
                .undislikeChat(DorvoLia.siteUUID.toUpperCase(), containerId.toString(), chatId.toString())
                .enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                        callback.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                        callback.onError(new NetworkError(t.getLocalizedMessage()));
                    }
                });
    }

    /**
     * Returns a parsed ChatResponse. A null argument to onSuccess means the server answered with a
     * non-2xx status or no body.
     */
    @Override
    public void fetchSingleChat(UUID containerId, UUID chatId, SingleChatCallback callback) {
        LiveChatRestClient.getInstance().createService(LiveChatApiService.class)
                .singleChat(DorvoLia.siteUUID.toUpperCase(), containerId.toString(), chatId.toString())
                .enqueue(new Callback<ChatResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<ChatResponse> call, @NonNull Response<ChatResponse> response) {
                        // The body is passed on unchecked, so handlers must allow for null.
                        callback.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(@NonNull Call<ChatResponse> call, @NonNull Throwable t) {
                        callback.onError(new NetworkError(t.getLocalizedMessage()));
                    }
                });
    }

    /**
     * The request body is built before any network work starts, so a problem with the metadata
     * surfaces at once in the caller's thread.
     */
    @Override
    public void replyChat(UUID containerId, UUID chatId, VFArticleMetadata articleMetadata, String message, ReplyChatCallback callback) {
        // Metadata fields go in the order title, subtitle, thumbnail URL string, page URL string.
        // If getThumbnailUrl or getUrl returns null, the toString call throws before the request
        // is enqueued.
        final ReplyChatRequest replyChatRequest = new ReplyChatRequest(message,
                new ReplyChatMetadata(articleMetadata.getTitle(),
                        articleMetadata.getSubtitle(),
                        articleMetadata.getThumbnailUrl().toString(),
                        articleMetadata.getUrl().toString()));

        // The container and the parent chat id are both part of the request, so the reply is
        // attached to that chat.
        LiveChatRestClient.getInstance().createService(LiveChatApiService.class)
                .replyChat(DorvoLia.siteUUID.toUpperCase(),
                        containerId.toString(),
                        chatId.toString(), replyChatRequest)
                .enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                        callback.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                        callback.onError(new NetworkError(t.getLocalizedMessage()));
                    }
                });
    }

    /**
     * Same flow as replyChat, but without a chat id, because the message starts a new chat in the
     * container.
     */
    @Override
    public void newChat(UUID containerId, VFArticleMetadata articleMetadata, String message, CreateChatCallback callback) {
        // Builds the metadata in the same four-field order as replyChat, with the same early throw
        // if either URL getter returns null.
        final CreateChatRequest createChatRequest = new CreateChatRequest(message,
                new CreateChatMetadata(articleMetadata.getTitle(),
                        articleMetadata.getSubtitle(),
                        articleMetadata.getThumbnailUrl().toString(),
                        articleMetadata.getUrl().toString()));

        LiveChatRestClient.getInstance().createService(LiveChatApiService.class)
                .newChat(DorvoLia.siteUUID.toUpperCase(),
                        containerId.toString(), createChatRequest)
                .enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                        callback.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                        callback.onError(new NetworkError(t.getLocalizedMessage()));
                    }
                });
    }

    /**
     * This overload calls the chatSelection endpoint with no limit, passing the chatId string
     * unchanged.
     */
    @Override
    public void fetchChats(UUID containerId, String chatId, FetchChatsCallback callback) {
        LiveChatRestClient.getInstance().createService(LiveChatApiService.class)
                .chatSelection(DorvoLia.siteUUID.toUpperCase(), containerId.toString(), chatId)
                .enqueue(new Callback<ChatListResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<ChatListResponse> call, @NonNull Response<ChatListResponse> response) {
                        callback.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(@NonNull Call<ChatListResponse> call, @NonNull Throwable t) {
                        callback.onError(new NetworkError(t.getLocalizedMessage()));
                    }
                });
    }

    /**
     * This overload calls a different endpoint, chatList, and adds the limit as a decimal string;
     * for example, 50 is sent as "50".
     */
    @Override
    public void fetchChats(UUID containerId, int limit, String chatId, FetchChatsCallback callback) {
        LiveChatRestClient.getInstance().createService(LiveChatApiService.class)
                .chatList(DorvoLia.siteUUID.toUpperCase(),
                        containerId.toString(),
                        String.valueOf(limit),
                        chatId)
                .enqueue(new Callback<ChatListResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<ChatListResponse> call, @NonNull Response<ChatListResponse> response) {
                        callback.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(@NonNull Call<ChatListResponse> call, @NonNull Throwable t) {
                        callback.onError(new NetworkError(t.getLocalizedMessage()));
                    }
                });
    }

    /**
     * Takes the same parameters as the limited fetchChats overload but calls the moderationList
     * endpoint, and its result goes to the same FetchChatsCallback type.
     */
    @Override
    public void fetchModerationChats(UUID containerId, int limit, String chatId, FetchChatsCallback callback) {
        LiveChatRestClient.getInstance().createService(LiveChatApiService.class)
                .moderationList(DorvoLia.siteUUID.toUpperCase(), containerId.toString(), String.valueOf(limit), chatId)
                .enqueue(new Callback<ChatListResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<ChatListResponse> call, @NonNull Response<ChatListResponse> response) {
                        callback.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(@NonNull Call<ChatListResponse> call, @NonNull Throwable t) {
                        callback.onError(new NetworkError(t.getLocalizedMessage()));
                    }
                });
    }

    /**
     * Both timestamps are boxed Long values and are passed to the settings object without checks,
     * so null values are forwarded as they are.
     */
    @Override
    public void updateChatContainerSettings(UUID containerId, String chatContainerTitle, Long startTimestamp, Long endTimestamp, UpdateChatContainerCallback callback) {
        // The title goes at the top level of the request, while the start and end timestamps are
        // wrapped in a nested UpdateChatContainerSettings object.
        final UpdateChatContainerSettingsRequest updateChatContainerSettingsRequest = new UpdateChatContainerSettingsRequest(chatContainerTitle, new UpdateChatContainerSettings(startTimestamp, endTimestamp));

        LiveChatRestClient.getInstance().createService(LiveChatApiService.class)
                .updateChatContainerSettings(DorvoLia.siteUUID.toUpperCase(),
                        containerId.toString(),
                        updateChatContainerSettingsRequest)
                .enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                        // Like the other Void calls except deleteChat, an error status reaches
                        // onSuccess with null here.
                        callback.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                        callback.onError(new NetworkError(t.getLocalizedMessage()));
                    }
                });
    }
}

/*
 * Declares the Retrofit endpoints for live chat: creating and reading a chat container, paging or
 * selecting its messages, posting and replying, and changing one message's reactions and
 * moderation state. Every path is relative, so Retrofit resolves it against the base URL of the
 * instance that builds the interface, and each method returns an unexecuted Call that the caller
 * runs with execute or enqueue. Every message route needs the container UUID, so a caller needs
 * that UUID before it can address any message. Like, dislike and flag are each set by a POST and
 * cleared by a DELETE on the same path.
 */
package com.dorvolia.src.services.network.services;

import com.dorvolia.src.model.network.livechat.ChatResponse;
import com.dorvolia.src.model.network.livechat.chatContainer.ChatContainerResponse;
import com.dorvolia.src.model.network.livechat.createChat.CreateChatRequest;
import com.dorvolia.src.model.network.livechat.createChatContainer.CreateChatContainerRequest;
import com.dorvolia.src.model.network.livechat.createChatContainer.CreateChatContainerResponse;
import com.dorvolia.src.model.network.livechat.fetchChats.ChatListResponse;
import com.dorvolia.src.model.network.livechat.replyChat.ReplyChatRequest;
import com.dorvolia.src.model.network.livechat.updateChatContainerSettings.UpdateChatContainerSettingsRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Live chat containers and messages. startsAfter is the UUID of the oldest message already shown.
 */
public interface LiveChatApiService {

    @POST("sites/{site}/chats")
    Call<CreateChatContainerResponse> createChatContainer(@Path("site") String site, @Body CreateChatContainerRequest request);

    /**
     * The count query is a String, and Retrofit drops a query parameter whose value is null, so
     * passing null leaves the page size to the server.
     */
    @GET("sites/{site}/chats/by-id/{containerId}")
    Call<ChatContainerResponse> chatContainer(@Path("site") String site, @Path("containerId") String containerId, @Query("count") String count);

    /**
     * The settings body is serialized by the converter configured on the Retrofit instance, and
     * the Void result means only the status code reports whether the change took.
     */
    @PUT("sites/{site}/chats/{container}/settings")
    Call<Void> updateChatContainerSettings(@Path("site") String site, @Path("container") String containerUUID, @Body UpdateChatContainerSettingsRequest request);

    /**
     * Both count and startsAfter are omitted when null, so the first page is requested with
     * startsAfter null and each later page passes the cursor taken from the page before it.
     */
    @GET("sites/{site}/chats/{container}/messages")
    Call<ChatListResponse> chatList(@Path("site") String site, @Path("container") String containerUUID, @Query("count") String count, @Query("starts_after") String startsAfter);

    /**
     * The ids travel as one query value, so the caller joins the chat ids into a single string
     * before calling, and Retrofit URL-encodes that string.
     */
    @GET("sites/{site}/chats/{container}/selection")
    Call<ChatListResponse> chatSelection(@Path("site") String site, @Path("container") String containerUUID, @Query("ids") String chatIds);

    /**
     * Pages moderation entries with the same count and startsAfter pair as chatList, and returns
     * the same list type.
     */
    @GET("sites/{site}/chats/{container}/moderation")
    Call<ChatListResponse> moderationList(@Path("site") String site, @Path("container") String containerUUID, @Query("count") String count, @Query("starts_after") String startsAfter);

    /**
     * Uses the same path as deleteChat; only the HTTP method decides whether the message is read
     * or removed.
     */
    @GET("sites/{site}/chats/{container}/messages/{chat}")
    Call<ChatResponse> singleChat(@Path("site") String site, @Path("container") String containerUUID, @Path("chat") String chatUUID);

    /**
     * The Void result discards any response body, so to show the posted message the caller has to
     * fetch it again.
     */
    @POST("sites/{site}/chats/{container}/messages")
    Call<Void> newChat(@Path("site") String site, @Path("container") String containerUUID, @Body CreateChatRequest request);

    /**
     * A reply addresses its parent by chat UUID inside the same container path as the parent.
     */
    @POST("sites/{site}/chats/{container}/messages/{chat}/replies")
    Call<Void> replyChat(@Path("site") String site, @Path("container") String containerUUID, @Path("chat") String chatUUID, @Body ReplyChatRequest request);

    @DELETE("sites/{site}/chats/{container}/messages/{chat}")
    Call<Void> deleteChat(@Path("site") String site, @Path("container") String containerUUID, @Path("chat") String chatUUID);

    /**
     * Paired with unlikeChat below, which sends DELETE to this same path to clear the like.
     */
    @POST("sites/{site}/chats/{container}/messages/{chat}/like")
    Call<Void> likeChat(@Path("site") String site, @Path("container") String containerUUID, @Path("chat") String chatUUID);

    @DELETE("sites/{site}/chats/{container}/messages/{chat}/like")
    Call<Void> unlikeChat(@Path("site") String site, @Path("container") String containerUUID, @Path("chat") String chatUUID);

    @POST("sites/{site}/chats/{container}/messages/{chat}/dislike")
    Call<Void> dislikeChat(@Path("site") String site, @Path("container") String containerUUID, @Path("chat") String chatUUID);

    @DELETE("sites/{site}/chats/{container}/messages/{chat}/dislike")
    Call<Void> undislikeChat(@Path("site") String site, @Path("container") String containerUUID, @Path("chat") String chatUUID);

    @POST("sites/{site}/chats/{container}/messages/{chat}/flag")
    Call<Void> flagChat(@Path("site") String site, @Path("container") String containerUUID, @Path("chat") String chatUUID);

    @DELETE("sites/{site}/chats/{container}/messages/{chat}/flag")
    Call<Void> unflagChat(@Path("site") String site, @Path("container") String containerUUID, @Path("chat") String chatUUID);

    /**
     * Enable and disable are two separate POST routes rather than a set-and-clear pair, so undoing
     * a disable means calling enableChat.
     */
    @POST("sites/{site}/chats/{container}/messages/{chat}/enable")
    Call<Void> enableChat(@Path("site") String site, @Path("container") String containerUUID, @Path("chat") String chatUUID);

    @POST("sites/{site}/chats/{container}/messages/{chat}/disable")
    Call<Void> disableChat(@Path("site") String site, @Path("container") String containerUUID, @Path("chat") String chatUUID);
}

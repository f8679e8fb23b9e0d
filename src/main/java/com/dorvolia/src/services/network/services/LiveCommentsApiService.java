/*
 * Declares the Retrofit endpoints for comment containers: finding or creating a container,
 * changing its settings and reading its signature, paging top-level contents and their replies,
 * per-user listings and trending, and the create, edit, delete, reaction and moderation calls on
 * one content. Most routes take the site, the container UUID and, for a single content, the
 * content UUID as path segments, so a container's UUID is needed before its contents can be
 * addressed. Many methods accept a syndication key that Retrofit sends as a header, and Retrofit
 * leaves the header out when the argument is null. Like, dislike, flag, spam, pin, pick and top
 * are each set by a POST and cleared by a DELETE on the same path, while enable and disable are
 * two separate POSTs.
 */
package com.dorvolia.src.services.network.services;

import com.dorvolia.src.Constants;
import com.dorvolia.src.model.network.comments.CommentResponse;
import com.dorvolia.src.model.network.comments.commentContainerById.CommentContainerByIdResponse;
import com.dorvolia.src.model.network.comments.commentsProfile.CommentsProfileResponse;
import com.dorvolia.src.model.network.comments.containerSignature.CommentContainerSignatureResponse;
import com.dorvolia.src.model.network.comments.createComment.CreateCommentRequest;
import com.dorvolia.src.model.network.comments.createCommentContainer.CreateCommentContainerRequest;
import com.dorvolia.src.model.network.comments.createCommentContainer.CreateCommentContainerResponse;
import com.dorvolia.src.model.network.comments.fetchComments.CommentsListResponse;
import com.dorvolia.src.model.network.comments.flagComment.FlagCommentRequest;
import com.dorvolia.src.model.network.comments.replyComment.ReplyCommentRequest;
import com.dorvolia.src.model.network.comments.trending.TrendingResponse;
import com.dorvolia.src.model.network.comments.updateCommentContainer.UpdateCommentContainerSettingsRequest;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Comment containers and their contents. startsAfter is the UUID of the last content already
 * shown (paging cursor); the syndication key, when given, travels in its own header.
 */
public interface LiveCommentsApiService {

    /**
     * Looks a container up by its external id rather than its UUID, and returns the same response
     * type as commentContainerByUUID, so both lookups feed one parser.
     */
    @GET("sites/{site}/containers/by-id/{containerId}")
    Call<CommentContainerByIdResponse> commentContainerById(@Path("site") String site, @Path("containerId") String containerId, @Header(Constants.SYNDICATION_HEADER_NAME) String syndicationKey);

    /**
     * Takes no syndication key, so this lookup never sends the header.
     */
    @GET("sites/{site}/containers/{container}")
    Call<CommentContainerByIdResponse> commentContainerByUUID(@Path("site") String site, @Path("container") String containerUUID);

    /**
     * The request body is serialized by the Retrofit converter, and the key header is added only
     * when the argument is non-null.
     */
    @POST("sites/{site}/containers")
    Call<CreateCommentContainerResponse> createCommentContainer(@Path("site") String site, @Body CreateCommentContainerRequest request, @Header(Constants.SYNDICATION_HEADER_NAME) String syndicationKey);

    /**
     * The Void result means the caller sees only the status code, so it must re-read the container
     * to see the new settings.
     */
    @PUT("sites/{site}/containers/{container}/settings")
    Call<Void> updateCommentContainerSettings(@Path("site") String site, @Path("container") String containerUUID, @Body UpdateCommentContainerSettingsRequest request);

    /**
     * Reads the signature of a container already known by UUID; the result type is separate from
     * the container lookup types.
     */
    @GET("sites/{site}/containers/{container}/signature")
    Call<CommentContainerSignatureResponse> signature(@Path("site") String site, @Path("container") String containerUUID);

    /**
     * Every query argument is a String and each one is dropped from the URL when null, so a first
     * page is asked for with startsAfter null, and the server's defaults apply to any of count,
     * repliesCount, sortBy or filter left null.
     */
    @GET("sites/{site}/containers/{container}/contents")
    Call<CommentsListResponse> commentList(@Path("site") String site, @Path("container") String containerUUID, @Query("starts_after") String startsAfter, @Query("count") String count, @Query("replies_count") String repliesCount, @Query("sort_by") String sortBy, @Query("filter") String filter, @Header(Constants.SYNDICATION_HEADER_NAME) String syndicationKey);

    /**
     * Pages the replies under one content with the same startsAfter and count cursor scheme as
     * commentList, and returns the same list type.
     */
    @GET("sites/{site}/containers/{container}/contents/{content}/replies")
    Call<CommentsListResponse> commentReplies(@Path("site") String site, @Path("container") String containerUUID, @Path("content") String contentUUID, @Query("starts_after") String startsAfter, @Query("count") String count, @Header(Constants.SYNDICATION_HEADER_NAME) String syndicationKey);

    /**
     * Sends no syndication header, unlike the public listings above it.
     */
    @GET("sites/{site}/containers/{container}/moderation")
    Call<CommentsListResponse> moderationList(@Path("site") String site, @Path("container") String containerUUID, @Query("starts_after") String startsAfter, @Query("count") String count);

    /**
     * The profile screen asks for a user's comments and counts by that user's UUID.
     */
    @GET("sites/{site}/users/{user}/comments")
    Call<CommentsListResponse> userComments(@Path("site") String site, @Path("user") String userUUID, @Query("count") String count);

    /**
     * Uses the same users/{user} prefix as userComments but takes no count.
     */
    @GET("sites/{site}/users/{user}/profile")
    Call<CommentsProfileResponse> commentsProfile(@Path("site") String site, @Path("user") String userUUID);

    /**
     * Scoped to the site rather than a container; days, count, trend_window and sort_by are each
     * left out of the URL when null.
     */
    @GET("sites/{site}/trending")
    Call<TrendingResponse> trendingList(@Path("site") String site, @Query("days") String days, @Query("count") String count, @Query("trend_window") String trendWindow, @Query("sort_by") String sortBy);

    /**
     * Uses the same path as editComment and deleteComment; the HTTP method alone selects read,
     * replace or remove.
     */
    @GET("sites/{site}/containers/{container}/contents/{content}")
    Call<CommentResponse> fetchComment(@Path("site") String site, @Path("container") String containerUUID, @Path("content") String contentUUID, @Header(Constants.SYNDICATION_HEADER_NAME) String syndicationKey);

    /**
     * Returns the raw ResponseBody, so no converter parses the reply; the caller reads it itself
     * and must close it to release the connection.
     */
    @POST("sites/{site}/containers/{container}/contents")
    Call<ResponseBody> createComment(@Path("site") String site, @Path("container") String containerUUID, @Body CreateCommentRequest request, @Header(Constants.SYNDICATION_HEADER_NAME) String syndicationKey);

    /**
     * Posts under the parent content's replies route and hands back a raw body, like
     * createComment.
     */
    @POST("sites/{site}/containers/{container}/contents/{content}/replies")
    Call<ResponseBody> replyComment(@Path("site") String site, @Path("container") String containerUUID, @Path("content") String contentUUID, @Body ReplyCommentRequest request, @Header(Constants.SYNDICATION_HEADER_NAME) String syndicationKey);

    /**
     * Reuses CreateCommentRequest as the PUT body, so an edit sends the same shape as a new
     * comment and replaces the content at that path.
     */
    @PUT("sites/{site}/containers/{container}/contents/{content}")
    Call<Void> editComment(@Path("site") String site, @Path("container") String containerUUID, @Path("content") String contentUUID, @Body CreateCommentRequest request, @Header(Constants.SYNDICATION_HEADER_NAME) String syndicationKey);

    @DELETE("sites/{site}/containers/{container}/contents/{content}")
    Call<Void> deleteComment(@Path("site") String site, @Path("container") String containerUUID, @Path("content") String contentUUID, @Header(Constants.SYNDICATION_HEADER_NAME) String syndicationKey);

    /**
     * Paired with unlikeComment, which sends DELETE to this same path to clear the like.
     */
    @POST("sites/{site}/containers/{container}/contents/{content}/like")
    Call<Void> likeComment(@Path("site") String site, @Path("container") String containerUUID, @Path("content") String contentUUID, @Header(Constants.SYNDICATION_HEADER_NAME) String syndicationKey);

    @DELETE("sites/{site}/containers/{container}/contents/{content}/like")
    Call<Void> unlikeComment(@Path("site") String site, @Path("container") String containerUUID, @Path("content") String contentUUID, @Header(Constants.SYNDICATION_HEADER_NAME) String syndicationKey);

    /**
     * Paired with undislikeComment on the same path.
     */
    @POST("sites/{site}/containers/{container}/contents/{content}/dislike")
    Call<Void> dislikeComment(@Path("site") String site, @Path("container") String containerUUID, @Path("content") String contentUUID, @Header(Constants.SYNDICATION_HEADER_NAME) String syndicationKey);

    @DELETE("sites/{site}/containers/{container}/contents/{content}/dislike")
    Call<Void> undislikeComment(@Path("site") String site, @Path("container") String containerUUID, @Path("content") String contentUUID, @Header(Constants.SYNDICATION_HEADER_NAME) String syndicationKey);

    /**
     * The only state change here that carries a request body; unflagComment clears the flag with a
     * bodyless DELETE.
     */
    @POST("sites/{site}/containers/{container}/contents/{content}/flag")
    Call<Void> flagComment(@Path("site") String site, @Path("container") String containerUUID, @Path("content") String contentUUID, @Body FlagCommentRequest request, @Header(Constants.SYNDICATION_HEADER_NAME) String syndicationKey);

    @DELETE("sites/{site}/containers/{container}/contents/{content}/flag")
    Call<Void> unflagComment(@Path("site") String site, @Path("container") String containerUUID, @Path("content") String contentUUID, @Header(Constants.SYNDICATION_HEADER_NAME) String syndicationKey);

    /**
     * Enable and disable are two separate POST routes, so neither is undone by a DELETE.
     */
    @POST("sites/{site}/containers/{container}/contents/{content}/enable")
    Call<Void> enableComment(@Path("site") String site, @Path("container") String containerUUID, @Path("content") String contentUUID, @Header(Constants.SYNDICATION_HEADER_NAME) String syndicationKey);

    @POST("sites/{site}/containers/{container}/contents/{content}/disable")
    Call<Void> disableComment(@Path("site") String site, @Path("container") String containerUUID, @Path("content") String contentUUID, @Header(Constants.SYNDICATION_HEADER_NAME) String syndicationKey);

    /**
     * Spam, pin, pick and top below each use a POST to set the state and a DELETE on the same path
     * to clear it.
     */
    @POST("sites/{site}/containers/{container}/contents/{content}/spam")
    Call<Void> spamComment(@Path("site") String site, @Path("container") String containerUUID, @Path("content") String contentUUID, @Header(Constants.SYNDICATION_HEADER_NAME) String syndicationKey);

    @DELETE("sites/{site}/containers/{container}/contents/{content}/spam")
    Call<Void> unspamComment(@Path("site") String site, @Path("container") String containerUUID, @Path("content") String contentUUID, @Header(Constants.SYNDICATION_HEADER_NAME) String syndicationKey);

    @POST("sites/{site}/containers/{container}/contents/{content}/pin")
    Call<Void> pinComment(@Path("site") String site, @Path("container") String containerUUID, @Path("content") String contentUUID, @Header(Constants.SYNDICATION_HEADER_NAME) String syndicationKey);

    @DELETE("sites/{site}/containers/{container}/contents/{content}/pin")
    Call<Void> unpinComment(@Path("site") String site, @Path("container") String containerUUID, @Path("content") String contentUUID, @Header(Constants.SYNDICATION_HEADER_NAME) String syndicationKey);

    @POST("sites/{site}/containers/{container}/contents/{content}/pick")
    Call<Void> editorPickComment(@Path("site") String site, @Path("container") String containerUUID, @Path("content") String contentUUID, @Header(Constants.SYNDICATION_HEADER_NAME) String syndicationKey);

    @DELETE("sites/{site}/containers/{container}/contents/{content}/pick")
    Call<Void> removeEditorPickComment(@Path("site") String site, @Path("container") String containerUUID, @Path("content") String contentUUID, @Header(Constants.SYNDICATION_HEADER_NAME) String syndicationKey);

    /**
     * The top mark follows the same POST and DELETE pairing as pin and pick.
     */
    @POST("sites/{site}/containers/{container}/contents/{content}/top")
    Call<Void> makeTopComment(@Path("site") String site, @Path("container") String containerUUID, @Path("content") String contentUUID, @Header(Constants.SYNDICATION_HEADER_NAME) String syndicationKey);

    @DELETE("sites/{site}/containers/{container}/contents/{content}/top")
    Call<Void> removeTopComment(@Path("site") String site, @Path("container") String containerUUID, @Path("content") String contentUUID, @Header(Constants.SYNDICATION_HEADER_NAME) String syndicationKey);
}

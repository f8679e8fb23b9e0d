/*
 * Declares the Retrofit endpoints for review containers and reviews on the same relative paths as
 * LiveCommentsApiService, and reuses its container, list, profile, trending, reply and flag types;
 * only creating and editing a review use their own request type. Because the routes match, the two
 * interfaces reach the same routes relative to whatever base URL each is built with. The header
 * argument here is named signature but uses the same syndication header constant, and Retrofit
 * omits it when the argument is null. The per-review calls through flag and unflag carry that
 * header, while enable, disable, spam, pin and pick and their reverses take only path segments.
 */
package com.dorvolia.src.services.network.services;

import com.dorvolia.src.Constants;
import com.dorvolia.src.model.network.comments.CommentResponse;
import com.dorvolia.src.model.network.comments.commentContainerById.CommentContainerByIdResponse;
import com.dorvolia.src.model.network.comments.commentsProfile.CommentsProfileResponse;
import com.dorvolia.src.model.network.comments.containerSignature.CommentContainerSignatureResponse;
import com.dorvolia.src.model.network.comments.createCommentContainer.CreateCommentContainerRequest;
import com.dorvolia.src.model.network.comments.createCommentContainer.CreateCommentContainerResponse;
import com.dorvolia.src.model.network.comments.fetchComments.CommentsListResponse;
import com.dorvolia.src.model.network.comments.flagComment.FlagCommentRequest;
import com.dorvolia.src.model.network.comments.replyComment.ReplyCommentRequest;
import com.dorvolia.src.model.network.comments.trending.TrendingResponse;
import com.dorvolia.src.model.network.comments.updateCommentContainer.UpdateCommentContainerSettingsRequest;
import com.dorvolia.src.model.network.livereviews.createReview.CreateReviewRequest;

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
 * Review containers and reviews, the rated form of comment containers.
 */
public interface LiveReviewsApiService {

    /**
     * Looks a container up by external id; unlike the comment version it takes no header argument.
     */
    @GET("sites/{site}/containers/by-id/{containerId}")
    Call<CommentContainerByIdResponse> reviewContainerById(@Path("site") String site, @Path("containerId") String containerId);

    /**
     * Returns the comment container response type, so review containers are parsed like comment
     * containers.
     */
    @GET("sites/{site}/containers/{container}")
    Call<CommentContainerByIdResponse> reviewContainerByUUID(@Path("site") String site, @Path("container") String containerUUID);

    /**
     * Creates the container with the comment container request type; the header is sent only when
     * signature is non-null.
     */
    @POST("sites/{site}/containers")
    Call<CreateCommentContainerResponse> createReviewContainer(@Path("site") String site, @Body CreateCommentContainerRequest request, @Header(Constants.SYNDICATION_HEADER_NAME) String signature);

    /**
     * Shares the comment container settings request type, and the Void result reports success only
     * through the status code.
     */
    @PUT("sites/{site}/containers/{container}/settings")
    Call<Void> updateReviewContainerSettings(@Path("site") String site, @Path("container") String containerUUID, @Body UpdateCommentContainerSettingsRequest request);

    @GET("sites/{site}/containers/{container}/signature")
    Call<CommentContainerSignatureResponse> signature(@Path("site") String site, @Path("container") String containerUUID);

    /**
     * Sends the same queries as the comment list plus user; every one of them, user included, is
     * dropped from the URL when null.
     */
    @GET("sites/{site}/containers/{container}/contents")
    Call<CommentsListResponse> reviewsList(@Path("site") String site, @Path("container") String containerUUID, @Query("starts_after") String startsAfter, @Query("count") String count, @Query("replies_count") String repliesCount, @Query("sort_by") String sortBy, @Query("filter") String filter, @Query("user") String userUUID, @Header(Constants.SYNDICATION_HEADER_NAME) String signature);

    /**
     * Pages the replies under one review with the same startsAfter and count cursor as
     * reviewsList.
     */
    @GET("sites/{site}/containers/{container}/contents/{content}/replies")
    Call<CommentsListResponse> reviewsReplies(@Path("site") String site, @Path("container") String containerUUID, @Path("content") String contentUUID, @Query("starts_after") String startsAfter, @Query("count") String count, @Header(Constants.SYNDICATION_HEADER_NAME) String signature);

    /**
     * Takes no header argument, unlike the public listings.
     */
    @GET("sites/{site}/containers/{container}/moderation")
    Call<CommentsListResponse> moderationList(@Path("site") String site, @Path("container") String containerUUID, @Query("starts_after") String startsAfter, @Query("count") String count);

    /**
     * Hits the same users/{user}/comments route as the comment interface, and the result is typed
     * as a comment list.
     */
    @GET("sites/{site}/users/{user}/comments")
    Call<CommentsListResponse> userComments(@Path("site") String site, @Path("user") String userUUID, @Query("count") String count);

    /**
     * Same route and response type as commentsProfile in the comment interface.
     */
    @GET("sites/{site}/users/{user}/profile")
    Call<CommentsProfileResponse> reviewsProfile(@Path("site") String site, @Path("user") String userUUID);

    /**
     * Site-wide trending; each query value is left out when null.
     */
    @GET("sites/{site}/trending")
    Call<TrendingResponse> trendingList(@Path("site") String site, @Query("days") String days, @Query("count") String count, @Query("trend_window") String trendWindow, @Query("sort_by") String sortBy);

    /**
     * Shares its path with editReview and deleteReview; the HTTP method selects the action.
     */
    @GET("sites/{site}/containers/{container}/contents/{content}")
    Call<CommentResponse> fetchReview(@Path("site") String site, @Path("container") String containerUUID, @Path("content") String contentUUID, @Header(Constants.SYNDICATION_HEADER_NAME) String signature);

    /**
     * The body is a CreateReviewRequest, and the raw ResponseBody reply must be read and closed by
     * the caller.
     */
    @POST("sites/{site}/containers/{container}/contents")
    Call<ResponseBody> createReview(@Path("site") String site, @Path("container") String containerUUID, @Body CreateReviewRequest request, @Header(Constants.SYNDICATION_HEADER_NAME) String signature);

    /**
     * Replies are sent with the comment reply request type, not a review-specific one.
     */
    @POST("sites/{site}/containers/{container}/contents/{content}/replies")
    Call<ResponseBody> replyReview(@Path("site") String site, @Path("container") String containerUUID, @Path("content") String contentUUID, @Body ReplyCommentRequest request, @Header(Constants.SYNDICATION_HEADER_NAME) String signature);

    /**
     * Reuses CreateReviewRequest as the PUT body, so an edit sends the same shape as a new review.
     */
    @PUT("sites/{site}/containers/{container}/contents/{content}")
    Call<Void> editReview(@Path("site") String site, @Path("container") String containerUUID, @Path("content") String contentUUID, @Body CreateReviewRequest request, @Header(Constants.SYNDICATION_HEADER_NAME) String signature);

    @DELETE("sites/{site}/containers/{container}/contents/{content}")
    Call<Void> deleteReview(@Path("site") String site, @Path("container") String containerUUID, @Path("content") String contentUUID, @Header(Constants.SYNDICATION_HEADER_NAME) String signature);

    /**
     * Paired with unlikeReview, a DELETE on the same path.
     */
    @POST("sites/{site}/containers/{container}/contents/{content}/like")
    Call<Void> likeReview(@Path("site") String site, @Path("container") String containerUUID, @Path("content") String contentUUID, @Header(Constants.SYNDICATION_HEADER_NAME) String signature);

    @DELETE("sites/{site}/containers/{container}/contents/{content}/like")
    Call<Void> unlikeReview(@Path("site") String site, @Path("container") String containerUUID, @Path("content") String contentUUID, @Header(Constants.SYNDICATION_HEADER_NAME) String signature);

    /**
     * Paired with undislikeReview on the same path.
     */
    @POST("sites/{site}/containers/{container}/contents/{content}/dislike")
    Call<Void> dislikeReview(@Path("site") String site, @Path("container") String containerUUID, @Path("content") String contentUUID, @Header(Constants.SYNDICATION_HEADER_NAME) String signature);

    @DELETE("sites/{site}/containers/{container}/contents/{content}/dislike")
    Call<Void> undislikeReview(@Path("site") String site, @Path("container") String containerUUID, @Path("content") String contentUUID, @Header(Constants.SYNDICATION_HEADER_NAME) String signature);

    /**
     * Carries a FlagCommentRequest body; unflagReview clears the flag with a bodyless DELETE.
     */
    @POST("sites/{site}/containers/{container}/contents/{content}/flag")
    Call<Void> flagReview(@Path("site") String site, @Path("container") String containerUUID, @Path("content") String contentUUID, @Body FlagCommentRequest request, @Header(Constants.SYNDICATION_HEADER_NAME) String signature);

    @DELETE("sites/{site}/containers/{container}/contents/{content}/flag")
    Call<Void> unflagReview(@Path("site") String site, @Path("container") String containerUUID, @Path("content") String contentUUID, @Header(Constants.SYNDICATION_HEADER_NAME) String signature);

    /**
     * From here on, the calls take only path segments and send no header.
     */
    @POST("sites/{site}/containers/{container}/contents/{content}/enable")
    Call<Void> enableReview(@Path("site") String site, @Path("container") String containerUUID, @Path("content") String contentUUID);

    @POST("sites/{site}/containers/{container}/contents/{content}/disable")
    Call<Void> disableReview(@Path("site") String site, @Path("container") String containerUUID, @Path("content") String contentUUID);

    /**
     * Spam, pin and pick each use a POST to set the state and a DELETE on the same path to clear
     * it.
     */
    @POST("sites/{site}/containers/{container}/contents/{content}/spam")
    Call<Void> spamReview(@Path("site") String site, @Path("container") String containerUUID, @Path("content") String contentUUID);

    @DELETE("sites/{site}/containers/{container}/contents/{content}/spam")
    Call<Void> unspamReview(@Path("site") String site, @Path("container") String containerUUID, @Path("content") String contentUUID);

    @POST("sites/{site}/containers/{container}/contents/{content}/pin")
    Call<Void> pinReview(@Path("site") String site, @Path("container") String containerUUID, @Path("content") String contentUUID);

    @DELETE("sites/{site}/containers/{container}/contents/{content}/pin")
    Call<Void> unpinReview(@Path("site") String site, @Path("container") String containerUUID, @Path("content") String contentUUID);

    @POST("sites/{site}/containers/{container}/contents/{content}/pick")
    Call<Void> editorPickReview(@Path("site") String site, @Path("container") String containerUUID, @Path("content") String contentUUID);

    @DELETE("sites/{site}/containers/{container}/contents/{content}/pick")
    Call<Void> removeEditorPickReview(@Path("site") String site, @Path("container") String containerUUID, @Path("content") String contentUUID);
}

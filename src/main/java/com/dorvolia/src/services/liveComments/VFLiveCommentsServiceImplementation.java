/*
 * Wraps the live-comments HTTP API behind asynchronous methods that report back through callbacks
 * supplied by the caller. Every request method asks the shared LiveCommentsRestClient for a
 * LiveCommentsApiService, turns its UUIDs and numbers into strings, enqueues the call, and then
 * forwards either the decoded body to onSuccess or a NetworkError to onError. The site UUID is
 * always sent upper-cased, while container and comment UUIDs keep the lower-case form that
 * UUID.toString produces. Status codes are handled per method: createComment, replyComment,
 * deleteComment and the container-creation step test isSuccessful, the string-keyed
 * getCommentContainer answers a 404 by creating the container and fetching again, and the rest
 * pass the body through unchecked. The only state is the lazily created singleton, and two private
 * helpers turn sort enums into query strings.
 */
package com.dorvolia.src.services.liveComments;

import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.model.local.VFArticleMetadata;
import com.dorvolia.src.model.local.VFSortType;
import com.dorvolia.src.model.local.VFTrendingSortType;
import com.dorvolia.src.model.network.comments.CommentResponse;
import com.dorvolia.src.model.network.comments.commentContainerById.CommentContainerByIdResponse;
import com.dorvolia.src.model.network.comments.commentsProfile.CommentsProfileResponse;
import com.dorvolia.src.model.network.comments.containerSignature.CommentContainerSignatureResponse;
import com.dorvolia.src.model.network.comments.createComment.CreateCommentMetadata;
import com.dorvolia.src.model.network.comments.createComment.CreateCommentRequest;
import com.dorvolia.src.model.network.comments.createCommentContainer.CreateCommentContainerRequest;
import com.dorvolia.src.model.network.comments.createCommentContainer.CreateCommentContainerResponse;
import com.dorvolia.src.model.network.comments.fetchComments.CommentsListResponse;
import com.dorvolia.src.model.network.comments.flagComment.FlagCommentRequest;
import com.dorvolia.src.model.network.comments.replyComment.ReplyCommentMetadata;
import com.dorvolia.src.model.network.comments.replyComment.ReplyCommentRequest;
import com.dorvolia.src.model.network.comments.trending.TrendingResponse;
import com.dorvolia.src.model.network.comments.updateCommentContainer.UpdateCommentContainerSettingsRequest;
import com.dorvolia.src.model.network.error.NetworkError;
import com.dorvolia.src.services.network.NetworkErrorUtils;
import com.dorvolia.src.services.network.clients.LiveCommentsRestClient;
import com.dorvolia.src.services.network.services.LiveCommentsApiService;

import java.util.UUID;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds no per-call fields: each method builds its request from its own arguments, and results
 * leave only through the callback passed in.
 */
public class VFLiveCommentsServiceImplementation implements VFLiveCommentsService {

    /**
     * Filled on the first getInstance call and returned unchanged afterwards; nothing in the class
     * clears or replaces it.
     */
    private static VFLiveCommentsServiceImplementation instance;

    /**
     * Creates the instance on first use rather than at class load, so every later caller receives
     * the same object.
     */
    public static VFLiveCommentsServiceImplementation getInstance() {
        if (instance == null) {
            instance = new VFLiveCommentsServiceImplementation();
        }
        return instance;
    }

    /**
     * Fetches the trending list for a site. A null page is passed through as null instead of a
     * string, while count and page_size are always stringified. For page=2, count=10, page_size=20
     * and sortType comments, the service receives "2", "10", "20" and "total_visible_contents".
     * The service takes page before count, which differs from the order of this method's
     * parameters.
     */
    @Override
    public void getTrendingContent(UUID siteUUID, int count, Integer page, int page_size, VFTrendingSortType sortType, TrendingContentCallback callback) {
        LiveCommentsRestClient.getInstance().createService(LiveCommentsApiService.class)
                .trendingList(siteUUID.toString().toUpperCase(), (page == null) ? null : String.valueOf(page),
                        String.valueOf(count), String.valueOf(page_size), getTrendingSortType(sortType))
                .enqueue(new Callback<TrendingResponse>() {
                    @Override
                    public void onResponse(Call<TrendingResponse> call, Response<TrendingResponse> response) {
                        // Retrofit leaves body() null for any status outside 200-299, so on an
                        // error status onSuccess is handed null and the callback must tolerate
                        // that.
                        callback.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<TrendingResponse> call, Throwable t) {
                        // Reached for transport or decoding failures, not for HTTP error statuses;
                        // getLocalizedMessage can return null, so the NetworkError message may be
                        // null.
                        callback.onError(new NetworkError(t.getLocalizedMessage()));
                    }
                });
    }

    /**
     * Looks a container up by its UUID with no syndication key. Unlike the string overload, a 404
     * here is not turned into a create call; it reaches onSuccess with a null body.
     */
    @Override
    public void getCommentContainer(UUID siteUUID, UUID container, CommentContainerCallback callback) {
        LiveCommentsRestClient.getInstance().createService(LiveCommentsApiService.class)
                .commentContainerByUUID(siteUUID.toString().toUpperCase(), container.toString())
                .enqueue(new Callback<CommentContainerByIdResponse>() {
                    @Override
                    public void onResponse(Call<CommentContainerByIdResponse> call, Response<CommentContainerByIdResponse> response) {
                        callback.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<CommentContainerByIdResponse> call, Throwable t) {
                        callback.onError(new NetworkError(t.getLocalizedMessage()));
                    }
                });
    }


    /**
     * Looks a container up by a free-form id string plus a syndication key, and creates it on the
     * server when the lookup answers 404. Whichever step fails ends the chain with onError;
     * otherwise the caller gets the fetched container.
     */
    @Override
    public void getCommentContainer(UUID siteUUID, String container, String syndicationKey, CommentContainerCallback callback) {
        LiveCommentsRestClient.getInstance().createService(LiveCommentsApiService.class)
                .commentContainerById(siteUUID.toString().toUpperCase(), container, syndicationKey)
                .enqueue(new Callback<CommentContainerByIdResponse>() {
                    @Override
                    public void onResponse(Call<CommentContainerByIdResponse> call, Response<CommentContainerByIdResponse> response) {
                        // Only the 404 status triggers creation; any other status, 401 or 500
                        // included, falls to the else branch.
                        if (response.code() == 404) {
                            // The new container is named by the same container string and sent
                            // under the same site and syndication key, so the follow-up lookup
                            // targets what was just created.
                            LiveCommentsRestClient.getInstance().createService(LiveCommentsApiService.class)
                                    .createCommentContainer(siteUUID.toString().toUpperCase(), new CreateCommentContainerRequest(container), syndicationKey)
                                    .enqueue(new Callback<CreateCommentContainerResponse>() {
                                        @Override
                                        public void onResponse(Call<CreateCommentContainerResponse> call, Response<CreateCommentContainerResponse> response) {
                                            // This inner response shadows the lookup's response;
                                            // it belongs to the create call, and only its 200-299
                                            // range counts as success.
                                            if (response.isSuccessful()) {
                                                // Instead of using the create response body, the
                                                // method calls itself with the original arguments,
                                                // so the caller always receives a
                                                // CommentContainerByIdResponse. That second lookup
                                                // passes through the same 404 check, so if it also
                                                // returns 404, another create is sent.
                                                getCommentContainer(siteUUID, container, syndicationKey, callback);
                                            } else {
                                                // The failed create's status and error body are not
                                                // attached; only this fixed message reaches the
                                                // caller.
                                                callback.onError(new NetworkError("Failure to create container"));
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<CreateCommentContainerResponse> call, Throwable t) {
                                            // A transport failure during creation ends the chain
                                            // here, and no further lookup is made.
                                            callback.onError(new NetworkError(t.getLocalizedMessage()));
                                        }
                                    });
                        } else {
                            // Covers 2xx and every error status other than 404; for those error
                            // statuses the body is null, because Retrofit decodes nothing outside
                            // 200-299.
                            callback.onSuccess(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<CommentContainerByIdResponse> call, Throwable t) {
                        // A failure of the lookup itself ends here, before any create is
                        // attempted.
                        callback.onError(new NetworkError(t.getLocalizedMessage()));
                    }
                });
    }

    /**
     * Loads replies to one comment. The service takes sort before the page size, the reverse of
     * this method's parameters. Unlike getComments, no page index is sent.
     */
    @Override
    public void getCommentReplies(UUID siteUUID, UUID containerUUID, UUID comment, int pageSize, String sort, String syndicationKey, GetCommentsCallback callback) {
        LiveCommentsRestClient.getInstance().createService(LiveCommentsApiService.class)
                .commentReplies(siteUUID.toString().toUpperCase(), containerUUID.toString(), comment.toString(),
                        sort, String.valueOf(pageSize), syndicationKey)
                .enqueue(new Callback<CommentsListResponse>() {
                    @Override
                    public void onResponse(Call<CommentsListResponse> call, Response<CommentsListResponse> response) {
                        callback.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<CommentsListResponse> call, Throwable t) {
                        callback.onError(new NetworkError(t.getLocalizedMessage()));
                    }
                });
    }

    /**
     * Lists comments of one container for moderation. It takes no page index and no syndication
     * key, and like the other list calls it hands null to onSuccess on an error status.
     */
    public void getModerationComments(UUID siteUUID, UUID containerUUID, int pageSize, String sort, GetCommentsCallback callback) {
        LiveCommentsRestClient.getInstance().createService(LiveCommentsApiService.class)
                .moderationList(siteUUID.toString().toUpperCase(), containerUUID.toString(), sort, String.valueOf(pageSize))
                .enqueue(new Callback<CommentsListResponse>() {
                    @Override
                    public void onResponse(Call<CommentsListResponse> call, Response<CommentsListResponse> response) {
                        callback.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<CommentsListResponse> call, Throwable t) {
                        callback.onError(new NetworkError(t.getLocalizedMessage()));
                    }
                });
    }

    /**
     * Loads one page of a container's comments. Both the raw sort string and the mapped sortType
     * are sent, so getSortType must succeed before the call is enqueued, and it throws on a null
     * sortType. For pageSize 25, page 3 and mostReplies, the service gets "25", "3" and
     * "num_replies_desc".
     */
    @Override
    public void getComments(UUID siteUUID, UUID containerUUID, int pageSize, int page, String sort, VFSortType sortType, String filter, String syndicationKey, GetCommentsCallback callback) {
        LiveCommentsRestClient.getInstance().createService(LiveCommentsApiService.class)
                .commentList(siteUUID.toString().toUpperCase().toUpperCase(), containerUUID.toString(), sort,
                        String.valueOf(pageSize), String.valueOf(page), getSortType(sortType), filter, syndicationKey)
                .enqueue(new Callback<CommentsListResponse>() {
                    @Override
                    public void onResponse(Call<CommentsListResponse> call, Response<CommentsListResponse> response) {
                        callback.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<CommentsListResponse> call, Throwable t) {
                        callback.onError(new NetworkError(t.getLocalizedMessage()));
                    }
                });
    }

    /**
     * Requests userComments for one container with a page size only, without a page index or a
     * syndication key.
     */
    @Override
    public void getUserComments(UUID siteUUID, UUID containerUUID, int pageSize, GetUserCommentsCallback callback) {
        LiveCommentsRestClient.getInstance().createService(LiveCommentsApiService.class)
                .userComments(siteUUID.toString().toUpperCase(), containerUUID.toString(), String.valueOf(pageSize))
                .enqueue(new Callback<CommentsListResponse>() {
                    @Override
                    public void onResponse(Call<CommentsListResponse> call, Response<CommentsListResponse> response) {
                        callback.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<CommentsListResponse> call, Throwable t) {
                        callback.onError(new NetworkError(t.getLocalizedMessage()));
                    }
                });
    }

    /**
     * Loads the comments profile keyed by site and syndication key; no container id is involved.
     */
    @Override
    public void getCommentsProfile(UUID siteUUID, String syndicationKey, CommentsProfileCallback callback) {
        LiveCommentsRestClient.getInstance().createService(LiveCommentsApiService.class)
                .commentsProfile(siteUUID.toString().toUpperCase(), syndicationKey)
                .enqueue(new Callback<CommentsProfileResponse>() {
                    @Override
                    public void onResponse(Call<CommentsProfileResponse> call, Response<CommentsProfileResponse> response) {
                        callback.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<CommentsProfileResponse> call, Throwable t) {
                        callback.onError(new NetworkError(t.getLocalizedMessage()));
                    }
                });
    }

    /**
     * Fetches a single comment by site, container and comment UUID under the given syndication
     * key; an error status yields onSuccess(null).
     */
    @Override
    public void getComment(UUID siteUUID, UUID containerUUID, UUID comment, String syndicationKey, GetCommentCallback callback) {
        LiveCommentsRestClient.getInstance().createService(LiveCommentsApiService.class)
                .fetchComment(siteUUID.toString().toUpperCase(), containerUUID.toString(), comment.toString(), syndicationKey)
                .enqueue(new Callback<CommentResponse>() {
                    @Override
                    public void onResponse(Call<CommentResponse> call, Response<CommentResponse> response) {
                        callback.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<CommentResponse> call, Throwable t) {
                        callback.onError(new NetworkError(t.getLocalizedMessage()));
                    }
                });
    }

    /**
     * Posts a new comment into a container. The article metadata is first copied into
     * CreateCommentMetadata.
     */
    @Override
    public void createComment(UUID siteUUID, UUID containerUUID, VFArticleMetadata articleMetadata, String text, String syndicationKey, CreateCommentCallback callback) {
        // toString is called on the thumbnail and article URLs, so articleMetadata,
        // getThumbnailUrl() and getUrl() must all be non-null, or a NullPointerException is thrown
        // before anything is sent.
        CreateCommentMetadata metadata = new CreateCommentMetadata(articleMetadata.getTitle(),
                articleMetadata.getSubtitle(),
                articleMetadata.getThumbnailUrl().toString(),
                articleMetadata.getUrl().toString());
        CreateCommentRequest request = new CreateCommentRequest(text, metadata);
        LiveCommentsRestClient.getInstance().createService(LiveCommentsApiService.class)
                .createComment(siteUUID.toString().toUpperCase(), containerUUID.toString(), request, syndicationKey)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // isSuccessful means a status from 200 to 299; anything else takes the
                        // error branch.
                        if (response.isSuccessful()) {
                            // The callback receives the raw ResponseBody rather than a decoded
                            // model, so parsing what the server returned is left to the caller.
                            callback.onSuccess(response.body());
                        } else {
                            // This is the only place in the class that attaches the server's error
                            // body, extracted by NetworkErrorUtils, together with the status code.
                            callback.onError(new NetworkError("Failed to post comment", response.code(), NetworkErrorUtils.errorResponseBody(response)));
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        callback.onError(new NetworkError(t.getLocalizedMessage()));
                    }
                });
    }

    /**
     * Posts a reply under commentUUID. Building the metadata has the same non-null requirements as
     * createComment.
     */
    @Override
    public void replyComment(UUID siteUUID, UUID containerUUID, UUID commentUUID, VFArticleMetadata articleMetadata, String text, String syndicationKey, ReplyCommentCallback callback) {
        ReplyCommentMetadata metadata = new ReplyCommentMetadata(
                articleMetadata.getTitle(),
                articleMetadata.getSubtitle(),
                articleMetadata.getThumbnailUrl().toString(),
                articleMetadata.getUrl().toString()
        );
        // The container and parent comment ids travel both in the request body and in the path of
        // the call below.
        ReplyCommentRequest request = new ReplyCommentRequest(text, metadata, containerUUID.toString(), commentUUID.toString());
        LiveCommentsRestClient.getInstance().createService(LiveCommentsApiService.class)
                .replyComment(siteUUID.toString().toUpperCase(), containerUUID.toString(), commentUUID.toString(), request, syndicationKey)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.isSuccessful()) {
                            callback.onSuccess(response.body());
                        } else {
                            // Carries the status code but, unlike createComment, no error body.
                            callback.onError(new NetworkError("Failed to post comment reply", response.code()));
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        callback.onError(new NetworkError(t.getLocalizedMessage()));
                    }
                });
    }

    /**
     * Replaces a comment's text and metadata, reusing the create request types, so the same
     * metadata fields must be non-null. The call is typed Void, so the caller never receives the
     * updated comment.
     */
    @Override
    public void editComment(UUID siteUUID, UUID containerUUID, UUID comment, VFArticleMetadata articleMetadata, String text, String syndicationKey, EditCommentCallback callback) {
        CreateCommentMetadata metadata = new CreateCommentMetadata(articleMetadata.getTitle(),
                articleMetadata.getSubtitle(),
                articleMetadata.getThumbnailUrl().toString(),
                articleMetadata.getUrl().toString());
        CreateCommentRequest request = new CreateCommentRequest(text, metadata);
        LiveCommentsRestClient.getInstance().createService(LiveCommentsApiService.class)
                .editComment(siteUUID.toString().toUpperCase(), containerUUID.toString(), comment.toString(), request, syndicationKey)
                .enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        // For a Void call Retrofit's body() is null on every response, so
                        // onSuccess always gets null here, whatever the status.
                        callback.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        callback.onError(new NetworkError(t.getLocalizedMessage()));
                    }
                });
    }

    /**
     * An error status ends in onError here. The Void actions below never check the status code: a
     * 4xx or 5xx reply reaches onSuccess exactly like a 2xx one, and onError is reached only
     * through onFailure.
     */
    @Override
    public void deleteComment(UUID siteUUID, UUID containerUUID, UUID comment, String syndicationKey, DeleteCommentCallback callback) {
        LiveCommentsRestClient.getInstance().createService(LiveCommentsApiService.class)
                .deleteComment(siteUUID.toString().toUpperCase(), containerUUID.toString(), comment.toString(), syndicationKey)
                .enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        if (response.isSuccessful()) {
                            // Like every Void call, the body is null, so onSuccess only signals
                            // completion.
                            callback.onSuccess(response.body());
                        } else {
                            // Only the status code is attached; the error body is not read.
                            callback.onError(new NetworkError("Failed to delete comment", response.code()));
                        }
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        callback.onError(new NetworkError(t.getLocalizedMessage()));
                    }
                });
    }

    /**
     * Sends a like for one comment; the request carries only the path identifiers and the
     * syndication key, with no body.
     */
    @Override
    public void likeComment(UUID siteUUID, UUID containerUUID, UUID comment, String syndicationKey, LikeCommentCallback callback) {
        LiveCommentsRestClient.getInstance().createService(LiveCommentsApiService.class)
                .likeComment(siteUUID.toString().toUpperCase(), containerUUID.toString(), comment.toString(), syndicationKey)
                .enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        callback.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        callback.onError(new NetworkError(t.getLocalizedMessage()));
                    }
                });
    }

    /**
     * Calls the unlike endpoint with the same four identifiers as likeComment; it is a separate
     * request, and the two calls do not coordinate with each other.
     */
    @Override
    public void unlikeComment(UUID siteUUID, UUID containerUUID, UUID comment, String syndicationKey, UnlikeCommentCallback callback) {
        LiveCommentsRestClient.getInstance().createService(LiveCommentsApiService.class)
                .unlikeComment(siteUUID.toString().toUpperCase(), containerUUID.toString(), comment.toString(), syndicationKey)
                .enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        callback.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        callback.onError(new NetworkError(t.getLocalizedMessage()));
                    }
                });
    }

    /**
     * Sends a dislike with the same identifiers and the same bodiless shape as likeComment.
     */
    @Override
    public void dislikeComment(UUID siteUUID, UUID containerUUID, UUID comment, String syndicationKey, DislikeCommentCallback callback) {
        LiveCommentsRestClient.getInstance().createService(LiveCommentsApiService.class)
                .dislikeComment(siteUUID.toString().toUpperCase(), containerUUID.toString(), comment.toString(), syndicationKey)
                .enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        callback.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        callback.onError(new NetworkError(t.getLocalizedMessage()));
                    }
                });
    }

    /**
     * Calls the undislike endpoint with the same identifiers; onSuccess receives null on every
     * response.
     */
    @Override
    public void undislikeComment(UUID siteUUID, UUID containerUUID, UUID comment, String syndicationKey, UndislikeCommentCallback callback) {
        LiveCommentsRestClient.getInstance().createService(LiveCommentsApiService.class)
                .undislikeComment(siteUUID.toString().toUpperCase(), containerUUID.toString(), comment.toString(), syndicationKey)
                .enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        callback.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        callback.onError(new NetworkError(t.getLocalizedMessage()));
                    }
                });
    }

    /**
     * Unlike flagComment, this sends no request body, only the identifiers and the syndication
     * key.
     */
    @Override
    public void unflagComment(UUID siteUUID, UUID containerUUID, UUID comment, String syndicationKey, UnflagCommentCallback callback) {
        LiveCommentsRestClient.getInstance().createService(LiveCommentsApiService.class)
                .unflagComment(siteUUID.toString().toUpperCase(), containerUUID.toString(), comment.toString(), syndicationKey)
                .enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        callback.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        callback.onError(new NetworkError(t.getLocalizedMessage()));
                    }
                });
    }

    /**
     * Reports a comment with a reason type. The flagType string is wrapped as given into
     * FlagCommentRequest, with no check here on its value.
     */
    @Override
    public void flagComment(UUID siteUUID, UUID containerUUID, UUID comment, String flagType, String syndicationKey, FlagCommentCallback callback) {
        LiveCommentsRestClient.getInstance().createService(LiveCommentsApiService.class)
                .flagComment(siteUUID.toString().toUpperCase(), containerUUID.toString(), comment.toString(), new FlagCommentRequest(flagType), syndicationKey)
                .enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        callback.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        callback.onError(new NetworkError(t.getLocalizedMessage()));
                    }
                });
    }

    /**
     * Calls the enable endpoint for one comment; the outcome reaches onSuccess without a status
     * check.
     */
    @Override
    public void enableComment(UUID siteUUID, UUID containerUUID, UUID comment, String syndicationKey, EnableCommentCallback callback) {
        LiveCommentsRestClient.getInstance().createService(LiveCommentsApiService.class)
                .enableComment(siteUUID.toString().toUpperCase(), containerUUID.toString(), comment.toString(), syndicationKey)
                .enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        callback.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        callback.onError(new NetworkError(t.getLocalizedMessage()));
                    }
                });
    }

    /**
     * Calls the disable endpoint with the same identifiers as enableComment.
     */
    @Override
    public void disableComment(UUID siteUUID, UUID containerUUID, UUID comment, String syndicationKey, DisableCommentCallback callback) {
        LiveCommentsRestClient.getInstance().createService(LiveCommentsApiService.class)
                .disableComment(siteUUID.toString().toUpperCase(), containerUUID.toString(), comment.toString(), syndicationKey)
                .enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        callback.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        callback.onError(new NetworkError(t.getLocalizedMessage()));
                    }
                });
    }

    /**
     * Marks a comment through the spam endpoint; bodiless, with the identifiers in the path.
     */
    @Override
    public void spamComment(UUID siteUUID, UUID containerUUID, UUID comment, String syndicationKey, SpamCommentCallback callback) {
        LiveCommentsRestClient.getInstance().createService(LiveCommentsApiService.class)
                .spamComment(siteUUID.toString().toUpperCase(), containerUUID.toString(), comment.toString(), syndicationKey)
                .enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        callback.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        callback.onError(new NetworkError(t.getLocalizedMessage()));
                    }
                });
    }

    /**
     * Calls the unspam endpoint with the same identifiers as spamComment.
     */
    @Override
    public void unspamComment(UUID siteUUID, UUID containerUUID, UUID comment, String syndicationKey, UnspamCommentCallback callback) {
        LiveCommentsRestClient.getInstance().createService(LiveCommentsApiService.class)
                .unspamComment(siteUUID.toString().toUpperCase(), containerUUID.toString(), comment.toString(), syndicationKey)
                .enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        callback.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        callback.onError(new NetworkError(t.getLocalizedMessage()));
                    }
                });
    }

    /**
     * Calls the pin endpoint for one comment; onSuccess receives null on every response.
     */
    @Override
    public void pinComment(UUID siteUUID, UUID containerUUID, UUID comment, String syndicationKey, PinCommentCallback callback) {
        LiveCommentsRestClient.getInstance().createService(LiveCommentsApiService.class)
                .pinComment(siteUUID.toString().toUpperCase(), containerUUID.toString(), comment.toString(), syndicationKey)
                .enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        callback.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        callback.onError(new NetworkError(t.getLocalizedMessage()));
                    }
                });
    }

    /**
     * Calls the unpin endpoint with the same identifiers as pinComment.
     */
    @Override
    public void unpinComment(UUID siteUUID, UUID containerUUID, UUID comment, String syndicationKey, UnpinCommentCallback callback) {
        LiveCommentsRestClient.getInstance().createService(LiveCommentsApiService.class)
                .unpinComment(siteUUID.toString().toUpperCase(), containerUUID.toString(), comment.toString(), syndicationKey)
                .enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        callback.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        callback.onError(new NetworkError(t.getLocalizedMessage()));
                    }
                });
    }

    /**
     * Calls the editor-pick endpoint for one comment, bodiless like the other moderation actions.
     */
    @Override
    public void editorPickComment(UUID siteUUID, UUID containerUUID, UUID comment, String syndicationKey, EditorPickCommentCallback callback) {
        LiveCommentsRestClient.getInstance().createService(LiveCommentsApiService.class)
                .editorPickComment(siteUUID.toString().toUpperCase(), containerUUID.toString(), comment.toString(), syndicationKey)
                .enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        callback.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        callback.onError(new NetworkError(t.getLocalizedMessage()));
                    }
                });
    }

    /**
     * Calls the top-comment endpoint for one comment with the usual four identifiers.
     */
    @Override
    public void makeTopComment(UUID siteUUID, UUID containerUUID, UUID comment, String syndicationKey, TopCommentCallback callback) {
        LiveCommentsRestClient.getInstance().createService(LiveCommentsApiService.class)
                .makeTopComment(siteUUID.toString().toUpperCase(), containerUUID.toString(), comment.toString(), syndicationKey)
                .enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        callback.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        callback.onError(new NetworkError(t.getLocalizedMessage()));
                    }
                });
    }

    /**
     * Calls the endpoint that removes the top-comment mark, with the same identifiers as
     * makeTopComment.
     */
    @Override
    public void removeTopComment(UUID siteUUID, UUID containerUUID, UUID comment, String syndicationKey, RemoveTopCommentCallback callback) {
        LiveCommentsRestClient.getInstance().createService(LiveCommentsApiService.class)
                .removeTopComment(siteUUID.toString().toUpperCase(), containerUUID.toString(), comment.toString(), syndicationKey)
                .enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        callback.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        callback.onError(new NetworkError(t.getLocalizedMessage()));
                    }
                });
    }

    /**
     * Calls the endpoint that removes the editor-pick mark, with the same identifiers as
     * editorPickComment.
     */
    @Override
    public void removeEditorPickComment(UUID siteUUID, UUID containerUUID, UUID comment, String syndicationKey, RemoveEditorPickCommentCallback callback) {
        LiveCommentsRestClient.getInstance().createService(LiveCommentsApiService.class)
                .removeEditorPickComment(siteUUID.toString().toUpperCase(), containerUUID.toString(), comment.toString(), syndicationKey)
                .enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        callback.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        callback.onError(new NetworkError(t.getLocalizedMessage()));
                    }
                });
    }

    /**
     * Sends the container settings as a single request body. excerpt is a boxed Long and may be
     * null, while both booleans are always present. No syndication key goes with this call.
     */
    @Override
    public void updateCommentContainerSettings(UUID siteUUID, UUID containerUUID, boolean enabled, Long excerpt, boolean core_enabled, UpdateCommentContainerSettingsCallback callback) {
        LiveCommentsRestClient.getInstance().createService(LiveCommentsApiService.class)
                .updateCommentContainerSettings(
                        siteUUID.toString().toUpperCase(),
                        containerUUID.toString(),
                        new UpdateCommentContainerSettingsRequest(
                                enabled,
                                excerpt,
                                core_enabled))
                .enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        callback.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        callback.onError(new NetworkError(t.getLocalizedMessage()));
                    }
                });
    }

    /**
     * Requests a container's signature using only the site and container ids; as with the lookups,
     * an error status gives onSuccess(null).
     */
    @Override
    public void containerSignature(UUID siteUUID, UUID containerUUID, CommentContainerSignatureCallback callback) {
        LiveCommentsRestClient.getInstance().createService(LiveCommentsApiService.class)
                .signature(
                        siteUUID.toString().toUpperCase(),
                        containerUUID.toString())
                .enqueue(new Callback<CommentContainerSignatureResponse>() {
                    @Override
                    public void onResponse(Call<CommentContainerSignatureResponse> call, Response<CommentContainerSignatureResponse> response) {
                        callback.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<CommentContainerSignatureResponse> call, Throwable t) {
                        callback.onError(new NetworkError(t.getLocalizedMessage()));
                    }
                });
    }

    /**
     * Reports just the visible-content count for a string container id. Unlike
     * getCommentContainer, a 404 does not create the container here.
     */
    @Override
    public void getCommentCount(UUID siteUUID, String containerId, String syndicationKey, CommentCountCallback callback) {
        LiveCommentsRestClient.getInstance().createService(LiveCommentsApiService.class)
                .commentContainerById(siteUUID.toString().toUpperCase(), containerId, syndicationKey)
                .enqueue(new Callback<CommentContainerByIdResponse>() {
                    @Override
                    public void onResponse(Call<CommentContainerByIdResponse> call, Response<CommentContainerByIdResponse> response) {
                        // A null body, which Retrofit also gives for any error status, is reported
                        // as 0, so a missing container and an empty one look the same. With a body
                        // whose total_visible_content is 42, the callback gets 42; a null field
                        // inside a non-null body would throw when intValue is called.
                        callback.onSuccess(((response.body() == null) ? 0 : response.body().total_visible_content.intValue()));
                    }

                    @Override
                    public void onFailure(Call<CommentContainerByIdResponse> call, Throwable t) {
                        callback.onError(new NetworkError(t.getLocalizedMessage()));
                    }
                });
    }

    /**
     * Uses the site UUID stored statically on DorvoLia instead of a parameter, so it must be
     * set before this call; a null value throws before any request is made. No syndication key is
     * sent.
     */
    @Override
    public void getCommentCount(String containerId, CommentCountCallback callback) {
        LiveCommentsRestClient.getInstance().createService(LiveCommentsApiService.class)
                .commentContainerById(DorvoLia.siteUUID.toUpperCase(), containerId, null)
                .enqueue(new Callback<CommentContainerByIdResponse>() {
                    @Override
                    public void onResponse(Call<CommentContainerByIdResponse> call, Response<CommentContainerByIdResponse> response) {
                        // Applies the same mapping as the other overload: a null body becomes 0,
                        // and otherwise total_visible_content is narrowed with intValue.
                        callback.onSuccess(((response.body() == null) ? 0 : response.body().total_visible_content.intValue()));
                    }

                    @Override
                    public void onFailure(Call<CommentContainerByIdResponse> call, Throwable t) {
                        callback.onError(new NetworkError(t.getLocalizedMessage()));
                    }
                });
    }

    /**
     * Maps a trending sort choice to the query value that getTrendingContent sends.
     */
    private String getTrendingSortType(VFTrendingSortType type) {
        // Accepts null and yields an empty string for it, unlike getSortType.
        if (type == null) return "";
        switch (type) {
            case comments:
                // The comments choice is the only constant with a mapping; it becomes this server
                // field name.
                return "total_visible_contents";
        }
        // Any other constant also yields an empty string, which is sent as a value rather than as
        // null.
        return "";
    }

    /**
     * Maps the comment-list sort enum to the query value that getComments sends.
     */
    private String getSortType(VFSortType type) {
        // A switch on a null enum reference throws NullPointerException, so getComments must never
        // receive a null sortType.
        switch (type) {
            case newest:
                return "newest";
            case oldest:
                return "oldest";
            case mostLiked:
                // The two count-based sorts map to descending field keys, so mostLiked becomes
                // "num_likes_desc" and mostReplies becomes "num_replies_desc".
                return "num_likes_desc";
            case mostReplies:
                return "num_replies_desc";
        }
        // Reached for any constant not listed above, giving an empty sort value.
        return "";
    }
}

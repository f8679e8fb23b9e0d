/*
 * Turns each LiveReviewsService operation into an asynchronous Retrofit request against a review
 * and comment REST API, usually one endpoint per method. Each request method gets a new
 * LiveReviewsApiService from the LiveReviewsRestClient singleton and turns its UUID arguments into
 * strings. The site UUID is upper-cased, so "a1b2…" becomes "A1B2…", while container, comment and
 * user UUIDs keep the lowercase form UUID.toString() produces. The method enqueues the call and
 * returns at once, and results reach the caller only through its callback. Transport failures
 * become a NetworkError built from the throwable's localized message, and HTTP responses are
 * mostly passed on as their body, with a few methods checking the status or the body first. One
 * getCommentContainer overload chains two requests, creating a container before reading it.
 */
package com.dorvolia.src.services.reviews;

import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.model.local.VFArticleMetadata;
import com.dorvolia.src.model.local.VFSortType;
import com.dorvolia.src.model.local.VFTrendingSortType;
import com.dorvolia.src.model.network.comments.CommentResponse;
import com.dorvolia.src.model.network.comments.commentContainerById.CommentContainerByIdResponse;
import com.dorvolia.src.model.network.comments.commentsProfile.CommentsProfileResponse;
import com.dorvolia.src.model.network.comments.containerSignature.CommentContainerSignatureResponse;
import com.dorvolia.src.model.network.comments.createCommentContainer.CreateCommentContainerRequest;
import com.dorvolia.src.model.network.comments.createCommentContainer.CreateCommentContainerResponse;
import com.dorvolia.src.model.network.comments.fetchComments.CommentsListResponse;
import com.dorvolia.src.model.network.comments.flagComment.FlagCommentRequest;
import com.dorvolia.src.model.network.comments.replyComment.ReplyCommentMetadata;
import com.dorvolia.src.model.network.comments.replyComment.ReplyCommentRequest;
import com.dorvolia.src.model.network.comments.trending.TrendingResponse;
import com.dorvolia.src.model.network.comments.updateCommentContainer.UpdateCommentContainerSettingsRequest;
import com.dorvolia.src.model.network.error.NetworkError;
import com.dorvolia.src.model.network.livereviews.createReview.CreateReviewMetadata;
import com.dorvolia.src.model.network.livereviews.createReview.CreateReviewRequest;
import com.dorvolia.src.services.network.clients.LiveReviewsRestClient;
import com.dorvolia.src.services.network.services.LiveReviewsApiService;

import java.util.UUID;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps no per-request state; the only field is the shared instance, and each call builds its own
 * request and anonymous callback.
 */
public class LiveReviewsServiceImplementation implements LiveReviewsService {
    /**
     * Stays null until the first getInstance call assigns it.
     */
    private static LiveReviewsServiceImplementation instance = null;

    /**
     * The first call builds the object with the default constructor; every later call returns that
     * same object.
     */
    public static LiveReviewsServiceImplementation getInstance() {
        if (instance == null) {
            instance = new LiveReviewsServiceImplementation();
        }
        return instance;
    }


    /**
     * Requests a page of trending content for a site. page and size are sent as decimal strings,
     * and limit is sent as a decimal string only when it is non-null, otherwise as null.
     * getTrendingSortType translates the sort, so a null type or any constant other than comments
     * sends an empty string. For example page 2, limit null, size 20 and type comments become "2",
     * null, "20" and "total_visible_contents".
     */
    @Override
    public void getTrendingContent(UUID siteUUID, int page, Integer limit, int size, VFTrendingSortType type, TrendingContentCallback callback) {
        // A new API proxy is requested from the shared rest client on each call; every request
        // method below does the same rather than caching one.
        LiveReviewsApiService liveReviewsService = LiveReviewsRestClient.getInstance().createService(LiveReviewsApiService.class);
        // The interface takes limit before page, the reverse of this method's own parameter order,
        // so keep the positions in step when editing either signature.
        Call<TrendingResponse> call = liveReviewsService.trendingList(
                siteUUID.toString().toUpperCase(),
                (limit != null) ? String.valueOf(limit) : null,
                String.valueOf(page),
                String.valueOf(size),
                getTrendingSortType(type)
        );

        // enqueue returns immediately; Retrofit later invokes exactly one of onResponse or
        // onFailure on its callback executor.
        call.enqueue(new Callback<TrendingResponse>() {
            @Override
            public void onResponse(Call<TrendingResponse> call, Response<TrendingResponse> response) {
                // Retrofit calls onResponse for any HTTP status and body() is null for non-2xx
                // responses, so an error status reaches the caller as onSuccess(null), not
                // onError.
                callback.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<TrendingResponse> call, Throwable t) {
                // onFailure covers I/O errors and exceptions while building the request or reading
                // the response; only the localized message is kept, so the exception type and
                // stack trace do not reach the caller.
                callback.onError(new NetworkError(t.getLocalizedMessage()));
            }
        });
    }

    /**
     * Fetches a container by its UUID; the body, or null on a non-2xx status, goes straight to
     * onSuccess.
     */
    @Override
    public void getCommentContainer(UUID siteUUID, UUID containerUUID, CommentContainerCallback callback) {
        LiveReviewsApiService service = LiveReviewsRestClient.getInstance().createService(LiveReviewsApiService.class);
        // The container UUID is sent in lowercase while the site UUID is upper-cased, matching the
        // convention used throughout this class.
        Call<CommentContainerByIdResponse> call = service.reviewContainerByUUID(
                siteUUID.toString().toUpperCase(),
                containerUUID.toString()
        );

        call.enqueue(new Callback<CommentContainerByIdResponse>() {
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
     * Makes sure a container exists for a caller-chosen string ID and then reads it. The read by
     * ID is issued only from inside the create callback, so the two requests run one after the
     * other rather than concurrently.
     */
    @Override
    public void getCommentContainer(UUID siteUUID, String containerID, String signature, CommentContainerCallback callback) {
        LiveReviewsApiService service = LiveReviewsRestClient.getInstance().createService(LiveReviewsApiService.class);
        // The signature travels only with this create request; the follow-up read sends just the
        // upper-cased site UUID and the raw containerID.
        Call<CreateCommentContainerResponse> createCall = service.createReviewContainer(
                siteUUID.toString().toUpperCase(),
                new CreateCommentContainerRequest(containerID),
                signature
        );

        createCall.enqueue(new Callback<CreateCommentContainerResponse>() {
            @Override
            public void onResponse(Call<CreateCommentContainerResponse> call, Response<CreateCommentContainerResponse> response) {
                // The create response's status and body are not inspected, so the read is issued
                // after any HTTP response to the create, error statuses included; only a transport
                // failure of the create prevents it.
                LiveReviewsApiService service = LiveReviewsRestClient.getInstance().createService(LiveReviewsApiService.class);
                Call<CommentContainerByIdResponse> call2 = service.reviewContainerById(siteUUID.toString().toUpperCase(), containerID);
                call2.enqueue(new Callback<CommentContainerByIdResponse>() {
                    @Override
                    public void onResponse(Call<CommentContainerByIdResponse> call, Response<CommentContainerByIdResponse> response) {
                        // The caller sees only the read's result, so a create that returned an
                        // error status followed by a successful read still ends in onSuccess with
                        // the container.
                        callback.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<CommentContainerByIdResponse> call, Throwable t) {
                        // A failure of the second request reports through the same callback as a
                        // failure of the first, so only the message tells the two steps apart.
                        callback.onError(new NetworkError(t.getLocalizedMessage()));
                    }
                });
            }

            @Override
            public void onFailure(Call<CreateCommentContainerResponse> call, Throwable t) {
                // When the create fails at transport level the read is never sent and this is the
                // only callback the caller gets.
                callback.onError(new NetworkError(t.getLocalizedMessage()));
            }
        });
    }

    /**
     * Loads replies under one comment. Paging uses both a page number, sent as a decimal string,
     * and lastId, which is forwarded unchanged and may be null; the interface receives lastId
     * before page.
     */
    @Override
    public void getCommentReplies(UUID siteUUID, UUID containerUUID, UUID commentUUID, int page, String lastId, String signature, GetCommentsCallback callback) {
        LiveReviewsApiService service = LiveReviewsRestClient.getInstance().createService(LiveReviewsApiService.class);
        Call<CommentsListResponse> call = service.reviewsReplies(
                siteUUID.toString().toUpperCase(),
                containerUUID.toString(),
                commentUUID.toString(),
                lastId,
                String.valueOf(page),
                signature
        );

        call.enqueue(new Callback<CommentsListResponse>() {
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
     * Lists a container's comments for moderation. Unlike the other list methods it sends no
     * signature. lastPage is forwarded as given, pageSize becomes a decimal string, and the
     * interface takes lastPage before the size.
     */
    public void getModerationComments(UUID siteUUID, UUID containerUUID, int pageSize, String lastPage, GetCommentsCallback callback) {
        LiveReviewsApiService service = LiveReviewsRestClient.getInstance().createService(LiveReviewsApiService.class);
        Call<CommentsListResponse> call = service.moderationList(
                siteUUID.toString().toUpperCase(),
                containerUUID.toString(),
                lastPage,
                String.valueOf(pageSize)
        );

        call.enqueue(new Callback<CommentsListResponse>() {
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
     * Loads a page of top-level comments with page number, size, optional lastId cursor, sort and
     * filter. The sort comes from getSortType, so type must be non-null. For example page 0, size
     * 20, lastId null and mostLiked become "0", "20", null and "num_likes_desc".
     */
    @Override
    public void getComments(UUID siteUUID, UUID containerUUID, int page, int size, String lastId, VFSortType type, String filter, String signature, GetCommentsCallback callback) {
        LiveReviewsApiService service = LiveReviewsRestClient.getInstance().createService(LiveReviewsApiService.class);
        // Positional order is site, container, lastId, page, size, sort, filter, a slot that
        // getUserCommentForContainer fills with a user UUID and that is null here, then signature;
        // both methods must keep that order.
        Call<CommentsListResponse> call = service.reviewsList(
                siteUUID.toString().toUpperCase().toUpperCase(),
                containerUUID.toString(),
                lastId,
                String.valueOf(page),
                String.valueOf(size),
                getSortType(type),
                filter,
                null,
                signature
        );

        call.enqueue(new Callback<CommentsListResponse>() {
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
     * Lists comments through a separate userComments endpoint using only the site, the container
     * and a page size as a decimal string; no cursor, page number or signature is sent.
     */
    @Override
    public void getUserComments(UUID siteUUID, UUID containerUUID, int pageSize, GetUserCommentsCallback callback) {
        LiveReviewsApiService service = LiveReviewsRestClient.getInstance().createService(LiveReviewsApiService.class);
        Call<CommentsListResponse> call = service.userComments(
                siteUUID.toString().toUpperCase(),
                containerUUID.toString(),
                String.valueOf(pageSize)
        );
        call.enqueue(new Callback<CommentsListResponse>() {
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
     * Fetches the comments profile for a site from the upper-cased site UUID and the signature
     * alone; the body is handed on as is.
     */
    @Override
    public void getCommentsProfile(UUID siteUUID, String signature, CommentsProfileCallback callback) {

        LiveReviewsApiService liveReviewsService = LiveReviewsRestClient.getInstance().createService(LiveReviewsApiService.class);
        Call<CommentsProfileResponse> call = liveReviewsService.reviewsProfile(siteUUID.toString().toUpperCase(), signature);

        call.enqueue(new Callback<CommentsProfileResponse>() {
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
     * Finds one user's comment in a container by reusing the list endpoint with the user UUID in
     * the user slot, no cursor, page "1", size "0" and the newest sort, then keeping only the
     * first element of contents.
     */
    @Override
    public void getUserCommentForContainer(UUID siteUUID, UUID containerUUID, UUID userUUID,
                                           String signatureHash, GetCommentCallback callback) {
        LiveReviewsApiService liveReviewsService =
                LiveReviewsRestClient.getInstance().createService(LiveReviewsApiService.class);
        // The sort string comes from the newest constant's toString() rather than getSortType, so
        // a change to getSortType's mapping does not affect this call.
        Call<CommentsListResponse> commentsCall = liveReviewsService.reviewsList(
                siteUUID.toString().toUpperCase().toUpperCase(),
                containerUUID.toString(),
                null,
                "1",
                "0",
                VFSortType.newest.toString(),
                null,
                userUUID.toString(),
                signatureHash
        );

        commentsCall.enqueue(new Callback<CommentsListResponse>() {
            @Override
            public void onResponse(Call<CommentsListResponse> call, Response<CommentsListResponse> response) {
                // The three checks run left to right and stop at the first false one, so a null
                // body, a null contents list and an empty list all reach the else branch without
                // throwing; when several comments match, every element after index 0 is dropped.
                if (response.body() != null && response.body().contents != null && response.body().contents.size() > 0) {
                    callback.onSuccess(response.body().contents.get(0));
                } else {
                    // This branch also covers a non-2xx status, because body() is then null; the
                    // resulting NetworkError carries no status code.
                    callback.onError(new NetworkError("Not found"));
                }
            }

            @Override
            public void onFailure(Call<CommentsListResponse> call, Throwable t) {
                callback.onError(new NetworkError(t.getLocalizedMessage()));
            }
        });
    }

    /**
     * Fetches a single comment by container and comment UUID with the signature hash. It does not
     * check the body, so an error status reaches onSuccess with null.
     */
    @Override
    public void getComment(UUID siteUUID, UUID containerUUID, UUID commentUUID,
                           String signatureHash, GetCommentCallback callback) {

        LiveReviewsApiService liveReviewsService =
                LiveReviewsRestClient.getInstance().createService(LiveReviewsApiService.class);

        Call<CommentResponse> commentsCall = liveReviewsService.fetchReview(
                siteUUID.toString().toUpperCase(),
                containerUUID.toString(),
                commentUUID.toString(),
                signatureHash
        );

        commentsCall.enqueue(new Callback<CommentResponse>() {
            @Override
            public void onResponse(Call<CommentResponse> call, Response<CommentResponse> commentResponse) {
                callback.onSuccess(commentResponse.body());
            }

            @Override
            public void onFailure(Call<CommentResponse> commentsCall, Throwable t) {
                callback.onError(new NetworkError(t.getLocalizedMessage()));
            }
        });

    }

    /**
     * Posts a new review. metaData, its thumbnail URL, its URL and rating must all be non-null,
     * because each is dereferenced before any request exists. A NullPointerException there is
     * thrown to the caller synchronously instead of reaching the callback.
     */
    @Override
    public void createReview(UUID siteUUI, UUID containerUUID, VFArticleMetadata metaData, String text, Double rating, String signatureHash, CreateReviewCallback callback) {
        LiveReviewsApiService service = LiveReviewsRestClient.getInstance().createService(LiveReviewsApiService.class);
        // Title and subtitle are copied as they are, while the thumbnail and page URLs are
        // converted with toString().
        CreateReviewMetadata v4Metadata = new CreateReviewMetadata(metaData.getTitle(), metaData.getSubtitle(), metaData.getThumbnailUrl().toString(), metaData.getUrl().toString());

        // Double.intValue truncates toward zero, so a rating of 4.9 is sent as 4 and -0.5 as 0.
        CreateReviewRequest body = new CreateReviewRequest(
                text,
                rating.intValue(),
                v4Metadata
        );

        Call<ResponseBody> call = service.createReview(
                siteUUI.toString().toUpperCase(),
                containerUUID.toString(),
                body,
                signatureHash
        );

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Here the status is checked: only a 2xx response reaches onSuccess, and it passes
                // the raw ResponseBody without parsing it.
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    // Any other status becomes an error that keeps the code; a 403, for example,
                    // gives NetworkError("Failed to post comment", 403).
                    callback.onError(new NetworkError("Failed to post comment", response.code()));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                callback.onError(new NetworkError(t.getLocalizedMessage()));
            }
        });
    }

    /**
     * Posts a reply under parentUUID. It has the same non-null requirements as createReview for
     * metaData and both of its URLs, and it sends no rating.
     */
    @Override
    public void replyComment(UUID siteUUI, UUID containerUUID, UUID parentUUID, VFArticleMetadata metaData, String text, String signatureHash, ReplyCommentCallback callback) {
        LiveReviewsApiService service = LiveReviewsRestClient.getInstance().createService(LiveReviewsApiService.class);
        ReplyCommentMetadata v4Metadata = new ReplyCommentMetadata(metaData.getTitle(), metaData.getSubtitle(), metaData.getThumbnailUrl().toString(), metaData.getUrl().toString());

        // The container and parent UUIDs are written into the JSON body and also passed as
        // separate request arguments below, in lowercase UUID.toString() form in both places.
        ReplyCommentRequest body = new ReplyCommentRequest(
                text,
                v4Metadata,
                containerUUID.toString(),
                parentUUID.toString()
        );

        Call<ResponseBody> call = service.replyReview(
                siteUUI.toString().toUpperCase(),
                containerUUID.toString(),
                parentUUID.toString(),
                body,
                signatureHash
        );

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // As in createReview, only a 2xx status counts as success, and any other status
                // becomes a NetworkError carrying that code.
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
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
     * Replaces a comment's text, rating and metadata by reusing CreateReviewRequest, so the same
     * non-null rules and truncation apply; a rating of 3.5, for example, is sent as 3. The
     * response type is Void, so onSuccess receives null, and the status is not inspected.
     */
    @Override
    public void editComment(UUID siteUUI, UUID containerUUID, UUID commentUUID, VFArticleMetadata metaData, String text, Double rating, String signatureHash, EditCommentCallback callback) {
        LiveReviewsApiService service = LiveReviewsRestClient.getInstance().createService(LiveReviewsApiService.class);
        CreateReviewMetadata v4Metadata = new CreateReviewMetadata(metaData.getTitle(), metaData.getSubtitle(), metaData.getThumbnailUrl().toString(), metaData.getUrl().toString());

        CreateReviewRequest body = new CreateReviewRequest(
                text,
                rating.intValue(),
                v4Metadata
        );

        Call<Void> call = service.editReview(
                siteUUI.toString().toUpperCase(),
                containerUUID.toString(),
                commentUUID.toString(),
                body,
                signatureHash
        );

        call.enqueue(new Callback<Void>() {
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
     * Deletes a comment and separates 2xx from other statuses like createReview does; the success
     * value is null because a Void body carries nothing.
     */
    @Override
    public void deleteComment(UUID siteUUI, UUID containerUUID, UUID commentUUID, String signatureHash,
                              DeleteCommentCallback callback) {
        LiveReviewsApiService service = LiveReviewsRestClient.getInstance().createService(LiveReviewsApiService.class);
        Call<Void> call = service.deleteReview(
                siteUUI.toString().toUpperCase(),
                containerUUID.toString(),
                commentUUID.toString(),
                signatureHash
        );

        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    // The error keeps the status; a 404, for example, gives NetworkError("Failed
                    // to delete review", 404).
                    callback.onError(new NetworkError("Failed to delete review", response.code()));
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                callback.onError(new NetworkError(t.getLocalizedMessage()));
            }
        });
    }

    /**
     * Likes a comment using the signature hash. The status is not inspected, so onSuccess fires
     * with null for any HTTP response and onError only on transport failure; the unlike, dislike,
     * undislike and unflag methods below follow the same shape.
     */
    @Override
    public void likeComment(UUID siteUUI, UUID containerUUID, UUID commentUUID, String signatureHash,
                            LikeCommentCallback callback) {
        LiveReviewsApiService service = LiveReviewsRestClient.getInstance().createService(LiveReviewsApiService.class);
        Call<Void> call = service.likeReview(
                siteUUI.toString().toUpperCase(),
                containerUUID.toString(),
                commentUUID.toString(),
                signatureHash
        );

        call.enqueue(new Callback<Void>() {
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
     * Reverses a like through its own endpoint, with the same arguments and callback handling as
     * likeComment.
     */
    @Override
    public void unlikeComment(UUID siteUUI, UUID containerUUID, UUID commentUUID, String signatureHash,
                              UnlikeCommentCallback callback) {
        LiveReviewsApiService service = LiveReviewsRestClient.getInstance().createService(LiveReviewsApiService.class);
        Call<Void> call = service.unlikeReview(
                siteUUI.toString().toUpperCase(),
                containerUUID.toString(),
                commentUUID.toString(),
                signatureHash
        );

        call.enqueue(new Callback<Void>() {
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
     * Records a dislike with the same request shape and callback handling as likeComment.
     */
    @Override
    public void dislikeComment(UUID siteUUI, UUID containerUUID, UUID commentUUID, String signatureHash,
                               DislikeCommentCallback callback) {
        LiveReviewsApiService service = LiveReviewsRestClient.getInstance().createService(LiveReviewsApiService.class);
        Call<Void> call = service.dislikeReview(
                siteUUI.toString().toUpperCase(),
                containerUUID.toString(),
                commentUUID.toString(),
                signatureHash
        );

        call.enqueue(new Callback<Void>() {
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
     * Reverses a dislike; it mirrors dislikeComment with a different endpoint.
     */
    @Override
    public void undislikeComment(UUID siteUUI, UUID containerUUID, UUID commentUUID, String signatureHash,
                                 UndislikeCommentCallback callback) {
        LiveReviewsApiService service = LiveReviewsRestClient.getInstance().createService(LiveReviewsApiService.class);
        Call<Void> call = service.undislikeReview(
                siteUUI.toString().toUpperCase(),
                containerUUID.toString(),
                commentUUID.toString(),
                signatureHash
        );

        call.enqueue(new Callback<Void>() {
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
     * Clears a flag with the same four identifying arguments as likeComment; any HTTP response is
     * reported as success.
     */
    @Override
    public void unflagComment(UUID siteUUI, UUID containerUUID, UUID commentUUID, String signatureHash,
                              UnflagCommentCallback callback) {
        LiveReviewsApiService service = LiveReviewsRestClient.getInstance().createService(LiveReviewsApiService.class);
        Call<Void> call = service.unflagReview(
                siteUUI.toString().toUpperCase(),
                containerUUID.toString(),
                commentUUID.toString(),
                signatureHash
        );

        call.enqueue(new Callback<Void>() {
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
     * Flags a comment with a reason. flagType is not checked here; it is wrapped unchanged in a
     * FlagCommentRequest body, and the response is handled like likeComment.
     */
    @Override
    public void flagComment(UUID siteUUI, UUID containerUUID, UUID commentUUID, String flagType, String signatureHash,
                            FlagCommentCallback callback) {
        LiveReviewsApiService service = LiveReviewsRestClient.getInstance().createService(LiveReviewsApiService.class);
        Call<Void> call = service.flagReview(
                siteUUI.toString().toUpperCase(),
                containerUUID.toString(),
                commentUUID.toString(),
                new FlagCommentRequest(flagType),
                signatureHash
        );

        call.enqueue(new Callback<Void>() {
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
     * The site UUID is upper-cased here, like the other moderation calls that follow.
     */
    @Override
    public void enableComment(UUID siteUUI, UUID containerUUID, UUID commentUUID, String signatureHash,
                              EnableCommentCallback callback) {
        LiveReviewsApiService service = LiveReviewsRestClient.getInstance().createService(LiveReviewsApiService.class);
        // Only the site, container and comment identifiers go into the request. The status is not
        // inspected, so any HTTP response reaches onSuccess with null and only a transport failure
        // reaches onError.
        Call<Void> call = service.enableReview(
                siteUUI.toString().toUpperCase(),
                containerUUID.toString(),
                commentUUID.toString()
        );

        call.enqueue(new Callback<Void>() {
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
     * Same request shape and callback handling as enableComment, against the disable endpoint.
     */
    @Override
    public void disableComment(UUID siteUUI, UUID containerUUID, UUID commentUUID, String signatureHash,
                               DisableCommentCallback callback) {
        LiveReviewsApiService service = LiveReviewsRestClient.getInstance().createService(LiveReviewsApiService.class);
        Call<Void> call = service.disableReview(
                siteUUI.toString().toUpperCase(),
                containerUUID.toString(),
                commentUUID.toString()
        );

        call.enqueue(new Callback<Void>() {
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
     * Marks a comment as spam with the same three identifiers as enableComment and the same
     * success-on-any-response handling.
     */
    @Override
    public void spamComment(UUID siteUUI, UUID containerUUID, UUID commentUUID, String signatureHash,
                            SpamCommentCallback callback) {
        LiveReviewsApiService service = LiveReviewsRestClient.getInstance().createService(LiveReviewsApiService.class);
        Call<Void> call = service.spamReview(
                siteUUI.toString().toUpperCase(),
                containerUUID.toString(),
                commentUUID.toString()
        );

        call.enqueue(new Callback<Void>() {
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
     * Reverses spamComment; the arguments and callback behaviour are identical.
     */
    @Override
    public void unspamComment(UUID siteUUI, UUID containerUUID, UUID commentUUID, String signatureHash,
                              UnspamCommentCallback callback) {
        LiveReviewsApiService service = LiveReviewsRestClient.getInstance().createService(LiveReviewsApiService.class);
        Call<Void> call = service.unspamReview(
                siteUUI.toString().toUpperCase(),
                containerUUID.toString(),
                commentUUID.toString()
        );

        call.enqueue(new Callback<Void>() {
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
     * Pins a comment; it is built exactly like enableComment apart from the endpoint.
     */
    @Override
    public void pinComment(UUID siteUUI, UUID containerUUID, UUID commentUUID, String signatureHash,
                           PinCommentCallback callback) {
        LiveReviewsApiService service = LiveReviewsRestClient.getInstance().createService(LiveReviewsApiService.class);
        Call<Void> call = service.pinReview(
                siteUUI.toString().toUpperCase(),
                containerUUID.toString(),
                commentUUID.toString()
        );

        call.enqueue(new Callback<Void>() {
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
     * Reverses pinComment with the same three identifiers and the same callback handling.
     */
    @Override
    public void unpinComment(UUID siteUUI, UUID containerUUID, UUID commentUUID, String signatureHash,
                             UnpinCommentCallback callback) {
        LiveReviewsApiService service = LiveReviewsRestClient.getInstance().createService(LiveReviewsApiService.class);
        Call<Void> call = service.unpinReview(
                siteUUI.toString().toUpperCase(),
                containerUUID.toString(),
                commentUUID.toString()
        );

        call.enqueue(new Callback<Void>() {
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
     * Marks a comment as an editor's pick, using the same request shape as the other moderation
     * calls.
     */
    @Override
    public void editorPickComment(UUID siteUUI, UUID containerUUID, UUID commentUUID, String signatureHash,
                                  EditorPickCommentCallback callback) {
        LiveReviewsApiService service = LiveReviewsRestClient.getInstance().createService(LiveReviewsApiService.class);
        Call<Void> call = service.editorPickReview(
                siteUUI.toString().toUpperCase(),
                containerUUID.toString(),
                commentUUID.toString()
        );

        call.enqueue(new Callback<Void>() {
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
     * Reverses editorPickComment; any HTTP response reaches onSuccess with null.
     */
    @Override
    public void removeEditorPickComment(UUID siteUUI, UUID containerUUID, UUID commentUUID, String signatureHash,
                                        RemoveEditorPickCommentCallback callback) {
        LiveReviewsApiService service = LiveReviewsRestClient.getInstance().createService(LiveReviewsApiService.class);
        Call<Void> call = service.removeEditorPickReview(
                siteUUI.toString().toUpperCase(),
                containerUUID.toString(),
                commentUUID.toString()
        );

        call.enqueue(new Callback<Void>() {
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
     * Updates a container's settings. live, type and premod go together in one
     * UpdateCommentContainerSettingsRequest on each call, and type is a boxed Long that is passed
     * through unchanged, null included.
     */
    @Override
    public void updateCommentContainerSettings(UUID siteUUID, UUID containerUUID, boolean live, Long type,
                                               boolean premod, UpdateCommentContainerSettingsCallback callback) {
        LiveReviewsApiService service = LiveReviewsRestClient.getInstance().createService(LiveReviewsApiService.class);
        Call<Void> call = service.updateReviewContainerSettings(
                siteUUID.toString().toUpperCase(),
                containerUUID.toString(),
                new UpdateCommentContainerSettingsRequest(live, type, premod)
        );

        call.enqueue(new Callback<Void>() {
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
     * Requests a signature for a container from the site and container UUIDs alone; the body is
     * handed on as is and is null on an error status.
     */
    @Override
    public void containerSignature(UUID siteUUID, UUID containerUUID, CommentContainerSignatureCallback callback) {
        LiveReviewsApiService service = LiveReviewsRestClient.getInstance().createService(LiveReviewsApiService.class);
        Call<CommentContainerSignatureResponse> call = service.signature(
                siteUUID.toString().toUpperCase(),
                containerUUID.toString()
        );

        call.enqueue(new Callback<CommentContainerSignatureResponse>() {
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
     * Reads the container by its string ID and reduces it to total_visible_content as an int. A
     * null body, as with a non-2xx status, is reported as 0 rather than as an error, so the number
     * alone does not separate an empty container from a failed lookup.
     */
    @Override
    public void getCommentCount(UUID siteUUID, String containerID, String signature, CommentCountCallback callback) {
        LiveReviewsApiService liveReviewsService =
                LiveReviewsRestClient.getInstance().createService(LiveReviewsApiService.class);
        Call<CommentContainerByIdResponse> call =
                liveReviewsService.reviewContainerById(siteUUID.toString().toUpperCase(), containerID);
        call.enqueue(new Callback<CommentContainerByIdResponse>() {
            @Override
            public void onResponse(Call<CommentContainerByIdResponse> call, Response<CommentContainerByIdResponse> response) {
                // When the body is non-null its count field must be present, because intValue() is
                // called on it directly inside the callback.
                callback.onSuccess((response.body() == null) ? 0 : response.body().total_visible_content.intValue());
            }

            @Override
            public void onFailure(Call<CommentContainerByIdResponse> call, Throwable t) {
                callback.onError(new NetworkError(t.getLocalizedMessage()));
            }
        });
    }

    /**
     * Uses the global DorvoLia.siteUUID, which must already be set when this is called because
     * it is upper-cased here without a null check.
     */
    @Override
    public void getCommentCount(String containerID, CommentCountCallback callback) {
        LiveReviewsApiService liveReviewsService =
                LiveReviewsRestClient.getInstance().createService(LiveReviewsApiService.class);
        // Unlike the overload above, the site comes from a global string rather than a UUID
        // argument, but it is upper-cased the same way before being sent.
        Call<CommentContainerByIdResponse> call =
                liveReviewsService.reviewContainerById(DorvoLia.siteUUID.toUpperCase(), containerID);
        call.enqueue(new Callback<CommentContainerByIdResponse>() {
            @Override
            public void onResponse(Call<CommentContainerByIdResponse> call, Response<CommentContainerByIdResponse> response) {
                // Same mapping as the overload above: a null body gives 0, otherwise the
                // visible-content count as an int.
                callback.onSuccess((response.body() == null) ? 0 : response.body().total_visible_content.intValue());
            }

            @Override
            public void onFailure(Call<CommentContainerByIdResponse> call, Throwable t) {
                callback.onError(new NetworkError(t.getLocalizedMessage()));
            }
        });
    }

    /**
     * Maps the trending sort to the API's sort string. Only comments has a value,
     * "total_visible_contents"; null and every other constant give an empty string, so the result
     * is never null.
     */
    private String getTrendingSortType(VFTrendingSortType type) {
        if (type == null) {
            return "";
        }

        switch (type) {
            case comments:
                return "total_visible_contents";
            default:
                return "";
        }
    }

    /**
     * Maps list sort constants to API values. newest and oldest keep their names, mostLiked
     * becomes "num_likes_desc", mostReplies becomes "num_replies_desc", and any other constant
     * yields an empty string.
     */
    private String getSortType(VFSortType type) {
        // type must be non-null, because a switch on a null enum reference throws
        // NullPointerException, and that exception would surface synchronously from getComments
        // before any request is made.
        switch (type) {
            case newest:
                return "newest";
            case oldest:
                return "oldest";
            case mostLiked:
                return "num_likes_desc";
            case mostReplies:
                return "num_replies_desc";
            default:
                return "";
        }
    }
}

/*
 * Declares the asynchronous operations for comments and reviews: loading containers, comment
 * lists, replies, user comments, profiles and trending content, posting reviews and replies,
 * editing and deleting, voting, flagging, moderation and container settings. Each operation
 * returns void and reports through its own callback interface, and each of those pairs one success
 * method with onError(NetworkError). All but one call take a site UUID, and most also take a
 * signature string; the callbacks differ only in what the success method carries.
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

public interface LiveReviewsService {
    /**
     * Both getCommentContainer overloads deliver through this callback, whichever way the
     * container is identified.
     */
    interface CommentContainerCallback {
        void onSuccess(CommentContainerByIdResponse result);
        void onError(NetworkError error);
    }
    interface CommentContainerSignatureCallback {
        void onSuccess(CommentContainerSignatureResponse response);
        void onError(NetworkError error);
    }
    /**
     * The count arrives as a plain int, not a response model; both getCommentCount overloads use
     * it.
     */
    interface CommentCountCallback {
        void onSuccess(int count);
        void onError(NetworkError error);
    }
    interface CommentsProfileCallback {
        void onSuccess(CommentsProfileResponse response);
        void onError(NetworkError error);
    }
    /**
     * Review creation and replies hand back the raw OkHttp ResponseBody instead of a parsed model,
     * so the receiver has to read and close it.
     */
    interface CreateReviewCallback {
        void onSuccess(ResponseBody response);
        void onError(NetworkError error);
    }
    /**
     * Callbacks typed onSuccess(Void) carry no data: Void has no instances, so the argument can
     * only be null and just signals completion.
     */
    interface DeleteCommentCallback {
        void onSuccess(Void result);
        void onError(NetworkError error);
    }
    interface DisableCommentCallback {
        void onSuccess(Void result);
        void onError(NetworkError error);
    }
    interface DislikeCommentCallback {
        void onSuccess(Void result);
        void onError(NetworkError error);
    }
    interface EditCommentCallback {
        void onSuccess(Void result);
        void onError(NetworkError error);
    }
    interface EditorPickCommentCallback {
        void onSuccess(Void result);
        void onError(NetworkError error);
    }
    interface EnableCommentCallback {
        void onSuccess(Void result);
        void onError(NetworkError error);
    }
    interface FlagCommentCallback {
        void onSuccess(Void result);
        void onError(NetworkError error);
    }
    interface GetCommentCallback {
        void onSuccess(CommentResponse response);
        void onError(NetworkError error);
    }
    /**
     * Serves both getComments and getCommentReplies, so replies arrive in the same list model as
     * top-level comments.
     */
    interface GetCommentsCallback {
        void onSuccess(CommentsListResponse result);
        void onError(NetworkError error);
    }
    /**
     * Same payload type as GetCommentsCallback, kept as a separate interface for getUserComments.
     */
    interface GetUserCommentsCallback {
        void onSuccess(CommentsListResponse comments);
        void onError(NetworkError error);
    }
    interface LikeCommentCallback {
        void onSuccess(Void result);
        void onError(NetworkError error);
    }
    interface PinCommentCallback {
        void onSuccess(Void result);
        void onError(NetworkError error);
    }
    interface RemoveEditorPickCommentCallback {
        void onSuccess(Void result);
        void onError(NetworkError error);
    }
    interface ReplyCommentCallback {
        void onSuccess(ResponseBody response);
        void onError(NetworkError error);
    }
    interface SpamCommentCallback {
        void onSuccess(Void result);
        void onError(NetworkError error);
    }
    interface TrendingContentCallback {
        void onSuccess(TrendingResponse response);
        void onError(NetworkError error);
    }
    interface UndislikeCommentCallback {
        void onSuccess(Void result);
        void onError(NetworkError error);
    }
    interface UnflagCommentCallback {
        void onSuccess(Void result);
        void onError(NetworkError error);
    }
    interface UnlikeCommentCallback {
        void onSuccess(Void result);
        void onError(NetworkError error);
    }
    interface UnpinCommentCallback {
        void onSuccess(Void result);
        void onError(NetworkError error);
    }
    interface UnspamCommentCallback {
        void onSuccess(Void result);
        void onError(NetworkError error);
    }
    interface UpdateCommentContainerSettingsCallback {
        void onSuccess(Void response);
        void onError(NetworkError error);
    }

    /**
     * Takes a page number, an int size and a boxed Integer limit that can be null, and no
     * signature.
     */
    void getTrendingContent(UUID siteUUID, int page, Integer limit, int size, VFTrendingSortType type, TrendingContentCallback callback);
    /**
     * Two ways to load a container: by UUID without a signature, or by a String ID together with a
     * signature.
     */
    void getCommentContainer(UUID siteUUID, UUID containerUUID, CommentContainerCallback callback);
    void getCommentContainer(UUID siteUUID, String containerID, String signature, CommentContainerCallback callback);
    /**
     * Replies are paged by page number plus lastId, with no page size, unlike getComments below.
     */
    void getCommentReplies(UUID siteUUID, UUID containerUUID, UUID commentUUID, int page, String lastId, String signature, GetCommentsCallback callback);
    /**
     * Besides page and size, this takes lastId, a VFSortType order and a free-form filter string,
     * all alongside the signature.
     */
    void getComments(UUID siteUUID, UUID containerUUID, int page, int size, String lastId, VFSortType type, String filter, String signature, GetCommentsCallback callback);
    /**
     * Only a page size is given here; there is no page number, lastId or signature.
     */
    void getUserComments(UUID siteUUID, UUID containerUUID, int pageSize, GetUserCommentsCallback callback);
    void getCommentsProfile(UUID siteUUID, String signature, CommentsProfileCallback callback);
    /**
     * Selects one comment by its author's userUUID rather than by comment UUID and returns it
     * through GetCommentCallback, like getComment.
     */
    void getUserCommentForContainer(UUID siteUUID, UUID containerUUID, UUID userUUID, String signatureHash, GetCommentCallback callback);
    void getComment(UUID siteUUID, UUID containerUUID, UUID commentUUID, String signatureHash, GetCommentCallback callback);
    /**
     * The rating is a boxed Double and metadata travels with the text; replyComment below takes a
     * parentUUID and no rating.
     */
    void createReview(UUID siteUUI, UUID containerUUID, VFArticleMetadata metaData, String text, Double rating, String signatureHash, CreateReviewCallback callback);
    void replyComment(UUID siteUUI, UUID containerUUID, UUID parentUUID, VFArticleMetadata metaData, String text, String signatureHash, ReplyCommentCallback callback);
    /**
     * Editing resends metadata, text and rating, the same fields as createReview, but reports only
     * completion.
     */
    void editComment(UUID siteUUI, UUID containerUUID, UUID commentUUID, VFArticleMetadata metaData, String text, Double rating, String signatureHash, EditCommentCallback callback);
    void deleteComment(UUID siteUUI, UUID containerUUID, UUID commentUUID, String signatureHash, DeleteCommentCallback callback);
    /**
     * Like, unlike, dislike and undislike are four separate calls with identical parameters, and
     * each has its own callback type.
     */
    void likeComment(UUID siteUUI, UUID containerUUID, UUID commentUUID, String signatureHash, LikeCommentCallback callback);
    void unlikeComment(UUID siteUUI, UUID containerUUID, UUID commentUUID, String signatureHash, UnlikeCommentCallback callback);
    void dislikeComment(UUID siteUUI, UUID containerUUID, UUID commentUUID, String signatureHash, DislikeCommentCallback callback);
    void undislikeComment(UUID siteUUI, UUID containerUUID, UUID commentUUID, String signatureHash, UndislikeCommentCallback callback);
    void unflagComment(UUID siteUUI, UUID containerUUID, UUID commentUUID, String signatureHash, UnflagCommentCallback callback);
    /**
     * Only flagComment takes a flag type string; unflagComment above takes none.
     */
    void flagComment(UUID siteUUI, UUID containerUUID, UUID commentUUID, String flagType, String signatureHash, FlagCommentCallback callback);
    /**
     * The calls from here to removeEditorPickComment share one shape: site, container, comment and
     * signature, with a Void success.
     */
    void enableComment(UUID siteUUI, UUID containerUUID, UUID commentUUID, String signatureHash, EnableCommentCallback callback);
    void disableComment(UUID siteUUI, UUID containerUUID, UUID commentUUID, String signatureHash, DisableCommentCallback callback);
    void spamComment(UUID siteUUI, UUID containerUUID, UUID commentUUID, String signatureHash, SpamCommentCallback callback);
    void unspamComment(UUID siteUUI, UUID containerUUID, UUID commentUUID, String signatureHash, UnspamCommentCallback callback);
    void pinComment(UUID siteUUI, UUID containerUUID, UUID commentUUID, String signatureHash, PinCommentCallback callback);
    void unpinComment(UUID siteUUI, UUID containerUUID, UUID commentUUID, String signatureHash, UnpinCommentCallback callback);
    void editorPickComment(UUID siteUUI, UUID containerUUID, UUID commentUUID, String signatureHash, EditorPickCommentCallback callback);
    void removeEditorPickComment(UUID siteUUI, UUID containerUUID, UUID commentUUID, String signatureHash, RemoveEditorPickCommentCallback callback);
    /**
     * Sends live and premod flags and a boxed Long type, and takes no signature.
     */
    void updateCommentContainerSettings(UUID siteUUID, UUID containerUUID, boolean live, Long type, boolean premod, UpdateCommentContainerSettingsCallback callback);
    void containerSignature(UUID siteUUID, UUID containerUUID, CommentContainerSignatureCallback callback);
    /**
     * Counts by String container ID and signature; the overload below takes only the ID, with no
     * site UUID.
     */
    void getCommentCount(UUID siteUUID, String containerID, String signature, CommentCountCallback callback);
    void getCommentCount(String containerID, CommentCountCallback callback);
}

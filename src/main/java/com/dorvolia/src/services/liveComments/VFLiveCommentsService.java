/*
 * Declares the comment operations on a site's containers. It reads trending content, containers,
 * comment lists, replies, single comments, profiles and counts, and it writes comments, replies
 * and edits. It also moderates comments with like, dislike, flag, enable, disable, spam, pin,
 * editor pick and top, and each of these actions has a matching undo. Every operation is
 * asynchronous and answers through its own callback type. onSuccess gets a parsed model, a raw
 * ResponseBody for create and reply, or a Void for actions with no data, and onError gets a
 * NetworkError. Most calls take the site UUID first, then the container and comment, and many end
 * with a syndication key before the callback.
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

public interface VFLiveCommentsService {
    interface CommentContainerCallback {
        void onSuccess(CommentContainerByIdResponse commentContainerResponse);
        void onError(NetworkError error);
    }
    interface CommentContainerSignatureCallback {
        void onSuccess(CommentContainerSignatureResponse response);
        void onError(NetworkError error);
    }
    /**
     * The count arrives as a primitive int, so it can never be null; a failed lookup is reported
     * only through onError.
     */
    interface CommentCountCallback {
        void onSuccess(int count);
        void onError(NetworkError error);
    }
    interface CommentsProfileCallback {
        void onSuccess(CommentsProfileResponse commentsProfileResponse);
        void onError(NetworkError error);
    }
    /**
     * Success passes the raw OkHttp ResponseBody and not a parsed model, so the receiver must read
     * it once and close it.
     */
    interface CreateCommentCallback {
        void onSuccess(ResponseBody response);
        void onError(NetworkError error);
    }
    /**
     * As with every Void callback here, the argument carries no data and the call of onSuccess is
     * itself the whole result.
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
        void onSuccess(CommentResponse comment);
        void onError(NetworkError error);
    }
    /**
     * Both getComments and getCommentReplies use this callback, so one handler can take top-level
     * pages and reply pages alike.
     */
    interface GetCommentsCallback {
        void onSuccess(CommentsListResponse result);
        void onError(NetworkError error);
    }
    /**
     * It carries the same CommentsListResponse as GetCommentsCallback; only the interface type
     * differs.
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
    interface RemoveTopCommentCallback {
        void onSuccess(Void result);
        void onError(NetworkError error);
    }
    /**
     * Like CreateCommentCallback, it hands over an unparsed ResponseBody, which the receiver reads
     * once and closes.
     */
    interface ReplyCommentCallback {
        void onSuccess(ResponseBody response);
        void onError(NetworkError error);
    }
    interface SpamCommentCallback {
        void onSuccess(Void result);
        void onError(NetworkError error);
    }
    interface TopCommentCallback {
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
     * page is a nullable Integer, while count and page_size are primitive ints, so page is the
     * only one of the three that can be left unset.
     */
    void getTrendingContent(UUID siteUUID, int count, Integer page, int page_size, VFTrendingSortType sortType, TrendingContentCallback callback);
    void getCommentContainer(UUID siteUUID, UUID container, CommentContainerCallback callback);
    /**
     * This overload finds a container by a String id plus a syndication key, while the one above
     * takes a container UUID and no key.
     */
    void getCommentContainer(UUID siteUUID, String container, String syndicationKey, CommentContainerCallback callback);
    /**
     * It takes a page size but no page number, and the sort only as a String, unlike getComments.
     */
    void getCommentReplies(UUID siteUUID, UUID containerUUID, UUID comment, int pageSize, String sort, String syndicationKey, GetCommentsCallback callback);
    /**
     * The sort is given twice, as a String and as a VFSortType, next to a free-text filter and a
     * page number.
     */
    void getComments(UUID siteUUID, UUID containerUUID, int pageSize, int page, String sort, VFSortType sortType, String filter, String syndicationKey, GetCommentsCallback callback);
    /**
     * There is no syndication key, sort or page number, only a page size.
     */
    void getUserComments(UUID siteUUID, UUID containerUUID, int pageSize, GetUserCommentsCallback callback);
    void getCommentsProfile(UUID siteUUID, String syndicationKey, CommentsProfileCallback callback);
    void getComment(UUID siteUUID, UUID containerUUID, UUID comment, String syndicationKey, GetCommentCallback callback);
    /**
     * createComment, replyComment and editComment all send VFArticleMetadata along with the text;
     * reply also names the parent comment and edit names the comment being changed.
     */
    void createComment(UUID siteUUID, UUID containerUUID, VFArticleMetadata articleMetadata, String text, String syndicationKey, CreateCommentCallback callback);
    void replyComment(UUID siteUUID, UUID containerUUID, UUID commentUUID, VFArticleMetadata articleMetadata, String text, String syndicationKey, ReplyCommentCallback callback);
    void editComment(UUID siteUUID, UUID containerUUID, UUID comment, VFArticleMetadata articleMetadata, String text, String syndicationKey, EditCommentCallback callback);
    void deleteComment(UUID siteUUID, UUID containerUUID, UUID comment, String syndicationKey, DeleteCommentCallback callback);
    void likeComment(UUID siteUUID, UUID containerUUID, UUID comment, String syndicationKey, LikeCommentCallback callback);
    void unlikeComment(UUID siteUUID, UUID containerUUID, UUID comment, String syndicationKey, UnlikeCommentCallback callback);
    void dislikeComment(UUID siteUUID, UUID containerUUID, UUID comment, String syndicationKey, DislikeCommentCallback callback);
    void undislikeComment(UUID siteUUID, UUID containerUUID, UUID comment, String syndicationKey, UndislikeCommentCallback callback);
    void unflagComment(UUID siteUUID, UUID containerUUID, UUID comment, String syndicationKey, UnflagCommentCallback callback);
    /**
     * flagComment is the only moderation action with an extra argument, the flagType string;
     * unflagComment has no such argument.
     */
    void flagComment(UUID siteUUID, UUID containerUUID, UUID comment, String flagType, String syndicationKey, FlagCommentCallback callback);
    void enableComment(UUID siteUUID, UUID containerUUID, UUID comment, String syndicationKey, EnableCommentCallback callback);
    void disableComment(UUID siteUUID, UUID containerUUID, UUID comment, String syndicationKey, DisableCommentCallback callback);
    void spamComment(UUID siteUUID, UUID containerUUID, UUID comment, String syndicationKey, SpamCommentCallback callback);
    void unspamComment(UUID siteUUID, UUID containerUUID, UUID comment, String syndicationKey, UnspamCommentCallback callback);
    void pinComment(UUID siteUUID, UUID containerUUID, UUID comment, String syndicationKey, PinCommentCallback callback);
    void unpinComment(UUID siteUUID, UUID containerUUID, UUID comment, String syndicationKey, UnpinCommentCallback callback);
    void editorPickComment(UUID siteUUID, UUID containerUUID, UUID comment, String syndicationKey, EditorPickCommentCallback callback);
    void makeTopComment(UUID siteUUID, UUID containerUUID, UUID comment, String syndicationKey, TopCommentCallback callback);
    void removeTopComment(UUID siteUUID, UUID containerUUID, UUID comment, String syndicationKey, RemoveTopCommentCallback callback);
    void removeEditorPickComment(UUID siteUUID, UUID containerUUID, UUID comment, String syndicationKey, RemoveEditorPickCommentCallback callback);
    /**
     * excerpt is a nullable Long while both flags are primitive booleans, so the excerpt is the
     * only setting that can be omitted; this call also has no syndication key.
     */
    void updateCommentContainerSettings(UUID siteUUID, UUID containerUUID, boolean enabled, Long excerpt, boolean core_enabled, UpdateCommentContainerSettingsCallback callback);
    void containerSignature(UUID siteUUID, UUID containerUUID, CommentContainerSignatureCallback callback);
    /**
     * The two overloads differ in scope: this one names the site and a syndication key, while the
     * next takes only the container id string.
     */
    void getCommentCount(UUID siteUUID, String containerId, String syndicationKey, CommentCountCallback callback);
    void getCommentCount(String containerId, CommentCountCallback callback);
}

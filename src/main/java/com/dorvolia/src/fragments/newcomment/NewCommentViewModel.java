/*
 * Backs the screen for writing a new comment, a reply or an edit in either a conversation or a
 * review container. The constructor merges its arguments with the SavedStateHandle, writes the
 * result back, requests the container by id and listens for auth-change broadcasts until
 * onCleared. When the container arrives, its UUID and settings are kept. Then either the article
 * metadata is reported, or the target comment and its author are fetched and reported through
 * newCommentInterface. submitComment picks the service call by action type and container type,
 * while validation, character counts and draft persistence read the stored container settings and
 * containerId.
 */
package com.dorvolia.src.fragments.newcomment;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.JsonSyntaxException;
import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.fragments.base.BaseViewModel;
import com.dorvolia.src.interfaces.AuthStateInterface;
import com.dorvolia.src.interfaces.VFActionsInterface;
import com.dorvolia.src.interfaces.VFCustomUIInterface;
import com.dorvolia.src.model.local.CommentContent;
import com.dorvolia.src.model.local.VFActionData;
import com.dorvolia.src.model.local.VFActionType;
import com.dorvolia.src.model.local.VFArticleMetadata;
import com.dorvolia.src.model.local.VFColors;
import com.dorvolia.src.model.local.VFCommentsContainerType;
import com.dorvolia.src.model.local.VFNewCommentAction;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.model.network.authentication.UserResponse;
import com.dorvolia.src.model.network.comments.CommentError;
import com.dorvolia.src.model.network.comments.CommentResponse;
import com.dorvolia.src.model.network.comments.commentContainerById.CommentContainerByIdResponse;
import com.dorvolia.src.model.network.error.NetworkError;
import com.dorvolia.src.services.auth.SessionManager;
import com.dorvolia.src.services.liveComments.VFLiveCommentsService;
import com.dorvolia.src.services.reviews.LiveReviewsService;
import com.dorvolia.src.services.translations.StringKey;
import com.dorvolia.src.services.users.VFUsersService;

import java.util.UUID;

import okhttp3.ResponseBody;

public class NewCommentViewModel extends BaseViewModel {
    /**
     * Called from the loading callbacks without a null check, so it has to be assigned before the
     * container or comment requests complete.
     */
    interface NewCommentInterface {
        void commentReplyLoaded(@NonNull CommentContent reply);
        void commentMetadataLoaded(@NonNull VFArticleMetadata articleMetadata);
        void originalCommentLoaded(@NonNull String originalComment);
    }

    /**
     * onError gets a parsed CommentError only when creating a conversation comment fails with a
     * readable body; every other failure path passes null.
     */
    interface SubmitCommentInterface{
        void onSuccess();
        void onError(CommentError error);
    }

    /**
     * Constant names serve as the SavedStateHandle keys through toString, so renaming a constant
     * changes its key and drops values saved under the old name.
     */
    private enum SavedInstanceKeys {
        articleMetadata,
        containerId,
        containerType,
        newCommentActionType,
        syndicationKey,
        sectionUUID,
        settings,
    }

    /**
     * Stays null until the container response is processed; submitComment, isCommentValid and
     * logTyping all check it before use.
     */
    private UUID contentContainerUUID;
    private VFArticleMetadata articleMetadata;
    /**
     * Kept as the default when the constructor receives null and no saved value exists.
     */
    public VFCommentsContainerType containerType = VFCommentsContainerType.conversations;

    private String containerId;
    /**
     * Null until the container loads, and the readers below then fall back: not hidden, not
     * expired, and a 1000-character limit.
     */
    private CommentContainerByIdResponse.CommentContainerSettings containerSettings;

    /**
     * Time in milliseconds of the last typing analytics event; 0 means none has been sent yet.
     */
    long lastLoggedTyping = 0L;

    public VFNewCommentAction newCommentActionType;
    public VFCustomUIInterface customUIInterface;
    public NewCommentInterface newCommentInterface;
    public String originalComment;
    public String syndicationKey;
    private UUID sectionUUID;
    public VFSettings settings;

    public NewCommentViewModel(@NonNull Application application, SavedStateHandle savedState, VFCommentsContainerType containerType, VFNewCommentAction newCommentActionType, String containerId, VFArticleMetadata articleMetadata, VFSettings settings, UUID sectionUUID, String synKey) {
        super(application);
        this.savedState = savedState;

        // Default values overwritten by the SavedState if present.
        this.containerType = (containerType == null) ? this.containerType : containerType;
        this.articleMetadata = articleMetadata;
        this.containerId = containerId;
        this.newCommentActionType = newCommentActionType;
        this.syndicationKey = synKey;
        // Without a section UUID the site UUID string is parsed instead; UUID.fromString throws
        // IllegalArgumentException if that string is malformed.
        this.sectionUUID = (sectionUUID == null) ? UUID.fromString(DorvoLia.siteUUID) : sectionUUID;
        this.settings = settings;

        // Order matters: saved values overwrite the arguments first, the merged values are then
        // written back so they survive the next restore, and only then does the container request
        // read containerId, sectionUUID and containerType.
        fetchFromSavedState();
        persistToSavedState();
        fetchContainerData();
        setupSubscriptions();
    }

    /**
     * Each key is read only when present, so a value that was never saved keeps what the
     * constructor assigned.
     */
    private void fetchFromSavedState(){
        if(savedState.contains(SavedInstanceKeys.syndicationKey.toString())){
            syndicationKey = savedState.get(SavedInstanceKeys.syndicationKey.toString());
        }
        if(savedState.contains(SavedInstanceKeys.containerId.toString())){
            containerId = savedState.get(SavedInstanceKeys.containerId.toString());
        }
        if(savedState.contains(SavedInstanceKeys.sectionUUID.toString())){
            sectionUUID = savedState.get(SavedInstanceKeys.sectionUUID.toString());
        }

        if(savedState.contains(SavedInstanceKeys.articleMetadata.toString())){
            articleMetadata = savedState.get(SavedInstanceKeys.articleMetadata.toString());
        }
        if(savedState.contains(SavedInstanceKeys.settings.toString())){
            // Only the colors are saved, so restoring builds a fresh VFSettings from the saved
            // VFColors.
            settings = new VFSettings((VFColors) savedState.get(SavedInstanceKeys.settings.toString()));
        }
        if(savedState.contains(SavedInstanceKeys.newCommentActionType.toString())){
            newCommentActionType = savedState.get(SavedInstanceKeys.newCommentActionType.toString());
        }
        if(savedState.contains(SavedInstanceKeys.containerType.toString())){
            containerType = savedState.get(SavedInstanceKeys.containerType.toString());
        }
    }

    /**
     * Every field is written on each construction; settings must be non-null here because its
     * colors are read directly.
     */
    private void persistToSavedState(){
        savedState.set(SavedInstanceKeys.syndicationKey.toString(), syndicationKey);
        savedState.set(SavedInstanceKeys.containerType.toString(), containerType);
        savedState.set(SavedInstanceKeys.containerId.toString(), containerId);
        savedState.set(SavedInstanceKeys.sectionUUID.toString(), sectionUUID);
        savedState.set(SavedInstanceKeys.articleMetadata.toString(), articleMetadata);
        savedState.set(SavedInstanceKeys.newCommentActionType.toString(), newCommentActionType);
        savedState.set(SavedInstanceKeys.settings.toString(), settings.colors);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Pairs with the registration in setupSubscriptions, so the receiver does not outlive this
        // view model.
        LocalBroadcastManager.getInstance(DorvoLia.context).unregisterReceiver(authStateReceiver);
    }

    private void setupSubscriptions(){
        // Uses the app-local broadcast channel; each "USER_AUTH_CHANGE" intent is forwarded to
        // authStateInterface.
        LocalBroadcastManager.getInstance(DorvoLia.context).registerReceiver(authStateReceiver, new IntentFilter("USER_AUTH_CHANGE"));
    }

    /**
     * Field initializers run before the constructor body, so this receiver already exists when
     * setupSubscriptions registers it. onReceive calls authStateInterface without a null check, so
     * it must be assigned before an auth broadcast arrives.
     */
    private BroadcastReceiver authStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            authStateInterface.authStateChanged();
        }
    };
    public AuthStateInterface authStateInterface;
    public VFActionsInterface actionCallbacks;

    public SessionManager sessionManager = SessionManager.getInstance();

    /**
     * Only the conversations and reviews types start a request. If the load fails,
     * contentContainerUUID stays null, so isCommentValid returns false and submitComment returns
     * without calling its callback.
     */
    private void fetchContainerData() {
        if (containerType == VFCommentsContainerType.conversations) {
            liveCommentsService.getCommentContainer(sectionUUID, containerId, syndicationKey,
                    new VFLiveCommentsService.CommentContainerCallback() {
                        @Override
                        public void onSuccess(CommentContainerByIdResponse result) {
                            processCommentContainer(result);
                        }

                        @Override
                        public void onError(NetworkError error) {

                        }
                    });
        } else if (containerType == VFCommentsContainerType.reviews) {
            liveReviewsService.getCommentContainer(sectionUUID, containerId, syndicationKey,
                    new LiveReviewsService.CommentContainerCallback() {
                        @Override
                        public void onSuccess(CommentContainerByIdResponse result) {
                            processCommentContainer(result);
                        }

                        @Override
                        public void onError(NetworkError error) {

                        }
                    });
        }
    }

    /**
     * The container UUID has to be stored before any comment fetch below, because getComment and
     * getReview pass it to the services.
     */
    private void processCommentContainer(CommentContainerByIdResponse result){
        if (result == null) return;

        contentContainerUUID = UUID.fromString(result.contentContainerUUID);
        containerSettings = result.settings;

        // Reply and edit both fetch the comment named by the action's content with isRoot false;
        // the branches in getComment and getReview then tell them apart. Create needs no fetch and
        // reports the metadata directly.
        switch (newCommentActionType.type) {
            case reply: {
                getContent(newCommentActionType.content, false);
                break;
            }
            case edit: {
                getContent(newCommentActionType.content, false);
                break;
            }
            case create: {
                newCommentInterface.commentMetadataLoaded(articleMetadata);
                break;
            }
        }
    }

    /**
     * A reply gets the reply prompt for either container type; otherwise conversations get the
     * post prompt and every other type gets the review prompt.
     */
    public String getPrompt(){
        if (newCommentActionType.type.equals(VFNewCommentAction.VFNewCommentActionType.reply))
            return DorvoLia.translationsService.getLocalizedString(StringKey.addReply);

        return containerType == VFCommentsContainerType.conversations ? DorvoLia.translationsService.getLocalizedString(StringKey.postPrompt) : DorvoLia.translationsService.getLocalizedString(StringKey.writeReview);
    }

    /**
     * Dispatch by container type; any type other than the two handled ones does nothing.
     */
    void getContent(UUID commentUUID, boolean isRoot) {
        if (containerType == VFCommentsContainerType.conversations) {
            getComment(commentUUID, isRoot);
        } else if (containerType == VFCommentsContainerType.reviews) {
            getReview(commentUUID, isRoot);
        }
    }

    /**
     * Fetches one conversation comment and branches on the action. For a reply, the target's
     * author is looked up and the pair goes out as commentReplyLoaded. With isRoot set, the
     * fetched comment is the thread parent of an edited reply and is reported the same way. For an
     * edit, the original text is kept and the thread is resolved. Example: editing a reply in
     * thread X fetches the reply, sees X differ from the container, then fetches X with isRoot
     * true and reports X with its author.
     */
    private void getComment(UUID commentUUID, boolean isRoot) {
        liveCommentsService.getComment(sectionUUID,
                contentContainerUUID, commentUUID, syndicationKey,
                new VFLiveCommentsService.GetCommentCallback() {
            @Override
            public void onSuccess(CommentResponse response) {
                if (response == null) return;

                // The reply test comes before isRoot, so for replies the isRoot flag has no
                // effect.
                if (newCommentActionType.type == VFNewCommentAction.VFNewCommentActionType.reply) {
                    usersService.getUserInfo(UUID.fromString(response.actorUUID), new VFUsersService.UserInfoCallback() {
                        @Override
                        public void onSuccess(UserResponse result) {
                            CommentContent comment = new CommentContent(response, result, false);
                            newCommentInterface.commentReplyLoaded(comment);
                        }

                        @Override
                        public void onError(NetworkError error) {

                        }
                    });
                } else if (isRoot) {
                    usersService.getUserInfo(UUID.fromString(response.actorUUID), new VFUsersService.UserInfoCallback() {
                        @Override
                        public void onSuccess(UserResponse result) {
                            CommentContent comment = new CommentContent(response, result, false);
                            newCommentInterface.commentReplyLoaded(comment);
                        }

                        @Override
                        public void onError(NetworkError error) {

                        }
                    });
                } else if (newCommentActionType.type == VFNewCommentAction.VFNewCommentActionType.edit) {
                    originalComment = response.content;
                    // The thread string is compared with the container UUID's text form; equality
                    // means the edited comment is top level, so article metadata is shown instead
                    // of a parent comment.
                    if (response.threadUUID.toString().equals(contentContainerUUID.toString())) {
                        newCommentInterface.commentMetadataLoaded(articleMetadata);
                    } else {
                        getContent(UUID.fromString(response.threadUUID), true);
                    }
                    // Sent right after the parent request is only started, so the parent comment
                    // arrives later through its own callback.
                    newCommentInterface.originalCommentLoaded(response.content);
                }
            }

            @Override
            public void onError(NetworkError error) {

            }
        });
    }

    /**
     * Mirrors getComment against the reviews service, with the same three branches and the same
     * two-step lookup for editing a reply.
     */
    private void getReview(UUID commentUUID, boolean isRoot) {
        liveReviewsService.getComment(sectionUUID, contentContainerUUID, commentUUID, syndicationKey,
                new LiveReviewsService.GetCommentCallback() {
            @Override
            public void onSuccess(CommentResponse response) {
                if (response == null) return;

                if (newCommentActionType.type == VFNewCommentAction.VFNewCommentActionType.reply) {
                    usersService.getUserInfo(UUID.fromString(response.actorUUID), new VFUsersService.UserInfoCallback() {
                        @Override
                        public void onSuccess(UserResponse result) {
                            CommentContent comment = new CommentContent(response, result, false);
                            newCommentInterface.commentReplyLoaded(comment);
                        }

                        @Override
                        public void onError(NetworkError error) {

                        }
                    });
                } else if (isRoot) {
                    usersService.getUserInfo(UUID.fromString(response.actorUUID), new VFUsersService.UserInfoCallback() {
                        @Override
                        public void onSuccess(UserResponse result) {
                            CommentContent comment = new CommentContent(response, result, false);
                            newCommentInterface.commentReplyLoaded(comment);
                        }

                        @Override
                        public void onError(NetworkError error) {

                        }
                    });
                } else if (newCommentActionType.type == VFNewCommentAction.VFNewCommentActionType.edit) {
                    originalComment = response.content;
                    if (response.threadUUID.toString().equals(contentContainerUUID.toString())) {
                        newCommentInterface.commentMetadataLoaded(articleMetadata);
                    } else {
                        getContent(UUID.fromString(response.threadUUID), true);
                    }
                    newCommentInterface.originalCommentLoaded(response.content);
                }
            }

            @Override
            public void onError(NetworkError error) {

            }
        });
    }

    /**
     * Returns without calling the callback when the container has not loaded. Unlike getContent,
     * every container type other than conversations falls into the review branches here, and only
     * the review edit and create calls pass the rating.
     */
    void submitComment(String content, Double rating, SubmitCommentInterface callback) {
        if (contentContainerUUID == null) return;

        switch (newCommentActionType.type) {
            case reply: {
                if (containerType == VFCommentsContainerType.conversations) {
                    liveCommentsService.replyComment(sectionUUID, contentContainerUUID,
                            newCommentActionType.content, articleMetadata, content,
                            syndicationKey, new VFLiveCommentsService.ReplyCommentCallback() {
                        @Override
                        public void onSuccess(ResponseBody response) {
                            // Stores an empty draft for containerId so getResumeTyping returns ""
                            // on the next open. The review branches do not make this call.
                            logResumeTyping("", null);
                            if(actionCallbacks != null) {
                                VFActionData actionEventData = new VFActionData();
                                // A replyPosted event with empty data is sent only when a listener
                                // is set, and before the caller's onSuccess.
                                actionCallbacks.onNewAction(VFActionType.replyPosted, actionEventData);
                            }
                            callback.onSuccess();
                        }

                        @Override
                        public void onError(NetworkError error) {
                            // The network error detail is not passed on; the caller receives null.
                            callback.onError(null);
                        }
                    });
                } else {
                    liveReviewsService.replyComment(sectionUUID, contentContainerUUID,
                            newCommentActionType.content, articleMetadata, content, syndicationKey,
                            new LiveReviewsService.ReplyCommentCallback() {
                        @Override
                        public void onSuccess(ResponseBody response) {
                            if(actionCallbacks != null) {
                                VFActionData actionEventData = new VFActionData();
                                actionCallbacks.onNewAction(VFActionType.replyPosted, actionEventData);
                            }
                            callback.onSuccess();
                        }

                        @Override
                        public void onError(NetworkError error) {
                            callback.onError(null);
                        }
                    });
                }
                break;
            }
            case edit: {
                if (containerType == VFCommentsContainerType.conversations) {
                    liveCommentsService.editComment(sectionUUID, contentContainerUUID,
                            newCommentActionType.content, articleMetadata, content,
                            syndicationKey, new VFLiveCommentsService.EditCommentCallback() {
                        @Override
                        public void onSuccess(Void result) {
                            logResumeTyping("", null);
                            callback.onSuccess();
                        }

                        @Override
                        public void onError(NetworkError error) {
                            callback.onError(null);
                        }
                    });
                } else {
                        // Review edits carry the rating alongside the text, while conversation
                        // edits do not.
                        liveReviewsService.editComment(sectionUUID, contentContainerUUID,
                                newCommentActionType.content, articleMetadata, content, rating,
                                syndicationKey, new LiveReviewsService.EditCommentCallback() {
                            @Override
                            public void onSuccess(Void result) {
                                callback.onSuccess();
                            }

                            @Override
                            public void onError(NetworkError error) {
                                callback.onError(null);
                            }
                        });
                }
                break;
            }
            case create: {
                if (containerType == VFCommentsContainerType.conversations) {
                    liveCommentsService.createComment(sectionUUID, contentContainerUUID,
                            articleMetadata, content, syndicationKey,
                            new VFLiveCommentsService.CreateCommentCallback() {
                        @Override
                        public void onSuccess(ResponseBody response) {
                            // Clears the saved draft the same way as a conversation reply.
                            logResumeTyping("", null);
                            if(actionCallbacks != null) {
                                VFActionData actionEventData = new VFActionData();
                                actionCallbacks.onNewAction(VFActionType.commentPosted, actionEventData);
                            }
                            callback.onSuccess();
                        }

                        @Override
                        public void onError(NetworkError error) {
                            // Only conversation creates turn the error body into a CommentError,
                            // and the result is null when there is no body. If the body is not
                            // valid JSON, the exception is logged and the callback receives null.
                            try {
                                CommentError commentError = null;
                                if (error.responseBody != null)
                                    commentError = gson.fromJson(error.responseBody, CommentError.class);

                                callback.onError(commentError);
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                                callback.onError(null);
                            }
                        }
                    });
                } else {
                    // New reviews send the rating, and success reports commentPosted just like a
                    // new conversation comment.
                    liveReviewsService.createReview(sectionUUID, contentContainerUUID,
                            articleMetadata, content, rating, syndicationKey,
                            new LiveReviewsService.CreateReviewCallback() {
                        @Override
                        public void onSuccess(ResponseBody response) {
                            if(actionCallbacks != null) {
                                VFActionData actionEventData = new VFActionData();
                                actionCallbacks.onNewAction(VFActionType.commentPosted, actionEventData);
                            }
                            callback.onSuccess();
                        }

                        @Override
                        public void onError(NetworkError error) {
                            callback.onError(null);
                        }
                    });
                }
                break;
            }
        }
    }

    /**
     * Edits always start from the original comment, so no draft is offered. Drafts are keyed only
     * by containerId, so a reply and a new comment in the same container share one draft.
     */
    public String getResumeTyping(){
        if (newCommentActionType.type == VFNewCommentAction.VFNewCommentActionType.edit)
            return "";

        if (persistenceService.getUnfinishedContent(containerId) != null)
            return persistenceService.getUnfinishedContent(containerId);

        return "";
    }

    boolean isContainerHidden() {
        return containerSettings != null && containerSettings.isHidden;
    }

    boolean isConversationExpired() {
        return containerSettings != null && containerSettings.isExpired();
    }

    /**
     * Counts against the trimmed text; for example, with the default limit of 1000, "  hello  "
     * has 5 characters and leaves 995. A negative result means the text is over the limit. Content
     * must be non-null.
     */
    int getRemainingCharacters(String content) {
        int maximumContentLength = (containerSettings != null) ? containerSettings.maximumContentLength : 1000;
        return maximumContentLength - content.trim().length();
    }

    /**
     * Checks run in order: length limit, container loaded, not hidden, not expired, not blank. For
     * example, "   " passes the length check with 1000 left but fails the final blank test.
     */
    boolean isCommentValid(String content){
        if (getRemainingCharacters(content.trim()) < 0) return false;
        if (contentContainerUUID == null) return false;
        if (isContainerHidden()) return false;
        if (isConversationExpired()) return false;
        if (content.trim().length() == 0) return false;

        return true;
    }

    /**
     * caretPosition may be null, as the submit paths show when they clear the draft.
     */
    public void logResumeTyping(String content, Integer caretPosition) {
        persistenceService.logUnfinishedContent(content, containerId, caretPosition);
    }

    /**
     * Throttles analytics to one event per five seconds. For example, after a log at 10000 ms, a
     * call at 14000 returns early and a call at 15000 logs, because the comparison is strict. The
     * timestamp only advances when the container is loaded, so calls made before loading do not
     * start the window.
     */
    public void logTyping(){
        if ((lastLoggedTyping != 0) && (lastLoggedTyping > System.currentTimeMillis() - 5000 )) return;//only log every five seconds.

        if (contentContainerUUID != null){
            lastLoggedTyping = System.currentTimeMillis();

            // Both UUIDs start as the container; for a reply, the comment UUID becomes the parent
            // comment from the action, and it is passed for both of the last two arguments.
            UUID parentCommentUUID = contentContainerUUID;
            UUID commentUUID = parentCommentUUID;

            if (newCommentActionType.type == VFNewCommentAction.VFNewCommentActionType.reply)
                commentUUID = newCommentActionType.content;
            analyticsService.logTyping(contentContainerUUID, commentUUID, commentUUID);
        }
    }
}

/*
 * Holds the data for a single chat screen and sends like, unlike, dislike, undislike and flag
 * requests for that chat through the inherited liveChatService. The constructor takes its inputs,
 * lets any values already stored in the inherited SavedStateHandle override them, and then writes
 * the resulting set back, so the handle holds the current values after every construction. Each
 * action method checks the inherited sessionManager first. A logged-in user gets a network
 * request; otherwise actionCallbacks receives an authPressed action carrying a prompt type. The
 * methods return true only when a request was dispatched.
 */
package com.dorvolia.src.fragments.singleChat;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import com.dorvolia.src.fragments.base.BaseViewModel;
import com.dorvolia.src.interfaces.VFActionsInterface;
import com.dorvolia.src.model.local.ChatContent;
import com.dorvolia.src.model.local.VFActionData;
import com.dorvolia.src.model.local.VFActionType;
import com.dorvolia.src.model.local.VFArticleMetadata;
import com.dorvolia.src.model.local.VFAuthPromptType;
import com.dorvolia.src.model.local.VFColors;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.model.network.error.NetworkError;
import com.dorvolia.src.model.network.livechat.chatContainerById.ChatContainerByIdResponse;
import com.dorvolia.src.services.liveChat.LiveChatService;

import java.util.UUID;

public class SingleChatViewModel extends BaseViewModel {
    /**
     * Assigned from outside after construction; while it is null, the action methods skip the
     * sign-in prompt.
     */
    public VFActionsInterface actionCallbacks;
    public VFArticleMetadata articleMetadata;
    public ChatContainerByIdResponse.ChatContainerSettings chatContainerSettings;
    public ChatContent chatContent;
    public VFSettings settings;
    private String containerId;

    /**
     * The arguments are only defaults: when the handle already holds a value under a key, that
     * value replaces the matching argument.
     */
    public SingleChatViewModel(Application application,
                               SavedStateHandle handle,
                               ChatContent chatContent,
                               ChatContainerByIdResponse.ChatContainerSettings chatContainerSettings,
                               String containerId,
                               VFArticleMetadata articleMetadata,
                               VFSettings settings) {

        super(application);

        savedState = handle;
        this.chatContainerSettings = chatContainerSettings;
        this.containerId = containerId;
        this.articleMetadata = articleMetadata;
        this.chatContent = chatContent;
        this.settings = settings;

        // Fetch must run before persist; in the reverse order the constructor arguments would
        // overwrite the saved values before they were read back.
        fetchFromSavedState();
        persistToSavedState();
    }

    private void fetchFromSavedState() {

        // Each key is read only if present, so a fresh handle leaves the constructor values in
        // place.
        if (savedState.contains(SavedInstanceKeys.containerId.toString())){
            containerId = savedState.get(SavedInstanceKeys.containerId.toString());
        }

        if (savedState.contains(SavedInstanceKeys.articleMetadata.toString())){
            articleMetadata = savedState.get(SavedInstanceKeys.articleMetadata.toString());
        }

        if (savedState.contains(SavedInstanceKeys.chatContent.toString())){
            chatContent = savedState.get(SavedInstanceKeys.chatContent.toString());
        }

        if (savedState.contains(SavedInstanceKeys.chatContainerSettings.toString())){
            chatContainerSettings = savedState.get(SavedInstanceKeys.chatContainerSettings.toString());
        }

        if (savedState.contains(SavedInstanceKeys.settings.toString())){
            // Only the colors are stored for settings, so a restored VFSettings is rebuilt from
            // that VFColors alone; the cast relies on persistToSavedState having written the
            // value.
            settings = new VFSettings((VFColors) savedState.get(SavedInstanceKeys.settings.toString()));
        }
    }

    private void persistToSavedState() {

        // This line dereferences settings, so settings must be non-null here; each value must also
        // be a type a Bundle can hold, or SavedStateHandle.set throws IllegalArgumentException.
        savedState.set(SavedInstanceKeys.settings.toString(), settings.colors);
        savedState.set(SavedInstanceKeys.chatContainerSettings.toString(), chatContainerSettings);
        savedState.set(SavedInstanceKeys.chatContent.toString(), chatContent);
        savedState.set(SavedInstanceKeys.articleMetadata.toString(), articleMetadata);
        savedState.set(SavedInstanceKeys.containerId.toString(), containerId);
    }

    /**
     * Returns true as soon as a logged-in user's request is sent, before any response arrives, so
     * the result says nothing about whether the server accepted it; returns false when logged out,
     * after prompting sign-in.
     */
    public boolean likeChat() {
        if (sessionManager.isLoggedIn()) {
            // Both ids come from the chat as strings; UUID.fromString throws
            // IllegalArgumentException if either is not in UUID form.
            liveChatService.likeChat(UUID.fromString(chatContent.getChat().contentContainerUUID), UUID.fromString(chatContent.getChat().contentUUID),
                    new LiveChatService.LikeChatCallback() {
                        @Override
                        public void onSuccess(Void object) {

                        }

                        @Override
                        public void onError(NetworkError error) {

                        }
                    });

            return true;
        } else {
            // With no listener set, the logged-out case just returns false and shows no prompt.
            if (actionCallbacks != null) {
                VFActionData data = new VFActionData();
                data.setAuthPromptType(VFAuthPromptType.like);
                actionCallbacks.onNewAction(VFActionType.authPressed, data);
            }

            return false;
        }
    }

    /**
     * Same flow as likeChat, calling unlikeChat on the service.
     */
    public boolean unlikeChat() {
        if (sessionManager.isLoggedIn()) {
            liveChatService.unlikeChat(UUID.fromString(chatContent.getChat().contentContainerUUID), UUID.fromString(chatContent.getChat().contentUUID),
                    new LiveChatService.UnlikeChatCallback() {
                        @Override
                        public void onSuccess(Void object) {

                        }

                        @Override
                        public void onError(NetworkError error) {

                        }
                    });

            return true;
        } else {
            if (actionCallbacks != null) {
                VFActionData data = new VFActionData();
                // The prompt type here is like, the same one likeChat uses.
                data.setAuthPromptType(VFAuthPromptType.like);
                actionCallbacks.onNewAction(VFActionType.authPressed, data);
            }

            return false;
        }
    }

    /**
     * Same flow as likeChat, with the dislike request and the dislike prompt type.
     */
    public boolean dislikeChat() {
        if (sessionManager.isLoggedIn()) {
            liveChatService.dislikeChat(UUID.fromString(chatContent.getChat().contentContainerUUID), UUID.fromString(chatContent.getChat().contentUUID),
                    new LiveChatService.DislikeChatCallback() {
                        @Override
                        public void onSuccess(Void object) {

                        }

                        @Override
                        public void onError(NetworkError error) {

                        }
                    });

            return true;
        } else {
            if (actionCallbacks != null) {
                VFActionData data = new VFActionData();
                data.setAuthPromptType(VFAuthPromptType.dislike);
                actionCallbacks.onNewAction(VFActionType.authPressed, data);
            }

            return false;
        }
    }

    /**
     * Same flow as dislikeChat, calling undislikeChat and using the dislike prompt type.
     */
    public boolean undislikeChat() {
        if (sessionManager.isLoggedIn()) {
            liveChatService.undislikeChat(UUID.fromString(chatContent.getChat().contentContainerUUID), UUID.fromString(chatContent.getChat().contentUUID),
                    new LiveChatService.UndislikeChatCallback() {
                        @Override
                        public void onSuccess(Void object) {

                        }

                        @Override
                        public void onError(NetworkError error) {

                        }
                    });

            return true;
        } else {
            if (actionCallbacks != null) {
                VFActionData data = new VFActionData();
                data.setAuthPromptType(VFAuthPromptType.dislike);
                actionCallbacks.onNewAction(VFActionType.authPressed, data);
            }

            return false;
        }
    }

    /**
     * Same flow again, sending flagChat and prompting with the flag type when logged out.
     */
    public boolean flagChat() {
        if (sessionManager.isLoggedIn()) {
            liveChatService.flagChat(UUID.fromString(chatContent.getChat().contentContainerUUID), UUID.fromString(chatContent.getChat().contentUUID),
                    new LiveChatService.FlagChatCallback() {
                        @Override
                        public void onSuccess(Void object) {

                        }

                        @Override
                        public void onError(NetworkError error) {

                        }
                    });

            return true;
        } else {
            if (actionCallbacks != null) {
                VFActionData data = new VFActionData();
                data.setAuthPromptType(VFAuthPromptType.flag);
                actionCallbacks.onNewAction(VFActionType.authPressed, data);
            }

            return false;
        }
    }

    /**
     * Key strings come from toString on each constant, so renaming a constant changes its key and
     * loses values saved under the old name.
     */
    private enum SavedInstanceKeys {
        chatContent,
        containerId,
        chatContainerSettings,
        articleMetadata,
        settings,
    }
}

/*
 * Holds the reply dialog's inputs and sends the reply. The constructor takes the fragment's
 * values, replaces each with any value already saved in SavedStateHandle, and then writes them all
 * back, so a recreated view model prefers the saved values. Length checks use the container's
 * maximum content length, or 1000 without container settings. sendMessage calls the live chat
 * service's reply and reports success as a null error message.
 */
package com.dorvolia.src.fragments.chatReply;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import com.dorvolia.src.fragments.base.BaseViewModel;
import com.dorvolia.src.fragments.livechat.LiveChatViewModel;
import com.dorvolia.src.model.local.ChatContent;
import com.dorvolia.src.model.local.VFArticleMetadata;
import com.dorvolia.src.model.local.VFColors;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.model.network.error.NetworkError;
import com.dorvolia.src.model.network.livechat.chatContainerById.ChatContainerByIdResponse;
import com.dorvolia.src.services.liveChat.LiveChatService;

import java.util.UUID;

public class ChatReplyViewModel extends BaseViewModel {
    public VFSettings settings;
    public ChatContent chatContent;
    private String containerId;
    private ChatContainerByIdResponse.ChatContainerSettings containerSettings;
    private VFArticleMetadata articleMetadata;

    /**
     * The constant names, through toString, are the keys under which each value is stored in
     * SavedStateHandle.
     */
    private enum SavedInstanceKeys {
        containerId,
        articleMetadata,
        chatContent,
        containerSettings,
        settings
    }

    public ChatReplyViewModel(Application application, SavedStateHandle savedState, ChatContent chatContent, ChatContainerByIdResponse.ChatContainerSettings containerSettings, String containerId, VFArticleMetadata articleMetadata, VFSettings settings) {
        super(application);
        this.containerId = containerId;
        this.savedState = savedState;

        this.articleMetadata = articleMetadata;
        this.chatContent = chatContent;
        this.containerSettings = containerSettings;
        this.settings = settings;

        // Fetch must come before persist; the other order would overwrite the saved values with
        // the ones just passed in.
        fetchFromSavedState();
        persistToSavedState();
    }

    private void fetchFromSavedState() {
        if (savedState.contains(SavedInstanceKeys.containerId.toString())) {
            containerId = savedState.get(SavedInstanceKeys.containerId.toString());
        }
        if (savedState.contains(SavedInstanceKeys.articleMetadata.toString())) {
            articleMetadata = savedState.get(SavedInstanceKeys.articleMetadata.toString());
        }
        if (savedState.contains(SavedInstanceKeys.chatContent.toString())) {
            chatContent = savedState.get(SavedInstanceKeys.chatContent.toString());
        }
        if (savedState.contains(SavedInstanceKeys.containerSettings.toString())) {
            containerSettings = savedState.get(SavedInstanceKeys.containerSettings.toString());
        }
        if (savedState.contains(SavedInstanceKeys.settings.toString())) {
            // Only the colors of the settings are stored (see persistToSavedState), so settings
            // are rebuilt from the saved VFColors.
            settings = new VFSettings((VFColors) savedState.get(SavedInstanceKeys.settings.toString()));
        }
    }

    private void persistToSavedState() {
        // Reads settings.colors directly, so settings must be non-null by this point.
        savedState.set(SavedInstanceKeys.settings.toString(), this.settings.colors);
        savedState.set(SavedInstanceKeys.containerSettings.toString(), containerSettings);
        savedState.set(SavedInstanceKeys.chatContent.toString(), chatContent);
        savedState.set(SavedInstanceKeys.articleMetadata.toString(), articleMetadata);
        savedState.set(SavedInstanceKeys.containerId.toString(), containerId);
    }

    /**
     * Whitespace-only text is rejected; otherwise the trimmed length must fit the limit. With a
     * limit of 1000, "  hi  " leaves 998 and passes.
     */
    public boolean isChatValid(String message) {
        if (message.trim().isEmpty()) {
            return false;
        }
        return getRemainingCharacters(message.trim()) >= 0;
    }

    /**
     * Limit minus trimmed length, negative once the text is too long; the default of 1000 applies
     * only when no container settings are present.
     */
    int getRemainingCharacters(String text) {
        int maximumChatLength = 1000;
        if (containerSettings != null) {
            maximumChatLength = containerSettings.maximum_content_length;
        }
        return maximumChatLength - text.trim().length();
    }

    public void sendMessage(String message, LiveChatViewModel.SendChatInterface callback) {
        // UUID.fromString throws IllegalArgumentException on a malformed id, and the message is
        // trimmed before it is sent.
        liveChatService.replyChat(UUID.fromString(chatContent.getChat().contentContainerUUID), UUID.fromString(chatContent.getChat().contentUUID), articleMetadata, message.trim(), new LiveChatService.ReplyChatCallback() {
            @Override
            public void onSuccess(Void result) {
                callback.onChatSent(null);
            }

            @Override
            public void onError(NetworkError error) {
                callback.onChatSent(error.message);
            }
        });
    }
}

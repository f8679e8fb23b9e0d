/*
 * Creates the single-chat ViewModel for one chat message through the androidx saved-state factory.
 * The constructor keeps the ChatContent, the chat container settings, the container id, the
 * article metadata and the settings. create forwards them, with the SavedStateHandle restored from
 * the owner, to a new SingleChatViewModel. Once created, the ViewModel is kept by the store, and
 * later factories do not replace it.
 */
package com.dorvolia.src.fragments.singleChat;

import android.app.Application;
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
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistryOwner;

import android.os.Bundle;

/**
 * Builds SingleChatViewModel with the screen's arguments and its saved state.
 */
public class SingleChatViewModelFactory extends AbstractSavedStateViewModelFactory {

    private final Application application;
    /**
     * Handed over by reference, not copied. Its replyingTo chain and its hidden flag are therefore
     * the same objects the caller holds.
     */
    private final ChatContent chatContent;
    /**
     * Nested settings type of the chat-container response, passed unchanged to the ViewModel.
     */
    private final ChatContainerByIdResponse.ChatContainerSettings chatContainerSettings;
    private final String containerId;
    private final VFArticleMetadata articleMetadata;
    private final VFSettings settings;

    public SingleChatViewModelFactory(@NonNull SavedStateRegistryOwner owner, @Nullable Bundle defaultArgs, Application application, ChatContent chatContent, ChatContainerByIdResponse.ChatContainerSettings chatContainerSettings, String containerId, VFArticleMetadata articleMetadata, VFSettings settings) {
        super(owner, defaultArgs);
        this.application = application;
        this.chatContent = chatContent;
        this.chatContainerSettings = chatContainerSettings;
        this.containerId = containerId;
        this.articleMetadata = articleMetadata;
        this.settings = settings;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    protected <T extends ViewModel> T create(@NonNull String key, @NonNull Class<T> modelClass, @NonNull SavedStateHandle handle) {
        // key and modelClass are unused, and the cast to T is unchecked. Only SingleChatViewModel
        // should be requested from this factory.
        return (T) new SingleChatViewModel(application, handle, chatContent, chatContainerSettings, containerId, articleMetadata, settings);
    }
}

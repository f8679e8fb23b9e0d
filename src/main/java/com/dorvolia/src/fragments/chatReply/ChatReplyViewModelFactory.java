/*
 * Saved-state view model factory that always builds a ChatReplyViewModel for a single chat item,
 * passing the chat, its container's settings, the container id, the article metadata and the SDK
 * settings along with the handle the base factory supplies.
 */
package com.dorvolia.src.fragments.chatReply;

import android.app.Application;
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
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistryOwner;

import android.os.Bundle;

/**
 * Builds ChatReplyViewModel with the screen's arguments and its saved state.
 */
public class ChatReplyViewModelFactory extends AbstractSavedStateViewModelFactory {

    private final Application application;
    /**
     * The chat item and container settings are held by reference, so the view model receives the
     * same objects the caller passed, not copies.
     */
    private final ChatContent chatContent;
    private final ChatContainerByIdResponse.ChatContainerSettings containerSettings;
    private final String containerId;
    private final VFArticleMetadata articleMetadata;
    private final VFSettings settings;

    public ChatReplyViewModelFactory(@NonNull SavedStateRegistryOwner owner, @Nullable Bundle defaultArgs, Application application, ChatContent chatContent, ChatContainerByIdResponse.ChatContainerSettings containerSettings, String containerId, VFArticleMetadata articleMetadata, VFSettings settings) {
        // defaultArgs, which may be null, seeds the handle when owner's registry has nothing saved
        // for this view model.
        super(owner, defaultArgs);
        this.application = application;
        this.chatContent = chatContent;
        this.containerSettings = containerSettings;
        this.containerId = containerId;
        this.articleMetadata = articleMetadata;
        this.settings = settings;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    protected <T extends ViewModel> T create(@NonNull String key, @NonNull Class<T> modelClass, @NonNull SavedStateHandle handle) {
        // Arguments go to the view model in the same order the constructor took them; key and
        // modelClass are not consulted.
        return (T) new ChatReplyViewModel(application, handle, chatContent, containerSettings, containerId, articleMetadata, settings);
    }
}

/*
 * Saved-state view model factory that always builds a LiveChatViewModel for one chat container,
 * giving it the container id, the article metadata and the SDK settings captured at construction
 * together with the handle the base factory supplies. The factory keeps no other state, so every
 * view model it creates receives the same three objects.
 */
package com.dorvolia.src.fragments.livechat;

import android.app.Application;
import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.fragments.base.BaseViewModel;
import com.dorvolia.src.interfaces.AuthStateInterface;
import com.dorvolia.src.interfaces.ChatLoadedInterface;
import com.dorvolia.src.interfaces.ChatScrollingInterface;
import com.dorvolia.src.interfaces.VFActionsInterface;
import com.dorvolia.src.interfaces.VFCustomUIInterface;
import com.dorvolia.src.model.local.ChatContent;
import com.dorvolia.src.model.local.LiveChatSection;
import com.dorvolia.src.model.local.VFActionData;
import com.dorvolia.src.model.local.VFActionType;
import com.dorvolia.src.model.local.VFArticleMetadata;
import com.dorvolia.src.model.local.VFAuthPromptType;
import com.dorvolia.src.model.local.VFColors;
import com.dorvolia.src.model.local.VFOpenProfileAction;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.model.network.authentication.UserResponse;
import com.dorvolia.src.model.network.error.NetworkError;
import com.dorvolia.src.model.network.livechat.ChatResponse;
import com.dorvolia.src.model.network.livechat.chatContainer.ChatContainerResponse;
import com.dorvolia.src.model.network.livechat.chatContainerById.ChatContainerByIdResponse;
import com.dorvolia.src.model.network.livechat.fetchChats.ChatListResponse;
import com.dorvolia.src.model.network.websocket.event.EventActionType;
import com.dorvolia.src.model.network.websocket.event.EventResponse;
import com.dorvolia.src.services.auth.SessionManager;
import com.dorvolia.src.services.liveChat.LiveChatService;
import com.dorvolia.src.services.network.VFWebSocket;
import com.dorvolia.src.services.users.VFUsersService;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistryOwner;

import android.os.Bundle;

/**
 * Builds LiveChatViewModel with the screen's arguments and its saved state.
 */
public class LiveChatViewModelFactory extends AbstractSavedStateViewModelFactory {

    private final Application application;
    /**
     * The metadata and settings are kept by reference, so a view model created later receives the
     * same objects, including any changes the caller has made to them.
     */
    private final String containerId;
    private final VFArticleMetadata articleMetadata;
    private final VFSettings settings;

    public LiveChatViewModelFactory(@NonNull SavedStateRegistryOwner owner, @Nullable Bundle defaultArgs, Application application, String containerId, VFArticleMetadata articleMetadata, VFSettings settings) {
        // The base factory keeps each handle in owner's saved-state registry and, when nothing was
        // saved yet, fills it from defaultArgs, which may be null.
        super(owner, defaultArgs);
        this.application = application;
        this.containerId = containerId;
        this.articleMetadata = articleMetadata;
        this.settings = settings;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    protected <T extends ViewModel> T create(@NonNull String key, @NonNull Class<T> modelClass, @NonNull SavedStateHandle handle) {
        // key and modelClass are not consulted, so this factory must be requested only for
        // LiveChatViewModel; the arguments follow the application and handle in constructor order.
        return (T) new LiveChatViewModel(application, handle, containerId, articleMetadata, settings);
    }
}

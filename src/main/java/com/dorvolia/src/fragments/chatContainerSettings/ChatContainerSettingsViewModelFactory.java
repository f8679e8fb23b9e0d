/*
 * Saved-state view model factory that always builds a ChatContainerSettingsViewModel for one chat
 * container id, with the given settings and the handle the base factory supplies.
 */
package com.dorvolia.src.fragments.chatContainerSettings;

import android.app.Application;
import com.dorvolia.src.fragments.base.BaseViewModel;
import com.dorvolia.src.interfaces.VFCustomUIInterface;
import com.dorvolia.src.model.local.ContainerSetting;
import com.dorvolia.src.model.local.ContainerSettingKey;
import com.dorvolia.src.model.local.ContainerSettingType;
import com.dorvolia.src.model.local.VFColors;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.model.network.error.NetworkError;
import com.dorvolia.src.model.network.livechat.chatContainer.ChatContainerResponse;
import com.dorvolia.src.model.network.livechat.chatContainerById.ChatContainerByIdResponse;
import com.dorvolia.src.services.liveChat.LiveChatService;
import java.util.ArrayList;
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
 * Builds ChatContainerSettingsViewModel with the screen's arguments and its saved state.
 */
public class ChatContainerSettingsViewModelFactory extends AbstractSavedStateViewModelFactory {

    private final Application application;
    /**
     * Held as given; every view model this factory creates gets the same container id and
     * settings.
     */
    private final String containerId;
    private final VFSettings settings;

    public ChatContainerSettingsViewModelFactory(@NonNull SavedStateRegistryOwner owner, @Nullable Bundle defaultArgs, Application application, String containerId, VFSettings settings) {
        // defaultArgs, which may be null, fills the handle when owner's saved-state registry has
        // nothing stored for this view model.
        super(owner, defaultArgs);
        this.application = application;
        this.containerId = containerId;
        this.settings = settings;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    protected <T extends ViewModel> T create(@NonNull String key, @NonNull Class<T> modelClass, @NonNull SavedStateHandle handle) {
        // Ignores key and modelClass and always returns a new ChatContainerSettingsViewModel, so
        // this factory must only be asked for that class.
        return (T) new ChatContainerSettingsViewModel(application, handle, containerId, settings);
    }
}

/*
 * Creates the chat-reply ViewModel through the androidx saved-state factory. It keeps a
 * ChatContent and the settings, and create hands both, with the restored SavedStateHandle, to a
 * new ViewChatReplyViewModel. The store reuses that instance afterwards.
 */
package com.dorvolia.src.fragments.viewChatReply;

import android.app.Application;
import com.dorvolia.src.fragments.base.BaseViewModel;
import com.dorvolia.src.model.local.ChatContent;
import com.dorvolia.src.model.local.VFColors;
import com.dorvolia.src.model.local.VFSettings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistryOwner;

import android.os.Bundle;

/**
 * Builds ViewChatReplyViewModel with the screen's arguments and its saved state.
 */
public class ViewChatReplyViewModelFactory extends AbstractSavedStateViewModelFactory {

    private final Application application;
    private final ChatContent chatContent;
    private final VFSettings settings;

    public ViewChatReplyViewModelFactory(@NonNull SavedStateRegistryOwner owner, @Nullable Bundle defaultArgs, Application application, ChatContent chatContent, VFSettings settings) {
        super(owner, defaultArgs);
        this.application = application;
        this.chatContent = chatContent;
        this.settings = settings;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    protected <T extends ViewModel> T create(@NonNull String key, @NonNull Class<T> modelClass, @NonNull SavedStateHandle handle) {
        // The ChatContent is passed by reference, so the ViewModel sees the same object, including
        // its replyingTo chain. modelClass is ignored.
        return (T) new ViewChatReplyViewModel(application, handle, chatContent, settings);
    }
}

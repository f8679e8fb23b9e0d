/*
 * Holds the chat content and settings for the reply dialog and mirrors them into a
 * SavedStateHandle, so that a recreated fragment whose fields are null still gets them back.
 */
package com.dorvolia.src.fragments.viewChatReply;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;

import com.dorvolia.src.fragments.base.BaseViewModel;
import com.dorvolia.src.model.local.ChatContent;
import com.dorvolia.src.model.local.VFColors;
import com.dorvolia.src.model.local.VFSettings;

public class ViewChatReplyViewModel extends BaseViewModel {

    public ChatContent originalChatContent;
    public VFSettings settings;

    /**
     * The enum names, through toString, serve as the saved-state keys.
     */
    private enum SavedInstanceKeys{
        originalChatContent,
        settings
    }

    public ViewChatReplyViewModel(@NonNull Application application,
                                  SavedStateHandle savedStateHandle,
                                  ChatContent chatContent,
                                  VFSettings settings) {
        super(application);
        this.savedState = savedStateHandle;
        this.originalChatContent = chatContent;
        this.settings = settings;
        // Saved values win over the constructor arguments, which can be null after recreation; the
        // resulting values are then written back.
        fetchFromSavedState();
        persistToSavedState();
    }

    private void fetchFromSavedState(){
        if(savedState.contains(SavedInstanceKeys.originalChatContent.toString())){
            originalChatContent = savedState.get(SavedInstanceKeys.originalChatContent.toString());
        }

        if(savedState.contains(SavedInstanceKeys.settings.toString())){
            // Only the colors are saved, so every other part of the settings, such as fonts, comes
            // from whatever the VFSettings constructor sets.
            settings = new VFSettings((VFColors) savedState.get(SavedInstanceKeys.settings.toString()));
        }
    }

    private void persistToSavedState(){
        savedState.set(SavedInstanceKeys.settings.toString(), settings.colors);
        savedState.set(SavedInstanceKeys.originalChatContent.toString(), originalChatContent);
    }
}

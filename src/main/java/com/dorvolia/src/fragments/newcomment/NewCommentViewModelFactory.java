/*
 * Saved-state view model factory that always builds a NewCommentViewModel, passing the container
 * type, the new-comment action, the container id, the article metadata, the settings, the section
 * UUID and the synKey along with the handle the base factory supplies. Everything but the handle
 * is fixed at construction, so each view model it creates gets the same arguments.
 */
package com.dorvolia.src.fragments.newcomment;

import android.app.Application;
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
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistryOwner;

import android.os.Bundle;

/**
 * Builds NewCommentViewModel with the screen's arguments and its saved state.
 */
public class NewCommentViewModelFactory extends AbstractSavedStateViewModelFactory {

    private final Application application;
    /**
     * Container type and action type are both passed through unchanged; this factory makes no
     * choice based on them.
     */
    private final VFCommentsContainerType containerType;
    private final VFNewCommentAction newCommentActionType;
    private final String containerId;
    /**
     * Stored here in constructor order but handed to the view model further along its argument
     * list.
     */
    private final UUID sectionUUID;
    private final VFArticleMetadata articleMetadata;
    private final VFSettings settings;
    private final String synKey;

    public NewCommentViewModelFactory(@NonNull SavedStateRegistryOwner owner, @Nullable Bundle defaultArgs, Application application, VFCommentsContainerType containerType, VFNewCommentAction newCommentActionType, String containerId, UUID sectionUUID, VFArticleMetadata articleMetadata, VFSettings settings, String synKey) {
        // defaultArgs, which may be null, seeds the handle when owner's saved-state registry holds
        // nothing for this view model.
        super(owner, defaultArgs);
        this.application = application;
        this.containerType = containerType;
        this.newCommentActionType = newCommentActionType;
        this.containerId = containerId;
        this.sectionUUID = sectionUUID;
        this.articleMetadata = articleMetadata;
        this.settings = settings;
        this.synKey = synKey;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    protected <T extends ViewModel> T create(@NonNull String key, @NonNull Class<T> modelClass, @NonNull SavedStateHandle handle) {
        // The view model takes sectionUUID after settings rather than after containerId as this
        // constructor does, so when editing either signature match the order by position; key and
        // modelClass are not consulted.
        return (T) new NewCommentViewModel(application, handle, containerType, newCommentActionType, containerId, articleMetadata, settings, sectionUUID, synKey);
    }
}

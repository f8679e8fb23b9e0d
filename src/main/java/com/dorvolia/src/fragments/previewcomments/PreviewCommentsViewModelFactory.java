/*
 * Builds the preview-comments ViewModel through the androidx saved-state factory path. The
 * constructor captures the container identity, paging, sort, reply and threshold values and the
 * settings. create then passes them, with the SavedStateHandle that the base class restores from
 * the owner's saved state, to a new PreviewCommentsViewModel. ViewModelProvider calls create only
 * when no ViewModel is stored yet under the requested key. The captured values therefore seed the
 * ViewModel once, and a factory built later with other arguments does not change a ViewModel that
 * already exists.
 */
package com.dorvolia.src.fragments.previewcomments;

import android.app.Application;
import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.fragments.base.BaseViewModel;
import com.dorvolia.src.fragments.bottompicker.BottomPickerFragment;
import com.dorvolia.src.interfaces.AuthStateInterface;
import com.dorvolia.src.interfaces.CommentsLoadedInterface;
import com.dorvolia.src.interfaces.NotificationsCountLoadedInterface;
import com.dorvolia.src.interfaces.VFActionsInterface;
import com.dorvolia.src.interfaces.VFAdInterface;
import com.dorvolia.src.interfaces.VFContentScrollPositionInterface;
import com.dorvolia.src.interfaces.VFCustomUIInterface;
import com.dorvolia.src.interfaces.VFLayoutInterface;
import com.dorvolia.src.model.local.CommentContent;
import com.dorvolia.src.model.local.CommentNode;
import com.dorvolia.src.model.local.PickerOption;
import com.dorvolia.src.model.local.VFActionData;
import com.dorvolia.src.model.local.VFActionType;
import com.dorvolia.src.model.local.VFArticleMetadata;
import com.dorvolia.src.model.local.VFAuthPromptType;
import com.dorvolia.src.model.local.VFColors;
import com.dorvolia.src.model.local.VFCommentsContainerType;
import com.dorvolia.src.model.local.VFDefaultColors;
import com.dorvolia.src.model.local.VFFilterType;
import com.dorvolia.src.model.local.VFNewCommentAction;
import com.dorvolia.src.model.local.VFOpenProfileAction;
import com.dorvolia.src.model.local.VFProfilePresentationType;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.model.local.VFSortType;
import com.dorvolia.src.model.network.authentication.UserResponse;
import com.dorvolia.src.model.network.bootstrap.BootstrapResponse;
import com.dorvolia.src.model.network.comments.CommentResponse;
import com.dorvolia.src.model.network.comments.commentContainerById.CommentContainerByIdResponse;
import com.dorvolia.src.model.network.comments.fetchComments.CommentsListResponse;
import com.dorvolia.src.model.network.error.NetworkError;
import com.dorvolia.src.model.network.notifications.contentContainer.ContentContainerSubscribeResponse;
import com.dorvolia.src.model.network.notifications.notifications.AllNotificationsResponse;
import com.dorvolia.src.model.network.notifications.users.UserSubscribeResponse;
import com.dorvolia.src.model.network.websocket.event.EventActionResponse;
import com.dorvolia.src.model.network.websocket.event.EventActionType;
import com.dorvolia.src.model.network.websocket.event.EventResponse;
import com.dorvolia.src.services.liveComments.VFLiveCommentsService;
import com.dorvolia.src.services.network.VFWebSocket;
import com.dorvolia.src.services.notifications.NotificationsService;
import com.dorvolia.src.services.reviews.LiveReviewsService;
import com.dorvolia.src.services.translations.StringKey;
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
 * Builds PreviewCommentsViewModel with the screen's arguments and its saved state.
 */
public class PreviewCommentsViewModelFactory extends AbstractSavedStateViewModelFactory {

    /**
     * Kept as the Application rather than an Activity, so the ViewModel it is handed to can
     * outlive the screen's configuration changes without holding a destroyed Activity.
     */
    private final Application application;
    private final String containerId;
    private final VFCommentsContainerType containerType;
    private final VFArticleMetadata metadata;
    private final VFSettings settings;
    /**
     * Primitive ints, so they always have a value. No range is checked here, so zero or a negative
     * number reaches the ViewModel exactly as given.
     */
    private final int paginationSize;
    private final VFSortType sortBy;
    private final int repliesSize;
    private final int featuredTabThreshold;
    private final UUID sectionUuid;
    private final String syndicationKey;

    /**
     * When defaultArgs is non-null, it supplies the initial values of the SavedStateHandle if
     * nothing was saved before. Every other argument is stored unchecked, so a null reference
     * passes straight through to the ViewModel.
     */
    public PreviewCommentsViewModelFactory(@NonNull SavedStateRegistryOwner owner, @Nullable Bundle defaultArgs, Application application, String containerId, VFCommentsContainerType containerType, VFArticleMetadata metadata, VFSettings settings, int paginationSize, VFSortType sortBy, int repliesSize, int featuredTabThreshold, UUID sectionUuid, String syndicationKey) {
        super(owner, defaultArgs);
        this.application = application;
        this.containerId = containerId;
        this.containerType = containerType;
        this.metadata = metadata;
        this.settings = settings;
        this.paginationSize = paginationSize;
        this.sortBy = sortBy;
        this.repliesSize = repliesSize;
        this.featuredTabThreshold = featuredTabThreshold;
        this.sectionUuid = sectionUuid;
        this.syndicationKey = syndicationKey;
    }

    /**
     * Neither key nor modelClass is consulted. Every call builds a PreviewCommentsViewModel and
     * casts it to T, which is why the unchecked warning is suppressed. This factory should only be
     * asked for that class, because a request for another class would receive this one and fail
     * with ClassCastException where the result is used.
     */
    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    protected <T extends ViewModel> T create(@NonNull String key, @NonNull Class<T> modelClass, @NonNull SavedStateHandle handle) {
        // Argument order must match the ViewModel constructor. paginationSize, repliesSize and
        // featuredTabThreshold are all int, so swapping any two of them would still compile.
        return (T) new PreviewCommentsViewModel(application, handle, containerId, containerType, metadata, settings, paginationSize, sortBy, repliesSize, featuredTabThreshold, sectionUuid, syndicationKey);
    }
}

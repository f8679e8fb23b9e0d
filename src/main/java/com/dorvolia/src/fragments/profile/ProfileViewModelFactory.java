/*
 * Creates the profile screen's ViewModel through the androidx saved-state factory path. The
 * constructor keeps a user UUID, a presentation type and the settings. create hands these, with
 * the SavedStateHandle the base class restores from the owner's registry, to a new
 * ProfileViewModel. The ViewModelStore keeps the instance it returns, so after a configuration
 * change the stored ViewModel is reused and create is not called again.
 */
package com.dorvolia.src.fragments.profile;

import android.app.Application;
import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.adapters.notifications.NotificationViewHolderInterface;
import com.dorvolia.src.adapters.user.UserViewHolderInterface;
import com.dorvolia.src.fragments.base.BaseViewModel;
import com.dorvolia.src.interfaces.NotificationsLoadedInterface;
import com.dorvolia.src.interfaces.VFActionsInterface;
import com.dorvolia.src.interfaces.VFCustomUIInterface;
import com.dorvolia.src.model.local.CommentContent;
import com.dorvolia.src.model.local.NotificationData;
import com.dorvolia.src.model.local.NotificationGroup;
import com.dorvolia.src.model.local.SubscriptionData;
import com.dorvolia.src.model.local.VFActionData;
import com.dorvolia.src.model.local.VFActionType;
import com.dorvolia.src.model.local.VFArticleMetadata;
import com.dorvolia.src.model.local.VFColors;
import com.dorvolia.src.model.local.VFNotificationPresentationAction;
import com.dorvolia.src.model.local.VFProfilePresentationType;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.model.local.VFTrendingPressedAction;
import com.dorvolia.src.model.local.VFTrendingSortType;
import com.dorvolia.src.model.network.authentication.UserResponse;
import com.dorvolia.src.model.network.bootstrap.BootstrapResponse;
import com.dorvolia.src.model.network.comments.CommentResponse;
import com.dorvolia.src.model.network.comments.commentContainerById.CommentContainerByIdResponse;
import com.dorvolia.src.model.network.comments.commentsProfile.CommentsProfileResponse;
import com.dorvolia.src.model.network.comments.fetchComments.CommentsListResponse;
import com.dorvolia.src.model.network.comments.trending.TrendingResponse;
import com.dorvolia.src.model.network.error.NetworkError;
import com.dorvolia.src.model.network.livechat.ChatResponse;
import com.dorvolia.src.model.network.notifications.notifications.AllNotificationsResponse;
import com.dorvolia.src.model.network.notifications.topics.Topic;
import com.dorvolia.src.model.network.notifications.users.SubscriptionResponse;
import com.dorvolia.src.model.network.notifications.users.UserSubscribersResponse;
import com.dorvolia.src.model.network.notifications.users.UserSubscriptionsResponse;
import com.dorvolia.src.model.network.users.mute.UserMutesResponse;
import com.dorvolia.src.services.auth.SessionManager;
import com.dorvolia.src.services.liveChat.LiveChatService;
import com.dorvolia.src.services.liveComments.VFLiveCommentsService;
import com.dorvolia.src.services.notifications.NotificationsService;
import com.dorvolia.src.services.translations.StringKey;
import com.dorvolia.src.services.users.VFUsersService;
import java.util.ArrayList;
import java.util.Date;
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
 * Builds ProfileViewModel with the screen's arguments and its saved state.
 */
public class ProfileViewModelFactory extends AbstractSavedStateViewModelFactory {

    /**
     * Held as the Application, which outlives any Activity, so the ViewModel it is passed to never
     * keeps a finished screen reachable.
     */
    private final Application application;
    /**
     * Passed unchanged to the ViewModel. Nothing here checks it, so a null UUID arrives there as
     * null.
     */
    private final UUID userUUID;
    /**
     * Forwarded as is alongside the UUID. The factory makes no decision based on it.
     */
    private final VFProfilePresentationType presentationType;
    private final VFSettings settings;

    /**
     * owner provides the SavedStateRegistry the handle is restored from. defaultArgs, if non-null,
     * become the handle's initial values when no state was saved.
     */
    public ProfileViewModelFactory(@NonNull SavedStateRegistryOwner owner, @Nullable Bundle defaultArgs, Application application, UUID userUUID, VFProfilePresentationType presentationType, VFSettings settings) {
        super(owner, defaultArgs);
        this.application = application;
        this.userUUID = userUUID;
        this.presentationType = presentationType;
        this.settings = settings;
    }

    /**
     * key and modelClass are ignored, and the result is cast unchecked to T. Callers should
     * request only ProfileViewModel from this factory.
     */
    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    protected <T extends ViewModel> T create(@NonNull String key, @NonNull Class<T> modelClass, @NonNull SavedStateHandle handle) {
        // Each call builds a new ViewModel over the same settings and UUID references this factory
        // holds. Two different keys would therefore get two ViewModels sharing those objects.
        return (T) new ProfileViewModel(application, handle, userUUID, presentationType, settings);
    }
}

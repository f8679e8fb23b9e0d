/*
 * Each field is filled when the view model is built: the services are read from DorvoLia's static
 * fields, the session manager from its singleton, and the UUID is drawn fresh. isSDKEnabled reads
 * the bootstrap service's latest response on every call, so its answer can change once bootstrap
 * settings arrive.
 */
package com.dorvolia.src.fragments.base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.SavedStateHandle;

import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.model.network.bootstrap.BootstrapResponse;
import com.dorvolia.src.services.analytics.AnalyticsService;
import com.dorvolia.src.services.auth.SessionManager;
import com.dorvolia.src.services.bootstrap.BootstrapService;
import com.dorvolia.src.services.liveChat.LiveChatService;
import com.dorvolia.src.services.liveComments.VFLiveCommentsService;
import com.dorvolia.src.services.notifications.NotificationsService;
import com.dorvolia.src.services.persistence.PersistenceService;
import com.dorvolia.src.services.reviews.LiveReviewsService;
import com.dorvolia.src.services.translations.TranslationsService;
import com.dorvolia.src.services.users.VFUsersService;

import com.google.gson.Gson;

import java.util.UUID;

/**
 * What every screen's view model shares: the SDK's services, the session, its saved state and
 * the id under which analytics counts the widget.
 */
public class BaseViewModel extends AndroidViewModel {

    /**
     * Not assigned in this class; it stays null unless a subclass sets it.
     */
    protected SavedStateHandle savedState;

    /**
     * Each service reference is read once when the view model is constructed, so a service
     * DorvoLia replaces later is not seen here, and one that was null at that moment stays null.
     */
    protected AnalyticsService analyticsService = DorvoLia.analyticsService;
    protected BootstrapService bootstrapService = DorvoLia.bootstrapService;
    protected LiveChatService liveChatService = DorvoLia.liveChatService;
    protected VFLiveCommentsService liveCommentsService = DorvoLia.liveCommentsService;
    protected LiveReviewsService liveReviewsService = DorvoLia.liveReviewsService;
    protected NotificationsService notificationsService = DorvoLia.notificationsService;
    protected PersistenceService persistenceService = DorvoLia.persistenceService;
    protected TranslationsService translationsService = DorvoLia.translationsService;
    protected VFUsersService usersService = DorvoLia.usersService;

    protected Gson gson = new Gson();

    public SessionManager sessionManager = SessionManager.getInstance();

    /**
     * Drawn once per view model instance, so each instance gets its own value, kept for as long as
     * that view model lives.
     */
    protected UUID uniqueUUID = UUID.randomUUID();

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The site may switch the SDK off in its bootstrap settings. Until those settings arrive the
     * SDK counts as enabled.
     */
    public boolean isSDKEnabled() {
        BootstrapResponse.BootstrapResult bootstrap = bootstrapService.getBootstrapResponse();
        // Example: sdkEnabled 0 disables the SDK, while 1 or any other value, or a missing
        // bootstrap or settings object, keeps it enabled.
        return bootstrap == null || bootstrap.settings == null || bootstrap.settings.sdkEnabled != 0;
    }
}

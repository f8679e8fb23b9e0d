/*
 * Acts as the SDK's static entry point: it holds one shared instance of each service, the host
 * app's configuration, and a one-time initialize method. initialize records the start time and
 * lowercased site identifiers, and starts the services in a fixed sequence. It then registers a
 * default-network callback that re-requests the bootstrap config when none is held and broadcasts
 * connectivity changes locally. The service fields are filled from getInstance calls at class
 * load, so they exist before initialize runs; auth, users and liveComments just return three of
 * them.
 */
package com.dorvolia.src;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dorvolia.src.services.analytics.ABTestingService;
import com.dorvolia.src.services.analytics.AnalyticsService;
import com.dorvolia.src.services.analytics.AnalyticsServiceImplementation;
import com.dorvolia.src.services.auth.VFAuthService;
import com.dorvolia.src.services.auth.VFAuthServiceImplementation;
import com.dorvolia.src.services.bootstrap.BootstrapService;
import com.dorvolia.src.services.bootstrap.BootstrapServiceImplementation;
import com.dorvolia.src.services.liveChat.LiveChatService;
import com.dorvolia.src.services.liveChat.LiveChatServiceImplementation;
import com.dorvolia.src.services.liveComments.VFLiveCommentsService;
import com.dorvolia.src.services.liveComments.VFLiveCommentsServiceImplementation;
import com.dorvolia.src.services.location.LocationService;
import com.dorvolia.src.services.location.LocationServiceImplementation;
import com.dorvolia.src.services.logging.LoggingService;
import com.dorvolia.src.services.logging.LoggingServiceImplementation;
import com.dorvolia.src.services.notifications.NotificationsService;
import com.dorvolia.src.services.notifications.NotificationsServiceImplementation;
import com.dorvolia.src.services.persistence.PersistenceService;
import com.dorvolia.src.services.persistence.PersistenceServiceImplementation;
import com.dorvolia.src.services.polls.PollsService;
import com.dorvolia.src.services.polls.PollsServiceImplementation;
import com.dorvolia.src.services.reviews.LiveReviewsService;
import com.dorvolia.src.services.reviews.LiveReviewsServiceImplementation;
import com.dorvolia.src.services.translations.TranslationsService;
import com.dorvolia.src.services.translations.TranslationsServiceImplementation;
import com.dorvolia.src.services.users.VFUsersService;
import com.dorvolia.src.services.users.VFUsersServiceImplementation;

public final class DorvoLia {

    // Services

    public static LocationService locationService = LocationServiceImplementation.getInstance();
    public static BootstrapService bootstrapService = BootstrapServiceImplementation.getInstance();
    public static PersistenceService persistenceService = PersistenceServiceImplementation.getInstance();
    public static AnalyticsService analyticsService = AnalyticsServiceImplementation.getInstance();
    public static LoggingService loggingService = LoggingServiceImplementation.getInstance();
    public static VFUsersService usersService = VFUsersServiceImplementation.getInstance();
    public static VFLiveCommentsService liveCommentsService = VFLiveCommentsServiceImplementation.getInstance();
    public static LiveReviewsService liveReviewsService = LiveReviewsServiceImplementation.getInstance();
    public static ABTestingService abTestingService = ABTestingService.getInstance();
    public static LiveChatService liveChatService = LiveChatServiceImplementation.getInstance();
    public static VFAuthService authService = com.dorvolia.src.services.auth.VFAuthServiceImplementation.getInstance();
    public static NotificationsService notificationsService = NotificationsServiceImplementation.getInstance();
    public static PollsService pollsService = PollsServiceImplementation.getInstance();
    public static TranslationsService translationsService = TranslationsServiceImplementation.getInstance();

    // Public Configs

    public static Context context = null;
    /**
     * Also acts as the guard against repeat initialization: a non-null value means initialize has
     * already been entered.
     */
    public static Long initializedAt = null;
    public static String siteUUID;
    public static String siteDomain;
    public static Boolean isLoggingEnabled = false;
    public static String advertisingIdentifier = null;

    /**
     * context, siteUUID and siteDomain must not be null, since getApplicationContext and
     * toLowerCase are called on them directly. initializedAt is set before any service starts, so
     * a second call returns early even if the first one threw partway through.
     */
    public static void initialize (Context context, String siteUUID, String siteDomain) {
        // A repeat call only logs a message, and the arguments it passes are ignored.
        if (DorvoLia.initializedAt != null) {
            loggingService.log("SDK it's already initialized. You can't call the initialize() method twice.");
            return;
        }

        DorvoLia.initializedAt = System.currentTimeMillis();
        // Keeps the application context rather than the one passed in, so a passed Activity is not
        // held by this static field.
        DorvoLia.context = context.getApplicationContext();
        // toLowerCase() with no argument uses the default locale; for example "ABC-Def" is stored
        // as "abc-def".
        DorvoLia.siteUUID = siteUUID.toLowerCase();
        DorvoLia.siteDomain = siteDomain.toLowerCase();

        // Persistence starts first and location is requested last. Reordering these calls changes
        // what state each service finds when it starts.
        persistenceService.initialize();
        locationService.initialize();
        abTestingService.initialize();
        authService.initialize();
        bootstrapService.initializeConfig();
        notificationsService.initialize();
        pollsService.initialize();
        analyticsService.initialize();

        // Re-fetch the config when the network comes back and broadcast connectivity changes
        ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                // Re-requests the config only while no bootstrap response is held. For example, if
                // the app started offline, the config is fetched when the network returns, but a
                // loaded config is not fetched again.
                if (bootstrapService.getBootstrapResponse() == null) {
                    bootstrapService.initializeConfig();
                }
                // STATUS is true here and false in onLost, so a single receiver for this action
                // can track both transitions.
                Intent broadcastIntent = new Intent (Constants.NOTIFICATION_CONNECTION_CHANGE);
                broadcastIntent.putExtra("STATUS", true);
                LocalBroadcastManager.getInstance(DorvoLia.context).sendBroadcast(broadcastIntent);
            }

            @Override
            public void onLost(Network network) {
                Intent broadcastIntent = new Intent (Constants.NOTIFICATION_CONNECTION_CHANGE);
                broadcastIntent.putExtra("STATUS", false);
                LocalBroadcastManager.getInstance(DorvoLia.context).sendBroadcast(broadcastIntent);
            }
        };
        // On registration the platform reports the current default network through onAvailable. A
        // device that is already connected therefore gets a STATUS true broadcast, and possibly a
        // config request, right after initialize.
        ConnectivityManager connectivityManager = (ConnectivityManager) DorvoLia.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        connectivityManager.registerDefaultNetworkCallback(networkCallback);

        locationService.requestLocation();
    }

    /**
     * Returns the shared static field, so any reassignment of authService is seen by callers of
     * this method.
     */
    public static VFAuthService auth () {
        return authService;
    }

    public static VFUsersService users () {
        return usersService;
    }

    public static VFLiveCommentsService liveComments () {
        return liveCommentsService;
    }
}

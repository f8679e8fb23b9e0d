/*
 * Loads the site configuration from the main API in the background, keeps the result, and logs
 * warnings about the SDK's enabled and version settings. Once a response with a body arrives, it
 * clears the loading flag and sends a local "USER_AUTH_CHANGE" broadcast. In the same
 * initializeConfig call it refreshes the stored user when a user UUID is saved, logs out on a 404,
 * and creates a visitor id if none exists. getBootstrapResponse returns null and isLoadingConfig
 * stays true until initializeConfig has run and a response with a body has come back.
 */
package com.dorvolia.src.services.bootstrap;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.model.network.authentication.UserResponse;
import com.dorvolia.src.model.network.bootstrap.BootstrapResponse;
import com.dorvolia.src.model.network.error.NetworkError;
import com.dorvolia.src.services.auth.SessionManager;
import com.dorvolia.src.services.network.clients.MainRestClient;
import com.dorvolia.src.services.network.services.MainApiService;
import com.dorvolia.src.services.users.VFUsersService;

import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BootstrapServiceImplementation implements BootstrapService {
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static BootstrapServiceImplementation instance;

    /**
     * Starts true and is set to false only inside onResponse when the body is non-null, so
     * failures and empty bodies leave it true.
     */
    private boolean isLoadingConfig = true;
    /**
     * Stays null until the first bootstrap response that has a body.
     */
    private BootstrapResponse.BootstrapResult bootstrapResponse;

    // MARK: - Helper methods
    public static BootstrapServiceImplementation getInstance() {
        if (instance == null) {
            instance = new BootstrapServiceImplementation();
        }
        return instance;
    }

    public boolean isLoadingConfig() {
        return isLoadingConfig;
    }

    public void initializeConfig() {
        Call<BootstrapResponse> bootstrapCall = MainRestClient.getInstance().createService(MainApiService.class)
                .bootstrap(DorvoLia.siteDomain, false);

        bootstrapCall.enqueue(new Callback<BootstrapResponse>() {
            @Override
            public void onResponse(@NonNull Call<BootstrapResponse> call, @NonNull Response<BootstrapResponse> response) {
                // Retrofit gives a null body for non-2xx statuses, so error statuses are skipped
                // silently, just like transport failures.
                if (response.body() != null) {
                    bootstrapResponse = response.body().result;
                    // The version check runs before the flag changes and before the broadcast, so
                    // its log lines come before any listener is notified.
                    performVersionCheck(bootstrapResponse.settings);

                    isLoadingConfig = false;

                    // The broadcast is sent after isLoadingConfig is cleared, so receivers that
                    // read the flag see false.
                    final Intent intent = new Intent("USER_AUTH_CHANGE");
                    LocalBroadcastManager.getInstance(DorvoLia.context).sendBroadcast(intent);
                }
            }

            @Override
            public void onFailure(@NonNull Call<BootstrapResponse> call, @NonNull Throwable t) {
                // Failures are ignored
            }
        });

        // This session work starts right after the bootstrap call is enqueued, without waiting for
        // it, so the two requests run independently.
        final SessionManager sessionManager = SessionManager.getInstance();

        String userUUID = sessionManager.getUserUUID();

        // UUID.fromString throws IllegalArgumentException if the stored string is not in UUID
        // form.
        if (userUUID != null && !userUUID.isEmpty()) {
            DorvoLia.usersService.getUserInfo(UUID.fromString(userUUID), new VFUsersService.UserInfoCallback() {
                @Override
                public void onSuccess(@Nullable UserResponse response) {
                    if (response != null) {
                        sessionManager.setCurrentUser(response);
                    }
                }

                @Override
                public void onError(@NonNull NetworkError error) {
                    // Only a 404 triggers logout; other status codes, and errors with no status
                    // code, leave the session unchanged.
                    if (error.statusCode != null && error.statusCode == 404) {
                        sessionManager.logout();
                    }
                }
            });
        }

        // The visitor id is created only when none is stored, so one id persists across later
        // initializeConfig calls.
        if (sessionManager.getVisitorId() == null) {
            sessionManager.setVisitorId(UUID.randomUUID().toString().toLowerCase());
        }
    }

    /**
     * Two separate checks, so both messages can be logged for the same settings.
     */
    private void performVersionCheck(BootstrapResponse.BootstrapResult.BootstrapSettings settings) {
        // Only the value 0 counts as disabled; any other number skips this log.
        if (settings.sdkEnabled == 0) {
            DorvoLia.loggingService.log("SDK is not enabled. Reach out to your Galveren Customer Support representative to enable it.");
        }

        if (settings.isSDKVersionSupported() == false) {
            // The logged text includes settings.minimumiOSSdkVersion as the version to update to.
            DorvoLia.loggingService.log("This SDK version has been deprecated. Please update the SDK to version: " + settings.minimumiOSSdkVersion);
        }
    }

    @Override
    public BootstrapResponse.BootstrapResult getBootstrapResponse() {
        return this.bootstrapResponse;
    }
}

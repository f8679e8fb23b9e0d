package com.dorvolia.src.services.network.clients;

import android.os.Handler;
import android.os.Looper;

import com.dorvolia.src.Constants;
import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.services.auth.SessionManager;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Authenticator;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * A Retrofit client for one of the service's base paths. Requests carry the SDK's user agent and,
 * while logged in, the session's tokens; a 401 answer refreshes the tokens once and retries.
 */
public abstract class RestClient {

    private Retrofit retrofit;
    private String builtFor;
    private final Map<Class<?>, Object> services = new HashMap<>();

    /**
     * The base path this client talks to, read from Constants on every call so a changed setting
     * takes effect.
     */
    protected abstract String baseUrl();

    public synchronized <S> S createService(Class<S> serviceClass) {
        String base = baseUrl();
        if (retrofit == null || !base.equals(builtFor)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(base)
                    .client(httpClient())
                    .addConverterFactory(GsonConverterFactory.create(new Gson()))
                    // Answers are handled on the main thread, where the screens update.
                    .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                    .build();
            builtFor = base;
            services.clear();
        }
        Object service = services.get(serviceClass);
        if (service == null) {
            service = retrofit.create(serviceClass);
            services.put(serviceClass, service);
        }
        return serviceClass.cast(service);
    }

    private static OkHttpClient httpClient() {
        Authenticator refreshOnUnauthorized = (route, response) -> {
            // Only one retry, and never for the refresh call itself.
            if (response.priorResponse() != null || response.request().url().encodedPath().endsWith("/auth/refresh")) return null;
            if (!SessionManager.getInstance().isLoggedIn() || !DorvoLia.auth().refreshToken()) return null;
            return withSession(response.request().newBuilder()).build();
        };
        return new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(withSession(chain.request().newBuilder()).build()))
                .authenticator(refreshOnUnauthorized)
                .build();
    }

    private static Request.Builder withSession(Request.Builder builder) {
        builder.header("User-Agent", Constants.USER_AGENT);
        SessionManager sessionManager = SessionManager.getInstance();
        String token = sessionManager.getAuthToken();
        if (token != null) builder.header("Authorization", "Bearer " + token);
        String refreshToken = sessionManager.getRefreshToken();
        if (refreshToken != null) builder.header("X-Refresh-Token", refreshToken);
        String visitorId = sessionManager.getVisitorId();
        if (visitorId != null) builder.header("X-Visitor-Id", visitorId);
        return builder;
    }
}

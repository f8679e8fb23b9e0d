/*
 * Implements the user operations against the main REST API through Retrofit, building a
 * MainApiService for each call and turning each asynchronous response into the matching callback.
 * Users are addressed by the numeric form that UUIDUtils.uuidToLong gives their UUID. Mute and
 * unmute also broadcast an in-process Intent on success. getUsersInfo splits its input by site,
 * sends one batch request per site through getUsersForSite, and merges the answers back into input
 * order once every group has succeeded. One shared instance holds the Gson parser and the user
 * cache that getUserInfo consults.
 */
package com.dorvolia.src.services.users;

import android.content.Intent;
import android.util.Pair;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.model.network.authentication.UserResponse;
import com.dorvolia.src.model.network.error.NetworkError;
import com.dorvolia.src.model.network.users.UserInfoResponse;
import com.dorvolia.src.model.network.users.mute.MuteUserResponse;
import com.dorvolia.src.model.network.users.mute.UnmuteUserResponse;
import com.dorvolia.src.model.network.users.mute.UserMutesResponse;
import com.dorvolia.src.services.auth.SessionManager;
import com.dorvolia.src.services.network.clients.MainRestClient;
import com.dorvolia.src.services.network.services.MainApiService;
import com.dorvolia.src.utils.UUIDUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VFUsersServiceImplementation implements VFUsersService {

    /**
     * Created on the first getInstance call and reused afterwards, so the cache below is shared by
     * all callers.
     */
    private static VFUsersServiceImplementation instance;

    /**
     * One parser reused to turn each batch result object into a UserResponse.
     */
    private Gson gson = new Gson();

    public static VFUsersServiceImplementation getInstance() {
        if(instance == null) {
            instance = new VFUsersServiceImplementation();
        }
        return instance;
    }

    @Override
    public void muteUser(UUID userUUID, MuteUserCallback callback) {
        MainApiService apiService = MainRestClient.getInstance().createService(MainApiService.class);
        // The user goes out as the decimal string of UUIDUtils.uuidToLong(userUUID), not as UUID
        // text, and the site is always DorvoLia.siteDomain.
        Call<MuteUserResponse> call = apiService.muteUser(DorvoLia.siteDomain, String.valueOf(UUIDUtils.uuidToLong(userUUID)), false);
        call.enqueue(new Callback<MuteUserResponse>() {
            @Override
            public void onResponse(Call<MuteUserResponse> call, Response<MuteUserResponse> response) {
                // A successful status with an empty body still counts as failure, so onSuccess
                // never receives null.
                if(response.isSuccessful() && response.body() != null) {
                    // The Intent carries no extras, so receivers of USER_MUTED learn that some
                    // mute happened, not which user; it is sent before the caller's callback runs.
                    Intent intent = new Intent( "USER_MUTED");
                    LocalBroadcastManager.getInstance(DorvoLia.context).sendBroadcast(intent);
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(new NetworkError("Failed to mute user"));
                }
            }

            @Override
            public void onFailure(Call<MuteUserResponse> call, Throwable t) {
                // No connection, a timeout or an unreadable body all end here; getLocalizedMessage
                // may return null, leaving the error without text.
                callback.onError(new NetworkError(t.getLocalizedMessage()));
            }
        });
    }

    @Override
    public void unmuteUser(UUID userUUID, UnmuteUserCallback callback) {
        MainApiService apiService = MainRestClient.getInstance().createService(MainApiService.class);
        Call<UnmuteUserResponse> call = apiService.unmuteUser(DorvoLia.siteDomain, String.valueOf(UUIDUtils.uuidToLong(userUUID)), false);
        call.enqueue(new Callback<UnmuteUserResponse>() {
            @Override
            public void onResponse(Call<UnmuteUserResponse> call, Response<UnmuteUserResponse> response) {
                if(response.isSuccessful() && response.body() != null) {
                    // As in muteUser, USER_UNMUTED goes out without extras and before onSuccess.
                    Intent intent = new Intent( "USER_UNMUTED");
                    LocalBroadcastManager.getInstance(DorvoLia.context).sendBroadcast(intent);
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(new NetworkError("Failed to unmute user"));
                }
            }
            @Override
            public void onFailure(Call<UnmuteUserResponse> call, Throwable t) {
                callback.onError(new NetworkError(t.getLocalizedMessage()));
            }
        });
    }

    @Override
    public void getUserMutes(String site, UserMutesCallback callback) {
        MainApiService apiService = MainRestClient.getInstance().createService(MainApiService.class);
        // The site whose mutes are listed is sent next to the app's own domain.
        Call<UserMutesResponse> call = apiService.userMutes(DorvoLia.siteDomain, site, false);
        call.enqueue(new Callback<UserMutesResponse>() {
            @Override
            public void onResponse(Call<UserMutesResponse> call, Response<UserMutesResponse> response) {
                if(response.isSuccessful() && response.body() != null) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(new NetworkError("Failed to get user mutes"));
                }
            }
            @Override
            public void onFailure(Call<UserMutesResponse> call, Throwable t) {
                callback.onError(new NetworkError(t.getLocalizedMessage()));
            }
        });
    }

    @Override
    public void isUserMuted(String site, UUID mutedUserUUID, UserMutedCallback callback) {
        MainApiService apiService = MainRestClient.getInstance().createService(MainApiService.class);
        // Fetches the same full mute list as getUserMutes and searches it here instead of asking
        // about one user.
        Call<UserMutesResponse> call = apiService.userMutes(DorvoLia.siteDomain, site, false);
        call.enqueue(new Callback<UserMutesResponse>() {
            @Override
            public void onResponse(Call<UserMutesResponse> call, Response<UserMutesResponse> response) {
                // A missing result or results list is reported as an error rather than as not
                // muted.
                if(response.isSuccessful() && response.body() != null && response.body().result != null && response.body().result.results != null) {
                    boolean isMuted = false;
                    for (UserResponse userResponse : response.body().result.results) {
                        // UUIDs are compared by their string form, and the loop keeps going after
                        // a match, so the answer is true if any entry matches. Example: results
                        // for users A and B with mutedUserUUID B give true; an empty list gives
                        // false.
                        if(userResponse.uuid.toString().equals(mutedUserUUID.toString())) {
                            isMuted = true;
                        }
                    }
                    callback.onSuccess(isMuted);
                } else {
                    callback.onError(new NetworkError("Failed to get mute status"));
                }
            }
            @Override
            public void onFailure(Call<UserMutesResponse> call, Throwable t) {
                callback.onError(new NetworkError(t.getLocalizedMessage()));
            }
        });
    }

    @Override
    public void getUsersInfo(List<Pair<UUID, String>> usersUUID, UsersInfoCallback callback) {
        // Group UUIDs by site
        Map<String, List<UUID>> requestsBySite = new HashMap<>();
        for (Pair<UUID, String> userPair : usersUUID) {
            // A null site falls back to DorvoLia.siteDomain, so pairs (A, null) and (B,
            // siteDomain) land in the same group and share one batch request.
            String site = userPair.second != null ? userPair.second : DorvoLia.siteDomain;
            if (!requestsBySite.containsKey(site)) {
                requestsBySite.put(site, new ArrayList<>());
            }
            // UUIDs keep their input order within a group, and a UUID repeated in the input is
            // added twice.
            requestsBySite.get(site).add(userPair.first);
        }

        // Shared by every group callback; it maps each UUID to its user so the final list can be
        // rebuilt in input order.
        Map<UUID, UserResponse> userResponsesMap = new HashMap<>();
        int totalGroups = requestsBySite.size();
        // With no input no request is sent and onSuccess gets an empty list at once; otherwise no
        // group callback would ever run and the caller would never hear back.
        if (totalGroups == 0) {
            callback.onSuccess(new ArrayList<>());
            return;
        }
        // Counts the groups that have succeeded; only the callback whose increment reaches
        // totalGroups builds and delivers the merged list.
        AtomicInteger completedRequests = new AtomicInteger(0);

        for (Map.Entry<String, List<UUID>> entry : requestsBySite.entrySet()) {
            String site = entry.getKey();
            List<UUID> uuids = entry.getValue();

            // Make a request for each site
            getUsersForSite(uuids, site, new UsersInfoCallback() {
                @Override
                public void onSuccess(List<UserResponse> users) {
                    // Relies on getUsersForSite returning one entry per requested UUID in the same
                    // order, null for any missing user, so users.get(i) belongs to uuids.get(i).
                    // If one UUID appears under two sites, the group that finishes last sets its
                    // entry.
                    for (int i = 0; i < uuids.size(); i++) {
                        userResponsesMap.put(uuids.get(i), users.get(i));
                    }

                    if (completedRequests.incrementAndGet() == totalGroups) {
                        List<UserResponse> resultList = new ArrayList<>();
                        for (Pair<UUID, String> userPair : usersUUID) {
                            // Walks the original pairs, so the output has one slot per input pair.
                            // Example: input [(A,s1),(B,s2),(C,s1)] gives groups s1:[A,C] and
                            // s2:[B], and the result [userA, userB, userC], with null where a
                            // batch had no answer.
                            resultList.add(userResponsesMap.containsKey(userPair.first) ? userResponsesMap.get(userPair.first) : null);
                        }
                        callback.onSuccess(resultList);
                    }
                }

                @Override
                public void onError(NetworkError error) {
                    // A failing group passes its error straight to the caller and does not advance
                    // the counter, so the merged onSuccess is then never delivered.
                    callback.onError(error);
                }
            });
        }
    }

    /**
     * Sends one batch request whose body has the form {site, requests: {uuidText: {verb: get,
     * route: /users/<numeric id>}}}, then reads the answers back by the same UUID text keys.
     */
    private void getUsersForSite(List<UUID> usersUUID, String site, UsersInfoCallback callback) {
        try {
            JSONObject requestsJson = new JSONObject();

            for (UUID uuid: usersUUID) {
                JSONObject messageJson = new JSONObject();
                messageJson.put("verb", "get");
                messageJson.put("route", "/users/" + UUIDUtils.uuidToLong(uuid));
                // Keying each sub-request by UUID text lets each answer be matched to its user; a
                // repeated UUID overwrites its earlier entry, so it is asked for once.
                requestsJson.put(uuid.toString(), messageJson);
            }

            JSONObject paramsJson = new JSONObject();
            paramsJson.put("site", site);
            paramsJson.put("requests", requestsJson);

            MainApiService apiService = MainRestClient.getInstance().createService(MainApiService.class);
            // The whole serialized JSON is the argument; the site travels inside it rather than as
            // a separate parameter.
            Call<ResponseBody> call = apiService.batchRequest(paramsJson.toString(), false);

            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        try {
                            // string() reads the whole body and can throw IOException, which is
                            // caught below together with JSON errors.
                            JSONObject rawResponse = new JSONObject(response.body().string());
                            // A body without a responses object throws here and is reported
                            // through onError.
                            JSONObject responsesJson = rawResponse.getJSONObject("responses");

                            List<UserResponse> list = new ArrayList<>();
                            for (UUID uuid: usersUUID) {
                                // Each requested UUID adds exactly one element: the parsed user,
                                // or null if its answer is missing or has no result object.
                                // Example: asking for A and B when only A is answered yields
                                // [userA, null].
                                if(responsesJson.has(uuid.toString())) {
                                    try {
                                        JSONObject itemsJson = responsesJson.getJSONObject(uuid.toString());
                                        JSONObject itemJson = itemsJson.getJSONObject("result");
                                        UserResponse userResponse = gson.fromJson(itemJson.toString(), UserResponse.class);
                                        list.add(userResponse);
                                    } catch (JSONException e) {
                                        list.add(null);
                                    }
                                } else {
                                    list.add(null);
                                }
                            }

                            callback.onSuccess(list);
                        } catch (JSONException | IOException e) {
                            callback.onError(new NetworkError(e.getLocalizedMessage()));
                        }
                    } else {
                        // The NetworkError carries the HTTP status code along with the message.
                        callback.onError(new NetworkError("Failed to get user profile", response.code()));
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    callback.onError(new NetworkError(t.getLocalizedMessage()));
                }
            });
        } catch (JSONException e) {
            // Building the request JSON can throw JSONException; it is reported before any network
            // call is made.
            callback.onError(new NetworkError(e.getLocalizedMessage()));
        }
    }

    /**
     * User cache keyed by the string form of the UUID, consulted before any request in
     * getUserInfo.
     */
    private HashMap<String, UserResponse> usersCache = new HashMap<>();
    @Override
    public void getUserInfo(UUID userUUID, UserInfoCallback callback) {
        // On a cache hit the callback runs before this method returns; on a miss it runs later
        // from the Retrofit callback.
        if(usersCache.containsKey(userUUID.toString())) {
            callback.onSuccess(usersCache.get(userUUID.toString()));
            return;
        }

        MainApiService apiService = MainRestClient.getInstance().createService(MainApiService.class);
        Call<UserInfoResponse> call = apiService.userInfo(DorvoLia.siteDomain, String.valueOf(UUIDUtils.uuidToLong(userUUID)), false);
        call.enqueue(new Callback<UserInfoResponse>() {
            @Override
            public void onResponse(Call<UserInfoResponse> call, Response<UserInfoResponse> response) {
                if(response.isSuccessful() && response.body() != null) {
                    UserInfoResponse userInfoResponse = response.body();
                    // Passes on the inner result; a successful response whose result is null hands
                    // null to onSuccess.
                    callback.onSuccess(userInfoResponse.result);
                } else {
                    callback.onError(new NetworkError("Failed to get user profile", response.code()));
                }
            }
            @Override
            public void onFailure(Call<UserInfoResponse> call, Throwable t) {
                callback.onError(new NetworkError(t.getLocalizedMessage()));
            }
        });
    }

    @Override
    public void updateUserAvatar(byte[] image, UUID userUUID, UpdateUserAvatarCallback callback) {
        // The avatar is always set for the signed-in user from SessionManager, addressed by its
        // numeric id. With no session the call fails at once, before any request.
        UserResponse thisUser = SessionManager.getInstance().getCurrentUser();
        if(thisUser == null) {
            callback.onError(new NetworkError("Failed to update avatar"));
            return;
        }
        // The image bytes go in a multipart part named avatar, with the filename also avatar.
        MultipartBody.Part imagePart = MultipartBody.Part.createFormData("avatar", "avatar", RequestBody.create(MediaType.parse("multipart/form-data"), image));
        // A separate multipart field carries the method value patch alongside the upload.
        RequestBody method = RequestBody.create(MediaType.parse("multipart/form-data"), "patch");

        MainApiService apiService = MainRestClient.getInstance().createService(MainApiService.class);
        Call<UserInfoResponse> call = apiService.updateUserAvatar(DorvoLia.siteDomain, String.valueOf(thisUser.id), method, imagePart, false);
        call.enqueue(new Callback<UserInfoResponse>() {
            @Override
            public void onResponse(Call<UserInfoResponse> call, Response<UserInfoResponse> response) {
                if(response.isSuccessful() && response.body() != null) {
                    UserInfoResponse userInfoResponse = response.body();
                    usersCache.remove(userInfoResponse.result.uuid);
                    callback.onSuccess(userInfoResponse.result);
                } else {
                    callback.onError(new NetworkError("Failed to update avatar"));
                }
            }
            @Override
            public void onFailure(Call<UserInfoResponse> call, Throwable t) {
                callback.onError(new NetworkError(t.getLocalizedMessage()));
            }
        });
    }
}

/*
 * Declares the asynchronous user operations: muting and unmuting a user, listing the mutes for a
 * site, checking whether one user is muted, fetching one or many users, and uploading an avatar.
 * Results come back through a per-operation callback pair of onSuccess and onError rather than a
 * return value, so callers must handle both paths.
 */
package com.dorvolia.src.services.users;

import android.util.Pair;

import com.dorvolia.src.model.network.authentication.UserResponse;
import com.dorvolia.src.model.network.error.NetworkError;
import com.dorvolia.src.model.network.users.mute.MuteUserResponse;
import com.dorvolia.src.model.network.users.mute.UnmuteUserResponse;
import com.dorvolia.src.model.network.users.mute.UserMutesResponse;

import java.util.List;
import java.util.UUID;

public interface VFUsersService {
    public interface UpdateUserAvatarCallback {
        void onSuccess(UserResponse user);
        void onError(NetworkError error);
    }
    public interface MuteUserCallback {
        void onSuccess(MuteUserResponse muteUserResponse);
        void onError(NetworkError error);
    }
    public interface UnmuteUserCallback {
        void onSuccess(UnmuteUserResponse muteUserResponse);
        void onError(NetworkError error);
    }
    public interface UserMutesCallback {
        void onSuccess(UserMutesResponse userMutesResponse);
        void onError(NetworkError error);
    }
    /**
     * Reports only a boolean, so the caller learns whether the user appears in the mute list but
     * not the matching entry.
     */
    public interface UserMutedCallback {
        void onSuccess(boolean isMuted);
        void onError(NetworkError error);
    }
    public interface UserInfoCallback {
        void onSuccess(UserResponse user);
        void onError(NetworkError error);
    }
    public interface UsersInfoCallback {
        void onSuccess(List<UserResponse> users);
        void onError(NetworkError error);
    }
    void muteUser(UUID userUUID, MuteUserCallback callback);
    void unmuteUser(UUID userUUID, UnmuteUserCallback callback);
    /**
     * The site argument selects whose mute list is fetched; isUserMuted takes the same argument
     * and reads the same list.
     */
    void getUserMutes(String site, UserMutesCallback callback);
    void getUserInfo(UUID userUUID, UserInfoCallback callback);
    /**
     * Each pair holds a user UUID and the site to ask; the implementation uses its default site
     * domain for a null site and returns users in pair order, with null where a user was not
     * found.
     */
    void getUsersInfo(List<Pair<UUID, String>> usersUUID, UsersInfoCallback callback);
    void isUserMuted(String site, UUID userUUID, UserMutedCallback callback);
    void updateUserAvatar(byte[] image, UUID userUUID, UpdateUserAvatarCallback callback);
}

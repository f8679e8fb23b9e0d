/*
 * Declares two unfollow actions an implementer handles: one for a Topic, one for a UserResponse.
 */
package com.dorvolia.src.adapters.user;

import com.dorvolia.src.model.network.authentication.UserResponse;
import com.dorvolia.src.model.network.notifications.topics.Topic;

public interface UserViewHolderInterface {
    void unfollowTopic(Topic topic);
    void unfollowUser(UserResponse user);
}

/*
 * Asks for a user's profile to be opened by that user's UUID.
 */
package com.dorvolia.src.model.local;

import java.util.UUID;

public class VFOpenProfileAction {

    public UUID userUUID;
    /**
     * Defaults to profile, which the one-argument constructor keeps and the two-argument one
     * replaces.
     */
    public VFProfilePresentationType presentationType = VFProfilePresentationType.profile;

    public VFOpenProfileAction(UUID userUUID) {
        this.userUUID = userUUID;
    }

    public VFOpenProfileAction(UUID userUUID, VFProfilePresentationType presentationType) {
        this.userUUID = userUUID;
        this.presentationType = presentationType;
    }
}

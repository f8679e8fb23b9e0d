/*
 * Chooses how a profile is presented: as the profile view or as a feed.
 */
package com.dorvolia.src.model.local;

public enum VFProfilePresentationType {
    profile,
    feed
}

/*
 * Action names an event can carry. Gson matches the JSON action string in EventActionResponse to
 * these constants by exact name.
 */
package com.dorvolia.src.model.network.websocket.event;

public enum EventActionType {
    created,
    updated,
    deleted,
    liked,
    unliked,
    disliked,
    undisliked,
    flagged,
    flags_cleared,
    disabled,
    visible,
    spammed,
    pinned,
    unpinned,
    picked,
    unpicked,
    started_typing,
    notified
}

package com.dorvolia.src.model.local;

/**
 * toString() is the filter value sent to the service.
 */
public enum VFFilterType {
    allComments,
    featured,
    topComments
}

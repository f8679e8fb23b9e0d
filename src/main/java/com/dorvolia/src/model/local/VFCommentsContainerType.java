/*
 * Distinguishes the two kinds of comment containers: plain conversations and reviews.
 */
package com.dorvolia.src.model.local;

public enum VFCommentsContainerType {
    conversations,
    reviews
}

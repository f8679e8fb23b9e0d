/*
 * Orders comments by age, by like count or by number of replies.
 */
package com.dorvolia.src.model.local;

public enum VFSortType {
    newest,
    oldest,
    mostLiked,
    mostReplies
}

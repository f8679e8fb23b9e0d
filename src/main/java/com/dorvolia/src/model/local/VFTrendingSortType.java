/*
 * Offers a single sort option for trending lists, named comments.
 */
package com.dorvolia.src.model.local;

public enum VFTrendingSortType {
    comments
}

/*
 * Callback carrying one flag telling whether more stories are loading.
 */
package com.dorvolia.src.interfaces;

public interface StoryLoadedInterface {
    void storiesLoadingMore(boolean loading);
}

/*
 * Callback asking for a scroll to the given int position.
 */
package com.dorvolia.src.interfaces;

public interface VFContentScrollPositionInterface {
    void scrollToPosition(int position);
}

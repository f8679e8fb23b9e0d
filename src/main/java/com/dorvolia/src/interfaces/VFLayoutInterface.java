/*
 * Callback reporting a new height for the container identified by fragment and containerId.
 */
package com.dorvolia.src.interfaces;

import com.dorvolia.src.fragments.base.VFFragment;

public interface VFLayoutInterface {
    void containerHeightUpdated(VFFragment fragment, String containerId, int height);
}

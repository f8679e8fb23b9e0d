/*
 * Ad source queried per fragment for spacing and first position. generateAd returns a ViewGroup,
 * the type CommentNode's ad constructor takes.
 */
package com.dorvolia.src.interfaces;

import android.view.ViewGroup;

import com.dorvolia.src.fragments.base.VFFragment;

public interface VFAdInterface {
    int getAdInterval(VFFragment fragment);
    int getFirstAdPosition(VFFragment fragment);
    ViewGroup generateAd(VFFragment fragment, int index);
}

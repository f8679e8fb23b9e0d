/*
 * Hook that receives a view with its VFTheme and VFCustomViewType, letting the implementer alter
 * that view.
 */
package com.dorvolia.src.interfaces;

import android.view.View;

import com.dorvolia.src.model.local.VFCustomViewType;
import com.dorvolia.src.model.local.VFTheme;

public interface VFCustomUIInterface {
    void customizeView(VFTheme theme, VFCustomViewType viewType, View view);
}

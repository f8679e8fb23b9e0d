package com.dorvolia.src.fragments.base;

import android.view.View;
import android.view.ViewParent;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

/**
 * Base of the SDK's screens, the type the host's ad and layout callbacks receive.
 */
public class VFFragment extends Fragment {

    /**
     * The host's ScrollView that holds view, if any; the screens follow its scrolling to tell
     * which ads were seen.
     */
    protected ScrollView findScrollView(View view) {
        ViewParent parent = view == null ? null : view.getParent();
        while (parent != null) {
            if (parent instanceof ScrollView) return (ScrollView) parent;
            parent = parent.getParent();
        }
        return null;
    }
}

/*
 * A bottom sheet behavior with a switch that stops user drags and nested scrolling from moving the
 * sheet. State changes made in code pass through no override here, so they are not gated.
 */
package com.obtador.readbyqxmd.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * A BottomSheetBehavior whose dragging by the user can be switched off; the sheet still moves
 * when the code sets its state.
 */
public class DisableableBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

    /**
     * True by default, so the sheet drags normally until setAllowUserDragging(false) is called.
     */
    private boolean allowUserDragging = true;

    public DisableableBottomSheetBehavior() {
        super();
    }

    public DisableableBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAllowUserDragging(boolean allowUserDragging) {
        this.allowUserDragging = allowUserDragging;
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull CoordinatorLayout parent, @NonNull V child, @NonNull MotionEvent event) {
        // The && short-circuits, so while dragging is off the superclass never receives the touch
        // and cannot begin tracking a drag.
        return allowUserDragging && super.onInterceptTouchEvent(parent, child, event);
    }

    @Override
    public boolean onTouchEvent(@NonNull CoordinatorLayout parent, @NonNull V child, @NonNull MotionEvent event) {
        return allowUserDragging && super.onTouchEvent(parent, child, event);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull V child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        // Refusing the nested scroll keeps a scrolling child inside the sheet from dragging it
        // while dragging is off.
        return allowUserDragging && super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type);
    }
}

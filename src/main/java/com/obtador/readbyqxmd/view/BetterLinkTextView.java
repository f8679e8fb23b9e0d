/*
 * A text view that consumes a touch only when it lands on a clickable span. Every other touch is
 * left unconsumed so the parent row receives it.
 */
package com.obtador.readbyqxmd.view;

import android.content.Context;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView with links that keeps the row around it clickable: a touch on a link goes to the
 * link, any other touch goes on to the parent.
 */
public class BetterLinkTextView extends AppCompatTextView {

    public BetterLinkTextView(Context context) {
        super(context);
    }

    public BetterLinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BetterLinkTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the event unconsumed, so the parent's press and click handling
        // run instead.
        if (!hasLinkAt(event)) {
            return false;
        }
        return super.onTouchEvent(event);
    }

    private boolean hasLinkAt(MotionEvent event) {
        if (!(getText() instanceof Spanned) || getLayout() == null) {
            return false;
        }
        Layout layout = getLayout();
        // Touch coordinates are in view space. Subtracting padding and adding scroll moves them
        // into the layout's own coordinates, which the line and offset lookups expect.
        int x = (int) event.getX() - getTotalPaddingLeft() + getScrollX();
        int y = (int) event.getY() - getTotalPaddingTop() + getScrollY();
        int line = layout.getLineForVertical(y);
        int offset = layout.getOffsetForHorizontal(line, x);
        // A zero-width range at the offset returns the clickable spans touching that character; an
        // empty result means plain text.
        return ((Spanned) getText()).getSpans(offset, offset, ClickableSpan.class).length > 0;
    }
}

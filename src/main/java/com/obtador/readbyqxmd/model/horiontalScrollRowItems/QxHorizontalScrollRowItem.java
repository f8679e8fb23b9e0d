/*
 * Base type for items in a horizontal scroller. It returns zero edge sizes, a resource id of -1
 * and a bind that does nothing, and subclasses override these. The four public size fields are
 * plain data with no logic here.
 */
package com.obtador.readbyqxmd.model.horiontalScrollRowItems;

import android.content.Context;
import android.view.View;

public class QxHorizontalScrollRowItem {

    public int measuredHeight;
    public int measuredWidth;
    public int leftMargin;
    public int rightMargin;

    public int getHorizontalEdgeSize(Context context) {
        return 0;
    }

    public int getVerticalEdgeSize(Context context) {
        return 0;
    }


    public int getResourceId() {
        return -1;
    }

    public void onBindView(View view) {

    }
}

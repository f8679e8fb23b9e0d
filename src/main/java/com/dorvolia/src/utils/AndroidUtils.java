/*
 * Static helpers for screen units and the soft keyboard: dp and sp convert through the context's
 * display metrics, the navigation bar height is read from a system dimension, and hideKeyboard
 * closes the input method for an activity's window.
 */
package com.dorvolia.src.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class AndroidUtils {

    public static float convertDpToPixel(float dp, Context context) {
        // The factor is densityDpi over 160, so 10 dp on a 480 dpi screen gives 30 px;
        // convertPixelsToDp divides by the same factor.
        return dp * ((float) context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    public static float convertPixelsToDp(float px, Context context) {
        return px / ((float) context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    public static int convertSpToPx(float sp, Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    /**
     * The system navigation bar's height, or 0 when the system defines none.
     */
    public static int getNavigationBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    public static void hideKeyboard(Activity activity) {
        // A null activity is ignored rather than dereferenced.
        if (activity == null) return;
        View view = activity.getCurrentFocus();
        // With no focused view, a fresh view stands in so there is still a view to take a window
        // token from.
        if (view == null) view = new View(activity);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}

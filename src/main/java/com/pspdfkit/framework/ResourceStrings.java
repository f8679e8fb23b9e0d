package com.pspdfkit.framework;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

/**
 * Localized strings of the SDK; the view, when given, supplies the context.
 */
public final class ResourceStrings {

    private ResourceStrings() {
    }

    public static String getString(Context context, @StringRes int resId, @Nullable View view, Object... formatArgs) {
        Context ctx = view != null ? view.getContext() : context;
        return ctx.getString(resId, formatArgs);
    }
}

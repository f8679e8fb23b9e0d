package com.talsano.surveys.presentation.theming.button;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import com.talsano.surveys.entities.colors.MicroColorControlOpacity;
import com.talsano.surveys.entities.survey.theme.MicroColorScheme;
import com.talsano.surveys.presentation.theming.ColorHelper;

public class TalsanoButtonDrawableFactory {

    /**
     * Returns a new drawable on every call.
     */
    public static Drawable createMicroButtonDrawable(Context context,
                                                     MicroColorScheme microColorScheme) {
        return new MicroButtonRippleDrawable(context,
                microColorScheme);
    }

    /**
     * Creates ColorStateList based on the following logic:
     * <ul>
     * <li>When button is disabled apply contrastColor with opacity of {@link MicroColorControlOpacity#ButtonTextDisabled}</li>
     * <li>When button is enabled use contrasColor from {@link MicroColorScheme} with full opacity</li>
     * </ul>
     */
    public static ColorStateList createMicroButtonTextColorStateList(MicroColorScheme microColorScheme) {
        // ColorStateList uses the first state set that matches, and colors are matched by index.
        // Enabled stays at index 0 and disabled at index 1.
        int[][] states = {
                {android.R.attr.state_enabled},
                {-android.R.attr.state_enabled}
        };

        int[] colors = new int[2];
        // Both slots start as the button's contrast color. Only slot 1, the disabled state, then
        // gets the reduced opacity.
        colors[0] = colors[1] = ColorHelper.INSTANCE.getContrastColor(microColorScheme.getButton());
        colors[1] = ColorHelper.INSTANCE.getArgbValue(colors[1], MicroColorControlOpacity.ButtonTextDisabled.getOpacityValue());

        return new ColorStateList(states, colors);
    }
}

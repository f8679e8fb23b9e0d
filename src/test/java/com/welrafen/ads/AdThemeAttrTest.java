/*
 * Checks that theme attributes resolve across modules under Robolectric. One test applies the
 * app's AdStyling style and checks that an attr id from the ads module's R resolves to an 18sp
 * dimension. The other inflates a Material library layout with the app theme plus the time
 * picker's theme overlay and checks the settings that come from the layout's attributes. Both
 * tests need the app's and the library's resources in the same resource table.
 */
package com.welrafen.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdThemeAttrTest {

    @Test
    public void handwrittenAttrIdResolvesFromTheme() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        Resources.Theme theme = res.newTheme();
        theme.applyStyle(com.obtador.readbyqxmd.R.style.AdStyling, true);
        TypedValue value = new TypedValue();
        // With resolveRefs true, resolveAttribute follows references to the final value; it
        // returns false if the applied style does not set the attribute.
        assertTrue(theme.resolveAttribute(R.attr.manufacturersTitleLabelTextSize, value, true));
        DisplayMetrics dm = res.getDisplayMetrics();
        // Comparing against applyDimension with the same display metrics keeps the check
        // independent of screen density; the 0.01 tolerance allows for float rounding.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, dm), value.getDimension(dm), 0.01f);
        // The id must map back to an attr resource with this entry name, so the R constant refers
        // to the intended resource.
        assertEquals("manufacturersTitleLabelTextSize", res.getResourceEntryName(R.attr.manufacturersTitleLabelTextSize));
        assertEquals("attr", res.getResourceTypeName(R.attr.manufacturersTitleLabelTextSize));
    }

    @Test
    public void libraryLayoutInflatesWithItsAppAttributes() {
        ContextThemeWrapper app = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.obtador.readbyqxmd.R.style.AppTheme);
        TypedValue overlay = new TypedValue();   // as the time picker wraps its context
        assertTrue(app.getTheme().resolveAttribute(com.google.android.material.R.attr.materialTimePickerTheme, overlay, true));
        // The overlay theme's resource id is layered on top of the app theme, so attributes the
        // overlay leaves unset still come from the app theme.
        ContextThemeWrapper context = new ContextThemeWrapper(app, overlay.resourceId);
        MaterialButtonToggleGroup group = (MaterialButtonToggleGroup) LayoutInflater.from(context)
                .inflate(com.google.android.material.R.layout.material_clock_period_toggle, null);
        // These values come from the layout's own attributes: single selection with selection
        // required, and the AM button checked.
        assertTrue(group.isSingleSelection());
        assertTrue(group.isSelectionRequired());
        assertEquals(com.google.android.material.R.id.material_clock_period_am_button, group.getCheckedButtonId());
        assertTrue(((MaterialButton) group.getChildAt(0)).getStrokeWidth() > 0);   // style="?attr/materialButtonOutlinedStyle"
    }
}

/*
 * A rounded badge that shows capitalized text on a light primary background. The two color fields
 * hold the null-theme defaults until applySettings replaces them, and setBackground draws with the
 * light color. applySettings also sets the text to the full primary color, so the text and the
 * fill come from the same palette.
 */
package com.dorvolia.src.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.galveren.dorvolia.R;
import com.dorvolia.src.model.local.VFDefaultColors;
import com.dorvolia.src.model.local.VFDefaultFonts;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.utils.AndroidUtils;
import com.dorvolia.src.utils.StringUtils;

public class VFCustomBadgeView extends RelativeLayout {
    private VFTextView customBadgeText;

    private RelativeLayout customBadgeHolder;

    private int colorPrimary;
    /**
     * The fill color that setBackground reads.
     */
    private int colorPrimaryLight;

    public VFCustomBadgeView(final Context context) {
        super(context);
    }

    public VFCustomBadgeView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RelativeLayout viewFromXML = (RelativeLayout) inflater.inflate(R.layout.cview_custom_badge, this, true);

        colorPrimary = VFDefaultColors.getInstance().colorPrimaryDefault(null);
        colorPrimaryLight = VFDefaultColors.getInstance().colorPrimaryLightDefault(null);

        customBadgeText = (VFTextView) viewFromXML.findViewById(R.id.custom_badge_text);
        customBadgeText.setTypeface(VFDefaultFonts.getInstance().fontMediumDefault);
        customBadgeHolder = (RelativeLayout) viewFromXML.findViewById(R.id.custom_badge_holder);

        setBackground();
    }

    public VFCustomBadgeView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Rebuilds the drawable from the current colorPrimaryLight on every call. It needs
     * customBadgeHolder, which only the two-argument constructor binds.
     */
    public void setBackground() {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(colorPrimaryLight);
        shape.setShape(GradientDrawable.RECTANGLE);
        // The corner radius is 5 dp, for example 10 px at density 2.
        shape.setCornerRadius(AndroidUtils.convertDpToPixel(5f, getContext()));
        customBadgeHolder.setBackground(shape);
    }

    public void setText(final String text) {
        // StringUtils.capitalize transforms the text before it is shown, so callers pass the text
        // unchanged.
        customBadgeText.setText(StringUtils.capitalize(text));
    }

    public void applySettings(final VFSettings settings) {
        customBadgeText.setTypeface(settings.fonts.fontMedium);
        customBadgeText.setTextColor(settings.colors.colorPrimary);

        colorPrimary = settings.colors.colorPrimary;
        colorPrimaryLight = settings.colors.colorPrimaryLight;
        // Redrawing after the fields are updated applies the new light color immediately.
        setBackground();
    }
}

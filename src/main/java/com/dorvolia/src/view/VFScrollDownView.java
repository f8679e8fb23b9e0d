/*
 * A rounded pill that shows an icon and the localized "newest" label. It is colored from the
 * default palette until applySettings replaces those colors with the theme's. Only the
 * two-argument constructor, the one used when inflating from XML, inflates the layout and finds
 * the child views that applySettings then uses.
 */
package com.dorvolia.src.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.galveren.dorvolia.R;
import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.model.local.VFDefaultColors;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.services.translations.StringKey;
import com.dorvolia.src.utils.AndroidUtils;

public class VFScrollDownView extends RelativeLayout {

    private RelativeLayout backgroundView;
    private VFTextView textView;
    private VFImageView imageView;

    public VFScrollDownView(Context context) {
        super(context);
    }

    public VFScrollDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RelativeLayout layoutHolder = (RelativeLayout) inflater.inflate(R.layout.cview_scrolldown, this, true);

        // imageView and textView are looked up inside backgroundView, so they have to be its
        // descendants in the layout.
        backgroundView = layoutHolder.findViewById(R.id.scroll_down_background);
        imageView = backgroundView.findViewById(R.id.scroll_down_image);
        textView = backgroundView.findViewById(R.id.scroll_down_text);
        textView.setText(DorvoLia.translationsService.getLocalizedString(StringKey.newest));

        // A null theme is passed because no settings exist yet; applySettings sets these colors
        // again using s.colors.theme.
        textView.setTextColor(VFDefaultColors.getInstance().colorText1Default(null));
        imageView.setColorFilter(VFDefaultColors.getInstance().colorText1Default(null), PorterDuff.Mode.SRC_IN);
        setBackground(VFDefaultColors.getInstance().colorPrimaryDefault(null));

    }

    public VFScrollDownView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * A private overload taking an int, separate from View.setBackground(Drawable). It fills
     * backgroundView, not this view, with a 4 dp rounded rectangle of the color.
     */
    private void setBackground(int color) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(color);
        gradientDrawable.setCornerRadius(AndroidUtils.convertDpToPixel(4f, getContext()));
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        backgroundView.setBackground(gradientDrawable);
    }

    /**
     * The background uses the settings' own primary color directly, while the icon and text colors
     * come from the default palette for the theme.
     */
    public void applySettings(VFSettings s) {
        setBackground(s.colors.colorPrimary);
        imageView.setColorFilter(VFDefaultColors.getInstance().colorText1Default(s.colors.theme), PorterDuff.Mode.SRC_IN);
        textView.setTypeface(s.fonts.fontMedium);
        textView.setTextColor(VFDefaultColors.getInstance().colorText1Default(s.colors.theme));
    }
}

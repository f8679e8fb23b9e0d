/*
 * A rounded, filled button with a text label and a white loading indicator that can take the
 * label's place. setEnabled rebuilds the background from the enabled flag and colorPrimary. A new
 * primary color therefore shows only when setEnabled runs again, which applySettings triggers.
 * Click listeners go to the inner background view.
 */
package com.dorvolia.src.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galveren.dorvolia.R;
import com.dorvolia.src.model.local.VFDefaultColors;
import com.dorvolia.src.model.local.VFDefaultFonts;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.utils.AndroidUtils;

public class VFButton extends RelativeLayout {

    private RelativeLayout buttonBackground;

    private TextView buttonText;

    private VFLoadingView loadingView;

    /**
     * The package-private fill color for the enabled state. It begins as the default primary color
     * for a null theme.
     */
    int colorPrimary;

    public VFButton(final Context context) {
        super(context);
    }

    public VFButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.cview_button, this, true);

        colorPrimary = VFDefaultColors.getInstance().colorPrimaryDefault(null);

        buttonBackground = (RelativeLayout) view.findViewById(R.id.button_background);
        buttonText = (VFTextView) buttonBackground.findViewById(R.id.button_text);
        loadingView = (VFLoadingView) buttonBackground.findViewById(R.id.button_loading);
        // The spinner is white because it sits on the colored fill.
        loadingView.setLoadingColor(Color.WHITE);

        buttonText.setTypeface(VFDefaultFonts.getInstance().fontMediumDefault);
    }

    public VFButton(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setLoading(final boolean isLoading) {
        loadingView.setVisibility( isLoading ? VISIBLE : GONE);
        // INVISIBLE, rather than GONE, keeps the text's space in the layout, so the button keeps
        // its size while the spinner shows.
        buttonText.setVisibility(isLoading ? INVISIBLE : VISIBLE);
    }

    public void applySettings(final VFSettings settings) {
        colorPrimary = settings.colors.colorPrimary;
        buttonText.setTypeface(settings.fonts.fontMedium);

        // Refresh background
        this.setEnabled(this.isEnabled());
    }

    /**
     * Changes the default text color.
     * @param color the new text color.
     */
    public void setTextColor(final int color) {
        buttonText.setTextColor(color);
    }

    public void setText(final String text){
        buttonText.setText(text);
        // Copying the text into the content description lets accessibility services read the label
        // from this outer view.
        this.setContentDescription(text);
    }

    @Override
    public void setOnClickListener(final OnClickListener l) {
        // Listeners are placed on the inner background, which is also the view that setEnabled
        // disables. A disabled button therefore stops handling clicks there.
        buttonBackground.setOnClickListener(l);
    }


    public void setFullSize() {
        // New RelativeLayout params with MATCH_PARENT in both directions make the inner background
        // fill this button. Any layout rules it had from the XML are dropped.
        RelativeLayout.LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        buttonBackground.setLayoutParams(lp);
    }

    @Override
    public void setEnabled(final boolean enabled) {
        super.setEnabled(enabled);
        // Clickability follows the enabled flag, alongside the enabled state itself.
        super.setClickable(enabled);
        buttonBackground.setEnabled(enabled);

        GradientDrawable shape = new GradientDrawable();

        if (!enabled) {
            // A disabled button is always gray, whatever the theme.
            shape.setColor(Color.GRAY);
        } else {
            shape.setColor(colorPrimary);
        }
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setCornerRadius(AndroidUtils.convertDpToPixel(5f, getContext().getApplicationContext()));
        buttonBackground.setBackground(shape);

    }
}

/*
 * Mute toggle built from cview_mute: setMuteState shows either an unmute icon and label in the
 * active color or a mute icon and label in the theme's text color, and setLoading swaps both for a
 * spinner. applySettings stores the theme and primary color that setMuteState reads, then re-runs
 * setMuteState with the last state so the current look is repainted in the new colors.
 */
package com.dorvolia.src.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.galveren.dorvolia.R;
import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.model.local.VFDefaultColors;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.model.local.VFTheme;
import com.dorvolia.src.services.translations.StringKey;

public class VFMuteView extends RelativeLayout {

    private VFTextView muteText;
    private VFImageView muteImage;
    private VFLoadingView muteLoading;

    private VFTheme selectedTheme;
    private int activeColor;
    /**
     * Last value passed to setMuteState, kept so applySettings can redraw the same state; false
     * until first set.
     */
    private boolean muteButtonState;

    public VFMuteView(Context context) {
        super(context);
    }

    public VFMuteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RelativeLayout holderLayout = (RelativeLayout) inflater.inflate(R.layout.cview_mute, this, true);

        muteText = holderLayout.findViewById(R.id.mute_text);
        muteImage = holderLayout.findViewById(R.id.mute_image);
        muteLoading = holderLayout.findViewById(R.id.mute_loading);
    }

    public VFMuteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //Change the mute button state
    public void setMuteState(boolean state) {
        muteButtonState = state;
        // true means muted, so the button offers the unmute action, highlighted in activeColor.
        if (state) {
            muteImage.setImageResource(R.drawable.icon_unmute);
            muteText.setText(DorvoLia.translationsService.getLocalizedString(StringKey.unmuteAction));
            muteText.setTextColor(activeColor);
            muteImage.setColorFilter(activeColor, PorterDuff.Mode.SRC_IN);
        } else {
            muteImage.setImageResource(R.drawable.icon_mute);
            muteText.setTextColor(VFDefaultColors.getInstance().colorText1Default(selectedTheme));
            muteText.setText(DorvoLia.translationsService.getLocalizedString(StringKey.muteAction));
            muteImage.setColorFilter(VFDefaultColors.getInstance().colorText1Default(selectedTheme), PorterDuff.Mode.SRC_IN);
        }
    }

    //Change the loading icon
    public void setLoading(boolean show) {
        if (show) {
            muteLoading.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the text and icon's space, so the button keeps its
            // size while the spinner shows.
            muteText.setVisibility(View.INVISIBLE);
            muteImage.setVisibility(View.INVISIBLE);
        } else {
            muteLoading.setVisibility(View.GONE);
            muteText.setVisibility(View.VISIBLE);
            muteImage.setVisibility(View.VISIBLE);
        }
    }

    public void applySettings(VFSettings settings) {
        //Set theme here
        selectedTheme = settings.colors.theme;
        muteText.setTypeface(settings.fonts.fontMedium);
        activeColor = settings.colors.colorPrimary;
        // The spinner takes the settings primary color as well.
        muteLoading.applySettings(settings);
        setMuteState(muteButtonState);
    }
}

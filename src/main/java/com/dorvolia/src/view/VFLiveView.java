/*
 * Shows a white text label in a relative layout. The attribute-set constructor inflates the layout
 * and sets the text color, and applySettings applies the configured medium font and records the
 * selected theme.
 */
package com.dorvolia.src.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.galveren.dorvolia.R;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.model.local.VFTheme;

public class VFLiveView extends RelativeLayout {
	private VFTextView liveText;

    private VFTheme selectedTheme;

    public VFLiveView(Context context) {
        super(context);
    }

    public VFLiveView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Only this constructor inflates the layout and assigns liveText, which applySettings
        // requires.
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		RelativeLayout liveViewLayout = (RelativeLayout) inflater.inflate(R.layout.cview_liveview, this, true);

		liveText = (VFTextView) liveViewLayout.findViewById(R.id.live_view_text);
        liveText.setTextColor(Color.WHITE);
    }

    public VFLiveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void applySettings(VFSettings settings) {
        // The text color is not changed here, so the label stays white under every theme.
        this.selectedTheme = settings.colors.theme;
        liveText.setTypeface(settings.fonts.fontMedium);
    }
}

/*
 * A small view that shows a localized "powered by" label next to an image and opens a web page
 * through ACTION_VIEW when tapped. Only the two-argument constructor, reached also from the
 * one-argument one, binds the children. applySettings only recolors the label from the theme's
 * secondary text color.
 */
package com.dorvolia.src.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.galveren.dorvolia.R;
import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.model.local.VFDefaultColors;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.services.translations.StringKey;

public class PoweredByGalverenView extends LinearLayout {

    private LinearLayout poweredByLayout;

    private VFImageView poweredByImage;

    private VFTextView poweredByTextView;

    /**
     * Used so we can add a PoweredByGalverenView via code.
     */
    public PoweredByGalverenView(final Context context) {
        this(context, null);
    }

    /**
     * Only this constructor, also reached from the context-only one, inflates the layout and binds
     * the children. The three-argument one leaves them null, so applySettings needs a view built
     * through this one.
     */
    public PoweredByGalverenView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with attachToRoot set to true adds the layout's children to this view and
        // returns this view itself. That is why the result can be cast to LinearLayout and used
        // for the lookups below.
        poweredByLayout = (LinearLayout) inflater.inflate(R.layout.cview_powered_by_galveren, this, true);

        poweredByTextView = (VFTextView) poweredByLayout.findViewById(R.id.powered_by_text);
        poweredByImage = (VFImageView) poweredByLayout.findViewById(R.id.powered_by_image);

        // The label text is read once here from the shared translations service. A later language
        // change does not update a view that is already built.
        poweredByTextView.setText(DorvoLia.translationsService.getLocalizedString(StringKey.poweredBy));

        // Because the inflated root is this view, the whole view is the tap target.
        poweredByLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.sdk-vendor.example"));
                // The context used here is the one passed to the constructor and captured by the
                // anonymous listener.
                context.startActivity(i);
            }
        });
    }

    public PoweredByGalverenView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    public void applySettings(final VFSettings settings) {
        // The color comes from the default secondary text color for the settings' theme, not from
        // a custom color in settings.
        poweredByTextView.setTextColor(VFDefaultColors.getInstance().colorText2Default(settings.colors.theme));
    }
}

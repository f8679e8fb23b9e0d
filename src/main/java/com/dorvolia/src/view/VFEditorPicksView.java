/*
 * Shows a rounded badge with a white icon and white localized text on a colored background. The
 * attribute-set constructor inflates the layout, fills in the text and paints the holder with the
 * default editor-pick color. applySettings later swaps in the configured medium font and the
 * theme's editor-pick color. Both paths go through setBackground(int), which colors the inner
 * holder rather than this view.
 */
package com.dorvolia.src.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.galveren.dorvolia.R;
import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.model.local.VFDefaultColors;
import com.dorvolia.src.model.local.VFDefaultFonts;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.services.translations.StringKey;
import com.dorvolia.src.utils.AndroidUtils;

public class VFEditorPicksView extends RelativeLayout {
    private RelativeLayout editorPickHolder;
    private VFTextView editorPickText;
    private VFImageView editorPickImage;

    public VFEditorPicksView(Context context) {
        super(context);
    }

    public VFEditorPicksView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Only this constructor inflates the layout and assigns the child fields that
        // setBackground and applySettings use.
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RelativeLayout editorPickLayout = (RelativeLayout) inflater.inflate(R.layout.cview_editor_pick, this, true);
        editorPickHolder = (RelativeLayout) editorPickLayout.findViewById(R.id.editor_pick_holder);
        editorPickText = (VFTextView) editorPickLayout.findViewById(R.id.editor_pick_text);
        editorPickText.setText(DorvoLia.translationsService.getLocalizedString(StringKey.editorPicks));
        editorPickText.setTypeface(VFDefaultFonts.getInstance().fontMediumDefault);
        editorPickText.setTextColor(Color.WHITE);
        editorPickImage = (VFImageView) editorPickLayout.findViewById(R.id.editor_pick_icon);
        // SRC_IN keeps the icon's alpha shape and replaces its pixels with white.
        editorPickImage.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        setBackground(VFDefaultColors.getInstance().colorEditorPickDefault(null));
    }

    public VFEditorPicksView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Overloads View.setBackground with an int color. Each call builds a new rectangle drawable
     * with 5dp corners and puts it on the inner holder, so this view's own background stays
     * unchanged.
     */
    public void setBackground(int color) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setShape(GradientDrawable.RECTANGLE);
        background.setCornerRadius(AndroidUtils.convertDpToPixel(5, getContext().getApplicationContext()));

        editorPickHolder.setBackground(background);
    }

    public void applySettings(VFSettings settings) {
        editorPickText.setTypeface(settings.fonts.fontMedium);
        setBackground(VFDefaultColors.getInstance().colorEditorPickDefault(settings.colors.theme));
    }
}

/*
 * Rounded banner with a localized new-comments label: the two-argument constructor inflates
 * cview_new_comments with white text in the default medium font, and applySettings switches the
 * font and paints the inner new_comments_holder with the settings primary color. Clicks and
 * background both go to that inner holder.
 */
package com.dorvolia.src.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.galveren.dorvolia.R;
import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.model.local.VFDefaultFonts;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.services.translations.StringKey;
import com.dorvolia.src.utils.AndroidUtils;

public class VFNewCommentsNotificationView extends RelativeLayout {

    private RelativeLayout newCommentsHolder;
    private VFTextView newCommentsText;

    public VFNewCommentsNotificationView(Context context) {
        super(context);
    }

    public VFNewCommentsNotificationView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // With attachToRoot true, inflate returns the root passed in, so newCommentsHolder is this
        // view itself and the lookups below search its children.
        newCommentsHolder = (RelativeLayout) inflater.inflate(R.layout.cview_new_comments, this, true);
        newCommentsText = newCommentsHolder.findViewById(R.id.new_comments_text);

        //Set 'defaults' here
        newCommentsText.setTypeface(VFDefaultFonts.getInstance().fontMediumDefault);
        newCommentsText.setTextColor(Color.WHITE);
        newCommentsText.setText(DorvoLia.translationsService.getLocalizedString(StringKey.newComments));
    }

    public VFNewCommentsNotificationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // The listener goes on the inner new_comments_holder child, not on this view, so only taps
        // on that child fire it.
        View holderLayout = newCommentsHolder.findViewById(R.id.new_comments_holder);
        holderLayout.setOnClickListener(l);
    }


    public void applySettings(VFSettings settings) {
        //Set theme here
        newCommentsText.setTypeface(settings.fonts.fontMedium);
        setBackground(settings.colors.colorPrimary);
    }

    /**
     * Overload taking a color, separate from View.setBackground(Drawable): builds a fresh
     * rectangle with 4 dp corners converted to pixels and puts it on the inner holder.
     */
    public void setBackground(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(AndroidUtils.convertDpToPixel(4f, getContext()));

        newCommentsHolder.findViewById(R.id.new_comments_holder).setBackground(drawable);
    }

    public void setText(String text) {
        newCommentsText.setText(text);

        // New text can change the label's width, so the holder is marked for a fresh measure and
        // layout pass.
        newCommentsHolder.requestLayout();
        newCommentsHolder.forceLayout();
    }
}

/*
 * Tints the text-selection handles of an AppCompat edit field with a single color. Every
 * constructor paints the handles with the default primary color, and applySettings later repaints
 * them with the configured primary color, sets the highlight to the light primary variant and
 * applies the regular font. setHandleColor is the shared step: on API 29 and above it uses the
 * public handle setters, and below that it writes the editor's private handle fields through
 * reflection.
 */
package com.dorvolia.src.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.galveren.dorvolia.R;
import com.dorvolia.src.model.local.VFDefaultColors;
import com.dorvolia.src.model.local.VFSettings;

import java.lang.reflect.Field;

public class VFEditText extends AppCompatEditText {
    public VFEditText(Context context) {
        super(context);

        initializeView();
    }

    public VFEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        initializeView();
    }

    public VFEditText(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);

        initializeView();
    }

    private void initializeView() {
        // Passes null as the theme argument because no settings exist yet at construction time;
        // applySettings later replaces this color.
        int color = VFDefaultColors.getInstance().colorPrimaryDefault(null);

        setHandleColor(color);
    }

    private void setHandleColor(int color){
        // Three separate drawable instances are loaded and tinted, one per handle, and SRC_IN
        // keeps each handle's shape and alpha while replacing its pixels with the given color.
        Drawable handleDrawable = ContextCompat.getDrawable(getContext(), R.drawable.icon_handle);
        Drawable leftHandleDrawable = ContextCompat.getDrawable(getContext(), R.drawable.icon_handle);
        Drawable rightHandleDrawable = ContextCompat.getDrawable(getContext(), R.drawable.icon_handle);

        handleDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        leftHandleDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        rightHandleDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            setTextSelectHandle(handleDrawable);
            setTextSelectHandleLeft(leftHandleDrawable);
            setTextSelectHandleRight(rightHandleDrawable);
        } else {
            // Before API 29 the handles can only be replaced through the hidden Editor fields.
            try {
                // Any failure in this block, such as a field missing on a given Android build, is
                // caught and only logged, which leaves the stock handles in place.
                Field editorField = TextView.class.getDeclaredField("mEditor");
                editorField.setAccessible(true);
                Object editor = editorField.get(this);

                Field selectHandleLeft = editor.getClass().getDeclaredField("mSelectHandleLeft");
                Field selectHandleRight = editor.getClass().getDeclaredField("mSelectHandleRight");
                Field selectHandleCenter = editor.getClass().getDeclaredField("mSelectHandleCenter");
                selectHandleLeft.setAccessible(true);
                selectHandleRight.setAccessible(true);
                selectHandleCenter.setAccessible(true);

                selectHandleLeft.set(editor, handleDrawable);
                selectHandleRight.set(editor, rightHandleDrawable);
                selectHandleCenter.set(editor, leftHandleDrawable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Can be called repeatedly, because each call loads and tints a fresh set of handle drawables.
     */
    public void applySettings(VFSettings settings){
        setHighlightColor(settings.colors.colorPrimaryLight);
        setHandleColor(settings.colors.colorPrimary);

        setTypeface(settings.fonts.fontRegular);
    }
}

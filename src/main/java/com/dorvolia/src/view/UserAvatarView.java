/*
 * Shows a user's initials over a two-color vertical gradient whose colors are picked from the
 * user's id and creation time. The same user therefore keeps the same pair of colors. setupForUser
 * stores the user and the corner radius. applySettings later reuses them to redraw the gradient
 * with the settings' avatar palette instead of Constants.AVATAR_COLORS. Only the two-argument
 * constructor inflates the layout and binds the children.
 */
package com.dorvolia.src.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.galveren.dorvolia.R;
import com.dorvolia.src.Constants;
import com.dorvolia.src.model.local.VFDefaultFonts;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.model.network.authentication.UserResponse;
import com.dorvolia.src.utils.StringUtils;

public class UserAvatarView extends RelativeLayout {

    private VFTextView userInitialsText;

    private RelativeLayout userGradient;

    /**
     * Kept so that applySettings can rebuild the gradient. It stays null until setupForUser runs,
     * and in that case setGradient skips drawing.
     */
    private UserResponse user;

    private float cornerRadius;

    public UserAvatarView(final Context context) {
        super(context);
    }

    public UserAvatarView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        RelativeLayout viewFromXml = (RelativeLayout) inflater.inflate(R.layout.cview_user_avatar, this, true);

        userInitialsText = (VFTextView) viewFromXml.findViewById(R.id.user_avatar_initials);
        userInitialsText.setTypeface(VFDefaultFonts.getInstance().fontMediumDefault);

        userGradient = (RelativeLayout) viewFromXml.findViewById(R.id.user_avatar_gradient);
    }

    public UserAvatarView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setupForUser(final UserResponse user, final float cornerRadius) {
        this.user = user;
        this.cornerRadius = cornerRadius;

        setGradient(user, cornerRadius, Constants.AVATAR_COLORS);
        setInitials(user);
    }

    private void setInitials(final UserResponse user) {
        // StringUtils.getInitials derives the letters from the name, and upper-casing them here
        // shows them the same way however the name was typed.
        userInitialsText.setText(StringUtils.getInitials(user.name).toUpperCase());
    }

    public void setInitialsSize(final int sizeInSP) {
        userInitialsText.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeInSP);
    }

    private void setGradient(final UserResponse user, final float cornerRadius, final int[] colors) {
        // Returning early lets applySettings run before setupForUser without changing the
        // background.
        if (user == null) {
            return;
        }

        // Two distinct colors picked from the user's id and creation time
        long spreadingIndex = user.id % 16;
        // Both indices are taken modulo 16, so the palette needs at least 16 colors. Example: id
        // 37 gives index 5, and dateCreated 1,234,567,000 ms becomes 1,234,567 s, and 1,234,567 %
        // 16 = 7. Colors 5 and 7 are then used. Java's % keeps the sign of its left operand.
        long spreadingOffset = (user.dateCreated / 1000) % 16;

        // When the two indices match, the second one moves to the next slot and wraps 15 to 0, so
        // the gradient uses two different entries. Example: id 21 and 5 seconds both give 5, so
        // the offset becomes 6.
        spreadingOffset = spreadingIndex == spreadingOffset ? (spreadingOffset + 1) % 16 : spreadingOffset;

        long user_id = user.id;
        long user_dateCreated = user.dateCreated;

        int[] userColors = { colors[(int) spreadingIndex], colors[(int) spreadingOffset]};

        // TOP_BOTTOM draws the id-based color at the top and the time-based color at the bottom.
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, userColors);
        gd.setCornerRadius(cornerRadius);

        userGradient.setBackgroundDrawable(gd);
    }

    public void applySettings(final VFSettings settings) {
        userInitialsText.setTypeface(settings.fonts.fontMedium);
        setGradient(user, cornerRadius, settings.colors.colorAvatars);
    }
}

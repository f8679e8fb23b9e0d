package com.dorvolia.src.view.notificationBell;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.galveren.dorvolia.R;
import com.dorvolia.src.interfaces.NotificationBellClickedInterface;
import com.dorvolia.src.interfaces.NotificationsCountLoadedInterface;
import com.dorvolia.src.interfaces.VFActionsInterface;
import com.dorvolia.src.interfaces.VFCustomUIInterface;
import com.dorvolia.src.model.local.VFColors;
import com.dorvolia.src.model.local.VFCustomViewType;
import com.dorvolia.src.model.local.VFDefaultColors;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.model.local.VFTheme;
import com.dorvolia.src.utils.AndroidUtils;
import com.dorvolia.src.view.VFImageView;
import com.dorvolia.src.view.VFTextView;

/**
 * Bell button that shows an unread-count badge. It implements NotificationsCountLoadedInterface so
 * the view model can push the count to it. Only the (Context, AttributeSet) constructor inflates
 * the layout and registers this view with the view model. The other two constructors leave every
 * child view field null.
 */
public class VFNotificationBellView extends RelativeLayout implements NotificationsCountLoadedInterface {

    private RelativeLayout holderLayout;

    private RelativeLayout bellView;
    private VFTextView bellText;
    private VFImageView bellImage;

    private NotificationBellViewModel viewModel = new NotificationBellViewModel();

    private VFTheme cachedTheme;

    private boolean isBackgroundColorEnabled = true;

    public VFNotificationBellView(Context context) {
        super(context);
    }

    public VFNotificationBellView(Context context, AttributeSet attrSet) {
        super(context, attrSet);

        viewModel.notificationsCountLoadedInterface = this;

        // With attachToRoot set to true, inflate returns the root passed in, so holderLayout is
        // this view itself. Its setOnClickListener call below therefore runs the override in this
        // class.
        holderLayout = (RelativeLayout) ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.cview_notification_bell, this, true);

        // Because of the override, this listener lands on the notification_bell child, not on this
        // view. A later setOnClickListener call from outside replaces it on that same child.
        holderLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                viewModel.pressedBell();
            }
        });

        bellView = (RelativeLayout) holderLayout.findViewById(R.id.notification_bell_indicator);
        // The badge stays hidden and takes no space until a count arrives.
        bellView.setVisibility(GONE);

        bellText = (VFTextView) holderLayout.findViewById(R.id.notification_bell_indicator_text);
        bellImage = (VFImageView) holderLayout.findViewById(R.id.notification_bell_image);

        // Settings are never set at this point, so this returns early. Customization runs again
        // once setCustomUICallback is called after settings exist.
        customizeViewsIfNeeded();

    }

    public VFNotificationBellView(Context context, AttributeSet attrSet, int i) {
        super(context, attrSet, i);
    }

    public void setCustomUICallback(VFCustomUIInterface callback) {
        viewModel.customUIInterface = callback;
        customizeViewsIfNeeded();
    }

    /**
     * Does nothing until applySettings has run, because the callback needs the settings theme.
     * Each call passes all three views to the callback again.
     */
    private void customizeViewsIfNeeded() {
        if (viewModel.settings == null) {
            return;
        }

        if (viewModel.customUIInterface != null) {
            viewModel.customUIInterface.customizeView(viewModel.settings.colors.theme, VFCustomViewType.notificationBellTextHolder, bellView);
            viewModel.customUIInterface.customizeView(viewModel.settings.colors.theme, VFCustomViewType.notificationBellText, bellText);
            viewModel.customUIInterface.customizeView(viewModel.settings.colors.theme, VFCustomViewType.notificationBellIcon, bellImage);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        viewModel.setListening(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        viewModel.setListening(false);
    }

    public void setTheme(VFTheme theme) {

        // A theme set before applySettings is kept here and moved into the settings later.
        if (viewModel == null) {
//            no settings yet; the theme is applied in applySettings
            cachedTheme = theme;
            return;
        }

        if (viewModel.settings == null) {
//            no settings yet; the theme is applied in applySettings
            cachedTheme = theme;
            return;
        }

        viewModel.settings.colors.setTheme(theme);
        updateColors();

    }

    public void applySettings(VFSettings settings) {

        // A cached theme overrides the theme in the settings passed in, and it changes that
        // object. The cache is cleared so it is applied only once.
        if (cachedTheme != null) {
//        theme was set before any settings were applied
            settings.colors.theme = cachedTheme;
            cachedTheme = null;
        }

        viewModel.settings = settings;

        setIndicatorColor(viewModel.settings.colors.colorPrimary,
                VFDefaultColors.getInstance().colorBackgroundDefault(viewModel.settings.colors.theme)
        );

        updateColors();
    }

    public void setBackgroundColorEnabled(boolean isEnabled) {
        this.isBackgroundColorEnabled = isEnabled;
        updateColors();
    }

    public void setBellClickedInterface(NotificationBellClickedInterface bellClickedInterface) {
        this.viewModel.bellClickedInterface = bellClickedInterface;
    }

    public void setElevationEnabled(boolean enabled) {
        // setElevation takes pixels, so 10 is 10 px, not 10 dp.
        holderLayout.setElevation(enabled ? 10 : 0);
    }

    private void setColorBackground(int bgColor) {
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(bgColor);
        gd.setShape(GradientDrawable.OVAL);
        holderLayout.setBackground(gd);
    }

    private void setIndicatorColor(int color, int strokeColor) {
        GradientDrawable indicatorGradient = new GradientDrawable();
        indicatorGradient.setColor(color);
        // The 1 dp ring is turned into pixels for the current density.
        indicatorGradient.setStroke((int) AndroidUtils.convertDpToPixel(1f, getContext()),
                strokeColor
        );
        indicatorGradient.setShape(GradientDrawable.OVAL);
        bellView.setBackground(indicatorGradient);
    }

    /**
     * Requires applySettings to have run first; settings is read here without a null check.
     * setTheme, setBackgroundColorEnabled and applySettings all lead here.
     */
    private void updateColors() {

        VFColors colors = viewModel.settings.colors;

        VFTheme theme = colors.theme;

        bellImage.setColorFilter(colors.colorIcons, PorterDuff.Mode.SRC_IN);
        // When the background is disabled, the oval is drawn transparent instead of being removed.
        setColorBackground(isBackgroundColorEnabled ?
                VFDefaultColors.getInstance().colorBackgroundDefault(theme) : Color.TRANSPARENT
        );

        // The badge outline uses the theme's default background colour.
        setIndicatorColor(viewModel.settings.colors.colorPrimary,
                VFDefaultColors.getInstance().colorBackgroundDefault(theme)
        );
    }

    /**
     * Click listeners go to the notification_bell child, which also receives the view model's
     * pressedBell listener set in the constructor.
     */
    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        holderLayout.findViewById(R.id.notification_bell).setOnClickListener(onClickListener);
    }

    @Override
    public void notificationsCountLoaded(int count) {

        // A zero count uses INVISIBLE, not the GONE used at construction, so the badge keeps its
        // layout space.
        bellView.setVisibility(count == 0 ? View.INVISIBLE : View.VISIBLE);

        // Counts above 9 are capped in the label, so 12 shows "+9". Counts from 1 to 9 show as
        // plain digits.
        if (count > 9) {
            bellText.setText("+9");
        } else {
            bellText.setText(String.valueOf(count));
        }
    }

    public void setActionCallback(VFActionsInterface callbacks) {

        if (viewModel != null) {
            viewModel.actionCallbacks = callbacks;
        }
    }
}

/*
 * A compound row that shows the signed-in user's own review of an item, or offers to write one or
 * to log in. Each constructor inflates the layout into this view, and initialize looks up the
 * child views, sets the localized labels and routes taps to a RatingsPromptInterface callback,
 * which has to be set before any tap. setup(user, review) stores both objects and chooses a
 * picture or a generated avatar, the login text, the rating, and either the edit and remove
 * actions with the content or the write-review prompt. applySettings restyles the labels and
 * rebuilds the login text when no user is set.
 */
package com.dorvolia.src.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.galveren.dorvolia.R;
import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.model.local.VFDefaultColors;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.model.network.authentication.UserResponse;
import com.dorvolia.src.model.network.comments.CommentResponse;
import com.dorvolia.src.services.translations.StringKey;
import com.dorvolia.src.utils.AndroidUtils;
import com.dorvolia.src.utils.CustomTypefaceSpan;

public class VFRatingsPromptView extends LinearLayout {

    /**
     * Root returned by inflating with attachToRoot true, which is this view itself; every child
     * lookup goes through it.
     */
    private LinearLayout layoutHolder;

    private VFTextView editText, removeText, promptText, contentText, nameText;
    private VFImageView editIcon, removeIcon, userImage;
    private LinearLayout editContainer, removeContainer, promptContainer, actionsContainer;
    private VFSeparatorView separatorView;
    private UserAvatarView userAvatarView;

    private VFRatingBar promptRating;

    /**
     * Null until applySettings runs; setupLoginPrompt leaves out the font span while it is null.
     */
    private VFSettings settings;

    /**
     * The user and review last passed to setup; currentUser decides whether avatar and name taps
     * go to the profile callback or the login callback.
     */
    private UserResponse currentUser;
    private CommentResponse currentReview;

    /**
     * Callbacks called from the click listeners set in initialize and setupLoginPrompt.
     */
    public interface RatingsPromptInterface {
        void onEditTapped();
        void onDeleteTapped();
        void onPromptTapped();
        void onLoginTapped();
        void onProfileTapped();
    }

    private RatingsPromptInterface ratingsPromptInterface;

    public void setRatingsPromptInterface(RatingsPromptInterface ratingsPromptInterface) {
        this.ratingsPromptInterface = ratingsPromptInterface;
    }

    public VFRatingsPromptView(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutHolder = (LinearLayout) inflater.inflate(R.layout.cview_ratings_prompt, this, true);
        initialize();
    }

    public VFRatingsPromptView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutHolder = (LinearLayout) inflater.inflate(R.layout.cview_ratings_prompt, this, true);
        initialize();
    }

    public VFRatingsPromptView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutHolder = (LinearLayout) inflater.inflate(R.layout.cview_ratings_prompt, this, true);
        initialize();
    }

    /**
     * Called by each constructor right after inflation, so each lookup below resolves against the
     * inflated layout.
     */
    private void initialize() {

        nameText = (VFTextView) layoutHolder.findViewById(R.id.ratings_prompt_name);
        contentText = (VFTextView) layoutHolder.findViewById(R.id.ratings_prompt_content);
        promptText = (VFTextView) layoutHolder.findViewById(R.id.ratings_prompt_add_text);
        editText = (VFTextView) layoutHolder.findViewById(R.id.ratings_prompt_actions_edit_text);
        removeText = (VFTextView) layoutHolder.findViewById(R.id.ratings_prompt_actions_remove_text);
        promptRating = (VFRatingBar) layoutHolder.findViewById(R.id.ratings_prompt_rating);
        separatorView = (VFSeparatorView) layoutHolder.findViewById(R.id.ratings_prompt_separator);
        editIcon = (VFImageView) layoutHolder.findViewById(R.id.ratings_prompt_actions_edit_icon);
        removeIcon = (VFImageView) layoutHolder.findViewById(R.id.ratings_prompt_actions_remove_icon);
        editContainer = (LinearLayout) layoutHolder.findViewById(R.id.ratings_prompt_actions_edit);
        removeContainer = (LinearLayout) layoutHolder.findViewById(R.id.ratings_prompt_actions_remove);
        userAvatarView = (UserAvatarView) layoutHolder.findViewById(R.id.ratings_prompt_avatar);
        userImage = (VFImageView) layoutHolder.findViewById(R.id.ratings_prompt_image);
        actionsContainer = (LinearLayout) layoutHolder.findViewById(R.id.ratings_prompt_actions);
        promptContainer = (LinearLayout) layoutHolder.findViewById(R.id.ratings_prompt_add);

        editText.setText(DorvoLia.translationsService.getLocalizedString(StringKey.editAction));
        // Only the first word of the remove label is shown: for "Remove review", indexOf(' ') is 6
        // and substring(0, 6) gives "Remove".
        String rText = DorvoLia.translationsService.getLocalizedString(StringKey.removeAction);
        // A label with no space is used whole.
        try {
            removeText.setText(rText.indexOf(' ') < 0 ? rText : rText.substring(0, rText.indexOf(' ')));
        } catch (IndexOutOfBoundsException ex) {
            ex.printStackTrace();
        }
        promptText.setText(DorvoLia.translationsService.getLocalizedString(StringKey.writeReview));

        removeContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ratingsPromptInterface.onDeleteTapped();
            }
        });

        editContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ratingsPromptInterface.onEditTapped();
            }
        });

        promptContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ratingsPromptInterface.onPromptTapped();
            }
        });

        // The picture, the name and the generated avatar share one handler, so all three behave
        // alike.
        userImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onUserInteraction();
            }
        });

        nameText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onUserInteraction();
            }
        });

        userAvatarView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onUserInteraction();
            }
        });
    }

    /**
     * A non-null currentUser sends the tap to onProfileTapped, otherwise to onLoginTapped.
     */
    private void onUserInteraction() {
        if (currentUser != null) {
            ratingsPromptInterface.onProfileTapped();
        } else {
            ratingsPromptInterface.onLoginTapped();
        }
    }

    /**
     * Can be called again on the same view; each branch sets visibility and rating explicitly, so
     * nothing from the previous call remains on screen.
     */
    public void setup(UserResponse user, CommentResponse review) {

        this.currentUser = user;
        this.currentReview = review;

        if (user != null) {
            nameText.setText(user.name);
            // The name is disabled while a user is shown; setupLoginPrompt enables it again for
            // the logged-out state.
            nameText.setEnabled(false);
            
            // A large picture URL takes priority over the generated avatar, and the two views are
            // toggled so only one is visible.
            if (user.picLarge != null) {
                Glide.with(getContext()).asBitmap().load(user.picLarge).circleCrop().into(userImage);
                userAvatarView.setVisibility(GONE);
                userImage.setVisibility(VISIBLE);
            } else {
                userImage.setVisibility(GONE);
                userAvatarView.setVisibility(VISIBLE);

                // The generated avatar is sized from 20 dp converted to pixels for this screen.
                userAvatarView.setupForUser(user, AndroidUtils.convertDpToPixel(20f, getContext()));
            }

        } else {

            // With no user, the image view shows the bundled default avatar and the name becomes
            // the login text.
            userAvatarView.setVisibility(GONE);
            userImage.setVisibility(VISIBLE);
            Glide.with(getContext()).asBitmap().load(R.drawable.default_avatar).circleCrop().into(userImage);
            setupLoginPrompt();
        }

        if (review != null) {
            // A review with a null rating shows a zero rating.
            if (review.rating != null) {
                promptRating.setRating(review.rating.floatValue());
            } else {
                promptRating.setRating(0f);
            }
        } else {
            promptRating.setRating(0f);
        }

        // A missing review shows the write-review prompt; an existing one shows its content and
        // the edit and remove actions instead.
        actionsContainer.setVisibility(review == null ? GONE : VISIBLE);
        promptContainer.setVisibility(review == null ? VISIBLE : GONE);
        contentText.setVisibility(review == null ? GONE : VISIBLE);

        if (review != null) {
            contentText.setText(review.content);
        }
    }

    /**
     * Joins three localized strings with single spaces, so "Log in", "or" and "Sign up" would give
     * "Log in or Sign up". It also replaces the name's click listener from initialize, so a tap on
     * the name then calls onLoginTapped directly.
     */
    private void setupLoginPrompt() {
        String prompt = DorvoLia.translationsService.getLocalizedString(StringKey.login) + " " +
                DorvoLia.translationsService.getLocalizedString(StringKey.or) + " " +
                DorvoLia.translationsService.getLocalizedString(StringKey.signUp);
        SpannableString spannableString = new SpannableString(prompt);
        if (settings != null) {
            // The medium-font span runs from index 0 to two characters before the end, and it is
            // added only once settings have been applied.
            spannableString.setSpan(new CustomTypefaceSpan(settings.fonts.fontMedium), 0, prompt.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        nameText.setEnabled(true);
        nameText.setText(spannableString);

        nameText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ratingsPromptInterface.onLoginTapped();
            }
        });
    }

    /**
     * Draws an outline only: a 1 sp stroke in the given color with 4 dp rounded corners. No fill
     * color is set.
     */
    private void setPromptContainerBackground(int color) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setStroke(AndroidUtils.convertSpToPx(1f, getContext()), color);
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setCornerRadius(AndroidUtils.convertDpToPixel(4f, getContext()));
        promptContainer.setBackground(gradientDrawable);
    }



    /**
     * Gives all five labels the theme's primary text color and the medium font, and tints both
     * action icons with that same color.
     */
    public void applySettings(VFSettings s) {
        // Stored before setupLoginPrompt is called below, so the login text's span can use these
        // fonts.
        this.settings = s;

        // Remove Button
        removeText.setTextColor(VFDefaultColors.getInstance().colorText1Default(s.colors.theme));
        removeText.setTypeface(s.fonts.fontMedium);
        removeIcon.setColorFilter(VFDefaultColors.getInstance().colorText1Default(s.colors.theme), PorterDuff.Mode.SRC_IN);

        //Edit Button
        editText.setTextColor(VFDefaultColors.getInstance().colorText1Default(s.colors.theme));
        editText.setTypeface(s.fonts.fontMedium);
        editIcon.setColorFilter(VFDefaultColors.getInstance().colorText1Default(s.colors.theme), PorterDuff.Mode.SRC_IN);

        //Prompt text
        promptText.setTextColor(VFDefaultColors.getInstance().colorText1Default(s.colors.theme));
        promptText.setTypeface(s.fonts.fontMedium);

        //Name text
        nameText.setTextColor(VFDefaultColors.getInstance().colorText1Default(s.colors.theme));
        nameText.setTypeface(s.fonts.fontMedium);

        //Content
        contentText.setTextColor(VFDefaultColors.getInstance().colorText1Default(s.colors.theme));
        contentText.setTypeface(s.fonts.fontMedium);

        // Rebuilding the login text here adds the font span that setup could not add while
        // settings were still null.
        if (currentUser == null) setupLoginPrompt();

        userAvatarView.applySettings(s);
        // The outline color for the write-review prompt is the theme's default border color.
        setPromptContainerBackground(VFDefaultColors.getInstance().colorBorder1Default(s.colors.theme));
    }
}

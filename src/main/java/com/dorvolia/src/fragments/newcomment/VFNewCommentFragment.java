/*
 * Provides the screen for writing a new comment, an edit or a reply, or a text review with a star
 * rating. The fragment inflates and styles the views, and it forwards input and the submit action
 * to a NewCommentViewModel. That view model calls back through commentMetadataLoaded,
 * commentReplyLoaded and originalCommentLoaded, and through authStateChanged. Callbacks and a
 * theme can be set before or after onCreate. Before onCreate they are held in fields or applied to
 * the settings object. After onCreate they go straight to the view model. Most view references are
 * filled in setupUI, so the methods that touch views expect onViewCreated to have run first.
 */
package com.dorvolia.src.fragments.newcomment;

import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.galveren.dorvolia.R;
import com.dorvolia.src.Constants;
import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.fragments.base.VFFragment;
import com.dorvolia.src.interfaces.AuthStateInterface;
import com.dorvolia.src.interfaces.VFActionsInterface;
import com.dorvolia.src.interfaces.VFCustomUIInterface;
import com.dorvolia.src.model.local.CommentContent;
import com.dorvolia.src.model.local.VFActionData;
import com.dorvolia.src.model.local.VFActionType;
import com.dorvolia.src.model.local.VFArticleMetadata;
import com.dorvolia.src.model.local.VFAuthPromptType;
import com.dorvolia.src.model.local.VFCommentsContainerType;
import com.dorvolia.src.model.local.VFCustomViewType;
import com.dorvolia.src.model.local.VFDefaultColors;
import com.dorvolia.src.model.local.VFNewCommentAction;
import com.dorvolia.src.model.local.VFNewCommentAction.VFNewCommentActionType;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.model.local.VFTheme;
import com.dorvolia.src.model.network.authentication.UserResponse;
import com.dorvolia.src.model.network.comments.CommentError;
import com.dorvolia.src.services.translations.StringKey;
import com.dorvolia.src.utils.AndroidUtils;
import com.dorvolia.src.utils.DateUtils;
import com.dorvolia.src.view.UserAvatarView;
import com.dorvolia.src.view.VFButton;
import com.dorvolia.src.view.VFEditText;
import com.dorvolia.src.view.VFImageView;
import com.dorvolia.src.view.VFRatingBar;
import com.dorvolia.src.view.VFSeparatorView;
import com.dorvolia.src.view.VFSkeletonView;
import com.dorvolia.src.view.VFTextView;

import java.util.UUID;

/**
 * A fragment that owns the comment editor views and acts as the view model's UI and auth-state
 * listener.
 */
public class VFNewCommentFragment extends VFFragment
        implements
        NewCommentViewModel.NewCommentInterface,
        AuthStateInterface {
    /**
     * The inflated layout. It is set in onViewCreated, and updateColors uses it as the sign that
     * the views exist.
     */
    private View rootView;

    private NewCommentViewModel viewModel;

    private VFTextView descriptionLabel;

    private VFTextView articleDesc;

    private VFImageView articleImage;

    private VFTextView articleTitle;

    private VFSkeletonView loadingSkeleton1;

    private VFSkeletonView loadingSkeleton2;

    private VFSkeletonView loadingSkeleton3;

    private VFSeparatorView articleSeparatorView;

    private RelativeLayout articleView;

    private UserAvatarView articleAvatarView;

    private RelativeLayout bannedView;

    private VFTextView banTitle;

    private VFTextView banMessage;

    private VFImageView banIcon;

    private VFRatingBar ratingBar;

    private RelativeLayout ratingView;

    private VFEditText ratingTextView;

    private RelativeLayout postView;

    private RelativeLayout postRemainingCharactersView;

    private VFTextView postRemainingCharacters;

    private VFSeparatorView postViewSeparatorView;

    private VFImageView commentUserImage;

    private UserAvatarView commentUserAvatar;

    private VFEditText commentTextView;

    private VFButton postButton;

    /**
     * Arguments from newInstance are stored in these plain fields and passed to the view-model
     * factory in onCreate.
     */
    private VFNewCommentAction action;

    private String containerId;

    private VFArticleMetadata articleMetadata;

    /**
     * Holds an action callback set before onCreate. onCreate copies it into the view model when it
     * is non-null.
     */
    private VFActionsInterface actionsInterface;

    /**
     * Holds a custom-UI callback set before onCreate. onCreate forwards it the same way as
     * actionsInterface.
     */
    private VFCustomUIInterface customUIInterface;

    private VFCommentsContainerType containerType;

    /**
     * The settings given to newInstance. setTheme falls back to this object while no view model
     * exists yet.
     */
    private VFSettings settings;

    private UUID sectionUUID;

    private String syndicationKey;

    public VFNewCommentFragment() {
    }

    /**
     * Shortest factory. It passes a null section UUID, which the next overload turns into a
     * conversations container and a null syndication key.
     */
    public static VFNewCommentFragment newInstance(VFNewCommentAction action, String containerId, VFArticleMetadata articleMetadata, VFSettings settings) {
        return newInstance(action, containerId, articleMetadata, settings, null);
    }

    public static VFNewCommentFragment newInstance(VFNewCommentAction action, String containerId, VFArticleMetadata articleMetadata, VFSettings settings, UUID sectionUUID) {
        return newInstance(action, containerId, articleMetadata, settings, sectionUUID, VFCommentsContainerType.conversations);
    }

    /**
     * Replaces a null container type with conversations, so callers of this overload and the
     * shorter ones always get a non-null type.
     */
    public static VFNewCommentFragment newInstance(VFNewCommentAction action, String containerId, VFArticleMetadata articleMetadata, VFSettings settings, UUID sectionUUID, VFCommentsContainerType containerType) {
        return newInstance(action, containerId, articleMetadata, settings, sectionUUID,
                containerType != null ? containerType : VFCommentsContainerType.conversations, null);
    }

    /**
     * The full factory. It assigns every argument directly to the new instance and does no null
     * check of its own, so a null containerType passed here stays null.
     */
    public static VFNewCommentFragment newInstance(VFNewCommentAction action, String containerId, VFArticleMetadata articleMetadata, VFSettings settings, UUID sectionUUID, VFCommentsContainerType containerType, String syndicationKey) {
        VFNewCommentFragment fragment = new VFNewCommentFragment();

        fragment.action = action;
        fragment.sectionUUID = sectionUUID;
        fragment.containerId = containerId;
        fragment.articleMetadata = articleMetadata;
        fragment.settings = settings;
        fragment.containerType = containerType;
        fragment.syndicationKey = syndicationKey;

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The view model is built from the fields that newInstance set, so those fields must be
        // assigned before the fragment is created.
        super.onCreate(savedInstanceState);

        // The second constructor argument is passed as null. The application context comes from
        // the shared DorvoLia context and not from this fragment's activity.
        NewCommentViewModelFactory factory = new NewCommentViewModelFactory(
                this,
                null,
                (Application) DorvoLia.context.getApplicationContext(),
                containerType,
                action,
                containerId,
                sectionUUID,
                articleMetadata,
                settings,
                syndicationKey
        );

        // ViewModelProvider scoped to this fragment returns the same view model for as long as
        // that scope lasts, and the factory is used only when it first creates it.
        NewCommentViewModel viewModel = new ViewModelProvider(this, factory).get(NewCommentViewModel.class);
        // Listeners are attached after get() returns. A view model reused from an earlier instance
        // therefore gets pointed at this fragment.
        viewModel.newCommentInterface = this;
        // Callbacks passed in before onCreate are handed over only when present, so a null stash
        // does not clear a callback the view model already holds.
        if (actionsInterface != null) viewModel.actionCallbacks = actionsInterface;
        if (customUIInterface != null) viewModel.customUIInterface = customUIInterface;
        viewModel.authStateInterface = this;

        this.viewModel = viewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_comment, viewGroup, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        rootView = view;
        // setupUI needs rootView, so rootView must be assigned first.
        setupUI();
    }

    private void setupUI() {
        // Resizes the window for the soft keyboard and asks for it to be shown when the screen
        // opens, so the focused text field is ready for typing.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        descriptionLabel = rootView.findViewById(R.id.new_comment_description);
        descriptionLabel.setTypeface(viewModel.settings.fonts.fontMedium);

        articleView = rootView.findViewById(R.id.new_comment_article);
        articleAvatarView = rootView.findViewById(R.id.new_comment_article_avatar);

        articleDesc = rootView.findViewById(R.id.new_comment_article_desc);
        articleDesc.setTypeface(viewModel.settings.fonts.fontRegular);

        banTitle = rootView.findViewById(R.id.new_comment_banned_title);
        banTitle.setTypeface(viewModel.settings.fonts.fontMedium);

        banMessage = rootView.findViewById(R.id.new_comment_banned_message);
        banMessage.setTypeface(viewModel.settings.fonts.fontMedium);

        bannedView = rootView.findViewById(R.id.new_comment_banned);
        banIcon = rootView.findViewById(R.id.new_comment_banned_icon);

        articleImage = rootView.findViewById(R.id.new_comment_article_image);

        articleTitle = rootView.findViewById(R.id.new_comment_article_title);
        articleTitle.setTypeface(viewModel.settings.fonts.fontSemiBold);

        loadingSkeleton1 = rootView.findViewById(R.id.new_comment_article_skeleton_1);
        loadingSkeleton1.setShape(VFSkeletonView.SHAPE_CIRCLE);

        loadingSkeleton2 = rootView.findViewById(R.id.new_comment_article_skeleton_2);
        loadingSkeleton3 = rootView.findViewById(R.id.new_comment_article_skeleton_3);

        articleSeparatorView = rootView.findViewById(R.id.new_comment_article_separator);

        postButton = rootView.findViewById(R.id.new_comment_post_holder);
        // Posting starts disabled. It is enabled only by textDidChange, by the metadata or reply
        // callbacks, or after a failed submit that was not a ban.
        postButton.setEnabled(false);
        postButton.setTextColor(Color.WHITE);

        // The button label depends on the action type. Create and reply both use the post label
        // and edit uses the edit label. Any other type keeps the label from the layout.
        if (viewModel.newCommentActionType.type == VFNewCommentActionType.create) {
            postButton.setText(DorvoLia.translationsService.getLocalizedString(StringKey.postAction));
        } else if (viewModel.newCommentActionType.type == VFNewCommentActionType.edit) {
            postButton.setText(DorvoLia.translationsService.getLocalizedString(StringKey.editAction));
        } else if (viewModel.newCommentActionType.type == VFNewCommentActionType.reply) {
            postButton.setText(DorvoLia.translationsService.getLocalizedString(StringKey.postAction));
        }

        ratingView = rootView.findViewById(R.id.new_comment_rating_holder);
        // Reviews show only the rating block and conversations show only the comment block. A
        // container type that is neither leaves both hidden.
        ratingView.setVisibility(viewModel.containerType == VFCommentsContainerType.reviews ? View.VISIBLE : View.GONE);

        postView = rootView.findViewById(R.id.new_comment_comment_holder);
        postView.setVisibility(viewModel.containerType == VFCommentsContainerType.conversations ? View.VISIBLE : View.GONE);

        postRemainingCharacters = rootView.findViewById(R.id.new_comment_remaining_text);
        postRemainingCharactersView = rootView.findViewById(R.id.new_comment_remaining_holder);
        postViewSeparatorView = rootView.findViewById(R.id.new_comment_post_separator);

        // Runs before updateColors, because updateColors styles ratingTextView and
        // commentTextView, which setupEditText looks up.
        setupEditText();
        setupRatingBar();

        commentUserImage = rootView.findViewById(R.id.new_comment_user_image);
        commentUserAvatar = rootView.findViewById(R.id.new_comment_user_avatar);

        postButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitPost();
            }
        });

        // User avatar, then colors, then custom UI hooks. The customizeView callbacks therefore
        // see views that already have their default colors.
        updateCurrentUser();
        updateColors();
        customizeViewsIfNeeded();
    }

    /**
     * Can be called before the views exist. updateColors then returns early because rootView is
     * null, and only the settings change.
     */
    public void setTheme(VFTheme theme) {
        if (viewModel != null) {
            viewModel.settings.colors.setTheme(theme);
        } else {
            settings.colors.setTheme(theme);
        }

        updateColors();
    }

    /**
     * Before onCreate the callback is only stored, and customizeViewsIfNeeded uses whichever
     * callback the view model holds when setupUI runs.
     */
    public void setCustomUICallback(VFCustomUIInterface vfCustomUIInterface) {
        if (viewModel != null) {
            viewModel.customUIInterface = vfCustomUIInterface;
        } else {
            this.customUIInterface = vfCustomUIInterface;
        }
    }

    private void setupRatingBar() {
        ratingBar = rootView.findViewById(R.id.new_comment_rating);
        // The rating bar is fixed at five stars. Its float rating is passed to submitComment
        // as-is.
        ratingBar.setNumStars(5);
    }

    private void submitPost() {
        String text = getCurrentText();
        // Invalid text does nothing and shows no message. The post button is normally disabled in
        // that state anyway.
        if (!viewModel.isCommentValid(text)) {
            return;
        }

        String currentText = getCurrentText();

        // A signed-out user cannot post. The draft is saved so it can come back after sign-in, and
        // the host is asked to show an auth prompt.
        if (!viewModel.sessionManager.isLoggedIn()) {
            // The rating is stored only for reviews, truncated to int (for example 3.5 stars
            // becomes 3). Conversations store a null rating.
            viewModel.logResumeTyping(currentText, viewModel.containerType == VFCommentsContainerType.reviews ? (int) ratingBar.getRating() : null);
            // With no action callback set, nothing happens beyond saving the draft.
            if (viewModel.actionCallbacks != null) {
                VFActionData vfActionData = new VFActionData();
                vfActionData.setAuthPromptType(VFAuthPromptType.postContent);
                viewModel.actionCallbacks.onNewAction(VFActionType.authPressed, vfActionData);
            }
        } else {
            // The loading state is cleared in both result callbacks.
            postButton.setLoading(true);
            viewModel.submitComment(currentText, ratingBar.getRating(), new NewCommentViewModel.SubmitCommentInterface() {
                @Override
                public void onSuccess() {
                    if (viewModel.actionCallbacks != null) {
                        // On success the host is told to close the editor. The callback gets null
                        // action data.
                        viewModel.actionCallbacks.onNewAction(VFActionType.closeNewCommentPressed, null);
                    }
                    postButton.setLoading(false);
                }

                @Override
                public void onError(CommentError commentError) {
                    postButton.setLoading(false);
                    // A ban takes over the screen. Both input blocks are hidden and posting is
                    // disabled. Because no branch re-enables it, it stays disabled until this
                    // fragment's views are set up again.
                    if (commentError != null && commentError.getBan() != null) {
                        bannedView.setVisibility(View.VISIBLE);
                        postView.setVisibility(View.GONE);
                        ratingView.setVisibility(View.GONE);
                        postButton.setEnabled(false);

                        // With an expiry date, the localized "banned until" text is joined to the
                        // formatted date. With no expiry, the permanent-ban text is used.
                        if (commentError.getBan().getDateExpired() != null) {
                            banTitle.setText(DorvoLia.translationsService.getLocalizedString(StringKey.bannedPostingUntil) + DateUtils.simpleDateFormat(commentError.getBan().getDateExpired()));
                        } else {
                            banTitle.setText(DorvoLia.translationsService.getLocalizedString(StringKey.bannedPostingPermanently));
                        }

                        // The moderator's message is added only when it is non-null and non-empty.
                        // Otherwise banMessage keeps its earlier text.
                        if (commentError.getBan().getUserMessage() != null && !commentError.getBan().getUserMessage().isEmpty()) {
                            banMessage.setText(DorvoLia.translationsService.getLocalizedString(StringKey.bannedMessageModerator) + commentError.getBan().getUserMessage());
                        }
                    } else {
                        // Any other error, including a null one, restores the input block for the
                        // container type and lets the user try again.
                        bannedView.setVisibility(View.GONE);

                        if (viewModel.containerType == VFCommentsContainerType.conversations) {
                            postView.setVisibility(View.VISIBLE);
                        } else if (viewModel.containerType == VFCommentsContainerType.reviews) {
                            ratingView.setVisibility(View.VISIBLE);
                        }

                        postButton.setEnabled(true);
                    }
                }
            });
        }
    }

    private void setupEditText() {
        ratingTextView = rootView.findViewById(R.id.new_comment_rating_text);
        commentTextView = rootView.findViewById(R.id.new_comment_text);

        // Only afterTextChanged does work. It receives the final text after every edit.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                textDidChange(s);
            }
        };

        // Only one field is used, chosen by container type. Reviews use ratingTextView and every
        // other type uses commentTextView, the same choice getCurrentText makes.
        if (viewModel.containerType == VFCommentsContainerType.reviews) {
            ratingTextView.setHint(viewModel.getPrompt());
            // The saved draft is set before the watcher is attached, so restoring it does not run
            // textDidChange. The button stays disabled until the user types or a load callback
            // checks the text again.
            ratingTextView.setText(viewModel.getResumeTyping());
            ratingTextView.requestFocus();
            ratingTextView.addTextChangedListener(textWatcher);
        } else {
            commentTextView.setHint(viewModel.getPrompt());
            commentTextView.setText(viewModel.getResumeTyping());
            commentTextView.requestFocus();
            commentTextView.addTextChangedListener(textWatcher);
        }
    }

    private void textDidChange(Editable s) {
        postButton.setEnabled(viewModel.isCommentValid(s.toString()));
        postRemainingCharacters.setText(String.valueOf(viewModel.getRemainingCharacters(s.toString())));
        // Any edit clears the saved draft. It is saved again only by submitPost when the user is
        // signed out.
        viewModel.logResumeTyping("", null);

        // The error threshold is checked before the warning threshold, so a remaining count below
        // both gets the red error style and not the warning style.
        if (viewModel.getRemainingCharacters(s.toString()) < Constants.SHOW_CARACTER_ERROR_BEFORE) {
            postRemainingCharactersView.setVisibility(View.VISIBLE);

            // Red error badge: a 1dp red border, the background color inside, 5dp rounded corners,
            // and red text.
            GradientDrawable drawable = new GradientDrawable();
            drawable.setStroke((int) AndroidUtils.convertDpToPixel(1, getContext()), Color.RED);
            drawable.setColor(viewModel.settings.colors.colorBackground);
            drawable.setShape(GradientDrawable.RECTANGLE);
            drawable.setCornerRadius(AndroidUtils.convertDpToPixel(5, getContext().getApplicationContext()));

            postRemainingCharactersView.setBackground(drawable);
            postRemainingCharacters.setTextColor(Color.RED);
        } else if (viewModel.getRemainingCharacters(s.toString()) < Constants.SHOW_CARACTER_WARNING_BEFORE) {
            postRemainingCharactersView.setVisibility(View.VISIBLE);

            // Warning badge: border and fill both use the light primary color, and the text uses
            // the primary color.
            GradientDrawable drawable = new GradientDrawable();
            drawable.setStroke((int) AndroidUtils.convertDpToPixel(1, getContext()), viewModel.settings.colors.colorPrimaryLight);
            drawable.setColor(viewModel.settings.colors.colorPrimaryLight);
            drawable.setShape(GradientDrawable.RECTANGLE);
            drawable.setCornerRadius(AndroidUtils.convertDpToPixel(5, getContext().getApplicationContext()));

            postRemainingCharactersView.setBackground(drawable);
            postRemainingCharacters.setTextColor(viewModel.settings.colors.colorPrimary);
        } else {
            // With enough characters left, the counter is hidden.
            postRemainingCharactersView.setVisibility(View.GONE);
        }

        // Typing is logged only while the field has text, so clearing the field does not count as
        // typing.
        if (!s.toString().isEmpty()) {
            viewModel.logTyping();
        }
    }

    private void updateCurrentUser() {
        // Returns before touching views when the fragment is not attached. Glide and the dp
        // conversion below both need the activity.
        if (getActivity() == null) return;

        UserResponse defaultUser = viewModel.sessionManager.getCurrentUser();
        // Uses the signed-in user only when the session says logged in and a user object exists.
        // Otherwise the default avatar branch runs.
        if (viewModel.sessionManager.isLoggedIn() && defaultUser != null) {
            if (defaultUser.picLarge != null && getActivity() != null) {
                // A large profile picture is loaded as a circle into the image view, and the
                // generated avatar view is hidden.
                RequestOptions requestOptions = RequestOptions.circleCropTransform();

                Glide.with(getActivity())
                        .load(defaultUser.picLarge)
                        .apply(requestOptions)
                        .into(commentUserImage);

                commentUserImage.setVisibility(View.VISIBLE);
                commentUserAvatar.setVisibility(View.GONE);
            } else {
                commentUserImage.setVisibility(View.GONE);
                commentUserAvatar.setVisibility(View.VISIBLE);

                if (getActivity() != null) {
                    // With no picture, the avatar view draws the user at 25dp, converted to pixels
                    // for this activity.
                    commentUserAvatar.setupForUser(defaultUser, AndroidUtils.convertDpToPixel(25, getActivity()));
                }
            }
        } else {
            // Signed-out state: the image view shows the bundled default avatar, cropped to a
            // circle.
            commentUserAvatar.setVisibility(View.GONE);
            commentUserImage.setVisibility(View.VISIBLE);

            if (getActivity() == null) return;

            RequestOptions requestOptions = RequestOptions.circleCropTransform();

            Glide.with(getActivity())
                    .load(R.drawable.default_avatar)
                    .apply(requestOptions)
                    .into(commentUserImage);
        }
    }

    /**
     * Gives the review text field a 1dp border in the theme's border color with 4dp corners.
     * updateColors calls it, so it is redrawn when the theme changes.
     */
    private void setRatingDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setStroke((int) AndroidUtils.convertDpToPixel(1, getContext()), VFDefaultColors.getInstance().colorBorder2Default(viewModel.settings.colors.theme));
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(AndroidUtils.convertDpToPixel(4, getContext()));
        ratingTextView.setBackgroundDrawable(drawable);
    }

    /**
     * Like setCustomUICallback, this routes to the view model once it exists. Otherwise the
     * callback is kept for onCreate.
     */
    public void setActionCallback(VFActionsInterface actionCallback) {
        if (viewModel != null) {
            viewModel.actionCallbacks = actionCallback;
        } else {
            this.actionsInterface = actionCallback;
        }
    }

    /**
     * Runs only from setupUI. It passes four views (background holder, post button, title label
     * and comment field) to the host together with the current theme.
     */
    private void customizeViewsIfNeeded() {
        if (viewModel.customUIInterface != null) {
            viewModel.customUIInterface.customizeView(viewModel.settings.colors.theme, VFCustomViewType.postBackgroundView, rootView.findViewById(R.id.new_comment_holder));
            viewModel.customUIInterface.customizeView(viewModel.settings.colors.theme, VFCustomViewType.postButton, postButton);
            viewModel.customUIInterface.customizeView(viewModel.settings.colors.theme, VFCustomViewType.postTitle, descriptionLabel);
            viewModel.customUIInterface.customizeView(viewModel.settings.colors.theme, VFCustomViewType.postEditText, commentTextView);
        }
    }

    private String getCurrentText() {
        // Reviews read the rating text field. Conversations and any other container type read the
        // comment field.
        switch (viewModel.containerType) {
            case reviews:
                return ratingTextView.getText().toString();
            case conversations:
            default:
                return commentTextView.getText().toString();
        }
    }

    @Override
    public void commentMetadataLoaded(VFArticleMetadata metadata) {
        String text = getCurrentText();
        // The button is checked again here, because restoring a draft in setupEditText did not run
        // the watcher.
        postButton.setEnabled(text != null && viewModel.isCommentValid(text));
        descriptionLabel.setText(DorvoLia.translationsService.getLocalizedString(StringKey.commentingOn));

        // RoundedCorners takes its radius in pixels, so the thumbnail corners are 16px at any
        // screen density.
        RequestOptions requestOptions = new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(16));
        // The thumbnail is skipped when the fragment is detached, but the title, subtitle and
        // skeletons below are still updated.
        if (getActivity() != null) {
            Glide
                    .with(getActivity())
                    .asBitmap()
                    .load(metadata.getThumbnailUrl())
                    .apply(requestOptions)
                    .into(articleImage);
        }

        articleTitle.setText(metadata.getTitle());
        articleDesc.setText(metadata.getSubtitle());

        // All three skeletons are hidden once the real article header is filled in.
        loadingSkeleton1.setVisibility(View.GONE);
        loadingSkeleton2.setVisibility(View.GONE);
        loadingSkeleton3.setVisibility(View.GONE);
    }

    @Override
    public void commentReplyLoaded(CommentContent commentContent) {
        String text = getCurrentText();
        postButton.setEnabled(text != null && viewModel.isCommentValid(text));
        descriptionLabel.setText(DorvoLia.translationsService.getLocalizedString(StringKey.replyingTo));

        // The reply target's comment text is shown in quotation marks, with the author's name as
        // the title.
        articleDesc.setText("\"" + commentContent.getComment().content + "\"");
        articleTitle.setText(commentContent.getUser().name);

        // With a large picture and an attached fragment, the picture goes into articleImage as a
        // circle. Otherwise articleImage is hidden and the generated avatar shown instead.
        if (commentContent.getUser().picLarge != null && getActivity() != null) {
            articleAvatarView.setVisibility(View.GONE);
            articleImage.setVisibility(View.VISIBLE);
            RequestOptions requestOptions = RequestOptions.circleCropTransform();

            Glide
                    .with(getActivity())
                    .asBitmap()
                    .load(commentContent.getUser().picLarge)
                    .apply(requestOptions)
                    .into(articleImage);
        } else {
            articleImage.setVisibility(View.GONE);
            if (getActivity() != null) {
                // The avatar is set up at 30dp only when attached, but it is made visible either
                // way.
                articleAvatarView.setupForUser(commentContent.getUser(), AndroidUtils.convertDpToPixel(30, getActivity()));
            }
            articleAvatarView.setVisibility(View.VISIBLE);
        }

        loadingSkeleton1.setVisibility(View.GONE);
        loadingSkeleton2.setVisibility(View.GONE);
        loadingSkeleton3.setVisibility(View.GONE);
    }

    /**
     * Fills the field for the container type with the comment being edited. Once setupEditText has
     * attached the watcher, this runs textDidChange, which re-checks the post button and clears
     * the saved draft.
     */
    @Override
    public void originalCommentLoaded(String comment) {
        switch (viewModel.containerType) {
            case reviews:
                ratingTextView.setText(comment);
                break;
            case conversations:
            default:
                commentTextView.setText(comment);
        }
    }

    private void updateColors() {
        // Does nothing until onViewCreated has run. setTheme can therefore be called early without
        // touching views that do not exist yet.
        if (rootView == null) return;

        VFTheme theme = viewModel.settings.colors.theme;

        // The holder background uses the settings' background color. Texts use the default palette
        // for the theme, with the primary text color for titles and the secondary one for
        // descriptions and hints.
        rootView.findViewById(R.id.new_comment_holder).setBackgroundColor(viewModel.settings.colors.colorBackground);

        descriptionLabel.setTextColor(VFDefaultColors.getInstance().colorText2Default(theme));
        articleDesc.setTextColor(VFDefaultColors.getInstance().colorText2Default(theme));
        articleTitle.setTextColor(VFDefaultColors.getInstance().colorText1Default(theme));

        commentTextView.setHintTextColor(VFDefaultColors.getInstance().colorText2Default(theme));
        commentTextView.setTextColor(VFDefaultColors.getInstance().colorNewCommentText(theme));

        ratingTextView.setHintTextColor(VFDefaultColors.getInstance().colorText2Default(theme));
        ratingTextView.setTextColor(VFDefaultColors.getInstance().colorNewCommentText(theme));

        banMessage.setTextColor(VFDefaultColors.getInstance().colorText1Default(theme));
        banTitle.setTextColor(VFDefaultColors.getInstance().colorText1Default(theme));

        // The rating field border depends on the theme, so it is rebuilt on every color update.
        setRatingDrawable();

        // Settings-aware custom views restyle themselves from the same settings object.
        articleAvatarView.applySettings(viewModel.settings);
        commentUserAvatar.applySettings(viewModel.settings);

        articleSeparatorView.applySettings(viewModel.settings);
        postViewSeparatorView.applySettings(viewModel.settings);

        loadingSkeleton1.applySettings(viewModel.settings);
        loadingSkeleton2.applySettings(viewModel.settings);
        loadingSkeleton3.applySettings(viewModel.settings);

        commentTextView.applySettings(viewModel.settings);

        postButton.applySettings(viewModel.settings);
    }

    @Override
    public void authStateChanged() {
        updateCurrentUser();
    }
}

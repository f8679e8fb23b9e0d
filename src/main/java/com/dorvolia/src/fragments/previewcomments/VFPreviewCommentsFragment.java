/*
 * Shows an embedded preview of a comment or review container: a header with sign-in links or a
 * greeting, filter tabs, a sort picker, the comment list, a load-more button, a follow button and,
 * for reviews, a rating prompt and rating summary. newInstance stores the inputs in fields.
 * onCreate turns them into a PreviewCommentsViewModel and registers this fragment as the model's
 * callback for loading, typing, auth, filter, share, flag and notification events. onViewCreated
 * then binds the views. After that, the view model pushes state into the UI through those
 * callbacks, and taps and comment-row actions are forwarded back to the view model. A host may set
 * its callbacks before onCreate, in which case they wait in fields until onCreate copies them, or
 * later, in which case they are written straight into the view model.
 */
package com.dorvolia.src.fragments.previewcomments;

import android.animation.Animator;
import android.app.Application;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galveren.dorvolia.R;
import com.dorvolia.src.Constants;
import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.adapters.comments.CommentViewHolderInterface;
import com.dorvolia.src.adapters.comments.CommentsAdapter;
import com.dorvolia.src.fragments.base.VFFragment;
import com.dorvolia.src.fragments.bottompicker.BottomPickerFragment;
import com.dorvolia.src.fragments.bottompicker.BottomPickerViewModel;
import com.dorvolia.src.fragments.commentContainerSettings.CommentContainerSettingsFragment;
import com.dorvolia.src.fragments.report.ReportFragment;
import com.dorvolia.src.fragments.topCommentsDisclaimer.TopCommentsDisclaimerFragment;
import com.dorvolia.src.fragments.trending.VFVerticalTrendingFragment;
import com.dorvolia.src.interfaces.AuthStateInterface;
import com.dorvolia.src.interfaces.BottomPickerSelectedInterface;
import com.dorvolia.src.interfaces.CommentsLoadedInterface;
import com.dorvolia.src.interfaces.NotificationsCountLoadedInterface;
import com.dorvolia.src.interfaces.NotificationsLoadedInterface;
import com.dorvolia.src.interfaces.VFActionsInterface;
import com.dorvolia.src.interfaces.VFAdInterface;
import com.dorvolia.src.interfaces.VFContentScrollPositionInterface;
import com.dorvolia.src.interfaces.VFCustomUIInterface;
import com.dorvolia.src.interfaces.VFLayoutInterface;
import com.dorvolia.src.model.local.CommentContent;
import com.dorvolia.src.model.local.CommentNode;
import com.dorvolia.src.model.local.PickerOption;
import com.dorvolia.src.model.local.VFActionData;
import com.dorvolia.src.model.local.VFActionType;
import com.dorvolia.src.model.local.VFArticleMetadata;
import com.dorvolia.src.model.local.VFAuthPromptType;
import com.dorvolia.src.model.local.VFCommentsContainerType;
import com.dorvolia.src.model.local.VFCustomViewType;
import com.dorvolia.src.model.local.VFDefaultColors;
import com.dorvolia.src.model.local.VFFilterType;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.model.local.VFSortType;
import com.dorvolia.src.model.local.VFTheme;
import com.dorvolia.src.model.local.VFTrendingSortType;
import com.dorvolia.src.model.network.authentication.UserResponse;
import com.dorvolia.src.model.network.comments.CommentResponse;
import com.dorvolia.src.model.network.comments.commentContainerById.CommentContainerByIdResponse;
import com.dorvolia.src.model.network.error.NetworkError;
import com.dorvolia.src.services.notifications.NotificationsService;
import com.dorvolia.src.services.translations.StringKey;
import com.dorvolia.src.utils.AndroidUtils;
import com.dorvolia.src.utils.StringUtils;
import com.dorvolia.src.view.PoweredByGalverenView;
import com.dorvolia.src.view.UserAvatarView;
import com.dorvolia.src.view.VFAllCommentsView;
import com.dorvolia.src.view.VFEmptyCommentsView;
import com.dorvolia.src.view.VFFeaturedView;
import com.dorvolia.src.view.VFFollowView;
import com.dorvolia.src.view.VFImageView;
import com.dorvolia.src.view.VFLoadingView;
import com.dorvolia.src.view.VFNewCommentsNotificationView;
import com.dorvolia.src.view.VFRatingSummaryView;
import com.dorvolia.src.view.VFRatingsPromptView;
import com.dorvolia.src.view.VFSeparatorView;
import com.dorvolia.src.view.VFSkeletonView;
import com.dorvolia.src.view.VFTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Implements the view model's callback interfaces, the adapter's row interface, the bottom picker
 * selection interface and the ad interface, so every event from those parts lands in this one
 * class. Methods that touch views return early when rootView is null or commenting is disabled.
 */
public class VFPreviewCommentsFragment extends VFFragment  implements
        PreviewCommentsViewModel.UserTypingInterface, AuthStateInterface,
        PreviewCommentsViewModel.CommentLoadingInterface, PreviewCommentsViewModel.NewContentNotificationInterface,
        CommentsLoadedInterface, CommentViewHolderInterface, NotificationsLoadedInterface, BottomPickerSelectedInterface, NotificationsCountLoadedInterface, VFAdInterface, PreviewCommentsViewModel.FilterUpdatedInterface, PreviewCommentsViewModel.SharePromptInterface,
        PreviewCommentsViewModel.FlagReasonInterface,
        PreviewCommentsViewModel.UserCommentLoadedInterface {

    /**
     * Constructor inputs set by newInstance as plain fields, not as fragment arguments; onCreate
     * passes them to the view model factory, and afterwards the view model's copies are the ones
     * read.
     */
    private String containerId;
    private VFArticleMetadata articleMetadata;
    private PreviewCommentsViewModel viewModel;
    private VFSettings settings;
    /**
     * heightTimer polls the container height while the view exists; userTypingTimer hides the
     * typing indicator five seconds after the last typing update.
     */
    private CountDownTimer heightTimer, userTypingTimer;
    private int paginationSize;
    private VFSortType sortType;
    private int replySize;
    /**
     * This and the following interface and id fields only hold values given to the public setters
     * before onCreate; once the view model exists, the setters write to it directly and these stay
     * unused.
     */
    private UUID contentScrollUUID;
    private VFContentScrollPositionInterface scrollPositionInterface;
    private VFLayoutInterface layoutInterface;
    private int featuredTabThreshold;
    private VFActionsInterface actionsInterface;
    private VFCustomUIInterface customUIInterface;
    private String syndicationKey;
    private List<String> authorIds;
    private VFCommentsContainerType containerType;
    private UUID sectionUUID;
    /**
     * Points at the CommentsAdapter created in setupUI, so commentsLoaded can pass the new list on
     * to the adapter; it is null until the view is built.
     */
    private CommentsLoadedInterface commentsLoadedInterface;
    /**
     * adInterface is only a marker that setAdInterface ran before onCreate (it is set to this
     * fragment). fragmentAdInterface is the host's real implementation that the three ad methods
     * forward to.
     */
    private VFAdInterface adInterface, fragmentAdInterface;
    /**
     * Kept so onDestroyView can remove the same listener from the same scroll view it was added
     * to.
     */
    private ScrollView observedScrollView;
    private ViewTreeObserver.OnScrollChangedListener scrollChangedListener;

    private View rootView;
    private VFSeparatorView contentTopSeparator, contentBottomSeparator, userBottomSeparator, userTopSeparator, loadMoreBottomSeparator;
    private UserAvatarView userAvatarView;
    private VFImageView userImage, sortIcon, settingsImage, bellImage, featuredViewInfo;
    private VFTextView someoneWritingText, titleText, commentCountText, surveyText, privacyText, orText, loginText, signupText, sortText, promptText, bellCountText, seeMoreText, writePrompt;
    private CardView writePromptHolderCard;
    private LinearLayout filtersView, filtersViewHolder, loadingContainer;
    private VFNewCommentsNotificationView newCommentsNotificationView;
    private RelativeLayout footerView, sortView, activeConversationsContainer, settingsHolder, bellHolder, seeMoreView, bellCountHolder;
    private RecyclerView commentList;
    private VFEmptyCommentsView emptyCommentsView;
    private VFLoadingView seeMoreLoading, configLoadingView;
    private PoweredByGalverenView poweredByGalverenView;
    private VFFeaturedView featuredView;
    private VFAllCommentsView allCommentsView;
    private VFFollowView followView;
    private VFSkeletonView loadingSkeleton1, loadingSkeleton2, loadingSkeleton3, loadingSkeleton4;
    private VFRatingsPromptView ratingPromptView;
    private VFRatingSummaryView ratingSummaryView;
    
    /**
     * Tag of the child trending fragment, shared by addActiveConversationsIfNeeded, which adds it,
     * and onDestroy, which looks it up to remove it.
     */
    private static String TAG_TRENDING_FRAGMENT = "TRENDING_FRAGMENT";
      
    /**
     * Builds the fragment and fills its fields directly; no Bundle is used, so these values reach
     * onCreate only on this instance. The fields must be set before the fragment is attached,
     * because onCreate reads them right away to build the view model.
     */
    public static VFPreviewCommentsFragment newInstance(String containerId,
                                                 VFArticleMetadata articleMetadata,
                                                 VFSettings settings,
                                                 int paginationSize,
                                                 VFSortType sortType,
                                                 int replySize,
                                                 int featuredTabThreshold,
                                                 UUID sectionUUID,
                                                        VFCommentsContainerType containerType,
                                                 String syndicationKey) {

        VFPreviewCommentsFragment fragment = new VFPreviewCommentsFragment();
        
        fragment.containerId = containerId;
        fragment.articleMetadata = articleMetadata;
        fragment.settings = settings;
        fragment.paginationSize = paginationSize;
        fragment.sortType = sortType;
        fragment.featuredTabThreshold = featuredTabThreshold;
        fragment.replySize = replySize;
        fragment.sectionUUID = sectionUUID;
        fragment.syndicationKey = syndicationKey;
        fragment.containerType = containerType;

        return fragment;
    }

    /**
     * Builds the view model through a factory that receives this fragment and all stored inputs,
     * scoped to this fragment, so it outlives view recreation. It then moves any callbacks that
     * were parked before creation into the view model and registers this fragment for the view
     * model's events.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PreviewCommentsViewModelFactory viewModelFactory = new PreviewCommentsViewModelFactory(this, null, (Application) DorvoLia.context.getApplicationContext(), containerId, containerType, articleMetadata, settings, paginationSize, sortType, replySize, featuredTabThreshold, sectionUUID, syndicationKey);
        viewModel = new ViewModelProvider(this, viewModelFactory).get(PreviewCommentsViewModel.class);

        // The conditional copies avoid replacing a view model field with null when the host never
        // called the matching setter.
        if (customUIInterface != null) viewModel.customUIInterface = customUIInterface;
        if (actionsInterface != null) viewModel.actionsCallback = actionsInterface;
        if (layoutInterface != null) viewModel.layoutInterface = layoutInterface;

        viewModel.contentScrollUUID = contentScrollUUID;
        viewModel.scrollPositionInterface = scrollPositionInterface;

        // Only when setAdInterface ran earlier does the view model learn about ads; it is given
        // this fragment, which then forwards each request to fragmentAdInterface.
        if (adInterface != null) {
            viewModel.setAdInterface(this);
        }

        viewModel.notificationsCountLoadedInterface = this;
        viewModel.userTypingInterface = this;
        viewModel.userCommentLoadedInterface = this;

        viewModel.flagReasonInterface = this;
        viewModel.sharePromptInterface = this;
        viewModel.newContentNotificationInterface = this;
        viewModel.commentLoadingInterface = this;
        viewModel.filterUpdatedInterface = this;
        viewModel.authStateInterface = this;
        viewModel.commentsLoadedInterface = this;

        // Author ids set before creation are applied now; a later setAuthorIds call goes straight
        // to the view model.
        if (authorIds != null) {
            viewModel.setAuthorIds(authorIds);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_preview_comments, container, false);
    }

    /**
     * Stores the root view first, because every later callback checks rootView before touching
     * views. With commenting disabled, only the empty view is set up, and no timer or scroll
     * listener is started.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        rootView = view;

        if (viewModel.isSDKEnabled()) {
            setupUI();
            setupHeightTimer();
            setupScrollViewObservation();
        } else {
            setupDisabledUI();
        }
    }

    /**
     * The disabled state binds just the empty view and the loading container, and shows a
     * localized "not available" text. Every other view field stays null in this mode, so code that
     * reaches them first checks isSDKEnabled, as updateColors and commentsLoaded do.
     */
    private void setupDisabledUI() {
        emptyCommentsView = rootView.findViewById(R.id.preview_comments_empty);
        emptyCommentsView.applySettings(viewModel.settings);
        emptyCommentsView.setText(DorvoLia.translationsService.getLocalizedString(StringKey.commentingNotAvailable));
        emptyCommentsView.setVisibility(View.VISIBLE);
        loadingContainer = rootView.findViewById(R.id.preview_comments_loading_container);
        loadingContainer.setVisibility(View.GONE);
    }

    /**
     * Finds an enclosing ScrollView, if any, and on each scroll reports every ad row whose view is
     * at least partly visible. Without an enclosing ScrollView, no ad views are logged from here.
     */
    private void setupScrollViewObservation() {
        ScrollView scrollView = findScrollView(rootView);
        if (scrollView != null) {
            observedScrollView = scrollView;
            scrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {

                    // The scroll view's hit rectangle is the area the ad views are tested against,
                    // through getLocalVisibleRect.
                    Rect scrollBounds = new Rect();
                    scrollView.getHitRect(scrollBounds);

                    // All content
                    for (int i = 0; i < viewModel.commentContents.size(); i++) {
                        CommentNode commentNode = viewModel.commentContents.get(i);
                        if (commentNode.commentNodeType == CommentNode.CommentNodeType.AD) {
                            if (commentNode.commentAd.getLocalVisibleRect(scrollBounds)) {
                                viewModel.logAdView(i, commentNode);
                            }
                        }
                    }

                    // Featured content
                    for (int i = 0; i < viewModel.featuredCommentContents.size(); i++) {
                        CommentNode commentNode = viewModel.featuredCommentContents.get(i);
                        if (commentNode.commentNodeType == CommentNode.CommentNodeType.AD) {
                            if (commentNode.commentAd.getLocalVisibleRect(scrollBounds)) {
                                viewModel.logAdView(i, commentNode);
                            }
                        }
                    }
                }
            };
            // Registered on the scroll view's tree observer; onDestroyView removes it using the
            // stored references.
            scrollView.getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);
        }   
    }

    /**
     * Runs for Long.MAX_VALUE ms, so in practice it never finishes. It recomputes the container
     * height every 200 ms for as long as the view lives. onDestroyView cancels it, and the next
     * view starts a new one.
     */
    private void setupHeightTimer() {
        // Each tick calls updateHeight, which reads footer and list positions, so the timer has to
        // be cancelled when the view is destroyed.
        heightTimer = new CountDownTimer(Long.MAX_VALUE, Constants.HEIGHT_UPDATE_FREQUENCY) {
            public void onTick(long millisUntilFinished) {
                updateHeight();
            }

            // With a Long.MAX_VALUE duration this callback is not expected to run, so there is
            // nothing to do here.
            public void onFinish() {
            }
        }.start();
    }

    /**
     * Binds every view field, applies fonts and localized texts, and wires click handlers. Then it
     * runs the setup helpers in a fixed order. updateColors must come after all fields are
     * assigned because it touches nearly every one of them. customizeViewsIfNeeded runs last, so
     * host customization is applied on top of the default colors.
     */
    private void setupUI() {
        footerView = rootView.findViewById(R.id.preview_comments_footer);
        someoneWritingImage = rootView.findViewById(R.id.preview_comments_writing_icon);
        someoneWritingImage.setColorFilter(VFDefaultColors.getInstance().colorText2Default(viewModel.settings.colors.theme), PorterDuff.Mode.SRC_IN);
        // Starts the endless pulse on the typing icon; the holder around it is shown or hidden by
        // userTypingStatusUpdated.
        animateSomeoneWritingImage(true);
        someoneWritingText = rootView.findViewById(R.id.preview_comments_writing_text);
        someoneWritingText.setText(DorvoLia.translationsService.getLocalizedString(StringKey.someoneTyping));
        someoneWritingText.setTypeface(viewModel.settings.fonts.fontRegular);
        // The header with login, avatar and write prompt exists only for conversations; reviews
        // use the rating prompt and summary instead.
        rootView.findViewById(R.id.preview_comments_header).setVisibility(viewModel.containerType == VFCommentsContainerType.conversations ? View.VISIBLE : View.GONE);
        userTopSeparator = rootView.findViewById(R.id.preview_comments_user_top_separator);
        userBottomSeparator = rootView.findViewById(R.id.preview_comments_user_bottom_separator);
        userBottomSeparator.setAlpha(1);
        contentBottomSeparator = rootView.findViewById(R.id.preview_comments_content_bottom);
        contentTopSeparator = rootView.findViewById(R.id.preview_comments_content_top);
        loadMoreBottomSeparator = rootView.findViewById(R.id.preview_comments_see_more_bottom_separator);
        ratingSummaryView = rootView.findViewById(R.id.preview_comments_summary);
        ratingSummaryView.setVisibility(viewModel.containerType == VFCommentsContainerType.conversations ? View.GONE : View.VISIBLE);
        activeConversationsContainer = rootView.findViewById(R.id.preview_comments_active);
        loadingContainer = rootView.findViewById(R.id.preview_comments_loading_container);
        // The view model keeps its comment list across view recreation, so a rebuilt view skips
        // the skeleton when comments are already there.
        loadingContainer.setVisibility(viewModel.commentContents.isEmpty() ? View.VISIBLE : View.GONE);
        featuredView = rootView.findViewById(R.id.preview_comments_featured);
        featuredView.setContainerType(viewModel.containerType);
        featuredView.applySettings(viewModel.settings);
        featuredViewInfo = rootView.findViewById(R.id.preview_comments_featured_info);
        allCommentsView = rootView.findViewById(R.id.preview_comments_allcomments);
        allCommentsView.setContainerType(viewModel.containerType);
        allCommentsView.applySettings(viewModel.settings);
        newCommentsNotificationView = rootView.findViewById(R.id.preview_comments_new_comment);
        newCommentsNotificationView.applySettings(viewModel.settings);
        // Tapping the new-comments banner resets the new-comment counter, reloads the container,
        // switches the sort to newest so the new comments come first, and fades the banner out.
        newCommentsNotificationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.commentsCreatedSince = 0;
                viewModel.fetchContainerData(true);
                viewModel.setSelectedSort(VFSortType.newest);
                newCommentsNotificationView.animate().alpha(0f).setDuration(250);
            }
        });
        writePrompt = rootView.findViewById(R.id.preview_comments_write_prompt);
        writePrompt.setTypeface(viewModel.settings.fonts.fontLight);
        writePromptHolderCard = rootView.findViewById(R.id.preview_comments_write_holder_card);
        writePromptHolderCard.setVisibility(viewModel.containerType == VFCommentsContainerType.conversations ? View.VISIBLE : View.GONE);
        writePromptHolderCard.setAlpha(1);
        titleText = rootView.findViewById(R.id.preview_comments_title);
        titleText.setText(DorvoLia.translationsService.getLocalizedString( viewModel.containerType == VFCommentsContainerType.conversations ? StringKey.commentsTitle: StringKey.reviewsTitle));
        titleText.setTypeface(viewModel.settings.fonts.fontBold);
        
        sortText = rootView.findViewById(R.id.preview_comments_sort);
        sortText.setTypeface(viewModel.settings.fonts.fontMedium);
        seeMoreText = rootView.findViewById(R.id.preview_comments_see_more_text);
        seeMoreText.setTypeface(viewModel.settings.fonts.fontSemiBold);
        seeMoreText.setText(DorvoLia.translationsService.getLocalizedString(StringKey.loadMoreComments));
        seeMoreLoading = rootView.findViewById(R.id.preview_comments_see_more_loading);
        seeMoreView = rootView.findViewById(R.id.preview_comments_see_more);
        sortIcon = rootView.findViewById(R.id.preview_comments_sort_icon);
        sortView = rootView.findViewById(R.id.preview_comments_sort_holder);
        filtersView = rootView.findViewById(R.id.preview_comments_filters);
        filtersViewHolder = rootView.findViewById(R.id.preview_comments_filters_holder);
        surveyText = rootView.findViewById(R.id.preview_comments_survey);
        surveyText.setTypeface(viewModel.settings.fonts.fontRegular);
        commentCountText = rootView.findViewById(R.id.preview_comments_count);
        commentCountText.setTypeface(viewModel.settings.fonts.fontBold);
        privacyText = rootView.findViewById(R.id.preview_comments_privacy);
        privacyText.setText(DorvoLia.translationsService.getLocalizedString(StringKey.privacy));
        // Opens the fixed privacy page in whatever app handles ACTION_VIEW for that address.
        privacyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://vendor.example/privacy-policy/"));
                startActivity(browserIntent);
            }
        });
        loginText = rootView.findViewById(R.id.preview_comments_login);
        loginText.setText(DorvoLia.translationsService.getLocalizedString(StringKey.login));
        loginText.setTypeface(viewModel.settings.fonts.fontBold);
        // Login, sign-up and the "or" text all report the same header action; the host decides
        // what to show through the view model's actions callback.
        loginText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.logHeaderPressedAction();
            }
        });

        signupText = rootView.findViewById(R.id.preview_comments_signup);
        signupText.setText(DorvoLia.translationsService.getLocalizedString(StringKey.signUp));
        signupText.setTypeface(viewModel.settings.fonts.fontBold);
        signupText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.logHeaderPressedAction();
            }
        });
        promptText = rootView.findViewById(R.id.preview_comments_user_prompt);
        promptText.setTypeface(viewModel.settings.fonts.fontBold);
        // A tap anywhere on the write holder starts writing a comment. commentCountLoaded disables
        // this holder when the container is closed.
        rootView.findViewById(R.id.preview_comments_write_holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.writeCommentPressed();
            }
        });
        orText = rootView.findViewById(R.id.preview_comments_or);
        orText.setText(DorvoLia.translationsService.getLocalizedString(StringKey.or));
        orText.setTypeface(viewModel.settings.fonts.fontRegular);
        orText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.logHeaderPressedAction();
            }
        });
        userAvatarView = rootView.findViewById(R.id.preview_comments_avatar);
        userImage = rootView.findViewById(R.id.preview_comments_user_image);
        poweredByGalverenView = rootView.findViewById(R.id.preview_comments_powered);
        settingsHolder = rootView.findViewById(R.id.preview_comments_settings);
        settingsImage = rootView.findViewById(R.id.preview_comments_settings_image);
        bellImage = rootView.findViewById(R.id.preview_comments_bell_image);
        bellCountText = rootView.findViewById(R.id.preview_comments_bell_indicator_text);
        bellCountHolder = rootView.findViewById(R.id.preview_comments_bell_indicator);
        bellHolder = rootView.findViewById(R.id.preview_comments_bell);
        bellHolder.setAlpha(1);

        bellHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.notificationBellClicked();
            }
        });

        // The unread badge is a filled oval in the primary color, with a 1 dp ring in the
        // background color that separates it from the bell icon.
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(viewModel.settings.colors.colorPrimary);
        shape.setStroke((int) AndroidUtils.convertDpToPixel(1, requireContext()), viewModel.settings.colors.colorBackground);
        shape.setShape(GradientDrawable.OVAL);
        bellCountHolder.setBackground(shape);

        emptyCommentsView = rootView.findViewById(R.id.preview_comments_empty);
        emptyCommentsView.applySettings(viewModel.settings);
        followView = rootView.findViewById(R.id.preview_comments_follow);
        commentList = rootView.findViewById(R.id.preview_comments_list);
        commentList.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The adapter shares the view model's commentContents list and gets this fragment as its
        // row callback, so likes, replies and options from rows return through the
        // CommentViewHolderInterface methods below.
        CommentsAdapter adapter = new CommentsAdapter(requireContext(), viewModel.commentContents, viewModel.containerType, viewModel.settings, viewModel.customUIInterface, viewModel.commentContainerSettings, this);
        // commentsLoaded forwards to this field, so the adapter sees a new list only after the
        // fragment has updated its own views.
        this.commentsLoadedInterface = adapter;
        commentList.setAdapter(adapter);
        setupConfigLoadingView();
        setupFeaturedView();
        setupSortView();
        setupSettings();
        setupLoadingSkeleton();
        setupRatingsPromptView();
        setupSeeMore();
        setupAllCommentsView();
        setupSurvey();
        updateUserProfile();
        addActiveConversationsIfNeeded();
        updateColors();
        customizeViewsIfNeeded();
    }

    /**
     * Shown only for reviews. Its taps are passed on: delete and edit act on the user's own
     * current comment, profile and prompt reuse the header actions, and login raises an auth
     * action with the header prompt type when the host set an actions callback.
     */
    private void setupRatingsPromptView() {
        ratingPromptView = rootView.findViewById(R.id.preview_comments_prompt);
        ratingPromptView.setVisibility(viewModel.containerType == VFCommentsContainerType.conversations ? View.GONE : View.VISIBLE);
        ratingPromptView.setRatingsPromptInterface(new VFRatingsPromptView.RatingsPromptInterface() {
            @Override
            public void onDeleteTapped() {
                viewModel.deleteReview(viewModel.currentComment);
            }

            @Override
            public void onEditTapped() {
                viewModel.editComment(viewModel.currentComment);
            }

            @Override
            public void onLoginTapped() {
                if (viewModel.actionsCallback != null) {
                    VFActionData actionData = new VFActionData();
                    actionData.setAuthPromptType(VFAuthPromptType.header);
                    viewModel.actionsCallback.onNewAction(VFActionType.authPressed, actionData);
                }
            }

            @Override
            public void onProfileTapped() {
                viewModel.userProfileClicked();
            }

            @Override
            public void onPromptTapped() {
                viewModel.writeCommentPressed();
            }
        });
    }

    /**
     * Looks up the four skeleton rows so updateColors can theme them; the container is the same
     * one setupUI already bound.
     */
    private void setupLoadingSkeleton() {
        loadingSkeleton1 = rootView.findViewById(R.id.preview_comments_loading_1);
        loadingSkeleton2 = rootView.findViewById(R.id.preview_comments_loading_2);
        loadingSkeleton3 = rootView.findViewById(R.id.preview_comments_loading_3);
        loadingSkeleton4 = rootView.findViewById(R.id.preview_comments_loading_4);

        loadingContainer = rootView.findViewById(R.id.preview_comments_loading_container);
    }

    private void setupConfigLoadingView() {
        configLoadingView = rootView.findViewById(R.id.preview_comments_config_loading);
    }

    /**
     * Declared here, but assigned in setupUI before animateSomeoneWritingImage first runs.
     */
    private VFImageView someoneWritingImage;

    /**
     * Alternates the icon's scale between 1.1 and 1.0, 500 ms each way. Each onAnimationEnd starts
     * the opposite step, so the pulse never stops on its own. setListener replaces the previous
     * listener on the view's animator, so only one pulse chain is active at a time.
     */
    private void animateSomeoneWritingImage(boolean animate) {
        if (animate) {
            someoneWritingImage.animate().scaleY(1.1f).scaleX(1.1f).setDuration(500).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    animateSomeoneWritingImage(!animate);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        } else {
            someoneWritingImage.animate().scaleY(1f).scaleX(1f).setDuration(500).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    animateSomeoneWritingImage(!animate);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
    }

    /**
     * Hands each main view to the host's custom UI callback together with a type tag and the
     * current theme. It does nothing without a callback. It runs after updateColors and again
     * after the follow state resolves, so host changes are applied after this fragment's own
     * styling.
     */
    private void customizeViewsIfNeeded() {
        if (viewModel.customUIInterface != null) {
            viewModel.customUIInterface.customizeView(viewModel.settings.colors.theme, VFCustomViewType.previewBackgroundView, rootView.findViewById(R.id.preview_comments_holder));
            viewModel.customUIInterface.customizeView(viewModel.settings.colors.theme, VFCustomViewType.previewPrivacyText, privacyText);
            viewModel.customUIInterface.customizeView(viewModel.settings.colors.theme, VFCustomViewType.previewPoweredBy, poweredByGalverenView);
            viewModel.customUIInterface.customizeView(viewModel.settings.colors.theme, VFCustomViewType.previewAllComments, allCommentsView);
            viewModel.customUIInterface.customizeView(viewModel.settings.colors.theme, VFCustomViewType.previewCommentPrompt, writePromptHolderCard);
            viewModel.customUIInterface.customizeView(viewModel.settings.colors.theme, VFCustomViewType.previewSortImage, sortIcon);
            viewModel.customUIInterface.customizeView(viewModel.settings.colors.theme, VFCustomViewType.previewTitleText, titleText);
            viewModel.customUIInterface.customizeView(viewModel.settings.colors.theme, VFCustomViewType.previewCounterText, commentCountText);
            viewModel.customUIInterface.customizeView(viewModel.settings.colors.theme, VFCustomViewType.previewEmptyCommentsView, emptyCommentsView);
            viewModel.customUIInterface.customizeView(viewModel.settings.colors.theme, VFCustomViewType.previewSkeletonView, loadingContainer);
            viewModel.customUIInterface.customizeView(viewModel.settings.colors.theme, VFCustomViewType.previewNewCommentView, rootView.findViewById(R.id.preview_comments_write_holder));
            viewModel.customUIInterface.customizeView(viewModel.settings.colors.theme, VFCustomViewType.previewFollowView, followView);
            viewModel.customUIInterface.customizeView(viewModel.settings.colors.theme, VFCustomViewType.previewHeaderView, rootView.findViewById(R.id.preview_comments_header));
        }
    }

    /**
     * Like the other setters below: before onCreate the value is parked in a field for onCreate to
     * copy; after onCreate it is written to the view model at once.
     */
    public void setCustomUICallback(VFCustomUIInterface customUIInterface) {
        if (viewModel != null) {
            viewModel.customUIInterface = customUIInterface;
        } else {
            this.customUIInterface = customUIInterface;
        }
    }

    public void setAuthorIds(List<String> authorIds) {
        if (viewModel != null) {
            viewModel.setAuthorIds(authorIds);
        } else {
            this.authorIds = authorIds;
        }
    }

    public void setFocusContent(UUID contentScrollUUID) {
        if (viewModel != null) {
            viewModel.contentScrollUUID = contentScrollUUID;
        } else {
            this.contentScrollUUID = contentScrollUUID;
        }
    }

    public void setScrollPositionCallback(VFContentScrollPositionInterface scrollPositionInterface) {
        if (viewModel != null) {
            viewModel.scrollPositionInterface = scrollPositionInterface;
        } else {
            this.scrollPositionInterface = scrollPositionInterface;
        }
    }

    public void setLayoutCallback(VFLayoutInterface layoutInterface) {
        if (viewModel != null) {
            viewModel.layoutInterface = layoutInterface;
        } else {
            this.layoutInterface = layoutInterface;
        }
    }

    public void setActionCallback(VFActionsInterface actionsCallback) {
        if (viewModel != null) {
            viewModel.actionsCallback = actionsCallback;
        } else {
            this.actionsInterface = actionsCallback;
        }
    }

    /**
     * Changes the theme on the view model's settings when they exist, otherwise on the settings
     * passed to newInstance, which onCreate later gives to the view model. updateColors then
     * repaints, and does nothing if no view exists yet.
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
     * The host's interface is kept in fragmentAdInterface, and the view model is given this
     * fragment instead. Ad requests are therefore forwarded with this fragment as the source.
     * Before onCreate, adInterface = this tells onCreate to make that registration.
     */
    public void setAdInterface(VFAdInterface adInterface) {
        if (viewModel != null) {
            this.fragmentAdInterface = adInterface;
            viewModel.setAdInterface(this);
        } else {
            this.fragmentAdInterface = adInterface;
            this.adInterface = this;
        }
    }


    /**
     * Updates the header for one of three states. While the config loads, only the spinner shows.
     * For a signed-in user, the greeting, the avatar or picture, and the settings gear for
     * moderators show. Otherwise the login, "or" and sign-up texts show. It also refreshes the
     * rating prompt with the current user and their comment.
     */
    private void updateUserProfile() {
        if (viewModel.isSDKEnabled() && rootView != null) {
            if (viewModel.isLoadingConfig()) {
                configLoadingView.setVisibility(View.VISIBLE);
                orText.setVisibility(View.GONE);
                signupText.setVisibility(View.GONE);
                loginText.setVisibility(View.GONE);
                promptText.setVisibility(View.GONE);
            } else {
                configLoadingView.setVisibility(View.GONE);
                UserResponse user = viewModel.sessionManager.getCurrentUser();

                ratingPromptView.setup(user, viewModel.currentComment);
                
                // Both checks are needed: the user object is used directly below, so a session
                // reported as logged in with no user falls through to the signed-out layout.
                if (viewModel.sessionManager.isLoggedIn() && user != null) {
                    orText.setVisibility(View.GONE);
                    signupText.setVisibility(View.GONE);
                    loginText.setVisibility(View.GONE);
                    promptText.setVisibility(View.VISIBLE);
                    // Shows the localized greeting directly followed by the user's name and "!",
                    // with no separator added, so the greeting text carries its own spacing.
                    promptText.setText(DorvoLia.translationsService.getLocalizedString(StringKey.greeting) + user.getName() + "!");
                     
                    // A closed container keeps the "conversation closed" text that
                    // commentCountLoaded set, so the personal prompt only replaces the text while
                    // the container is open or its settings are unknown.
                    if (viewModel.commentContainerSettings == null || !viewModel.commentContainerSettings.isExpired()) {
                        writePrompt.setText(DorvoLia.translationsService.getLocalizedString(StringKey.postPrompt) + ", " + user.getName());
                    }
                   
                    settingsHolder.setVisibility(user.isModOrAdmin() ? View.VISIBLE : View.GONE);

                    // With a large picture URL, Glide loads it as a circle-cropped bitmap and the
                    // initials avatar is hidden, but kept in the layout with INVISIBLE. Without
                    // one, the avatar view is drawn at 25 dp for the user.
                    if (user.picLarge != null && getActivity() != null) {
                        Glide.with(getActivity()).asBitmap().load(user.picLarge).circleCrop().into(userImage);
                        userAvatarView.setVisibility(View.INVISIBLE);
                        userImage.setVisibility(View.VISIBLE);
                        userImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                viewModel.userProfileClicked();
                            }
                        });
                    } else {
                        userImage.setVisibility(View.INVISIBLE);
                        userAvatarView.setVisibility(View.VISIBLE);

                        if (getActivity() != null) {
                            userAvatarView.setupForUser(user, AndroidUtils.convertDpToPixel(25f, getActivity()));
                        }

                        userAvatarView.applySettings(viewModel.settings);

                        userAvatarView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                viewModel.userProfileClicked();
                            }
                        });
                    }
                } else {
                    // Signed-out layout: GONE is used here rather than INVISIBLE, so the avatar
                    // and picture take no space next to the login links.
                    loginText.setVisibility(View.VISIBLE);
                    signupText.setVisibility(View.VISIBLE);
                    orText.setVisibility(View.VISIBLE);
                    userAvatarView.setVisibility(View.GONE);
                    userImage.setVisibility(View.GONE);
                    promptText.setVisibility(View.GONE);
                    settingsHolder.setVisibility(View.GONE);
                    if (viewModel.commentContainerSettings == null || !viewModel.commentContainerSettings.isExpired()) {
                        writePrompt.setText(DorvoLia.translationsService.getLocalizedString(StringKey.postPrompt));
                    }
                }
            }
        }
    }

    /**
     * The gear, visible only to moderators and admins, opens the container settings dialog for
     * this container and section.
     */
    private void setupSettings() {
        settingsHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommentContainerSettingsFragment fragment = CommentContainerSettingsFragment.newInstance(viewModel.containerId, viewModel.sectionUUID, viewModel.settings);
                fragment.show(getParentFragmentManager(), "commentContainerSettings");
            }
        });
    }

    /**
     * Draws the load-more button as a rectangle with a 1 dp themed border and 4 dp corners.
     */
    private void setupSeeMore() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setStroke((int) AndroidUtils.convertDpToPixel(1, requireActivity()), VFDefaultColors.getInstance().colorBorder1Default(viewModel.settings.colors.theme));
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setCornerRadius(AndroidUtils.convertDpToPixel(4, requireActivity().getApplicationContext()));
        seeMoreView.setBackground(gradientDrawable);

        seeMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view model answers with three states: null means ignore the tap, true means
                // more is being loaded and the button area fades out, and false means nothing more
                // to load, so the host is asked to scroll back to position 0.
                Boolean canLoadMore = viewModel.seeMoreCommentsPressed();
                if (canLoadMore == null) return;

                if (canLoadMore) {
                    contentTopSeparator.animate().alpha(0f).setDuration(250);
                    seeMoreView.animate().alpha(0f).setDuration(250);
                    loadMoreBottomSeparator.animate().alpha(0f).setDuration(250);
                } else if (viewModel.scrollPositionInterface != null) {
                    viewModel.scrollPositionInterface.scrollToPosition(0);
                }
            }
        });
    }

    /**
     * When feedback is enabled, shows two localized parts joined by a space and underlines only
     * the second one. For example, if part1 is 10 characters long including its added space and
     * part2 is 5, the underline covers offsets 10 to 15. SPAN_EXCLUSIVE_INCLUSIVE makes text added
     * at its end underlined too.
     */
    private void setupSurvey() {
        if (viewModel.isFeedbackEnabled()) {
            surveyText.setVisibility(View.VISIBLE);
            String part1 = DorvoLia.translationsService.getLocalizedString(StringKey.feedbackOne) + " ";
            String part2 = DorvoLia.translationsService.getLocalizedString(StringKey.feedbackTwo);
            SpannableStringBuilder builder = new SpannableStringBuilder(part1 + part2);
            builder.setSpan(new UnderlineSpan(), part1.length(), part1.length() + part2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            surveyText.setText(builder);
            surveyText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The feedback URL is checked at tap time, so a missing URL makes the tap do
                    // nothing.
                    if (viewModel.feedbackUrl() != null) {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(viewModel.feedbackUrl()));
                        startActivity(browserIntent);
                    }
                }
            });
        } else {
            surveyText.setVisibility(View.GONE);
        }
    }

    /**
     * All comments is the filter that starts active; tapping it asks the view model to switch, and
     * onFilterUpdated then updates both tabs.
     */
    private void setupAllCommentsView() {
        allCommentsView.setActive(true);
        allCommentsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.setSelectedFilter(VFFilterType.allComments);
            }
        });
    }

    /**
     * Called from commentCountLoaded on each count update, so the initial subscription query runs
     * again each time and the click listener is replaced each time. Success shows the stored
     * state, and an error shows "not following".
     */
    private void setupFollowButton() {
        viewModel.isUserSubscribedToContentContainer(new NotificationsService.SubscribedContentContainerCallback() {
            @Override
            public void onSuccess(boolean subscribed) {
                followView.setAlpha(1f);
                customizeViewsIfNeeded();
                followView.setFollowButtonActive(subscribed);
            }

            @Override
            public void onError(NetworkError error) {
                followView.setAlpha(1f);
                customizeViewsIfNeeded();
                followView.setFollowButtonActive(false);
            }
        });

        followView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Signed-out users only trigger an auth prompt for following, and only when the
                // host set an actions callback. The attempt is logged either way, and no
                // subscription call is made.
                if (!viewModel.sessionManager.isLoggedIn()) {
                    if (viewModel.actionsCallback != null) {
                        VFActionData actionData = new VFActionData();
                        actionData.setAuthPromptType(VFAuthPromptType.followConversation);
                        viewModel.actionsCallback.onNewAction(VFActionType.authPressed, actionData);
                    }

                    viewModel.logAttemptedFollow();
                    return;
                }

                // The current state is queried again at tap time instead of trusting the button.
                // That decides whether this tap unsubscribes or subscribes. If the query fails,
                // nothing changes and no spinner is shown.
                viewModel.isUserSubscribedToContentContainer(new NotificationsService.SubscribedContentContainerCallback() {
                    @Override
                    public void onSuccess(boolean subscribed) {
                        followView.setLoading(true);
                        if (subscribed) {
                            // The spinner takes the primary color while unsubscribing and the
                            // secondary text color while subscribing. The button state flips only
                            // in the success callback.
                            followView.setLoadingColor(viewModel.settings.colors.colorPrimary);

                            viewModel.unsubscribeFromContentContainer(new PreviewCommentsViewModel.SubscriptionChangeInterface() {
                                @Override
                                public void onSuccess() {
                                    followView.setLoading(false);
                                    followView.setFollowButtonActive(false);
                                }
                            });
                        } else {
                            followView.setLoadingColor(VFDefaultColors.getInstance().colorText2Default(viewModel.settings.colors.theme));

                            viewModel.subscribeToContentContainer(new PreviewCommentsViewModel.SubscriptionChangeInterface() {
                                @Override
                                public void onSuccess() {
                                    followView.setLoading(false);
                                    followView.setFollowButtonActive(true);
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(NetworkError error) {

                    }
                });
            }
        });
    }

    /**
     * The featured tab selects top comments when that feature is on, and featured comments
     * otherwise. The info icon logs the interaction and opens the top-comments disclaimer.
     */
    private void setupFeaturedView() {
        featuredView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.setSelectedFilter(viewModel.isTopCommentsEnabled() ? VFFilterType.topComments : VFFilterType.featured);
            }
        });
        featuredViewInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.logTopCommentsDisclaimerInteraction();
                TopCommentsDisclaimerFragment fragment = TopCommentsDisclaimerFragment.newInstance(viewModel.settings);
                fragment.show(getParentFragmentManager(), "topCommentsDisclaimerFragment");
            }
        });
    }

    /**
     * Builds four single-choice options in a fixed order (oldest, newest, most replies, most
     * liked), each marked if it is the current sort. The last label reads "most likes" for
     * conversations and "most helpful" for reviews, but both mean the mostLiked sort. The choice
     * returns through bottomPickerSelected.
     */
    private void setupSortView() {
        sortText.setText(viewModel.getSelectedSortName());
        sortView.setAlpha(1f);
        sortView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<PickerOption> pickerOptions = new ArrayList<>();
                pickerOptions.add(new PickerOption(DorvoLia.translationsService.getLocalizedString(StringKey.oldest), viewModel.getSelectedSort() == VFSortType.oldest));
                pickerOptions.add(new PickerOption(DorvoLia.translationsService.getLocalizedString(StringKey.newest), viewModel.getSelectedSort() == VFSortType.newest));
                pickerOptions.add(new PickerOption(DorvoLia.translationsService.getLocalizedString(StringKey.mostReplies), viewModel.getSelectedSort() == VFSortType.mostReplies));

                pickerOptions.add(new PickerOption(viewModel.containerType == VFCommentsContainerType.conversations ? DorvoLia.translationsService.getLocalizedString(StringKey.mostLikes) : DorvoLia.translationsService.getLocalizedString(StringKey.mostHelpful), viewModel.getSelectedSort() == VFSortType.mostLiked));

                BottomPickerFragment bottomPickerFragment = BottomPickerFragment.newInstance(
                        VFPreviewCommentsFragment.this,
                        DorvoLia.translationsService.getLocalizedString(StringKey.sortBy),
                        BottomPickerViewModel.BottomPickerType.single,
                        pickerOptions,
                        viewModel.settings
                );

                bottomPickerFragment.setCustomUICallback(viewModel.customUIInterface);
                bottomPickerFragment.show(getParentFragmentManager(), "bottomPicker");
            }
        });
    }

    /**
     * Shows the typing holder for true and makes it INVISIBLE for false, then restarts a 5-second
     * timer that removes the holder with GONE. For example, a true update with no later update
     * hides the indicator after 5 s, and each new update restarts the countdown.
     */
    @Override
    public void userTypingStatusUpdated(Boolean userTyping) {
        if (rootView == null) {
            return;
        }
        rootView.findViewById(R.id.preview_comments_writing_holder).setVisibility(userTyping ? View.VISIBLE : View.INVISIBLE);

        // Cancelling the previous timer keeps an earlier countdown from hiding the indicator
        // shortly after a newer update.
        if (userTypingTimer != null) {
            userTypingTimer.cancel();
        }

        // Only onFinish matters; the 1-second ticks do nothing.
        userTypingTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // The timer can finish after the view is gone, so the root view is checked again
                // before it is touched.
                if (rootView == null) {
                    return;
                }

                rootView.findViewById(R.id.preview_comments_writing_holder).setVisibility(View.GONE);
                userTypingTimer.cancel();
            }
        };

        userTypingTimer.start();
    }

    /**
     * Auth changes can arrive while detached; the header is refreshed only when an activity is
     * present.
     */
    @Override
    public void authStateChanged() {
        if (getActivity() != null) {
            updateUserProfile();
        }
    }

    /**
     * Fades the load-more button and its separator in or out over 250 ms. Clickability follows the
     * same flag, so a faded button takes no taps.
     */
    @Override
    public void commentContainerCanLoadMore(boolean canLoadMore) {
        if (viewModel.isSDKEnabled() && rootView != null) {
            loadMoreBottomSeparator.animate().alpha(canLoadMore ? 1f : 0f).setDuration(250);
            seeMoreView.animate().alpha(canLoadMore ? 1f : 0f).setDuration(250);
            seeMoreView.setClickable(canLoadMore);
        }
    }

    /**
     * During a container load the skeleton replaces the list; when loading ends the list returns.
     */
    @Override
    public void commentContainerLoading(boolean commentContainerLoading) {
        if (viewModel.isSDKEnabled() && rootView != null) {
            loadingContainer.setVisibility(commentContainerLoading ? View.VISIBLE : View.GONE);
            commentList.setVisibility(commentContainerLoading ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Exactly 1 uses the singular text. Any other count replaces every "X" in the plural text with
     * the number, so for 4 the banner reads that text with 4 in place of X. A count of 0 fades the
     * banner out instead of showing it.
     */
    @Override
    public void newCommentNotification(int numberOfNewComments) {
        if (rootView == null) {
            return;
        }

        if (numberOfNewComments == 1) {
            newCommentsNotificationView.setText(DorvoLia.translationsService.getLocalizedString(StringKey.newComment));
        } else {
            newCommentsNotificationView.setText(DorvoLia.translationsService.getLocalizedString(StringKey.newComments).replaceAll("X", String.valueOf(numberOfNewComments)));
        }
        newCommentsNotificationView.animate().alpha(numberOfNewComments == 0 ? 0f : 1f).setDuration(250);
    }

    /**
     * On failure, shows the empty view instead of the skeleton and reports the new height at once,
     * without waiting for the next timer tick.
     */
    @Override
    public void commentsFailedToLoad() {
        if (rootView == null) {
            return;
        }
        emptyCommentsView.setVisibility(View.VISIBLE);
        loadingContainer.setVisibility(View.GONE);
        updateHeight();
    }

    /**
     * Reports a height to the host only if it set a layout callback. When the list's last visible
     * row is the last content item, the measured height is used: footer top plus footer height in
     * pixels, converted to dp, plus 50. For example, 550 dp converted gives 600. Otherwise the
     * view model's estimate is sent, because part of the content is not laid out yet.
     */
    private void updateHeight() {   
        if (viewModel.layoutInterface != null) {
            int height = (int) AndroidUtils.convertPixelsToDp((int) footerView.getY() + footerView.getMeasuredHeight(), viewModel.getApplication().getApplicationContext()) + 50;

            LinearLayoutManager layoutManager = (LinearLayoutManager) commentList.getLayoutManager();
            // findLastVisibleItemPosition returns -1 for an empty list, and the content size minus
            // one is also -1 when the view model holds no content, so an empty list counts as
            // fully shown.
            if (layoutManager.findLastVisibleItemPosition() == viewModel.getContentSize() - 1) {
                sendHeightUpdate(height);
            } else {
                sendHeightUpdate(viewModel.getEstimatedHeight());
            }
        }
    }

    /**
     * The view model decides whether this height should be sent; only then does the host's
     * callback receive it, with this fragment and the container id.
     */
    private void sendHeightUpdate(int height) {
        if (viewModel.shouldUpdateHeight(height)) {
            viewModel.layoutInterface.containerHeightUpdated(this, viewModel.containerId, height);
        }
    }

    /**
     * Applies a new comment list. The filter tabs show only when there are featured comments, and
     * the info icon only when top comments are also enabled. The list is then passed to the
     * adapter, the skeleton is hidden and the height is reported.
     */
    @Override
    public void commentsLoaded(List<CommentNode> contents) {
        if (!viewModel.isSDKEnabled()) return;

        if (rootView == null) {
            return;
        }

        filtersViewHolder.setVisibility(viewModel.featuredCommentContents.size() == 0 ? View.GONE : View.VISIBLE);
        featuredViewInfo.setVisibility(viewModel.featuredCommentContents.size() == 0 ? View.GONE : (viewModel.isTopCommentsEnabled() ? View.VISIBLE : View.GONE));
        featuredView.setVisibility(viewModel.featuredCommentContents.size() == 0 ? View.GONE : View.VISIBLE);
        emptyCommentsView.setVisibility(contents.size() == 0 ? View.VISIBLE : View.GONE);
        commentsLoadedInterface.commentsLoaded(contents);

        loadingContainer.setVisibility(View.GONE);
        updateHeight();

        // A pending focus target asks the host to scroll once, and is then cleared so later loads
        // do not scroll again.
        if (viewModel.contentScrollUUID != null && viewModel.scrollPositionInterface != null) {
            viewModel.scrollPositionInterface.scrollToPosition(140);
            viewModel.contentScrollUUID = null;
        }
    }

    /**
     * Runs when count and container data arrive. It sets the write holder for open or closed
     * containers, builds the review rating summary, decides the sort visibility, passes the
     * container settings to the adapter, updates the count and empty state, and refreshes the
     * follow button and height.
     */
    @Override
    public void commentCountLoaded(int numberOfComments, boolean shouldUpdateEmptyState) {
        if (!viewModel.isSDKEnabled()) return;
        
        if (rootView == null) {
            return;
        }

        // A closed container disables the write holder and shows the closed text. An open one
        // re-enables it, and updateUserProfile restores the normal prompt.
        if (viewModel.commentContainerSettings.isExpired()) {
            rootView.findViewById(R.id.preview_comments_write_holder).setEnabled(false);
            writePrompt.setText(DorvoLia.translationsService.getLocalizedString(StringKey.conversationclosed));
        } else {
            rootView.findViewById(R.id.preview_comments_write_holder).setEnabled(true);
            updateUserProfile();
        }
         
        // Builds the rating summary only for reviews that have one. Each star value present
        // becomes a bar: its count times 100 divided by the total. For example, 3 one-star ratings
        // out of 12 give 25.0 percent. A count of 0 gives 0 without dividing.
        if (viewModel.containerType == VFCommentsContainerType.reviews && viewModel.ratingSummary != null) {
            List<VFRatingSummaryView.SummaryValue> ratings = new ArrayList<>();
            if (viewModel.ratingSummary.distribution != null) {
                // Share of all ratings per star value, in percent
                if (viewModel.ratingSummary.distribution.value1 != null) {
                    double percentage = viewModel.ratingSummary.distribution.value1 == 0 ? 0 : ((double) viewModel.ratingSummary.distribution.value1 * (double) 100) / ((double) viewModel.ratingSummary.totalRatings);
                    ratings.add(new VFRatingSummaryView.SummaryValue("1", viewModel.ratingSummary.distribution.value1, percentage));
                }
                if (viewModel.ratingSummary.distribution.value2 != null) {
                    double percentage = viewModel.ratingSummary.distribution.value2 == 0 ? 0 : ((double) viewModel.ratingSummary.distribution.value2 * (double) 100) / ((double) viewModel.ratingSummary.totalRatings);
                    ratings.add(new VFRatingSummaryView.SummaryValue("2", viewModel.ratingSummary.distribution.value2, percentage));
                }
                if (viewModel.ratingSummary.distribution.value3 != null) {
                    double percentage = viewModel.ratingSummary.distribution.value3 == 0 ? 0 : ((double) viewModel.ratingSummary.distribution.value3 * (double) 100) / ((double) viewModel.ratingSummary.totalRatings);
                    ratings.add(new VFRatingSummaryView.SummaryValue("3", viewModel.ratingSummary.distribution.value3, percentage));
                }
                if (viewModel.ratingSummary.distribution.value4 != null) {
                    double percentage = viewModel.ratingSummary.distribution.value4 == 0 ? 0 : ((double) viewModel.ratingSummary.distribution.value4 * (double) 100) / ((double) viewModel.ratingSummary.totalRatings);
                    ratings.add(new VFRatingSummaryView.SummaryValue("4", viewModel.ratingSummary.distribution.value4, percentage));
                }
                if (viewModel.ratingSummary.distribution.value5 != null) {
                    double percentage = viewModel.ratingSummary.distribution.value5 == 0 ? 0 : ((double) viewModel.ratingSummary.distribution.value5 * (double) 100) / ((double) viewModel.ratingSummary.totalRatings);
                    ratings.add(new VFRatingSummaryView.SummaryValue("5", viewModel.ratingSummary.distribution.value5, percentage));
                }
            }

            // A missing average is shown as 0.
            ratingSummaryView.setup(viewModel.ratingSummary.averageRating == null ? 0f : viewModel.ratingSummary.averageRating.floatValue(), ratings, viewModel.settings);
        }
        
        // Sorting a closed, empty container has no use, so the sort control is hidden. Otherwise
        // its visibility follows the view model's sorting setting.
        if (numberOfComments == 0 && viewModel.commentContainerSettings.isExpired()) {
            sortView.setVisibility(View.GONE);
        } else {
            sortView.setVisibility(viewModel.isSortingEnabled() ? View.VISIBLE : View.GONE);
        }

        ((CommentsAdapter) commentList.getAdapter()).setCommentContainerSettings(viewModel.commentContainerSettings);

        // The caller decides whether the count should also drive the empty state, so a count
        // update can leave the empty view as commentsLoaded set it.
        if (shouldUpdateEmptyState) {
            emptyCommentsView.setVisibility(numberOfComments == 0 ? View.VISIBLE : View.GONE);
        }
        // StringUtils.formatK gives a compact form of the count, which is shown in parentheses
        // next to the title.
        commentCountText.setText("(" + StringUtils.formatK(numberOfComments) + ")");

        // With no comments there is nothing for the skeleton to wait for, so it is hidden here.
        if (numberOfComments == 0) {
            loadingContainer.setVisibility(View.GONE);
        }

        setupFollowButton();

        updateHeight();
    }

    /**
     * Shows or hides the small spinner used while the next page loads, fading it over 250 ms.
     */
    @Override
    public void commentsLoadingMore(boolean loadingMore) {
        seeMoreLoading.setVisibility(loadingMore ? View.VISIBLE : View.GONE);
        seeMoreLoading.animate().alpha(loadingMore ? 1f : 0f).setDuration(250);
    }

    /**
     * The row actions from here on pass straight to the view model; boolean results go back
     * unchanged to the row that asked.
     */
    @Override
    public boolean likeComment(CommentContent comment) {
        return viewModel.likeComment(comment);
    }

    /**
     * Shows the view model's option list for this comment in a picker with no title. The chosen
     * option returns through bottomPickerSelected, like the sort picker does.
     */
    @Override
    public void showOptions(CommentContent comment) {
        List<PickerOption> pickerOptions = viewModel.generateOptions(comment);

        BottomPickerFragment bottomPickerFragment = BottomPickerFragment.newInstance(
                VFPreviewCommentsFragment.this,
                null,
                BottomPickerViewModel.BottomPickerType.multiple,
                pickerOptions,
                viewModel.settings
        );

        bottomPickerFragment.setCustomUICallback(viewModel.customUIInterface);
        bottomPickerFragment.show(getParentFragmentManager(), "bottomPicker");
    }

    @Override
    public boolean unlikeComment(CommentContent comment) {
        return viewModel.unlikeComment(comment);
    }

    @Override
    public boolean dislikeComment(CommentContent comment) {
        return viewModel.dislikeComment(comment);
    }

    @Override
    public boolean undislikeComment(CommentContent comment) {
        return viewModel.undislikeComment(comment);
    }

    @Override
    public void replyComment(CommentResponse comment) {
        viewModel.replyComment(comment);
    }

    @Override
    public void loadReplies(CommentContent comment) {
        viewModel.loadReplies(comment);
    }

    /**
     * Links tapped inside a comment open in whatever app handles ACTION_VIEW for that URL.
     */
    @Override
    public void openLink(String url) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(browserIntent);
    }

    @Override
    public void openProfile(UserResponse userCommentCreated) {
        viewModel.openProfile(userCommentCreated);
    }

    @Override
    public boolean followUser(CommentContent comment) {
        return viewModel.followUser(comment);
    }

    /**
     * Stops the height polling, which reads views, and unregisters the scroll listener. The next
     * onViewCreated starts both again for the new view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (heightTimer != null) {
            heightTimer.cancel();
        }

        if (observedScrollView != null && scrollChangedListener != null) {
            observedScrollView.getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
        }
        observedScrollView = null;
        scrollChangedListener = null;
    }

    /**
     * Cancels the timer again in case the view was never destroyed first; cancelling a stopped
     * timer does nothing. The trending child fragment is removed by its tag.
     * commitAllowingStateLoss lets this happen even after the state has been saved.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (heightTimer != null) {
            heightTimer.cancel();
        }

        Fragment fragment = getChildFragmentManager().findFragmentByTag(TAG_TRENDING_FRAGMENT);

        if (fragment != null) {
            getChildFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }

    }

    /**
     * Both the sort picker and the comment options picker land here. The view model tells them
     * apart by the fragment it gets, and the sort label is refreshed afterwards in either case.
     */
    @Override
    public void bottomPickerSelected(BottomPickerFragment fragment, PickerOption pickerOption) {
        viewModel.bottomPickerSelected(fragment, pickerOption);
        sortText.setText(viewModel.getSelectedSortName());
    }

    @Override
    public void notificationsLoaded() {
        if (rootView == null) {
            return;
        }
        bellCountHolder.setVisibility(View.VISIBLE);
    }

    /**
     * The three ad methods pass the request to the host's interface, with this fragment as the
     * source. They are reached only through setAdInterface, which stores fragmentAdInterface
     * before the view model gets this fragment.
     */
    @Override
    public int getAdInterval(VFFragment fragment) {
        return fragmentAdInterface.getAdInterval(this);
    }

    @Override
    public int getFirstAdPosition(VFFragment fragment) {
        return fragmentAdInterface.getFirstAdPosition(this);
    }
    
    @Override
    public ViewGroup generateAd(VFFragment fragment, int position) {
        return fragmentAdInterface.generateAd(this, position);
    }

    /**
     * Shows the badge only for a nonzero count. Up to 9 the number is shown as is; above 9 it
     * reads "+9". For example, 12 shows "+9" and 4 shows "4".
     */
    @Override
    public void notificationsCountLoaded(int count) {
        if (viewModel.isSDKEnabled() && rootView != null) {
            bellCountHolder.setVisibility(count == 0 ? View.GONE : View.VISIBLE);

            if (count > 9) {
                bellCountText.setText("+9");
            } else {
                bellCountText.setText(String.valueOf(count));
            }
        }
    }

    /**
     * Tab highlighting and sort visibility follow the view model's current filter, not the passed
     * type. Sorting stays hidden while the featured or top tab is active.
     */
    @Override
    public void onFilterUpdated(VFFilterType type) {
        if (!viewModel.isSDKEnabled()) return;
        
        if (rootView == null) {
            return;
        }
        
        switch (viewModel.getSelectedFilter()) {
            case allComments:
                allCommentsView.setActive(true);
                featuredView.setActive(false);
                if (viewModel.isSortingEnabled()) {
                    sortView.setVisibility(View.VISIBLE);
                }
                break;
            case featured:
            case topComments:
                featuredView.setActive(true);
                allCommentsView.setActive(false);
                sortView.setVisibility(View.GONE);
                break;
            default:
        }

        // Reverses the tab order once when the view model asks for it. Each child is taken from
        // the end and appended again, which reverses them. For example, [A, B]: B is removed and
        // added back, giving [A, B], then A is removed and added back, giving [B, A]. The flag is
        // then cleared.
        if (viewModel.shouldReverseFilters) {
            for (int i = filtersView.getChildCount() - 1; i >= 0; i--) {
                View child = filtersView.getChildAt(i);
                filtersView.removeViewAt(i);
                if (child.getParent() == null) {
                    filtersView.addView(child);
                }
            }
            viewModel.shouldReverseFilters = false;
        }

        // The featured tab's label depends on whether it stands for featured or top comments, so
        // it is updated only for those two types.
        if (type == VFFilterType.featured || type == VFFilterType.topComments) {
            featuredView.setFilterType(type);
        }

    }

    /**
     * Repaints all themed views from the current settings and theme: text colors, icon tints and
     * the input card from the default palette, and the custom views through applySettings.
     * notifyDataSetChanged makes the list rebind its rows in the new theme.
     */
    private void updateColors() {
        if (rootView == null || !viewModel.isSDKEnabled()) {
            return;
        }
        VFTheme theme = viewModel.settings.colors.theme;
        rootView.findViewById(R.id.preview_comments_holder).setBackgroundColor(viewModel.settings.colors.colorBackground);
        surveyText.setTextColor(VFDefaultColors.getInstance().colorText2Default(theme));
        orText.setTextColor(VFDefaultColors.getInstance().colorText2Default(theme));
        promptText.setTextColor(VFDefaultColors.getInstance().colorText2Default(theme));
        signupText.setTextColor(VFDefaultColors.getInstance().colorText2Default(theme));
        privacyText.setTextColor(VFDefaultColors.getInstance().colorText2Default(theme));
        loginText.setTextColor(VFDefaultColors.getInstance().colorText2Default(theme));
        commentCountText.setTextColor(VFDefaultColors.getInstance().colorText2Default(theme));
        seeMoreText.setTextColor(VFDefaultColors.getInstance().colorText2Default(theme));
        sortText.setTextColor(VFDefaultColors.getInstance().colorText2Default(theme));
        titleText.setTextColor(VFDefaultColors.getInstance().colorText2Default(theme));
        writePrompt.setTextColor(VFDefaultColors.getInstance().colorText2Default(theme));
        someoneWritingText.setTextColor(VFDefaultColors.getInstance().colorText2Default(theme));
        sortIcon.setColorFilter(VFDefaultColors.getInstance().colorText2Default(theme), PorterDuff.Mode.SRC_IN);
        settingsImage.setColorFilter(VFDefaultColors.getInstance().colorIconsDefault(theme), PorterDuff.Mode.SRC_IN);
        bellImage.setColorFilter(VFDefaultColors.getInstance().colorIconsDefault(theme), PorterDuff.Mode.SRC_IN);
        featuredViewInfo.setColorFilter(VFDefaultColors.getInstance().colorIconsDefault(theme), PorterDuff.Mode.SRC_IN);
        writePromptHolderCard.setCardBackgroundColor(VFDefaultColors.getInstance().colorInputBoxDefault(theme));
        contentTopSeparator.applySettings(viewModel.settings);
        contentBottomSeparator.applySettings(viewModel.settings);
        loadMoreBottomSeparator.applySettings(viewModel.settings);
        userTopSeparator.applySettings(viewModel.settings);
        userBottomSeparator.applySettings(viewModel.settings);
        featuredView.applySettings(viewModel.settings);
        allCommentsView.applySettings(viewModel.settings);
        poweredByGalverenView.applySettings(viewModel.settings);
        configLoadingView.applySettings(viewModel.settings);
        ratingPromptView.applySettings(viewModel.settings);
        loadingSkeleton1.applySettings(viewModel.settings);
        loadingSkeleton2.applySettings(viewModel.settings);
        loadingSkeleton3.applySettings(viewModel.settings);
        loadingSkeleton4.applySettings(viewModel.settings);
        followView.applySettings(viewModel.settings);
        commentList.getAdapter().notifyDataSetChanged();
    }

    /**
     * Starts a plain-text share chooser for the given text. startActivity needs the fragment to be
     * attached, so a share request that arrives after it is detached is dropped.
     */
    @Override
    public void sharePrompt(String text) {
        if (!isAdded()) {
            return;
        }

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        sendIntent.setType("text/plain");
        startActivity(sendIntent);
    }

    /**
     * Opens the report dialog for one comment. The container and content ids are parsed with
     * UUID.fromString, which throws IllegalArgumentException for text that is not a UUID.
     */
    @Override
    public void flagComment(CommentResponse comment) {
        ReportFragment.newInstance(viewModel.sectionUUID,
                UUID.fromString(comment.contentContainerUUID),
                UUID.fromString(comment.contentUUID),
                viewModel.settings).show(getParentFragmentManager(), "reportFragment");
    }
    
    /**
     * When active conversations are enabled, embeds a vertical trending fragment for this
     * container. It gets the view model's ad, UI and action callbacks and the current theme. Its
     * layout callback hides the host area whenever it reports a height of 0, and shows it again
     * otherwise.
     */
    private void addActiveConversationsIfNeeded() {
        if (!viewModel.isActiveConversationsEnabled()) {
            return;
        } 

        VFVerticalTrendingFragment trendingFragment = VFVerticalTrendingFragment.newInstance(
                viewModel.containerId,
                DorvoLia.translationsService.getLocalizedString(StringKey.activeConversations),
                5,
                null,
                48,
                VFTrendingSortType.comments,
                viewModel.settings
        );

        trendingFragment.setAdInterface(viewModel.adInterface);
        trendingFragment.setCustomUICallback(viewModel.customUIInterface);
        trendingFragment.setActionCallback(viewModel.actionsCallback);
        trendingFragment.setTheme(viewModel.settings.colors.theme);
        trendingFragment.setLayoutCallback(new VFLayoutInterface() {
            @Override
            public void containerHeightUpdated(VFFragment fragment, String containerId, int height) {
                if (activeConversationsContainer != null) {
                    activeConversationsContainer.setVisibility(height == 0 ? View.GONE : View.VISIBLE);
                }
            }
        });

        // replace with TAG_TRENDING_FRAGMENT keeps one trending child per container view, and lets
        // onDestroy find it. commitAllowingStateLoss lets the commit go through even after the
        // state has been saved.
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.preview_comments_active, trendingFragment, TAG_TRENDING_FRAGMENT);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * The user's own comment arrived, so the rating prompt switches to show it, for example with
     * edit and delete.
     */
    @Override
    public void commentLoaded(CommentResponse comment) {
        ratingPromptView.setup(viewModel.sessionManager.getCurrentUser(), comment);
    }

    /**
     * Reply counts are not shown in this preview, so reply notifications need no UI update here.
     */
    @Override
    public void newReplyNotification(int numberOfNewComments) {

    }

    @Override
    public void notificationsChanged() {

    }
}

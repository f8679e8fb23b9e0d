/*
 * Binds one comment of a threaded comment list into a RecyclerView row, built from a
 * CommentContent item plus the container type, theme settings and the signed-in user. The
 * constructor looks up every child view once, and setup stores the bound data in fields and then
 * runs the private setup steps in a fixed order. Some steps read view state that an earlier step
 * wrote, such as the badge row checking whether the moderation row is showing. Clicks are passed
 * to a CommentViewHolderInterface set separately through setupCommentInterface. Threading lines
 * and the user name width are sized in posted runnables that run once the row has been laid out.
 */
package com.dorvolia.src.adapters.comments;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galveren.dorvolia.R;
import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.interfaces.VFCustomUIInterface;
import com.dorvolia.src.model.local.CommentContent;
import com.dorvolia.src.model.local.VFCommentsContainerType;
import com.dorvolia.src.model.local.VFCustomViewType;
import com.dorvolia.src.model.local.VFDefaultColors;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.model.network.authentication.CustomBadge;
import com.dorvolia.src.model.network.authentication.UserResponse;
import com.dorvolia.src.model.network.comments.CommentResponse;
import com.dorvolia.src.model.network.comments.commentContainerById.CommentContainerByIdResponse;
import com.dorvolia.src.services.bootstrap.BootstrapService;
import com.dorvolia.src.services.translations.StringKey;
import com.dorvolia.src.utils.AndroidUtils;
import com.dorvolia.src.utils.CustomTypefaceSpan;
import com.dorvolia.src.utils.DateUtils;
import com.dorvolia.src.utils.StringUtils;
import com.dorvolia.src.utils.UUIDUtils;
import com.dorvolia.src.view.UserAvatarView;
import com.dorvolia.src.view.VFAuthorView;
import com.dorvolia.src.view.VFAwaitingModerationView;
import com.dorvolia.src.view.VFContentRemovedView;
import com.dorvolia.src.view.VFCustomBadgeView;
import com.dorvolia.src.view.VFDisabledView;
import com.dorvolia.src.view.VFEditorPicksView;
import com.dorvolia.src.view.VFFlagsView;
import com.dorvolia.src.view.VFImageView;
import com.dorvolia.src.view.VFLoadingView;
import com.dorvolia.src.view.VFModeratorView;
import com.dorvolia.src.view.VFPinnedView;
import com.dorvolia.src.view.VFRatingBar;
import com.dorvolia.src.view.VFSpamView;
import com.dorvolia.src.view.VFTextView;
import com.dorvolia.src.view.VFTrustedView;

import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A RecyclerView row holder for one comment; the same instance is re-bound through setup each time
 * the adapter reuses it for another comment.
 */
public class CommentViewHolder extends RecyclerView.ViewHolder {

    /**
     * The comment currently bound; the click listeners read this field when tapped, so they act on
     * whatever comment the row holds at that moment.
     */
    private CommentContent commentContent;
    /**
     * Chooses between the conversation and review layouts: the review type shows star ratings on
     * top-level comments and a "helpful" prefix on the like count.
     */
    private VFCommentsContainerType containerType;
    /**
     * Colors, theme and fonts applied to every child view on each bind.
     */
    private VFSettings settings;
    /**
     * An optional hook that may restyle individual subviews after the defaults are applied; each
     * use is guarded for null.
     */
    private VFCustomUIInterface customUIInterface;
    /**
     * Receives every user action from this row; it is set through setupCommentInterface, not
     * setup, and is read only when a click happens.
     */
    private CommentViewHolderInterface commentInterface;
    /**
     * Its isExpired flag hides the reply action and changes which threading lines are drawn.
     */
    private CommentContainerByIdResponse.CommentContainerSettings containerSettings;
    /**
     * The signed-in user, or null when nobody is signed in; null turns off the follow prompt and
     * all moderator-only state views.
     */
    private UserResponse currentUser;
    private Context context;
    /**
     * Only decides whether the dislike count and icon are visible; their listeners and colors are
     * set either way.
     */
    private boolean dislikesEnabled;
    /**
     * Supplies the server-provided character limit for collapsing long comments, with 300 used
     * when no bootstrap response is present.
     */
    private BootstrapService bootstrapService;

    //Views
    private LinearLayout badgesHolder;
    /**
     * Holds the moderation state views (awaiting moderation, spam, disabled, flags); setupBadges
     * reads its visibility, so setupState must run before it.
     */
    private LinearLayout stateHolder;
    private VFCustomBadgeView customBadgeView;
    private VFAuthorView authorView;
    private VFModeratorView moderatorView;
    private VFTrustedView trustedView;
    /**
     * The colored marker beside the avatar, shown only for the article author and moderators.
     */
    private RelativeLayout userIndicatorHolder;
    private VFImageView userIndicatorImage;
    private RelativeLayout followView;
    private VFLoadingView followLoading;
    private VFTextView followText;
    private VFImageView followImage;
    private VFRatingBar ratingBar;
    private RelativeLayout commentActions;
    private VFContentRemovedView contentRemovedView;
    private RelativeLayout commentHolder;
    private RelativeLayout headerView;
    private UserAvatarView userAvatarView;
    private VFFlagsView flagsView;
    private VFDisabledView disabledView;
    private VFSpamView spamView;
    private VFAwaitingModerationView awaitingModerationView;
    /**
     * The spinner, icon and label inside loadMoreRepliesHolder are swapped between each other
     * while replies load.
     */
    private VFLoadingView loadMoreRepliesLoading;
    private VFImageView loadMoreRepliesImage;
    private RelativeLayout loadMoreRepliesHolder;
    private VFImageView userImage;
    private VFImageView optionsImage;
    private VFPinnedView pinnedView;
    private VFEditorPicksView editorPicksView;
    private VFTextView loadMoreRepliesText;
    private VFTextView dateText;
    private VFTextView userText;
    private VFTextView commentText;
    private VFTextView replyAction;
    private VFImageView replyActionImage;
    /**
     * The vertical line under this comment's header that links it to its child replies.
     */
    private View viewToBottom;
    /**
     * The curved or straight connector that links a reply back to its parent's line.
     */
    private View viewToTop;
    private RelativeLayout viewToTopHolder;
    private View viewToTopImage;
    /**
     * The line on the left that carries the parent's thread past this reply to later siblings.
     */
    private View leftViewToBottom;
    /**
     * The line one indentation level further out, used for replies that are at least two levels
     * deep.
     */
    private View secondLeftViewToBottom;
    private RelativeLayout likesHolder;
    private VFTextView likeText;
    private VFImageView likeImage;
    private RelativeLayout dislikesHolder;
    private VFTextView dislikeText;
    private VFImageView dislikeImage;

    /**
     * Resolves every child view once when the row is created, so that binds only update existing
     * views and never search the layout again.
     */
    public CommentViewHolder(View itemView) {
        super(itemView);
        // Read from the static holder when the row is created, not on each bind.
        bootstrapService = DorvoLia.bootstrapService;
        badgesHolder = itemView.findViewById(R.id.row_comment_badges);
        stateHolder = itemView.findViewById(R.id.row_comment_state_holder);
        customBadgeView = itemView.findViewById(R.id.row_comment_custom);
        authorView = itemView.findViewById(R.id.row_comment_author);
        moderatorView = itemView.findViewById(R.id.row_comment_moderator);
        trustedView = itemView.findViewById(R.id.row_comment_trusted);
        userIndicatorHolder = itemView.findViewById(R.id.row_comment_indicator_holder);
        userIndicatorImage = itemView.findViewById(R.id.row_comment_indicator_image);
        followView = itemView.findViewById(R.id.row_comment_follow);
        followLoading = itemView.findViewById(R.id.row_comment_follow_loading);
        followText = itemView.findViewById(R.id.row_comment_follow_text);
        followImage = itemView.findViewById(R.id.row_comment_follow_image);
        ratingBar = itemView.findViewById(R.id.row_comment_rating_bar);
        commentActions = itemView.findViewById(R.id.row_comment_actions);
        contentRemovedView = itemView.findViewById(R.id.row_comment_deleted);
        commentHolder = itemView.findViewById(R.id.row_comment_holder);
        headerView = itemView.findViewById(R.id.row_comment_header);
        userAvatarView = itemView.findViewById(R.id.row_comment_avatar);
        flagsView = itemView.findViewById(R.id.row_comment_flags);
        disabledView = itemView.findViewById(R.id.row_comment_disabled);
        spamView = itemView.findViewById(R.id.row_comment_spam);
        awaitingModerationView = itemView.findViewById(R.id.row_comment_awaiting_moderation);
        loadMoreRepliesLoading = itemView.findViewById(R.id.row_comment_load_replies_loading);
        loadMoreRepliesImage = itemView.findViewById(R.id.row_comment_load_replies_image);
        loadMoreRepliesHolder = itemView.findViewById(R.id.row_comment_load_replies);
        userImage = itemView.findViewById(R.id.row_comment_image);
        optionsImage = itemView.findViewById(R.id.row_comment_options);
        pinnedView = itemView.findViewById(R.id.row_comment_pinned);
        editorPicksView = itemView.findViewById(R.id.row_comment_editor);
        loadMoreRepliesText = itemView.findViewById(R.id.row_comment_load_replies_text);
        dateText = itemView.findViewById(R.id.row_comment_date);
        userText = itemView.findViewById(R.id.row_comment_user);
        commentText = itemView.findViewById(R.id.row_comment_content);
        replyAction = itemView.findViewById(R.id.row_comment_replies_action);
        replyActionImage = itemView.findViewById(R.id.row_comment_replies_action_image);
        viewToBottom = itemView.findViewById(R.id.row_comment_view_to_bottom);
        viewToTop = itemView.findViewById(R.id.row_comment_view_to_top);
        viewToTopHolder = itemView.findViewById(R.id.row_comment_view_to_top_holder);
        viewToTopImage = itemView.findViewById(R.id.row_comment_view_to_top_image);
        leftViewToBottom = itemView.findViewById(R.id.row_comment_left_view_to_bottom);
        secondLeftViewToBottom = itemView.findViewById(R.id.row_comment_second_left_view_to_bottom);
        likesHolder = itemView.findViewById(R.id.row_comment_like_holder);
        likeText = itemView.findViewById(R.id.row_comment_like_text);
        likeImage = itemView.findViewById(R.id.row_comment_like_image);
        dislikesHolder = itemView.findViewById(R.id.row_comment_dislike_holder);
        dislikeText = itemView.findViewById(R.id.row_comment_dislike_text);
        dislikeImage = itemView.findViewById(R.id.row_comment_dislike_image);
    }

    /**
     * Binds a comment to the row; every argument except customUIInterface is dereferenced without
     * a null check, and currentUser may be null for a signed-out user.
     */
    public void setup(Context context, CommentContent commentContent, VFCommentsContainerType containerType,
                      VFCustomUIInterface customUIInterface, VFSettings settings, CommentContainerByIdResponse.CommentContainerSettings containerSettings,
                      UserResponse currentUser,
                      boolean dislikesEnabled) {
        this.context = context;
        this.commentContent = commentContent;
        this.containerType = containerType;
        this.customUIInterface = customUIInterface;
        this.settings = settings;
        this.containerSettings = containerSettings;
        this.currentUser = currentUser;
        this.dislikesEnabled = dislikesEnabled;

        // Content runs first because it sets the comment and action paddings; setupState must run
        // before setupBadges, because badges stay hidden while the state row is visible.
        setupContent();
        setupUserIndicator();
        setupUser();
        setupDislike();
        setupOptions();
        setupFollow();
        setupReplyLevelConstraint();
        setupDate();
        setupState();
        setupBadges();
        setupLike();
        setupRating();
        setupContentRemoved();
        setupReplyAction();
        setupLoadMoreReplies();
        setupViews();
    }

    /**
     * Shows read-only stars only on top-level review comments that carry a non-null, non-zero
     * rating.
     */
    private void setupRating() {
        boolean shouldShowStars = containerType == VFCommentsContainerType.reviews && commentContent.getLevel() == 0 &&
                commentContent.getComment().rating != null && commentContent.getComment().rating.doubleValue() != 0.0;
        ratingBar.setVisibility(shouldShowStars ? View.VISIBLE : View.GONE);
        // Indicator mode makes the bar display-only, so a tap cannot change the shown rating.
        ratingBar.setIsIndicator(true);
        if (shouldShowStars) {
            ratingBar.setRating(commentContent.getComment().rating.floatValue());
        }
    }

    /**
     * Decides and sizes the four threading lines from the comment's level and its place among its
     * siblings; it runs on bind and again after text expansion, because the row height changes.
     */
    private void setupViews() {
        // Level 0 never shows it; level 1 shows it unless the container is expired and this is the
        // last child; level 2 shows it unless this is the last child; level 3 and deeper show it
        // unless the parent is the last child.
        boolean shouldShowLeftViewToBottom = commentContent.getLevel() == 0 ? false
                : commentContent.getLevel() == 1 ? containerSettings.isExpired() ? !commentContent.isLastChildren() : true
                : commentContent.getLevel() >= 3 ? commentContent.getReplyingTo() == null || !commentContent.getReplyingTo().isLastChildren() : !commentContent.isLastChildren();
        leftViewToBottom.setVisibility(shouldShowLeftViewToBottom ? View.VISIBLE : View.GONE);
        leftViewToBottom.setBackgroundColor(VFDefaultColors.getInstance().colorThreadingLines(settings.colors.theme));
        // Sizing is posted because itemView and header heights are known only after layout; before
        // that they are 0.
        leftViewToBottom.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams params = leftViewToBottom.getLayoutParams();
                // The line runs from the header's vertical middle to the row's bottom: a 300px row
                // with a 40px header at y=20 gives 300 - (40 + 20) + 20 = 260px.
                params.height = shouldShowLeftViewToBottom ? (int) (itemView.getHeight() - (headerView.getHeight() + headerView.getY()) + headerView.getHeight() / 2) : 0;
                leftViewToBottom.setLayoutParams(params);
            }
        });

        boolean shouldShowViewToTop = commentContent.getLevel() != 0;
        // At level 3 and deeper, replies sit at the same indent as their parent, so no connector
        // is drawn when the parent is the last child.
        if (commentContent.getLevel() >= 3) {
            if (commentContent.getReplyingTo() != null && commentContent.getReplyingTo().isLastChildren()) {
                shouldShowViewToTop = false;
            }
        }
        viewToTop.setVisibility(shouldShowViewToTop ? View.VISIBLE : View.GONE);
        viewToTopHolder.post(new Runnable() {
            @Override
            public void run() {
            }
        });
        // Deep replies get a straight line drawable and shallower replies a curve; either way the
        // stroke is recolored to the theme's threading color and set to 1dp.
        if (commentContent.getLevel() >= 3) {
            Drawable backgroundCurveDrawable = context.getResources().getDrawable(R.drawable.background_line);
            LayerDrawable curveLayer = (LayerDrawable) backgroundCurveDrawable;
            GradientDrawable shapeDrawable = ((GradientDrawable) curveLayer.findDrawableByLayerId(R.id.background_line_item));
            shapeDrawable.setStroke((int) AndroidUtils.convertDpToPixel(1, context), VFDefaultColors.getInstance().colorThreadingLines(settings.colors.theme));
            viewToTop.setBackground(backgroundCurveDrawable);
        } else {
            Drawable backgroundCurveDrawable = context.getResources().getDrawable(R.drawable.background_curve);
            LayerDrawable curveLayer = (LayerDrawable) backgroundCurveDrawable;
            GradientDrawable shapeDrawable = ((GradientDrawable) curveLayer.findDrawableByLayerId(R.id.background_curve_item));
            shapeDrawable.setStroke((int) AndroidUtils.convertDpToPixel(1, context), VFDefaultColors.getInstance().colorThreadingLines(settings.colors.theme));
            viewToTop.setBackground(backgroundCurveDrawable);
        }

        // Drawn when there are children to connect to, or at level 3 and deeper when a later
        // sibling still needs the line to continue.
        boolean shouldShowViewToBottom = commentContent.getChildren().size() != 0
                || (commentContent.getLevel() >= 3 && !commentContent.isLastChildren());
        viewToBottom.setVisibility(shouldShowViewToBottom ? View.VISIBLE : View.GONE);
        viewToBottom.setBackgroundColor(VFDefaultColors.getInstance().colorThreadingLines(settings.colors.theme));
        viewToBottom.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams params = viewToBottom.getLayoutParams();
                // The line starts at the header's bottom and overshoots the row by 9px so that it
                // reaches the next row; a 300px row with header height 40 at y=20 gives 309 - 60 =
                // 249px.
                params.height = shouldShowViewToBottom ? (int) ((itemView.getHeight() + 9) - (headerView.getHeight() + headerView.getY())) : 0;
                viewToBottom.setLayoutParams(params);
            }
        });

        secondLeftViewToBottom.setBackgroundColor(VFDefaultColors.getInstance().colorThreadingLines(settings.colors.theme));
        // Needs a grandparent, meaning the comment is at least two replies deep; in an expired
        // container it is dropped when the parent is the last child.
        boolean shouldShowSecondLeftViewToBottom = commentContent.getReplyingTo() != null && commentContent.getReplyingTo().getReplyingTo() != null;
        if(containerSettings.isExpired() && commentContent.getReplyingTo() != null && commentContent.getReplyingTo().isLastChildren()) {
            shouldShowSecondLeftViewToBottom = false;
        }
        secondLeftViewToBottom.setVisibility(shouldShowSecondLeftViewToBottom ? View.VISIBLE : View.GONE);
        secondLeftViewToBottom.post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) secondLeftViewToBottom.getLayoutParams();
                // Checks visibility at run time rather than using the captured flag, and extends
                // 10px past the row so the line joins the next row.
                params.height = secondLeftViewToBottom.getVisibility() == View.VISIBLE ? itemView.getHeight() + 10 : 0;
                secondLeftViewToBottom.setLayoutParams(params);
            }
        });

        viewToTopImage.setBackgroundColor(VFDefaultColors.getInstance().colorThreadingLines(settings.colors.theme));
        // The small connector piece is used only by the straight-line style of level 3 and deeper.
        viewToTopImage.setVisibility(commentContent.getLevel() >= 3 ? View.VISIBLE : View.GONE);

    }

    /**
     * Chooses at most one moderation state view; deleted comments never show one, and the holder
     * is hidden when none is chosen.
     */
    private void setupState() {
        // Both levels are given the same 13dp left inset.
        stateHolder.setPadding((int) AndroidUtils.convertDpToPixel(commentContent.getLevel()==0?13:13, context), 0, 0, 0);
        boolean showsFlagsView = false;
        boolean showsSpamView = false;
        boolean showsDisabledView = false;
        boolean showsAwaitingModerationView = false;
        if (commentContent.getComment().state != CommentResponse.CommentState.deleted) {
            // A regular user sees their own comment's awaiting-moderation or disabled state;
            // ownership compares the user id with actorUUID converted to a long, and
            // UUID.fromString throws if actorUUID is not in UUID form.
            if ((!isUserAdmin() && currentUser != null && currentUser.id.equals(UUIDUtils.uuidToLong(UUID.fromString(commentContent.getComment().actorUUID)))) &&
                    (commentContent.getComment().state == CommentResponse.CommentState.awaiting_moderation ||
                            commentContent.getComment().state == CommentResponse.CommentState.disabled)) {
                if (commentContent.getComment().state == CommentResponse.CommentState.awaiting_moderation) {
                    showsAwaitingModerationView = true;
                } else if (commentContent.getComment().state == CommentResponse.CommentState.disabled) {
                    showsDisabledView = true;
                }
            } else {
                // Moderators and admins see the first state that matches, in this order: awaiting
                // moderation, spam, disabled, then a flag count when it is non-zero.
                if (isUserAdmin() && commentContent.getComment().state == CommentResponse.CommentState.awaiting_moderation) {
                    showsAwaitingModerationView = true;
                } else if (isUserAdmin() && commentContent.getComment().state == CommentResponse.CommentState.spam) {
                    showsSpamView = true;
                } else if (isUserAdmin() && commentContent.getComment().state == CommentResponse.CommentState.disabled) {
                    showsDisabledView = true;
                    awaitingModerationView.setVisibility(View.GONE);
                } else if (isUserAdmin() && commentContent.getComment().totalFlags != 0) {
                    flagsView.setFlags(commentContent.getComment().totalFlags);
                    showsFlagsView = true;
                }
            }
        }

        awaitingModerationView.setVisibility(showsAwaitingModerationView ? View.VISIBLE : View.GONE);
        flagsView.setVisibility(showsFlagsView ? View.VISIBLE : View.GONE);
        disabledView.setVisibility(showsDisabledView ? View.VISIBLE : View.GONE);
        spamView.setVisibility(showsSpamView ? View.VISIBLE : View.GONE);

        // The holder collapses when no state applies, so an empty gap never appears above the
        // comment.
        boolean shouldShowLayout = showsAwaitingModerationView || showsFlagsView || showsDisabledView || showsSpamView;
        stateHolder.setVisibility(shouldShowLayout ? View.VISIBLE : View.GONE);

        awaitingModerationView.applySettings(settings);
        flagsView.applySettings(settings);
        disabledView.applySettings(settings);
        spamView.applySettings(settings);
    }

    /**
     * Picks one role marker: nothing for deleted comments, then article author, then moderator or
     * admin, then trusted; the author check comes first, so an author who is also a moderator
     * shows only the author badge.
     */
    private void setupUserIndicator() {
        if(commentContent.getComment().state.equals(CommentResponse.CommentState.deleted)) {
            userIndicatorHolder.setVisibility(View.GONE);
            authorView.setVisibility(View.GONE);
            moderatorView.setVisibility(View.GONE);
            trustedView.setVisibility(View.GONE);
        } else if(commentContent.isAuthor()) {
            authorView.setVisibility(View.VISIBLE);
            moderatorView.setVisibility(View.GONE);
            trustedView.setVisibility(View.GONE);
            userIndicatorHolder.setVisibility(View.VISIBLE);
            userIndicatorImage.setColorFilter(VFDefaultColors.getInstance().colorAuthorBadge(settings.colors.theme), PorterDuff.Mode.SRC_IN);
        } else if(commentContent.getUser().isModOrAdmin()) {
            authorView.setVisibility(View.GONE);
            moderatorView.setVisibility(View.VISIBLE);
            trustedView.setVisibility(View.GONE);
            userIndicatorHolder.setVisibility(View.VISIBLE);
            userIndicatorImage.setColorFilter(VFDefaultColors.getInstance().colorModeratorBadge(settings.colors.theme), PorterDuff.Mode.SRC_IN);
        } else if(commentContent.getUser().badgeTrusted == 1) {
            authorView.setVisibility(View.GONE);
            moderatorView.setVisibility(View.GONE);
            trustedView.setVisibility(View.VISIBLE);
            userIndicatorHolder.setVisibility(View.GONE);
        } else {
            authorView.setVisibility(View.GONE);
            moderatorView.setVisibility(View.GONE);
            trustedView.setVisibility(View.GONE);
            userIndicatorHolder.setVisibility(View.GONE);
        }
    }

    /**
     * Must be called before the user can tap anything in the row, because every listener calls
     * commentInterface.
     */
    public void setupCommentInterface(CommentViewHolderInterface commentInterface) {this.commentInterface = commentInterface;}

    /**
     * Deleted comments show only the removed-content placeholder, since the other steps hide text,
     * date, actions and badges for that state.
     */
    private void setupContentRemoved() {
        contentRemovedView.setVisibility(commentContent.getComment().state.equals(CommentResponse.CommentState.deleted) ? View.VISIBLE : View.GONE);
        contentRemovedView.applySettings(settings);
    }

    /**
     * Indents the whole comment body by nesting depth through replyLevel.
     */
    private void setupReplyLevelConstraint() {
        commentHolder.setPadding(replyLevel(commentContent.getLevel()), 0, 0, 0);
    }

    /**
     * Maps depth to a left inset: 0 gives 10dp, 1 gives 42dp, and any other value (2 and deeper)
     * gives 74dp, so depth stops increasing the indent after level 2.
     */
    private int replyLevel(int level) {
        return (int) (level == 0 ? AndroidUtils.convertDpToPixel(10, context) : level == 1 ? AndroidUtils.convertDpToPixel(42, context) : AndroidUtils.convertDpToPixel(74, context));
    }

    /**
     * The options button is hidden for deleted comments; otherwise a tap asks the interface to
     * show actions for this comment.
     */
    private void setupOptions() {
        if (commentContent.getComment().state.equals(CommentResponse.CommentState.deleted)) {
            optionsImage.setVisibility(View.GONE);
        } else {
            optionsImage.setVisibility(View.VISIBLE);
            optionsImage.setColorFilter(VFDefaultColors.getInstance().colorText1Default(settings.colors.theme), PorterDuff.Mode.SRC_IN);
            optionsImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    commentInterface.showOptions(commentContent);
                }
            });
        }

        // The customization hook still runs when the button is hidden, so a custom style can be
        // applied in either case.
        if (customUIInterface != null) {
            customUIInterface.customizeView(settings.colors.theme, VFCustomViewType.commentCellOptionsImage, optionsImage);
        }
    }

    /**
     * Shows a pinned badge, an editor-pick badge and the user's first custom badge, but only when
     * the comment is not deleted, at least one badge applies and no moderation state row is
     * showing.
     */
    private void setupBadges() {
        boolean badgesAvailable = commentContent.getComment().isPicked
                || commentContent.getComment().isPinned
                || (commentContent.getUser().customBadges != null && commentContent.getUser().customBadges.size() > 0);
        // Top-level comments inset the badges by 10dp and replies by 15dp.
        badgesHolder.setPadding((int) AndroidUtils.convertDpToPixel(commentContent.getLevel() == 0 ? 10 : 15, context), 0, 0, 0);
        if (commentContent.getComment().state != CommentResponse.CommentState.deleted && badgesAvailable && stateHolder.getVisibility() != View.VISIBLE) {
            if (badgesAvailable) {
                if (commentContent.getComment().isPinned) {
                    pinnedView.setVisibility(View.VISIBLE);
                    pinnedView.applySettings(settings);
                } else {
                    pinnedView.setVisibility(View.GONE);
                }
                if (commentContent.getComment().isPicked) {
                    editorPicksView.setVisibility(View.VISIBLE);
                    editorPicksView.applySettings(settings);
                } else {
                    editorPicksView.setVisibility(View.GONE);
                }
                if (commentContent.getUser().customBadges != null && commentContent.getUser().customBadges.size() > 0) {
                    // Only the first custom badge is displayed, even if the user has several.
                    CustomBadge firstBadge = commentContent.getUser().customBadges.get(0);
                    customBadgeView.setText(firstBadge.label);
                    customBadgeView.setVisibility(View.VISIBLE);
                    customBadgeView.applySettings(settings);
                    if (customUIInterface != null) {
                        customUIInterface.customizeView(settings.colors.theme, VFCustomViewType.commentCellCustomBadgeView, customBadgeView);
                    }
                } else {
                    customBadgeView.setVisibility(View.GONE);
                }
                badgesHolder.setVisibility(View.VISIBLE);
            }
        } else {
            badgesHolder.setVisibility(View.GONE);
        }
    }

    /**
     * Returns false when nobody is signed in, so every moderator-only branch is skipped.
     */
    private boolean isUserAdmin() {
        if (currentUser == null) {
            return false;
        }
        return currentUser.isModOrAdmin();
    }

    /**
     * Hidden for deleted comments; otherwise it shows a localized reply label and icon, which are
     * also hidden once the container has expired.
     */
    private void setupReplyAction() {
        if (commentContent.getComment().state.equals(CommentResponse.CommentState.deleted)) {
            replyAction.setVisibility(View.GONE);
            replyActionImage.setVisibility(View.GONE);
        } else {
            replyAction.setText(DorvoLia.translationsService.getLocalizedString(StringKey.replyAction));
            replyAction.setTypeface(settings.fonts.fontMedium);
            replyAction.setTextColor(VFDefaultColors.getInstance().colorText2Default(settings.colors.theme));
            replyActionImage.setColorFilter(VFDefaultColors.getInstance().colorText2Default(settings.colors.theme), PorterDuff.Mode.SRC_IN);
            replyActionImage.setImageResource(R.drawable.icon_reply);
            replyAction.setVisibility(containerSettings.isExpired() ? View.GONE : View.VISIBLE);
            replyActionImage.setVisibility(containerSettings.isExpired() ? View.GONE : View.VISIBLE);

            // The listeners are attached even when the container has expired; they stay
            // unreachable only because the views are hidden.
            replyAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    commentInterface.replyComment(commentContent.getComment());
                }
            });
            replyActionImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    commentInterface.replyComment(commentContent.getComment());
                }
            });
        }
        if (customUIInterface != null) {
            customUIInterface.customizeView(settings.colors.theme, VFCustomViewType.commentCellReplyImage, replyActionImage);
            customUIInterface.customizeView(settings.colors.theme, VFCustomViewType.commentCellReplyText, replyAction);
        }
    }

    /**
     * Shows the load-replies control only when the comment reports that more replies can be
     * fetched, and switches it to a spinner while they load.
     */
    private void setupLoadMoreReplies() {
        if (commentContent.canLoadReplies()) {
            loadMoreRepliesHolder.setVisibility(View.VISIBLE);
            // A tap switches the control to the spinner before asking the interface to fetch,
            // giving immediate feedback for a request that may be slow.
            loadMoreRepliesHolder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loadMoreRepliesImage.setVisibility(View.GONE);
                    loadMoreRepliesText.setVisibility(View.GONE);
                    loadMoreRepliesLoading.setVisibility(View.VISIBLE);
                    loadMoreRepliesLoading.setLoadingColor(settings.colors.colorPrimary);
                    commentInterface.loadReplies(commentContent);
                }
            });
            loadMoreRepliesImage.setColorFilter(settings.colors.colorPrimary, PorterDuff.Mode.SRC_IN);
            // Rebinding during a fetch keeps the spinner visible, so a recycled or refreshed row
            // does not show the tappable label again mid-load.
            if (commentContent.getLoadingChildren()) {
                loadMoreRepliesImage.setVisibility(View.GONE);
                loadMoreRepliesText.setVisibility(View.GONE);
                loadMoreRepliesLoading.setVisibility(View.VISIBLE);
                loadMoreRepliesLoading.setLoadingColor(settings.colors.colorPrimary);
            } else {
                loadMoreRepliesImage.setVisibility(View.VISIBLE);
                loadMoreRepliesText.setVisibility(View.VISIBLE);
                loadMoreRepliesLoading.setVisibility(View.GONE);
            }
            loadMoreRepliesText.setText(DorvoLia.translationsService.getLocalizedString(StringKey.loadReplies));
            loadMoreRepliesHolder.setClickable(true);
            loadMoreRepliesHolder.setFocusable(true);
        } else {
            loadMoreRepliesHolder.setVisibility(View.GONE);
            loadMoreRepliesHolder.setFocusable(false);
            loadMoreRepliesHolder.setClickable(false);
        }
        // The accessibility description is set even when the control is hidden.
        loadMoreRepliesHolder.setContentDescription(DorvoLia.translationsService.getLocalizedString(StringKey.loadReplies));
        // A top-level comment with no children gets a 5dp left and bottom inset; any other comment
        // gets 49dp left and no bottom inset, so the control lines up under the thread line.
        loadMoreRepliesHolder.setPadding((int) (commentContent.getLevel() == 0 && commentContent.getChildren().size() == 0 ? AndroidUtils.convertDpToPixel(5, context) : AndroidUtils.convertDpToPixel(49, context)),
                0,
                0,
                (int) (commentContent.getLevel() == 0 && commentContent.getChildren().size() == 0 ? AndroidUtils.convertDpToPixel(5, context) : 0));
        loadMoreRepliesText.setTypeface(settings.fonts.fontMedium);
        loadMoreRepliesText.setTextColor(settings.colors.colorPrimary);

        if (customUIInterface != null) {
            customUIInterface.customizeView(settings.colors.theme, VFCustomViewType.commentCellExpandRepliesImage, loadMoreRepliesImage);
            customUIInterface.customizeView(settings.colors.theme, VFCustomViewType.commentCellExpandRepliesLoading, loadMoreRepliesLoading);
            customUIInterface.customizeView(settings.colors.theme, VFCustomViewType.commentCellExpandRepliesLabel, loadMoreRepliesText);
        }
    }

    /**
     * Shows a relative timestamp and, for edited comments, a bullet, an edited label and a
     * trailing pencil icon.
     */
    private void setupDate() {
        if (commentContent.getComment().state.equals(CommentResponse.CommentState.deleted)) {
            dateText.setVisibility(View.GONE);
        } else {
            String dateString = DateUtils.getRelativeTimeStamp(commentContent.getComment().dateCreated);
            // The two trailing spaces matter: the last one is replaced by the icon span, and the
            // other one separates the icon from the label.
            String editContentText = commentContent.getComment().isEdited ? " \u2022 " + DorvoLia.translationsService.getLocalizedString(StringKey.contentEdited) + "  " : "";

            SpannableString finalDate = new SpannableString(dateString + editContentText);
            if (!editContentText.isEmpty()) {
                Drawable optionsImageDrawable = ContextCompat.getDrawable(context, R.drawable.icon_edit);
                optionsImageDrawable.setColorFilter(VFDefaultColors.getInstance().colorText2Default(settings.colors.theme), PorterDuff.Mode.SRC_IN);
                // An ImageSpan draws nothing unless the drawable has bounds, so the icon's
                // intrinsic size is set explicitly.
                optionsImageDrawable.setBounds(0, 0, optionsImageDrawable.getIntrinsicWidth(), optionsImageDrawable.getIntrinsicHeight());
                // The span covers only the final character, so the last space in the string is
                // rendered as the pencil icon.
                finalDate.setSpan(new ImageSpan(optionsImageDrawable, ImageSpan.ALIGN_BASELINE), finalDate.length()-1, finalDate.length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            dateText.setText(finalDate);
            dateText.setVisibility(View.VISIBLE);
            dateText.setTextColor(VFDefaultColors.getInstance().colorText2Default(settings.colors.theme));
            dateText.setTypeface(settings.fonts.fontLight);
        }
        if (customUIInterface != null) {
            customUIInterface.customizeView(settings.colors.theme, VFCustomViewType.commentCellDateText, dateText);
        }
    }

    /**
     * Shows the like count and icon; conversation containers show just the number, while other
     * containers prefix it with the localized "helpful" label.
     */
    private void setupLike() {
        if (commentContent.getComment().state.equals(CommentResponse.CommentState.deleted)) {
            likeText.setVisibility(View.GONE);
            likeImage.setVisibility(View.GONE);
        } else {
            likeImage.setVisibility(View.VISIBLE);
            likeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    performLikeAction();
                }
            });
            likeText.setVisibility(View.VISIBLE);
            if (containerType == VFCommentsContainerType.conversations) {
                likeText.setText(String.valueOf(commentContent.getComment().totalLikes));
            } else {
                likeText.setText(DorvoLia.translationsService.getLocalizedString(StringKey.helpful) + " " + commentContent.getComment().totalLikes);
            }
            likeText.setTypeface(settings.fonts.fontMedium);
            likeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    performLikeAction();
                }
            });
            // The highlight reflects whether the comment's action list already holds a like from
            // the current user.
            if (commentContent.getComment().actions.contains(CommentResponse.CommentAction.like)) {
                likeText.setTextColor(settings.colors.colorPrimary);
                likeImage.setColorFilter(settings.colors.colorPrimary, PorterDuff.Mode.SRC_IN);
            } else {
                likeText.setTextColor(VFDefaultColors.getInstance().colorText2Default(settings.colors.theme));
                likeImage.setColorFilter(VFDefaultColors.getInstance().colorText2Default(settings.colors.theme), PorterDuff.Mode.SRC_IN);
            }
        }
        if (customUIInterface != null) {
            customUIInterface.customizeView(settings.colors.theme, VFCustomViewType.commentCellLikeText, likeText);
            customUIInterface.customizeView(settings.colors.theme, VFCustomViewType.commentCellLikeImage, likeImage);
        }
    }

    /**
     * Toggles the like: both vote indicators are reset to the neutral color first, then the icon
     * is highlighted or cleared if the interface accepts the request.
     */
    private void performLikeAction() {
        resetLikeIndicators();
        if (commentContent.getComment().actions.contains(CommentResponse.CommentAction.like)) {
            // The interface returns whether the action went ahead; when it returns false, the icon
            // stays neutral after the reset above.
            if (commentInterface.unlikeComment(commentContent)) {
                likeImage.setColorFilter(VFDefaultColors.getInstance().colorText2Default(settings.colors.theme), PorterDuff.Mode.SRC_IN);
            }
        } else {
            if (commentInterface.likeComment(commentContent)) {
                likeImage.setColorFilter(settings.colors.colorPrimary, PorterDuff.Mode.SRC_IN);
            }
        }
    }

    /**
     * Sets up dislike the same way as like, except that the count is always a bare number and
     * visibility follows dislikesEnabled.
     */
    private void setupDislike() {
        if (commentContent.getComment().state.equals(CommentResponse.CommentState.deleted)) {
            dislikeText.setVisibility(View.GONE);
            dislikeImage.setVisibility(View.GONE);
        } else {
            dislikeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    performDislikeAction();
                }
            });
            dislikeText.setText(String.valueOf(commentContent.getComment().totalDislikes));
            dislikeText.setTypeface(settings.fonts.fontMedium);
            dislikeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    performDislikeAction();
                }
            });
            if (commentContent.getComment().actions.contains(CommentResponse.CommentAction.dislike)) {
                dislikeText.setTextColor(settings.colors.colorPrimary);
                dislikeImage.setColorFilter(settings.colors.colorPrimary, PorterDuff.Mode.SRC_IN);
            } else {
                dislikeText.setTextColor(VFDefaultColors.getInstance().colorText2Default(settings.colors.theme));
                dislikeImage.setColorFilter(VFDefaultColors.getInstance().colorText2Default(settings.colors.theme), PorterDuff.Mode.SRC_IN);
            }
            // Visibility is set last so the text and icon are fully styled before they can appear.
            dislikeText.setVisibility(dislikesEnabled ? View.VISIBLE : View.GONE);
            dislikeImage.setVisibility(dislikesEnabled ? View.VISIBLE : View.GONE);
        }
        if (customUIInterface != null) {
            customUIInterface.customizeView(settings.colors.theme, VFCustomViewType.commentCellDislikeImage, dislikeImage);
            customUIInterface.customizeView(settings.colors.theme, VFCustomViewType.commentCellDislikeText, dislikeText);
        }
    }

    /**
     * Mirrors performLikeAction for dislikes, also resetting the like indicators, so at most one
     * vote is highlighted after a successful toggle.
     */
    private void performDislikeAction() {
        resetLikeIndicators();
        if (commentContent.getComment().actions.contains(CommentResponse.CommentAction.dislike)) {
            if (commentInterface.undislikeComment(commentContent)) {
                dislikeImage.setColorFilter(VFDefaultColors.getInstance().colorText2Default(settings.colors.theme), PorterDuff.Mode.SRC_IN);
            }
        } else {
            if (commentInterface.dislikeComment(commentContent)) {
                dislikeImage.setColorFilter(settings.colors.colorPrimary, PorterDuff.Mode.SRC_IN);
            }
        }
    }

    /**
     * Offers to follow the comment's author only when a user is signed in, has liked this comment,
     * is not its author, the row has no pending replies to load, and the item asks for the prompt.
     */
    private void setupFollow() {
        boolean shouldShowFollow = currentUser != null && commentContent.getComment().actions.contains(CommentResponse.CommentAction.like) &&
                !commentContent.getComment().actorUUID.equals(currentUser.uuid) && !commentContent.canLoadReplies() && commentContent.shouldShowFollowPrompt();
        followView.setVisibility(shouldShowFollow ? View.VISIBLE : View.GONE);
        // A top-level comment with no children uses a 5dp inset and other comments use 40dp,
        // matching the other action rows.
        followView.setPadding((int) AndroidUtils.convertDpToPixel(commentContent.getLevel() == 0 && commentContent.getChildren().size() == 0 ? 5 : 40, context), 0, 0, 0);
        followView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps on an already-followed author do nothing; a successful follow request swaps
                // the label and icon for the spinner until a later bind.
                if (!commentContent.isUserSubscribedTo()) {
                    if (commentInterface.followUser(commentContent)) {
                        followImage.setVisibility(View.GONE);
                        followText.setVisibility(View.GONE);
                        followLoading.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        followText.setTypeface(settings.fonts.fontMedium);
        // Subscribed users see the primary color, a check icon and the "following" label; others
        // see the neutral color, a plus icon and the "follow" label.
        followText.setTextColor(commentContent.isUserSubscribedTo() ? settings.colors.colorPrimary : VFDefaultColors.getInstance().colorText1Default(settings.colors.theme));

        followText.setText((commentContent.isUserSubscribedTo() ? DorvoLia.translationsService.getLocalizedString(StringKey.following) : DorvoLia.translationsService.getLocalizedString(StringKey.follow)) + " " + commentContent.getUser().name);
        followText.setVisibility(View.VISIBLE);
        followImage.setColorFilter(commentContent.isUserSubscribedTo() ? settings.colors.colorPrimary : VFDefaultColors.getInstance().colorText1Default(settings.colors.theme), PorterDuff.Mode.SRC_IN);
        followImage.setImageResource(commentContent.isUserSubscribedTo() ? R.drawable.icon_check_simple : R.drawable.icon_plus);
        followImage.setVisibility(View.VISIBLE);
        // Each bind clears any spinner left over from a follow request made while this row showed
        // another comment.
        followLoading.setVisibility(View.GONE);
        followLoading.applySettings(settings);
    }

    /**
     * Sets both vote icons and both counts to the neutral text color, the shared starting point
     * for the like and dislike toggles.
     */
    private void resetLikeIndicators() {
        dislikeImage.setColorFilter(VFDefaultColors.getInstance().colorText2Default(settings.colors.theme), PorterDuff.Mode.SRC_IN);
        dislikeText.setTextColor(VFDefaultColors.getInstance().colorText2Default(settings.colors.theme));
        likeImage.setColorFilter(VFDefaultColors.getInstance().colorText2Default(settings.colors.theme), PorterDuff.Mode.SRC_IN);
        likeText.setTextColor(VFDefaultColors.getInstance().colorText2Default(settings.colors.theme));
    }

    /**
     * Chooses the avatar source and wires profile taps; deleted comments show a generic avatar
     * with no name and no click.
     */
    private void setupUser() {
        if(commentContent.getComment().state.equals(CommentResponse.CommentState.deleted)) {
            userImage.setVisibility(View.VISIBLE);
            Glide.with(this.context).asBitmap().load(R.drawable.default_avatar).circleCrop().into(userImage);
            // Clearing the listener keeps a recycled row from opening the profile of a previously
            // bound comment.
            userImage.setOnClickListener(null);
            userText.setVisibility(View.GONE);
            userAvatarView.setVisibility(View.GONE);
        } else {
            if(commentContent.getUser().picLarge != null) {
                userImage.setVisibility(View.VISIBLE);
                userAvatarView.setVisibility(View.GONE);
                // Clears the previous bitmap so a recycled row does not briefly show another
                // user's photo while Glide loads the new one.
                userImage.setImageBitmap(null);
                if (context != null) {
                    Glide.with(context).asBitmap().load(commentContent.getUser().picLarge).circleCrop().into(userImage);
                }
            } else {
                userImage.setVisibility(View.GONE);
                // Users without a photo get the avatar view drawn at 25dp instead of a loaded
                // image.
                userAvatarView.setVisibility(View.VISIBLE);
                userAvatarView.setupForUser(commentContent.getUser(), AndroidUtils.convertDpToPixel(25, context));
                userAvatarView.applySettings(settings);
            }
            userAvatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    commentInterface.openProfile(commentContent.getUser());
                }
            });
            userImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    commentInterface.openProfile(commentContent.getUser());
                }
            });
            userText.setVisibility(View.VISIBLE);
            userText.setTypeface(settings.fonts.fontMedium);
            userText.setTextColor(VFDefaultColors.getInstance().colorText1Default(settings.colors.theme));
            userText.setText(commentContent.getUser().name);
            userText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    commentInterface.openProfile(commentContent.getUser());
                }
            });

            // Width is reset to WRAP_CONTENT on each bind, because the posted clamp below may have
            // fixed it to a smaller width for an earlier comment.
            ViewGroup.LayoutParams userTextParams = userText.getLayoutParams();
            userTextParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            userText.setLayoutParams(userTextParams);

            //avoid text overlapping
            userText.post(new Runnable() {
                @Override
                public void run() {
                    // Space left for the name after the options icon, avatar, connector, a fixed
                    // 120px margin and the level indent: a 1000px holder with a 48px icon, 100px
                    // avatar, 30px connector and 30px indent leaves 1000 - 41 - 100 - 30 - 120 -
                    // 30 = 679px.
                    int maxWidth = commentHolder.getWidth() - (optionsImage.getWidth() - 7) - userImage.getWidth() - viewToTopHolder.getWidth() - 120 - replyLevel(commentContent.getLevel());
                    if(userText.getWidth() > maxWidth) {
                        // When the moderator label sits beside the name, its width is also taken
                        // from the limit.
                        int finalMaxWidth = moderatorView.getVisibility() == View.VISIBLE ? maxWidth - moderatorView.getWidth() : maxWidth;
                        ViewGroup.LayoutParams params = userText.getLayoutParams();
                        params.width = finalMaxWidth;
                        userText.setLayoutParams(params);
                    }
                }
            });
        }

        if (customUIInterface != null) {
            customUIInterface.customizeView(settings.colors.theme, VFCustomViewType.commentCellUserText, userText);
            customUIInterface.customizeView(settings.colors.theme, VFCustomViewType.commentCellUserAvatar, userAvatarView);
            customUIInterface.customizeView(settings.colors.theme, VFCustomViewType.commentCellUserImage, userImage);
        }
    }

    /**
     * Builds the styled comment body: an optional "replying to" prefix, a body collapsed at a word
     * boundary with a load-more label, paragraph spacing, and tappable URLs.
     */
    private Spannable getContentString() {
        // If the localized label has 11 characters and the parent author's name has 3, this prefix
        // is 11 + 1 + 3 + 2 = 17 characters, including the closing blank line.
        String replyingToString = commentContent.getReplyingTo() != null ? DorvoLia.translationsService.getLocalizedString(StringKey.replyingTo) + " " + commentContent.getReplyingTo().getUser().name + "\n\n":"";
        String loadMoreString = DorvoLia.translationsService.getLocalizedString(StringKey.loadMore).toUpperCase();
        // StringUtils.findWordEndAt picks the cut position near the server's show-more limit, or
        // near 300 characters when no bootstrap response is present.
        int characterPosition = bootstrapService.getBootstrapResponse() != null ? StringUtils.findWordEndAt(commentContent.getComment().content, bootstrapService.getBootstrapResponse().settings.showMoreCharacterLimit) : StringUtils.findWordEndAt(commentContent.getComment().content, 300);
        // Collapsing applies only while the item is not expanded and the content runs past the cut
        // position; the prefix is never cut.
        final String text = (commentContent.getComment().content.length() > characterPosition) && !commentContent.isExpanded() ?
                replyingToString +
                        commentContent.getComment().content.substring(0, Math.min(commentContent.getComment().content.length(), characterPosition)) + "... " + loadMoreString :
                replyingToString + commentContent.getComment().content;
        final Spannable spannable = new SpannableString(text);

        if (replyingToString.length() > 0) {
            // Within the prefix, the localized label gets the regular font and secondary color,
            // and the name after it gets the medium font and primary text color; the whole prefix
            // is 13sp.
            spannable.setSpan(new CustomTypefaceSpan(settings.fonts.fontRegular), 0, DorvoLia.translationsService.getLocalizedString(StringKey.replyingTo).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(VFDefaultColors.getInstance().colorText2Default(settings.colors.theme)), 0, DorvoLia.translationsService.getLocalizedString(StringKey.replyingTo).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new CustomTypefaceSpan(settings.fonts.fontMedium), DorvoLia.translationsService.getLocalizedString(StringKey.replyingTo).length(), replyingToString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(VFDefaultColors.getInstance().colorText1Default(settings.colors.theme)), DorvoLia.translationsService.getLocalizedString(StringKey.replyingTo).length(), replyingToString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new AbsoluteSizeSpan(AndroidUtils.convertSpToPx(13, context)), 0, replyingToString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // The body, including any load-more label, is 17sp in the regular font and primary text
        // color; the label's own style is applied afterwards.
        spannable.setSpan(new AbsoluteSizeSpan(AndroidUtils.convertSpToPx(17, context)), replyingToString.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new CustomTypefaceSpan(settings.fonts.fontRegular), replyingToString.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(VFDefaultColors.getInstance().colorText1Default(settings.colors.theme)), replyingToString.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        Pattern pattern = Pattern.compile("\n\n");
        Matcher matcher = pattern.matcher(text);
        while (matcher.find()) {
            // Each blank line, including the one ending the prefix, has its second newline set to
            // 15dip, which sets the gap between paragraphs.
            spannable.setSpan(new AbsoluteSizeSpan(15, true), matcher.start() + 1, matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if ((commentContent.getComment().content.length() > characterPosition) && !commentContent.isExpanded()) {
            // The label was appended at the very end, so lastIndexOf finds it even if the same
            // word also appears in the comment text.
            final int loadMoreStringIndex = spannable.toString().lastIndexOf(loadMoreString);
            spannable.setSpan(new CustomTypefaceSpan(settings.fonts.fontMedium), loadMoreStringIndex, loadMoreStringIndex + loadMoreString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(settings.colors.colorPrimary), loadMoreStringIndex, loadMoreStringIndex + loadMoreString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // URL ranges are found in the final display text, so their offsets already include the
        // prefix and any truncation.
        final List<List<Integer>> list = StringUtils.getUrls(text);
        for (int i = 0; i < list.size(); i++) {
            final List<Integer> span = list.get(i);
            spannable.setSpan(new UnderlineSpan(), span.get(0), span.get(1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(settings.colors.colorPrimary), span.get(0), span.get(1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Each URL range is underlined, tinted and made clickable; the click passes the URL
            // text taken from those same offsets to the interface.
            spannable.setSpan(new ClickableSpan() {

                @Override
                public void onClick(View widget) {
                    commentInterface.openLink(spannable.toString().substring(span.get(0),span.get(1)));
                }

            }, span.get(0), span.get(1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }


        return spannable;
    }

    /**
     * Fills the comment text for non-deleted comments, makes a tap on the text expand it, and
     * aligns the text and action row with the thread indent.
     */
    private void setupContent() {
        if(commentContent.getComment().state.equals(CommentResponse.CommentState.deleted)) {
            commentText.setVisibility(View.GONE);
            commentText.setText("");
        } else {
            commentText.setVisibility(View.VISIBLE);
            commentText.setText(getContentString());
        }
        commentText.setLinkTextColor(settings.colors.colorPrimary);
        // LinkMovementMethod is what routes taps to the ClickableSpans on URLs; without it the
        // links would not respond.
        commentText.setMovementMethod(LinkMovementMethod.getInstance());
        // A tap anywhere on the text expands it; expandText returns at once once the comment is
        // already expanded.
        commentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                expandText();
            }
        });
        // The top inset is 8 raw pixels, dropped to 0 when a reply prefix opens the text; the left
        // inset is 6dp for a childless top-level comment and 52dp otherwise.
        commentText.setPadding((int) (commentContent.getLevel() == 0 && commentContent.getChildren().size() == 0 ? AndroidUtils.convertDpToPixel(6, context) : AndroidUtils.convertDpToPixel(52, context)),
                commentContent.getReplyingTo() != null ? 0 : 8,
                0,
                0);

        commentActions.setPadding((int) (commentContent.getLevel() == 0 && commentContent.getChildren().size() == 0 ? AndroidUtils.convertDpToPixel(6, context) : AndroidUtils.convertDpToPixel(52, context)),
                0,
                0,
                0);
        if (customUIInterface != null) {
            customUIInterface.customizeView(settings.colors.theme, VFCustomViewType.commentCellCommentText, commentText);
        }
    }

    /**
     * Expands a collapsed comment in place: the flag is stored on the shared item so it survives
     * re-binding, then the text is rebuilt without the cut.
     */
    private void expandText() {
        if (commentContent.isExpanded()) {
            return;
        }
        commentContent.setExpanded(true);
        commentText.setText(getContentString());
        // Expanded text makes the row taller, so the threading lines are measured again for the
        // new height.
        setupViews();
    }
}

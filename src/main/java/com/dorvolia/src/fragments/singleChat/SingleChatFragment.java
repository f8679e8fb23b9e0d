/*
 * Shows one chat message as a bottom-sheet style dialog with the author's picture, name, relative
 * date and text, plus like, dislike, flag and reply buttons. newInstance stores the message and
 * its context in fields, and onCreate hands them to a SingleChatViewModelFactory; the resulting
 * SingleChatViewModel then supplies the data and colours that every setup method reads.
 * onViewCreated runs setupUI, which looks up the views, binds them and finally applies theme
 * colours. The dialog closes through dismissView, which a background tap, a downward drag, a like,
 * dislike or reply tap can trigger; it fades the backdrop and slides the content card off screen
 * before dismissing the dialog.
 */
package com.dorvolia.src.fragments.singleChat;

import android.animation.Animator;
import android.app.Application;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.galveren.dorvolia.R;
import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.fragments.chatReply.ChatReplyFragment;
import com.dorvolia.src.model.local.ChatContent;
import com.dorvolia.src.model.local.VFArticleMetadata;
import com.dorvolia.src.model.local.VFDefaultColors;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.model.local.VFTheme;
import com.dorvolia.src.model.network.livechat.ChatResponse;
import com.dorvolia.src.model.network.livechat.chatContainerById.ChatContainerByIdResponse;
import com.dorvolia.src.services.translations.StringKey;
import com.dorvolia.src.utils.AndroidUtils;
import com.dorvolia.src.utils.DateUtils;
import com.dorvolia.src.view.UserAvatarView;
import com.dorvolia.src.view.VFImageView;
import com.dorvolia.src.view.VFSeparatorView;
import com.dorvolia.src.view.VFTextView;

public class SingleChatFragment extends DialogFragment {

    /**
     * Held only long enough to build the view model in onCreate; later code reads these values
     * through viewModel instead.
     */
    private ChatContainerByIdResponse.ChatContainerSettings chatContainerSettings;
    private String containerId;
    private VFArticleMetadata articleMetadata;
    private ChatContent chatContent;
    private VFSettings settings;

    private SingleChatViewModel viewModel;
    private View rootView;

    private View scrubberView;
    private VFSeparatorView separatorView;

    private UserAvatarView chatContentAvatar;
    private VFImageView chatContentImage;

    private VFTextView chatContentText;
    private VFTextView chatNameText;
    private VFTextView chatDateText;

    private RelativeLayout likeCircle;
    private VFImageView likeImage;
    private RelativeLayout likeHolder;

    private RelativeLayout dislikeCircle;
    private VFImageView dislikeImage;
    private RelativeLayout dislikeHolder;

    private RelativeLayout flaggedHolder;
    private VFImageView flaggedImage;
    private VFTextView flaggedText;

    private RelativeLayout flagCircle;
    private VFImageView flagImage;
    private RelativeLayout flagHolder;

    private RelativeLayout replyCircle;
    private VFImageView replyImage;
    private RelativeLayout replyHolder;

    private RelativeLayout holderLayout;

    private LinearLayout actionsHolder;

    private RelativeLayout backgroundView;

    /**
     * Offset between the card's top edge and the finger's raw Y, captured on ACTION_DOWN so the
     * card keeps the same grip point while dragged.
     */
    private float dY;
    /**
     * Resting Y of the card after layout, used to spring it back when a drag is released without
     * dismissing.
     */
    private float originalY;
    /**
     * Set once dismissView starts so repeated taps or drag events do not start the close animation
     * twice; nothing in this class clears it.
     */
    private boolean dismissing;

    /**
     * Assigns the arguments straight to fields rather than to a Bundle, so only containerId is
     * written to and restored from saved state.
     */
    public static SingleChatFragment newInstance(ChatContent chatContent,
                                                 ChatContainerByIdResponse.ChatContainerSettings chatContainerSettings,
                                                 String containerId,
                                                 VFArticleMetadata articleMetadata,
                                                 VFSettings settings) {
        SingleChatFragment fragment = new SingleChatFragment();
        fragment.chatContainerSettings = chatContainerSettings;
        fragment.containerId = containerId;
        fragment.articleMetadata = articleMetadata;
        fragment.chatContent = chatContent;
        fragment.settings = settings;
        return fragment;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        // Strips the title, turns off window dimming and makes the window transparent so the
        // layout's own background view acts as the backdrop and can be faded in and out.
        getDialog().requestWindowFeature(STYLE_NO_TITLE);
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        return inflater.inflate(R.layout.fragment_single_chat, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.VFDialogTheme);
        // On recreation only containerId comes back from the Bundle; the other fields stay null
        // unless newInstance set them.
        if (savedInstanceState != null) {
            containerId = savedInstanceState.getString("containerId");
        }


        // Setup the viewModel
        SingleChatViewModelFactory factory = new SingleChatViewModelFactory(this,
                null,
                (Application) DorvoLia.context.getApplicationContext(),
                chatContent,
                chatContainerSettings,
                containerId,
                articleMetadata,
                settings);

        // ViewModelProvider returns an existing SingleChatViewModel for this fragment if there is
        // one, in which case the factory and its arguments are not used.
        viewModel = new ViewModelProvider(this, factory).get(SingleChatViewModel.class);
     
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("containerId", containerId);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;

        setupUI();
    }

    /**
     * Order matters at the end: updateColors tints views found by the earlier setup calls, so it
     * must run after all of them. Each setup method reads viewModel, so onCreate must have run
     * first.
     */
    private void setupUI() {
        setupImage();
        setupContent();
        setupDate();
        setupFlagged();
        setupName();
        setupLike();
        setupSeparator();
        setupDislike();
        setupScrubber();
        setupFlag();
        setupHolder();
        setupBackground();
        setupReply();
        setupActions();
        updateColors();
    }

    private void setupBackground() {
        backgroundView = rootView.findViewById(R.id.single_chat_background);
        // A tap on the area outside the card closes the dialog with the same animation as the
        // other exits.
        backgroundView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissView();
            }
        });
    }

    private void setupHolder() {
        holderLayout = rootView.findViewById(R.id.single_chat_content);
        // Posted so the Y is read after layout has placed the card; reading it here directly would
        // give a value from before layout.
        holderLayout.post(new Runnable() {
            @Override
            public void run() {
                originalY = holderLayout.getY();
            }
        });
        // Returning true keeps the gesture stream coming to this listener; returning false from
        // MOVE ends tracking once the finger leaves the allowed area or a dismissal starts.
        holderLayout.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Records the grip offset only when the touch lands below rootHeight minus
                        // cardHeight, i.e. on the card if it sits at the bottom. Example: root
                        // 2000, card 600, card y 1400, touch at 1500 gives dY = 1400 - 1500 =
                        // -100.
                        if (event.getRawY() > rootView.getHeight() - view.getHeight()) {
                            dY = view.getY() - event.getRawY();
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // The threshold adds the navigation bar height. With root 2000, card 600
                        // and nav bar 100 it is 1500: a move to 1600 sets the card's y to 1600 +
                        // (-100) = 1500, while a move above 1500 is ignored.
                        if (event.getRawY() > rootView.getHeight() + AndroidUtils.getNavigationBarHeight(requireContext())
                                 - view.getHeight()) {
                            // Dismisses when the finger comes within 200 px of the root's bottom
                            // edge (above 1800 in the example) or a dismissal is already under
                            // way.
                            if (dismissing || event.getRawY() > rootView.getHeight() - 200) {
                                dismissView();
                                return false;
                            }
                            // Zero duration makes the card follow the finger immediately instead
                            // of easing behind it.
                            view.animate()
                                    .y(event.getRawY() + dY)
                                    .setDuration(0)
                                    .start();
                            break;
                        } else {
                            return false;
                        }

                    case MotionEvent.ACTION_UP:
                        if (!dismissing) {
                            // Releasing before the dismiss point animates the card back to
                            // originalY over 200 ms; after a dismissal has begun, the slide-out
                            // animation is left to finish.
                            view.animate()
                                    .y(originalY)
                                    .setDuration(200)
                                    .start();
                        }
                        break;
                    default:
                        return false;
                }
                return true;
            }
        });
    }

    private void dismissView() {
        if (dismissing) return;
        dismissing = true;
        // The backdrop fade and the card slide both run for 500 ms; only the card's end callback
        // closes the dialog, and the backdrop listener does nothing.
        backgroundView.clearAnimation();
        backgroundView.animate()
                .alpha(0.0f)
                .setDuration(500)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }
                });
        holderLayout.clearAnimation();
        // Translating down by the card's full height moves it just out of view before the dialog
        // closes.
        holderLayout.animate()
                .translationY(holderLayout.getHeight())
                .setDuration(500)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // Checked because the fragment may already have been detached from its
                        // dialog by the time the animation ends.
                        if (getDialog() != null) {
                            getDialog().dismiss();
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fades the backdrop in each time the fragment resumes; the animation starts on its own
        // without a start() call.
        backgroundView.animate()
                .alpha(1.0f)
                .setDuration(500);
    }

    private void setupActions() {
        actionsHolder = rootView.findViewById(R.id.single_chat_actions);
        // Children's layout weights are measured against a total of 4.
        actionsHolder.setWeightSum(4);
    }

    private void setupScrubber() {
        scrubberView = rootView.findViewById(R.id.single_chat_view);
    }

    private void setupSeparator() {
        separatorView = rootView.findViewById(R.id.single_chat_separator);
    }

    private void setupLike() {
        likeCircle = rootView.findViewById(R.id.single_chat_like_circle);
        likeImage = rootView.findViewById(R.id.single_chat_like_image);
        likeHolder = rootView.findViewById(R.id.single_chat_like_holder);

        GradientDrawable drawable = new GradientDrawable();
        // Each action button is an oval filled with colorPrimaryLight; updateColors later tints
        // its icon with the background colour.
        drawable.setColor(this.viewModel.settings.colors.colorPrimaryLight);
        drawable.setShape(GradientDrawable.OVAL);
        likeCircle.setBackground(drawable);

        // The filled or outline icon depends on whether the chat's actions list already contains
        // like.
        likeImage.setImageResource( viewModel.chatContent.getChat().actions.contains(ChatResponse.ChatAction.like)
                ? R.drawable.icon_like
                : R.drawable.icon_like_unselected);

        likeCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles against the current state: an already liked chat is unliked, otherwise
                // it is liked, and the dialog then closes either way.
                if (viewModel.chatContent.getChat().actions.contains(ChatResponse.ChatAction.like)) {
                    // Unlike comment
                    viewModel.unlikeChat();
                } else {
                    // Like comment
                    viewModel.likeChat();
                }
                dismissView();
            }
        });
    }

    private void setupDislike() {
        dislikeCircle = rootView.findViewById(R.id.single_chat_dislike_circle);
        dislikeImage = rootView.findViewById(R.id.single_chat_dislike_image);
        dislikeHolder = rootView.findViewById(R.id.single_chat_dislike_holder);

        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(this.viewModel.settings.colors.colorPrimaryLight);
        drawable.setShape(GradientDrawable.OVAL);
        dislikeCircle.setBackground(drawable);

        // Same pattern as like: the icon and the tap behaviour depend on whether actions contains
        // dislike.
        dislikeImage.setImageResource( viewModel.chatContent.getChat().actions.contains(ChatResponse.ChatAction.dislike)
                ? R.drawable.icon_dislike
                : R.drawable.icon_dislike_unselected);

        dislikeCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewModel.chatContent.getChat().actions.contains(ChatResponse.ChatAction.dislike)) {
                    // Un dislike comment
                    viewModel.undislikeChat();
                } else {
                    // Dislike comment
                    viewModel.dislikeChat();
                }
                dismissView();
            }
        });
    }

    private void setupFlagged() {
        flaggedHolder = rootView.findViewById(R.id.single_chat_flagged);
        flaggedImage = rootView.findViewById(R.id.single_chat_flagged_image);
        flaggedText = rootView.findViewById(R.id.single_chat_flagged_text);

        flaggedImage.setImageResource(R.drawable.icon_flag);
        // SRC_IN keeps the icon's shape but paints it in the theme's warning colour.
        flaggedImage.setColorFilter(VFDefaultColors.getInstance().colorWarningDefault(this.viewModel.settings.colors.theme), PorterDuff.Mode.SRC_IN);
        // Prepares the flagged notice up front; setupFlag only reveals it by animating alpha.
        flaggedText.setText(DorvoLia.translationsService.getLocalizedString(StringKey.commentFlagged));
        flaggedText.setTypeface(this.viewModel.settings.fonts.fontMedium);
    }

    private void setupFlag() {
        flagCircle = rootView.findViewById(R.id.single_chat_flag_circle);
        flagImage = rootView.findViewById(R.id.single_chat_flag_image);
        flagHolder = rootView.findViewById(R.id.single_chat_flag_holder);

        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(this.viewModel.settings.colors.colorPrimaryLight);
        drawable.setShape(GradientDrawable.OVAL);
        flagCircle.setBackground(drawable);

        // The flag icon is always the outline version here; the flag state is not read from the
        // chat's actions.
        flagImage.setImageResource(R.drawable.icon_flag_unselected);

        flagCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Make the flag animation occur, if they initiated it
                if (viewModel.flagChat()) {
                    // When flagChat returns true, the 200 ms cross-fade swaps the actions row,
                    // separator and message body for the flagged notice, and the dialog stays
                    // open.
                    flaggedHolder.animate()
                            .alpha(1.0f)
                            .setDuration(200);
                    actionsHolder.animate()
                            .alpha(0)
                            .setDuration(200);
                    separatorView.animate()
                            .alpha(0)
                            .setDuration(200);
                    rootView.findViewById(R.id.single_chat_content_view).animate()
                            .alpha(0)
                            .setDuration(200);
                }
            }
        });
    }

    private void setupReply() {
        replyCircle = rootView.findViewById(R.id.single_chat_reply_circle);
        replyImage = rootView.findViewById(R.id.single_chat_reply_image);
        replyHolder = rootView.findViewById(R.id.single_chat_reply_holder);

        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(this.viewModel.settings.colors.colorPrimaryLight);
        drawable.setShape(GradientDrawable.OVAL);
        replyCircle.setBackground(drawable);

        replyImage.setImageResource(R.drawable.icon_reply_unselected);
        replyCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Close out of this screen.
                dismissView();

                // Launch the reply screen
                ChatReplyFragment replyFragment = ChatReplyFragment.newInstance(viewModel.chatContent, viewModel.chatContainerSettings, containerId, viewModel.articleMetadata, viewModel.settings);
                replyFragment.show(getParentFragmentManager(), "chatReplyFragment");
            }
        });
    }

    private void setupContent() {
        chatContentText = rootView.findViewById(R.id.single_chat_user_content);
        chatContentText.setText(this.viewModel.chatContent.getChat().content);
        chatContentText.setTypeface(this.viewModel.settings.fonts.fontMedium);
    }

    private void setupDate() {
        chatDateText = rootView.findViewById(R.id.single_chat_user_date);
        // Prefixes a bullet so the date reads as a continuation of the name line.
        chatDateText.setText("\u2022 " + DateUtils.getRelativeTimeStamp(this.viewModel.chatContent.getChat().dateCreated));
        chatDateText.setTypeface(this.viewModel.settings.fonts.fontMedium);
    }

    private void setupName() {
        chatNameText = rootView.findViewById(R.id.single_chat_user_name);
        chatNameText.setText(this.viewModel.chatContent.getUser().name);
        chatNameText.setTypeface(this.viewModel.settings.fonts.fontMedium);
    }

    private void setupImage() {

        chatContentImage = rootView.findViewById(R.id.single_chat_user_image);
        chatContentAvatar = rootView.findViewById(R.id.single_chat_user_avatar);

        // With a picture URL the image view is shown and the avatar view hidden; INVISIBLE keeps
        // both views' space, so the layout does not shift.
        if (this.viewModel.chatContent.getUser().picLarge != null) {

            chatContentImage.setVisibility(View.VISIBLE);
            chatContentAvatar.setVisibility(View.INVISIBLE);

            // Clears any previous bitmap so an old picture does not show while Glide loads the new
            // one.
            chatContentImage.setImageBitmap(null);

            // Glide needs a live activity; when detached the image view stays visible but empty.
            if (this.getActivity() != null)
                Glide.with(this.getActivity())
                        .asBitmap()
                        .load(this.viewModel.chatContent.getUser().picLarge)
                        .circleCrop()
                        .into(chatContentImage);

        } else {
            chatContentImage.setVisibility(View.INVISIBLE);
            chatContentAvatar.setVisibility(View.VISIBLE);

            // Without a picture the avatar view draws the user at 25 dp, converted to pixels for
            // the current screen density.
            chatContentAvatar.setupForUser(this.viewModel.chatContent.getUser(), AndroidUtils.convertDpToPixel(25, this.getActivity()));
            chatContentAvatar.applySettings(this.viewModel.settings);
        }
    }

    /**
     * Falls back to the settings field when the view model does not exist yet; updateColors then
     * returns early, and the theme is applied when setupUI later runs updateColors.
     */
    public void setTheme(VFTheme theme) {
        if (viewModel != null) {
            viewModel.settings.colors.setTheme(theme);
        } else {
            settings.colors.setTheme(theme);
        }
        updateColors();
    }

    private void setHolderLayoutBackgroundColor(@ColorInt int color) {
        // Rounded top corners only
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setShape(GradientDrawable.RECTANGLE);
        float radius = AndroidUtils.convertDpToPixel(20f, this.getActivity());
        // GradientDrawable takes x and y radii for each corner in order top-left, top-right,
        // bottom-right, bottom-left, so only the two top corners are rounded. At density 2 the 20
        // dp radius is 40 px.
        float radii[] = { radius, radius, radius, radius, 0, 0, 0, 0 };

        drawable.setCornerRadii(radii);

        holderLayout.setBackground(drawable);
    }

    private void updateColors() {
        // Guards calls made before onViewCreated, when the views have not been looked up.
        if (rootView == null) return;

        VFTheme theme = viewModel.settings.colors.theme;

        setHolderLayoutBackgroundColor(VFDefaultColors.getInstance().colorBackgroundDefault(theme));
        // All four action icons take the background colour, so they stand out against the
        // colorPrimaryLight circles they sit on.
        dislikeImage.setColorFilter(VFDefaultColors.getInstance().colorBackgroundDefault(theme), PorterDuff.Mode.SRC_IN);
        replyImage.setColorFilter(VFDefaultColors.getInstance().colorBackgroundDefault(theme), PorterDuff.Mode.SRC_IN);
        flagImage.setColorFilter(VFDefaultColors.getInstance().colorBackgroundDefault(theme), PorterDuff.Mode.SRC_IN);
        likeImage.setColorFilter(VFDefaultColors.getInstance().colorBackgroundDefault(theme), PorterDuff.Mode.SRC_IN);
        // Message, name, date and flagged texts share the colorText2 colour for the current theme.
        chatContentText.setTextColor(VFDefaultColors.getInstance().colorText2Default(theme));
        chatNameText.setTextColor(VFDefaultColors.getInstance().colorText2Default(theme));
        chatDateText.setTextColor(VFDefaultColors.getInstance().colorText2Default(theme));
        flaggedText.setTextColor(VFDefaultColors.getInstance().colorText2Default(theme));
    }
}

/*
 * Shows a dialog panel for replying to one chat message: the original author and text, the current
 * user's picture, an input box and a round send button. newInstance stores the inputs in fields,
 * and onCreate hands them to a ChatReplyViewModel through its factory. onViewCreated then runs
 * setupUI, which finds the views and applies texts, fonts and colors from the view model's
 * settings. Typing re-colors the send button and updates a remaining-character badge through the
 * view model's checks, and sending either raises an auth action or calls the view model. Dragging
 * the panel down or tapping the background runs dismissView, which slides and fades the views out
 * before closing the dialog.
 */
package com.dorvolia.src.fragments.chatReply;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Application;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.galveren.dorvolia.R;
import com.dorvolia.src.Constants;
import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.fragments.livechat.LiveChatViewModel;
import com.dorvolia.src.interfaces.VFActionsInterface;
import com.dorvolia.src.model.local.ChatContent;
import com.dorvolia.src.model.local.VFActionData;
import com.dorvolia.src.model.local.VFActionType;
import com.dorvolia.src.model.local.VFArticleMetadata;
import com.dorvolia.src.model.local.VFAuthPromptType;
import com.dorvolia.src.model.local.VFDefaultColors;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.model.local.VFTheme;
import com.dorvolia.src.model.network.authentication.UserResponse;
import com.dorvolia.src.model.network.livechat.chatContainerById.ChatContainerByIdResponse;
import com.dorvolia.src.services.translations.StringKey;
import com.dorvolia.src.utils.AndroidUtils;
import com.dorvolia.src.view.UserAvatarView;
import com.dorvolia.src.view.VFEditText;
import com.dorvolia.src.view.VFImageView;
import com.dorvolia.src.view.VFLoadingView;
import com.dorvolia.src.view.VFTextView;

public class ChatReplyFragment extends DialogFragment {
    private String containerId;
    private ChatReplyViewModel viewModel;
    private VFEditText replyEditText;
    private Application application;
    private VFSettings settings;
    private VFImageView currentUserImage;
    private UserAvatarView currentUserAvatar;
    private VFTextView replyingToText;
    private VFImageView originalUserImage;
    private UserAvatarView originalUserAvatar;
    private VFTextView originalContentText;
    private RelativeLayout holderLayout;
    private View rootView;
    private View scrubberView;
    /**
     * Offset between the panel's Y and the finger's raw Y, recorded on ACTION_DOWN and added back
     * on each ACTION_MOVE so the panel keeps the point where it was grabbed instead of jumping its
     * top edge to the finger.
     */
    private float dY;
    /**
     * Resting Y of the panel, read once after layout in setupHolder; ACTION_UP animates back to
     * it, so it stays 0 if a drag ends before that first layout pass.
     */
    private float originalY;
    private RelativeLayout backgroundView;
    private VFArticleMetadata articleMetadata;
    private ChatContent chatContent;
    private ChatContainerByIdResponse.ChatContainerSettings chatContainerSettings;
    private VFLoadingView sendButtonLoading;
    private VFImageView sendButtonImage;
    private RelativeLayout sendButton;
    /**
     * Public and set by the caller; when it is null, tapping send while logged out does nothing at
     * all.
     */
    public VFActionsInterface actionsCallback;
    private View connectorView;
    private VFTextView postRemainingCharacters;
    private RelativeLayout postRemainingCharactersView;


    /**
     * The values live only in this object's fields, and onCreate passes them to the view model
     * factory, so they must be set here before the fragment is created.
     */
    public static ChatReplyFragment newInstance(final ChatContent chatContent, final ChatContainerByIdResponse.ChatContainerSettings settings, String containerId, VFArticleMetadata articleMetadata, VFSettings vfSettings) {
        ChatReplyFragment chatReplyFragment = new ChatReplyFragment();
        chatReplyFragment.containerId = containerId;
        chatReplyFragment.chatContainerSettings = settings;
        chatReplyFragment.articleMetadata = articleMetadata;
        chatReplyFragment.chatContent = chatContent;
        chatReplyFragment.settings = vfSettings;
        return chatReplyFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // Drops the title and the default dim and makes the window background transparent, so
        // behind the panel only the layout's own background view shows.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        Drawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
        getDialog().getWindow().setBackgroundDrawable(colorDrawable);
        return inflater.inflate(R.layout.fragment_chat_reply, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() != null) {
            // Set on the host activity's window, not only on the dialog, so the keyboard pans the
            // content instead of resizing it for that whole activity.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        setStyle(STYLE_NO_TITLE, R.style.VFDialogTheme);
        application = (Application) DorvoLia.context.getApplicationContext();
        ChatReplyViewModelFactory chatReplyViewModelFactory = new ChatReplyViewModelFactory(this, null, application, chatContent, chatContainerSettings, containerId, articleMetadata, settings);
        // The provider is scoped to this fragment, so the factory's arguments are only used when
        // no view model exists yet for this owner.
        viewModel = new ViewModelProvider(this, chatReplyViewModelFactory).get(ChatReplyViewModel.class);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        setupUI();
    }

    /**
     * Order matters: the edit text is found before setupSendButton reads its text, and
     * updateColors runs last because it uses the panel, both text views and the edit text found by
     * earlier steps. The remaining-character views are found after the text watcher is added,
     * which holds only while the text does not change before setupUI finishes.
     */
    private void setupUI() {
        setupReplyEditText();
        setupCurrentUser();
        setupReplyingTo();
        setupOriginalUser();
        setupScrubber();
        setupHolder();
        setupOriginalContent();
        setupBackground();
        setupConnectorView();
        setupSendButton();
        setupRemainingCharacters();
        updateColors();
    }

    private void setupRemainingCharacters() {
        postRemainingCharacters = rootView.findViewById(R.id.chat_reply_remaining_text);
        postRemainingCharactersView = rootView.findViewById(R.id.chat_reply_remaining_holder);
    }

    private void setupConnectorView() {
        connectorView = rootView.findViewById(R.id.chat_reply_line_connector);
        connectorView.setBackgroundColor(viewModel.settings.colors.colorSeparator);
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) connectorView.getLayoutParams();
        // Deferred with post until after layout, so the original block's height and Y are real
        // values instead of 0. The line starts at the block's top and runs 100 px past its height;
        // for a block 180 px tall at Y 40 it spans 280 px from Y 40.
        rootView.findViewById(R.id.chat_reply_original).post(new Runnable() {
            @Override
            public void run() {
                layoutParams.height = rootView.findViewById(R.id.chat_reply_original).getHeight() + 100;
                connectorView.setY(rootView.findViewById(R.id.chat_reply_original).getY());
                connectorView.setLayoutParams(layoutParams);
            }
        });
    }

    private void setupBackground() {
        backgroundView = rootView.findViewById(R.id.chat_reply_background);
        backgroundView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissView();
            }
        });
    }

    private void setupHolder() {
        holderLayout = rootView.findViewById(R.id.chat_reply_content);
        // Read after layout so the captured Y is the panel's final resting position rather than
        // its pre-layout 0.
        holderLayout.post(new Runnable() {
            @Override
            public void run() {
                originalY = holderLayout.getY();
            }
        });
        // This plain color is replaced at the end of setupUI by the rounded drawable that
        // updateColors sets.
        holderLayout.setBackgroundColor(viewModel.settings.colors.colorBackground);
        holderLayout.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The grab offset is only recorded when the touch lies within the bottom
                        // panel-height strip of the root; otherwise dY keeps its previous value,
                        // starting at 0.
                        if (motionEvent.getRawY() > rootView.getHeight() - view.getHeight()) {
                            dY = view.getY() - motionEvent.getRawY();
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Moves are handled only below rootHeight + navigationBarHeight -
                        // panelHeight, and within 200 px of the root's bottom the dialog is
                        // dismissed instead. With a root of 2000, a panel of 800 and a bar of 100,
                        // the panel follows the finger for raw Y from 1300 to 1800, and past 1800
                        // it closes.
                        if (motionEvent.getRawY() > rootView.getHeight() + AndroidUtils.getNavigationBarHeight(requireContext()) - view.getHeight()) {
                            if (motionEvent.getRawY() > rootView.getHeight() - 200) {
                                dismissView();
                                return false;
                            } else {
                                view.animate()
                                        .y(motionEvent.getRawY() + dY)
                                        .setDuration(0)
                                        .start();
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // A release always snaps the panel back to its resting Y over 200 ms,
                        // wherever the drag stopped.
                        view.animate()
                                .y(originalY)
                                .setDuration(200)
                                .start();
                        break;
                    default:
                        // Other actions are reported as not consumed; the three handled ones
                        // return true, which keeps the move and up events coming to this listener.
                        return false;
                }
                return true;
            }
        });
    }

    /**
     * Fades the background to transparent and slides the panel down by its own height, both over
     * 500 ms. Only the panel's end listener closes the dialog, and the null check covers a dialog
     * that is already gone. While a drag stays past the threshold, each move event calls this
     * again.
     */
    private void dismissView() {
        backgroundView.clearAnimation();
        backgroundView.animate()
                .alpha(0)
                .setDuration(500)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
        holderLayout.clearAnimation();
        holderLayout.animate()
                .translationY(holderLayout.getHeight())
                .setDuration(500)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (getDialog() != null) {
                            getDialog().dismiss();
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fades the background in over 500 ms; a ViewPropertyAnimator starts by itself on the next
        // frame, so no start call is needed.
        backgroundView.animate().alpha(1.0f).setDuration(500);
    }

    private void setupScrubber() {
        scrubberView = rootView.findViewById(R.id.chat_reply_view);
    }

    private void setupSendButton() {
        sendButtonLoading = rootView.findViewById(R.id.chat_reply_send_loading);
        sendButtonLoading.setLoadingColor(Color.WHITE);
        sendButtonImage = rootView.findViewById(R.id.chat_reply_send_icon);
        sendButtonImage.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        sendButton = rootView.findViewById(R.id.chat_reply_send);
        // Initial color follows the current text, normally empty, which gives gray until the user
        // types something valid.
        setSendBackgroundColor(viewModel.isChatValid(replyEditText.getText().toString()) ? viewModel.settings.colors.colorPrimary : Color.GRAY);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is checked at tap time. A logged-out user triggers an auth prompt instead
                // of a send. A logged-in user with invalid text gets no response at all.
                if (!viewModel.sessionManager.isLoggedIn()) {
                    if (actionsCallback != null) {
                        VFActionData data = new VFActionData();
                        data.setAuthPromptType(VFAuthPromptType.postContent);
                        actionsCallback.onNewAction(VFActionType.authPressed, data);
                    }
                } else {
                    String message = replyEditText.getText().toString();
                    if (viewModel.isChatValid(message)) {
                        // The icon is swapped for a spinner while the request runs, and the
                        // callback restores it on success and on failure alike.
                        sendButtonImage.setVisibility(View.GONE);
                        sendButtonLoading.setVisibility(View.VISIBLE);
                        viewModel.sendMessage(message, new LiveChatViewModel.SendChatInterface() {
                            @Override
                            public void onChatSent(String errorMessage) {
                                sendButtonImage.setVisibility(View.VISIBLE);
                                sendButtonLoading.setVisibility(View.GONE);
                                // Only a null error message counts as success: the text is
                                // cleared, the keyboard hidden and the dialog dismissed. On
                                // failure the typed text stays for a retry and the error itself is
                                // not shown here.
                                if (errorMessage == null) {
                                    replyEditText.setText("");
                                    if (getActivity() != null) {
                                        AndroidUtils.hideKeyboard(getActivity());
                                    }
                                    dismissView();
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * A new oval drawable is built on each call, since onTextChanged calls this for every edit.
     */
    private void setSendBackgroundColor(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        sendButton.setBackground(drawable);
    }

    private void setupReplyingTo() {
        replyingToText = rootView.findViewById(R.id.chat_reply_title);
        // The localized "replying to" prefix plus a space and the original author's name.
        replyingToText.setText(DorvoLia.translationsService.getLocalizedString(StringKey.replyingTo) + " " + viewModel.chatContent.getUser().name);
        replyingToText.setTypeface(viewModel.settings.fonts.fontMedium);
    }

    private void setupOriginalContent() {
        originalContentText = rootView.findViewById(R.id.chat_reply_original_content);
        originalContentText.setText(viewModel.chatContent.getChat().content);
        originalContentText.setTypeface(viewModel.settings.fonts.fontRegular);
    }

    private void setupOriginalUser() {
        originalUserImage = rootView.findViewById(R.id.chat_reply_original_image);
        originalUserAvatar = rootView.findViewById(R.id.chat_reply_original_avatar);
        // With a large picture URL, Glide loads it circle-cropped into the image view, which is
        // cleared first so no earlier bitmap shows while loading. Without one, the generated
        // avatar view is drawn at 25 dp instead.
        if (viewModel.chatContent.getUser().picLarge != null) {
            originalUserImage.setVisibility(View.VISIBLE);
            originalUserAvatar.setVisibility(View.INVISIBLE);
            originalUserImage.setImageBitmap(null);
            if (getActivity() != null) {
                Glide
                        .with(getActivity())
                        .asBitmap()
                        .load(viewModel.chatContent.getUser().picLarge)
                        .circleCrop()
                        .into(originalUserImage);
            }
        } else {
            originalUserImage.setVisibility(View.INVISIBLE);
            originalUserAvatar.setVisibility(View.VISIBLE);
            originalUserAvatar.setupForUser(viewModel.chatContent.getUser(), AndroidUtils.convertDpToPixel(25, getActivity()));
            originalUserAvatar.applySettings(viewModel.settings);
        }
    }

    private void setupCurrentUser() {
        currentUserAvatar = rootView.findViewById(R.id.chat_reply_avatar);
        currentUserImage = rootView.findViewById(R.id.chat_reply_image);
        // The user is read before the login check but only used in the logged-in branch;
        // logged-out users see the bundled default avatar.
        UserResponse user = viewModel.sessionManager.getCurrentUser();
        if (viewModel.sessionManager.isLoggedIn()) {
            if (user.picLarge != null && getActivity() != null) {
                Glide
                        .with(getActivity())
                        .asBitmap()
                        .load(user.picLarge)
                        .circleCrop()
                        .into(currentUserImage);
                currentUserAvatar.setVisibility(View.INVISIBLE);
                currentUserImage.setVisibility(View.VISIBLE);

            } else {
                currentUserImage.setVisibility(View.INVISIBLE);
                currentUserAvatar.setVisibility(View.VISIBLE);
                currentUserAvatar.setupForUser(user, AndroidUtils.convertDpToPixel(25, requireContext()));
                currentUserAvatar.applySettings(viewModel.settings);
            }
        } else {
            currentUserAvatar.setVisibility(View.INVISIBLE);
            currentUserImage.setVisibility(View.VISIBLE);
            if (getActivity() != null) {
                Glide
                        .with(getActivity())
                        .load(R.drawable.default_avatar)
                        .circleCrop()
                        .into(currentUserImage);
            }
        }
    }

    private void setupReplyEditText() {
        replyEditText = rootView.findViewById(R.id.chat_reply_edit_text);
        replyEditText.applySettings(viewModel.settings);
        replyEditText.setTypeface(viewModel.settings.fonts.fontRegular);
        replyEditText.setHint(DorvoLia.translationsService.getLocalizedString(StringKey.writeMessage));
        replyEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every change so the button turns the primary color exactly when
                // isChatValid accepts the current text and turns gray otherwise.
                setSendBackgroundColor(viewModel.isChatValid(s.toString()) ? viewModel.settings.colors.colorPrimary : Color.GRAY);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The count uses trimmed length, so surrounding spaces are not counted. With a
                // limit of 1000, 1010 characters give -10, which shows a gray filled badge with
                // white text. A count at or above 0 but below SHOW_CARACTER_ERROR_BEFORE shows a
                // red-outlined badge on the background color, and any higher count hides the
                // badge.
                postRemainingCharacters.setText(String.valueOf(viewModel.getRemainingCharacters(s.toString())));
                if (viewModel.getRemainingCharacters(s.toString()) < 0) {
                    postRemainingCharactersView.setVisibility(View.VISIBLE);
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setColor(Color.LTGRAY);
                    drawable.setShape(GradientDrawable.RECTANGLE);
                    drawable.setCornerRadius(AndroidUtils.convertDpToPixel(5, getContext().getApplicationContext()));
                    postRemainingCharactersView.setBackground(drawable);
                    postRemainingCharacters.setTextColor(Color.WHITE);
                } else if (viewModel.getRemainingCharacters(s.toString()) < Constants.SHOW_CARACTER_ERROR_BEFORE) {
                    postRemainingCharactersView.setVisibility(View.VISIBLE);
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setStroke((int) AndroidUtils.convertDpToPixel(1, getContext()), Color.RED);
                    drawable.setColor(viewModel.settings.colors.colorBackground);
                    drawable.setShape(GradientDrawable.RECTANGLE);
                    drawable.setCornerRadius(AndroidUtils.convertDpToPixel(5, getContext().getApplicationContext()));
                    postRemainingCharactersView.setBackground(drawable);
                    postRemainingCharacters.setTextColor(Color.RED);
                } else {
                    postRemainingCharactersView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * May be called before onCreate, when no view model exists yet; the theme then goes into the
     * settings given to newInstance, and updateColors returns early until the view exists.
     */
    public void setTheme(VFTheme theme) {
        if (viewModel != null) {
            viewModel.settings.colors.setTheme(theme);
        } else {
            settings.colors.setTheme(theme);
        }
        updateColors();
    }

    private void setHolderLayoutBackgroundColor(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setShape(GradientDrawable.RECTANGLE);
        float dp = AndroidUtils.convertDpToPixel(20, getActivity());
        // The radii come in corner pairs in the order top-left, top-right, bottom-right,
        // bottom-left, so only the top two corners are rounded by 20 dp.
        drawable.setCornerRadii(new float[]{dp, dp, dp, dp, 0, 0, 0, 0});
        holderLayout.setBackground(drawable);
    }

    private void updateColors() {
        // Returns early until onViewCreated has stored the root view, so setTheme can run before
        // the views exist.
        if (rootView == null) {
            return;
        }
        // Colors come from VFDefaultColors for the current theme rather than from the settings'
        // own color fields, and the hint uses the same color as the text.
        VFTheme theme = viewModel.settings.colors.theme;
        setHolderLayoutBackgroundColor(VFDefaultColors.getInstance().colorBackgroundDefault(theme));
        originalContentText.setTextColor(VFDefaultColors.getInstance().colorText2Default(theme));
        replyingToText.setTextColor(VFDefaultColors.getInstance().colorText2Default(theme));
        replyEditText.setTextColor(VFDefaultColors.getInstance().colorText2Default(theme));
        replyEditText.setHintTextColor(VFDefaultColors.getInstance().colorText2Default(theme));
    }
}

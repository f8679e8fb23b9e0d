/*
 * Shows a live chat screen with two sections, the public chat list and a moderation queue, on top
 * of a LiveChatViewModel that holds the chat contents, session and settings. In onCreate the
 * fragment registers itself as the view model's listener for auth, loading, scrolling, connection
 * and section events. onViewCreated then builds the views, and from that point the view model
 * reports results back through those callbacks while the fragment passes user actions to it:
 * sending, moderating, opening profiles, replies and single chats. Two RecyclerViews each use a
 * ChatAdapter over their own content list from the view model. Action and UI callbacks and the
 * theme may be set before the view model exists; they are kept in fields and applied in onCreate.
 */
package com.dorvolia.src.fragments.livechat;

import android.animation.Animator;
import android.app.Application;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.galveren.dorvolia.R;
import com.dorvolia.src.Constants;
import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.adapters.chat.ChatAdapter;
import com.dorvolia.src.adapters.chat.ChatViewHolderInterface;
import com.dorvolia.src.fragments.base.VFFragment;
import com.dorvolia.src.fragments.chatContainerSettings.ChatContainerSettingsFragment;
import com.dorvolia.src.fragments.singleChat.SingleChatFragment;
import com.dorvolia.src.fragments.viewChatReply.ViewChatReplyFragment;
import com.dorvolia.src.interfaces.AuthStateInterface;
import com.dorvolia.src.interfaces.ChatLoadedInterface;
import com.dorvolia.src.interfaces.ChatScrollingInterface;
import com.dorvolia.src.interfaces.VFActionsInterface;
import com.dorvolia.src.interfaces.VFCustomUIInterface;
import com.dorvolia.src.model.local.ChatContent;
import com.dorvolia.src.model.local.LiveChatSection;
import com.dorvolia.src.model.local.VFActionData;
import com.dorvolia.src.model.local.VFActionType;
import com.dorvolia.src.model.local.VFArticleMetadata;
import com.dorvolia.src.model.local.VFAuthPromptType;
import com.dorvolia.src.model.local.VFCustomViewType;
import com.dorvolia.src.model.local.VFDefaultColors;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.model.local.VFTheme;
import com.dorvolia.src.model.network.authentication.UserResponse;
import com.dorvolia.src.services.translations.StringKey;
import com.dorvolia.src.utils.AndroidUtils;
import com.dorvolia.src.view.UserAvatarView;
import com.dorvolia.src.view.VFEditText;
import com.dorvolia.src.view.VFEmptyChatsView;
import com.dorvolia.src.view.VFEmptyModerationView;
import com.dorvolia.src.view.VFImageView;
import com.dorvolia.src.view.VFLoadingView;
import com.dorvolia.src.view.VFScrollDownView;
import com.dorvolia.src.view.VFSeparatorView;
import com.dorvolia.src.view.VFTextView;

import java.util.List;

/**
 * Each implemented interface is one channel the view model (or the chat adapters, for
 * ChatViewHolderInterface) calls back into, so the fragment is the single place that turns view
 * model events into view changes.
 */
public class VFLiveChatFragment extends VFFragment implements ChatViewHolderInterface, AuthStateInterface, ChatLoadedInterface, LiveChatViewModel.ChatLoadingInterface, ChatScrollingInterface, LiveChatViewModel.ChatConnectionInterface, LiveChatViewModel.ChatSectionDelegate {

    /**
     * containerId, articleMetadata and settings are plain fields set by newInstance rather than
     * Bundle arguments, and are read once in onCreate to build the view model factory; setTheme
     * also writes settings while the view model does not yet exist.
     */
    private String containerId;
    private VFArticleMetadata articleMetadata;
    private VFSettings settings;

    //ViewModel
    private LiveChatViewModel viewModel;

    // Views
    private View rootView;
    /**
     * Public chat list, shown while the chatList section is selected; its scroll listeners drive
     * paging, keyboard hiding and the scroll-down button.
     */
    private RecyclerView chatList;

    /**
     * Second list for the moderation section; it is cross-faded against chatList in
     * chatSectionSelected.
     */
    private RecyclerView moderationChatList;
    private ChatAdapter moderationChatAdapter;
    private LinearLayoutManager moderationChatLayoutManager;

    private VFImageView userImage;
    private UserAvatarView userAvatarView;
    private VFLoadingView loadingView;
    private RelativeLayout settingsHolder;
    private VFImageView settingsImage;
    private VFEditText editText;
    private RelativeLayout sendButton;
    private VFImageView sendButtonImage;
    private VFLoadingView sendButtonLoading;
    private VFEmptyChatsView emptyChatsView;
    private VFEmptyModerationView emptyModerationView;
    private VFLoadingView bottomLoadingView;
    private VFTextView postRemainingCharacters;
    private RelativeLayout postRemainingCharactersView;
    private VFSeparatorView postSeparator;
    private VFScrollDownView scrollDownView;
    private TabLayout sectionTabLayout;
    private RelativeLayout chatSectionHolder;
    private RelativeLayout postHolder;


    /**
     * customUIInterface and actionsInterface only buffer callbacks passed in before onCreate;
     * afterwards the view model's copies are the ones used.
     */
    private VFCustomUIInterface customUIInterface;
    private VFActionsInterface actionsInterface;

    // Adapter
    private ChatAdapter chatAdapter;
    /**
     * Layout manager of chatList, read for the scroll-down visibility check and used for immediate
     * (non-smooth) jumps in scrollToBottom.
     */
    private LinearLayoutManager chatLayoutManager;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment VFLiveChatFragment.
     */
    public static VFLiveChatFragment newInstance(String containerId, VFArticleMetadata articleMetadata, VFSettings settings) {
        // Values are put straight into fields, so an instance made with the no-argument
        // constructor would reach onCreate with null containerId, articleMetadata and settings.
        VFLiveChatFragment fragment = new VFLiveChatFragment();
        fragment.containerId = containerId;
        fragment.articleMetadata = articleMetadata;
        fragment.settings = settings;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //ViewModel
        LiveChatViewModelFactory currentViewModelFactory = new LiveChatViewModelFactory(this, null, (Application) DorvoLia.context.getApplicationContext(), containerId, articleMetadata, settings);
        // ViewModelProvider scoped to this fragment returns an existing LiveChatViewModel if one
        // is already stored, in which case the factory and its arguments are not used.
        viewModel = new ViewModelProvider(this, currentViewModelFactory).get(LiveChatViewModel.class);
        // Callbacks set through setActionCallback or setCustomUICallback before onCreate were kept
        // in fields and are handed over here. A retained view model keeps its own when none was set.
        if (customUIInterface != null) {
            viewModel.customUIInterface = customUIInterface;
        }
        if (actionsInterface != null) {
            viewModel.actionCallbacks = actionsInterface;
        }
        // All listeners are reassigned on every onCreate so that a retained view model reports to
        // the current fragment instance.
        viewModel.authStateInterface = this;
        viewModel.chatsLoadedInterface = this;
        viewModel.chatLoadingInterface = this;
        viewModel.chatSectionDelegate = this;
        viewModel.chatConnectionInterface = this;
        viewModel.chatsScrollingInterface = this;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_livechat, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // rootView is kept because every view lookup goes through it, and updateColors uses it
        // being non-null to tell that the views exist.
        rootView = view;
        setupUI();
    }

    /**
     * Wires every view in one pass; the setup calls at the end depend on fields assigned earlier
     * here, for example updateColors needs sectionTabLayout from setupSectionSelector, so that
     * order must be kept.
     */
    private void setupUI() {

        chatList = rootView.findViewById(R.id.chat_list);
        chatLayoutManager = new LinearLayoutManager(requireContext());
        chatList.setLayoutManager(chatLayoutManager);
        // Both adapters are built from the view model's content lists and settings plus this
        // fragment as ChatViewHolderInterface, so moderation and navigation actions from rows come
        // back to the methods below.
        chatAdapter = new ChatAdapter(LiveChatSection.chatList, requireContext(), viewModel.chatContents, viewModel.settings, viewModel.customUIInterface, this);
        chatList.setAdapter(chatAdapter);

        moderationChatList = rootView.findViewById(R.id.chat_list_moderation);
        moderationChatLayoutManager = new LinearLayoutManager(requireContext());
        moderationChatList.setLayoutManager(moderationChatLayoutManager);
        moderationChatAdapter = new ChatAdapter(LiveChatSection.moderation, requireContext(), viewModel.moderationChatContents, viewModel.settings, viewModel.customUIInterface, this);
        moderationChatList.setAdapter(moderationChatAdapter);

        bottomLoadingView = rootView.findViewById(R.id.chat_loading_bottom);
        bottomLoadingView.applySettings(viewModel.settings);

        postRemainingCharacters = rootView.findViewById(R.id.chat_remaining_text);
        postRemainingCharacters.setTypeface(viewModel.settings.fonts.fontLight);
        postRemainingCharactersView = rootView.findViewById(R.id.chat_remaining_holder);
        postSeparator = rootView.findViewById(R.id.chat_post_separator);

        emptyChatsView = rootView.findViewById(R.id.chat_empty);
        emptyChatsView.applySettings(viewModel.settings);

        emptyModerationView =rootView.findViewById(R.id.chat_moderation_empty);
        emptyModerationView.applySettings(viewModel.settings);

        scrollDownView = rootView.findViewById(R.id.chat_scroll_down);
        scrollDownView.applySettings(viewModel.settings);

        settingsHolder = rootView.findViewById(R.id.chat_settings_holder);
        settingsImage = rootView.findViewById(R.id.chat_settings_image);

        editText = rootView.findViewById(R.id.chat_text);
        // Restores the draft that logResumeTyping stored, so typed text survives the fragment
        // being recreated; it is set before the TextWatcher is added, so this restore does not run
        // the watcher.
        editText.setText(viewModel.getResumeTyping());
        editText.setTypeface(viewModel.settings.fonts.fontRegular);
        editText.setHint(DorvoLia.translationsService.getLocalizedString(StringKey.writeMessage));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //No-op
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // On each edit the draft is saved to the view model and the send button is
                // recolored: primary color when isChatValid accepts the text, gray otherwise.
                viewModel.logResumeTyping(s.toString());
                setSendBackgroundColor(viewModel.isChatValid(s.toString()) ? viewModel.settings.colors.colorPrimary : Color.GRAY);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter has three states: a negative remaining count gives a light gray pill
                // with white text, a count below Constants.SHOW_CARACTER_ERROR_BEFORE gives a pill
                // outlined and lettered in the theme error color, anything else hides it. For
                // example, if getRemainingCharacters returns -3, the text reads "-3" on the gray
                // pill.
                postRemainingCharacters.setText(String.valueOf(viewModel.getRemainingCharacters(s.toString())));
                if (viewModel.getRemainingCharacters(s.toString()) < 0) {
                    postRemainingCharactersView.setVisibility(View.VISIBLE);
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setColor(Color.LTGRAY);
                    gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                    gradientDrawable.setCornerRadius(AndroidUtils.convertDpToPixel(5f, getContext().getApplicationContext()));
                    postRemainingCharactersView.setBackground(gradientDrawable);
                    postRemainingCharacters.setTextColor(Color.WHITE);
                } else if (viewModel.getRemainingCharacters(s.toString()) < Constants.SHOW_CARACTER_ERROR_BEFORE) {
                    postRemainingCharactersView.setVisibility(View.VISIBLE);
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setStroke((int) AndroidUtils.convertDpToPixel(1, getContext()), VFDefaultColors.getInstance().colorErrorDefault(viewModel.settings.colors.theme));
                    gradientDrawable.setColor(viewModel.settings.colors.colorBackground);
                    gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                    gradientDrawable.setCornerRadius(AndroidUtils.convertDpToPixel(5f, getContext().getApplicationContext()));
                    postRemainingCharactersView.setBackground(gradientDrawable);
                    postRemainingCharacters.setTextColor(VFDefaultColors.getInstance().colorErrorDefault(viewModel.settings.colors.theme));
                } else {
                    postRemainingCharactersView.setVisibility(View.GONE);
                }
            }
        });

        postHolder = rootView.findViewById(R.id.chat_post_holder);
        chatSectionHolder = rootView.findViewById(R.id.chat_section_holder);

        // Hides the soft keyboard when one scroll callback moves the content by more than 150
        // pixels in the positive direction, so small drifts leave it open.
        chatList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 150) {
                    if (getActivity() != null) {
                        AndroidUtils.hideKeyboard(getActivity());
                    }
                }
            }
        });

        chatList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // canScrollVertically(-1) is false only at the top edge, and requiring
                // SCROLL_STATE_IDLE means loadMoreChats is asked once per settled gesture rather
                // than repeatedly during a fling.
                if (!recyclerView.canScrollVertically(-1) && newState == RecyclerView.SCROLL_STATE_IDLE) {

                    //final top of list reached
                    viewModel.loadMoreChats();
                }

                //show / hide scroll to bottom
                if (scrollDownView.getAnimation() == null) {
                    // The button shows when the first fully visible row is at position 0 to 3 and
                    // the list holds more than 10 chats. With 25 chats and row 2 first on screen
                    // it fades in; with row 18 first, or with -1 when no row is fully visible, it
                    // fades out.
                    setScrollDownVisible(chatLayoutManager.findFirstCompletelyVisibleItemPosition() >= 0 && chatLayoutManager.findFirstCompletelyVisibleItemPosition() < 4 && viewModel.chatContents.size() > 10);
                }
            }
        });

        userImage = rootView.findViewById(R.id.chat_user_image);
        userAvatarView = rootView.findViewById(R.id.chat_user_avatar);
        loadingView = rootView.findViewById(R.id.chat_loading);
        sendButton = rootView.findViewById(R.id.chat_send);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Signed-out users do not post: an authPressed action with the postContent prompt
                // type goes to the host, and nothing happens if no action callback is set.
                if(!viewModel.sessionManager.isLoggedIn() ){
                    if(viewModel.actionCallbacks != null){
                        VFActionData actionData = new VFActionData();
                        actionData.setAuthPromptType(VFAuthPromptType.postContent);
                        viewModel.actionCallbacks.onNewAction(VFActionType.authPressed, actionData);
                    }
                } else {
                    String message = editText.getText().toString();
                    if (viewModel.isChatValid(message)) {
                        // The send icon is swapped for a spinner while the request runs; the
                        // callback always swaps it back, whether or not an error came back.
                        sendButtonImage.setVisibility(View.GONE);
                        sendButtonLoading.setVisibility(View.VISIBLE);
                        viewModel.sendMessage(message, new LiveChatViewModel.SendChatInterface() {
                            @Override
                            public void onChatSent(String error) {
                                sendButtonImage.setVisibility(View.VISIBLE);
                                sendButtonLoading.setVisibility(View.GONE);
                                if(error == null) {
                                    // Only on success is the field cleared, which runs the
                                    // TextWatcher again (empty draft saved, button turned gray);
                                    // on an error the text stays in the field so it can be sent
                                    // again.
                                    editText.setText("");
                                    if(getActivity() != null){
                                        AndroidUtils.hideKeyboard(getActivity());
                                    }
                                    postRemainingCharactersView.setVisibility(View.GONE);
                                }
                            }
                        });
                    }
                }
            }
        });
        // Icon and spinner are forced white because they sit on the colored oval that
        // setSendBackgroundColor draws.
        sendButtonLoading = rootView.findViewById(R.id.chat_send_loading);
        sendButtonLoading.setLoadingColor(Color.WHITE);
        sendButtonImage = rootView.findViewById(R.id.chat_send_icon);
        sendButtonImage.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);

        loadingView.applySettings(viewModel.settings);

        // Starts gray because the TextWatcher only recolors on edits, so a restored draft leaves
        // the button gray until the text changes.
        setSendBackgroundColor(Color.GRAY);
        setupUserProfile();
        setupSettings();
        setupScrollDown();
        setupSectionSelector();
        updateColors();
        // Runs last so host customizations are applied on top of the colors and typefaces set
        // above.
        customizeViewsIfNeeded();
    }

    /**
     * Adds exactly two tabs, index 0 for the chat list and index 1 for moderation; chatsLoaded
     * later rewrites tab 1's text with the pending count.
     */
    private void setupSectionSelector() {
        sectionTabLayout = rootView.findViewById(R.id.chat_section);
        sectionTabLayout.addTab(sectionTabLayout.newTab());
        sectionTabLayout.addTab(sectionTabLayout.newTab());
        sectionTabLayout.setSelectedTabIndicatorColor(viewModel.settings.colors.colorPrimary);
        sectionTabLayout.getTabAt(0).setText(DorvoLia.translationsService.getLocalizedString(StringKey.liveChat));
        sectionTabLayout.getTabAt(1).setText(DorvoLia.translationsService.getLocalizedString(StringKey.moderation));

        sectionTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only the view model's current section is changed here; this listener does not
                // touch the lists or the post bar.
                if(tab.getPosition() == 0){
                    viewModel.setCurrentChatSection(LiveChatSection.chatList);
                } else if (tab.getPosition() == 1){
                    viewModel.setCurrentChatSection(LiveChatSection.moderation);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        updateSectionSelectorStatus();
    }

    /**
     * The tab row is shown only when the view model reports the user can moderate;
     * authStateChanged reruns this after sign-in or sign-out.
     */
    private void updateSectionSelectorStatus(){
        chatSectionHolder.setVisibility(viewModel.canUserModerate() ? View.VISIBLE : View.GONE);
    }

    private void setupScrollDown() {
        scrollDownView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls the section on screen to its newest row with smooth scrolling, then
                // fades the button out.
                scrollToBottom(viewModel.getCurrentChatSection(),true);
                setScrollDownVisible(false);
            }
        });
    }

    private void setScrollDownVisible(boolean show){
        // Only alpha is animated over 200 ms; the view's visibility never changes, so it stays in
        // the layout while faded out.
        scrollDownView.animate().alpha(show ? 1 : 0).setDuration(200);
    }

    /**
     * Each of the six views is passed to the host together with the current theme and a
     * VFCustomViewType; setTheme later reruns updateColors but not this method.
     */
    private void customizeViewsIfNeeded() {
        if(viewModel.customUIInterface != null) {
            viewModel.customUIInterface.customizeView(viewModel.settings.colors.theme, VFCustomViewType.chatLoading, loadingView);
            viewModel.customUIInterface.customizeView(viewModel.settings.colors.theme, VFCustomViewType.chatEmptyView, emptyChatsView);
            viewModel.customUIInterface.customizeView(viewModel.settings.colors.theme, VFCustomViewType.chatPostButton, sendButton);
            viewModel.customUIInterface.customizeView(viewModel.settings.colors.theme, VFCustomViewType.chatPostImage, sendButtonImage);
            viewModel.customUIInterface.customizeView(viewModel.settings.colors.theme, VFCustomViewType.chatPostLoading, sendButtonLoading);
            viewModel.customUIInterface.customizeView(viewModel.settings.colors.theme, VFCustomViewType.chatEditText, editText);
        }
    }

    /**
     * A new oval drawable is created on each call, so the button keeps no state between color
     * changes.
     */
    private void setSendBackgroundColor(int color) {
        //background
        GradientDrawable gradientDrawableRounded = new GradientDrawable();
        gradientDrawableRounded.setShape(GradientDrawable.OVAL);
        gradientDrawableRounded.setColor(color);
        sendButton.setBackground(gradientDrawableRounded);
    }

    // Auth State
    @Override
    public void authStateChanged() {
        // Views are touched only while attached to an activity, since the callback can arrive at
        // any time from the view model.
        if (getActivity() != null) {
            setupUserProfile();
            updateSectionSelectorStatus();
        }
    }

    private void setupUserProfile() {
        // Three outcomes: signed in with picLarge loads that image round-cropped, signed in
        // without it shows the avatar view sized 25 dp, signed out shows the default avatar
        // drawable.
        UserResponse user = viewModel.sessionManager.getCurrentUser();

        // check if there is an user profile image else show anonymous image
        if (viewModel.sessionManager.isLoggedIn() && user != null) {
            if (user.picLarge != null && getActivity() != null) {
                Glide.with(getActivity())
                        .asBitmap()
                        .load(user.picLarge)
                        .circleCrop()
                        .into(userImage);
                userAvatarView.setVisibility(View.INVISIBLE);
                userImage.setVisibility(View.VISIBLE);
            } else {
                userImage.setVisibility(View.INVISIBLE);
                userAvatarView.setVisibility(View.VISIBLE);
                if(getActivity() != null){
                    userAvatarView.setupForUser(user, AndroidUtils.convertDpToPixel(25, getActivity()));
                }
                userAvatarView.applySettings(viewModel.settings);
            }
            // The settings gear is shown only to moderators or admins, and is always hidden when
            // signed out.
            settingsHolder.setVisibility(user.isModOrAdmin() ? View.VISIBLE : View.GONE);
        } else {
            userAvatarView.setVisibility(View.GONE);
            userImage.setVisibility(View.VISIBLE);
            settingsHolder.setVisibility(View.GONE);
            if (getActivity() != null) {
                Glide.with(getActivity())
                        .load(R.drawable.default_avatar)
                        .circleCrop()
                        .into(userImage);
            }
        }

        // Click listeners are set again on every call, replacing the previous ones; both profile
        // views report to the same view model method.
        userImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.userProfileClicked();
            }
        });
        userAvatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.userProfileClicked();
            }
        });
    }

    private void setupSettings() {
        settingsHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the container settings as a dialog on the parent fragment manager, using
                // the view model's containerId and settings.
                ChatContainerSettingsFragment settingsFragment = ChatContainerSettingsFragment.newInstance(viewModel.containerId, viewModel.settings);
                settingsFragment.show(getParentFragmentManager(), "chatContainerSettings");
            }
        });
    }

    /**
     * Before onCreate the callback is buffered in actionsInterface and handed over there;
     * afterwards it goes straight to the view model.
     */
    public void setActionCallback(VFActionsInterface actionCallback) {
        if (viewModel != null) {
            viewModel.actionCallbacks = actionCallback;
        } else {
            actionsInterface = actionCallback;
        }
    }

    public void setCustomUICallback(VFCustomUIInterface customUICallback) {
        if (viewModel != null) {
            viewModel.customUIInterface = customUICallback;
        } else {
            customUIInterface = customUICallback;
        }
    }

    /**
     * Before the view model exists the theme is written into the settings given to newInstance,
     * which the factory later receives; updateColors returns early until the views are built.
     */
    public void setTheme(VFTheme theme) {
        if (viewModel != null) {
            viewModel.settings.colors.setTheme(theme);
        } else {
            settings.colors.setTheme(theme);
        }
        updateColors();
    }

    // ChatViewHolderInterface
    @Override
    public void unflagChat(ChatContent chat) {
        // Moderation actions from chat rows are passed unchanged to the view model, which does the
        // work and reports back through the loading callbacks.
        viewModel.unflagChat(chat);
    }

    @Override
    public void disableChat(ChatContent chat) {
        viewModel.disableChat(chat);
    }

    @Override
    public void enableChat(ChatContent chat) {
        viewModel.enableChat(chat);
    }

    @Override
    public void deleteChat(ChatContent chat) {
        viewModel.deleteChat(chat);
    }

    @Override
    public void openReply(ChatContent chat) {
        // Replies and single chats open as dialogs on the parent fragment manager, each given the
        // view model's current settings.
        ViewChatReplyFragment viewChatReplyFragment = ViewChatReplyFragment.newInstance(chat, viewModel.settings);
        viewChatReplyFragment.show(getParentFragmentManager(), "viewChatReplyFragment");
    }

    @Override
    public void openChat(ChatContent chat) {
        SingleChatFragment singleChatFragment = SingleChatFragment.newInstance(chat, viewModel.containerSettings, viewModel.containerId, viewModel.articleMetadata, viewModel.settings);
        singleChatFragment.show(getParentFragmentManager(), "singleChatFragment");
    }

    @Override
    public void openProfile(UserResponse user) {
        viewModel.openProfile(user);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    //Loading, list loaded / error, scroll to bottom

    //Chat Connection Interface
    @Override
    public void chatConnectionStatus(boolean connected) {
        // While disconnected the bottom spinner fades in and the input controls fade out; only
        // alpha changes, visibility does not.
        bottomLoadingView.animate().alpha(connected ? 0 : 1).setDuration(200);
        sendButton.animate().alpha(connected ? 1 : 0).setDuration(200);
        editText.animate().alpha(connected ? 1 : 0).setDuration(200);
        userAvatarView.animate().alpha(connected ? 1 : 0).setDuration(200);
        userImage.animate().alpha(connected ? 1 : 0).setDuration(200);
        settingsHolder.animate().alpha(connected ? 1 : 0).setDuration(200);
    }

    //Chats Loading
    @Override
    public void chatsFailedToLoad(LiveChatSection section) {
        // The empty view is shown only if the failed section is the one on screen, while the main
        // loading spinner is hidden in every case.
        if (viewModel.getCurrentChatSection() == section) {
            if (section == LiveChatSection.chatList) {
                emptyChatsView.setVisibility(View.VISIBLE);
            } else if (section == LiveChatSection.moderation) {
                emptyModerationView.setVisibility(View.VISIBLE);
            }
        }
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void chatsLoaded(LiveChatSection section, List<ChatContent> chats, boolean loadedNew) {
        if (getActivity() != null) {
            // The update is posted to the UI thread so the caller may report from any thread; with
            // no activity attached the result is dropped.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(section == LiveChatSection.chatList) {
                        if(viewModel.getCurrentChatSection() == LiveChatSection.chatList) {
                            emptyChatsView.setVisibility(chats.size() == 0 ? View.VISIBLE : View.GONE);
                        }
                        chatAdapter.setChatContents(chats);
                    } else if (section == LiveChatSection.moderation) {
                        if(chats.size() > 0 ) {
                            // With 3 pending chats the moderation tab reads the localized word
                            // followed by " (3)"; with none the plain word is restored.
                            sectionTabLayout.getTabAt(1).setText(DorvoLia.translationsService.getLocalizedString(StringKey.moderation) + " (" + chats.size() + ")");
                        } else {
                            sectionTabLayout.getTabAt(1).setText(DorvoLia.translationsService.getLocalizedString(StringKey.moderation));
                        }
                        if(viewModel.getCurrentChatSection() == LiveChatSection.moderation) {
                            emptyModerationView.setVisibility(chats.size() == 0 ? View.VISIBLE : View.GONE);
                        }
                        moderationChatAdapter.setChatContents(chats);
                    }
                }
            });
        }

    }

    @Override
    public void scrollToBottom(LiveChatSection section, boolean smoothScroll) {
        int position = 0;
        if(section == LiveChatSection.chatList) {
            // Targets the last index, or one before it while more chats are loading. For example,
            // 20 chats gives 19 normally and 18 while loading; a section that is neither value
            // leaves 0 and uses chatList.
            position = viewModel.isLoadingMoreChats ? viewModel.chatContents.size() - 2 : viewModel.chatContents.size() - 1;
        } else if (section == LiveChatSection.moderation){
            position = viewModel.isLoadingMoreModerationChats ? viewModel.moderationChatContents.size() - 2 : viewModel.moderationChatContents.size() - 1;
        }
        // scroll the list that belongs to the given section
        RecyclerView list = section == LiveChatSection.moderation ? moderationChatList : chatList;
        LinearLayoutManager layoutManager = section == LiveChatSection.moderation ? moderationChatLayoutManager : chatLayoutManager;
        if (smoothScroll) {
            // The index is copied into an effectively final variable for the Runnable; the smooth
            // scroll starts 200 ms later, while an immediate jump happens at once.
            int finalPosition = position;
            list.postDelayed(new Runnable() {
                public void run() {
                    list.smoothScrollToPosition(finalPosition);
                }
            }, 200);
        } else {
            layoutManager.scrollToPosition(position);
        }
    }

    @Override
    public void newChatPosted() {
        // A new chat only makes the scroll-down button appear, leaving the user's scroll position
        // alone.
        setScrollDownVisible(true);
    }

    @Override
    public void chatsLoadingMore(LiveChatSection section, boolean isLoadingMore) {
        if(section == LiveChatSection.chatList) {
            // The adapter change is posted to the list's queue so it runs on the UI thread and not
            // in the middle of a scroll or layout pass of that list.
            chatList.post(new Runnable() {
                @Override
                public void run() {
                    chatAdapter.setLoadingMore(isLoadingMore);
                }
            });
        } else if (section == LiveChatSection.moderation) {
            moderationChatList.post(new Runnable() {
                @Override
                public void run() {
                    moderationChatAdapter.setLoadingMore(isLoadingMore);
                }
            });
        }
    }

    @Override
    public void chatContainerLoading(boolean isLoading) {
        // Drives the full-screen spinner; chatsFailedToLoad also hides it.
        loadingView.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void chatContainerCanLoadMore(boolean canLoadMore) {

    }

    private void updateColors() {
        // Returns early when called from setTheme before onViewCreated, since none of the views
        // exist yet.
        if (rootView == null) return;
        VFSettings settings = viewModel.settings;
        VFTheme theme = viewModel.settings.colors.theme;
        postSeparator.applySettings(settings);
        emptyChatsView.applySettings(viewModel.settings);
        scrollDownView.applySettings(viewModel.settings);
        emptyChatsView.applySettings(viewModel.settings);
        emptyModerationView.applySettings(viewModel.settings);
        sectionTabLayout.setTabTextColors(VFDefaultColors.getInstance().colorText1Default(viewModel.settings.colors.theme), viewModel.settings.colors.colorPrimary);
        settingsImage.setColorFilter(VFDefaultColors.getInstance().colorIconsDefault(theme), PorterDuff.Mode.SRC_IN);
        // Text and hint both use the theme's text1 color, the same color as unselected tab titles.
        editText.setTextColor(VFDefaultColors.getInstance().colorText1Default(viewModel.settings.colors.theme));
        editText.setHintTextColor(VFDefaultColors.getInstance().colorText1Default(viewModel.settings.colors.theme));
        rootView.findViewById(R.id.chat_holder).setBackgroundColor(viewModel.settings.colors.colorBackground);
    }

    @Override
    public void setChatHidden(ChatContent chat, Boolean isHidden) {
        viewModel.setChatHidden(chat, isHidden);
    }

    @Override
    public void chatSectionSelected(LiveChatSection section) {
        // Both empty views are reset first, then only the selected section's one is shown, and
        // only if its list is empty.
        emptyChatsView.setVisibility(View.GONE);
        emptyModerationView.setVisibility(View.GONE);
        if(section == LiveChatSection.chatList && viewModel.chatContents.size() == 0) {
            emptyChatsView.setVisibility(View.VISIBLE);
        } else if(section == LiveChatSection.moderation && viewModel.moderationChatContents.size() == 0){
            emptyModerationView.setVisibility(View.VISIBLE);
        }
        if(section == LiveChatSection.chatList){
            // The target list is made visible before its fade-in starts, so the fade can be seen;
            // the other list is set GONE when its fade-out ends.
            chatList.setVisibility(View.VISIBLE);
            postHolder.setVisibility(View.VISIBLE);
        } else if (section == LiveChatSection.moderation) {
            moderationChatList.setVisibility(View.VISIBLE);
            AndroidUtils.hideKeyboard(getActivity());
        }
        // In the moderation section the tab row moves down by the post bar's height into the space
        // the hidden bar leaves; going back to the chat list returns it to 0.
        chatSectionHolder.animate().translationY(section == LiveChatSection.moderation ? postHolder.getHeight() : 0).setDuration(200);
        postHolder.animate().alpha(section == LiveChatSection.chatList ? 1 : 0).setDuration(300).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animation) {

            }

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                // The post bar becomes INVISIBLE rather than GONE, so it keeps its laid-out
                // height, which the translation above reads on the next switch.
                postHolder.setVisibility(section == LiveChatSection.moderation ? View.INVISIBLE : View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animation) {

            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animation) {

            }
        });
        chatList.animate().alpha(section == LiveChatSection.chatList ? 1 : 0).setDuration(300).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animation) {

            }

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                // The visibility is decided when the 300 ms fade ends, using the section captured
                // when it started.
                chatList.setVisibility(section == LiveChatSection.chatList ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animation) {

            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animation) {

            }
        });
        moderationChatList.animate().alpha(section == LiveChatSection.moderation ? 1 : 0).setDuration(300).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animation) {

            }

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                // Same rule for the moderation list: GONE after fading out, VISIBLE after fading
                // in.
                moderationChatList.setVisibility(section == LiveChatSection.moderation ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animation) {

            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animation) {

            }
        });
    }
}

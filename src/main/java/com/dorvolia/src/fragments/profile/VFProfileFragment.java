/*
 * Shows one user's profile in three sections: a notifications feed, the profile with its comments,
 * and community lists of following, followers and mutes. A segmented control switches between the
 * sections and is hidden for other users' profiles. onCreate builds the ProfileViewModel and
 * registers this fragment as its listener for profile, community, notification and comment events.
 * The view model owns the lists that the adapters display, and its callbacks here only toggle
 * visibility, update counts and call notifyDataSetChanged. The follow, mute and avatar-upload
 * actions go through the view model, and each updates its button only once the request has
 * finished.
 */
package com.dorvolia.src.fragments.profile;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.galveren.dorvolia.R;
import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.adapters.UserCommentAdapter;
import com.dorvolia.src.adapters.notifications.NotificationAdapter;
import com.dorvolia.src.adapters.user.UserAdapter;
import com.dorvolia.src.fragments.base.VFFragment;
import com.dorvolia.src.interfaces.NotificationsLoadedInterface;
import com.dorvolia.src.interfaces.VFActionsInterface;
import com.dorvolia.src.interfaces.VFCustomUIInterface;
import com.dorvolia.src.model.local.CommentContent;
import com.dorvolia.src.model.local.SubscriptionData;
import com.dorvolia.src.model.local.VFActionData;
import com.dorvolia.src.model.local.VFActionType;
import com.dorvolia.src.model.local.VFAuthPromptType;
import com.dorvolia.src.model.local.VFCustomViewType;
import com.dorvolia.src.model.local.VFDefaultColors;
import com.dorvolia.src.model.local.VFProfilePresentationType;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.model.local.VFTheme;
import com.dorvolia.src.model.network.authentication.CustomBadge;
import com.dorvolia.src.model.network.authentication.UserResponse;
import com.dorvolia.src.model.network.error.NetworkError;
import com.dorvolia.src.model.network.notifications.users.UserSubscribeResponse;
import com.dorvolia.src.model.network.users.mute.MuteUserResponse;
import com.dorvolia.src.model.network.users.mute.UnmuteUserResponse;
import com.dorvolia.src.services.notifications.NotificationsService;
import com.dorvolia.src.services.translations.StringKey;
import com.dorvolia.src.services.users.VFUsersService;
import com.dorvolia.src.utils.AndroidUtils;
import com.dorvolia.src.utils.FileUtils;
import com.dorvolia.src.view.UserAvatarView;
import com.dorvolia.src.view.VFCustomBadgeView;
import com.dorvolia.src.view.VFFollowView;
import com.dorvolia.src.view.VFImageView;
import com.dorvolia.src.view.VFLoadingView;
import com.dorvolia.src.view.VFMuteView;
import com.dorvolia.src.view.VFSeparatorView;
import com.dorvolia.src.view.VFTabLayout;
import com.dorvolia.src.view.VFTextView;

import java.io.IOException;
import java.util.List;
import java.util.UUID;

public class VFProfileFragment extends VFFragment implements ProfileViewModel.ProfileLoadedInterface, ProfileViewModel.ProfileCommunityLoadedInterface, NotificationsLoadedInterface, ProfileViewModel.ProfileCommentsLoadedInterface {

    /**
     * Request code passed to startActivityForResult in presentPhotoPicker; onActivityResult only
     * handles results that carry this code.
     */
    private static final int PICK_IMAGE_REQUEST = 1;

    private RelativeLayout mainOptionsControl;

    /**
     * The three segments of the section control. setSelectedItem stores a Boolean in each
     * segment's tag, and getCurrentSelectedItem reads those tags back to find the selected
     * section.
     */
    private RelativeLayout optionProfile;
    private VFTextView optionProfileText;

    private RelativeLayout optionFeed;
    private VFTextView optionFeedText;

    private RelativeLayout optionCommunity;
    private VFTextView optionCommunityText;

    private View rootView;

    /**
     * The community section has one loading view and one empty label for all three lists. Their
     * visibility and text follow whichever community tab is currently selected.
     */
    private RelativeLayout communityView;
    private VFTabLayout communityTabView;
    private VFLoadingView communityLoadingView;
    private VFTextView communityEmptyLabel;
    private RecyclerView communityFollowingRecyclerView;
    private RecyclerView communityFollowersRecyclerView;
    private RecyclerView communityMutesRecyclerView;

    private RelativeLayout profileView;
    private LinearLayout userActionsView;
    private VFTextView userLikesLabel;
    private VFTextView userFollowersLabel;
    private VFTextView userNameLabel;
    private UserAvatarView userAvatarView;
    private VFImageView userImageView;
    private VFTextView userLogoutLabel;
    private VFTextView userActivityLabel;
    private VFTextView userCommentsAmount;
    private VFTextView userCommentsEmpty;
    private VFLoadingView userCommentsLoadingView;
    private RecyclerView userCommentsRecyclerView;

    /**
     * Spinner shown over the avatar area while an uploaded image is being sent in
     * onActivityResult.
     */
    private VFLoadingView userAvatarLoading;


    private VFLoadingView userLoadingView;
    private VFFollowView userFollowView;
    private VFMuteView userMuteView;

    /**
     * The feed is split into four lists: older, active, yesterday and today. Each list has its own
     * header label.
     */
    private VFTextView feedOlderTextView;
    private RecyclerView feedOlderRecyclerView;
    private VFTextView feedActiveTextView;
    private RecyclerView feedActiveRecyclerView;
    private VFTextView feedYesterdayTextView;
    private RecyclerView feedYesterdayRecyclerView;
    private VFTextView feedTodayTextView;
    private RecyclerView feedTodayRecyclerView;

    private LinearLayout badgesHolder;

    private VFLoadingView feedLoadingView;
    private VFTextView feedEmpty;
    private RelativeLayout feedView;

    private VFSeparatorView communityTabSeparator;

    private ProfileViewModel viewModel;
    /**
     * Kept in a field so profileCommunityChanged can remove this tab if mutes fail to load. The
     * tab is only added to the layout when mute is enabled.
     */
    private TabLayout.Tab mutesTab;
    /**
     * The user, presentation type and settings are set by newInstance and read once in onCreate,
     * where they are passed to the view model factory.
     */
    private UUID userUUID;
    private VFProfilePresentationType profilePresentationType;
    private VFSettings settings;
    /**
     * These callbacks hold values given to setCustomUICallback or setActionCallback before the
     * view model exists. onCreate copies them onto the view model.
     */
    private VFCustomUIInterface customUIInterface;
    private VFActionsInterface actionsInterface;

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment VFProfileFragment.
     */
    public static VFProfileFragment newInstance(UUID userUUID, VFProfilePresentationType presentationType, VFSettings settings) {
        // The arguments are assigned straight to fields rather than put in a Bundle. onCreate
        // reads them from these fields.
        VFProfileFragment fragment = new VFProfileFragment();

        fragment.userUUID = userUUID;
        fragment.profilePresentationType = presentationType;
        fragment.settings = settings;

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The provider is scoped to this fragment, so a view model already in the fragment's
        // ViewModelStore is returned instead of a new one. The factory receives the application
        // context and the values stored by newInstance.
        ProfileViewModelFactory profileViewModelFactory = new ProfileViewModelFactory(this, null, (Application) DorvoLia.context.getApplicationContext(), userUUID, profilePresentationType, settings);
        viewModel = new ViewModelProvider(this, profileViewModelFactory).get(ProfileViewModel.class);
        // The listeners are assigned on every onCreate, so a view model that already existed
        // reports to this fragment instance.
        viewModel.profileCommunityLoadedInterface = this;
        viewModel.notificationsLoadedInterface = this;
        viewModel.profileLoadedInterface = this;
        viewModel.profileCommentsLoadedInterface = this;
        // The null checks keep any callback already on a reused view model unless a new one was
        // given before creation.
        if (customUIInterface != null) viewModel.customUIInterface = customUIInterface;
        if (actionsInterface != null) viewModel.actionCallbacks = actionsInterface;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_profile, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Every view lookup in this class goes through rootView, and updateColors does nothing
        // while it is still null. It must therefore be set before setupUI runs.
        rootView = view;
        setupUI();

    }

    private void setupUI() {

        feedLoadingView = rootView.findViewById(R.id.profile_feed_loading);
        feedLoadingView.applySettings(viewModel.settings);

        feedEmpty = rootView.findViewById(R.id.profile_feed_empty);
        feedEmpty.setTypeface(viewModel.settings.fonts.fontBold);
        feedEmpty.setText(DorvoLia.translationsService.getLocalizedString(StringKey.noNotifications));

        feedOlderRecyclerView = rootView.findViewById(R.id.profile_feed_list_older);
        // Each notification adapter receives a list owned by the view model. notificationsLoaded
        // only calls notifyDataSetChanged and never passes new data, so fresh notifications reach
        // the screen through these lists.
        feedOlderRecyclerView.setAdapter(new NotificationAdapter(requireContext(), viewModel.olderNotifications.notifications, viewModel, viewModel.customUIInterface, viewModel.settings));
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(requireContext());
        feedOlderRecyclerView.setLayoutManager(layoutManager);

        feedOlderTextView = rootView.findViewById(R.id.profile_feed_list_older_header);
        feedOlderTextView.setText(DorvoLia.translationsService.getLocalizedString(StringKey.older));
        feedOlderTextView.setTypeface(viewModel.settings.fonts.fontSemiBold);


        // The active-conversations list is wired like the other three. Its header is only shown or
        // hidden in notificationsLoaded.
        feedActiveRecyclerView = rootView.findViewById(R.id.profile_feed_list_active);
        feedActiveRecyclerView.setAdapter(new NotificationAdapter(requireContext(), viewModel.activeNotifications.notifications, viewModel, viewModel.customUIInterface, viewModel.settings));
        RecyclerView.LayoutManager layoutManager3 = new LinearLayoutManager(requireContext());
        feedActiveRecyclerView.setLayoutManager(layoutManager3);

        feedActiveTextView = rootView.findViewById(R.id.profile_feed_list_active_header);
        feedActiveTextView.setText(DorvoLia.translationsService.getLocalizedString(StringKey.activeConversations));
        feedActiveTextView.setTypeface(viewModel.settings.fonts.fontSemiBold);

        feedYesterdayRecyclerView = rootView.findViewById(R.id.profile_feed_list_yesterday);
        feedYesterdayRecyclerView.setAdapter(new NotificationAdapter(requireContext(), viewModel.yesterdayNotifications.notifications, viewModel, viewModel.customUIInterface, viewModel.settings));
        RecyclerView.LayoutManager layoutManager2 = new LinearLayoutManager(requireContext());
        feedYesterdayRecyclerView.setLayoutManager(layoutManager2);

        feedYesterdayTextView = rootView.findViewById(R.id.profile_feed_list_yesterday_header);
        feedYesterdayTextView.setText(DorvoLia.translationsService.getLocalizedString(StringKey.yesterday));
        feedYesterdayTextView.setTypeface(viewModel.settings.fonts.fontSemiBold);


        feedTodayRecyclerView = rootView.findViewById(R.id.profile_feed_list_today);
        feedTodayRecyclerView.setAdapter(new NotificationAdapter(requireContext(), viewModel.todayNotifications.notifications, viewModel, viewModel.customUIInterface, viewModel.settings));
        RecyclerView.LayoutManager layoutManager1 = new LinearLayoutManager(requireContext());
        feedTodayRecyclerView.setLayoutManager(layoutManager1);

        feedTodayTextView = rootView.findViewById(R.id.profile_feed_list_today_header);
        feedTodayTextView.setText(DorvoLia.translationsService.getLocalizedString(StringKey.today));
        feedTodayTextView.setTypeface(viewModel.settings.fonts.fontSemiBold);

        feedView = rootView.findViewById(R.id.profile_feed);

        optionProfile = rootView.findViewById(R.id.profile_options_profile);
        optionProfileText = rootView.findViewById(R.id.profile_options_profile_text);
        optionProfileText.setText(DorvoLia.translationsService.getLocalizedString(StringKey.profile));
        optionProfileText.setTypeface(viewModel.settings.fonts.fontMedium);


        optionFeed = rootView.findViewById(R.id.profile_options_feed);
        optionFeedText = rootView.findViewById(R.id.profile_options_feed_text);
        optionFeedText.setText(DorvoLia.translationsService.getLocalizedString(StringKey.feed));
        optionFeedText.setTypeface(viewModel.settings.fonts.fontMedium);

        optionCommunity = rootView.findViewById(R.id.profile_options_community);
        optionCommunityText = rootView.findViewById(R.id.profile_options_community_text);
        optionCommunityText.setTypeface(viewModel.settings.fonts.fontMedium);
        optionCommunityText.setText(DorvoLia.translationsService.getLocalizedString(StringKey.community));

        communityView = rootView.findViewById(R.id.profile_community);

        communityTabSeparator = rootView.findViewById(R.id.profile_community_tabs_separator);
        communityTabView = rootView.findViewById(R.id.profile_community_tabs);
        // The tab indicator uses the primary colour. updateColors sets the unselected and selected
        // tab text colours separately.
        communityTabView.setSelectedTabIndicatorColor(viewModel.settings.colors.colorPrimary);

        communityLoadingView = rootView.findViewById(R.id.profile_community_loading);
        communityLoadingView.applySettings(viewModel.settings);

        communityEmptyLabel = rootView.findViewById(R.id.profile_community_empty);
        communityEmptyLabel.setTypeface(viewModel.settings.fonts.fontBold);

        profileView = rootView.findViewById(R.id.profile_profile);
        badgesHolder = rootView.findViewById(R.id.profile_badges_holder);
        userLikesLabel = rootView.findViewById(R.id.profile_likes);
        userLikesLabel.setTypeface(viewModel.settings.fonts.fontMedium);
        userFollowersLabel = rootView.findViewById(R.id.profile_followers);
        userFollowersLabel.setTypeface(viewModel.settings.fonts.fontMedium);

        userNameLabel = rootView.findViewById(R.id.profile_name);
        userNameLabel.setTypeface(viewModel.settings.fonts.fontMedium);

        userMuteView = rootView.findViewById(R.id.profile_mute);

        userFollowView = rootView.findViewById(R.id.profile_follow);
        userImageView = rootView.findViewById(R.id.profile_user_image);
        userAvatarView = rootView.findViewById(R.id.profile_avatar);

        userAvatarLoading = rootView.findViewById(R.id.profile_avatar_loading);

        userActionsView = rootView.findViewById(R.id.profile_user_actions);

        userLoadingView = rootView.findViewById(R.id.profile_loading);
        userLoadingView.applySettings(viewModel.settings);

        // Tapping either the photo or the generated avatar opens the picker. presentPhotoPicker
        // ignores the tap when avatar upload is disabled.
        userImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presentPhotoPicker();
            }
        });

        userAvatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presentPhotoPicker();
            }
        });

        userLogoutLabel = rootView.findViewById(R.id.profile_logout);
        userLogoutLabel.setTextColor(viewModel.settings.colors.colorPrimary);
        userLogoutLabel.setTypeface(viewModel.settings.fonts.fontMedium);
        userLogoutLabel.setText(DorvoLia.translationsService.getLocalizedString(StringKey.logoutAction));
        // Logging out also asks the host to close the profile through closeProfilePressed, but
        // only if an action callback is set.
        userLogoutLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewModel.logout();

                if (viewModel.actionCallbacks != null) {
                    viewModel.actionCallbacks.onNewAction(VFActionType.closeProfilePressed, null);
                }
            }
        });

        userActivityLabel = rootView.findViewById(R.id.profile_comments_activity);
        userActivityLabel.setTypeface(viewModel.settings.fonts.fontLight);
        userCommentsAmount = rootView.findViewById(R.id.profile_comments_count);
        userCommentsAmount.setTypeface(viewModel.settings.fonts.fontBold);

        userCommentsEmpty = rootView.findViewById(R.id.profile_comments_empty);
        userCommentsEmpty.setText(DorvoLia.translationsService.getLocalizedString(StringKey.noComments));
        userCommentsEmpty.setTypeface(viewModel.settings.fonts.fontBold);

        userCommentsLoadingView = rootView.findViewById(R.id.profile_comments_loading);
        userCommentsLoadingView.applySettings(viewModel.settings);

        userCommentsRecyclerView = rootView.findViewById(R.id.profile_comments_list);
        // The comment adapter is told whether this is the viewer's own profile, so it can vary its
        // rows by ownership.
        UserCommentAdapter adapter = new UserCommentAdapter(requireActivity(), viewModel.commentContents, viewModel.settings, viewModel.customUIInterface, viewModel.isOwnProfile());
        userCommentsRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        userCommentsRecyclerView.setAdapter(adapter);


        communityFollowingRecyclerView = rootView.findViewById(R.id.profile_community_subscriptions);
        UserAdapter userAdapter = new UserAdapter(requireContext(), viewModel.userSubscriptions, UserAdapter.UserListType.subscriptions, viewModel.customUIInterface, viewModel.settings, viewModel);
        communityFollowingRecyclerView.setAdapter(userAdapter);
        communityFollowingRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));

        communityFollowersRecyclerView = rootView.findViewById(R.id.profile_community_subscribers);
        UserAdapter followerAdapter = new UserAdapter(requireContext(), viewModel.userSubscribers, UserAdapter.UserListType.subscribers, viewModel.customUIInterface, viewModel.settings, viewModel);
        communityFollowersRecyclerView.setAdapter(followerAdapter);
        communityFollowersRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));

        communityMutesRecyclerView = rootView.findViewById(R.id.profile_community_mutes);
        // The mutes adapter uses a different constructor from the other two: it takes no list type
        // and no view model.
        UserAdapter muteAdapter = new UserAdapter(requireContext(), viewModel.userMutes, viewModel.customUIInterface, viewModel.settings);
        communityMutesRecyclerView.setAdapter(muteAdapter);
        communityMutesRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));

        // The tabs are created first and added afterwards. The mutes tab is stored in a field
        // because it may never be added or may later be removed.
        final TabLayout.Tab followingTab = communityTabView.newTab();
        followingTab.setText(DorvoLia.translationsService.getLocalizedString(StringKey.following));
        final TabLayout.Tab followersTab = communityTabView.newTab();
        followersTab.setText(DorvoLia.translationsService.getLocalizedString(StringKey.followersTitle));
        mutesTab = communityTabView.newTab();
        mutesTab.setText(DorvoLia.translationsService.getLocalizedString(StringKey.mutes));

        // Settings are applied to the tab layout before any tab is added.
        communityTabView.applySettings(viewModel.settings);

        communityTabView.addTab(followingTab);
        communityTabView.addTab(followersTab);

        // Tab positions are fixed: 0 is following, 1 is followers and 2 is mutes. Position 2 only
        // exists when mute is enabled.
        if (viewModel.isMuteEnabled()) {
            communityTabView.addTab(mutesTab);
        }

        // Both setup methods attach click handlers and immediately ask the view model for the
        // current follow and mute state.
        setupFollowView();
        setupMuteButton();

        // The view model may already hold state from before the view existed, so these three
        // handlers run once to sync the loading and empty indicators. TabLayout selects the first
        // tab added, so profileCommunityChanged sees position 0 here.
        profileCommentsChanged();
        profileCommunityChanged();
        notificationsChanged();
        // This listener is registered after the tabs are added, so it does not fire for the
        // automatic first selection. The calls just above cover that initial state.
        communityTabView.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Only the list for the selected position is shown. Tapping a tab repeats the
                // loading, empty and label logic of profileCommunityChanged for that tab.
                communityFollowingRecyclerView.setVisibility(tab.getPosition() == 0 ? View.VISIBLE : View.GONE);
                communityFollowersRecyclerView.setVisibility(tab.getPosition() == 1 ? View.VISIBLE : View.GONE);
                communityMutesRecyclerView.setVisibility(tab.getPosition() == 2 ? View.VISIBLE : View.GONE);

                if (tab.getPosition() == 0) {
                    communityLoadingView.setVisibility(viewModel.userSubscriptionsLoading ? View.VISIBLE : View.GONE);
                    communityEmptyLabel.setVisibility(viewModel.userSubscriptionsEmpty ? View.VISIBLE : View.GONE);
                    communityEmptyLabel.setText(DorvoLia.translationsService.getLocalizedString(StringKey.noFollowing));
                } else if (tab.getPosition() == 1) {
                    communityLoadingView.setVisibility(viewModel.userSubscribersLoading ? View.VISIBLE : View.GONE);
                    communityEmptyLabel.setVisibility(viewModel.userSubscribersEmpty ? View.VISIBLE : View.GONE);
                    communityEmptyLabel.setText(DorvoLia.translationsService.getLocalizedString(StringKey.noFollowers));
                } else if (tab.getPosition() == 2) {
                    communityLoadingView.setVisibility(viewModel.userMutesLoading ? View.VISIBLE : View.GONE);
                    communityEmptyLabel.setVisibility(viewModel.userMutesEmpty ? View.VISIBLE : View.GONE);
                    communityEmptyLabel.setText(DorvoLia.translationsService.getLocalizedString(StringKey.noMutes));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Other users' profiles have no section control, but a section is still chosen below from
        // the presentation type.
        if (!viewModel.isOwnProfile()) {
            rootView.findViewById(R.id.profile_options).setVisibility(View.GONE);
        }

        // Section indices are 0 for feed, 1 for profile and 2 for community. The same indices are
        // used by setSelectedItem, getSelectedTabIndex and getCurrentSelectedItem.
        optionProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectedItem(1);
            }
        });

        optionCommunity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectedItem(2);
            }
        });

        optionFeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectedItem(0);
            }
        });
        // The opening section is profile (1) when the presentation type is profile, and feed (0)
        // otherwise.
        setSelectedItem(getSelectedTabIndex());

        // updateColors runs setSelectedItem again with the section just chosen, then
        // customizeViewsIfNeeded runs after all styling.
        updateColors();
        customizeViewsIfNeeded();
    }

    private void presentPhotoPicker() {
        // Nothing happens when avatar upload is disabled. Otherwise the system picker is asked for
        // any image type, and its result arrives in onActivityResult under PICK_IMAGE_REQUEST.
        if (!viewModel.isAvatarUploadEnabled()) return;

        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, PICK_IMAGE_REQUEST);
    }

    private int getSelectedTabIndex() {
        // Falls back to the feed section when there is no view model yet. Otherwise the profile
        // presentation type maps to 1 and any other type maps to 0.
        if (viewModel == null) return 0;
        return viewModel.presentationType == VFProfilePresentationType.profile ? 1 : 0;
    }

    private int getCurrentSelectedItem() {
        // setSelectedItem sets exactly one of these tags to true. Before its first run all tags
        // are null, so the method falls back to the presentation-type default.
        if (Boolean.TRUE.equals(optionCommunity.getTag())) return 2;
        if (Boolean.TRUE.equals(optionProfile.getTag())) return 1;
        if (Boolean.TRUE.equals(optionFeed.getTag())) return 0;
        return getSelectedTabIndex();
    }

    public void setCustomUICallback(VFCustomUIInterface customUIInterface) {
        // Once the view model exists the callback goes straight to it. Before that it is held in a
        // field, which onCreate copies over.
        if (viewModel != null) {
            viewModel.customUIInterface = customUIInterface;
        } else {
            this.customUIInterface = customUIInterface;
        }
    }

    public void setActionCallback(VFActionsInterface actionCallback) {
        // Same pattern as setCustomUICallback: the callback goes to the view model when it exists,
        // otherwise it waits in a field for onCreate.
        if (viewModel != null) {
            viewModel.actionCallbacks = actionCallback;
        } else {
            this.actionsInterface = actionCallback;
        }
    }

    public void setTheme(VFTheme theme) {
        // Before onCreate the theme is set on the settings given to newInstance, which onCreate
        // then passes to the factory. updateColors returns early while there is no view, so the
        // colours are applied when setupUI later calls it.
        if (viewModel != null) {
            viewModel.settings.colors.setTheme(theme);
        } else {
            this.settings.colors.setTheme(theme);
        }

        updateColors();
    }

    private void customizeViewsIfNeeded() {

        // Passes the current theme and each main view to the host's hook. This runs at the end of
        // setupUI, after every section switch and after each profile load, so the hook can be
        // called many times on the same views.
        if (viewModel.customUIInterface != null) {
            viewModel.customUIInterface.customizeView(viewModel.settings.colors.theme, VFCustomViewType.profileBackgroundView, rootView.findViewById(R.id.profile_holder));
            viewModel.customUIInterface.customizeView(viewModel.settings.colors.theme, VFCustomViewType.profileLikesText, userLikesLabel);
            viewModel.customUIInterface.customizeView(viewModel.settings.colors.theme, VFCustomViewType.profileFollowersText, userFollowersLabel);
            viewModel.customUIInterface.customizeView(viewModel.settings.colors.theme, VFCustomViewType.profileNameText, userNameLabel);
            viewModel.customUIInterface.customizeView(viewModel.settings.colors.theme, VFCustomViewType.profileMainTabText, optionProfileText);

            viewModel.customUIInterface.customizeView(viewModel.settings.colors.theme, VFCustomViewType.profileFeedTabText, optionFeedText);
            viewModel.customUIInterface.customizeView(viewModel.settings.colors.theme, VFCustomViewType.profileCommunityTabText, optionCommunityText);
            viewModel.customUIInterface.customizeView(viewModel.settings.colors.theme, VFCustomViewType.profileLogoutText, userLogoutLabel);
        }
    }

    private void setupFollowView() {

        userFollowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A logged-out tap asks the host, if a callback is set, to show the follow login
                // prompt. The attempt is logged with false; the mute handler passes true.
                if (!viewModel.sessionManager.isLoggedIn()) {

                    if (viewModel.actionCallbacks != null) {
                        VFActionData actionData = new VFActionData();
                        actionData.setAuthPromptType(VFAuthPromptType.followUser);

                        viewModel.actionCallbacks.onNewAction(VFActionType.authPressed, actionData);
                    }

                    viewModel.logAttemptedAction(false);
                    return;
                }
                // The subscription state is queried again on every tap instead of being cached,
                // and the result decides whether to subscribe or unsubscribe. If the query fails,
                // the tap has no visible effect.
                viewModel.isSubscribedToUser(new NotificationsService.UserSubscribedCallback() {
                    @Override
                    public void onSuccess(boolean isSubcribed) {
                        // The spinner only appears once the state query has returned, and it takes
                        // a different colour for each direction.
                        userFollowView.setLoading(true);
                        if (isSubcribed) {

                            userFollowView.setLoadingColor(viewModel.settings.colors.colorPrimary);

                            viewModel.unsuscribeFromUser(new NotificationsService.UserUnsuscribeCallback() {
                                @Override
                                public void onSuccess() {
                                    userFollowView.setLoading(false);
                                    // The button only flips on success. On error the spinner is
                                    // removed and the button keeps its previous state.
                                    userFollowView.setFollowButtonActive(false);
                                }

                                @Override
                                public void onError(NetworkError error) {
                                    userFollowView.setLoading(false);
                                }
                            });
                        } else {

                            userFollowView.setLoadingColor(VFDefaultColors.getInstance().colorText2Default(viewModel.settings.colors.theme));

                            viewModel.subscribeToUser(new NotificationsService.UserSubscribeCallback() {
                                @Override
                                public void onSuccess(UserSubscribeResponse response) {
                                    userFollowView.setLoading(false);
                                    userFollowView.setFollowButtonActive(true);
                                }

                                @Override
                                public void onError(NetworkError error) {
                                    userFollowView.setLoading(false);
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

        // Sets the initial button state. A failed query is shown as not following.
        viewModel.isSubscribedToUser(new NotificationsService.UserSubscribedCallback() {
            @Override
            public void onSuccess(boolean isSubcribed) {
                userFollowView.setFollowButtonActive(isSubcribed);
            }

            @Override
            public void onError(NetworkError error) {
                userFollowView.setFollowButtonActive(false);
            }
        });
    }

    private void setupMuteButton() {

        userMuteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A logged-out tap asks the host, if a callback is set, to show the mute login
                // prompt, and logs the attempt with true.
                if (!viewModel.sessionManager.isLoggedIn()) {

                    if (viewModel.actionCallbacks != null) {
                        VFActionData actionData = new VFActionData();
                        actionData.setAuthPromptType(VFAuthPromptType.muteUser);

                        viewModel.actionCallbacks.onNewAction(VFActionType.authPressed, actionData);
                    }

                    viewModel.logAttemptedAction(true);
                    return;
                }

                // Follows the same query-then-toggle flow as the follow button, without a custom
                // spinner colour. The mute state only changes on a successful mute or unmute.
                viewModel.isUserMuted(new VFUsersService.UserMutedCallback() {
                    @Override
                    public void onSuccess(boolean isMuted) {
                        userMuteView.setLoading(true);
                        if (isMuted) {
                            viewModel.unmuteUser(new VFUsersService.UnmuteUserCallback() {
                                @Override
                                public void onSuccess(UnmuteUserResponse response) {
                                    userMuteView.setLoading(false);
                                    userMuteView.setMuteState(false);
                                }

                                @Override
                                public void onError(NetworkError error) {
                                    userMuteView.setLoading(false);
                                }
                            });
                        } else {
                            viewModel.muteUser(new VFUsersService.MuteUserCallback() {
                                @Override
                                public void onSuccess(MuteUserResponse response) {
                                    userMuteView.setLoading(false);
                                    userMuteView.setMuteState(true);
                                }

                                @Override
                                public void onError(NetworkError error) {
                                    userMuteView.setLoading(false);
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

        // The mute button's visibility is only set when this query succeeds, and it follows
        // isMuteEnabled. On error only the state is reset to not muted.
        viewModel.isUserMuted(new VFUsersService.UserMutedCallback() {
            @Override
            public void onSuccess(boolean isMuted) {
                userMuteView.setMuteState(isMuted);
                userMuteView.setVisibility(viewModel.isMuteEnabled() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(NetworkError error) {
                userMuteView.setMuteState(false);
            }
        });


    }

    private void setSelectedItem(int selectedTab) {
        // Returns early when the fragment has no context, because profileTabDrawable needs one for
        // the dp-to-pixel conversion.
        if (getContext() == null) return;

        // From the corner rounding in profileTabDrawable, feed is the left segment, profile the
        // middle and community the right. Each thin divider shows only when both segments beside
        // it are unselected: the feed-right divider for index 2 and the community-left divider for
        // index 0.
        rootView.findViewById(R.id.profile_options_feed_right_view).setVisibility(selectedTab == 2 ? View.VISIBLE : View.GONE);
        rootView.findViewById(R.id.profile_options_community_left_view).setVisibility(selectedTab == 0 ? View.VISIBLE : View.GONE);

        // The selected segment gets a primary-colour background and white text. The other two get
        // the separator colour and the theme's default text colour, and only the matching section
        // view stays visible.
        if (selectedTab == 0) {
            optionFeed.setBackground(profileTabDrawable(0, true));
            optionFeedText.setTextColor(Color.WHITE);

            optionProfile.setBackground(profileTabDrawable(1, false));
            optionProfileText.setTextColor(VFDefaultColors.getInstance().colorText1Default(viewModel.settings.colors.theme));

            optionCommunity.setBackground(profileTabDrawable(2, false));
            optionCommunityText.setTextColor(VFDefaultColors.getInstance().colorText1Default(viewModel.settings.colors.theme));

            feedView.setVisibility(View.VISIBLE);
            communityView.setVisibility(View.GONE);
            profileView.setVisibility(View.GONE);
        } else if (selectedTab == 1) {
            optionFeed.setBackground(profileTabDrawable(0, false));
            optionFeedText.setTextColor(VFDefaultColors.getInstance().colorText1Default(viewModel.settings.colors.theme));

            optionProfile.setBackground(profileTabDrawable(1, true));
            optionProfileText.setTextColor(Color.WHITE);

            optionCommunity.setBackground(profileTabDrawable(2, false));
            optionCommunityText.setTextColor(VFDefaultColors.getInstance().colorText1Default(viewModel.settings.colors.theme));

            feedView.setVisibility(View.GONE);
            communityView.setVisibility(View.GONE);
            profileView.setVisibility(View.VISIBLE);
        } else if (selectedTab == 2) {
            optionFeed.setBackground(profileTabDrawable(0, false));
            optionFeedText.setTextColor(VFDefaultColors.getInstance().colorText1Default(viewModel.settings.colors.theme));

            optionProfile.setBackground(profileTabDrawable(1, false));
            optionProfileText.setTextColor(VFDefaultColors.getInstance().colorText1Default(viewModel.settings.colors.theme));

            optionCommunity.setBackground(profileTabDrawable(2, true));
            optionCommunityText.setTextColor(Color.WHITE);

            feedView.setVisibility(View.GONE);
            communityView.setVisibility(View.VISIBLE);
            profileView.setVisibility(View.GONE);
        }

        // The tags record the choice for getCurrentSelectedItem. An index outside 0 to 2 sets
        // every tag to false and leaves the segment styling unchanged.
        optionCommunity.setTag(selectedTab == 2);
        optionFeed.setTag(selectedTab == 0);
        optionProfile.setTag(selectedTab == 1);

        // The host's customisation runs after the text colours above are set, so its changes are
        // applied last.
        customizeViewsIfNeeded();
    }

    private Drawable profileTabDrawable(int position, boolean selected) {
        // A selected segment is filled with the primary colour and an unselected one with the
        // theme's separator colour.
        GradientDrawable gradientDrawable = new GradientDrawable();

        if (selected) {
            gradientDrawable.setColor(viewModel.settings.colors.colorPrimary);
        } else {
            gradientDrawable.setColor(VFDefaultColors.getInstance().colorSeparatorDefault(viewModel.settings.colors.theme));
        }

        // The corner radius is 5dp converted to pixels. GradientDrawable reads the radii as x,y
        // pairs for top-left, top-right, bottom-right and bottom-left. Position 2 rounds only its
        // right corners, position 0 only its left, and position 1 keeps square corners.
        float cornerRadius = AndroidUtils.convertDpToPixel(5, getContext().getApplicationContext());
        if (position == 2) {
            gradientDrawable.setCornerRadii(new float[]{0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, 0});
        } else if (position == 0) {
            gradientDrawable.setCornerRadii(new float[]{cornerRadius, cornerRadius, 0, 0, 0, 0, cornerRadius, cornerRadius});
        }

        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        return gradientDrawable;
    }

    @Override
    public void notificationsChanged() {

        // While notifications load, all four lists are hidden and only the spinner shows. Each
        // header depends only on whether its own list is empty; the active header is not handled
        // here.
        feedTodayRecyclerView.setVisibility(viewModel.notificationsLoading ? View.GONE : View.VISIBLE);
        feedTodayTextView.setVisibility(viewModel.todayNotifications.notifications.size() == 0 ? View.GONE : View.VISIBLE);
        feedYesterdayRecyclerView.setVisibility(viewModel.notificationsLoading ? View.GONE : View.VISIBLE);
        feedYesterdayTextView.setVisibility(viewModel.yesterdayNotifications.notifications.size() == 0 ? View.GONE : View.VISIBLE);
        feedOlderRecyclerView.setVisibility(viewModel.notificationsLoading ? View.GONE : View.VISIBLE);
        feedOlderTextView.setVisibility(viewModel.olderNotifications.notifications.size() == 0 ? View.GONE : View.VISIBLE);
        feedActiveRecyclerView.setVisibility(viewModel.notificationsLoading ? View.GONE : View.VISIBLE);
        feedLoadingView.setVisibility(viewModel.notificationsLoading ? View.VISIBLE : View.GONE);
        feedEmpty.setVisibility(viewModel.notificationsEmpty ? View.VISIBLE : View.GONE);

    }


    @Override
    public void notificationsLoaded() {

        // The count on the feed segment adds only the older, yesterday and today lists; the active
        // list is left out. For example, 2 older, 1 yesterday and 3 today give the localized feed
        // label followed by " (6)".
        int total = viewModel.olderNotifications.notifications.size() + viewModel.yesterdayNotifications.notifications.size() + viewModel.todayNotifications.notifications.size();
        feedTodayTextView.setVisibility(viewModel.todayNotifications.notifications.size() == 0 ? View.GONE : View.VISIBLE);
        feedYesterdayTextView.setVisibility(viewModel.yesterdayNotifications.notifications.size() == 0 ? View.GONE : View.VISIBLE);
        feedOlderTextView.setVisibility(viewModel.olderNotifications.notifications.size() == 0 ? View.GONE : View.VISIBLE);
        feedActiveTextView.setVisibility(viewModel.activeNotifications.notifications.size() == 0 ? View.GONE : View.VISIBLE);

        optionFeedText.setText(DorvoLia.translationsService.getLocalizedString(StringKey.feed) + " (" + total + ")");

        // The adapters read the view model's lists, so notifying them is enough to show the new
        // notifications.
        feedTodayRecyclerView.getAdapter().notifyDataSetChanged();
        feedYesterdayRecyclerView.getAdapter().notifyDataSetChanged();
        feedOlderRecyclerView.getAdapter().notifyDataSetChanged();
        feedActiveRecyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void profileLoaded(ProfileViewModel.ProfileData profileData) {
        userNameLabel.setText(profileData.user.name);

        userLoadingView.setVisibility(View.GONE);

        // Follow and mute actions appear only on other users' profiles, and logout only on the
        // viewer's own.
        userActionsView.setVisibility(viewModel.isOwnProfile() ? View.GONE : View.VISIBLE);
        userLogoutLabel.setVisibility(viewModel.isOwnProfile() ? View.VISIBLE : View.GONE);
        badgesHolder.setVisibility(profileData.user.customBadges != null && !profileData.user.customBadges.isEmpty() ? View.VISIBLE : View.GONE);

        // Each custom badge becomes its own badge view with its label, styled from the settings,
        // and is appended to the holder.
        if (profileData.user.customBadges != null && !profileData.user.customBadges.isEmpty()) {
            for (CustomBadge badge : profileData.user.customBadges) {
                VFCustomBadgeView vfCustomBadgeView = new VFCustomBadgeView(getContext(), null);
                vfCustomBadgeView.setText(badge.label);
                vfCustomBadgeView.applySettings(viewModel.settings);
                badgesHolder.addView(vfCustomBadgeView);
            }

            badgesHolder.setVisibility(View.VISIBLE);
        } else {
            badgesHolder.setVisibility(View.GONE);
        }

        userActivityLabel.setText(DorvoLia.translationsService.getLocalizedString(StringKey.activity));

        // When a large picture URL exists, Glide loads it circle-cropped into the image view and
        // the generated avatar is hidden. Otherwise the avatar view is set up for the user at
        // 50dp, and only if the fragment is still attached.
        if (profileData.user.picLarge != null && getActivity() != null) {
            Glide.with(getActivity())
                    .asBitmap()
                    .load(profileData.user.picLarge)
                    .circleCrop()
                    .into(userImageView);

            userImageView.setVisibility(View.VISIBLE);
            userAvatarView.setVisibility(View.GONE);
        } else {
            userImageView.setVisibility(View.GONE);
            userAvatarView.setVisibility(View.VISIBLE);

            if (getActivity() != null) {
                userAvatarView.setupForUser(profileData.user, AndroidUtils.convertDpToPixel(50, getActivity()));
            }

            userAvatarView.applySettings(viewModel.settings);
        }

        // The singular word is used only when the count is exactly 1, so 0 and 2 both get the
        // plural. For example, 1 gives "1 " plus the comment string and 5 gives "5 " plus the
        // comments string. Likes and followers follow the same rule.
        String commentsAmountString = profileData.commentsProfile.contentCreated != 1 ? (profileData.commentsProfile.contentCreated + " " + DorvoLia.translationsService.getLocalizedString(StringKey.comments)) : (profileData.commentsProfile.contentCreated + " " + DorvoLia.translationsService.getLocalizedString(StringKey.comment));
        userCommentsAmount.setText(commentsAmountString);

        String likesAmountString = profileData.commentsProfile.likesCreated != 1 ? (profileData.commentsProfile.likesCreated + " " + DorvoLia.translationsService.getLocalizedString(StringKey.likes)) : (profileData.commentsProfile.likesCreated + " " + DorvoLia.translationsService.getLocalizedString(StringKey.like));
        userLikesLabel.setText(likesAmountString);
        String followersAmountString = profileData.user.subscriberCount != 1 ? (profileData.user.subscriberCount + " " + DorvoLia.translationsService.getLocalizedString(StringKey.followers)) : (profileData.user.subscriberCount + " " + DorvoLia.translationsService.getLocalizedString(StringKey.follower));
        userFollowersLabel.setText(followersAmountString);

        // Runs the host hook again because the labels above now hold their final text.
        customizeViewsIfNeeded();
    }

    @Override
    public void profileFailedToLoad() {
        // Only the spinner is removed. The name, counts and picture keep whatever they showed
        // before.
        userLoadingView.setVisibility(View.GONE);
    }

    @Override
    public void profileCommunityChanged() {
        // Updates the shared loading view and empty label for whichever community tab is selected,
        // using the same rules as the tab listener in setupUI.
        if (communityTabView.getSelectedTabPosition() == 0) {
            communityLoadingView.setVisibility(viewModel.userSubscriptionsLoading ? View.VISIBLE : View.GONE);
            communityEmptyLabel.setVisibility(viewModel.userSubscriptionsEmpty ? View.VISIBLE : View.GONE);
            communityEmptyLabel.setText(DorvoLia.translationsService.getLocalizedString(StringKey.noFollowing));
        } else if (communityTabView.getSelectedTabPosition() == 1) {
            communityLoadingView.setVisibility(viewModel.userSubscribersLoading ? View.VISIBLE : View.GONE);
            communityEmptyLabel.setVisibility(viewModel.userSubscribersEmpty ? View.VISIBLE : View.GONE);
            communityEmptyLabel.setText(DorvoLia.translationsService.getLocalizedString(StringKey.noFollowers));
        } else if (communityTabView.getSelectedTabPosition() == 2) {
            communityLoadingView.setVisibility(viewModel.userMutesLoading ? View.VISIBLE : View.GONE);
            communityEmptyLabel.setVisibility(viewModel.userMutesEmpty ? View.VISIBLE : View.GONE);
            communityEmptyLabel.setText(DorvoLia.translationsService.getLocalizedString(StringKey.noMutes));
        }

        // When mutes fail to load, the mutes tab is removed. The parent check skips a tab that was
        // never added or has already been removed.
        if (viewModel.userMutesFailedToLoad) {
            if (mutesTab != null && mutesTab.parent == communityTabView) {
                communityTabView.removeTab(mutesTab);
            }
        }
    }

    @Override
    public void profileCommentsChanged() {
        // Only the indicators change here. The comment rows themselves are refreshed in
        // profileCommentsLoaded.
        userCommentsLoadingView.setVisibility(viewModel.commentsLoading ? View.VISIBLE : View.GONE);
        userCommentsEmpty.setVisibility(viewModel.commentsEmpty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void profileCommentsLoaded(List<CommentContent> comments) {
        // The adapter reads the view model's comment list, so only a refresh is needed and the
        // passed list is not used.
        userCommentsRecyclerView.getAdapter().notifyDataSetChanged();
    }


    @Override
    public void profileSubscriptionsLoaded(List<SubscriptionData> subscriptions) {
        // The following tab shows its count. For example, 3 subscriptions gives the localized
        // following label followed by " (3)".
        communityTabView.getTabAt(0).setText(DorvoLia.translationsService.getLocalizedString(StringKey.following) + " (" + String.valueOf(subscriptions.size()) + ")");
        communityFollowingRecyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void profileSubscribersLoaded(List<SubscriptionData> subscribers) {
        // Same as the following tab, using tab position 1 and the subscriber count.
        communityTabView.getTabAt(1).setText(DorvoLia.translationsService.getLocalizedString(StringKey.followersTitle) + " (" + String.valueOf(subscribers.size()) + ")");
        communityFollowersRecyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void profileMutesLoaded(List<UserResponse> mutes) {
        // Writes the mute count into the title of tab position 2.
        communityTabView.getTabAt(2).setText(DorvoLia.translationsService.getLocalizedString(StringKey.mutes) + " (" + String.valueOf(mutes.size()) + ")");
        communityMutesRecyclerView.getAdapter().notifyDataSetChanged();
    }

    private void updateColors() {

        // Returns early before the view exists, which lets setTheme be called at any time.
        if (rootView == null) return;

        VFTheme theme = viewModel.settings.colors.theme;

        // Each label is recoloured with the theme's default text colours. The selected community
        // tab text uses the primary colour.
        rootView.findViewById(R.id.profile_holder).setBackgroundColor(viewModel.settings.colors.colorBackground);

        userFollowersLabel.setTextColor(VFDefaultColors.getInstance().colorText1Default(theme));
        communityEmptyLabel.setTextColor(VFDefaultColors.getInstance().colorText1Default(theme));
        feedTodayTextView.setTextColor(VFDefaultColors.getInstance().colorText1Default(theme));
        userNameLabel.setTextColor(VFDefaultColors.getInstance().colorText1Default(theme));
        userLikesLabel.setTextColor(VFDefaultColors.getInstance().colorText1Default(theme));
        userCommentsAmount.setTextColor(VFDefaultColors.getInstance().colorText2Default(theme));
        userActivityLabel.setTextColor(VFDefaultColors.getInstance().colorText1Default(theme));
        feedEmpty.setTextColor(VFDefaultColors.getInstance().colorText1Default(theme));
        feedYesterdayTextView.setTextColor(VFDefaultColors.getInstance().colorText1Default(theme));
        feedOlderTextView.setTextColor(VFDefaultColors.getInstance().colorText1Default(theme));
        feedActiveTextView.setTextColor(VFDefaultColors.getInstance().colorText1Default(theme));
        communityTabView.setTabTextColors(VFDefaultColors.getInstance().colorText1Default(theme), viewModel.settings.colors.colorPrimary);
        userCommentsEmpty.setTextColor(VFDefaultColors.getInstance().colorText1Default(theme));

        // The two dividers shown by setSelectedItem use the theme's secondary text colour.
        rootView.findViewById(R.id.profile_options_feed_right_view).setBackgroundColor(VFDefaultColors.getInstance().colorText2Default(theme));
        rootView.findViewById(R.id.profile_options_community_left_view).setBackgroundColor(VFDefaultColors.getInstance().colorText2Default(theme));

        userFollowView.applySettings(viewModel.settings);
        userMuteView.applySettings(viewModel.settings);
        communityTabSeparator.applySettings(viewModel.settings);
        userAvatarLoading.applySettings(viewModel.settings);


        // The segment backgrounds and text colours depend on the theme, so the section styling is
        // redone here. This keeps the section that is currently selected.
        setSelectedItem(getCurrentSelectedItem());

        // Rebinding every list makes existing rows pick up the new theme.
        userCommentsRecyclerView.getAdapter().notifyDataSetChanged();
        communityFollowersRecyclerView.getAdapter().notifyDataSetChanged();
        communityFollowingRecyclerView.getAdapter().notifyDataSetChanged();
        feedTodayRecyclerView.getAdapter().notifyDataSetChanged();
        feedOlderRecyclerView.getAdapter().notifyDataSetChanged();
        feedActiveRecyclerView.getAdapter().notifyDataSetChanged();
        feedYesterdayRecyclerView.getAdapter().notifyDataSetChanged();
        communityMutesRecyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful pick from this fragment's photo request is handled, and only while a
        // context is still available.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == Activity.RESULT_OK && data != null) {
            if (getContext() == null) return;

            Uri uri = data.getData();

            byte[] byteData;
            try {
                // If the image cannot be read into bytes, the IOException is printed and nothing
                // on screen changes.
                byteData = FileUtils.uriToByteArray(getContext(), uri);
                // The current visibilities are saved so that a failed upload can restore whichever
                // of the photo and the generated avatar was shown.
                final int avatarVisibility = userAvatarView.getVisibility();
                final int imageVisibility = userImageView.getVisibility();
                userAvatarLoading.setVisibility(View.VISIBLE);
                userAvatarView.setVisibility(View.GONE);
                userImageView.setVisibility(View.GONE);
                viewModel.uploadAvatar(byteData, new VFUsersService.UpdateUserAvatarCallback() {
                    @Override
                    public void onSuccess(UserResponse userResponse) {
                        // On success the photo view is shown even if the avatar view was showing
                        // before, and the new large picture is loaded circle-cropped.
                        userAvatarLoading.setVisibility(View.GONE);
                        userImageView.setVisibility(View.VISIBLE);

                        // Glide needs a live activity. If the fragment has detached, the spinner
                        // is still hidden but no image is loaded.
                        if (getActivity() == null) return;
                        Glide.with(getActivity())
                                .asBitmap()
                                .load(userResponse.picLarge)
                                .circleCrop()
                                .into(userImageView);
                    }

                    @Override
                    public void onError(NetworkError error) {
                        // A failed upload hides the spinner and restores the saved visibilities,
                        // so the previous picture comes back.
                        userAvatarLoading.setVisibility(View.GONE);
                        userAvatarView.setVisibility(avatarVisibility);
                        userImageView.setVisibility(imageVisibility);
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}

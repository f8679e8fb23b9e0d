/*
 * Shows a titled, vertical list of trending items inside a host container, backed by a
 * TrendingViewModel that loads the items and reports back through TrendingLoadedInterface.
 * newInstance stores the query parameters in fields, onCreate hands them to the view model
 * factory, and onViewCreated builds the views from the view model's state, so onCreate must run
 * before any view setup. Callback setters either write straight to the view model or keep the
 * callback in a field until onCreate copies it over. The fragment sits between the view model and
 * the host's ad interface, forwarding ad queries, and it reports its height to the layout
 * interface after each layout pass.
 */
package com.dorvolia.src.fragments.trending;

import android.app.Application;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galveren.dorvolia.R;
import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.adapters.trending.TrendingAdapter;
import com.dorvolia.src.adapters.trending.TrendingViewHolderInterface;
import com.dorvolia.src.fragments.base.VFFragment;
import com.dorvolia.src.interfaces.TrendingLoadedInterface;
import com.dorvolia.src.interfaces.VFActionsInterface;
import com.dorvolia.src.interfaces.VFAdInterface;
import com.dorvolia.src.interfaces.VFCustomUIInterface;
import com.dorvolia.src.interfaces.VFLayoutInterface;
import com.dorvolia.src.model.local.TrendingContent;
import com.dorvolia.src.model.local.VFCustomViewType;
import com.dorvolia.src.model.local.VFDefaultColors;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.model.local.VFTheme;
import com.dorvolia.src.model.local.VFTrendingSortType;
import com.dorvolia.src.model.network.comments.trending.TrendingResponse;
import com.dorvolia.src.services.translations.StringKey;
import com.dorvolia.src.utils.AndroidUtils;
import com.dorvolia.src.view.VFLoadingView;
import com.dorvolia.src.view.VFSeparatorView;
import com.dorvolia.src.view.VFTextView;
import com.dorvolia.src.view.VFTrendingEmptyView;

import java.util.List;
import java.util.UUID;

/**
 * Fragment for showing trending items vertically.
 */
public class VFVerticalTrendingFragment extends VFFragment implements TrendingLoadedInterface,
        TrendingViewHolderInterface,
        VFAdInterface {

    private RecyclerView trendingList;
    private TrendingAdapter trendingAdapter;
    private RelativeLayout seeMoreView;
    private VFTextView seeMoreText;
    private VFTextView titleText;
    private ScrollView scrollView;
    private VFLoadingView loadingView;
    private VFTrendingEmptyView emptyView;
    private VFSeparatorView bottomSeparator;
    /**
     * Set in onViewCreated; updateColors checks it for null to tell whether the views exist yet.
     */
    private View rootView;
    private TrendingViewModel viewModel;

    /**
     * Query parameters stored by newInstance and read only in onCreate, where they are passed to
     * the view model factory.
     */
    private String containerId;
    /**
     * Left null by the shorter newInstance overload.
     */
    private UUID sectionUUID;
    private int limit;
    private String title;
    private Integer daysPublished;
    private Integer trendWindow;
    private VFTrendingSortType sortedBy;
    /**
     * Callbacks given before onCreate has made the view model; onCreate copies each non-null one
     * into it.
     */
    private VFLayoutInterface layoutInterface;
    private VFCustomUIInterface customUIInterface;
    private VFActionsInterface actionsInterface;
    private VFSettings settings;
    /**
     * Set to this fragment when setAdInterface runs before onCreate, so onCreate knows to register
     * the fragment as the view model's ad interface.
     */
    private VFAdInterface adInterface;
    /**
     * The host's ad interface; the fragment's VFAdInterface methods forward to it, passing this
     * fragment as the fragment argument.
     */
    private VFAdInterface fragmentAdInterface;

    /**
     * Values are kept in plain fields rather than an arguments bundle and are consumed by
     * onCreate.
     */
    public static VFVerticalTrendingFragment newInstance(String containerId, String title, int limit, Integer days,
                                                         Integer trendingWindow, VFTrendingSortType sortedBy,
                                                         VFSettings settings) {
        VFVerticalTrendingFragment fragment = new VFVerticalTrendingFragment();
        fragment.containerId = containerId;
        fragment.limit = limit;
        fragment.title = title;
        fragment.daysPublished = days;
        fragment.trendWindow = trendingWindow;
        fragment.sortedBy = sortedBy;
        fragment.settings = settings;
        return fragment;
    }

    /**
     * Same as the other overload, but also sets the section UUID handed to the view model factory.
     */
    public static VFVerticalTrendingFragment newInstance(String containerId, String title, int limit, Integer days,
                                                         Integer trendingWindow, VFTrendingSortType sortedBy,
                                                         VFSettings settings, UUID sectionToUse) {
        VFVerticalTrendingFragment fragment = new VFVerticalTrendingFragment();
        fragment.containerId = containerId;
        fragment.sectionUUID = sectionToUse;
        fragment.limit = limit;
        fragment.title = title;
        fragment.daysPublished = days;
        fragment.trendWindow = trendingWindow;
        fragment.sortedBy = sortedBy;
        fragment.settings = settings;
        return fragment;
    }

    public VFVerticalTrendingFragment() {
        super();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_trending_vertical, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.rootView = view;
        // setupUI must run first because it assigns scrollView; otherwise
        // setupScrollViewObservation would see null and attach no listener.
        setupUI();
        setupScrollViewObservation();
    }

    private void setupScrollViewObservation() {
        if (scrollView != null) {
            scrollView.getViewTreeObserver().addOnScrollChangedListener(onScrollChangedListener);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The factory arguments only matter when no view model exists yet; ViewModelProvider
        // scoped to this fragment returns an existing view model if one has survived, for example
        // across a configuration change.
        TrendingViewModelFactory factory = new TrendingViewModelFactory(
                this,
                null,
                (Application) DorvoLia.context.getApplicationContext(),
                this.sectionUUID,
                this.containerId,
                this.title,
                this.limit,
                this.daysPublished,
                this.trendWindow,
                this.sortedBy,
                this.settings
        );

        TrendingViewModel viewModel = new ViewModelProvider(this, factory).get(TrendingViewModel.class);
        // Only non-null stored callbacks are copied, so a surviving view model keeps the ones it
        // already holds.
        if (this.customUIInterface != null) viewModel.customUIInterface = this.customUIInterface;
        if (this.actionsInterface != null) viewModel.actionsCallback = this.actionsInterface;
        if (this.layoutInterface != null) viewModel.layoutInterface = this.layoutInterface;
        // The fragment itself, not the host's interface, is registered so that ad calls pass
        // through its forwarding methods.
        if (adInterface != null) {
            viewModel.setAdInterface(this);
        }
        // Always replaced with this instance so load results reach the current fragment's views.
        viewModel.trendingLoadedInterface = this;

        this.viewModel = viewModel;
    }

    private void setupUI() {
        rootView.setBackgroundColor(this.viewModel.settings.colors.colorBackground);
        scrollView = findScrollView(rootView);
        trendingList = rootView.findViewById(R.id.trending_vertical_list);
        trendingList.setLayoutManager(new LinearLayoutManager(requireActivity()));
        trendingAdapter = new TrendingAdapter(
                requireActivity(),
                viewModel.trendingContents,
                viewModel.settings,
                viewModel.customUIInterface,
                this,
                false);
        // The adapter starts capped at initialItemsCount items; the cap lives in the adapter,
        // while the expanded flag lives in the view model.
        trendingAdapter.setPreviewLimit(viewModel.initialItemsCount);
        trendingList.setAdapter(this.trendingAdapter);
        seeMoreView = rootView.findViewById(R.id.trending_vertical_see_more);
        // Expanding is one-way: nothing here resets isExpanded, and trendingLoaded keeps the
        // button hidden once it is set.
        seeMoreView.setOnClickListener(v -> {
            viewModel.isExpanded = true;
            trendingAdapter.setPreviewLimit(null);
            seeMoreView.setVisibility(View.GONE);
        });
        seeMoreText = rootView.findViewById(R.id.trending_vertical_see_more_text);
        seeMoreText.setTypeface(viewModel.settings.fonts.fontMedium);
        seeMoreText.setText(DorvoLia.translationsService.getLocalizedString(StringKey.viewMore));

        // Every global layout pass reports the height again, so the container follows list growth,
        // expansion and empty-state changes.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);

        titleText = rootView.findViewById(R.id.trending_vertical_title);
        titleText.setText(viewModel.title);
        titleText.setTypeface(viewModel.settings.fonts.fontBold);

        bottomSeparator = rootView.findViewById(R.id.trending_vertical_bottom);

        loadingView = rootView.findViewById(R.id.trending_vertical_loading);
        loadingView.applySettings(viewModel.settings);
        // A view model that has already loaded, as after the view is recreated, skips the spinner.
        loadingView.setVisibility(viewModel.hasLoaded ? View.GONE : View.VISIBLE);

        emptyView = rootView.findViewById(R.id.trending_vertical_empty);
        emptyView.applySettings(viewModel.settings);

        updateColors();
        // Runs after updateColors so a custom UI callback can override the default background.
        customizeViewsIfNeeded();
        if (viewModel.hasLoaded) {
            // Replays the view model's existing result into the freshly built views.
            trendingLoaded(viewModel.trendingContents);
        }
    }

    private void updateHeight() {
        if (viewModel.layoutInterface != null) {
            // Only the section whose title equals the localized active-conversations string
            // collapses to height 0, and only once loading has finished with no items; every other
            // case, including an empty list still loading, falls through to the separator height.
            if (viewModel.title.equals(DorvoLia.translationsService
                    .getLocalizedString(StringKey.activeConversations))
                    && viewModel.trendingContents.size() == 0) {
                if (viewModel.hasLoaded) {
                    viewModel.layoutInterface.containerHeightUpdated(this, viewModel.containerId, 0);
                    return;
                }
            }

            // The bottom separator's Y inside its parent is used as the content height.
            int height = (int) bottomSeparator.getY();
            viewModel.layoutInterface.containerHeightUpdated(this, viewModel.containerId, height);
        }
    }

    /**
     * Set a LayoutInterface
     *
     * @param layoutInterface callback to communicate to parent.
     */
    public void setLayoutCallback(VFLayoutInterface layoutInterface) {
        // Before onCreate the view model is null, so the callback is kept in a field for onCreate
        // to copy; the same pattern holds for the other setters.
        if (viewModel != null) {
            viewModel.layoutInterface = layoutInterface;
        } else {
            this.layoutInterface = layoutInterface;
        }
    }

    /**
     * Set a customUIInterface
     *
     * @param customUIInterface callback to communicate to parent.
     */
    public void setCustomUICallback(VFCustomUIInterface customUIInterface) {
        if (viewModel != null) {
            viewModel.customUIInterface = customUIInterface;
        } else {
            this.customUIInterface = customUIInterface;
        }
    }

    /**
     * Set a actionInterface
     *
     * @param actionCallback callback to communicate the different actions that can occur within the fragment.
     */
    public void setActionCallback(VFActionsInterface actionCallback) {
        if (viewModel != null) {
            viewModel.actionsCallback = actionCallback;
        } else {
            this.actionsInterface = actionCallback;
        }
    }

    /**
     * Set the theme to the container.
     *
     * @param theme theme to apply
     */
    public void setTheme(VFTheme theme) {
        // Before onCreate the theme is written into the settings later passed to the factory;
        // updateColors then does nothing until views exist, and setupUI applies the colors.
        if (viewModel != null) {
            viewModel.settings.colors.setTheme(theme);
        } else {
            this.settings.colors.setTheme(theme);
        }
        updateColors();
    }

    /**
     * Set the ad interface that allows overriding the default ads that the SDK generates.
     * @param adInterface the ad interface implementation to be used
     */
    public void setAdInterface(VFAdInterface adInterface) {
        // Either way the host's interface is stored in fragmentAdInterface; with a view model the
        // fragment registers itself now, otherwise adInterface acts as the marker onCreate checks.
        if (viewModel != null) {
            fragmentAdInterface = adInterface;
            viewModel.setAdInterface(this);
        } else {
            this.fragmentAdInterface = adInterface;
            this.adInterface = this;
        }
    }

    private void customizeViewsIfNeeded() {
        if (viewModel.customUIInterface != null) {
            viewModel.customUIInterface.customizeView(
                    viewModel.settings.colors.theme,
                    VFCustomViewType.trendingVerticalBackground,
                    rootView
            );
        }
    }

    /**
     * Notifies container that trending contents have been loaded.
     *
     * @param contents to be used.
     */
    @Override
    public void trendingLoaded(List<TrendingContent> contents) {
        // The adapter is fed viewModel.trendingContents, while the empty view uses the size of the
        // contents argument.
        seeMoreView.setVisibility(viewModel.isExpanded ? View.GONE : View.VISIBLE);
        trendingAdapter.setTrendingContents(viewModel.trendingContents);
        trendingList.getAdapter().notifyDataSetChanged();
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(contents.size() == 0 ? View.VISIBLE : View.GONE);
        updateHeight();
    }

    @Override
    public void trendingFailedToLoad() {
        // The height is left to the next global layout pass rather than reported here.
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void trendingSelected(TrendingResponse.TrendingResultResponse trending) {
        // Selection is delegated to the view model, which holds the actions callback.
        viewModel.selectTrending(trending);
    }

    @Override
    public int getAdInterval(VFFragment fragment) {
        // Passes this fragment rather than the caller's fragment, so the host always sees the
        // trending fragment.
        return this.fragmentAdInterface.getAdInterval(this);
    }

    @Override
    public int getFirstAdPosition(VFFragment fragment) {
        return this.fragmentAdInterface.getFirstAdPosition(this);
    }

    @Nullable
    @Override
    public ViewGroup generateAd(VFFragment fragment, int position) {
        // Returns null when no host ad interface has been set.
        if (this.fragmentAdInterface == null) return null;
        return this.fragmentAdInterface.generateAd(this, position);
    }

    @Override
    public void onDestroyView() {
        // The view is already out of its window here, so the listener is removed from the
        // window's observer, which holds it.
        requireActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        // scrollView may be null when setupUI found no scroll view, matching the check in
        // setupScrollViewObservation.
        if (scrollView != null) {
            scrollView.getViewTreeObserver().removeOnScrollChangedListener(onScrollChangedListener);
        }
        super.onDestroyView();
    }

    private void updateColors() {
        // Guards calls from setTheme made before onViewCreated, when no views exist.
        if (rootView == null) return;

        VFTheme theme = viewModel.settings.colors.theme;

        titleText.setTextColor(VFDefaultColors.getInstance().colorText2Default(theme));
        seeMoreText.setTextColor(VFDefaultColors.getInstance().colorText1Default(theme));

        bottomSeparator.applySettings(viewModel.settings);

        GradientDrawable background = new GradientDrawable();
        // A 1 dp stroke is converted to pixels and truncated to int, while the 4 dp corner radius
        // stays a float.
        int strokePixels = (int) AndroidUtils.convertDpToPixel(1f, requireActivity());
        background.setStroke(strokePixels, VFDefaultColors.getInstance()
                .colorBorder1Default(viewModel.settings.colors.theme));
        background.setShape(GradientDrawable.RECTANGLE);
        background.setCornerRadius(AndroidUtils.convertDpToPixel(4f, requireActivity().getApplicationContext()));
        seeMoreView.setBackground(background);
    }

    /**
     * Kept in a field so the same instance can be removed in onDestroyView.
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver
            .OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            updateHeight();
        }
    };

    /**
     * Kept in a field so onDestroyView can detach this exact listener from the scroll view.
     */
    private ViewTreeObserver.OnScrollChangedListener onScrollChangedListener = new ViewTreeObserver
            .OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            // On each scroll change every trending item is checked, and each one whose ad view
            // reports a visible part through getLocalVisibleRect is logged with its list index;
            // the same ad can therefore be logged on many scroll events.
            Rect scrollBounds = new Rect();
            scrollView.getHitRect(scrollBounds);
            for (int i = 0; i < viewModel.trendingContents.size(); i++) {
                TrendingContent content = viewModel.trendingContents.get(i);
                View ad = content.ad;
                // Items without an ad view are skipped.
                if (ad != null && ad.getLocalVisibleRect(scrollBounds)) {
                    viewModel.logAdView(i, content);
                }
            }
        }
    };
}

/*
 * Shows trending articles as a horizontal carousel backed by TrendingViewModel. Factory methods
 * store the configuration in fields, and onCreate hands those to a TrendingViewModel obtained
 * through ViewModelProvider and attaches the callbacks. onViewCreated then builds the views around
 * the view model's shared list. The fragment serves as the view model's load callback and ad
 * interface, forwarding ad calls to the host-supplied fragmentAdInterface. Callback setters called
 * before onCreate park their value in fields; later calls write straight to the view model.
 */
package com.dorvolia.src.fragments.trending;

import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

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
import com.dorvolia.src.view.VFLoadingView;
import com.dorvolia.src.view.VFTextView;
import com.dorvolia.src.view.VFTrendingEmptyView;

import java.util.List;
import java.util.UUID;

public class VFCarrouselTrendingFragment extends VFFragment implements TrendingLoadedInterface, TrendingViewHolderInterface, VFAdInterface {

    private TrendingViewModel viewModel;

    private View rootView;
    private VFTextView titleText;
    private RecyclerView trendingList;
    private TrendingAdapter trendingAdapter;
    private VFTrendingEmptyView emptyView;
    private VFLoadingView loadingView;
    private View topSeparator;
    private View bottomSeparator;

    private UUID sectionUUID;
    private String containerId;
    private String title;
    private VFSettings settings;
    private int limit;
    private Integer daysPublished;
    private Integer trendWindow;
    private VFTrendingSortType sortedBy;
    private VFActionsInterface actionsInterface;
    private VFCustomUIInterface customUIInterface;
    private VFLayoutInterface layoutInterface;
    /**
     * Used only as a marker that an ad source was supplied; it is always set to this fragment,
     * never to the host's object.
     */
    private VFAdInterface adInterface;
    /**
     * The host's ad source; every VFAdInterface method here delegates to it.
     */
    private VFAdInterface fragmentAdInterface;

    /**
     * Without a sectionUUID, the view model falls back to the site UUID. The values live only in
     * fields until onCreate passes them to the factory.
     */
    public static VFCarrouselTrendingFragment newInstance(String containerId,String title, int limit, Integer daysPublished, Integer trendWindow,VFTrendingSortType sortedBy, VFSettings settings) {
        VFCarrouselTrendingFragment fragment = new VFCarrouselTrendingFragment();
        fragment.containerId = containerId;
        fragment.limit = limit;
        fragment.title = title;
        fragment.daysPublished = daysPublished;
        fragment.trendWindow = trendWindow;
        fragment.sortedBy = sortedBy;
        fragment.settings = settings;
        return fragment;
    }

    public static VFCarrouselTrendingFragment newInstance(String containerId,String title, int limit, Integer daysPublished, Integer trendWindow,VFTrendingSortType sortedBy, VFSettings settings, UUID sectionUUID) {
        VFCarrouselTrendingFragment fragment = new VFCarrouselTrendingFragment();
        fragment.sectionUUID = sectionUUID;
        fragment.containerId = containerId;
        fragment.limit = limit;
        fragment.title = title;
        fragment.daysPublished = daysPublished;
        fragment.trendWindow = trendWindow;
        fragment.sortedBy = sortedBy;
        fragment.settings = settings;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_trending_carrousel, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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

        // ViewModelProvider reuses an existing view model for this fragment. In that case the
        // factory arguments are ignored and the earlier configuration and list stay.
        TrendingViewModel viewModel = new ViewModelProvider(this, factory).get(TrendingViewModel.class);
        if (this.customUIInterface != null) viewModel.customUIInterface = this.customUIInterface;
        if (this.actionsInterface != null) viewModel.actionsCallback = this.actionsInterface;
        // Set on every onCreate so a reused view model reports to the current fragment instance
        // rather than a destroyed one.
        viewModel.trendingLoadedInterface = this;
        if (layoutInterface != null) viewModel.layoutInterface = layoutInterface;
        if (this.adInterface != null) {
            // Passes the fragment rather than the host object, so ad calls go through the
            // forwarding methods below, which substitute this fragment as the caller.
            viewModel.setAdInterface(this);
        }
        this.viewModel = viewModel;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        setupUI();
    }

    private void setupUI() {

        // Root view
        rootView.setBackgroundColor(viewModel.settings.colors.colorBackground);

        // Trending List
        trendingList = (RecyclerView)rootView.findViewById(R.id.trending_carrousel_list);
        trendingList.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));
        // The adapter gets the view model's list object, so rows added by the view model are the
        // rows the adapter shows.
        trendingAdapter = new TrendingAdapter(requireActivity(), viewModel.trendingContents, viewModel.settings, viewModel.customUIInterface, this, true);
        trendingList.setAdapter(this.trendingAdapter);
        // Reports the container height on every global layout so the host can resize. The listener
        // is removed in onDestroyView.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);

        // Title
        this.titleText = (VFTextView) rootView.findViewById(R.id.trending_carrousel_title);
        titleText.setText(viewModel.title);
        titleText.setTypeface(viewModel.settings.fonts.fontLight);

        // Separators
        this.topSeparator = rootView.findViewById(R.id.trending_carrousel_top);
        this.bottomSeparator = rootView.findViewById(R.id.trending_carrousel_bottom);

        // Loading - Empty
        this.loadingView = rootView.findViewById(R.id.trending_carrousel_loading);
        this.loadingView.applySettings(viewModel.settings);
        this.emptyView = rootView.findViewById(R.id.trending_carrousel_empty);
        this.emptyView.applySettings(viewModel.settings);

        // Set the right colors
        updateColors();

        // Customize views
        customizeViewsIfNeeded();
    }

    /**
     * Before onCreate this changes the settings later handed to the view model, so settings must
     * be non-null then. updateColors does nothing until the view exists.
     */
    public void setTheme(VFTheme theme) {
        if (viewModel != null) {
            viewModel.settings.colors.setTheme(theme);
        } else {
            settings.colors.setTheme(theme);
        }
        updateColors();
    }

    public void setLayoutCallback(VFLayoutInterface layoutCallback) {
        if (viewModel != null) {
            viewModel.layoutInterface = layoutCallback;
        } else {
            layoutInterface = layoutCallback;
        }
    }

    public void setCustomUICallback(VFCustomUIInterface customUICallback){
        if (viewModel != null) {
            viewModel.customUIInterface = customUICallback;
        } else {
            customUIInterface = customUICallback;
        }
    }

    public void setActionCallback(VFActionsInterface actionCallback) {
        if (viewModel != null) {
            viewModel.actionsCallback = actionCallback;
        } else {
            actionsInterface = actionCallback;
        }
    }

    /**
     * Both branches keep the host object. Before onCreate only the marker is set, and onCreate
     * then registers this fragment with the view model.
     */
    public void setAdInterface(VFAdInterface adInterface) {
        if (viewModel != null) {
            fragmentAdInterface = adInterface;
            viewModel.setAdInterface(this);
        } else {
            fragmentAdInterface = adInterface;
            this.adInterface = this;
        }
    }

    private void customizeViewsIfNeeded(){
        if (viewModel.customUIInterface != null) {
            // Lets the host restyle the whole root view for the current theme, after default
            // colors have been applied.
            viewModel.customUIInterface.customizeView(viewModel.settings.colors.theme, VFCustomViewType.trendingCarouselBackground, rootView);
        }
    }

    @Override
    public void onDestroyView() {
        // The view is already out of its window here, so the listener is removed from the
        // window's observer, which holds it.
        requireActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
        super.onDestroyView();
    }

    @Override
    public void trendingLoaded(List<TrendingContent> trendingContents) {
        // An empty list means no articles remained, since an ad row is only added when at least
        // one article exists. For example, if only the current article was returned, the empty
        // view appears.
        this.trendingAdapter.setTrendingContents(viewModel.trendingContents);
        this.loadingView.setVisibility(View.GONE);
        this.emptyView.setVisibility(trendingContents.size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void trendingFailedToLoad() {
        this.loadingView.setVisibility(View.GONE);
        this.emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void trendingSelected(TrendingResponse.TrendingResultResponse trending) {
        viewModel.selectTrending(trending);
    }

    /**
     * Runs on every layout pass, so the host gets the current height of the root view each time it
     * changes.
     */
    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (viewModel.layoutInterface != null) {
                viewModel.layoutInterface.containerHeightUpdated(VFCarrouselTrendingFragment.this, viewModel.containerId, rootView.getHeight());
            }
        }
    };

    /**
     * These delegations require setAdInterface to have been called first; the view model only
     * reaches them when it was.
     */
    @Override
    public int getAdInterval(VFFragment fragment) {
        return this.fragmentAdInterface.getAdInterval(this);
    }

    @Override
    public int getFirstAdPosition(VFFragment fragment) {
        return this.fragmentAdInterface.getFirstAdPosition(this);
    }

    @Override
    public ViewGroup generateAd(VFFragment fragment, int index) {
        return this.fragmentAdInterface.generateAd(this, index);
    }

    private void updateColors() {
        // Guards calls from setTheme made before onViewCreated, when titleText and the separators
        // are still unset.
        if (rootView == null ) {
            return;
        }

        VFTheme theme = viewModel.settings.colors.theme;
        // The title and both separators use the theme's primary text color.
        this.titleText.setTextColor(VFDefaultColors.getInstance().colorText1Default(theme));
        this.topSeparator.setBackgroundColor(VFDefaultColors.getInstance().colorText1Default(theme));
        this.bottomSeparator.setBackgroundColor(VFDefaultColors.getInstance().colorText1Default(theme));
    }
}

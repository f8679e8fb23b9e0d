/*
 * Shows a live blog. newInstance stores the container data in fields, onCreate builds or retrieves
 * the LiveBlogViewModel through the factory and hands it callbacks, and onViewCreated looks up the
 * views and styles them from the ViewModel's settings. A callback set before onCreate waits in a
 * field until onCreate copies it; a callback set afterwards goes straight into the ViewModel. The
 * fragment serves as the ViewModel's ad interface, forwarding each ad call to the caller's
 * interface with itself as the fragment argument. It also receives the ViewModel's loading state
 * through StoryLoadingInterface.
 */
package com.dorvolia.src.fragments.liveblog;

import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galveren.dorvolia.R;
import com.dorvolia.src.fragments.base.VFFragment;
import com.dorvolia.src.interfaces.VFActionsInterface;
import com.dorvolia.src.interfaces.VFAdInterface;
import com.dorvolia.src.interfaces.VFCustomUIInterface;
import com.dorvolia.src.interfaces.VFLayoutInterface;
import com.dorvolia.src.interfaces.VFLoginInterface;
import com.dorvolia.src.model.local.VFArticleMetadata;
import com.dorvolia.src.model.local.VFCustomViewType;
import com.dorvolia.src.model.local.VFDefaultColors;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.model.local.VFSortType;
import com.dorvolia.src.model.local.VFTheme;
import com.dorvolia.src.view.PoweredByGalverenView;
import com.dorvolia.src.view.VFLiveView;
import com.dorvolia.src.view.VFTextView;

public class VFLiveBlogFragment extends VFFragment implements VFAdInterface, LiveBlogViewModel.StoryLoadingInterface {
    private View rootView;

    //Layout views
    private RecyclerView liveBlogList;
    private PoweredByGalverenView poweredByGalverenView;
    private VFTextView liveDesc;
    private VFTextView liveCount;
    private VFLiveView liveView;

    //ViewModel
    private LiveBlogViewModel viewModel;

    //Data
    private Application application;
    private String containerId;
    private VFLoginInterface loginInterface;
    private VFArticleMetadata articleMetadata;
    private VFSettings settings;
    /**
     * The caller's ad interface, to which the fragment forwards each ad call.
     */
    private VFAdInterface fragmentAdInterface;
    /**
     * Set to this fragment only as a marker that an ad interface arrived before onCreate.
     */
    private VFAdInterface adInterface;
    private VFCustomUIInterface customUIInterface;
    private VFActionsInterface actionsInterface;
    private VFLayoutInterface layoutInterface;

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_liveblog, container, false);
    }

    /**
     * Fills the fields directly, so it has to be used before the fragment is created; onCreate
     * then passes these values to the factory.
     */
    public static VFLiveBlogFragment newInstance(Application application, String containerId, VFArticleMetadata articleMetadata, VFLoginInterface loginInterface, VFSettings settings, int defaultNumberOfComments, VFSortType defaultSortType) {
        VFLiveBlogFragment fragment = new VFLiveBlogFragment();
        fragment.application = application;
        fragment.containerId = containerId;
        fragment.articleMetadata = articleMetadata;
        fragment.loginInterface = loginInterface;
        fragment.settings = settings;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LiveBlogViewModelFactory factory = new LiveBlogViewModelFactory(application, containerId, articleMetadata, loginInterface, settings);
        // Returns the ViewModel already stored for this fragment when there is one; the factory is
        // used only when none exists.
        LiveBlogViewModel viewModel = new ViewModelProvider(this, factory).get(LiveBlogViewModel.class);
        // Callbacks given before onCreate were held in fields and are copied into the ViewModel
        // here. A retained ViewModel keeps its own when none was given.
        if (this.customUIInterface != null) viewModel.customUIInterface = this.customUIInterface;
        if (this.actionsInterface != null) viewModel.actionsCallback = this.actionsInterface;
        if (this.layoutInterface != null) viewModel.layoutInterface = this.layoutInterface;
        // Passes this fragment rather than the caller's interface, so ad calls go through the
        // forwarding methods below. fragmentAdInterface was set together with the marker, so the
        // ViewModel's immediate reads find it.
        if (this.adInterface != null) viewModel.setAdInterface(this);
        // Set on every onCreate so that a retained ViewModel reports loading to the current
        // fragment instance.
        viewModel.storyLoadingInterface = this;

        this.viewModel = viewModel;
    }

    //region Apis
    public void setCustomUICallback(VFCustomUIInterface customUIInterface) {
        // Before onCreate, viewModel is null, so the callback waits in a field until onCreate
        // copies it. Afterwards it goes straight to the ViewModel.
        if (this.viewModel != null) {
            this.viewModel.customUIInterface = customUIInterface;
        } else {
            this.customUIInterface = customUIInterface;
        }
    }

    public void setLayoutCallback(VFLayoutInterface layoutInterface) {
        // Uses the same pattern as setCustomUICallback. setActionCallback below follows it too,
        // storing into the ViewModel's actionsCallback.
        if (this.viewModel != null) {
            this.viewModel.layoutInterface = layoutInterface;
        } else {
            this.layoutInterface = layoutInterface;
        }
    }

    public void setActionCallback(VFActionsInterface actionsInterface) {
        if (this.viewModel != null) {
            this.viewModel.actionsCallback = actionsInterface;
        } else {
            this.actionsInterface = actionsInterface;
        }
    }

    public void setAdInterface(VFAdInterface adInterface) {
        // After onCreate, the ViewModel re-reads the interval and first position at once through
        // this fragment. Before onCreate, adInterface marks that onCreate should hand the fragment
        // over.
        if (this.viewModel != null) {
            this.fragmentAdInterface = adInterface;
            this.viewModel.setAdInterface(this);
        } else {
            this.fragmentAdInterface = adInterface;
            this.adInterface = this;
        }
    }
    //endregion

    //region Activity Cycle
    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Kept for setupUI and customizeViewsIfNeeded; updateColors does nothing while it is null.
        this.rootView = view;
        this.setupUI();
    }
    //endregion

    //region Setup UI
    private void setupUI() {
        // Relies on viewModel, which onCreate sets before the fragment's view is created.
        this.liveBlogList = this.rootView.findViewById(R.id.liveblog_list);
        this.liveBlogList.setLayoutManager(new LinearLayoutManager(requireContext()));

        this.liveDesc = this.rootView.findViewById(R.id.liveblog_story_desc);
        // Fonts and colors come from the ViewModel's settings, which start as the settings given
        // to newInstance.
        this.liveDesc.setTypeface(this.viewModel.settings.fonts.fontRegular);
        this.liveDesc.setTextColor(VFDefaultColors.getInstance().colorText1Default(this.viewModel.settings.colors.theme));

        this.liveView = this.rootView.findViewById(R.id.liveblog_story_live);
        this.liveView.applySettings(this.viewModel.settings);

        this.poweredByGalverenView = this.rootView.findViewById(R.id.liveblog_powered);
        this.poweredByGalverenView.applySettings(this.viewModel.settings);

        this.liveCount = this.rootView.findViewById(R.id.liveblog_story_count);
        this.liveCount.setTypeface(this.viewModel.settings.fonts.fontMedium);
        this.liveCount.setTextColor(VFDefaultColors.getInstance().colorText1Default(this.viewModel.settings.colors.theme));



        // Runs after all views are looked up. Customization comes last, after the default styling
        // has been applied.
        this.updateColors();
        this.customizeViewsIfNeeded();
    }

    private void customizeViewsIfNeeded() {
        if (this.viewModel.customUIInterface != null) {
            // Runs only when a custom UI callback reached the ViewModel. The callback receives the
            // current theme, the view type and the preview_comments_holder view from this layout.
            this.viewModel.customUIInterface.customizeView (this.viewModel.settings.colors.theme, VFCustomViewType.previewBackgroundView, this.rootView.findViewById(R.id.preview_comments_holder));
        }
    }
    //endregion

    //region Ad Interface
    @Override
    public int getAdInterval(final VFFragment fragment) {
        // The fragment argument is ignored and this fragment is passed on instead.
        // fragmentAdInterface is set whenever the ViewModel holds this fragment as its ad
        // interface.
        return this.fragmentAdInterface.getAdInterval(this);
    }

    @Override
    public int getFirstAdPosition(final VFFragment fragment) {
        return this.fragmentAdInterface.getFirstAdPosition(this);
    }

    @Override
    public ViewGroup generateAd(final VFFragment fragment, final int position) {
        // Forwards the position unchanged, with this fragment as the fragment argument.
        return this.fragmentAdInterface.generateAd(this, position);
    }
    //endregion

    //region StoryLoadingInterface
    @Override
    public void storyContainerCanLoadMore(final boolean canLoadMore) {

    }

    @Override
    public void storyContainerLoading(final boolean isLoading) {

    }
    //endregion

    //region UI
    private void updateColors() {
        // Returns early when called before onViewCreated has stored the root view.
        if (this.rootView == null) {
            return;
        }

        VFTheme theme = this.viewModel.settings.colors.theme;
    }

}

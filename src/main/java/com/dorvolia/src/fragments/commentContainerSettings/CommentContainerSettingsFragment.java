/*
 * Shows the settings of one comment container in a dialog, while CommentContainerSettingsViewModel
 * does the loading and network work. onCreate builds the view model from the values newInstance
 * stored, and onViewCreated binds the view model's settingList to a SettingsAdapter. Two callbacks
 * then connect them: the view model calls containerSettingsUpdated when its fetch ends, and the
 * adapter calls settingsChanged, which makes the view model send the list's current values.
 */
package com.dorvolia.src.fragments.commentContainerSettings;

import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galveren.dorvolia.R;
import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.adapters.settings.SettingsAdapter;
import com.dorvolia.src.model.local.VFDefaultColors;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.view.VFLoadingView;

import java.util.UUID;

public class CommentContainerSettingsFragment extends DialogFragment implements CommentContainerSettingsViewModel.CommentContainerSettingsInterface, SettingsAdapter.SettingsAdapterInterface {
    private CommentContainerSettingsViewModel viewModel;
    /**
     * Used only to build the view model factory; the UI reads viewModel.settings instead, because
     * restored saved state may have replaced these settings.
     */
    public VFSettings settings;
    private String containerId;
    private UUID sectionUUID;
    private View rootView;
    private RecyclerView settingsList;
    private VFLoadingView loadingView;

    /**
     * The values go into plain fields, not an arguments Bundle, so they reach the factory only for
     * an instance created here; after process death the view model's saved state supplies them.
     */
    public static CommentContainerSettingsFragment newInstance(String containerId, UUID sectionUUID, VFSettings settings) {
        CommentContainerSettingsFragment fragment = new CommentContainerSettingsFragment();
        fragment.containerId = containerId;
        fragment.sectionUUID = sectionUUID;
        fragment.settings = settings;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_comment_container_settings, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view model is created with this fragment as the SavedStateHandle owner.
        // DorvoLia.context must already be set.
        CommentContainerSettingsViewModelFactory factory = new CommentContainerSettingsViewModelFactory(this, null, (Application) DorvoLia.context.getApplicationContext(), sectionUUID, containerId, settings);
        // When this fragment is recreated, the provider returns the existing view model and the
        // factory is not used again; the interface is reassigned each time so callbacks reach the
        // current fragment.
        viewModel = new ViewModelProvider(this, factory).get(CommentContainerSettingsViewModel.class);
        viewModel.settingsInterface = this;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        rootView = view;

        setupUI();
    }

    private void setupUI() {
        rootView.findViewById(R.id.comment_container_settings_holder).setBackgroundColor(VFDefaultColors.getInstance().colorBackgroundDefault(viewModel.settings.colors.theme));

        settingsList = rootView.findViewById(R.id.comment_container_settings_list);
        settingsList.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The adapter gets the view model's own list object, so entries appended to it later
        // appear after notifyDataSetChanged without building a new adapter.
        SettingsAdapter adapter = new SettingsAdapter(requireContext(), viewModel.settingList, viewModel.settings, viewModel.customUIInterface);
        adapter.setSettingsInterface(this);
        settingsList.setAdapter(adapter);

        loadingView = rootView.findViewById(R.id.comment_container_settings_loading);
        loadingView.applySettings(viewModel.settings);

        // Only hide the loading view if the list is populated already
        if (viewModel.settingList.size() > 0) {
            // A retained view model has already finished its fetch and will not call
            // containerSettingsUpdated again, so without this check the spinner would stay
            // visible.
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void containerSettingsUpdated() {
        // Runs after settingList has been filled, or once the fetch has failed. After a fill, the
        // whole list is rebound because three entries were appended at once.
        loadingView.setVisibility(View.GONE);
        settingsList.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void settingsChanged() {
        // updateSettings reads the values from the shared list, so it sends whatever the list
        // holds at this moment.
        viewModel.updateSettings();
    }
}

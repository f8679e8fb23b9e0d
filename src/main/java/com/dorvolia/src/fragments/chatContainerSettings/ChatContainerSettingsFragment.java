/*
 * Shows a dialog listing the editable settings of one chat container. newInstance stores the
 * container id and settings, and onCreate hands them to a view model built through
 * ChatContainerSettingsViewModelFactory. onViewCreated then binds a RecyclerView adapter to that
 * view model's row list. The view model reports back through containerSettingsUpdated, which hides
 * the loading view and redraws the rows. Edits reported by the adapter through settingsChanged go
 * to the view model to be sent.
 */
package com.dorvolia.src.fragments.chatContainerSettings;

import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class ChatContainerSettingsFragment extends DialogFragment
        implements ChatContainerSettingsViewModel.ChatContainerSettingsInterface, SettingsAdapter.SettingsAdapterInterface {
    private View rootView;
    private ChatContainerSettingsViewModel viewModel;
    private VFLoadingView loadingView;
    private RecyclerView settingsList;
    public VFSettings settings;
    private String containerId;

    /**
     * The values go straight into fields that onCreate reads when building the view model factory,
     * so they must be set before the fragment is created.
     */
    public static ChatContainerSettingsFragment newInstance(String containerId, VFSettings settings) {
        ChatContainerSettingsFragment fragment = new ChatContainerSettingsFragment();
        fragment.containerId = containerId;
        fragment.settings = settings;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chat_container_settings,
                container,
                false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ChatContainerSettingsViewModelFactory factory = new ChatContainerSettingsViewModelFactory(
                this,
                null,
                ((Application) ((DorvoLia.context.getApplicationContext()))),
                containerId,
                this.settings);
        // Scoping the provider to this fragment returns the existing view model when one already
        // exists, so the fetch started in its constructor runs once per view model, not once per
        // view.
        ViewModelProvider provider = new ViewModelProvider(this, factory);
        viewModel = provider.get(ChatContainerSettingsViewModel.class);
        // The view model calls back here once the container fetch has filled settingList, or has failed.
        viewModel.settingsInterface = this;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        setupUI();
    }

    private void setupUI() {
        rootView.findViewById(R.id.chat_container_settings_holder)
                .setBackgroundColor(VFDefaultColors.getInstance().colorBackgroundDefault(viewModel.settings.colors.theme));
        settingsList = (RecyclerView) rootView.findViewById(R.id.chat_container_settings_list);
        settingsList.setLayoutManager(new LinearLayoutManager(requireContext()));
        // init adapter
        SettingsAdapter adapter = new SettingsAdapter(
                requireContext(),
                viewModel.settingList,
                viewModel.settings,
                viewModel.customUIInterface
        );
        // The adapter holds the view model's own settingList object, so rows the view model
        // appends later show up once notifyDataSetChanged runs in containerSettingsUpdated.
        adapter.setSettingsInterface(this);
        settingsList.setAdapter(adapter);
        // init loading view
        loadingView = (VFLoadingView) rootView.findViewById(R.id.chat_container_settings_loading);
        loadingView.applySettings(viewModel.settings);
        // When the view is rebuilt over a view model that already holds rows, no new callback will
        // arrive for them, so the loading view is hidden here.
        if (viewModel.settingList.size() > 0) {
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void containerSettingsUpdated() {
        loadingView.setVisibility(View.GONE);
        // After a fetch that succeeds, the view model has appended rows, so the whole list is redrawn.
        settingsList.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void settingsChanged() {
        // Called by the adapter after a row changes; the view model rereads every row and sends
        // them all at once.
        viewModel.updateSettings();
    }
}

/*
 * Loads one comment container's settings through liveCommentsService, turns them into a
 * three-entry list for the settings screen, and sends edits back. The constructor first restores
 * any saved state, then writes the current values back, and then starts the fetch. A successful
 * fetch rebuilds settingList and reports to the fragment through settingsInterface, which must be
 * set before the response arrives. updateSettings reads the values out of the same list the
 * adapter shows and posts them. If the post fails, it fetches again so the list is rebuilt from
 * the server's answer.
 */
package com.dorvolia.src.fragments.commentContainerSettings;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import com.dorvolia.src.fragments.base.BaseViewModel;
import com.dorvolia.src.interfaces.VFCustomUIInterface;
import com.dorvolia.src.model.local.ContainerSetting;
import com.dorvolia.src.model.local.ContainerSettingKey;
import com.dorvolia.src.model.local.ContainerSettingType;
import com.dorvolia.src.model.local.VFColors;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.model.network.comments.commentContainerById.CommentContainerByIdResponse;
import com.dorvolia.src.model.network.error.NetworkError;
import com.dorvolia.src.services.liveComments.VFLiveCommentsService;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class CommentContainerSettingsViewModel extends BaseViewModel {
    private String containerId;
    private UUID sectionUUID;
    /**
     * Holds the last fetched server settings, which populateSettings reads; it is saved so it
     * survives process death, and it is null before the first successful fetch.
     */
    private CommentContainerByIdResponse.CommentContainerSettings containerSettings;
    public String syndicationKey;
    /**
     * Set only by a successful fetch; updateSettings sends this UUID, not containerId, so an
     * update made before any fetch has succeeded passes null.
     */
    private UUID commentsContainerUUID;

    public CommentContainerSettingsInterface settingsInterface;
    /**
     * The adapter holds this same list object; entries are always appended in the order isHidden,
     * premodEnabled, expirationTime.
     */
    public List<ContainerSetting> settingList = new ArrayList<>();
    public VFCustomUIInterface customUIInterface;
    public VFSettings settings;

    /**
     * The constants' names, from toString, are the SavedStateHandle keys, so renaming a constant
     * stops earlier saved values from being found.
     */
    private enum SavedInstanceKeys {
        containerId,
        sectionUUID,
        containerSettings,
        settings
    }

    public CommentContainerSettingsViewModel(Application application, SavedStateHandle savedStateHandle, String containerId, UUID sectionUUID, VFSettings settings) {
        super(application);

        this.savedState = savedStateHandle;
        this.containerId = containerId;
        this.sectionUUID = sectionUUID;
        this.settings = settings;

        // Saved state overrides the constructor arguments before the fetch uses them.
        // Persisting afterwards writes whichever values won.
        fetchFromSavedState();
        // On a fresh instance, containerSettings is still null here, so null is what gets saved
        // under its key until a fetch result arrives.
        persistToSavedState();

        fetchContainerData();
    }

    private void fetchFromSavedState() {
        if (this.savedState.contains(SavedInstanceKeys.containerId.toString())) {
            this.containerId = this.savedState.get(SavedInstanceKeys.containerId.toString());
        }

        if (this.savedState.contains(SavedInstanceKeys.sectionUUID.toString())) {
            this.sectionUUID = this.savedState.get(SavedInstanceKeys.sectionUUID.toString());
        }

        if (this.savedState.contains(SavedInstanceKeys.containerSettings.toString())) {
            this.containerSettings = this.savedState.get(SavedInstanceKeys.containerSettings.toString());
        }

        if (this.savedState.contains(SavedInstanceKeys.settings.toString())) {
            // Only the colors object is saved (see persistToSavedState), so the restored settings
            // are rebuilt from the colors alone through the VFSettings(VFColors) constructor.
            this.settings = new VFSettings((VFColors) this.savedState.get(SavedInstanceKeys.settings.toString()));
        }
    }

    private void persistToSavedState() {
        this.savedState.set(SavedInstanceKeys.sectionUUID.toString(), this.sectionUUID);
        this.savedState.set(SavedInstanceKeys.settings.toString(), this.settings.colors);
        this.savedState.set(SavedInstanceKeys.containerSettings.toString(), this.containerSettings);
        this.savedState.set(SavedInstanceKeys.containerId.toString(), this.containerId);
    }

    private void fetchContainerData() {
        this.liveCommentsService.getCommentContainer(this.sectionUUID,
                this.containerId,
                this.syndicationKey,
                new VFLiveCommentsService.CommentContainerCallback() {
            @Override
            public void onError(NetworkError error) {
                // On failure the list is left as it was (empty the first time), but the fragment
                // is still notified so it hides its loading view.
                settingsInterface.containerSettingsUpdated();
            }

            @Override
            public void onSuccess(CommentContainerByIdResponse response) {
                // UUID.fromString throws IllegalArgumentException if the response holds a
                // malformed UUID string.
                commentsContainerUUID = UUID.fromString(response.contentContainerUUID);
                containerSettings = response.settings;
                // Clearing first stops a refetch, such as the one after a failed update, from
                // adding a second set of three entries.
                settingList.clear();
                populateSettings();
            }
        });
    }

    /**
     * Every value is stored as text: the booleans become "true" or "false", and the expiry becomes
     * the Long's decimal digits. A null expiry is stored as "0", and updateSettings turns "0" back
     * into null.
     */
    private void populateSettings() {
        settingList.add(new ContainerSetting(ContainerSettingKey.isHidden, ContainerSettingType.booleanValue, String.valueOf(containerSettings.isHidden)));
        settingList.add(new ContainerSetting(ContainerSettingKey.premodEnabled, ContainerSettingType.booleanValue, String.valueOf(containerSettings.isContentPremoderationEnabled)));
        Long expiryTime = containerSettings.expiryTime;
        if (expiryTime != null) {
            settingList.add(new ContainerSetting(ContainerSettingKey.expirationTime, ContainerSettingType.date, String.valueOf(expiryTime)));
        } else {
            settingList.add(new ContainerSetting(ContainerSettingKey.expirationTime, ContainerSettingType.date, "0"));
        }

        settingsInterface.containerSettingsUpdated();
    }

    public void updateSettings() {
        // These defaults of true apply only if an entry is missing; Boolean.valueOf returns true
        // only for "true", ignoring case, so any other text gives false.
        boolean isHidden = true;
        boolean premodEnabled = true;
        Long expirationTime = null;
        for (ContainerSetting item : settingList) {
            if (item.id == ContainerSettingKey.isHidden) {
                isHidden = Boolean.valueOf(item.value);
            } else if (item.id == ContainerSettingKey.premodEnabled) {
                premodEnabled = Boolean.valueOf(item.value);
            } else if (item.id == ContainerSettingKey.expirationTime && !item.value.equals("0")) {
                expirationTime = Long.parseLong(item.value);
            }
        }

        this.liveCommentsService.updateCommentContainerSettings(this.sectionUUID,
                this.commentsContainerUUID,
                isHidden,
                expirationTime,
                premodEnabled,
                new VFLiveCommentsService.UpdateCommentContainerSettingsCallback() {
                    @Override
                    public void onError(NetworkError error) {
                        // Refetching clears and refills settingList from the server, which
                        // discards the local edit that failed, and then notifies the fragment.
                        fetchContainerData();
                    }

                    @Override
                    public void onSuccess(Void response) {

                    }
                });
    }

    // Interface
    interface CommentContainerSettingsInterface {
        /**
         * Called after populateSettings has filled settingList, or once the fetch has failed.
         */
        void containerSettingsUpdated();
    }
}

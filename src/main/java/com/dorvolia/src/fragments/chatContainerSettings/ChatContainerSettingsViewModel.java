/*
 * Loads one chat container through the live chat service, turns its title and start and close
 * times into three editable rows, and sends edited rows back as a settings update. The constructor
 * restores the container id, colors and container settings from the SavedStateHandle, writes them
 * back, then starts the fetch. Success fills settingList, and both success and failure call
 * settingsInterface.containerSettingsUpdated. updateSettings needs chatContainerUUID, which is set
 * only by a successful fetch.
 */
package com.dorvolia.src.fragments.chatContainerSettings;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;

import com.dorvolia.src.fragments.base.BaseViewModel;
import com.dorvolia.src.interfaces.VFCustomUIInterface;
import com.dorvolia.src.model.local.ContainerSetting;
import com.dorvolia.src.model.local.ContainerSettingKey;
import com.dorvolia.src.model.local.ContainerSettingType;
import com.dorvolia.src.model.local.VFColors;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.model.network.error.NetworkError;
import com.dorvolia.src.model.network.livechat.chatContainer.ChatContainerResponse;
import com.dorvolia.src.model.network.livechat.chatContainerById.ChatContainerByIdResponse;
import com.dorvolia.src.services.liveChat.LiveChatService;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ChatContainerSettingsViewModel extends BaseViewModel {
    /**
     * Constant names serve as saved-state keys through toString, so renaming one stops earlier
     * saved values from being found.
     */
    private enum SavedInstanceKeys {
        containerId,
        settings,
        containerSettings
    }
    private String containerId;
    public VFSettings settings;
    /**
     * The fragment's adapter receives this same list object, so rows added here appear there after
     * a redraw, and updateSettings reads whatever values the rows hold when it runs.
     */
    public List<ContainerSetting> settingList = new ArrayList<>();
    public ChatContainerSettingsInterface settingsInterface;
    /**
     * Null until restored from saved state or set by a successful fetch; populateSettings reads it
     * only after the fetch has set it.
     */
    private ChatContainerByIdResponse.ChatContainerSettings containerSettings;
    private UUID chatContainerUUID;
    public VFCustomUIInterface customUIInterface;
    public ChatContainerSettingsViewModel(
            @NonNull Application application,
            @Nullable SavedStateHandle savedStateHandle,
            String containerId,
            VFSettings settings) {
        super(application);
        this.savedState = savedStateHandle;
        this.containerId = containerId;
        this.settings = settings;
        // Order matters: saved values override the constructor arguments, then the current values
        // are written back, then the fetch starts with the restored container id.
        fetchFromSavedState();
        persistToSavedState();
        fetchContainerData();
    }

    private void fetchFromSavedState() {
        String containerIdKey = SavedInstanceKeys.containerId.toString();
        if (savedState.contains(containerIdKey)) {
            this.containerId = savedState.get(containerIdKey);
        }
        String containerSettingsKey = SavedInstanceKeys.containerSettings.toString();
        if (savedState.contains(containerSettingsKey)) {
            this.containerSettings = savedState.get(containerSettingsKey);
        }
        String settingsKey = SavedInstanceKeys.settings.toString();
        if (savedState.contains(settingsKey)) {
            // Only the colors are saved, so the restored settings are a new VFSettings built from
            // those colors, replacing the one passed to the constructor.
            this.settings = new VFSettings((VFColors) savedState.get(settingsKey));
        }
    }

    private void persistToSavedState() {
        savedState.set(SavedInstanceKeys.settings.toString(), settings.colors);
        // The rows themselves are not saved; after a restore the constructor fetches again and
        // rebuilds them.
        savedState.set(SavedInstanceKeys.containerSettings.toString(), containerSettings);
        savedState.set(SavedInstanceKeys.containerId.toString(), containerId);
    }

    private void fetchContainerData() {
        liveChatService.getChatContainer(containerId, 1, new LiveChatService.ChatContainerCallback() {
            @Override
            public void onSuccess(ChatContainerResponse response) {
                // An error status comes with no body: the fetch failed, and ends as in onError.
                if (response == null) {
                    onError(null);
                    return;
                }
                // UUID.fromString throws IllegalArgumentException on a malformed string, which
                // would end this callback before any rows are added or the fragment is told.
                chatContainerUUID = UUID.fromString(response.contentContainerUUID);
                containerSettings = response.container.settings;
                populateSettings(response.container.title);
            }

            @Override
            public void onError(NetworkError error) {
                settingsInterface.containerSettingsUpdated();
            }
        });
    }

    /**
     * Appends three rows in a fixed order: name, start, close. Nothing is cleared first, so a
     * second call duplicates them. Dates become decimal strings, e.g. 1700000000 becomes
     * "1700000000", and a null date becomes "0", unset.
     */
    private void populateSettings(String displayName) {
        settingList.add(new ContainerSetting(ContainerSettingKey.displayName,
                ContainerSettingType.text,
                displayName));
        settingList.add(new ContainerSetting(ContainerSettingKey.startDate,
                ContainerSettingType.date,
                containerSettings.activation_time == null ? "0" : String.valueOf(containerSettings.activation_time)));
        settingList.add(new ContainerSetting(ContainerSettingKey.closeDate,
                ContainerSettingType.date,
                containerSettings.expiryTime == null ? "0" : String.valueOf(containerSettings.expiryTime)));
        this.settingsInterface.containerSettingsUpdated();
    }

    public void updateSettings() {
        String name = null;
        Long start = null;
        Long close = null;
        // Each row is matched by its key, and if a key appears more than once the last such row
        // wins. For rows with name "Lobby", start "1700000000" and close "0", this sends name
        // "Lobby", start 1700000000L and close null, since "0" means unset as in populateSettings.
        // A date value that is not a number makes Long.parseLong throw NumberFormatException.
        for (ContainerSetting setting: settingList) {
            if (setting.id == ContainerSettingKey.startDate) {
                if (!setting.value.equals("0")) {
                    start = Long.parseLong(setting.value);
                }
            } else if (setting.id == ContainerSettingKey.closeDate) {
                if (!setting.value.equals("0")) {
                    close = Long.parseLong(setting.value);
                }
            } else if (setting.id == ContainerSettingKey.displayName) {
                name = setting.value;
            }
        }
        liveChatService.updateChatContainerSettings(
                chatContainerUUID,
                name,
                start,
                close,
                new LiveChatService.UpdateChatContainerCallback() {
            // Neither outcome changes the rows or calls back into the fragment.
            @Override
            public void onSuccess(Void unused) {

            }

            @Override
            public void onError(NetworkError error) {

            }
        });
    }

    /**
     * Implemented by the fragment. It is called once a fetch ends: on success after the rows are
     * appended, and on error with no rows added.
     */
    interface ChatContainerSettingsInterface {
        void containerSettingsUpdated();
    }

}

/*
 * Builds the report screen's ViewModel with androidx's saved-state factory. Three UUIDs and the
 * settings are captured at construction. create passes them, with the restored SavedStateHandle,
 * into a new ReportViewModel. create runs only when the ViewModelStore lacks an instance for the
 * key.
 */
package com.dorvolia.src.fragments.report;

import android.app.Application;
import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.fragments.base.BaseViewModel;
import com.dorvolia.src.model.local.ReportingReason;
import com.dorvolia.src.model.local.VFColors;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.model.network.bootstrap.BootstrapResponse;
import com.dorvolia.src.model.network.error.NetworkError;
import com.dorvolia.src.services.liveComments.VFLiveCommentsService;
import com.dorvolia.src.services.translations.StringKey;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistryOwner;

import android.os.Bundle;

/**
 * Builds ReportViewModel with the screen's arguments and its saved state.
 */
public class ReportViewModelFactory extends AbstractSavedStateViewModelFactory {

    private final Application application;
    private final UUID sectionUUID;
    private final UUID commentContainerUUID;
    private final UUID contentUUID;
    private final VFSettings vfSettings;

    /**
     * The UUIDs are stored without checks, so null values reach the ViewModel unchanged.
     */
    public ReportViewModelFactory(@NonNull SavedStateRegistryOwner owner, @Nullable Bundle defaultArgs, Application application, UUID sectionUUID, UUID commentContainerUUID, UUID contentUUID, VFSettings vfSettings) {
        super(owner, defaultArgs);
        this.application = application;
        this.sectionUUID = sectionUUID;
        this.commentContainerUUID = commentContainerUUID;
        this.contentUUID = contentUUID;
        this.vfSettings = vfSettings;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    protected <T extends ViewModel> T create(@NonNull String key, @NonNull Class<T> modelClass, @NonNull SavedStateHandle handle) {
        // modelClass is not checked. The three UUIDs share a type, so their order here must match
        // the ViewModel constructor's parameter order.
        return (T) new ReportViewModel(application, handle, sectionUUID, commentContainerUUID, contentUUID, vfSettings);
    }
}

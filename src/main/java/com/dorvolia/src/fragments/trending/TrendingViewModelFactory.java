/*
 * Builds the trending screen's ViewModel through the androidx saved-state factory. The constructor
 * captures a section UUID, a container id, a title, a limit, two optional Integer values, a sort
 * type and the settings. create passes them in that order, with the restored SavedStateHandle,
 * into a new TrendingViewModel. create is skipped whenever the store already has an instance for
 * the key.
 */
package com.dorvolia.src.fragments.trending;

import android.app.Application;
import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.fragments.base.BaseViewModel;
import com.dorvolia.src.interfaces.TrendingLoadedInterface;
import com.dorvolia.src.interfaces.VFActionsInterface;
import com.dorvolia.src.interfaces.VFAdInterface;
import com.dorvolia.src.interfaces.VFCustomUIInterface;
import com.dorvolia.src.interfaces.VFLayoutInterface;
import com.dorvolia.src.model.local.TrendingContent;
import com.dorvolia.src.model.local.VFActionData;
import com.dorvolia.src.model.local.VFActionType;
import com.dorvolia.src.model.local.VFArticleMetadata;
import com.dorvolia.src.model.local.VFColors;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.model.local.VFTrendingPressedAction;
import com.dorvolia.src.model.local.VFTrendingSortType;
import com.dorvolia.src.model.network.comments.trending.TrendingResponse;
import com.dorvolia.src.model.network.error.NetworkError;
import com.dorvolia.src.services.liveComments.VFLiveCommentsService;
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
 * Builds TrendingViewModel with the screen's arguments and its saved state.
 */
public class TrendingViewModelFactory extends AbstractSavedStateViewModelFactory {

    private final Application application;
    private final UUID sectionUUID;
    private final String containerId;
    private final String title;
    /**
     * A primitive int that always has a value. It is not range-checked here, so zero reaches the
     * ViewModel as zero.
     */
    private final int limit;
    /**
     * Boxed Integer, unlike limit, so null can be passed and reaches the ViewModel as null. Code
     * that unboxes it must handle that case.
     */
    private final Integer daysPublished;
    private final Integer trendWindow;
    private final VFTrendingSortType sortedBy;
    private final VFSettings settings;

    /**
     * Arguments are stored as given, and nothing is validated or defaulted in the factory.
     */
    public TrendingViewModelFactory(@NonNull SavedStateRegistryOwner owner, @Nullable Bundle defaultArgs, Application application, UUID sectionUUID, String containerId, String title, int limit, Integer daysPublished, Integer trendWindow, VFTrendingSortType sortedBy, VFSettings settings) {
        super(owner, defaultArgs);
        this.application = application;
        this.sectionUUID = sectionUUID;
        this.containerId = containerId;
        this.title = title;
        this.limit = limit;
        this.daysPublished = daysPublished;
        this.trendWindow = trendWindow;
        this.sortedBy = sortedBy;
        this.settings = settings;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    protected <T extends ViewModel> T create(@NonNull String key, @NonNull Class<T> modelClass, @NonNull SavedStateHandle handle) {
        // daysPublished and trendWindow are both Integer, so swapping them would compile. The
        // order must match the ViewModel constructor. modelClass is not consulted.
        return (T) new TrendingViewModel(application, handle, sectionUUID, containerId, title, limit, daysPublished, trendWindow, sortedBy, settings);
    }
}

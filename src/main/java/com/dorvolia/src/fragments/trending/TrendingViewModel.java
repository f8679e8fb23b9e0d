/*
 * Holds the state and data for a trending-content list. On construction it lays any values in the
 * SavedStateHandle over the constructor arguments, writes the merged set back, and requests
 * trending items from the live comments service. The success callback fills trendingContents,
 * skipping the entry for the current container. When an ad interface is set and at least one
 * article remains, it appends one ad row. It then reports to trendingLoadedInterface; a null
 * response or a network error reports trendingFailedToLoad instead. The request starts in the
 * constructor, so the owner must assign trendingLoadedInterface before the response arrives.
 */
package com.dorvolia.src.fragments.trending;

import android.app.Application;
import android.view.ViewGroup;

import androidx.lifecycle.SavedStateHandle;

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

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class TrendingViewModel extends BaseViewModel {
    public UUID sectionUUID;
    public String containerId;
    public String title;
    private int limit;
    private Integer daysPublished;
    private Integer trendWindow;
    private VFTrendingSortType sortedBy;
    public VFSettings settings;
    public VFActionsInterface actionsCallback;
    public VFCustomUIInterface customUIInterface;
    public VFLayoutInterface layoutInterface;
    public TrendingLoadedInterface trendingLoadedInterface;
    public VFAdInterface adInterface;
    private int scrollDepth;
    /**
     * UUIDs of ad rows already reported, so each one is logged only once per view model.
     */
    private List<UUID> viewedAds = new ArrayList<>();

    public List<TrendingContent> trendingContents = new ArrayList<>();
    /**
     * True when the response held no more items than initialItemsCount, counted before the current
     * container's entry is skipped.
     */
    public boolean isExpanded = false;
    public boolean hasLoaded = false;
    /**
     * Threshold for isExpanded: a response of 2 items gives true, a response of 3 gives false.
     */
    public int initialItemsCount = 2;

    public TrendingViewModel(
            Application application,
            SavedStateHandle savedStateHandle,
            UUID sectionUUID,
            String containerId,
            String title,
            int limit,
            Integer daysPublished,
            Integer trendWindow,
            VFTrendingSortType sortedBy,
            VFSettings settings
    ) {
        super(application);

        // Must be assigned before fetchFromSavedState and persistToSavedState, which both read it.
        this.savedState = savedStateHandle;
        // Falls back to the site UUID when no section is given
        this.sectionUUID = sectionUUID != null ? sectionUUID : UUID.fromString(DorvoLia.siteUUID);
        this.containerId = containerId;
        this.title = title;
        this.limit = limit;
        this.daysPublished = daysPublished;
        this.trendWindow = trendWindow;
        this.sortedBy = sortedBy;
        this.settings = settings;

        // Paired with removeWidget in onCleared, under the same name and uniqueUUID.
        analyticsService.addWidget("vf-content-recirculation", uniqueUUID);

        // Restore runs first, so saved values win over the constructor arguments after recreation.
        // Persist then stores the merged values, and the fetch runs last so it uses them.
        fetchFromSavedState();
        persistToSavedState();
        fetchTrending();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        analyticsService.removeWidget("vf-content-recirculation", uniqueUUID);
    }

    /**
     * Each key present replaces the field. Settings are rebuilt from the stored VFColors alone,
     * because only colors are persisted; any other VFSettings fields come from that constructor.
     */
    private void fetchFromSavedState() {
        if (savedState.contains(SavedInstanceKeys.containerId.toString())) {
            containerId = savedState.get(SavedInstanceKeys.containerId.toString());
        }

        if (savedState.contains(SavedInstanceKeys.sectionUUID.toString())) {
            sectionUUID = savedState.get(SavedInstanceKeys.sectionUUID.toString());
        }

        if (savedState.contains(SavedInstanceKeys.limit.toString())) {
            limit = savedState.get(SavedInstanceKeys.limit.toString());
        }

        if (savedState.contains(SavedInstanceKeys.trendWindow.toString())) {
            trendWindow = savedState.get(SavedInstanceKeys.trendWindow.toString());
        }

        if (savedState.contains(SavedInstanceKeys.sortedBy.toString())) {
            sortedBy = savedState.get(SavedInstanceKeys.sortedBy.toString());
        }

        if (savedState.contains(SavedInstanceKeys.daysPublished.toString())) {
            daysPublished = savedState.get(SavedInstanceKeys.daysPublished.toString());
        }

        if (savedState.contains(SavedInstanceKeys.settings.toString())) {
            settings = new VFSettings((VFColors) savedState.get(SavedInstanceKeys.settings.toString()));
        }

        if (savedState.contains(SavedInstanceKeys.title.toString())) {
            title = savedState.get(SavedInstanceKeys.title.toString());
        }
    }

    private void persistToSavedState() {
        savedState.set(SavedInstanceKeys.containerId.toString(), containerId);
        savedState.set(SavedInstanceKeys.sectionUUID.toString(), sectionUUID);
        savedState.set(SavedInstanceKeys.limit.toString(), limit);
        savedState.set(SavedInstanceKeys.trendWindow.toString(), trendWindow);
        savedState.set(SavedInstanceKeys.sortedBy.toString(), sortedBy);
        savedState.set(SavedInstanceKeys.daysPublished.toString(), daysPublished);
        // Dereferences settings, so settings must be non-null by this point, either from the
        // constructor or restored above.
        savedState.set(SavedInstanceKeys.settings.toString(), settings.colors);
        savedState.set(SavedInstanceKeys.title.toString(), title);
    }

    /**
     * The position is passed for both index arguments, and the current list size, including any ad
     * row, is passed as the total.
     */
    public void logAdView(int position, TrendingContent content){
        if (!viewedAds.contains(content.uuid)) {
            viewedAds.add(content.uuid);
            analyticsService.logTrackAdView(containerId, sectionUUID, null, "custom", "vf-content-recirculation", "vf-content-recirculation", null, position, position, null, null, trendingContents.size(), 0, scrollDepth,"main_thread");
        }
    }

    /**
     * Uses the number of existing ad rows as the next ad index. After the first load there are
     * none, so the index is 0; if the list already held one ad, it would be 1.
     */
    private void insertAdIfNeeded() {
        int adIndex = 0;
        for (int i = 0; i < trendingContents.size(); i++) {
            if (trendingContents.get(i).ad != null) {
                adIndex++;
            }
        }
        insertAd(adIndex);
    }

    /**
     * Without an ad interface nothing happens. Otherwise the ad request is logged even when
     * generateAd returns null, and a returned view is appended at the end of the list.
     */
    private void insertAd(int adIndex) {
        if (adInterface != null) {
            analyticsService.logTrackAd(containerId, sectionUUID, null, "custom", "vf-content-recirculation", "vf-content-recirculation", null, trendingContents.size(), adIndex, null, null, trendingContents.size(), adIndex, scrollDepth,"main_thread");
            ViewGroup adView = adInterface.generateAd(null, adIndex);
            if (adView != null) {
                TrendingContent content = new TrendingContent(null, adView);
                this.trendingContents.add(content);
            }
        }
    }

    public void setAdInterface(VFAdInterface adInterface) {
        this.adInterface = adInterface;
    }

    /**
     * Sends a trendingArticlePressed action only if an actions callback is set. A null summary
     * becomes "". Any exception, such as a malformed origin or image URL, is printed and no action
     * is sent.
     */
    public void selectTrending(TrendingResponse.TrendingResultResponse trending) {
        if (this.actionsCallback != null) {
            try {
                VFArticleMetadata metadata = new VFArticleMetadata(new URL(trending.originUrl), trending.originTitle, trending.originSummary != null ? trending.originSummary : "", new URL(trending.originImageUrl));
                VFTrendingPressedAction action = new VFTrendingPressedAction(metadata, trending.containerId);
                VFActionData data = new VFActionData();
                data.setTrendingPressedAction(action);
                this.actionsCallback.onNewAction(VFActionType.trendingArticlePressed, data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    private void fetchTrending() {
        this.liveCommentsService.getTrendingContent(this.sectionUUID, this.limit, this.daysPublished, this.trendWindow, this.sortedBy, new VFLiveCommentsService.TrendingContentCallback() {
            @Override
            public void onSuccess(TrendingResponse response) {
                if (response != null && response.trending != null) {
                    hasLoaded = true;
                    // With initialItemsCount 2, a response of 2 items gives true and a response of
                    // 5 gives false.
                    isExpanded = response.trending.size() <= initialItemsCount;
                    for (TrendingResponse.TrendingResultResponse modelResponse : response.trending) {
                        // Skip the article of the current container
                        if (containerId != null && containerId.equals(modelResponse.containerId)) {
                            continue;
                        }
                        TrendingContent trendingContent = new TrendingContent(modelResponse, null);
                        trendingContents.add(trendingContent);
                    }

                    // With no articles left, no ad is added, so the list stays empty and the
                    // loaded callback receives an empty list.
                    if (!trendingContents.isEmpty()) {
                        insertAdIfNeeded();
                    }

                    trendingLoadedInterface.trendingLoaded(trendingContents);
                } else {
                    trendingLoadedInterface.trendingFailedToLoad();
                }
            }

            @Override
            public void onError(NetworkError error) {
                trendingLoadedInterface.trendingFailedToLoad();
            }
        });
    }

    /**
     * Constant names double as SavedStateHandle keys through toString, so renaming one orphans the
     * value stored under its old name.
     */
    private enum SavedInstanceKeys {
        containerId,
        sectionUUID,
        title,
        limit,
        daysPublished,
        settings,
        trendWindow,
        sortedBy,
    }
}

/*
 * Loads a live blog container and its stories for the fragment and keeps that state for as long as
 * the ViewModel lives. The constructor builds a web socket, registers the widget with analytics
 * and starts fetchStoryContainer. On success, that call stores the container UUID and settings,
 * starts a chat subscription on the socket, and requests the first page through
 * fetchStories(null). fetchStories tells a first-page load (null cursor) apart from a load-more
 * (any other cursor) with two flags and reports each through a different callback. onCleared
 * cancels the socket and removes the analytics widget.
 */
package com.dorvolia.src.fragments.liveblog;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;

import com.dorvolia.src.Constants;
import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.interfaces.StoryLoadedInterface;
import com.dorvolia.src.interfaces.VFActionsInterface;
import com.dorvolia.src.interfaces.VFAdInterface;
import com.dorvolia.src.interfaces.VFCustomUIInterface;
import com.dorvolia.src.interfaces.VFLayoutInterface;
import com.dorvolia.src.interfaces.VFLoginInterface;
import com.dorvolia.src.model.local.StoryContent;
import com.dorvolia.src.model.local.VFArticleMetadata;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.model.network.error.NetworkError;
import com.dorvolia.src.model.network.liveblog.fetchStories.StoryListResponse;
import com.dorvolia.src.model.network.liveblog.storyContainer.StoryContainerResponse;
import com.dorvolia.src.model.network.liveblog.storyContainerById.StoryContainerByIdResponse;
import com.dorvolia.src.model.network.websocket.event.EventResponse;
import com.dorvolia.src.services.analytics.AnalyticsService;
import com.dorvolia.src.services.liveBlog.LiveBlogService;
import com.dorvolia.src.services.network.VFWebSocket;
import com.dorvolia.src.services.users.UsersService;

import java.net.URISyntaxException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class LiveBlogViewModel extends AndroidViewModel implements VFWebSocket.WebSocketInterface {
    private LiveBlogService liveBlogService;
    private UsersService usersService;
    private AnalyticsService analyticsService;

    //Container data
    private String containerId;
    public List<StoryContent> storyContents = new ArrayList<>();
    private VFArticleMetadata articleMetadata;
    /**
     * Parsed from the container response. It stays null until fetchStoryContainer succeeds, and
     * fetchStories passes it to the service.
     */
    private UUID storyContainerUUID;
    /**
     * Identifier returned by the web socket when the chat subscription for this container starts.
     */
    private UUID subscriptionUUID;
    private StoryContainerByIdResponse.StoryContainerSettings containerSettings;

    /**
     * Guards for fetchStories. While either loading flag is set, new calls return at once. Once
     * hasMoreStories is false, callers are told that loading more is not possible.
     */
    private boolean hasMoreStories = true;
    private boolean isLoadingStories = false;
    private boolean isLoadingMoreStories = false;

    /**
     * Replaced by the ad interface's value when setAdInterface runs.
     */
    private int firstAdPosition = Constants.DEFAULT_FIRST_AD_POSITION;


    public VFSettings settings;

    public StoryLoadedInterface storiesLoadedInterface;

    //Login interface
    public VFLoginInterface loginInterface;

    //Layout Interface
    public VFLayoutInterface layoutInterface;

    //Ad Interface
    public VFAdInterface adInterface;
    private int adInterval;

    //Custom ui interface
    public VFCustomUIInterface customUIInterface;

    //Actions
    public VFActionsInterface actionsCallback;
    public StoryLoadingInterface storyLoadingInterface;

    //Analytics
    private Date eventSessionStart = new Date();
    /**
     * Created once per ViewModel, so a ViewModel kept across a configuration change keeps the same
     * session id.
     */
    private UUID eventSessionUUID = UUID.randomUUID();
    private VFWebSocket webSocket;
    /**
     * Page size, sent both with the container request and with each stories page.
     */
    private int limit = 10;

    public LiveBlogViewModel(Application application, final String containerId, final VFArticleMetadata articleMetadata, final VFLoginInterface loginInterface, final VFSettings settings) {
        super(application);
        this.containerId = containerId;
        this.articleMetadata = articleMetadata;
        this.loginInterface = loginInterface;
        this.settings = settings;
        this.liveBlogService = DorvoLia.liveBlogService;
        this.usersService = DorvoLia.usersService;
        this.analyticsService = DorvoLia.analyticsService;

        // If building the socket throws, the error is printed and webSocket stays null, which
        // onCleared checks for.
        try {
            this.webSocket = new VFWebSocket();
            this.webSocket.setWebSocketInterface(this);
        } catch (URISyntaxException |
                NoSuchAlgorithmException |
                KeyManagementException e) {
            e.printStackTrace();
        }

        // Paired with removeWidget under the same name in onCleared.
        this.analyticsService.addWidget("vf-live-blog");

        // Loading starts here, so it runs once per ViewModel rather than once per fragment view.
        this.fetchStoryContainer();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (this.webSocket != null) {
            this.webSocket.cancel();
        }
        this.analyticsService.removeWidget("vf-live-blog");
    }

    //region Fetch
    public void fetchStoryContainer() {
        liveBlogService.getStoryContainer(containerId, limit,
                new LiveBlogService.StoryContainerCallback() {
                    @Override
                    public void onSuccess(StoryContainerResponse response) {
                        // The container UUID must be set before the subscription and the first
                        // page request, since both use it. UUID.fromString throws on text that is
                        // not in UUID form.
                        storyContainerUUID = UUID.fromString(response.contentContainerUUID);
                        containerSettings = response.container.settings;
                        subscriptionUUID = webSocket.startChatSubscription(storyContainerUUID);

                        // A null cursor marks the first page.
                        fetchStories(null);
                    }

                    @Override
                    public void onError(NetworkError error) { }
                });
    }

    public void fetchStories(@Nullable String cursor) {
        // For example, a load-more call made while the first page is still loading returns without
        // any callback.
        if (isLoadingStories || isLoadingMoreStories) return;

        if (!hasMoreStories) {
            storyLoadingInterface.storyContainerCanLoadMore(false);
            return;
        }

        // A null cursor means the first page and is reported through storyLoadingInterface. Any
        // other cursor means a further page and is reported through storiesLoadedInterface, so
        // whichever one matches must be set.
        if (cursor == null) {
            isLoadingStories = true;
            storyLoadingInterface.storyContainerLoading(true);
        } else {
            isLoadingMoreStories =  true;
            storiesLoadedInterface.storiesLoadingMore(true);
        }

        liveBlogService.fetchStories(storyContainerUUID, limit, cursor,
                new LiveBlogService.FetchStoriesCallback() {
                    @Override
                    public void onSuccess(StoryListResponse response) {
                        // The cursor captured from the call picks which flag to clear. Success and
                        // error both clear it; otherwise later calls would stay blocked.
                        if (cursor == null) {
                            isLoadingStories = false;
                            storyLoadingInterface.storyContainerLoading(false);
                        } else {
                            isLoadingMoreStories = false;
                            storiesLoadedInterface.storiesLoadingMore(false);
                        }
                    }

                    @Override
                    public void onError(NetworkError error) {
                        if (cursor == null) {
                            isLoadingStories = false;
                            storyLoadingInterface.storyContainerLoading(false);
                        } else {
                            isLoadingMoreStories = false;
                            storiesLoadedInterface.storiesLoadingMore(false);
                        }
                    }
                });
    }
    //endregion

    //region Configure Ad
    public void setAdInterface(VFAdInterface adInterface) {
        this.adInterface = adInterface;
        // Both values are read at once, with null passed as the fragment. The fragment passes
        // itself here, and its forwarding methods ignore that argument.
        this.adInterval = adInterface.getAdInterval(null);
        this.firstAdPosition = adInterface.getFirstAdPosition(null);
    }
    //endregion

    //region WebSocketInterface
    @Override
    public void onNewEvent(@NonNull EventResponse eventResponse) {

    }
    //endregion

    //region StoryLoadingInterface
    public interface StoryLoadingInterface {
        void storyContainerCanLoadMore(final boolean canLoadMore);
        void storyContainerLoading(final boolean isLoading);
    }
    //endregion
}

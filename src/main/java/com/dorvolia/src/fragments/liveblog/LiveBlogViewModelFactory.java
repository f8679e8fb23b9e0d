/*
 * Holds the fragment's arguments and passes them to the LiveBlogViewModel constructor.
 * ViewModelProvider calls create only when its store has no ViewModel for the key, so a retained
 * ViewModel keeps the arguments it was first built with.
 */
package com.dorvolia.src.fragments.liveblog;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.dorvolia.src.interfaces.VFLoginInterface;
import com.dorvolia.src.model.local.VFArticleMetadata;
import com.dorvolia.src.model.local.VFSettings;

public class LiveBlogViewModelFactory implements ViewModelProvider.Factory {
    private Application application;
    private String containerId;
    private VFLoginInterface loginInterface;
    private VFArticleMetadata articleMetadata;
    private VFSettings settings;

    public LiveBlogViewModelFactory(Application applicationParam, final String containerId, final VFArticleMetadata articleMetadata, final VFLoginInterface loginInterface, final VFSettings settings) {
        this.application = applicationParam;
        this.containerId = containerId;
        this.articleMetadata = articleMetadata;
        this.loginInterface = loginInterface;
        this.settings = settings;
    }

    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // modelClass is not checked and the result is always a LiveBlogViewModel, so callers
        // request that class, as VFLiveBlogFragment does.
        return (T) new LiveBlogViewModel(application, containerId, articleMetadata, loginInterface, settings);
    }
}

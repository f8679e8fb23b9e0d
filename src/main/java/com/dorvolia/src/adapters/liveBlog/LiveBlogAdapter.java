/*
 * Binds a list of StoryContent to rows inflated from row_story, giving each row holder the
 * context, its story, the custom UI callback, the settings and the story callback. The list passed
 * to the constructor is kept by reference, so the row count follows later changes to that same
 * list once the adapter is notified.
 */
package com.dorvolia.src.adapters.liveBlog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galveren.dorvolia.R;
import com.dorvolia.src.interfaces.VFCustomUIInterface;
import com.dorvolia.src.model.local.StoryContent;
import com.dorvolia.src.model.local.VFSettings;

import java.util.ArrayList;
import java.util.List;

public class LiveBlogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context              context;
    private List<StoryContent>   storyContents = new ArrayList<>();
    private StoryViewHolderInterface storyInterface;

    private VFSettings           settings;
    private VFCustomUIInterface  customUIInterface;

    public LiveBlogAdapter(final Context context, final List<StoryContent> storyContents, final VFSettings settings, final VFCustomUIInterface customUIInterface, final StoryViewHolderInterface storyViewHolderInterface) {
        this.context            = context;
        this.storyContents      = storyContents;
        this.settings           = settings;
        this.customUIInterface  = customUIInterface;
        this.storyInterface     = storyViewHolderInterface;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // viewType is ignored because every row uses the same layout and holder type. attachToRoot
        // is false because RecyclerView adds the view itself.
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View view = inflater.inflate(R.layout.row_story, parent, false);
        return new StoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final @NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates StoryViewHolder instances.
        final StoryViewHolder holderCast = (StoryViewHolder)holder;
        // Holders are recycled, so each bind overwrites whatever an earlier position stored in
        // this holder.
        holderCast.setup(this.context, this.storyContents.get(position), this.customUIInterface, settings);
        holderCast.setupStoryInterface(this.storyInterface);
    }

    @Override
    public int getItemCount() {
        return this.storyContents.size();
    }
}

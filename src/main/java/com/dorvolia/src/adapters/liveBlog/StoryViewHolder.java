/*
 * Keeps the views of one story row, found once when the holder is created, together with the data
 * most recently bound to it. The adapter calls setup and then setupStoryInterface on every bind.
 * Both only store their arguments, replacing whatever an earlier position left in this recycled
 * holder.
 */
package com.dorvolia.src.adapters.liveBlog;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galveren.dorvolia.R;
import com.dorvolia.src.interfaces.VFCustomUIInterface;
import com.dorvolia.src.model.local.StoryContent;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.view.UserAvatarView;
import com.dorvolia.src.view.VFImageView;
import com.dorvolia.src.view.VFSeparatorView;
import com.dorvolia.src.view.VFTextView;

public class StoryViewHolder extends RecyclerView.ViewHolder {
    /**
     * These fields are filled by setup and setupStoryInterface, and they stay null until the first
     * bind.
     */
    private Context                         context;
    private StoryContent                    storyContent;
    private StoryViewHolderInterface        storyInterface;
    private VFSettings                      settings;
    private VFCustomUIInterface             customUIInterface;

    //Layout Views
    private RelativeLayout                  storyHolder;
    /**
     * Like storyHolder, these views are looked up once by id in the inflated row_story layout.
     */
    private WebView                         webView;
    private VFTextView                      contentTextView;
    private VFTextView                      userNameTextView;
    private VFSeparatorView                 separatorView;
    private UserAvatarView                  userAvatarView;
    private VFImageView                     userImage;


    /**
     * findViewById runs here, once per holder, rather than on every bind. An id that the inflated
     * row lacks leaves its field null.
     */
    public StoryViewHolder(@NonNull View itemView) {
        super(itemView);
        this.storyHolder =  itemView.findViewById(R.id.row_story_holder);
        this.separatorView =  itemView.findViewById(R.id.row_story_separator);
        this.webView =  itemView.findViewById(R.id.row_story_webview);
        this.contentTextView =  itemView.findViewById(R.id.row_story_content);
        this.userNameTextView = itemView.findViewById(R.id.row_story_user);
        this.userAvatarView = itemView.findViewById(R.id.row_user_avatar);
        this.userImage = itemView.findViewById(R.id.row_user_image);
    }

    /**
     * Takes the context, story, custom UI callback and settings for the current position, and
     * stores each of them as given.
     */
    public void setup(final Context context, final StoryContent storyContent, final VFCustomUIInterface customUIInterface, final VFSettings settings) {
        this.context = context;
        this.storyContent = storyContent;
        this.customUIInterface = customUIInterface;
        this.settings = settings;
    }

    /**
     * This is kept apart from setup. The adapter calls it right after setup, with the same
     * callback for every row.
     */
    public void setupStoryInterface(final StoryViewHolderInterface storyInterface) {
        this.storyInterface = storyInterface;
    }

}

/*
 * Feeds a RecyclerView of chat messages, choosing between a regular chat row and a moderation row
 * according to the section given at construction. When loadingMore is set, a loading row is put at
 * position 0 and every chat row moves down by one. getItemCount, getItemViewType and
 * getChatContent all read that flag, so it must stay the same between a count query and the binds
 * that follow it. setChatContents and setLoadingMore both redraw the whole list.
 */
package com.dorvolia.src.adapters.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galveren.dorvolia.R;
import com.dorvolia.src.adapters.HorizontalLoadingViewHolder;
import com.dorvolia.src.interfaces.VFCustomUIInterface;
import com.dorvolia.src.model.local.ChatContent;
import com.dorvolia.src.model.local.LiveChatSection;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.model.network.authentication.UserResponse;
import com.dorvolia.src.services.auth.SessionManager;

import java.util.ArrayList;
import java.util.List;

public class ChatAdapter  extends  RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //region Properties
    private static int VIEW_TYPE_LOADING = 0;
    private static int VIEW_TYPE_CHAT = 1;
    private List<ChatContent> chatContents = new ArrayList<>();
    private Context context;
    private VFSettings settings;
    /**
     * Fixed at construction; onCreateViewHolder and onBindViewHolder branch on it the same way, so
     * the cast in bind matches the holder class that was created.
     */
    private LiveChatSection section;
    private ChatViewHolderInterface chatInterface;
    private VFCustomUIInterface customUIInterface;
    /**
     * When true, one extra row at position 0 shows the loading spinner.
     */
    private boolean loadingMore;
    /**
     * Read again on every bind, so rows show the user who is signed in at bind time; the result
     * may be null.
     */
    private SessionManager sessionManager = SessionManager.getInstance();
    //endregion

    //region Methods
    public ChatAdapter(LiveChatSection section, Context context, List<ChatContent> chatContents, VFSettings settings, VFCustomUIInterface customUIInterface, ChatViewHolderInterface chatInterface){
        this.section = section;
        this.context = context;
        this.chatContents = chatContents;
        this.settings = settings;
        this.customUIInterface = customUIInterface;
        this.chatInterface = chatInterface;
    }

    /**
     * Replaces the list reference rather than copying it, then redraws every row.
     */
    public void setChatContents(List<ChatContent> chatContents) {
        this.chatContents = chatContents;
        notifyDataSetChanged();
    }

    public void setLoadingMore(boolean loadingMore){
        this.loadingMore = loadingMore;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        if (viewType == VIEW_TYPE_CHAT) {
            if(section == LiveChatSection.chatList) {
                View view = layoutInflater.inflate(R.layout.row_chat, parent, false);
                return new ChatViewHolder(view);
            }
            else if(section == LiveChatSection.moderation) {
                View view = layoutInflater.inflate(R.layout.row_chat_moderation, parent, false);
                return new ModerationChatViewHolder(view);
            }
        } else if(viewType == VIEW_TYPE_LOADING) {
            View view = layoutInflater.inflate(R.layout.row_loading_vertical, parent, false);
            return new HorizontalLoadingViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder.getItemViewType() ==VIEW_TYPE_CHAT) {

            // Passed to the holder, which accepts null.
            UserResponse user = this.sessionManager.getCurrentUser();
            ChatContent chatContent = this.getChatContent(position);

            // A null result from getChatContent leaves the recycled holder showing whatever it
            // last held.
            if(chatContent != null) {
                if (section == LiveChatSection.chatList) {
                    ChatViewHolder chatViewHolder = (ChatViewHolder) holder;
                    chatViewHolder.setup(context, chatContent, customUIInterface, user, settings);
                    chatViewHolder.setupChatInterface(chatInterface);
                }
                else if(section == LiveChatSection.moderation) {
                    ModerationChatViewHolder moderationChatViewHolder = (ModerationChatViewHolder) holder;
                    moderationChatViewHolder.setup(context, chatContent, customUIInterface, user, settings);
                    moderationChatViewHolder.setupChatInterface(chatInterface);
                }
            }
        }
        else if(holder.getItemViewType() ==VIEW_TYPE_LOADING){
            HorizontalLoadingViewHolder loadingViewHolder = (HorizontalLoadingViewHolder) holder;
            loadingViewHolder.setup(settings);

        }
    }

    /**
     * Converts an adapter position into a list index. With loadingMore the index is one lower: for
     * 3 chats, position 1 maps to index 0 and position 3 to index 2. Position 0 is never asked for
     * then, because it is the loading row. A position past the end returns null.
     */
    private ChatContent getChatContent(int position){

        if (loadingMore && chatContents.size() > (position - 1)){
            return  chatContents.get(position - 1);
        }
        else if (chatContents.size() > position){
            return  chatContents.get(position);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {

        if(loadingMore && position == 0){
            return VIEW_TYPE_LOADING;
        }

        return VIEW_TYPE_CHAT;
    }

    @Override
    public int getItemCount() {
        int items = chatContents.size();
         if(loadingMore){
            items += 1;
        }
         return items;
    }
    //endregion
}

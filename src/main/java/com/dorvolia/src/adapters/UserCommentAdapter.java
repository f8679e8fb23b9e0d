/*
 * Shows a user's comments in a RecyclerView, one row per CommentContent. The adapter holds the
 * list, the shared settings, the optional customization hook and an own-profile flag, and hands
 * all four to the inner ViewHolder on each bind. The holder then fills its four labels and the
 * origin image. setCommentNodes swaps the whole list and redraws every row. ViewHolder is a
 * non-static inner class, so it reads the adapter's Context when it loads the origin image with
 * Glide.
 */
package com.dorvolia.src.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.galveren.dorvolia.R;
import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.interfaces.VFCustomUIInterface;
import com.dorvolia.src.model.local.CommentContent;
import com.dorvolia.src.model.local.VFDefaultColors;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.services.translations.StringKey;
import com.dorvolia.src.utils.DateUtils;
import com.dorvolia.src.view.VFImageView;
import com.dorvolia.src.view.VFTextView;

import java.util.ArrayList;
import java.util.List;

public class UserCommentAdapter extends RecyclerView.Adapter<UserCommentAdapter.ViewHolder> {

    /**
     * The constructor replaces this empty list with the list it is given. That list is kept by
     * reference, not copied.
     */
    private List<CommentContent> commentNodes = new ArrayList<>();

    private Context context;
    private VFSettings settings;
    private VFCustomUIInterface customUIInterface;
    /**
     * Passed to each holder as isOwnUser. It picks the fixed "you posted" wording instead of the
     * wording that names the author.
     */
    private boolean isOwnProfile;

    public UserCommentAdapter(Context context,
                              List<CommentContent> commentNodes,
                              VFSettings settings,
                              VFCustomUIInterface customUIInterface,
                              boolean isOwnProfile) {

        this.context = context;
        this.commentNodes = commentNodes;
        this.settings = settings;
        this.customUIInterface = customUIInterface;
        this.isOwnProfile = isOwnProfile;
    }

    /**
     * Stores the new list reference and calls notifyDataSetChanged. Every visible row is rebound,
     * with no per-item change animations.
     */
    public void setCommentNodes(List<CommentContent> commentNodes) {
        this.commentNodes = commentNodes;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.row_usercomment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // getItemCount reports the size of this same list, so position always falls inside it.
        CommentContent commentContent = commentNodes.get(position);
        holder.setup(commentContent, customUIInterface, settings, isOwnProfile);
    }

    @Override
    public int getItemCount() {
        return commentNodes.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * These fields hold the values from the latest setup call. The private helpers read them
         * instead of taking parameters.
         */
        CommentContent commentContent;
        VFCustomUIInterface customUIInterface;
        VFSettings settings;
        boolean isOwnUser;
        VFImageView commentImage;
        VFTextView commentDate, commentOriginal, commentDesc, commentContentText;

        public void setup(CommentContent commentContent,
                          VFCustomUIInterface customUIInterface,
                          VFSettings settings,
                          boolean isOwnUser) {

            // These assignments must come before the helper calls below, because every helper
            // reads the fields. On a recycled holder the fields would otherwise still point at the
            // previous comment.
            this.commentContent = commentContent;
            this.settings = settings;
            this.customUIInterface = customUIInterface;
            this.isOwnUser = isOwnUser;

            setupContentLabel();
            setupDescLabel();
            setupDateLabel();
            setupOrigin();
        }

        private void setupDescLabel() {

            // The viewer's own comments get a fixed localized sentence. Other comments use a
            // template whose "{name}" placeholder is replaced with the author's name.
            if (isOwnUser) {

                commentDesc.setText(DorvoLia.translationsService.getLocalizedString(StringKey.youPostedComment));
            } else {

                String comment = DorvoLia.translationsService.getLocalizedString(StringKey.postedComment);
                // String.replace swaps every literal "{name}" in the template. A template with no
                // placeholder is shown unchanged.
                comment = comment.replace("{name}", commentContent.getUser().name);

                commentDesc.setText(comment);
            }

            commentDesc.setTextColor(VFDefaultColors.getInstance().colorText1Default(settings.colors.theme));
            commentDesc.setTypeface(settings.fonts.fontLight);
        }

        /**
         * Picks the image source in order: originImageUrl first, then originImageAlt, and hides
         * the image if both are null. CenterCrop runs before RoundedCorners(16), so the 16-pixel
         * corner radius is applied to the cropped bitmap.
         */
        private void setupOrigin() {

            RequestOptions options = new RequestOptions()
                    .transforms(new CenterCrop(), new RoundedCorners(16));

            if (commentContent.getComment().metadata.originImageUrl != null) {

                if (context != null) {

                    Glide.with(context)
                            .asBitmap()
                            .load(commentContent.getComment().metadata.originImageUrl)
                            .apply(options)
                            .into(commentImage);
                }

                // Visibility is set on every branch. A recycled row therefore never keeps the
                // state left by the comment it showed before.
                commentImage.setVisibility(View.VISIBLE);
            } else if (commentContent.getComment().metadata.originImageAlt != null) {

                if (context != null) {
                    Glide.with(context)
                            .asBitmap()
                            .load(commentContent.getComment().metadata.originImageAlt)
                            .apply(options)
                            .into(commentImage);
                }

                commentImage.setVisibility(View.VISIBLE);
            } else  commentImage.setVisibility(View.GONE);

            // The origin title is set whether or not an image was found.
            commentOriginal.setText(commentContent.getComment().metadata.originTitle);
            commentOriginal.setTextColor(VFDefaultColors.getInstance().colorText1Default(settings.colors.theme));
            commentOriginal.setTypeface(settings.fonts.fontMedium);

        }

        private void setupDateLabel() {

            // DateUtils turns dateCreated into relative text. The secondary text color sets the
            // date apart from the comment body.
            String timestamp = DateUtils.getRelativeTimeStamp(commentContent.getComment().dateCreated);
            commentDate.setText(timestamp);
            commentDate.setTextColor(VFDefaultColors.getInstance().colorText2Default(settings.colors.theme));
            commentDate.setTypeface(settings.fonts.fontLight);
        }

        private void setupContentLabel() {

            // Wraps the body in literal double quotes. For example, content Nice shot is shown as
            // "Nice shot".
            commentContentText.setText("\"" + commentContent.getComment().content + "\"");
            commentContentText.setTextColor(VFDefaultColors.getInstance().colorText1Default(settings.colors.theme));
            commentContentText.setTypeface(settings.fonts.fontLight);

        }

        /**
         * The five child views are looked up once per inflated row and reused on every later bind.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            commentImage = itemView.findViewById(R.id.row_usercomment_image);
            commentDate = itemView.findViewById(R.id.row_usercomment_date);
            commentOriginal = itemView.findViewById(R.id.row_usercomment_original);
            commentDesc = itemView.findViewById(R.id.row_usercomment_desc);
            commentContentText = itemView.findViewById(R.id.row_usercomment_content);
        }
    }
}

/*
 * Binds the row that invites a reply to a comment: a picture of the current user, and a bordered
 * box with a localized prompt. setup stores its arguments and then draws the image, the label and
 * the box. The click listeners read commentInterface only when a tap happens, so
 * setupCommentInterface may be called before or after setup, but it must be called before the user
 * can tap. The image and box taps go to the interface as openProfile and replyComment requests,
 * while this holder only draws.
 */
package com.dorvolia.src.adapters.comments;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galveren.dorvolia.R;
import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.interfaces.VFCustomUIInterface;
import com.dorvolia.src.model.local.CommentContent;
import com.dorvolia.src.model.local.VFDefaultColors;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.model.network.authentication.UserResponse;
import com.dorvolia.src.services.translations.StringKey;
import com.dorvolia.src.utils.AndroidUtils;
import com.dorvolia.src.view.UserAvatarView;
import com.dorvolia.src.view.VFImageView;
import com.dorvolia.src.view.VFTextView;

public class WriteReplyViewHolder extends RecyclerView.ViewHolder {
    private VFTextView textView;
    private RelativeLayout textContainer;
    /**
     * Assigned only by setupCommentInterface; every listener dereferences it at click time, so a
     * tap before assignment reaches a null field.
     */
    private CommentViewHolderInterface commentInterface;
    private CommentContent commentContent;
    private VFImageView userImage;
    private UserAvatarView userAvatar;
    private Context context;
    private VFCustomUIInterface customUIInterface;
    private UserResponse currentUser;
    private VFSettings settings;

    public WriteReplyViewHolder(@NonNull View itemView) {
        super(itemView);

        textView = itemView.findViewById(R.id.row_write_reply_text);
        textContainer = itemView.findViewById(R.id.row_write_reply_container);
        userImage = itemView.findViewById(R.id.row_write_reply_image);
        userAvatar = itemView.findViewById(R.id.row_write_reply_avatar);
    }

    /**
     * The fields must be assigned before the helpers run because every helper reads them; settings
     * in particular must be non-null, since the label and border dereference settings.colors and
     * settings.fonts.
     */
    public void setup(Context context,
                      VFCustomUIInterface customUIInterface,
                      VFSettings settings,
                      CommentContent commentContent,
                      UserResponse currentUser){

        this.context = context;
        this.customUIInterface = customUIInterface;
        this.settings = settings;
        this.commentContent = commentContent;
        this.currentUser = currentUser;

        setupImage();
        setupTextContainerLabel();
        setupTextContainer();
    }



    public void setupCommentInterface(CommentViewHolderInterface commentInterface){
        this.commentInterface = commentInterface;
    }

    private void setupImage(){
        // There are three cases: with no signed-in user, the bundled default avatar is
        // circle-cropped; a user with picLarge gets that remote picture; any other user gets the
        // UserAvatarView built from the user at 25dp, with the image view hidden.
        if(currentUser == null){
            userImage.setVisibility(View.VISIBLE);
            userAvatar.setVisibility(View.GONE);
            Glide
                    .with(context)
                    .asBitmap()
                    .load(R.drawable.default_avatar)
                    .circleCrop()
                    .into(userImage);
        }else if(currentUser.picLarge != null ){
            userImage.setVisibility(View.VISIBLE);
            userAvatar.setVisibility(View.GONE);
            // Blanks the recycled image before loading, so the previous row's picture doesn't show
            // while Glide fetches, or stay if context is null and no load starts.
            userImage.setImageBitmap(null);
            if(context != null) {
                Glide
                        .with(context)
                        .asBitmap()
                        .load(currentUser.picLarge)
                        .circleCrop()
                        .into(userImage);
            }
        }else{
            userImage.setVisibility(View.GONE);
            userAvatar.setVisibility(View.VISIBLE);
            userAvatar.setupForUser(currentUser, AndroidUtils.convertDpToPixel(25,context));
            userAvatar.applySettings(settings);
        }
        // Both views share one action, since only one of them is visible; it opens the profile of
        // the comment's author (commentContent.getUser()), not of the current user whose picture
        // is shown.
        userAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentInterface.openProfile(commentContent.getUser());
            }
        });
        userImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentInterface.openProfile(commentContent.getUser());
            }
        });
    }

    private void setupTextContainer(){
        // A new border drawable is made on each bind: a 1dp stroke in the theme's threading-line
        // color with 5dp corners, both converted to pixels for the current density.
        GradientDrawable draw = new GradientDrawable();
        draw.setStroke((int) AndroidUtils.convertDpToPixel(1, context), VFDefaultColors.getInstance().colorThreadingLines(settings.colors.theme)); // border width and color
        draw.setShape(GradientDrawable.RECTANGLE);
        draw.setCornerRadius(AndroidUtils.convertDpToPixel(5, context));

        textContainer.setBackground(draw);
        // Tapping anywhere in the prompt box asks the interface to reply to the comment this row
        // was bound with.
        textContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commentInterface.replyComment(commentContent.getComment());
            }
        });
    }

    private void setupTextContainerLabel(){
        textView.setTextColor(VFDefaultColors.getInstance().colorText2Default(settings.colors.theme));
        textView.setTypeface(settings.fonts.fontRegular);
        // The prompt text comes from the global translations service, so it follows the current
        // locale each time a row is bound.
        textView.setText(DorvoLia.translationsService.getLocalizedString(StringKey.addReply));
    }
}

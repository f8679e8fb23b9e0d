/*
 * Shows a chat reply and the message it answers inside a dialog, as a sheet that the user can drag
 * down or close by tapping the backdrop. newInstance stores the content and settings, and onCreate
 * passes them to a view model built through a factory. From then on, every setup step reads from
 * the view model rather than from the fields. onViewCreated runs setupUI, which finds the child
 * views before updateColors and the posted connector sizing use them. Both ways of closing go
 * through dismissView, which animates the sheet away and dismisses the dialog when that animation
 * ends.
 */
package com.dorvolia.src.fragments.viewChatReply;

import android.animation.Animator;
import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.galveren.dorvolia.R;
import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.model.local.ChatContent;
import com.dorvolia.src.model.local.VFDefaultColors;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.model.local.VFTheme;
import com.dorvolia.src.utils.AndroidUtils;
import com.dorvolia.src.utils.DateUtils;
import com.dorvolia.src.view.UserAvatarView;
import com.dorvolia.src.view.VFImageView;
import com.dorvolia.src.view.VFTextView;

public class ViewChatReplyFragment extends DialogFragment {

    /**
     * Only seeds the view model factory in onCreate; after that, the view model's copy is the one
     * that is read.
     */
    private ChatContent originalChatContent;

    private VFSettings settings;

    /**
     * Writes the theme to the view model's settings once the view model exists, or to the settings
     * field before onCreate so the factory picks it up. updateColors returns early until the view
     * exists, and setupUI applies the colors later.
     */
    public void setTheme(VFTheme theme){
        if(viewModel != null){
            viewModel.settings.colors.setTheme(theme);
        }else{
            this.settings.colors.setTheme(theme);
        }
        updateColors();
    }

    /**
     * Sets the fields directly instead of through fragment arguments, so they are null when the
     * system recreates the fragment with its no-argument constructor.
     */
    public static ViewChatReplyFragment newInstance(ChatContent chatContent, VFSettings settings){
        ViewChatReplyFragment fragment = new ViewChatReplyFragment();
        fragment.originalChatContent = chatContent;
        fragment.settings = settings;
        return fragment;
    }

    /**
     * Set in onViewCreated; while it is null, updateColors knows the child views are not found
     * yet.
     */
    private View rootView;

    private View connectorView;
    private View scrubberView;
    private RelativeLayout backgroundView;
    private RelativeLayout holderLayout;

    private RelativeLayout replyView;
    private RelativeLayout contentView;

    private VFTextView replyUserDate;
    private VFTextView replyUserName;
    private VFTextView replyUserContent;
    private UserAvatarView replyUserAvatar;
    private VFImageView replyUserImage;

    private VFTextView originalUserDate;
    private VFTextView originalUserName;
    private VFTextView originalUserContent;
    private UserAvatarView originalUserAvatar;
    private VFImageView originalUserImage;

    /**
     * Offset from the finger's raw Y to the sheet's Y at touch down, added back during moves so
     * the sheet keeps the point where it was grabbed.
     */
    private float dY;
    /**
     * The sheet's laid-out Y, read after the first layout pass; a released drag snaps back to this
     * value.
     */
    private float originalY;

    private ViewChatReplyViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Removes the title, dimming and default window background, so the layout's own backdrop
        // view, faded in by onResume, is the only thing behind the sheet.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return inflater.inflate(R.layout.fragment_view_chat_reply, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.VFDialogTheme);

        // Passes the fields set by newInstance; after recreation they are null, and the view model
        // then falls back to its saved state.
        ViewChatReplyViewModelFactory viewModelFactory = new ViewChatReplyViewModelFactory(this, null, (Application) DorvoLia.context.getApplicationContext(),  originalChatContent, settings);
        ViewModelProvider viewModelProvider = new ViewModelProvider(this, viewModelFactory);
        viewModel = viewModelProvider.get(ViewChatReplyViewModel.class);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        setupUI();
    }

    /**
     * Order matters: setupConnectorView needs the view model's colors, setupOriginal posts sizing
     * that reads connectorView, replyView and contentView, and updateColors runs last because it
     * touches every text view and the holder.
     */
    private void setupUI(){
        setupReply();
        setupScrubber();
        setupBackground();
        setupHolder();
        setupConnectorView();
        setupReplyView();
        setupContentView();
        setupOriginal();
        updateColors();
    }

    private void setupContentView() {
        contentView = rootView.findViewById(R.id.view_chat_reply_content_view);
    }

    private void setupReplyView() {
        replyView = rootView.findViewById(R.id.view_chat_reply_reply_view);
    }

    private void setupBackground(){
        backgroundView = rootView.findViewById(R.id.view_chat_reply_background);
        // A tap on the backdrop outside the sheet closes it with the same animation a drag uses.
        backgroundView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissView();
            }
        });
    }

    private void setupConnectorView() {
        connectorView = rootView.findViewById(R.id.view_chat_reply_line_connector);
        connectorView.setBackgroundColor(viewModel.settings.colors.colorSeparator);
    }

    private void setupHolder(){
        holderLayout = rootView.findViewById(R.id.view_chat_reply_content);
        // Posted so getY is read after layout; read here directly, it would not yet reflect where
        // layout puts the sheet.
        holderLayout.post(new Runnable() {
            @Override
            public void run() {
                originalY = holderLayout.getY();
            }
        });
        // Flat color that updateColors replaces at the end of setupUI with the rounded theme
        // background.
        holderLayout.setBackgroundColor(viewModel.settings.colors.colorBackground);
        holderLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        // Only a touch whose raw Y lies below the sheet's top edge (root height
                        // minus sheet height) records the offset; otherwise dY keeps its previous
                        // value.
                        if(event.getRawY() > rootView.getHeight() - v.getHeight()){
                            dY = v.getY() - event.getRawY();
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Moves count only below the sheet's top plus the navigation bar height.
                        // Within 200 px of the root's bottom the sheet closes; otherwise it
                        // follows the finger with no delay. With root 2000, sheet 800 and bar 100,
                        // a touch down counts past 1200, moves count past 1300, and moving past
                        // 1800 dismisses.
                        if(event.getRawY() > rootView.getHeight() + AndroidUtils.getNavigationBarHeight(requireContext()) - v.getHeight()){
                            if(event.getRawY() > rootView.getHeight() - 200){
                                dismissView();
                                return false;
                            }else{
                                v.animate().y(event.getRawY() + dY).setDuration(0).start();
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // Every release snaps the sheet back to its laid-out position over 200 ms.
                        v.animate().y(originalY).setDuration(200).start();
                        break;
                    // Returning false leaves other actions, such as a cancel, unhandled by this
                    // listener.
                    default:
                        return false;
                }
                return true;
            }
        });
    }

    /**
     * Fades the backdrop and slides the sheet down by its own height, both over 500 ms. Only the
     * sheet's animation end dismisses the dialog, and the null check covers a fragment whose
     * getDialog already returns null.
     */
    private void dismissView(){
        backgroundView.clearAnimation();
        backgroundView.animate().alpha(0f).setDuration(500).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        holderLayout.clearAnimation();
        holderLayout.animate().translationY(holderLayout.getHeight()).setDuration(500).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if(getDialog() != null) {
                    getDialog().dismiss();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fades the backdrop in on every resume; no start call is needed, because a
        // ViewPropertyAnimator starts on its own.
        backgroundView.animate().alpha(1f).setDuration(500);
    }

    private void setupScrubber(){
        scrubberView = rootView.findViewById(R.id.view_chat_reply_view);
    }

    /**
     * Fills the original-message views from getReplyingTo of the content, mirroring setupReply,
     * which uses the reply itself.
     */
    private void setupOriginal(){
        originalUserDate = rootView.findViewById(R.id.view_chat_reply_content_date);
        originalUserName = rootView.findViewById(R.id.view_chat_reply_content_name);
        originalUserContent = rootView.findViewById(R.id.view_chat_reply_content_content);
        originalUserAvatar = rootView.findViewById(R.id.view_chat_reply_content_avatar);
        originalUserImage = rootView.findViewById(R.id.view_chat_reply_content_image);

        originalUserName.setText(viewModel.originalChatContent.getReplyingTo().getUser().name);
        originalUserContent.setText(viewModel.originalChatContent.getReplyingTo().getChat().content);

        originalUserDate.setText("• " + DateUtils.getRelativeTimeStamp(viewModel.originalChatContent.getReplyingTo().getChat().dateCreated));

        originalUserContent.setTypeface(viewModel.settings.fonts.fontRegular);
        originalUserName.setTypeface(viewModel.settings.fonts.fontMedium);
        originalUserDate.setTypeface(viewModel.settings.fonts.fontMedium);

        // With a large picture, the circle-cropped image is shown and the avatar view is hidden.
        // Without one, the avatar view draws the user at 25 dp.
        if(viewModel.originalChatContent.getReplyingTo().getUser().picLarge != null){
            originalUserImage.setVisibility(View.VISIBLE);
            originalUserAvatar.setVisibility(View.GONE);
            // Clears any earlier bitmap so nothing stale shows while Glide loads.
            originalUserImage.setImageBitmap(null);

            // Glide.with needs an attached activity; without one, the image view stays empty.
            if(getActivity() != null) {
                Glide.with(getActivity())
                        .asBitmap()
                        .load(viewModel.originalChatContent.getReplyingTo().getUser().picLarge)
                        .circleCrop()
                        .into(originalUserImage);
            }
        }else{
            originalUserImage.setVisibility(View.GONE);
            originalUserAvatar.setVisibility(View.VISIBLE);
            originalUserAvatar.setupForUser(viewModel.originalChatContent.getReplyingTo().getUser(), AndroidUtils.convertDpToPixel(25, getActivity()));
            originalUserAvatar.applySettings(viewModel.settings);
        }

        // Posted so positions are read after layout. The connector's height becomes the distance
        // from the content view's Y to the reply view's Y; for example, 40 and 260 give 220 px.
        originalUserImage.post(new Runnable() {
            @Override
            public void run() {

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) connectorView.getLayoutParams();
                params.height = (int) (replyView.getY() - contentView.getY());
                connectorView.setLayoutParams(params);
            }
        });
    }

    private void setupReply(){
        replyUserDate = rootView.findViewById(R.id.view_chat_reply_reply_date);
        replyUserName = rootView.findViewById(R.id.view_chat_reply_reply_name);
        replyUserContent = rootView.findViewById(R.id.view_chat_reply_reply_content);
        replyUserAvatar = rootView.findViewById(R.id.view_chat_reply_reply_avatar);
        replyUserImage = rootView.findViewById(R.id.view_chat_reply_reply_image);

        replyUserName.setText(viewModel.originalChatContent.getUser().name);
        replyUserName.setTypeface(viewModel.settings.fonts.fontMedium);
        replyUserContent.setTypeface(viewModel.settings.fonts.fontRegular);
        replyUserContent.setText(viewModel.originalChatContent.getChat().content);
        replyUserDate.setText("• " + DateUtils.getRelativeTimeStamp(viewModel.originalChatContent.getChat().dateCreated));
        replyUserDate.setTypeface(viewModel.settings.fonts.fontMedium);

        // Same image-or-avatar choice as in setupOriginal, here for the reply's author.
        if(viewModel.originalChatContent.getUser().picLarge != null){
            replyUserImage.setVisibility(View.VISIBLE);
            replyUserAvatar.setVisibility(View.GONE);
            replyUserImage.setImageBitmap(null);

            if(getActivity() != null) {
                Glide.with(getActivity())
                        .asBitmap()
                        .load(viewModel.originalChatContent.getUser().picLarge)
                        .circleCrop()
                        .into(replyUserImage);
            }
        }else{
            replyUserImage.setVisibility(View.GONE);
            replyUserAvatar.setVisibility(View.VISIBLE);
            replyUserAvatar.setupForUser(viewModel.originalChatContent.getUser(), AndroidUtils.convertDpToPixel(25, getActivity()));
            replyUserAvatar.applySettings(viewModel.settings);
        }
    }

    /**
     * Corner radii come in x,y pairs for top-left, top-right, bottom-right and bottom-left, so
     * only the two top corners are rounded, by 20 dp each.
     */
    private void setHolderLayoutBackgroundColor(int color){
        GradientDrawable shape =  new GradientDrawable();
        shape.setColor(color);
        shape.setShape(GradientDrawable.RECTANGLE);
        float corners = AndroidUtils.convertDpToPixel(20, getActivity());
        shape.setCornerRadii(new float[]{corners, corners, corners, corners, 0, 0 , 0, 0});
        holderLayout.setBackground(shape);
    }

    /**
     * Colors come from the theme defaults rather than from the color values in settings; only the
     * theme is read from settings. That is why all six texts share the same secondary text color.
     */
    private void updateColors(){
        if(rootView == null){
            return;
        }
        VFTheme theme = viewModel.settings.colors.theme;

        setHolderLayoutBackgroundColor(VFDefaultColors.getInstance().colorBackgroundDefault(theme));

        originalUserDate.setTextColor(VFDefaultColors.getInstance().colorText2Default(theme));
        originalUserContent.setTextColor(VFDefaultColors.getInstance().colorText2Default(theme));
        originalUserName.setTextColor(VFDefaultColors.getInstance().colorText2Default(theme));

        replyUserDate.setTextColor(VFDefaultColors.getInstance().colorText2Default(theme));
        replyUserContent.setTextColor(VFDefaultColors.getInstance().colorText2Default(theme));
        replyUserName.setTextColor(VFDefaultColors.getInstance().colorText2Default(theme));


    }
}

/*
 * Shows a three-step notifications reminder card in the feed. Step 1 has a switch and a subtitle
 * link that opens notification settings, step 2 offers "don't show" or snooze, and step 3 confirms
 * the choice with an undo. The click listeners attached in onBindData move between steps by
 * toggling the visibility of the three step layouts and persist each choice through UserManager. A
 * tap on the switch is forwarded to the adapter stored during binding, so onClick works only after
 * the row has been bound.
 */
package com.obtador.readbyqxmd.model.rowItems.feedItems;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obtador.qxrecyclerview.QxIndexPath;
import com.obtador.qxrecyclerview.QxRecyclerRowItemViewHolder;
import com.obtador.qxrecyclerview.QxRecyclerViewAdapter;
import com.obtador.qxrecyclerview.QxRecyclerViewRowItem;
import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.activities.FragmentContainerActivity;
import com.obtador.readbyqxmd.managers.UserManager;
import com.obtador.readbyqxmd.util.NotificationSettings;

import org.joda.time.DateTime;

public class ReceiveNotificationsRowItem extends QxRecyclerViewRowItem implements View.OnClickListener {

    /**
     * Used to check the system notification setting, load strings and colors, and start the
     * settings activity.
     */
    private Context context;

    /**
     * Stored on each bind for onClick; it is null until the first bind.
     */
    private QxRecyclerViewAdapter adapter;

    /**
     * Records whether "don't show" was the last step-2 choice, so undo knows whether to turn the
     * permissions modal back on. Snooze and undo both clear it.
     */
    private boolean dontShowSelected;

    public ReceiveNotificationsRowItem(Context context) {
        this.context = context;
    }

    /**
     * The id of the switch view that is passed to onAccessoryViewClicked when the switch is
     * tapped.
     */
    public static int getSwitchButtonId() {
        return R.id.switch_button;
    }

    @Override
    public int getResourceId() {
        return R.layout.row_item_receive_notifications;
    }

    @Override
    public Class<? extends QxRecyclerRowItemViewHolder> getViewHolderClass() {
        return ReceiveNotificationsViewHolder.class;
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder viewHolder, int position, QxIndexPath indexPath, RowPosition rowPosition, QxRecyclerViewAdapter adapter) {
        final ReceiveNotificationsViewHolder holder = (ReceiveNotificationsViewHolder) viewHolder;
        this.adapter = adapter;

        //switch is on only if all app notifications and the Android notification settings are enabled
        holder.firstStepSwitch.setChecked(NotificationSettings.getInstance().areAllNotificationsEnabled() &&
                NotificationManagerCompat.from(context).areNotificationsEnabled());
        // Switch taps go to this row item's onClick, which hands them to the adapter.
        holder.firstStepSwitch.setOnClickListener(this);


        // The clickable range is the fixed character span 68 to 76 (8 characters), so the string
        // must be at least 76 characters long or setSpan throws IndexOutOfBoundsException.
        SpannableString ss = new SpannableString(context.getString(R.string.row_item_receive_notif_first_step_settings));
        ClickableSpan clickableSpan = clickableSpan();
        ss.setSpan(clickableSpan, 68, 76, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod is what delivers taps to the ClickableSpan; without it the span draws
        // but cannot be clicked.
        holder.firstStepSubtitleTextView.setMovementMethod(LinkMovementMethod.getInstance());
        holder.firstStepSubtitleTextView.setClickable(true);
        holder.firstStepSubtitleTextView.setText(ss);

        // Dismiss moves from step 1 to step 2, or from step 2 to step 3. It does nothing when step
        // 3 is showing.
        holder.dismiss.setOnClickListener(v -> {
            if (holder.firstStepLayout.getVisibility() == View.VISIBLE) {
                holder.firstStepLayout.setVisibility(View.GONE);
                holder.secondStepLayout.setVisibility(View.VISIBLE);
                holder.thirdStepLayout.setVisibility(View.GONE);
            } else {
                if (holder.secondStepLayout.getVisibility() == View.VISIBLE) {
                    holder.firstStepLayout.setVisibility(View.GONE);
                    holder.secondStepLayout.setVisibility(View.GONE);
                    holder.thirdStepLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        // Undo clears the snooze flag (which shows the reminder card again), turns the
        // permissions modal back on after "don't show", and returns from step 3 to step 2.
        holder.undo.setOnClickListener(v -> {
            UserManager.getInstance().setReminderCardDateExpirationSnoozeEnabled(false);
            if (dontShowSelected) {
                UserManager.getInstance().setShouldShowNotificationsPermissionsModal(true);
                dontShowSelected = false;
            }
            if (holder.thirdStepLayout.getVisibility() == View.VISIBLE) {
                holder.firstStepLayout.setVisibility(View.GONE);
                holder.secondStepLayout.setVisibility(View.VISIBLE);
                holder.thirdStepLayout.setVisibility(View.GONE);
            }
        });

        // Back acts only from step 2 and returns to step 1.
        holder.back.setOnClickListener(v -> {
            if (holder.secondStepLayout.getVisibility() == View.VISIBLE) {
                holder.firstStepLayout.setVisibility(View.VISIBLE);
                holder.secondStepLayout.setVisibility(View.GONE);
                holder.thirdStepLayout.setVisibility(View.GONE);
            }
        });

        holder.dontShowNotifications.setOnClickListener(v -> {
            // "Don't show" turns off both the reminder card and the permissions modal. It moves to
            // step 3 with the "won't show" text only if step 2 is visible.
            UserManager.getInstance().setShouldShowNotificationsReminderCard(false);
            UserManager.getInstance().setShouldShowNotificationsPermissionsModal(false);
            dontShowSelected = true;
            if (holder.secondStepLayout.getVisibility() == View.VISIBLE) {
                holder.firstStepLayout.setVisibility(View.GONE);
                holder.secondStepLayout.setVisibility(View.GONE);
                holder.thirdStepLayout.setVisibility(View.VISIBLE);
                holder.thirdStepTextView.setText(R.string.row_item_receive_notif_third_step_wont_show);
            }
        });

        holder.snoozeNotifications.setOnClickListener(v -> {
            // Snooze stores the current time in milliseconds as the reminder expiration and
            // enables snoozing. The step-3 text changes only if step 2 is visible.
            UserManager.getInstance().setReminderCardDateExpiration(DateTime.now().getMillis());
            UserManager.getInstance().setReminderCardDateExpirationSnoozeEnabled(true);
            dontShowSelected = false;
            if (holder.secondStepLayout.getVisibility() == View.VISIBLE) {
                holder.firstStepLayout.setVisibility(View.GONE);
                holder.secondStepLayout.setVisibility(View.GONE);
                holder.thirdStepLayout.setVisibility(View.VISIBLE);
                holder.thirdStepTextView.setText(R.string.row_item_receive_notif_third_step_wont_display_30_days);

            }
        });

    }

    /**
     * Opens FragmentContainerActivity with an extra that selects the notification settings screen.
     */
    private void launchNotificationsSettings(Context context) {
        Intent settingsTab = new Intent(context, FragmentContainerActivity.class);
        settingsTab.putExtra("EXTRA_FRAGMENT_TYPE", "EXTRA_FRAGMENT_TYPE_SETTINGS_NOTIFICATIONS");
        context.startActivity(settingsTab);
    }

    /**
     * The span draws without an underline in abstract_action_color and opens notification settings
     * when tapped.
     */
    private ClickableSpan clickableSpan(){
        return new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(ContextCompat.getColor(context, R.color.abstract_action_color));
            }

            @Override
            public void onClick(View widget) {
                launchNotificationsSettings(context);
            }
        };
    }

    @Override
    public void onClick(View v) {
        // The row's position is looked up at click time, so it is correct even if rows have moved
        // since binding.
        adapter.onAccessoryViewClicked(v, adapter.getPositionForRowItem(this));
    }

    /**
     * The step sub-views are looked up inside their own step layouts, so the three step layout ids
     * must exist in the inflated view.
     */
    public static final class ReceiveNotificationsViewHolder extends QxRecyclerRowItemViewHolder {

        private ConstraintLayout firstStepLayout;
        private ConstraintLayout secondStepLayout;
        private ConstraintLayout thirdStepLayout;
        private SwitchCompat firstStepSwitch;
        private TextView firstStepSubtitleTextView;
        private TextView dontShowNotifications;
        private TextView snoozeNotifications;
        private TextView back;
        private TextView undo;
        private TextView thirdStepTextView;
        private ImageView dismiss;

        public ReceiveNotificationsViewHolder(View view) {
            super(view);
            firstStepLayout = view.findViewById(R.id.first_step_layout);
            secondStepLayout = view.findViewById(R.id.second_step_layout);
            thirdStepLayout = view.findViewById(R.id.third_step_layout);
            firstStepSwitch = firstStepLayout.findViewById(R.id.switch_button);
            dontShowNotifications = secondStepLayout.findViewById(R.id.dont_show_notifications);
            snoozeNotifications = secondStepLayout.findViewById(R.id.snooze_notifications);
            firstStepSubtitleTextView = firstStepLayout.findViewById(R.id.first_step_subtitle);
            thirdStepTextView = thirdStepLayout.findViewById(R.id.third_step_title);
            dismiss = firstStepLayout.findViewById(R.id.dismiss);
            back = secondStepLayout.findViewById(R.id.back);
            undo = thirdStepLayout.findViewById(R.id.third_step_undo);
        }
    }
}

/*
 * Common base for the app's screens. onCreate sets the layout from getLayoutResourceId() and, when
 * that layout has a Toolbar with id toolbar, adds a hidden progress bar at its end; onPostCreate
 * then colours the status and action bars. addFragmentToContainer places one fragment and
 * remembers its container, so getDefaultFragment() can find it, and a back press is offered to
 * that fragment before the activity goes back. A force-update check can be started and its
 * broadcast answered with a blocking dialog; the receiver for it is removed in onDestroy.
 */
package com.obtador.readbyqxmd.activities;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.forceup.ForceUpManager;
import com.obtador.readbyqxmd.fragments.QxMDFragment;
import com.obtador.readbyqxmd.util.DefaultStyleProvider;
import com.obtador.readbyqxmd.util.RemoteStyleProvider;

/**
 * Base of the app's activities: sets the content view from getLayoutResourceId(), colours the bars,
 * hosts one fragment in a container, hands the back press to that fragment first and runs the
 * force-update check.
 */
public abstract class QxMDActivity extends AppCompatActivity {

    /** Broadcast by the force-update check when this version may no longer be used. */
    public static final String ACTION_FORCE_UPDATE = "QxMDActivity.ACTION_FORCE_UPDATE";

    public ProgressBar toolbarProgressBar;
    public boolean userInteractionEnabled = true;

    private final RemoteStyleProvider style = new DefaultStyleProvider();
    private int fragmentContainerId;
    private boolean hasRunForceUp;
    private BroadcastReceiver forceupReceiver;

    protected abstract int getLayoutResourceId();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResourceId());

        View toolbar = findViewById(R.id.toolbar);
        if (toolbar instanceof Toolbar) {
            // Inflated with the toolbar only to get its layout params (attach is false), then
            // added with END gravity. The wrapper is visible while the bar inside starts hidden,
            // so subclasses only toggle toolbarProgressBar, which stays null when the layout has
            // no Toolbar.
            View progress = LayoutInflater.from(this).inflate(R.layout.view_progress_bar_in_toolbar, (Toolbar) toolbar, false);
            toolbarProgressBar = progress.findViewById(R.id.progress_bar);
            progress.setVisibility(View.VISIBLE);
            toolbarProgressBar.setVisibility(View.GONE);
            ((Toolbar) toolbar).addView(progress, new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT, Toolbar.LayoutParams.WRAP_CONTENT, android.view.Gravity.END));
        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after the subclass's onCreate has finished, so an action bar set there with
        // setSupportActionBar already exists and gets its colour along with the status bar.
        setBarColors(getStatusBarColor(), getActionBarColor());
    }

    @Override
    protected void onDestroy() {
        if (forceupReceiver != null) {
            // The receiver is an inner class holding this activity for its dialog, so it is
            // unregistered here; clearing the field lets registerForceupReceiver register a new
            // one later.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(forceupReceiver);
            forceupReceiver = null;
        }
        super.onDestroy();
    }

    //region style and bars

    public RemoteStyleProvider getStyle() {
        return style;
    }

    public int getStatusBarColor() {
        return ContextCompat.getColor(this, R.color.status_bar_color_default);
    }

    public int getActionBarColor() {
        return ContextCompat.getColor(this, R.color.action_bar_color_default);
    }

    public void setBarColors(int statusBarColor, int actionBarColor) {
        getWindow().setStatusBarColor(statusBarColor);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(actionBarColor));
        }
    }

    public boolean isInDarkMode() {
        // Masks uiMode down to its night bits; only UI_MODE_NIGHT_YES gives true, so an undefined
        // night mode counts as light.
        return (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    //endregion

    //region force update

    public void initializeForceUp() {
        // Set before the check starts, so registerForceupReceiver does not start a second one.
        hasRunForceUp = true;
        new ForceUpManager().initializeForceup(this);
    }

    public boolean shoudlRegisterForceupReceiver() {
        return false;
    }

    /** Listens for the force-update check's verdict and blocks the app with a dialog when it comes. */
    public void registerForceupReceiver() {
        // Nothing happens unless a subclass opts in through shoudlRegisterForceupReceiver(), and a
        // receiver already present stops a second registration.
        if (!shoudlRegisterForceupReceiver() || forceupReceiver != null) {
            return;
        }
        // The check is started here when this activity has not run it yet, and the receiver for
        // its verdict is registered right after.
        if (!hasRunForceUp) {
            initializeForceUp();
        }
        forceupReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The dialog can't be cancelled and OK calls finishAffinity(), so the only way out
                // of it closes this activity and the ones below it in the task.
                new AlertDialog.Builder(QxMDActivity.this)
                        .setTitle(R.string.force_update_title)
                        .setMessage(R.string.force_update_message)
                        .setCancelable(false)
                        .setPositiveButton(R.string.ok, (dialog, which) -> finishAffinity())
                        .show();
            }
        };
        LocalBroadcastManager.getInstance(this).registerReceiver(forceupReceiver, new IntentFilter(ACTION_FORCE_UPDATE));
    }

    //endregion

    //region fragment container

    public void addFragmentToContainer(Fragment fragment, int containerId) {
        fragmentContainerId = containerId;
        // replace drops any fragment already in the container. commitAllowingStateLoss lets this
        // run even after state was saved, and executePendingTransactions makes the fragment
        // findable through getDefaultFragment() at once.
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
        getSupportFragmentManager().executePendingTransactions();
    }

    public Fragment getDefaultFragment() {
        // Falls back to R.id.fragment_container when addFragmentToContainer was never called, for
        // example after a restore where the fragment manager re-created the fragment but
        // fragmentContainerId is back to 0.
        int containerId = fragmentContainerId != 0 ? fragmentContainerId : R.id.fragment_container;
        return getSupportFragmentManager().findFragmentById(containerId);
    }

    //endregion

    //region finishing and back

    public void finishWithResults(int resultCode, Intent data) {
        setResult(resultCode, data);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow is handled as a back press, including the check with the hosted
        // fragment.
        if (item.getItemId() == android.R.id.home) {
            onToolbarBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void onToolbarBackPressed() {
        onBackPressed();
    }

    /** Back asks the hosted QxMDFragment first; it returns false when it handled the press itself. */
    @Override
    public void onBackPressed() {
        Fragment fragment = getDefaultFragment();
        // A QxMDFragment that returns false consumes the press; any other fragment, or none at
        // all, lets the activity go back.
        if (fragment instanceof QxMDFragment && !((QxMDFragment) fragment).onBackButtonPressed()) {
            return;
        }
        onBackPressed(true);
    }

    /** Goes back without asking the hosted fragment. */
    public void onBackPressed(boolean skipFragmentCheck) {
        // Presses that come while the activity is already finishing are ignored, so
        // onBackConfirmed and willBeFinished run once.
        if (isFinishing()) {
            return;
        }
        onBackConfirmed();
        // The fragment is told before super.onBackPressed() pops the back stack or finishes, while
        // it is still attached.
        Fragment fragment = getDefaultFragment();
        if (fragment instanceof QxMDFragment) {
            ((QxMDFragment) fragment).willBeFinished();
        }
        super.onBackPressed();
    }

    /** Called once a back press is going to leave the screen. */
    protected void onBackConfirmed() {
    }

    //endregion

    public void showErrorDialog(int titleResId, int messageResId) {
        new AlertDialog.Builder(this)
                .setTitle(titleResId)
                .setMessage(messageResId)
                .setPositiveButton(R.string.ok, null)
                .show();
    }
}

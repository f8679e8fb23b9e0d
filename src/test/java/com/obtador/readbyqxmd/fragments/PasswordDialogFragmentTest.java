/*
 * Shows PasswordDialogFragment in a Robolectric activity and checks that both of its outcomes
 * reach the listener. Pressing the positive button hands on the text typed into the field, and
 * pressing the negative button reports a cancel. The helper show builds the fragment with a
 * message and a hint, attaches a listener that writes into two test fields, and drains the main
 * looper before returning the dialog. After each click the test drains the looper again, so any
 * work the click posted runs before the checks.
 */
package com.obtador.readbyqxmd.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.obtador.readbyqxmd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PasswordDialogFragmentTest {

    /**
     * Set only by onPasswordEntered; the test resets it to null between its two rounds so the
     * cancel round can prove nothing was entered.
     */
    private String entered;
    /**
     * Only ever set to true; JUnit 4 makes a new test instance per test method, so it starts false
     * in each test.
     */
    private boolean cancelled;

    private AlertDialog show(FragmentActivity activity) {
        // The second argument becomes the hint of the password field, which the test checks.
        PasswordDialogFragment fragment = PasswordDialogFragment.newInstance("Enter the library password for jdoe.", "PIN");
        fragment.setOnPasswordDialogFragmentInteractionListener(new PasswordDialogFragment.OnPasswordDialogFragmentInteractionListener() {
            @Override
            public void onPasswordEntered(DialogFragment f, String password) {
                entered = password;
            }

            @Override
            public void onPasswordEntryCancelled(DialogFragment f) {
                cancelled = true;
            }
        });
        fragment.show(activity.getSupportFragmentManager(), "TAG_PROXY_PASSWORD");
        // show only commits a fragment transaction; idling the main looper runs it so that
        // getDialog returns the built dialog.
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) fragment.getDialog();
    }

    @Test
    public void proxyPasswordIsHandedOnOrTheEntryCancelled() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        AlertDialog dialog = show(activity);
        EditText passwordField = dialog.findViewById(R.id.password_edit_text);
        // Confirms the hint passed to newInstance is on the field.
        assertEquals("PIN", passwordField.getHint().toString());
        passwordField.setText("s3cret");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("s3cret", entered);

        entered = null;
        // A second dialog in the same activity; cancelling it must call onPasswordEntryCancelled
        // and leave entered null, so a cancel never hands on the field's text.
        show(activity).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cancelled);
        assertNull(entered);
    }
}

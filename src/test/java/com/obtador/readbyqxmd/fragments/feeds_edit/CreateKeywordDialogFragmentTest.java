/*
 * Checks that CreateKeywordDialogFragment, shown from a host fragment's child fragment manager,
 * delivers the typed keyword to that host through OnKeywordCreatedListener. KeywordEditor is the
 * host and records every keyword it is told about. The helper enter opens a new dialog, sets the
 * text and presses the positive button. One entry is padded with spaces and one holds only spaces;
 * the host ends with one trimmed keyword, so padding is trimmed and blank input produces no
 * callback.
 */
package com.obtador.readbyqxmd.fragments.feeds_edit;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.obtador.readbyqxmd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CreateKeywordDialogFragmentTest {

    /**
     * Public and static so the fragment framework can create it. No listener is set on the dialog,
     * so the keyword can only come here through the fragment that showed it.
     */
    public static class KeywordEditor extends Fragment implements CreateKeywordDialogFragment.OnKeywordCreatedListener {
        /**
         * Collects keywords in arrival order, so the checks can count callbacks and read the first
         * one.
         */
        final List<String> created = new ArrayList<>();

        @Override
        public void onKeywordCreated(String inputString) {
            created.add(inputString);
        }
    }

    private void enter(KeywordEditor editor, String text) {
        CreateKeywordDialogFragment dialog = CreateKeywordDialogFragment.newInstance();
        dialog.show(editor.getChildFragmentManager(), "create");
        // Runs the show transaction at once so getDialog returns the created dialog instead of
        // waiting for the looper.
        editor.getChildFragmentManager().executePendingTransactions();
        AlertDialog alert = (AlertDialog) dialog.getDialog();
        ((EditText) alert.findViewById(R.id.keyword_edit_text)).setText(text);
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets any work posted by the click, such as the callback, run before the next entry or
        // the checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void enteredKeywordReachesTheEditorThatOpenedTheDialog() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        KeywordEditor editor = new KeywordEditor();
        activity.getSupportFragmentManager().beginTransaction().add(editor, "editor").commitNow();

        // Padded input should arrive trimmed; the all-space input that follows should be dropped,
        // which the size check of one confirms.
        enter(editor, "  heart failure ");
        enter(editor, "   ");

        assertEquals(1, editor.created.size());
        assertEquals("heart failure", editor.created.get(0));
    }
}

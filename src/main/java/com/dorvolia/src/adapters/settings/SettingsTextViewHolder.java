/*
 * Shows one text setting as an edit field whose hint is the setting's title and whose text is the
 * stored value. The edit is reported only when the user confirms it from the keyboard. The
 * listener then hides the soft keyboard, passes the field's current text to the text callback,
 * which the adapter stores into the setting, and clears focus. Typing without confirming is not
 * reported.
 */
package com.dorvolia.src.adapters.settings;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galveren.dorvolia.R;
import com.dorvolia.src.interfaces.VFCustomUIInterface;
import com.dorvolia.src.model.local.ContainerSetting;
import com.dorvolia.src.model.local.VFDefaultColors;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.view.VFEditText;

public class SettingsTextViewHolder extends RecyclerView.ViewHolder{

    private Context context;
    private VFEditText settingEditText;

    // Injections
    private VFCustomUIInterface customUIInterface;
    private ContainerSetting containerSetting;
    private TextViewHolderInterface textInterface;
    private VFSettings settings;

    public SettingsTextViewHolder(View itemView) {
        super(itemView);

        settingEditText = itemView.findViewById(R.id.row_settings_text);

    }

    public void setTextInterface(TextViewHolderInterface textInterface) {
        this.textInterface = textInterface;
    }

    public void setup(Context context, ContainerSetting containerSetting, VFCustomUIInterface customUIInterface, VFSettings settings) {

        this.context = context;
        this.containerSetting = containerSetting;
        this.customUIInterface = customUIInterface;
        this.settings = settings;

        setupText();
    }

    private void setupText() {

        settingEditText.setHint(containerSetting.getTitle());
        settingEditText.setText(containerSetting.value);
        settingEditText.setTypeface(this.settings.fonts.fontMedium);
        settingEditText.setTextColor(VFDefaultColors.getInstance().colorText1Default(this.settings.colors.theme));
        settingEditText.setHintTextColor(VFDefaultColors.getInstance().colorText1Default(this.settings.colors.theme));

        settingEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {

                // Returning true tells the field the action was consumed; false lets the default
                // handling run for other actions.
                boolean handled = false;

                // event is null when the action comes from an IME action button
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE || event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {

                    // Reached for Search or Done actions or an Enter key-down; an Enter key-up
                    // alone skips this block.
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The field's window token identifies the window whose keyboard is closed.
                    imm.hideSoftInputFromWindow(settingEditText.getWindowToken(), 0);

                    onTextChanged();

                    handled = true;

                }

                return handled;

            }
        });

    }

    private void onTextChanged() {
        // Sends the whole current text, which may be empty; textInterface must be set before the
        // user confirms an edit. Clearing focus afterwards ends the field's editing state.
        textInterface.onTextChanged(settingEditText.getText().toString());
        settingEditText.clearFocus();
    }

    interface TextViewHolderInterface {
        void onTextChanged(String text);
    }
}

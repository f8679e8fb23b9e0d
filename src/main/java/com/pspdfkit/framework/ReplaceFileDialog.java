package com.pspdfkit.framework;

/**
 * The question whether an existing file may be overwritten.
 */
public final class ReplaceFileDialog {

    private ReplaceFileDialog() {
    }

    public interface ReplaceConfirmationListener {
        void onReplaceConfirmed();

        void onReplaceCancelled();
    }
}

// Stand-in for the PDF SDK's checked exception of a failed undo.
package com.pspdfkit.undo.exceptions;

public class UndoEditFailedException extends Exception {
    public UndoEditFailedException(String message) {
        super(message);
    }

    public UndoEditFailedException(String message, Throwable cause) {
        super(message, cause);
    }
}

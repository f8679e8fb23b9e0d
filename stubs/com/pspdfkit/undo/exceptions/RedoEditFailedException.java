// Stand-in for the PDF SDK's checked exception of a failed redo.
package com.pspdfkit.undo.exceptions;

public class RedoEditFailedException extends Exception {
    public RedoEditFailedException(String message, Throwable cause) {
        super(message, cause);
    }
}

/*
 * A single method through which an action's type and its data are reported together.
 */
package com.dorvolia.src.interfaces;

import com.dorvolia.src.model.local.VFActionData;
import com.dorvolia.src.model.local.VFActionType;

public interface VFActionsInterface {
    void onNewAction(VFActionType actionType, VFActionData action);
}

/*
 * Callback delivering the ReportingReason that was selected, as its only argument.
 */
package com.dorvolia.src.interfaces;

import com.dorvolia.src.model.local.ReportingReason;

public interface ReportingReasonSelectedInterface {
    void reasonSelected(ReportingReason reason);
}

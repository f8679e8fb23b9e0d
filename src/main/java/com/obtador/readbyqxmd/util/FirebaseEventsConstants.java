/*
 * Names analytics events, their parameter keys and some parameter values as shared strings, so
 * that logging code and reports use matching spellings.
 */
package com.obtador.readbyqxmd.util;

public class FirebaseEventsConstants {
    public static String ABSTRACT_VIEWED = "abstract_viewed";
    public static String CLICKED_TOOLBAR_ACTION_KEY = "clicked_toolbar_action";
    public static String PAPER_POSITION_KEY = "paper_position";
    public static String NUM_ABS_PER_SESSION_KEY = "num_abs_per_session";
    public static String ABS_PER_SESSION = "abs_per_session";
    public static String ABS_TOOLBAR_ACTION = "abs_toolbar_action";
    public static String ABSTRACT_VIEWED_PMID_KEY = "abstract_viewedPMID";
    public static String PAPER_POSITION_RET_KEY = "paper_position_r";
    public static String FAIL_TYPE_KEY = "fail_type";
    public static String NO_DOWNLOAD_OTHER = "nodownload_other";

    /**
     * These two appear to be parameter values that tell a PDF paper view from a web paper view,
     * rather than event names or keys.
     */
    public static String PAPER_PDF = "paperPDF";
    public static String PAPER_WEB = "paperWeb";
}

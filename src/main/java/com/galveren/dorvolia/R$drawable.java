package com.galveren.dorvolia;

/**
 * Values rise with the name order but are not contiguous, e.g. background_curve 2131230862 and
 * background_line 2131230865. No drawable ID can be reached by adding an offset to another.
 */
public final class R$drawable {
    public static final int background_curve = 2131230862;
    public static final int background_line = 2131230865;
    public static final int background_moderator = 2131230866;
    public static final int default_avatar = 2131230944;
    public static final int icon_check_simple = 2131231134;
    public static final int icon_clipboard = 2131231137;
    public static final int icon_close = 2131231138;
    public static final int icon_comments = 2131231140;
    public static final int icon_delete = 2131231141;
    /**
     * Like, dislike, flag and reply each have a plain drawable and an "_unselected" drawable. The
     * two have distinct IDs, so a state change means picking the other constant.
     */
    public static final int icon_dislike = 2131231142;
    public static final int icon_dislike_unselected = 2131231143;
    public static final int icon_edit = 2131231145;
    public static final int icon_editor_pick = 2131231146;
    public static final int icon_flag = 2131231150;
    public static final int icon_flag_unselected = 2131231151;
    public static final int icon_handle = 2131231152;
    public static final int icon_like = 2131231154;
    public static final int icon_like_unselected = 2131231155;
    public static final int icon_mute = 2131231156;
    public static final int icon_newspaper = 2131231157;
    public static final int icon_pin = 2131231160;
    public static final int icon_plus = 2131231162;
    public static final int icon_reply = 2131231163;
    public static final int icon_reply_unselected = 2131231164;
    public static final int icon_share = 2131231167;
    public static final int icon_topic = 2131231171;
    public static final int icon_trophy = 2131231174;
    public static final int icon_unmute = 2131231176;
    public static final int icon_warning = 2131231178;
    public static final int progress_bar_style = 2131231310;
}

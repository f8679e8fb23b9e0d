package com.galveren.dorvolia;

/**
 * Layout IDs, constants like the others. Values jump between prefix groups, e.g. cview_user_avatar
 * 2131558509 to dialog_bottom_picker 2131558525, and row_divider 2131558918 to
 * row_loading_vertical 2131559000. No layout ID can be counted from a neighbour.
 */
public final class R$layout {
    public static final int cview_all_comments = 2131558483;
    public static final int cview_author = 2131558484;
    public static final int cview_awaiting_moderation = 2131558485;
    public static final int cview_button = 2131558486;
    public static final int cview_content_removed = 2131558487;
    public static final int cview_custom_badge = 2131558488;
    public static final int cview_disabled = 2131558489;
    public static final int cview_editor_pick = 2131558490;
    public static final int cview_empty_chats = 2131558491;
    public static final int cview_empty_comments = 2131558492;
    public static final int cview_featured = 2131558493;
    public static final int cview_flags = 2131558494;
    public static final int cview_follow = 2131558495;
    public static final int cview_liveview = 2131558496;
    public static final int cview_moderator = 2131558497;
    public static final int cview_mute = 2131558498;
    public static final int cview_new_comments = 2131558499;
    public static final int cview_notification_bell = 2131558500;
    public static final int cview_pinned = 2131558501;
    public static final int cview_powered_by_galveren = 2131558502;
    public static final int cview_rating_summary = 2131558503;
    public static final int cview_ratings_prompt = 2131558504;
    public static final int cview_scrolldown = 2131558505;
    public static final int cview_spam = 2131558506;
    public static final int cview_trending_empty = 2131558507;
    public static final int cview_trusted = 2131558508;
    public static final int cview_user_avatar = 2131558509;
    public static final int dialog_bottom_picker = 2131558525;
    public static final int fragment_chat_container_settings = 2131558534;
    public static final int fragment_chat_reply = 2131558535;
    public static final int fragment_comment_container_settings = 2131558538;
    public static final int fragment_livechat = 2131558558;
    public static final int fragment_new_comment = 2131558578;
    public static final int fragment_poll = 2131558599;
    public static final int fragment_preview_comments = 2131558600;
    public static final int fragment_profile = 2131558601;
    public static final int fragment_recaptcha = 2131558603;
    public static final int fragment_report = 2131558604;
    public static final int fragment_single_chat = 2131558610;
    public static final int fragment_top_comments_disclaimer = 2131558611;
    public static final int fragment_trending_carrousel = 2131558612;
    public static final int fragment_trending_vertical = 2131558613;
    public static final int fragment_view_chat_reply = 2131558615;
    public static final int row_ad_container = 2131558911;
    public static final int row_ad_container_horizontal = 2131558912;
    public static final int row_bottom_picker = 2131558913;
    /**
     * row_bottom_picker and row_bottom_picker_1 are two distinct layouts with consecutive IDs,
     * 2131558913 and 2131558914. The constant chosen decides which row is inflated.
     */
    public static final int row_bottom_picker_1 = 2131558914;
    public static final int row_chat = 2131558915;
    public static final int row_chat_moderation = 2131558916;
    public static final int row_comment = 2131558917;
    public static final int row_divider = 2131558918;
    public static final int row_loading_vertical = 2131559000;
    public static final int row_notification = 2131559001;
    public static final int row_notification_trending = 2131559002;
    public static final int row_poll = 2131559003;
    public static final int row_poll_results = 2131559004;
    public static final int row_rating_summary = 2131559005;
    public static final int row_reporting_reason = 2131559006;
    public static final int row_settings_date = 2131559007;
    public static final int row_settings_switch = 2131559008;
    public static final int row_settings_text = 2131559009;
    public static final int row_trending_carrousel = 2131559010;
    public static final int row_trending_vertical = 2131559011;
    public static final int row_user = 2131559012;
    public static final int row_usercomment = 2131559013;
    public static final int row_write_reply = 2131559014;
}

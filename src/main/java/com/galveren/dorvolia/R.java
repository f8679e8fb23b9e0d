package com.galveren.dorvolia;

public final class R {
    /**
     * Each color has a "Dark" twin whose value is the next integer, e.g. vfColorAuthorBadge 2131100981
     * and vfColorAuthorBadgeDark 2131100982. Every name in this class has such a twin.
     */
    public static final class color {
        public static final int vfColorAuthorBadge = 2131100981;
        public static final int vfColorAuthorBadgeDark = 2131100982;
        public static final int vfColorBackground = 2131100983;
        public static final int vfColorBackgroundDark = 2131100984;
        public static final int vfColorBorder1 = 2131100985;
        public static final int vfColorBorder1Dark = 2131100986;
        public static final int vfColorBorder2 = 2131100987;
        public static final int vfColorBorder2Dark = 2131100988;
        public static final int vfColorChatBubble = 2131100989;
        public static final int vfColorChatBubbleDark = 2131100990;
        public static final int vfColorEditorPick = 2131100991;
        public static final int vfColorEditorPickDark = 2131100992;
        public static final int vfColorError = 2131100993;
        public static final int vfColorErrorDark = 2131100994;
        public static final int vfColorFlagged = 2131100995;
        public static final int vfColorFlaggedDark = 2131100996;
        public static final int vfColorIcons = 2131100997;
        public static final int vfColorIconsDark = 2131100998;
        public static final int vfColorInputBox = 2131100999;
        public static final int vfColorInputBoxDark = 2131101000;
        public static final int vfColorModeratorBadge = 2131101001;
        public static final int vfColorModeratorBadgeDark = 2131101002;
        public static final int vfColorNewCommentText = 2131101003;
        public static final int vfColorNewCommentTextDark = 2131101004;
        public static final int vfColorPinnedBadge = 2131101005;
        public static final int vfColorPinnedBadgeDark = 2131101006;
        public static final int vfColorPrimary = 2131101007;
        public static final int vfColorPrimaryDark = 2131101008;
        /**
         * "Dark" is a suffix on the full name, so vfColorPrimaryLight has its own dark variant,
         * vfColorPrimaryLightDark. "Dark" is not an alternative to "Light".
         */
        public static final int vfColorPrimaryLight = 2131101009;
        public static final int vfColorPrimaryLightDark = 2131101010;
        public static final int vfColorSeparator = 2131101011;
        public static final int vfColorSeparatorDark = 2131101012;
        public static final int vfColorSkeletonGradient = 2131101013;
        public static final int vfColorSkeletonGradientDark = 2131101014;
        public static final int vfColorSkeletonHighlight = 2131101015;
        public static final int vfColorSkeletonHighlightDark = 2131101016;
        public static final int vfColorStar = 2131101017;
        public static final int vfColorStarDark = 2131101018;
        public static final int vfColorText1 = 2131101019;
        public static final int vfColorText1Dark = 2131101020;
        public static final int vfColorText2 = 2131101021;
        public static final int vfColorText2Dark = 2131101022;
        public static final int vfColorThreadingLines = 2131101023;
        public static final int vfColorThreadingLinesDark = 2131101024;
        public static final int vfColorWarning = 2131101025;
        public static final int vfColorWarningDark = 2131101026;
    }

    /**
     * Values rise with the name order but are not contiguous, e.g. background_curve 2131230862 and
     * background_line 2131230865. No drawable ID can be reached by adding an offset to another.
     */
    public static final class drawable {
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

    /**
     * The four Inter weights have consecutive IDs, from inter_bold 2131296256 to inter_regular
     * 2131296259.
     */
    public static final class font {
        public static final int inter_bold = 2131296256;
        public static final int inter_light = 2131296257;
        public static final int inter_medium = 2131296258;
        public static final int inter_regular = 2131296259;
    }

    /**
     * View IDs for lookups such as findViewById. Values strictly rise in name order, so no two are
     * equal and none is 0, the value Android treats as "no resource".
     */
    public static final class id {
        public static final int all_comments_holder = 2131361987;
        public static final int all_comments_text = 2131361988;
        public static final int author_icon = 2131362029;
        public static final int author_text = 2131362031;
        public static final int awaiting_moderation_holder = 2131362039;
        public static final int awaiting_moderation_icon = 2131362040;
        public static final int awaiting_moderation_text = 2131362041;
        public static final int background_curve_item = 2131362049;
        public static final int background_line_item = 2131362050;
        public static final int bottom_picker_background = 2131362093;
        public static final int bottom_picker_content = 2131362094;
        public static final int bottom_picker_list = 2131362095;
        public static final int bottom_picker_title = 2131362096;
        public static final int button_background = 2131362142;
        public static final int button_loading = 2131362148;
        public static final int button_text = 2131362149;
        /**
         * Chat and comment container settings each use the same holder/list/loading triple. The two
         * sets have separate IDs, so a chat lookup never finds a comment view.
         */
        public static final int chat_container_settings_holder = 2131362179;
        public static final int chat_container_settings_list = 2131362180;
        public static final int chat_container_settings_loading = 2131362181;
        public static final int chat_empty = 2131362182;
        public static final int chat_holder = 2131362183;
        public static final int chat_list = 2131362184;
        public static final int chat_list_moderation = 2131362185;
        public static final int chat_loading = 2131362186;
        public static final int chat_loading_bottom = 2131362187;
        public static final int chat_moderation_empty = 2131362188;
        public static final int chat_post_holder = 2131362189;
        public static final int chat_post_separator = 2131362190;
        public static final int chat_remaining_holder = 2131362191;
        public static final int chat_remaining_text = 2131362192;
        /**
         * The chat reply screen has parallel avatar/content/image IDs for the reply being written and
         * for the "original" message. A lookup must pick the right set.
         */
        public static final int chat_reply_avatar = 2131362193;
        public static final int chat_reply_background = 2131362194;
        public static final int chat_reply_content = 2131362195;
        public static final int chat_reply_edit_text = 2131362196;
        public static final int chat_reply_image = 2131362197;
        public static final int chat_reply_line_connector = 2131362198;
        public static final int chat_reply_original = 2131362199;
        public static final int chat_reply_original_avatar = 2131362200;
        public static final int chat_reply_original_content = 2131362201;
        public static final int chat_reply_original_image = 2131362202;
        /**
         * The gap from chat_reply_original_image 2131362202 to chat_reply_remaining_holder 2131362204
         * means neighbouring names need not differ by one.
         */
        public static final int chat_reply_remaining_holder = 2131362204;
        public static final int chat_reply_remaining_text = 2131362205;
        public static final int chat_reply_send = 2131362206;
        public static final int chat_reply_send_icon = 2131362207;
        public static final int chat_reply_send_loading = 2131362208;
        public static final int chat_reply_title = 2131362209;
        public static final int chat_reply_view = 2131362210;
        public static final int chat_scroll_down = 2131362211;
        public static final int chat_section = 2131362212;
        public static final int chat_section_holder = 2131362213;
        public static final int chat_send = 2131362214;
        public static final int chat_send_icon = 2131362215;
        public static final int chat_send_loading = 2131362216;
        public static final int chat_settings_holder = 2131362217;
        public static final int chat_settings_image = 2131362218;
        public static final int chat_text = 2131362219;
        /**
         * chat_user_avatar is 2131362220 and chat_user_image is 2131362222, so an image ID is never
         * the avatar ID plus one by rule.
         */
        public static final int chat_user_avatar = 2131362220;
        public static final int chat_user_image = 2131362222;
        public static final int comment_container_settings_holder = 2131362283;
        public static final int comment_container_settings_list = 2131362284;
        public static final int comment_container_settings_loading = 2131362285;
        public static final int content_removed_text = 2131362321;
        public static final int custom_badge_holder = 2131362348;
        public static final int custom_badge_text = 2131362349;
        public static final int disabled_holder = 2131362403;
        public static final int disabled_icon = 2131362404;
        public static final int disabled_text = 2131362405;
        public static final int editor_pick_holder = 2131362473;
        public static final int editor_pick_icon = 2131362474;
        public static final int editor_pick_text = 2131362475;
        public static final int empty_chats_text = 2131362482;
        public static final int empty_comments_text = 2131362484;
        public static final int featured_holder = 2131362519;
        public static final int featured_icon = 2131362520;
        public static final int featured_text = 2131362521;
        public static final int flags_holder = 2131362553;
        public static final int flags_icon = 2131362554;
        public static final int flags_text = 2131362555;
        public static final int follow_holder = 2131362564;
        public static final int follow_loading = 2131362565;
        public static final int follow_text = 2131362568;
        public static final int live_view_text = 2131362856;
        public static final int moderator_icon = 2131362922;
        public static final int moderator_text = 2131362923;
        public static final int mute_image = 2131362959;
        public static final int mute_loading = 2131362960;
        public static final int mute_text = 2131362961;
        public static final int new_comment_article = 2131362985;
        public static final int new_comment_article_avatar = 2131362986;
        public static final int new_comment_article_desc = 2131362987;
        public static final int new_comment_article_image = 2131362988;
        public static final int new_comment_article_separator = 2131362990;
        /**
         * The three skeleton IDs happen to be consecutive, 2131362991 to 2131362993. Code must still
         * name each one, because an entry sorted between them would break arithmetic indexing.
         */
        public static final int new_comment_article_skeleton_1 = 2131362991;
        public static final int new_comment_article_skeleton_2 = 2131362992;
        public static final int new_comment_article_skeleton_3 = 2131362993;
        public static final int new_comment_article_title = 2131362994;
        public static final int new_comment_banned = 2131362995;
        public static final int new_comment_banned_icon = 2131362996;
        public static final int new_comment_banned_message = 2131362997;
        public static final int new_comment_banned_title = 2131362998;
        public static final int new_comment_comment_holder = 2131363000;
        public static final int new_comment_description = 2131363001;
        public static final int new_comment_holder = 2131363002;
        public static final int new_comment_post_holder = 2131363003;
        public static final int new_comment_post_separator = 2131363004;
        /**
         * Rating IDs for the new-comment screen are separate from the ratings_prompt and
         * ratings_summary IDs below. Each screen looks up its own set.
         */
        public static final int new_comment_rating = 2131363005;
        public static final int new_comment_rating_holder = 2131363006;
        public static final int new_comment_rating_text = 2131363007;
        public static final int new_comment_remaining_holder = 2131363008;
        public static final int new_comment_remaining_text = 2131363009;
        public static final int new_comment_text = 2131363010;
        public static final int new_comment_user_avatar = 2131363011;
        public static final int new_comment_user_image = 2131363012;
        public static final int new_comments_holder = 2131363014;
        public static final int new_comments_text = 2131363015;
        /**
         * notification_bell and preview_comments_bell each carry the same four parts: the bell, its
         * image, the indicator and the indicator text. They are distinct IDs, so a bell in one view
         * never matches a lookup for the other.
         */
        public static final int notification_bell = 2131363027;
        public static final int notification_bell_image = 2131363028;
        public static final int notification_bell_indicator = 2131363029;
        public static final int notification_bell_indicator_text = 2131363030;
        public static final int pinned_holder = 2131363214;
        public static final int pinned_icon = 2131363215;
        public static final int pinned_text = 2131363216;
        public static final int poll_create_holder = 2131363218;
        public static final int poll_desc = 2131363219;
        public static final int poll_icon = 2131363221;
        public static final int poll_list = 2131363222;
        /**
         * The four poll options are consecutive, 2131363223 to 2131363226. Referring to each by name
         * keeps working if the sequence is ever broken.
         */
        public static final int poll_option1 = 2131363223;
        public static final int poll_option2 = 2131363224;
        public static final int poll_option3 = 2131363225;
        public static final int poll_option4 = 2131363226;
        public static final int poll_publish = 2131363227;
        public static final int poll_question = 2131363228;
        public static final int poll_title = 2131363229;
        public static final int powered_by_image = 2131363239;
        public static final int powered_by_text = 2131363240;
        /**
         * The preview_comments_ group is the largest set of IDs. Its entries are sorted
         * alphabetically, not by screen position, so neighbouring constants need not be neighbouring
         * views.
         */
        public static final int preview_comments_active = 2131363246;
        public static final int preview_comments_allcomments = 2131363247;
        public static final int preview_comments_avatar = 2131363248;
        public static final int preview_comments_bell = 2131363249;
        public static final int preview_comments_bell_image = 2131363250;
        public static final int preview_comments_bell_indicator = 2131363251;
        public static final int preview_comments_bell_indicator_text = 2131363252;
        public static final int preview_comments_config_loading = 2131363253;
        public static final int preview_comments_content_bottom = 2131363254;
        public static final int preview_comments_content_top = 2131363255;
        public static final int preview_comments_count = 2131363256;
        public static final int preview_comments_empty = 2131363257;
        public static final int preview_comments_featured = 2131363258;
        public static final int preview_comments_featured_info = 2131363259;
        public static final int preview_comments_filters = 2131363260;
        public static final int preview_comments_filters_holder = 2131363261;
        public static final int preview_comments_follow = 2131363262;
        public static final int preview_comments_footer = 2131363263;
        public static final int preview_comments_header = 2131363264;
        public static final int preview_comments_holder = 2131363266;
        public static final int preview_comments_list = 2131363267;
        /**
         * loading_1 to loading_4 are consecutive, 2131363268 to 2131363271. The same caution as for
         * the skeleton IDs applies to index arithmetic.
         */
        public static final int preview_comments_loading_1 = 2131363268;
        public static final int preview_comments_loading_2 = 2131363269;
        public static final int preview_comments_loading_3 = 2131363270;
        public static final int preview_comments_loading_4 = 2131363271;
        public static final int preview_comments_loading_container = 2131363272;
        public static final int preview_comments_login = 2131363273;
        public static final int preview_comments_new_comment = 2131363274;
        public static final int preview_comments_or = 2131363275;
        public static final int preview_comments_powered = 2131363276;
        public static final int preview_comments_privacy = 2131363277;
        public static final int preview_comments_prompt = 2131363278;
        public static final int preview_comments_see_more = 2131363279;
        public static final int preview_comments_see_more_bottom_separator = 2131363280;
        public static final int preview_comments_see_more_loading = 2131363281;
        public static final int preview_comments_see_more_text = 2131363282;
        public static final int preview_comments_settings = 2131363283;
        public static final int preview_comments_settings_image = 2131363284;
        public static final int preview_comments_signup = 2131363285;
        public static final int preview_comments_sort = 2131363286;
        public static final int preview_comments_sort_holder = 2131363287;
        public static final int preview_comments_sort_icon = 2131363288;
        public static final int preview_comments_summary = 2131363289;
        public static final int preview_comments_survey = 2131363290;
        public static final int preview_comments_title = 2131363291;
        public static final int preview_comments_user_bottom_separator = 2131363292;
        public static final int preview_comments_user_image = 2131363293;
        public static final int preview_comments_user_prompt = 2131363294;
        public static final int preview_comments_user_top_separator = 2131363295;
        public static final int preview_comments_write_holder = 2131363296;
        public static final int preview_comments_write_holder_card = 2131363297;
        public static final int preview_comments_write_prompt = 2131363298;
        public static final int preview_comments_writing_holder = 2131363299;
        public static final int preview_comments_writing_icon = 2131363300;
        public static final int preview_comments_writing_text = 2131363301;
        /**
         * Profile IDs cover several sections, marked by the options_, comments_, community_ and feed_
         * prefixes. Each section has its own loading and empty IDs, so one section's state views never
         * match another's lookup.
         */
        public static final int profile_avatar = 2131363305;
        public static final int profile_avatar_loading = 2131363306;
        public static final int profile_badges_holder = 2131363307;
        public static final int profile_comments_activity = 2131363308;
        public static final int profile_comments_count = 2131363311;
        public static final int profile_comments_empty = 2131363312;
        public static final int profile_comments_list = 2131363313;
        public static final int profile_comments_loading = 2131363314;
        public static final int profile_community = 2131363315;
        public static final int profile_community_empty = 2131363316;
        public static final int profile_community_loading = 2131363317;
        /**
         * Mutes, subscribers and subscriptions are three separate community IDs. Selecting one by tab
         * means mapping each tab to its constant explicitly.
         */
        public static final int profile_community_mutes = 2131363318;
        public static final int profile_community_subscribers = 2131363319;
        public static final int profile_community_subscriptions = 2131363320;
        public static final int profile_community_tabs = 2131363321;
        public static final int profile_community_tabs_separator = 2131363323;
        public static final int profile_feed = 2131363324;
        public static final int profile_feed_empty = 2131363325;
        /**
         * Each feed list ID is followed by its header ID, one higher; for example
         * profile_feed_list_active is 2131363326 and its header is 2131363327. The lists are active,
         * older, today and yesterday.
         */
        public static final int profile_feed_list_active = 2131363326;
        public static final int profile_feed_list_active_header = 2131363327;
        public static final int profile_feed_list_older = 2131363328;
        public static final int profile_feed_list_older_header = 2131363329;
        public static final int profile_feed_list_today = 2131363330;
        public static final int profile_feed_list_today_header = 2131363331;
        public static final int profile_feed_list_yesterday = 2131363332;
        public static final int profile_feed_list_yesterday_header = 2131363333;
        public static final int profile_feed_loading = 2131363334;
        public static final int profile_follow = 2131363335;
        public static final int profile_followers = 2131363336;
        public static final int profile_holder = 2131363338;
        public static final int profile_likes = 2131363340;
        public static final int profile_loading = 2131363341;
        public static final int profile_logout = 2131363342;
        public static final int profile_mute = 2131363343;
        public static final int profile_name = 2131363344;
        public static final int profile_options = 2131363345;
        public static final int profile_options_community = 2131363346;
        public static final int profile_options_community_left_view = 2131363347;
        public static final int profile_options_community_text = 2131363348;
        public static final int profile_options_feed = 2131363349;
        public static final int profile_options_feed_right_view = 2131363350;
        public static final int profile_options_feed_text = 2131363351;
        public static final int profile_options_profile = 2131363352;
        public static final int profile_options_profile_text = 2131363353;
        public static final int profile_profile = 2131363354;
        public static final int profile_user_actions = 2131363355;
        public static final int profile_user_image = 2131363356;
        /**
         * The ratings prompt has edit and remove actions, and each has an action, icon and text ID.
         * The two sets are parallel, so editing one without the other leaves them out of step.
         */
        public static final int ratings_prompt_actions = 2131363921;
        public static final int ratings_prompt_actions_edit = 2131363922;
        public static final int ratings_prompt_actions_edit_icon = 2131363923;
        public static final int ratings_prompt_actions_edit_text = 2131363924;
        public static final int ratings_prompt_actions_remove = 2131363925;
        public static final int ratings_prompt_actions_remove_icon = 2131363926;
        public static final int ratings_prompt_actions_remove_text = 2131363927;
        public static final int ratings_prompt_add = 2131363928;
        public static final int ratings_prompt_add_text = 2131363929;
        public static final int ratings_prompt_avatar = 2131363930;
        public static final int ratings_prompt_content = 2131363931;
        public static final int ratings_prompt_image = 2131363932;
        public static final int ratings_prompt_name = 2131363933;
        public static final int ratings_prompt_rating = 2131363934;
        public static final int ratings_prompt_separator = 2131363935;
        public static final int ratings_summary_bar = 2131363936;
        public static final int ratings_summary_list = 2131363937;
        public static final int ratings_summary_title = 2131363938;
        /**
         * The recaptcha screen is nested as background, then content, then webview. The three IDs are
         * consecutive but are looked up by name.
         */
        public static final int recaptcha_background = 2131363941;
        public static final int recaptcha_content = 2131363942;
        public static final int recaptcha_webview = 2131363943;
        /**
         * The report screen splits into start, list, chosen and thanks content sections, each with its
         * own button or text IDs. Only the section IDs are shared prefixes; the children are distinct
         * constants.
         */
        public static final int report_background = 2131363954;
        public static final int report_content = 2131363955;
        public static final int report_content_chosen = 2131363956;
        public static final int report_content_chosen_button = 2131363957;
        public static final int report_content_chosen_desc = 2131363958;
        public static final int report_content_chosen_title = 2131363959;
        public static final int report_content_header = 2131363960;
        public static final int report_content_list = 2131363961;
        public static final int report_content_list_list = 2131363962;
        public static final int report_content_list_title = 2131363963;
        public static final int report_content_start = 2131363964;
        public static final int report_content_start_button = 2131363965;
        public static final int report_content_start_text = 2131363966;
        public static final int report_content_thanks = 2131363967;
        public static final int report_content_thanks_button = 2131363968;
        public static final int report_content_thanks_desc = 2131363969;
        public static final int report_header_left = 2131363971;
        public static final int report_header_right = 2131363972;
        public static final int report_header_separator = 2131363973;
        /**
         * Row IDs are prefixed by row type. Rows are recycled, so a lookup against the wrong row's ID
         * finds no view rather than a wrong one only while the names stay distinct.
         */
        public static final int row_ad_holder = 2131364062;
        public static final int row_ad_horizontal_holder = 2131364063;
        public static final int row_ad_horizontal_separator = 2131364064;
        public static final int row_bottom_picker_holder = 2131364065;
        public static final int row_bottom_picker_image = 2131364066;
        public static final int row_bottom_picker_separator = 2131364067;
        public static final int row_bottom_picker_text = 2131364068;
        /**
         * Chat rows have a separate "replying" set of avatar, content, content holder, holder, image
         * and text IDs. It is kept apart from the message's own avatar and content IDs.
         */
        public static final int row_chat_avatar = 2131364070;
        public static final int row_chat_content = 2131364071;
        public static final int row_chat_content_holder = 2131364072;
        public static final int row_chat_date = 2131364073;
        public static final int row_chat_disabled = 2131364074;
        public static final int row_chat_disabled_image = 2131364075;
        public static final int row_chat_dislike_holder = 2131364076;
        public static final int row_chat_dislike_image = 2131364077;
        public static final int row_chat_dislike_text = 2131364078;
        public static final int row_chat_flags = 2131364079;
        public static final int row_chat_flags_image = 2131364080;
        public static final int row_chat_holder = 2131364081;
        /**
         * The jump from row_chat_image 2131364082 to row_chat_indicator 2131364084 is one more sign
         * that consecutive names are not consecutive values.
         */
        public static final int row_chat_image = 2131364082;
        public static final int row_chat_indicator = 2131364084;
        public static final int row_chat_indicator_image = 2131364085;
        public static final int row_chat_indicator_text = 2131364086;
        public static final int row_chat_like_holder = 2131364087;
        public static final int row_chat_like_image = 2131364088;
        public static final int row_chat_like_text = 2131364089;
        public static final int row_chat_replying_avatar = 2131364090;
        public static final int row_chat_replying_content = 2131364091;
        public static final int row_chat_replying_content_holder = 2131364092;
        public static final int row_chat_replying_holder = 2131364093;
        public static final int row_chat_replying_image = 2131364094;
        public static final int row_chat_replying_text = 2131364095;
        public static final int row_chat_separator = 2131364096;
        public static final int row_chat_show = 2131364097;
        public static final int row_chat_show_line = 2131364098;
        public static final int row_chat_user = 2131364099;
        /**
         * Comment rows hold many independently toggled parts: badges, state holders, like and dislike,
         * follow, load replies and the view-to-top/bottom connectors. Each needs its own ID so one can
         * be hidden without affecting another.
         */
        public static final int row_comment_actions = 2131364100;
        public static final int row_comment_author = 2131364101;
        public static final int row_comment_avatar = 2131364102;
        public static final int row_comment_awaiting_moderation = 2131364103;
        public static final int row_comment_badges = 2131364104;
        public static final int row_comment_content = 2131364105;
        public static final int row_comment_custom = 2131364106;
        public static final int row_comment_date = 2131364107;
        public static final int row_comment_deleted = 2131364108;
        public static final int row_comment_disabled = 2131364109;
        public static final int row_comment_dislike_holder = 2131364110;
        public static final int row_comment_dislike_image = 2131364111;
        public static final int row_comment_dislike_text = 2131364112;
        public static final int row_comment_editor = 2131364113;
        public static final int row_comment_flags = 2131364114;
        public static final int row_comment_follow = 2131364115;
        public static final int row_comment_follow_image = 2131364116;
        public static final int row_comment_follow_loading = 2131364117;
        public static final int row_comment_follow_text = 2131364118;
        public static final int row_comment_header = 2131364119;
        public static final int row_comment_holder = 2131364121;
        public static final int row_comment_image = 2131364122;
        public static final int row_comment_indicator_holder = 2131364124;
        public static final int row_comment_indicator_image = 2131364125;
        /**
         * row_comment_left_view_to_bottom and row_comment_second_left_view_to_bottom are distinct IDs,
         * 2131364126 and 2131364140. Swapping them targets the other connector.
         */
        public static final int row_comment_left_view_to_bottom = 2131364126;
        public static final int row_comment_like_holder = 2131364127;
        public static final int row_comment_like_image = 2131364128;
        public static final int row_comment_like_text = 2131364129;
        public static final int row_comment_load_replies = 2131364130;
        public static final int row_comment_load_replies_image = 2131364131;
        public static final int row_comment_load_replies_loading = 2131364132;
        public static final int row_comment_load_replies_text = 2131364133;
        public static final int row_comment_moderator = 2131364134;
        public static final int row_comment_options = 2131364135;
        public static final int row_comment_pinned = 2131364136;
        public static final int row_comment_rating_bar = 2131364137;
        public static final int row_comment_replies_action = 2131364138;
        public static final int row_comment_replies_action_image = 2131364139;
        public static final int row_comment_second_left_view_to_bottom = 2131364140;
        public static final int row_comment_spam = 2131364141;
        public static final int row_comment_state_holder = 2131364142;
        public static final int row_comment_trusted = 2131364143;
        public static final int row_comment_user = 2131364144;
        public static final int row_comment_view_to_bottom = 2131364145;
        public static final int row_comment_view_to_top = 2131364146;
        public static final int row_comment_view_to_top_holder = 2131364147;
        public static final int row_comment_view_to_top_image = 2131364148;
        public static final int row_divider_view = 2131364149;
        public static final int row_horizontal_loading = 2131364150;
        public static final int row_notification_avatar = 2131364152;
        public static final int row_notification_content = 2131364153;
        public static final int row_notification_date = 2131364154;
        public static final int row_notification_image = 2131364155;
        public static final int row_notification_trash = 2131364156;
        /**
         * The trending notification row uses count image, count text, holder, image and title IDs.
         * They are separate from the plain notification row's avatar, content, date, image, trash and
         * user image IDs.
         */
        public static final int row_notification_trending_count_image = 2131364157;
        public static final int row_notification_trending_count_text = 2131364158;
        public static final int row_notification_trending_holder = 2131364159;
        public static final int row_notification_trending_image = 2131364161;
        public static final int row_notification_trending_title = 2131364162;
        public static final int row_notification_user_image = 2131364164;
        public static final int row_poll_container = 2131364165;
        public static final int row_poll_result_title = 2131364167;
        public static final int row_poll_result_value = 2131364168;
        public static final int row_poll_result_value_text = 2131364169;
        public static final int row_poll_title = 2131364170;
        public static final int row_reporting_icon = 2131364171;
        public static final int row_reporting_separator = 2131364172;
        public static final int row_reporting_text = 2131364173;
        /**
         * The settings rows come in date, switch and text forms, each with its own text ID. A lookup
         * must match the row form in use.
         */
        public static final int row_settings_date_holder = 2131364175;
        public static final int row_settings_date_text = 2131364176;
        public static final int row_settings_date_value = 2131364177;
        public static final int row_settings_switch = 2131364178;
        public static final int row_settings_switch_text = 2131364179;
        public static final int row_settings_text = 2131364180;
        public static final int row_sort_picker_text = 2131364181;
        public static final int row_summary_number = 2131364182;
        public static final int row_summary_stars = 2131364183;
        public static final int row_summary_stars_icon = 2131364184;
        public static final int row_summary_stars_value = 2131364185;
        /**
         * trending_carrousel and trending_vertical use parallel ID sets. "carrousel" is spelled that
         * way in every name, so a search for the usual spelling misses them.
         */
        public static final int row_trending_carrousel_count = 2131364186;
        public static final int row_trending_carrousel_holder = 2131364188;
        public static final int row_trending_carrousel_image = 2131364189;
        public static final int row_trending_carrousel_title = 2131364190;
        public static final int row_trending_vertical_count = 2131364191;
        public static final int row_trending_vertical_count_image = 2131364192;
        public static final int row_trending_vertical_holder = 2131364193;
        public static final int row_trending_vertical_image = 2131364194;
        public static final int row_trending_vertical_title = 2131364195;
        public static final int row_user_action = 2131364196;
        public static final int row_user_avatar = 2131364197;
        public static final int row_user_badge = 2131364198;
        public static final int row_user_badge_holder = 2131364199;
        public static final int row_user_follow = 2131364200;
        public static final int row_user_image = 2131364201;
        public static final int row_user_separator = 2131364202;
        public static final int row_user_user = 2131364203;
        public static final int row_usercomment_content = 2131364204;
        public static final int row_usercomment_date = 2131364205;
        public static final int row_usercomment_desc = 2131364206;
        public static final int row_usercomment_image = 2131364207;
        public static final int row_usercomment_original = 2131364209;
        public static final int row_write_reply_avatar = 2131364211;
        public static final int row_write_reply_container = 2131364213;
        public static final int row_write_reply_image = 2131364215;
        public static final int row_write_reply_text = 2131364217;
        public static final int scroll_down_background = 2131364235;
        public static final int scroll_down_image = 2131364236;
        public static final int scroll_down_text = 2131364237;
        public static final int single_chat_actions = 2131364333;
        public static final int single_chat_background = 2131364334;
        public static final int single_chat_content = 2131364335;
        public static final int single_chat_content_view = 2131364336;
        /**
         * The single chat actions have circle, holder and image IDs for dislike, flag, like and reply.
         * Each triple is consecutive in that order, e.g. like_circle 2131364346 to like_image
         * 2131364348.
         */
        public static final int single_chat_dislike_circle = 2131364337;
        public static final int single_chat_dislike_holder = 2131364338;
        public static final int single_chat_dislike_image = 2131364339;
        public static final int single_chat_flag_circle = 2131364340;
        public static final int single_chat_flag_holder = 2131364341;
        public static final int single_chat_flag_image = 2131364342;
        public static final int single_chat_flagged = 2131364343;
        public static final int single_chat_flagged_image = 2131364344;
        public static final int single_chat_flagged_text = 2131364345;
        public static final int single_chat_like_circle = 2131364346;
        public static final int single_chat_like_holder = 2131364347;
        public static final int single_chat_like_image = 2131364348;
        public static final int single_chat_reply_circle = 2131364349;
        public static final int single_chat_reply_holder = 2131364350;
        public static final int single_chat_reply_image = 2131364351;
        public static final int single_chat_separator = 2131364352;
        public static final int single_chat_user_avatar = 2131364353;
        public static final int single_chat_user_content = 2131364354;
        public static final int single_chat_user_date = 2131364355;
        public static final int single_chat_user_image = 2131364356;
        public static final int single_chat_user_name = 2131364357;
        public static final int single_chat_view = 2131364358;
        public static final int spam_holder = 2131364383;
        public static final int spam_icon = 2131364384;
        public static final int spam_text = 2131364385;
        public static final int top_comments_disclaimer_background = 2131364513;
        public static final int top_comments_disclaimer_content = 2131364514;
        public static final int top_comments_disclaimer_text = 2131364515;
        public static final int top_comments_disclaimer_view = 2131364516;
        public static final int trending_carrousel_bottom = 2131364534;
        public static final int trending_carrousel_empty = 2131364535;
        public static final int trending_carrousel_list = 2131364536;
        public static final int trending_carrousel_loading = 2131364537;
        public static final int trending_carrousel_title = 2131364538;
        public static final int trending_carrousel_top = 2131364539;
        public static final int trending_empty_text = 2131364541;
        public static final int trending_vertical_bottom = 2131364542;
        public static final int trending_vertical_empty = 2131364543;
        public static final int trending_vertical_list = 2131364544;
        public static final int trending_vertical_loading = 2131364545;
        public static final int trending_vertical_see_more = 2131364546;
        public static final int trending_vertical_see_more_text = 2131364547;
        public static final int trending_vertical_title = 2131364548;
        public static final int trusted_icon = 2131364551;
        public static final int trusted_text = 2131364552;
        /**
         * The gradient and initials are two IDs inside the user avatar view, with consecutive values
         * 2131364676 and 2131364677.
         */
        public static final int user_avatar_gradient = 2131364676;
        public static final int user_avatar_initials = 2131364677;
        /**
         * The reply view has content_ IDs for the original message and reply_ IDs for the reply. Both
         * sets have avatar, content, date, image, name and view entries.
         */
        public static final int view_chat_reply_background = 2131364730;
        public static final int view_chat_reply_content = 2131364731;
        public static final int view_chat_reply_content_avatar = 2131364732;
        public static final int view_chat_reply_content_content = 2131364733;
        public static final int view_chat_reply_content_date = 2131364734;
        public static final int view_chat_reply_content_image = 2131364735;
        public static final int view_chat_reply_content_name = 2131364736;
        public static final int view_chat_reply_content_view = 2131364737;
        public static final int view_chat_reply_line_connector = 2131364738;
        public static final int view_chat_reply_reply_avatar = 2131364739;
        public static final int view_chat_reply_reply_content = 2131364740;
        public static final int view_chat_reply_reply_date = 2131364741;
        public static final int view_chat_reply_reply_image = 2131364742;
        public static final int view_chat_reply_reply_name = 2131364743;
        public static final int view_chat_reply_reply_view = 2131364744;
        public static final int view_chat_reply_view = 2131364745;
    }

    /**
     * Layout IDs, constants like the others. Values jump between prefix groups, e.g. cview_user_avatar
     * 2131558509 to dialog_bottom_picker 2131558525, and row_divider 2131558918 to
     * row_loading_vertical 2131559000. No layout ID can be counted from a neighbour.
     */
    public static final class layout {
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

    public static final class style {
        /**
         * This is the only style constant. Like the rest, its value is inlined into callers at compile
         * time.
         */
        public static final int VFDialogTheme = 2132018137;
    }
}

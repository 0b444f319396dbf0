package io.openim.android.ouiconversation;

public final class R {
	
	private R() {}
	
	public static final class anim {
		
		private anim() {}
		
		public static final int animation_repeat_spinning = 2130771982;
	}
	
	public static final class color {
		
		private color() {}
		
		public static final int add_action_menu_divider = 2131034139;
		
		public static final int conv_list_pinned_bg = 2131034215;
		
		public static final int conversation_list_divider = 2131034216;
		
		public static final int msg_list_header_bg = 2131034813;
		
		public static final int msg_list_item_bg = 2131034814;
		
		public static final int msg_list_page_bg = 2131034815;
	}
	
	public static final class dimen {
		
		private dimen() {}
		
		public static final int emoji_grid_view_column_width = 2131099805;
		
		public static final int emoji_grid_view_spacing = 2131099806;
		
		public static final int emoji_search_spacing = 2131099808;
		
		public static final int emoji_view_pager_height = 2131099809;
		
		public static final int msg_group_read_receipt_row_min_height = 2131100178;
	}
	
	public static final class drawable {
		
		private drawable() {}
		
		public static final int anim_voice_waveform = 2131165304;
		
		public static final int bg_add_action_menu_item = 2131165307;
		
		public static final int bg_add_action_menu_panel = 2131165308;
		
		public static final int bg_bottom_sheet_handle = 2131165316;
		
		public static final int bg_btn_collect_message = 2131165323;
		
		public static final int bg_btn_delete_message = 2131165327;
		
		public static final int bg_btn_forward_cancel = 2131165334;
		
		public static final int bg_btn_forward_message = 2131165336;
		
		public static final int bg_btn_forward_type = 2131165338;
		
		public static final int bg_btn_message_add_circle = 2131165348;
		
		public static final int bg_btn_quick_search_chat = 2131165357;
		
		public static final int bg_calendar_day_selected = 2131165366;
		
		public static final int bg_card_footer = 2131165375;
		
		public static final int bg_card_footer_right = 2131165376;
		
		public static final int bg_card_main_area = 2131165377;
		
		public static final int bg_card_main_area_right = 2131165378;
		
		public static final int bg_chat_search_play_circle = 2131165389;
		
		public static final int bg_dashed_circle = 2131165402;
		
		public static final int bg_forward_type_menu = 2131165431;
		
		public static final int bg_group_announcement_bubble_left = 2131165432;
		
		public static final int bg_group_announcement_bubble_right = 2131165433;
		
		public static final int bg_group_msg_read_count = 2131165444;
		
		public static final int bg_group_read_avatar_ring = 2131165445;
		
		public static final int bg_group_read_users_sheet = 2131165446;
		
		public static final int bg_merge_history_merge_card = 2131165460;
		
		public static final int bg_msg_longpress_menu = 2131165483;
		
		public static final int bg_msg_single_longpress_arrow = 2131165484;
		
		public static final int bg_msg_single_longpress_menu = 2131165485;
		
		public static final int bg_official_announcement_header = 2131165492;
		
		public static final int bg_official_badge = 2131165494;
		
		public static final int bg_search_bar_pill = 2131165508;
		
		public static final int bg_switch_track_off = 2131165519;
		
		public static final int bg_switch_track_on = 2131165520;
		
		public static final int bg_voice_bubble_left = 2131165524;
		
		public static final int bg_voice_bubble_right = 2131165525;
		
		public static final int bg_voice_cancel_btn = 2131165527;
		
		public static final int bg_voice_cancel_btn_red = 2131165528;
		
		public static final int bg_voice_icon_frame = 2131165529;
		
		public static final int bg_voice_mic_ring = 2131165530;
		
		public static final int bg_voice_waveform = 2131165531;
		
		public static final int chat_msg_image_cell_bg = 2131165546;
		
		public static final int chat_msg_image_default_aspect = 2131165547;
		
		public static final int conversation_list_row_divider = 2131165567;
		
		public static final int dot_chat_title_online = 2131165579;
		
		public static final int emoji_indicator_dot_normal = 2131165649;
		
		public static final int emoji_indicator_dot_selected = 2131165650;
		
		public static final int ic_add_white = 2131165905;
		
		public static final int ic_arrow_right_chat_info = 2131165907;
		
		public static final int ic_c_send = 2131165909;
		
		public static final int ic_camera_enhance_black_24dp = 2131165923;
		
		public static final int ic_search_history_clock = 2131165965;
		
		public static final int ic_search_history_delete = 2131165966;
		
		public static final int ic_voice_pause = 2131165968;
		
		public static final int ic_voice_play = 2131165969;
		
		public static final int icon_audio_left = 2131165971;
		
		public static final int icon_audio_right = 2131165972;
		
		public static final int icon_chat_bottom_call = 2131165973;
		
		public static final int icon_chat_bottom_camera = 2131165974;
		
		public static final int icon_chat_bottom_card = 2131165975;
		
		public static final int icon_chat_bottom_emoji = 2131165976;
		
		public static final int icon_chat_bottom_emoji_selected = 2131165977;
		
		public static final int icon_chat_bottom_pic = 2131165978;
		
		public static final int icon_chat_bottom_voice = 2131165979;
		
		public static final int icon_chat_bottom_voice_selected = 2131165980;
		
		public static final int icon_chat_detailsvoice_close_gray = 2131165981;
		
		public static final int icon_chat_voice_pause = 2131165984;
		
		public static final int icon_chat_voice_play = 2131165985;
		
		public static final int icon_video_left = 2131166013;
		
		public static final int icon_video_right = 2131166014;
		
		public static final int icon_voice_waveform_idle = 2131166015;
		
		public static final int selector_chat_checkbox = 2131166212;
		
		public static final int selector_custom_emoji = 2131166215;
		
		public static final int selector_emoji_checkbox = 2131166217;
		
		public static final int selector_switch_track = 2131166229;
		
		public static final int selector_white_gray = 2131166230;
		
		public static final int sty_radius_unleft_30 = 2131166285;
		
		public static final int sty_radius_unleft_30_blue = 2131166286;
		
		public static final int sty_radius_unleft_stroke_30 = 2131166287;
		
		public static final int sty_radius_unleft_white = 2131166288;
		
		public static final int sty_radius_unright_30 = 2131166289;
		
		public static final int sty_radius_unright_stroke_30 = 2131166290;
	}
	
	public static final class id {
		
		private id() {}
		
		public static final int addFriend = 2131230880;
		
		public static final int addMemberArea = 2131230887;
		
		public static final int addMemberIcon = 2131230888;
		
		public static final int avatar = 2131230919;
		
		public static final int avatar2 = 2131230920;
		
		public static final int back = 2131230929;
		
		public static final int btnChatCard = 2131230972;
		
		public static final int btnChatPhoto = 2131230973;
		
		public static final int btnChatPicture = 2131230974;
		
		public static final int btnChatVideo = 2131230975;
		
		public static final int btnQuickDate = 2131231005;
		
		public static final int btnQuickImage = 2131231006;
		
		public static final int btnQuickMember = 2131231007;
		
		public static final int btnQuickVideo = 2131231008;
		
		public static final int calendarGrid = 2131231032;
		
		public static final int cameraView = 2131231041;
		
		public static final int cancel = 2131231042;
		
		public static final int cancelReply = 2131231044;
		
		public static final int card = 2131231051;
		
		public static final int cardAvatar = 2131231052;
		
		public static final int cardAvatar2 = 2131231053;
		
		public static final int cardFrostedBg = 2131231054;
		
		public static final int cardFrostedBg2 = 2131231055;
		
		public static final int cardLabel = 2131231056;
		
		public static final int cardLabel2 = 2131231057;
		
		public static final int cardMainArea = 2131231058;
		
		public static final int cardMainArea2 = 2131231059;
		
		public static final int cardNickname = 2131231060;
		
		public static final int cardNickname2 = 2131231061;
		
		public static final int cardUserId = 2131231062;
		
		public static final int cardUserId2 = 2131231063;
		
		public static final int cardView = 2131231064;
		
		public static final int cardView2 = 2131231065;
		
		public static final int chatBg = 2131231082;
		
		public static final int chatContentArea = 2131231083;
		
		public static final int chatInput = 2131231086;
		
		public static final int chatMoreOrSend = 2131231087;
		
		public static final int choiceMenu = 2131231109;
		
		public static final int choice_collect = 2131231110;
		
		public static final int choice_forward = 2131231111;
		
		public static final int choose = 2131231112;
		
		public static final int circleBar = 2131231115;
		
		public static final int circleBar2 = 2131231116;
		
		public static final int clearChatHistory = 2131231121;
		
		public static final int clearSearchHistory = 2131231124;
		
		public static final int complain = 2131231154;
		
		public static final int confirm = 2131231156;
		
		public static final int connectStatus = 2131231159;
		
		public static final int content = 2131231164;
		
		public static final int content2 = 2131231165;
		
		public static final int contentArea = 2131231166;
		
		public static final int contentFrame = 2131231167;
		
		public static final int contentFrame2 = 2131231168;
		
		public static final int contentGroup = 2131231169;
		
		public static final int contentGroup2 = 2131231170;
		
		public static final int contentImage = 2131231171;
		
		public static final int contentLy = 2131231174;
		
		public static final int contentMediaContainer = 2131231175;
		
		public static final int contentText = 2131231184;
		
		public static final int count = 2131231204;
		
		public static final int createGroup = 2131231212;
		
		public static final int dayText = 2131231230;
		
		public static final int delete = 2131231235;
		
		public static final int deleteCount = 2131231238;
		
		public static final int dialogTitle = 2131231264;
		
		public static final int divider_above_delete_message = 2131231279;
		
		public static final int divider_above_send_message = 2131231280;
		
		public static final int download = 2131231283;
		
		public static final int downloadView = 2131231284;
		
		public static final int downloadView1 = 2131231285;
		
		public static final int download_wrap = 2131231287;
		
		public static final int duration2 = 2131231297;
		
		public static final int durationLeft = 2131231298;
		
		public static final int emojiBtn = 2131231323;
		
		public static final int emojiContainer = 2131231324;
		
		public static final int emojiPageIndicator = 2131231325;
		
		public static final int emojiViewDivider = 2131231327;
		
		public static final int emojiViewPager = 2131231328;
		
		public static final int emojiViewTab = 2131231329;
		
		public static final int emptyView = 2131231332;
		
		public static final int failedSend = 2131231354;
		
		public static final int findChatContent = 2131231365;
		
		public static final int forward_cancel = 2131231389;
		
		public static final int forward_merge = 2131231390;
		
		public static final int forward_one_by_one = 2131231391;
		
		public static final int fragment_container = 2131231393;
		
		public static final int groupAnnouncementContent = 2131231414;
		
		public static final int groupAnnouncementTitle = 2131231416;
		
		public static final int groupMenberNum = 2131231427;
		
		public static final int groupMsgReadCountBadge = 2131231428;
		
		public static final int groupMsgReadReceiptRow = 2131231429;
		
		public static final int groupReadAvatar1 = 2131231440;
		
		public static final int groupReadAvatar2 = 2131231441;
		
		public static final int groupReadAvatar3 = 2131231442;
		
		public static final int groupReadAvatarStack = 2131231443;
		
		public static final int groupReadReceiptText = 2131231444;
		
		public static final int groupReadUserAvatar = 2131231445;
		
		public static final int groupReadUserName = 2131231446;
		
		public static final int groupReadUsersEmpty = 2131231447;
		
		public static final int groupReadUsersLoading = 2131231448;
		
		public static final int groupReadUsersRecycler = 2131231449;
		
		public static final int groupReadUsersTitle = 2131231450;
		
		public static final int guide = 2131231457;
		
		public static final int header = 2131231464;
		
		public static final int highTips = 2131231475;
		
		public static final int historyText = 2131231480;
		
		public static final int indicator = 2131231536;
		
		public static final int inputLy = 2131231539;
		
		public static final int inputRow = 2131231540;
		
		public static final int item = 2131231547;
		
		public static final int lastOnlineText = 2131231572;
		
		public static final int layout_input_cote = 2131231577;
		
		public static final int left = 2131231582;
		
		public static final int loading = 2131231612;
		
		public static final int main = 2131231624;
		
		public static final int manage = 2131231629;
		
		public static final int mask = 2131231634;
		
		public static final int mask2 = 2131231635;
		
		public static final int mediaCard = 2131231661;
		
		public static final int mediaDuration = 2131231662;
		
		public static final int mediaMask = 2131231663;
		
		public static final int mediaPlay = 2131231664;
		
		public static final int mediaThumb = 2131231665;
		
		public static final int mediaThumbContainer = 2131231666;
		
		public static final int menu = 2131231675;
		
		public static final int menu1 = 2131231676;
		
		public static final int menu1bg = 2131231677;
		
		public static final int menu2 = 2131231678;
		
		public static final int menu2bg = 2131231679;
		
		public static final int menu_arrow = 2131231690;
		
		public static final int menu_box = 2131231691;
		
		public static final int menu_delete_message = 2131231693;
		
		public static final int menu_icon = 2131231694;
		
		public static final int menu_label = 2131231695;
		
		public static final int menu_recycler = 2131231697;
		
		public static final int menu_send_message = 2131231698;
		
		public static final int menu_view_profile = 2131231699;
		
		public static final int mergeCard = 2131231701;
		
		public static final int mergeCard2 = 2131231702;
		
		public static final int mergeCardContainer = 2131231703;
		
		public static final int mergeCardFooter = 2131231704;
		
		public static final int mergeCardLinesContainer = 2131231705;
		
		public static final int mergeCardTitle = 2131231706;
		
		public static final int mergeSummaryLinesContainer = 2131231711;
		
		public static final int mergeSummaryLinesContainer2 = 2131231712;
		
		public static final int mergeTitle = 2131231714;
		
		public static final int mergeTitle2 = 2131231715;
		
		public static final int monthList = 2131231735;
		
		public static final int monthPicker = 2131231736;
		
		public static final int monthTitle = 2131231737;
		
		public static final int more = 2131231744;
		
		public static final int msgStatusIcon2 = 2131231747;
		
		public static final int name = 2131231781;
		
		public static final int nameText = 2131231783;
		
		public static final int nickName = 2131231801;
		
		public static final int nickName2 = 2131231802;
		
		public static final int notFind = 2131231814;
		
		public static final int notice = 2131231815;
		
		public static final int officialAnnouncementCard = 2131231826;
		
		public static final int officialAnnouncementCover = 2131231827;
		
		public static final int officialAnnouncementSummary = 2131231828;
		
		public static final int officialAnnouncementTitle = 2131231829;
		
		public static final int officialBadge = 2131231830;
		
		public static final int onlineStatusDot = 2131231838;
		
		public static final int overlay_dim = 2131231863;
		
		public static final int overlay_media_host = 2131231864;
		
		public static final int overlay_root = 2131231865;
		
		public static final int pager = 2131231870;
		
		public static final int picture1 = 2131231900;
		
		public static final int picture2 = 2131231901;
		
		public static final int pinnedBulletin = 2131231905;
		
		public static final int pinnedBulletinBar = 2131231906;
		
		public static final int pinnedBulletinClick = 2131231907;
		
		public static final int pinnedBulletinText = 2131231908;
		
		public static final int playBtn = 2131231909;
		
		public static final int playBtn1 = 2131231910;
		
		public static final int playBtn2 = 2131231911;
		
		public static final int playIcon = 2131231912;
		
		public static final int preview_actions = 2131231942;
		
		public static final int preview_close = 2131231943;
		
		public static final int preview_favorite = 2131231944;
		
		public static final int preview_favorite_wrap = 2131231945;
		
		public static final int preview_share = 2131231947;
		
		public static final int preview_share_wrap = 2131231948;
		
		public static final int quickSearchButtons = 2131231988;
		
		public static final int quickSearchLabel = 2131231989;
		
		public static final int quoteContent1 = 2131231993;
		
		public static final int quoteContent2 = 2131231994;
		
		public static final int quoteLy1 = 2131231995;
		
		public static final int quoteLy2 = 2131231996;
		
		public static final int readVanishNum = 2131232001;
		
		public static final int readVanishNum2 = 2131232002;
		
		public static final int recentHistoryDivider = 2131232007;
		
		public static final int recentHistoryHeader = 2131232008;
		
		public static final int recentHistoryTitle = 2131232009;
		
		public static final int recordDurationText = 2131232017;
		
		public static final int recyclerView = 2131232022;
		
		public static final int recyclerview = 2131232025;
		
		public static final int replyContent = 2131232036;
		
		public static final int replyLy = 2131232037;
		
		public static final int revoke_text = 2131232044;
		
		public static final int right = 2131232046;
		
		public static final int root = 2131232061;
		
		public static final int scan = 2131232111;
		
		public static final int searchClear = 2131232128;
		
		public static final int searchEntryBar = 2131232130;
		
		public static final int searchInput = 2131232133;
		
		public static final int searchView = 2131232135;
		
		public static final int sectionTitle = 2131232163;
		
		public static final int selectedBg = 2131232172;
		
		public static final int selectedCount = 2131232173;
		
		public static final int sendRejectHint = 2131232178;
		
		public static final int sendState = 2131232179;
		
		public static final int sendState2 = 2131232180;
		
		public static final int size = 2131232208;
		
		public static final int status = 2131232251;
		
		public static final int statusTips = 2131232255;
		
		public static final int switchDnd = 2131232280;
		
		public static final int switchPin = 2131232293;
		
		public static final int thumb = 2131232356;
		
		public static final int time = 2131232363;
		
		public static final int tips = 2131232368;
		
		public static final int title = 2131232371;
		
		public static final int title1 = 2131232372;
		
		public static final int title2 = 2131232373;
		
		public static final int titleBar = 2131232374;
		
		public static final int titleBarTitle = 2131232378;
		
		public static final int videoPlay2 = 2131232462;
		
		public static final int videoPlayIcon = 2131232463;
		
		public static final int videoPlayIcon2 = 2131232464;
		
		public static final int voiceBubble = 2131232488;
		
		public static final int voiceCancelBtn = 2131232490;
		
		public static final int voiceContainer = 2131232491;
		
		public static final int voiceContentLy = 2131232492;
		
		public static final int voiceDurationLeft = 2131232493;
		
		public static final int voiceDurationRight = 2131232494;
		
		public static final int voiceHint = 2131232496;
		
		public static final int voiceIconLeft = 2131232497;
		
		public static final int voiceIconRight = 2131232498;
		
		public static final int voiceInputBtn = 2131232499;
		
		public static final int voiceMicIcon = 2131232500;
		
		public static final int voiceMicWrap = 2131232501;
		
		public static final int voicePanel = 2131232502;
		
		public static final int voicePanelInclude = 2131232503;
		
		public static final int voiceProgressRing = 2131232504;
		
		public static final int voiceRecordBtn = 2131232505;
		
		public static final int voiceSubHint = 2131232506;
		
		public static final int voiceUnreadDot = 2131232507;
		
		public static final int voiceWaveformLeft = 2131232508;
		
		public static final int voiceWaveformRight = 2131232509;
		
		public static final int waterMark = 2131232513;
		
		public static final int yearPicker = 2131232533;
	}
	
	public static final class layout {
		
		private layout() {}
		
		public static final int activity_chat = 2131427373;
		
		public static final int activity_chat_info = 2131427377;
		
		public static final int activity_chat_search_by_date = 2131427381;
		
		public static final int activity_chat_search_by_member = 2131427382;
		
		public static final int activity_chat_search_content = 2131427383;
		
		public static final int activity_chat_search_media = 2131427384;
		
		public static final int activity_custom_emoji_manage = 2131427391;
		
		public static final int activity_debug = 2131427393;
		
		public static final int activity_merge_chat_history = 2131427431;
		
		public static final int activity_msg_read_status = 2131427439;
		
		public static final int activity_preview = 2131427456;
		
		public static final int activity_search = 2131427465;
		
		public static final int activity_shoot = 2131427474;
		
		public static final int dialog_group_read_users_bottom_sheet = 2131427523;
		
		public static final int dialog_year_month_picker = 2131427533;
		
		public static final int emoji_view = 2131427541;
		
		public static final int fragment_contact_list = 2131427551;
		
		public static final int fragment_input_expand = 2131427555;
		
		public static final int item_calendar_day = 2131427565;
		
		public static final int item_chat_search_by_member_row = 2131427573;
		
		public static final int item_chat_search_result = 2131427574;
		
		public static final int item_chat_search_result_media = 2131427575;
		
		public static final int item_chat_search_section_header = 2131427576;
		
		public static final int item_conversation_search_history = 2131427582;
		
		public static final int item_expand_menu = 2131427584;
		
		public static final int item_file = 2131427585;
		
		public static final int item_group_read_user = 2131427596;
		
		public static final int item_history_merge = 2131427598;
		
		public static final int item_month_calendar = 2131427612;
		
		public static final int layout_add_action = 2131427631;
		
		public static final int layout_chat_pinned_bulletin = 2131427637;
		
		public static final int layout_forward_type_menu = 2131427643;
		
		public static final int layout_input_cote = 2131427645;
		
		public static final int layout_item_msg_single_longpress_menu = 2131427646;
		
		public static final int layout_loading_small = 2131427648;
		
		public static final int layout_merge_history_item = 2131427651;
		
		public static final int layout_merge_summary_line = 2131427652;
		
		public static final int layout_msg = 2131427655;
		
		public static final int layout_msg_card_left = 2131427656;
		
		public static final int layout_msg_card_right = 2131427657;
		
		public static final int layout_msg_group_announcement_left = 2131427658;
		
		public static final int layout_msg_group_announcement_right = 2131427659;
		
		public static final int layout_msg_img_left = 2131427660;
		
		public static final int layout_msg_img_right = 2131427661;
		
		public static final int layout_msg_longpress_menu = 2131427662;
		
		public static final int layout_msg_merge_left = 2131427663;
		
		public static final int layout_msg_merge_right = 2131427664;
		
		public static final int layout_msg_official_announcement_left = 2131427665;
		
		public static final int layout_msg_official_announcement_right = 2131427666;
		
		public static final int layout_msg_revoke_notify = 2131427667;
		
		public static final int layout_msg_single_longpress_menu = 2131427668;
		
		public static final int layout_msg_txt_left = 2131427669;
		
		public static final int layout_msg_txt_right = 2131427670;
		
		public static final int layout_msg_voice_left = 2131427671;
		
		public static final int layout_msg_voice_right = 2131427672;
		
		public static final int layout_send_state = 2131427680;
		
		public static final int layout_voice_record_panel = 2131427681;
		
		public static final int overlay_chat_media_preview = 2131427750;
		
		public static final int view_search = 2131427802;
	}
	
	public static final class mipmap {
		
		private mipmap() {}
		
		public static final int bg_chat_voice = 2131623936;
		
		public static final int bg_chat_voice2 = 2131623937;
		
		public static final int bg_head_my = 2131623938;
		
		public static final int emoji = 2131623952;
		
		public static final int ic_about = 2131623957;
		
		public static final int ic_add_big = 2131623960;
		
		public static final int ic_add_big3 = 2131623962;
		
		public static final int ic_add_emoji = 2131623963;
		
		public static final int ic_add_friend2 = 2131623965;
		
		public static final int ic_add_friend3 = 2131623966;
		
		public static final int ic_add_friend4 = 2131623967;
		
		public static final int ic_add_qr = 2131623968;
		
		public static final int ic_back = 2131623974;
		
		public static final int ic_business_card = 2131623977;
		
		public static final int ic_c_copy = 2131623980;
		
		public static final int ic_c_file = 2131623982;
		
		public static final int ic_c_photo = 2131623983;
		
		public static final int ic_c_search = 2131623984;
		
		public static final int ic_c_send = 2131623985;
		
		public static final int ic_c_video = 2131623986;
		
		public static final int ic_c_video_meeting = 2131623987;
		
		public static final int ic_call = 2131623988;
		
		public static final int ic_chat = 2131623990;
		
		public static final int ic_chat_add = 2131623991;
		
		public static final int ic_chat_cancel = 2131623992;
		
		public static final int ic_chat_cancel2 = 2131623993;
		
		public static final int ic_chat_face = 2131623994;
		
		public static final int ic_chat_face2 = 2131623995;
		
		public static final int ic_chat_horn = 2131623997;
		
		public static final int ic_chat_keyboard = 2131623998;
		
		public static final int ic_chat_location = 2131623999;
		
		public static final int ic_chat_menu_file = 2131624000;
		
		public static final int ic_chat_shoot = 2131624002;
		
		public static final int ic_chat_speech = 2131624003;
		
		public static final int ic_chat_speech2 = 2131624004;
		
		public static final int ic_chat_voice = 2131624005;
		
		public static final int ic_copy = 2131624013;
		
		public static final int ic_create_group = 2131624014;
		
		public static final int ic_custom_emoji = 2131624015;
		
		public static final int ic_custom_emoji2 = 2131624016;
		
		public static final int ic_delete = 2131624018;
		
		public static final int ic_delete_grey = 2131624019;
		
		public static final int ic_down_arrow = 2131624020;
		
		public static final int ic_emoji_delete = 2131624023;
		
		public static final int ic_ex_mark = 2131624024;
		
		public static final int ic_face_01 = 2131624025;
		
		public static final int ic_face_02 = 2131624026;
		
		public static final int ic_face_03 = 2131624027;
		
		public static final int ic_face_04 = 2131624028;
		
		public static final int ic_face_05 = 2131624029;
		
		public static final int ic_face_06 = 2131624030;
		
		public static final int ic_face_07 = 2131624031;
		
		public static final int ic_face_08 = 2131624032;
		
		public static final int ic_face_09 = 2131624033;
		
		public static final int ic_face_10 = 2131624034;
		
		public static final int ic_face_11 = 2131624035;
		
		public static final int ic_face_12 = 2131624036;
		
		public static final int ic_face_13 = 2131624037;
		
		public static final int ic_face_14 = 2131624038;
		
		public static final int ic_face_15 = 2131624039;
		
		public static final int ic_face_16 = 2131624040;
		
		public static final int ic_forward = 2131624050;
		
		public static final int ic_forward_grey = 2131624051;
		
		public static final int ic_iv_camera = 2131624064;
		
		public static final int ic_iv_more = 2131624065;
		
		public static final int ic_launcher = 2131624067;
		
		public static final int ic_launcher_round = 2131624070;
		
		public static final int ic_loading = 2131624071;
		
		public static final int ic_meeting_tag = 2131624075;
		
		public static final int ic_moments1 = 2131624080;
		
		public static final int ic_moments2 = 2131624081;
		
		public static final int ic_moments3 = 2131624082;
		
		public static final int ic_multiple_choice = 2131624084;
		
		public static final int ic_my = 2131624085;
		
		public static final int ic_my_info = 2131624090;
		
		public static final int ic_my_qr = 2131624091;
		
		public static final int ic_my_setting = 2131624092;
		
		public static final int ic_newsletter = 2131624096;
		
		public static final int ic_notice = 2131624098;
		
		public static final int ic_phone = 2131624101;
		
		public static final int ic_quit = 2131624103;
		
		public static final int ic_reply = 2131624104;
		
		public static final int ic_send_err = 2131624110;
		
		public static final int ic_splash = 2131624113;
		
		public static final int ic_sync_err = 2131624115;
		
		public static final int ic_tools_video_call = 2131624117;
		
		public static final int ic_withdraw = 2131624128;
		
		public static final int icon_account_logout = 2131624131;
		
		public static final int icon_add_friend = 2131624132;
		
		public static final int icon_answer = 2131624149;
		
		public static final int icon_audio = 2131624150;
		
		public static final int icon_audio_left = 2131624152;
		
		public static final int icon_audio_right = 2131624154;
		
		public static final int icon_avator = 2131624157;
		
		public static final int icon_bar_call = 2131624159;
		
		public static final int icon_bar_call_active = 2131624160;
		
		public static final int icon_bar_friend = 2131624161;
		
		public static final int icon_bar_friend_acitve = 2131624162;
		
		public static final int icon_bar_message = 2131624163;
		
		public static final int icon_bar_message_active = 2131624164;
		
		public static final int icon_bar_my = 2131624165;
		
		public static final int icon_bar_my_active = 2131624166;
		
		public static final int icon_call_audio_gray = 2131624167;
		
		public static final int icon_call_audio_red = 2131624168;
		
		public static final int icon_call_black_user = 2131624169;
		
		public static final int icon_call_complaint = 2131624170;
		
		public static final int icon_call_delete_all = 2131624171;
		
		public static final int icon_call_delete_white = 2131624172;
		
		public static final int icon_call_message = 2131624173;
		
		public static final int icon_call_more = 2131624174;
		
		public static final int icon_call_out = 2131624175;
		
		public static final int icon_call_record_delete = 2131624176;
		
		public static final int icon_call_unfriend = 2131624177;
		
		public static final int icon_call_video = 2131624178;
		
		public static final int icon_call_video_gray = 2131624179;
		
		public static final int icon_call_video_red = 2131624180;
		
		public static final int icon_chat_card = 2131624183;
		
		public static final int icon_chat_delete = 2131624184;
		
		public static final int icon_chat_details_bottom_call = 2131624185;
		
		public static final int icon_chat_details_head_del = 2131624191;
		
		public static final int icon_chat_details_head_info = 2131624192;
		
		public static final int icon_chat_details_head_message = 2131624193;
		
		public static final int icon_chat_details_notice = 2131624201;
		
		public static final int icon_chat_disturb = 2131624208;
		
		public static final int icon_chat_face = 2131624209;
		
		public static final int icon_chat_face_selected = 2131624210;
		
		public static final int icon_chat_msg_cancel = 2131624222;
		
		public static final int icon_chat_msg_choice = 2131624223;
		
		public static final int icon_chat_msg_copy = 2131624224;
		
		public static final int icon_chat_msg_delete = 2131624225;
		
		public static final int icon_chat_msg_favorite = 2131624226;
		
		public static final int icon_chat_msg_forward = 2131624227;
		
		public static final int icon_chat_msg_reminder = 2131624228;
		
		public static final int icon_chat_msg_status_read = 2131624229;
		
		public static final int icon_chat_msg_status_send = 2131624230;
		
		public static final int icon_chat_photo = 2131624231;
		
		public static final int icon_chat_picture = 2131624232;
		
		public static final int icon_chat_title_more_addfriend = 2131624234;
		
		public static final int icon_chat_title_more_creategroup = 2131624235;
		
		public static final int icon_chat_title_more_scan = 2131624236;
		
		public static final int icon_chat_top = 2131624237;
		
		public static final int icon_chat_undisturb = 2131624238;
		
		public static final int icon_chat_untop = 2131624239;
		
		public static final int icon_chat_video = 2131624241;
		
		public static final int icon_chat_voice = 2131624243;
		
		public static final int icon_chat_voice_big = 2131624244;
		
		public static final int icon_chat_voice_cancel = 2131624245;
		
		public static final int icon_chat_voice_cancel_gray = 2131624246;
		
		public static final int icon_chat_voice_pause = 2131624247;
		
		public static final int icon_chat_voice_play = 2131624248;
		
		public static final int icon_chat_voice_selected = 2131624249;
		
		public static final int icon_check_close = 2131624250;
		
		public static final int icon_checkbox_false = 2131624251;
		
		public static final int icon_checkbox_true = 2131624252;
		
		public static final int icon_choose_photo = 2131624253;
		
		public static final int icon_conversation_read = 2131624254;
		
		public static final int icon_conversation_send = 2131624255;
		
		public static final int icon_dark_chat_msg_status_read = 2131624268;
		
		public static final int icon_dark_chat_msg_status_send = 2131624269;
		
		public static final int icon_dark_messsage_send = 2131624289;
		
		public static final int icon_dark_voice_1 = 2131624297;
		
		public static final int icon_dark_voice_2 = 2131624298;
		
		public static final int icon_dark_voice_3 = 2131624299;
		
		public static final int icon_dark_voice_4 = 2131624300;
		
		public static final int icon_dark_voice_5 = 2131624301;
		
		public static final int icon_dark_voice_6 = 2131624302;
		
		public static final int icon_del_gray = 2131624308;
		
		public static final int icon_device_lock = 2131624309;
		
		public static final int icon_device_unlock = 2131624310;
		
		public static final int icon_device_unlock_suc = 2131624311;
		
		public static final int icon_device_unlock_suc_red = 2131624312;
		
		public static final int icon_dialog_video = 2131624313;
		
		public static final int icon_dialog_voice = 2131624314;
		
		public static final int icon_expand = 2131624316;
		
		public static final int icon_eye_close = 2131624317;
		
		public static final int icon_eye_open = 2131624318;
		
		public static final int icon_fold = 2131624320;
		
		public static final int icon_friend_new = 2131624329;
		
		public static final int icon_friend_notice = 2131624330;
		
		public static final int icon_friend_qrcode = 2131624331;
		
		public static final int icon_friend_scan = 2131624332;
		
		public static final int icon_group_add = 2131624333;
		
		public static final int icon_group_adduser = 2131624334;
		
		public static final int icon_group_avatar = 2131624335;
		
		public static final int icon_group_chat_add = 2131624336;
		
		public static final int icon_group_deluser = 2131624337;
		
		public static final int icon_group_manger = 2131624338;
		
		public static final int icon_group_manger_add = 2131624339;
		
		public static final int icon_group_manger_del = 2131624340;
		
		public static final int icon_group_menu_delete = 2131624341;
		
		public static final int icon_group_menu_message = 2131624342;
		
		public static final int icon_group_menu_userinfo = 2131624343;
		
		public static final int icon_group_qrcode = 2131624345;
		
		public static final int icon_group_remark = 2131624346;
		
		public static final int icon_group_share = 2131624348;
		
		public static final int icon_left = 2131624356;
		
		public static final int icon_message_add = 2131624374;
		
		public static final int icon_message_group = 2131624375;
		
		public static final int icon_message_mute = 2131624376;
		
		public static final int icon_message_read = 2131624377;
		
		public static final int icon_message_reads = 2131624378;
		
		public static final int icon_message_search = 2131624379;
		
		public static final int icon_moments_bell = 2131624394;
		
		public static final int icon_moments_bell_gray = 2131624395;
		
		public static final int icon_moments_camera = 2131624396;
		
		public static final int icon_moments_camera_gray = 2131624397;
		
		public static final int icon_moments_comment = 2131624398;
		
		public static final int icon_moments_comment_right = 2131624399;
		
		public static final int icon_moments_comment_small = 2131624400;
		
		public static final int icon_moments_favorite = 2131624401;
		
		public static final int icon_moments_favorite_normal = 2131624402;
		
		public static final int icon_moments_left_gray = 2131624403;
		
		public static final int icon_moments_like = 2131624404;
		
		public static final int icon_moments_like_normal = 2131624405;
		
		public static final int icon_moments_like_small = 2131624406;
		
		public static final int icon_moments_play = 2131624407;
		
		public static final int icon_my_account = 2131624410;
		
		public static final int icon_my_circle = 2131624411;
		
		public static final int icon_my_dynamic = 2131624412;
		
		public static final int icon_my_favourite = 2131624413;
		
		public static final int icon_my_notice = 2131624415;
		
		public static final int icon_my_private = 2131624416;
		
		public static final int icon_my_qrcode = 2131624417;
		
		public static final int icon_my_setting = 2131624418;
		
		public static final int icon_person_edit = 2131624420;
		
		public static final int icon_person_info_adduser = 2131624421;
		
		public static final int icon_person_info_call = 2131624422;
		
		public static final int icon_person_info_play = 2131624423;
		
		public static final int icon_person_info_send = 2131624424;
		
		public static final int icon_person_photo = 2131624425;
		
		public static final int icon_person_qrcode = 2131624426;
		
		public static final int icon_person_sex_girl = 2131624427;
		
		public static final int icon_person_sex_man = 2131624428;
		
		public static final int icon_photo_add = 2131624433;
		
		public static final int icon_photo_del = 2131624434;
		
		public static final int icon_photo_user = 2131624435;
		
		public static final int icon_qrcode_scan = 2131624437;
		
		public static final int icon_right = 2131624438;
		
		public static final int icon_right_small = 2131624440;
		
		public static final int icon_scan = 2131624441;
		
		public static final int icon_scan_light = 2131624442;
		
		public static final int icon_scan_light_open = 2131624443;
		
		public static final int icon_scan_photo = 2131624444;
		
		public static final int icon_search_gray = 2131624446;
		
		public static final int icon_shot_changecamera = 2131624449;
		
		public static final int icon_shot_close = 2131624450;
		
		public static final int icon_switch_camera = 2131624451;
		
		public static final int icon_video_left = 2131624457;
		
		public static final int icon_video_right = 2131624459;
		
		public static final int icon_video_small = 2131624460;
		
		public static final int icon_voice_1 = 2131624461;
		
		public static final int icon_voice_2 = 2131624462;
		
		public static final int icon_voice_3 = 2131624463;
		
		public static final int icon_voice_4 = 2131624464;
		
		public static final int icon_voice_5 = 2131624465;
		
		public static final int icon_voice_6 = 2131624466;
		
		public static final int icon_zoom_out = 2131624483;
		
		public static final int iicon_check_open = 2131624484;
		
		public static final int push = 2131624487;
	}
	
	public static final class string {
		
		private string() {}
		
		public static final int at_all_members = 2131820700;
		
		public static final int chat_at_pick_title = 2131820811;
		
		public static final int chat_message_label = 2131820845;
		
		public static final int chat_scroll_target_not_found = 2131820864;
		
		public static final int chat_search_by_date_title = 2131820865;
		
		public static final int chat_search_by_member_empty = 2131820866;
		
		public static final int chat_search_by_member_title = 2131820867;
		
		public static final int chat_search_confirm = 2131820868;
		
		public static final int chat_search_member_msg_card = 2131820869;
		
		public static final int chat_search_member_msg_file = 2131820870;
		
		public static final int chat_search_member_msg_location = 2131820871;
		
		public static final int chat_search_member_msg_merge = 2131820872;
		
		public static final int chat_search_member_msg_other = 2131820873;
		
		public static final int chat_search_member_msg_video = 2131820874;
		
		public static final int chat_search_member_msg_voice = 2131820875;
		
		public static final int chat_search_select_chat_date = 2131820876;
		
		public static final int chat_search_this_month = 2131820877;
		
		public static final int chat_search_week_fri = 2131820878;
		
		public static final int chat_search_week_mon = 2131820879;
		
		public static final int chat_search_week_sat = 2131820880;
		
		public static final int chat_search_week_sun = 2131820881;
		
		public static final int chat_search_week_thu = 2131820882;
		
		public static final int chat_search_week_tue = 2131820883;
		
		public static final int chat_search_week_wed = 2131820884;
		
		public static final int delete_message_menu_title = 2131820998;
		
		public static final int find_chat_content = 2131821097;
		
		public static final int input_message_hint = 2131821304;
		
		public static final int media_share_no_app = 2131821417;
		
		public static final int media_share_preparing = 2131821418;
		
		public static final int merge_card_footer = 2131821443;
		
		public static final int msg_delete_group_message_confirm = 2131821503;
		
		public static final int msg_group_read_n_users = 2131821507;
		
		public static final int msg_group_read_users_empty = 2131821508;
		
		public static final int msg_group_read_users_load_failed = 2131821509;
		
		public static final int msg_group_read_users_title = 2131821510;
		
		public static final int msg_menu_copy = 2131821511;
		
		public static final int msg_menu_delete = 2131821512;
		
		public static final int msg_menu_delete_message = 2131821513;
		
		public static final int msg_menu_favorite = 2131821514;
		
		public static final int msg_menu_forward = 2131821515;
		
		public static final int msg_menu_multi_select = 2131821516;
		
		public static final int msg_menu_recall = 2131821517;
		
		public static final int msg_menu_send_message = 2131821518;
		
		public static final int msg_menu_view_profile = 2131821519;
		
		public static final int official_announcement_banner = 2131821651;
		
		public static final int official_announcement_view_detail = 2131821653;
		
		public static final int official_badge_label = 2131821654;
		
		public static final int online_customer_service_title = 2131821673;
		
		public static final int quick_search_chat_content = 2131821860;
		
		public static final int search_chat_content_date = 2131821964;
		
		public static final int search_chat_content_hint = 2131821965;
		
		public static final int search_chat_content_image = 2131821966;
		
		public static final int search_chat_content_member = 2131821967;
		
		public static final int search_chat_content_video = 2131821968;
	}
}

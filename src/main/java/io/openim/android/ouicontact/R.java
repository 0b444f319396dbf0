package io.openim.android.ouicontact;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int accept = 2131230806;
        public static final int actionButtons = 2131230849;
        public static final int add = 2131230879;
        public static final int addFriend = 2131230881;
        public static final int addFriendRow = 2131230885;
        public static final int addGroup = 2131230887;
        public static final int addMember = 2131230888;
        public static final int arrow_right = 2131230913;
        public static final int avatar = 2131230925;
        public static final int back = 2131230935;
        public static final int badge = 2131230940;
        public static final int bottom = 2131230952;
        public static final int btnAccept = 2131230968;
        public static final int btnAdd = 2131230970;
        public static final int btnClose = 2131230984;
        public static final int btnConfirm = 2131230986;
        public static final int btnForwardHeader = 2131230995;
        public static final int btnImportFriends = 2131230999;
        public static final int btnRecall = 2131231015;
        public static final int btnReject = 2131231017;
        public static final int btnSendAgain = 2131231021;
        public static final int cancel = 2131231049;
        public static final int card = 2131231058;
        public static final int chatContentArea = 2131231090;
        public static final int chevron = 2131231114;
        public static final int clearBtn = 2131231128;
        public static final int contactFriendDivider = 2131231170;
        public static final int contactShortcutGroupGap = 2131231172;
        public static final int contactViewPager = 2131231173;
        public static final int contact_friend_count = 2131231174;
        public static final int contentImage = 2131231183;
        public static final int contentImageFrame = 2131231184;
        public static final int contentSnippet = 2131231195;
        public static final int contentText = 2131231196;
        public static final int contentVideoPlay = 2131231201;
        public static final int cover = 2131231226;
        public static final int createGroup = 2131231229;
        public static final int deleteGroupBtn = 2131231258;
        public static final int deleteMenuRoot = 2131231259;
        public static final int departmentName = 2131231262;
        public static final int detailLink = 2131231275;
        public static final int emptyState = 2131231350;
        public static final int fragment_container = 2131231412;
        public static final int groupApplicationBadge = 2131231438;
        public static final int groupApplicationRow = 2131231439;
        public static final int groupChatRow = 2131231443;
        public static final int groupListContainer = 2131231447;
        public static final int groupMemberLabel = 2131231451;
        public static final int groupMsgSendRow = 2131231455;
        public static final int groupName = 2131231456;
        public static final int groupNotice = 2131231463;
        public static final int handle = 2131231480;
        public static final int hil = 2131231497;
        public static final int historyList = 2131231501;
        public static final int importGroupRowDivider = 2131231559;
        public static final int importGroupRowLabel = 2131231560;
        public static final int input = 2131231565;
        public static final int item = 2131231574;
        public static final int label_new_group_text = 2131231595;
        public static final int label_section_header_root = 2131231596;
        public static final int layout_input_cote = 2131231606;
        public static final int mainTitleBar = 2131231659;
        public static final int markAllRead = 2131231664;
        public static final int men1 = 2131231706;
        public static final int men2 = 2131231707;
        public static final int men_bg1 = 2131231710;
        public static final int men_bg2 = 2131231711;
        public static final int menuGroup = 2131231721;
        public static final int menu_arrow = 2131231727;
        public static final int name = 2131231825;
        public static final int newBroadcast = 2131231840;
        public static final int newFriendNotice = 2131231841;
        public static final int newFriendNoticeBadge = 2131231842;
        public static final int nickName = 2131231845;
        public static final int noticeBar = 2131231861;
        public static final int onlyChatFriend = 2131231885;
        public static final int recipientArrow = 2131232068;
        public static final int recipientCountLine = 2131232069;
        public static final int recipientDivider = 2131232070;
        public static final int recipientLine = 2131232071;
        public static final int recipientNames = 2131232072;
        public static final int recipientRow = 2131232073;
        public static final int recyclerView = 2131232079;
        public static final int recycler_view = 2131232081;
        public static final int refuse = 2131232083;
        public static final int revokedText = 2131232107;
        public static final int rowSelectGroupChat = 2131232155;
        public static final int scroll_view = 2131232186;
        public static final int searchClear = 2131232189;
        public static final int searchEdit = 2131232191;
        public static final int searchEntryBar = 2131232192;
        public static final int searchInput = 2131232195;
        public static final int searchLy = 2131232196;
        public static final int searchView = 2131232199;
        public static final int section_header_root = 2131232229;
        public static final int section_title = 2131232230;
        public static final int select = 2131232231;
        public static final int sort_view = 2131232286;
        public static final int status = 2131232317;
        public static final int statusText = 2131232320;
        public static final int submit = 2131232326;
        public static final int swipeRefresh = 2131232335;
        public static final int tabLayout = 2131232366;
        public static final int teamRow = 2131232391;
        public static final int time = 2131232429;
        public static final int timeText = 2131232430;
        public static final int title = 2131232437;
        public static final int titleLine = 2131232447;
        public static final int titleText = 2131232451;
        public static final int unreadDot = 2131232507;
        public static final int verificationName = 2131232520;

        public static final int reject = 2131232028;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_add_relation = 2131427361;
        public static final int activity_all_friend = 2131427362;
        public static final int activity_create_label = 2131427390;
        public static final int activity_debug = 2131427393;
        public static final int activity_forward_to = 2131427403;
        public static final int activity_friend_request_detail = 2131427406;
        public static final int activity_group_msg_send_assistant = 2131427417;
        public static final int activity_group_msg_send_compose = 2131427418;
        public static final int activity_group_msg_send_import_group_friends = 2131427419;
        public static final int activity_group_notice_detail = 2131427420;
        public static final int activity_group_notice_list = 2131427421;
        public static final int activity_label = 2131427426;
        public static final int activity_my_group = 2131427442;
        public static final int activity_new_friend = 2131427445;
        public static final int activity_official_announcement = 2131427447;
        public static final int bottom_sheet_group_msg_send_confirm = 2131427497;
        public static final int bottom_sheet_group_msg_send_import_group = 2131427498;
        public static final int bottom_sheet_group_msg_send_import_group_friends = 2131427499;
        public static final int fragment_contact_friend_list = 2131427550;
        public static final int fragment_contact_group_list = 2131427551;
        public static final int fragment_contact_label_list = 2131427552;
        public static final int fragment_contact_main = 2131427554;
        public static final int fragment_forward_friend = 2131427556;
        public static final int item_contact_group_section_header = 2131427583;
        public static final int item_contact_label_new_group = 2131427584;
        public static final int item_contact_label_section_header = 2131427585;
        public static final int item_department = 2131427587;
        public static final int item_directory_friend = 2131427588;
        public static final int item_friend_notice = 2131427592;
        public static final int item_group_broadcast_confirm_friend = 2131427594;
        public static final int item_group_broadcast_history_card = 2131427595;
        public static final int item_group_broadcast_history_revoked = 2131427596;
        public static final int item_group_broadcast_history_time = 2131427597;
        public static final int item_group_notice = 2131427600;
        public static final int item_official_announcement = 2131427621;
        public static final int popup_group_broadcast_delete_menu = 2131427761;
        public static final int view_contact_header = 2131427800;

        private layout() {
        }
    }

    public static final class drawable {
        public static final int icon_group_chevron_expand = 2131166020;
        public static final int icon_group_chevron_fold = 2131166021;

        private drawable() {
        }
    }

    public static final class mipmap {
        public static final int ic_add_san = 2131623969;
        public static final int ic_c_add_friend = 2131623978;
        public static final int ic_c_add_group = 2131623979;
        public static final int ic_c_create_group = 2131623981;
        public static final int ic_friend_add = 2131624052;
        public static final int ic_my_friend = 2131624087;
        public static final int ic_my_group = 2131624088;
        public static final int ic_my_group2 = 2131624089;
        public static final int icon_address_list1 = 2131624133;
        public static final int icon_address_list2 = 2131624134;
        public static final int icon_address_list3 = 2131624135;
        public static final int icon_address_list4 = 2131624136;
        public static final int icon_address_list5 = 2131624137;
        public static final int icon_address_list6 = 2131624138;
        public static final int icon_address_list_button_addfriend = 2131624139;
        public static final int icon_address_list_button_call = 2131624140;
        public static final int icon_address_list_button_sendmessage = 2131624141;
        public static final int icon_address_list_copy = 2131624142;
        public static final int icon_address_list_man = 2131624143;
        public static final int icon_address_list_mycode = 2131624144;
        public static final int icon_address_list_scan = 2131624145;
        public static final int icon_address_list_search = 2131624146;
        public static final int icon_address_list_title_add = 2131624147;
        public static final int icon_address_list_woman = 2131624148;
        public static final int icon_back_black = 2131624158;
        public static final int icon_bar_friend_acitve = 2131624162;
        public static final int icon_chat_details_bottom_call = 2131624185;
        public static final int icon_chat_details_bottom_camera = 2131624186;
        public static final int icon_chat_details_bottom_card = 2131624187;
        public static final int icon_chat_details_bottom_emoji = 2131624188;
        public static final int icon_chat_details_bottom_pic = 2131624189;
        public static final int icon_chat_details_bottom_voice = 2131624190;
        public static final int icon_chat_details_head_del = 2131624191;
        public static final int icon_chat_details_head_info = 2131624192;
        public static final int icon_chat_details_head_message = 2131624193;
        public static final int icon_chat_details_list_more_collect = 2131624194;
        public static final int icon_chat_details_list_more_copy = 2131624195;
        public static final int icon_chat_details_list_more_del = 2131624196;
        public static final int icon_chat_details_list_more_revoke = 2131624197;
        public static final int icon_chat_details_list_more_select = 2131624198;
        public static final int icon_chat_details_list_more_share = 2131624199;
        public static final int icon_chat_details_list_video = 2131624200;
        public static final int icon_chat_details_notice = 2131624201;
        public static final int icon_chat_details_title_more = 2131624202;
        public static final int icon_chat_detailslist_voice_pause = 2131624203;
        public static final int icon_chat_detailslist_voice_play = 2131624204;
        public static final int icon_chat_detailsvoice = 2131624205;
        public static final int icon_chat_detailsvoice_close_gray = 2131624206;
        public static final int icon_chat_detailsvoice_close_red = 2131624207;
        public static final int icon_chat_group_manage_add = 2131624211;
        public static final int icon_chat_group_manage_del = 2131624212;
        public static final int icon_chat_group_sceen_down = 2131624213;
        public static final int icon_chat_group_sceen_top = 2131624214;
        public static final int icon_chat_list_more_del = 2131624215;
        public static final int icon_chat_list_more_hint = 2131624216;
        public static final int icon_chat_list_more_top = 2131624217;
        public static final int icon_chat_list_more_unhint = 2131624218;
        public static final int icon_chat_list_more_untop = 2131624219;
        public static final int icon_chat_list_nohint = 2131624220;
        public static final int icon_chat_list_read = 2131624221;
        public static final int icon_chat_title_more = 2131624233;
        public static final int icon_chat_title_more_addfriend = 2131624234;
        public static final int icon_chat_title_more_creategroup = 2131624235;
        public static final int icon_chat_title_more_scan = 2131624236;
        public static final int icon_dark_expand = 2131624275;
        public static final int icon_expand = 2131624316;
        public static final int icon_dark_fold = 2131624278;
        public static final int icon_default_details = 2131624304;
        public static final int icon_default_head = 2131624305;
        public static final int icon_default_list = 2131624306;
        public static final int icon_default_list_long = 2131624307;
        public static final int icon_del_gray = 2131624308;
        public static final int icon_down_small = 2131624315;
        public static final int icon_fold = 2131624320;
        public static final int icon_find_circle = 2131624319;
        public static final int icon_friend_circle_list_comment = 2131624321;
        public static final int icon_friend_circle_list_zan = 2131624322;
        public static final int icon_friend_circle_list_zan_gray = 2131624323;
        public static final int icon_friend_circle_person = 2131624324;
        public static final int icon_friend_circle_title_camera = 2131624325;
        public static final int icon_friend_circle_title_camera_black = 2131624326;
        public static final int icon_friend_circle_title_hint = 2131624327;
        public static final int icon_friend_circle_title_hint_black = 2131624328;
        public static final int icon_friend_notice = 2131624330;
        public static final int icon_group_add = 2131624333;
        public static final int icon_groupmsg_down = 2131624349;
        public static final int icon_groupmsg_more = 2131624350;
        public static final int icon_history_time = 2131624352;
        public static final int icon_login_code = 2131624357;
        public static final int icon_login_eye_close = 2131624358;
        public static final int icon_login_eye_open = 2131624359;
        public static final int icon_login_invite = 2131624360;
        public static final int icon_login_logo = 2131624361;
        public static final int icon_login_password = 2131624362;
        public static final int icon_login_phone = 2131624364;
        public static final int icon_logo = 2131624365;
        public static final int icon_main_tab1 = 2131624366;
        public static final int icon_main_tab1_select = 2131624367;
        public static final int icon_main_tab2 = 2131624368;
        public static final int icon_main_tab2_select = 2131624369;
        public static final int icon_main_tab3 = 2131624370;
        public static final int icon_main_tab3_select = 2131624371;
        public static final int icon_main_tab4 = 2131624372;
        public static final int icon_main_tab4_select = 2131624373;
        public static final int icon_mine_about = 2131624382;
        public static final int icon_mine_account = 2131624383;
        public static final int icon_mine_address = 2131624384;
        public static final int icon_mine_circle = 2131624385;
        public static final int icon_mine_collect = 2131624386;
        public static final int icon_mine_custom = 2131624387;
        public static final int icon_mine_qrcode = 2131624388;
        public static final int icon_mine_red_hint = 2131624389;
        public static final int icon_mine_select_chatbg = 2131624390;
        public static final int icon_mine_service = 2131624391;
        public static final int icon_mine_setting = 2131624392;
        public static final int icon_mine_success = 2131624393;
        public static final int icon_pic_add = 2131624436;
        public static final int icon_right_green = 2131624439;
        public static final int icon_right_small = 2131624440;
        public static final int icon_search_close = 2131624445;
        public static final int icon_search_gray = 2131624446;
        public static final int icon_select = 2131624447;
        public static final int icon_select_un = 2131624448;
        public static final int icon_switch_close = 2131624452;
        public static final int icon_switch_open = 2131624453;
        public static final int icon_video_small = 2131624460;
        public static final int icon_voice_chat_answer = 2131624467;
        public static final int icon_voice_chat_hangup = 2131624468;
        public static final int icon_voice_chat_hf = 2131624469;
        public static final int icon_voice_chat_hf_un = 2131624470;
        public static final int icon_voice_chat_mute = 2131624471;
        public static final int icon_voice_chat_mute_un = 2131624472;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int contact_friend_count = 2131820972;
        public static final int contact_platform = 2131820973;
        public static final int contact_search_count = 2131820974;
        public static final int contact_search_empty = 2131820975;
        public static final int contacts_main_title = 2131820977;

        private string() {
        }
    }
}

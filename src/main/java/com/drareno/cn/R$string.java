/*
 * Maps each string name to a fixed int and holds nothing else: no methods and no state beyond
 * these constants. Every value has the high 16 bits 0x7f07, and the low 16 bits run from 0x0000 up
 * to 0x0204. The low part 0x0000 to 0x005f, called the low block below, goes to a set of prefixed
 * names. The rest, called the upper block, follows name order starting at $ with 0x0060. Each
 * field is a static final int set by a literal, so it is a constant variable in Java terms: when a
 * referencing class is compiled, the number is copied into it, and reading the field never loads
 * this class.
 */
package com.drareno.cn;

/**
 * The class is final and declares no constructor, so Java supplies an implicit public no-argument
 * constructor, but any instance would carry no fields of its own. Its name contains $, which is
 * also how a nested class called string inside a class R in this package would be named in binary
 * form, so the two cannot coexist. Because the values are copied into callers at compile time,
 * changing a number here leaves classes built earlier still holding the old one until they are
 * rebuilt.
 */
public final class R$string {
    /**
     * The name $ is a legal Java identifier. It opens the upper block because '$' (0x24) has a
     * lower char code than any letter. Its value 0x7f070060 has the low part 0x60, which is 96 in
     * decimal and one past the low block's last value, 0x5f. In decimal the whole value is
     * 2131165184 + 96 = 2131165280.
     */
    public static final int $ = 0x7f070060;
    /**
     * Java identifiers are case-sensitive, so CN (0x61) and China (0x62) are separate constants.
     * Upper-case names come before lower-case ones in the upper block because upper-case letters
     * have lower char codes. For example, 'C' is 0x43 and 'a' is 0x61, so China precedes about_us.
     */
    public static final int CN = 0x7f070061;
    public static final int China = 0x7f070062;
    public static final int UK = 0x7f070063;
    /**
     * These thirteen UM names hold 0x45 through 0x51 in declaration order, continuing the low
     * block after status_bar_notification_info_overflow at 0x44. The low block mixes several
     * prefixes, so a name's prefix alone does not tell which block its value is in.
     */
    public static final int UMAppUpdate = 0x7f070045;
    public static final int UMBreak_Network = 0x7f070046;
    public static final int UMDialog_InstallAPK = 0x7f070047;
    public static final int UMGprsCondition = 0x7f070048;
    public static final int UMIgnore = 0x7f070049;
    public static final int UMNewVersion = 0x7f07004a;
    public static final int UMNotNow = 0x7f07004b;
    public static final int UMTargetSize = 0x7f07004c;
    public static final int UMToast_IsUpdating = 0x7f07004d;
    public static final int UMUpdateContent = 0x7f07004e;
    public static final int UMUpdateNow = 0x7f07004f;
    public static final int UMUpdateSize = 0x7f070050;
    public static final int UMUpdateTitle = 0x7f070051;
    /**
     * This field is declared after UMUpdateTitle, but its value 0x64 belongs to the upper block,
     * between UK (0x63) and US (0x65). By char code, the second letters compare as 'K' 0x4B < 'M'
     * 0x4D < 'S' 0x53. Declaration order in this file is therefore not value order, and neither
     * can be inferred from the other.
     */
    public static final int UMUpdateCheck = 0x7f070064;
    /**
     * These four run 0x65 to 0x68. US comes before US_$ because a shorter prefix sorts first. US_$
     * comes before United_Kingdom because 'S' (0x53) is below 'n' (0x6E). United_Kingdom comes
     * before United_States because 'K' is below 'S'.
     */
    public static final int US = 0x7f070065;
    public static final int US_$ = 0x7f070066;
    public static final int United_Kingdom = 0x7f070067;
    public static final int United_States = 0x7f070068;
    /**
     * The abc_ fields take the lowest values in the class: 19 fields from 0x7f070000 through
     * 0x7f070012, numbered in name order. The first value, 0x7f070000, is 2131165184 in decimal.
     * Any value here converts to decimal as 2131165184 plus its low part, which helps when an ID
     * shows up as a decimal number. All values stay positive because 0x7f leaves the int sign bit
     * clear.
     */
    public static final int abc_action_bar_home_description = 0x7f070000;
    public static final int abc_action_bar_home_description_format = 0x7f070001;
    public static final int abc_action_bar_home_subtitle_description_format = 0x7f070002;
    public static final int abc_action_bar_up_description = 0x7f070003;
    public static final int abc_action_menu_overflow_description = 0x7f070004;
    public static final int abc_action_mode_done = 0x7f070005;
    public static final int abc_activity_chooser_view_see_all = 0x7f070006;
    public static final int abc_activitychooserview_choose_application = 0x7f070007;
    public static final int abc_capital_off = 0x7f070008;
    public static final int abc_capital_on = 0x7f070009;
    public static final int abc_search_hint = 0x7f07000a;
    public static final int abc_searchview_description_clear = 0x7f07000b;
    public static final int abc_searchview_description_query = 0x7f07000c;
    public static final int abc_searchview_description_search = 0x7f07000d;
    public static final int abc_searchview_description_submit = 0x7f07000e;
    public static final int abc_searchview_description_voice = 0x7f07000f;
    public static final int abc_shareactionprovider_share_with = 0x7f070010;
    public static final int abc_shareactionprovider_share_with_application = 0x7f070011;
    public static final int abc_toolbar_collapse_description = 0x7f070012;
    /**
     * about_us is the first lower-case name in the upper block, and its value 0x69 follows
     * United_States at 0x68 directly. From here on, upper-block values rise by one per name in
     * name order. Names whose values are in the low block are skipped rather than counted.
     */
    public static final int about_us = 0x7f070069;
    public static final int accept = 0x7f07006a;
    public static final int account = 0x7f07006b;
    public static final int account_empty = 0x7f07006c;
    public static final int account_unform = 0x7f07006d;
    public static final int action_search = 0x7f07006e;
    public static final int action_settings = 0x7f07006f;
    public static final int activity = 0x7f070070;
    public static final int activity_rule = 0x7f070071;
    public static final int add_address = 0x7f070072;
    public static final int add_new_address = 0x7f070073;
    public static final int add_paypal_address = 0x7f070074;
    public static final int add_to_cart = 0x7f070075;
    public static final int address_detail = 0x7f070076;
    public static final int address_info = 0x7f070077;
    public static final int address_line1 = 0x7f070078;
    public static final int address_line1_empty = 0x7f070079;
    public static final int address_line2 = 0x7f07007a;
    public static final int address_line2_empty = 0x7f07007b;
    public static final int agree_privacy_policy = 0x7f07007c;
    public static final int alipay = 0x7f07007d;
    public static final int all_product = 0x7f07007e;
    /**
     * This field and others such as weixin_app_id and umeng_appkey_release hold only an int index,
     * never the text that name refers to. Reading the field cannot reveal or change any key.
     */
    public static final int amap_location_key = 0x7f07007f;
    public static final int and_alipay = 0x7f070080;
    public static final int app_indexing_api_title = 0x7f070081;
    public static final int app_name = 0x7f070082;
    public static final int app_name_debug = 0x7f070083;
    public static final int app_name_preview = 0x7f070084;
    public static final int appbar_scrolling_view_behavior = 0x7f070085;
    public static final int applicable_product = 0x7f070086;
    public static final int arrive_time = 0x7f070087;
    /**
     * These two sit at 0x88 and 0x89 in the upper block, even though other names that mention the
     * same services are in the low block.
     */
    public static final int auth_google_play_services_client_facebook_display_name = 0x7f070088;
    public static final int auth_google_play_services_client_google_display_name = 0x7f070089;
    public static final int availability = 0x7f07008a;
    public static final int awaiting_dispatch = 0x7f07008b;
    public static final int awaiting_payment = 0x7f07008c;
    public static final int base_information = 0x7f07008d;
    /**
     * build_host, build_revision and build_time hold consecutive values 0x8e, 0x8f and 0x90
     * because their names are adjacent in sort order, not because the three are tied to each other
     * in any other way.
     */
    public static final int build_host = 0x7f07008e;
    public static final int build_revision = 0x7f07008f;
    public static final int build_time = 0x7f070090;
    public static final int buy_right_and_interests = 0x7f070091;
    public static final int buyer_protection = 0x7f070092;
    /**
     * Each field is a compile-time constant, so it can be used as a switch case label. Java
     * rejects a switch that has two case labels with the same value. That makes the distinct
     * numbers here a requirement for any code that switches over several of them.
     */
    public static final int cancel = 0x7f070093;
    public static final int cancel_order = 0x7f070094;
    public static final int cancel_orders = 0x7f070095;
    public static final int canceled = 0x7f070096;
    public static final int cart_empty = 0x7f070097;
    public static final int category = 0x7f070098;
    public static final int category_product_null = 0x7f070099;
    public static final int category_title = 0x7f07009a;
    public static final int cause_cheaper_way = 0x7f07009b;
    public static final int center_birthday = 0x7f07009c;
    public static final int center_browse_items_now = 0x7f07009d;
    public static final int center_cancel = 0x7f07009e;
    public static final int center_change_password = 0x7f07009f;
    public static final int center_change_profile_picture = 0x7f0700a0;
    public static final int center_choose_from_library = 0x7f0700a1;
    public static final int center_confirm_password = 0x7f0700a2;
    public static final int center_edit = 0x7f0700a3;
    public static final int center_edit_save = 0x7f0700a4;
    public static final int center_edit_title = 0x7f0700a5;
    public static final int center_email = 0x7f0700a6;
    public static final int center_female = 0x7f0700a7;
    public static final int center_first_name = 0x7f0700a8;
    public static final int center_gender = 0x7f0700a9;
    public static final int center_hint = 0x7f0700aa;
    public static final int center_last_name = 0x7f0700ab;
    public static final int center_little_birthday = 0x7f0700ac;
    public static final int center_little_email = 0x7f0700ad;
    public static final int center_little_password = 0x7f0700ae;
    public static final int center_login_email = 0x7f0700af;
    public static final int center_login_out = 0x7f0700b0;
    public static final int center_male = 0x7f0700b1;
    public static final int center_new_password = 0x7f0700b2;
    public static final int center_no_collect = 0x7f0700b3;
    public static final int center_old_password = 0x7f0700b4;
    public static final int center_really = 0x7f0700b5;
    public static final int center_take_photo = 0x7f0700b6;
    public static final int change_the_password_successfully = 0x7f0700b7;
    public static final int character_counter_pattern = 0x7f0700b8;
    public static final int check_express_before_place_order = 0x7f0700b9;
    public static final int china_area_db = 0x7f0700ba;
    public static final int choose_pay_way_again_for_no_weixin = 0x7f0700bb;
    public static final int choose_your_payment = 0x7f0700bc;
    public static final int city = 0x7f0700bd;
    public static final int city_empty = 0x7f0700be;
    public static final int clean_history = 0x7f0700bf;
    public static final int cny = 0x7f0700c0;
    public static final int color = 0x7f0700c1;
    /**
     * These 16 com_facebook_ fields hold 0x13 through 0x22, continuing the low block right after
     * abc_toolbar_collapse_description at 0x12. They are declared between color (0xc1) and
     * comments (0xc2), which are adjacent in the upper block, showing that low-block names leave
     * no gap there.
     */
    public static final int com_facebook_image_download_unknown_error = 0x7f070013;
    public static final int com_facebook_internet_permission_error_message = 0x7f070014;
    public static final int com_facebook_internet_permission_error_title = 0x7f070015;
    public static final int com_facebook_like_button_liked = 0x7f070016;
    public static final int com_facebook_like_button_not_liked = 0x7f070017;
    public static final int com_facebook_loading = 0x7f070018;
    public static final int com_facebook_loginview_cancel_action = 0x7f070019;
    public static final int com_facebook_loginview_log_in_button = 0x7f07001a;
    public static final int com_facebook_loginview_log_in_button_long = 0x7f07001b;
    public static final int com_facebook_loginview_log_out_action = 0x7f07001c;
    public static final int com_facebook_loginview_log_out_button = 0x7f07001d;
    public static final int com_facebook_loginview_logged_in_as = 0x7f07001e;
    public static final int com_facebook_loginview_logged_in_using_facebook = 0x7f07001f;
    public static final int com_facebook_send_button_text = 0x7f070020;
    public static final int com_facebook_share_button_text = 0x7f070021;
    public static final int com_facebook_tooltip_default = 0x7f070022;
    /**
     * comments is 0xc2, exactly one above color at 0xc1. The sixteen low-block fields declared
     * between them do not use any upper-block value.
     */
    public static final int comments = 0x7f0700c2;
    public static final int comments_add_pictures = 0x7f0700c3;
    public static final int comments_album = 0x7f0700c4;
    public static final int comments_all_pictures = 0x7f0700c5;
    public static final int comments_anonymous = 0x7f0700c6;
    public static final int comments_cancel = 0x7f0700c7;
    public static final int comments_complete = 0x7f0700c8;
    public static final int comments_confirm = 0x7f0700c9;
    public static final int comments_draftbox = 0x7f0700ca;
    public static final int comments_image_number = 0x7f0700cb;
    public static final int comments_no = 0x7f0700cc;
    public static final int comments_no_pictures = 0x7f0700cd;
    public static final int comments_pictures_item = 0x7f0700ce;
    public static final int comments_score = 0x7f0700cf;
    public static final int comments_submit = 0x7f0700d0;
    public static final int comments_success = 0x7f0700d1;
    public static final int comments_text = 0x7f0700d2;
    public static final int comments_upload_all_pictures = 0x7f0700d3;
    public static final int comments_yes = 0x7f0700d4;
    /**
     * The three common_android_wear fields hold 0x23 to 0x25. The 26 common_google_play_services
     * fields that follow hold 0x26 to 0x3f, so this run of the low block is unbroken from 0x23 to
     * 0x3f.
     */
    public static final int common_android_wear_notification_needs_update_text = 0x7f070023;
    public static final int common_android_wear_update_text = 0x7f070024;
    public static final int common_android_wear_update_title = 0x7f070025;
    public static final int common_google_play_services_api_unavailable_text = 0x7f070026;
    public static final int common_google_play_services_enable_button = 0x7f070027;
    public static final int common_google_play_services_enable_text = 0x7f070028;
    public static final int common_google_play_services_enable_title = 0x7f070029;
    public static final int common_google_play_services_error_notification_requested_by_msg = 0x7f07002a;
    public static final int common_google_play_services_install_button = 0x7f07002b;
    public static final int common_google_play_services_install_text_phone = 0x7f07002c;
    public static final int common_google_play_services_install_text_tablet = 0x7f07002d;
    public static final int common_google_play_services_install_title = 0x7f07002e;
    public static final int common_google_play_services_invalid_account_text = 0x7f07002f;
    public static final int common_google_play_services_invalid_account_title = 0x7f070030;
    public static final int common_google_play_services_needs_enabling_title = 0x7f070031;
    public static final int common_google_play_services_network_error_text = 0x7f070032;
    public static final int common_google_play_services_network_error_title = 0x7f070033;
    public static final int common_google_play_services_notification_needs_update_title = 0x7f070034;
    public static final int common_google_play_services_notification_ticker = 0x7f070035;
    public static final int common_google_play_services_sign_in_failed_text = 0x7f070036;
    public static final int common_google_play_services_sign_in_failed_title = 0x7f070037;
    public static final int common_google_play_services_unknown_issue = 0x7f070038;
    public static final int common_google_play_services_unsupported_text = 0x7f070039;
    public static final int common_google_play_services_unsupported_title = 0x7f07003a;
    public static final int common_google_play_services_update_button = 0x7f07003b;
    public static final int common_google_play_services_update_text = 0x7f07003c;
    public static final int common_google_play_services_update_title = 0x7f07003d;
    public static final int common_google_play_services_updating_text = 0x7f07003e;
    public static final int common_google_play_services_updating_title = 0x7f07003f;
    /**
     * Although it shares the common_ prefix with its low-block neighbours, this field is 0xd5 in
     * the upper block, between comments_yes (0xd4) and company (0xd6). Grouping fields by prefix
     * would therefore put it in the wrong range.
     */
    public static final int common_network_error_text = 0x7f0700d5;
    /**
     * These three resume the low block at 0x40, 0x41 and 0x42, right after
     * common_google_play_services_updating_title at 0x3f.
     */
    public static final int common_open_on_phone = 0x7f070040;
    public static final int common_signin_button_text = 0x7f070041;
    public static final int common_signin_button_text_long = 0x7f070042;
    public static final int company = 0x7f0700d6;
    public static final int completed = 0x7f0700d7;
    public static final int confirm = 0x7f0700d8;
    public static final int confirm_new_pass = 0x7f0700d9;
    public static final int confirm_order = 0x7f0700da;
    public static final int confirm_password = 0x7f0700db;
    public static final int confirm_password_not_correct = 0x7f0700dc;
    public static final int confirm_receipt = 0x7f0700dd;
    public static final int contact_way = 0x7f0700de;
    public static final int continue_reset = 0x7f0700df;
    public static final int cost = 0x7f0700e0;
    public static final int country_empty = 0x7f0700e1;
    public static final int coupon = 0x7f0700e2;
    public static final int coupon_code_null = 0x7f0700e3;
    public static final int create_calendar_message = 0x7f0700e4;
    public static final int create_calendar_title = 0x7f0700e5;
    public static final int cut = 0x7f0700e6;
    public static final int cut_hand_shopping = 0x7f0700e7;
    public static final int date = 0x7f0700e8;
    public static final int days = 0x7f0700e9;
    public static final int decline = 0x7f0700ea;
    public static final int default_address = 0x7f0700eb;
    public static final int delete = 0x7f0700ec;
    public static final int delete_anyway = 0x7f0700ed;
    public static final int deliver_goods = 0x7f0700ee;
    public static final int delivery_by_merchant = 0x7f0700ef;
    public static final int delivery_information = 0x7f0700f0;
    public static final int delivery_range = 0x7f0700f1;
    public static final int delivery_way = 0x7f0700f2;
    public static final int details = 0x7f0700f3;
    public static final int dif_new_confirm_password = 0x7f0700f4;
    public static final int different_new_password = 0x7f0700f5;
    public static final int do_not_use_coupon = 0x7f0700f6;
    public static final int done = 0x7f0700f7;
    public static final int edit = 0x7f0700f8;
    public static final int edit_profile = 0x7f0700f9;
    public static final int email = 0x7f0700fa;
    public static final int enjoy_shopping_and_sharing = 0x7f0700fb;
    public static final int enter_the_verification_code = 0x7f0700fc;
    public static final int enter_your_registered_account = 0x7f0700fd;
    public static final int estimated = 0x7f0700fe;
    public static final int estimated_arrive = 0x7f0700ff;
    public static final int estimated_arrive_twelve_twenty_five_days = 0x7f070100;
    public static final int estimated_arrive_two_seven_days = 0x7f070101;
    public static final int estimated_dates = 0x7f070102;
    public static final int estimated_shipping = 0x7f070103;
    public static final int estimated_time = 0x7f070104;
    public static final int exchange_successfully = 0x7f070105;
    public static final int expired = 0x7f070106;
    public static final int express_delivery_dhl = 0x7f070107;
    public static final int express_fee = 0x7f070108;
    public static final int express_information = 0x7f070109;
    public static final int express_offer_by_merchant = 0x7f07010a;
    public static final int express_service = 0x7f07010b;
    /**
     * facebook is 0x10c in the upper block, apart from the com_facebook_ fields in the low block.
     * The two sets differ in prefix, not just in case.
     */
    public static final int facebook = 0x7f07010c;
    public static final int folder_all = 0x7f07010d;
    public static final int footer_hint_load_normal = 0x7f07010e;
    public static final int footer_hint_load_ready = 0x7f07010f;
    public static final int for_free = 0x7f070110;
    public static final int forgot_pass = 0x7f070111;
    public static final int free_shipping_from = 0x7f070112;
    public static final int from = 0x7f070113;
    public static final int full = 0x7f070114;
    public static final int full_name = 0x7f070115;
    public static final int get_coupon = 0x7f070116;
    public static final int get_coupon_center = 0x7f070117;
    public static final int get_now = 0x7f070118;
    public static final int go = 0x7f070119;
    public static final int go_to_get_coupon = 0x7f07011a;
    public static final int go_to_share = 0x7f07011b;
    public static final int have_used = 0x7f07011c;
    public static final int header_hint_refresh_loading = 0x7f07011d;
    public static final int header_hint_refresh_normal = 0x7f07011e;
    public static final int header_hint_refresh_ready = 0x7f07011f;
    public static final int header_hint_refresh_time = 0x7f070120;
    public static final int hello_blank_fragment = 0x7f070121;
    public static final int help = 0x7f070122;
    public static final int help_about_us = 0x7f070123;
    public static final int hi_bei_protection = 0x7f070124;
    public static final int home = 0x7f070125;
    public static final int homepage_title = 0x7f070126;
    public static final int hot_searches = 0x7f070127;
    public static final int i_do_not_need_coupon = 0x7f070128;
    public static final int id_card = 0x7f070129;
    public static final int id_card_empty = 0x7f07012a;
    public static final int id_card_num = 0x7f07012b;
    public static final int id_card_unform = 0x7f07012c;
    public static final int if_sure_to_delete = 0x7f07012d;
    public static final int info_wrong = 0x7f07012e;
    public static final int input_coupon = 0x7f07012f;
    public static final int item_total = 0x7f070130;
    public static final int just_decide_to_cancel = 0x7f070131;
    public static final int less = 0x7f070132;
    public static final int location = 0x7f070133;
    public static final int login = 0x7f070134;
    public static final int login_failure = 0x7f070135;
    public static final int login_with_email = 0x7f070136;
    public static final int login_with_facebook = 0x7f070137;
    public static final int login_with_wx = 0x7f070138;
    public static final int logistics = 0x7f070139;
    public static final int merchant_private = 0x7f07013a;
    /**
     * This field is 0x43, the next low-block value after common_signin_button_text_long at 0x42.
     * Its neighbours merchant_private (0x13a) and method (0x13b) stay adjacent in the upper block.
     */
    public static final int messenger_send_button_text = 0x7f070043;
    public static final int method = 0x7f07013b;
    public static final int mobile = 0x7f07013c;
    public static final int mobile_empty = 0x7f07013d;
    public static final int mobile_unform = 0x7f07013e;
    public static final int modify_password_success = 0x7f07013f;
    public static final int msg_amount_limit = 0x7f070140;
    public static final int msg_no_camera = 0x7f070141;
    public static final int my_address = 0x7f070142;
    public static final int my_profile = 0x7f070143;
    public static final int name_empty = 0x7f070144;
    public static final int need_install_weixin = 0x7f070145;
    public static final int network_error = 0x7f070146;
    public static final int network_exception = 0x7f070147;
    public static final int new_package_share = 0x7f070148;
    public static final int new_package_title = 0x7f070149;
    public static final int new_pass = 0x7f07014a;
    public static final int new_person_coupon = 0x7f07014b;
    public static final int new_user_sign_up = 0x7f07014c;
    public static final int nick_name = 0x7f07014d;
    /**
     * no (0x14e) and yes (0x1fc) are far apart in value because numbering follows name order.
     * Meaning plays no part, so paired names need not have nearby values.
     */
    public static final int no = 0x7f07014e;
    public static final int no_comments = 0x7f07014f;
    public static final int no_coupon = 0x7f070150;
    public static final int no_inventory = 0x7f070151;
    public static final int no_orders = 0x7f070152;
    public static final int no_orders_hint = 0x7f070153;
    public static final int no_search_history = 0x7f070154;
    public static final int no_stock = 0x7f070155;
    public static final int notifications = 0x7f070156;
    public static final int null_coupons = 0x7f070157;
    public static final int null_not_allow = 0x7f070158;
    /**
     * The upper-block run here keeps rising by one per name: off 0x159, or_sign_up 0x15a,
     * order_comment 0x15b, and so on up to other_reason 0x163. No value in this stretch is shared.
     */
    public static final int off = 0x7f070159;
    public static final int or_sign_up = 0x7f07015a;
    public static final int order_comment = 0x7f07015b;
    public static final int order_no = 0x7f07015c;
    public static final int order_summary = 0x7f07015d;
    public static final int order_total = 0x7f07015e;
    public static final int order_tracking = 0x7f07015f;
    public static final int orders = 0x7f070160;
    public static final int orders_manage = 0x7f070161;
    public static final int other_information = 0x7f070162;
    public static final int other_reason = 0x7f070163;
    public static final int password = 0x7f070164;
    public static final int password_empty = 0x7f070165;
    public static final int password_format_not_correct = 0x7f070166;
    public static final int pay_now = 0x7f070167;
    public static final int pay_way = 0x7f070168;
    public static final int payment = 0x7f070169;
    public static final int payment_canceled = 0x7f07016a;
    public static final int payment_failure = 0x7f07016b;
    public static final int payment_method = 0x7f07016c;
    public static final int payment_successful = 0x7f07016d;
    public static final int paypal = 0x7f07016e;
    public static final int phone = 0x7f07016f;
    public static final int phone_empty = 0x7f070170;
    public static final int pinterest = 0x7f070171;
    public static final int place_order = 0x7f070172;
    public static final int please_choose_cancel_order_reason = 0x7f070173;
    public static final int postal_code = 0x7f070174;
    public static final int preview = 0x7f070175;
    public static final int privacy_policy = 0x7f070176;
    public static final int private_use = 0x7f070177;
    public static final int product = 0x7f070178;
    public static final int product_comments = 0x7f070179;
    public static final int product_detail = 0x7f07017a;
    public static final int product_detail_tab_other_information = 0x7f07017b;
    public static final int product_information = 0x7f07017c;
    public static final int product_name = 0x7f07017d;
    public static final int product_num_or_spec_need_change = 0x7f07017e;
    public static final int product_out_of_stock = 0x7f07017f;
    public static final int product_rating = 0x7f070180;
    public static final int quantity = 0x7f070181;
    public static final int rate_our_app = 0x7f070182;
    public static final int read_more = 0x7f070183;
    public static final int read_more_content = 0x7f070184;
    public static final int receive_coupon = 0x7f070185;
    public static final int receive_coupon_success = 0x7f070186;
    public static final int receiver_name = 0x7f070187;
    public static final int recent_searches = 0x7f070188;
    public static final int redeem_coupon = 0x7f070189;
    public static final int register_agree_all = 0x7f07018a;
    public static final int register_agree_privacyPolicy = 0x7f07018b;
    public static final int register_agree_termsOfService = 0x7f07018c;
    public static final int register_agree_termsOfServiceLast = 0x7f07018d;
    public static final int register_success = 0x7f07018e;
    public static final int reset_password = 0x7f07018f;
    public static final int reset_password_with_email = 0x7f070190;
    public static final int return_refund = 0x7f070191;
    public static final int return_refund_policy = 0x7f070192;
    public static final int review_count = 0x7f070193;
    public static final int rule_content = 0x7f070194;
    public static final int save_address = 0x7f070195;
    public static final int save_by = 0x7f070196;
    public static final int search = 0x7f070197;
    /**
     * The names from seashell_enjoy_shopping_and_sharing to seashell_use hold 0x198 to 0x19b. They
     * are consecutive only because they sort together, and second (0x19c) follows at once.
     */
    public static final int seashell_enjoy_shopping_and_sharing = 0x7f070198;
    public static final int seashell_name = 0x7f070199;
    public static final int seashell_return = 0x7f07019a;
    public static final int seashell_use = 0x7f07019b;
    public static final int second = 0x7f07019c;
    public static final int select_address = 0x7f07019d;
    public static final int select_country = 0x7f07019e;
    public static final int send_again = 0x7f07019f;
    public static final int send_verification_code = 0x7f0701a0;
    public static final int service_support = 0x7f0701a1;
    public static final int settings = 0x7f0701a2;
    public static final int seven_to_fifteen_days = 0x7f0701a3;
    public static final int share_failure = 0x7f0701a4;
    public static final int share_from_seashell = 0x7f0701a5;
    public static final int share_to = 0x7f0701a6;
    public static final int share_yet = 0x7f0701a7;
    public static final int ship_address = 0x7f0701a8;
    public static final int shipping = 0x7f0701a9;
    public static final int shipping_information = 0x7f0701aa;
    public static final int ships_to_united_states = 0x7f0701ab;
    public static final int shopping_cart = 0x7f0701ac;
    public static final int show_pass = 0x7f0701ad;
    public static final int sign_in = 0x7f0701ae;
    public static final int sign_in_successful = 0x7f0701af;
    public static final int sign_in_with = 0x7f0701b0;
    public static final int sign_up = 0x7f0701b1;
    public static final int six_to_twenty = 0x7f0701b2;
    public static final int skip = 0x7f0701b3;
    public static final int splash_copyrights = 0x7f0701b4;
    public static final int start_shopping = 0x7f0701b5;
    public static final int start_shopping_hint = 0x7f0701b6;
    public static final int state = 0x7f0701b7;
    public static final int state_empty = 0x7f0701b8;
    public static final int status = 0x7f0701b9;
    /**
     * This is the last single low-block entry, 0x44, and the UM group starts at 0x45. It is
     * declared between status (0x1b9) and stay_in_cart (0x1ba), which are adjacent upper-block
     * values.
     */
    public static final int status_bar_notification_info_overflow = 0x7f070044;
    public static final int stay_in_cart = 0x7f0701ba;
    public static final int stock = 0x7f0701bb;
    public static final int store = 0x7f0701bc;
    public static final int store_id = 0x7f0701bd;
    public static final int store_name = 0x7f0701be;
    public static final int store_picture_message = 0x7f0701bf;
    public static final int store_picture_title = 0x7f0701c0;
    public static final int store_rating = 0x7f0701c1;
    public static final int submit = 0x7f0701c2;
    public static final int sure_to_pay = 0x7f0701c3;
    public static final int system_phone_num = 0x7f0701c4;
    /**
     * Despite its unusual prefix, this field is an ordinary upper-block entry, 0x1c5, one above
     * system_phone_num (0x1c4) and one below tel (0x1c6).
     */
    public static final int tb_munion_tip_download_prefix = 0x7f0701c5;
    public static final int tel = 0x7f0701c6;
    public static final int terms_of_service = 0x7f0701c7;
    public static final int title_activity_add_new_address = 0x7f0701c8;
    public static final int title_activity_category_new = 0x7f0701c9;
    public static final int title_activity_category_secon_classify = 0x7f0701ca;
    public static final int title_activity_guidance = 0x7f0701cb;
    public static final int title_activity_my_profile = 0x7f0701cc;
    public static final int title_activity_orders = 0x7f0701cd;
    public static final int title_activity_product_detai = 0x7f0701ce;
    public static final int title_activity_product_submit = 0x7f0701cf;
    public static final int title_activity_reset_password = 0x7f0701d0;
    public static final int title_activity_search = 0x7f0701d1;
    public static final int title_activity_settings = 0x7f0701d2;
    public static final int title_activity_shopping_cart = 0x7f0701d3;
    public static final int title_activity_sign_in = 0x7f0701d4;
    public static final int title_activity_sign_up = 0x7f0701d5;
    public static final int title_activity_web = 0x7f0701d6;
    public static final int title_activity_wx_pay_entry = 0x7f0701d7;
    public static final int title_activity_wxentry = 0x7f0701d8;
    public static final int to_coupon = 0x7f0701d9;
    public static final int to_new_package = 0x7f0701da;
    public static final int to_us = 0x7f0701db;
    public static final int total = 0x7f0701dc;
    public static final int twelve_twenty_five_days = 0x7f0701dd;
    public static final int twitter = 0x7f0701de;
    public static final int two_seven_days = 0x7f0701df;
    /**
     * umeng_appkey_release is 0x1e0 in the upper block, while most umeng_common_ fields below it
     * are in the low block. Here too, the prefix does not decide the range.
     */
    public static final int umeng_appkey_release = 0x7f0701e0;
    /**
     * The umeng_common_ fields hold 0x52 to 0x58 and then 0x59 to 0x5f, fourteen values in all,
     * skipping umeng_common_icon. Their top value, 0x5f, is 95 in decimal and the highest in the
     * low block, so $ at 0x60 continues with no gap.
     */
    public static final int umeng_common_action_cancel = 0x7f070052;
    public static final int umeng_common_action_continue = 0x7f070053;
    public static final int umeng_common_action_info_exist = 0x7f070054;
    public static final int umeng_common_action_pause = 0x7f070055;
    public static final int umeng_common_download_failed = 0x7f070056;
    public static final int umeng_common_download_finish = 0x7f070057;
    public static final int umeng_common_download_notification_prefix = 0x7f070058;
    /**
     * Although it is declared among low-block fields, umeng_common_icon is 0x1e1 in the upper
     * block, between umeng_appkey_release (0x1e0) and understock_warn (0x1e2).
     */
    public static final int umeng_common_icon = 0x7f0701e1;
    public static final int umeng_common_info_interrupt = 0x7f070059;
    public static final int umeng_common_network_break_alert = 0x7f07005a;
    public static final int umeng_common_patch_finish = 0x7f07005b;
    public static final int umeng_common_pause_notification_prefix = 0x7f07005c;
    public static final int umeng_common_silent_download_finish = 0x7f07005d;
    public static final int umeng_common_start_download_notification = 0x7f07005e;
    public static final int umeng_common_start_patch_notification = 0x7f07005f;
    public static final int understock_warn = 0x7f0701e2;
    public static final int unlimited = 0x7f0701e3;
    public static final int usable = 0x7f0701e4;
    public static final int usable_num = 0x7f0701e5;
    public static final int use = 0x7f0701e6;
    public static final int use_now = 0x7f0701e7;
    public static final int useless = 0x7f0701e8;
    public static final int user_name = 0x7f0701e9;
    public static final int validity_time = 0x7f0701ea;
    public static final int vcode_empty = 0x7f0701eb;
    public static final int vcode_unform = 0x7f0701ec;
    public static final int verification_code = 0x7f0701ed;
    public static final int verify_my_identity = 0x7f0701ee;
    public static final int verifying_your_identity_with_the_macheng = 0x7f0701ef;
    public static final int version = 0x7f0701f0;
    public static final int wechat_pay = 0x7f0701f1;
    public static final int weixin = 0x7f0701f2;
    /**
     * Every field is a plain int, so the compiler does not stop one of these IDs from being passed
     * where some other kind of int is expected, such as a count or an ID for a different kind of
     * entry. A mix-up like that only shows up at run time.
     */
    public static final int weixin_app_id = 0x7f0701f3;
    public static final int weixin_bind = 0x7f0701f4;
    public static final int weixin_unbind = 0x7f0701f5;
    public static final int wellknown_shipping_companies = 0x7f0701f6;
    public static final int wish_list = 0x7f0701f7;
    public static final int write_a_review = 0x7f0701f8;
    public static final int wx_login_failure = 0x7f0701f9;
    public static final int wx_session = 0x7f0701fa;
    public static final int wx_time_line = 0x7f0701fb;
    /**
     * yes holds 0x1fc. After it come you_haven_choose, your_address_is_empty, yuan and the
     * zip_code fields, which hold 0x1fd to 0x202 and keep the same rise of one per name.
     */
    public static final int yes = 0x7f0701fc;
    public static final int you_haven_choose = 0x7f0701fd;
    public static final int your_address_is_empty = 0x7f0701fe;
    public static final int yuan = 0x7f0701ff;
    public static final int zip_code = 0x7f070200;
    public static final int zip_code_empty = 0x7f070201;
    public static final int zip_code_unform = 0x7f070202;
    public static final int zone = 0x7f070203;
    /**
     * zone_title has the highest value, 0x7f070204, which is 2131165184 + 516 = 2131165700 in
     * decimal. The class declares 517 fields, and the low parts 0x000 through 0x204 make up
     * exactly 517 values.
     */
    public static final int zone_title = 0x7f070204;
}

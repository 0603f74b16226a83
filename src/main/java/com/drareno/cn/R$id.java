/*
 * Maps each view-identifier name to a fixed int so that Java code can refer to a view by name
 * rather than by a bare number. The only type, R$id, holds nothing but public static final int
 * fields with literal hexadecimal initializers, so there is no state, no methods and no required
 * call order. Each field is a compile-time constant, so javac copies its value into every class
 * that reads it instead of loading the field at run time. The constants share the high half 0x7f0c
 * and differ in the low 16 bits. Declarations run in character-code order of their names, which
 * does not match the order of their values.
 */
package com.drareno.cn;

/**
 * Declared final so it cannot be subclassed, and it declares no constructor, so Java supplies a
 * public no-argument one even though every member is static and no instance is needed. Its fields
 * are read by class name, as in R$id.toolbar. Names are case-sensitive, so pairs that differ only
 * in case, such as webView and webview, are separate fields with separate values.
 */
public final class R$id {
  /**
   * Uppercase names come before all lowercase ones because uppercase letters have lower character
   * codes. The value 0x7f0c0045 is 2131492933 in decimal: 0x7f0c0000 is 2131492864, and adding
   * 0x45 (69) gives that total. Decimal forms like this are what appear when an int is printed or
   * logged. Because the top byte 0x7f leaves the sign bit clear, the value is a positive int.
   */
  public static final int Accordion=0x7f0c0045;
  
  /**
   * A changed value here only reaches classes that are recompiled. Any class already compiled
   * against the old constant keeps the old literal inlined in its own bytecode and goes on using
   * it.
   */
  public static final int Background2Foreground=0x7f0c0046;
  
  public static final int CubeIn=0x7f0c0047;
  
  public static final int Default=0x7f0c0048;
  
  public static final int DepthPage=0x7f0c0049;
  
  /**
   * The value is out of step with its neighbours: DepthPage is 0x49, this field is 0xdb and Fade
   * is 0x4a. Position in the list therefore says nothing about numeric closeness. This field is
   * distinct from express_delivery, whose value is 0x7f0c01ff. Java treats the two differently
   * cased names as different fields.
   */
  public static final int ExpressDelivery=0x7f0c00db;
  
  public static final int Fade=0x7f0c004a;
  
  public static final int FlipHorizontal=0x7f0c004b;
  
  public static final int FlipPage=0x7f0c004c;
  
  public static final int Foreground2Background=0x7f0c004d;
  
  public static final int RotateDown=0x7f0c004e;
  
  public static final int RotateUp=0x7f0c004f;
  
  public static final int Stack=0x7f0c0050;
  
  public static final int Tablet=0x7f0c0051;
  
  public static final int ZoomIn=0x7f0c0052;
  
  public static final int ZoomOut=0x7f0c0053;
  
  public static final int ZoomOutSlide=0x7f0c0054;
  
  public static final int access_camera=0x7f0c011d;
  
  public static final int account=0x7f0c0099;
  
  public static final int action0=0x7f0c01e5;
  
  public static final int action_add=0x7f0c02d5;
  
  public static final int action_bar=0x7f0c0087;
  
  /**
   * The low half is 0x0000, so the full value is exactly 2131492864. That is still far from zero,
   * so this constant is not equal to 0.
   */
  public static final int action_bar_activity_content=0x7f0c0000;
  
  public static final int action_bar_container=0x7f0c0086;
  
  public static final int action_bar_root=0x7f0c0082;
  
  public static final int action_bar_spinner=0x7f0c0001;
  
  public static final int action_bar_subtitle=0x7f0c0068;
  
  public static final int action_bar_title=0x7f0c0067;
  
  public static final int action_context_bar=0x7f0c0088;
  
  public static final int action_divider=0x7f0c01e9;
  
  public static final int action_menu_divider=0x7f0c0002;
  
  public static final int action_menu_presenter=0x7f0c0003;
  
  public static final int action_mode_bar=0x7f0c0084;
  
  public static final int action_mode_bar_stub=0x7f0c0083;
  
  public static final int action_mode_close_button=0x7f0c0069;
  
  public static final int action_save=0x7f0c02d6;
  
  public static final int action_search=0x7f0c02dd;
  
  public static final int action_settings=0x7f0c02db;
  
  public static final int activity_chooser_view_content=0x7f0c006a;
  
  public static final int activity_img=0x7f0c02c9;
  
  public static final int activity_rule=0x7f0c0165;
  
  public static final int activity_slider=0x7f0c01b6;
  
  public static final int ad_image=0x7f0c0281;
  
  public static final int add=0x7f0c00e5;
  
  /**
   * The name sits between add and address because 'T' (code 84) sorts before 'r' (code 114). In
   * character-code order, a capital letter inside a name puts it ahead of lowercase continuations
   * of the same prefix.
   */
  public static final int addToCart=0x7f0c0253;
  
  public static final int address=0x7f0c00c4;
  
  public static final int address_content=0x7f0c00c6;
  
  public static final int address_default=0x7f0c01da;
  
  public static final int address_delete=0x7f0c01dc;
  
  public static final int address_detail=0x7f0c00ca;
  
  public static final int address_detail_title=0x7f0c01f9;
  
  public static final int address_edit=0x7f0c01db;
  
  public static final int address_item_layout=0x7f0c01dd;
  
  public static final int address_line=0x7f0c00c8;
  
  public static final int address_progressbar=0x7f0c01cb;
  
  public static final int address_title=0x7f0c00c7;
  
  public static final int adjust_height=0x7f0c003a;
  
  public static final int adjust_width=0x7f0c003b;
  
  public static final int agree_privacy_policy=0x7f0c00a2;
  
  public static final int alertTitle=0x7f0c0076;
  
  public static final int alipay_chosen_img=0x7f0c0217;
  
  public static final int alipay_layout=0x7f0c0215;
  
  public static final int alipay_text_view=0x7f0c0216;
  
  public static final int always=0x7f0c003c;
  
  public static final int app_name=0x7f0c01a0;
  
  public static final int area_item=0x7f0c01e4;
  
  public static final int area_listview=0x7f0c01e3;
  
  public static final int automatic=0x7f0c0062;
  
  public static final int availability=0x7f0c0260;
  
  public static final int beginning=0x7f0c0038;
  
  public static final int bei=0x7f0c00ad;
  
  public static final int binding=0x7f0c017f;
  
  public static final int both=0x7f0c0057;
  
  public static final int bottom=0x7f0c0024;
  
  public static final int box_count=0x7f0c005e;
  
  public static final int browse_items_nos=0x7f0c011c;
  
  public static final int btn_back=0x7f0c0131;
  
  public static final int btn_neg=0x7f0c02b4;
  
  public static final int btn_pos=0x7f0c02b6;
  
  public static final int build_host=0x7f0c01a3;
  
  public static final int build_revision=0x7f0c01a4;
  
  public static final int build_time=0x7f0c01a2;
  
  public static final int button=0x7f0c005f;
  
  public static final int buttonPanel=0x7f0c0071;
  
  public static final int button_config=0x7f0c019f;
  
  public static final int button_config_item=0x7f0c01b2;
  
  public static final int buyer_name=0x7f0c00c9;
  
  public static final int buyer_name_title=0x7f0c01f8;
  
  public static final int buyer_protection=0x7f0c023d;
  
  public static final int cancel=0x7f0c0211;
  
  public static final int cancel_action=0x7f0c01e6;
  
  public static final int cancel_order=0x7f0c0202;
  
  public static final int cancel_order_layout=0x7f0c0208;
  
  public static final int cancel_title=0x7f0c0209;
  
  public static final int category=0x7f0c01bd;
  
  /**
   * Comes before category_btn because 'P' (80) has a lower code than '_' (95). For the same
   * reason, centerPB, webView and zonePB each precede their underscore-suffixed siblings.
   */
  public static final int categoryPB=0x7f0c00b3;
  
  public static final int category_btn=0x7f0c018b;
  
  public static final int category_discount_tag=0x7f0c00f4;
  
  public static final int category_gridview=0x7f0c00f2;
  
  public static final int category_main=0x7f0c00e8;
  
  public static final int category_price=0x7f0c00f5;
  
  public static final int category_product=0x7f0c00f1;
  
  public static final int category_product_img=0x7f0c00f3;
  
  public static final int category_progressbar=0x7f0c00e9;
  
  public static final int category_scroll_view=0x7f0c02d4;
  
  public static final int category_wish_follow=0x7f0c00f6;
  
  public static final int cause_cheaper_way=0x7f0c020d;
  
  /**
   * Alongside center_horizontal and center_vertical, this constant is simply an int. Here it is
   * 0x7f0c0025, which is 2131492901 in decimal.
   */
  public static final int center=0x7f0c0025;
  
  public static final int centerPB=0x7f0c0122;
  
  public static final int center_birthday=0x7f0c0118;
  
  public static final int center_cancel=0x7f0c0130;
  
  public static final int center_change_password=0x7f0c011a;
  
  public static final int center_choose_from_library=0x7f0c012f;
  
  public static final int center_collect=0x7f0c0120;
  
  public static final int center_collect_gridview=0x7f0c0108;
  
  public static final int center_edit=0x7f0c02d7;
  
  public static final int center_email=0x7f0c0119;
  
  public static final int center_empty=0x7f0c0121;
  
  public static final int center_female=0x7f0c0117;
  
  public static final int center_fl=0x7f0c0102;
  
  public static final int center_fragment_fl=0x7f0c011f;
  
  public static final int center_has_collect_ll=0x7f0c0123;
  
  public static final int center_header=0x7f0c011e;
  
  public static final int center_horizontal=0x7f0c0026;
  
  public static final int center_male=0x7f0c0116;
  
  public static final int center_no_coupon=0x7f0c0111;
  
  public static final int center_save=0x7f0c02d8;
  
  public static final int center_scroll_view=0x7f0c0124;
  
  public static final int center_take_photo=0x7f0c012e;
  
  public static final int center_vertical=0x7f0c0027;
  
  public static final int change_password=0x7f0c0107;
  
  public static final int checkbox=0x7f0c007f;
  
  public static final int checkmark=0x7f0c01c8;
  
  public static final int choose_button=0x7f0c00dd;
  
  public static final int choose_payment_title=0x7f0c0213;
  
  public static final int chronometer=0x7f0c01ec;
  
  public static final int circle=0x7f0c000f;
  
  public static final int city_state_country=0x7f0c01d8;
  
  public static final int clean_history=0x7f0c0188;
  
  public static final int clip_horizontal=0x7f0c0033;
  
  public static final int clip_vertical=0x7f0c0034;
  
  public static final int close=0x7f0c0169;
  
  public static final int close_rl=0x7f0c0166;
  
  public static final int cny=0x7f0c00c0;
  
  public static final int code=0x7f0c0199;
  
  public static final int collapseActionView=0x7f0c003d;
  
  public static final int collect_line=0x7f0c012c;
  
  public static final int com_facebook_body_frame=0x7f0c0135;
  
  public static final int com_facebook_button_xout=0x7f0c0137;
  
  public static final int com_facebook_fragment_container=0x7f0c0133;
  
  public static final int com_facebook_login_activity_progress_bar=0x7f0c0134;
  
  public static final int com_facebook_tooltip_bubble_view_bottom_pointer=0x7f0c0139;
  
  public static final int com_facebook_tooltip_bubble_view_text_body=0x7f0c0138;
  
  public static final int com_facebook_tooltip_bubble_view_top_pointer=0x7f0c0136;
  
  public static final int comment_time=0x7f0c014f;
  
  public static final int comments=0x7f0c0240;
  
  public static final int comments_add_pictures=0x7f0c013d;
  
  public static final int comments_anonymous=0x7f0c013e;
  
  public static final int comments_cancel=0x7f0c02d9;
  
  public static final int comments_click=0x7f0c0157;
  
  public static final int comments_content=0x7f0c0150;
  
  public static final int comments_count=0x7f0c0155;
  
  public static final int comments_delete=0x7f0c02da;
  
  public static final int comments_footer=0x7f0c0141;
  
  public static final int comments_header=0x7f0c013f;
  
  public static final int comments_icon=0x7f0c0144;
  
  public static final int comments_item=0x7f0c0140;
  
  public static final int comments_item_ed=0x7f0c014c;
  
  public static final int comments_layout=0x7f0c013b;
  
  public static final int comments_list=0x7f0c018d;
  
  public static final int comments_multi=0x7f0c0158;
  
  public static final int comments_name=0x7f0c0153;
  
  public static final int comments_parameter=0x7f0c0154;
  
  public static final int comments_pictures=0x7f0c0159;
  
  /**
   * This value, 0x7f0c015a, is one more than comments_pictures at 0x7f0c0159. Consecutive values
   * like these come from the numbering alone and do not make the two fields interchangeable.
   */
  public static final int comments_pictures_bottom=0x7f0c015a;
  
  public static final int comments_price=0x7f0c0156;
  
  public static final int comments_ratingbar=0x7f0c0146;
  
  public static final int comments_score=0x7f0c0145;
  
  public static final int comments_select_image=0x7f0c0148;
  
  public static final int comments_submit=0x7f0c0143;
  
  public static final int comments_text=0x7f0c0147;
  
  public static final int commit=0x7f0c0132;
  
  public static final int config_str=0x7f0c0180;
  
  public static final int confirm=0x7f0c017b;
  
  public static final int confirm_goods=0x7f0c0203;
  
  public static final int confirm_layout=0x7f0c0198;
  
  /**
   * This field and confirm_new_password (0x7f0c0106) differ only in a suffix, and their values are
   * far apart. Each name must be used exactly as spelled to get its own id.
   */
  public static final int confirm_new_pass=0x7f0c019b;
  
  public static final int confirm_new_password=0x7f0c0106;
  
  public static final int contact=0x7f0c01cd;
  
  public static final int content=0x7f0c0096;
  
  public static final int contentPanel=0x7f0c0077;
  
  public static final int content_layout=0x7f0c02c1;
  
  public static final int content_list=0x7f0c02bf;
  
  public static final int continue_reset=0x7f0c0197;
  
  public static final int copyright=0x7f0c01a5;
  
  public static final int cost=0x7f0c025b;
  
  public static final int count=0x7f0c00e4;
  
  public static final int country=0x7f0c01fe;
  
  public static final int coupon=0x7f0c00d3;
  
  public static final int coupon_bg=0x7f0c0160;
  
  public static final int coupon_chosen=0x7f0c00ba;
  
  public static final int coupon_chosen_layout=0x7f0c00cc;
  
  public static final int coupon_code=0x7f0c0171;
  
  public static final int coupon_fl=0x7f0c015b;
  
  public static final int coupon_image=0x7f0c015c;
  
  public static final int coupon_item=0x7f0c00d2;
  
  public static final int coupon_item_rl=0x7f0c0109;
  
  public static final int coupon_layout=0x7f0c00bc;
  
  public static final int coupon_line=0x7f0c012d;
  
  public static final int coupon_list_recycler_view=0x7f0c0178;
  
  public static final int coupon_not_chosen=0x7f0c00bb;
  
  public static final int coupon_price=0x7f0c010e;
  
  public static final int coupon_status=0x7f0c0110;
  
  public static final int coupon_store=0x7f0c010b;
  
  public static final int coupon_time=0x7f0c010c;
  
  public static final int coupon_title=0x7f0c015f;
  
  public static final int cover=0x7f0c01c4;
  
  public static final int cube_mints_content_frame_content=0x7f0c02a0;
  
  public static final int cube_mints_content_frame_toolbar=0x7f0c02a2;
  
  public static final int custom=0x7f0c007d;
  
  public static final int customPanel=0x7f0c007c;
  
  public static final int daimajia_indicator_wrapper=0x7f0c02a3;
  
  public static final int daimajia_slider_image=0x7f0c02a4;
  
  public static final int daimajia_slider_viewpager=0x7f0c02a7;
  
  public static final int dataBinding=0x7f0c0004;
  
  public static final int date=0x7f0c01f5;
  
  public static final int decor_content_parent=0x7f0c0085;
  
  public static final int default_activity_button=0x7f0c006d;
  
  public static final int default_address=0x7f0c01de;
  
  public static final int default_bottom_left_indicator=0x7f0c02aa;
  
  public static final int default_bottom_right_indicator=0x7f0c02a9;
  
  public static final int default_center_bottom_indicator=0x7f0c02a8;
  
  public static final int default_center_top_indicator=0x7f0c02ab;
  
  public static final int default_center_top_left_indicator=0x7f0c02ad;
  
  public static final int default_center_top_right_indicator=0x7f0c02ac;
  
  public static final int default_select=0x7f0c01df;
  
  public static final int delete=0x7f0c00e7;
  
  public static final int delete_address=0x7f0c01e1;
  
  public static final int deliveryPrice=0x7f0c00dc;
  
  public static final int description=0x7f0c02a6;
  
  public static final int description_layout=0x7f0c02a5;
  
  public static final int design_menu_item_action_area=0x7f0c0170;
  
  public static final int design_menu_item_action_area_stub=0x7f0c016f;
  
  public static final int design_menu_item_text=0x7f0c016e;
  
  public static final int design_navigation_view=0x7f0c016d;
  
  public static final int detailTitle=0x7f0c0241;
  
  public static final int detailTitle2=0x7f0c0249;
  
  public static final int detail_address=0x7f0c01d3;
  
  public static final int detail_layout=0x7f0c0230;
  
  public static final int disableHome=0x7f0c0014;
  
  public static final int discount=0x7f0c0238;
  
  public static final int discount_amount=0x7f0c00c1;
  
  public static final int discount_tag=0x7f0c00f9;
  
  public static final int discover_title=0x7f0c02c7;
  
  public static final int display_always=0x7f0c0063;
  
  public static final int done=0x7f0c0191;
  
  public static final int dot_layout=0x7f0c00a9;
  
  /**
   * The low half 0x02df is 735, so the full value is 2131493599. This is the largest low half
   * among the fields with nearby names and values, such as action_search at 0x02dd and list at
   * 0x02de.
   */
  public static final int edit=0x7f0c02df;
  
  public static final int edit_address=0x7f0c01e0;
  
  public static final int edit_query=0x7f0c0089;
  
  public static final int email_edittext=0x7f0c0282;
  
  public static final int email_login=0x7f0c0183;
  
  public static final int end=0x7f0c0028;
  
  public static final int end_padder=0x7f0c01f1;
  
  public static final int enterAlways=0x7f0c001b;
  
  public static final int enterAlwaysCollapsed=0x7f0c001c;
  
  public static final int enter_new_pass=0x7f0c019a;
  
  public static final int estimated_arrive=0x7f0c0200;
  
  public static final int estimated_arrive_time=0x7f0c0201;
  
  public static final int estimated_dates=0x7f0c0262;
  
  public static final int estimated_shipping=0x7f0c00d5;
  
  public static final int estimated_shipping_item=0x7f0c00d4;
  
  public static final int exitUntilCollapsed=0x7f0c001d;
  
  public static final int expand_activities_button=0x7f0c006b;
  
  public static final int expanded_menu=0x7f0c007e;
  
  public static final int expressDate=0x7f0c021e;
  
  public static final int expressDot=0x7f0c021d;
  
  public static final int expressInfoList=0x7f0c0224;
  
  public static final int expressNum=0x7f0c0223;
  
  public static final int expressOtherInfo=0x7f0c021f;
  
  public static final int express_company=0x7f0c0222;
  
  public static final int express_delivery=0x7f0c01ff;
  
  public static final int facebook_binding=0x7f0c017c;
  
  public static final int facebook_binding_success=0x7f0c017e;
  
  public static final int fav=0x7f0c0235;
  
  public static final int favorite=0x7f0c0233;
  
  public static final int fb_login=0x7f0c0182;
  
  public static final int fill=0x7f0c0035;
  
  public static final int fill_horizontal=0x7f0c0036;
  
  public static final int fill_vertical=0x7f0c0029;
  
  public static final int final_price=0x7f0c0236;
  
  public static final int fixed=0x7f0c0058;
  
  public static final int footer=0x7f0c00b0;
  
  public static final int footer_arrow=0x7f0c02b9;
  
  public static final int footer_hint_text=0x7f0c02b8;
  
  public static final int footer_layout=0x7f0c02c2;
  
  public static final int footer_progressbar=0x7f0c02b7;
  
  public static final int forcecrash=0x7f0c028b;
  
  public static final int forgot_pass=0x7f0c009c;
  
  public static final int fragment_content_layout=0x7f0c01ae;
  
  public static final int fullscreen=0x7f0c0055;
  
  public static final int get_collect=0x7f0c028a;
  
  public static final int get_coupon=0x7f0c00b7;
  
  public static final int get_coupon_layout=0x7f0c0162;
  
  public static final int get_vcode_layout=0x7f0c0195;
  
  public static final int go=0x7f0c00aa;
  
  public static final int go_shopping_cart=0x7f0c0252;
  
  public static final int go_to_center=0x7f0c01bb;
  
  public static final int go_to_search=0x7f0c027f;
  
  public static final int go_to_sign_in=0x7f0c00a5;
  
  public static final int go_to_sign_up=0x7f0c00a6;
  
  public static final int gray_line=0x7f0c0205;
  
  public static final int grid=0x7f0c0189;
  
  public static final int grid_img_view=0x7f0c0194;
  
  public static final int guidance_img=0x7f0c019d;
  
  public static final int hai=0x7f0c00ac;
  
  public static final int handle_layout=0x7f0c0181;
  
  public static final int handle_order=0x7f0c0226;
  
  public static final int header_arrow=0x7f0c02be;
  
  public static final int header_content=0x7f0c02ba;
  
  public static final int header_hint_text=0x7f0c02bc;
  
  public static final int header_layout=0x7f0c02c0;
  
  public static final int header_progressbar=0x7f0c02bd;
  
  public static final int header_text_layout=0x7f0c02bb;
  
  public static final int header_viewpager=0x7f0c019e;
  
  public static final int heart=0x7f0c0129;
  
  public static final int help=0x7f0c01a6;
  
  public static final int helpList=0x7f0c01a9;
  
  public static final int history_item=0x7f0c01ac;
  
  /**
   * The value 0x7f0c0005 is 2131492869 in decimal. Like the other constants it is a positive int,
   * so it can go wherever an int is expected, including a switch case label.
   */
  public static final int home=0x7f0c0005;
  
  public static final int homeAsUp=0x7f0c0015;
  
  public static final int home_fragment_item=0x7f0c01b8;
  
  public static final int home_shopping_cart=0x7f0c01b4;
  
  public static final int hot_search=0x7f0c027b;
  
  public static final int hot_search_tag_group=0x7f0c0185;
  
  public static final int how_coupon=0x7f0c010a;
  
  public static final int icon=0x7f0c006f;
  
  public static final int id_card=0x7f0c00cb;
  
  public static final int id_card_title=0x7f0c01fd;
  
  public static final int ifRoom=0x7f0c003e;
  
  public static final int image=0x7f0c006c;
  
  public static final int image_grid=0x7f0c00a7;
  
  public static final int image_pre=0x7f0c014d;
  
  public static final int img_comment=0x7f0c0190;
  
  public static final int img_detail_layout=0x7f0c018f;
  
  public static final int img_grid_layout=0x7f0c0193;
  
  public static final int img_line=0x7f0c02b5;
  
  public static final int indicator=0x7f0c01c5;
  
  public static final int info=0x7f0c01f0;
  
  public static final int info_wrong=0x7f0c020b;
  
  public static final int inline=0x7f0c0061;
  
  public static final int invisible=0x7f0c0041;
  
  public static final int itemSpecifics=0x7f0c0244;
  
  public static final int itemSpecifics2=0x7f0c024c;
  
  public static final int itemSpecificsContent=0x7f0c0278;
  
  public static final int itemSpecificsLine=0x7f0c0247;
  
  public static final int itemSpecificsLine2=0x7f0c0250;
  
  public static final int itemSpecificsName=0x7f0c0277;
  
  public static final int item_root=0x7f0c00f7;
  
  public static final int item_total=0x7f0c00d1;
  
  public static final int item_total_item=0x7f0c00d0;
  
  public static final int item_touch_helper_previous_elevation=0x7f0c0006;
  
  public static final int just_decide_to_cancel=0x7f0c020f;
  
  public static final int key_availability=0x7f0c025f;
  
  public static final int key_buyer_protection=0x7f0c0264;
  
  public static final int key_cost=0x7f0c025a;
  
  public static final int key_estimated_dates=0x7f0c0261;
  
  public static final int key_location=0x7f0c025e;
  
  public static final int key_method=0x7f0c025c;
  
  public static final int key_payment=0x7f0c0263;
  
  public static final int key_shipping=0x7f0c0259;
  
  public static final int lLayout_bg=0x7f0c02b2;
  
  public static final int lLayout_content=0x7f0c02b0;
  
  public static final int large=0x7f0c0065;
  
  public static final int left=0x7f0c002a;
  
  public static final int left_icon=0x7f0c00ef;
  
  public static final int left_list_item=0x7f0c01c2;
  
  public static final int left_listview=0x7f0c00ec;
  
  public static final int left_name=0x7f0c00f0;
  
  public static final int left_view=0x7f0c00ee;
  
  public static final int line=0x7f0c00cf;
  
  /**
   * The names line, line1, line3 and line_under_pay appear in that order because digits ('1' is
   * 49, '3' is 51) sort before '_' (95). No line2 constant is declared, so referring to R$id.line2
   * would not compile.
   */
  public static final int line1=0x7f0c01ea;
  
  public static final int line3=0x7f0c01ee;
  
  public static final int line_under_pay=0x7f0c0214;
  
  public static final int line_under_usable=0x7f0c0174;
  
  public static final int line_under_useless=0x7f0c0177;
  
  public static final int list=0x7f0c02de;
  
  public static final int listMode=0x7f0c0011;
  
  public static final int list_item=0x7f0c006e;
  
  public static final int list_price=0x7f0c0237;
  
  public static final int ll_add_address=0x7f0c01cc;
  
  public static final int loading=0x7f0c014a;
  
  public static final int loading_bar=0x7f0c013c;
  
  public static final int location=0x7f0c01e2;
  
  public static final int login=0x7f0c01b9;
  
  public static final int login_btn=0x7f0c0284;
  
  public static final int login_button=0x7f0c009e;
  
  public static final int login_email=0x7f0c0103;
  
  public static final int login_return=0x7f0c00a4;
  
  public static final int login_security_btn=0x7f0c0286;
  
  public static final int logo=0x7f0c00ab;
  
  public static final int logout=0x7f0c011b;
  
  public static final int lv_address=0x7f0c01ca;
  
  public static final int main_fragment_layout=0x7f0c027e;
  
  public static final int margin=0x7f0c0056;
  
  public static final int mask=0x7f0c01c7;
  
  public static final int media_actions=0x7f0c01e8;
  
  public static final int menu_group=0x7f0c02dc;
  
  public static final int merchant_name=0x7f0c00be;
  
  public static final int messenger_send_button=0x7f0c01c9;
  
  public static final int method=0x7f0c025d;
  
  public static final int middle=0x7f0c0039;
  
  public static final int min_amount=0x7f0c00bd;
  
  public static final int mini=0x7f0c0037;
  
  public static final int mobile=0x7f0c01cf;
  
  public static final int msg_tv=0x7f0c028c;
  
  public static final int multi_img=0x7f0c0192;
  
  public static final int multiply=0x7f0c002e;
  
  public static final int name=0x7f0c00e0;
  
  public static final int navigation_header_container=0x7f0c016c;
  
  public static final int never=0x7f0c003f;
  
  public static final int never_display=0x7f0c0064;
  
  public static final int new_package_text=0x7f0c0163;
  
  public static final int new_password=0x7f0c0105;
  
  public static final int next=0x7f0c0126;
  
  public static final int nick_name=0x7f0c0115;
  
  public static final int nickname=0x7f0c01ba;
  
  public static final int no_comments=0x7f0c018e;
  
  public static final int no_coupon_layout=0x7f0c0179;
  
  public static final int no_history=0x7f0c0187;
  
  public static final int none=0x7f0c0016;
  
  public static final int normal=0x7f0c0012;
  
  public static final int not_fav=0x7f0c0234;
  
  public static final int not_use=0x7f0c017a;
  
  public static final int notifications=0x7f0c01bf;
  
  public static final int null_coupons=0x7f0c015e;
  
  public static final int old_password=0x7f0c0104;
  
  public static final int onAttachStateChangeListener=0x7f0c0007;
  
  public static final int open_graph=0x7f0c005b;
  
  public static final int order_Layout=0x7f0c01f2;
  
  public static final int order_no=0x7f0c0227;
  
  public static final int order_num=0x7f0c01f4;
  
  public static final int order_state=0x7f0c0225;
  
  public static final int order_summary=0x7f0c00ce;
  
  public static final int order_total=0x7f0c00d8;
  
  public static final int orders=0x7f0c01be;
  
  public static final int ordersList=0x7f0c0221;
  
  public static final int orders_fl=0x7f0c0220;
  
  public static final int other_reason=0x7f0c0210;
  
  public static final int oval=0x7f0c0043;
  
  public static final int page=0x7f0c005c;
  
  public static final int parallax=0x7f0c0022;
  
  public static final int parameters_foot=0x7f0c026d;
  
  public static final int parameters_foot_textview=0x7f0c026c;
  
  public static final int parameters_header=0x7f0c026e;
  
  public static final int parentPanel=0x7f0c0073;
  
  public static final int pass=0x7f0c009a;
  
  public static final int password_edittext=0x7f0c0283;
  
  public static final int pay_layout=0x7f0c0204;
  
  public static final int pay_now=0x7f0c0207;
  
  public static final int payment=0x7f0c023c;
  
  public static final int paymentProductList=0x7f0c01f7;
  
  public static final int payment_choose_layout=0x7f0c0212;
  
  public static final int pb=0x7f0c0112;
  
  public static final int person_fl=0x7f0c022e;
  
  public static final int phone=0x7f0c01d9;
  
  public static final int phone_mobile=0x7f0c01fc;
  
  public static final int phone_mobile_title=0x7f0c01fb;
  
  public static final int pin=0x7f0c0023;
  
  public static final int place_order=0x7f0c00d9;
  
  public static final int preview=0x7f0c018c;
  
  public static final int price=0x7f0c00fb;
  
  public static final int price_ll=0x7f0c010d;
  
  public static final int product=0x7f0c0289;
  
  public static final int productImg=0x7f0c00de;
  
  public static final int productLine2=0x7f0c024e;
  
  public static final int productName=0x7f0c0229;
  
  public static final int productNum=0x7f0c022a;
  
  public static final int productPic=0x7f0c0228;
  
  public static final int productPrice=0x7f0c022b;
  
  public static final int product_detail=0x7f0c0231;
  
  public static final int product_detail_message=0x7f0c0248;
  
  public static final int product_detail_pb=0x7f0c0251;
  
  public static final int product_edittext=0x7f0c0288;
  
  public static final int product_img=0x7f0c00f8;
  
  public static final int product_img_detail_item=0x7f0c026b;
  
  public static final int product_list=0x7f0c0151;
  
  public static final int product_little_item=0x7f0c0258;
  
  public static final int product_name=0x7f0c01b7;
  
  public static final int product_null=0x7f0c00b4;
  
  public static final int product_num=0x7f0c01b5;
  
  public static final int product_num_or_spec_need_change=0x7f0c020c;
  
  public static final int product_out_of_stock=0x7f0c020e;
  
  public static final int product_parameters_item1=0x7f0c0255;
  
  public static final int product_parameters_item2=0x7f0c0254;
  
  public static final int product_parameters_item3=0x7f0c0256;
  
  public static final int product_parameters_title=0x7f0c026f;
  
  public static final int product_parameters_value=0x7f0c0270;
  
  public static final int product_pic=0x7f0c022d;
  
  public static final int product_price=0x7f0c0272;
  
  public static final int product_real_price=0x7f0c00e1;
  
  public static final int product_score=0x7f0c00fa;
  
  public static final int product_share_cancel=0x7f0c0265;
  
  public static final int product_slider=0x7f0c0232;
  
  public static final int product_submit_cancel=0x7f0c0271;
  
  public static final int productsDetail=0x7f0c0242;
  
  public static final int productsDetail2=0x7f0c024a;
  
  public static final int productsDetailLine=0x7f0c0246;
  
  public static final int productsDetailLine2=0x7f0c024f;
  
  public static final int profile_btn=0x7f0c0287;
  
  public static final int progress=0x7f0c01b3;
  
  public static final int progressBar=0x7f0c0098;
  
  public static final int progressBar_layout=0x7f0c0097;
  
  public static final int progress_circular=0x7f0c0008;
  
  public static final int progress_horizontal=0x7f0c0009;
  
  public static final int progressbar=0x7f0c02a1;
  
  public static final int purchase_time=0x7f0c0152;
  
  public static final int radio=0x7f0c0081;
  
  public static final int read_more=0x7f0c023e;
  
  public static final int reason_list=0x7f0c020a;
  
  public static final int receive_coupon=0x7f0c015d;
  
  public static final int recent_searches=0x7f0c027c;
  
  public static final int rect=0x7f0c0044;
  
  public static final int recycleview=0x7f0c00b2;
  
  public static final int redeem_coupon=0x7f0c0113;
  
  public static final int reduce=0x7f0c00e3;
  
  public static final int register_btn=0x7f0c0285;
  
  public static final int registered_address=0x7f0c0196;
  
  public static final int reload=0x7f0c014b;
  
  public static final int reviews=0x7f0c023f;
  
  public static final int right=0x7f0c002b;
  
  public static final int right_icon=0x7f0c0100;
  
  public static final int right_listview=0x7f0c00ed;
  
  public static final int right_name=0x7f0c0101;
  
  public static final int right_view=0x7f0c00ff;
  
  public static final int rl_top=0x7f0c0161;
  
  public static final int round=0x7f0c0010;
  
  public static final int rule_content=0x7f0c0168;
  
  public static final int rule_title=0x7f0c0167;
  
  public static final int sLayout_content=0x7f0c02af;
  
  public static final int save_address=0x7f0c01d7;
  
  public static final int screen=0x7f0c002f;
  
  public static final int scroll=0x7f0c001e;
  
  public static final int scrollIndicatorDown=0x7f0c007b;
  
  public static final int scrollIndicatorUp=0x7f0c0078;
  
  public static final int scrollView=0x7f0c0079;
  
  /**
   * scroll_view (0x7f0c00c2) and scrollView (0x7f0c0079) are separate constants whose names differ
   * only in case and underscore. The one chosen decides which id is compared or looked up.
   */
  public static final int scroll_view=0x7f0c00c2;
  
  public static final int scrollable=0x7f0c0059;
  
  public static final int seal=0x7f0c00df;
  
  public static final int search_badge=0x7f0c008b;
  
  public static final int search_bar=0x7f0c008a;
  
  public static final int search_box=0x7f0c027a;
  
  public static final int search_button=0x7f0c008c;
  
  public static final int search_close_btn=0x7f0c0091;
  
  public static final int search_edit_frame=0x7f0c008d;
  
  public static final int search_go_btn=0x7f0c0093;
  
  public static final int search_history=0x7f0c0186;
  
  public static final int search_mag_icon=0x7f0c008e;
  
  public static final int search_pager=0x7f0c027d;
  
  public static final int search_plate=0x7f0c008f;
  
  /**
   * The value 0x7f0c0090 is 2131493008 in decimal. Since it is a constant variable, a switch can
   * use it in a case label directly.
   */
  public static final int search_src_text=0x7f0c0090;
  
  public static final int search_switch_layout=0x7f0c0279;
  
  public static final int search_voice_btn=0x7f0c0094;
  
  public static final int second_classify_image=0x7f0c00ea;
  
  public static final int second_classify_text=0x7f0c00eb;
  
  public static final int select_dialog_listview=0x7f0c0095;
  
  public static final int selected_view=0x7f0c000a;
  
  public static final int send_verification_code=0x7f0c00a0;
  
  public static final int service_support=0x7f0c0239;
  
  public static final int service_support_content_left=0x7f0c023a;
  
  public static final int set_address=0x7f0c00c5;
  
  public static final int settingIcon=0x7f0c01ab;
  
  public static final int settingItem=0x7f0c01aa;
  
  public static final int settingList=0x7f0c0280;
  
  public static final int settingTitleBar=0x7f0c01a7;
  
  public static final int settings=0x7f0c01c0;
  
  public static final int shadow_alpha=0x7f0c0020;
  
  public static final int shadow_gradual=0x7f0c0021;
  
  public static final int share=0x7f0c0164;
  
  public static final int share_with=0x7f0c0266;
  
  public static final int share_wx_friend=0x7f0c0267;
  
  public static final int share_wx_time_line=0x7f0c0268;
  
  public static final int shipping=0x7f0c023b;
  
  public static final int shoppingCartLayout=0x7f0c00b8;
  
  public static final int shoppingCartList=0x7f0c00c3;
  
  public static final int shoppingCartTitleBar=0x7f0c00b5;
  
  public static final int shoppingProductList=0x7f0c00da;
  
  public static final int shortcut=0x7f0c0080;
  
  public static final int showCustom=0x7f0c0017;
  
  public static final int showHome=0x7f0c0018;
  
  public static final int showTitle=0x7f0c0019;
  
  public static final int show_coupon=0x7f0c012b;
  
  public static final int show_pass=0x7f0c009b;
  
  public static final int sign_in=0x7f0c009d;
  
  public static final int sign_up=0x7f0c00a1;
  
  public static final int size=0x7f0c01c6;
  
  public static final int skip=0x7f0c0184;
  
  public static final int small=0x7f0c0066;
  
  public static final int snackbar_action=0x7f0c016b;
  
  public static final int snackbar_text=0x7f0c016a;
  
  public static final int snap=0x7f0c001f;
  
  public static final int spacer=0x7f0c0072;
  
  public static final int spec=0x7f0c00e2;
  
  public static final int spec_content=0x7f0c026a;
  
  public static final int spec_name=0x7f0c0269;
  
  public static final int spec_under_line=0x7f0c0273;
  
  public static final int split_action_bar=0x7f0c000b;
  
  public static final int src_atop=0x7f0c0030;
  
  public static final int src_in=0x7f0c0031;
  
  public static final int src_over=0x7f0c0032;
  
  public static final int standard=0x7f0c0060;
  
  public static final int start=0x7f0c002c;
  
  public static final int startShopping=0x7f0c021c;
  
  public static final int start_shopping=0x7f0c019c;
  
  public static final int status=0x7f0c01f3;
  
  public static final int status_bar_latest_event_content=0x7f0c01e7;
  
  public static final int stock=0x7f0c00e6;
  
  /**
   * submit, submit_above, submit_add and submit_subtract are four separate ints. If any two fields
   * held the same value and both were used as case labels in one switch, javac would reject the
   * switch as having duplicate labels. Keeping values distinct therefore matters when adding or
   * editing entries.
   */
  public static final int submit=0x7f0c0276;
  
  public static final int submit_above=0x7f0c0142;
  
  public static final int submit_add=0x7f0c0275;
  
  public static final int submit_area=0x7f0c0092;
  
  public static final int submit_subtract=0x7f0c0274;
  
  public static final int sure_to_pay=0x7f0c021b;
  
  public static final int swipyrefreshlayout=0x7f0c00b1;
  
  /**
   * tab1_tv, tab1_tv2 and tab2_tv follow digit-then-suffix ordering, where the shorter name comes
   * first when one name is a prefix of another. The values are 0x0243, 0x024b and 0x0245 in the
   * low half, so they do not follow the names' order.
   */
  public static final int tab1_tv=0x7f0c0243;
  
  public static final int tab1_tv2=0x7f0c024b;
  
  public static final int tab2_tv=0x7f0c0245;
  
  public static final int tab2_tv2=0x7f0c024d;
  
  public static final int tabMode=0x7f0c0013;
  
  public static final int test=0x7f0c01c1;
  
  /**
   * text, text2, textItem, textSpacerNoButtons, textWatcher and text_address follow one another
   * because '2' (50) < 'I' (73) < 'S' (83) < 'W' (87) < '_' (95) in character codes. This shows
   * the full ordering rule in one group.
   */
  public static final int text=0x7f0c01ef;
  
  public static final int text2=0x7f0c01ed;
  
  public static final int textItem=0x7f0c01c3;
  
  public static final int textSpacerNoButtons=0x7f0c007a;
  
  public static final int textWatcher=0x7f0c000c;
  
  public static final int text_address=0x7f0c01d2;
  
  public static final int text_contract=0x7f0c01ce;
  
  public static final int text_detail_address=0x7f0c01d4;
  
  public static final int text_id_card=0x7f0c01d1;
  
  public static final int text_mobile=0x7f0c01d0;
  
  public static final int text_zip_code=0x7f0c01d6;
  
  public static final int time=0x7f0c01eb;
  
  public static final int timeline_area=0x7f0c018a;
  
  public static final int tips=0x7f0c01ad;
  
  public static final int title=0x7f0c0070;
  
  public static final int title_merchant_name=0x7f0c00b9;
  
  public static final int title_template=0x7f0c0075;
  
  public static final int to_other=0x7f0c01af;
  
  public static final int to_other_image=0x7f0c01b0;
  
  public static final int to_other_text=0x7f0c01b1;
  
  public static final int to_usable_coupon_list=0x7f0c0173;
  
  public static final int to_usable_coupon_list_layout=0x7f0c0172;
  
  public static final int to_useless_coupon_list=0x7f0c0176;
  
  public static final int to_useless_coupon_list_layout=0x7f0c0175;
  
  public static final int toast_error_layout=0x7f0c028d;
  
  public static final int toast_receive_coupon_success=0x7f0c028e;
  
  public static final int toast_success_layout=0x7f0c028f;
  
  public static final int tool_text=0x7f0c022f;
  
  /**
   * The value 0x7f0c00a3 is 2131493027 in decimal. toolbar_text and toolbar_title are separate
   * fields with their own values, 0x013a and 0x00b6 in the low half.
   */
  public static final int toolbar=0x7f0c00a3;
  
  public static final int toolbar_text=0x7f0c013a;
  
  public static final int toolbar_title=0x7f0c00b6;
  
  public static final int top=0x7f0c002d;
  
  public static final int topPanel=0x7f0c0074;
  
  public static final int topic_img=0x7f0c02cc;
  
  public static final int total=0x7f0c00d7;
  
  public static final int total_item=0x7f0c00d6;
  
  public static final int total_title=0x7f0c0206;
  
  public static final int tracking=0x7f0c01f6;
  
  public static final int tv_help_title=0x7f0c01a8;
  
  public static final int txt_cancel=0x7f0c02b1;
  
  public static final int txt_msg=0x7f0c02b3;
  
  public static final int txt_title=0x7f0c02ae;
  
  public static final int umeng_common_icon_view=0x7f0c0290;
  
  public static final int umeng_common_notification=0x7f0c0294;
  
  public static final int umeng_common_notification_controller=0x7f0c0291;
  
  public static final int umeng_common_progress_bar=0x7f0c0297;
  
  public static final int umeng_common_progress_text=0x7f0c0296;
  
  public static final int umeng_common_rich_notification_cancel=0x7f0c0293;
  
  public static final int umeng_common_rich_notification_continue=0x7f0c0292;
  
  public static final int umeng_common_title=0x7f0c0295;
  
  public static final int umeng_update_content=0x7f0c029b;
  
  public static final int umeng_update_frame=0x7f0c0298;
  
  public static final int umeng_update_id_cancel=0x7f0c029e;
  
  public static final int umeng_update_id_check=0x7f0c029c;
  
  public static final int umeng_update_id_close=0x7f0c029a;
  
  public static final int umeng_update_id_ignore=0x7f0c029f;
  
  public static final int umeng_update_id_ok=0x7f0c029d;
  
  public static final int umeng_update_wifi_indicator=0x7f0c0299;
  
  public static final int unbinding=0x7f0c017d;
  
  public static final int underline=0x7f0c022c;
  
  public static final int unknown=0x7f0c005d;
  
  public static final int up=0x7f0c000d;
  
  public static final int uploading_view=0x7f0c0149;
  
  public static final int usable_coupon_num=0x7f0c00cd;
  
  public static final int usable_time=0x7f0c00bf;
  
  public static final int useLogo=0x7f0c001a;
  
  public static final int use_coupon=0x7f0c010f;
  
  public static final int user_image=0x7f0c0114;
  
  public static final int user_name=0x7f0c014e;
  
  public static final int username=0x7f0c0125;
  
  public static final int verification_code=0x7f0c009f;
  
  public static final int version_name=0x7f0c01a1;
  
  public static final int view_offset_helper=0x7f0c000e;
  
  public static final int viewpager=0x7f0c00a8;
  
  public static final int visible=0x7f0c0042;
  
  /**
   * This field (0x7f0c00af, 2131493039) and webview (0x7f0c0257, 2131493463) differ only in the
   * case of one letter. Mixing them up compiles without error but yields a different id.
   */
  public static final int webView=0x7f0c00af;
  
  public static final int web_progressBar=0x7f0c00ae;
  
  public static final int webview=0x7f0c0257;
  
  public static final int wechatpay_chosen_img=0x7f0c021a;
  
  public static final int wechatpay_layout=0x7f0c0218;
  
  public static final int wechatpay_text_view=0x7f0c0219;
  
  public static final int weixin_icon=0x7f0c0127;
  
  public static final int wishList=0x7f0c0128;
  
  public static final int wishNum=0x7f0c012a;
  
  public static final int wish_follow=0x7f0c00fe;
  
  public static final int wish_follow_layout=0x7f0c00fc;
  
  public static final int wish_follow_pb=0x7f0c00fd;
  
  public static final int withText=0x7f0c0040;
  
  public static final int wrap_content=0x7f0c005a;
  
  public static final int zip_code=0x7f0c01d5;
  
  public static final int zip_code_title=0x7f0c01fa;
  
  public static final int zone=0x7f0c01bc;
  
  /**
   * Sorts ahead of zone_discount_tag and the other underscore names because 'P' precedes '_' in
   * character codes. Its low half 0x02ca is higher than that of zone_fragment at 0x02c3.
   */
  public static final int zonePB=0x7f0c02ca;
  
  public static final int zone_discount_tag=0x7f0c02d1;
  
  public static final int zone_fragment=0x7f0c02c3;
  
  public static final int zone_fragment_image=0x7f0c02c6;
  
  public static final int zone_fragment_listview=0x7f0c02c5;
  
  public static final int zone_image=0x7f0c02cb;
  
  public static final int zone_price=0x7f0c02d2;
  
  public static final int zone_product_img=0x7f0c02d0;
  
  public static final int zone_progressbar=0x7f0c02c4;
  
  public static final int zone_slider=0x7f0c02c8;
  
  public static final int zone_text=0x7f0c02ce;
  
  public static final int zone_text_direction=0x7f0c02cf;
  
  public static final int zone_text_ll=0x7f0c02cd;
  
  /**
   * This is the last field by name, but not the highest value. Its low half 0x02d3 (full value
   * 2131493587) is below that of edit at 0x02df. A new field should be placed by name to keep the
   * ordering, while its value must not clash with any existing one.
   */
  public static final int zone_wish_follow=0x7f0c02d3;
}

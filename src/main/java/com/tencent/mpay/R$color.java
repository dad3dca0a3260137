/*
 * Gives each color resource name an int handle of the form 0x7f05EEEE. The 0x7f byte marks the
 * app's own package, 0x05 is the type byte shared by every color here, and EEEE is the entry
 * index. Android lookups such as Resources.getColor resolve the handle to a color. The int is a
 * handle, not an ARGB value: passed straight to a setter that expects a color, it is drawn as some
 * other color and no error is raised. Fields are listed in ASCII order, but their indexes are not.
 * As static final ints, the values are copied into every class that reads them, so such a class
 * keeps the old number until it is recompiled.
 */
package com.tencent.mpay;

/** 应用程序色彩值
 */
public final class R$color {
    /**
     * QQIndividual_qb_595959 comes first in the list because the uppercase 'Q' (0x51) sorts below
     * every lowercase letter. Its index, 0xa2, has nothing to do with that position.
     */
    public static final int QQIndividual_qb_595959=0x7f0500a2;
    public static final int account_bk=0x7f05004a;
    public static final int ad_link_color=0x7f050040;
    public static final int add_account_color=0x7f050029;
    public static final int back_microblog_color=0x7f050055;
    public static final int back_microblog_shadow_color=0x7f050056;
    public static final int balance_text_color_focus=0x7f050085;
    /**
     * black (0x07) and new_black (0x08) are separate entries, so changing the resource behind one
     * leaves the other as it is.
     */
    public static final int black=0x7f050007;
    public static final int blank_color=0x7f05002b;
    /**
     * The fields whose names end in _selector hold the contiguous indexes 0xa3 to 0xb9, assigned
     * alphabetically. For example, bottom_button_text_selector is 0xa3,
     * hall_table_keyword_selector is 0xa9 and wblog_text_selector, near the end of the list, is
     * 0xb9.
     */
    public static final int bottom_button_text_selector=0x7f0500a3;
    public static final int btn_follow_text_selector=0x7f0500a4;
    public static final int btnbar_count_text_selector=0x7f0500a5;
    public static final int button_send_selector=0x7f0500a6;
    public static final int button_text_selector=0x7f0500a7;
    public static final int clew=0x7f050071;
    public static final int contents_text=0x7f050086;
    public static final int edit_hint_color=0x7f05002a;
    public static final int encode_view=0x7f050087;
    public static final int fake_msg_time=0x7f05002c;
    public static final int feed_listitem_content=0x7f05006f;
    public static final int feed_listitem_position=0x7f05006e;
    public static final int feed_listitem_time=0x7f05006c;
    public static final int feed_listitem_title=0x7f05006d;
    public static final int feed_listitem_userid=0x7f05006b;
    public static final int feed_listitem_usernick=0x7f05006a;
    public static final int filterbar_text_selector=0x7f0500a8;
    public static final int filteritem_normal_color=0x7f05003b;
    public static final int follow_color=0x7f050028;
    public static final int gold=0x7f05007d;
    public static final int grid_text=0x7f05003e;
    public static final int gridview_item_active=0x7f0500a1;
    public static final int hall_bg_color=0x7f050010;
    public static final int hall_table_keyword_color=0x7f050058;
    public static final int hall_table_keyword_selector=0x7f0500a9;
    public static final int hall_table_line_color=0x7f050057;
    public static final int header_title_color=0x7f05000c;
    public static final int help_button_view=0x7f050088;
    public static final int help_view=0x7f050089;
    public static final int hmt_areacode_color=0x7f050051;
    public static final int hmt_divider_color=0x7f050052;
    public static final int hmt_item_pressed_color=0x7f050053;
    public static final int hmt_login_color=0x7f05004f;
    public static final int hmt_selector_item=0x7f050050;
    public static final int home_group_item=0x7f050041;
    public static final int info_balance=0x7f050075;
    public static final int info_balance_cnt=0x7f050076;
    public static final int info_service=0x7f050077;
    public static final int input_et=0x7f050080;
    public static final int input_title=0x7f05007f;
    /**
     * input_txtnum holds index 0x00, the lowest in this class, even though it sits in the middle
     * of the list.
     */
    public static final int input_txtnum=0x7f050000;
    public static final int inputlist_item_txt=0x7f05003f;
    public static final int lbs_bule=0x7f050005;
    public static final int lbs_gray=0x7f050004;
    public static final int link=0x7f050011;
    public static final int link_press=0x7f050012;
    public static final int listitem_action_type_selector=0x7f0500aa;
    public static final int listitem_count_selector=0x7f0500ab;
    public static final int listitem_link_selector=0x7f0500ac;
    public static final int listitem_name_focused=0x7f050014;
    public static final int listitem_name_normal=0x7f050013;
    public static final int listitem_name_pressed=0x7f050015;
    /**
     * listitem_name_selector (0xad) is an entry of its own, apart from the listitem_name_normal,
     * _focused and _pressed entries above it (0x13 to 0x15). Nothing in these ints ties them
     * together, so renaming one does not rename the others.
     */
    public static final int listitem_name_selector=0x7f0500ad;
    public static final int listitem_root_text_normal=0x7f05001a;
    public static final int listitem_root_text_selector=0x7f0500ae;
    public static final int listitem_text_bottom=0x7f05001d;
    public static final int listitem_text_bottom_pressed=0x7f05001e;
    public static final int listitem_text_bottom_selector=0x7f0500af;
    public static final int listitem_text_focused=0x7f05001b;
    public static final int listitem_text_normal=0x7f050019;
    public static final int listitem_text_pressed=0x7f05001c;
    public static final int listitem_text_selector=0x7f0500b0;
    public static final int listitem_time_focused=0x7f050017;
    public static final int listitem_time_normal=0x7f050016;
    public static final int listitem_time_pressed=0x7f050018;
    public static final int listitem_time_selector=0x7f0500b1;
    public static final int location_adress_color=0x7f05003d;
    public static final int location_name_color=0x7f05003c;
    public static final int main_bg_color=0x7f05000f;
    public static final int mostly=0x7f050070;
    public static final int msg_send_fail=0x7f050037;
    public static final int msgdetail_shadowcolor=0x7f05004e;
    public static final int msgdetail_txt_name=0x7f050020;
    public static final int msgdetail_txt_nick=0x7f05001f;
    public static final int my_info_edit_txt_color=0x7f050045;
    public static final int my_info_name_txt_color=0x7f050047;
    public static final int my_info_nick_txt_color=0x7f050046;
    public static final int my_info_praise_txt_color=0x7f050048;
    public static final int my_info_profile_text_color=0x7f050049;
    public static final int new_black=0x7f050008;
    public static final int new_blue=0x7f050009;
    public static final int new_input=0x7f05000a;
    public static final int pay_bg=0x7f050073;
    public static final int pay_fail=0x7f050084;
    public static final int pay_success=0x7f050083;
    public static final int paydetil_bg_colors=0x7f05009f;
    public static final int paypsdaccount=0x7f05009e;
    public static final int paypsdtitle=0x7f05009d;
    public static final int phone_number_login_selector=0x7f0500b2;
    public static final int pm_title_tab_selector=0x7f0500b3;
    /**
     * The entries from contents_text (0x86) to viewfinder_mask (0x9c) form one block, but even
     * inside it the indexes do not follow the names. sbc_list_item is 0x92 and sbc_layout_view is
     * 0x93, although the list shows them the other way round, and status_view (0x98) comes before
     * status_text (0x99).
     */
    public static final int possible_result_points=0x7f05008a;
    public static final int praise_txt_color=0x7f050044;
    public static final int prepaid_botton_black=0x7f050081;
    public static final int prepaid_botton_white=0x7f050082;
    public static final int prepaidrecharge_bg=0x7f05007e;
    public static final int private_msg_get_audio_fail=0x7f050062;
    public static final int private_msg_pressed_color=0x7f05005d;
    public static final int private_msg_ptt_time_color=0x7f05005e;
    public static final int private_msg_record_ptt_color=0x7f05005f;
    public static final int private_msg_send_btn_color=0x7f05005c;
    public static final int private_msg_send_dlg_divide_color=0x7f050059;
    public static final int private_msg_send_item_text2_color=0x7f05005b;
    public static final int private_msg_send_item_text_color=0x7f05005a;
    public static final int private_msg_tips_color=0x7f050061;
    public static final int privatemsg_edittext=0x7f050060;
    public static final int prompt_mess=0x7f050074;
    public static final int registercolor_hint_generic=0x7f05004d;
    public static final int registercolor_link_generic=0x7f05004c;
    public static final int registercolor_text_generic=0x7f05004b;
    public static final int registercolor_text_hint2=0x7f050054;
    public static final int remain_color=0x7f05000b;
    public static final int remain_color_nosend=0x7f05000e;
    public static final int result_image_border=0x7f05008b;
    public static final int result_minor_text=0x7f05008c;
    public static final int result_points=0x7f05008d;
    public static final int result_text=0x7f05008e;
    public static final int result_view=0x7f05008f;
    public static final int sbc_header_text=0x7f050090;
    public static final int sbc_header_view=0x7f050091;
    public static final int sbc_layout_view=0x7f050093;
    public static final int sbc_list_item=0x7f050092;
    public static final int sbc_page_number_text=0x7f050094;
    public static final int sbc_snippet_text=0x7f050095;
    public static final int search_tab_text_selector=0x7f0500b4;
    public static final int server_description=0x7f050079;
    public static final int server_name=0x7f050078;
    public static final int server_rmb=0x7f05007a;
    public static final int set_comment_text_color=0x7f050043;
    public static final int share_text=0x7f050096;
    public static final int share_view=0x7f050097;
    public static final int status_text=0x7f050099;
    public static final int status_view=0x7f050098;
    public static final int tab_text_selector=0x7f0500b5;
    public static final int test_red=0x7f050006;
    public static final int text=0x7f050072;
    public static final int text_back=0x7f050036;
    public static final int text_color=0x7f050022;
    public static final int text_disable=0x7f05002d;
    public static final int text_drag_refresh_big=0x7f050032;
    public static final int text_drag_refresh_small=0x7f050033;
    public static final int text_his_msg=0x7f050038;
    public static final int text_my_msg=0x7f050039;
    public static final int text_net_err=0x7f050034;
    public static final int text_net_err_refetch=0x7f050035;
    public static final int text_private_time=0x7f05003a;
    public static final int timeline_blue=0x7f050023;
    public static final int title_buttonstext_color_selector=0x7f0500b6;
    public static final int title_color=0x7f05000d;
    /**
     * transparent (0x7c) and white (0x7b) hold adjacent indexes even though the alphabetical list
     * places them far apart, so neighbouring numbers say nothing about related names.
     */
    public static final int transparent=0x7f05007c;
    public static final int txt_back_btn=0x7f050003;
    public static final int txt_color_4e4e4e=0x7f0500a0;
    public static final int txt_map_load_error=0x7f050001;
    public static final int txt_send_btn=0x7f050002;
    public static final int user_bg_color=0x7f050027;
    public static final int user_edit=0x7f050042;
    public static final int user_text_color=0x7f050024;
    public static final int user_text_desc=0x7f050025;
    public static final int user_text_listen_color=0x7f050026;
    public static final int viewfinder_frame=0x7f05009a;
    public static final int viewfinder_laser=0x7f05009b;
    public static final int viewfinder_mask=0x7f05009c;
    public static final int wall_profile_text_color=0x7f050068;
    public static final int walllist_broadcast_color=0x7f050063;
    public static final int walllist_broadcast_number_color=0x7f050064;
    public static final int walllist_lbs_position_color=0x7f050067;
    public static final int walllist_pagination_item_color=0x7f050069;
    public static final int walllist_vistedcount_color=0x7f050065;
    public static final int walllist_wallname_color=0x7f050066;
    public static final int wblog_listitem_text_selector=0x7f0500b7;
    public static final int wblog_listitem_time_selector=0x7f0500b8;
    public static final int wblog_text_selector=0x7f0500b9;
    public static final int white=0x7f05007b;
    public static final int widget_content=0x7f050031;
    public static final int widget_nickname=0x7f05002f;
    public static final int widget_time=0x7f050030;
    public static final int widget_title=0x7f05002e;
    /**
     * write_bk holds 0x21. The highest index in this class is wblog_text_selector's 0xb9 = 185,
     * and the list has 186 fields.
     */
    public static final int write_bk=0x7f050021;
}

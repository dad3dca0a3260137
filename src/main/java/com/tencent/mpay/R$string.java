/*
 * Gives each string resource name an int handle 0x7f07EEEE, with entries 0x00 to 0xc0.
 * Resources.getString, Context.getString and TextView.setText(int) resolve the handle to text for
 * the current locale. The int is not the text: concatenating it into a String yields its decimal
 * digits, so only APIs that take the int resolve it. Fields are in ASCII order and indexes are
 * not. As compile-time constants, the values are copied into the classes that read them.
 */
package com.tencent.mpay;

public final class R$string {
    public static final int app_manager=0x7f070019;
    public static final int app_name=0x7f070002;
    public static final int app_rank=0x7f070018;
    public static final int blank_refresh_btn=0x7f07000f;
    public static final int changeCode=0x7f070095;
    public static final int chaxundingdan=0x7f0700aa;
    public static final int chaxunyue=0x7f0700a7;
    public static final int chongzhichucuo=0x7f0700b0;
    public static final int confirm=0x7f07000c;
    public static final int copyright=0x7f0700a1;
    public static final int dialog_cancel=0x7f0700a0;
    public static final int dialog_ok=0x7f07009f;
    public static final int dingdanxiadanzhong=0x7f0700a8;
    public static final int duanxin_tips1=0x7f0700ac;
    public static final int duanxin_tips2=0x7f0700ad;
    public static final int duanxin_tips3=0x7f0700ae;
    public static final int fanhuichongshi=0x7f0700b2;
    public static final int forgetpaypsd=0x7f0700c0;
    public static final int getVerifyCode=0x7f070094;
    public static final int handlife_calls_info=0x7f070086;
    public static final int handlife_calls_title=0x7f070085;
    public static final int handlife_cheapeveryday=0x7f07008e;
    public static final int handlife_game=0x7f070089;
    public static final int handlife_homepay=0x7f070088;
    public static final int handlife_hotel=0x7f07008d;
    public static final int handlife_lottery_ticket_title=0x7f070087;
    public static final int handlife_movie=0x7f07008a;
    public static final int handlife_nearby=0x7f07008f;
    public static final int handlife_plane=0x7f07008b;
    public static final int handlife_shzhtong=0x7f07008c;
    public static final int hello=0x7f070001;
    public static final int hello_world=0x7f070009;
    public static final int hint_focus_camera=0x7f07000b;
    public static final int jiaoyichenggong=0x7f0700af;
    public static final int jiaoyizhong=0x7f0700b3;
    public static final int loading=0x7f070015;
    public static final int loginEnterQQNum=0x7f07009d;
    public static final int loginEnterQQPass=0x7f07009e;
    public static final int loginFailErrorCode=0x7f070098;
    public static final int loginFailErrorCodeCause=0x7f070099;
    public static final int loginPassWordError=0x7f07009a;
    public static final int loginReceiveVerifyCode=0x7f07009b;
    public static final int loginSucess=0x7f07009c;
    public static final int loginTimeOut=0x7f070097;
    public static final int loginWaiting=0x7f070093;
    /**
     * mapset holds 0x00, the lowest index here, even though it sits in the middle of the list.
     */
    public static final int mapset=0x7f070000;
    public static final int mask=0x7f07000e;
    public static final int menu_settings=0x7f070007;
    public static final int net_err_busy=0x7f070010;
    public static final int ok_back=0x7f0700a3;
    public static final int qb=0x7f0700a5;
    public static final int qb_yue=0x7f0700a4;
    public static final int qd=0x7f0700a6;
    public static final int qqpay_qb_title=0x7f070090;
    public static final int qqpay_qd_title=0x7f070091;
    public static final int qqpay_yb_title=0x7f070092;
    public static final int qqserver_black_diamond=0x7f07007b;
    public static final int qqserver_black_diamond_description=0x7f070081;
    public static final int qqserver_blue_diamond=0x7f07007a;
    public static final int qqserver_blue_diamond_description=0x7f070080;
    public static final int qqserver_green_diamond=0x7f07007d;
    public static final int qqserver_green_diamond_description=0x7f070083;
    public static final int qqserver_member=0x7f070078;
    public static final int qqserver_member_description=0x7f07007e;
    public static final int qqserver_red_diamond=0x7f07007c;
    public static final int qqserver_red_diamond_description=0x7f070082;
    public static final int qqserver_sprice=0x7f070084;
    public static final int qqserver_yellow_diamond=0x7f070079;
    public static final int qqserver_yellow_diamond_description=0x7f07007f;
    public static final int reserved=0x7f0700a2;
    public static final int result=0x7f070005;
    public static final int retry=0x7f07000d;
    public static final int sendLoginMsgFail=0x7f070096;
    /**
     * Each service_id_X sits one index below its service_name_X. AVAVIP is 0x59 with its name at
     * 0x5a, CFCLUB is 0x4b and 0x4c, and so on through the block from service_id_LTMCLUB (0x2f) to
     * service_name_MZYFF (0x62). This pairing holds only for these values, so refer to each string
     * by its own constant.
     */
    public static final int service_id_AVAVIP=0x7f070059;
    public static final int service_id_CFCLUB=0x7f07004b;
    public static final int service_id_DNFHZ=0x7f070049;
    public static final int service_id_LKWG=0x7f070055;
    public static final int service_id_LTCYCLUB=0x7f070031;
    public static final int service_id_LTMCLUB=0x7f07002f;
    public static final int service_id_MHVIP=0x7f07005f;
    public static final int service_id_MZYFF=0x7f070061;
    public static final int service_id_NBAVIP=0x7f07005b;
    public static final int service_id_NFJZGW=0x7f070035;
    public static final int service_id_NFQQF=0x7f070039;
    public static final int service_id_NFZXYY=0x7f07003d;
    public static final int service_id_PETVIP=0x7f070045;
    public static final int service_id_QQBOOKBY=0x7f070057;
    public static final int service_id_QQFCZZ=0x7f070053;
    public static final int service_id_QQR2BY=0x7f070051;
    public static final int service_id_QQXWZZ=0x7f07004f;
    public static final int service_id_XXJZGW=0x7f070033;
    public static final int service_id_XXQGAME=0x7f070043;
    public static final int service_id_XXQQF=0x7f070037;
    public static final int service_id_XXQQT=0x7f070047;
    public static final int service_id_XXSQQM=0x7f07003f;
    public static final int service_id_XXSQQY=0x7f070041;
    public static final int service_id_XXVIP=0x7f07004d;
    public static final int service_id_XXZXGP=0x7f07005d;
    public static final int service_id_XXZXYY=0x7f07003b;
    public static final int service_name_AVAVIP=0x7f07005a;
    /**
     * The *_INFO strings take their own block, 0x63 to 0x77, so an _INFO entry is not next to its
     * base name. For example, service_name_AVAVIP_INFO is 0x73 while service_name_AVAVIP is 0x5a.
     */
    public static final int service_name_AVAVIP_INFO=0x7f070073;
    public static final int service_name_CFCLUB=0x7f07004c;
    public static final int service_name_CFCLUB_INFO=0x7f07006d;
    public static final int service_name_DNFHZ=0x7f07004a;
    public static final int service_name_DNFHZ_INFO=0x7f07006c;
    public static final int service_name_LKWG=0x7f070056;
    public static final int service_name_LKWG_INFO=0x7f07006a;
    public static final int service_name_LTCYCLUB=0x7f070032;
    public static final int service_name_LTMCLUB=0x7f070030;
    public static final int service_name_LTMCLUB_INFO=0x7f070063;
    public static final int service_name_MHVIP=0x7f070060;
    public static final int service_name_MHVIP_INFO=0x7f070076;
    public static final int service_name_MZYFF=0x7f070062;
    public static final int service_name_MZYFF_INFO=0x7f070077;
    public static final int service_name_NBAVIP=0x7f07005c;
    public static final int service_name_NBAVIP_INFO=0x7f070074;
    public static final int service_name_NFJZGW=0x7f070036;
    public static final int service_name_NFQQF=0x7f07003a;
    public static final int service_name_NFQQF_INFO=0x7f070066;
    public static final int service_name_NFZXYY=0x7f07003e;
    public static final int service_name_PETVIP=0x7f070046;
    public static final int service_name_PETVIP_INFO=0x7f070068;
    public static final int service_name_QQBOOKBY=0x7f070058;
    public static final int service_name_QQBOOKBY_INFO=0x7f070072;
    public static final int service_name_QQFCZZ=0x7f070054;
    public static final int service_name_QQFCZZ_INFO=0x7f070071;
    public static final int service_name_QQR2BY=0x7f070052;
    public static final int service_name_QQR2BY_INFO=0x7f070070;
    public static final int service_name_QQXWZZ=0x7f070050;
    public static final int service_name_QQXWZZ_INFO=0x7f07006e;
    public static final int service_name_XXJZGW=0x7f070034;
    public static final int service_name_XXJZGW_INFO=0x7f070064;
    public static final int service_name_XXQGAME=0x7f070044;
    public static final int service_name_XXQGAME_INFO=0x7f070065;
    public static final int service_name_XXQQF=0x7f070038;
    public static final int service_name_XXQQT=0x7f070048;
    public static final int service_name_XXQQT_INFO=0x7f07006b;
    public static final int service_name_XXSQQM=0x7f070040;
    public static final int service_name_XXSQQM_INFO=0x7f070069;
    public static final int service_name_XXSQQY=0x7f070042;
    public static final int service_name_XXVIP=0x7f07004e;
    public static final int service_name_XXVIP_INFO=0x7f07006f;
    public static final int service_name_XXZXGP=0x7f07005e;
    public static final int service_name_XXZXGP_INFO=0x7f070075;
    public static final int service_name_XXZXYY=0x7f07003c;
    public static final int service_name_XXZXYY_INFO=0x7f070067;
    public static final int service_name_qb=0x7f07002c;
    public static final int service_name_qd=0x7f07002d;
    public static final int service_name_yb=0x7f07002e;
    public static final int skin_name=0x7f070003;
    public static final int start_recognizing=0x7f070006;
    /**
     * The four str_refresh_* strings hold 0x11 to 0x14 in the reverse of their listed order:
     * release is 0x11, pull is 0x12, loadding is 0x13 and lasttime is 0x14.
     */
    public static final int str_refresh_lasttime=0x7f070014;
    public static final int str_refresh_loadding=0x7f070013;
    public static final int str_refresh_pull=0x7f070012;
    public static final int str_refresh_release=0x7f070011;
    public static final int tab_index=0x7f070016;
    public static final int tab_individual_QCurrency=0x7f070025;
    public static final int tab_individual_QDot=0x7f070026;
    public static final int tab_individual_account=0x7f070022;
    public static final int tab_individual_account_balance=0x7f070024;
    public static final int tab_individual_balance=0x7f070023;
    public static final int tab_individual_dredged=0x7f070027;
    public static final int tab_individual_nickName=0x7f070021;
    public static final int tab_myinfo_about=0x7f07002b;
    public static final int tab_myinfo_clearupdate=0x7f07002a;
    public static final int tab_myinfo_feedback=0x7f070029;
    public static final int tab_myinfo_logoout=0x7f070028;
    public static final int tab_pay_payway_QCurrency=0x7f07001b;
    public static final int tab_pay_payway_QCurrency_intro=0x7f07001c;
    public static final int tab_pay_payway_QDot=0x7f07001d;
    public static final int tab_pay_payway_QDot_intro=0x7f07001e;
    public static final int tab_pay_payway_YiBei=0x7f07001f;
    public static final int tab_pay_payway_YiBei_intro=0x7f070020;
    public static final int tab_type=0x7f070017;
    public static final int tab_type_title=0x7f07001a;
    public static final int title_activity_main=0x7f070008;
    public static final int title_activity_recognition=0x7f07000a;
    public static final int wait40s=0x7f0700a9;
    public static final int wait_dayue=0x7f0700b4;
    public static final int wait_dayue2=0x7f0700b5;
    public static final int waiting_Fuck=0x7f0700b6;
    public static final int welcome=0x7f070004;
    /**
     * The wenxintips* names sort as text, so wenxintips10 follows wenxintips1 and comes before
     * wenxintips2. The indexes differ again: wenxintips2 is 0xb7, below wenxintips1 at 0xb8.
     */
    public static final int wenxintips1=0x7f0700b8;
    public static final int wenxintips10=0x7f0700bb;
    public static final int wenxintips2=0x7f0700b7;
    public static final int wenxintips20_1=0x7f0700bc;
    public static final int wenxintips20_2=0x7f0700bd;
    public static final int wenxintips21=0x7f0700be;
    public static final int wenxintips3=0x7f0700bf;
    public static final int wenxintips5=0x7f0700b9;
    public static final int wenxintips7=0x7f0700ba;
    public static final int xiadingdanchenggong=0x7f0700ab;
    /**
     * yuanyin (0xb1) ends the list. The list has 193 fields, and its top index, forgetpaypsd's
     * 0xc0, is 192.
     */
    public static final int yuanyin=0x7f0700b1;
}

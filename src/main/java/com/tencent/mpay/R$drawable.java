/*
 * Gives each drawable resource name an int handle 0x7f02EEEE for Android image APIs such as
 * Resources.getDrawable, ImageView.setImageResource and View.setBackgroundResource. The indexes
 * follow the fields' character-by-character ASCII order, so about_bg is 0x000 and axdown is 0x001.
 * Two entries break this order and sit above the end of the run. Because the fields are static
 * final ints, Java copies their values into every class that reads them, so a changed value
 * reaches such a class only when that class is recompiled too.
 */
package com.tencent.mpay;

/** 应用程序资源图片
 */
public final class R$drawable {
    /**
     * about_bg holds 0x000, the start of the alphabetical run that ends with zx_ax at 0x1fe.
     */
    public static final int about_bg=0x7f020000;
    public static final int axdown=0x7f020001;
    public static final int axdowntextcolor=0x7f020002;
    public static final int axuptextcolor=0x7f020003;
    public static final int back=0x7f020004;
    /**
     * backgroundcl breaks the alphabetical run. It is listed between back (0x004) and
     * balance_big_icon (0x005), yet it holds 0x200, the highest index in this class, one above
     * translucent_background's 0x1ff.
     */
    public static final int backgroundcl=0x7f020200;
    public static final int balance_big_icon=0x7f020005;
    public static final int balance_icon=0x7f020006;
    public static final int balance_text_color=0x7f020007;
    public static final int bg=0x7f020008;
    public static final int bg_repeat=0x7f020009;
    public static final int blue_rect=0x7f02000a;
    public static final int bottombar=0x7f02000b;
    public static final int bottombar_active=0x7f02000c;
    public static final int bottombar_line=0x7f02000d;
    public static final int bottombar_select=0x7f02000e;
    public static final int button=0x7f02000f;
    public static final int button2=0x7f020010;
    public static final int button2_down=0x7f020011;
    public static final int button_active=0x7f020012;
    public static final int button_blue=0x7f020013;
    public static final int button_blue_active=0x7f020014;
    public static final int button_focus=0x7f020015;
    public static final int button_normal=0x7f020016;
    public static final int button_radio=0x7f020017;
    public static final int button_userguide=0x7f020018;
    public static final int button_white_active=0x7f020019;
    public static final int camera_normal=0x7f02001a;
    public static final int cc=0x7f02001b;
    public static final int char35_16x24=0x7f02001c;
    public static final int char48_16x24=0x7f02001d;
    public static final int char49_16x24=0x7f02001e;
    public static final int char50_16x24=0x7f02001f;
    public static final int char51_16x24=0x7f020020;
    public static final int char52_16x24=0x7f020021;
    public static final int char53_16x24=0x7f020022;
    public static final int char54_16x24=0x7f020023;
    public static final int char55_16x24=0x7f020024;
    public static final int char56_16x24=0x7f020025;
    public static final int char57_16x24=0x7f020026;
    public static final int char62_16x24=0x7f020027;
    public static final int char70_16x24=0x7f020028;
    public static final int char71_16x24=0x7f020029;
    public static final int char72_16x24=0x7f02002a;
    public static final int char73_16x24=0x7f02002b;
    public static final int char74_16x24=0x7f02002c;
    public static final int charge_fail=0x7f02002d;
    public static final int charge_step_commit=0x7f02002e;
    public static final int charge_step_login=0x7f02002f;
    public static final int charge_step_more=0x7f020030;
    public static final int charge_step_more_active=0x7f020031;
    public static final int charge_step_more_button=0x7f020032;
    public static final int charge_step_more_icon1=0x7f020033;
    public static final int charge_step_more_icon2=0x7f020034;
    public static final int charge_step_more_icon3=0x7f020035;
    public static final int charge_step_more_line=0x7f020036;
    public static final int charge_step_navigation=0x7f020037;
    public static final int charge_step_navigation_active=0x7f020038;
    public static final int charge_sucess=0x7f020039;
    public static final int checkbox=0x7f02003a;
    public static final int checkbox_checked=0x7f02003b;
    public static final int checkbox_normal=0x7f02003c;
    public static final int cnma=0x7f02003d;
    public static final int dax=0x7f02003e;
    public static final int delete=0x7f02003f;
    public static final int downbar=0x7f020040;
    public static final int dt11=0x7f020041;
    public static final int dtax=0x7f020042;
    public static final int dtax1=0x7f020043;
    /**
     * The f* names sort character by character, not by number: f1 is 0x044, f10 is 0x045 and f100
     * is 0x046, and f2 only comes after f199. Code that stepped from f1 by adding 1 would
     * therefore reach f10, not f2.
     */
    public static final int f1=0x7f020044;
    public static final int f10=0x7f020045;
    public static final int f100=0x7f020046;
    public static final int f101=0x7f020047;
    public static final int f102=0x7f020048;
    public static final int f103=0x7f020049;
    public static final int f104=0x7f02004a;
    public static final int f105=0x7f02004b;
    public static final int f106=0x7f02004c;
    public static final int f107=0x7f02004d;
    public static final int f108=0x7f02004e;
    public static final int f109=0x7f02004f;
    public static final int f11=0x7f020050;
    public static final int f110=0x7f020051;
    public static final int f111=0x7f020052;
    public static final int f112=0x7f020053;
    public static final int f113=0x7f020054;
    public static final int f114=0x7f020055;
    public static final int f115=0x7f020056;
    public static final int f116=0x7f020057;
    public static final int f117=0x7f020058;
    public static final int f118=0x7f020059;
    public static final int f119=0x7f02005a;
    public static final int f12=0x7f02005b;
    public static final int f120=0x7f02005c;
    public static final int f121=0x7f02005d;
    public static final int f122=0x7f02005e;
    public static final int f123=0x7f02005f;
    public static final int f124=0x7f020060;
    /**
     * f126 holds 0x061, directly after f124's 0x060. Indexes count only the names that are
     * present, so a name's index cannot be worked out from the number inside the name.
     */
    public static final int f126=0x7f020061;
    public static final int f127=0x7f020062;
    public static final int f128=0x7f020063;
    public static final int f129=0x7f020064;
    public static final int f13=0x7f020065;
    public static final int f130=0x7f020066;
    public static final int f131=0x7f020067;
    public static final int f132=0x7f020068;
    public static final int f133=0x7f020069;
    public static final int f134=0x7f02006a;
    public static final int f135=0x7f02006b;
    public static final int f136=0x7f02006c;
    public static final int f137=0x7f02006d;
    public static final int f138=0x7f02006e;
    public static final int f139=0x7f02006f;
    public static final int f14=0x7f020070;
    public static final int f140=0x7f020071;
    public static final int f141=0x7f020072;
    public static final int f142=0x7f020073;
    public static final int f143=0x7f020074;
    public static final int f144=0x7f020075;
    public static final int f145=0x7f020076;
    public static final int f146=0x7f020077;
    public static final int f147=0x7f020078;
    public static final int f148=0x7f020079;
    public static final int f149=0x7f02007a;
    public static final int f15=0x7f02007b;
    public static final int f150=0x7f02007c;
    public static final int f151=0x7f02007d;
    public static final int f152=0x7f02007e;
    public static final int f153=0x7f02007f;
    public static final int f154=0x7f020080;
    public static final int f155=0x7f020081;
    public static final int f156=0x7f020082;
    public static final int f157=0x7f020083;
    public static final int f158=0x7f020084;
    public static final int f159=0x7f020085;
    public static final int f16=0x7f020086;
    public static final int f160=0x7f020087;
    public static final int f161=0x7f020088;
    public static final int f162=0x7f020089;
    public static final int f163=0x7f02008a;
    public static final int f164=0x7f02008b;
    public static final int f165=0x7f02008c;
    public static final int f166=0x7f02008d;
    public static final int f167=0x7f02008e;
    public static final int f168=0x7f02008f;
    public static final int f169=0x7f020090;
    public static final int f17=0x7f020091;
    public static final int f170=0x7f020092;
    public static final int f171=0x7f020093;
    public static final int f172=0x7f020094;
    public static final int f173=0x7f020095;
    public static final int f174=0x7f020096;
    public static final int f175=0x7f020097;
    public static final int f176=0x7f020098;
    public static final int f177=0x7f020099;
    public static final int f178=0x7f02009a;
    public static final int f179=0x7f02009b;
    public static final int f18=0x7f02009c;
    public static final int f180=0x7f02009d;
    public static final int f181=0x7f02009e;
    public static final int f182=0x7f02009f;
    public static final int f183=0x7f0200a0;
    public static final int f184=0x7f0200a1;
    public static final int f185=0x7f0200a2;
    public static final int f186=0x7f0200a3;
    public static final int f187=0x7f0200a4;
    public static final int f188=0x7f0200a5;
    public static final int f189=0x7f0200a6;
    public static final int f19=0x7f0200a7;
    public static final int f190=0x7f0200a8;
    public static final int f191=0x7f0200a9;
    public static final int f192=0x7f0200aa;
    public static final int f193=0x7f0200ab;
    public static final int f194=0x7f0200ac;
    public static final int f195=0x7f0200ad;
    public static final int f196=0x7f0200ae;
    public static final int f197=0x7f0200af;
    public static final int f198=0x7f0200b0;
    public static final int f199=0x7f0200b1;
    /**
     * f2 (0x0b2) comes right after f199 (0x0b1) because, after the shared 'f', the character '2'
     * is greater than '1'. Being a prefix, f2 then sorts before f20, which is 0x0b3.
     */
    public static final int f2=0x7f0200b2;
    public static final int f20=0x7f0200b3;
    public static final int f200=0x7f0200b4;
    public static final int f201=0x7f0200b5;
    public static final int f202=0x7f0200b6;
    public static final int f203=0x7f0200b7;
    public static final int f204=0x7f0200b8;
    public static final int f205=0x7f0200b9;
    public static final int f206=0x7f0200ba;
    public static final int f207=0x7f0200bb;
    public static final int f208=0x7f0200bc;
    public static final int f209=0x7f0200bd;
    public static final int f21=0x7f0200be;
    public static final int f210=0x7f0200bf;
    public static final int f211=0x7f0200c0;
    public static final int f212=0x7f0200c1;
    public static final int f213=0x7f0200c2;
    public static final int f214=0x7f0200c3;
    public static final int f215=0x7f0200c4;
    public static final int f216=0x7f0200c5;
    public static final int f217=0x7f0200c6;
    public static final int f218=0x7f0200c7;
    public static final int f219=0x7f0200c8;
    public static final int f22=0x7f0200c9;
    public static final int f220=0x7f0200ca;
    public static final int f221=0x7f0200cb;
    public static final int f222=0x7f0200cc;
    public static final int f223=0x7f0200cd;
    public static final int f224=0x7f0200ce;
    public static final int f225=0x7f0200cf;
    public static final int f226=0x7f0200d0;
    public static final int f227=0x7f0200d1;
    public static final int f228=0x7f0200d2;
    public static final int f229=0x7f0200d3;
    public static final int f23=0x7f0200d4;
    public static final int f230=0x7f0200d5;
    public static final int f231=0x7f0200d6;
    public static final int f232=0x7f0200d7;
    public static final int f233=0x7f0200d8;
    public static final int f234=0x7f0200d9;
    public static final int f235=0x7f0200da;
    public static final int f236=0x7f0200db;
    public static final int f237=0x7f0200dc;
    public static final int f238=0x7f0200dd;
    public static final int f239=0x7f0200de;
    public static final int f24=0x7f0200df;
    public static final int f240=0x7f0200e0;
    public static final int f241=0x7f0200e1;
    public static final int f242=0x7f0200e2;
    public static final int f243=0x7f0200e3;
    public static final int f25=0x7f0200e4;
    public static final int f26=0x7f0200e5;
    public static final int f28=0x7f0200e6;
    public static final int f29=0x7f0200e7;
    /**
     * f3 at 0x0e8 follows f29 (0x0e7), the same pattern as f2 after f199.
     */
    public static final int f3=0x7f0200e8;
    public static final int f30=0x7f0200e9;
    public static final int f31=0x7f0200ea;
    public static final int f32=0x7f0200eb;
    public static final int f33=0x7f0200ec;
    public static final int f34=0x7f0200ed;
    public static final int f35=0x7f0200ee;
    public static final int f36=0x7f0200ef;
    public static final int f37=0x7f0200f0;
    public static final int f38=0x7f0200f1;
    public static final int f39=0x7f0200f2;
    public static final int f4=0x7f0200f3;
    public static final int f40=0x7f0200f4;
    public static final int f41=0x7f0200f5;
    public static final int f42=0x7f0200f6;
    public static final int f43=0x7f0200f7;
    public static final int f44=0x7f0200f8;
    public static final int f45=0x7f0200f9;
    public static final int f46=0x7f0200fa;
    public static final int f47=0x7f0200fb;
    public static final int f48=0x7f0200fc;
    public static final int f49=0x7f0200fd;
    public static final int f5=0x7f0200fe;
    public static final int f50=0x7f0200ff;
    public static final int f51=0x7f020100;
    public static final int f52=0x7f020101;
    public static final int f53=0x7f020102;
    public static final int f54=0x7f020103;
    public static final int f55=0x7f020104;
    public static final int f56=0x7f020105;
    public static final int f57=0x7f020106;
    public static final int f58=0x7f020107;
    public static final int f59=0x7f020108;
    public static final int f6=0x7f020109;
    public static final int f60=0x7f02010a;
    public static final int f61=0x7f02010b;
    public static final int f62=0x7f02010c;
    public static final int f63=0x7f02010d;
    public static final int f64=0x7f02010e;
    public static final int f65=0x7f02010f;
    public static final int f66=0x7f020110;
    public static final int f67=0x7f020111;
    public static final int f68=0x7f020112;
    public static final int f69=0x7f020113;
    public static final int f7=0x7f020114;
    public static final int f70=0x7f020115;
    public static final int f71=0x7f020116;
    public static final int f72=0x7f020117;
    public static final int f73=0x7f020118;
    public static final int f74=0x7f020119;
    public static final int f75=0x7f02011a;
    public static final int f76=0x7f02011b;
    public static final int f77=0x7f02011c;
    public static final int f78=0x7f02011d;
    public static final int f79=0x7f02011e;
    public static final int f8=0x7f02011f;
    public static final int f80=0x7f020120;
    public static final int f81=0x7f020121;
    public static final int f82=0x7f020122;
    public static final int f83=0x7f020123;
    public static final int f84=0x7f020124;
    public static final int f85=0x7f020125;
    public static final int f86=0x7f020126;
    public static final int f87=0x7f020127;
    public static final int f88=0x7f020128;
    public static final int f89=0x7f020129;
    public static final int f9=0x7f02012a;
    public static final int f90=0x7f02012b;
    public static final int f91=0x7f02012c;
    public static final int f92=0x7f02012d;
    public static final int f93=0x7f02012e;
    public static final int f94=0x7f02012f;
    public static final int f95=0x7f020130;
    public static final int f96=0x7f020131;
    public static final int f97=0x7f020132;
    public static final int f98=0x7f020133;
    /**
     * f99 at 0x134 closes the f* run that began with f1 at 0x044, and facebackground follows it at
     * 0x135.
     */
    public static final int f99=0x7f020134;
    public static final int facebackground=0x7f020135;
    public static final int failure2x=0x7f020136;
    public static final int gallery_item_background=0x7f020137;
    public static final int game=0x7f020138;
    public static final int group_bottom=0x7f020139;
    public static final int group_bottom_highlight=0x7f02013a;
    public static final int group_bottom_normal=0x7f02013b;
    public static final int group_box=0x7f02013c;
    public static final int group_mid=0x7f02013d;
    public static final int group_mid_highlight=0x7f02013e;
    public static final int group_mid_normal=0x7f02013f;
    public static final int group_top=0x7f020140;
    public static final int group_top_highlight=0x7f020141;
    public static final int group_top_normal=0x7f020142;
    public static final int grouptitle=0x7f020143;
    public static final int guide01=0x7f020144;
    public static final int guide02=0x7f020145;
    public static final int guide03=0x7f020146;
    public static final int guide04=0x7f020147;
    public static final int handlife_calls=0x7f020148;
    public static final int handlife_inputbox=0x7f020149;
    public static final int handlife_inputbox_active=0x7f02014a;
    public static final int handlife_itemcolor_selector=0x7f02014b;
    public static final int handlife_lottery_ticket=0x7f02014c;
    public static final int handlife_movie=0x7f02014d;
    public static final int handlife_plane=0x7f02014e;
    public static final int handlife_prepaid_line=0x7f02014f;
    public static final int handlife_selector=0x7f020150;
    public static final int head=0x7f020151;
    public static final int hole_bg=0x7f020152;
    public static final int homepay=0x7f020153;
    public static final int hotel=0x7f020154;
    public static final int hui=0x7f020155;
    /**
     * ic_launcher (0x156) and icon (0x157) are two separate entries that happen to be adjacent in
     * sort order.
     */
    public static final int ic_launcher=0x7f020156;
    public static final int icon=0x7f020157;
    public static final int item_select=0x7f020158;
    public static final int item_selected=0x7f020159;
    /**
     * jiantou2 (0x15b) directly follows jiantou (0x15a) because a name sorts after any name that
     * is a prefix of it.
     */
    public static final int jiantou=0x7f02015a;
    public static final int jiantou2=0x7f02015b;
    public static final int layout_selector=0x7f02015c;
    public static final int lbs=0x7f02015d;
    public static final int line_repeat=0x7f02015e;
    public static final int line_repeat2=0x7f02015f;
    public static final int list_item_bg_normal=0x7f020160;
    public static final int list_item_bg_selected=0x7f020161;
    public static final int log_out=0x7f020162;
    public static final int login_group_box=0x7f020163;
    public static final int login_pop_box=0x7f020164;
    public static final int mask=0x7f020165;
    public static final int movie=0x7f020166;
    public static final int mytoast=0x7f020167;
    public static final int mytoast_image=0x7f020168;
    public static final int new_button=0x7f020169;
    public static final int new_group_box=0x7f02016a;
    public static final int order_success=0x7f02016b;
    public static final int paydetail_bg=0x7f02016c;
    public static final int paydetail_hole=0x7f02016d;
    public static final int plane=0x7f02016e;
    public static final int pop_group_box=0x7f02016f;
    public static final int prepaidrecharge_contacts=0x7f020170;
    public static final int prepaidrecharge_price_button=0x7f020171;
    public static final int prepaidrecharge_price_button_active=0x7f020172;
    public static final int pull_refush_selector=0x7f020173;
    public static final int qqbutton=0x7f020174;
    public static final int qx=0x7f020175;
    public static final int qx_down=0x7f020176;
    public static final int real_line=0x7f020177;
    public static final int record_desk=0x7f020178;
    public static final int rmb=0x7f020179;
    public static final int search_button=0x7f02017a;
    public static final int search_tab_normal=0x7f02017b;
    public static final int select_false=0x7f02017c;
    public static final int select_true=0x7f02017d;
    public static final int separate_line=0x7f02017e;
    public static final int separate_line2=0x7f02017f;
    /**
     * The ser* names sort by character. ser01_2x (0x180) comes first. ser11_2x (0x183) comes
     * before ser1_2x (0x195) because '1' sorts below '_'. ser2_2x (0x1a1) follows ser24_b (0x1a0).
     */
    public static final int ser01_2x=0x7f020180;
    public static final int ser02_2x=0x7f020181;
    public static final int ser03_2x=0x7f020182;
    public static final int ser11_2x=0x7f020183;
    public static final int ser11_b=0x7f020184;
    public static final int ser12_2x=0x7f020185;
    public static final int ser12_b=0x7f020186;
    public static final int ser13_2x=0x7f020187;
    public static final int ser13_b=0x7f020188;
    public static final int ser14_2x=0x7f020189;
    public static final int ser14_b=0x7f02018a;
    public static final int ser15_2x=0x7f02018b;
    public static final int ser15_b=0x7f02018c;
    public static final int ser16_2x=0x7f02018d;
    public static final int ser16_b=0x7f02018e;
    public static final int ser17_2x=0x7f02018f;
    public static final int ser17_b=0x7f020190;
    public static final int ser18_2x=0x7f020191;
    public static final int ser18_b=0x7f020192;
    public static final int ser19_2x=0x7f020193;
    public static final int ser19_b=0x7f020194;
    public static final int ser1_2x=0x7f020195;
    public static final int ser1_b=0x7f020196;
    public static final int ser20_2x=0x7f020197;
    public static final int ser20_b=0x7f020198;
    public static final int ser21_2x=0x7f020199;
    public static final int ser21_b=0x7f02019a;
    public static final int ser22_2x=0x7f02019b;
    public static final int ser22_b=0x7f02019c;
    public static final int ser23_2x=0x7f02019d;
    public static final int ser23_b=0x7f02019e;
    public static final int ser24_2x=0x7f02019f;
    public static final int ser24_b=0x7f0201a0;
    public static final int ser2_2x=0x7f0201a1;
    public static final int ser2_b=0x7f0201a2;
    public static final int ser3_2x=0x7f0201a3;
    public static final int ser3_b=0x7f0201a4;
    public static final int ser4_2x=0x7f0201a5;
    public static final int ser4_b=0x7f0201a6;
    public static final int ser5_2x=0x7f0201a7;
    public static final int ser5_b=0x7f0201a8;
    public static final int ser6_2x=0x7f0201a9;
    public static final int ser6_b=0x7f0201aa;
    /**
     * ser_select (0x1ab), ser_space and ser_white come after every ser name followed by a digit,
     * because '_' (0x5f) sorts above the digits.
     */
    public static final int ser_select=0x7f0201ab;
    public static final int ser_space=0x7f0201ac;
    public static final int ser_white=0x7f0201ad;
    public static final int singlearrow=0x7f0201ae;
    /**
     * singlearrow2_black (0x1af) and singlearrow2_white (0x1b0) come before singlearrow_selector
     * (0x1b1) because '2' sorts below '_'.
     */
    public static final int singlearrow2_black=0x7f0201af;
    public static final int singlearrow2_white=0x7f0201b0;
    public static final int singlearrow_selector=0x7f0201b1;
    public static final int singlestring=0x7f0201b2;
    public static final int smile2x=0x7f0201b3;
    public static final int splash=0x7f0201b4;
    public static final int srk1=0x7f0201b5;
    public static final int srk2=0x7f0201b6;
    public static final int srk3=0x7f0201b7;
    public static final int status_failure=0x7f0201b8;
    public static final int status_success=0x7f0201b9;
    public static final int switch_user=0x7f0201ba;
    public static final int tab_app_select=0x7f0201bb;
    public static final int tab_app_unselect=0x7f0201bc;
    public static final int tab_bg=0x7f0201bd;
    public static final int tab_bg_selected=0x7f0201be;
    public static final int tab_bg_selected_blank=0x7f0201bf;
    public static final int tab_bg_selector=0x7f0201c0;
    public static final int tab_category_normal=0x7f0201c1;
    public static final int tab_category_selected=0x7f0201c2;
    public static final int tab_divider=0x7f0201c3;
    public static final int tab_home_normal=0x7f0201c4;
    public static final int tab_home_selected=0x7f0201c5;
    public static final int tab_rank_normal=0x7f0201c6;
    public static final int tab_rank_selected=0x7f0201c7;
    /**
     * tabbar (0x1c8) follows tab_rank_selected (0x1c7) because, at the fourth character, '_'
     * (0x5f) is below 'b' (0x62).
     */
    public static final int tabbar=0x7f0201c8;
    public static final int tabbar_charge=0x7f0201c9;
    public static final int tabbar_charge_selected=0x7f0201ca;
    public static final int tabbar_more=0x7f0201cb;
    public static final int tabbar_more_selected=0x7f0201cc;
    public static final int tabbar_person=0x7f0201cd;
    public static final int tabbar_person_selected=0x7f0201ce;
    public static final int tabbar_record=0x7f0201cf;
    public static final int tabbar_record_selected=0x7f0201d0;
    public static final int tabbar_service=0x7f0201d1;
    public static final int tabbar_service_selected=0x7f0201d2;
    /**
     * text_color here (0x7f0201d3) and R$color.text_color (0x7f050022) share a name but differ in
     * the type byte. A drawable getter given the color handle resolves that color resource instead
     * of this drawable.
     */
    public static final int text_color=0x7f0201d3;
    public static final int tip_icon=0x7f0201d4;
    public static final int title_bar=0x7f0201d5;
    public static final int tong=0x7f0201d6;
    public static final int top_tabbar=0x7f0201d7;
    public static final int topbar=0x7f0201d8;
    public static final int toptabbar_select=0x7f0201d9;
    public static final int toptabbar_select_active=0x7f0201da;
    public static final int toptabbar_selecttab=0x7f0201db;
    /**
     * translucent_background holds 0x1ff instead of a place between toptabbar_selecttab (0x1db)
     * and userguide_btn (0x1dc). Together with backgroundcl at 0x200, it sits above the end of the
     * alphabetical run.
     */
    public static final int translucent_background=0x7f0201ff;
    public static final int userguide_btn=0x7f0201dc;
    public static final int waiting2x=0x7f0201dd;
    public static final int wb_bg_btn_follow_across=0x7f0201de;
    public static final int wb_bg_btn_follow_nor=0x7f0201df;
    public static final int wb_bg_btn_follow_press=0x7f0201e0;
    public static final int wb_bg_btn_follow_selector=0x7f0201e1;
    public static final int wb_bg_tabbar=0x7f0201e2;
    public static final int wb_bg_titlebar_shadow=0x7f0201e3;
    public static final int wb_bg_topiclist_b_across=0x7f0201e4;
    public static final int wb_bg_topiclist_b_nor=0x7f0201e5;
    public static final int wb_bg_topiclist_b_press=0x7f0201e6;
    public static final int wb_bg_topiclist_m_across=0x7f0201e7;
    public static final int wb_bg_topiclist_m_nor=0x7f0201e8;
    public static final int wb_bg_topiclist_m_press=0x7f0201e9;
    public static final int wb_bg_topiclist_t_across=0x7f0201ea;
    public static final int wb_bg_topiclist_t_nor=0x7f0201eb;
    public static final int wb_bg_topiclist_t_press=0x7f0201ec;
    public static final int wb_bg_whitebar_across=0x7f0201ed;
    public static final int wb_bg_whitebar_nor=0x7f0201ee;
    public static final int wb_bg_whitebar_press=0x7f0201ef;
    public static final int wb_concern_bar_bg_angle=0x7f0201f0;
    public static final int wb_concern_bar_bg_halfround_down=0x7f0201f1;
    public static final int wb_concern_bar_bg_halfround_up=0x7f0201f2;
    public static final int wb_icon_busy=0x7f0201f3;
    public static final int wb_icon_tabbar_at_selector=0x7f0201f4;
    public static final int wb_icon_tabbar_main_selector=0x7f0201f5;
    public static final int wb_icon_tabbar_message_selector=0x7f0201f6;
    public static final int wb_icon_tabbar_more_selector=0x7f0201f7;
    public static final int wb_icon_tabbar_search_selector=0x7f0201f8;
    public static final int wb_list_cutline=0x7f0201f9;
    public static final int wb_refresh_arrow=0x7f0201fa;
    /**
     * year also exists as R$id.year (0x7f0800da). The two are unrelated handles, told apart by the
     * type byte (0x02 here, 0x08 there).
     */
    public static final int year=0x7f0201fb;
    public static final int zhi1=0x7f0201fc;
    public static final int zx=0x7f0201fd;
    /**
     * zx_ax at 0x1fe ends the alphabetical run. The run covers 0x000 through 0x1fe, which is 511
     * entries, and with the two out-of-order entries the list has 513 fields.
     */
    public static final int zx_ax=0x7f0201fe;
}

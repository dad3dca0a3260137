/*
 * Gives each view id an int handle of the form 0x7f08EEEE, with entries 0x000 to 0x16f, for
 * View.findViewById and any other API that takes an id resource. An id is only a tag: findViewById
 * returns null when the hierarchy it searches holds no view with that id. Fields are in ASCII
 * order, so capitalised names such as BalancegmBut come before about, and names that differ only
 * in case are different ids. As compile-time constants, the values stay copied in the classes that
 * read them until those classes are recompiled.
 */
package com.tencent.mpay;

/** 应用程序ID
 */
public final class R$id {
    /**
     * BalancegmBut leads the list because 'B' (0x42) sorts below every lowercase letter. Its index
     * is 0x05c.
     */
    public static final int BalancegmBut=0x7f08005c;
    public static final int BalanceqqBut=0x7f08006c;
    public static final int BalancetelBut=0x7f080085;
    public static final int BalancetenBut=0x7f080077;
    public static final int ChargeLL=0x7f080041;
    public static final int ChargeRL=0x7f080048;
    public static final int EditText_PROM=0x7f08013d;
    public static final int FrameLayout1=0x7f080010;
    public static final int MyInfoReline=0x7f0800e7;
    public static final int TextView_PROM=0x7f08013c;
    public static final int WebView01=0x7f080166;
    public static final int WenXingmBut=0x7f08005a;
    public static final int WenXinmoreBut=0x7f080091;
    public static final int WenXinqqBut=0x7f08006b;
    public static final int WenXintelBut=0x7f080084;
    public static final int WenXintenBut=0x7f080076;
    /**
     * about here (0x7f080108) and R$layout.about (0x7f030000) share a name, but this handle tags a
     * view and does not refer to the layout.
     */
    public static final int about=0x7f080108;
    /**
     * about_tab (0x00c) comes before about_back (0x00d) in index order, although the list shows
     * them the other way round. Past the first block, indexes do not follow the names.
     */
    public static final int about_back=0x7f08000d;
    public static final int about_tab=0x7f08000c;
    public static final int about_txt=0x7f080109;
    public static final int account=0x7f0800e3;
    public static final int alertcancel=0x7f08001a;
    public static final int alertok=0x7f08001b;
    public static final int alerttext=0x7f080019;
    public static final int alerttitle=0x7f080018;
    public static final int alertverifydialog=0x7f08001c;
    public static final int allin=0x7f0800bd;
    public static final int amount=0x7f080127;
    public static final int amount_detail=0x7f080128;
    public static final int appid=0x7f080124;
    public static final int appid_detail=0x7f080125;
    public static final int atTerm=0x7f0800db;
    public static final int atTermDate=0x7f0800dd;
    public static final int atTermLeft=0x7f0800de;
    public static final int at_icon=0x7f0800f3;
    public static final int attr=0x7f0800d2;
    /**
     * auto_focus holds 0x000. The next eleven indexes, 0x001 to 0x00b, go alphabetically to
     * decode, decode_failed, decode_succeeded, encode_failed, encode_succeeded,
     * launch_product_query, quit, restart_preview, return_scan_result and the two
     * search_book_contents_* ids. These twelve form a block apart from the rest, whose indexes
     * begin at 0x00c with about_tab.
     */
    public static final int auto_focus=0x7f080000;
    public static final int backToCharge=0x7f080031;
    public static final int balanceCount=0x7f080157;
    public static final int balanceIcon=0x7f08005d;
    public static final int balanceNum=0x7f080155;
    public static final int balanceResultText=0x7f0800c1;
    public static final int balanceStr=0x7f080154;
    public static final int balanceStr1=0x7f080156;
    public static final int balanceText=0x7f0800c0;
    public static final int banner=0x7f080023;
    public static final int bannerClose=0x7f080024;
    public static final int bg_paydetail=0x7f08011b;
    public static final int blackBut=0x7f080021;
    public static final int blackBut_qc=0x7f08014f;
    public static final int blackBut_qr=0x7f080152;
    public static final int blank_refresh1=0x7f08014a;
    public static final int blank_refresh2=0x7f08014e;
    public static final int blank_vs=0x7f080147;
    public static final int blucrect=0x7f080017;
    public static final int btnConfirm=0x7f080014;
    public static final int btnRetry=0x7f080015;
    public static final int button_userguide=0x7f080163;
    public static final int buyer=0x7f08012a;
    public static final int buyer_detail=0x7f08011f;
    public static final int camera_preview_surfaceview=0x7f080011;
    public static final int cao=0x7f080099;
    public static final int carID_error_relayout=0x7f0800b9;
    public static final int carID_input_error_mess_txt=0x7f0800ba;
    public static final int cardNum=0x7f080153;
    public static final int carshTV=0x7f080098;
    public static final int cb_checkbox=0x7f08010b;
    public static final int chargeProgressBar=0x7f080042;
    public static final int chargeShadowImg=0x7f080049;
    public static final int chargeTopRL=0x7f08001f;
    public static final int charge_resultImg=0x7f080038;
    public static final int charge_resultLL=0x7f080033;
    public static final int charge_resultRL1=0x7f080034;
    public static final int charge_resultRL2=0x7f080037;
    public static final int charge_resultSV=0x7f080036;
    public static final int chargestep_qb_login_rl=0x7f0800aa;
    public static final int commitBut=0x7f0800d6;
    public static final int content=0x7f08002b;
    public static final int ctbtm=0x7f080053;
    public static final int current_action=0x7f0800c4;
    public static final int cuteline=0x7f080144;
    public static final int czje=0x7f0800d3;
    public static final int czkjm=0x7f08009d;
    public static final int debug_image_view=0x7f080030;
    public static final int decode=0x7f080001;
    public static final int decode_failed=0x7f080002;
    public static final int decode_succeeded=0x7f080003;
    public static final int detail=0x7f08003a;
    public static final int detail_rl=0x7f080039;
    public static final int detailqd=0x7f08003b;
    public static final int details=0x7f080096;
    public static final int divline=0x7f0800af;
    public static final int dredged=0x7f0800e8;
    public static final int dredgedtext=0x7f0800e9;
    public static final int dredgtext1=0x7f0800ea;
    public static final int empty_view=0x7f080148;
    public static final int encode_failed=0x7f080004;
    public static final int encode_succeeded=0x7f080005;
    public static final int endtime=0x7f08012c;
    public static final int endtime_detail=0x7f08012d;
    public static final int face=0x7f0800e1;
    public static final int facebackground=0x7f0800e0;
    public static final int failreason=0x7f080121;
    public static final int failreason_detail=0x7f080122;
    public static final int fankui=0x7f0800fd;
    public static final int fankui_text=0x7f0800fe;
    public static final int firstItem=0x7f08011c;
    public static final int firstRow=0x7f0800c7;
    public static final int fiveItem=0x7f080129;
    public static final int forgetpsd=0x7f080117;
    public static final int fourItem=0x7f080126;
    public static final int fullscreen_loading_indicator=0x7f0800c3;
    public static final int gm100But=0x7f080058;
    public static final int gm10But=0x7f080054;
    public static final int gm20But=0x7f080055;
    public static final int gm30But=0x7f080056;
    public static final int gm50But=0x7f080057;
    public static final int gmBgImg=0x7f08004b;
    public static final int gmBut=0x7f080043;
    public static final int gmCommitBut=0x7f080059;
    public static final int gmMountTV=0x7f080052;
    public static final int gmMountTVTips=0x7f08009e;
    public static final int gmNumBtn=0x7f08009b;
    public static final int gmNumET=0x7f08004f;
    public static final int gmNumTV=0x7f08004e;
    public static final int gmPsdBtn=0x7f08009c;
    public static final int gmPsdET=0x7f080051;
    public static final int gmPsdTV=0x7f080050;
    public static final int gmQQET=0x7f08004d;
    public static final int gmQQTV=0x7f08004c;
    public static final int gmRL=0x7f08004a;
    public static final int gmRL1=0x7f0800c9;
    public static final int gridview=0x7f0800c5;
    public static final int header=0x7f080159;
    public static final int hole=0x7f080131;
    public static final int home_icon=0x7f0800f1;
    /**
     * icon (0x7f080132) is unrelated to R$drawable.icon (0x7f020157); the type byte (0x08 here,
     * 0x02 there) keeps the two apart.
     */
    public static final int icon=0x7f080132;
    public static final int image_1=0x7f08010d;
    public static final int image_item=0x7f0800eb;
    public static final int image_item_1=0x7f080026;
    public static final int image_item_2=0x7f08002a;
    public static final int image_statue=0x7f080137;
    public static final int imgMask=0x7f080016;
    public static final int info1=0x7f0800ca;
    public static final int info2=0x7f0800cc;
    public static final int info3=0x7f0800cd;
    public static final int info4=0x7f0800ce;
    public static final int infolinear=0x7f0800cb;
    public static final int input=0x7f0800cf;
    public static final int inputcountLL=0x7f0800c2;
    public static final int itemline1=0x7f0800fc;
    public static final int itemline2=0x7f0800ff;
    public static final int itemline3=0x7f080105;
    public static final int itemline4=0x7f080107;
    public static final int ivSplash=0x7f08015e;
    public static final int iv_arrow=0x7f08015c;
    public static final int iv_toast=0x7f08015d;
    public static final int launch_product_query=0x7f080006;
    public static final int layout=0x7f080161;
    public static final int linearlayout_out_1=0x7f080027;
    public static final int list_empty=0x7f080146;
    public static final int list_gridView=0x7f0800ee;
    public static final int list_page_pull=0x7f0800ed;
    public static final int listview=0x7f080025;
    public static final int login=0x7f0800b5;
    public static final int logo=0x7f080160;
    public static final int logout=0x7f080104;
    public static final int lv_first=0x7f08015b;
    public static final int mQQ=0x7f08013a;
    public static final int mQQDelete=0x7f08013b;
    public static final int moreBgImg=0x7f080087;
    public static final int moreBut=0x7f080047;
    public static final int moreMountTV=0x7f08008a;
    public static final int moreQQET=0x7f080089;
    public static final int moreQQName=0x7f08008b;
    public static final int moreQQTV=0x7f080088;
    public static final int moreRL=0x7f080086;
    public static final int moreYF=0x7f08008d;
    public static final int more_icon=0x7f0800f7;
    public static final int more_rl1=0x7f0800f9;
    public static final int more_rl2=0x7f080103;
    public static final int mountET=0x7f08008c;
    public static final int msg_icon=0x7f0800f5;
    public static final int myInfo=0x7f0800df;
    public static final int net_error_view=0x7f08014b;
    public static final int neterror_img=0x7f08014d;
    public static final int neterror_text=0x7f08014c;
    public static final int nickName=0x7f0800e4;
    public static final int noreline=0x7f080112;
    public static final int notallin=0x7f0800be;
    public static final int notallinRL=0x7f0800bf;
    public static final int orderid=0x7f08012f;
    public static final int orderid_detail=0x7f080130;
    public static final int pagination_text_view=0x7f08002c;
    public static final int paycancel=0x7f080115;
    public static final int paydetail_back=0x7f08011a;
    public static final int payok=0x7f080116;
    public static final int paypsd=0x7f080113;
    public static final int payrecord=0x7f0800e6;
    public static final int payrecord_back=0x7f080119;
    public static final int paytitle=0x7f080111;
    public static final int phoneBook=0x7f0800d1;
    public static final int phoneET=0x7f0800d0;
    public static final int popList=0x7f08000f;
    public static final int poplistview=0x7f08000e;
    public static final int popup_linear=0x7f080139;
    public static final int popupwindow=0x7f0800ae;
    public static final int preview_view=0x7f08002d;
    public static final int price=0x7f0800d4;
    public static final int price1=0x7f0800d5;
    public static final int progressBar=0x7f080022;
    public static final int prompt=0x7f08010a;
    public static final int psdaccount=0x7f080114;
    public static final int pullrefershlistview=0x7f080145;
    public static final int pullrefreshheader=0x7f08013f;
    public static final int pullrefreshview=0x7f08013e;
    public static final int qCardQQName=0x7f0800b6;
    public static final int qCont=0x7f0800e2;
    public static final int qDot=0x7f0800e5;
    public static final int qbBgImg=0x7f0800a3;
    public static final int qbBut=0x7f080092;
    public static final int qbCommitBut=0x7f0800a8;
    public static final int qbMountTV=0x7f0800a7;
    public static final int qbPriceTV=0x7f0800a9;
    public static final int qbQQET=0x7f0800a5;
    public static final int qbQQName=0x7f0800a6;
    public static final int qbQQTV=0x7f0800a4;
    public static final int qbRL=0x7f0800a2;
    public static final int qbViewFlipper=0x7f0800a1;
    public static final int qqBgImg=0x7f08005f;
    public static final int qqCarshTV=0x7f080069;
    public static final int qqCommitBut=0x7f08006a;
    public static final int qqMountET=0x7f080067;
    public static final int qqMountTV=0x7f080066;
    public static final int qqName=0x7f08009a;
    public static final int qqNumBtn=0x7f0800b7;
    public static final int qqNumET=0x7f080063;
    public static final int qqNumTV=0x7f080062;
    public static final int qqNumber=0x7f0800ad;
    public static final int qqPassword=0x7f0800b1;
    public static final int qqPsdBtn=0x7f0800b8;
    public static final int qqPsdET=0x7f080064;
    public static final int qqPsdTV=0x7f080065;
    public static final int qqPswTip=0x7f0800b0;
    public static final int qqQQET=0x7f080061;
    public static final int qqQQTV=0x7f080060;
    public static final int qqQueryBut=0x7f080151;
    public static final int qqRL=0x7f08005e;
    public static final int qqSP=0x7f080068;
    public static final int qqTip=0x7f0800ac;
    public static final int qqTop=0x7f0800ab;
    public static final int qqcardBut=0x7f080044;
    public static final int query_ProgressBar=0x7f080150;
    public static final int queryqqcard=0x7f0800fa;
    public static final int queryqqcard_text=0x7f0800fb;
    public static final int quit=0x7f080007;
    public static final int refresh_image=0x7f080141;
    public static final int refresh_progress=0x7f080140;
    public static final int refresh_text=0x7f080142;
    public static final int refresh_updated_at=0x7f080143;
    public static final int relativeLayout1=0x7f08010f;
    public static final int reloginBtn=0x7f0800d7;
    public static final int rem=0x7f0800b2;
    public static final int rememberPaw=0x7f0800b3;
    public static final int rememberPswText=0x7f0800b4;
    public static final int restart_preview=0x7f080008;
    public static final int resultBlackBut=0x7f080035;
    public static final int resultTV=0x7f08003e;
    public static final int result_detailBut=0x7f08003c;
    public static final int result_detailTV=0x7f08003f;
    public static final int result_image=0x7f080040;
    public static final int result_rl=0x7f08003d;
    public static final int return_scan_result=0x7f080009;
    public static final int rmb=0x7f08008f;
    public static final int scan=0x7f080032;
    /**
     * scrollView (0x15a) and scrollview (0x094) differ only in case and are two different ids.
     * findViewById called with one never finds a view tagged with the other.
     */
    public static final int scrollView=0x7f08015a;
    public static final int scrollview=0x7f080094;
    public static final int search_book_contents_failed=0x7f08000a;
    public static final int search_book_contents_succeeded=0x7f08000b;
    public static final int secondItem=0x7f080120;
    public static final int selectRadio=0x7f0800bb;
    public static final int selectWay=0x7f0800bc;
    public static final int serviceImage=0x7f0800d8;
    public static final int serviceLevel=0x7f0800dc;
    public static final int serviceName=0x7f0800d9;
    public static final int setting=0x7f0800f8;
    public static final int setupBtn=0x7f080090;
    public static final int sevenItem=0x7f08012e;
    public static final int sixItem=0x7f08012b;
    public static final int spinner=0x7f080097;
    /**
     * status shares its name with R$menu.status (0x7f0a0000), but the two are distinct handles of
     * different resource types.
     */
    public static final int status=0x7f08011d;
    public static final int status_detail=0x7f08011e;
    public static final int systeminfo=0x7f080102;
    public static final int tab_at=0x7f0800f2;
    public static final int tab_content_viewflipper=0x7f080093;
    public static final int tab_focus=0x7f0800f6;
    public static final int tab_home=0x7f0800f0;
    public static final int tab_msg=0x7f0800f4;
    public static final int tabbar=0x7f0800ef;
    public static final int telBgImg=0x7f080079;
    public static final int telBut=0x7f080046;
    public static final int telCarshTV=0x7f080080;
    public static final int telCommitBut=0x7f080081;
    public static final int telET=0x7f08007d;
    public static final int telMountET=0x7f08007e;
    public static final int telMountTV=0x7f08007c;
    public static final int telNumAttr=0x7f0800a0;
    public static final int telPriceTV=0x7f080082;
    public static final int telPriceTV2=0x7f080083;
    public static final int telQQET=0x7f08007f;
    public static final int telQQName=0x7f08009f;
    public static final int telQQTV=0x7f08007b;
    public static final int telRL=0x7f080078;
    public static final int telTV=0x7f08007a;
    public static final int tenBgImg=0x7f08006e;
    public static final int tenBut=0x7f080045;
    public static final int tenCarshTV=0x7f080073;
    public static final int tenCommitBut=0x7f080074;
    public static final int tenMountET=0x7f080072;
    public static final int tenMountTV=0x7f080071;
    public static final int tenPriceTV=0x7f080075;
    public static final int tenQQET=0x7f080070;
    public static final int tenQQName=0x7f080095;
    public static final int tenQQTV=0x7f08006f;
    public static final int tenRL=0x7f08006d;
    public static final int ten_webBut=0x7f080164;
    public static final int ten_webRL=0x7f080118;
    public static final int ten_webrogressBar=0x7f080165;
    public static final int text=0x7f08010e;
    public static final int textNum=0x7f08002f;
    public static final int textRecogniton=0x7f080013;
    /**
     * textView1 (0x012) and textview1 (0x0c6) are likewise distinct ids, because names are
     * case-sensitive.
     */
    public static final int textView1=0x7f080012;
    public static final int text_item=0x7f0800ec;
    public static final int text_item_1=0x7f0800c8;
    public static final int text_item_2=0x7f080110;
    public static final int text_record_empty=0x7f080149;
    public static final int text_server_description=0x7f080029;
    public static final int text_server_name=0x7f080028;
    public static final int text_server_stopdata=0x7f080134;
    public static final int text_service_lastpay_result=0x7f080133;
    public static final int text_service_sprice=0x7f080136;
    public static final int text_service_state=0x7f080135;
    public static final int text_tag=0x7f080138;
    public static final int textview1=0x7f0800c6;
    public static final int threeItem=0x7f080123;
    public static final int tipIcon=0x7f08005b;
    public static final int title=0x7f080020;
    public static final int toast_layout_root=0x7f08010c;
    public static final int top_layout=0x7f08015f;
    public static final int tuijian=0x7f080100;
    public static final int tuijian_text=0x7f080101;
    public static final int update=0x7f080106;
    public static final int verifycodeImage=0x7f08001d;
    public static final int verifycode_edit=0x7f08001e;
    public static final int view_flipper=0x7f080162;
    public static final int viewfinder_view=0x7f08002e;
    /**
     * The wenxin* ids hold 0x167 to 0x16f, the top of the range: wenxinLL is 0x167 and wenxinTV2
     * is 0x16f. The WenXin* ids near the top of the list are separate handles with their own lower
     * indexes.
     */
    public static final int wenxinBlackBut=0x7f080169;
    public static final int wenxinLL=0x7f080167;
    public static final int wenxinRL2=0x7f08016b;
    public static final int wenxinSV=0x7f08016a;
    public static final int wenxinTT=0x7f08016c;
    public static final int wenxinTT2=0x7f08016e;
    public static final int wenxinTV=0x7f08016d;
    public static final int wenxinTV2=0x7f08016f;
    public static final int wenxintRL1=0x7f080168;
    public static final int win_bg=0x7f080158;
    public static final int year=0x7f0800da;
    /**
     * The list has 368 fields, and its top index, 0x16f, is 367.
     */
    public static final int yf=0x7f08008e;
}

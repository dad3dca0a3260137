/*
 * Gives each layout resource name an int handle 0x7f0300EE for Activity.setContentView and
 * LayoutInflater.inflate. Here each index equals the name's position in the ASCII-ordered list,
 * from about at 0x00 to wenxin at 0x39, so there are 58 layouts. Underscore (0x5f) sorts below
 * lowercase letters, so pay_tab_layout (0x25) comes before paydetail (0x26).
 */
package com.tencent.mpay;

/** 应用程序布局
 */
public final class R$layout {
    public static final int about=0x7f030000;
    public static final int account_list_popup=0x7f030001;
    public static final int activity_recognition=0x7f030002;
    public static final int alertdialog=0x7f030003;
    public static final int alertverifydialog=0x7f030004;
    public static final int apprecommend_activity_layout=0x7f030005;
    public static final int apprecommend_listview_item=0x7f030006;
    public static final int bottom=0x7f030007;
    public static final int capture=0x7f030008;
    public static final int charge_result=0x7f030009;
    public static final int charge_step=0x7f03000a;
    public static final int charge_step_layout=0x7f03000b;
    public static final int charge_step_tab_content_account=0x7f03000c;
    public static final int charge_step_tab_content_more=0x7f03000d;
    public static final int charge_step_tab_content_paycard=0x7f03000e;
    public static final int charge_step_tab_content_phone=0x7f03000f;
    public static final int charge_step_tab_content_qb=0x7f030010;
    public static final int charge_step_tab_content_qcard=0x7f030011;
    public static final int fullscreen_loading_indicator_padding=0x7f030012;
    public static final int gridview_handlife_activty_layout=0x7f030013;
    public static final int handlife_item_gridview=0x7f030014;
    public static final int handlife_prepaidrecharge=0x7f030015;
    public static final int individual_index=0x7f030016;
    public static final int individual_item_listview=0x7f030017;
    public static final int individual_title_item_listview=0x7f030018;
    public static final int item_tab=0x7f030019;
    public static final int list_page_pull=0x7f03001a;
    public static final int listview_activty_layout=0x7f03001b;
    /**
     * login here and R$id.login (0x7f0800b5) are different handles. This one names a layout to
     * inflate, and the other tags a view.
     */
    public static final int login=0x7f03001c;
    public static final int main=0x7f03001d;
    public static final int microblog_tab=0x7f03001e;
    public static final int my_info=0x7f03001f;
    public static final int my_info_item=0x7f030020;
    /**
     * mytoast also exists as R$drawable.mytoast (0x7f020167). Only this handle, with type byte
     * 0x03, refers to a layout.
     */
    public static final int mytoast=0x7f030021;
    public static final int pay_item_listview=0x7f030022;
    public static final int pay_psd=0x7f030023;
    public static final int pay_record_activity_layout=0x7f030024;
    public static final int pay_tab_layout=0x7f030025;
    public static final int paydetail=0x7f030026;
    public static final int payrecord_listview_empty_item=0x7f030027;
    public static final int payrecord_listview_item=0x7f030028;
    public static final int payrecord_listview_item_tag=0x7f030029;
    public static final int popup=0x7f03002a;
    public static final int prom_dialog=0x7f03002b;
    public static final int pull_refresh_layout=0x7f03002c;
    public static final int qqserver_listview_item=0x7f03002d;
    public static final int query_qqcard_layout=0x7f03002e;
    public static final int query_qqcard_result=0x7f03002f;
    public static final int settings=0x7f030030;
    public static final int settingsitem=0x7f030031;
    public static final int splash_activity=0x7f030032;
    public static final int test_activity_layout=0x7f030033;
    public static final int type=0x7f030034;
    public static final int userguide_activity=0x7f030035;
    public static final int verifycodedialog=0x7f030036;
    public static final int wait=0x7f030037;
    public static final int web_view=0x7f030038;
    public static final int wenxin=0x7f030039;
}

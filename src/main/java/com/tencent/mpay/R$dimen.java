/*
 * Gives each dimension resource name an int handle of the form 0x7f06EEEE, with entries 0x00 to
 * 0x2a. Resources dimension getters scale the stored size to pixels for the device. The int is a
 * handle, not a size: title_size=0x7f060002 does not mean 2 pixels and has to go through a getter
 * such as getDimensionPixelSize. The declaration order follows neither the names nor the indexes.
 */
package com.tencent.mpay;

/** 应用程序尺寸值
 */
public final class R$dimen {
    /** 频道中网格大小
 */
public static final int channel_grid_size=0x7f060018;
/** 频道中布局大小
 */
public static final int channel_layout_size=0x7f06001a;
/** 频道中图标大小
 */
public static final int channel_pic_size=0x7f060019;
public static final int edit_info_header=0x7f06001e;
/** 编辑框内边距
 */
public static final int edit_padding=0x7f060003;
/** 刷新完成后的高度
 */
public static final int fresh_finish_footer_height=0x7f060000;
/**
 * genric_title_textsize holds 0x29, one below the top index 0x2a used by
 * privatemsg_dlg_send_heigt.
 */
public static final int genric_title_textsize=0x7f060029;
public static final int hall_grid_margin=0x7f060011;
public static final int hall_top_margin=0x7f060012;
/** 图片圆角半径
 */
public static final int head_image_radius=0x7f060005;
public static final int header_height=0x7f060006;
public static final int list_footer_height=0x7f060007;
public static final int list_item_bottom_textsize=0x7f060008;
public static final int msg_detail_header=0x7f060009;
/** 消息内图标大小
 */
public static final int msg_detail_icon_width=0x7f06000a;
/** 消息内图标左右padding
 */
public static final int msg_detail_icon_padding=0x7f06000b;
/** 消息图标左部位置
 */
public static final int msg_detail_icon_left=0x7f06000c;
/** 消息图标上部位置
 */
public static final int msg_detail_icon_top=0x7f06000d;
/** 消息名称左部位置
 */
public static final int msg_detail_header_name_left=0x7f06000e;
/** 消息名称上部位置
 */
public static final int msg_detail_header_name_top=0x7f06000f;
/** 默认图片圆角半径
 */
public static final int image_radius=0x7f060004;
/** 默认底部bar的位置
 */
public static final int widget_bottom_bar_bottom=0x7f060010;
public static final int widget_time_top=0x7f060013;
public static final int widget_content_min_height=0x7f060014;
public static final int widget_content_margintop=0x7f060015;
public static final int margin_bottom=0x7f060016;
/** 测试字体字号
 */
public static final int test_textSize=0x7f060001;
/** 标题文字大小
 */
public static final int title_size=0x7f060002;
public static final int search_margin_bottom=0x7f060017;
public static final int phone_number_paddingRight=0x7f060024;
/**
 * privatemsg_dlg_send_heigt holds 0x2a, the highest index here, while the last declared field,
 * home_top_padding, holds 0x1f. The end of the listing therefore does not show which index is the
 * largest.
 */
public static final int privatemsg_dlg_send_heigt=0x7f06002a;
/** pull 提示高度
 */
public static final int refresh_header_height=0x7f060023;
public static final int register_header=0x7f060020;
/** 每个选项的高度
 */
public static final int register_placeitem_height=0x7f060021;
/** 注册页面文本框的左边距
 */
public static final int register_text_paddingleft=0x7f060022;
public static final int register_first_margin=0x7f060028;
public static final int hmt_login_selector_x=0x7f060026;
public static final int hmt_login_selector_y=0x7f060027;
public static final int hmt_register_selector_y=0x7f060025;
/** dialog的x坐标
 */
public static final int home_group_dialog_x=0x7f06001c;
/** dialog的y坐标
 */
public static final int home_group_dialog_y=0x7f06001d;
public static final int lbs_poi_list_footer_height=0x7f06001b;
public static final int home_top_padding=0x7f06001f;
}

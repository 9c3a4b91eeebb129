package com.sylatia.sdklibrary;

public final class R {

    public static final class anim {
        public static final int umeng_socialize_fade_in=0x7f050025;
        public static final int umeng_socialize_fade_out=0x7f050026;
        public static final int umeng_socialize_shareboard_animation_in=0x7f050027;
        public static final int umeng_socialize_shareboard_animation_out=0x7f050028;
        public static final int umeng_socialize_slide_in_from_bottom=0x7f050029;
        public static final int umeng_socialize_slide_out_from_bottom=0x7f05002a;
    }


    public static final class color {
        public static final int umeng_socialize_color_group=0x7f0d008c;
        public static final int umeng_socialize_comments_bg=0x7f0d008d;
        public static final int umeng_socialize_divider=0x7f0d008e;
        public static final int umeng_socialize_edit_bg=0x7f0d008f;
        public static final int umeng_socialize_grid_divider_line=0x7f0d0090;
        public static final int umeng_socialize_list_item_bgcolor=0x7f0d0091;
        public static final int umeng_socialize_list_item_textcolor=0x7f0d0092;
        public static final int umeng_socialize_text_friends_list=0x7f0d0093;
        public static final int umeng_socialize_text_share_content=0x7f0d0094;
        public static final int umeng_socialize_text_time=0x7f0d0095;
        public static final int umeng_socialize_text_title=0x7f0d0096;
        public static final int umeng_socialize_text_ucenter=0x7f0d0097;
        public static final int umeng_socialize_ucenter_bg=0x7f0d0098;
    }


    public static final class dimen {
        public static final int alphabet_size=0x7f090058;
        /**  PAD适配 
         */
        public static final int umeng_socialize_pad_window_height=0x7f0900e0;
        public static final int umeng_socialize_pad_window_width=0x7f0900e1;
    }


    public static final class drawable {
        public static final int flash_default=0x7f020086;
        public static final int flash_open=0x7f020087;
        public static final int gradient=0x7f020088;
        public static final int ic_logo=0x7f02008a;
        public static final int qr_scan_mask=0x7f0200b8;
        public static final int qrcode_btn_bg_normal=0x7f0200b9;
        public static final int sina_web_default=0x7f0200bc;
        public static final int umeng_socialize_action_back=0x7f0200c3;
        public static final int umeng_socialize_action_back_normal=0x7f0200c4;
        public static final int umeng_socialize_action_back_selected=0x7f0200c5;
        public static final int umeng_socialize_at_button=0x7f0200c7;
        public static final int umeng_socialize_at_normal=0x7f0200c8;
        public static final int umeng_socialize_at_selected=0x7f0200c9;
        public static final int umeng_socialize_bind_bg=0x7f0200ca;
        public static final int umeng_socialize_button_blue=0x7f0200cb;
        public static final int umeng_socialize_button_grey=0x7f0200cc;
        public static final int umeng_socialize_button_grey_blue=0x7f0200cd;
        public static final int umeng_socialize_button_login=0x7f0200ce;
        public static final int umeng_socialize_button_login_normal=0x7f0200cf;
        public static final int umeng_socialize_button_login_pressed=0x7f0200d0;
        public static final int umeng_socialize_button_red=0x7f0200d1;
        public static final int umeng_socialize_button_red_blue=0x7f0200d2;
        public static final int umeng_socialize_button_white=0x7f0200d3;
        public static final int umeng_socialize_button_white_blue=0x7f0200d4;
        public static final int umeng_socialize_default_avatar=0x7f0200d5;
        public static final int umeng_socialize_douban_off=0x7f0200d6;
        public static final int umeng_socialize_douban_on=0x7f0200d7;
        public static final int umeng_socialize_facebook=0x7f0200da;
        public static final int umeng_socialize_fetch_image=0x7f0200dd;
        public static final int umeng_socialize_follow_check=0x7f0200e0;
        public static final int umeng_socialize_follow_off=0x7f0200e1;
        public static final int umeng_socialize_follow_on=0x7f0200e2;
        public static final int umeng_socialize_google=0x7f0200e7;
        public static final int umeng_socialize_light_bar_bg=0x7f0200f0;
        public static final int umeng_socialize_light_bar_bg_pad=0x7f0200f1;
        public static final int umeng_socialize_location_ic=0x7f0200f6;
        public static final int umeng_socialize_location_off=0x7f0200f7;
        public static final int umeng_socialize_location_on=0x7f0200f8;
        public static final int umeng_socialize_nav_bar_bg=0x7f0200f9;
        public static final int umeng_socialize_nav_bar_bg_pad=0x7f0200fa;
        public static final int umeng_socialize_oauth_check=0x7f0200fb;
        public static final int umeng_socialize_oauth_check_off=0x7f0200fc;
        public static final int umeng_socialize_oauth_check_on=0x7f0200fd;
        public static final int umeng_socialize_qq_off=0x7f020102;
        public static final int umeng_socialize_qq_on=0x7f020103;
        public static final int umeng_socialize_qzone_off=0x7f020104;
        public static final int umeng_socialize_qzone_on=0x7f020105;
        public static final int umeng_socialize_refersh=0x7f020106;
        public static final int umeng_socialize_renren_off=0x7f020107;
        public static final int umeng_socialize_renren_on=0x7f020108;
        public static final int umeng_socialize_search_icon=0x7f020109;
        public static final int umeng_socialize_shape_solid_black=0x7f02010a;
        public static final int umeng_socialize_shape_solid_grey=0x7f02010b;
        public static final int umeng_socialize_share_music=0x7f02010c;
        public static final int umeng_socialize_share_pic=0x7f02010d;
        public static final int umeng_socialize_share_to_button=0x7f02010e;
        public static final int umeng_socialize_share_transparent_corner=0x7f02010f;
        public static final int umeng_socialize_share_video=0x7f020110;
        public static final int umeng_socialize_shareboard_item_background=0x7f020111;
        public static final int umeng_socialize_sidebar_normal=0x7f020112;
        public static final int umeng_socialize_sidebar_selected=0x7f020113;
        public static final int umeng_socialize_sidebar_selector=0x7f020114;
        public static final int umeng_socialize_sina_off=0x7f020115;
        public static final int umeng_socialize_sina_on=0x7f020116;
        public static final int umeng_socialize_title_back_bt=0x7f020119;
        public static final int umeng_socialize_title_back_bt_normal=0x7f02011a;
        public static final int umeng_socialize_title_back_bt_selected=0x7f02011b;
        public static final int umeng_socialize_title_right_bt=0x7f02011c;
        public static final int umeng_socialize_title_right_bt_normal=0x7f02011d;
        public static final int umeng_socialize_title_right_bt_selected=0x7f02011e;
        public static final int umeng_socialize_title_tab_button_left=0x7f02011f;
        public static final int umeng_socialize_title_tab_button_right=0x7f020120;
        public static final int umeng_socialize_title_tab_left_normal=0x7f020121;
        public static final int umeng_socialize_title_tab_left_pressed=0x7f020122;
        public static final int umeng_socialize_title_tab_right_normal=0x7f020123;
        public static final int umeng_socialize_title_tab_right_pressed=0x7f020124;
        public static final int umeng_socialize_twitter=0x7f020127;
        public static final int umeng_socialize_tx_off=0x7f020128;
        public static final int umeng_socialize_tx_on=0x7f020129;
        public static final int umeng_socialize_wechat=0x7f02012a;
        public static final int umeng_socialize_wechat_gray=0x7f02012b;
        public static final int umeng_socialize_window_shadow_pad=0x7f02012e;
        public static final int umeng_socialize_wxcircle=0x7f02012f;
        public static final int umeng_socialize_wxcircle_gray=0x7f020130;
        public static final int umeng_socialize_x_button=0x7f020131;
        public static final int wechat_fav=0x7f02013f;
    }


    public static final class id {
        public static final int auto_focus=0x7f0f0004;
        public static final int decode=0x7f0f0005;
        public static final int decode_failed=0x7f0f0006;
        public static final int decode_succeeded=0x7f0f0007;
        public static final int encode_failed=0x7f0f0008;
        public static final int encode_succeeded=0x7f0f0009;
        public static final int launch_product_query=0x7f0f000d;
        public static final int progress_bar_parent=0x7f0f021f;
        public static final int quit=0x7f0f0010;
        public static final int restart_preview=0x7f0f0011;
        public static final int return_scan_result=0x7f0f0012;
        public static final int search_book_contents_failed=0x7f0f0014;
        public static final int search_book_contents_succeeded=0x7f0f0015;
        public static final int umeng_socialize_alert_body=0x7f0f020e;
        public static final int umeng_socialize_alert_button=0x7f0f0210;
        public static final int umeng_socialize_alert_footer=0x7f0f020f;
        public static final int umeng_socialize_first_area=0x7f0f0214;
        public static final int umeng_socialize_first_area_title=0x7f0f0213;
        public static final int umeng_socialize_follow=0x7f0f021c;
        public static final int umeng_socialize_follow_check=0x7f0f021d;
        public static final int umeng_socialize_follow_layout=0x7f0f0223;
        public static final int umeng_socialize_full_alert_dialog_divider=0x7f0f021a;
        public static final int umeng_socialize_full_alert_dialog_item_icon=0x7f0f0217;
        public static final int umeng_socialize_full_alert_dialog_item_status=0x7f0f0219;
        public static final int umeng_socialize_full_alert_dialog_item_text=0x7f0f0218;
        public static final int umeng_socialize_location_ic=0x7f0f0225;
        public static final int umeng_socialize_location_progressbar=0x7f0f0226;
        public static final int umeng_socialize_second_area=0x7f0f0216;
        public static final int umeng_socialize_second_area_title=0x7f0f0215;
        public static final int umeng_socialize_share_at=0x7f0f0227;
        public static final int umeng_socialize_share_bottom_area=0x7f0f0222;
        public static final int umeng_socialize_share_edittext=0x7f0f022c;
        public static final int umeng_socialize_share_image=0x7f0f0228;
        public static final int umeng_socialize_share_location=0x7f0f0224;
        public static final int umeng_socialize_share_previewImg=0x7f0f0229;
        public static final int umeng_socialize_share_previewImg_progressbar=0x7f0f022b;
        public static final int umeng_socialize_share_previewImg_remove=0x7f0f022a;
        public static final int umeng_socialize_share_root=0x7f0f0220;
        public static final int umeng_socialize_share_titlebar=0x7f0f0221;
        public static final int umeng_socialize_share_word_num=0x7f0f022d;
        public static final int umeng_socialize_shareboard_image=0x7f0f022e;
        public static final int umeng_socialize_shareboard_pltform_name=0x7f0f022f;
        public static final int umeng_socialize_spinner_img=0x7f0f0230;
        public static final int umeng_socialize_spinner_txt=0x7f0f0231;
        public static final int umeng_socialize_tipinfo=0x7f0f020d;
        public static final int umeng_socialize_title=0x7f0f0211;
        public static final int umeng_socialize_title_bar_leftBt=0x7f0f0232;
        public static final int umeng_socialize_title_bar_middleTv=0x7f0f0233;
        public static final int umeng_socialize_title_bar_middle_tab=0x7f0f0234;
        public static final int umeng_socialize_title_bar_rightBt=0x7f0f0237;
        public static final int umeng_socialize_title_bar_rightBt_progress=0x7f0f0238;
        public static final int umeng_socialize_title_middle_left=0x7f0f0235;
        public static final int umeng_socialize_title_middle_right=0x7f0f0236;
        public static final int umeng_socialize_titlebar=0x7f0f021b;
        public static final int umeng_xp_ScrollView=0x7f0f0212;
        public static final int webView=0x7f0f021e;
    }


    public static final class layout {
        public static final int umeng_socialize_base_alert_dialog=0x7f0400a6;
        public static final int umeng_socialize_base_alert_dialog_button=0x7f0400a7;
        public static final int umeng_socialize_failed_load_page=0x7f0400a9;
        public static final int umeng_socialize_full_alert_dialog=0x7f0400aa;
        public static final int umeng_socialize_full_alert_dialog_item=0x7f0400ab;
        public static final int umeng_socialize_full_curtain=0x7f0400ac;
        public static final int umeng_socialize_oauth_dialog=0x7f0400ad;
        public static final int umeng_socialize_post_share=0x7f0400ae;
        public static final int umeng_socialize_shareboard_item=0x7f0400af;
        public static final int umeng_socialize_simple_spinner_item=0x7f0400b0;
        public static final int umeng_socialize_titile_bar=0x7f0400b1;
    }


    public static final class raw {
        public static final int qr_sacn=0x7f070001;
    }


    public static final class string {
        public static final int app_name=0x7f080022;
        public static final int msg_default_status=0x7f0800a8;
        public static final int no_result=0x7f0800ae;
        public static final int pull_to_refresh_pull_label=0x7f0800be;
        public static final int pull_to_refresh_refreshing_label=0x7f0800bf;
        public static final int pull_to_refresh_release_label=0x7f0800c0;
        public static final int pull_to_refresh_tap_label=0x7f0800c1;
        public static final int qr_scan_tips=0x7f0800c8;
        public static final int umeng_example_home_btn_plus=0x7f08013c;
        public static final int umeng_socialize_back=0x7f08013d;
        public static final int umeng_socialize_cancel_btn_str=0x7f08013e;
        public static final int umeng_socialize_comment=0x7f08013f;
        public static final int umeng_socialize_comment_detail=0x7f080140;
        public static final int umeng_socialize_content_hint=0x7f080141;
        public static final int umeng_socialize_friends=0x7f080142;
        public static final int umeng_socialize_img_des=0x7f080143;
        public static final int umeng_socialize_login=0x7f080145;
        public static final int umeng_socialize_login_qq=0x7f080146;
        public static final int umeng_socialize_mail=0x7f080147;
        public static final int umeng_socialize_msg_hor=0x7f080148;
        public static final int umeng_socialize_msg_min=0x7f080149;
        public static final int umeng_socialize_msg_sec=0x7f08014a;
        public static final int umeng_socialize_near_At=0x7f08014b;
        public static final int umeng_socialize_network_break_alert=0x7f08014c;
        public static final int umeng_socialize_send=0x7f08014d;
        public static final int umeng_socialize_send_btn_str=0x7f08014e;
        public static final int umeng_socialize_share=0x7f08014f;
        public static final int umeng_socialize_share_content=0x7f080150;
        public static final int umeng_socialize_sina=0x7f080151;
        public static final int umeng_socialize_sms=0x7f080152;
        public static final int umeng_socialize_text_add_custom_platform=0x7f080153;
        public static final int umeng_socialize_text_alipay_key=0x7f080154;
        public static final int umeng_socialize_text_authorize=0x7f080155;
        public static final int umeng_socialize_text_choose_account=0x7f080156;
        public static final int umeng_socialize_text_comment_hint=0x7f080157;
        public static final int umeng_socialize_text_douban_key=0x7f080158;
        public static final int umeng_socialize_text_evernote_key=0x7f080159;
        public static final int umeng_socialize_text_facebook_key=0x7f08015a;
        public static final int umeng_socialize_text_flickr_key=0x7f08015b;
        public static final int umeng_socialize_text_foursquare_key=0x7f08015c;
        public static final int umeng_socialize_text_friend_list=0x7f08015d;
        public static final int umeng_socialize_text_googleplus_key=0x7f08015e;
        public static final int umeng_socialize_text_instagram_key=0x7f08015f;
        public static final int umeng_socialize_text_kakao_key=0x7f080160;
        public static final int umeng_socialize_text_laiwangdynamic_key=0x7f080163;
        public static final int umeng_socialize_text_line_key=0x7f080164;
        public static final int umeng_socialize_text_linkedin_key=0x7f080165;
        public static final int umeng_socialize_text_loading_message=0x7f080166;
        public static final int umeng_socialize_text_login_fail=0x7f080167;
        public static final int umeng_socialize_text_pinterest_key=0x7f080168;
        public static final int umeng_socialize_text_pocket_key=0x7f080169;
        public static final int umeng_socialize_text_qq_key=0x7f08016a;
        public static final int umeng_socialize_text_qq_zone_key=0x7f08016b;
        public static final int umeng_socialize_text_renren_key=0x7f08016c;
        public static final int umeng_socialize_text_sina_key=0x7f08016d;
        public static final int umeng_socialize_text_tencent_key=0x7f08016e;
        public static final int umeng_socialize_text_tencent_no_connection=0x7f08016f;
        public static final int umeng_socialize_text_tencent_no_install=0x7f080170;
        public static final int umeng_socialize_text_tencent_oauth_login_fail=0x7f080171;
        public static final int umeng_socialize_text_tencent_version_no_match=0x7f080172;
        public static final int umeng_socialize_text_tumblr_key=0x7f080173;
        public static final int umeng_socialize_text_twitter_key=0x7f080174;
        public static final int umeng_socialize_text_ucenter=0x7f080175;
        public static final int umeng_socialize_text_unauthorize=0x7f080176;
        public static final int umeng_socialize_text_visitor=0x7f080177;
        public static final int umeng_socialize_text_waitting=0x7f080178;
        public static final int umeng_socialize_text_waitting_message=0x7f080179;
        public static final int umeng_socialize_text_waitting_qq=0x7f08017a;
        public static final int umeng_socialize_text_waitting_qzone=0x7f08017b;
        public static final int umeng_socialize_text_waitting_redirect=0x7f08017c;
        public static final int umeng_socialize_text_waitting_share=0x7f08017d;
        public static final int umeng_socialize_text_waitting_weixin=0x7f08017e;
        public static final int umeng_socialize_text_waitting_weixin_circle=0x7f08017f;
        public static final int umeng_socialize_text_waitting_yixin=0x7f080180;
        public static final int umeng_socialize_text_waitting_yixin_circle=0x7f080181;
        public static final int umeng_socialize_text_weixin_circle_key=0x7f080182;
        public static final int umeng_socialize_text_weixin_fav_key=0x7f080183;
        public static final int umeng_socialize_text_weixin_key=0x7f080184;
        public static final int umeng_socialize_text_wenxin_fav=0x7f080185;
        public static final int umeng_socialize_text_whatsapp_key=0x7f080186;
        public static final int umeng_socialize_text_ydnote_key=0x7f080187;
        public static final int umeng_socialize_text_yixin_key=0x7f080188;
        public static final int umeng_socialize_text_yixincircle_key=0x7f080189;
        public static final int umeng_socialize_tip_blacklist=0x7f08018a;
        public static final int umeng_socialize_tip_loginfailed=0x7f08018b;
        public static final int umeng_socialize_ucenter_login_title_guide=0x7f08018c;
        public static final int umeng_socialize_ucenter_login_title_platform=0x7f08018d;
    }


    public static final class style {
        public static final int ACPLDialog=0x7f0a00a1;
        public static final int Theme_UMDefault=0x7f0a0138;
        public static final int Theme_UMDialog=0x7f0a0139;
        public static final int umeng_socialize_action_bar_item_im=0x7f0a01a6;
        public static final int umeng_socialize_action_bar_item_tv=0x7f0a01a7;
        public static final int umeng_socialize_action_bar_itemlayout=0x7f0a01a8;
        public static final int umeng_socialize_dialog_anim_fade=0x7f0a01a9;
        public static final int umeng_socialize_dialog_animations=0x7f0a01aa;
        public static final int umeng_socialize_divider=0x7f0a01ab;
        public static final int umeng_socialize_edit_padding=0x7f0a01ac;
        public static final int umeng_socialize_list_item=0x7f0a01ad;
        public static final int umeng_socialize_popup_dialog=0x7f0a01ae;
        public static final int umeng_socialize_popup_dialog_anim=0x7f0a01af;
        public static final int umeng_socialize_shareboard_animation=0x7f0a01b0;
    }

}

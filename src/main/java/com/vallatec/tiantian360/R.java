package com.vallatec.tiantian360;

public final class R {
    public static final class xml {
        public static final int qihoo_game_sdk_authenticator = 0x7f040000;
        public static final int qihoo_game_sdk_sync_adapter = 0x7f040001;
    }
    public static final class style {
        public static final int UnityThemeSelector = 0x7f060000;
    }
    public static final class string {
        public static final int access_token = 0x7f050016;
        public static final int access_token_invalid = 0x7f050065;
        public static final int add_frient = 0x7f05004c;
        public static final int addfrientbnttxt = 0x7f050057;
        public static final int amount = 0x7f05001b;
        public static final int anti_addiction_query = 0x7f05003a;
        public static final int anti_addiction_query_exception = 0x7f05003e;
        public static final int anti_addiction_query_result_0 = 0x7f05003b;
        public static final int anti_addiction_query_result_1 = 0x7f05003c;
        public static final int anti_addiction_query_result_2 = 0x7f05003d;
        public static final int app_channel = 0x7f05001a;
        public static final int app_ext_1 = 0x7f050023;
        public static final int app_ext_2 = 0x7f050024;
        public static final int app_key = 0x7f050018;
        public static final int app_name = 0x7f05006a;
        public static final int app_order_id = 0x7f050025;
        public static final int app_user_id = 0x7f05001f;
        public static final int app_user_name = 0x7f05001e;
        public static final int back_from_pay = 0x7f050033;
        public static final int bbs = 0x7f050044;
        public static final int bbs_label = 0x7f050043;
        public static final int bind_phone_number_btntxt = 0x7f050062;
        public static final int bind_phone_number_txt = 0x7f050063;
        public static final int bind_sina_weibo_btntxt = 0x7f050059;
        public static final int bind_sina_weibo_txt = 0x7f050058;
        public static final int channel = 0x7f050005;
        public static final int click_go = 0x7f050003;
        public static final int data_format_error = 0x7f050068;
        public static final int demo_app_name = 0x7f050000;
        public static final int demo_pay_app_ext1 = 0x7f05002a;
        public static final int demo_pay_app_ext2 = 0x7f05002b;
        public static final int demo_pay_app_name = 0x7f050027;
        public static final int demo_pay_app_user_name = 0x7f050028;
        public static final int demo_pay_product_name = 0x7f050029;
        public static final int enter_safe_env_failed = 0x7f050034;
        public static final int entering_safe_pay = 0x7f050035;
        public static final int env_self_check = 0x7f05003f;
        public static final int exchange_rate = 0x7f05001c;
        public static final int flow_test = 0x7f050012;
        public static final int game_exit_cancel = 0x7f05004b;
        public static final int game_exit_msg = 0x7f050049;
        public static final int game_exit_ok = 0x7f05004a;
        public static final int game_exit_title = 0x7f050048;
        public static final int get_code_fail = 0x7f050030;
        public static final int get_contact_content = 0x7f050054;
        public static final int get_frient = 0x7f05004d;
        public static final int get_game_friend = 0x7f050052;
        public static final int get_game_friend_btntxt = 0x7f050053;
        public static final int get_game_top_btntxt = 0x7f050061;
        public static final int get_game_top_friend = 0x7f05005f;
        public static final int get_game_top_friend_btntxt = 0x7f050060;
        public static final int get_info = 0x7f050042;
        public static final int get_out_sdk_info = 0x7f050041;
        public static final int get_sinaweibo_rf_btntxt = 0x7f05005c;
        public static final int get_token_fail = 0x7f050031;
        public static final int get_token_message = 0x7f05002d;
        public static final int get_token_title = 0x7f05002c;
        public static final int get_user_fail = 0x7f050032;
        public static final int get_user_message = 0x7f05002f;
        public static final int get_user_title = 0x7f05002e;
        public static final int invate_friend_batch = 0x7f050055;
        public static final int invite_friend = 0x7f05004e;
        public static final int invite_friend_btntxt = 0x7f05004f;
        public static final int io_exception = 0x7f050045;
        public static final int landscape_flow_test = 0x7f050014;
        public static final int landscape_game_entrance = 0x7f050002;
        public static final int login = 0x7f05000c;
        public static final int login_bg_transparent = 0x7f050009;
        public static final int login_bg_transparent_force = 0x7f05000b;
        public static final int login_bg_visible = 0x7f050008;
        public static final int login_bg_visible_force = 0x7f05000a;
        public static final int notify_uri = 0x7f050022;
        public static final int pay = 0x7f050026;
        public static final int pay_callback_toast = 0x7f050067;
        public static final int portrait_flow_test = 0x7f050013;
        public static final int portrait_game_entrance = 0x7f050001;
        public static final int private_key = 0x7f050019;
        public static final int product_id = 0x7f050021;
        public static final int product_name = 0x7f050020;
        public static final int qihoo_user_id = 0x7f050017;
        public static final int qt_invalid = 0x7f050066;
        public static final int quit = 0x7f050011;
        public static final int quit_game = 0x7f050010;
        public static final int real_name_reg = 0x7f050037;
        public static final int real_name_reg_bg_transparent_tip = 0x7f050038;
        public static final int real_name_reg_bg_visible_tip = 0x7f050039;
        public static final int real_name_reg_tip = 0x7f050036;
        public static final int response_type = 0x7f050015;
        public static final int sdk_share_txt = 0x7f05005d;
        public static final int sdk_ver = 0x7f050004;
        public static final int self_check = 0x7f050040;
        public static final int share_btntxt = 0x7f05005e;
        public static final int show_imchat = 0x7f050069;
        public static final int ssl_exception = 0x7f050047;
        public static final int strget = 0x7f050056;
        public static final int switch_account = 0x7f05000f;
        public static final int switch_account_bg_transparent = 0x7f05000e;
        public static final int switch_account_bg_visible = 0x7f05000d;
        public static final int test_app_name = 0x7f05001d;
        public static final int time_out_exception = 0x7f050046;
        public static final int uninitiated = 0x7f050006;
        public static final int unlogin = 0x7f050007;
        public static final int upload_score = 0x7f050050;
        public static final int upload_score_btntxt = 0x7f050051;
        public static final int weibo_friend = 0x7f05005a;
        public static final int weibo_nick_name = 0x7f050064;
        public static final int yaoqing = 0x7f05005b;
    }
    public static final class layout {
        public static final int push_sdk_big_img_headup_view = 0x7f030000;
        public static final int push_sdk_big_img_view = 0x7f030001;
        public static final int push_sdk_icon_text_headup_view = 0x7f030002;
        public static final int push_sdk_icon_text_view = 0x7f030003;
    }
    public static final class id {
        public static final int FrameLayout1 = 0x7f070004;
        public static final int headup2 = 0x7f070003;
        public static final int headup_line = 0x7f070002;
        public static final int puchBigImg = 0x7f070001;
        public static final int puchIconImg = 0x7f070006;
        public static final int pushContentTV = 0x7f07000b;
        public static final int pushTitleTV = 0x7f070009;
        public static final int pushTsTv = 0x7f07000a;
        public static final int titleLayout = 0x7f070008;
        public static final int welfare_itemLayout = 0x7f070000;
        public static final int welfare_linearLayout = 0x7f070007;
        public static final int welfareframelayout_root = 0x7f070005;
    }
    public static final class drawable {
        public static final int app_banner = 0x7f020000;
        public static final int app_icon = 0x7f020001;
        public static final int ic_launcher = 0x7f020002;
        public static final int qihoo360_a_bg = 0x7f020003;
        public static final int qihoo360_a_orange_icon = 0x7f020004;
        public static final int qihoo360_a_upglide = 0x7f020005;
    }
    public static final class attr {
    }
}

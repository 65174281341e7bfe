package com.velsania.ugly.meter;

public final class R {
    public static final class anim {
        public static final int translation=0x7f040000;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int all_list_bg=0x7f050021;
        public static final int alpha00=0x7f050004;
        public static final int black=0x7f050003;
        public static final int black_brown=0x7f05000e;
        public static final int blue=0x7f050015;
        public static final int bright_foreground_dark=0x7f050027;
        public static final int brown=0x7f050001;
        public static final int btn_day_text_color=0x7f05001f;
        public static final int btn_night_text_color=0x7f050020;
        public static final int color_lib_list_divider=0x7f05002a;
        public static final int color_lib_text=0x7f05002c;
        public static final int color_recommendation_divider=0x7f05002b;
        public static final int contents_current=0x7f050005;
        public static final int contents_dark_yellow=0x7f050007;
        public static final int contents_light_yellow=0x7f050006;
        public static final int dragndrop_background=0x7f050000;
        public static final int epub_online_list_item_summary=0x7f05001e;
        public static final int epub_online_list_item_title=0x7f05001d;
        public static final int first_time_text_color=0x7f05001c;
        public static final int green=0x7f050008;
        public static final int help_bg=0x7f050022;
        public static final int item_text_day=0x7f050016;
        public static final int item_text_night=0x7f050017;
        public static final int lib_bg_color=0x7f050024;
        public static final int lightRed=0x7f050010;
        public static final int lightYellow=0x7f05000f;
        public static final int light_brown=0x7f050002;
        public static final int light_white=0x7f050013;
        public static final int list_divider=0x7f050023;
        public static final int list_item_bg=0x7f050014;
        public static final int reading_list_divider_color=0x7f050029;
        public static final int reading_menu_text_color=0x7f050028;
        public static final int red=0x7f050011;
        public static final int red_apple=0x7f050009;
        public static final int time_text_day=0x7f050019;
        public static final int time_text_night=0x7f05001b;
        public static final int title_text_day=0x7f050018;
        public static final int title_text_night=0x7f05001a;
        public static final int translucent_dark=0x7f050025;
        public static final int translucenter_dark=0x7f050026;
        public static final int transparent=0x7f050012;
        public static final int white=0x7f05000b;
        public static final int white_brown=0x7f05000d;
        public static final int word_color=0x7f05000a;
        public static final int yellow=0x7f05000c;
    }
    public static final class drawable {
        public static final int bg=0x7f020000;
        public static final int bg_result=0x7f020001;
        public static final int btn_female_click=0x7f020002;
        public static final int btn_female_normal=0x7f020003;
        public static final int btn_female_selector=0x7f020004;
        public static final int btn_male_click=0x7f020005;
        public static final int btn_male_normal=0x7f020006;
        public static final int btn_male_selector=0x7f020007;
        public static final int btn_scan_male_normal=0x7f020008;
        public static final int btn_score_again_selector=0x7f020009;
        public static final int ico_loading_camera=0x7f02000a;
        public static final int ico_needle=0x7f02000b;
        public static final int ico_score=0x7f02000c;
        public static final int icon=0x7f02000d;
        public static final int loading=0x7f02000e;
        public static final int pic_scan=0x7f02000f;
        public static final int pic_screw_cap=0x7f020010;
        public static final int score_again=0x7f020011;
        public static final int score_again_click=0x7f020012;
        public static final int time_bg=0x7f020015;
        public static final int title_meter=0x7f020013;
        public static final int title_ugly=0x7f020014;
    }
    public static final class id {
        public static final int CameraLoadingView=0x7f070010;
        public static final int CommentTextView=0x7f070017;
        public static final int FemaleButton=0x7f07000d;
        public static final int ImageView01=0x7f070007;
        public static final int ImageView04=0x7f070005;
        public static final int ImageView05=0x7f07000f;
        public static final int LinearLayout01=0x7f07000a;
        public static final int LinearLayout_ads=0x7f070000;
        public static final int LoadingView=0x7f070002;
        public static final int MainView=0x7f070003;
        public static final int MaleButton=0x7f07000c;
        public static final int RelativeLayout01=0x7f07000b;
        public static final int ScanAgainBtn=0x7f070018;
        public static final int ScanBarImageView=0x7f070012;
        public static final int ScaneBgImageView=0x7f070011;
        public static final int ScoreTextView=0x7f070013;
        public static final int TextView01=0x7f070015;
        public static final int TextView03=0x7f070016;
        public static final int TitleMeterImageView=0x7f070008;
        public static final int TitleTipTextView=0x7f070009;
        public static final int TitleUglyImageView=0x7f070006;
        public static final int TopRelativeLayout=0x7f070004;
        public static final int adsView=0x7f07000e;
        public static final int needleImageView=0x7f070014;
        public static final int webView_ads=0x7f070001;
    }
    public static final class layout {
        public static final int ads=0x7f030000;
        public static final int main=0x7f030001;
        public static final int scan=0x7f030002;
        public static final int show_comment=0x7f030003;
    }
    public static final class string {
        public static final int app_name=0x7f060001;
        public static final int beautiful_1=0x7f06000e;
        public static final int beautiful_10=0x7f060017;
        public static final int beautiful_11=0x7f060018;
        public static final int beautiful_12=0x7f060019;
        public static final int beautiful_13=0x7f06001a;
        public static final int beautiful_2=0x7f06000f;
        public static final int beautiful_3=0x7f060010;
        public static final int beautiful_4=0x7f060011;
        public static final int beautiful_5=0x7f060012;
        public static final int beautiful_6=0x7f060013;
        public static final int beautiful_7=0x7f060014;
        public static final int beautiful_8=0x7f060015;
        public static final int beautiful_9=0x7f060016;
        public static final int btn_cancel=0x7f060006;
        public static final int btn_capture=0x7f060002;
        public static final int btn_ok=0x7f060031;
        public static final int btn_retake=0x7f060007;
        public static final int btn_scan_again=0x7f06000d;
        public static final int btn_use=0x7f060008;
        public static final int dialog_exit_app_tip=0x7f060030;
        public static final int error_open_camera=0x7f060033;
        public static final int female=0x7f060004;
        public static final int hello=0x7f060000;
        public static final int male=0x7f060003;
        public static final int no_face_found_1=0x7f060032;
        public static final int test_scaning_tip=0x7f06000a;
        public static final int text_femal=0x7f06002e;
        public static final int text_male=0x7f06002f;
        public static final int text_on_the_ugly_meter=0x7f06000c;
        public static final int text_preview=0x7f060009;
        public static final int text_your_score=0x7f06000b;
        public static final int title_tip=0x7f060005;
        public static final int toast_no_capture_image=0x7f060034;
        public static final int ugly_1=0x7f06001b;
        public static final int ugly_10=0x7f060024;
        public static final int ugly_11=0x7f060025;
        public static final int ugly_12=0x7f060026;
        public static final int ugly_13=0x7f060027;
        public static final int ugly_14=0x7f060028;
        public static final int ugly_15=0x7f060029;
        public static final int ugly_16=0x7f06002a;
        public static final int ugly_17=0x7f06002b;
        public static final int ugly_18=0x7f06002c;
        public static final int ugly_19=0x7f06002d;
        public static final int ugly_2=0x7f06001c;
        public static final int ugly_3=0x7f06001d;
        public static final int ugly_4=0x7f06001e;
        public static final int ugly_5=0x7f06001f;
        public static final int ugly_6=0x7f060020;
        public static final int ugly_7=0x7f060021;
        public static final int ugly_8=0x7f060022;
        public static final int ugly_9=0x7f060023;
    }
}
